/*
 * Base view model that publishes a START (0) or END (1) loading state to observers.
 */
package com.solsanix.news.client.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * @ Description Viewmodel基类
 */
open class BaseViewModel : ViewModel() {
    val START = 0

    val END = 1

    val stateLiveData = MutableLiveData<Int>()

    fun end() {
        // postValue may be called from any thread; if several values are posted before dispatch,
        // observers may see only the last.
        stateLiveData.postValue(END)
    }

    fun start() {
        stateLiveData.postValue(START)
    }
}
