/*
 * Confirms a phone-number change. The user enters the 6-character code sent to the number that
 * arrives in the "phoneNum" extra, and submitPhoneCode posts it to the passport server with the
 * same uid/timestamp/token/nonce signature used when the code was requested. On a reply with code
 * 1 it writes the new number into the locally stored user through UserInfoDBHelper and closes the
 * screen. Any other code only shows the server's message.
 */
package com.solsanix.news.client.ui.activityUser.userinfoeditor

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.solsanix.news.client.R
import com.solsanix.news.client.db.UserInfoDBHelper
import com.solsanix.news.client.model.bean.UserInfo
import com.solsanix.news.client.ui.BaseActivity1
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.encrypt.MD5Util
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_fix_phone_sure.*
import org.json.JSONObject
import java.util.TreeMap

class ActivityFixPhoneSure : BaseActivity1() {

    override fun initData() {
        val mUser = UserInfoDBHelper.getUser()
        findViewById<TextView>(R.id.fix_phone_tip).text = "更换手机号后，下次登录可使用新的手机号登录。当前\n手机号" + mUser.user_phone_number + "。";
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<ImageView>(R.id.finish_icon).setOnClickListener { finish() }
        findViewById<TextView>(R.id.bt_sure).setOnClickListener {
            if (new_phone_edit.text.toString() == "") {
                showToast("请输入验证码");
                return@setOnClickListener
            }
            // The code must be exactly 6 characters, so "12345" shows the error toast and nothing
            // is sent.
            if (new_phone_edit.text.length != 6) {
                showToast("验证码输入有误，请重新输入");
                return@setOnClickListener
            }
            // If the extra is missing, getStringExtra returns null, and Kotlin's toString() on
            // null gives the text "null", which is then what is sent as tel.
            submitPhoneCode(intent.getStringExtra("phoneNum").toString());
        }
    }

    private fun submitPhoneCode(phoneNumber: String) {
        if (TextUtils.isEmpty(new_phone_edit.text.toString())) {
            showToast("请您输入手机验证码");
            return;
        }
        val mUser = UserInfoDBHelper.getUser()
        val cur = (System.currentTimeMillis() / 1000).toString()
        val nonce = StringUtil.getRadomString();
        // Keys come out sorted (nonce, timestamp, token, uid). tel, save_telyzm and telyzm travel
        // as plain parameters outside the signed map.
        val signmap: MutableMap<String, String> = TreeMap()
        signmap.put("uid", mUser.user_id.toString())
        signmap.put("timestamp", cur)
        signmap.put("token", mUser.user_token)
        signmap.put("nonce", nonce)
        val sr = OkGo.post<String>("https://passport.newsapp.example/V2/app/useroperation.aspx?fr=2")
            .params("save_telyzm", "1")
            .params("tel", phoneNumber)
            .params("uid", mUser.user_id)
            .params("timestamp", cur)
            .params("token", UserInfoDBHelper.getUser().user_token)
            .params("usersign", MD5Util.createSign(signmap))
            .params("nonce", nonce)
            .params("telyzm", new_phone_edit.text.toString());
        sr.execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                try {
                    // Parse errors and missing-field errors end in printStackTrace, which leaves
                    // the screen open with no message.
                    val contentJo = JSONObject(response.body())
                    val code = contentJo.getInt("code")
                    val msg = contentJo.getString("msg");
                    if (code == 1) {
                        //当前手机号变更，刷新用户信息
                        showToast(msg)
                        // The record is read again from UserInfoDBHelper instead of reusing mUser.
                        // Only its phone number is replaced before saveLoginUser stores it.
                        val user_detail_info: UserInfo =
                            UserInfoDBHelper.getUser();
                        user_detail_info.user_phone_number = phoneNumber
                        UserInfoDBHelper.saveLoginUser(user_detail_info);
                        finish();
                    } else {
                        msg?.let { showToast(it) }
                    }
                } catch (E: Exception) {
                    E.printStackTrace();
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fix_phone_sure;
    }

}
