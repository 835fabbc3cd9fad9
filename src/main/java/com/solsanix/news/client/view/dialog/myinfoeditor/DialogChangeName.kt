/*
 * Shows a dialog built from the dialog_set_verifycode layout, whose close icon dismisses it.
 * getCode posts the stored user's id, token and phone number with a signature to the sendtel
 * endpoint and shows the server's message as a toast. showToast and onBtnClickListener are also
 * used by DialogChangeNamePostCommit1, which handles the reply to a name change.
 */
package com.solsanix.news.client.view.dialog.myinfoeditor

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.solsanix.news.client.R
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.encrypt.MD5Util
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject
import java.util.TreeMap

/**
 * onBtnClickListener is internal, so it is visible across the module and
 * DialogChangeNamePostCommit1 can call it.
 */
class DialogChangeName(
    var mContext: Context, var mNewName: String,
    internal val onBtnClickListener: onBtnClickListener1
) :
    Dialog(mContext),
    View.OnClickListener {

    var dialog_dismiss: ImageView?=null

    var send_tips: TextView?=null

    var timer: CountDownTimer?=null

    var tv_countdown: TextView?=null

    /**
     * The signature input goes into a TreeMap, so its keys are always in sorted order (account,
     * nonce, timestamp, token, uid) whatever order they are put in. The same five values are also
     * sent as plain params next to usersign.
     */
    fun getCode(newName: String) {
        val user = UserInfoDBHelper.getUser()
        // The timestamp is in seconds as text, so 1234567890123 ms becomes "1234567890".
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val nonce = StringUtil.getRadomString()
        val map = TreeMap<String, String>()
        map["uid"] = user.user_id.toString()
        map["timestamp"] = timestamp
        map["token"] = user.user_token
        map["nonce"] = nonce
        map["account"] = user.user_phone_number
        val request = OkGo.post<String>("https://passport.news.example/v2/app/sendtel.ashx")
            .params("uid", user.user_id)
            .params("timestamp", timestamp)
            .params("token", UserInfoDBHelper.getUser().user_token)
            .params("usersign", MD5Util.createSign(map))
            .params("nonce", nonce)
            .params("account", user.user_phone_number)
        // The reply is read as JSON with code and msg, and any code shows msg. A body that is not
        // JSON or lacks either key throws and is only logged, so no toast appears.
        request.execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                try {
                    val jsonObject = JSONObject(response.body())
                    val code = jsonObject.getInt("code")
                    val msg = jsonObject.getString("msg")
                    if (code == 1) {
                        showToast(msg)
                    } else if (msg != null) {
                        showToast(msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun onClick(v: View) {
        val id = v.id
        // Only the close icon is handled, and any other view routed here does nothing.
        if (R.id.dialog_dismiss == id) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title feature has to be requested before setContentView, or Android throws. Views
        // are looked up only after the layout is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.dialog_set_verifycode)

        dialog_dismiss = findViewById(R.id.dialog_dismiss) as ImageView?
        dialog_dismiss?.setOnClickListener(this)

        send_tips = findViewById(R.id.send_tips) as TextView?
    }

    fun showToast(msg: String){
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * These are callbacks for the dialog's owner. DialogChangeNamePostCommit1 calls sumbitVerify
     * on success and sumbitFail on failure.
     */
    interface onBtnClickListener1 {
        fun getverifycode()
        fun onExit()
        fun sumbitVerify()
        fun sumbitFail()

    }


}
