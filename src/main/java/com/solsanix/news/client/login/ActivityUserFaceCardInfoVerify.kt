/*
 * Runs the real-name verification screen. It takes a file path from the "mPath" intent extra and
 * sends that file with the typed name and ID card number through UserHelper.postUseFaceVerifyInfo.
 * Submit starts disabled. Two text watchers re-enable it only while both fields are non-empty and
 * restyle it on every change. The response handling matches the bank card screen: a 200 status
 * closes the screen and saves the stored user with update-profile set to 1. Other statuses toast
 * the message and hide the progress indicator.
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
import kotlinx.android.synthetic.main.activity_user_face_verify.*
import java.io.File

class ActivityUserFaceCardInfoVerify : BaseActivity() {

    companion object {
        /**
         * Holds the live screen from initView until onDestroy clears it, and only while it still
         * refers to this screen.
         */
        @JvmField
        var instance: ActivityUserFaceCardInfoVerify? = null
    }


    var registerHelper: RegisterHelper? = null
    var timer: CountDownTimer? = null

    var mName: String = ""
    /**
     * Path of the file uploaded on submit. It is read from the "mPath" intent extra in initView
     * when an intent is present.
     */
    var mPath: String = ""


    override fun initView() {
        super.initView()
        instance = this
        center_title.visibility = View.VISIBLE
        center_title.text = "实名认证"
        toolbar.elevation = 0f
        registerHelper = RegisterHelper()
        // Both fields start empty, so the button stays off until the watchers see text in each of
        // them.
        btSubmit.isEnabled = false
        if (intent != null) {
            mPath = intent.getStringExtra("mPath").toString()
        }


    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_face_verify
    }

    override fun onDestroy() {
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }

    override fun initData() {


    }

    override fun initEvent() {
        ic_back.setOnClickListener {

            finish()

        }

        btSubmit?.setOnClickListener {
            submitFaceCardVerify()

        }


        // Checks both fields, not only the one being edited. For example, name "A" with an empty
        // card number keeps the button disabled. This watcher uses the bg_login_bt drawables.
        etName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Enabling requires name length > 0 and card number length > 0. Otherwise the
                // button is disabled and gets the dimmed text colour.
                if (etName?.text?.length!! > 0) {
                    if (etCardNumber?.text?.length!! > 0) {
                        btSubmit?.isEnabled = true
                        btSubmit?.setBackgroundResource(R.drawable.bg_login_bt_light)
                        btSubmit.setTextColor(resources.getColor(R.color.live_title_textcolor))
                    } else {
                        btSubmit?.isEnabled = false
                        btSubmit?.setBackgroundResource(R.drawable.bg_login_bt)
                        btSubmit.setTextColor(resources.getColor(R.color.user_login_light_tv_color))
                    }
                } else {
                    btSubmit?.isEnabled = false
                    btSubmit?.setBackgroundResource(R.drawable.bg_login_bt)

                    btSubmit.setTextColor(resources.getColor(R.color.user_login_light_tv_color))
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })



        // Applies the same enable rule as the name watcher but sets the orange drawables. The
        // button's background therefore depends on which field changed last.
        etCardNumber?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (etName?.text?.length!! > 0) {
                    if (etCardNumber?.text?.length!! > 0) {
                        btSubmit?.isEnabled = true
                        btSubmit?.setBackgroundResource(R.drawable.button_orange_tri)
                        btSubmit.setTextColor(resources.getColor(R.color.live_title_textcolor))
                    } else {
                        btSubmit?.isEnabled = false
                        btSubmit?.setBackgroundResource(R.drawable.button_orange_light_tri)
                        btSubmit.setTextColor(resources.getColor(R.color.user_login_light_tv_color))
                    }
                } else {
                    btSubmit?.isEnabled = false
                    btSubmit?.setBackgroundResource(R.drawable.button_orange_light_tri)

                    btSubmit.setTextColor(resources.getColor(R.color.user_login_light_tv_color))
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

    }


    private fun submitFaceCardVerify() {
        // This check still runs on submit, though the watchers already keep the button disabled
        // while either field is empty.
        if (TextUtils.isEmpty(etName.text)) {
            showToast("手机号不能为空")

            return
        }
        if (TextUtils.isEmpty(etCardNumber.text)) {
            showToast("身份证不能为空")

            return
        }
        pg_progress.visibility = View.VISIBLE
        pg_progress.show()
        val userHelper = UserHelper()
        val file = File(mPath)
        // The name is sent as typed. Only the card number is trimmed of leading and trailing
        // characters at or below the space character.
        userHelper.postUseFaceVerifyInfo(file, etName.text.toString(), etCardNumber.text.toString().trim { it <= ' ' },

                object : UserHelper.GetStausM {
                    override fun onFailure() {
                        pg_progress.hide()
                        pg_progress.visibility = View.GONE
                    }

                    override fun onSuccess(pStatusCode: Int, msg: String) {
                        // Only status 200 counts as success. It finishes the screen and then
                        // persists the update-profile flag on the stored user.
                        if (pStatusCode == 200) {
                            showToast(msg)
                            finish()
                            pg_progress.hide()
                            pg_progress.visibility = View.GONE

                            val userInfo = UserInfoDBHelper.getUser()
                            userInfo.setUpdateProfile(1)
                            UserInfoDBHelper.saveLoginUser(userInfo)

                        } else {
                            // A non-200 status toasts the server message and keeps the screen open
                            // for another attempt.
                            showToast(msg)
                            pg_progress.hide()
                            pg_progress.visibility = View.GONE
                        }
                    }


                })


    }


}
