/*
 * Adds a string LiveData for user actions to the START/END state inherited from BaseViewModel.
 */
package com.solsanix.news.client.model.viewmodel

import androidx.lifecycle.MutableLiveData

class ArticleContentModel:BaseViewModel() {

    val postUserActionLiveData = MutableLiveData<String>()


    fun postUserAction(
        hashMap: HashMap<String, String>,
    ){
    }
}
