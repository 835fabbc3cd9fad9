package com.solsanix.news.client.util.update_app.listener

/**
 * 保存 init 设置的 ExceptionHandler，没有设置时为 null
 */
object ExceptionHandlerHelper {
    private var sHandler: ExceptionHandler? = null

    @JvmStatic
    fun init(handler: ExceptionHandler?) {
        sHandler = handler
    }

    @JvmStatic
    fun getInstance(): ExceptionHandler? = sHandler
}
