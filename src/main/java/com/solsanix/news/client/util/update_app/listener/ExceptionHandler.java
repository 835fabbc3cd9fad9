/*
 * Callback that receives exceptions raised during the update flow.
 */
package com.solsanix.news.client.util.update_app.listener;

/**
 * 更新过程中出的异常交给它处理
 */
public interface ExceptionHandler {
    void onException(Exception e);
}
