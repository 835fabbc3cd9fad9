/*
 * Confirms a phone number by SMS code for a sign-up that may carry external account ids (uid,
 * openid, unionid, typeid), then either finishes registration or binds the phone to that account.
 * initView reads the intent extras into the shared fields and builds the resend countdown.
 * initEvent wires the buttons. Typing the last code digit fills mVerifyCode and clicks submit, so
 * typing and tapping take the same path. Submit either hands everything to ActivityUserNewPsdSet
 * or calls RegisterHelper.VerifyNewUser2 directly, depending on isNew.
 */
package com.solsanix.news.client.login.register

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.jyn.vcview.VerificationCodeView
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityPhoneLoginVerifyCodeBinding
import com.solsanix.news.client.http.RegisterHelper
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.login.ActivityUserNewPsdSet
import com.solsanix.news.client.login.logic.DbHelper
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.view.dialog.myinfoeditor.DialogNormalSimple
import com.solsanix.news.client.view.dialog.myinfoeditor.DialogSimpleConfirm
import com.lzy.okgo.OkGo
import com.umeng.socialize.UMShareAPI

class ActivityOtherUserRegisterVerifyCode : ActivityBase<ActivityPhoneLoginVerifyCodeBinding>() {
    var timer: CountDownTimer? = null
    private var umShareApi: UMShareAPI? = null
    var mUserHelper: UserHelper? = null
    var registerHelper: RegisterHelper? = null
    var isChecked = false
    lateinit var mDbHelper: DbHelper
    var mPhoneNum: String = ""
    var mVerifyCode: String = ""
    var uid: String = ""
    var unionid: String = ""
    var openid: String = ""
    var typeid: String = ""
    /**
     * Stays true unless initView reads an isNew extra, which it does only for typeid 1, 2, 3 or 7.
     */
    var isNew: Boolean = true

    override fun initBinding(): ActivityPhoneLoginVerifyCodeBinding {
        return ActivityPhoneLoginVerifyCodeBinding.inflate(layoutInflater)
    }

    override fun initData() {

    }

    override fun initEvent() {
        binding?.icBack?.setOnClickListener {
            // Only onSure closes the screen; cancelling the dialog leaves the code entry as it
            // was.
            val dialog = DialogNormalSimple(
                this, "是否确认退出注册页面？",
                "取消",
                "确认",
                object :
                    DialogNormalSimple.onBtnClickListener {
                    override fun onSure() {
                        finish()
                    }

                    override fun onExit() {

                    }
                })
            dialog.show()

        }
        binding!!.btGetCode.setOnClickListener {
            setBtGetCode()
        }
        binding!!.userLoginSubmit.setOnClickListener {
            // mVerifyCode is written only by the code view's onComplete, so it stays empty until
            // every digit has been entered.
            if (mVerifyCode.toString().equals("")) {
                showToast("验证码不能为空")
                return@setOnClickListener
            }
            // A new account still needs a password, so the code and ids are forwarded and this
            // screen is finished so back does not return to it.
            if (isNew) {
                val intent = Intent(this, ActivityUserNewPsdSet::class.java)
                intent.putExtra("phoneNum", mPhoneNum.toString())
                intent.putExtra("phoneCode", mVerifyCode.toString())
                intent.putExtra("from", "other")
                intent.putExtra("uid", uid)
                intent.putExtra("openid", openid)
                intent.putExtra("unionid", unionid)
                intent.putExtra("typeid", typeid.toString())
                startActivity(intent)
                finish()
            } else {
                // This local helper shadows the registerHelper field, so the bind request does not
                // depend on initView having run.
                val registerHelper = RegisterHelper()
                registerHelper.VerifyNewUser2(
                    mVerifyCode,
                    mPhoneNum,
                    uid,
                    openid,
                    unionid,
                    typeid.toInt(),
                    object : RegisterHelper.FitUser {
                        override fun onSuccess(pStatusCode: Int, msg: String?) {
                            // 200 means the phone is now bound and the user is sent to log in;
                            // -1010 asks for a fresh code through a dialog; any other status shows
                            // the server's message.
                            when (pStatusCode) {
                                200 -> {
                                    showToast("注册和绑定成功了，快去登陆吧")
                                    startActivity(
                                        Intent(
                                            this@ActivityOtherUserRegisterVerifyCode,
                                            ActivityUserLogin::class.java
                                        )
                                    )
                                    finish()
                                }
                                -1010 -> {
                                    DialogSimpleConfirm(
                                        this@ActivityOtherUserRegisterVerifyCode,
                                        "验证码多次输入错误，请重新获取",
                                        null, false, null, null
                                    ).show()
                                }
                                else -> showToast(msg.toString())
                            }
                        }

                        override fun onFailure() {

                        }
                    })
            }
        }

    }

    override fun initView() {
        mUserHelper = UserHelper()
        umShareApi = UMShareAPI.get(this)
        mDbHelper = DbHelper()
        registerHelper = RegisterHelper()
        if (SettingDBHelper.getIsNightTheme()) {
            ImmersionBar.with(this).statusBarColor(R.color.color_primary)
                .statusBarDarkFont(false).init()
        } else {
            ImmersionBar.with(this).statusBarColor(R.color.color_primary).statusBarDarkFont(true)
                .init()
        }
        // A plain registration passes no third-party ids; they are read as empty strings.
        uid = intent.getStringExtra("uid") ?: ""
        openid = intent.getStringExtra("openid") ?: ""
        unionid = intent.getStringExtra("unionid") ?: ""
        // A missing typeid extra defaults to 0 and becomes the string "0", which matches none of
        // the types checked below.
        typeid = intent.getIntExtra("typeid", 0).toString()
        // Only these account types may report an existing user; for any other type, submit always
        // goes to password setup.
        if (typeid == "7" || typeid == "1" || typeid == "2"||typeid=="3") {
            isNew = intent.getBooleanExtra("isNew",true)
        }
        if (!isNew) {
            binding!!.userLoginSubmit.setText("绑定手机号并登录")
        }
        binding!!.tvPhoneNum.text = "+86 " + intent.getStringExtra("phonenum")
        mPhoneNum = intent.getStringExtra("phonenum").toString()
        // Thirty-second countdown ticking each second; onTick shows whole seconds left, e.g. 12400
        // ms remaining is shown as "12秒".
        timer = object : CountDownTimer(30 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding?.btGetCode?.text = "${millisUntilFinished / 1000}秒"
            }

            // Re-enables the button that setBtGetCode disabled when the code was sent.
            override fun onFinish() {
                binding?.btGetCode?.apply {
                    isEnabled = true
                    text = "获取验证码"
                }
            }
        }

        binding?.userLoginSubmit?.setBackgroundResource(R.drawable.bg_login_bt_light)
        binding!!.userVerifyCode.setOnCodeFinishListener(object :
            VerificationCodeView.OnCodeFinishListener {
            // Completing the code triggers the same submit handler as a tap, so auto-submit and
            // manual submit share validation.
            override fun onComplete(view: View?, content: String?) {
                mVerifyCode = content.toString()
                binding!!.userLoginSubmit.performClick()
            }

            override fun onTextChange(view: View?, content: String?) {
                // Submit is enabled only at exactly six characters, e.g. five digits keep it
                // disabled.
                if (content.toString().length == 6) {
                    binding?.userLoginSubmit?.isEnabled = true
                } else {
                    binding?.userLoginSubmit?.isEnabled = false
                }
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes activity results on to the share SDK so its authorisation callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)

    }

    override fun onDestroy() {
        // Stops the countdown so its ticks do not write to the views after the activity is
        // destroyed; pending OkGo requests are then cancelled as well.
        timer?.cancel()
        super.onDestroy()
        OkGo.getInstance().cancelAll()
    }


    fun setBtGetCode() {
        // Input is accepted if it is either a phone number or an email address; only when both
        // checks fail does it show a toast and skip the request.
        if (!StringUtil.isPhone(this.mPhoneNum)) {
            if (!StringUtil.isEmail(this.mPhoneNum)) {
                // 既不是合法的手机号也不是邮箱
                showToast("您的输入有误，请重新输入！")
                return
            }
        }
        registerHelper?.getLoginVerifyCode(
            this.mPhoneNum.toString().trim { it <= ' ' },
            object : RegisterHelper.GetUserInfo {
                override fun onSuccess(pStatusCode: Int, msg: String) {
                    // The countdown starts and the button locks only on status 200; the server
                    // message is shown either way.
                    if (pStatusCode == 200) {
                        timer?.start()
                        binding?.btGetCode?.isEnabled = false
                        showToast(msg)
                    } else {
                        showToast(msg)
                    }
                }

                override fun onFailure() {

                }
            })
    }

}
