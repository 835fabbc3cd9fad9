/*
 * Implements an account appeal form with a required feedback text field and a contact field. Text
 * watchers on both fields restyle the send button once both are filled. A click on send runs
 * validations in order and only then shows a progress overlay and posts the form through
 * UpFileHelper. The reply string decides whether the screen closes, shows the returned message, or
 * also opens the login screen. A tappable line at the bottom tries to open a group-join link and
 * swallows any failure to start it.
 */
package com.solsanix.news.client.about

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText

import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityUserAccountFeedbackSubmitBinding
import com.solsanix.news.client.http.UpFileHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.pelsaria.cutomwiget.ClearEditText
import com.lzy.okgo.OkGo

class ActivityUserAccountFeebBackSubmit : ActivityBase<ActivityUserAccountFeedbackSubmitBinding>() {

    companion object {
        const val IMAGE_ITEM_ADD = -1
        const val REQUEST_CODE_SELECT = 100
        const val REQUEST_CODE_PREVIEW = 101
    }


    override fun initData() {
        // Html.fromHtml colors only the trailing asterisk red, marking the contact field as
        // required.
        getBinding().title2.setText(Html.fromHtml("联系方式<font color=\"#F34B4B\">*</font>"))
    }

    override fun initView() {
        super.initView()
        getBinding().icBack.setOnClickListener(View.OnClickListener {
            this.onBackClick(this, it)
        })
        getBinding().centerTitle.setVisibility(View.VISIBLE)
        getBinding().centerTitle.setText("账号申诉")

        val joinQQ: SpannableString =
            SpannableString("对APP的更多意见和建议，欢迎加入新闻通交流群进行反馈（群号：123456789) 点击加群")
        // The string is 46 characters long, so indices 42 to 46 color only its last four
        // characters, the "点击加群" tap hint.
        joinQQ.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_primary_day_orange3)),
            42, joinQQ.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        getBinding().tvJoinqq.text = joinQQ
    }

    private fun onBackClick(activity: ActivityUserAccountFeebBackSubmit, view: View) {
        activity.finish()
    }

    override fun initEvent() {

        // Sets the initial send-button text color before any watcher fires; the watchers later
        // reapply colors on each edit.
        getBinding().mTextViewSend.setTextColor(resources.getColor(R.color.white))
        watchInputState(getBinding().mEditTextFeedback)
        watchInputState(getBinding().mEditTextPhone)
        getBinding().mTextViewSend.setOnClickListener(View.OnClickListener {
            this.submitFeedback(this, it)
        })
        getBinding().tvJoinqq.setOnClickListener(View.OnClickListener {
            this.joinQqGroupOnClick(this, it)
        })
    }

    /**
     * 申诉校验
     */
    private fun submitFeedback(
        activity: ActivityUserAccountFeebBackSubmit,
        view: View
    ) {
        // Checks stop at the first failure, in this order: empty feedback, empty contact,
        // over-long feedback, then not logged in.
        if (getBinding().mEditTextFeedback.text.toString().trim().isEmpty()) {
            activity.showToast(activity.resources.getString(R.string.feedback_mess_validate))
            return
        }
        if (getBinding().mEditTextPhone.text.toString().trim().isEmpty()) {
            activity.showToast(activity.resources.getString(R.string.feedback_phone_contact))
            return
        }
        // Uses the untrimmed length, so surrounding spaces count toward the 500 limit; 501
        // characters is rejected while exactly 500 passes.
        if (getBinding().mEditTextFeedback.text.toString().length > 500) {
            activity.showToast(activity.getString(R.string.feedback_text_too_long))
            return
        }
        if (!UserInfoDBHelper.isLogined()) {
            activity.showToast(activity.getString(R.string.feedback_need_login))
            // Opens the login screen but leaves this form open, so the user can return and submit
            // again.
            this.startActivity(Intent(activity, ActivityUserLogin::class.java))
            return
        }

        // The overlay is shown only after every check passes; both upload callbacks hide it again.
        getBinding().ProgressBarFeedbackProgress.getRoot().setVisibility(View.VISIBLE)
        activity.uploadFeedback()
    }

    /**
     * 意见提交
     */
    private fun uploadFeedback() {
        // Sends the feedback and contact text; the remaining arguments are passed as empty strings
        // and zero.
        UpFileHelper.PostUpFile(
            this@ActivityUserAccountFeebBackSubmit,
            getBinding().mEditTextFeedback.text.toString(),
            getBinding().mEditTextPhone.text.toString(),
            "", 0, "", "", "",
            object : UpFileHelper.UpFiles {
                override fun onSuccess(pStatusCode: Int, pRequestString: String?) {
                    handleUploadResult(pRequestString, "申诉成功")
                }

                override fun onFailure() {
                    getBinding().ProgressBarFeedbackProgress.getRoot().setVisibility(View.GONE)
                    showToast(resources.getString(R.string.feedback_fail))
                }
            }
        )
    }

    private fun handleUploadResult(pRequestString: String?, successText: String) {
        getBinding().ProgressBarFeedbackProgress.getRoot().setVisibility(View.GONE)
        // Only the exact reply "1" counts as success; it shows the success text and closes the
        // form.
        if (pRequestString == "1") {
            showToast(successText)
            finish()
            return
        }
        // A null or empty reply is replaced by the generic failure string; any other reply is
        // shown to the user verbatim.
        var messageResult = if (pRequestString.isNullOrEmpty()) getString(R.string.feedback_fail)
        else pRequestString

        showToast(messageResult)
        // Any shown message containing "登录" also opens the login screen, whether it came from the
        // server or from the fallback resource.
        if (messageResult.contains("登录")) startActivity(
            Intent(
                this@ActivityUserAccountFeebBackSubmit,
                ActivityUserLogin::class.java
            )
        )
    }

    private fun watchInputState(editText: EditText) {
        // Registers an object that also implements ClearEditText's listener, but it is added
        // through addTextChangedListener, where only the TextWatcher methods are called.
        editText.addTextChangedListener(object : ClearEditText.OnTextChangedListener, TextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                lengthBefore: Int,
                lengthAfter: Int
            ) {
                // Both fields are read on every edit, so typing into either one can enable the
                // highlight. Example: contact "1" plus feedback "a" gives the orange background,
                // and clearing either field reverts it. Lengths are untrimmed, so whitespace-only
                // input also highlights the button, although submitFeedback still rejects it.
                if (s != null && s.length > 0) {
                    if (getBinding().mEditTextPhone.text.toString().length > 0 &&
                        getBinding().mEditTextFeedback.text.toString().length > 0
                    ) {
                        getBinding().mTextViewSend.setBackgroundResource(R.drawable.bg_login_orange_light)
                        getBinding().mTextViewSend.setTextColor(Color.WHITE)
                        return
                    }

                    getBinding().mTextViewSend.setBackgroundResource(R.drawable.bg_login_bt)
                    getBinding().mTextViewSend.setTextColor(resources.getColor(R.color.white))
                    return
                }

                getBinding().mTextViewSend.setBackgroundResource(R.drawable.bg_login_bt)
                getBinding().mTextViewSend.setTextColor(resources.getColor(R.color.white))
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }


    private fun joinQqGroupOnClick(activity: ActivityUserAccountFeebBackSubmit, view: View) {
        activity.openQqGroupChat()
    }

    /**
     * 跳转QQ群
     */
    private fun openQqGroupChat(): Boolean {
        var intent = Intent()
        intent.data = Uri.parse(
            "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DYOUR_QQ_GROUP_KEY"
        )
        // Any exception from startActivity, for example when no app handles the URI, is caught and
        // reported as false instead of crashing the screen.
        return try {
            startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy and cancels every pending request in the shared OkGo
        // instance, not only this screen's upload.
        OkGo.getInstance().cancelAll()
    }

    override fun initBinding(): ActivityUserAccountFeedbackSubmitBinding {
        return ActivityUserAccountFeedbackSubmitBinding.inflate(layoutInflater)
    }
}
