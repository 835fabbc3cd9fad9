/*
 * Runs the bank card verification screen. Tapping submit checks that four fields are non-empty,
 * then posts their trimmed values through UserHelper.postUseBankVerifyInfo while a progress
 * indicator is shown. A 200 status toasts the server message, closes the screen and sets the
 * stored user's update-profile flag to 1. Any other status toasts the message and hides the
 * indicator. A failure callback only hides it.
 */
package com.solsanix.news.client.login

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.http.RegisterHelper
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import kotlinx.android.synthetic.main.activity_user_bank_card_verify.*

class ActivityUserBankCardVerify : BaseActivity() {

    companion object {
        /**
         * Set in initView and cleared in onDestroy, so it points at the live screen between those
         * calls.
         */
        @JvmField
        var instance: ActivityUserBankCardVerify? = null
    }


    var registerHelper: RegisterHelper? = null
    var timer: CountDownTimer? = null


    override fun initView() {
        super.initView()
        instance = this
        center_title.visibility = View.VISIBLE
        center_title.text = "绑卡认证"
        toolbar.elevation = 0f
        registerHelper = RegisterHelper()



    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_bank_card_verify
    }

    override fun onDestroy() {
        // Compares by identity so that destroying an older screen leaves a newer screen's
        // reference in place.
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
            submitBankCardVerify()

        }

    }


    private fun submitBankCardVerify() {
        // Checks run in order and stop at the first empty field, so one tap shows at most one
        // toast and sends no request.
        if (TextUtils.isEmpty(etBankNo.text)) {
            showToast("银行卡号不能为空")
            return
        }
        if (TextUtils.isEmpty(etCardNumber.text)) {
            showToast("银行卡号不能为空")
            return
        }

        if (TextUtils.isEmpty(etPhoneNumber.text)) {
            showToast("手机号不能为空")

            return
        }
        if (TextUtils.isEmpty(etName.text)) {
            showToast("姓名不能为空")

            return
        }

        pg_progress.visibility = View.VISIBLE
        pg_progress.show()
        val userHelper = UserHelper()
        // Arguments go in the order bank number, phone, name, card number. Each is stripped of
        // leading and trailing characters at or below the space character.
        userHelper.postUseBankVerifyInfo(etBankNo.text.toString().trim { it <= ' ' }, etPhoneNumber.text.toString().trim { it <= ' ' }, etName.text.toString().trim { it <= ' ' }, etCardNumber.text.toString().trim { it <= ' ' },

                object : UserHelper.GetStausM {
                    override fun onFailure() {
                        pg_progress.hide()
                        pg_progress.visibility = View.GONE
                    }

                    override fun onSuccess(pStatusCode: Int, msg: String) {
                        // Only status 200 counts as success. Any other code, even inside
                        // onSuccess, leaves the screen open for another attempt.
                        if (pStatusCode == 200) {
                            showToast(msg)
                            pg_progress.hide()
                            pg_progress.visibility = View.GONE
                            finish()
                            // Reads the stored user, sets its update-profile flag to 1 and saves
                            // it again, so the flag outlives this screen.
                            val userInfo = UserInfoDBHelper.getUser()
                            userInfo.setUpdateProfile(1)

                            UserInfoDBHelper.saveLoginUser(userInfo)
                        } else {
                            showToast(msg)
                            pg_progress.hide()
                            pg_progress.visibility = View.GONE
                        }
                    }


                })


    }


}
