/*
 * Collects a phone number to bind a third-party login to, then requests a bind verification code
 * from the server. The platform identifiers arrive as intent extras in initView and are kept in
 * fields. Once the code request reports status 1, they are passed on unchanged, with the phone
 * number, to ActivityUserBindRegisterVerifyCode. The bind button is enabled only while the input
 * is exactly 11 characters, and a tap also checks the number with StringUtil.isPhone before any
 * request is made.
 */
package com.solsanix.news.client.login.register

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityUserBindRegisterBinding
import com.solsanix.news.client.http.RegisterHelper
import com.solsanix.news.client.util.StringUtil
import com.lzy.okgo.OkGo

class ActivityUserBindRegister : ActivityBase<ActivityUserBindRegisterBinding>() {
    /**
     * Stays 0 when the "typeid" extra is missing, and 0 matches no branch in initData.
     */
    private var typeId = 0
    private var registerHelper: RegisterHelper? = null
    private var uid: String? = null
    private var openId: String? = null
    private var unionId: String? = null
    private var userId = 0
    private var platformName: String? = null
    private var weiboId: String? = null
    private var accessToken: String? = null
    private var platformInfo: String? = null
    private fun requestVerifyCode(phone: String) {
        Log.d(TAG, "requestVerifyCode => phone=" + phone + ", thirdUserid=" + userId + ", thirdWeiboId=" + weiboId + ", uid=" + uid + ", openid=" + openId + ", unionid=" + unionId)
        if (registerHelper != null) {
            // If registerHelper is still null, the tap does nothing and shows no message.
            registerHelper!!.sendBindCodeV4(phone, object : RegisterHelper.GetUserInfo {
                override fun onSuccess(pStatusCode: Int, msg: String) {
                    // Only status 1 moves on to code entry. Any other status shows the server's
                    // message and keeps the user here to retry.
                    if (pStatusCode == 1) {
                        // The extras reuse the keys read in initView, plus "phonenum". This screen
                        // is not finished, so it stays on the back stack behind the code-entry
                        // screen.
                        val intent = Intent(this@ActivityUserBindRegister, ActivityUserBindRegisterVerifyCode::class.java)
                        intent.putExtra("phonenum", phone)
                        intent.putExtra("uid", uid)
                        intent.putExtra("openid", openId)
                        intent.putExtra("unionid", unionId)
                        intent.putExtra("typeid", typeId)
                        intent.putExtra("userid", userId)
                        intent.putExtra("weibo_id", weiboId)
                        intent.putExtra("name", platformName)
                        intent.putExtra("access_token", accessToken)
                        intent.putExtra("platform_info", platformInfo)
                        startActivity(intent)
                        showToast(msg)
                    } else {
                        showToast(msg)
                    }
                }

                override fun onFailure() {
                    showToast("网络异常，请稍后再试")
                }
            })
        }
    }

    override fun initBinding(): ActivityUserBindRegisterBinding =
        ActivityUserBindRegisterBinding.inflate(layoutInflater)

    /**
     * The hint depends on typeId having been read in initView. If this runs first, typeId is still
     * 0 and the hint is left unchanged, as it also is for 4, 6 and any other unlisted value.
     */
    override fun initData() {
        // The button starts disabled with the dim background, because the watcher only updates it
        // once the text changes.
        binding?.userBind?.isEnabled = false
        binding?.userBind?.setBackgroundResource(R.drawable.bg_login_bt)
        // typeid selects the third-party platform shown in the hint
        when (typeId) {
            1 -> binding?.tvTips?.text = "绑定后即可通过QQ快捷登录"
            2 -> binding?.tvTips?.text = "绑定后即可通过微博快捷登录"
            3 -> binding?.tvTips?.text = "绑定后即可通过微信快捷登录"
            5 -> binding?.tvTips?.text = "绑定后即可通过支付宝快捷登录"
            7 -> binding?.tvTips?.text = "绑定后即可通过华为快捷登录"
            else -> {}
        }
    }

    override fun initEvent() {
        binding?.icBack?.setOnClickListener { view -> onBackClick(view) }
        binding?.userLoginAccount?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only the length is checked here. For example, 11 letters enable the button, and
                // then isPhone rejects them in onBindClick.
                val isEnable = binding?.userLoginAccount?.text != null && binding?.userLoginAccount?.text?.length == 11
                binding?.userBind?.isEnabled = isEnable
                binding?.userBind?.setBackgroundResource(if (isEnable) R.drawable.bg_login_bt_light else R.drawable.bg_login_bt)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding?.userBind?.setOnClickListener { view -> onBindClick(view) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onBindClick(view: View) {
        // Missing text becomes an empty string, which goes to the same isPhone check.
        val phone = binding?.userLoginAccount?.text?.toString() ?: ""
        if (!StringUtil.isPhone(phone)) {
            showToast("您的手机号输入有误，请重新输入")
            return
        }
        requestVerifyCode(phone)
    }

    override fun initView() {
        super.initView()
        registerHelper = RegisterHelper()
        uid = intent.getStringExtra("uid")
        unionId = intent.getStringExtra("unionid")
        openId = intent.getStringExtra("openid")
        typeId = intent.getIntExtra("typeid", 0)
        userId = intent.getIntExtra("userid", 0)
        weiboId = intent.getStringExtra("weibo_id")
        platformName = intent.getStringExtra("name")
        accessToken = intent.getStringExtra("access_token")
        platformInfo = intent.getStringExtra("platform_info")
        Log.d(TAG, "initView extras => uid=" + uid + ", unionid=" + unionId + ", openid=" + openId + ", typeid=" + typeId + ",  thirdWeiboId=" + weiboId + ", platformName=" + platformName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every request held by the shared OkGo instance, not only the ones started from
        // this screen.
        OkGo.getInstance().cancelAll()
    }

    companion object {
        private const val TAG = "ActivityUserBindRegister"
    }
}
