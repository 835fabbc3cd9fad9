/*
 * Checks the user's current phone number before it can be changed. The entered text is trimmed and
 * checked for length, then posted as a check_oldtel request. The request is signed from the stored
 * user's id and token plus a fresh timestamp and nonce. Only when the server answers code 1 does
 * the screen open ActivityChangeFixPhoneSure and close itself; any other code just shows the
 * server message.
 */
package com.solsanix.news.client.user.userinfoeditor

import android.content.Intent
import android.view.View
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityChangeFixPhoneBinding
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.util.StringUtil
import com.pelsaria.commonutils.encrypt.MD5Util
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject
import java.util.TreeMap

/**
 * 旧手机号验证
 */
class ActivityChangeFixPhone : ActivityBase<ActivityChangeFixPhoneBinding?>() {
    
    override fun initData() {
    }
    
    override fun initEvent() {
        super.initEvent()
        binding!!.finishIcon.setOnClickListener { view -> onBackClick(view) }
        // The next button gets the light background at setup, whatever the field holds, and it
        // stays that way.
        binding!!.nextStep?.setBackgroundResource(R.drawable.bg_login_bt_light)
        binding!!.nextStep.setOnClickListener { view -> onNextStepClick(view) }
    }
    
    override fun initBinding(): ActivityChangeFixPhoneBinding {
        return ActivityChangeFixPhoneBinding.inflate(layoutInflater)
    }
    
    /**
     * 下一步
     */
    private fun onNextStepClick(view: View) {
        // Trimming comes first, so an entry with spaces around 11 digits still passes the length
        // check.
        checkOldPhone(binding!!.newPhoneEdit.text.toString().trim())
    }
    
    private fun checkOldPhone(number:String){
        // The empty check runs before the length check, so a blank field gets its own prompt
        // rather than the wrong-format one.
        if(number.isEmpty()){
            showToast("请输入原手机号")
            return
        }
        if(number.length !=11){
            showToast("手机号输入有误，请重新输入")
            return
        }
        // getUser is dereferenced with !!, so with no stored user this throws before any request
        // is sent.
        val user = UserInfoDBHelper.getUser()
        // Seconds, not milliseconds: 1234567890123 ms becomes "1234567890".
        val times = (System.currentTimeMillis() / 1000).toString()
        val radomString = StringUtil.getRadomString()
        // A TreeMap keeps its keys sorted (nonce, timestamp, token, uid). Only these four feed
        // createSign; check_oldtel and tel are posted but not signed.
        val params = TreeMap<String, String>()
        params["uid"]=user!!.user_id.toString()
        params["timestamp"]=times
        params["token"]=user.user_token!!
        params["nonce"]=radomString
        // The timestamp and nonce posted here are the same values put in the map, so they match
        // the signed ones.
        OkGo.post<String>("https://passport.service.example/V2/app/useroperation.aspx?fr=2")
            .params("check_oldtel", "1")
            .params("tel", number)
            .params("uid", user.user_id)
            .params("timestamp", times)
            .params("token", user.user_token)
            .params("nonce", radomString)
            .params("usersign", MD5Util.createSign(params))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    try {
                        // A body that is not JSON, or that lacks code or msg, throws into the
                        // catch below and is only printed.
                        val object1 = JSONObject(response.body())
                        val code = object1.getInt("code")
                        val msg = object1.getString("msg")
                        if (code == 1) {
                            showToast(msg)
                            //跳转下一页
                            startActivity(Intent(this@ActivityChangeFixPhone, ActivityChangeFixPhoneSure::class.java))
                            // Finishing here drops this step from the back stack, so Back from the
                            // next screen skips it.
                            finish()
                        } else {
                            showToast(msg)
                        }
                    } catch (e: Exception) {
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
