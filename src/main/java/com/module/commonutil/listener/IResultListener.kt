/*
 * Callbacks delivering either typed data or an error message.
 */
package com.module.commonutil.listener

interface IResultListener<T> {
    fun onSuccess(data: T)
    fun onFail(error: String)
}
