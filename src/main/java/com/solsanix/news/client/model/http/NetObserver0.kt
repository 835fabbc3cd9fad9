/*
 * Same routing as NetObserver: success only for code 1 with non-null data, otherwise fail, and
 * onFinish after either.
 */
package com.solsanix.news.client.model.http

import com.solsanix.news.client.model.bean.Bean

/**
 * <基类Bean模版>
 */
abstract class NetObserver0<T> : BaseObserver<T>(){


    abstract fun success(data: T)

    override fun onNext(t: Bean<T>) {
        try {
            if (1 == t.code && t.data != null) {
                // The !! relies on data not changing between the null check and this second read.
                success(t.data!!)
            } else {
                fail(t.code, t.msg)
            }
        } finally {
            onFinish();
        }

    }
}
