/*
 * Routes BeanEmpty responses: code 1 goes to success, any other code goes to fail, and onFinish
 * runs after either one.
 */
package com.solsanix.news.client.model.http

import com.solsanix.news.client.model.bean.BeanEmpty

/**
 * <基类Bean模版>
 */
abstract class NetEmptyObserver : BaseEmptyObserver(){


    abstract fun success(code: Int, msg: String)

    override fun onNext(t: BeanEmpty) {
        try {
            if (1 == t.code) {
                success(t.code, t.msg)
            } else {
                fail(t.code, t.msg)
            }
        } finally {
            onFinish();
        }

    }
}
