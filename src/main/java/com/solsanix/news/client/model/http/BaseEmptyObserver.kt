/*
 * Base for observers of code-and-message-only responses. It registers each subscription in
 * BaseObserver's shared CompositeDisposable, so BaseObserver.disposeAll can cancel it, and removes
 * it again on completion or error.
 */
package com.solsanix.news.client.model.http

import android.util.Log

import com.solsanix.news.client.model.bean.BeanEmpty

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * <基类模版>
 */
abstract class BaseEmptyObserver : Observer<BeanEmpty> {
    @Volatile
    protected var disposable: Disposable? = null


    override fun onComplete() {
        disposable?.let { BaseObserver.refRegistry().delete(it) }
        Log.e("BaseObserver", "onComplete")
    }

    override fun onError(e: Throwable) {
        Log.e("BaseObserver", "onError")
        try {
            // Transport errors reach fail with code 0 and the exception message. The finally block
            // still unregisters and calls onFinish if fail throws.
            fail(0, e.message)
        } finally {
            disposable?.let { BaseObserver.refRegistry().delete(it) }
            onFinish()
        }
    }

    fun onFinish() {
        Log.e("BaseObserver", "onFinish")
    }

    override fun onSubscribe(d: Disposable) {
        this.disposable = d
        BaseObserver.refRegistry().add(d)
        Log.e("BaseObserver", "onSubscribe")
    }

    protected fun fail(code: Int, msg: String?) {
        Log.e("BaseObserver", "fail")
    }

}
