/*
 * Handles the second step of password recovery, using the phone and code passed from
 * ActivityUserPsdFind to reset the password through RegisterHelper.resetPsd. Each password field
 * has an eye icon whose click flips a 0/1 flag and switches the field between hidden and visible
 * password input types. Submission is gated twice: the button is enabled only once the
 * confirmation field holds at least four characters, and submitNewPassword then checks that both
 * fields are filled and equal. The screen closes itself when the server answers with status 200.
 */
package com.solsanix.news.client.login

import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityUserPsdFindSetBinding
import com.solsanix.news.client.http.RegisterHelper
import com.lzy.okgo.OkGo

class ActivityUserPsdFindSet : ActivityBase<ActivityUserPsdFindSetBinding>() {
    companion object {
        /**
         * Static handle to the live screen, set in initView and cleared in onDestroy only while it
         * still points at this object.
         */
        @JvmField
        var instance: ActivityUserPsdFindSet? = null
    }

    var registerHelper: RegisterHelper? = null
    /**
     * 1 means etNewPwd shows its text and 0 means hidden; initView starts the field hidden to
     * match the initial 0.
     */
    private var passwordVisible1 = 0
    /**
     * Same flag for etNewPwdNext, kept separate so each eye icon toggles on its own.
     */
    private var passwordVisible2 = 0
    /**
     * Filled from intent extras in initData and left empty when an extra is absent; both values go
     * to resetPsd unchanged.
     */
    private var phoneNum = ""
    private var phoneCode = ""


    private fun onBackClick(activity: ActivityUserPsdFindSet, view: View) {
        activity.let {
            activity.finish()
        }
    }


    private fun onSubmitClick(activity: ActivityUserPsdFindSet, view: View) {
        activity.let {
            activity.submitNewPassword()
        }
    }


    private fun toggleNewPwdVisible(activity: ActivityUserPsdFindSet, view: View) {
        activity.let {
            // Changing inputType can move the caret, so each branch puts it back after the last
            // character: with eight characters it lands at 8, and null text falls back to 0.
            if (activity.passwordVisible1 == 1) {
                // 可见转隐藏
                activity.passwordVisible1 = 0
                activity.binding.eyeLookPwd1.setImageResource(R.drawable.icon_biyan)
                activity.binding.etNewPwd.inputType =
                    InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                activity.binding.etNewPwd.setSelection(activity.binding.etNewPwd.text?.length ?: 0)
            } else {
                // 隐藏转可见
                activity.passwordVisible1 = 1
                activity.binding.eyeLookPwd1.setImageResource(R.drawable.icon_zhengkai)
                activity.binding.etNewPwd.inputType =
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
                activity.binding.etNewPwd.setSelection(activity.binding.etNewPwd.text?.length ?: 0)
            }
        }
    }


    private fun toggleNewPwdNextVisible(activity: ActivityUserPsdFindSet, view: View) {
        activity.let {
            // Mirrors toggleNewPwdVisible for the confirmation field, using passwordVisible2 and
            // eyeLookPwd2.
            if (activity.passwordVisible2 == 1) {
                // 可见转隐藏
                activity.passwordVisible2 = 0
                activity.binding.eyeLookPwd2.setImageResource(R.drawable.icon_biyan)
                activity.binding.etNewPwdNext.inputType =
                    InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                activity.binding.etNewPwdNext.setSelection(activity.binding.etNewPwdNext.text?.length ?: 0)
            } else {
                // 隐藏转可见
                activity.passwordVisible2 = 1
                activity.binding.eyeLookPwd2.setImageResource(R.drawable.icon_zhengkai)
                activity.binding.etNewPwdNext.inputType =
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
                activity.binding.etNewPwdNext.setSelection(activity.binding.etNewPwdNext.text?.length ?: 0)
            }
        }
    }

    private fun submitNewPassword() {
        // The checks run in this order so the user sees one message at a time: empty password,
        // then empty confirmation, then mismatch, which compares the untrimmed text.
        if (TextUtils.isEmpty(binding.etNewPwd.text)) {
            showToast("密码不能为空")
            return
        }
        if (TextUtils.isEmpty(binding.etNewPwdNext.text)) {
            showToast("请再次确认密码")
            return
        }
        if (binding.etNewPwd.text.toString() != binding.etNewPwdNext.text.toString()) {
            showToast("两次密码输入不一致哦")
            return
        }

        // Trimming happens only after the equality check, so matching entries with trailing spaces
        // are sent without them.
        val newKey = binding.etNewPwd.text.toString()
            .trim { it <= ' ' }
        // The trimmed password is passed in two argument positions, together with the phone and
        // code from the previous screen.
        registerHelper?.resetPsd(
            phoneNum,
            newKey,
            newKey,
            phoneCode, object : RegisterHelper.GetUserInfo {
                override fun onSuccess(pStatusCode: Int, msg: String) {
                    showToast(msg)
                    // The server message is shown for any status, but only 200 closes the screen;
                    // otherwise the fields stay filled for another attempt.
                    if (pStatusCode == 200) {
                        finish()
                    }
                }

                // With no server message available, a fixed network-error toast is shown.
                override fun onFailure() {
                    showToast("网络异常，请稍后重试")
                }
            }
        )

    }

    override fun initData() {
        phoneNum = intent.getStringExtra("phoneNum") ?: ""
        phoneCode = intent.getStringExtra("phoneCode") ?: ""
    }

    override fun initEvent() {

        binding.toolbar.icBack.setOnClickListener {
            onBackClick(this,it)
        }

        binding.btSubmit.setOnClickListener {
            onSubmitClick(this,it)
        }

        binding.etNewPwdNext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only the confirmation field is watched: more than three characters (four, for
                // example) enables submit, and typing in etNewPwd alone never changes the button.
                if (binding.etNewPwdNext.text.length > 3) {
                    binding.btSubmit?.isEnabled = true
                    binding.btSubmit?.setBackgroundResource(R.drawable.bg_login_bt_light)
                } else {
                    binding.btSubmit?.isEnabled = false
                    binding.btSubmit?.setBackgroundResource(R.drawable.bg_login_bt)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    override fun initView() {
        super.initView()
         instance = this

        binding.toolbar.centerTitle.visibility = View.VISIBLE
        binding.toolbar.centerTitle.text = "忘记密码"
        binding.toolbar.centerTitle.paint.isFakeBoldText = true
        binding.toolbar.toolbar.elevation = 0f
        registerHelper = RegisterHelper()
        // Stays disabled until the confirmation watcher in initEvent enables it.
        binding.btSubmit.isEnabled = false
        binding.etNewPwd.inputType =
            InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT //设置当前密码不可见
        binding.etNewPwdNext.inputType =
            InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT //设置当前密码不可见

        binding.eyeLookPwd1.setOnClickListener {
            toggleNewPwdVisible(this,it)
        }
        binding.eyeLookPwd2.setOnClickListener {
            toggleNewPwdNextVisible(this,it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (instance === this) {
            instance = null
        }
        // Cancels every pending request on the shared OkGo client, including a resetPsd call still
        // in flight.
        OkGo.getInstance().cancelAll()
    }

    override fun initBinding(): ActivityUserPsdFindSetBinding {
        return ActivityUserPsdFindSetBinding.inflate(layoutInflater)
    }
}
