/*
 * Data-less counterpart of Bean: a status code and a message, built by factories that use the same
 * four code values.
 */
package com.solsanix.news.client.model.bean

data class BeanEmpty(val code: Int, val msg: String) {
    companion object {
        const val ERROR = 0
        const val SUCCESS = 1
        const val EXCEPTION = 2
        const val LOADING = 3

        fun <T> success(msg: String): BeanEmpty {
            return BeanEmpty(SUCCESS, msg)
        }

        fun <T> error(msg: String): BeanEmpty {
            return BeanEmpty(ERROR, msg)
        }

        /**
         * Only loading supplies its own message; success, error and exception take the caller's
         * text.
         */
        fun <T> loading(): BeanEmpty {
            return BeanEmpty(LOADING, "loading")
        }

        fun <T> exception(msg: String): BeanEmpty {
            return BeanEmpty(EXCEPTION, msg)
        }
    }
}
