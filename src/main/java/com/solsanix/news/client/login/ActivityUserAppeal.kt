/*
 * Collects an account appeal form, checks it field by field, and posts it through RegisterHelper.
 * When the server answers with status 200, it opens the result screen. initView must run before
 * any click, because it creates the RegisterHelper and the countdown timer that later calls reach
 * through safe calls. A verification code is requested for the new contact number, and on success
 * the code button stays disabled for a 60 second countdown. The last login day is picked in a
 * bottom popup that saves it to SPUtils under "last_day_key", and the activity reads that key back
 * when the popup is dismissed.
 */
package com.solsanix.news.client.login

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityUserAppealBinding
import com.solsanix.news.client.databinding.CustomBottomDayPopupBinding
import com.solsanix.news.client.http.RegisterHelper
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.StringUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.OnSelectListener
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.util.XPopupUtils
import com.lzy.okgo.OkGo
import java.util.Calendar

class ActivityUserAppeal : ActivityBase<ActivityUserAppealBinding>() {

    /**
     * Null until initView creates it, and the safe calls that use it do nothing before then.
     */
    private var registerHelper: RegisterHelper? = null
    /**
     * Built in initView, started only after a code request succeeds, and cancelled in onDestroy.
     */
    private var codeTimer: CountDownTimer? = null
    /**
     * Flipped by both the checkbox and the agreement text, and submitAppeal refuses to send while
     * it is false.
     */
    private var privacyAgreed = false
    /**
     * Sent as the last login time, and it changes only when the day popup is dismissed while a
     * non-empty day is stored.
     */
    private var lastLoginTime: String = "0"
    /**
     * -1 means no type has been chosen yet; otherwise it holds a one-based index into appealTypes.
     */
    private var appealType = -1
    private val appealTypes = arrayOf("忘记密码且无法接收验证码", "更换手机号（原手机号已停用）", "账号被盗", "其他问题")

    private fun onPermitCheckClick(view: View) {
        togglePrivacyAgreement()
    }

    private fun onSubmitClick(view: View) {
        submitAppeal()
    }

    private fun onIntroduceClick(view: View) {
        togglePrivacyAgreement()
    }

    private fun onGetCodeClick(view: View) {
        setBtGetCode()
    }

    private fun onTypeClick(view: View) {
        XPopup.Builder(this)
            .popupWidth(binding.rlType.width)
            .atView(binding.rlType)
            .hasShadowBg(false)
            .asAttachList(appealTypes, null, object : OnSelectListener {
                override fun onSelect(position: Int, text: String?) {
                    // Shifts the zero-based menu position so the first entry becomes type 1, which
                    // leaves -1 free to mean "not chosen".
                    appealType = position + 1
                    binding.tvType.text = text
                }
            })
            .show()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onTimeRangeClick(view: View) {
        XPopup.Builder(this)
            .atView(binding.rlTimeRange)
            .dismissOnTouchOutside(true)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView?) {
                    super.onDismiss(popupView)
                    // Reads what DayBottomPopup.onDateSet saved; because the key persists, a day
                    // saved in an earlier session is shown again even if nothing was picked this
                    // time.
                    val lastDay = SPUtils.get(this@ActivityUserAppeal, "last_day_key", "") as String
                    if (lastDay.isNotEmpty()) {
                        lastLoginTime = lastDay
                        binding.tvLastTime.text = lastLoginTime
                    }
                }
            })
            .asCustom(DayBottomPopup(this))
            .show()
    }

    /**
     * Checks run in form order and stop at the first failure, so each tap shows at most one toast.
     * Real name, last four ID digits and remark are not checked and are sent even when empty.
     */
    private fun submitAppeal() {
        if (appealType == -1) {
            showToast("请选择申诉类型")
            return
        }
        if (binding.etOldPhone.getText().toString().isEmpty()) {
            showToast("请输入老手机号")
            return
        }
        if (binding.tvNewsPhone.text
                .toString().isEmpty()
        ) {
            showToast("请输入新的联系方式")
            return
        }
        if (binding.etNewPhoneCode.getText().toString().isEmpty()) {
            showToast("验证码不能为空哦")
            return
        }
        if (binding.etAccount.getText().toString().isEmpty()) {
            showToast("请输入曾用账户名")
            return
        }
        // The label still showing its placeholder text means no day has been picked yet.
        if ((binding.tvLastTime.getText() == "时间选择")) {
            showToast("请选择最后一次登录时间")
            return
        }
        if (binding.etDevice.getText().toString().isEmpty()) {
            showToast("请输入最后登录所用设备")
            return
        }
        if (!privacyAgreed) {
            showToast("请勾选隐私协议")
            return
        }
        registerHelper?.postAppeal(
            appealType,
            binding.etOldPhone.getText().toString(),
            binding.tvNewsPhone.getText().toString(),
            binding.etNewPhoneCode.getText().toString(),
            binding.etAccount.getText().toString(),
            binding.etDevice.getText().toString(),
            binding.etRealName.getText().toString(),
            binding.etIdLast4.getText().toString(),
            lastLoginTime,
            binding.remark.getText().toString(),
            object : RegisterHelper.GetUserInfo {
                override fun onSuccess(pStatusCode: Int, msg: String) {
                    // Only status 200 leaves this screen; any other status shows the server
                    // message and keeps the form filled in.
                    if (pStatusCode == 200) {
                        startActivity(Intent(this@ActivityUserAppeal, ActivityUserAppealResult::class.java))
                        finish()
                    } else {
                        showToast(msg)
                    }
                }

                override fun onFailure() {
                    showToast("网络异常，请稍后重试")
                }
            })
    }

    override fun initBinding(): ActivityUserAppealBinding {
        return ActivityUserAppealBinding.inflate(layoutInflater)
    }

    /**
     * Swaps the checkbox drawable on every toggle so the picture always matches the flag.
     */
    private fun togglePrivacyAgreement() {
        privacyAgreed = !privacyAgreed
        binding.cbPermittedLogin.setBackgroundResource(if (privacyAgreed) R.drawable.checkbox_checked else R.drawable.checkbox_unchecked)
    }

    /**
     * Only an empty number is rejected here, because the 11-character check in initEvent changes
     * styling and does not block the request.
     */
    private fun setBtGetCode() {
        val phone = binding.tvNewsPhone.text.toString()
        if (phone.isEmpty()) {
            showToast("请输入新的联系方式")
            return
        }
        registerHelper?.getAppealVerifyCode(phone, object : RegisterHelper.GetUserInfo {
            override fun onSuccess(pStatusCode: Int, msg: String) {
                // The button is disabled and the countdown started only on status 200, while the
                // server message is shown in every case.
                if (pStatusCode == 200) {
                    binding.btGetAppealCode.isEnabled = false
                    codeTimer?.start()
                }
                showToast(msg)
            }

            override fun onFailure() {
                showToast("网络异常，请稍后重试")
            }
        })
    }

    override fun initData() {}

    override fun initEvent() {
        binding.cbPermittedLogin.setOnClickListener { view -> onPermitCheckClick(view) }
        binding.userIntroduce.setOnClickListener { view -> onIntroduceClick(view) }
        binding.tvNewsPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Exactly eleven characters switches the code button to its highlighted look, and
                // any other length, such as after deleting a digit, restores the gray look.
                if (charSequence.length == 11) {
                    binding.btGetAppealCode.setBackgroundResource(R.drawable.bg_login_bt_light)
                    binding.btGetAppealCode.setTextColor(resources.getColor(R.color.white))
                } else {
                    binding.btGetAppealCode.setBackgroundResource(R.drawable.bg_normal_gray_f5f5f5)
                    binding.btGetAppealCode.setTextColor(resources.getColor(R.color.color_textcolor_normal))
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        binding.btnSubmit.setOnClickListener { view -> onSubmitClick(view) }
    }

    override fun initView() {
        super.initView()
        registerHelper = RegisterHelper()
        binding.btGetAppealCode.setOnClickListener { view -> onGetCodeClick(view) }
        binding.rlType.setOnClickListener { view -> onTypeClick(view) }
        binding.rlTimeRange.setOnClickListener { view -> onTimeRangeClick(view) }
        binding.userIntroduce.text =
            Html.fromHtml("<p>我已阅读并同意《<a style=\"color:#0096F5;\" href=\"https://passport.news-portal.example/about/userlicence.html\" target=\"_blank\">隐私协议</a>》，允许平台在申诉过程中收集和使用我的个人信息进行身份验证</p>")
        StringUtil.setALink(this, binding.userIntroduce)
        binding.icBack.setOnClickListener { view -> onBackClick(view) }
        // Runs 60 seconds with a tick each second; millisUntilFinished / 1000 truncates, so a tick
        // at 59999 ms shows 59秒.
        codeTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.btGetAppealCode.text = (millisUntilFinished / 1000).toString() + "秒"
            }

            // Re-enables the button that setBtGetCode disabled and restores its original label.
            override fun onFinish() {
                binding.btGetAppealCode.isEnabled = true
                binding.btGetAppealCode.text = "获取验证码"
            }
        }
    }

    override fun onDestroy() {
        // Cancelling the timer first keeps onTick from writing into the views after the activity
        // is gone, and OkGo's cancelAll then drops pending requests.
        codeTimer?.cancel()
        super.onDestroy()
        OkGo.getInstance().cancelAll()
    }

    /**
     * Bottom sheet holding a DatePicker, capped at 85% of the app height. It shares the chosen day
     * with the activity only through SPUtils, not by callback. A null context throws because of
     * the non-null assertion.
     */
    class DayBottomPopup(context: Context?) : BottomPopupView(context!!) {
        private var binding: CustomBottomDayPopupBinding? = null
        private var calendar: Calendar? = null

        override fun getImplLayoutId(): Int {
            return R.layout.custom_bottom_day_popup
        }

        override fun getMaxHeight(): Int {
            return (XPopupUtils.getAppHeight(getContext()) * .85f).toInt()
        }

        private fun onLayoutClick(view: View) {
            dismiss()
        }

        private fun onDateSet(picker: DatePicker, year: Int, month: Int, day: Int) {
            // Sets the calendar, dismisses the sheet and saves the day with a one-based month, so
            // month index 2 and day 5 are stored as year-3-5.
            calendar!![year, month] = day
            dismiss()
            SPUtils.put(context, "last_day_key", "$year-${month + 1}-$day")
        }

        override fun onCreate() {
            super.onCreate()
            // Returns without binding if the layout view is missing, which leaves binding and
            // calendar null.
            val popupImplView = getPopupImplView() ?: return
            binding = CustomBottomDayPopupBinding.bind(popupImplView)

            // Hide the date picker's header view
            val parent = binding!!.datePicker.getChildAt(0) as? ViewGroup
            // The safe cast and safe calls skip the hiding when the picker's first child is not a
            // ViewGroup or has no children.
            parent?.getChildAt(0)?.visibility = View.GONE
            calendar = Calendar.getInstance()
            // Reopening starts the picker on the saved day; with nothing saved, it starts on
            // today's date from Calendar.getInstance().
            val lastDay: String? = SPUtils.get(context, "last_day_key", "") as String
            if (lastDay != null && lastDay.isNotEmpty()) {
                // Expects three dash-separated numbers in the form onDateSet writes them.
                val dateParts: Array<String?> = lastDay.split("-".toRegex()).toTypedArray()
                // The stored month is one-based, Calendar months are zero-based
                calendar?.set(dateParts[0]!!.toInt(), dateParts[1]!!.toInt() - 1, dateParts[2]!!.toInt())
            }
            binding!!.layout.setOnClickListener { view -> onLayoutClick(view) }
            // The calendar must be set before this call because the picker takes its starting day
            // from it.
            binding!!.datePicker.init(
                calendar!![Calendar.YEAR],
                calendar!![Calendar.MONTH],
                calendar!![Calendar.DAY_OF_MONTH]
            ) { picker, year, month, day -> onDateSet(picker, year, month, day) }
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            // Drops the binding on detach, and onCreate binds again from the popup view.
            binding = null
        }
    }
}
