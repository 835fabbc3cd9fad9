/*
 * Collects a mobile number for a user who arrives carrying openid, unionid, uid and typeid extras,
 * and starts the code-entry step. initView copies those extras into fields, initData sets up the
 * disabled bind button and the agreement text, and initEvent wires the listeners. Typing exactly
 * 11 characters enables the button. Tapping it validates the number and asks RegisterHelper for a
 * code. On an accepted status it forwards the number, the stored extras and the server's isNew
 * flag to ActivityUserOtherRegisterVerifyCode.
 */
package com.solsanix.news.client.login.register

import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.http.RegisterHelper
import com.solsanix.news.client.util.StringUtil
import com.lzy.okgo.OkGo
import kotlinx.android.synthetic.main.activity_ohter_user_register.*

class ActivityOhterUserRegister : BaseActivity() {

    // Consent state shown by the cb_permitted_login background, flipped by both the checkbox and
    // the agreement text.
    var isChecked = false

    var registerHelper: RegisterHelper? = null

    var uid: String? = null

    // Defaults to 1 when the starting intent carries no typeid extra, and is passed on unchanged
    // to the next screen.
    var typeid: Int = 0

    var unionid: String? = null

    var openid: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_ohter_user_register
    }

    override fun initView() {
        super.initView()

        openid = intent.getStringExtra("openid")
        unionid = intent.getStringExtra("unionid")
        uid = intent.getStringExtra("uid")
        typeid = intent.getIntExtra("typeid", 1)
    }

    override fun initData() {
        // The button starts disabled, and only the text watcher below turns it on.
        user_bind?.isEnabled = false
        // Builds the agreement sentence from fixed markup with two HTML links, one to the user
        // licence page and one to the privacy page.
        user_introduce?.text = (Html.fromHtml(
                "<p >我已阅读并同意《<a style=\"color:#0096F5;\" "
                        + "href=\"" + "http://passport.newsapp.example/about/userlicence.html" + "\" "
                        + "target=\"_blank\">"
                        + "用户协议</a>" + "》"
                        + "和《<a style=\"color:#0096F5;\"" + " href=\"" + "http://passport.newsapp.example/about/private.html" + "\" "
                        + "target=\"_blank\">" + "隐私政策</a>" + "》 "
                        + "，未注册的手机号将自动创建云闻账号 </p>"))

        StringUtil.setALink(this, user_introduce)
    }

    override fun initEvent() {
        cb_permitted_login.setOnClickListener {
            onCheckboxClick(this, it)
        }

        user_introduce.setOnClickListener {
            onIntroduceClick(this, it)
        }

        user_login_account?.addTextChangedListener(object :
                TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only the character count is checked, so any 11 characters light the button; the
                // real format check happens in onSendCodeClick through StringUtil.isPhone.
                if (user_login_account.length() == 11) {
                    user_bind?.isEnabled = true
                    user_bind?.setBackgroundResource(R.drawable.bg_login_bt_light)
                } else {
                    user_bind?.isEnabled = false
                    user_bind?.setBackgroundResource(R.drawable.bg_login_bt)
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        ic_back.setOnClickListener {
            onBackClick(this, it)
        }

        user_bind.setOnClickListener {
            onSendCodeClick(this, it)
        }
    }


    private fun onCheckboxClick(activity: ActivityOhterUserRegister, view: View) {
        activity.isChecked = !activity.isChecked
        if (activity.isChecked) {
            activity.cb_permitted_login.setBackgroundResource(R.drawable.checkbox_checked)
        } else {
            activity.cb_permitted_login.setBackgroundResource(R.drawable.checkbox_unchecked)
        }
    }

    // Does exactly what onCheckboxClick does, so tapping the agreement text also flips consent;
    // each tap toggles, e.g. two taps return it to unchecked.
    private fun onIntroduceClick(activity: ActivityOhterUserRegister, view: View) {
        activity.isChecked = !activity.isChecked
        if (activity.isChecked) {
            activity.cb_permitted_login.setBackgroundResource(R.drawable.checkbox_checked)
        } else {
            activity.cb_permitted_login.setBackgroundResource(R.drawable.checkbox_unchecked)
        }
    }

    private fun onBackClick(activity: ActivityOhterUserRegister, view: View) {
        activity.finish()
    }


    private fun onSendCodeClick(activity: ActivityOhterUserRegister, view: View) {
        // A number that StringUtil.isPhone refuses only produces a toast, and no request is sent.
        if (StringUtil.isPhone(activity.user_login_account?.text!!.toString())) {
            RegisterHelper().getLoginRegisterVerifyCode(activity.user_login_account?.text.toString(), object : RegisterHelper.GetUserInfo2 {
                // A network failure is ignored here: no toast is shown and the user stays on this
                // screen.
                override fun onFailure() {

                }

                override fun onSuccess(pStatusCode: Int, msg: String, isNew: Boolean) {

                    // Both 200 and 300 count as accepted; any other status only shows the server
                    // message, e.g. a 400 keeps the user on this screen.
                    if (pStatusCode == 200 || pStatusCode == 300) {
                        val intent = Intent(activity, ActivityUserOtherRegisterVerifyCode::class.java)
                        intent.putExtra("phonenum", activity.user_login_account.text.toString())
                        intent.putExtra("uid", activity.uid)
                        intent.putExtra("openid", activity.openid)
                        intent.putExtra("unionid", activity.unionid)
                        intent.putExtra("typeid", activity.typeid)
                        // The server's isNew flag picks the next screen's branch: true leads to
                        // password setup, false to binding the number through VerifyNewUser2.
                        intent.putExtra("isNew", isNew)
                        activity.startActivity(intent)
                        activity.showToast(msg)
                    } else {
                        activity.showToast(msg)
                    }
                }

            })

        } else {
            activity.showToast("您的手机号输入有误，请重新输入")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every pending OkGo request, so a code-request callback does not run after this
        // activity is gone.
        OkGo.getInstance().cancelAll()
    }
}
