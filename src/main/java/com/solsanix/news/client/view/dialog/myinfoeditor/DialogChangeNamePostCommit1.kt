/*
 * Handles the server reply to a name change for a DialogChangeName, which must be assigned to
 * dialog before the reply arrives. A code of 1 counts as success, and any other code counts as
 * failure. A reply that fails to parse calls neither callback.
 */
package com.solsanix.news.client.view.dialog.myinfoeditor

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solsanix.news.client.R
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject

class DialogChangeNamePostCommit1 : StringCallback() {
    /**
     * Reading this before it is assigned throws inside onSuccess's try block, so the reply is only
     * logged.
     */
    lateinit var dialog: DialogChangeName

    override fun onSuccess(response: Response<String>) {
        try {
            val jsonObject = JSONObject(response.body())
            val code = jsonObject.getInt("code")
            val msg = jsonObject.getString("msg")
            // On success the owner is told first, then change_name_to is hidden and
            // change_name_state is shown in the dialog's layout.
            if (code == 1) {
                dialog.showToast(msg)
                dialog.onBtnClickListener.sumbitVerify()
                dialog.findViewById<ImageView>(R.id.change_name_to).setVisibility(View.GONE)
                dialog.findViewById<TextView>(R.id.change_name_state).setVisibility(View.VISIBLE)
            } else {
                // A failure is reported to the owner before the toast is shown.
                dialog.onBtnClickListener.sumbitFail()
                if (msg != null) {
                    dialog.showToast(msg)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
