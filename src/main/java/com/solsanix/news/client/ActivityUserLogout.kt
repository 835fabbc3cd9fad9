/*
 * Runs the account deletion screen for the logged-in user. It shows the stored user's profile,
 * sends an SMS verification code to the stored phone number, and then submits that code to delete
 * the account. Both requests build the same signed parameter set: uid, timestamp, token, nonce and
 * account, plus the code for deletion. They send the MD5Util.createSign result as usersign next to
 * the plain values. The countdown timer is created in initView and started only after a code
 * request succeeds, so initView must run before any click.
 */
package com.solsanix.news.client

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.text.Html
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.http.UserInfoEditorHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.UserInfo
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.date.DateUtil
import com.solsanix.news.client.util.encrypt.MD5Util
import com.solsanix.news.client.util.image.GlideUtil
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_user_logout.*
import org.json.JSONObject
import java.util.TreeMap

class ActivityUserLogout:BaseActivity() {
    private var userInfoEditorHelper = UserInfoEditorHelper()

    /**
     * Assigned in initView and started from the code request's success callback. onDestroy checks
     * isInitialized because the screen can close before initView ever created the timer.
     */
    internal lateinit var timer: CountDownTimer

    /**
     * 获取验证码
     */
    private fun sendVerifyCode(phone:String){
        var user = UserInfoDBHelper.getUser()
        // Unix time in whole seconds, for example 1234567 ms becomes "1234". The same string is
        // both signed and posted, so the two copies can never differ.
        var timestamp = (System.currentTimeMillis()/1000).toString()
        var nonce = StringUtil.getRadomString()
        // A TreeMap iterates its keys in sorted order, so the map handed to createSign has the
        // same key order however the puts below are arranged.
        var params = TreeMap<String, String>()
        params.put("uid", user.user_id.toString())
        params.put("timestamp", timestamp)
        params.put("token",user.user_token)
        params.put("nonce",nonce)
        params.put("account",phone)
        var usersign = MD5Util.createSign(params)
        OkGo.post<String>("https://passport.news-client.example/V2/delaccount/sendtel.ashx")
            .params("uid",user.user_id)
            .params("timestamp",timestamp)
            .params("token",UserInfoDBHelper.getUser().user_token)
            .params("usersign",usersign)
            .params("nonce",nonce)
            .params("account",phone)
            .execute(object :StringCallback(){
                override fun onSuccess(response: Response<String>) {
                    try {
                        var jsonObject = JSONObject(response.body())
                        var code = jsonObject.getInt("code")
                        var msg = jsonObject.getString("msg")
                        // A code of 1 starts the 30-second countdown and disables the button, so
                        // no second request can be sent until onFinish turns it back on. Any other
                        // code only shows the server message.
                        if(code == 1){
                            timer!!.start()
                            bt_get_code.isEnabled = false
                            showToast(msg)
                        }else{
                            if(msg!=null)
                            showToast(msg)
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)

                }
            })
    }

    private fun deleteAccount(phone: String){
        var user = UserInfoDBHelper.getUser()
        var timestamp = (System.currentTimeMillis()/1000).toString()
        var nonce = StringUtil.getRadomString()
        var params = TreeMap<String, String>()
        params.put("uid",user.user_id.toString())
        params.put("timestamp", timestamp)
        params.put("token",user.user_token)
        params.put("nonce",nonce)
        params.put("account",phone)
        // The code is read from the input field twice: once here for signing and again for the
        // posted yzm. Both reads happen in the same call, so they match.
        params.put("yzm",et_verify_code.text.toString())
        var usersign = MD5Util.createSign(params)
        OkGo.post<String>("https://passport.news-client.example/V2/delaccount/data.ashx")
            .params("account",phone)
            .params("uid",user.user_id)
            .params("timestamp",timestamp)
            .params("token",UserInfoDBHelper.getUser().user_token)
            .params("usersign",usersign)
            .params("nonce",nonce)
            .params("yzm",et_verify_code.text.toString())
            .execute(object :StringCallback(){
                override fun onSuccess(response: Response<String>) {
                    try {
                        var jsonObject = JSONObject(response.body())
                        var code = jsonObject.getInt("code")
                        var msg = jsonObject.getString("msg")
                        // On success the local login is cleared with logout2 before the screen
                        // closes, so the deleted account's session is not kept.
                        if(code == 1){
                            showToast(msg)
                            UserInfoDBHelper.logout2()
                            finish()
                        }else{
                            if(msg!=null)
                                showToast(msg)
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                        // Parse failures and network errors both show the same retry message.
                        showToast("注销失败，请稍后重试")
                    }
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    showToast("注销失败，请稍后重试")
                }
            })
    }

    override fun initEvent() {
        var that = this
        ic_back.setOnClickListener {
            that.finish()
        }
        bt_get_code.setOnClickListener {
            // The phone number comes from the locally stored user at click time, not from user
            // input.
            var phone = UserInfoDBHelper.getUser().user_phone_number
            sendVerifyCode(phone)
        }
        bt_sure.setOnClickListener {
            var phone = UserInfoDBHelper.getUser().user_phone_number
            deleteAccount(phone)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_logout
    }

    override fun onDestroy() {
        if (::timer.isInitialized) {
            timer.cancel()
        }
        super.onDestroy()
    }

    @SuppressLint("StringFormatInvalid")
    override fun initView() {
        super.initView()
        toolbar_title.text = "注销账户"
        // Runs for 30000 ms with a tick every 1000 ms. onTick shows whole seconds left, so 29500
        // ms displays as "29秒".
        timer = object : CountDownTimer(1000*30, 1000) {
            // 用于计时器即时显示剩余时间
            override fun onFinish() {
                bt_get_code.isEnabled = true
                bt_get_code.text = "获取验证码"
            }

            override fun onTick(millisUntilFinished: Long) {
                bt_get_code.text = ((millisUntilFinished/1000).toString()+"秒")
            }
        }
    }

    override fun initData() {
        if(UserInfoDBHelper.isLogined()){
            var user = UserInfoDBHelper.getUser()
            GlideUtil.loadUserhead(this,user.user_AvatarURL,user_icon)
            // The avatar is drawn at alpha 200 in night theme to dim it, and at full 255
            // otherwise.
            if (SettingDBHelper.getIsNightTheme()){
                user_icon?.setAlpa(200)
            }else{
                user_icon?.setAlpa(255)
            }
            userInfoEditorHelper.getUserInfo(user.user_id, object : UserInfoEditorHelper.GetUserInFo{
                @SuppressLint("SetTextI18n")
                override fun onSuccess(pStatusCode: Int, pUserInfo: UserInfo) {
                    // Status -1 clears the local login and opens the login screen without
                    // finishing this one. Any status other than -1 or 200 changes nothing.
                    when(pStatusCode){
                        -1 -> {
                            //过期
                            UserInfoDBHelper.logout2()
                            showToast("您的登录已过期，请重新登录!")
                            startActivity(Intent(this@ActivityUserLogout, ActivityUserLogin::class.java))
                        }
                        200 -> {
                            user_name.text = pUserInfo.user_Real_Name
                            user_id.text = "ID: ${pUserInfo.user_id}"
                            user_register_time.text = "注册时间："+DateUtil.getPastDay(pUserInfo!!.user_day)
                            // The phone number is taken from the locally stored user, not from the
                            // fetched pUserInfo.
                            user_phone_number.text = user.user_phone_number
                        }
                    }

                }
                override fun onFailure(pStatusCode: Int) {

                }
            })
        }

        // The notice is set whether or not anyone is logged in. fromHtml turns the anchor into a
        // link span, and setALink is then applied to the same view.
        user_introduce.text =  Html.fromHtml("请您务必查看并理解《<a style=\"color:#09F;\" href=\"http://passport.news-client.example/about/userzhuxiao.html\" target=\"_blank\">账户注销须知</a>》中各条款，\n" +
                " 注销账户后您的历史评论、帖子、收藏等数据将被清空且无法恢复，请慎重操作！")
        StringUtil.setALink(this,user_introduce)
    }
}
