/*
 * Collects a name, card number and phone number and uploads them with two image files through
 * UserHelper for identity verification. initView reads the prefilled name, card number and both
 * file paths from the launching Intent, initData copies the name and card number into the fields,
 * and initEvent wires the back button, the submit button and three text watchers. Submit is
 * enabled only while all three fields hold text. On status 200 the screen closes and the stored
 * user record gets updateProfile = 1.
 */
package com.solsanix.news.client.login

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.http.RegisterHelper
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import kotlinx.android.synthetic.main.activity_user_verify.*
import java.io.File

class ActivityUserVerify : BaseActivity() {
    var registerHelper: RegisterHelper? = null
    var timer: CountDownTimer? = null
    var mName: String = ""
    var mCardNo: String = ""
    /**
     * Paths from the Intent. They are wrapped in File objects at submit time and are not checked
     * for existence here.
     */
    var fore_path: String = ""
    var bg_path: String = ""

    /**
     * The field checks stop at the first two empty fields. The request sends the card number
     * trimmed of leading and trailing characters at or below a space, and sends name and phone as
     * typed.
     */
    private fun submitVerify() {
        if (TextUtils.isEmpty(etName.text)) {
            showToast("手机号不能为空")
            return
        }
        if (TextUtils.isEmpty(etCardNumber.text)) {
            showToast("密码不能为空")
            return
        }
        if (TextUtils.isEmpty(etPhoneNumber.text)) {
            showToast("身份证号不能为空")
        }
        val helper = UserHelper()
        helper.postUseVerifyInfo(File(fore_path),File(bg_path),etName.text.toString(),etCardNumber.text.toString().trim { it <= ' ' },etPhoneNumber.text.toString(), object : UserHelper.GetStausM {
            override fun onSuccess(pStatusCode: Int, msg: String) {
                // Only 200 counts as success; any other code just shows the server's message and
                // leaves the screen open.
                if(pStatusCode == 200){
                    showToast(msg)
                    finish()
                    // The cached user is read, flagged and written back, so the flag persists
                    // after this screen is gone.
                    val userInfo = UserInfoDBHelper.getUser()
                    userInfo.updateProfile = 1
                    UserInfoDBHelper.saveLoginUser(userInfo)// 保存数据
                } else {
                    showToast(msg)
                }
            }

            // Failures are silently ignored: no message is shown and the screen stays as it is.
            override fun onFailure() {

            }

        })

    }

    /**
     * Relies on initView having already read mName and mCardNo from the Intent.
     */
    override fun initData() {
        etName.setText(mName)
        etCardNumber.setText(mCardNo)
    }

    public override fun initEvent() {
        ic_back.setOnClickListener { finish() }

        btSubmit?.setOnClickListener {
            submitVerify()
        }

        // All three watchers apply the same rule: submit is enabled only when every field has at
        // least one character, so name "A", card "" and phone "1" gives disabled. This watcher
        // uses the bg_login_bt drawables while the other two use the button_orange ones. The !!
        // after each safe call throws if a field view is null.
        etName?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (etName?.text?.length!! > 0 && etCardNumber?.text?.length!! > 0 && etPhoneNumber?.text?.length!! > 0) {
                    btSubmit?.isEnabled = true
                    btSubmit?.setBackgroundResource(R.drawable.bg_login_bt_light)
                    btSubmit.setTextColor(resources.getColor(R.color.user_login_tv_color))
                } else {
                    btSubmit?.isEnabled = false
                    btSubmit?.setBackgroundResource(R.drawable.bg_login_bt)
                    btSubmit.setTextColor(resources.getColor(R.color.user_login_light_tv_color))
                }
            }

            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })

        etCardNumber?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (etName?.text?.length!! > 0 && etCardNumber?.text?.length!! > 0 && etPhoneNumber?.text?.length!! > 0) {
                    btSubmit?.isEnabled = true
                    btSubmit?.setBackgroundResource(R.drawable.button_orange_tri)
                    btSubmit.setTextColor(resources.getColor(R.color.user_login_tv_color))
                } else {
                    btSubmit?.isEnabled = false
                    btSubmit?.setBackgroundResource(R.drawable.button_orange_light_tri)
                    btSubmit.setTextColor(resources.getColor(R.color.user_login_light_tv_color))
                }
            }

            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })

        etPhoneNumber?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (etName?.text?.length!! > 0 && etCardNumber?.text?.length!! > 0 && etPhoneNumber?.text?.length!! > 0) {
                    btSubmit?.isEnabled = true
                    btSubmit?.setBackgroundResource(R.drawable.button_orange_tri)
                    btSubmit.setTextColor(resources.getColor(R.color.user_login_tv_color))
                } else {
                    btSubmit?.isEnabled = false
                    btSubmit?.setBackgroundResource(R.drawable.button_orange_light_tri)
                    btSubmit.setTextColor(resources.getColor(R.color.user_login_light_tv_color))
                }
            }

            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })
    }

    override fun initView() {
        super.initView()
        // Exposes the running screen through the companion object. It is cleared in onDestroy.
        instance = this
        center_title.visibility = View.VISIBLE
        center_title.text = "实名认证"
        toolbar.elevation = 0f
        registerHelper = RegisterHelper()

        // Starts disabled. When initData fills the name and card number, the watchers fire, but
        // the phone field is still empty, so submit stays disabled until the user types a phone
        // number.
        btSubmit.isEnabled = false
        val intent = intent
        if (intent != null) {
            // Each of the four extras must be present. A missing one yields null, and the cast to
            // String then throws.
            mName = intent.getStringExtra("et_name") as String
            mCardNo = intent.getStringExtra("et_card_no") as String
            fore_path = intent.getStringExtra("fore_path") as String
            bg_path = intent.getStringExtra("bg_path") as String
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_verify
    }

    override fun onDestroy() {
        // The identity check keeps an older screen being destroyed from clearing a newer screen
        // that has already registered itself.
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }

    companion object {
        /**
         * Exposed as a plain static field, so Java code reads it without a getter.
         */
        @JvmField
        var instance: ActivityUserVerify? = null
    }
}
