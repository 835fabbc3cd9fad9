/*
 * Runs the screen for removing one third-party login binding (typeid "1", "2" or "3" for QQ, Weibo
 * or WeChat, per the field comment), showing the avatar, name and ID of the user stored by
 * UserInfoDBHelper. initEvent relies on typeid having already been read from the intent in
 * initData. The unbind button opens CustomPopupNormal with the same typeid. Its confirm button
 * posts a signed request, and on response code 1 it clears the matching local bind flag, then
 * closes both the popup and this activity.
 */
package com.solsanix.news.client.user.userinfoeditor

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.hjq.toast.ToastUtils
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityUserUnbindOtherLoginBinding
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.view.image.GlideUtil
import com.pelsaria.commonutils.encrypt.MD5Util
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject
import java.util.TreeMap

/**
 * 解除绑定界面
 */
class ActivityUnbindOhterLogin : ActivityBase<ActivityUserUnbindOtherLoginBinding>() {

    /**
     * 解除绑定类型 typeid  1qq 2微博 3微信
     */
    var typeid: String = "0"

    override fun initData() {
        binding.toolbar.centerTitle.visibility = View.VISIBLE
        binding.toolbar.centerTitle.text = "解除绑定"
        binding.toolbar.centerTitle.paint.isFakeBoldText = true
        binding.toolbar.toolbar.elevation = 0f
        // getStringExtra gives null when the extra is absent, and null + "" yields the text
        // "null", so typeid then matches no branch below.
        typeid = intent.getStringExtra("typeid") + ""
    }

    override fun initEvent() {
        super.initEvent()
        binding.toolbar.icBack.setOnClickListener { view -> goBack(this, view) }

        //显示当前登录的头像、昵称、用户id
        GlideUtil.loadUserhead(this, UserInfoDBHelper.getUser().user_AvatarURL, binding.userIcon)
        // Only "1", "2" and "3" replace the tips text; any other typeid leaves the text from the
        // layout.
        when (typeid) {
            "1" -> binding.tvTips.setText("解绑QQ账号后，您将无法通过该QQ快速登录。请确保您记得账户密码或其他登录方式，以免影响后续登录。")
            "2" -> binding.tvTips.setText("解绑微博账号后，您将无法通过该微博快速登录。请确保您记得账户密码或其他登录方式，以免影响后续登录。")
            "3" -> binding.tvTips.setText("解绑微信账号后，您将无法通过该微信快速登录。请确保您记得账户密码或其他登录方式，以免影响后续登录。")
        }
        binding.btUnbind.setBackgroundResource(R.drawable.bg_login_bt_light)

        binding.userName.text = UserInfoDBHelper.getUser().user_Name
        binding.userId.text = "ID：" + UserInfoDBHelper.getUser().user_id

        // A new popup is built on each tap, carrying the current typeid.
        binding.btUnbind.setOnClickListener { view -> showUnbindPopup(this@ActivityUnbindOhterLogin, view) }
    }

    private fun goBack(activity: ActivityUnbindOhterLogin, view: View) {
        activity.finish()
    }


    private fun showUnbindPopup(activity: ActivityUnbindOhterLogin, view: View) {
        val popupNormal = CustomPopupNormal(activity, typeid)
        XPopup.Builder(activity)
            .hasShadowBg(true)
            .isLightStatusBar(true)
            .asCustom(popupNormal)
            .show()
    }

    override fun initBinding(): ActivityUserUnbindOtherLoginBinding {
        return ActivityUserUnbindOtherLoginBinding.inflate(layoutInflater)
    }


    /**
     * Confirmation dialog that reuses the pop_buy_coins layout and relabels its buy and cancel
     * buttons; pContext is kept as mContext so that a successful unbind can finish the hosting
     * activity.
     */
    @SuppressLint("ViewConstructor")
    class CustomPopupNormal(var pContext: Activity, typeid: String) : CenterPopupView(pContext) {
        var mContext: Activity = pContext
        var mTypeID: String = typeid
        override fun getImplLayoutId(): Int {
            return R.layout.pop_buy_coins
        }

        override fun onCreate() {
            super.onCreate()

            val buyButton = findViewById<TextView>(R.id.bt_buy)
            val cancelButton = findViewById<TextView>(R.id.bt_cancle)
            when (mTypeID) {
                "1" -> findViewById<TextView>(R.id.tv_tips).setText("你是否要解除QQ绑定，解除后将不能通过该方式登录账号？")
                "2" -> findViewById<TextView>(R.id.tv_tips).setText("你是否要解除微博绑定，解除后将不能通过该方式登录账号？")
                "3" -> findViewById<TextView>(R.id.tv_tips).setText("你是否要解除微信绑定，解除后将不能通过该方式登录账号？")
            }
            buyButton.text = "确定"
            cancelButton.text = "取消"

            // Confirm only sends the request; the dialog stays open until the response decides
            // whether to close it.
            buyButton.setOnClickListener { view -> sendUnbindRequest(this, view) }
            cancelButton.setOnClickListener { view -> dismissPopup(this, view) }
        }

        private fun dismissPopup(popup: CustomPopupNormal, view: View) {
            popup.dismiss()
        }



        /**
         * uid, timestamp, token and nonce go into a TreeMap, whose keys iterate sorted (nonce,
         * timestamp, token, uid), and the map is passed to MD5Util.createSign to give usersign;
         * the same four values are also sent as plain params, so they must match what was signed.
         */
        private fun sendUnbindRequest(popup: CustomPopupNormal, view: View) {
            val user = com.solsanix.news.client.model.database.UserInfoDBHelper.getUser()
            // Whole seconds, e.g. 1700000000123 ms becomes "1700000000".
            val timestamp: String = (System.currentTimeMillis() / 1000).toString()
            val radomString = StringUtil.getRadomString()

            //开始计算签名
            val treeMap = TreeMap<String?, String>()
            treeMap["uid"] = user.user_id.toString()
            treeMap["timestamp"] = timestamp
            treeMap["token"] = user.user_token
            treeMap["nonce"] = radomString

            OkGo.post<String>("https://passport.portal.example/V2/app/useroperation.aspx?fr=2")
                .params("action", "unbind")
                .params("uid", user.user_id)
                .params("timestamp", timestamp)
                .params("token", com.solsanix.news.client.model.database.UserInfoDBHelper.getUser().user_token)
                .params("usersign", MD5Util.createSign(treeMap))
                .params("nonce", radomString)
                .params("typeid", popup.mTypeID)
                .execute(object : StringCallback() {

                    // Only onSuccess is overridden; code 1 means the unbind succeeded, and any
                    // other code just shows msg and keeps the dialog open.
                    override fun onSuccess(response: Response<String?>) {
                        try {
                            val json = JSONObject(response.body())
                            // getInt and getString throw when "code" or "msg" is missing, which
                            // lands in the catch below.
                            val code = json.getInt("code")
                            val message = json.getString("msg")
                            if (code == 1) {
                                ToastUtils.show(message)

                                // The dialog is closed, then the matching stored bind flag is set
                                // to 0 so the local user record no longer shows the binding, and
                                // finally the hosting activity is finished.
                                popup.dismiss()
                                //解绑成功,
                                when (popup.mTypeID) {
                                    "1" -> UserInfoDBHelper.saveUserBindQQ(0)
                                    "2" -> UserInfoDBHelper.saveUserBindWeibo(0)
                                    "3" -> UserInfoDBHelper.saveUserBindWechat(0)
                                }

                                popup.mContext.finish()


                            } else {
                                //解绑失败，
                                if (message != null) {
                                    ToastUtils.show(message)
                                }
                            }
                        } catch (e: Exception) {
                            // A malformed body is logged, and the popup stays open after a failure
                            // message is shown.
                            e.printStackTrace()
                            ToastUtils.show("解绑失败，请稍后重试")
                        }
                    }


                })

        }

    }
}
