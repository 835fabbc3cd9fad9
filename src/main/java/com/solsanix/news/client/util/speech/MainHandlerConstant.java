package com.solsanix.news.client.util.speech;

/**
 * 接收语音合成消息（通过 Handler）的页面实现此接口
 */
public interface MainHandlerConstant {
}
