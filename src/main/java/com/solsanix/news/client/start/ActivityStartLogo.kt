/*
 * Runs the first launch screen. initData runs one-off startup work, and initView builds a GL
 * surface, routes the user and fires the ad-config request. Routing reads the stored "loadtype": a
 * value of 1 opens ActivitySplashMy with the stored link and image, and any other value posts a 50
 * ms delayed jump to ActivityMain. The ad request runs after routing, and its success handler only
 * writes the new values to SPUtils. The response therefore shapes the next launch, not the current
 * one. The shared handler is cleared in onDestroy and on back, so a pending jump cannot fire after
 * this screen is gone.
 */
package com.solsanix.news.client.start

import android.content.Intent
import android.opengl.GLSurfaceView
import android.os.Handler
import android.view.KeyEvent
import android.view.ViewGroup

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.ActivityMain
import com.solsanix.news.client.R
import com.solsanix.news.client.app.NewsApplication
import com.solsanix.news.client.app.StartupTrace
import com.solsanix.news.client.databinding.ActivityStartLogoBinding
import com.solsanix.news.client.http.AppConfig
import com.solsanix.news.client.http.ColumnHelper
import com.solsanix.news.client.http.MyCommentsHelper
import com.solsanix.news.client.model.bean.ADData
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.http.NetObserver
import com.solsanix.news.client.model.http.RetrofitUtils
import com.solsanix.news.client.util.DeviceInfoUtils
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.ScreenUtils
import com.solsanix.news.client.util.ShortCutUtil
import com.solsanix.news.client.util.file.DeleteCacheUtil
import com.solsanix.news.client.util.renderer.GlInfoRenderer
import com.pelsaria.commonutils.encrypt.EscapeUnescape
import com.lzy.okgo.OkGo
import com.module.commonutil.hardware.gpu.GPUUtils
import com.umeng.analytics.MobclickAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

class ActivityStartLogo : ActivityBase<ActivityStartLogoBinding>() {
    /**
     * Created in initData and used there only to start the reply-count request.
     */
    private var commentsHelper: MyCommentsHelper? = null
    /**
     * Created on the main thread, so the delayed jump runs there. Clearing all its callbacks
     * cancels that jump.
     */
    private val handler = Handler()

    /**
     * Any exception inside is caught and logged, so startup goes on without the surface instead of
     * crashing.
     */
    private fun initGLSurfaceView() {
        val startedAt = StartupTrace.begin("ActivityStartLogo.initGLSurfaceView body")
        try {
            val glEsVersionAt = StartupTrace.begin("ActivityStartLogo GPUUtils.setGlEsVersion")
            GPUUtils.setGlEsVersion(this)
            StartupTrace.end("ActivityStartLogo GPUUtils.setGlEsVersion", glEsVersionAt)

            val glSurfaceAt = StartupTrace.begin("ActivityStartLogo create GLSurfaceView/setRenderer")
            glSurfaceView = GLSurfaceView(this)
            // Asks for an ES 2.0 context only when the device reports support; otherwise the view
            // keeps its default client version.
            if (GPUUtils.isSupportedGlEs(this@ActivityStartLogo, 2, 0)) {
                glSurfaceView?.setEGLContextClientVersion(2)
            }
            glSurfaceView?.setRenderer(GlInfoRenderer(this, object : GlInfoRenderer.GLSurfaceRenderer{
                override fun onSurfaceCreated() {}
            }))
            // Set after setRenderer: the renderer draws on surface creation and then only when a
            // render is requested, not in a loop.
            glSurfaceView?.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
            StartupTrace.end("ActivityStartLogo create GLSurfaceView/setRenderer", glSurfaceAt)

            val addViewAt = StartupTrace.begin("ActivityStartLogo add GLSurfaceView to layout")
            binding.startGLSurface.addView(
                glSurfaceView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            StartupTrace.end("ActivityStartLogo add GLSurfaceView to layout", addViewAt)
        } catch (e: Exception) {
            StartupTrace.async("ActivityStartLogo.initGLSurfaceView exception=${e.javaClass.simpleName}")
            e.printStackTrace()
        }
        StartupTrace.end("ActivityStartLogo.initGLSurfaceView body", startedAt)
    }

    private var glSurfaceView: GLSurfaceView? = null

    /**
     * NEW_TASK with CLEAR_TOP opens ActivityMain and removes any activities stacked above an
     * existing ActivityMain instance; this screen then finishes with a fade.
     */
    private fun jumpToMainActivity()
    {
        val startedAt = StartupTrace.begin("ActivityStartLogo normal delayed jump ActivityMain")
        val mIntent = Intent(this@ActivityStartLogo, ActivityMain::class.java)
        mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(mIntent)
        overridePendingTransition(R.anim.fade, R.anim.hold)
        finish()
        StartupTrace.end("ActivityStartLogo normal delayed jump ActivityMain", startedAt)
    }

    override fun initBinding(): ActivityStartLogoBinding {
        return ActivityStartLogoBinding.inflate(layoutInflater)
    }

    /**
     * Runs startup work in sequence: device id, column order, cache clearing, analytics page mode
     * and the reply-count request. Each step is bracketed by its own trace span.
     */
    override fun initData() {
        val startedAt = StartupTrace.begin("ActivityStartLogo.initData body")
        val commentsHelperAt = StartupTrace.begin("ActivityStartLogo create MyCommentsHelper")
        commentsHelper = MyCommentsHelper()
        StartupTrace.end("ActivityStartLogo create MyCommentsHelper", commentsHelperAt)

        val initUdidAt = StartupTrace.begin("ActivityStartLogo AppConfig.initUdid")
        AppConfig.initUdid(this, true)
        StartupTrace.end("ActivityStartLogo AppConfig.initUdid", initUdidAt)

        val columnOrderAt = StartupTrace.begin("ActivityStartLogo ColumnHelper.initColumnOrders")
        ColumnHelper.initColumnOrders()
        StartupTrace.end("ActivityStartLogo ColumnHelper.initColumnOrders", columnOrderAt)

        val cacheCleanAt = StartupTrace.begin("ActivityStartLogo DeleteCacheUtil.autoClearAppCache")
        DeleteCacheUtil.autoClearAppCache()
        StartupTrace.end("ActivityStartLogo DeleteCacheUtil.autoClearAppCache", cacheCleanAt)

        val umengPageModeAt = StartupTrace.begin("ActivityStartLogo MobclickAgent.setPageCollectionMode")
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO)
        StartupTrace.end("ActivityStartLogo MobclickAgent.setPageCollectionMode", umengPageModeAt)

        val replyCountAt = StartupTrace.begin("ActivityStartLogo getReplyMyCommentsNum enqueue")
        commentsHelper?.getReplyMyCommentsNum()
        StartupTrace.end("ActivityStartLogo getReplyMyCommentsNum enqueue", replyCountAt)
        StartupTrace.end("ActivityStartLogo.initData body", startedAt)
    }

    /**
     * The GL surface is built and NewsApplication.flag is set before the brought-to-front check,
     * so both happen even when this screen finishes at once.
     */
    override fun initView() {
        val startedAt = StartupTrace.begin("ActivityStartLogo.initView body")
        val glSurfaceViewAt = StartupTrace.begin("ActivityStartLogo initGLSurfaceView")
        initGLSurfaceView()
        StartupTrace.end("ActivityStartLogo initGLSurfaceView", glSurfaceViewAt)
        NewsApplication.flag = 1

        // When the launcher brings an existing task forward, this screen finishes right away. It
        // skips routing, the shortcut check and the ad request.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0)
        {
            StartupTrace.mark("ActivityStartLogo brought-to-front finish")
            finish()
            StartupTrace.end("ActivityStartLogo.initView body", startedAt)
            return
        }

        val immersionBarAt = StartupTrace.begin("ActivityStartLogo ImmersionBar init")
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
        StartupTrace.end("ActivityStartLogo ImmersionBar init", immersionBarAt)

        val shortcutCheckAt = StartupTrace.begin("ActivityStartLogo shortcut check/create")
        // A shortcut is created only when both checks report that none exists.
        if (!ShortCutUtil.getShortCutExists() && !ShortCutUtil.hasShortcut(this, R.string.app_name))
            ShortCutUtil.createShortCut(this, R.drawable.icon, R.string.app_name)
        StartupTrace.end("ActivityStartLogo shortcut check/create", shortcutCheckAt)

        // The default is 0, so on a first launch, before any ad response is stored, the normal
        // path is taken.
        val loadType = SPUtils.get(this, "loadtype", 0) as Int
        StartupTrace.mark("ActivityStartLogo loadtype=$loadType")
        when (loadType) {
            1 -> {
                val jumpAdAt = StartupTrace.begin("ActivityStartLogo jump ActivitySplashMy")
                val mIntent = Intent(this, ActivitySplashMy::class.java)
                // The defaults are empty strings, so these extras are never null from here;
                // ActivitySplashMy still checks for null or empty.
                mIntent.putExtra("link", SPUtils.get(this, "link", "") as String)
                mIntent.putExtra("loadimg", SPUtils.get(this, "loadimg", "") as String)
                mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(mIntent)
                overridePendingTransition(R.anim.fade, R.anim.hold)
                finish()
                StartupTrace.end("ActivityStartLogo jump ActivitySplashMy", jumpAdAt)
            }
            else -> {
                StartupTrace.mark("ActivityStartLogo schedule normal start delay=50ms loadtype=$loadType")
                // The jump is posted with a 50 ms delay rather than started inline; onDestroy and
                // the back key remove it if the screen goes away first.
                handler.postDelayed({ jumpToMainActivity() }, 50)
            }
        }
        // This runs on both routing paths, even after finish() on the splash path, because finish
        // does not stop the rest of initView.
        val requestAt = StartupTrace.begin("ActivityStartLogo request getAdDataInfo enqueue")
        val paramsMap: HashMap<String, String> = HashMap()
        paramsMap["udid"]= AppConfig.getUdid().toString()
        paramsMap["version"]= EscapeUnescape.escape(DeviceInfoUtils.getAppVersionName())
        paramsMap["fr"]="android"
        paramsMap["w"]= ScreenUtils.getScreenWidth(this).toString()
        paramsMap["h"]= ScreenUtils.getScreenHeight(this).toString()
        // The request runs on the IO scheduler, and its result is delivered on the main thread,
        // where SPUtils is written.
        RetrofitUtils.apis.getAdDataInfo(paramsMap)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())!!
            .subscribe(object : NetObserver<ADData>() {
                // Stores all four fields for the next launch. Only loadtype, link and loadimg are
                // read by this screen's routing.
                override fun success(data: ADData) {
                    StartupTrace.async("ActivityStartLogo getAdDataInfo success loadtype=${data.loadtype}")
                    SPUtils.put(this@ActivityStartLogo, "loadtype", data.loadtype)
                    SPUtils.put(this@ActivityStartLogo, "link", data.link)
                    SPUtils.put(this@ActivityStartLogo, "loadimg", data.loadimg)
                    SPUtils.put(this@ActivityStartLogo, "isgray", data.isgray)
                }
            })
        StartupTrace.end("ActivityStartLogo request getAdDataInfo enqueue", requestAt)
        StartupTrace.end("ActivityStartLogo.initView body", startedAt)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        val startedAt = StartupTrace.begin("ActivityStartLogo.onDestroy")
        super.onDestroy()
        // A null token removes every pending callback and message on this handler, including the
        // delayed jump to ActivityMain.
        handler.removeCallbacksAndMessages(null)
        val cancelAt = StartupTrace.begin("ActivityStartLogo OkGo.cancelAll")
        // cancelAll on the OkGo singleton cancels all requests it tracks, not only ones started
        // from this screen.
        OkGo.getInstance().cancelAll()
        StartupTrace.end("ActivityStartLogo OkGo.cancelAll", cancelAt)
        StartupTrace.end("ActivityStartLogo.onDestroy", startedAt)
    }

    /**
     * Back sends the user to the home screen and finishes this activity, so no later route runs.
     * Any other key returns false and is reported as unhandled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 创建启动桌面的 Intent
            val homeIntent = Intent(Intent.ACTION_MAIN)
            homeIntent.addCategory(Intent.CATEGORY_HOME)
            // The pending delayed jump is removed before leaving, so ActivityMain does not open
            // after the user has gone home.
            homeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            handler.removeCallbacksAndMessages(null)
            startActivity(homeIntent)
            finish()
            return true
        }
        return false
    }
}
