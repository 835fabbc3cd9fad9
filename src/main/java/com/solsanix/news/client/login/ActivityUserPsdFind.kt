/*
 * Handles the first step of password recovery. The user enters a phone number or email and passes
 * the slide check in DialogUserVerifySlide, whose onAgree calls setBtGetCode to request a code
 * through RegisterHelper. On status 200 the get-code button is disabled and the 60-second
 * CountDownTimer rewrites its label each second until onFinish re-enables it. The next button is
 * enabled only while the code field holds exactly six characters, and tapping it hands the typed
 * phone and code to ActivityUserPsdFindSet as extras.
 */
package com.solsanix.news.client.login

import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityUserPsdFindBinding
import com.solsanix.news.client.http.RegisterHelper
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.view.dialog.DialogUserVerifySlide
import com.lzy.okgo.OkGo

class ActivityUserPsdFind : ActivityBase<ActivityUserPsdFindBinding>() {
    companion object {
        /**
         * Static handle to the live screen, set in initView; onDestroy clears it only when it
         * still points at this object, so destroying an older copy does not wipe a newer copy's
         * reference.
         */
        @JvmField
        var instance: ActivityUserPsdFind? = null
    }

    var registerHelper: RegisterHelper? = null
    /**
     * Created in initView and started only after a successful code request; onDestroy cancels it
     * so its ticks stop writing to the binding once the screen is gone.
     */
    var timer: CountDownTimer? = null


    private fun showVerifyDialog(activity: ActivityUserPsdFind, view: View) {
        activity.let {
            DialogUserVerifySlide(activity, object : DialogUserVerifySlide.onBtnClickListener {
                override fun onExit() {

                }

                // The code request runs only once the slide check is agreed; onExit leaves the
                // button and timer untouched.
                override fun onAgree() {
                    activity.let {
                        activity.setBtGetCode()
                    }
                }

            }).show()
        }
    }


    private fun onBackClick(activity: ActivityUserPsdFind, view: View) {
        activity.let {
            activity.finish()
        }
    }


    private fun onNextClick(activity: ActivityUserPsdFind, view: View) {
        activity.let {
            // The extra keys must match what ActivityUserPsdFindSet.initData reads; finishing
            // afterwards means pressing back on the next screen does not return here.
            val intent = Intent(activity, ActivityUserPsdFindSet::class.java)
            intent.putExtra("phoneNum", activity.binding.etPhoneNumber.text.toString())
            intent.putExtra("phoneCode", activity.binding.etVerifyCode.text.toString())
            activity.startActivity(intent)
            activity.finish()
        }
    }

    override fun initEvent() {

        binding.toolbar.icBack.setOnClickListener {
            onBackClick(this,it)
        }
        binding.btGetCode.setOnClickListener {
            showVerifyDialog(this,it)
        }

        binding.btNext.setOnClickListener {
            onNextClick(this,it)
        }

        binding.etVerifyCode?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val text = binding.etVerifyCode?.text
                    // Next is enabled only at exactly six characters: a fifth or seventh character
                    // leaves it disabled with the dim background.
                    if (binding.etVerifyCode != null && text != null && text.length == 6) {
                        binding.btNext?.isEnabled = true
                        binding.btNext?.setBackgroundResource(R.drawable.bg_login_bt_light)
                    } else {
                        binding.btNext?.isEnabled = false
                        binding.btNext?.setBackgroundResource(R.drawable.bg_login_bt)
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            })

        }

    }

    override fun initView() {
        super.initView()
         instance = this

        binding.toolbar.centerTitle.visibility = View.VISIBLE
        binding.toolbar.centerTitle.text = "忘记密码"
        binding.toolbar.centerTitle.paint.isFakeBoldText = true
        binding.toolbar.toolbar.elevation = 0f
        registerHelper = RegisterHelper()
        binding.btNext.isEnabled = false

        // Runs for 60 000 ms in total and ticks every 1 000 ms.
        timer = object : CountDownTimer(60 * 1000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the remaining time, so 59 400 ms shows as 59秒.
                binding.btGetCode.text = (millisUntilFinished / 1000).toString() + "秒"
            }

            override fun onFinish() {
                binding.btGetCode?.apply {
                    isEnabled = true
                    text = "获取验证码"
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        if (instance === this) {
            instance = null
        }
        // Cancels every pending request on the shared OkGo client, not only those started by this
        // screen.
        OkGo.getInstance().cancelAll()
    }

    override fun initData() {

    }

    /**
     * 设置获取验证码的请求状态
     */
    fun setBtGetCode() {
        // The request goes ahead when the text passes either the StringUtil phone check or the
        // email check; otherwise a toast is shown and nothing is sent.
        if (StringUtil.isPhone(binding.etPhoneNumber.text.toString())
            || StringUtil.isEmail(binding.etPhoneNumber.text.toString())
        ) {

        } else {
            showToast("您的输入有误，请重新输入！")
            return
        }
        // The request is tagged "getpassword" and sends the input with leading and trailing spaces
        // and control characters stripped.
        registerHelper?.getVerifyCode(
            "getpassword",
            binding.etPhoneNumber.text.toString().trim { it <= ' ' },
            object : RegisterHelper.GetUserInfo {
                override fun onSuccess(pStatusCode: Int, msg: String) {

                    // Only status 200 starts the countdown and disables the button, which blocks
                    // repeat requests until onFinish; any other status just shows the server
                    // message.
                    if (pStatusCode == 200) {
                        timer?.start()
                        binding.btGetCode?.apply {
                            isEnabled = false
                        }
                        showToast(msg)
                    } else {
                        showToast(msg)
                    }
                }

                override fun onFailure() {

                }
            })
    }

    override fun initBinding(): ActivityUserPsdFindBinding {
        return ActivityUserPsdFindBinding.inflate(layoutInflater)
    }
}
