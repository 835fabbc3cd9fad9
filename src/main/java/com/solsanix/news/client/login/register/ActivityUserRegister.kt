/*
 * Collects a phone number for a third-party sign-up and asks the server to send a verification
 * code to it. Identity extras taken from the launching intent in initView are kept in fields and
 * forwarded unchanged to the next screen. initEvent gates the request twice: the submit button
 * stays enabled only while the input is exactly 11 characters, and the user must accept the
 * agreement first. requestVerifyCode then branches on the returned status: it opens the code-entry
 * screen, offers login for an existing account, or shows the server message.
 */
package com.solsanix.news.client.login.register

import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityOhterUserRegisterBinding
import com.solsanix.news.client.http.RegisterHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.view.dialog.DialogUserAgreementSure
import com.solsanix.news.client.view.dialog.myinfoeditor.DialogNormalSimple
import com.lzy.okgo.OkGo

class ActivityUserRegister : ActivityBase<ActivityOhterUserRegisterBinding>() {
    /**
     * 该页面是三方注册获取验证码页面
     */
    var typeid = 0
    var registerHelper: RegisterHelper? = null
    var uid: String? = null
    var openid: String? = null
    var unionid: String? = null
    /**
     * Agreement state is held in this flag rather than read from a view. Both click handlers below
     * flip it and swap the checkbox background to match.
     */
    var isChecked = false
    var mType = 0
    var mFrom = ""

    override fun initView() {
        super.initView()
        openid = intent.getStringExtra("openid")
        unionid = intent.getStringExtra("unionid")
        uid = intent.getStringExtra("uid")
        // The default of 1 replaces the field's initial 0 whenever the extra is absent.
        typeid = intent.getIntExtra("typeid", 1)
        // The string template turns a missing extra into the text "null" rather than a Kotlin
        // null.
        mFrom = "${intent.getStringExtra("from")}"
    }

    override fun initData() {
        // The button starts disabled and is switched only by the text watcher below.
        binding.userBind?.isEnabled = false
        binding.userIntroduce?.text =
            Html.fromHtml("<p >我已阅读并同意《<a style=\"color:#0096F5;\" href=\"https://passport.news-portal.example/about/userlicence.html\" target=\"_blank\">用户协议</a>》和《<a style=\"color:#0096F5;\" href=\"https://passport.news-portal.example/about/private.html\" target=\"_blank\">隐私政策</a>》 ，未注册的手机号将自动创建星河资讯账号 </p>")
        StringUtil.setALink(this, binding.userIntroduce)
    }

    override fun initEvent() {
        binding.cbPermittedLogin.setOnClickListener {
            isChecked = !isChecked
            if (isChecked) {
                binding.cbPermittedLogin.setBackgroundResource(R.drawable.checkbox_checked)
            } else {
                binding.cbPermittedLogin.setBackgroundResource(R.drawable.checkbox_unchecked)
            }
        }
        // Tapping the agreement text toggles the same flag as the checkbox, so the two handlers
        // must stay identical.
        binding.userIntroduce.setOnClickListener {
            isChecked = !isChecked
            if (isChecked) {
                binding.cbPermittedLogin.setBackgroundResource(R.drawable.checkbox_checked)
            } else {
                binding.cbPermittedLogin.setBackgroundResource(R.drawable.checkbox_unchecked)
            }
        }
        binding.userLoginAccount?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // This checks length only, so 10 characters disables the button, 11 enables it and
                // 12 disables it again. The actual format check waits for StringUtil.isPhone on
                // click.
                if (binding.userLoginAccount!!.length() == 11) {
                    binding.userBind?.let {
                        it.isEnabled = true
                        binding.userBind?.setBackgroundResource(R.drawable.bg_login_bt_light)
                    }
                } else {
                    binding.userBind?.let {
                        it.isEnabled = false
                        binding.userBind?.setBackgroundResource(R.drawable.bg_login_bt)
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.icBack.setOnClickListener {
            finish()
        }
        binding.userBind.setOnClickListener {
            val phone = binding.userLoginAccount?.text!!.toString()
            if (StringUtil.isPhone(phone)) {
                // Accepting in this dialog sends the request but leaves isChecked false, so the
                // next click shows the dialog again.
                if (!isChecked) {
                    DialogUserAgreementSure(this, object : DialogUserAgreementSure.onBtnClickListener {
                        override fun onAgree() {
                            // Reads the field again when the user agrees, instead of reusing phone
                            // captured at click time.
                            val latestPhone = binding.userLoginAccount?.text!!.toString()
                            requestVerifyCode(latestPhone)
                        }
                        override fun onExit() {}
                    }).show()
                } else {
                    requestVerifyCode(phone)
                }
            } else {
                showToast("您的手机号输入有误，请重新输入")
            }
        }
    }

    override fun initBinding(): ActivityOhterUserRegisterBinding {
        return ActivityOhterUserRegisterBinding.inflate(layoutInflater)
    }

    /**
     * Each call builds a new RegisterHelper. The outcome reaches this screen only through the
     * GetUserInfo2 callback.
     */
    private fun requestVerifyCode(phone: String) {
        Log.d("ActivityUserRegister", "requestVerifyCode() start, phone=$phone")
        RegisterHelper().getLoginRegisterVerifyCode(
            "1", phone, object : RegisterHelper.GetUserInfo2 {
                override fun onSuccess(
                    pStatusCode: Int,
                    msg: String,
                    isNew: Boolean
                ) {
                    Log.d("ActivityUserRegister", "requestVerifyCode() onSuccess status=$pStatusCode msg=$msg isNew=$isNew")
                    when (pStatusCode) {
                        // Statuses 200 and 300 both lead to code entry. isNew from the server is
                        // passed along so the next screen can tell whether the account is new.
                        // This activity is not finished, so pressing back returns here.
                        200, 300 -> {
                            Log.d("ActivityUserRegister", "requestVerifyCode() preparing to open ActivityOtherUserRegisterVerifyCode")
                            val intent = Intent(
                                this@ActivityUserRegister,
                                ActivityOtherUserRegisterVerifyCode::class.java
                            )
                            intent.putExtra("phonenum", phone)
                            intent.putExtra("uid", uid)
                            intent.putExtra("openid", openid)
                            intent.putExtra("unionid", unionid)
                            intent.putExtra("typeid", typeid)
                            intent.putExtra("isNew", isNew)
                            Log.d("ActivityUserRegister", "requestVerifyCode() extras phonenum=$phone uid=$uid openid=$openid unionid=$unionid typeid=$typeid isNew=$isNew")
                            startActivity(intent)
                            Log.d("ActivityUserRegister", "requestVerifyCode() startActivity invoked")
                            showToast(msg)
                        }
                        // Status 400 does not navigate by itself; the user decides in the dialog.
                        400 -> {
                            // phone already has an account: offer to go to login with it prefilled
                            Log.d("ActivityUserRegister", "requestVerifyCode() existing user branch triggered")
                            val dialog = DialogNormalSimple(
                                this@ActivityUserRegister,
                                "当前手机已注册账号，是否直接登录？",
                                "我再想想",
                                "确认",
                                object : DialogNormalSimple.onBtnClickListener {
                                    override fun onSure() {
                                        // This reads the field again, which may differ from the
                                        // number that was sent if it was edited while the dialog
                                        // was open. orEmpty stores "" when the text is null.
                                        val phone = binding.userLoginAccount?.text?.toString().orEmpty()
                                        // The number is stored under this key before the login
                                        // screen starts, so that screen can read it as a prefill.
                                        // This screen is then finished, which removes it from the
                                        // back stack.
                                        SPUtils.put(
                                            this@ActivityUserRegister,
                                            "login_prefill_phone",
                                            phone
                                        )
                                        startActivity(
                                            Intent(
                                                this@ActivityUserRegister,
                                                ActivityUserLogin::class.java
                                            )
                                        )
                                        finish()
                                    }

                                    override fun onExit() {}
                                })
                            dialog.show()
                        }

                        else -> {
                            // Any other status, for example 500, only logs and shows the server's
                            // message. The user stays on this screen.
                            Log.d("ActivityUserRegister", "requestVerifyCode() unexpected status=$pStatusCode msg=$msg")
                            showToast(msg)
                        }
                    }
                }

                // A transport failure is only logged, so the user gets no visible feedback.
                override fun onFailure() {
                    Log.d("ActivityUserRegister", "requestVerifyCode() onFailure called")
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // cancelAll cancels every request pending on the shared OkGo instance, not just this
        // screen's verify-code call.
        OkGo.getInstance().cancelAll()
    }

    companion object
}
