/*
 * Lets an existing user set a new password using a verification code. initData reads the phone
 * number from the launching intent, and reads four account extras only when the "from" extra is
 * "other". As the first password field is typed in, a text watcher updates two rule flags and
 * their icons, and enables the save button only when both rules pass. The code button asks
 * RegisterHelper for a code and starts a 30-second countdown on status 200. The save button checks
 * the fields locally before calling RegisterHelper.resetPsd. The companion instance points at the
 * live screen from initView until onDestroy.
 */
package com.solsanix.news.client.login

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityOldUserPsdSetBinding
import com.solsanix.news.client.http.RegisterHelper
import com.solsanix.news.client.util.StringUtil
import kotlin.jvm.JvmField

class ActivityOldUserPsdSet : ActivityBase<ActivityOldUserPsdSetBinding>() {
    /**
     * Created in initView; until then the ?. calls below skip the request entirely.
     */
    private var registerHelper: RegisterHelper? = null
    /**
     * Built in initView and started only by a status-200 response to a code request.
     */
    private var countDownTimer: CountDownTimer? = null
    var phoneNum: String = ""
    var phoneCode: String = ""
    var from: String = ""

    var uid: String = ""
    var unionid: String = ""
    var openid: String = ""
    var typeid: String = ""
    /**
     * Both flags are rewritten on every text change in the first password field, and the save
     * button is enabled only when both are true.
     */
    var ruleChecked1: Boolean = false
    var ruleChecked2: Boolean = false

    override fun initBinding(): ActivityOldUserPsdSetBinding {
        return ActivityOldUserPsdSetBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // A missing extra becomes an empty string through the elvis operator, so the fields are
        // never null.
        phoneNum = intent.getStringExtra("phoneNum") ?: ""
        phoneCode = intent.getStringExtra("phoneCode") ?: ""
        from = intent.getStringExtra("from") ?: ""
        // Only the exact value "other" loads the four account extras; any other value leaves them
        // as empty strings.
        if (from == "other") {
            uid = intent.getStringExtra("uid") ?: ""
            openid = intent.getStringExtra("openid") ?: ""
            unionid = intent.getStringExtra("unionid") ?: ""
            typeid = intent.getStringExtra("typeid") ?: ""
        }
    }

    override fun initEvent() {
        binding.toolbar.icBack.setOnClickListener {
            finish()
        }
        binding.etPsdReset.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Rules are checked on trimmed text, so surrounding spaces don't count toward
                // length; for example, "  abc12345  " trims to 8 characters and passes rule 1.
                val text = s.toString().trim()
                val length = text.length

                // 规则1：8-16位
                ruleChecked1 = length in 8..16
                val rule1IconRes = if (ruleChecked1) R.drawable.pwd_checked else R.drawable.pwd_unchecked
                binding.ivPwdRule1.setImageResource(rule1IconRes)

                // 规则2：数字、字母、特殊字符至少两种
                ruleChecked2 = containsAtLeastTwo(text)
                val rule2IconRes = if (ruleChecked2) R.drawable.pwd_checked else R.drawable.pwd_unchecked
                binding.ivPwdRule2.setImageResource(rule2IconRes)

                // 更新按钮可用状态
                binding.btSavePsd.isEnabled = ruleChecked1 && ruleChecked2
                // The background and text color follow the same combined flag, so the button's
                // look matches its enabled state.
                binding.btSavePsd.setBackgroundResource(if (ruleChecked1 && ruleChecked2) R.drawable.bg_login_bt_light else R.drawable.bg_login_bt)
                binding.btSavePsd.setTextColor(ContextCompat.getColor(this@ActivityOldUserPsdSet, if (ruleChecked1 && ruleChecked2) R.color.user_login_tv_color else R.color.user_login_light_tv_color))

            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    override fun initView() {
        super.initView()
        setContentView(binding.root)
        instance = this
        binding.toolbar.centerTitle.visibility = View.GONE
        binding.toolbar.toolbar.elevation = 0f

        // Starts disabled because the watcher runs only after the first edit, so an untouched
        // field can never enable saving.
        binding.btSavePsd.isEnabled = false
        registerHelper = RegisterHelper()
        binding.etPsdReset.bindPasswordToggle(
            binding.tlPsd
        )
        binding.etPsdResetSure.bindPasswordToggle(binding.tlPsdSure)

        // onTick shows whole seconds remaining using integer division; for example, 29400 ms is
        // shown as 29.
        countDownTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.btGetCode.text = (millisUntilFinished / 1000).toString() + "秒"
            }

            override fun onFinish() {
                binding.btGetCode.isEnabled = true
                binding.btGetCode.text = "获取验证码"
            }
        }
        binding.btGetCode.setOnClickListener {
            setBtGetCode()
        }
        binding.btSavePsd.setOnClickListener {
            resetPassword()
        }
    }

    /**
     * The untrimmed text must pass StringUtil's phone or email check, but the trimmed text is what
     * gets sent, with type "getpassword". The server message is toasted for any status, and a
     * failure callback does nothing.
     */
    fun setBtGetCode() {

        val phoneStr =
            binding.etPhoneNumber.text.toString()
        if (StringUtil.isPhone(phoneStr) || StringUtil.isEmail(phoneStr)) {
            registerHelper?.getVerifyCode(
                "getpassword",
                phoneStr.trim(),
                object : RegisterHelper.GetUserInfo {
                    override fun onSuccess(pStatusCode: Int, msg: String) {
                        if (pStatusCode == 200) {
                            countDownTimer?.start()
                            // Only status 200 starts the countdown, and the countdown's onFinish
                            // is what re-enables the button.
                            binding.btGetCode.isEnabled = false
                        }
                        showToast(msg)
                    }

                    override fun onFailure() {}
                })
        } else {
            showToast("您的输入有误，请重新输入！")
        }
    }

    /**
     * Checks run in a fixed order: phone, password, confirmation, then equality. The first check
     * that fails shows a toast and returns before any request is made. Only status 200 closes the
     * screen; any other status shows the server message.
     */
    private fun resetPassword() {
        if (TextUtils.isEmpty(binding.etPhoneNumber.text)) {
            showToast("手机号不能为空")
            return
        }
        if (TextUtils.isEmpty(binding.etPsdReset.text)) {
            showToast("密码不能为空")
            return
        }
        if (TextUtils.isEmpty(binding.etPsdResetSure.text)) {
            showToast("请再次确认密码")
            return
        }
        // The check compares trimmed text, the same copies of both fields that resetPsd receives.
        if ((binding.etPsdReset.text.toString().trim()) != (binding.etPsdResetSure.text.toString().trim())) {
            showToast("两次密码输入不一致哦")
            return
        }
        // The phone and verification code are sent exactly as typed, while both password fields
        // are sent trimmed.
        registerHelper?.resetPsd(binding.etPhoneNumber.text.toString(),
            binding.etPsdReset.text.toString().trim(),
            binding.etPsdResetSure.text.toString().trim(),
            binding.etVerifyCode.text.toString(),
            object : RegisterHelper.GetUserInfo {
                override fun onSuccess(pStatusCode: Int, msg: String) {
                    if (pStatusCode == 200) {
                        showToast("修改密码成功了")
                        finish()
                    } else {
                        showToast(msg)
                    }
                }

                override fun onFailure() {}
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the static reference only if it still points to this screen, so a newer screen
        // that replaced it keeps its reference.
        if (instance === this) {
            instance = null
        }
    }

    companion object {
        @JvmField
        var instance: ActivityOldUserPsdSet? = null
    }

    /**
     * Starts with the hide icon shown. Each tap on the end icon toggles between masked and plain
     * text and swaps the icon to match. The current state is read from the field's transformation
     * method, so no separate flag is stored.
     */
    private fun EditText.bindPasswordToggle(
        tl: TextInputLayout
    ) {
        val showIcon = ContextCompat.getDrawable(this@ActivityOldUserPsdSet, R.drawable.custom_show_password_icon)
        val hideIcon = ContextCompat.getDrawable(this@ActivityOldUserPsdSet, R.drawable.custom_hide_password_icon)

        // 默认隐藏状态
        tl.endIconDrawable = hideIcon
        tl.setEndIconOnClickListener {
            if (this.transformationMethod is PasswordTransformationMethod) {
                this.transformationMethod = HideReturnsTransformationMethod.getInstance()
                tl.endIconDrawable = showIcon
            } else {
                this.transformationMethod = PasswordTransformationMethod.getInstance()
                tl.endIconDrawable = hideIcon
            }
            // 恢复光标到末尾
            this.setSelection(this.text?.length ?: 0)
        }
    }
    /**
     * Each character is counted as a letter, a digit, or other, where other includes spaces and
     * punctuation. The loop returns as soon as any two classes have been seen; for example, "abc1"
     * returns true at '1'. A string like "abcdef", or an empty string, returns false.
     */
    fun containsAtLeastTwo(str: String): Boolean {
        var hasLetter = false
        var hasDigit = false
        var hasSpecial = false

        for (char in str) {
            if (char.isLetter()) hasLetter = true
            else if (char.isDigit()) hasDigit = true
            else if (!char.isLetterOrDigit()) hasSpecial = true
            if ((hasLetter && hasDigit) || (hasLetter && hasSpecial) || (hasDigit && hasSpecial)) return true
        }
        return false
    }
}
