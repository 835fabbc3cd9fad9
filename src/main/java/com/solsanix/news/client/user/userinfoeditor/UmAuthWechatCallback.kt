/*
 * Handles the server reply to binding WeChat: with code 1 it records the binding locally, sets the
 * editor's WeChat label to 已绑定 and shows msg. Other codes only show msg, and a null body returns
 * early.
 */
package com.solsanix.news.client.user.userinfoeditor

import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject

internal class UmAuthWechatCallback(val editor: ActivityMyInfoEditor) :
    StringCallback() {
    override fun onSuccess(response: Response<String>?) {
        val body = response?.body() ?: return
        val jsonObject = JSONObject(body)
        if (jsonObject.getInt("code") == 1) {
            UserInfoDBHelper.saveUserBindWechat(1)
            editor.binding.fixChatTips.text = "已绑定"
            editor.showToast(jsonObject.getString("msg"))
        } else {
            editor.showToast(jsonObject.getString("msg"))
        }
    }
}
