/*
 * Collects a name, ID card number and phone number and uploads them with two image files for
 * real-name verification. initView reads the prefilled name and card number plus both image paths
 * from intent extras, and initData puts the text into the fields. A shared TextWatcher enables
 * submit only while all three fields are non-empty. submitVerify validates the trimmed values and
 * posts everything through UserHelper; a 200 status closes the screen and marks the stored user
 * for a profile update.
 */
package com.solsanix.news.client.login.verify

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityUserVerifyBinding
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import java.io.File
import kotlin.jvm.JvmField

class ActivityUserVerify : ActivityBase<ActivityUserVerifyBinding>() {
    companion object {
        /**
         * Set in initView and cleared in onDestroy only while it still points at this screen.
         */
        @JvmField
        var instance: ActivityUserVerify? = null
    }

    private var userName: String = ""
    private var cardNumber: String = ""
    /**
     * Filled from the "fore_path" and "bg_path" extras, and sent as files by submitVerify.
     */
    private var forePath: String = ""
    private var bgPath: String = ""

    /**
     * 提交信息
     */
    private fun submitVerify() {
        val userName: String = binding!!.etName.text.toString().trim()
        val cardNumber: String = binding!!.etCardNumber.text.toString().trim()
        val phoneNumber: String = binding!!.etPhoneNumber.text.toString().trim()
        // Checks run in the order name, card, phone. Only the first empty field is reported, and
        // nothing is sent.
        if (TextUtils.isEmpty(userName)) {
            showToast("姓名不能为空")
            return
        }

        if (TextUtils.isEmpty(cardNumber)) {
            showToast("身份证号不能为空")
            return
        }

        if (TextUtils.isEmpty(phoneNumber)) {
            showToast("手机号不能为空")
            return
        }

        UserHelper().postUseVerifyInfo(
            File(forePath),
            File(bgPath),
            userName,
            cardNumber,
            phoneNumber,
            object : UserHelper.GetStausM {
                // A failed request leaves the screen unchanged and shows no message.
                override fun onFailure() {
                }

                override fun onSuccess(pStatusCode: Int, msg: String) {
                    // On 200 the screen closes and the stored login user is saved with
                    // updateProfile set to 1; any other status only shows the server message.
                    if (pStatusCode == 200) {
                        showToast(msg)
                        finish()

                        val user = UserInfoDBHelper.getUser()
                        //设置当前用户信息需要更新
                        user.setUpdateProfile(1)
                        UserInfoDBHelper.saveLoginUser(user)
                    } else {
                        showToast(msg)
                    }
                }
            })
    }

    private fun onBackClick(activity: ActivityUserVerify, view: View) {
        activity.finish()
    }

    private fun onSubmitClick(activity: ActivityUserVerify, view: View) {
        activity.submitVerify()
    }

    override fun initBinding(): ActivityUserVerifyBinding {
        return ActivityUserVerifyBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Shows the values initView read from the intent. They are still empty strings if initView
        // has not run yet.
        binding!!.etName.setText(userName)
        binding!!.etCardNumber.setText(cardNumber)
    }

    override fun initEvent() {
        binding!!.toolbar.icBack.setOnClickListener { view: View ->
            this.onBackClick(
                this,
                view
            )
        }
        binding!!.btSubmit.setOnClickListener { view: View ->
            this.onSubmitClick(
                this,
                view
            )
        }
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Raw lengths are checked here, so spaces alone enable submit, but submitVerify
                // trims the values and rejects them.
                val nameLen = (binding!!.etName.text?.length ?: 0) > 0
                val cardLen = (binding!!.etCardNumber.text?.length ?: 0) > 0
                val phoneLen = (binding!!.etPhoneNumber.text?.length ?: 0) > 0

                if (nameLen && cardLen && phoneLen) {
                    binding!!.btSubmit.isEnabled = true
                    binding!!.btSubmit.setBackgroundResource(R.drawable.button_orange_tri)
                    binding!!.btSubmit.setTextColor(resources.getColor(R.color.user_login_tv_color))
                } else {
                    binding!!.btSubmit.isEnabled = false
                    binding!!.btSubmit.setBackgroundResource(R.drawable.button_orange_light_tri)
                    binding!!.btSubmit.setTextColor(resources.getColor(R.color.user_login_light_tv_color))
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
        binding!!.etName.addTextChangedListener(textWatcher)
        binding!!.etCardNumber.addTextChangedListener(textWatcher)
        binding!!.etPhoneNumber.addTextChangedListener(textWatcher)
    }

    override fun initView() {
        super.initView()
        instance = this
        binding!!.toolbar.centerTitle.visibility = View.VISIBLE
        binding!!.toolbar.centerTitle.setText("实名认证")
        binding!!.toolbar.toolbar.elevation = 0f
        binding!!.btSubmit.isEnabled = false

        val intent = getIntent()
        if (intent != null) {
            userName = intent.getStringExtra("et_name") ?: ""
            cardNumber = intent.getStringExtra("et_card_no") ?: ""
            forePath = intent.getStringExtra("fore_path") ?: ""
            bgPath = intent.getStringExtra("bg_path") ?: ""
        }
    }

    override fun onDestroy() {
        // The identity check keeps a destroyed screen from clearing instance after a newer screen
        // has already set it.
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }
}
