/*
 * Hosts the app's main screen: five tab fragments share one container, and a tab switch hides
 * every fragment and then shows or creates the chosen one in a single transaction. The starting
 * tab comes from the launching intent and from one-shot preference flags. The fragments are first
 * looked up by their class-name tags, so fragments restored by the system are reused rather than
 * added twice. While the activity is resumed and a user is logged in, a repeating timer fetches
 * comment counts and toggles a red dot on the fragments. Callbacks from the column-order and user
 * interfaces are forwarded to whichever fragments exist. A double back press exits, and the first
 * window focus runs an update check and, until it is accepted, the user agreement dialog.
 */
package com.solsanix.news.client.main

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentTransaction

import com.gyf.immersionbar.ImmersionBar
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.app.NewsApplication
import com.solsanix.news.client.app.initSdkUtils
import com.solsanix.news.client.callback.CallBackColumnOrder
import com.solsanix.news.client.callback.CallBackUser
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.http.MyCommentsHelper
import com.solsanix.news.client.http.NewsArticleHelper
import com.solsanix.news.client.http.TopHotNewsHelper
import com.solsanix.news.client.http.UserInfoEditorHelper
import com.solsanix.news.client.main.fragment.FragmentMainNews
import com.solsanix.news.client.main.fragment.FragmentMainPics
import com.solsanix.news.client.main.fragment.FragmentMainReview
import com.solsanix.news.client.main.fragment.FragmentMainTop
import com.solsanix.news.client.main.fragment.FragmentMainUser
import com.solsanix.news.client.model.bean.MessageWrap
import com.solsanix.news.client.model.bean.NewsColumn
import com.solsanix.news.client.model.bean.NewsLive
import com.solsanix.news.client.util.DeviceInfoUtils
import com.solsanix.news.client.util.NetWorkChangeReceiver
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.update_app.UpdateUtil
import com.solsanix.news.client.view.CustomTabView
import com.solsanix.news.client.view.bottomnavigation.BottomNavigationBar
import com.solsanix.news.client.view.dialog.DialogUserAgreement
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.meituan.android.walle.WalleChannelReader

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements two tab listeners, BottomNavigationBar.OnTabSelectedListener and
 * CustomTabView.OnTabCheckListener, so onTabSelected has two overloads with the same switching
 * logic; only the CustomTabView one is registered in initTabs.
 */
class ActivityMain : BaseActivity(), CallBackColumnOrder, CallBackUser, BottomNavigationBar.OnTabSelectedListener, CustomTabView.OnTabCheckListener {

    /**
     * Each fragment field stays null until initView finds it by tag or its tab is first selected;
     * every forwarding method uses a safe call, so a call made before that is silently dropped.
     */
    private var newsFragment: FragmentMainNews? = null
    private var reviewFragment: FragmentMainReview? = null
    private var topFragment: FragmentMainTop? = null
    private var picsFragment: FragmentMainPics? = null
    private var userFragment: FragmentMainUser? = null

    // 初始选中的标签位置
    var initPostion = 0
    /**
     * 评论提醒
     */
    private var commentsHelper: MyCommentsHelper? = null
    /**
     * The current polling subscription; it is disposed in onPause and onDestroy, and
     * startRedPointTimer assigns a new one on each resume.
     */
    private var redPointDisposable: Disposable? = null

    lateinit var netWorkChangeReceiver: NetWorkChangeReceiver

    /**
     * Sticky, so a MessageWrap posted before the registration in initView is still delivered; it
     * runs on the main thread because listPicChanged touches fragment adapters. Codes 100 and 200
     * both refresh the lists, and every other code is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageWrap: MessageWrap) {
        when (messageWrap.code) {
            100 -> listPicChanged()
            200 -> listPicChanged()
        }
    }

    /**
     * Hides each fragment that exists so that only the one shown later in the same transaction
     * stays visible; a null field was never added, so there is nothing to hide.
     */
    private fun hideAllFragments(transaction: FragmentTransaction) {
        if (newsFragment != null) transaction.hide(newsFragment!!)
        if (reviewFragment != null) transaction.hide(reviewFragment!!)
        if (picsFragment != null) transaction.hide(picsFragment!!)
        if (topFragment != null) transaction.hide(topFragment!!)
        if (userFragment != null) transaction.hide(userFragment!!)
    }

    /**
     * The later rules override the earlier ones: an ACTION_VIEW intent gives 3, otherwise 0;
     * either experience flag then forces 1; last, isChangeFrom maps 1, 2, 3 and 100 to positions
     * 0, 1, 2 and 4. For example, an ACTION_VIEW launch with isChangeFrom 3 ends on position 2.
     */
    private fun initTabs() {
        initPostion = if (TextUtils.equals(this.intent.action, Intent.ACTION_VIEW)) 3 else 0
        if (SPUtils[this, "is_write_exprenice", false] as Boolean)
            initPostion = 1
        if (SPUtils[this, "is_write_exprenice1", false] as Boolean)
            initPostion = 1

        // Read with a default of 0; a value of 0 or any unlisted value leaves the earlier choice
        // alone.
        val isChangeFrom = SPUtils[this, "isChangeFrom", 0]

        when (isChangeFrom) {
            1 -> {
                initPostion = 0
                // The flag is reset to 0 after it is read, so it steers only the next launch and
                // not later ones.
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

        // The tabs are added in a fixed order, and that order is the position numbering that
        // onTabSelected uses: 0 news, 1 review, 2 pics, 3 top, 4 user. The night theme picks the
        // dark variant of each animation asset.
        var item = CustomTabView.Tab().setText("首页")
            .setColor(R.color.main_navigation_unchecked_textcolor)
            .setCheckedColor(R.color.main_navigation_checked_textcolor)
        if (SettingDBHelper.getIsNightTheme()) {

            item.setNormalIcon("tab_home_animate_dark.json")
        } else {

            item.setNormalIcon("tab_home_animate.json")
        }
        findViewById<CustomTabView>(R.id.container).addTab(item)


        item = CustomTabView.Tab().setText("体验")
            .setColor(R.color.main_navigation_unchecked_textcolor)
            .setCheckedColor(R.color.main_navigation_checked_textcolor)
        if (SettingDBHelper.getIsNightTheme()) {

            item.setNormalIcon("tabbar_animation_test_dark.json")
        } else {

            item.setNormalIcon("tabbar_animation_test.json")
        }
        findViewById<CustomTabView>(R.id.container).addTab(item)


        item = CustomTabView.Tab().setText("发现")
            .setColor(R.color.main_navigation_unchecked_textcolor)
            .setCheckedColor(R.color.main_navigation_checked_textcolor)
        if (SettingDBHelper.getIsNightTheme()) {

            item.setNormalIcon("tabbar_animation_find_dark.json")
        } else {

            item.setNormalIcon("tabbar_animation_find.json")
        }
        findViewById<CustomTabView>(R.id.container).addTab(item)


        item = CustomTabView.Tab().setText("榜单")
            .setColor(R.color.main_navigation_unchecked_textcolor)
            .setCheckedColor(R.color.main_navigation_checked_textcolor)
        if (SettingDBHelper.getIsNightTheme()) {

            item.setNormalIcon("tabbar_animation_rank_dark.json")
        } else {

            item.setNormalIcon("tabbar_animation_rank.json")
        }
        findViewById<CustomTabView>(R.id.container).addTab(item)


        item = CustomTabView.Tab().setText("我")
            .setColor(R.color.main_navigation_unchecked_textcolor)
            .setCheckedColor(R.color.main_navigation_checked_textcolor)
        if (SettingDBHelper.getIsNightTheme()) {

            item.setNormalIcon("tabbar_animation_mine_dark.json")
        } else {

            item.setNormalIcon("tabbar_animation_mine.json")
        }

        // The listener is set before the last tab is added and before setCurrentItem, so any
        // selection callback that these calls trigger reaches onTabSelected and creates the first
        // fragment.
        findViewById<CustomTabView>(R.id.container).setOnTabCheckListener(this)

        findViewById<CustomTabView>(R.id.container).addTab(item)

        // Five tabs are added, and every branch above assigns a value from 0 to 4, so initPostion
        // is always a valid tab index.
        findViewById<CustomTabView>(R.id.container).setCurrentItem(initPostion)
    }


    /**
     * A menu key press is consumed and sent to onKeyDown; that method handles only the back key,
     * so the menu key ends in super.onKeyDown and never reaches the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_MENU) {
            onKeyDown(event.keyCode, event)
            true
        } else super.dispatchKeyEvent(event)
    }

    /**
     * 刷新消息的小红点
     */
    private fun refreshRedPointFromComments() {
        // Needs a logged-in user because it reads user_id; it is only reached from the timer,
        // which starts only when UserInfoDBHelper.isLogined() is true.
        commentsHelper?.getUserCommentCount(UserInfoDBHelper.getUser().user_id, 0, "getusercommentscount",
            object : MyCommentsHelper.GetUserCommentsCount {
                override fun onFailure(pStatusCode: Int) {
                    hideRedPoint(false)
                }

                override fun onSuccess(
                    pStatusCode: Int,
                    mycount: Int,
                    myReplyCount: Int,
                    messageCount: Int,
                    tushang: Int,
                    infoCount: Int
                ) {
                    // Only infoCount and messageCount decide the dot. For example, infoCount 0 and
                    // messageCount 2 shows it, and both at 0 or below hides it; the other counts
                    // are ignored.
                    if (infoCount <= 0 && messageCount <= 0) {
                        hideRedPoint(false)
                    } else {
                        hideRedPoint(true)
                    }
                }
            })
    }

    /**
     * Sends one GET with the install channel and the device model, and the reply is not read. Any
     * exception is caught, so this call can never stop initView.
     */
    private fun postUmengLog() {
        try {
            // toString() on a null channel yields the text "null", which is why that literal is
            // checked next to the empty string.
            var channel: String = WalleChannelReader.getChannel(applicationContext).toString()
            if (channel == "" || channel == "null") {
                channel = "Android"
            }
            OkGo.get<String>("https://passport.newsapp.example/v3/app/uplog.ashx")
                .params("channel", channel)
                .params("model", DeviceInfoUtils.getMobileModel())
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {

                    }
                })
        } catch (ignored: Exception) {
        }
    }

    /**
     * 销毁消息提醒计时
     */
    private fun disposeRedPointTimer() {
        // A safe call, so this does nothing if the timer never started.
        redPointDisposable?.dispose()
    }

    /**
     * 开始消息提醒计时
     */
    private fun startRedPointTimer() {
        // The first tick comes after 1 second and later ticks come every 10 seconds, so a resumed
        // screen checks the counts about six times a minute.
        if (UserInfoDBHelper.isLogined()) {
            redPointDisposable = Observable.interval(1, 10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe { refreshRedPointFromComments() }
        } else {
            // When logged out, any earlier subscription is stopped and the dots are cleared, so a
            // user who logged out elsewhere sees no stale dot.
            redPointDisposable?.dispose()
            hideRedPoint(false)
        }
    }

    /**
     * Only the news, review and pics fragments have a floating button to change; the top and user
     * fragments are left alone.
     */
    override fun changeFloatingActionButton(isShow: Boolean) {
        newsFragment?.changeFloatingActionButton(isShow)
        reviewFragment?.changeFloatingActionButton(isShow)
        picsFragment?.changeFloatingActionButton(isShow)
    }

    override fun dragModeChange() {
        newsFragment?.dragModeChange()
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun hideFloatingActionButton() {
        reviewFragment?.hideFloatingActionBT()
    }

    /**
     * Left empty; the navigation bar is not hidden for any position.
     */
    override fun hideNavationBar(position: Int) {
    }

    /**
     * Despite the name, true shows the dot and false hides it on all four fragments that carry
     * one. If "inform_setting" is on, the dots are forced off whatever the argument is.
     */
    fun hideRedPoint(pIsShowRed: Boolean) {
        if (SPUtils[this, "inform_setting", false] as Boolean) {
            newsFragment?.showRedPoint(false)
            reviewFragment?.showRedPoint(false)
            picsFragment?.showRedPoint(false)
            userFragment?.showRedPoint(false)
            return
        }
        if (pIsShowRed) {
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

    /**
     * The argument works the other way from hideRedPoint: true hides the dot and false shows it.
     * Only the news, review and pics fragments are touched, except when "inform_setting" forces
     * all four off.
     */
    override fun hideRemindIcon(pIsShowRed: Boolean) {
        if (SPUtils[this, "inform_setting", false] as Boolean) {
            newsFragment?.showRedPoint(false)
            reviewFragment?.showRedPoint(false)
            picsFragment?.showRedPoint(false)
            userFragment?.showRedPoint(false)
            return
        }
        if (pIsShowRed) {
            newsFragment?.showRedPoint(false)
            reviewFragment?.showRedPoint(false)
            picsFragment?.showRedPoint(false)
        } else {
            newsFragment?.showRedPoint(true)
            reviewFragment?.showRedPoint(true)
            picsFragment?.showRedPoint(true)
        }
    }

    override fun hideView(pIsClick: Boolean, pSelectedPostion: Int) {
        newsFragment?.hideView(pIsClick, pSelectedPostion)
    }

    /**
     * Requests the rank data for cid 68, tagged with this activity; the callbacks add nothing
     * beyond the superclass behaviour.
     */
    override fun initData() {
        OkGo.get<String>("https://api.newsapp.example/api/rank/data.ashx").tag(this)
            .params("cid", 68)
            .execute(object : StringCallback() {
                override fun onCacheSuccess(response: Response<String>) {
                    super.onCacheSuccess(response)
                }

                override fun onSuccess(response: Response<String>) {

                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
    }

    /**
     * The status and navigation bars always use color_primary; dark status-bar text is used only
     * in the day theme, so the icons stay readable.
     */
    override fun initEvent() {
        super.initEvent()
        if (SettingDBHelper.getIsNightTheme()) {
            ImmersionBar.with(this)
                .statusBarColor(R.color.color_primary)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.color_primary)
                .init()
        } else {
            ImmersionBar.with(this)
                .statusBarColor(R.color.color_primary)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.color_primary)
                .init()
        }

        // The dot is first set from the reply counts cached in NewsApplication, and is set again
        // once the nickname check and the comment-count request have returned.
        if (UserInfoDBHelper.isLogined()) {
            commentsHelper?.getReplyMyCommentsNum()

            if (NewsApplication.mReplyMyCommentsNum <= 0
                && NewsApplication.mReplyMyMessageNum <= 0) {
                hideRedPoint(false)
            } else {
                hideRedPoint(true)
            }
            val userInfoEditorHelper = UserInfoEditorHelper()
            userInfoEditorHelper.getIsChangeName(object : UserInfoEditorHelper.GetIsChangeName {
                override fun onSuccess(
                    pStatusCode: Int,
                    user_NickNameState: Int,
                    user_RemainingNumber: Int,
                    userNickname: String,
                    user_NickNameIsNormal: Int
                ) {
                    if (pStatusCode == 200) {

                        // A user_NickNameIsNormal of 0 stores isNameError as true; any other value
                        // stores false.
                        if (user_NickNameIsNormal == 0) {
                            SPUtils.put(this@ActivityMain, "isNameError", true)
                        } else {
                            SPUtils.put(this@ActivityMain, "isNameError", false)
                        }

                        // Runs only when the nickname check answers 200, so a failed check keeps
                        // the dot as it was set from the cached counts.
                        commentsHelper?.getUserCommentCount(UserInfoDBHelper.getUser().user_id, 0,
                            "getusercommentscount", object : MyCommentsHelper.GetUserCommentsCount {
                                override fun onFailure(pStatusCode: Int) {
                                    hideRedPoint(false)
                                }

                                override fun onSuccess(
                                    pStatusCode: Int,
                                    mycount: Int,
                                    myReplyCount: Int,
                                    messageCount: Int,
                                    tushang: Int,
                                    infoCount: Int
                                ) {
                                    // Unlike the timer path, the cached reply count also counts
                                    // here. For example, a reply count of 1 with infoCount and
                                    // messageCount at 0 still shows the dot.
                                    if (NewsApplication.mReplyMyCommentsNum <= 0
                                        && infoCount <= 0 && messageCount <= 0) {
                                        hideRedPoint(false)
                                    } else {
                                        hideRedPoint(true)
                                    }
                                }
                            })
                    }
                }

                // A failed nickname check changes nothing.
                override fun onFailure(pStatusCode: Int) {

                }


            })
        } else {
            // With no user logged in, the dots are cleared and no requests are made.
            hideRedPoint(false)
        }


    }

    /**
     * The fragment manager must be assigned before the tag lookups, and the lookups must run
     * before initTabs. That way the first tab selection shows a restored fragment instead of
     * adding a second copy under the same tag. EventBus is registered here and unregistered in
     * onDestroy.
     */
    override fun initView() {
        mFragmentManager = this.supportFragmentManager
        commentsHelper = MyCommentsHelper()

        EventBus.getDefault().register(this)
        // 友盟日志
        postUmengLog()

        // The tags are the class simple names, the same ones passed to transaction.add in
        // onTabSelected, so a lookup finds any fragment that an earlier instance added.
        newsFragment = mFragmentManager.findFragmentByTag(FragmentMainNews::class.java.simpleName) as FragmentMainNews?
        reviewFragment = mFragmentManager.findFragmentByTag(FragmentMainReview::class.java.simpleName) as FragmentMainReview?
        picsFragment = mFragmentManager.findFragmentByTag(FragmentMainPics::class.java.simpleName) as FragmentMainPics?
        topFragment = mFragmentManager.findFragmentByTag(FragmentMainTop::class.java.simpleName) as FragmentMainTop?
        userFragment = mFragmentManager.findFragmentByTag(FragmentMainUser::class.java.simpleName) as FragmentMainUser?

        initTabs()
        // 获取顶部排序
        TopHotNewsHelper(this).getTopCloumnData()
    }

    /**
     * Only the news fragment is told that the view setup is done.
     */
    override fun initViewFinish() {
        newsFragment?.initViewFinish()
    }

    /**
     * Refreshes the lists of the three fragments that show article lists.
     */
    override fun listPicChanged() {
        newsFragment?.refreshAdapterNewsList()
        reviewFragment?.refreshAdapterNewsList()
        picsFragment?.refreshAdapterNewsList()
    }

    /**
     * Acts only on RESULT_OK, and a result is passed on only while the target fragment is visible.
     * News, review, pics and the settings code also need non-null data, but the user fragment
     * receives the result even when the data is null. Request codes 4 and 11 have no case here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUESTCODE_FRAGMENT_NEWS -> {
                    if (newsFragment?.isVisible == true && intent != null) {
                        newsFragment?.onActivityResult(requestCode, resultCode, intent)
                    }
                }

                REQUESTCODE_FRAGMENT_REVIEW -> {
                    if (reviewFragment?.isVisible == true && intent != null) {
                        reviewFragment?.onActivityResult(requestCode, resultCode, intent)
                    }
                }

                REQUESTCODE_FRAGMENT_PICS -> {
                    if (picsFragment?.isVisible == true && intent != null) {
                        picsFragment?.onActivityResult(requestCode, resultCode, intent)
                    }
                }

                REQUESTCODE_FRAGMENT_USER -> {
                    if (userFragment?.isVisible == true) {
                        userFragment?.onActivityResult(requestCode, resultCode, intent)
                    }
                }

                // A result from the settings request code goes to the news fragment, not to the
                // user fragment.
                REQUESTCODE_ACTIVITYSETTING -> {
                    if (newsFragment?.isVisible == true && intent != null) {
                        newsFragment?.onActivityResult(requestCode, resultCode, intent)
                    }
                }
            }
        }
    }

    /**
     * Both the timer and the EventBus registration end here, so neither one outlives the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        redPointDisposable?.dispose()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Set to true only by a selection of position 0; see onTabSelected for how it allows a scroll
     * to the top.
     */
    private var canScrollToTop = true

    /**
     * Back is always consumed: it first closes an open column-order view in the news fragment, and
     * only otherwise goes to the double-press exit.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (newsFragment?.isShow == true) {
                newsFragment?.hideColumnOrderView()
                return true
            }
            exitApp()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * It starts at 0, so the first back press is always more than 2000 ms after it and shows the
     * toast.
     */
    private var lastBackPressTime = 0L


    /**
     * A second press within 2000 ms exits. For example, presses at t and t+1500 exit, while a
     * second press at t+2500 shows the toast again and restarts the window from t+2500.
     */
    @Suppress("DEPRECATION")
    private fun exitApp() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToast(this.resources.getString(R.string.app_exit_two))
            lastBackPressTime = System.currentTimeMillis()
        } else {
            // 确认退出程序
            mNewsApplication.appExit()
            mAppIsExitNormal = true
            // Brings up the home screen before the activity finishes.
            val startIntent = Intent(Intent.ACTION_MAIN)
            startIntent.addCategory(Intent.CATEGORY_HOME)
            startIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(startIntent)
            System.gc()
            // 通知系统GC的时候，系统不一定会马上进行回收，但会加快内存被回收的速度。
            // 通知系统要进行运行收集，加快不再使用对象的回收。
            System.runFinalization()
            this.finish()
        }
    }

    /**
     * Polling stops whenever the screen leaves the foreground, and onResume starts it again.
     */
    override fun onPause() {
        super.onPause()
        disposeRedPointTimer()
    }

    /**
     * The theme flag is cleared before the activity is recreated, so the new instance does not
     * recreate itself again. The night mode is applied, then this activity restarts itself with a
     * fade and finishes. The timer started just before is disposed by the onPause that follows.
     */
    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()
        startRedPointTimer()
        if (SPUtils[this, "isChangeTheme", false] as Boolean) {
            SPUtils.put(this, "isChangeTheme", false)
            if (SettingDBHelper.getIsNightTheme()) {

                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

            } else {

                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }

            startActivity(Intent(this, ActivityMain::class.java))
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            finish()
        }

        // These fetches run on every resume, including the resume that is about to finish after a
        // theme change.
        NewsArticleHelper(this).getArticleGoodMain()

        // The callbacks are empty, so only the helper acts on the live-news result.
        TopHotNewsHelper(this).getNewsLiveList(0, 0, object : TopHotNewsHelper.GetNewsLive {
            override fun onSuccess(pStatusCode: Int, newsLives: List<NewsLive>) {
            }

            override fun onFailure() {

            }
        })
    }

    /**
     * Always returns false, so this activity takes no up-navigation action.
     */
    override fun onSupportNavigateUp(): Boolean {
        return false
    }

    override fun onTabReselected(position: Int) {
    }

    /**
     * Makes sure the update check and the agreement dialog run only on the first focus gain of
     * this instance, not on every return to the window.
     */
    private var updateChecked = false
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (!updateChecked) {
                updateChecked = true
                val mUpdateUtil = UpdateUtil(this)
                mUpdateUtil.updateDiy()

                // An "isAgreement" of 0 means the agreement is not yet accepted. Agree stores 1
                // and starts the SDKs only then; exit stores 0 and marks FirstInstall, so the
                // dialog shows again next time, and then leaves the same way exitApp does.
                if (SPUtils[this, "isAgreement", 0] == 0) {
                    DialogUserAgreement(this, object : DialogUserAgreement.onBtnClickListener {
                        override fun onAgree() {
                            SPUtils.put(this@ActivityMain, "isAgreement", 1)
                            initSdkUtils.initSdk(this@ActivityMain)
                        }

                        override fun onExit() {
                            SPUtils.put(this@ActivityMain, "isAgreement", 0)
                            SPUtils.put(this@ActivityMain, "FirstInstall", true)
                            mNewsApplication.appExit()
                            mAppIsExitNormal = true
                            @Suppress("DEPRECATION")
                            val startIntent = Intent(Intent.ACTION_MAIN)
                            startIntent.addCategory(Intent.CATEGORY_HOME)
                            startIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            startActivity(startIntent)
                            System.gc()
                            System.runFinalization()
                            finish()
                        }
                    }).show()
                }
            }
        }
    }

    /**
     * Only the news fragment shows columns, so the new column list goes to it alone.
     */
    override fun refreshNewsColumn(
        pMyNewsColumns: List<NewsColumn>,
        pMyNewsColumnsChange: Boolean,
        pSelectedPostion: Int
    ) {
        newsFragment?.refreshNewsColumn(pMyNewsColumns, pMyNewsColumnsChange, pSelectedPostion)
    }

    override fun themeChanged() {
    }

    override fun onTabUnselected(position: Int) {
    }

    /**
     * The BottomNavigationBar version of tab switching. It matches the CustomTabView overload
     * except that it leaves the navigation bar colour unchanged. Position 4 uses color_primary_app
     * for the status bar, and every other position uses color_primary.
     */
    override fun onTabSelected(position: Int) {
        val transaction = mFragmentManager.beginTransaction()
        hideAllFragments(transaction)

        if (SettingDBHelper.getIsNightTheme()) {
            if (position != 4)
                ImmersionBar.with(this)
                    .statusBarColor(R.color.color_primary)
                    .statusBarDarkFont(false)
                    .init()
            else
                ImmersionBar.with(this)
                    .statusBarColor(R.color.color_primary_app)
                    .statusBarDarkFont(false)
                    .init()

        } else {

            if (position != 4)
                ImmersionBar.with(this)
                    .statusBarColor(R.color.color_primary)
                    .statusBarDarkFont(true)
                    .init()
            else
                ImmersionBar.with(this)
                    .statusBarColor(R.color.color_primary_app)
                    .statusBarDarkFont(true)
                    .init()

        }

        // Only a second selection of position 0 scrolls to the top. For example, tab 2 then tab 0
        // clears the flag, so the switch itself does not scroll but sets the flag; a further
        // selection of 0 with nothing in between calls toTop.
        if (position == 0) {
            if (canScrollToTop) {
                newsFragment?.toTop()
            }
            canScrollToTop = true
        } else {
            canScrollToTop = false
        }
        // Each case shows the existing fragment, or creates it and adds it under its class simple
        // name, which is the tag initView looks up.
        when (position) {
            0 -> {
                if (newsFragment != null) {
                    transaction.show(newsFragment!!)
                } else {
                    newsFragment = FragmentMainNews.newInstance()
                    transaction.add(
                        R.id.main_fragment_content,
                        newsFragment!!,
                        FragmentMainNews::class.java.simpleName
                    )
                }
            }
            1 -> {
                if (reviewFragment != null) {
                    transaction.show(reviewFragment!!)
                } else {
                    reviewFragment = FragmentMainReview.newInstance()
                    transaction.add(
                        R.id.main_fragment_content,
                        reviewFragment!!,
                        FragmentMainReview::class.java.simpleName
                    )
                }

            }
            2 -> {
                if (picsFragment != null) {
                    transaction.show(picsFragment!!)
                } else {
                    picsFragment = FragmentMainPics.newInstance()
                    transaction.add(
                        R.id.main_fragment_content,
                        picsFragment!!,
                        FragmentMainPics::class.java.simpleName
                    )
                }
            }
            3 -> {
                if (topFragment != null) {
                    transaction.show(topFragment!!)
                } else {
                    topFragment = FragmentMainTop.newInstance()
                    transaction.add(
                        R.id.main_fragment_content,
                        topFragment!!,
                        FragmentMainTop::class.java.simpleName
                    )
                }
            }
            4 -> {
                if (userFragment != null) {
                    transaction.show(userFragment!!)
                } else {
                    userFragment = FragmentMainUser.newInstance()
                    transaction.add(
                        R.id.main_fragment_content,
                        userFragment!!,
                        FragmentMainUser::class.java.simpleName
                    )
                }
            }
        }
        // commitAllowingStateLoss lets a switch made after the state was saved go through without
        // an exception, though the change may not survive a restore.
        transaction.commitAllowingStateLoss()
        // The options menu is rebuilt, because its items can depend on which fragment is now
        // showing.
        invalidateOptionsMenu()
    }

    /**
     * The CustomTabView version, registered in initTabs and so the one that handles the initial
     * selection. It also sets the navigation bar to color_primary each time.
     */
    override fun onTabSelected(v: View?, position: Int) {
        val transaction = mFragmentManager.beginTransaction()
        hideAllFragments(transaction)

        if (SettingDBHelper.getIsNightTheme()) {
            if (position != 4)
                ImmersionBar.with(this)
                    .statusBarColor(R.color.color_primary)
                    .statusBarDarkFont(false)
                    .navigationBarColor(R.color.color_primary)
                    .init()
            else
                ImmersionBar.with(this)
                    .statusBarColor(R.color.color_primary_app)
                    .statusBarDarkFont(false)
                    .navigationBarColor(R.color.color_primary)
                    .init()

        } else {

            if (position != 4)
                ImmersionBar.with(this)
                    .statusBarColor(R.color.color_primary)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.color_primary)
                    .init()
            else
                ImmersionBar.with(this)
                    .statusBarColor(R.color.color_primary_app)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.color_primary)
                    .init()

        }

        if (position == 0) {
            if (canScrollToTop) {
                newsFragment?.toTop()
            }
            canScrollToTop = true
        } else {
            canScrollToTop = false
        }
        when (position) {
            0 -> {
                if (newsFragment != null) {
                    transaction.show(newsFragment!!)
                } else {
                    newsFragment = FragmentMainNews.newInstance()
                    transaction.add(
                        R.id.main_fragment_content,
                        newsFragment!!,
                        FragmentMainNews::class.java.simpleName
                    )
                }
            }
            1 -> {
                if (reviewFragment != null) {
                    transaction.show(reviewFragment!!)
                } else {
                    reviewFragment = FragmentMainReview.newInstance()
                    transaction.add(
                        R.id.main_fragment_content,
                        reviewFragment!!,
                        FragmentMainReview::class.java.simpleName
                    )
                }

            }
            2 -> {
                if (picsFragment != null) {
                    transaction.show(picsFragment!!)
                } else {
                    picsFragment = FragmentMainPics.newInstance()
                    transaction.add(
                        R.id.main_fragment_content,
                        picsFragment!!,
                        FragmentMainPics::class.java.simpleName
                    )
                }
            }
            3 -> {
                if (topFragment != null) {
                    transaction.show(topFragment!!)
                } else {
                    topFragment = FragmentMainTop.newInstance()
                    transaction.add(
                        R.id.main_fragment_content,
                        topFragment!!,
                        FragmentMainTop::class.java.simpleName
                    )
                }
            }
            4 -> {
                if (userFragment != null) {
                    transaction.show(userFragment!!)
                } else {
                    userFragment = FragmentMainUser.newInstance()
                    transaction.add(
                        R.id.main_fragment_content,
                        userFragment!!,
                        FragmentMainUser::class.java.simpleName
                    )
                }
            }
        }
        transaction.commitAllowingStateLoss()
        invalidateOptionsMenu()
    }

    /**
     * onActivityResult uses the fragment request codes 1, 2, 3 and 5 and the settings code 17; the
     * key constants name the extras for an article and its position.
     */
    companion object {
        val REQUESTCODE_FRAGMENT_NEWS = 1
        val REQUESTCODE_FRAGMENT_REVIEW = 2
        val REQUESTCODE_FRAGMENT_PICS = 3
        val REQUESTCODE_FRAGMENT_TOP = 4
        val REQUESTCODE_FRAGMENT_USER = 5
        val REQUESTCODE_ACTIVITYSETTING = 17
        val REQUESTCODE_USER_PIC = 11
        val KEY_NEWSARTICLE = "newsarticle"
        val KEY_NEWS_POSITION = "position"
    }
}
