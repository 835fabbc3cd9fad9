/*
 * Confirms a new phone number for the logged-in user by taking a six-digit code and posting it to
 * the account server. The number arrives as the "phoneNum" intent extra and is displayed. The code
 * view fills mVerifyCode once all digits are entered and then clicks the confirm button itself.
 * Confirming runs onSureClick, which checks the length and calls requestVerifyCode, and that
 * builds a signed POST from the stored user's id and token. Only a reply with code 1 writes the
 * new number to the local user record and closes the screen.
 */
package com.solsanix.news.client.user.userinfoeditor

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.jyn.vcview.VerificationCodeView
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityFixPhoneSureBinding
import com.solsanix.news.client.http.RegisterHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.util.StringUtil
import com.pelsaria.commonutils.encrypt.MD5Util
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject
import java.util.TreeMap

class ActivityFixPhoneSure : ActivityBase<ActivityFixPhoneSureBinding>() {

    //倒计时逻辑
    var timer: CountDownTimer? = null

    var registerHelper: RegisterHelper? = null

    var mPhoneNum = ""

    /**
     * Set only by the code view's onComplete, so deleting digits afterwards leaves the last
     * completed code here for onSureClick and requestVerifyCode.
     */
    var mVerifyCode = ""

    override fun initEvent() {
        super.initEvent()
        binding.finishIcon.setOnClickListener { v: View -> onBackClick(v) }
        binding.btSure.setOnClickListener { v: View -> onSureClick(v) }
    }

    override fun initData() {
        binding.tvPhoneNum.setText("+86 " + intent.getStringExtra("phoneNum"))
        mPhoneNum = intent.getStringExtra("phoneNum").toString()

        //定义倒计时30秒逻辑
        timer = object : CountDownTimer((1000 * 30).toLong(), 1000) {

            // Integer division drops the fraction, so 29500 ms remaining shows as 29秒.
            override fun onTick(l: Long) {
                binding.btGetCode.setText("${(l / 1000).toString()}秒")
            }

            // After the 30 seconds run out, the get-code button is enabled again and gets its
            // original label back.
            override fun onFinish() {
                binding.btGetCode.apply {
                    isEnabled = true
                    text = "获取验证码"
                }
            }
        }

        binding.btSure?.setBackgroundResource(R.drawable.bg_login_bt_light)
        binding.userVerifyCode.setOnCodeFinishListener(
            object : VerificationCodeView.OnCodeFinishListener {
                override fun onComplete(view: View?, content: String?) {
                    mVerifyCode = content.toString()
                    // A programmatic click runs onSureClick, so a completed code is submitted
                    // without a tap.
                    binding.btSure.performClick()
                }

                override fun onTextChange(view: View?, content: String?) {
                    // Confirm is enabled only while exactly six characters are present;
                    // mVerifyCode is not touched here.
                    if (content.toString().length == 6) {
                        binding.btSure?.isEnabled = true
                    } else {
                        binding.btSure?.isEnabled = false
                    }
                }

            })
    }

    /*完成title上的返回图标操作*/
    private fun onBackClick(view: View) {
        finish()
    }

    override fun initBinding(): ActivityFixPhoneSureBinding {
        return ActivityFixPhoneSureBinding.inflate(layoutInflater);
    }

    /*判断输入的验证码是否有误*/
    private fun onSureClick(view: View) {
        // Any code that is not six characters long is rejected, including an empty one when
        // onComplete never fired.
        if (mVerifyCode.length != 6) {
            showToast("验证码输入有误，请重新输入")
        } else {
            // The extra is read again, which is the same value that initData stored in mPhoneNum.
            requestVerifyCode(intent.getStringExtra("phoneNum").toString())
        }
    }

    /*上报验证码，并修改用户认证信息*/
    @SuppressLint("SuspiciousIndentation")
    private fun requestVerifyCode(phoneNum: String) {
        if (TextUtils.isEmpty(mVerifyCode.toString())) {
            showToast("请您输入手机验证码")
        } else {
            val user = UserInfoDBHelper.getUser()
            // Seconds since the epoch as text, e.g. 1700000000123 ms becomes "1700000000"; the
            // same string is signed and sent.
            val timesstamp =
                (System.currentTimeMillis() / Integer.valueOf(1) / 1000).toString() + ""
            val nonce = StringUtil.getRadomString()
            // TreeMap keeps the keys sorted (nonce, timestamp, token, uid), so the signature input
            // has a fixed order; each value must equal the matching param sent below.
            val sortParamsMap = TreeMap<String, String>()
            sortParamsMap["uid"] = user.getUser_id().toString()
            sortParamsMap["timestamp"] = timesstamp
            sortParamsMap["token"] = user.user_token

            sortParamsMap["nonce"] = nonce

            // Besides the signed fields, the form carries the new number as tel, the code as
            // telyzm, and save_telyzm set to 1.
            OkGo.post<String>("https://passport.example/V2/app/useroperation.aspx?fr=2")
                .params("save_telyzm", "1")
                .params("tel", phoneNum)
                .params("uid", user.getUser_id())
                .params("timestamp", timesstamp)
                .params("token", UserInfoDBHelper.getUser().user_token)
                .params("usersign", MD5Util.createSign(sortParamsMap))
                .params("nonce", nonce)
                .params("telyzm", mVerifyCode.toString())
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            var jsonObject: JSONObject? = null
                            jsonObject = JSONObject(response.body())
                            // A body that is not JSON, or that lacks code or msg, throws here; the
                            // catch below only logs it and the screen stays open.
                            val code = jsonObject.getInt("code")
                            val msg = jsonObject.getString("msg")
                            // Code 1 means the change was accepted, and any other code only shows
                            // the server's message.
                            if (code == 1) {
                                showToast(msg)
                                // The user is read again and then saved with the new number before
                                // the activity closes.
                                val user =
                                    UserInfoDBHelper.getUser()
                                user.setUser_phone_number(phoneNum)
                                UserInfoDBHelper.saveLoginUser(user)
                                finish()
                            } else {
                                if (null != msg) showToast(msg)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }


}
