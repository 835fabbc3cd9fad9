/*
 * Runs the new-account path: the user asks for a phone verification code, enters it, and once the
 * server accepts it moves on to ActivityUserInfoSet. newInstance stores uid, typeid, openid and
 * unionid in the arguments. initData reads them back and creates the RegisterHelper, and initView
 * builds the resend countdown. initEvent then wires the code button, the code-length watcher and
 * the submit button. Those listeners rely on registerHelper and timer already being set; while
 * either is null, its safe call does nothing, so no request is sent or no countdown runs.
 */
package com.solsanix.news.client.login.fightUser

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.solsanix.news.client.R
import com.solsanix.news.client.fragment.FragmentBase1
import com.solsanix.news.client.http.RegisterHelper
import com.solsanix.news.client.login.ActivityUserInfoSet
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.view.ClearEditText

import java.util.Objects

class FragmentTNewUserFight : FragmentBase1() {

    /**
     * Filled from the arguments in initData and only read when building the intent after a
     * successful verification; they stay null or 0 if the fragment has no arguments.
     */
    var uid: String? = null
    var mTypeid = 0
    var openid: String? = null
    var unionid: String? = null


    /**
     * Started only after a 200 reply to the code request and cancelled in onDestroyView.
     */
    var timer: CountDownTimer? = null
    var registerHelper: RegisterHelper? = null

    override val layoutId: Int get() {
        return R.layout.fragment_user_new_account_fight
    }

    companion object {

        /**
         * The bundle keys must match the ones initData reads; a null uid, openid or unionid is
         * stored as null and read back as null.
         */
        fun newInstance(uid: String?, typeid: Int, openid: String?, unionid: String?): FragmentTNewUserFight {
            val fight = FragmentTNewUserFight()
            val bundle = Bundle()
            bundle.putString("uid", uid)
            bundle.putInt("typeid", typeid)
            bundle.putString("openid", openid)
            bundle.putString("unionid", unionid)
            fight.arguments = bundle
            return fight
        }
    }

    override fun initData() {
        super.initData()
        registerHelper = RegisterHelper()
        val arguments = arguments
        if (arguments != null) {
            uid = arguments.getString("uid")
            mTypeid = arguments.getInt("typeid")
            openid = arguments.getString("openid")
            unionid = arguments.getString("unionid")
        }
    }

    override fun initView() {
        super.initView()
        // 60-second cooldown before another verification code can be requested
        timer = object : CountDownTimer(60000, 1000) {
            override fun onFinish() {
                // The button is looked up through view on every callback instead of being held, so
                // once the view is gone the lookup gives null and the update is skipped.
                val button = view?.findViewById<Button>(R.id.bt_get_code)
                if (button != null) {
                    button.isEnabled = true
                    button.text = "获取验证码"
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                val button = view?.findViewById<Button>(R.id.bt_get_code)
                if (button != null) {
                    // Integer division truncates, so 42,500 ms left shows as 42 followed by the
                    // seconds suffix.
                    button.text = (millisUntilFinished / 1000).toString() + "秒"
                }
            }
        }
    }


    override fun onDestroyView() {
        // Cancelled before super so no tick or finish callback runs after the view is torn down.
        timer?.cancel()
        super.onDestroyView()
    }

    override fun initEvent() {
        val bt_get_code = view!!.findViewById<Button>(R.id.bt_get_code)
        bt_get_code?.setOnClickListener {
            // The number must pass StringUtil.isPhone before any request is sent; requireNonNull
            // throws if the field's text is null.
            if (StringUtil.isPhone(Objects.requireNonNull(view!!.findViewById<ClearEditText>(R.id.userLoginAccount)?.text).toString())) {
                registerHelper?.getVerifyCode("reg", view!!.findViewById<ClearEditText>(R.id.userLoginAccount)?.text.toString(), object : RegisterHelper.GetUserInfo {

                    override fun onSuccess(pStatusCode: Int, msg: String) {

                        // Only status 200 starts the countdown and disables the button; any other
                        // code just shows the server's message and leaves the button usable.
                        if (pStatusCode == 200) {
                            timer?.start()
                            val button = view?.findViewById<Button>(R.id.bt_get_code)
                            // It stays disabled for the whole countdown, and the timer's onFinish
                            // turns it back on.
                            button?.isEnabled = false
                            showToast(msg)
                        } else {

                            showToast(msg)
                        }
                    }

                    // A failed request shows a toast and does not start the cooldown.
                    override fun onFailure() {
                        showToast("获取验证码失败，请检查网络后重试！")
                    }

                })

            } else {
                showToast("您的手机号输入有误，请重新输入！")
            }
        }
        val userLoginPwd = view!!.findViewById<EditText>(R.id.userLoginPwd)
        userLoginPwd?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {


                // Checked on every change: 5 characters keep submit disabled with the grey
                // background, and a sixth enables it with the blue one.
                if (view!!.findViewById<EditText>(R.id.userLoginPwd)!!.length() >= 6) {
                    val button = view!!.findViewById<Button>(R.id.user_login_submit)
                    if (button != null) {
                        button.setEnabled(true)
                        button.setBackgroundColor(button.resources.getColor(R.color.color_primary_day_blue))
                    }
                } else {
                    val button = view!!.findViewById<Button>(R.id.user_login_submit)
                    if (button != null) {
                        button.setEnabled(false)
                        button.setBackgroundColor(button.resources.getColor(R.color.user_login_submit_bg))
                    }
                }
            }
        })
        // Both the phone and code fields must be non-empty, and the same message is shown
        // whichever one is empty.
        view!!.findViewById<Button>(R.id.user_login_submit).setOnClickListener { v: View? ->
            if (!TextUtils.isEmpty(view!!.findViewById<ClearEditText>(R.id.userLoginAccount)?.text)) {
                val userLoginPwd = view!!.findViewById<EditText>(R.id.userLoginPwd)
                if (!TextUtils.isEmpty(userLoginPwd?.text)) {
                    val phone = view!!.findViewById<ClearEditText>(R.id.userLoginAccount)?.text.toString()
                    val code = view!!.findViewById<EditText>(R.id.userLoginPwd)?.text.toString()
                    registerHelper?.registerVerifyCode("reg", phone, code, object : RegisterHelper.GetUserInfo {
                        override fun onSuccess(pStatusCode: Int, msg: String) {
                            if (pStatusCode == 200) {
                                // The user may have left the screen while the request was pending.
                                if (!isAdded) {
                                    return
                                }
                                // The extras carry the phone, the code, the fixed "from" value
                                // "Tuser" and the four identifiers this fragment was created with.
                                val intent = Intent(context, ActivityUserInfoSet::class.java)
                                // The phone and code forwarded are the ones sent in the request,
                                // so edits made during the request are not forwarded.
                                intent.putExtra("phonenumber", phone)
                                intent.putExtra("from", "Tuser")
                                intent.putExtra("uid", uid)
                                intent.putExtra("typeid", mTypeid)
                                intent.putExtra("openid", openid)
                                intent.putExtra("unionid", unionid)
                                intent.putExtra("yzm", code)
                                startActivity(intent)
                            }else{
                                showToast(msg)
                            }
                        }

                        override fun onFailure() {
                            showToast("验证失败，请检查网络后重试！")
                        }

                    })
                }else{
                    showToast("手机号验证码不能为空！")
                }
            }else{
                showToast("手机号验证码不能为空！")
            }
        }
    }
}
