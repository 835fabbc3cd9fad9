/*
 * Shows a full-screen splash image with a five-second countdown, then opens ActivityMain. The
 * image URL and an optional link come from intent extras read in initData. Tapping the image opens
 * that link in whatever app handles it. The skip button jumps to the main screen at once. The
 * timer is kept in a field so onDestroy can cancel it.
 */
package com.solsanix.news.client.ui

import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.solsanix.news.client.R
import com.solsanix.news.client.util.image.GlideUtil

class ActivitySplashMy : BaseActivity1() {

    /**
     * Held so onDestroy can cancel it; otherwise onFinish could still fire and launch ActivityMain
     * after this screen is gone.
     */
    var timer: CountDownTimer? = null
    var link: String? = null
    var loadimg: String? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_my_splash
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this).init()
        setStatusColor(R.color.transparent)
        startCountdown()
    }


    override fun initData() {
        link = intent.getStringExtra("link")
        loadimg = intent.getStringExtra("loadimg")
        // loadimg is null when the extra is absent; the stored value the launcher passes is an
        // empty string until an ad response has been saved.
        GlideUtil.loadImg(this@ActivitySplashMy, loadimg, findViewById(R.id.iv_splash), R.drawable.splash)

    }

    override fun initEvent() {
        super.initEvent()
        findViewById<ImageView>(R.id.iv_splash)?.setOnClickListener { openLink(it) }
        findViewById<RelativeLayout>(R.id.jump_ad).setOnClickListener { onSkipClick(it) }
    }


    private fun startCountdown() {
        // Runs 5000 ms with 1000 ms ticks. The label truncates by integer division, so 3999 ms
        // left shows "3s".
        timer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                findViewById<TextView>(R.id.tv_counter).text = "${seconds}s"
            }

            override fun onFinish() {
                // Reached only if neither skip nor destruction happened first; cancel() in
                // onDestroy stops it.
                jumpToMain()
            }
        }
        timer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    private fun jumpToMain() {
        val intent = Intent(this, ActivityMain::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        finish()
    }

    private fun openLink(v:View) {
        // A missing or empty link makes the tap do nothing, and the countdown keeps running.
        if (link.isNullOrEmpty()) return
        val intent = Intent()
        // A plain VIEW intent with the parsed URI, so the system picks the app that opens it; this
        // screen stays open underneath.
        intent.action = "android.intent.action.VIEW"
        val content_url = Uri.parse(link)
        intent.data = content_url
        startActivity(intent)
    }

    /**
     * Skipping finishes this screen, and its timer is cancelled in the onDestroy that follows.
     */
    private fun onSkipClick(v: View) {
        jumpToMain()
    }
}
