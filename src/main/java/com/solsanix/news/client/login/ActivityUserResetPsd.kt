/*
 * Runs the password reset screen reached with a phone number and a code in the intent extras. Two
 * password fields show errors as the user types: the first for a length outside 6 to 20, the
 * second for a mismatch. The save button calls resetPsd, which checks again and sends phone, both
 * trimmed passwords and the code through RegisterHelper.resetPsd. On status 200, the callback
 * finishes ActivityUserPsdFind through its static instance and then this screen.
 */
package com.solsanix.news.client.login

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.http.RegisterHelper
import com.lzy.okgo.OkGo
import java.util.Objects

class ActivityUserResetPsd : BaseActivity() {
    var registerHelper: RegisterHelper? = null
    /**
     * Read from the "phonenumber" extra in initView and sent unchanged on save; it is null if the
     * extra is missing.
     */
    var phoneNumber: String? = null
    /**
     * Taken from the "code" extra without trimming.
     */
    var code: String? = null
    override fun getLayoutId(): Int = R.layout.activity_user_psd_reset

    override fun initEvent() {
        super.initEvent()
        findViewById<Button>(R.id.bt_save_psd).setOnClickListener { onSavePsdClick(it) }
    }

    private fun onSavePsdClick(v: View) {
        resetPsd()
    }

    override fun initView() {
        super.initView()
        // The helper is created here, and resetPsd's non-null assertion throws if save runs before
        // this.
        registerHelper = RegisterHelper()
        phoneNumber = intent.getStringExtra("phonenumber")?.trim()
        code = intent.getStringExtra("code")
        findViewById<TextView>(R.id.toolbar_title).text = "修改密码"
        // The save button is coloured once and never disabled, so all blocking is left to
        // resetPsd's checks.
        findViewById<Button>(R.id.bt_save_psd).setBackgroundColor(resources.getColor(R.color.color_primary_day_blue))
        findViewById<EditText>(R.id.et_psd_reset)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The 6–20 range is inclusive: 5 or 21 characters shows the error. resetPsd
                // rechecks the length on save.
                if (s.length in 6..20) {
                    findViewById<TextInputLayout>(R.id.tl_psd)!!.isErrorEnabled = false
                } else {
                    findViewById<TextInputLayout>(R.id.tl_psd)!!.isErrorEnabled = true
                    findViewById<TextInputLayout>(R.id.tl_psd)!!.error = "密码长度为6到20个字符哦！"
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        findViewById<EditText>(R.id.et_psd_reset_sure)!!
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Runs only when the confirmation field changes, so editing the first password
                    // afterwards does not refresh this error.
                    if (s.length == Objects.requireNonNull(findViewById<EditText>(R.id.et_psd_reset_sure)!!
                            .text).length
                    ) {
                        if (findViewById<EditText>(R.id.et_psd_reset_sure)!!
                                .text.toString() != findViewById<EditText>(R.id.et_psd_reset)!!
                                .text.toString()
                        ) {
                            findViewById<TextInputLayout>(R.id.tl_psd_sure)!!.isErrorEnabled = true
                            findViewById<TextInputLayout>(R.id.tl_psd_sure)!!.error = "两次密码输入不一致哦！"
                        } else {
                            // A matching pair clears the error, for example "abc123" typed into
                            // both fields.
                            findViewById<TextInputLayout>(R.id.tl_psd_sure)!!.isErrorEnabled = false
                        }
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            })
    }

    override fun initData() {}
    /**
     * Cancels all pending OkGo requests, so the reset callback cannot finish screens after this
     * one is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        OkGo.getInstance().cancelAll()
    }

    private fun resetPsd() {
        // Checks run in order: empty password, length, empty confirmation, then mismatch. The
        // comparison uses untrimmed text, while the request sends trimmed values.
        if (TextUtils.isEmpty(
                findViewById<EditText>(R.id.et_psd_reset)!!.text
            )
        ) {
            showToast("密码不能为空")
            return
        }
        if (findViewById<EditText>(R.id.et_psd_reset)!!.text.length !in 6..20) {
            showToast("密码长度为6到20个字符哦！")
            return
        }
        if (TextUtils.isEmpty(
                findViewById<EditText>(R.id.et_psd_reset_sure)!!
                    .text
            )
        ) {
            showToast("请再次确认密码")
            return
        }
        if (findViewById<EditText>(R.id.et_psd_reset)!!
                .text.toString() != findViewById<EditText>(R.id.et_psd_reset_sure)!!
                .text.toString()
        ) {
            showToast("两次密码输入不一致哦")
            return
        }
        registerHelper!!.resetPsd(
            phoneNumber,
            findViewById<EditText>(R.id.et_psd_reset)!!.text.toString().trim(),
            findViewById<EditText>(R.id.et_psd_reset_sure)!!
                .text.toString().trim(),
            code,
            object : RegisterHelper.GetUserInfo {
                override fun onSuccess(pStatusCode: Int, msg: String) {
                    // Both branches show the server message; only 200 closes screens, and
                    // ActivityUserPsdFind is finished first if it is still set.
                    if (pStatusCode == 200) {
                        showToast(msg)
                        if (ActivityUserPsdFind.instance != null) {
                            ActivityUserPsdFind.instance!!.finish()
                        }
                        finish()
                    } else {
                        showToast(msg)
                    }
                }

                // On a network failure a toast is shown and the screen stays open for another try.
                override fun onFailure() {
                    showToast("网络异常，请稍后重试")
                }
            })
    }
}
