/*
 * Base for observers of Bean responses. Every subscription joins one process-wide
 * CompositeDisposable in onSubscribe and leaves it in onComplete or onError. So disposeAll cancels
 * whatever is still in flight, and pendingCount reports how many are registered.
 */
package com.solsanix.news.client.model.http

import android.util.Log

import com.solsanix.news.client.model.bean.Bean

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlin.jvm.JvmStatic

/**
 * Base observer — keeps every subscription in a shared registry so pending requests can be disposed together
 */
abstract class BaseObserver<T> : Observer<Bean<T>> {

    @Volatile
    protected var disposable: Disposable? = null

    companion object {
        private const val TAG = "BaseObserver"
        private val disposableRegistry = CompositeDisposable()

        @JvmStatic
        fun disposeAll() {
            // clear disposes and empties the registry but leaves it usable, unlike dispose, so
            // later subscriptions can still be added to it.
            if (!disposableRegistry.isDisposed) {
                disposableRegistry.clear()
                Log.d(TAG, "disposeAll: cleared all pending disposables")
            }
        }

        @JvmStatic
        fun pendingCount(): Int = disposableRegistry.size()

        @JvmStatic
        internal fun refRegistry(): CompositeDisposable = disposableRegistry
    }

    override fun onError(e: Throwable) {
        try {
            fail(0, e.message)
        } finally {
            // delete takes the disposable out without disposing it, which suits a stream that has
            // already terminated.
            disposable?.let { disposableRegistry.delete(it) }
            onFinish()
        }
    }

    override fun onSubscribe(d: Disposable) {
        disposable = d
        disposableRegistry.add(d)
    }

    override fun onComplete() {
        disposable?.let { disposableRegistry.delete(it) }
    }

    fun onFinish() {}

    open fun fail(code: Int, msg: String?) {
        Log.e(TAG, "fail: code=$code msg=$msg")
    }
}
