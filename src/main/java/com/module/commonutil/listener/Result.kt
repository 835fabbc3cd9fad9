/*
 * Outcome holding either successful data or the exception that occurred.
 */
package com.module.commonutil.listener

sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
}
