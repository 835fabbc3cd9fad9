/*
 * Screen where a user sets a new password, using the phone number and code passed in its launch
 * intent. initView reads those extras and attaches live checks to both password fields. The save
 * button runs submitPsdReset, which checks the input again and calls RegisterHelper.resetPsd. A
 * 200 status closes both this screen and ActivityUserPsdFind. onDestroy cancels pending OkGo
 * requests.
 */
package com.solsanix.news.client.ui.login

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.solsanix.news.client.R
import com.solsanix.news.client.logic.RegisterHelper
import com.solsanix.news.client.ui.BaseActivity1
import com.lzy.okgo.OkGo

class ActivityUserResetPsd : BaseActivity1() {
    /**
     * phoneNumber and code are read once in initView and passed to resetPsd; either is null if its
     * extra is missing.
     */
    var phoneNumber: String? = null
    var code: String? = null
    var registerHelper: RegisterHelper? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_user_psd_reset
    }

    override fun initView() {
        super.initView()
        registerHelper = RegisterHelper()
        // The trim predicate it <= ' ' strips leading and trailing spaces and control characters,
        // so " 13800000000 " is sent as "13800000000".
        phoneNumber = intent.getStringExtra("phonenumber")?.trim { it <= ' ' }
        code = intent.getStringExtra("code")
        findViewById<Button>(R.id.bt_save_psd).setBackgroundColor(resources.getColor(R.color.color_primary_day_blue))
        (findViewById<EditText>(R.id.et_psd_reset).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The allowed length is 6 to 20 inclusive, the same bounds submitPsdReset
                // enforces: 5 characters shows the error, 6 clears it. This watcher only shows a
                // hint and never blocks saving.
                if (s.length < 6 || s.length > 20) {
                    findViewById<TextInputLayout>(R.id.tl_psd).isErrorEnabled = true
                    findViewById<TextInputLayout>(R.id.tl_psd).error = "密码长度为6到20个字符哦！"
                } else {
                    findViewById<TextInputLayout>(R.id.tl_psd).isErrorEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable) {}
        }))
        (findViewById<EditText>(R.id.et_psd_reset_sure).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length == findViewById<EditText>(R.id.et_psd_reset_sure).text!!.length) {
                    // Each edit of the confirmation field compares it with the first field and
                    // sets or clears the error on tl_psd_sure; later edits to the first field do
                    // not re-run this comparison.
                    val passWord1 = findViewById<EditText>(R.id.et_psd_reset_sure).text!!.toString()
                    val passWord2 = findViewById<EditText>(R.id.et_psd_reset).text!!.toString()
                    if (passWord1 != passWord2) {
                        findViewById<TextInputLayout>(R.id.tl_psd_sure).isErrorEnabled = true
                        findViewById<TextInputLayout>(R.id.tl_psd_sure).error = "两次密码输入不一致哦！"
                    } else {
                        findViewById<TextInputLayout>(R.id.tl_psd_sure).isErrorEnabled = false

                    }

                }

            }

            override fun afterTextChanged(s: Editable) {

            }


        }))
    }

    override fun initData() {

    }

    override fun initEvent() {
        super.initEvent()
        findViewById<Button>(R.id.bt_save_psd).setOnClickListener { onSaveClick(it) }
    }

    private fun onSaveClick(view: View) {
        submitPsdReset()

    }

    /**
     * 提交新密码
     */
    private fun submitPsdReset() {
        // The checks run in order (empty, length, confirmation empty, mismatch); the first failure
        // shows a toast and returns before any request is made.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_psd_reset).text)) {
            showToast("密码不能为空")
            return
        }
        if (findViewById<EditText>(R.id.et_psd_reset).text.length < 6 || findViewById<EditText>(R.id.et_psd_reset).text.length > 20) {
            showToast("密码长度为6到20个字符哦！")
            return
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_psd_reset_sure).text)) {
            showToast("请再次确认密码")
            return
        }
        if (findViewById<EditText>(R.id.et_psd_reset).text.toString() != findViewById<EditText>(R.id.et_psd_reset_sure).text.toString()) {
            showToast("两次密码输入不一致哦")
            return
        }
        // Both password fields are sent trimmed.
        registerHelper!!.resetPsd(phoneNumber,
                findViewById<EditText>(R.id.et_psd_reset).text.toString().trim { it <= ' ' },
                (findViewById<EditText>(R.id.et_psd_reset_sure).text.toString().trim { it <= ' ' }),
                code, object : RegisterHelper.GetUserInfo {
            override fun onSuccess(statusCode: Int, info: String) {
                // Only status 200 counts as success; any other code shows the returned info and
                // leaves the screen open for another try.
                if (statusCode == 200) {
                    showToast(info)
                    // Also closes the password-find screen if its static instance is set, so Back
                    // does not return into the finished flow.
                    ActivityUserPsdFind.instance?.finish()
                    finish()
                } else {
                    showToast(info)
                }
            }

            override fun onFailure() {
                showToast("网络异常，请稍后重试")
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels OkGo requests on destroy so a late reply cannot toast or finish a destroyed
        // screen.
        OkGo.getInstance().cancelAll()
    }
}
