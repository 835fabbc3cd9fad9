/*
 * Handles the answer to the WeChat binding request posted from ActivityMyInfoEditor: it parses the
 * body as JSON, reads its integer code and shows its msg as a toast through the editor.
 */
package com.solsanix.news.client.activityUser.userinfoeditor

import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import org.json.JSONObject

/**
 * 微信绑定请求的回调：将返回的msg显示在toast中
 */
class CheckWeChatCallback(private val editor: ActivityMyInfoEditor) : StringCallback() {
    override fun onSuccess(response: Response<String>?) {
        val json = response!!.body()
        val jsonObject = JSONObject(json)
        val code = jsonObject.getInt("code")
        if (code == 1) {
            editor.showToast(jsonObject.getString("msg"))
        } else {
            editor.showToast(jsonObject.getString("msg"))
        }
    }
}
