/*
 * Entry screen that runs startup setup and then routes to the splash ad or the main screen.
 * initData initialises the udid, column orders, cache clearing, analytics page mode and the
 * reply-comment count. initView hides the bars, creates a launcher shortcut if none is found, and
 * branches on the stored "loadtype": 1 opens ActivitySplashMy at once with the stored link and
 * image, and any other value opens ActivityMain after 500 ms. It then requests ad data and saves
 * the result's loadtype, link and loadimg to SPUtils. The saved values steer the next launch, not
 * the current one. Pending delayed navigation is cleared in onDestroy and on back.
 */
package com.solsanix.news.client

import android.content.Intent
import android.os.Handler
import android.view.KeyEvent

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.solsanix.news.client.app.NewsApplication
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.http.AppConfig
import com.solsanix.news.client.http.ColumnHelper
import com.solsanix.news.client.http.MyCommentsHelper
import com.solsanix.news.client.main.ActivityMain
import com.solsanix.news.client.model.bean.ADData
import com.solsanix.news.client.model.http.NetObserver
import com.solsanix.news.client.model.http.RetrofitUtils
import com.solsanix.news.client.util.DeviceInfoUtils
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.ScreenUtils
import com.solsanix.news.client.util.ShortCutUtil
import com.solsanix.news.client.util.appmange.AppStatusManager
import com.solsanix.news.client.util.encrypt.EscapeUnescape
import com.solsanix.news.client.util.file.DeleteCacheUtil
import com.lzy.okgo.OkGo
import com.umeng.analytics.MobclickAgent

import java.util.HashMap

class ActivityStartLogo : BaseActivity() {
    private var commentsHelper: MyCommentsHelper? = null
    /**
     * Carries the delayed navigation to ActivityMain; it is emptied on destroy and on back so that
     * navigation cannot fire after the user leaves.
     */
    private val handler = Handler()

    override fun getLayoutId(): Int {
        return R.layout.activity_start_logo
    }

    override fun initData() {
        commentsHelper = MyCommentsHelper()
        AppConfig.initUdid(this, true)
        ColumnHelper.initColumnOrders()
        DeleteCacheUtil.autoClearAppCache()
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO)
        commentsHelper?.getReplyMyCommentsNum()
    }

    override fun initView() {
        // Both status values are set before the brought-to-front check, so they are recorded even
        // when this instance finishes immediately.
        NewsApplication.flag = 1
        AppStatusManager.getInstance().setAppStatus(1)
        // Set when the launch only brought an existing task forward; finishing here shows that
        // task and skips routing, the shortcut check and the ad request.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
        // Same calls in both branches, only in a different order, so the theme does not change the
        // result.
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

        // The cached shortCutExists flag is checked first; a shortcut is created only when both
        // the flag and the hasShortcut query report none.
        if (!ShortCutUtil.shortCutExists && !ShortCutUtil.hasShortcut(this@ActivityStartLogo, R.string.app_name)) {
            ShortCutUtil.createShortCut(this@ActivityStartLogo, com.solsanix.news.client.R.drawable.icon, com.solsanix.news.client.R.string.app_name)
        }
        // A missing key yields 0, so a first launch goes to the main screen after the delay.
        val hasLoad = SPUtils.get(this, "loadtype", 0) as Int
        when (hasLoad) {
            // Same navigation as the else branch: ActivityMain after 500 ms with CLEAR_TOP and
            // NEW_TASK.
            0 ->                 //展示默认
                handler.postDelayed({
                    val intent = Intent(this@ActivityStartLogo, ActivityMain::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    overridePendingTransition(R.anim.fade, R.anim.hold)
                    finish()
                }, 500L)

            // The ad route starts without delay; the splash screen runs its own five-second
            // countdown instead.
            1 -> {
                //展示广告页
                val intent = Intent(this, ActivitySplashMy::class.java)
                val link = SPUtils.get(this, "link", "") as String
                intent.putExtra("link", link)
                val loadimg = SPUtils.get(this, "loadimg", "") as String
                intent.putExtra("loadimg", loadimg)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                overridePendingTransition(R.anim.fade, R.anim.hold)
                finish()
            }

            else ->                 //直接展示主界面
                handler.postDelayed({
                    val intent = Intent(this@ActivityStartLogo, ActivityMain::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    overridePendingTransition(R.anim.fade, R.anim.hold)
                    finish()
                }, 500L)
        }
        // The ad request runs on every route, including after finish() in the loadtype 1 branch,
        // because it follows the when block.
        val paramsMap: MutableMap<String, String> = HashMap()
        paramsMap["udid"] = AppConfig.getUdid().toString()
        // The version name is escaped with EscapeUnescape before it is sent.
        paramsMap["version"] = EscapeUnescape.escape(DeviceInfoUtils.getAppVersionName())
        paramsMap["fr"] = "android"
        paramsMap["w"] = ScreenUtils.getScreenWidth(this).toString() + ""
        paramsMap["h"] = ScreenUtils.getScreenHeight(this).toString() + ""
        // Only success is handled; the fetched values are stored and take effect on the next
        // launch's loadtype check.
        RetrofitUtils.getAdDataInfo(paramsMap, object : NetObserver<ADData>() {
            override fun success(result: ADData) {
                SPUtils.put(this@ActivityStartLogo, "loadtype", result.loadtype)
                SPUtils.put(this@ActivityStartLogo, "link", result.link)
                SPUtils.put(this@ActivityStartLogo, "loadimg", result.loadimg)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending 500 ms navigation so ActivityMain is not started after this screen is
        // gone.
        handler.removeCallbacksAndMessages(null)
        System.gc()
        // Cancels requests issued through OkGo.
        OkGo.getInstance().cancelAll()
    }

    /**
     * Back goes to the home screen instead of the previous screen, after clearing the pending
     * navigation; it returns true to consume the key. Other keys return false without calling
     * super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val home = Intent(Intent.ACTION_MAIN)
            home.addCategory(Intent.CATEGORY_HOME)
            home.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            handler.removeCallbacksAndMessages(null)
            startActivity(home)
            finish()
            return true
        }
        return false
    }
}
