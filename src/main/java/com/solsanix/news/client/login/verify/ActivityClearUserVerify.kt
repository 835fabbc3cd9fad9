/*
 * Lets the user clear a real-name verification by requesting a code for a phone number or email,
 * typing the six-digit code, and submitting it in a signed request. The click handlers depend on
 * registerHelper and countDownTimer, which initView creates; if either is still null, the code
 * request or the countdown silently does nothing. A text watcher on the code field controls
 * whether submit is enabled. requestClearRealName posts the code with the stored user's token and
 * id. On success it closes the screen and saves updateProfile = 0 on the locally stored user.
 */
package com.solsanix.news.client.login.verify

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityClearVerifyInfoBinding
import com.solsanix.news.client.http.RegisterHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.util.DeviceInfoUtils
import com.solsanix.news.client.util.StringUtil
import com.pelsaria.commonutils.encrypt.MD5Util
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import java.util.TreeMap
import kotlin.jvm.JvmField
import org.json.JSONObject

class ActivityClearUserVerify : ActivityBase<ActivityClearVerifyInfoBinding?>() {

    /**
     * Created in initView, started only after the server accepts a code request, and cancelled in
     * onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null

    companion object {
        /**
         * Static handle to the shown screen, set in initView. onDestroy clears it only if it still
         * points at this object, so destroying an older screen never clears a newer screen's
         * reference.
         */
        @JvmField
        var instance: ActivityClearUserVerify? = null
    }

    /**
     * Created in initView; while this is null, setBtGetCode skips the code request entirely.
     */
    private var registerHelper: RegisterHelper? = null

    override fun initEvent() {
        binding!!.toolbar.icBack.setOnClickListener { finish() }
        binding!!.btGetCode.setOnClickListener { setBtGetCode() }
        binding!!.btSavePsd.setOnClickListener { requestClearRealName() }
        binding!!.etVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Exactly six characters enables submit with the light style. Any other length,
                // such as 5 or 7, disables it again, so a partly typed or over-long code cannot be
                // submitted with the button.
                if (binding!!.etVerifyCode.text.length == 6) {
                    binding!!.btSavePsd.isEnabled = true
                    binding!!.btSavePsd.setBackgroundResource(R.drawable.bg_login_bt_light)
                    binding!!.btSavePsd.setTextColor(resources.getColor(R.color.user_login_tv_color))
                } else {
                    binding!!.btSavePsd.isEnabled = false
                    binding!!.btSavePsd.setBackgroundResource(R.drawable.bg_login_bt)
                    binding!!.btSavePsd.setTextColor(resources.getColor(R.color.user_login_light_tv_color))
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * 清除实名认证
     */
    private fun requestClearRealName() {
        val user = UserInfoDBHelper.getUser()
        try {
            // Unix time in whole seconds by integer division; for example, 12345678 ms gives
            // "12345".
            val timeStamp = (System.currentTimeMillis() / 1000).toString()
            val nonce = StringUtil.getRadomString()
            // TreeMap iterates keys in sorted order (nonce, timestamp, token, uid), so createSign
            // always receives the same order whatever the insertion order. Only these four fields
            // go into the signed map, while action, yzm, tel and ver are sent alongside the
            // signature.
            val params = TreeMap<String, String>()
            params["timestamp"] = timeStamp
            params["nonce"] = nonce
            params["token"] = user.user_token
            params["uid"] = user.user_id.toString()

            // The same timestamp and nonce values go into both the signed map and the form fields,
            // so they must stay in step.
            OkGo.post<String>("https://passport.news-app.example/V2/app/getRealNameState.ashx")
                .tag(this)
                .params("timestamp", timeStamp)
                .params("nonce", nonce)
                .params("token", user.user_token)
                .params("uid", user.user_id.toString())
                .params("action", "clearRealname")
                .params("yzm", binding!!.etVerifyCode.text.toString())
                .params("tel", binding!!.etPhoneNumber.text.toString())
                .params("usersign", MD5Util.createSign(params))
                .params("ver", DeviceInfoUtils.getAppVersionName())
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        // A null body is ignored. A body that is not JSON, or lacks an integer
                        // code, throws inside the try and is only printed.
                        response.body()?.let {
                            try {
                                val jsonObject = JSONObject(it)
                                val code = jsonObject.getInt("code")
                                // Only code 1 counts as success; any other code leaves the screen
                                // open with no message.
                                if (code == 1) {
                                    finish()
                                    showToast("已清除实名")

                                    // 如果清除了实名那么需要进行本地的存储认证信息
                                    val user = UserInfoDBHelper.getUser()
                                    user.updateProfile = 0
                                    UserInfoDBHelper.saveLoginUser(user)
                                    Log.e("updateProfileclear","updateProfile=="+UserInfoDBHelper.getUser().updateProfile)
                                }
                            }
                            catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                    }
                })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setBtGetCode() {
        val userEmail = binding!!.etPhoneNumber.text.toString()
        // Accepts either a phone number or an email, checked on the untrimmed text; the trimmed
        // value is what gets sent.
        if (!StringUtil.isPhone(userEmail) && !StringUtil.isEmail(userEmail)) {
            showToast("您的输入有误，请重新输入！")
            return
        }

        registerHelper?.let {
            it.getClarVerifyCode(userEmail.trim(), object : RegisterHelper.GetUserInfo {
                override fun onSuccess(pStatusCode: Int, msg: String) {
                    // Only status 200 disables the button and starts the countdown. Other statuses
                    // just show the message and leave the button usable, and onFailure changes
                    // nothing.
                    if (pStatusCode == 200) {
                        binding!!.btGetCode.isEnabled = false
                        showToast(msg)
                        countDownTimer?.start()
                    } else {
                        showToast(msg)
                    }
                }

                override fun onFailure() {}
            })
        }

    }

    override fun initView() {
        super.initView()
        instance = this
        binding!!.toolbar.centerTitle.visibility = View.VISIBLE
        binding!!.toolbar.centerTitle.text = "清除实名"
        binding!!.toolbar.toolbar.elevation = 0f
        registerHelper = RegisterHelper()

        // Submit starts disabled until the text watcher sees six characters.
        binding!!.btSavePsd.isEnabled = false

        // Runs 30 000 ms with 1 000 ms ticks. onTick shows the whole seconds left by integer
        // division (for example, 29 400 ms shows 29), and onFinish re-enables the button and
        // restores its label.
        countDownTimer = object : CountDownTimer(30 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val lastTime = millisUntilFinished / 1000
                binding!!.btGetCode.text = "${lastTime}秒"
            }

            override fun onFinish() {
                binding!!.btGetCode.isEnabled = true
                binding!!.btGetCode.text = "获取验证码"
            }
        }

    }

    override fun initBinding(): ActivityClearVerifyInfoBinding {
        return ActivityClearVerifyInfoBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending OkGo requests and stops the countdown before the static reference is
        // released.
        OkGo.getInstance().cancelAll()
        countDownTimer?.cancel()
        if (instance === this) {
            instance = null
        }
    }
}
