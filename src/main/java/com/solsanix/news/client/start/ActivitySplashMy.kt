/*
 * Shows a full-screen splash image, taken from the launching intent, with a five-second countdown,
 * then opens ActivityMain. initView starts the timer, initData reads the "link" and "loadimg"
 * extras and loads the image, and initEvent wires the two click handlers. Every exit goes through
 * goToMainActivity, which finishes this screen. The clicks and onDestroy cancel the timer so its
 * onFinish cannot open ActivityMain a second time. StartupTrace calls wrap each step and only
 * record timing.
 */
package com.solsanix.news.client.start

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.view.View

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.ActivityMain
import com.solsanix.news.client.R
import com.solsanix.news.client.app.StartupTrace
import com.solsanix.news.client.databinding.ActivityMySplashBinding
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.view.image.GlideUtil

class ActivitySplashMy : ActivityBase<ActivityMySplashBinding>() {
    /**
     * Holds the running countdown so the click handlers and onDestroy can cancel it; it stays null
     * until initView calls startCountDown.
     */
    var timer: CountDownTimer? = null

    private fun startCountDown() {
        StartupTrace.mark("ActivitySplashMy CountDownTimer create duration=5000 interval=1000")
        // Ticks every 1000 ms over 5000 ms. The timer is created on the main thread, so onTick and
        // onFinish run there and can update the binding directly.
        timer = object : CountDownTimer(5000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                StartupTrace.async("ActivitySplashMy CountDownTimer onTick left=$millisUntilFinished")
                // Integer division drops the remainder: a tick with 3990 ms left reads "3s", so
                // the label always shows whole seconds rounded down.
                binding.tvCounter.text = "跳过 " + millisUntilFinished / 1000 + "s"
            }

            override fun onFinish() {
                StartupTrace.async("ActivitySplashMy CountDownTimer onFinish")
                goToMainActivity()
            }
        }
        timer!!.start()
    }

    /**
     * Fades into ActivityMain and finishes this screen; finish only schedules destruction, so the
     * trace end after it still runs.
     */
    private fun goToMainActivity() {
        val startedAt = StartupTrace.begin("ActivitySplashMy.goToMainActivity")
        val mIntent = Intent()
        mIntent.setClass(this@ActivitySplashMy, ActivityMain::class.java)
        startActivity(mIntent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        finish()
        StartupTrace.end("ActivitySplashMy.goToMainActivity", startedAt)
    }

    override fun initBinding(): ActivityMySplashBinding {
        return ActivityMySplashBinding.inflate(layoutInflater)
    }

    override fun initData() {
        val startedAt = StartupTrace.begin("ActivitySplashMy.initData body")
        // Either extra may be missing, so both fields stay nullable and every later check covers
        // null as well as empty.
        link = intent.getStringExtra("link")
        loadimg = intent.getStringExtra("loadimg")
        StartupTrace.mark("ActivitySplashMy extras loadimgEmpty=" + loadimg.isNullOrEmpty() + " linkEmpty=" + link.isNullOrEmpty())
        // A null URL maps to length 0, so the image view is made visible only for a non-empty URL.
        // loadImg is still called in both cases, with R.drawable.start as its last argument.
        if ((loadimg?.length ?: 0) > 0) {
            binding.ivSplash?.visibility = View.VISIBLE
        }
        val loadImgAt = StartupTrace.begin("ActivitySplashMy GlideUtil.loadImg")
        GlideUtil.loadImg(this, loadimg, binding.ivSplash, R.drawable.start)
        StartupTrace.end("ActivitySplashMy GlideUtil.loadImg", loadImgAt)
        StartupTrace.end("ActivitySplashMy.initData body", startedAt)
    }

    override fun initEvent() {
        val startedAt = StartupTrace.begin("ActivitySplashMy.initEvent body")
        super.initEvent()

        // Cancelling the timer keeps onFinish from opening ActivityMain a second time. The link, if
        // any, is started after ActivityMain, so it opens on top of it.
        binding.ivSplash?.setOnClickListener {
            StartupTrace.mark("ActivitySplashMy splash image click")
            goToMainActivity()
            timer?.cancel()
            if (!link.isNullOrEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
        binding.jumpAd.setOnClickListener {
            StartupTrace.mark("ActivitySplashMy jumpAd click")
            goToMainActivity()
            timer?.cancel()
        }
        StartupTrace.end("ActivitySplashMy.initEvent body", startedAt)
    }

    override fun initView() {
        val startedAt = StartupTrace.begin("ActivitySplashMy.initView body")
        super.initView()

        binding.ivSplash?.visibility = View.INVISIBLE

        val immersionBarAt = StartupTrace.begin("ActivitySplashMy ImmersionBar init")
        // Both branches set the same transparent status bar, black navigation bar, light status
        // icons and hidden bars; only the call order differs.
        if (SettingDBHelper.getIsNightTheme()) {
            ImmersionBar.with(this)
                .navigationBarColor(R.color.black)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .init()
        } else {
            ImmersionBar.with(this)
                .navigationBarColor(R.color.black)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()
        }
        StartupTrace.end("ActivitySplashMy ImmersionBar init", immersionBarAt)

        val countDownAt = StartupTrace.begin("ActivitySplashMy countDown start")
        startCountDown()
        StartupTrace.end("ActivitySplashMy countDown start", countDownAt)
        StartupTrace.end("ActivitySplashMy.initView body", startedAt)
    }

    /**
     * Filled from the intent in initData: link is opened by the image click, and loadimg is the
     * image passed to GlideUtil.
     */
    var link: String? = null
    var loadimg: String? = null

    override fun onDestroy() {
        super.onDestroy()
        // Stops any pending ticks so onFinish cannot start ActivityMain after this activity is
        // gone.
        timer?.cancel()
    }
}
