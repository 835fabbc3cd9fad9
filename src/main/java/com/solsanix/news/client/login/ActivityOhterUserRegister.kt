/*
 * Collects a phone number and verification code for a user who arrives carrying third-party
 * identifiers (openid, unionid, uid, typeid), then hands all of them to ActivityUserNewPsdSet and
 * closes. initView reads those extras from the intent and builds a 30-second countdown that
 * relabels the get-code button. requestVerifyCode checks the number with StringUtil.isPhone, asks
 * RegisterHelper for a code, and starts the countdown when the status is 200. A TextWatcher keeps
 * the bind button disabled until the code field holds at least six characters. onDestroy cancels
 * all pending OkGo requests.
 */
package com.solsanix.news.client.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.http.RegisterHelper
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.util.StringUtil
import com.lzy.okgo.OkGo

class ActivityOhterUserRegister: BaseActivity() {

    var registerHelper:RegisterHelper?=null

    /**
     * Filled from the launching intent in initView and passed on unchanged in submitBind. Each may
     * be null if the extra is absent.
     */
    var openid:String?=null

    var unionid:String?=null

    var uid:String?=null

    /**
     * Defaults to 1 when the extra is missing. It is read as an Int but sent on as a String, so 2
     * becomes "2".
     */
    var typeid:Int=0

    override fun initData() {

        // Bind starts disabled. Only the verification-code watcher set up in initView enables it.
        findViewById<Button>(R.id.user_bind)?.isEnabled = false

    }
    override fun getLayoutId(): Int = R.layout.activity_ohter_user_register


	/**
	 * Built in initView. While it is still null, the safe call timer?.start() does nothing.
	 */
	var timer:CountDownTimer?=null

    private fun requestVerifyCode(view: View?) {

        // The !! throws if the account field is missing from the layout. Only numbers that pass
        // StringUtil.isPhone reach the request.
        if (StringUtil.isPhone(findViewById<EditText>(R.id.user_login_account)?.text!!.toString()))  {

            RegisterHelper().getLoginVerifyCode(findViewById<EditText>(R.id.user_login_account)?.text.toString(),object : RegisterHelper.GetUserInfo {
                override fun onSuccess(pStatusCode: Int, msg: String) {
                    // Only status 200 starts the countdown and disables the button. Any other
                    // status just shows the server message, and onFailure does nothing, so the
                    // button stays usable.
                    if (pStatusCode == 200) {

                        timer?.start()
                        findViewById<TextView>(R.id.bt_get_code)?.isEnabled = false
                        showToast(msg)
                    } else {
						showToast(msg)
					}

                }

                override fun onFailure() {
                }

            })

        }else {

            showToast("您的手机号输入有误，请重新输入")

        }

    }

    override fun initEvent() {

        findViewById<ImageView>(R.id.ic_back).setOnClickListener {view ->
            this.onBackClick(view)
        }

        findViewById<TextView>(R.id.bt_get_code).setOnClickListener { view ->
            this.requestVerifyCode(view)

        }

        findViewById<Button>(R.id.user_bind).setOnClickListener { view ->
            this.submitBind(view)

        }

    }

    private fun submitBind(view: View?) {


        // These are empty checks only. The six-character code rule is enforced by the watcher that
        // enables this button. Nothing is sent to the server here; the phone and code are passed
        // on as extras.
        if (findViewById<EditText>(R.id.user_login_account)?.text.toString()=="") {
            showToast("手机号不能为空")
            return
        }
        if (findViewById<EditText>(R.id.user_verify_code)?.text.toString()=="") {
            showToast("验证码不能为空")
            return
        }

        val intent=Intent(this,ActivityUserNewPsdSet::class.java)
        intent.putExtra("phoneNum",findViewById<EditText>(R.id.user_login_account)?.text.toString())
        intent.putExtra("phoneCode",findViewById<EditText>(R.id.user_verify_code).text.toString())
        intent.putExtra("from","other")
        intent.putExtra("uid",uid)
        intent.putExtra("openid",openid)
        intent.putExtra("unionid",unionid)
        intent.putExtra("typeid",typeid.toString())
        startActivity(intent)
        // finish removes this screen from the back stack, so pressing back on the next screen does
        // not return here.
        finish()

    }

    private fun onBackClick(view: View?) {

        finish()
    }

    override fun initView() {
        super.initView()

        openid=intent.getStringExtra("openid")

        unionid=intent.getStringExtra("unionid")

        uid =intent.getStringExtra("uid")

        typeid=intent.getIntExtra("typeid",1)

        // The countdown runs 30000 ms with 1000 ms ticks, and the label uses integer division. For
        // example, 29999 ms left shows 29秒.
        timer = object : CountDownTimer(30000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {

                findViewById<TextView>(R.id.bt_get_code)?.text="${millisUntilFinished/1000}秒"

            }

            override fun onFinish() {
                // Re-enables the button that was disabled on success and restores its original
                // label.
                findViewById<TextView>(R.id.bt_get_code)?.isEnabled = true
                findViewById<TextView>(R.id.bt_get_code)?.text="获取验证码"
            }
        }

        // 验证码输入满 6 位后才可提交绑定
        findViewById<EditText>(R.id.user_verify_code)?.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // The check reads the field's length rather than s. Six or more characters enable
                // bind with the light background, using white text in night theme and the login
                // text colour otherwise. Fewer characters restore the disabled look.
                if (findViewById<EditText>(R.id.user_verify_code)!!.length() >= 6) {
                    findViewById<View>(R.id.user_bind)?.isEnabled=true
                    findViewById<View>(R.id.user_bind)?.setBackgroundResource(R.drawable.bg_login_bt_light)
                    if(SettingDBHelper.getIsNightTheme()){
                        findViewById<Button>(R.id.user_bind)?.setTextColor(findViewById<Button>(R.id.user_bind)?.resources!!.getColor(R.color.white))
                    }else {
                        findViewById<Button>(R.id.user_bind)?.setTextColor(findViewById<Button>(R.id.user_bind)?.resources!!.getColor(R.color.user_login_tv_color))
                    }
                }else {
                    findViewById<View>(R.id.user_bind)?.isEnabled=false
                    findViewById<View>(R.id.user_bind)?.setBackgroundResource(R.drawable.bg_login_bt)
                    findViewById<Button>(R.id.user_bind)?.setTextColor(findViewById<Button>(R.id.user_bind)?.resources!!.getColor(R.color.user_login_light_tv_color))
                }
            }

            override fun afterTextChanged(s: Editable) {

            }

        })

    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancels every outstanding OkGo request, not only this screen's, so callbacks do not run
        // after the activity is gone.
        OkGo.getInstance().cancelAll()
    }

}
