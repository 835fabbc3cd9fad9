/*
 * First screen of a phone change, shown with a note that the new number will work for later
 * logins. The user types a new number, which is checked for emptiness and for exactly 11
 * characters. A signed get_telyzm request then asks the server to send a code to it. On a code 1
 * answer, the number is handed to ActivityFixPhoneSure as the phoneNum extra and this screen
 * closes.
 */
package com.solsanix.news.client.user.userinfoeditor

import android.content.Intent
import android.view.View
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityFixPhoneBinding
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.util.StringUtil
import com.pelsaria.commonutils.encrypt.MD5Util
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject
import java.util.TreeMap

/**
 * 修改手机号
 */
class ActivityFixPhone : ActivityBase<ActivityFixPhoneBinding?>() {

    override fun initData() {
        // The tip text is set in code on every start, so it replaces whatever the layout defines.
        binding!!.fixPhoneTips.text = "更换手机号后，下次登录可使用新的手机号登录。"
    }

    override fun initEvent() {
        super.initEvent()
        binding!!.finishIcon.setOnClickListener { view: View ->
            onBackClick(view)
        }
        binding!!.nextStep?.setBackgroundResource(R.drawable.bg_login_bt_light)
        binding!!.nextStep.setOnClickListener { view: View ->
            onNextStepClick(view)
        }
    }

    override fun initBinding(): ActivityFixPhoneBinding {
        return ActivityFixPhoneBinding.inflate(layoutInflater)
    }

    /**
     * 下一步
     */
    private fun onNextStepClick(view: View) {
        // Both checks use the raw, untrimmed text, so " 1234567890" passes as 11 characters.
        if ((binding!!.newPhoneEdit.text.toString() == "")) {
            showToast("请输入新手机号")
            return
        }
        if ((binding!!.newPhoneEdit.text.length != 11)) {
            showToast("手机号输入有误，请重新输入")
            return
        }
        requestVerifyCode(binding!!.newPhoneEdit.text.toString())
    }

    private fun requestVerifyCode(mPhone: String) {
        val user = UserInfoDBHelper.getUser()
        // Seconds since the epoch as a string, shared by the posted timestamp and the signed map.
        val times = (System.currentTimeMillis() / 1000).toString()
        val radomString = StringUtil.getRadomString()
        // The TreeMap orders keys as nonce, timestamp, token, uid before createSign sees them; tel
        // and get_telyzm stay outside the signature.
        val params = TreeMap<String, String>()
        params["uid"]=user!!.user_id.toString()
        params["timestamp"]=times
        params["token"]=user.user_token!!
        params["nonce"]=radomString
        OkGo.post<String>("https://passport.service.example/V2/app/useroperation.aspx?fr=2")
            .params("get_telyzm", "1")
            .params("uid", user.user_id)
            .params("timestamp", times)
            .params("token", UserInfoDBHelper.getUser().user_token)
            .params("usersign", MD5Util.createSign(params)).params("nonce", radomString)
            .params("tel", mPhone).execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    try {
                        val jsonObject = JSONObject(response.body())
                        val code = jsonObject.getInt("code")
                        val msg = jsonObject.getString("msg")
                        if (code == 1) {
                            showToast(msg)
                            // mPhone is the value captured when the request was sent, so later
                            // edits to the field do not change what the next screen receives.
                            val intent = Intent(this@ActivityFixPhone, ActivityFixPhoneSure::class.java)
                            intent.putExtra("phoneNum", mPhone)
                            startActivity(intent)
                            // Closing after starting the next screen means Back from there does
                            // not return here.
                            finish()
                        } else {
                            msg?.let { showToast(it) }
                        }
                    } catch (e: Exception) {
                        // Malformed responses are only printed, so the user sees no message and
                        // stays on this screen.
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * 返回关闭
     */
    private fun onBackClick(view: View) {
        finish()
    }

}
