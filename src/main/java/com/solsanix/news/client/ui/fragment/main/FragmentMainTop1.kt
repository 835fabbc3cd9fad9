/*
 * Inflates the fragment_top1 layout and, once the activity is created, sends a GET request with
 * OkGo. Its success callback has an empty body, so the response is neither stored nor shown.
 */
package com.solsanix.news.client.ui.fragment.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solsanix.news.client.R
import com.solsanix.news.client.ui.fragment.FragmentBase
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

class FragmentMainTop1 : FragmentBase() {
   
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		mRootView = inflater.inflate(R.layout.fragment_top1, container, false)
        return mRootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The request is sent again each time onActivityCreated runs.
        initData()
    }

    private fun initData() {
        // OkGo delivers the result through the callback. Only onSuccess is overridden here; every
        // other callback keeps StringCallback's own behaviour.
        OkGo.get<String>("https://news-api.example/api/RankList.ashx").execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {}
        })
    }

    companion object {

        /**
         * Creates the fragment with no arguments bundle.
         */
        fun newInstance(): FragmentMainTop1 {
            return FragmentMainTop1()
        }
    }

}
