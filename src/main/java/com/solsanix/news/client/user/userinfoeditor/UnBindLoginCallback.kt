/*
 * Handles the response to an unbind request in the same way as the popup's inline callback,
 * reading code and msg from the JSON body. Code 1 shows msg and finishes the given activity, other
 * codes only show msg, and parse errors are just printed.
 */
package com.solsanix.news.client.user.userinfoeditor

import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject

 class UnBindLoginCallback(private val activity: ActivityUnbindOhterLogin) : StringCallback() {

     override fun onSuccess(response: Response<String?>) {
         try {
             val json = JSONObject(response.body())
             val code = json.getInt("code")
             val message =json.getString("msg")
             if (code == 1) {
                 //解绑成功，提示并关闭界面
                 activity.showToast(message)
                 activity.finish()
             } else {
                 //解绑失败，
                 if (message != null) {
                     activity.showToast(message)
                 }
             }
         } catch (e: Exception) {
             e.printStackTrace()
         }
     }
 }
