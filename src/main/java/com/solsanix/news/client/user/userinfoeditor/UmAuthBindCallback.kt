/*
 * Handles the server reply to binding a QQ or Weibo account. With code 1 it records the binding in
 * the local user store and marks the editor's label as 已绑定, choosing QQ when loginType is 1 and
 * Weibo when it is 2. Every other result only shows the server msg. A null response or body
 * returns without doing anything.
 */
package com.solsanix.news.client.user.userinfoeditor

import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject

internal class UmAuthBindCallback(val editor: ActivityMyInfoEditor) :
    StringCallback() {
    override fun onSuccess(response: Response<String>?) {
        val body = response?.body() ?: return
        val jsonObject = JSONObject(body)
        if (jsonObject.getInt("code") == 1) {
            if (editor.loginType == 1) {
                UserInfoDBHelper.saveUserBindQQ(1)
                editor.binding.fixQqTips.text = "已绑定"
            } else if (editor.loginType == 2) {
                UserInfoDBHelper.saveUserBindWeibo(1)
                editor.binding.fixSinaTips.text = "已绑定"
            }
            editor.showToast(jsonObject.getString("msg"))
        } else {
            editor.showToast(jsonObject.getString("msg"))
        }
    }
}
