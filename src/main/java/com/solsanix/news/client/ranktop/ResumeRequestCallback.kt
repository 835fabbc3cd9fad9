package com.solsanix.news.client.ranktop

import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

/**
 * The view count report needs no answer.
 */
class ResumeRequestCallback : StringCallback() {

    override fun onSuccess(response: Response<String>) {
    }
}
