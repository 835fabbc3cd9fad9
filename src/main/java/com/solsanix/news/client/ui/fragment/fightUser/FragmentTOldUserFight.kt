/*
 * Lets a user enter an existing account's name and password and sends them, together with the uid,
 * openid, unionid and typeid received as fragment arguments, to RegisterHelper.fightOldUser.
 * newInstance packs those four values into a Bundle, and initData reads them back into fields and
 * creates the helper. initEvent wires the forgot-password and submit buttons, and adds a password
 * watcher that keeps submit disabled until at least six characters are typed. On a 200 reply the
 * returned user is saved through UserInfoDBHelper and the hosting activity is finished; any other
 * reply or a failure only shows a toast.
 */
package com.solsanix.news.client.ui.fragment.fightUser

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.db.UserInfoDBHelper
import com.solsanix.news.client.logic.RegisterHelper
import com.solsanix.news.client.model.bean.UserInfo
import com.solsanix.news.client.ui.fragment.FragmentBase1
import com.solsanix.news.client.ui.login.ActivityUserPsdFind
import com.solsanix.news.client.view.ClearEditText
import java.util.Objects

class FragmentTOldUserFight : FragmentBase1() {

    /**
     * Created in initData; while it is still null, submit validates the input but sends no
     * request.
     */
    var registerHelper: RegisterHelper? = null

    /**
     * These four values come from the arguments Bundle and are passed to fightOldUser unchanged;
     * if no arguments were set they stay null, and typeid stays 0.
     */
    var uid: String? = null
    var openid: String? = null
    var unionid: String? = null
    var typeid = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_user_account_fight
    }

    override fun initData() {
        super.initData()
        registerHelper = RegisterHelper()
        // Arguments are null when the fragment is built without newInstance, so the identity
        // fields keep their defaults.
        val args = arguments
        if (args != null) {
            uid = args.getString("uid")
            openid = args.getString("openid")
            unionid = args.getString("unionid")
            // The default of 0 also applies when the Bundle lacks the "typeid" key.
            typeid = args.getInt("typeid", 0)
        }
    }

    override fun initEvent() {
        requireView().findViewById<Button>(R.id.bt_forget_pwd).setOnClickListener {
            //打开密码找回页面
            startActivity(Intent(context, ActivityUserPsdFind::class.java))
        }
        // The button starts disabled, so it can only be tapped after the password watcher below
        // has seen six or more characters.
        requireView().findViewById<Button>(R.id.user_login_submit).isEnabled = false
        requireView().findViewById<Button>(R.id.user_login_submit).setOnClickListener {
            //登陆
            submit()
        }

        val edPsd = requireView().findViewById<EditText>(R.id.user_login_pwd)
        if (edPsd != null) {
            edPsd.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                // Runs on every edit and checks only the password length. For example, a
                // 5-character password disables the button and gives it the user_login_submit_bg
                // colour, and typing a sixth character enables it and turns it blue.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val pwd = requireView().findViewById<EditText>(R.id.user_login_pwd)
                    if (pwd.length() >= 6) {
                        val userLoginSubmit = requireView().findViewById<Button>(R.id.user_login_submit)
                        if (userLoginSubmit != null) {
                            userLoginSubmit.isEnabled = true
                            userLoginSubmit.setBackgroundColor(userLoginSubmit.resources.getColor(R.color.color_primary_day_blue))
                        }
                    } else {
                        val userLoginSubmit = requireView().findViewById<Button>(R.id.user_login_submit)
                        if (userLoginSubmit != null) {
                            userLoginSubmit.isEnabled = false
                            userLoginSubmit.setBackgroundColor(userLoginSubmit.resources.getColor(R.color.user_login_submit_bg))
                        }
                    }
                }

                override fun afterTextChanged(s: Editable) {

                }
            })
        }
    }

    fun submit() {
        // validate
        val userLoginAccount = view?.findViewById<ClearEditText>(R.id.userLoginAccount)?.text
        // TextUtils.isEmpty is also true for null, so a missing account field gives the same toast
        // as an empty one.
        if (TextUtils.isEmpty(userLoginAccount)) {
            showToast("用户名或密码不能为空")
            return
        }

        val password = view?.findViewById<EditText>(R.id.user_login_pwd)?.text
        if (TextUtils.isEmpty(password)) {
            showToast("用户名或密码不能为空")
            return
        }
        if (registerHelper != null) {
            registerHelper!!.fightOldUser(view?.findViewById<ClearEditText>(R.id.userLoginAccount)?.text.toString(), view?.findViewById<EditText>(R.id.user_login_pwd)?.text.toString(), uid, openid, unionid, typeid, object : RegisterHelper.GetUserInfo1 {
                override fun onSuccess(pStatusCode: Int, userInfo: UserInfo, msg: String) {
                    // Only status 200 counts as success; any other code shows the message from the
                    // reply and leaves the user on this screen.
                    if (pStatusCode == 200) {
                        UserInfoDBHelper.saveLoginUser1(userInfo)
                        activity?.finish()
                    } else {
                        showToast(msg)
                    }
                }

                // Called when the request itself fails, as opposed to a non-200 reply.
                override fun onFailure() {
                    showToast("网络请求失败，请稍后重试")
                }
            })
        }
    }

    companion object {
        /**
         * The key names used here must match the ones that initData reads back.
         */
        fun newInstance(uid: String?, typeid: Int, openid: String?, unionid: String?): FragmentTOldUserFight {
            val fragment = FragmentTOldUserFight()
            val args = Bundle()
            args.putString("uid", uid)
            args.putString("openid", openid)
            args.putString("unionid", unionid)
            args.putInt("typeid", typeid)
            fragment.arguments = args
            return fragment
        }
    }
}
