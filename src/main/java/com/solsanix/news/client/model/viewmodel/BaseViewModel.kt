/*
 * Gives every subclass one LiveData state: start() posts START (0) and end() posts END (1), for
 * observers to show to the user.
 */
package com.solsanix.news.client.model.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {

    val START = 0
    val END = 1

    // 需要展示给用户的各种状态
    val stateLiveData = MutableLiveData<Int>()



    fun start() {
        stateLiveData.postValue(START)
    }

    fun end() {
        stateLiveData.postValue(END)
    }
}
