/*
 * Runs the existing-account path: the user enters an account and password, which are sent to
 * RegisterHelper.fightOldUser along with uid, openid, unionid and typeid. newInstance puts those
 * four identifiers in the arguments, and initData reads them back and creates the helper.
 * initEvent wires the forgot-password button to ActivityUserPsdFind, a password watcher that
 * enables submit, and the submit button that calls submit(). On a 200 reply the returned UserInfo
 * is saved through UserInfoDBHelper and the host activity is finished.
 */
package com.solsanix.news.client.login.fightUser

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.fragment.app.FragmentActivity

import com.solsanix.news.client.R
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.fragment.FragmentBase1
import com.solsanix.news.client.http.RegisterHelper
import com.solsanix.news.client.login.ActivityUserPsdFind
import com.solsanix.news.client.model.bean.UserInfo
import com.solsanix.news.client.view.ClearEditText

import java.util.Objects

class FragmentTOldUserFight : FragmentBase1() {
    /**
     * Read from the arguments in initData and passed to fightOldUser as they are, null included.
     */
    var uid: String? = null
    var openid: String? = null
    var unionid: String? = null
    var typeid = 0
    var registerHelper: RegisterHelper? = null

    override fun initData() {
        super.initData()
        registerHelper = RegisterHelper()
        val arguments = arguments
        if (arguments != null) {
            uid = arguments.getString("uid")
            openid = arguments.getString("openid")
            unionid = arguments.getString("unionid")
            typeid = arguments.getInt("typeid")
        }
    }


    override fun initEvent() {
        view!!.findViewById<Button>(R.id.bt_forget_pwd).setOnClickListener { v: View? -> startActivity(Intent(context, ActivityUserPsdFind::class.java)) }
        // Submit starts disabled, and only the password watcher turns it on.
        view!!.findViewById<Button>(R.id.user_login_submit).isEnabled = false
        view!!.findViewById<Button>(R.id.user_login_submit).setOnClickListener { v: View? -> submit() }
        val userLoginPwd = view!!.findViewById<EditText>(R.id.user_login_pwd)
        userLoginPwd?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // At 6 or more characters submit is enabled with the blue background; deleting
                // back to 5 disables it and restores the grey one.
                if (view!!.findViewById<EditText>(R.id.user_login_pwd)!!.length() >= 6) {
                    val button = view!!.findViewById<Button>(R.id.user_login_submit)
                    if (button != null) {
                        button.isEnabled = true
                        button.setBackgroundColor(button.resources.getColor(R.color.color_primary_day_blue))
                    }
                } else {
                    val button = view!!.findViewById<Button>(R.id.user_login_submit)
                    if (button != null) {
                        button.isEnabled = false
                        button.setBackgroundColor(button.resources.getColor(R.color.user_login_submit_bg))
                    }
                }
            }
        })
    }

    /**
     * Sends the request only when both fields are non-empty; otherwise it falls through to one
     * shared message.
     */
    fun submit() {
        if (!TextUtils.isEmpty(view!!.findViewById<ClearEditText>(R.id.userLoginAccount)?.text)) {
            val userLoginPwd = view!!.findViewById<EditText>(R.id.user_login_pwd)
            if (!TextUtils.isEmpty(userLoginPwd?.text)) {
                // The account and password are read when the button is clicked, so later edits do
                // not affect a request already sent.
                registerHelper?.fightOldUser(view!!.findViewById<ClearEditText>(R.id.userLoginAccount)?.text.toString(), view!!.findViewById<EditText>(R.id.user_login_pwd)?.text.toString(), uid, openid, unionid, typeid, object : RegisterHelper.GetUserInfo1 {
                    override fun onSuccess(pStatusCode: Int, userInfo: UserInfo, msg: String) {
                        if (pStatusCode == 200) {
                            // The returned user is stored before the host activity is finished.
                            UserInfoDBHelper.saveLoginUser1(userInfo)
                            if (activity != null) {
                                activity!!.finish()
                            }
                            activity?.finish()
                        } else {
                            // For a non-200 status the server's message is shown and the screen
                            // stays open.
                            showToast(msg)
                        }
                    }

                    // A failed request shows a toast and leaves the form as it is, so the user can
                    // submit again.
                    override fun onFailure() {
                        showToast("网络请求失败，请稍后重试")
                    }
                })
                // Returning here means the empty-field message below is reached only when one of
                // the two checks fails.
                return
            }
        }
        showToast("用户名或密码不能为空")
    }

    override val layoutId: Int get() {
        return R.layout.fragment_user_account_fight
    }

    companion object {
        /**
         * The bundle keys must match the ones initData reads; typeid goes in as an int and is read
         * back with getInt.
         */
        fun newInstance(uid: String?, typeid: Int, openid: String?, unionid: String?): FragmentTOldUserFight {
            val fight = FragmentTOldUserFight()
            val bundle = Bundle()
            bundle.putString("uid", uid)
            bundle.putString("openid", openid)
            bundle.putString("unionid", unionid)
            bundle.putInt("typeid", typeid)
            fight.arguments = bundle
            return fight
        }
    }
}
