/*
 * Runs the phone-binding step of third-party registration. initView reads the account identifiers
 * and phone number from the launching intent, then starts a 30-second resend countdown.
 * sendBindCodeV4 requests a fresh code, and the six-digit code is submitted through bindPhoneV4.
 * Result code 1 opens the login screen and closes this one, code 5 passes every identifier to the
 * conflict screen, and other codes only show a toast. The fields mobile, verifyCode and
 * registerHelper are shared by these calls, and onDestroy stops the countdown and pending OkGo
 * requests.
 */
package com.solsanix.news.client.login.register

import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.jyn.vcview.VerificationCodeView
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityUserBindRegisterVerifyCodeBinding
import com.solsanix.news.client.http.RegisterHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.view.dialog.myinfoeditor.DialogNormalSimple
import com.lzy.okgo.OkGo

class ActivityUserBindRegisterVerifyCode : ActivityBase<ActivityUserBindRegisterVerifyCodeBinding>() {

    private var weiboId: String? = null
    private var userName: String? = null
    private var accessToken: String? = null
    private var platformInfo: String? = null

    private var bindTicket: String? = null
    /**
     * Read from the "userid" extra with a default of 0. When it is above 0, bindPhone sends it in
     * place of uid.
     */
    private var userId: Int = 0
    private var mobile: String = ""
    private var verifyCode: String = ""
    private var uid = ""
    private var unionId = ""
    /**
     * Holds the integer "typeid" extra as text, so a missing extra becomes "0" rather than empty.
     */
    private var typeId = ""
    private var openId = ""
    /**
     * Built in initView with a 30-second span and one-second ticks. It is restarted after every
     * successful code request.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * 发送验证码与绑定手机号的接口
     */
    private var registerHelper: RegisterHelper? = null

    /**
     * 跳转到账号冲突页面
     * @param result 接口返回的 bindTicket、currentUserId 和 mobileUserIds
     */
    private fun handleBindConflict(result: RegisterHelper.BindPhoneResult) {
        Log.d("ActivityBindVerifyCode", "handleBindConflict => currentUser=${result.currentUserId}, mobileUserIds=${result.mobileUserIds}, bindTicket=${result.bindTicket}, mobile=$mobile")
        // A null mobileUserIds list becomes an empty array below, and each null id becomes 0; for
        // example, [12, null] is sent as [12, 0].
        val intent = Intent(this, ActivityAccountConflict::class.java)

        // 绑定接口的当前账号的用户ID
        intent.putExtra("current_userid", result.currentUserId)
        // 手机号已绑定的账号user_id，支持多个账号
        intent.putExtra("mobile_userids", (result.mobileUserIds ?: emptyList<Int>()).map { it ?: 0 }.toIntArray())
        intent.putExtra("bind_ticket", result.bindTicket)
        intent.putExtra("mobile", mobile)

        // 透传第三方登录信息
        intent.putExtra("weibo_id", weiboId)
        intent.putExtra("uid", uid)
        intent.putExtra("openid", openId)
        intent.putExtra("unionid", unionId)
        intent.putExtra("typeid", typeId)
        intent.putExtra("name", userName)
        intent.putExtra("access_token", accessToken)
        intent.putExtra("platform_info", platformInfo)

        startActivity(intent)
    }

    /**
     * 调用 V4 绑定接口，并根据返回码处理成功/冲突/失败
     */
    private fun bindPhone() {

        // For example, userId 42 sends "42", while userId 0 with uid "abc" sends "abc".
        val userIdStr = if (userId > 0) userId.toString() else uid
        registerHelper?.bindPhoneV4(userIdStr, mobile, verifyCode,  object : RegisterHelper.BindPhoneCallback {
                override fun onResult(result: RegisterHelper.BindPhoneResult) {
                    // Stored for every result, whatever its code, before the branch below.
                    bindTicket = result.bindTicket
                    if (result.code == 1) {
                        showToast(result.msg ?: "绑定成功，请重新登录")
                        startActivity(Intent(this@ActivityUserBindRegisterVerifyCode, ActivityUserLogin::class.java))
                        finish()
                    } else if (result.code == 5) {
                        // 冲突场景：跳转到账号冲突页面
                        handleBindConflict(result)
                    } else {
                        // Any code other than 1 or 5 leaves the user on this screen to try again.
                        showToast(result.msg ?: "绑定失败，请稍后再试")
                    }
                }

                override fun onFailure(msg: String) {
                    // Shows the message the helper passes in for a request-level failure.
                    showToast(msg)
                }
            }
        )
    }

    /**
     * Cancel leaves the dialog to close itself and keeps this screen open; confirm finishes the
     * activity.
     */
    private fun showExitDialog(activity: ActivityUserBindRegisterVerifyCode, view: View) {
        val diaLogNormal = DialogNormalSimple(
            activity, "是否确认退出注册页面？",
            "取消", "确认", object : DialogNormalSimple.onBtnClickListener {
                override fun onExit() {

                }

                override fun onSure() {
                    activity.finish()
                }
            })
        diaLogNormal.show()
    }


    private fun onGetCodeClicked(activity: ActivityUserBindRegisterVerifyCode, view: View) {
        activity.setBtGetCode()
    }

    private fun onSubmitClicked(activity: ActivityUserBindRegisterVerifyCode, view: View) {
        val mVerifyCode = activity.verifyCode
        // verifyCode starts as "" and is only set by onComplete, so a submit before any code is
        // entered stops here.
        if (TextUtils.isEmpty(mVerifyCode)) {
            activity.showToast("验证码不能为空")
        } else {
            activity.bindPhone()
        }
    }

    private fun setBtGetCode() {
        // The number is validated as stored, but trimmed only when sent.
        if (StringUtil.isPhone(mobile)) {
            registerHelper?.sendBindCodeV4(mobile.trim(), object : RegisterHelper.GetUserInfo {
                    override fun onSuccess(pStatusCode: Int, msg: String) {
                        // Only status 1 restarts the countdown and locks the button. Calling
                        // cancel before start resets a countdown that is still running, and the
                        // server message is shown for every status.
                        if (pStatusCode == 1) {
                            countDownTimer?.cancel()
                            countDownTimer?.start()
                            binding.btGetCode?.setEnabled(false)
                            binding.btGetCode?.setText("30秒后可重发")
                        }
                        showToast(msg)
                    }

                    override fun onFailure() {
                        showToast("验证码发送失败，请稍后再试")
                    }
                })
        } else {
            showToast("您的手机号输入有误，请重新输入！")
        }
    }

    override fun initBinding(): ActivityUserBindRegisterVerifyCodeBinding {
        return ActivityUserBindRegisterVerifyCodeBinding.inflate(layoutInflater)
    }

    override fun initEvent() {
        binding.icBack?.setOnClickListener { view ->
            showExitDialog(this, view)
        }

        binding.btGetCode.setOnClickListener { view ->
            onGetCodeClicked(this, view)
        }
        // Relabels the shared login submit button for the binding action.
        binding.userLoginSubmit.text = "绑定手机号"
        binding.userLoginSubmit.setOnClickListener { view ->
            onSubmitClicked(this, view)
        }
    }

    override fun initData() {

    }

    override fun initView() {
        registerHelper = RegisterHelper()
        // Both themes use the same status bar colour; only the font flips, dark for day and light
        // for night.
        if (SettingDBHelper.getIsNightTheme()) {
            ImmersionBar.with(this)
                .statusBarColor(R.color.color_primary)
                .statusBarDarkFont(false)
                .init()
        } else {
            ImmersionBar.with(this)
                .statusBarColor(R.color.color_primary)
                .statusBarDarkFont(true)
                .init()
        }
        uid = intent.getStringExtra("uid") ?: ""
        openId = intent.getStringExtra("openid") ?: ""
        unionId = intent.getStringExtra("unionid") ?: ""
        typeId = intent.getIntExtra("typeid", 0).toString()
        userId = intent.getIntExtra("userid", 0)
        weiboId = intent.getStringExtra("weibo_id")
        userName = intent.getStringExtra("name")
        accessToken = intent.getStringExtra("access_token")

        platformInfo = intent.getStringExtra("platform_info")

        val phoneNum = intent.getStringExtra("phonenum") ?: ""

        // The +86 prefix is for display only; mobile keeps the bare number used in requests.
        binding.tvPhoneNum.setText("+86 $phoneNum")
        mobile = phoneNum

        //显示验证码倒计时
        countDownTimer = object : CountDownTimer(30000, 1000) {
            override fun onFinish() {
                binding.btGetCode?.setEnabled(true)
                binding.btGetCode?.setText("重新发送验证码")
            }

            override fun onTick(millisUntilFinished: Long) {
                binding.btGetCode?.setText((millisUntilFinished / 1000).toString() + "秒后可重发")
            }
        }

        // Submit starts disabled and is re-enabled by onTextChange only when exactly six
        // characters are present.
        binding.userLoginSubmit.setBackgroundResource(R.drawable.bg_login_bt_light)
        binding.userLoginSubmit.isEnabled = false
        binding.userVerifyCode.setOnCodeFinishListener(object :
            VerificationCodeView.OnCodeFinishListener {
            override fun onComplete(view: View?, content: String?) {
                verifyCode = content ?: ""
                // Stores the finished code, then triggers the submit click handler, which checks
                // it is not empty and calls bindPhone.
                binding.userLoginSubmit.performClick()
            }

            override fun onTextChange(view: View?, content: String?) {
                if (content != null && content.length == 6) {
                    binding.userLoginSubmit.isEnabled = true
                } else {
                    binding.userLoginSubmit.isEnabled = false
                }
            }

        })

        // The resend button is locked and the countdown starts as soon as the view is set up, so
        // the first resend is possible only after 30 seconds.
        binding.btGetCode?.setEnabled(false)
        binding.btGetCode?.setText("30秒后可重发")
        countDownTimer?.start()


    }

    override fun onDestroy() {
        // Cancelling the timer stops onTick and onFinish from touching the binding after destroy.
        // cancelAll stops every pending OkGo request, not only this screen's.
        super.onDestroy()
        countDownTimer?.cancel()
        OkGo.getInstance().cancelAll()
    }

    companion object
}
