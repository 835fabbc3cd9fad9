/*
 * Second step of changing the phone number: takes the verification code sent to the new number and
 * submits it together with that number. The number arrives as the "phoneNum" extra from
 * ActivityFixPhone. onsureClick checks the code's length, then submitPhoneCode signs and posts the
 * request. Only when the server answers code 1 is the number written into the locally stored user
 * through UserInfoDBHelper and the screen closed, so the local record changes only after the
 * server accepts the code.
 */
package com.solsanix.news.client.activityUser.userinfoeditor

import android.text.TextUtils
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

class ActivityFixPhoneSure : BaseActivity() {

    override fun initData() {
        showphonetip()
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<ImageView>(R.id.finish_icon).setOnClickListener { c->onBackClick(c)}
        findViewById<TextView>(R.id.bt_sure).setOnClickListener { onsureClick(it) }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fix_phone_sure
    }


    /**
     * 当前手机号码的提示
     */
    private fun showphonetip() {
        // This still shows the old number, since the stored user is updated only after the code is
        // accepted.
        findViewById<TextView>(R.id.fix_phone_tip).text = "更换手机号后，下次登录可使用新的手机号登录。当前\n手机号${UserInfoDBHelper.getUser().getUser_phone_number()}。"

    }

    /**
     * 验证码点击确定按钮
     */
    private fun onsureClick(view: View) {
        // The same EditText is read again in submitPhoneCode when building telyzm, so the text
        // present at send time is what reaches the server.
        val phoneCode = findViewById<EditText>(R.id.new_phone_edit).text.toString()

        if (phoneCode == "") {
            showToast("请输入验证码")
            return
        }

        // A code must be exactly 6 characters: "12345" stops here, while "123456" proceeds.
        if (phoneCode.length != 6) {
            showToast("验证码输入有误，请重新输入")
            return
        }

        // This number was validated on the previous screen and is not checked again here.
        val phoneNum = intent.getStringExtra("phoneNum").toString()
        //请求网络
        submitPhoneCode(phoneNum)


    }

    private fun submitPhoneCode(phoneNum: String) {

        if (TextUtils.isEmpty(findViewById<EditText>(R.id.new_phone_edit).text.toString())) {
            showToast("请您输入手机验证码")
            return
        }

        val userInfo = UserInfoDBHelper.getUser()
        val timeStamp = (System.currentTimeMillis() / 1000).toString()
        val randomString = StringUtil.getRadomString()
        // The signed fields are the same four as in the code request; tel and telyzm are sent
        // unsigned.
        val map = TreeMap<String, String>()
        map.put("uid", userInfo.getUser_id().toString())
        map.put("timestamp", timeStamp)
        map.put("token", userInfo.getUser_token())
        map.put("nonce", randomString)
        // This request carries save_telyzm where the code request carried get_telyzm, plus the
        // entered code as telyzm.
        val request = OkGo.post<String>("https://passport.newsclient.example/V2/app/useroperation.aspx?fr=2")
                .params("save_telyzm", "1")
                .params("tel", phoneNum)
                .params("uid", userInfo.getUser_id())
                .params("timestamp", timeStamp)
                .params("token", UserInfoDBHelper.getUser().getUser_token())
                .params("usersign", MD5Util.createSign(map))
                .params("nonce", randomString)
                .params("telyzm", findViewById<EditText>(R.id.new_phone_edit).text.toString())

        request.execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {

                var msg: String
                try {
                    val jsonObject = JSONObject(response.body())
                    val code = jsonObject.getInt("code")
                    msg = jsonObject.getString("msg")

                    if (code == 1) {
                        showToast(msg)
                        //保存登录信息
                        val userInfo = UserInfoDBHelper.getUser()
                        userInfo.setUser_phone_number(phoneNum)
                        UserInfoDBHelper.saveLoginUser(userInfo)
                        // ActivityFixPhone has already finished, so this returns to the screen
                        // that started it.
                        finish()
                    } else {
                        if (msg != null) {
                            showToast(msg)
                        }
                    }
                } catch (e: Exception) {
                    // A malformed body is only logged, and the stored number stays unchanged.
                    e.printStackTrace()
                }

            }
        })
    }


    private fun onBackClick(view: View) {
        finish()
    }
}
