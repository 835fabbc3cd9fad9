/*
 * Collects a new phone number, asks the passport server to send a verification code to it, and
 * then hands the number to ActivityFixPhoneSure. The BaseActivity1 overrides split the work:
 * getLayoutId supplies the layout, initData shows the stored user's current number, and initEvent
 * wires the back icon and the next-step button. That button checks the input before
 * requestPhoneCode sends a signed POST. Only a reply with code 1 opens the confirmation screen,
 * passing the number as the "phoneNum" extra and closing this one.
 */
package com.solsanix.news.client.ui.activityUser.userinfoeditor

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.solsanix.news.client.R
import com.solsanix.news.client.db.UserInfoDBHelper
import com.solsanix.news.client.ui.BaseActivity1
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.encrypt.MD5Util
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_fix_phone.*
import org.json.JSONObject
import java.util.TreeMap

class ActivityFixPhone : BaseActivity1() {

    override fun initData() {
        val mUser = UserInfoDBHelper.getUser()
        findViewById<TextView>(R.id.fix_phone_tips).text = "更换手机号后，下次登录可使用新的手机号登录。当前\n手机号" + mUser.user_phone_number + "。";
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<ImageView>(R.id.finish_icon).setOnClickListener { finish() }
        findViewById<TextView>(R.id.next_step).setOnClickListener {
            if (new_phone_edit.text.toString() == "") {
                showToast("请输入新手机号");
                return@setOnClickListener
            }
            // The length test counts characters, not digits, so any 11-character entry passes,
            // while "1380013800" (10 characters) gets the error toast and no request.
            if (new_phone_edit.text.length != 11) {
                showToast("手机号输入有误，请重新输入");
                return@setOnClickListener
            }
            requestPhoneCode(new_phone_edit.text.toString())
        }
    }

    private fun requestPhoneCode(phoneNumber: String) {
        val mUser = UserInfoDBHelper.getUser()
        // Seconds since the epoch as a decimal string, so 1700000000123 ms becomes "1700000000".
        val cur = (System.currentTimeMillis() / 1000).toString()
        val nonce = StringUtil.getRadomString();
        // A TreeMap iterates its keys in ascending order (nonce, timestamp, token, uid), so the
        // map given to MD5Util.createSign has a fixed order. get_telyzm and tel are sent but are
        // not in this map.
        val signmap: MutableMap<String, String> = TreeMap()
        signmap.put("uid", mUser.user_id.toString())
        signmap.put("timestamp", cur)
        signmap.put("token", mUser.user_token)
        signmap.put("nonce", nonce)
        val sr = OkGo.post<String>("https://passport.newsapp.example/V2/app/useroperation.aspx?fr=2")
            .params("get_telyzm", "1")
            .params("uid", mUser.user_id)
            .params("timestamp", cur)
            .params("token", UserInfoDBHelper.getUser().user_token)
            .params("usersign", MD5Util.createSign(signmap))
            .params("nonce", nonce)
            .params("tel", phoneNumber);
        sr.execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                try {
                    // A body that isn't JSON or lacks "code" or "msg" throws here and ends only in
                    // printStackTrace, so the user sees no message.
                    val contentJo = JSONObject(response.body())
                    val code = contentJo.getInt("code")
                    val msg = contentJo.getString("msg");
                    if (code == 1) {
                        showToast(msg)
                        val intent :Intent = Intent(this@ActivityFixPhone, ActivityFixPhoneSure::class.java);
                        intent.putExtra("phoneNum",phoneNumber);
                        startActivity(intent);
                        finish()
                    } else {
                        msg?.let { showToast(it) }
                    }
                } catch (E: Exception) {
                    E.printStackTrace();
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fix_phone;
    }

}
