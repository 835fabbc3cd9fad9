/*
 * Collects a bank number, card number, phone number and name, checks that none is blank, and sends
 * them through UserHelper while a progress indicator is shown. Both callbacks hide the indicator.
 * Only status 200 closes the screen and stores updateProfile = 1 on the locally saved user.
 * initView sets the title and the static instance, which onDestroy clears only while it still
 * refers to this screen.
 */
package com.solsanix.news.client.login.verify

import android.text.TextUtils
import android.view.View
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.databinding.ActivityUserBankCardVerifyBinding
import com.solsanix.news.client.http.RegisterHelper
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import kotlin.jvm.JvmField

class ActivityUserBankCardVerify : ActivityBase<ActivityUserBankCardVerifyBinding?>() {

    companion object {
        /**
         * Set in initView and cleared in onDestroy, before super.onDestroy() runs, only when it
         * still refers to this object.
         */
        @JvmField
        var instance: ActivityUserBankCardVerify? = null
    }

    private var registerHelper: RegisterHelper? = null

    override fun initEvent() {
        binding!!.toolbar.icBack.setOnClickListener { finish() }
        binding!!.btSubmit.setOnClickListener { submitBankCardVerify() }
    }

    private fun submitBankCardVerify() {
        // Every field is trimmed, so input made only of spaces counts as empty in the checks
        // below.
        val etBankNo = binding!!.etBankNo.text.toString().trim()
        val etCardNumber = binding!!.etCardNumber.text.toString().trim()
        val etPhoneNumber = binding!!.etPhoneNumber.text.toString().trim()
        val etName = binding!!.etName.text.toString().trim()

        // Checks run in screen order and stop at the first blank field with that field's own
        // message, so at most one toast appears per tap.
        if (TextUtils.isEmpty(etBankNo)) {
            showToast("银行卡号不能为空")
            return
        }
        if (TextUtils.isEmpty(etCardNumber)) {
            showToast("卡号不能为空")
            return
        }

        if (TextUtils.isEmpty(etPhoneNumber)) {
            showToast("手机号不能为空")
            return
        }

        if (TextUtils.isEmpty(etName)) {
            showToast("姓名不能为空")
            return
        }

        // 请求参数，发送到后台
        binding!!.pgProgress.apply {
            visibility = View.VISIBLE
            show()
        }
        // Arguments are passed as bank number, phone, name, card number, which differs from the
        // order the fields are read above.
        UserHelper().postUseBankVerifyInfo(etBankNo, etPhoneNumber,
            etName, etCardNumber, object : UserHelper.GetStausM {
                override fun onSuccess(pStatusCode: Int, msg: String) {

                    binding!!.pgProgress.apply {
                        hide()
                        visibility = View.GONE
                    }
                    // On 200 the message is shown, the screen closes, and the stored user's
                    // updateProfile becomes 1. Any other status only shows the message and keeps
                    // the input for another try.
                    if (pStatusCode == 200) {
                        showToast(msg)
                        finish()
                        // 在这里更新本地的用户的存储
                        val user = UserInfoDBHelper.getUser()
                        user.updateProfile = 1
                        UserInfoDBHelper.saveLoginUser(user)

                    } else {
                        showToast(msg)
                    }
                }

                // Failure only hides the progress indicator and shows no message, leaving the form
                // as it was filled in.
                override fun onFailure() {
                    binding!!.pgProgress.apply {
                        hide()
                        visibility = View.GONE
                    }
                }
            })

    }

    override fun initView() {
        super.initView()
        instance = this
        binding!!.toolbar.centerTitle.visibility = View.VISIBLE
        binding!!.toolbar.centerTitle.text = "绑卡认证"
        binding!!.toolbar.toolbar.elevation = 0f
        registerHelper = RegisterHelper()
    }

    override fun initBinding(): ActivityUserBankCardVerifyBinding {
        return ActivityUserBankCardVerifyBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }

    override fun initData() {

    }

}
