/*
 * Runs the account-cancellation screen. On load it shows the logged-in user's profile, refreshed
 * from the server. The user then requests an SMS code for the stored phone number, and a
 * successful request starts a 30-second countdown that locks the code button. Submitting the
 * entered code asks the server to cancel the account, and on success the local login is cleared
 * and the screen closes. Both requests sign the same parameter set, sorted in a TreeMap, with
 * MD5Util.createSign. The timer must be built in initView before a code request can succeed, and
 * it is cancelled in onDestroy.
 */
package com.solsanix.news.client.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.databinding.ActivityUserLogoutBinding
import com.solsanix.news.client.http.UserInfoEditorHelper
import com.solsanix.news.client.model.bean.UserInfo
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.view.image.GlideUtil
import com.pelsaria.commonutils.date.DateUtil
import com.pelsaria.commonutils.encrypt.MD5Util
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject
import java.util.TreeMap

class ActivityUserLogout: ActivityBase<ActivityUserLogoutBinding>() {
    private val userInfoEditorHelper = UserInfoEditorHelper()
    /**
     * Assigned in initView and started only after the server confirms a code was sent; lateinit,
     * so onDestroy checks it before use.
     */
    internal lateinit var timer:CountDownTimer
    override fun initBinding(): ActivityUserLogoutBinding {
        return ActivityUserLogoutBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // When no user is logged in, the profile stays at its layout defaults, but the notice text
        // below is still set.
        if (UserInfoDBHelper.isLogined()) {
            val userInfo = UserInfoDBHelper.getUser()
            GlideUtil.loadUserhead(this, userInfo.user_AvatarURL, binding.userIcon)
            if (SettingDBHelper.getIsNightTheme()) {
                // Night theme dims the avatar to alpha 200 of 255; otherwise it is fully opaque.
                binding.userIcon?.setAlpa(200)
            } else {
                binding.userIcon?.setAlpa(255)
            }
            userInfoEditorHelper.getUserInfo(
                this,
                userInfo.user_id,
                object : UserInfoEditorHelper.GetUserInFo {
                    @SuppressLint("SetTextI18n")
                    override fun onSuccess(pStatusCode: Int, pUserInfo: UserInfo) {
                        // Only -1 and 200 are handled; any other status leaves the fields
                        // unchanged.
                        when (pStatusCode) {
                            -1 -> {
                                // An expired session clears the local login and opens the login
                                // screen; this screen is not finished, so it stays on the back
                                // stack.
                                UserInfoDBHelper.logout2()
                                showToast("您的登录已过期，请重新登录!")
                                startActivity(Intent(this@ActivityUserLogout, ActivityUserLogin::class.java))
                            }
                            200 -> {
                                binding.userName.text = pUserInfo.user_Real_Name
                                binding.userId.text = "ID: ${pUserInfo.user_id}"
                                binding.userRegisterTime.text = "注册时间：${DateUtil.getPastDay(pUserInfo.user_day)}"
                                // The phone number comes from the locally stored user, not from
                                // the server response.
                                binding.userPhoneNumber.text = userInfo.user_phone_number
                            }
                        }
                    }

                    // Failures are ignored, so the labels keep their layout defaults.
                    override fun onFailure(pStatusCode: Int) {
                    }
                })
        }
        // Html.fromHtml turns the anchor tag into a link span; the text is then handed to
        // StringUtil.setALink.
        binding.userIntroduce.text = Html.fromHtml("请您务必查看并理解《<a style=\"color:#09F;\" href=\"https://passport.newsportal.example/about/userzhuxiao.html\" target=\"_blank\">账户注销须知</a>》中各条款，\n 注销账户后您的历史评论、帖子、收藏等数据将被清空且无法恢复，请慎重操作！")
        StringUtil.setALink(this,binding.userIntroduce)
    }

    @SuppressLint("StringFormatInvalid")
    override fun initView() {
        super.initView()
        binding.toolbar.toolbarTitle.text = "注销账户"
         // Counts down 30000 ms in 1000 ms ticks; onTick divides with integers, so 29999 ms left
         // shows "29秒".
         timer = object : CountDownTimer(30000, 1000) {
            override fun onFinish() {
                binding.btGetCode.isEnabled = true
                binding.btGetCode.text = "获取验证码"
            }

            override fun onTick(millisUntilFinished: Long) {
                binding.btGetCode.text = "${millisUntilFinished / 1000}秒"
            }

        }
    }

    override fun initEvent() {
        binding.toolbar.icBack.setOnClickListener {
            onBackClick(it)
        }

        binding.btGetCode.setOnClickListener {
            onGetCodeClick(it)
        }

        binding.btSure.setOnClickListener {
            onSureClick(it)
        }
    }

    override fun onDestroy() {
        // The guard avoids an UninitializedPropertyAccessException, and cancelling stops pending
        // ticks from writing to views after destroy.
        if (::timer.isInitialized) {
            timer.cancel()
        }
        super.onDestroy()
    }

    private fun onBackClick(view: View){
        finish()
    }


    private fun onGetCodeClick(view: View) {
        val phone_number = UserInfoDBHelper.getUser().user_phone_number
        sendVerifyCode(phone_number)

    }

    private fun onSureClick(view: View) {
        val phone_number = UserInfoDBHelper.getUser().user_phone_number
        cancelAccount(phone_number)
    }

    /**
     * 获取验证码
     */
    private fun sendVerifyCode(phone: String){
        val userinfo = UserInfoDBHelper.getUser()
        // The timestamp is sent in seconds, not milliseconds.
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val nonce = StringUtil.getRadomString()
        // A TreeMap orders its keys, so the signing input always follows account, nonce,
        // timestamp, token, uid, whatever order they are inserted in. The posted params must carry
        // the same values as the map for the sign to cover what is sent.
        val map = TreeMap<String, String>()
        map["uid"] = userinfo.user_id.toString()
        map["timestamp"] = timestamp
        map["token"] = userinfo.user_token
        map["nonce"] = nonce
        map["account"] = phone

        val usersign = MD5Util.createSign(map)
        val url = "https://passport.newsportal.example/V2/delaccount/sendtel.ashx"
        OkGo.post<String>(url)
            .params("uid", userinfo.user_id)
            .params("timestamp", timestamp) //时间戳（秒）
            .params("token", UserInfoDBHelper.getUser().user_token)
            .params("usersign", usersign)
            .params("nonce", nonce)
            .params("account", phone) //手机号
            .execute(object : StringCallback(){
                override fun onSuccess(response: Response<String>) {
                    try {
                        val json = JSONObject(response.body())
                        val code = json.getInt("code")
                        val msg = json.getString("msg")
                        when(code){
                            1 ->{
                                // Code 1 means the SMS was sent. The countdown starts and the
                                // button stays disabled until onFinish re-enables it.
                                timer.start()
                                binding.btGetCode.isEnabled = false
                                showToast(msg)
                            }
                            else ->{
                                // Any other code only shows the server's message, and the button
                                // stays enabled for another try.
                                msg?.let { showToast(it) }
                            }
                        }
                    }catch (e:Exception){
                        // Unparseable JSON or a missing code or msg key is only logged, with no
                        // toast shown.
                        e.printStackTrace()
                    }
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
    }

    /**
     * 注销账户
     */
    private fun cancelAccount(phone: String){
        val userinfo = UserInfoDBHelper.getUser()
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val nonce = StringUtil.getRadomString()
        val map = TreeMap<String, String>()
        map["uid"] = userinfo.user_id.toString()
        map["timestamp"] = timestamp
        map["token"] = userinfo.user_token
        map["nonce"] = nonce
        map["account"] = phone
        // The entered code is signed as yzm, which sorts last: account, nonce, timestamp, token,
        // uid, yzm.
        map["yzm"] = binding.etVerifyCode.text.toString()

        // The signature is computed over the map only; usersign itself is posted alongside the
        // map's values.
        val usersign = MD5Util.createSign(map)
        val url = "https://passport.newsportal.example/V2/delaccount/data.ashx"
        OkGo.post<String>(url)
            .params("account", phone)
            .params("uid", userinfo.user_id)
            .params("timestamp", timestamp) //时间戳（秒）
            .params("token", UserInfoDBHelper.getUser().user_token)
            .params("usersign", usersign)
            .params("nonce", nonce)
            .params("yzm", binding.etVerifyCode.text.toString()) //验证码
            .execute(object : StringCallback(){
                override fun onSuccess(response: Response<String>) {
                    try {
                        val json = JSONObject(response.body())
                        val code = json.getInt("code")
                        val msg = json.getString("msg")
                        when(code){
                            1 ->{
                                showToast(msg)
                                // The local login is cleared only after the server confirms the
                                // cancellation; then the screen closes.
                                UserInfoDBHelper.logout2()
                                finish()
                            }
                            else ->{
                                // A rejected request, such as a wrong code, shows the server's
                                // message and keeps the screen open.
                                msg?.let { showToast(it) }
                            }
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                        // A body that cannot be parsed as expected shows the same generic failure
                        // toast as a network error.
                        showToast("注销失败，请稍后重试")
                    }
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    // onError covers transport or HTTP failures, where no JSON body is read.
                    showToast("注销失败，请稍后重试")
                }
            })
    }
}
