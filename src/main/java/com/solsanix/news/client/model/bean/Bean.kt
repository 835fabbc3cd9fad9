/*
 * Generic result holder pairing a status code with optional data and a message; the factories fix
 * the code, and success and loading also fix the message.
 */
package com.solsanix.news.client.model.bean

data class Bean<T>(val code: Int, val data: T?, val msg: String) {
    companion object {
        /**
         * Callers compare code against these values; for example, success(x) yields code 1 with
         * msg "success" and data x.
         */
        const val ERROR = 0
        const val SUCCESS = 1
        const val EXCEPTION = 2
        const val LOADING = 3

        fun <T> success(data: T?): Bean<T> {
            return Bean(SUCCESS, data, "success")
        }

        fun <T> error(msg: String, data: T?): Bean<T> {
            return Bean(ERROR, data, msg)
        }

        fun <T> loading(data: T?): Bean<T> {
            return Bean(LOADING, data, "loading")
        }

        fun <T> exception(msg: String, data: T?): Bean<T> {
            return Bean(EXCEPTION, data, msg)
        }
    }
}
