/*
 * Runs the sign-up screen. The user enters a phone number, requests a verification code, types it
 * and, once the agreement checkbox is ticked, submits both to be checked. A code request goes
 * through RegisterHelper.getVerifyCode and, on status 200, starts a 30 second countdown that
 * disables the get-code button until it finishes. A watcher on the code field enables the register
 * button only at exactly six characters. Registration calls RegisterHelper.registerVerifyCode and,
 * on status 200, opens ActivityUserInfoSet with the phone, the code and a source marker; onDestroy
 * cancels the timer and clears the static instance.
 */
package com.solsanix.news.client.ui.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.gyf.immersionbar.ImmersionBar
import com.solsanix.news.client.R
import com.solsanix.news.client.app.NewsApplication
import com.solsanix.news.client.db.SettingDBHelper
import com.solsanix.news.client.logic.RegisterHelper
import com.solsanix.news.client.ui.BaseActivity1
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.view.ClearEditText
import com.lzy.okgo.OkGo
import java.util.Objects

/**
 * Suppresses the lint warning for building view text by string concatenation, as the countdown
 * label does.
 */
@SuppressLint("SetTextI18n")
class ActivityUserRegister : BaseActivity1() {
    /**
     * Countdown for the get-code button; it is started only from a successful code request.
     */
    var timer: CountDownTimer? = null
    /**
     * Created in initData; both the code request and registration are skipped while it is null.
     */
    var registerHelper: RegisterHelper? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_user_register
    }

    override fun initData() {
        // Register starts disabled; only the code field watcher turns it on.
        if (findViewById<View>(R.id.bt_register) != null) {
            findViewById<View>(R.id.bt_register)!!.isEnabled = false
        }
        registerHelper = RegisterHelper()
        instance = this
        if (findViewById<View>(R.id.toolbar_title) != null) {
            (findViewById<View>(R.id.toolbar_title) as TextView).text = "用户注册"
        }
        // The agreement sentence is HTML with two anchors, which Html.fromHtml turns into styled
        // text.
        if (findViewById<View>(R.id.user_introduce) != null) {
            (findViewById<View>(R.id.user_introduce) as TextView).text =
                Html.fromHtml("<p >注册即代表您已同意《<a style=\"color:#09F;\" href=\"http://accounts.example/about/userlicence.html\" target=\"_blank\">用户协议</a>》及《<a style=\"color:#09F;\" href=\"http://accounts.example/about/private.html\" target=\"_blank\">隐私政策</a>》</p>")
        }
        // Passes the intro view to StringUtil.setALink after its text is set; the cast is
        // nullable, so a missing view reaches the helper as null.
        StringUtil.setALink(this, findViewById<View>(R.id.user_introduce) as TextView?)
    }

    override fun initEvent() {
        findViewById<View>(R.id.ic_back).setOnClickListener { view -> onBackClicked(view) }
        findViewById<View>(R.id.bt_get_code).setOnClickListener { view -> onGetCodeClicked(view) }
        findViewById<View>(R.id.bt_register).setOnClickListener { view -> onRegisterClicked(view) }
    }

    override fun initView() {
        super.initView()
        // In night theme the status bar gets light icons and in day theme dark ones, both through
        // ImmersionBar.
        if (SettingDBHelper.getIsNightTheme()) { //夜间模式
            ImmersionBar.with(this).statusBarDarkFont(false).init()
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        }
        setStatusColor(R.color.color_primary_app)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        toolbar.setBackgroundColor(resources.getColor(R.color.color_primary_app))
        // Counts down 30000 ms in 1000 ms ticks; the label shows remaining milliseconds divided by
        // 1000, so 7800 ms left reads 7 with the seconds suffix.
        timer = object : CountDownTimer(30000, 1000) {
            override fun onTick(l: Long) {
                val btnGetCode = findViewById<View>(R.id.bt_get_code) as Button?
                if (btnGetCode != null) {
                    btnGetCode.text = (l / 1000).toString() + "秒"
                }
            }

            // Gives back the button that a successful code request disabled, with its default
            // label.
            override fun onFinish() {
                val btnGetCode = findViewById<View>(R.id.bt_get_code) as Button?
                if (btnGetCode != null) {
                    btnGetCode.isEnabled = true
                    btnGetCode.text = "获取验证码"
                }
            }
        }
        val etUserInput = findViewById<View>(R.id.et_verify_code) as EditText?
        if (etUserInput != null) {
            etUserInput.addTextChangedListener(object : TextWatcher {
                // Re-reads the whole field on each edit, so a paste of six characters enables
                // register in one step and a seventh character disables it again.
                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    val editPassword = findViewById<View>(R.id.et_verify_code) as EditText
                    //验证码长度为6的时候才可以开放注册按钮
                    val canUsernameAndPasswordNext = editPassword.text.length == 6
                    if (canUsernameAndPasswordNext) {
                        val btRegister = findViewById<View>(R.id.bt_register) as Button?
                        if (btRegister != null) {
                            btRegister.isEnabled = true
                            // The colour is switched together with the enabled flag so the look
                            // matches whether the button can be pressed.
                            btRegister.setBackgroundColor(btRegister.resources.getColor(R.color.color_primary_day_blue))
                        }
                    } else {
                        val btRegister = findViewById<View>(R.id.bt_register) as Button?
                        if (btRegister != null) {
                            btRegister.isEnabled = false
                            btRegister.setBackgroundColor(btRegister.resources.getColor(R.color.user_login_submit_bg))
                        }
                    }
                }

                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(editable: Editable) {}
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ticks from touching views after the screen is gone; cancelAll then drops pending
        // OkGo requests.
        timer?.cancel()
        // Clears the static handle only if it still refers to this screen, leaving a newer
        // instance in place.
        if (instance === this) {
            instance = null
        }
        OkGo.getInstance().cancelAll()
    }

    /**
     * Only a phone number passes here, unlike the recovery screen, which also accepts an email.
     */
    private fun onGetCodeClicked(view: View) {
        val inputAccount = findViewById<View>(R.id.etPhoneNumber) as ClearEditText?
        if (StringUtil.isPhone(Objects.requireNonNull(inputAccount?.text).toString())) {
            if (registerHelper != null) {
                registerHelper!!.getVerifyCode(
                    "reg",
                    (findViewById<View>(R.id.etPhoneNumber) as ClearEditText?)?.text.toString(),
                    object : RegisterHelper.GetUserInfo {
                        override fun onSuccess(pStatusCode: Int, msg: String) {
                            // Countdown and button disabling happen only on 200; any other status
                            // just shows the server message, so the user can ask again.
                            if (pStatusCode == 200) {
                                if (timer != null) {
                                    timer!!.start()
                                }
                                val btnGetCode = findViewById<View>(R.id.bt_get_code) as Button?
                                if (btnGetCode != null) {
                                    btnGetCode.isEnabled = false
                                }

                                showToast(msg)
                            } else {
                                showToast(msg)
                            }
                        }

                        override fun onFailure() {}
                    }
                )
            }
        } else {
            // Invalid input sends nothing and only shows this message.
            showToast("您的手机号输入有误，请重新输入")
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onRegisterClicked(view: View) {
        // The agreement checkbox is checked first, so an unticked box blocks registration even
        // with valid fields.
        if (!(findViewById<View>(R.id.cb_permitted_login) as CheckBox).isChecked) {
            showToast(NewsApplication.sAppContext.resources.getString(R.string.user_register_checkbox))
            return
        }
        // Empty phone or code ends here without any message.
        if (!TextUtils.isEmpty((findViewById<View>(R.id.etPhoneNumber) as ClearEditText?)?.text)
            && !TextUtils.isEmpty((findViewById<View>(R.id.et_verify_code) as EditText?)?.text)
        ) {
            if (registerHelper != null) {
                registerHelper!!.registerVerifyCode(
                    "reg",
                    (findViewById<View>(R.id.etPhoneNumber) as ClearEditText?)?.text.toString().trim { it <= ' ' },
                    (findViewById<View>(R.id.et_verify_code) as EditText?)?.text.toString().trim { it <= ' ' },
                    object : RegisterHelper.GetUserInfo {
                        // Only status 200 moves on; other statuses show the message, and onFailure
                        // does nothing.
                        override fun onSuccess(pStatusCode: Int, msg: String) {
                            if (pStatusCode == 200) {
                                // The extras pass phone and code as typed, without the trim used
                                // for the request.
                                val intent = Intent(this@ActivityUserRegister, ActivityUserInfoSet::class.java)
                                intent.putExtra(
                                    "phonenumber",
                                    (findViewById<View>(R.id.etPhoneNumber) as ClearEditText?)?.text.toString()
                                )
                                intent.putExtra(
                                    "yzm",
                                    (findViewById<View>(R.id.et_verify_code) as EditText?)?.text.toString()
                                )
                                // Marks where the next screen was opened from.
                                intent.putExtra("from", "user")
                                startActivity(intent)
                            } else {
                                showToast(msg)
                            }
                        }

                        override fun onFailure() {}
                    }
                )
            }
        }
    }

    /**
     * Static handle on the live screen, exposed to Java as a plain field through JvmField and
     * cleared in onDestroy.
     */
    companion object {
        @JvmField
        var instance: ActivityUserRegister? = null
    }
}
