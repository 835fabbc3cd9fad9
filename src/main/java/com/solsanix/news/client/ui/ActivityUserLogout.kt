/*
 * Lets a signed-in user delete their account in two server steps: first request an SMS
 * verification code for the stored phone number, then submit that code. initData shows the stored
 * avatar and fetches fresh profile fields. initEvent wires the back, get-code and confirm buttons.
 * initView creates the 30-second countdown that a successful code request starts. Both requests
 * send the same signed parameters built from the locally stored user, so they depend on
 * UserInfoDBHelper holding a logged-in user, and a successful deletion clears the local login with
 * logout2 and closes the screen.
 */
package com.solsanix.news.client.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.solsanix.news.client.R
import com.solsanix.news.client.db.SettingDBHelper
import com.solsanix.news.client.db.UserInfoDBHelper
import com.solsanix.news.client.logic.UserInfoEditorHelper
import com.solsanix.news.client.model.bean.UserInfo
import com.solsanix.news.client.ui.login.ActivityUserLogin
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.date.DateUtil
import com.solsanix.news.client.util.encrypt.MD5Util
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.view.CircleImageView
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import java.util.TreeMap
import org.json.JSONObject

/**
 * 用户注销
 */
class ActivityUserLogout : BaseActivity1() {


    /**
     * Fetches the server-side profile in initData, and the result arrives through the GetUserInFo
     * callback.
     */
    private val userInfoHelper = UserInfoEditorHelper()
    /**
     * Created in initView and started only after the server accepts a code request; being
     * lateinit, it must exist before the success callback in sendDeleteAccountSms runs.
     */
    internal lateinit var timer: CountDownTimer

    override fun onDestroy() {
        // The guard skips cancel when the timer was never created, since reading an uninitialized
        // lateinit throws; cancelling stops onTick and onFinish from touching views after
        // destruction.
        if (::timer.isInitialized) {
            timer.cancel()
        }
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_logout
    }

    override fun initData() {
        // Profile loading is skipped for a logged-out user, but the notice text below is still
        // set.
        if (UserInfoDBHelper.isLogined()) {
            //更新用户界面
            val user = UserInfoDBHelper.getUser()
            GlideUtil.loadUserhead(
                this,
                user.user_AvatarURL,
                findViewById<View>(R.id.user_icon) as CircleImageView?
            )
            // Night theme dims the avatar to alpha 200 out of 255, while day theme keeps it fully
            // opaque.
            if (SettingDBHelper.getIsNightTheme())
                (findViewById<View>(R.id.user_icon) as CircleImageView?)?.setAlpa(200)
            else
                (findViewById<View>(R.id.user_icon) as CircleImageView?)?.setAlpa(255)


            userInfoHelper.getUserInfo(
                user.user_id,
                object : UserInfoEditorHelper.GetUserInFo {
                    override fun onSuccess(pStatusCode: Int, pUserInfo: UserInfo) {
                        // Status -1 clears the local login and opens the login screen, and 200
                        // fills the labels; any other code leaves them as laid out. The phone
                        // number shown comes from the stored user, not from pUserInfo.
                        if (pStatusCode == -1) {
                            UserInfoDBHelper.logout2()
                            showToast("您的登录已过期，请重新登录!")
                            startActivity(Intent(this@ActivityUserLogout, ActivityUserLogin::class.java))
                        } else if (pStatusCode == 200) {
                            (findViewById<View>(R.id.user_name) as TextView).setText(pUserInfo.user_Real_Name)
                            (findViewById<View>(R.id.user_id) as TextView).setText("ID: " + pUserInfo.user_id)
                            (findViewById<View>(R.id.user_register_time) as TextView).setText(
                                "注册时间：" + DateUtil.getPastDay(pUserInfo.user_day)
                            )
                            (findViewById<View>(R.id.user_phone_number) as TextView).setText(user.user_phone_number)
                        }
                    }

                    // Failures are ignored, so the labels keep their layout defaults.
                    override fun onFailure(pStatusCode: Int) {

                    }
                })
        }
        (findViewById<View>(R.id.user_introduce) as TextView).text = Html.fromHtml(
            "请您务必查看并理解《<a style=\"color:#09F;\" href=\"http://passport.news-portal.example/about/userzhuxiao.html\" target=\"_blank\">账户注销须知</a>》中各条款，\n " +
                    "注销账户后您的历史评论、帖子、收藏等数据将被清空且无法恢复，请慎重操作！"
        )
        StringUtil.setALink(this, findViewById<View>(R.id.user_introduce) as TextView)
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.ic_back).setOnClickListener { view -> onBackClick(this, view) }
        findViewById<Button>(R.id.bt_get_code)
            .setOnClickListener { view -> onGetCodeClick(this, view) }
        findViewById<Button>(R.id.bt_sure).setOnClickListener { view -> onSureClick(this, view) }
    }

    @SuppressLint("StringFormatInvalid")
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.toolbar_title).text = "注销账户"

        // 30 * 1000 = 30000 ms in total with a tick each 1000 ms, and onTick shows whole seconds
        // by integer division (12400 ms left shows 12秒). onFinish re-enables the button that
        // sendDeleteAccountSms disabled.
        timer = object : CountDownTimer(30 * 1000.toLong(), 1000) {
            override fun onFinish() {
                findViewById<Button>(R.id.bt_get_code).isEnabled = true
                findViewById<Button>(R.id.bt_get_code).text = "获取验证码"
            }

            //更新 ui 中显示剩余的秒数
            override fun onTick(millisUntilFinished: Long) {
                findViewById<Button>(R.id.bt_get_code).text = "${millisUntilFinished / 1000}秒"
            }
        }
    }

    private fun onBackClick(activity: ActivityUserLogout, view: View) {
        activity.finish()
    }

    /**
     * The code always goes to the phone number stored for the local user; the screen has no field
     * for entering another number.
     */
    private fun onGetCodeClick(activity: ActivityUserLogout, view: View) {
        val phoneNumber = UserInfoDBHelper.getUser().user_phone_number
        activity.sendDeleteAccountSms(phoneNumber)

    }

    private fun sendDeleteAccountSms(it: String) {
        val user = UserInfoDBHelper.getUser()
        // Unix time in seconds, so 1234567890123 ms becomes "1234567890"; the same string goes
        // into both the signed map and the form.
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val nonce: String = StringUtil.getRadomString()
        // TreeMap keeps keys sorted (account, nonce, timestamp, token, uid), so createSign gets
        // them in a fixed order. The signature covers exactly these values, so any form parameter
        // added or changed below must be changed here too.
        var map: TreeMap<String, String> = TreeMap();
        map["uid"] = user.user_id.toString()
        map["timestamp"] = timestamp
        map["token"] = user.user_token
        map["nonce"] = nonce
        map["account"] = it
        OkGo.post<String>("https://passport.news-portal.example/V2/delaccount/sendtel.ashx")
            .params("uid", user.user_id)
            .params("timestamp", timestamp)
            .params("token", UserInfoDBHelper.getUser().user_token)
            .params("usersign", MD5Util.createSign(map))
            .params("nonce", nonce)
            .params("account", it)
            .execute(object : StringCallback() {
                // Network errors get no toast here, unlike in deleteAccount.
                override fun onError(response: Response<String>) {
                    super.onError(response)
                }

                override fun onSuccess(response: Response<String>) {
                    try {
                        val jsonObject: JSONObject =
                            JSONObject(response.body())
                        val code: Int = jsonObject.getInt("code")
                        val msg: String = jsonObject.getString("msg")

                        // Code 1 means success: the countdown starts and the button is disabled
                        // until onFinish re-enables it. Otherwise only the server's msg is shown.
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
                        // A body that is not JSON or lacks code or msg lands here and is only
                        // logged, and the button stays enabled.
                        e.printStackTrace()
                    }
                }

            })
    }

    /**
     * Like onGetCodeClick, this uses the stored phone number; the typed code is read inside
     * deleteAccount.
     */
    private fun onSureClick(activity: ActivityUserLogout, view: View) {
        val phoneNumber = UserInfoDBHelper.getUser().user_phone_number
        activity.deleteAccount(phoneNumber)
    }

    private fun deleteAccount(it: String) {
        val user = UserInfoDBHelper.getUser()
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val nonce: String = StringUtil.getRadomString()
        var map: TreeMap<String, String> = TreeMap();
        map["uid"] = user.user_id.toString()
        map["timestamp"] = timestamp
        map["token"] = user.user_token
        map["nonce"] = nonce
        map["account"] = it
        // yzm is the code the user typed. It is read for the signed map and again for the form at
        // the same moment, so both agree. In sorted order it comes last, after uid.
        map["yzm"] = findViewById<EditText>(R.id.et_verify_code).text.toString()
        OkGo.post<String>("https://passport.news-portal.example/V2/delaccount/data.ashx")
            .params("account", it)
            .params("uid", user.user_id)
            .params("timestamp", timestamp)
            .params("token", UserInfoDBHelper.getUser().user_token)
            .params("usersign", MD5Util.createSign(map))
            .params("nonce", nonce)
            .params("yzm", findViewById<EditText>(R.id.et_verify_code).text.toString())
            .execute(object : StringCallback() {
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    // Transport failures show a generic failure toast.
                    showToast("注销失败，请稍后重试")
                }

                override fun onSuccess(response: Response<String>) {
                    try {
                        val jsonObject: JSONObject =
                            JSONObject(response.body())
                        val code: Int = jsonObject.getInt("code")
                        val msg: String = jsonObject.getString("msg")

                        // On code 1 the local login is cleared with logout2 before finish. Other
                        // codes leave the user signed in and only show msg.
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
                        // A response that fails to parse gets the same generic toast as a network
                        // error.
                        e.printStackTrace()
                        showToast("注销失败，请稍后重试")
                    }
                }

            })
    }
}
