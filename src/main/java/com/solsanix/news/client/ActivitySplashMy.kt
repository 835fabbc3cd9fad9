/*
 * Shows a splash ad image for five seconds with a per-second counter, then opens ActivityMain. The
 * ad URL and the image URL arrive as intent extras read in initData. The timer started in initView
 * is cancelled on skip, on an ad tap and in onDestroy. After an ad tap the splash no longer moves
 * on by itself, and the skip button opens the main screen at once.
 */
package com.solsanix.news.client

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.main.ActivityMain
import com.solsanix.news.client.util.image.GlideUtil

/**
 * 启动广告页 Activity。
 */
class ActivitySplashMy : BaseActivity() {

    /** 广告跳转 URL */
    var link: String? = null

    /** 广告图片 URL */
    var loadimg: String? = null

    /** 倒计时总时长（毫秒） */
    private val countDownTime = 5000L

    /** 倒计时计时器，Activity 销毁时取消 */
    var timer: CountDownTimer? = null

    override fun getLayoutId(): Int = R.layout.activity_my_splash

    override fun initData() {
        link = intent.getStringExtra("link")
        loadimg = intent.getStringExtra("loadimg")

        // loadimg is null when the extra was not supplied; R.drawable.splash is passed alongside
        // it.
        GlideUtil.loadImg(this, loadimg, findViewById<ImageView>(R.id.iv_splash), R.drawable.splash)
    }

    override fun initEvent() {
        super.initEvent()

        findViewById<ImageView>(R.id.iv_splash)?.setOnClickListener {
            // With no link the tap is ignored and the countdown keeps running.
            if (link.isNullOrEmpty()) return@setOnClickListener
            // 取消计时器，防止倒计时到 0 后又触发 jumpToMain()
            timer?.cancel()
            // 跳转到广告落地页
            startActivity(Intent("android.intent.action.VIEW", Uri.parse(link)))
        }

        findViewById<RelativeLayout>(R.id.jump_ad).setOnClickListener {
            // 直接跳过，跳转主界面，取消计时器
            jumpToMain()
            // jumpToMain only requests finish, so the timer could still reach onFinish and start
            // ActivityMain a second time; cancelling stops that.
            timer?.cancel()
        }
    }

    override fun initView() {
        super.initView()

        // Both branches make the same calls in a different order, so the stored theme does not
        // change the resulting bar setup.
        if (SettingDBHelper.getIsNightTheme()) {
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .statusBarColor(R.color.transparent)
                .init()
        } else {
            ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()
        }

        startCountdown()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Activity 销毁时取消计时器
        timer?.cancel()
    }

    // ────────────────────────── 私有方法 ──────────────────────────

    /** 启动倒计时，每秒触发一次 UI 更新，结束后跳转主界面 */
    private fun startCountdown() {
        // A 5000 ms total with 1000 ms ticks; onTick truncates by integer division, so 4999 ms
        // remaining shows "4s" and a tick under a second before the end shows "0s".
        timer = object : CountDownTimer(countDownTime, 1000L) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                val remaining = millisUntilFinished / 1000
                findViewById<TextView>(R.id.tv_counter).text = "${remaining}s"
            }

            override fun onFinish() {
                jumpToMain()
            }
        }.start()
    }

    private fun jumpToMain() {
        startActivity(Intent(this, ActivityMain::class.java))
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        // Finishing removes the splash, so back from the main screen does not return to it.
        finish()
    }
}
