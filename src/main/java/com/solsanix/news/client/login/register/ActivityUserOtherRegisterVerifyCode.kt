/*
 * Lets the user enter the verification code for a number passed from the previous step, then
 * either hands off to password setup or binds the number directly. initView reads uid, openid,
 * unionid, typeid, isNew and phonenum from the intent, styles the status bar, builds a 30-second
 * resend timer and listens on the code view. Finishing the code stores it in mVerifyCode and
 * triggers the submit button, and onSubmitClick then branches on isNew. The resend button calls
 * setBtGetCode, which starts the timer only after the server answers 200. onDestroy cancels both
 * the timer and pending OkGo requests.
 */
package com.solsanix.news.client.login.register

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.jyn.vcview.VerificationCodeView
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.http.RegisterHelper
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.login.ActivityUserNewPsdSet
import com.solsanix.news.client.login.logic.DbHelper
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.util.StringUtil
import com.lzy.okgo.OkGo
import com.umeng.socialize.UMShareAPI
import kotlinx.android.synthetic.main.activity_phone_login_verify_code.*

class ActivityUserOtherRegisterVerifyCode : BaseActivity() {
    override fun initData() {

    }

    var mUserHelper: UserHelper? = null
    private var shareApi: UMShareAPI? = null
    // Resend countdown, created in initView, started by setBtGetCode and cancelled in onDestroy.
    var timer: CountDownTimer? = null
    var registerHelper: RegisterHelper? = null

    var isChecked = false

    override fun getLayoutId(): Int {
        return R.layout.activity_phone_login_verify_code
    }

    lateinit var mDbHelper: DbHelper

    var mPhoneNum = ""

    // Set only when the code view reports completion; it stays empty until then, and onSubmitClick
    // rejects an empty value.
    var mVerifyCode = ""

    var uid = ""

    var unionid = ""

    var openid = ""

    // Kept as text: the int extra is converted with toString, compared as a string in initView,
    // and turned back with toInt for VerifyNewUser2.
    var typeid = ""

    // Starts true and is overwritten from the intent only for typeid 7, 1, 2 or 3; any other type,
    // e.g. 4, always takes the password-setup branch.
    var isNew = true


    override fun initEvent() {
        ic_back?.setOnClickListener {
            onBackClick(this, it)
        }

        bt_get_code.setOnClickListener {
            onGetCodeClick(this, it)
        }

        user_login_submit.setOnClickListener {
            onSubmitClick(this, it)
        }
    }

    override fun initView() {
        mUserHelper = UserHelper()
        shareApi = UMShareAPI.get(this)
        mDbHelper = DbHelper()
        registerHelper = RegisterHelper()

        // Night theme uses light status-bar icons and day theme dark ones; the bar colour is the
        // same in both.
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

        // A missing string extra becomes the text "null" through toString, not an empty string.
        uid = intent.getStringExtra("uid").toString()
        openid = intent.getStringExtra("openid").toString()
        unionid = intent.getStringExtra("unionid").toString()
        // A missing typeid falls back to 0, which becomes "0" and leaves isNew at true.
        typeid = intent.getIntExtra("typeid", 0).toString()
        if (typeid == "7" || typeid == "1" || typeid == "2" || typeid == "3") {
            isNew = intent.getBooleanExtra("isNew", true)

        }
        // When isNew is false, the submit button shows a bind-and-login label instead of its
        // layout text.
        if (!isNew) {
            user_login_submit.text = "绑定手机号并登录"
        }
        tv_phone_num.text = "+86 " + intent.getStringExtra("phonenum")
        mPhoneNum = intent.getStringExtra("phonenum").toString()

        // Counts down 30000 ms in 1000 ms ticks; onTick shows whole seconds left by integer
        // division, e.g. 29400 ms displays 29秒.
        timer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                bt_get_code.text = (millisUntilFinished / 1000).toString() + "秒"
            }

            // Re-enables the resend button that setBtGetCode disabled and restores its label.
            override fun onFinish() {
                bt_get_code?.isEnabled = true
                bt_get_code?.text = "获取验证码"
            }
        }

        user_login_submit?.setBackgroundResource(R.drawable.bg_login_bt_light)

        user_verify_code.setOnCodeFinishListener(object : VerificationCodeView.OnCodeFinishListener {
            override fun onTextChange(view: View?, content: String?) {
                // Submit is enabled only while exactly six characters are entered.
                if (content.toString().length == 6) {
                    user_login_submit?.isEnabled = true
                } else {
                    user_login_submit?.isEnabled = false
                }
            }

            // Stores the finished code and submits at once, so the user need not tap the button.
            override fun onComplete(view: View?, content: String?) {
                mVerifyCode = content.toString()
                user_login_submit.performClick()
            }
        })

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every activity result on to UMShareAPI as well as to the base class.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }


    private fun onGetCodeClick(activity: ActivityUserOtherRegisterVerifyCode, view: View) {
        activity.setBtGetCode()
    }

    private fun onBackClick(activity: ActivityUserOtherRegisterVerifyCode, view: View) {
        activity.finish()
    }

    private fun onSubmitClick(activity: ActivityUserOtherRegisterVerifyCode, view: View) {
        if (activity.mVerifyCode.toString() == "") {
            activity.showToast("验证码不能为空")
            return
        }
        // New users go to password setup with the phone, the code and the identity extras, tagged
        // with from "other"; this screen then finishes.
        if (isNew) {
            val intent = Intent(activity, ActivityUserNewPsdSet::class.java)
            intent.putExtra("phoneNum", activity.mPhoneNum.toString())
            intent.putExtra("phoneCode", activity.mVerifyCode.toString())
            intent.putExtra("from", "other")
            intent.putExtra("uid", activity.uid)
            intent.putExtra("openid", activity.openid)
            intent.putExtra("unionid", activity.unionid)
            intent.putExtra("typeid", activity.typeid.toString())
            activity.startActivity(intent)
            activity.finish()
        } else {
            // Existing users are bound right away; typeid.toInt() reverses the toString from
            // initView, e.g. "2" back to 2.
            RegisterHelper().VerifyNewUser2(activity.mVerifyCode, activity.mPhoneNum, activity.uid, activity.openid, activity.unionid, activity.typeid.toInt(), object : RegisterHelper.FitUser {
                override fun onFailure() {
                }

                override fun onSuccess(pStatusCode: Int, msg: String?) {

                    // Only 200 counts as success: it shows a toast, opens ActivityUserLogin and
                    // closes this screen. Other statuses only show the server message.
                    if (pStatusCode == 200) {
                        activity.showToast("注册和绑定成功了，快去登陆吧")
                        activity.startActivity(Intent(activity, ActivityUserLogin::class.java))
                        activity.finish()
                    } else {
                        activity.showToast(msg)
                    }
                }

            })
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops onTick from writing to views after the activity is destroyed.
        timer?.cancel()
        OkGo.getInstance().cancelAll()
    }

    /**
     * 获取登录验证码
     */
    fun setBtGetCode() {
        // An email is accepted as well as a phone number; anything else only shows a toast and
        // sends no request.
        if (StringUtil.isPhone(mPhoneNum) || StringUtil.isEmail(mPhoneNum)) {
            registerHelper?.getLoginVerifyCode(mPhoneNum.toString().trim(), object : RegisterHelper.GetUserInfo {
                override fun onFailure() {
                }

                override fun onSuccess(pStatusCode: Int, msg: String) {
                    // The button is disabled and the countdown started only after a 200 reply;
                    // failures and other statuses leave it enabled.
                    if (pStatusCode == 200) {
                        timer?.start()
                        bt_get_code?.isEnabled = false
                        showToast(msg)
                    } else {
                        showToast(msg)
                    }
                }


            })
        } else {
            showToast("您的输入有误，请重新输入！")
        }
    }

}
