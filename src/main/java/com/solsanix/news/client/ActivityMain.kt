/*
 * Main screen activity that hosts five tab fragments in one container and switches between them by
 * hiding every added fragment and then showing or adding the chosen one, all in a single
 * transaction. It forwards column, picture-mode and floating-button callbacks to whichever
 * fragments exist, and it drives the red-dot state from comment and message counts. Those counts
 * are fetched once in initEvent and then polled while the activity is between onResume and
 * onPause. After the user has accepted the agreement dialog, it sends device details and an app
 * log. A double back press exits. Most steps are wrapped in StartupTrace begin/end pairs that
 * share the same label.
 */
package com.solsanix.news.client

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import androidx.fragment.app.FragmentTransaction

import com.google.gson.Gson
import com.solsanix.news.client.app.NewsApplication
import com.solsanix.news.client.app.StartupTrace
import com.solsanix.news.client.app.initSdkUtils
import com.solsanix.news.client.callback.CallBackColumnOrder
import com.solsanix.news.client.callback.CallBackUser
import com.solsanix.news.client.databinding.ActivityMainBinding
import com.solsanix.news.client.http.AppConfig
import com.solsanix.news.client.http.MyCommentsHelper
import com.solsanix.news.client.http.NewsArticleHelper
import com.solsanix.news.client.http.TopHotNewsHelper
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.http.UserInfoEditorHelper
import com.solsanix.news.client.login.logic.DbHelper
import com.solsanix.news.client.model.bean.MessageWrap
import com.solsanix.news.client.model.bean.NewsColumn
import com.solsanix.news.client.model.bean.NewsLive
import com.solsanix.news.client.model.bean.PhoneModel
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.model.http.NetObserver
import com.solsanix.news.client.model.http.RetrofitUtils
import com.solsanix.news.client.news.fragment.FragmentMainNews
import com.solsanix.news.client.news.fragment.FragmentMainPics
import com.solsanix.news.client.news.fragment.FragmentMainReview
import com.solsanix.news.client.ranktop.FragmentMainTop
import com.solsanix.news.client.user.FragmentMainUser
import com.solsanix.news.client.util.CameraUtil
import com.solsanix.news.client.util.DeviceInfoUtils
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.ScreenUtils
import com.solsanix.news.client.view.CustomTabView
import com.solsanix.news.client.view.dialog.DialogUserAgreement
import com.pelsaria.commonutils.BatteryUtil
import com.pelsaria.commonutils.device.CPUUtil
import com.pelsaria.commonutils.device.GpuUtil
import com.pelsaria.commonutils.encrypt.EscapeUnescape
import com.pelsaria.cutomwiget.bottomnavigation.BottomNavigationBar
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.umeng.socialize.UMShareAPI

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements both a BottomNavigationBar listener and a CustomTabView listener, and both
 * onTabSelected overloads run the same sequence. Fragment references start null and are filled
 * either by showFragment or by a tag lookup in restoreFragments, so every forwarding method uses
 * safe calls and does nothing for a fragment that does not exist yet.
 */
class ActivityMain : ActivityBase<ActivityMainBinding>(),
    CallBackColumnOrder, CallBackUser, BottomNavigationBar.OnTabSelectedListener,
    CustomTabView.OnTabCheckListener {

    /**
     * Inflates the binding whose container view is the custom tab bar that setupTabs fills.
     */
    override fun initBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    /**
     * Null until the review tab is first shown or the fragment is found again by its tag. The
     * forwarding methods below skip it while it is null.
     */
    private var reviewFragment: FragmentMainReview? = null
    /**
     * Created in initView. initEvent and fetchCommentRedPoint reach it through a safe call, so
     * nothing is fetched while it is null.
     */
    private var myCommentsHelper: MyCommentsHelper? = null
    private var newsFragment: FragmentMainNews? = null
    private var picsFragment: FragmentMainPics? = null
    private var topFragment: FragmentMainTop? = null
    private var userFragment: FragmentMainUser? = null
    /**
     * Wall-clock time in milliseconds of the last back press that showed the exit toast. Starting
     * at 0 makes the first press always count as a first press.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Set on the first window focus so the agreement dialog and the verification refresh in
     * onWindowFocusChanged run at most once per activity instance.
     */
    private var windowFocusHandled = false
    /**
     * Index of the initial tab, resolved in setupTabs. Only 0 to 4 map to a fragment in
     * showFragment.
     */
    var initPostion: Int = 0
    /**
     * The polling subscription from startTimeLoop. It is disposed before every restart, on pause
     * and on destroy, so at most one interval is active.
     */
    private var timerDisposable: Disposable? = null
    /**
     * True while tab 0 was the last tab selected. It starts true, so the first selection of tab 0
     * also calls toTop, which does nothing while newsFragment is still null.
     */
    private var newsTabReselectable = true

    override fun initView() {
        val begin = StartupTrace.begin("ActivityMain.initView body")
        StartupTrace.mark("ActivityMain initView set fragmentManager")
        // onTabSelected and restoreFragments read mFragmentManager, and they do nothing if this
        // assignment has not happened yet.
        mFragmentManager = supportFragmentManager
        val helperBegin = StartupTrace.begin("ActivityMain create MyCommentsHelper")
        myCommentsHelper = MyCommentsHelper()
        StartupTrace.end("ActivityMain create MyCommentsHelper", helperBegin)
        val registerBegin = StartupTrace.begin("ActivityMain EventBus.register")
        // Paired with unregister in onDestroy. Because onMessageEvent is a sticky subscriber, a
        // MessageWrap posted sticky before this line is delivered as soon as registration happens.
        EventBus.getDefault().register(this)
        StartupTrace.end("ActivityMain EventBus.register", registerBegin)
        val uploadBegin = StartupTrace.begin("ActivityMain postUmeng")
        // The log is uploaded here only if the agreement was already accepted. Otherwise onAgree
        // in the dialog uploads it after acceptance.
        if (SPUtils.get(this, "isAgreement", 0) != 0) {
            uploadAppLog()
        }
        StartupTrace.end("ActivityMain postUmeng", uploadBegin)
        val tabBegin = StartupTrace.begin("ActivityMain initTab")
        setupTabs()
        StartupTrace.end("ActivityMain initTab", tabBegin)
        val columnBegin = StartupTrace.begin("ActivityMain TopHotNewsHelper.getTopCloumnData enqueue")
        // Fire-and-forget request whose result is not read here.
        TopHotNewsHelper(this).getTopCloumnData()
        StartupTrace.end("ActivityMain TopHotNewsHelper.getTopCloumnData enqueue", columnBegin)
        val cleanupBegin = StartupTrace.begin("ActivityMain firstChangeUserCount cleanup check")
        // One-time cleanup per installation. The flag is written before the login check, so a user
        // who is logged out at that moment never gets the cleanup later.
        if (SPUtils.get(this, "isFirstChangeUserCount1", false) as Boolean == false) {
            SPUtils.put(this, "isFirstChangeUserCount1", true)
            if (UserInfoDBHelper.isLogined()) {
                // Runs DbHelper's removeUserOtherAll only for a logged-in user.
                DbHelper().removeUserOtherAll()
            }
        }
        StartupTrace.end("ActivityMain firstChangeUserCount cleanup check", cleanupBegin)
        StartupTrace.end("ActivityMain.initView body", begin)
    }

    override fun onResume() {
        val begin = StartupTrace.begin("ActivityMain.onResume body")
        super.onResume()
        val loopBegin = StartupTrace.begin("ActivityMain timeLoop")
        // startTimeLoop disposes any earlier subscription first, so returning to the activity does
        // not stack timers.
        startTimeLoop()
        StartupTrace.end("ActivityMain timeLoop", loopBegin)
        // Cleared on every resume of this screen.
        SPUtils.put(this, "isVideoPage", false)
        StartupTrace.mark("ActivityMain onResume set isVideoPage=false")

        // Only resets the flag; nothing else reacts to it here.
        if (SPUtils.get(this, "isChangeTheme", false) as Boolean) {
            SPUtils.put(this, "isChangeTheme", false)
        }

        val articleBegin = StartupTrace.begin("ActivityMain NewsArticleHelper.getArticleGoodMain enqueue")
        // These requests run again on every resume, not only at startup. Their results are only
        // traced.
        NewsArticleHelper(this).getArticleGoodMain()
        StartupTrace.end("ActivityMain NewsArticleHelper.getArticleGoodMain enqueue", articleBegin)
        val liveBegin = StartupTrace.begin("ActivityMain TopHotNewsHelper.getNewsLiveList enqueue")
        TopHotNewsHelper(this).getNewsLiveList(0, 0, object : TopHotNewsHelper.GetNewsLive {
            override fun onFailure() {
                StartupTrace.async("ActivityMain getNewsLiveList onFailure")
            }

            override fun onSuccess(pStatusCode: Int, list: List<NewsLive>) {
                StartupTrace.async(
                    "ActivityMain getNewsLiveList onSuccess status=$pStatusCode size=${list.size}"
                )
            }
        })
        StartupTrace.end("ActivityMain TopHotNewsHelper.getNewsLiveList enqueue", liveBegin)

        // The verification state is refreshed only while either stored flag is 0. The success
        // callback reads the stored user again, overwrites both fields and saves it, so once both
        // values come back non-zero this request stops on later resumes.
        if (UserInfoDBHelper.getUser().isavatarOrnickname == 0 || UserInfoDBHelper.getUser().updateProfile == 0) {
            StartupTrace.mark("ActivityMain onResume getUseVerifyInfo enqueue")
            UserHelper().getUseVerifyInfo(object : UserHelper.GetUserVerifyStaus {
                override fun onFailure() {
                    StartupTrace.async("ActivityMain onResume getUseVerifyInfo onFailure")
                }

                override fun onSuccess(pStatusCode: Int, userverify: Int, isNanmeHead: Int) {
                    StartupTrace.async("ActivityMain onResume getUseVerifyInfo onSuccess status=$pStatusCode verify=$userverify")
                    val user = UserInfoDBHelper.getUser()
                    user.updateProfile = userverify
                    user.isavatarOrnickname = isNanmeHead
                    UserInfoDBHelper.saveLoginUser(user)
                }
            })
        }

        val countBegin = StartupTrace.begin("ActivityMain postCountAppPv enqueue")
        // Page-view parameters. The version name is escaped with EscapeUnescape, and the udid goes
        // through toString.
        val paramsMap = hashMapOf(
            "cfrom" to "Android",
            "platform" to "1",
            "actiontype" to "0",
            "channel" to "google play",
            "version" to EscapeUnescape.escape(DeviceInfoUtils.getAppVersionName()),
            "udid" to AppConfig.getUdid().toString()
        )
        // The request runs on the IO scheduler and is observed on the main thread. Only success is
        // handled, and only by tracing.
        RetrofitUtils.apis.postCountAppPv(paramsMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<String>() {
                override fun success(data: String) {
                    StartupTrace.async("ActivityMain postCountAppPv success")
                }
            })
        StartupTrace.end("ActivityMain postCountAppPv enqueue", countBegin)
        StartupTrace.end("ActivityMain.onResume body", begin)
    }

    override fun onPause() {
        super.onPause()
        // Polling stops with onPause, so counts are fetched only while the activity is resumed.
        stopTimeLoop()
    }

    /**
     * For a logged-in user, the red dots are first set from the application-wide reply and message
     * counters as they stand at call time: shown if either is above 0. Then the nickname state is
     * fetched. On status 200, isNameError is stored and the comment counts are requested to set
     * the dots again. Logged-out users always get the dots cleared.
     */
    override fun initEvent() {
        val begin = StartupTrace.begin("ActivityMain.initEvent body")
        super.initEvent()
        val loggedIn = UserInfoDBHelper.isLogined()
        StartupTrace.mark("ActivityMain.initEvent loggedIn=$loggedIn")
        if (loggedIn) {
            // The request is asynchronous, so the counters checked just below still hold whatever
            // values they had before this call.
            myCommentsHelper?.getReplyMyCommentsNum()
            if (NewsApplication.mReplyMyCommentsNum <= 0 && NewsApplication.mReplyMyMessageNum <= 0) {
                hideRedPoint(false)
            } else {
                hideRedPoint(true)
            }
            UserInfoEditorHelper().getIsChangeName(object : UserInfoEditorHelper.GetIsChangeName {
                override fun onSuccess(
                    pStatusCode: Int,
                    pUser_NickNameState: Int,
                    pUser_RemainingNumber: Int,
                    pUser_Nickname: String,
                    pUser_NickNameIsNormal: Int
                ) {
                    StartupTrace.async(
                        "ActivityMain getIsChangeName onSuccess status=$pStatusCode normal=$pUser_NickNameIsNormal"
                    )
                    // Callbacks can arrive after the activity started finishing. Returning early
                    // keeps them from writing preferences or touching fragments of a closing
                    // screen.
                    if (isFinishing || isDestroyed) {
                        return
                    }
                    // Any status other than 200 leaves isNameError and the red dots unchanged.
                    if (pStatusCode == 200) {
                        // isNameError is stored as true only when the normal flag equals 0. Any
                        // other value stores false.
                        if (pUser_NickNameIsNormal == 0) {
                            SPUtils.put(this@ActivityMain, "isNameError", true)
                        } else {
                            SPUtils.put(this@ActivityMain, "isNameError", false)
                        }
                        myCommentsHelper?.getUserCommentCount(
                            UserInfoDBHelper.getUser().user_id, 0, "getusercommentscount",
                            object : MyCommentsHelper.GetUserCommentsCount {
                                override fun onSuccess(
                                    pStatusCode: Int,
                                    pMycount: Int,
                                    pMyreplycount: Int,
                                    pMessage: Int,
                                    pTushang: Int,
                                    pInfo: Int
                                ) {
                                    StartupTrace.async(
                                        "ActivityMain getUserCommentCount onSuccess status=$pStatusCode msg=$pMessage info=$pInfo"
                                    )
                                    if (isFinishing || isDestroyed) {
                                        return
                                    }
                                    // The dot shows if any of the three values is positive. For
                                    // example, replies 0, info 0 and messages 2 shows the dot,
                                    // while all three at 0 hides it.
                                    if (NewsApplication.mReplyMyCommentsNum <= 0 && pInfo <= 0 && pMessage <= 0) {
                                        hideRedPoint(false)
                                    } else {
                                        hideRedPoint(true)
                                    }
                                }

                                override fun onFailure(pStatusCode: Int) {
                                    StartupTrace.async(
                                        "ActivityMain getUserCommentCount onFailure status=$pStatusCode"
                                    )
                                    if (isFinishing || isDestroyed) {
                                        return
                                    }
                                    // A failed count request clears the dots rather than leaving a
                                    // stale one shown.
                                    hideRedPoint(false)
                                }
                            })
                    }
                }

                override fun onFailure(pStatusCode: Int) {
                    StartupTrace.async(
                        "ActivityMain getIsChangeName onFailure status=$pStatusCode"
                    )
                }
            })
        } else {
            hideRedPoint(false)
        }
        StartupTrace.end("ActivityMain.initEvent body", begin)
    }

    override fun initData() {
        val begin = StartupTrace.begin("ActivityMain.initData body")
        val requestBegin = StartupTrace.begin("ActivityMain TOP_NORMAL_DATA enqueue")
        // Tagged with the activity so OkGo can match this request by tag. The response, whether
        // cached or network, is only traced.
        OkGo.get<String>("https://api.newsapp.example/api/rank/data2.ashx")
            .tag(this)
            .params("cid", 68)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    StartupTrace.async("ActivityMain TOP_NORMAL_DATA onSuccess")
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    StartupTrace.async("ActivityMain TOP_NORMAL_DATA onError")
                }

                override fun onCacheSuccess(response: Response<String>) {
                    super.onCacheSuccess(response)
                    StartupTrace.async("ActivityMain TOP_NORMAL_DATA onCacheSuccess")
                }
            })
        StartupTrace.end("ActivityMain TOP_NORMAL_DATA enqueue", requestBegin)
        StartupTrace.end("ActivityMain.initData body", begin)
    }

    override fun initViewFinish() {
        newsFragment?.initViewFinish()
    }

    override fun dragModeChange() {
        newsFragment?.dragModeChange()
    }

    /**
     * A picture-mode change refreshes the adapters of the three list fragments. The top and user
     * fragments are not told.
     */
    override fun listPicChanged() {
        newsFragment?.refreshAdapterNewsList()
        reviewFragment?.refreshAdapterNewsList()
        picsFragment?.refreshAdapterNewsList()
    }

    /**
     * Applied to the same three list fragments. The top and user fragments have no floating button
     * here.
     */
    override fun changeFloatingActionButton(isShow: Boolean) {
        newsFragment?.changeFloatingActionButton(isShow)
        reviewFragment?.changeFloatingActionButton(isShow)
        picsFragment?.changeFloatingActionButton(isShow)
    }

    override fun hideFloatingActionButton() {
        reviewFragment?.hideFloatingActionBT()
    }

    /**
     * When inform_setting is true, all four dots are forced off. Otherwise isMyNewsListToday true
     * hides and false shows the dot on the three list fragments only, and the user fragment's dot
     * is left as it was.
     */
    override fun hideRemindIcon(isMyNewsListToday: Boolean) {
        if (SPUtils.get(this, "inform_setting", false) as Boolean) {
            newsFragment?.showRedPoint(false)
            reviewFragment?.showRedPoint(false)
            picsFragment?.showRedPoint(false)
            userFragment?.showRedPoint(false)
        } else {
            if (isMyNewsListToday) {
                newsFragment?.showRedPoint(false)
                reviewFragment?.showRedPoint(false)
                picsFragment?.showRedPoint(false)

            } else {
                newsFragment?.showRedPoint(true)
                reviewFragment?.showRedPoint(true)
                picsFragment?.showRedPoint(true)

            }
        }
    }

    override fun themeChanged() {
    }

    override fun hideNavationBar(paramInt: Int) {

    }

    override fun onTabUnselected(position: Int) {

    }

    override fun onTabReselected(position: Int) {

    }

    /**
     * Returns false, so up navigation is not handled by this activity.
     */
    override fun onSupportNavigateUp(): Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed to UMShareAPI first, whatever the result code, so share callbacks
        // complete even for cancelled results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is routed, and only to a fragment that exists and is visible. Results for
        // hidden fragments are dropped.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUESTCODE_FRAGMENT_NEWS -> {
                    if (newsFragment != null && newsFragment!!.isVisible) {
                        // Forwarded only when the data intent is non-null.
                        data?.let { newsFragment!!.onActivityResult(requestCode, resultCode, it) }
                    }
                }

                REQUESTCODE_FRAGMENT_REVIEW -> {
                    if (reviewFragment != null && reviewFragment!!.isVisible) {
                        data?.let { reviewFragment!!.onActivityResult(requestCode, resultCode, it) }
                    }
                }

                REQUESTCODE_FRAGMENT_PICS -> {
                    if (picsFragment != null && picsFragment!!.isVisible) {
                        data?.let { picsFragment!!.onActivityResult(requestCode, resultCode, it) }
                    }
                }

                REQUESTCODE_FRAGMENT_USER -> {
                    if (userFragment != null && userFragment!!.isVisible) {
                        // Unlike the other branches, the user fragment receives the result even
                        // when data is null.
                        userFragment!!.onActivityResult(requestCode, resultCode, data)
                    }
                }

                // Results from the settings request code go to the news fragment, not to a
                // settings-specific fragment.
                REQUESTCODE_ACTIVITYSETTING -> {
                    if (newsFragment != null && newsFragment!!.isVisible) {
                        data?.let { newsFragment!!.onActivityResult(requestCode, resultCode, it) }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the polling subscription in case onPause did not already do so.
        timerDisposable?.dispose()
        EventBus.getDefault().unregister(this)
    }

    override fun hideView(pIsClick: Boolean, pSelectedPostion: Int) {
        newsFragment?.hideView(pIsClick, pSelectedPostion)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // A menu key press is redirected to onKeyDown and consumed, so the default menu handling
        // never sees that key.
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_MENU) {
            onKeyDown(event.keyCode, event)
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is always consumed here. If the column order view is open it is only closed;
        // otherwise the press counts toward exitApp.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (newsFragment?.isShow() == true) {
                newsFragment?.hideColumnOrderView()
                return true
            }
            exitApp()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Runs on the main thread. Sticky events are removed on receipt so a later registration does
     * not receive them again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(messageWrap: MessageWrap) {
        EventBus.getDefault().removeStickyEvent(messageWrap)
        when (messageWrap.code) {
            // Codes 100, 200 and 300 all trigger the same picture-list refresh. Any other code is
            // ignored.
            100, 200, 300 -> listPicChanged()
        }
    }

    /**
     * Two separate try blocks keep a failure while collecting device details from stopping the log
     * upload and the widget broadcast.
     */
    private fun uploadAppLog() {
        try {
            uploadPhoneModel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            OkGo.get<String>("https://passport.newsapp.example/v3/app/uplog.ashx")
                .params("channel", "Android")
                .params("brand", Build.BRAND)
                .params("model", Build.MODEL)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {

                    }
                })
            // An app-widget update broadcast limited to this package, with isClick set to true.
            val intent = Intent().apply {
                action = "android.appwidget.action.APPWIDGET_UPDATE"
                setPackage(packageName)
                putExtra("isClick", true)
            }
            sendBroadcast(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Later rules override earlier ones. First, a VIEW intent gives 3 and anything else gives 0.
     * Then either experience flag gives 1. Finally isChangeFrom maps 1, 2, 3 and 100 to tabs 0, 1,
     * 2 and 4 and is reset to 0 so it applies once. For example, a VIEW intent with isChangeFrom 2
     * opens tab 1. Other isChangeFrom values are left stored and do not change the tab.
     */
    private fun setupTabs() {
        val begin = StartupTrace.begin("ActivityMain.initTab body")
        initPostion = if (TextUtils.equals(intent.action, Intent.ACTION_VIEW)) 3 else 0

        if (SPUtils.get(this, "is_write_exprenice", false) as Boolean) {
            initPostion = 1
        }

        if (SPUtils.get(this, "is_write_exprenice1", false) as Boolean) {
            initPostion = 1
        }

        when (SPUtils.get(this, "isChangeFrom", 0)) {
            1 -> {
                initPostion = 0
                SPUtils.put(this, "isChangeFrom", 0)
            }

            2 -> {
                initPostion = 1
                SPUtils.put(this, "isChangeFrom", 0)
            }

            3 -> {
                initPostion = 2
                SPUtils.put(this, "isChangeFrom", 0)
            }

            100 -> {
                initPostion = 4
                SPUtils.put(this, "isChangeFrom", 0)
            }
        }

        StartupTrace.mark("ActivityMain.initTab resolved initPostion=$initPostion action=${intent.action}")

        // Tabs are added in the order that showFragment's positions expect: 0 news, 1 review, 2
        // top, 3 pics, 4 user. Reordering them here requires the same change there. Each tab takes
        // a night or day animation asset depending on SettingDBHelper.
        val firstTab = CustomTabView.Tab().setText("首页").setColor(R.color.main_navigation_unchecked_textcolor)
            .setCheckedColor(R.color.main_navigation_checked_textcolor)
        if (SettingDBHelper.getIsNightTheme()) {
            firstTab.setNormalIcon("tab_home_animate_dark.json")
        } else {
            firstTab.setNormalIcon("tab_home_animate.json")
        }
        binding.container?.addTab(firstTab)
        StartupTrace.mark("ActivityMain.initTab add 首页")
        val secondTab = CustomTabView.Tab().setText("体验").setColor(R.color.main_navigation_unchecked_textcolor)
            .setCheckedColor(R.color.main_navigation_checked_textcolor)
        if (SettingDBHelper.getIsNightTheme()) {
            secondTab.setNormalIcon("tabbar_animation_test_dark.json")
        } else {
            secondTab.setNormalIcon("tabbar_animation_test.json")
        }
        binding.container?.addTab(secondTab)
        StartupTrace.mark("ActivityMain.initTab add 体验")
        val thirdTab = CustomTabView.Tab().setText("榜单").setColor(R.color.main_navigation_unchecked_textcolor)
            .setCheckedColor(R.color.main_navigation_checked_textcolor)
        if (SettingDBHelper.getIsNightTheme()) {
            thirdTab.setNormalIcon("tabbar_animation_rank_dark.json")
        } else {
            thirdTab.setNormalIcon("tabbar_animation_rank.json")
        }
        binding.container?.addTab(thirdTab)
        StartupTrace.mark("ActivityMain.initTab add 榜单")
        val four = CustomTabView.Tab().setText("发现").setColor(R.color.main_navigation_unchecked_textcolor)
            .setCheckedColor(R.color.main_navigation_checked_textcolor)
        if (SettingDBHelper.getIsNightTheme()) {
            four.setNormalIcon("tabbar_animation_find_dark.json")
        } else {
            four.setNormalIcon("tabbar_animation_find.json")
        }
        binding.container?.addTab(four)
        StartupTrace.mark("ActivityMain.initTab add 发现")
        val five = CustomTabView.Tab().setText("我").setColor(R.color.main_navigation_unchecked_textcolor)
            .setCheckedColor(R.color.main_navigation_checked_textcolor)
        if (SettingDBHelper.getIsNightTheme()) {
            five.setNormalIcon("tabbar_animation_mine_dark.json")
        } else {
            five.setNormalIcon("tabbar_animation_mine.json")
        }
        // The listener is registered before the last tab is added and before setCurrentItem
        // selects initPostion.
        binding.container?.setOnTabCheckListener(this)
        binding.container?.addTab(five)
        StartupTrace.mark("ActivityMain.initTab add 我 and set listener")

        val selectBegin = StartupTrace.begin("ActivityMain.initTab setCurrentItem initPostion=$initPostion")
        binding.container?.setCurrentItem(initPostion)
        StartupTrace.end("ActivityMain.initTab setCurrentItem initPostion=$initPostion", selectBegin)
        StartupTrace.end("ActivityMain.initTab body", begin)
    }

    /**
     * Work happens only on the first gain of focus. With no stored agreement, the dialog is shown:
     * agree stores 1, initializes the SDKs and uploads the logs; exit stores 0, marks
     * FirstInstall, runs the same exit sequence as exitApp and finishes. The verification refresh
     * for a logged-in user runs whether or not the dialog was shown.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        val begin = StartupTrace.begin(
            "ActivityMain.onWindowFocusChanged hasFocus=$hasFocus inited=$windowFocusHandled"
        )
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && !windowFocusHandled) {
            windowFocusHandled = true
            StartupTrace.mark("ActivityMain first window focus")
            if (SPUtils.get(this, "isAgreement", 0) == 0) {
                StartupTrace.mark("ActivityMain show DialogUserAgreement")
                DialogUserAgreement(this, object : DialogUserAgreement.onBtnClickListener {
                    override fun onAgree() {
                        StartupTrace.async("ActivityMain DialogUserAgreement onAgree initSdk")
                        SPUtils.put(this@ActivityMain, "isAgreement", 1)
                        initSdkUtils.initSdk(this@ActivityMain)
                        uploadAppLog()
                    }

                    override fun onExit() {
                        SPUtils.put(this@ActivityMain, "isAgreement", 0)
                        SPUtils.put(this@ActivityMain, "FirstInstall", true)
                        mNewsApplication?.appExit()
                        mAppIsExitNormal = true
                        val mainIntent =
                            Intent("android.intent.action.MAIN").apply { addCategory("android.intent.category.HOME") }
                        mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        this@ActivityMain.startActivity(mainIntent)
                        System.gc()
                        System.runFinalization()
                        finish()
                    }
                }).show()
            }

            if (UserInfoDBHelper.isLogined()) {
                StartupTrace.mark("ActivityMain getUseVerifyInfo enqueue from onWindowFocusChanged")
                UserHelper().getUseVerifyInfo(object : UserHelper.GetUserVerifyStaus {
                    override fun onFailure() {
                        StartupTrace.async("ActivityMain getUseVerifyInfo onFailure")
                    }

                    override fun onSuccess(pStatusCode: Int, userverify: Int, isNanmeHead: Int) {
                        StartupTrace.async(
                            "ActivityMain getUseVerifyInfo onSuccess status=$pStatusCode verify=$userverify nameHead=$isNanmeHead"
                        )
                        val user = UserInfoDBHelper.getUser()
                        user.updateProfile = userverify
                        user.isavatarOrnickname = isNanmeHead
                        UserInfoDBHelper.saveLoginUser(user)
                    }
                })
            }
        }
        StartupTrace.end(
            "ActivityMain.onWindowFocusChanged hasFocus=$hasFocus inited=$windowFocusHandled",
            begin
        )
    }

    /**
     * Two presses within 2000 ms exit. For example, with the last press at 0, a press at 10000
     * gives a difference above 2000, so the toast shows and 10000 is stored. A press at 11500
     * gives 1500, so the app exits, the home screen is started with CLEAR_TOP, and the activity
     * finishes.
     */
    private fun exitApp() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000L) { // 判断是否在两秒之内连续点击返回键，是则退出，否则不退出
            showToast(resources.getString(R.string.app_exit_two))
            lastBackPressTime = System.currentTimeMillis()
        } else {
            mNewsApplication?.appExit()
            mAppIsExitNormal = true
            val intent = Intent("android.intent.action.MAIN").apply {
                addCategory("android.intent.category.HOME")
            }
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            System.gc()
            System.runFinalization()
            finish()
        }
    }

    /**
     * Despite its name, true shows the dot on all four fragments and false hides it.
     * inform_setting set to true hides every dot regardless of the argument.
     */
    fun hideRedPoint(pIsShow: Boolean) {
        if (SPUtils.get(this, "inform_setting", false) as Boolean) {
            newsFragment?.showRedPoint(false)
            reviewFragment?.showRedPoint(false)
            picsFragment?.showRedPoint(false)
            userFragment?.showRedPoint(false)
        } else {
            if (pIsShow) {
                newsFragment?.showRedPoint(true)
                reviewFragment?.showRedPoint(true)
                picsFragment?.showRedPoint(true)
                userFragment?.showRedPoint(true)
            } else {
                newsFragment?.showRedPoint(false)
                reviewFragment?.showRedPoint(false)
                picsFragment?.showRedPoint(false)
                userFragment?.showRedPoint(false)
            }
        }
    }

    override fun refreshNewsColumn(
        pMyNewsColumns: List<NewsColumn>,
        pMyNewsColumnsChange: Boolean,
        pSelectedPostion: Int
    ) {
        newsFragment?.refreshNewsColumn(pMyNewsColumns, pMyNewsColumnsChange, pSelectedPostion)
    }

    /**
     * Restores references first, so fragments the manager recreated are hidden and reused instead
     * of being added a second time. commitAllowingStateLoss lets a tab switch that happens after
     * state saving commit without throwing. Without a fragment manager, only the trace runs.
     */
    override fun onTabSelected(position: Int) {
        val begin = StartupTrace.begin("ActivityMain.onTabSelected position=$position")
        val transaction = mFragmentManager?.beginTransaction()
        if (transaction != null) {
            restoreFragments()
            hideAllFragments(transaction)
            updateNewsTabState(position)
            showFragment(position, transaction)
            transaction.commitAllowingStateLoss()
            StartupTrace.mark("ActivityMain.onTabSelected commitAllowingStateLoss position=$position")
            invalidateOptionsMenu()
            StartupTrace.end("ActivityMain.onTabSelected position=$position", begin)
            return
        }
        StartupTrace.end("ActivityMain.onTabSelected noFragmentManager position=$position", begin)
    }

    /**
     * Same sequence as the other overload, for selections coming from the custom tab view.
     */
    override fun onTabSelected(v: View?, position: Int) {
        val begin = StartupTrace.begin("ActivityMain.onTabSelected(view) position=$position")
        val transaction = mFragmentManager?.beginTransaction()
        if (transaction != null) {
            restoreFragments()
            hideAllFragments(transaction)
            updateNewsTabState(position)
            showFragment(position, transaction)
            transaction.commitAllowingStateLoss()
            StartupTrace.mark("ActivityMain.onTabSelected(view) commitAllowingStateLoss position=$position")
            invalidateOptionsMenu()
            StartupTrace.end("ActivityMain.onTabSelected(view) position=$position", begin)
            return
        }
        StartupTrace.end("ActivityMain.onTabSelected(view) noFragmentManager position=$position", begin)
    }

    // Selecting the news tab again while it is already shown scrolls it back to the top.
    private fun updateNewsTabState(position: Int) {
        if (position == 0) {
            if (newsTabReselectable) {
                newsFragment?.toTop()
            }
            newsTabReselectable = true
        } else {
            newsTabReselectable = false
        }
    }

    /**
     * Recovers fragments the manager already holds, using the same simple-class-name tags that
     * showFragment adds them with. The two places must use matching tags.
     */
    private fun restoreFragments() {
        val fragmentManager = mFragmentManager ?: return
        if (newsFragment == null) {
            newsFragment = fragmentManager.findFragmentByTag(FragmentMainNews::class.java.simpleName) as? FragmentMainNews
        }
        if (reviewFragment == null) {
            reviewFragment =
                fragmentManager.findFragmentByTag(FragmentMainReview::class.java.simpleName) as? FragmentMainReview
        }
        if (picsFragment == null) {
            picsFragment =
                fragmentManager.findFragmentByTag(FragmentMainPics::class.java.simpleName) as? FragmentMainPics
        }
        if (topFragment == null) {
            topFragment = fragmentManager.findFragmentByTag(FragmentMainTop::class.java.simpleName) as? FragmentMainTop
        }
        if (userFragment == null) {
            userFragment = fragmentManager.findFragmentByTag(FragmentMainUser::class.java.simpleName) as? FragmentMainUser
        }
    }

    private fun hideAllFragments(pTransaction: FragmentTransaction) {
        // Only fragments already added to the manager are hidden. Fragments that exist but were
        // never added are skipped.
        newsFragment?.takeIf { it.isAdded }?.let { pTransaction.hide(it) }
        reviewFragment?.takeIf { it.isAdded }?.let { pTransaction.hide(it) }
        picsFragment?.takeIf { it.isAdded }?.let { pTransaction.hide(it) }
        topFragment?.takeIf { it.isAdded }?.let { pTransaction.hide(it) }
        userFragment?.takeIf { it.isAdded }?.let { pTransaction.hide(it) }
    }

    /**
     * Each position creates its fragment lazily, then shows it if it is already added or adds it
     * to main_fragment_content under its class-name tag. A position outside 0 to 4 leaves every
     * fragment hidden.
     */
    private fun showFragment(position: Int, transaction: FragmentTransaction) {
        val begin = StartupTrace.begin("ActivityMain.showFragment position=$position")
        when (position) {
            0 -> {
                val tag = FragmentMainNews::class.java.simpleName
                if (newsFragment == null) {
                    StartupTrace.mark("ActivityMain.showFragment create FragmentMainNews")
                    newsFragment = FragmentMainNews.newInstance()
                }
                newsFragment?.let {
                    if (it.isAdded) {
                        StartupTrace.mark("ActivityMain.showFragment show existing FragmentMainNews")
                        transaction.show(it)
                    } else {
                        StartupTrace.mark("ActivityMain.showFragment add FragmentMainNews")
                        transaction.add(R.id.main_fragment_content, it, tag)
                    }
                }
            }

            1 -> {
                val tag = FragmentMainReview::class.java.simpleName
                if (reviewFragment == null) {
                    StartupTrace.mark("ActivityMain.showFragment create FragmentMainReview")
                    reviewFragment = FragmentMainReview.newInstance()
                }
                reviewFragment?.let {
                    if (it.isAdded) {
                        transaction.show(it)
                    } else {
                        transaction.add(R.id.main_fragment_content, it, tag)
                    }
                }
            }

            2 -> {
                val tag = FragmentMainTop::class.java.simpleName
                if (topFragment == null) {
                    StartupTrace.mark("ActivityMain.showFragment create FragmentMainTop")
                    topFragment = FragmentMainTop.newInstance()
                }
                topFragment?.let {
                    if (it.isAdded) {
                        transaction.show(it)
                    } else {
                        transaction.add(R.id.main_fragment_content, it, tag)
                    }
                }
            }

            3 -> {
                val tag = FragmentMainPics::class.java.simpleName
                if (picsFragment == null) {
                    StartupTrace.mark("ActivityMain.showFragment create FragmentMainPics")
                    picsFragment = FragmentMainPics.newInstance()
                }
                picsFragment?.let {
                    if (it.isAdded) {
                        transaction.show(it)
                    } else {
                        transaction.add(R.id.main_fragment_content, it, tag)
                    }
                }
            }

            4 -> {
                val tag = FragmentMainUser::class.java.simpleName
                if (userFragment == null) {
                    StartupTrace.mark("ActivityMain.showFragment create FragmentMainUser")
                    userFragment = FragmentMainUser.newInstance()
                }
                userFragment?.let {
                    if (it.isAdded) {
                        transaction.show(it)
                    } else {
                        transaction.add(R.id.main_fragment_content, it, tag)
                    }
                }
            }
        }
        StartupTrace.end("ActivityMain.showFragment position=$position", begin)
    }

    // Polls the user's comment and message counts every 10 seconds while logged in.
    private fun startTimeLoop() {
        // The first tick comes after 1 second and then every 10 seconds, on the IO scheduler. A
        // logged-out user gets no timer and the dots are cleared.
        stopTimeLoop()
        if (UserInfoDBHelper.isLogined()) {
            timerDisposable =
                Observable.interval(1, 10, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).subscribe {
                    fetchCommentRedPoint()
                }
        } else {
            hideRedPoint(false)
        }
    }

    private fun stopTimeLoop() {
        // The disposed subscription stays in the field. Disposing it again on the next stop is a
        // no-op.
        timerDisposable?.dispose()
    }

    /**
     * Unlike initEvent, this check ignores the application-wide reply counter and decides only
     * from the info and message counts in the response.
     */
    private fun fetchCommentRedPoint() {
        if (isFinishing || isDestroyed) {
            return
        }
        myCommentsHelper?.getUserCommentCount(
            UserInfoDBHelper.getUser().user_id, 0, "getusercommentscount",
            object : MyCommentsHelper.GetUserCommentsCount {
                override fun onSuccess(
                    pStatusCode: Int,
                    pMycount: Int,
                    pMyreplycount: Int,
                    pMessage: Int,
                    pTushang: Int,
                    pInfo: Int
                ) {
                    if (isFinishing || isDestroyed) {
                        return
                    }
                    // Both counts at 0 or below hide the dots. For example, info 0 and messages 1
                    // shows them.
                    if (pInfo <= 0 && pMessage <= 0) {
                        hideRedPoint(false)
                    } else {
                        hideRedPoint(true)
                    }
                }

                override fun onFailure(pStatusCode: Int) {
                    if (isFinishing || isDestroyed) {
                        return
                    }
                    hideRedPoint(false)
                }
            })
    }

    // Uploads the device description once per installation.
    private fun uploadPhoneModel() {
        // The flag is set before anything is collected or sent, so the upload is attempted at most
        // once even if it fails.
        if (SPUtils.get(this@ActivityMain, "isFirstModel", 0) != 0) {
            return
        }
        SPUtils.put(this@ActivityMain, "isFirstModel", 1)
        // Each property is read in its own try block, so a failure leaves only that field unset
        // and the rest are still sent.
        val phoneModel = PhoneModel()
        try {
            phoneModel.brand = Build.BRAND
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            phoneModel.device = Build.DEVICE
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            phoneModel.model = Build.MODEL
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            phoneModel.product = Build.PRODUCT
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            phoneModel.board = Build.BOARD
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            phoneModel.hardware = Build.HARDWARE
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            phoneModel.market_name = DeviceInfoUtils.getPhoneMarketName()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            phoneModel.manufacturer = Build.MANUFACTURER
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            // Brands that match HUAWEI ignoring case, through ROOT-locale uppercasing, use the
            // vendor brand property instead of the SoC model after the SoC manufacturer.
            if (Build.BRAND.uppercase(Locale.ROOT) == "HUAWEI") {
                phoneModel.cpu_hw = DeviceInfoUtils.getSystemPropertyValue("ro.soc.manufacturer") + " " +
                        DeviceInfoUtils.getSystemPropertyValue("ro.product.vendor.brand")
            } else {
                phoneModel.cpu_hw = DeviceInfoUtils.getSystemPropertyValue("ro.soc.manufacturer") + " " +
                        DeviceInfoUtils.getSystemPropertyValue("ro.soc.model")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            phoneModel.gpu_vendor = GpuUtil().getGl_vendor()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            phoneModel.gpu_render = GpuUtil().getGl_renderer()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            phoneModel.battery_capacity = BatteryUtil.getInstance(this).batteryCapacity
                .toString()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            val mkCpu = CPUUtil.initARMCpuInfo()
            // Iterating to the shortest of the five lists keeps indexing in range when the lists
            // differ in length.
            val len = minOf(
                mkCpu.implementerList.size,
                mkCpu.architectureList.size,
                mkCpu.variantList.size,
                mkCpu.partNumberList.size,
                mkCpu.revisionStrList.size
            )
            val sb = StringBuilder()
            // Each core becomes implementer_architecture_variant_partNumber_revision, and cores
            // are joined by plus signs. For example, two cores give a_b_c_d_e+f_g_h_i_j once the
            // trailing plus is cut.
            for (i in 0..<len) {
                sb.append(mkCpu.implementerList.get(i)).append("_")
                sb.append(mkCpu.architectureList.get(i)).append("_")
                sb.append(mkCpu.variantList.get(i)).append("_")
                sb.append(mkCpu.partNumberList.get(i)).append("_")
                sb.append(mkCpu.revisionStrList.get(i)).append("+")
            }

            // Drops the trailing plus sign. With no cores, the result is an empty string.
            phoneModel.cpu_info = if (sb.length > 0) sb.substring(0, sb.length - 1) else ""
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            // Line breaks are stripped from the camera descriptions before storing.
            phoneModel.setsRearFacing(CameraUtil.getInstance(this).getSRearFacing().replace("\n", ""))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            phoneModel.setsFrontFacing(CameraUtil.getInstance(this).getSFrontFacing().replace("\n", ""))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            // Stored as width*height, for example 1080*2400.
            phoneModel.screenPixel = ScreenUtils.getScreenWidth(this).toString() + "*" + ScreenUtils.getScreenHeight(
                this
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            // The rate is stored as a float string with a unit, for example 60.0Hz.
            phoneModel.screenRefresh = ScreenUtils.getRefreshRate(this).toFloat().toString() + "Hz"
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            // The whole device description is sent as one JSON string produced by Gson in the
            // deviceinfo parameter. The response is not read.
            OkGo.get<String>("https://passport.newsapp.example/v3/app/uplog.ashx?sign=1")
                .params("deviceinfo", Gson().toJson(phoneModel))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                    }
                })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The request codes 1, 2, 3, 5 and 17 are the values onActivityResult routes to fragments.
     */
    companion object {
        val REQUESTCODE_FRAGMENT_NEWS: Int = 1
        val REQUESTCODE_FRAGMENT_REVIEW: Int = 2
        val REQUESTCODE_FRAGMENT_PICS: Int = 3
        val REQUESTCODE_FRAGMENT_TOP: Int = 4
        val REQUESTCODE_FRAGMENT_USER: Int = 5
        val REQUESTCODE_ACTIVITYSETTING: Int = 17
        val REQUESTCODE_USER_PIC: Int = 11
        val KEY_NEWSARTICLE: String = "newsarticle"
        val KEY_QUICKNEW: String = "flashnews"
        val KEY_NEWS_POSITION: String = "position"
    }

}
