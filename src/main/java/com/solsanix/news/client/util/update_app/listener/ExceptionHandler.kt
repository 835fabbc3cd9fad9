package com.solsanix.news.client.util.update_app.listener

/**
 * 更新对话框出错时的回调
 */
interface ExceptionHandler {
    fun onException(e: Exception)
}
