/*
 * Runs the app's main screen: a five-tab bottom bar (container) whose selection swaps five lazily
 * created fragments inside one content view. initView sets up the fragment manager, subscribes to
 * EventBus and builds the tabs, and the tab-check callbacks then drive onTabSelected. The callback
 * overrides forward list, column and button actions to whichever fragments already exist. A red
 * dot on the bar reflects pending replies, messages and the "isNameError" preference, and
 * initEvent recomputes it from cached counters and then from two chained requests. onResume
 * restarts the activity after a theme change, and onWindowFocusChanged runs a one-time update
 * check and the user agreement dialog.
 */
package com.solsanix.news.client.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentTransaction

import com.gyf.immersionbar.ImmersionBar
import com.solsanix.news.client.R
import com.solsanix.news.client.app.NewsApplication
import com.solsanix.news.client.app.initSdkUtils
import com.solsanix.news.client.db.SettingDBHelper
import com.solsanix.news.client.db.UserInfoDBHelper
import com.solsanix.news.client.logic.MyCommentsHelper
import com.solsanix.news.client.logic.NewsArticleHelper
import com.solsanix.news.client.logic.TopHotNewsHelper
import com.solsanix.news.client.logic.UserInfoEditorHelper
import com.solsanix.news.client.model.bean.MessageWrap
import com.solsanix.news.client.model.bean.NewsColumn
import com.solsanix.news.client.model.bean.NewsLive
import com.solsanix.news.client.ui.callback.CallBackColumnOrder
import com.solsanix.news.client.ui.callback.CallBackUser
import com.solsanix.news.client.ui.fragment.main.FragmentMainNews
import com.solsanix.news.client.ui.fragment.main.FragmentMainPics
import com.solsanix.news.client.ui.fragment.main.FragmentMainReview
import com.solsanix.news.client.ui.fragment.main.FragmentMainTop
import com.solsanix.news.client.ui.fragment.main.FragmentMainUser
import com.solsanix.news.client.util.AnimUtil
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.UpdateUtil
import com.solsanix.news.client.view.CustomTabView
import com.solsanix.news.client.view.dialog.DialogUserAgreement
import com.solsanix.news.client.view.bottomnavigation.BottomNavigationBar

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ActivityMain : BaseActivity1(), CallBackColumnOrder, CallBackUser, BottomNavigationBar.OnTabSelectedListener, CustomTabView.OnTabCheckListener {

    /**
     * Holds System.currentTimeMillis() values; because it starts at 0, the first back press is
     * always more than 2000 ms after it and only shows the toast.
     */
    private var lastBackPressTime: Long = 0 // 上次按下返回键的时间
    /**
     * Each fragment field stays null until its tab is first selected in onTabSelected, so every
     * forwarding method checks for null and does nothing before that.
     */
    private var fragmentNews: FragmentMainNews? = null
    private var fragmentReview: FragmentMainReview? = null
    private var fragmentPics: FragmentMainPics? = null
    private var fragmentTop: FragmentMainTop? = null
    private var fragmentUser: FragmentMainUser? = null
    private var commentsHelper: MyCommentsHelper? = null
    /**
     * Tab index 0..4 chosen in initTabs and then passed to container.setCurrentItem.
     */
    var initPostion: Int = 0
    /**
     * Set on the first window focus so the update check and agreement dialog run once per activity
     * instance.
     */
    private var hasInitialized = false

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * If initEvent runs before initView has created commentsHelper, both the reply-count call and
     * the comment-count request below are skipped.
     */
    override fun initEvent() {
        super.initEvent()
        if (UserInfoDBHelper.isLogined) {
            if (commentsHelper != null) {
                commentsHelper!!.getReplyMyCommentsNum()
            }
            // The dot is first set from the counters cached on NewsApplication, so it shows at
            // once; the network results below may overwrite it.
            if (NewsApplication.mReplyMyCommentsNum > 0 || NewsApplication.mReplyMyMessageNum > 0) {
                this.container.showRedPoint(true)
            } else {
                val isNameError = SPUtils.get(this@ActivityMain, "isNameError", false) as Boolean
                if (isNameError) {
                    this.container.showRedPoint(true)
                } else {
                    this.container.showRedPoint(false)
                }
            }

            val userInfoEditorHelper = UserInfoEditorHelper()
            userInfoEditorHelper.getIsChangeName(object : UserInfoEditorHelper.GetIsChangeName {
                override fun onSuccess(statusCode: Int, user_NickNameState: Int, user_RemainingNumber: Int, nickName: String, user_NickNameIsNormal: Int) {
                    /**** 昵称是否正常 */
                    if (statusCode == 200) {
                        // A value of 0 marks the nickname as not normal, e.g.
                        // user_NickNameIsNormal = 0 stores isNameError = true, which alone keeps
                        // the dot on when no replies or messages are pending.
                        if (user_NickNameIsNormal == 0) {
                            SPUtils.put(this@ActivityMain, "isNameError", true)
                        } else {
                            SPUtils.put(this@ActivityMain, "isNameError", false)
                        }
                        if (commentsHelper != null) {
                            // Nested inside the nickname callback so the isNameError value just
                            // stored is the one read when the counts arrive; this branch uses
                            // messageCount from the response but the reply count cached on
                            // NewsApplication.
                            commentsHelper!!.getUserCommentCount(UserInfoDBHelper.getUser()!!.user_id, 0, "getusercommentscount", object : MyCommentsHelper.GetUserCommentsCount {
                                override fun onSuccess(statusCode: Int, mycount: Int, myReplyCount: Int, messageCount: Int) {
                                    if (NewsApplication.mReplyMyCommentsNum > 0 || messageCount > 0) {
                                        this@ActivityMain.container.showRedPoint(true)
                                    } else {
                                        val isNameError = SPUtils.get(this@ActivityMain, "isNameError", false) as Boolean
                                        if (isNameError) {
                                            this@ActivityMain.container.showRedPoint(true)
                                        } else {
                                            this@ActivityMain.container.showRedPoint(false)
                                        }
                                    }
                                }

                                // A failed count request hides the dot even if isNameError is
                                // true.
                                override fun onFailure(statusCode: Int) {
                                    this@ActivityMain.container.showRedPoint(false)
                                }
                            })
                        }
                    }
                }

                // On a failed nickname query nothing changes, so the dot keeps the state set from
                // the cached counters above.
                override fun onFailure(statusCode: Int) {
                }
            })
        } else {
            // Logged-out users never see the dot.
            this.container.showRedPoint(false)
        }
    }


    override fun initView() {
        // Must be set before initTabs, because selecting the start tab leads to onTabSelected,
        // which begins a transaction on this manager.
        mFragmentManager = supportFragmentManager
        commentsHelper = MyCommentsHelper()

        // 注册订阅者
        EventBus.getDefault().register(this)

        // Registration here is matched by unregister in onDestroy; as the subscriber is sticky,
        // the latest sticky MessageWrap is delivered right after registering.
        initExtra()

        initTabs()
    }

    private fun initExtra() {
    }

    override fun initData() {
    }

 /**
  * Hides every fragment created so far in the given transaction, so that after the caller shows
  * one, only that fragment is visible.
  */
 private fun hideAllFragments(pTransaction: FragmentTransaction) {
     if (fragmentNews != null) {
         pTransaction.hide(fragmentNews!!)
     }
     if (fragmentReview != null) {
         pTransaction.hide(fragmentReview!!)
     }
     if (fragmentPics != null) {
         pTransaction.hide(fragmentPics!!)
     }
     if (fragmentTop != null) {
         pTransaction.hide(fragmentTop!!)
     }
     if (fragmentUser != null) {
         pTransaction.hide(fragmentUser!!)
     }
 }

    /**** 退出 */
    private fun exitApp() {
        // 判断2次点击事件时间
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            // First press, or a press more than 2000 ms after the last one, only warns and records
            // the time; e.g. presses at 10,000 and 11,500 ms differ by 1,500, so the second exits,
            // and a gap of exactly 2000 also exits.
            showToast(resources.getString(R.string.app_exit_two))
            lastBackPressTime = System.currentTimeMillis()
        } else {// 退出
            // Marks the exit as normal, sends the user to the home screen with a HOME intent, then
            // finishes this activity.
            mNewsApplication.appExit()
            mAppIsExitNormal = true
            // 直接回到手机Home界面
            val home = Intent(Intent.ACTION_MAIN)
            home.addCategory(Intent.CATEGORY_HOME)
            home.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(home)
            // 释放内存
            System.gc()
            System.runFinalization()
            finish()
        }
    }

    private fun initTabs() {
        // A launch with ACTION_VIEW starts on tab 3; any other intent starts on tab 0.
        if (TextUtils.equals(getIntent().action, Intent.ACTION_VIEW)) {
            initPostion = 3
        } else {
            initPostion = 0
        }

        // A one-shot preference overrides the intent: 1→0, 2→1, 3→2, 100→4; each match writes 0
        // back so it applies only once, and other values keep the intent-based choice.
        val isChangeFrom = SPUtils.get(this@ActivityMain, "isChangeFrom", 0)
        if (isChangeFrom == 1) {
            initPostion = 0
            SPUtils.put(this@ActivityMain, "isChangeFrom", 0)
        } else if (isChangeFrom == 2) {
            initPostion = 1
            SPUtils.put(this@ActivityMain, "isChangeFrom", 0)
        } else if (isChangeFrom == 3) {
            initPostion = 2
            SPUtils.put(this@ActivityMain, "isChangeFrom", 0)
        } else if (isChangeFrom == 100) {
            initPostion = 4
            SPUtils.put(this@ActivityMain, "isChangeFrom", 0)
        }

        // Tabs are added in the same order as the position cases in onTabSelected, so the order of
        // these addTab calls fixes which fragment each tab opens.
        val item1 = CustomTabView.Tab().setText("首页")
                .setColor(R.color.main_navigation_unchecked_textcolor)
                .setCheckedColor(R.color.main_navigation_checked_textcolor)
        // The icon asset is picked once when the tabs are built, so a theme change only takes
        // effect after the activity restarts (see onResume).
        if (SettingDBHelper.getIsNightTheme()) {
            item1.setNormalIcon("tab_home_animate_dark.json")
        } else {
            item1.setNormalIcon("tab_home_animate.json")
        }
        container.addTab(item1)

        val item2 = CustomTabView.Tab().setText("评测")
                .setColor(R.color.main_navigation_unchecked_textcolor)
                .setCheckedColor(R.color.main_navigation_checked_textcolor)
        if (SettingDBHelper.getIsNightTheme()) {
            item2.setNormalIcon("tabbar_animation_test_dark.json")
        } else {
            item2.setNormalIcon("tabbar_animation_test.json")
        }
        container.addTab(item2)


        val item3 = CustomTabView.Tab().setText("图赏")
                .setColor(R.color.main_navigation_unchecked_textcolor)
                .setCheckedColor(R.color.main_navigation_checked_textcolor)
        if (SettingDBHelper.getIsNightTheme()) {
            item3.setNormalIcon("tabbar_animation_bigpic_dark.json")
        } else {
            item3.setNormalIcon("tabbar_animation_bigpic.json")
        }
        container.addTab(item3)

        val item4 = CustomTabView.Tab().setText("榜单")
                .setColor(R.color.main_navigation_unchecked_textcolor)
                .setCheckedColor(R.color.main_navigation_checked_textcolor)
        if (SettingDBHelper.getIsNightTheme()) {
            item4.setNormalIcon("tabbar_animation_rank_dark.json")
        } else {
            item4.setNormalIcon("tabbar_animation_rank.json")
        }
        container.addTab(item4)

        val item5 = CustomTabView.Tab().setText("我")
                .setColor(R.color.main_navigation_unchecked_textcolor)
                .setCheckedColor(R.color.main_navigation_checked_textcolor)
        if (SettingDBHelper.getIsNightTheme()) {
            item5.setNormalIcon("tabbar_animation_mine_dark.json")
        } else {
            item5.setNormalIcon("tabbar_animation_mine.json")
        }

        // The listener is registered before setCurrentItem, so any check event from selecting the
        // start tab reaches this activity.
        container.setOnTabCheckListener(this)
        container.addTab(item5)

        container.setCurrentItem(initPostion)
    }
    /**
     * The menu key is consumed with no action. Back first closes the news fragment's column order
     * view when it is showing; otherwise it goes to the double-press exit.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_MENU -> return true
            KeyEvent.KEYCODE_BACK -> {
                if (fragmentNews != null && fragmentNews!!.isShow) {
                    fragmentNews!!.hideColumnOrderView()
                    return true
                }
                exitApp()
                return true
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only the menu key's down event is sent to onKeyDown and consumed here; its up event and
        // all other keys go through the normal dispatch.
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_MENU) {
            onKeyDown(event.keyCode, event)
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * EventBus订阅接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(messageWrap: MessageWrap) { // 该方法的名称随便起，不限制
        // Codes 100 and 200 both refresh the picture style in the list fragments; any other code
        // is ignored.
        when (messageWrap.code) {
            100 -> {
                listPicChanged()
            }
            200 -> {
                listPicChanged()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Always reports that Up navigation was not handled.
        return false
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared before restarting so the new instance does not restart again in its
        // own onResume.
        val isChangeTheme = SPUtils.get(this@ActivityMain, "isChangeTheme", false) as Boolean
        if (isChangeTheme) {

             SPUtils.put(this@ActivityMain, "isChangeTheme", false)

            // Sets the app-wide night mode from the stored setting, then replaces this activity
            // with a fresh ActivityMain using a fade transition so the tabs and icons rebuild
            // under the new theme.
            if (SettingDBHelper.getIsNightTheme()) {
                AppCompatDelegate.setDefaultNightMode(
                        AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(
                        AppCompatDelegate.MODE_NIGHT_NO)
            }

            val reLaunch = Intent(this, ActivityMain::class.java) // 定到主界面
            this.startActivity(reLaunch)
            this.overridePendingTransition(R.anim.fade_in,R.anim.fade_out)
            this.finish()
        }
        // These requests are made on every resume, including the one that has just started a
        // restart, and their callbacks do nothing with the results here.
        val mNewsArticleHelper = NewsArticleHelper(this)
        mNewsArticleHelper.getArticleGoodMain()

        val mTopHotNewsHelper = TopHotNewsHelper(this)
        mTopHotNewsHelper.getNewsLiveList(0, 0, object : TopHotNewsHelper.GetNewsLive {
            override fun onSuccess(statusCode: Int, newsLiveList: List<NewsLive>) {

            }

            override fun onFailure() {

            }
        })
    }

    override fun themeChanged() {

    }

    companion object {
        /**
         * Request codes that onActivityResult uses to choose which fragment receives a result; 17
         * (settings) is routed to the news fragment.
         */
        val REQUESTCODE_FRAGMENT_NEWS = 1
        val REQUESTCODE_FRAGMENT_REVIEW = 2
        val REQUESTCODE_FRAGMENT_PICS = 3
        val REQUESTCODE_FRAGMENT_TOP = 4
        val REQUESTCODE_FRAGMENT_USER = 5
        val REQUESTCODE_ACTIVITYSETTING = 17
        val KEY_NEWSARTICLE = "newsarticle"
        val KEY_NEWS_POSITION = "position"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Results are forwarded only on RESULT_OK, and only to a fragment that exists and is
        // visible. Every branch except the user fragment also requires a non-null intent, and
        // REQUESTCODE_FRAGMENT_TOP has no branch, so its results are dropped.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUESTCODE_FRAGMENT_NEWS) {
                if (fragmentNews != null && fragmentNews!!.isVisible && intent != null) {
                    fragmentNews!!.onActivityResult(requestCode, resultCode, intent)
                }
            } else if (requestCode == REQUESTCODE_FRAGMENT_REVIEW) {
                if (fragmentReview != null && fragmentReview!!.isVisible && intent != null) {
                    fragmentReview!!.onActivityResult(requestCode, resultCode, intent)
                }
            } else if (requestCode == REQUESTCODE_FRAGMENT_PICS) {
                if (fragmentPics != null && fragmentPics!!.isVisible && intent != null) {
                    fragmentPics!!.onActivityResult(requestCode, resultCode, intent)
                }
            } else if (requestCode == REQUESTCODE_FRAGMENT_USER) {
                if (fragmentUser != null && fragmentUser!!.isVisible) {
                    fragmentUser!!.onActivityResult(requestCode, resultCode, intent)
                }
            } else if (requestCode == REQUESTCODE_ACTIVITYSETTING) {
                if (fragmentNews != null && fragmentNews!!.isVisible && intent != null) {
                    fragmentNews!!.onActivityResult(requestCode, resultCode, intent)
                }
            }
        }
    }

    /**** 图片样式改变 */
    override fun listPicChanged() {
        if (fragmentNews != null) {
            fragmentNews!!.refreshAdapterNewsList()
        }
        if (fragmentReview != null) {
            fragmentReview!!.refreshAdapterNewsList()
        }
        if (fragmentPics != null) {
            fragmentPics!!.refreshAdapterNewsList()
        }
    }

    /**
     * Column changes matter only to the news fragment and are dropped until it has been created.
     */
    override fun refreshNewsColumn(pMyNewsColumns: List<NewsColumn>, pMyNewsColumnsChange: Boolean, pSelectedPostion: Int) {
        if (fragmentNews != null) {
            fragmentNews!!.refreshNewsColumn(pMyNewsColumns, pMyNewsColumnsChange, pSelectedPostion)
        }
    }

    override fun hideView(pIsClick: Boolean, pSelectedPostion: Int) {
        if (fragmentNews != null) {
            fragmentNews!!.hideView(pIsClick, pSelectedPostion)
        }
    }

    /**
     * Applies to the same three list fragments as listPicChanged.
     */
    override fun hideFloatingActionButton() {
        if (fragmentNews != null) {
            fragmentNews!!.hideFloatingActionButton()
        }
        if (fragmentReview != null) {
            fragmentReview!!.hideFloatingActionButton()
        }
        if (fragmentPics != null) {
            fragmentPics!!.hideFloatingActionButton()
        }
    }

    /**
     * Like the other news-only relays, this is a no-op before tab 0 has been selected once.
     */
    override fun dragModeChange() {
        if (fragmentNews != null) {
            fragmentNews!!.dragModeChange()
        }
    }

    /**
     * The flag is inverted: true hides the red dot and false shows it.
     */
    override fun hideRemindIcon(pHide: Boolean) {
        if (pHide) {
            this.container.showRedPoint(false)
        } else {
            this.container.showRedPoint(true)
        }
    }

    /**
     * Looks up the same tab bar as container; state 0 hides it, 1 shows it, and any other value is
     * ignored.
     */
    override fun hideNavationBar(pState: Int) {

        val mBottomNavigationBar = findViewById<CustomTabView>(R.id.container)
        if (mBottomNavigationBar != null) {
            when (pState) {
                // 收起
                0 -> {
                    AnimUtil.hide(mBottomNavigationBar)
                }
                // 展开
                1 -> {
                    AnimUtil.show(mBottomNavigationBar)
                }
            }
        }
    }

    override fun initViewFinish() {
        if (fragmentNews != null) {
            fragmentNews!!.initViewFinish()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Window focus can arrive many times, for example after dialogs, so the flag limits this
        // block to the first gain of focus.
        if (hasFocus && !hasInitialized) {// 防止多次调用
            hasInitialized = true;
            try {
                /**** 检查更新接口 */
                val updateUtil = UpdateUtil(this@ActivityMain)
                // Any exception thrown by the update check is swallowed so the agreement check
                // below still runs.
                updateUtil.updateDiy()
            } catch (e: Exception) {
            }

            val isAgreement = SPUtils.get(this@ActivityMain, "isAgreement", 0)
            // The agreement dialog appears while the stored value is 0, which is the default.
            // Agreeing stores 1 and initializes the SDKs; in this code the SDKs are initialized
            // only from here.
            if (isAgreement == 0) {
                val dialog = DialogUserAgreement(this@ActivityMain, object : DialogUserAgreement.onBtnClickListener {
                    override fun onAgree() {
                        SPUtils.put(this@ActivityMain, "isAgreement", 1)
                        initSdkUtils.initSdk(this@ActivityMain)
                    }

                    override fun onExit() {
                        // Declining keeps the agreement at 0 and sets FirstInstall, then exits the
                        // same way as the second back press in exitApp.
                        SPUtils.put(this@ActivityMain, "isAgreement", 0)
                        SPUtils.put(this@ActivityMain, "FirstInstall", true)
                        mNewsApplication.appExit()
                        mAppIsExitNormal = true
                        // 直接回到手机Home界面
                        val home = Intent(Intent.ACTION_MAIN)
                        home.addCategory(Intent.CATEGORY_HOME)
                        home.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(home)
                        // 释放内存
                        System.gc()
                        System.runFinalization()
                        finish()
                    }
                })
                dialog.show()
            }
        }
    }

    override fun onTabReselected(position: Int) {

    }

    override fun onTabUnselected(position: Int) {

    }

    /**
     * The View-taking overload from CustomTabView forwards to the position-only version, so both
     * listeners share one path.
     */
    override fun onTabSelected(v: View?, position: Int) {
        onTabSelected(position)
    }

    /**
     * Builds one transaction that hides all existing fragments, then shows or creates the selected
     * one. Tab 4 uses color_primary_app for the status bar and the other tabs use color_primary;
     * dark status bar text is used only in the day theme.
     */
    override fun onTabSelected(position: Int) {
        val mFragmentTransaction = mFragmentManager.beginTransaction()
        hideAllFragments(mFragmentTransaction)

        if(SettingDBHelper.getIsNightTheme()){
            when (position) {
                4 -> {
                    ImmersionBar.with(this).statusBarColor(R.color.color_primary_app).statusBarDarkFont(false).init();
                }
                else -> {
                    ImmersionBar.with(this).statusBarColor(R.color.color_primary).statusBarDarkFont(false).init();
                }
            }
        }else{
            when (position) {
                4 -> {
                    ImmersionBar.with(this).statusBarColor(R.color.color_primary_app).statusBarDarkFont(true).init();
                }
                else -> {
                    ImmersionBar.with(this).statusBarColor(R.color.color_primary).statusBarDarkFont(true).init();
                }
            }
        }
        // A fragment is created and added, tagged with its class name, on the first selection of
        // its tab, and only shown on later selections. A position outside 0..4 leaves all
        // fragments hidden.
        when (position) {
            0 -> {
                if (fragmentNews != null) {
                    mFragmentTransaction.show(fragmentNews!!)
                } else {
                    fragmentNews = FragmentMainNews.newInstance()
                    mFragmentTransaction.add(R.id.main_fragment_content, fragmentNews!!, FragmentMainNews::class.java.simpleName)
                }
            }
            1 -> {
                if (fragmentReview != null) {
                    mFragmentTransaction.show(fragmentReview!!)
                } else {
                    fragmentReview = FragmentMainReview.newInstance()
                    mFragmentTransaction.add(R.id.main_fragment_content, fragmentReview!!, FragmentMainReview::class.java.simpleName)
                }
            }
            2 -> {
                if (fragmentPics != null) {
                    mFragmentTransaction.show(fragmentPics!!)
                } else {
                    fragmentPics = FragmentMainPics.newInstance()
                    mFragmentTransaction.add(R.id.main_fragment_content, fragmentPics!!, FragmentMainPics::class.java.simpleName)
                }
            }
            3 -> {
                if (fragmentTop != null) {
                    mFragmentTransaction.show(fragmentTop!!)
                } else {
                    fragmentTop = FragmentMainTop.newInstance()
                    mFragmentTransaction.add(R.id.main_fragment_content, fragmentTop!!, FragmentMainTop::class.java.simpleName)
                }
            }
            4 -> {
                if (fragmentUser != null) {
                    mFragmentTransaction.show(fragmentUser!!)
                } else {
                    fragmentUser = FragmentMainUser.newInstance()
                    mFragmentTransaction.add(R.id.main_fragment_content, fragmentUser!!, FragmentMainUser::class.java.simpleName)
                }
            }
        }
        // commitAllowingStateLoss does not throw if the activity state has already been saved, but
        // in that case this tab change can be lost when the state is restored.
        mFragmentTransaction.commitAllowingStateLoss()
        invalidateOptionsMenu()
    }
}
