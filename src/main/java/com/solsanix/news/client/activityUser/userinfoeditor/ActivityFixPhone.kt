/*
 * Collects a new phone number, checks it locally, and asks the server to send a verification code
 * to it. initData shows the current number from the stored user record, and initEvent wires the
 * back icon and the next-step button. The button runs onNextStepClick, which validates the entry
 * and then calls requestPhoneCode. On a server code of 1, the entered number is passed as the
 * "phoneNum" extra to ActivityFixPhoneSure and this screen finishes; any other code only shows the
 * server message.
 */
package com.solsanix.news.client.activityUser.userinfoeditor

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.encrypt.MD5Util
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject
import java.util.TreeMap

class ActivityFixPhone : BaseActivity() {

    override fun initData() {
        showPhoneTip()
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<ImageView>(R.id.finish_icon).setOnClickListener { c -> onBackClick(c) }
        //点击通过按钮
        findViewById<TextView>(R.id.next_step)!!.setOnClickListener { onNextStepClick(it) }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fix_phone
    }

    private fun showPhoneTip() {
        // The stored user is read when the screen initialises, so the tip shows whatever number
        // UserInfoDBHelper holds at that moment.
        val content = "更换手机号后，下次登录可使用新的手机号登录。当前\n手机号${UserInfoDBHelper.getUser().getUser_phone_number()}。"
        findViewById<TextView>(R.id.fix_phone_tips).text = content
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 下一步点击按钮,先同步判断，然后同步后台 ，请求手机验证码
     */
    private fun onNextStepClick(view: View) {
        val newPhone = findViewById<EditText>(R.id.new_phone_edit).text.toString()
        if (newPhone == "") {
            showToast("请输入新手机号")
            return
        }

        // Only the length is checked, not the characters: an 11-character entry goes on to the
        // request, while a 10- or 12-character one stops here with a toast.
        if (newPhone.length != 11) {
            showToast("手机号输入有误，请重新输入")
            return
        }
        requestPhoneCode(newPhone)
    }


    /**
     * 请求验证码
     */
    private fun requestPhoneCode(newPhone: String) {
        val userInfo = UserInfoDBHelper.getUser()
        // The timestamp is in whole seconds, e.g. 1234567 ms becomes "1234".
        val timeStamp = (System.currentTimeMillis() / 1000).toString()
        val randomString = StringUtil.getRadomString()
        // A TreeMap keeps the signed fields ordered by key (nonce, timestamp, token, uid), which
        // gives MD5Util.createSign a fixed input order. The same four values are also sent as
        // plain params below.
        val map = TreeMap<String, String>()
        map.put("uid", userInfo.getUser_id().toString())
        map.put("timestamp", timeStamp)
        map.put("token", userInfo.getUser_token())
        map.put("nonce", randomString)
        // get_telyzm and tel are sent but are not part of the signed map.
        val request = OkGo.post<String>("https://passport.newsclient.example/V2/app/useroperation.aspx?fr=2")
                .params("get_telyzm", "1")
                .params("uid", userInfo.getUser_id())
                .params("timestamp", timeStamp)
                .params("token", UserInfoDBHelper.getUser().getUser_token())
                .params("usersign", MD5Util.createSign(map))
                .params("nonce", randomString)
                .params("tel", newPhone)
        // Only onSuccess is overridden. A body that is not JSON or lacks code/msg is caught and
        // only logged, so the user stays on this screen with no toast.
        request.execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                var msg: String
                try {
                    val jsonObject = JSONObject(response.body())
                    val code = jsonObject.getInt("code")
                    msg = jsonObject.getString("msg")

                    if (code == 1) {
                        showToast(msg)
                        // newPhone is carried to the confirm screen because the code is submitted
                        // there together with the number.
                        val intent = Intent(this@ActivityFixPhone, ActivityFixPhoneSure::class.java)
                        intent.putExtra("phoneNum",newPhone)
                        startActivity(intent)
                        // Because this screen finishes, going back from the confirm screen does
                        // not return here.
                        finish()
                    } else {
                        if (msg != null) {
                            showToast(msg)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
    }
}
