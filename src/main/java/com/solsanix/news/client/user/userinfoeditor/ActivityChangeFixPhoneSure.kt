/*
 * Second step of a phone change, where the user enters the new number, asks for a verification
 * code and then submits it. The two requests are separate: btGetCode posts get_telyzm for the
 * number, and nextStep posts save_telyzm with the number and the typed code. Both are signed the
 * same way, from uid, timestamp, token and nonce. On a code 1 answer to the save, the locally
 * stored user gets the new number and the screen closes.
 */
package com.solsanix.news.client.user.userinfoeditor

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityChangeFixPhoneSureBinding
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.util.StringUtil
import com.pelsaria.commonutils.encrypt.MD5Util
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject
import java.util.TreeMap

/**
 * 修改手机号确认
 */
class ActivityChangeFixPhoneSure : ActivityBase<ActivityChangeFixPhoneSureBinding?>() {
    
    override fun initData() {
    }
    
    override fun initEvent() {
        super.initEvent()
        binding!!.finishIcon.setOnClickListener { view -> onBackClick(view) }
        binding!!.nextStep?.setBackgroundResource(R.drawable.bg_login_bt_light)
        // The code button and the next button act on their own; nothing here forces a code request
        // before the save is tried.
        binding!!.btGetCode.setOnClickListener { view -> onGetCodeClick(view) }
        binding!!.nextStep.setOnClickListener { view -> onNextStepClick(view) }
    }
    
    override fun initBinding(): ActivityChangeFixPhoneSureBinding {
        return ActivityChangeFixPhoneSureBinding.inflate(layoutInflater)
    }
    
    /**
     * 返回关闭
     */
    private fun onBackClick(view: View) {
        finish()
    }
    
    
    /**
     * The signed map holds only uid, timestamp, token and nonce; get_telyzm and tel travel
     * unsigned.
     */
    private fun requestVerifyCode(mPhone: String) {
        val user = UserInfoDBHelper.getUser()
        val times = (System.currentTimeMillis() / 1000).toString()
        val radomString = StringUtil.getRadomString()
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
                        val object1 = JSONObject(response.body())
                        val code = object1.getInt("code")
                        val msg = object1.getString("msg")
                        // Both branches show msg; code 1 only means the code was sent, and the
                        // screen stays open so the user can type it.
                        if (code == 1) {
                            showToast(msg)
                        } else {
                            msg?.let { showToast(it) }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }
    
    /**
     * 获取验证码
     */
    private fun onGetCodeClick(view: View) {
        // Unlike the old-number step, the text is not trimmed, so spaces count toward the 11
        // characters and are sent in tel.
        if (binding!!.newPhoneEdit.text.toString() == "") {
            showToast("请输入新手机号")
            return
        }
        if (binding!!.newPhoneEdit.text.length != 11) {
            showToast("手机号输入有误，请重新输入")
            return
        }
        requestVerifyCode(binding!!.newPhoneEdit.text.toString())
    }
    
    /**
     * 下一步
     */
    private fun onNextStepClick(view: View) {
        // The number is read again at click time, so it is whatever the field holds now, not
        // necessarily the one the code was sent to.
        savePhoneNumber(binding!!.newPhoneEdit.text.toString())
    }
    
    /**
     * 保存修改手机号
     */
    @SuppressLint("SuspiciousIndentation")
    private fun savePhoneNumber(s: String) {
        // Only emptiness is checked; the code's length and format are left to the server.
        if (TextUtils.isEmpty(binding!!.etVerifyCode.text.toString())) {
            showToast("请您输入手机验证码")
            return
        }
        val user = UserInfoDBHelper.getUser()
        val times = (System.currentTimeMillis() / 1000).toString()
        val radomString = StringUtil.getRadomString()
        val params = TreeMap<String, String>()
        // Signing uses the same four fields as the code request; save_telyzm, tel and telyzm are
        // not part of usersign.
        params["uid"]=user!!.user_id.toString()
        params["timestamp"]=times
        params["token"]=user.user_token!!
        params["nonce"]=radomString
        OkGo.post<String>("https://passport.service.example/V2/app/useroperation.aspx?fr=2")
            .params("save_telyzm", "1")
            .params("tel", s)
            .params("uid", user.user_id)
            .params("timestamp", times)
            .params("token", UserInfoDBHelper.getUser().user_token)
            .params("usersign", MD5Util.createSign(params))
            .params("nonce", radomString)
            .params("telyzm", binding!!.etVerifyCode.text.toString())
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    try {
                        val jsonObject = JSONObject(response.body())
                        val code = jsonObject.getInt("code")
                        val msg = jsonObject.getString("msg")
                        if (code == 1) {
                            showToast(msg)
                            //更新本地数据
                            val loginUser = UserInfoDBHelper.getUser()
                            loginUser.user_phone_number= s
                            UserInfoDBHelper.saveLoginUser(loginUser)
                            // The screen closes only after the local save, so a failed answer
                            // leaves the user here to retry.
                            finish()
                        } else {
                            msg?.let { showToast(it) }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }
}
