/*
 * Models a request's state: success with data, an error with a code and message, or loading.
 */
package com.solsanix.news.client.comment.vo

sealed class Resource<out T>{
    data class Success<out T>(val data: T) : Resource<T>()
    data class Error(val code: Int, val msg: String?) : Resource<Nothing>()
    object Loading : Resource<Nothing>()
}
