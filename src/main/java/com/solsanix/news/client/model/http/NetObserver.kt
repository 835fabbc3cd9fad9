/*
 * Unwraps Bean responses. It calls success only when code is 1 and data is non-null; otherwise
 * fail receives the server code and message. onFinish always follows.
 */
package com.solsanix.news.client.model.http

import com.solsanix.news.client.model.bean.Bean

/**
 * <基类Bean模版>
 */
abstract class NetObserver<T> : BaseObserver<T>(){


    abstract fun success(data: T)

    override fun onError(e: Throwable) {
        super.onError(e);
    }

    override fun onNext(t: Bean<T>) {
        try {
            // Reading data into a local lets the compiler treat it as non-null after the check,
            // without using !!.
            val data = t.data
            if (1 == t.code && data != null) {
                success(data)
            } else {
                fail(t.code, t.msg)
            }
        } finally {
            onFinish();
        }

    }
}
