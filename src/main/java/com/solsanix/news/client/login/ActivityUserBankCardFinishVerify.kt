/*
 * Screen where the user types a name and an ID card number and submits them together with the file
 * whose path arrives in the "mPath" intent extra. Two text watchers keep the submit button
 * disabled and greyed until both fields have text. Tapping it runs submitVerify, which posts
 * through UserHelper; on status 200 the screen closes and the stored user is marked with
 * updateProfile = 1. The companion instance points at this screen from initView until onDestroy.
 */
package com.solsanix.news.client.login

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.http.RegisterHelper
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import kotlinx.android.synthetic.main.view_top_news.*
import java.io.File

class ActivityUserBankCardFinishVerify : BaseActivity() {

    var registerHelper: RegisterHelper? = null
    var timer: CountDownTimer? = null
    var  mName : String =""
    /**
     * Path of the file uploaded in submitVerify; empty until initView reads the extra.
     */
    var  mPath : String =""

    companion object {
        /**
         * Static handle to the open screen; onDestroy clears it only while it still points at that
         * same instance, so a newer screen's reference survives.
         */
        @JvmField
        var instance: ActivityUserBankCardFinishVerify? = null
    }

    /**
     * Uploads File(mPath), the name as typed and the trimmed card number. A status other than 200
     * only shows the message, and onFailure does nothing, so the screen stays open.
     */
    private fun submitVerify() {
        if(TextUtils.isEmpty(etName.text))
        {
            showToast("手机号不能为空")
            return;
        }
        if(TextUtils.isEmpty(etCardNumber.text))
        {
            showToast("身份证不能为空")
            return;
        }

        val helper=UserHelper()
        helper.postUseFaceVerifyInfo(  File(mPath),etName.text.toString(),etCardNumber.text.toString().trim(),object :UserHelper.GetStausM{
            override fun onSuccess(pStatusCode: Int, msg: String) {
                if (pStatusCode==200){

                    showToast(msg)
                    // finish only schedules the close, so the profile update below still runs.
                    finish()
                    var userInfo=UserInfoDBHelper.getUser()
                    userInfo.updateProfile=1
                    UserInfoDBHelper.saveLoginUser(userInfo)
                }
                else {
                    showToast(msg)
                }
            }
            override fun onFailure() {
            }
        })

    }


    override fun getLayoutId(): Int {
        return R.layout.view_top_news
    }

    override fun initEvent() {




        ic_back.setOnClickListener { finish() }
        //提交按钮添加点击事件
        btSubmit?.setOnClickListener(View.OnClickListener { submitVerify() })
        // Both watchers apply one rule: enabled with the orange background only while both fields
        // have text, disabled and light otherwise.
        etName?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (etName?.getText()?.length!! > 0 && etCardNumber?.getText()?.length!! > 0) {
                    btSubmit?.isEnabled = true
                    btSubmit?.setBackgroundResource(R.drawable.button_orange_tri)
                    btSubmit.setTextColor(getResources().getColor(R.color.user_login_tv_color))
                } else {
                    btSubmit?.isEnabled = false
                    btSubmit?.setBackgroundResource(R.drawable.button_orange_light_tri)
                    btSubmit.setTextColor(getResources().getColor(R.color.user_login_light_tv_color))
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        //身份证输入框添加输入监听
        etCardNumber?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (etName?.getText()?.length!! > 0 && etCardNumber?.getText()?.length!! > 0) {
                    btSubmit?.isEnabled = true
                    btSubmit?.setBackgroundResource(R.drawable.button_orange_tri)
                    btSubmit.setTextColor(getResources().getColor(R.color.user_login_tv_color))
                } else {
                    btSubmit?.isEnabled = false
                    btSubmit?.setBackgroundResource(R.drawable.button_orange_light_tri)
                    btSubmit.setTextColor(getResources().getColor(R.color.user_login_light_tv_color))
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

    }

    override fun initView() {
        super.initView()
        instance = this
        center_title.visibility = View.VISIBLE
        center_title.text = "实名认证"
        //移除toolbar阴影
        findViewById<Toolbar>(R.id.toolbar).setElevation(0F);

        registerHelper = RegisterHelper()

        // Stays disabled until a text watcher sees both fields filled.
        btSubmit.isEnabled = false

        if (intent != null) {
            // Calling toString on a missing extra yields the text "null", not an empty string.
            mPath = intent.getStringExtra("mPath").toString()
        }



    }

    override fun initData() {
    }

    override fun onDestroy() {
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }

}
