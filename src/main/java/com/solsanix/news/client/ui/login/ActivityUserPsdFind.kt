/*
 * Runs a two-step password recovery screen. The user enters a phone number or email and requests a
 * code, then submits the code to be checked before moving on to the reset screen. A code request
 * goes through RegisterHelper.getVerifyCode; on status 200 it starts a 30 second countdown that
 * keeps the get-code button disabled. Each edit to the code field switches the next button on or
 * off, and it is on only at exactly six characters. Pressing next sends account and code to
 * RegisterHelper.registerVerifyCode and, on status 200, opens ActivityUserResetPsd with both
 * values; initView creates the timer, helper and static instance and onDestroy releases them.
 */
package com.solsanix.news.client.ui.login

import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.solsanix.news.client.R
import com.solsanix.news.client.logic.RegisterHelper
import com.solsanix.news.client.ui.BaseActivity1
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.view.ClearEditText
import com.lzy.okgo.OkGo
import java.util.Objects

/**
 * 检查验证码，下一步，重置密码
 */
class ActivityUserPsdFind : BaseActivity1() {
    /**
     * Countdown that drives the get-code button label; it is created in initView and started only
     * after a code request returns 200.
     */
    var timer: CountDownTimer? = null
    /**
     * Sends both the code request and the code check; each click handler quietly skips its request
     * while this is null.
     */
    var registerHelper: RegisterHelper? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_user_psd_find
    }

    override fun initData() {}
    override fun initEvent() {
        findViewById<View>(R.id.ic_back).setOnClickListener { view: View? -> onBackClicked(view!!) }
        findViewById<View>(R.id.bt_get_code).setOnClickListener { view: View? -> onGetCodeClicked(view!!) }
        val btFindPsdNext = findViewById<View>(R.id.btFindPsdNext) as Button?
        if (btFindPsdNext != null) {
            btFindPsdNext.setOnClickListener { view: View? -> onNextClicked(view!!) }
        }
        val etUserInput = findViewById<View>(R.id.et_verify_code) as EditText?
        if (etUserInput != null) {
            etUserInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
                // Re-reads the whole field on every edit instead of using the changed range, so
                // pasting or deleting several characters at once still leaves the button in the
                // right state.
                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    val etUserINput = findViewById<View>(R.id.et_verify_code) as EditText?
                    val canUsernameAndPasswordNext = etUserINput != null && etUserINput.text != null && etUserINput.text.length == 6
                    if (canUsernameAndPasswordNext) {
                        val btSubmit = findViewById<View>(R.id.btFindPsdNext) as Button?
                        btSubmit?.isEnabled = true
                        btSubmit?.setBackgroundColor(resources.getColor(R.color.color_primary_day_blue))
                    } else {
                        val btSubmit = findViewById<View>(R.id.btFindPsdNext) as Button?
                        btSubmit?.isEnabled = false
                        btSubmit?.setBackgroundColor(resources.getColor(R.color.user_login_submit_bg))
                    }
                }

                override fun afterTextChanged(editable: Editable) {}
            })
        }
    }

    override fun initView() {
        super.initView()
        // Publishes this screen through the static instance; onDestroy clears it only while it
        // still points at this object, so a newer screen's reference survives.
        instance = this
        val toolBarTitle = findViewById<View>(R.id.toolbar_title) as TextView
        toolBarTitle.text = "找回密码"
        registerHelper = RegisterHelper()
        (findViewById<View>(R.id.btFindPsdNext) as Button).isEnabled = false
        // Counts down 30000 ms in 1000 ms ticks; onTick divides the remaining milliseconds by
        // 1000, so 12400 ms left shows 12 followed by the seconds suffix.
        timer = object : CountDownTimer(30000, 1000) {
            override fun onTick(l: Long) {
                val btnGetCode = findViewById<View>(R.id.bt_get_code) as Button
                btnGetCode.text = (l / 1000).toString() + "秒"
            }

            // Re-enables the button that the successful code request disabled and restores its
            // default label.
            override fun onFinish() {
                val btnGetCode = findViewById<View>(R.id.bt_get_code) as Button?
                btnGetCode?.isEnabled = true
                btnGetCode?.setText("获取验证码")
            }
        }
    }

    override fun onDestroy() {
        // Cancelling stops ticks from writing to views of a finished screen; cancelAll at the end
        // drops pending OkGo requests.
        timer?.cancel()
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
        OkGo.getInstance().cancelAll()
    }

    private fun onGetCodeClicked(view: View) {
        setBtGetCode()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onNextClicked(view: View) {
        verifyAndFindPassword()
    }

    //找回密码
    private fun verifyAndFindPassword() {
        // Nothing is sent, and no message is shown, when either the account or the code field is
        // empty.
        if (!TextUtils.isEmpty((findViewById<View>(R.id.etPhoneNumber) as ClearEditText).text)
            && !TextUtils.isEmpty((findViewById<View>(R.id.et_verify_code) as EditText).text)
        ) {
            if (registerHelper != null) {
                // Account and code are trimmed of leading and trailing characters up to and
                // including the space code before sending.
                registerHelper!!.registerVerifyCode(
                    "findpassword",
                    (findViewById<View>(R.id.etPhoneNumber) as ClearEditText).text.toString().trim { it <= ' ' },
                    (findViewById<View>(R.id.et_verify_code) as EditText).text.toString().trim { it <= ' ' },
                    object : RegisterHelper.GetUserInfo {
                        override fun onSuccess(pStatusCode: Int, msg: String) {
                            // Only status 200 moves on; any other status shows the server message
                            // and keeps the user here, and onFailure does nothing.
                            if (pStatusCode == 200) {
                                val intent = Intent(this@ActivityUserPsdFind, ActivityUserResetPsd::class.java)
                                // The extras carry the field text as typed, without the trim
                                // applied to the request.
                                intent.putExtra("phonenumber", (findViewById<View>(R.id.etPhoneNumber) as ClearEditText).text.toString())
                                intent.putExtra("code", (findViewById<View>(R.id.et_verify_code) as EditText).text.toString())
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

    //获取验证码
    fun setBtGetCode() {
        val inputAccount = findViewById<View>(R.id.etPhoneNumber) as ClearEditText
        // requireNonNull throws if the field has no text object.
        val phoneNumber = Objects.requireNonNull(inputAccount.text).toString()
        // Either a phone number or an email passes; the check uses the untrimmed text, while the
        // request below trims it.
        if (!StringUtil.isPhone(phoneNumber) && !StringUtil.isEmail(phoneNumber)) {
            showToast("您的输入有误，请重新输入！")
        } else if (registerHelper != null) {
            registerHelper!!.getVerifyCode(
                "getpassword",
                (findViewById<View>(R.id.etPhoneNumber) as ClearEditText).text.toString().trim { it <= ' ' },
                object : RegisterHelper.GetUserInfo {
                    override fun onSuccess(pStatusCode: Int, msg: String) {
                        if (pStatusCode == 200) {
                            // The countdown starts and the button is disabled only on 200, so a
                            // rejected request leaves the button free for another try.
                            if (timer != null) {
                                timer!!.start()
                            }
                            val btnGetCode = findViewById<View>(R.id.bt_get_code) as Button?
                            btnGetCode?.isEnabled = false
                            showToast(msg)
                        } else {
                            showToast(msg)
                        }
                    }

                    override fun onFailure() {}
                }
            )
        }
    }

    /**
     * Static handle on the live screen, exposed to Java as a plain field through JvmField.
     */
    companion object {
        @JvmField
        var instance: ActivityUserPsdFind? = null
    }
}
