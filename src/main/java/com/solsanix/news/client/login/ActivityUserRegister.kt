/*
 * Runs the phone registration screen: the user enters a phone number, asks for a verification
 * code, then submits number and code to move on to ActivityUserInfoSet. A RegisterHelper sends
 * both requests with the "reg" type, and each answers through a GetUserInfo callback in which only
 * status 200 counts as success. After a successful code request, a 30-second CountDownTimer built
 * in initView disables the code button and relabels it every second. The register button stays
 * disabled until the code field holds exactly six characters. A static instance lets other code
 * reach the live screen, and onDestroy clears it.
 */
package com.solsanix.news.client.login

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
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.gyf.immersionbar.ImmersionBar
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.app.NewsApplication
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.http.RegisterHelper
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.view.ClearEditText
import com.lzy.okgo.OkGo
import java.util.Objects

class ActivityUserRegister : BaseActivity() {
    /**
     * Created in initView and started only after a code request returns 200; onDestroy cancels it.
     */
    var timer: CountDownTimer? = null
    /**
     * Created in initData; every call on it uses a safe call, so a click before initData runs does
     * nothing.
     */
    var registerHelper: RegisterHelper? = null
    override fun getLayoutId(): Int = R.layout.activity_user_register

    override fun initEvent() {
        findViewById<ImageView>(R.id.ic_back).setOnClickListener { onBackClick(it) }
        findViewById<Button>(R.id.bt_get_code).setOnClickListener { onGetCodeClick(it) }
        findViewById<Button>(R.id.bt_register).setOnClickListener { onRegisterClick(it) }
    }

    override fun initData() {
        // Starts disabled; only the code-field watcher set up in initView turns it on.
        findViewById<Button>(R.id.bt_register)?.isEnabled = false
        registerHelper = RegisterHelper()
        // Paired with onDestroy, which clears this reference only while it still points to this
        // screen.
        instance = this
        findViewById<TextView>(R.id.toolbar_title)?.text = "用户注册"
        findViewById<TextView>(R.id.user_introduce)?.text = Html.fromHtml(
            "<p >注册即代表您已同意" +
                    "《<a style=\"color:#09F;\" " +
                    "href=\"http://passport.example/about/userlicence.html\" " +
                    "target=\"_blank\">用户协议</a>》及《<a style=\"color:#09F;\" " +
                    "href=\"http://passport.example/about/private.html\" " +
                    "target=\"_blank\">隐私政策</a>》</p>"
        )
        StringUtil.setALink(
            this,
            findViewById<TextView>(R.id.user_introduce)
        )
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onGetCodeClick(v: View) {
        // requireNonNull throws if the field or its text is null; the number is checked untrimmed
        // here, while onRegisterClick sends it trimmed.
        if (StringUtil.isPhone(Objects.requireNonNull(findViewById<ClearEditText>(R.id.etPhoneNumber)?.text).toString())) {
            registerHelper?.getVerifyCode(
                "reg",
                findViewById<ClearEditText>(R.id.etPhoneNumber)?.text.toString(),
                object : RegisterHelper.GetUserInfo {
                    override fun onSuccess(pStatusCode: Int, msg: String) {
                        // Either branch shows the server message; only status 200 starts the
                        // countdown and locks the button, so another code can be requested only
                        // when onFinish re-enables it.
                        if (pStatusCode == 200) {
                            timer?.start()
                            findViewById<Button>(R.id.bt_get_code)?.isEnabled = false
                            showToast(msg)
                        } else {
                            showToast(msg)
                        }
                    }

                    override fun onFailure() {
                    }
                })
        } else {
            //手机号不合法提示
            showToast("您的手机号输入有误，请重新输入")
        }
    }

    private fun onRegisterClick(v: View) {
        // Checked in order: agreement box, phone, code; only the unchecked box shows a message,
        // and an empty phone or code returns silently.
        if (!findViewById<CheckBox>(R.id.cb_permitted_login).isChecked) {
            showToast(NewsApplication.sAppContext.resources.getString(R.string.user_register_checkbox))
            return
        }
        if (TextUtils.isEmpty(
                findViewById<ClearEditText>(R.id.etPhoneNumber)?.text
            )
        ) {
            return
        }
        if (TextUtils.isEmpty(
                findViewById<EditText>(R.id.et_verify_code)?.text
            )
        ) {
            return
        }
        // The request uses trimmed text, but the extras put into the intent below are untrimmed,
        // so " 13800000000" is sent as "13800000000" yet passed on with its leading space.
        registerHelper?.registerVerifyCode(
            "reg",
            findViewById<ClearEditText>(R.id.etPhoneNumber)?.text.toString().trim(),
            findViewById<EditText>(R.id.et_verify_code)?.text.toString().trim(),
            object : RegisterHelper.GetUserInfo {
                override fun onSuccess(pStatusCode: Int, msg: String) {
                    if (pStatusCode == 200) {
                        val i =
                            Intent(this@ActivityUserRegister, ActivityUserInfoSet::class.java)
                        i.putExtra(
                            "phonenumber",
                            findViewById<ClearEditText>(R.id.etPhoneNumber)?.text.toString()
                        )
                        i.putExtra("yzm", findViewById<EditText>(R.id.et_verify_code)?.text.toString())
                        i.putExtra("from", "user")
                        // This screen is not finished, so going back from ActivityUserInfoSet
                        // returns here with the fields still filled.
                        startActivity(i)
                    } else {
                        showToast(msg)
                    }
                }

                override fun onFailure() {
                }
            })
    }

    override fun initView() {
        super.initView()
        // Both branches are the same except for status-bar icon colour: dark icons on the day
        // theme, light icons on the night theme.
        if (SettingDBHelper.getIsNightTheme()) {
            ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_primary)
                .titleBarMarginTop(findViewById<Toolbar>(R.id.toolbar))
                .init()
        } else {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_primary)
                .titleBarMarginTop(findViewById<Toolbar>(R.id.toolbar))
                .init()
        }
        findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(resources.getColor(R.color.color_primary))
        // Runs 30000 ms with a tick every 1000 ms; the label shows whole seconds by integer
        // division, so 29400 ms remaining shows 29.
        timer = object : CountDownTimer(30000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                findViewById<Button>(R.id.bt_get_code)?.text =
                    "${millisUntilFinished / 1000}秒"
            }

            override fun onFinish() {
                findViewById<Button>(R.id.bt_get_code)?.apply {
                    isEnabled = true
                    text = "获取验证码"
                }
            }
        }
        findViewById<EditText>(R.id.et_verify_code)?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Reads the field itself rather than s; a length of exactly 6 enables the
                    // button and colours it blue, and any other length, such as 5 or 7, disables
                    // it again.
                    if (this@ActivityUserRegister.findViewById<EditText>(R.id.et_verify_code)!!.text.length == 6) {
                        this@ActivityUserRegister.findViewById<Button>(R.id.bt_register)?.apply {
                            isEnabled = true
                            setBackgroundColor(resources.getColor(R.color.color_primary_day_blue))
                        }
                    } else {
                        this@ActivityUserRegister.findViewById<Button>(R.id.bt_register)?.apply {
                            isEnabled = false
                            setBackgroundColor(resources.getColor(R.color.user_login_submit_bg))
                        }
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            })
        }
    }

    companion object {
        @JvmField
        var instance: ActivityUserRegister? = null
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        // The identity check keeps a newer screen that has replaced this one from being cleared.
        if (instance === this) {
            instance = null
        }
        // Cancels all pending OkGo requests, so no code or register callback runs on a destroyed
        // screen.
        OkGo.getInstance().cancelAll()
    }
}
