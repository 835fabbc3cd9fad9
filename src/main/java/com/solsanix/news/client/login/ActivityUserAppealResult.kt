/*
 * Shows a three second countdown after a successful appeal, then returns to the login screen.
 * initView sets the starting label and starts the timer, and onFinish opens ActivityUserLogin with
 * FLAG_ACTIVITY_CLEAR_TOP and finishes this screen.
 */
package com.solsanix.news.client.login

import android.content.Intent
import android.os.CountDownTimer
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.databinding.ActivityUserAppealResultBinding

class ActivityUserAppealResult : ActivityBase<ActivityUserAppealResultBinding>() {

    private var countdownTimer: CountDownTimer? = null

    private fun startCountdown() {
        countdownTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up so the label counts 3, 2, 1: a tick at 2999 ms gives 3 and one at 1001
                // ms gives 2.
                val seconds = ((millisUntilFinished + 999) / 1000).toInt()
                binding.tvAppealResultCountdown?.text = "${seconds}秒后将自动关闭"
            }

            override fun onFinish() {
                binding.tvAppealResultCountdown?.text = "0秒后将自动关闭"
                val intent = Intent(this@ActivityUserAppealResult, ActivityUserLogin::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            }
        }

        countdownTimer?.start()
    }

    override fun initBinding(): ActivityUserAppealResultBinding {
        return ActivityUserAppealResultBinding.inflate(layoutInflater)
    }

    override fun initData() {}

    override fun initView() {
        binding.tvAppealResultCountdown?.text = "3秒后将自动关闭"
        startCountdown()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling keeps onFinish from opening the login screen after this activity has been
        // left some other way.
        countdownTimer?.cancel()
    }
}
