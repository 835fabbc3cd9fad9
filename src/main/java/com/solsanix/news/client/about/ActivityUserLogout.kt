/*
 * Lets a logged-in user delete their account from a single screen. initData reads the cached user
 * from UserInfoDBHelper, shows the avatar (dimmed in night theme) and asks the server for fresh
 * profile fields; a status of -1 clears the local login and opens the login screen. The get-code
 * button posts a signed request for a verification code for the stored phone number, and on
 * success starts the 30-second countdown built in initView, which keeps that button disabled until
 * it finishes. The confirm button posts the phone, the typed code and a fresh signature, and on
 * success clears the local login and closes. initView must create the timer before any successful
 * code request calls start.
 */
package com.solsanix.news.client.about

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.http.UserInfoEditorHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.UserInfo
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.view.image.GlideUtil
import com.pelsaria.commonutils.date.DateUtil
import com.pelsaria.commonutils.encrypt.MD5Util
import com.pelsaria.cutomwiget.CircleImageView
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject
import java.util.TreeMap

/**
 * 用户注销
 */
class ActivityUserLogout : BaseActivity() {
    /**
     * Created in initView and started only after a successful code request; lateinit, so onDestroy
     * checks isInitialized before cancelling.
     */
    internal lateinit var timer: CountDownTimer
    override fun initData() {
        // Avatar and profile loading run only for a logged-in user; the notice text below is set
        // either way.
        if (UserInfoDBHelper.isLogined()) {
            val userInfo = UserInfoDBHelper.getUser()
            val userAvatarUrl = userInfo.user_AvatarURL
            GlideUtil.loadUserhead(this@ActivityUserLogout, userAvatarUrl, findViewById<CircleImageView>(R.id.user_icon))
            // Night theme draws the avatar at alpha 200 out of 255 instead of fully opaque.
            if (SettingDBHelper.getIsNightTheme()) {
                findViewById<CircleImageView>(R.id.user_icon)?.setAlpa(200)
            } else {
                findViewById<CircleImageView>(R.id.user_icon)?.setAlpa(255)
            }
            userInfoEditorHelper.getUserInfo(this, userInfo.user_id, object : UserInfoEditorHelper.GetUserInFo {
                override fun onSuccess(pStatusCode: Int, pUserInfo: UserInfo) {
                    // -1 means the login has expired: the session is cleared and the login screen
                    // opened. Only 200 fills the fields; any other code leaves them as they are.
                    // The phone number comes from the cached local record, not from pUserInfo.
                    if (pStatusCode != -1) {
                        if (pStatusCode == 200) {
                            findViewById<TextView>(R.id.user_name).text = pUserInfo.user_Real_Name
                            findViewById<TextView>(R.id.user_id).text = "ID: " + pUserInfo.user_id
                            findViewById<TextView>(R.id.user_register_time).text = "注册时间：" + DateUtil.getPastDay(pUserInfo.user_day)
                            findViewById<TextView>(R.id.user_phone_number).text = userInfo.user_phone_number
                        }
                    } else {
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录!")
                        startActivity(Intent(this@ActivityUserLogout, ActivityUserLogin::class.java))
                    }
                }

                // Failures are ignored, so the fields keep their layout defaults.
                override fun onFailure(pStatusCode: Int) {

                }
            })
        }
        // fromHtml turns the anchor into a link span and collapses the literal newline to a space,
        // as HTML does; setALink then receives the already-linked text.
        findViewById<TextView>(R.id.user_introduce).text = Html.fromHtml("请您务必查看并理解《<a style=\"color:#09F;\" href=\"http://passport.newsapp.example/about/userzhuxiao.html\" target=\"_blank\">账户注销须知</a>》中各条款，\n" +
                " 注销账户后您的历史评论、帖子、收藏等数据将被清空且无法恢复，请慎重操作！")
        StringUtil.setALink(this, findViewById<TextView>(R.id.user_introduce))
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.ic_back).setOnClickListener { finish() }
        findViewById<Button>(R.id.bt_get_code).setOnClickListener(View.OnClickListener {
            // The number is read from the local record at click time, not from the displayed text.
            val phoneNumber = UserInfoDBHelper.getUser().user_phone_number
            sendVerifyCode(phoneNumber)
        })
        findViewById<Button>(R.id.bt_sure).setOnClickListener {
            val phoneNumber = UserInfoDBHelper.getUser().user_phone_number
            deleteAccount(phoneNumber)
        }
    }

    private val userInfoEditorHelper = UserInfoEditorHelper()


    private fun sendVerifyCode(phone: String) {
        val user = UserInfoDBHelper.getUser()
        // Seconds, not milliseconds: 1234567 ms gives "1234".
        val time = (System.currentTimeMillis() / 1000).toString()
        val nonce = StringUtil.getRadomString()
        // TreeMap sorts keys, so createSign always receives account, nonce, timestamp, token, uid
        // in that order; the same values are also posted as plain parameters next to usersign.
        val userSign = TreeMap<String, String>()
        userSign["uid"] = user.user_id.toString()
        userSign["timestamp"] = time
        userSign["token"] = user.user_token
        userSign["nonce"] = nonce
        userSign["account"] = phone
        OkGo.post<String>("https://passport.newsapp.example/V2/delaccount/sendtel.ashx")
                .params("uid", user.user_id)
                .params("timestamp", time)
                .params("token", UserInfoDBHelper.getUser().user_token)
                .params("usersign", MD5Util.createSign(userSign))
                .params("nonce", nonce)
                .params("account", phone)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            val jsonObject = JSONObject(response.body())
                            val code = jsonObject.getInt("code")
                            val msg = jsonObject.getString("msg")
                            // Only code 1 starts the countdown and disables the button; any other
                            // code just shows the server's msg. getString throws when msg is
                            // absent, which lands in the catch.
                            if (code == 1) {
                                timer.start()
                                findViewById<Button>(R.id.bt_get_code).isEnabled = false
                                showToast(msg)
                            } else {
                                if (msg != null) {
                                    showToast(msg)
                                }
                            }
                        } catch (e: Exception) {
                            // Unparseable replies are only logged here, with no toast, unlike in
                            // deleteAccount.
                            e.printStackTrace()
                        }
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                    }
                })
    }

    private fun deleteAccount(phone: String) {
        val user = UserInfoDBHelper.getUser()
        val time = (System.currentTimeMillis() / 1000).toString()
        val nonce = StringUtil.getRadomString()
        // Same signing scheme as sendVerifyCode plus yzm, the typed code, so the sorted key order
        // becomes account, nonce, timestamp, token, uid, yzm.
        val userSign: MutableMap<String, String> = TreeMap()
        userSign["uid"] = user.user_id.toString()
        userSign["timestamp"] = time
        userSign["token"] = user.user_token
        userSign["nonce"] = nonce
        userSign["account"] = phone
        // The field is read again below; both reads happen in the same click handler, so the
        // signed and posted values match.
        userSign["yzm"] = findViewById<EditText>(R.id.et_verify_code).text.toString()
        OkGo.post<String>("https://passport.newsapp.example/V2/delaccount/data.ashx")
                .params("account", phone)
                .params("uid", user.user_id)
                .params("timestamp", time)
                .params("token", UserInfoDBHelper.getUser().user_token)
                .params("usersign", MD5Util.createSign(userSign))
                .params("nonce", nonce)
                .params("yzm", findViewById<EditText>(R.id.et_verify_code).text.toString())
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            val jsonObject = JSONObject(response.body())
                            val code = jsonObject.getInt("code")
                            val msg = jsonObject.getString("msg")
                            // The local login is cleared before finish so no other screen still
                            // sees a session for the deleted account.
                            if (code == 1) {
                                showToast(msg)
                                UserInfoDBHelper.logout2()
                                finish()
                            } else {
                                if (msg != null) {
                                    showToast(msg)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            showToast("注销失败，请稍后重试")
                        }
                    }

                    // Network or HTTP errors show the same failure toast as a reply that cannot be
                    // parsed.
                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        showToast("注销失败，请稍后重试")
                    }
                })
    }

    @SuppressLint("StringFormatInvalid")
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.toolbar_title).text = "注销账户"
        // Counts down 30000 ms in 1000 ms ticks. onTick shows whole seconds left by integer
        // division (12400 ms shows "12秒"); onFinish re-enables the button and restores its label.
        timer = object : CountDownTimer(30000, 1000) {
            override fun onFinish() {
                findViewById<Button>(R.id.bt_get_code).isEnabled = true
                findViewById<Button>(R.id.bt_get_code).text = "获取验证码"
            }

            override fun onTick(millisUntilFinished: Long) {
                findViewById<Button>(R.id.bt_get_code).text = (millisUntilFinished / 1000).toString() + "秒"
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_logout
    }

    override fun onDestroy() {
        // Cancelling stops ticks from touching views after destruction; the guard covers the case
        // where initView never ran.
        if (::timer.isInitialized) {
            timer.cancel()
        }
        super.onDestroy()
    }
}
