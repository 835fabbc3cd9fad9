package com.solsanix.news.client.util.speech;

/**
 * 接收语音合成消息（通过 Handler）的页面实现此接口
 */
public interface MainHandlerConstant {
    /**
     * 一批句子全部读完（暂停、停止不算），消息的 obj 是最后一句的 id
     */
    int SPEECH_FINISHED = 3;
}
