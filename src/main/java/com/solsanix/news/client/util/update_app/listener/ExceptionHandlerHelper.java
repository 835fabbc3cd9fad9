/*
 * Holds one process-wide ExceptionHandler in a static field. init replaces it, and getInstance
 * returns null until it is set.
 */
package com.solsanix.news.client.util.update_app.listener;

/**
 * 保存全局的 ExceptionHandler，没有设置时为 null
 */
public class ExceptionHandlerHelper {
    private static ExceptionHandler instance;

    public static void init(ExceptionHandler handler) {
        instance = handler;
    }

    public static ExceptionHandler getInstance() {
        return instance;
    }
}
