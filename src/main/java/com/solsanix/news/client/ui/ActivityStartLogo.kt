/*
 * Launch screen that sets up app-wide state, then routes to the next screen. It sets the udid,
 * column orders, cache clearing, analytics page mode and the reply count. On first install it
 * opens ActivityMain after 500 ms. Otherwise the stored "loadtype" picks ActivityMain,
 * ActivitySplashGDT or ActivitySplashMy. It then requests fresh ad settings that only a later
 * launch reads. One Handler holds the delayed launches, and onDestroy and the back key clear it.
 */
package com.solsanix.news.client.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import com.solsanix.news.client.R
import com.solsanix.news.client.app.NewsApplication
import com.solsanix.news.client.logic.AppConfig
import com.solsanix.news.client.logic.ColumnHelper
import com.solsanix.news.client.logic.MyCommentsHelper
import com.solsanix.news.client.model.bean.ADData
import com.solsanix.news.client.model.bean.Bean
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

    override fun getDayTheme(): Int = 0

    override fun getNightTheme(): Int = 0

    private var commentsHelper: MyCommentsHelper? = null
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        // These static flags are set before super.onCreate and before the brought-to-front check,
        // so they are set even when this activity finishes at once.
        NewsApplication.flag = 1
        AppStatusManager.getInstance().appStatus = 1
        super.onCreate(savedInstanceState)
        // The system sets this flag when an existing task is brought forward, for example by
        // tapping the launcher icon while the app runs. Finishing here returns to that task
        // without running setup again.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
        setContentView(R.layout.activity_start_logo)
        setStatusColor(R.color.color_primary_day_blue)
        // initData runs first so the udid exists before initView sends it in the ad request.
        initData()
        initView()
    }

    private fun initData() {
        commentsHelper = MyCommentsHelper()
        AppConfig.initUdid(this, true)

        ColumnHelper.initColumnOrders()
        DeleteCacheUtil.autoClearAppCache()
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO)
        commentsHelper?.getReplyMyCommentsNum()
    }

    private fun initView() {
        // 如果没有主屏快捷方式, 则创建
        if (!ShortCutUtil.getShortCutExists() && !ShortCutUtil.hasShortcut(this, R.string.app_name)
        ) {
            // The shortcut is made only when both the stored flag and the launcher lookup report
            // none.
            ShortCutUtil.createShortCut(this, R.drawable.icon, R.string.app_name)
        }
        // The flag is cleared at once, so only the first launch takes this path. That launch sends
        // no ad request, so "loadtype" stays at its default 0 until a later launch fetches it.
        val isFirst = SPUtils.get(this, "FirstInstall", true) as Boolean
        if (isFirst) {
            SPUtils.put(this, "FirstInstall", false)
            handler.postDelayed({
                if (!isFinishing) startMainActivity()
            }, 500)
        } else {
            // Values 0, 3 and any unknown value open ActivityMain, and 2 opens ActivitySplashGDT,
            // all after 300 ms. Value 1 opens ActivitySplashMy at once with the stored link and
            // image.
            val loadType= SPUtils.get(this,"loadtype",0)as Int
            when(loadType) {
                0->{
                    gotoMain(0)
                }
                1-> {
                    val intent =Intent(this@ActivityStartLogo,ActivitySplashMy::class.java)
                    intent.putExtra("link", SPUtils.get(this,"link","")as String)
                    intent.putExtra("loadimg", SPUtils.get(this,"loadimg","")as String
                    )
                    // NEW_TASK with CLEAR_TOP, as in the other launch paths, and this screen
                    // finishes right after starting the splash.
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                    overridePendingTransition(R.anim.fade, R.anim.hold)
                    finish()
                    SPUtils.put(this@ActivityStartLogo,"isFirstInstall",false)
                }
                2->{//gdt
                    gotoMain(2)
                }
                3->{
                    gotoMain(3)
                }
                else ->{
                    gotoMain(0)
                }
            }
            // Runs on every non-first launch after routing is already set, so the response only
            // affects the next launch.
            val params = HashMap<String, String>()
            params["udid"] = AppConfig.getUdid().toString()
            // The version name is passed through EscapeUnescape.escape before it is sent; the
            // other values go as plain strings.
            params["version"] = EscapeUnescape.escape(DeviceInfoUtils.getAppVersionName())
            params["fr"] = "android"
            params["w"] = ScreenUtils.getScreenWidth(this@ActivityStartLogo).toString()
            params["h"] = ScreenUtils.getScreenHeight(this@ActivityStartLogo)
                .toString()
            RetrofitUtils.getAdDataInfo(params, object : NetObserver<ADData>() {
                override fun success(data: ADData) {
                    // These three keys are read back on the next launch, by the when above and as
                    // ActivitySplashMy's extras.
                    SPUtils.put(this@ActivityStartLogo,"loadtype",data.loadtype)
                    SPUtils.put(this@ActivityStartLogo,"link",data.link)
                    SPUtils.put(this@ActivityStartLogo,"loadimg",data.loadimg)
                }
                override fun onError(e: Throwable) {
                    super.onError(e)
                }
                override fun onNext(beanBean: Bean<ADData>) {
                    super.onNext(beanBean)
                    beanBean.code
                }
            })

        }
    }

    fun gotoMain(loadType: Int) {
        // For example, gotoMain(2) opens ActivitySplashGDT, while 0 or 3 opens ActivityMain.
        val clz = if (loadType == 2) ActivitySplashGDT::class.java else ActivityMain::class.java
        handler.postDelayed ({
           // The isFinishing check keeps a delayed launch from starting once this screen is
           // already closing.
           if (!isFinishing) startTargetActivity(clz)
        }, 300)
    }

    private fun startTargetActivity(targetActivity: Class<*>) {
        val intent = Intent(this, targetActivity)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        overridePendingTransition(R.anim.fade, R.anim.hold)
        finish()
        SPUtils.put(this, "isFirstInstall", false)
    }

    private fun startMainActivity() {
        val intent = Intent(this, ActivityMain::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        overridePendingTransition(R.anim.fade, R.anim.hold)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending delayed launch so none fires after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        System.gc()
        OkGo.getInstance().cancelAll()
        SPUtils.put(this, "isFirstInstall", false)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back sends the user to the home screen and clears the pending launch, so the app does
        // not open another screen after they leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_HOME)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            handler.removeCallbacksAndMessages(null)
            startActivity(intent)
            finish()
            return true
        }
        // Other keys return false without calling super, so they are reported as not handled.
        return false
    }
}
