/*
 * Handles the verification-code step of a phone login for the number passed in the intent extra
 * "phonenum". When a number is present, a 60-second countdown starts at once and disables the
 * get-code button; tapping the button later requests a new code through RegisterHelper and
 * restarts the countdown. Six entered characters enable submit, and a completed code is stored and
 * auto-submitted to UserHelper.getUserInfo. The returned status then shows an error dialog, saves
 * the login and finishes with result 100, or opens the new-password screen. The countdown timer
 * and this screen's OkGo requests are cancelled in onDestroy.
 */
package com.solsanix.news.client.login

import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.jyn.vcview.VerificationCodeView
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.app.NewsApplication
import com.solsanix.news.client.databinding.ActivityPhoneLoginVerifyCodeBinding
import com.solsanix.news.client.http.RegisterHelper
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.login.logic.DbHelper
import com.solsanix.news.client.model.bean.UserCount
import com.solsanix.news.client.model.bean.UserInfo
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.view.dialog.myinfoeditor.DialogNormalSimple
import com.solsanix.news.client.view.dialog.myinfoeditor.DialogSimpleConfirm
import com.pelsaria.commonutils.input.InputUtils
import com.lzy.okgo.OkGo
import com.umeng.socialize.UMShareAPI

class ActivityUserLoginVerifyCode : ActivityBase<ActivityPhoneLoginVerifyCodeBinding>() {
    /**
     * Assigned in initView, while onActivityResult fetches its own UMShareAPI instance instead of
     * using this field.
     */
    private var shareApi: UMShareAPI? = null
    var mUserHelper: UserHelper? = null
    var registerHelper: RegisterHelper? = null
    var isChecked = false
    /**
     * Holds the running countdown, or null once it has finished or the screen is destroyed.
     */
    var timer: CountDownTimer? = null
    /**
     * Assigned in initView, so the successful-login branch of submitLogin depends on initView
     * having run first.
     */
    lateinit var mDbHelper: DbHelper
    /**
     * Set once from the intent extra in initView, and stays empty when the extra is missing.
     */
    var mPhoneNum: String = ""
    /**
     * Filled only by the code view's onComplete callback, and submitLogin refuses to send while it
     * is empty.
     */
    var mVerifyCode: String = ""

    private fun onGetCodeClick(view: View?) {
        setBtGetCode()
    }

    /**
     * Only the confirm button closes the screen, while the cancel callback leaves the dialog
     * dismissed and nothing else.
     */
    private fun showExitConfirm(view: View?) {
        DialogNormalSimple(this, "是否确认退出登录页面？", "取消", "确认", object : DialogNormalSimple.onBtnClickListener {
            override fun onSure() {
                finish()
            }

            override fun onExit() {

            }
        }).show()
    }

    private fun submitLogin(view: View){
        if (!TextUtils.isEmpty(mVerifyCode)) {

            InputUtils.hideCommentSoftInput(this)

            val user = UserInfo()

            // The trim predicate strips leading and trailing characters up to the space character,
            // matching String.trim in Java.
            user.setUser_phone_number(mPhoneNum.trim { it <= ' ' })
            mUserHelper?.getUserInfo(1, user, mVerifyCode.toString(), object : UserHelper.GetUserInfo {
                override fun onSuccess(pStatusCode: Int, pUser: UserInfo, msg: String): Boolean {
                    when (pStatusCode) {
                        -1010 -> {
                            DialogSimpleConfirm(
                                    this@ActivityUserLoginVerifyCode,
                                    "验证码多次输入错误，请重新获取",
                                    null,
                                    false,
                                    null, null)
                                    .show()
                        }
                        // finish() inside finishWithUser does not stop this block, so the
                        // UserCount record and the "usercount" flag are still written after it
                        // returns.
                        1 -> {
                            showToast(msg)
                            finishWithUser(pUser)
                            val userCount = UserCount()
                            userCount.setUser_Name(mPhoneNum.toString())
                            userCount.setUser_id(pUser.getUser_id().toLong())
                            userCount.setUser_token(pUser.getUser_token())
                            mDbHelper.putBox(userCount)
                            SPUtils.put(this@ActivityUserLoginVerifyCode,"usercount",false)
                        }
                        // This screen stays open underneath, and the next screen receives the
                        // number and code under the keys "phoneNum" and "phoneCode".
                        2 -> {
                            val intent = Intent(this@ActivityUserLoginVerifyCode, ActivityUserNewPsdSet::class.java)
                            intent.putExtra("phoneNum", mPhoneNum.toString())
                            intent.putExtra("phoneCode", mVerifyCode.toString())
                            intent.putExtra("from", "phoneNum")
                            startActivity(intent)
                        }
                        else -> {
                            showToast(msg)
                        }
                    }
                    // Every branch returns false.
                    return false
                }

                override fun onFailure() {
                    showToast(NewsApplication.sAppContext.resources.getString(R.string.net_err_desc))
                }
            })
        } else {
            showToast(NewsApplication.sAppContext.resources.getString(R.string.user_login_name_isempty))
        }
    }

    /**
     * The login user is saved when the "usercount" preference is false or was never set, because
     * the default passed to SPUtils.get is false. The result data is this activity's own starting
     * intent.
     */
    private fun finishWithUser(pUserInfo: UserInfo) {
        val usercount = SPUtils.get(this,"usercount",false) as Boolean
        if (!usercount){
            UserInfoDBHelper.saveLoginUser1(pUserInfo)
        }

        setResult(100, intent)
        finish()
    }

    private fun showCountdown(seconds: Int) {
        binding.btGetCode?.text = getString(R.string.login_verify_code_countdown, seconds)
    }

    /**
     * Example: a tick arriving with 59,400 ms left shows 59, because integer division truncates.
     * The label is set to 60 before start so the button never shows stale text.
     */
    private fun startCountdown() {
        binding.btGetCode?.isEnabled = false
        showCountdown(60)
        // Cancelling the previous timer keeps two countdowns from writing to the same button.
        timer?.cancel()
        timer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = (millisUntilFinished / 1000).toInt()
                showCountdown(seconds)
            }

            override fun onFinish() {
                // Clearing the field makes the cancel in onDestroy a no-op after a normal finish.
                timer = null
                binding.btGetCode?.apply {
                    isEnabled = true
                    text = getString(R.string.resend_verification_code)
                }
            }
        }
        timer?.start()
    }

    override fun initEvent() {
        binding.icBack?.setOnClickListener  { showExitConfirm(it) }
        binding.btGetCode.setOnClickListener { onGetCodeClick(it) }
        binding.userLoginSubmit.setOnClickListener { submitLogin(it) }
    }

    override fun initBinding(): ActivityPhoneLoginVerifyCodeBinding {
        return ActivityPhoneLoginVerifyCodeBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun initView() {
        mUserHelper = UserHelper()
        shareApi = UMShareAPI.get(this)
        mDbHelper = DbHelper()
        registerHelper = RegisterHelper()
        // Light status-bar icons are used in the night theme, and dark icons otherwise.
        if (SettingDBHelper.getIsNightTheme()) {
            ImmersionBar.with(this).statusBarColor(R.color.color_primary).statusBarDarkFont(false).init()
        } else {
            ImmersionBar.with(this).statusBarColor(R.color.color_primary).statusBarDarkFont(true).init()
        }
        // A missing extra becomes an empty string, which skips the initial countdown and leaves
        // the get-code button enabled.
        val phoneNum = intent.getStringExtra("phonenum") ?: ""
        // The "+86" prefix is display text only, while mPhoneNum keeps the bare number that is
        // sent to the server.
        binding.tvPhoneNum.text = "+86 $phoneNum"
        this.mPhoneNum = phoneNum
        if (phoneNum.isNotEmpty()) {
            startCountdown()
        }
        binding.userLoginSubmit?.setBackgroundResource(R.drawable.bg_login_bt_light)
        binding.userVerifyCode.setOnCodeFinishListener(object : VerificationCodeView.OnCodeFinishListener {
            override fun onComplete(view: View?, content: String?) {
                mVerifyCode = content.toString()
                // This triggers the listener set in initEvent, which runs submitLogin with the
                // code just stored.
                binding.userLoginSubmit.performClick()
            }

            override fun onTextChange(view: View?, content: String?) {
                // A null content becomes the string "null" of length 4, so it disables submit like
                // any length other than six.
                if (content.toString().length == 6){
                    binding.userLoginSubmit?.apply {
                        isEnabled = true
                    }
                }else{
                    binding.userLoginSubmit?.apply {
                        isEnabled = false
                    }
                }
            }
        })
    }


    /**
     * Forwarding the result lets UMShareAPI deliver its callbacks for activities it started.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        timer?.cancel()
        timer = null
        super.onDestroy()
        // cancelTag cancels only the pending requests tagged with this screen.
        OkGo.getInstance().cancelTag(this)
    }

    fun setBtGetCode() {
        // Input that is neither a phone number nor an email address per StringUtil gets a toast,
        // and no request is sent.
        if (!StringUtil.isPhone(mPhoneNum) && !StringUtil.isEmail(mPhoneNum)) {
            showToast("您的输入有误，请重新输入！")
        } else {
            registerHelper?.getLoginVerifyCode(mPhoneNum.toString().trim { it <= ' ' },
                object : RegisterHelper.GetUserInfo {
                    override fun onSuccess(pStatusCode: Int, msg: String) {
                        // Only status 200 restarts the countdown, and every other status just
                        // shows the server message.
                        if (pStatusCode == 200) {
                            startCountdown()
                            showToast(msg)
                        } else {
                            showToast(msg)
                        }
                    }

                    // A failed request shows the network error: the button stays enabled and no
                    // countdown starts.
                    override fun onFailure() {
                        showToast(NewsApplication.sAppContext.resources.getString(R.string.net_err_desc))
                    }
                })
        }
    }
}
