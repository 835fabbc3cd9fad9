/*
 * Shows a date- and source-filtered, paged list of quick news items. The user can collect, like,
 * share and open items, and can have an item read aloud. Every page comes from loadData: mode 0
 * replaces the list and mode 1 appends, using the addtime of the last received item as a cursor.
 * Scrolling to the end, pull-to-refresh, picking a day and picking a source chip all reload
 * through it. Successful collect, like, share and read changes are written to both mList and
 * quickNewsCache, keyed by article_id, and mergeLocalQuickNewsState copies those flags back onto
 * freshly loaded pages. Speech playback is a small state machine driven by messages posted to
 * mainHandler, with a pending item waiting for engine readiness and a countdown of spoken segments
 * that returns it to idle.
 */
package com.solsanix.news.client.news.fragment

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.solsanix.news.client.ActivityMain
import com.solsanix.news.client.FragmentBase
import com.solsanix.news.client.R
import com.solsanix.news.client.app.NewsApplication
import com.solsanix.news.client.callback.CallBackUser
import com.solsanix.news.client.http.NewsArticleHelper
import com.solsanix.news.client.http.UserActionHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.QuickNews
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.news.ActivityFlashNewsDetail
import com.solsanix.news.client.news.adapter.AdapterQuickNews
import com.solsanix.news.client.news.helper.SpeechSynthesizerHelper
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.ScreenUtils
import com.solsanix.news.client.util.share.ShareQuickNewsPopupWindow
import com.solsanix.news.client.util.speech.MainHandlerConstant
import com.solsanix.news.client.util.speech.MySyntherizer
import com.solsanix.news.client.view.dialog.FlashNewsShareBottomDialog
import com.solsanix.news.client.view.refesh.BCRefreshLayout
import com.pelsaria.commonutils.date.DateUtil
import com.pelsaria.commonutils.net.NetInfoUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lzy.okgo.OkGo
import java.util.Locale
import kotlin.math.max

/**
 * Acts as the click listener for the notice text, root view, empty view and refresh button bound
 * in initView.
 */
class FragmentQucikNews : FragmentBase(), View.OnClickListener, MainHandlerConstant {

    /**
     * Created in initRefresh and read by the scroll listener to find the first and last visible
     * rows.
     */
    private var linearLayoutManager: LinearLayoutManager? = null
    private var main_fragment_view: LinearLayout? = null
    private var emptyView: RelativeLayout? = null
    private var refresh_news: Button? = null
    var mNoNetView: View? = null
    private var new_data_notify_view: RelativeLayout? = null
    private var new_data_notify_view_text: TextView? = null
    private var fab: FloatingActionButton? = null
    private var tvDayNumber: TextView? = null
    private var tvWeekday: TextView? = null
    private var tvYearMonth: TextView? = null
    private var boxCalendar: View? = null

    // 分类标签控件
    private var chipAll: TextView? = null
    private var chipPhone: TextView? = null
    private var chipPc: TextView? = null
    private var chipCar: TextView? = null

    /**
     * Kept in step with the adapter's rows position for position: loadData fills both, and item
     * updates write the same index here before redrawing the adapter row.
     */
    var mList: ArrayList<QuickNews> = ArrayList()
    private var recyclerView: RecyclerView? = null
    var swipeRefreshLayout: BCRefreshLayout? = null
    var mAdapter: AdapterQuickNews? = null
    /**
     * Gate for scroll-triggered paging: the scroll listener clears it before posting a mode 1
     * load, and a network failure, a 300 status or a completed mode 1 page sets it back.
     */
    var isLoading = true // 当前加载状态，true为可以加载，false为不可加载

    // 语音朗读
    private var mSpeechSynthesizer: MySyntherizer? = null
    /**
     * Created in onCreate on the main looper and handed to the synthesizer, which posts its
     * readiness, end and error messages to it.
     */
    private var mainHandler: Handler? = null
    /**
     * Set only by the readiness message in handleTtsMessage and cleared in releaseVoiceResources;
     * while false, voice clicks park the item in pendingVoiceNews.
     */
    private var isVoiceInit = false
    private var voiceStatus = VOICE_STATUS_IDLE
    /**
     * Number of spoken segments still expected to report completion; startVoicePlayback sets it to
     * the segment count and each end message lowers it by one.
     */
    private var remainingVoiceUtterances = 0
    /**
     * Item clicked while the engine was not ready; the readiness message passes it to
     * startVoicePlayback, and any failure or reset drops it and sets the position to -1.
     */
    private var pendingVoiceNews: QuickNews? = null
    private var pendingVoicePosition = 0

    var mSelectDate: String? = null // 选择时间
    private var mWeekSelect: String? = null // 星期几
    /**
     * Sent with every list request; selectChip is the only place that changes it, and each change
     * restarts paging with mode 0.
     */
    var mSourceType = 4 // 来源 1=手机, 2=电脑, 3=汽车, 4=所有
    var isLoadingMore = true // 当前是否可以上拉加载更多 true:可以，false no
    private var lastVisibleItem = 0 // 最后可见的ITEM项
    private var firstVisibleItem = 0 // 第一个可见的ITEM项
    /**
     * Paging cursor sent with each request: it is emptied for mode 0 so the first page starts
     * fresh, then replaced by the addtime of the last item of each successful page.
     */
    var MMinTime: String? = null // 加载更多，的时间戳
    private var mSharePopupWindow: ShareQuickNewsPopupWindow? = null
    private var mCallBackUser: CallBackUser? = null
    /**
     * -1 means nothing is being read; otherwise it holds the article_id whose row the adapter
     * marks as playing and whose second click stops playback.
     */
    private var playingArticleId = -1L
    /**
     * Newest known copy of each item by article_id; it outlives list reloads, so user flags
     * survive a refresh, and other code can reach it through cacheQuickNews and
     * getCachedQuickNews.
     */
    private val quickNewsCache: HashMap<Long, QuickNews> = HashMap()

    companion object {
        // Shared-preferences key for the selected day; initView, the calendar popup,
        // pull-to-refresh and mode 1 paging all read or write it.
        const val QUICK_DAY_KEY = "quick_day_key"
        private const val VOICE_STATUS_IDLE = 0
        private const val VOICE_STATUS_PLAYING = 1
        fun newInstance(): FragmentQucikNews {
            return FragmentQucikNews()
        }
    }

    /**
     * Sends action code 12 for the article and applies the result to whatever item sits at
     * position in the adapter when the response arrives. A failure puts is_repin back to 1, the
     * collected state shown before the click. Status -1 takes the login path with the server text.
     * Status 1 lowers collectcount but never below zero (3 becomes 2, 0 stays 0), clears the flag
     * and persists. Any other status changes nothing.
     */
    private fun cancelQuickNewsCollect(position: Int, item: QuickNews) {
        val activity = activity ?: return
        UserActionHelper().postUserAction(activity, 12, item.article_id, object : UserActionHelper.PostAction {
            override fun onFailure(pStatusCode: Int) {
                (mAdapter?.getItem(position) as? QuickNews)?.is_repin = 1
                refreshQuickNewsItem(position)
            }

            override fun onSuccess(pStatusCode: Int, pRequestString: String?) {
                when (pStatusCode) {
                    -1 -> {
                        handleCollectNeedLogin(if (pRequestString != null) pRequestString else "")
                    }
                    1 -> {
                        val news = mAdapter?.getItem(position) as? QuickNews ?: return
                        if (news.collectcount > 0) {
                            news.collectcount -= 1
                        }
                        news.is_repin = 0
                        persistQuickNewsChange(position, news)
                        showToast(UserActionHelper.COLLECT_NEWS_CANCLELED)
                    }
                }
            }
        })
    }

    /**
     * Counterpart of cancelQuickNewsCollect with action code 11. A failure restores is_repin to 0.
     * Status 1 raises collectcount by one (7 becomes 8), sets is_repin and persists, with no
     * toast. Status -1 goes to the login path.
     */
    private fun collectQuickNews(position: Int, item: QuickNews) {
        val activity = activity ?: return
        UserActionHelper().postUserAction(activity, 11, item.article_id, object : UserActionHelper.PostAction {
            override fun onFailure(pStatusCode: Int) {
                (mAdapter?.getItem(position) as? QuickNews)?.is_repin = 0
                refreshQuickNewsItem(position)
            }

            override fun onSuccess(pStatusCode: Int, pRequestString: String?) {
                when (pStatusCode) {
                    -1 -> {
                        handleCollectNeedLogin(if (pRequestString != null) pRequestString else "")
                    }
                    1 -> {
                        val news = mAdapter?.getItem(position) as? QuickNews ?: return
                        news.collectcount += 1
                        news.is_repin = 1
                        persistQuickNewsChange(position, news)
                    }
                }
            }
        })
    }

    /**
     * Used when the server answers -1. The local login is dropped through logout2 before the
     * server message is shown and the login screen is opened.
     */
    private fun handleCollectNeedLogin(message: String) {
        UserInfoDBHelper.logout2()
        showToast(message)
        activity?.let {
            startActivity(Intent(it, ActivityUserLogin::class.java))
        }
    }

    /**
     * Handles the three collect-related child views. Without a local login it only prompts and
     * opens the login screen. Otherwise is_repin picks the direction: 0 collects and any other
     * value cancels.
     */
    private fun handleQuickCollectClick(position: Int) {
        if (!UserInfoDBHelper.isLogined()) {
            showToast("请登录后收藏")
            activity?.let {
                startActivity(Intent(it, ActivityUserLogin::class.java))
            }
            return
        }
        val news = mAdapter?.getItem(position) as? QuickNews ?: return
        if (news.is_repin == 0) {
            collectQuickNews(position, news)
        } else {
            cancelQuickNewsCollect(position, news)
        }
    }

    /**
     * Same shape as the collect handler, for the three like-related views: is_goodnums 0 likes and
     * any other value cancels.
     */
    private fun handleQuickDiggClick(anchorView: View, position: Int) {
        if (!UserInfoDBHelper.isLogined()) {
            showToast("您还没有登录哦，请登录后再进行操作")
            activity?.let {
                startActivity(Intent(it, ActivityUserLogin::class.java))
            }
            return
        }
        val news = mAdapter?.getItem(position) as? QuickNews ?: return
        if (news.is_goodnums == 0) {
            diggQuickNews(position, news, anchorView)
        } else {
            cancelQuickNewsDigg(position, news)
        }
    }

    /**
     * Toggles reading one item aloud. With a ready engine, playback starts at once. Otherwise the
     * item is parked, and if the three permissions are already granted the engine is created when
     * missing, so the later readiness message plays it. Without the permissions, the request flow
     * takes over with the same pending item.
     */
    private fun handleQuickVoiceClick(quickNews: QuickNews, position: Int) {
        // 正在朗读同一条时再次点击则停止
        if (voiceStatus == VOICE_STATUS_PLAYING && playingArticleId == quickNews.article_id) {
            stopVoicePlayback()
            return
        }
        if (isVoiceInit && mSpeechSynthesizer != null) {
            startVoicePlayback(quickNews, position)
            return
        }
        // 引擎未就绪：记下待朗读的内容，初始化完成后再播放
        pendingVoiceNews = quickNews
        pendingVoicePosition = position
        val ctx = context
        if (ctx != null && XXPermissions.isGranted(ctx, "android.permission.MODIFY_AUDIO_SETTINGS",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_PHONE_STATE")) {
            if (mSpeechSynthesizer == null) {
                mSpeechSynthesizer = SpeechSynthesizerHelper.initialTts(ctx, mSpeechSynthesizer, mainHandler)
                if (mSpeechSynthesizer == null) {
                    showToast("语音初始化失败，请稍后再试")
                    pendingVoiceNews = null
                    pendingVoicePosition = -1
                    return
                }
            }
            showToast("语音初始化中，请稍候")
        } else {
            requestVoicePermission(quickNews, position)
        }
    }

    /**
     * Dispatches the messages the synthesizer posts to mainHandler. Apart from the readiness case,
     * a message is inspected only when its obj is a String, which is matched by substring after
     * trimming.
     */
    private fun handleTtsMessage(msg: Message?) {
        if (msg == null) {
            return
        }
        if (msg.what == 2) {
            // 引擎初始化完成，播放等待中的内容
            isVoiceInit = true
            val news = pendingVoiceNews
            val newsPosition = pendingVoicePosition
            pendingVoiceNews = null
            pendingVoicePosition = -1
            if (news != null) {
                startVoicePlayback(news, newsPosition)
            }
            return
        }
        val obj = msg.obj
        if (obj is String) {
            val text = obj.trim()
            // Each segment's end message counts down. With 3 segments queued, the third end
            // message takes the count from 1 to 0 and resets state, and the guard keeps an extra
            // message from driving the count below zero.
            if (text.contains("播放结束回调")) {
                if (remainingVoiceUtterances > 0) {
                    remainingVoiceUtterances -= 1
                }
                if (remainingVoiceUtterances <= 0) {
                    resetVoiceState()
                }
            } else if (text.contains("错误发生")) {
                // An error message ends playback at once, however many segments remain.
                resetVoiceState()
            }
        }
    }

    /**
     * Shows the top notice 100 ms later and hides it 2000 ms after that. The sign of insertNumber
     * picks the text: 5 gives the count message with 5, -1 the no-network text and 0 the
     * up-to-date text. Each Handler() binds to the looper of the calling thread.
     */
    private fun initNewsDataNotify(insertNumber: Int) {
        Handler().postDelayed({
            if (new_data_notify_view != null) {
                if (insertNumber > 0) {
                    new_data_notify_view_text?.text = NewsApplication.sAppContext.resources.getString(R.string.new_data_toast_tj_message, insertNumber.toLong())
                    new_data_notify_view?.visibility = View.VISIBLE
                } else if (insertNumber < 0) {
                    new_data_notify_view_text?.text = NewsApplication.sAppContext.resources.getString(R.string.new_data_toast_nonet)
                    new_data_notify_view?.visibility = View.VISIBLE
                } else if (insertNumber == 0) {
                    new_data_notify_view_text?.text = "刷新成功！已经是最新数据了"
                    new_data_notify_view?.visibility = View.VISIBLE
                }
                Handler().postDelayed({ new_data_notify_view?.visibility = View.GONE }, 2000)
            }
        }, 100)
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        // Binds views from mRootView, so it must run after the layout is inflated in onCreateView.
        // The adapter is created over mList here, before initRefresh attaches it to the
        // RecyclerView.
        mAdapter = AdapterQuickNews(R.layout.item_quick_news, mList)
        recyclerView = mRootView.findViewById(R.id.recyclerView)
        swipeRefreshLayout = mRootView.findViewById(R.id.swipeRefreshLayout)
        main_fragment_view = mRootView.findViewById(R.id.main_fragment_view)
        fab = mRootView.findViewById(R.id.fab0)

        tvDayNumber = mRootView.findViewById(R.id.tvDayNumber)
        tvWeekday = mRootView.findViewById(R.id.tvWeekday)
        tvYearMonth = mRootView.findViewById(R.id.tvYearMonth)
        boxCalendar = mRootView.findViewById(R.id.boxCalendar)

        // 绑定分类标签
        chipAll = mRootView.findViewById(R.id.chipAll)
        chipPhone = mRootView.findViewById(R.id.chipPhone)
        chipPc = mRootView.findViewById(R.id.chipPc)
        chipCar = mRootView.findViewById(R.id.chipCar)

        main_fragment_view?.setOnClickListener(this)
        emptyView = mRootView.findViewById(R.id.emptyView)
        emptyView?.setOnClickListener(this)
        refresh_news = mRootView.findViewById(R.id.refresh_news)
        refresh_news?.setOnClickListener(this)
        new_data_notify_view = mRootView.findViewById(R.id.new_data_notify_view)
        new_data_notify_view_text = mRootView.findViewById(R.id.new_data_notify_view_text)
        new_data_notify_view_text?.setOnClickListener(this)

        // A stored day wins over today, so the list reopens on the last chosen day; only an empty
        // value falls back to today, which is stored at once.
        mSelectDate = SPUtils.get(activity, QUICK_DAY_KEY, "")?.toString() ?: ""
        if (!TextUtils.isEmpty(mSelectDate)) {
            // 从缓存中直接获取
        } else {
            // 当前日期
            mSelectDate = DateUtil.getCurrentTimeDay2()
            SPUtils.put(activity, QUICK_DAY_KEY, mSelectDate)
        }
        // Also rewrites mSelectDate in zero-padded form and fills the calendar box.
        updateSelectedDateViews(mSelectDate)

        // The key is written before the popup opens so that it holds the current selection. On
        // dismiss, a non-empty value that differs from mSelectDate is treated as a new pick.
        boxCalendar?.setOnClickListener {
            SPUtils.put(activity, QUICK_DAY_KEY, mSelectDate)
            XPopup.Builder(activity)
                .dismissOnTouchOutside(true)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView) {
                        super.onDismiss(popupView)
                        val currentActivity = activity ?: return
                        val newDate = SPUtils.get(currentActivity, QUICK_DAY_KEY, "")?.toString() ?: ""
                        if (!TextUtils.isEmpty(newDate) && newDate != mSelectDate) {
                            // updateSelectedDateViews rewrites mSelectDate, so the following put
                            // stores the normalized form and the reload uses it.
                            updateSelectedDateViews(newDate)
                            SPUtils.put(currentActivity, QUICK_DAY_KEY, mSelectDate)
                            loadData(0, mSelectDate)
                        }
                    }

                    override fun onShow(popupView: BasePopupView) {
                        super.onShow(popupView)
                    }
                })
                .asCustom(DayBottomPopup(requireActivity()))
                .show()
        }

        // The codes follow mSourceType: 4 all, 1 phone, 2 computer, 3 car. Each lambda assumes all
        // four chips were found in the layout.
        chipAll?.setOnClickListener {
            selectChip(chipAll!!, 4, chipAll!!, chipPhone!!, chipPc!!, chipCar!!)
        }
        chipPhone?.setOnClickListener {
            selectChip(chipPhone!!, 1, chipAll!!, chipPhone!!, chipPc!!, chipCar!!)
        }
        chipPc?.setOnClickListener {
            selectChip(chipPc!!, 2, chipAll!!, chipPhone!!, chipPc!!, chipCar!!)
        }
        chipCar?.setOnClickListener {
            selectChip(chipCar!!, 3, chipAll!!, chipPhone!!, chipPc!!, chipCar!!)
        }

        // Only the ids registered here reach the child click listener below; the three collect ids
        // share one handler, and so do the three like ids.
        mAdapter?.addChildClickViewIds(R.id.quick_share, R.id.quick_digg, R.id.tvTitle, R.id.news_digg_num_img, R.id.tvLike, R.id.quick_collect, R.id.flash_collect_num_img, R.id.tvCollectCount)
        // Expanding a summary marks the item read and stores it in the list and the cache, so
        // mergeLocalQuickNewsState keeps it read after a reload.
        mAdapter?.setOnSummaryToggleListener { news, position ->
            news.isRead = 1
            persistQuickNewsReadState(position, news)
        }
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val quickNews = adapter.getItem(position) as? QuickNews ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.quick_collect,
                R.id.flash_collect_num_img,
                R.id.tvCollectCount -> handleQuickCollectClick(position)
                R.id.quick_digg,
                R.id.news_digg_num_img,
                R.id.tvLike -> handleQuickDiggClick(view, position)
                // Opens the detail screen with the item as an extra and waits for a result;
                // onActivityResult then replaces the row, matched by article_id, with the returned
                // copy.
                R.id.tvTitle -> {
                    val intent = Intent(activity, ActivityFlashNewsDetail::class.java)
                    intent.putExtra(ActivityMain.KEY_QUICKNEW, quickNews)
                    startActivityForResult(intent, ActivityMain.REQUESTCODE_FRAGMENT_TOP)
                }
                R.id.quick_share -> share(position, quickNews)
            }
        }
    }

    /**
     * Likes through postAIDiggAction. Only status 200 counts: it raises goodnums by one (4 becomes
     * 5), sets is_goodnums and persists. A failure or any other status leaves the item untouched,
     * shows a toast and redraws the row.
     */
    private fun diggQuickNews(position: Int, item: QuickNews, anchorView: View) {
        UserActionHelper().postAIDiggAction(item.article_id, object : UserActionHelper.PostTAction {
            override fun onFailure(pStatusCode: Int) {
                showToast("您的网络不佳，请登录后再进行操作")
                refreshQuickNewsItem(position)
            }

            override fun onSuccess(pStatusCode: Int, pRequestString: String?) {
                if (pStatusCode == 200) {
                    val news = mAdapter?.getItem(position) as? QuickNews ?: return
                    news.goodnums += 1
                    news.is_goodnums = 1
                    persistQuickNewsChange(position, news)
                    return
                }
                showToast("您的网络不佳，请稍后后再支持")
                refreshQuickNewsItem(position)
            }
        })
    }

    /**
     * Uses the same postAIDiggAction call as diggQuickNews, so which way the count moves is
     * decided here from local state. On 200, goodnums drops by one but not below zero and the flag
     * clears. A failed request puts is_goodnums back to 1.
     */
    private fun cancelQuickNewsDigg(position: Int, item: QuickNews) {
        UserActionHelper().postAIDiggAction(item.article_id, object : UserActionHelper.PostTAction {
            override fun onFailure(pStatusCode: Int) {
                (mAdapter?.getItem(position) as? QuickNews)?.is_goodnums = 1
                showToast("您的网络不佳，请登录后再进行操作")
                refreshQuickNewsItem(position)
            }

            override fun onSuccess(pStatusCode: Int, pRequestString: String?) {
                if (pStatusCode == 200) {
                    val news = mAdapter?.getItem(position) as? QuickNews ?: return
                    if (news.goodnums > 0) {
                        news.goodnums -= 1
                    }
                    news.is_goodnums = 0
                    persistQuickNewsChange(position, news)
                    return
                }
                showToast("您的网络不佳，请登录后再进行操作")
                refreshQuickNewsItem(position)
            }
        })
    }

    // 加载数据
    private fun loadData(loadMode: Int, pDate: String?) {
         // Requests a page for mSourceType and pDate after cursor MMinTime; loadMode 0 resets the
         // cursor and replaces the list, and any other mode appends. An exception thrown while
         // starting the request is printed and swallowed, leaving the refresh indicator and paging
         // gate as they were. No request is made while newsArticleHelper is null.
         try {

        if (loadMode == 0) {
            MMinTime = ""
        }
            this.newsArticleHelper?.getQuickNewsList(mSourceType, pDate, MMinTime, object : NewsArticleHelper.GetQuickNewsArticleList {
                override fun onFailure(pStatusCode: Int) {
                    requestNetError()
                    isLoading = true
                    emptyView?.visibility = View.VISIBLE
                }

                override fun onSuccess(pStatusCode: Int, pResponseCode: Int, pResponseMsg: String?, list: List<QuickNews>?) {
                    when (pStatusCode) {
                        200 -> {
                            emptyView?.visibility = View.GONE
                            if (list != null) {
                                // Runs before the page reaches mList or the adapter, so rows are
                                // drawn with the locally kept read, liked and collected flags.
                                mergeLocalQuickNewsState(list)
                            }
                            // The cursor becomes the addtime of the last item received. The next
                            // mode-1 request continues from there. An empty page keeps it.
                            MMinTime = if (list != null) {
                                list.lastOrNull()?.addtime ?: MMinTime
                            } else {
                                null
                            }
                            if (loadMode == 0) {
                                // mList receives a copy while the adapter receives list itself, so
                                // both hold the same items in the same order.
                                mList.clear()
                                mList.addAll(list ?: ArrayList())
                                mAdapter?.setNewInstance(list as MutableList<QuickNews>?)
                            } else {
                                isLoading = true
                                mList.addAll(list ?: ArrayList())
                                mAdapter?.addData(list ?: ArrayList())
                                // After appending, the date box follows the cursor: the day of the
                                // last loaded item becomes mSelectDate and is stored, so paging
                                // into another day moves the selection with it.
                                val dateYMD = DateUtil.getDateYMD(MMinTime)
                                updateSelectedDateViews(dateYMD)
                                activity?.let {
                                    SPUtils.put(it, QUICK_DAY_KEY, mSelectDate)
                                }
                                mAdapter?.loadMoreModule?.loadMoreComplete()
                            }
                        }
                        // Status 300 repeats the request in the same mode for mSelectDate rather
                        // than pDate, and each further 300 repeats it again.
                        300 -> {
                            isLoading = true
                            loadData(loadMode, mSelectDate)
                        }
                        else -> {
                            // Any other status shows the empty view and ends load-more, so the
                            // adapter stops offering further pages.
                            showToast("没数据。。。")
                            emptyView?.visibility = View.VISIBLE
                            swipeRefreshLayout?.finishRefresh()
                            mAdapter?.loadMoreModule?.loadMoreComplete()
                            mAdapter?.loadMoreModule?.loadMoreEnd()
                        }
                    }
                    // The indicator is finished for every status, and again on the next frame
                    // through post.
                    swipeRefreshLayout?.finishRefresh()
                    swipeRefreshLayout?.post {
                        swipeRefreshLayout?.finishRefresh()
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cached flags are only ever added. A cached read, liked or collected flag is copied onto the
     * incoming item, and the matching count takes the larger value: server goodnums 4 with cached
     * 5 and is_goodnums 1 gives 5. The incoming object then replaces the cache entry, so the cache
     * points at the newest loaded objects.
     */
    private fun mergeLocalQuickNewsState(incoming: List<QuickNews>?) {
        if (incoming == null || incoming.isEmpty()) {
            return
        }
        for (news in incoming) {
            val cached = quickNewsCache[news.article_id]
            if (cached != null) {
                if (cached.isRead == 1) {
                    news.isRead = 1
                }
                if (cached.is_goodnums == 1) {
                    news.is_goodnums = 1
                    news.goodnums = max(news.goodnums, cached.goodnums)
                }
                if (cached.is_repin == 1) {
                    news.is_repin = 1
                    news.collectcount = max(news.collectcount, cached.collectcount)
                }
            }
            quickNewsCache[news.article_id] = news
        }
    }

    /**
     * Shared tail of successful collect and like updates. It keeps goodnums at zero or above,
     * writes the item into mList at position when that index exists and into the cache, then
     * redraws the row.
     */
    private fun persistQuickNewsChange(position: Int, item: QuickNews) {
        val normalized = max(0, max(item.goodnums, item.goodnums))
        item.goodnums = normalized
        if (position in mList.indices) {
            mList[position] = item
        }
        quickNewsCache[item.article_id] = item
        refreshQuickNewsItem(position)
    }

    /**
     * When position is out of range, the item is looked up with indexOf. If it is not found the
     * list is left alone, but the cache still receives the item with isRead set to 1.
     */
    private fun persistQuickNewsReadState(position: Int, item: QuickNews) {
        var targetPosition = position
        if (targetPosition !in mList.indices) {
            targetPosition = mList.indexOf(item)
        }
        if (targetPosition in mList.indices) {
            mList[targetPosition] = item
            refreshQuickNewsItem(targetPosition)
        }

        Log.e("setTextViewsSize2222","setTextViewsSize"+item.isRead)
        item.isRead = 1

        quickNewsCache[item.article_id] = item
    }

    /**
     * Checks bounds against the adapter's data rather than mList, so a callback that arrives after
     * a reload has shrunk the list does nothing for a missing position.
     */
    private fun refreshQuickNewsItem(position: Int) {
        val adapter = mAdapter ?: return
        if (position >= 0 && position < (adapter.data?.size ?: 0)) {
            mAdapter?.notifyItemChanged(position)
        }
    }

    /**
     * Stops and releases the synthesizer, ignoring any exception, then clears playback state.
     * isVoiceInit goes false, so the next read request waits for a fresh readiness message. It is
     * called from both onDestroyView and onDestroy; the second call finds no synthesizer and only
     * resets state.
     */
    private fun releaseVoiceResources() {
        val synthesizer = mSpeechSynthesizer
        if (synthesizer != null) {
            try {
                synthesizer.stop()
                synthesizer.release()
            } catch (e: Exception) {
                // 释放失败时忽略
            }
            mSpeechSynthesizer = null
        }
        resetVoiceState()
        isVoiceInit = false
    }

    /**
     * 利用 Handler handler 和 runnable 实现刷新耗时等待 结束刷新动画，提示网络错误！
     */
    private fun requestNetError() {
        // The indicator is finished immediately and again after 1000 ms, when the toast is shown.
        Handler().postDelayed({
            swipeRefreshLayout?.finishRefresh()
            showToast("网络异常，请检查网络")
        }, 1000)
        swipeRefreshLayout?.finishRefresh()
    }

    /**
     * Asks for the same three permissions that are checked before creating the engine. When all
     * are granted the engine is created, and playback waits for the readiness message, which plays
     * the pending item. Denial, a partial grant or failed creation drops the pending item.
     */
    private fun requestVoicePermission(quickNews: QuickNews, position: Int) {
        pendingVoiceNews = quickNews
        pendingVoicePosition = position
        XXPermissions.with(this)
            .permission("android.permission.MODIFY_AUDIO_SETTINGS",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_PHONE_STATE")
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // never is true when the user chose not to be asked again, so only system
                    // settings can grant the permissions.
                    if (never) {
                        showToast("被永久拒绝授权，请在设置中开启语音权限")
                    } else {
                        showToast("获取权限失败，请稍后再试")
                    }
                    pendingVoiceNews = null
                    pendingVoicePosition = -1
                }

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        val ctx = context
                        if (ctx != null) {
                            mSpeechSynthesizer = SpeechSynthesizerHelper.initialTts(ctx, mSpeechSynthesizer, mainHandler)
                            if (mSpeechSynthesizer == null) {
                                showToast("语音初始化失败，请稍后再试")
                                pendingVoiceNews = null
                                pendingVoicePosition = -1
                            }
                        }
                    } else {
                        showToast("部分权限未授予，暂时无法朗读")
                        pendingVoiceNews = null
                        pendingVoicePosition = -1
                    }
                }
            })
    }

    /**
     * Full reset, which also clears the playing mark in the adapter.
     */
    private fun resetVoiceState() {
        resetVoiceState(true)
    }

    /**
     * notifyAdapter false lets startVoicePlayback clear the old state and then mark the new row
     * with a single adapter update. Any pending item is dropped either way.
     */
    private fun resetVoiceState(notifyAdapter: Boolean) {
        voiceStatus = VOICE_STATUS_IDLE
        remainingVoiceUtterances = 0
        playingArticleId = -1L
        pendingVoiceNews = null
        pendingVoicePosition = -1
        if (notifyAdapter) {
            mAdapter?.updateVoicePlaying(null)
        }
    }

    /**
     * Greys all four chips and then highlights the chosen one, so exactly one looks selected.
     * Setting mSourceType before loadData(0) makes the reload fetch only that source from the
     * first page.
     */
    private fun selectChip(selected: TextView, sourceType: Int, all: TextView, phone: TextView, pc: TextView, car: TextView) {
        // reset backgrounds
        all.setBackgroundResource(R.drawable.bg_chip)
        all.setTextColor(Color.parseColor("#666666"))
        phone.setBackgroundResource(R.drawable.bg_chip)
        phone.setTextColor(Color.parseColor("#666666"))
        pc.setBackgroundResource(R.drawable.bg_chip)
        pc.setTextColor(Color.parseColor("#666666"))
        car.setBackgroundResource(R.drawable.bg_chip)
        car.setTextColor(Color.parseColor("#666666"))

        // set selected
        selected.setBackgroundResource(R.drawable.bg_chip_checked)
        selected.setTextColor(Color.WHITE)

        // update filter and reload
        mSourceType = sourceType
        loadData(0, mSelectDate)
    }

    /**
     * Share quickNews.
     */
    private fun share(position: Int, mQuickNews: QuickNews) {
        // Requires a network before opening the dialog. The share result is matched by article_id
        // over the adapter's current data rather than by position, because the list may change
        // while the dialog is open.
        val activity = activity ?: return
        if (!NetInfoUtil.isNetworkAvailable(activity)) {
            showToast(resources.getString(R.string.net_err_desc))
            return
        }
        // Show share dialog
        val dialog = FlashNewsShareBottomDialog(activity, mQuickNews.article_id)
                .setOnShareResultListener { articleId ->
                    val adapter = mAdapter ?: return@setOnShareResultListener
                    val list = adapter.data ?: return@setOnShareResultListener
                    for (i in list.indices) {
                        val item = list[i] as? QuickNews ?: continue
                        if (item.article_id != articleId) {
                            continue
                        }
                        // A negative stored count is treated as 0: -1 gives 1, and 4 gives 5.
                        item.sharecount = max(0, item.sharecount) + 1
                        item.is_share = 1
                        quickNewsCache[item.article_id] = item
                        if (i in mList.indices) {
                            mList[i] = item
                        }
                        refreshQuickNewsItem(i)
                        break
                    }
                }
        // The popup is capped at the full screen height.
        XPopup.Builder(activity)
                .hasShadowBg(true)
                .isLightStatusBar(false)
                .maxHeight(ScreenUtils.getScreenHeight(activity)) // 获取屏幕高度
                .asCustom(dialog)
                .show()
    }

    /**
     * Creates the engine if missing, turns the item into a list of text segments and queues them
     * all with batchSpeak; a non-zero return counts as failure and resets state. A list of 3
     * segments sets the countdown to 3, one per end message. Any current playback is stopped
     * first, so only one item is read at a time.
     */
    private fun startVoicePlayback(quickNews: QuickNews, position: Int) {
        val ctx = context
        if (mSpeechSynthesizer == null && ctx != null) {
            mSpeechSynthesizer = SpeechSynthesizerHelper.initialTts(ctx, mSpeechSynthesizer, mainHandler)
        }
        if (mSpeechSynthesizer == null) {
            showToast("语音初始化失败，请稍后再试")
            return
        }
        val list = SpeechSynthesizerHelper.replaceQuickVoiceText(quickNews)
        if (list == null || list.isEmpty()) {
            showToast("暂无可朗读的内容")
            return
        }
        if (voiceStatus == VOICE_STATUS_PLAYING) {
            mSpeechSynthesizer?.stop()
        }
        // Clears the old counters without touching the adapter, since updateVoicePlaying below
        // marks the new row anyway.
        resetVoiceState(false)
        voiceStatus = VOICE_STATUS_PLAYING
        playingArticleId = quickNews.article_id
        // 每段朗读结束回调一次，全部结束后复位
        remainingVoiceUtterances = list.size
        mAdapter?.updateVoicePlaying(playingArticleId)
        if ((mSpeechSynthesizer?.batchSpeak(list) ?: 0) != 0) {
            showToast("语音播放失败，请稍后再试")
            resetVoiceState()
        }
    }

    /**
     * Stop request plus full reset; onPause uses it so reading is stopped when the fragment
     * pauses.
     */
    private fun stopVoicePlayback() {
        mSpeechSynthesizer?.stop()
        resetVoiceState()
    }

    /**
     * @param date yyyy-MM-dd
     */
    private fun updateSelectedDateViews(date: String?) {
        // Splits the input on '-' and, when there are three numeric parts, zero-pads them: parts
        // ending in -3-5 give month 03 and day 05, so the day box shows 05 and the year-month box
        // shows the year followed by .03. mSelectDate is overwritten even when parsing fails,
        // keeping the raw string, and the weekday is always computed from it.
        if (date == null || TextUtils.isEmpty(date)) {
            return
        }

        // 解析 yyyy-MM-dd
        val parts = date.split("-").toTypedArray()
        var normalized = date
        var updated = false
        if (parts.size >= 3) {
            try {
                val year = parts[0].toInt()
                val month = parts[1].toInt()
                val day = parts[2].toInt()
                normalized = String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month, day)
                try {
                    tvDayNumber?.text = String.format(Locale.getDefault(), "%02d", day)
                    tvYearMonth?.text = String.format(Locale.getDefault(), "%d.%02d", year, month)
                    updated = true
                } catch (_: NumberFormatException) {
                    // keep fallback behavior below
                }
            } catch (_: NumberFormatException) {
                // Invalid date format; keep fallback behavior below.
            }
        }
        // mSelectDate 用于接口入参，使用标准格式 yyyy-MM-dd
        mSelectDate = normalized
        // 同步星期
        mWeekSelect = DateUtil.getWeekByDate(mSelectDate)
        tvWeekday?.text = mWeekSelect
        // Fallback for input without three numeric parts: the raw first part goes to the
        // year-month box, and the raw third part goes to the day box when present.
        if (updated) return

        // fallback
        if (parts.size >= 1) {
            tvYearMonth?.text = parts[0]
        }
        if (parts.size >= 3) {
            tvDayNumber?.text = parts[2]
        }
    }

    /**
     * 返回顶部
     */
    fun backToTop() {
        // Stops any fling first, because a running scroll would carry the list away from the top;
        // the jump is repeated on the next frame to cover layout that happens after this call.
        val rv = recyclerView ?: return
        rv.stopScroll()
        // 第一时间整体滚到最顶（像素级）
        val lm = rv.layoutManager as? LinearLayoutManager
        if (lm != null) {
            lm.scrollToPositionWithOffset(0, 0)
        } else {
            rv.scrollToPosition(0)
        }
        // 在下一帧再确保复位
        rv.post {
            rv.stopScroll()
            val lm2 = rv.layoutManager as? LinearLayoutManager
            if (lm2 != null) {
                lm2.scrollToPositionWithOffset(0, 0)
            } else {
                rv.scrollToPosition(0)
            }
        }
    }

    /**
     * Lets other code store the newest copy of an item; mergeLocalQuickNewsState and later updates
     * read the same map.
     */
    fun cacheQuickNews(quickNews: QuickNews) {
        quickNewsCache[quickNews.article_id] = quickNews
    }

    /**
     * Returns null for an article that was never loaded or cached.
     */
    fun getCachedQuickNews(articleId: Long): QuickNews? {
        return quickNewsCache[articleId]
    }

    fun notifyData() {
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Runs from onActivityCreated, after initView has created mAdapter. It attaches the layout
     * manager and adapter and loads the first page for mSelectDate. Pull-to-refresh always jumps
     * back to today and restarts paging. The scroll listener pages on reaching the end and drives
     * the back-to-top button through CallBackUser.
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun initRefresh() {
        //创建默认的线性LayoutManager
        linearLayoutManager = LinearLayoutManager(mActivity)
        recyclerView?.setLayoutManager(linearLayoutManager)
        mNoNetView = LayoutInflater.from(context).inflate(R.layout.no_net_default, null)
        val itemAnimator = recyclerView?.getItemAnimator()
        // Change animations are switched off, so notifyItemChanged after a like or collect redraws
        // the row in place instead of cross-fading it.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        recyclerView?.setAdapter(mAdapter)
        loadData(0, mSelectDate)

        // 设置下拉刷新
        swipeRefreshLayout?.setOnRefreshListener {
            // Today is shown and stored before reloading, so a refresh leaves any previously
            // picked day.
            updateSelectedDateViews(DateUtil.getCurrentTimeDay2())
            SPUtils.put(activity, QUICK_DAY_KEY, mSelectDate)
            loadData(0, mSelectDate)

            activity?.let {
                if (!NetInfoUtil.isNetworkAvailable(it)) {
                    initNewsDataNotify(-1)
                }
            }
            mAdapter?.notifyDataSetChanged()
            swipeRefreshLayout?.finishRefresh()
        }
        //监听RecyclerView的滚动事件
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // newState是当前RecyclerView的滚动状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { //目前不滑动
                    lastVisibleItem = linearLayoutManager?.findLastVisibleItemPosition() ?: 0
                    firstVisibleItem = linearLayoutManager?.findFirstVisibleItemPosition() ?: 0
                    // A list of a single item never triggers paging.
                    if (linearLayoutManager?.getItemCount() == 1) return
                    // The last row only has to be partly visible: with 20 items, lastVisibleItem
                    // 19 passes. The 300 ms delay then runs loadData(1) on the main looper.
                    if (lastVisibleItem + 1 == (linearLayoutManager?.getItemCount() ?: 0)) {
                        // 判断是否可以加载更多
                        if (isLoading) {
                            // Cleared before posting, so further idle events at the bottom queue
                            // no more loads until the response sets it again.
                            isLoading = false // 监听开关
                            // 加载更多
                            val hand = Handler()
                            hand.postDelayed({
                                loadData(1, mSelectDate)
                            }, 300)
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //获取最后一个可见view的位置
                lastVisibleItem = linearLayoutManager?.findLastVisibleItemPosition() ?: 0
                firstVisibleItem = linearLayoutManager?.findFirstVisibleItemPosition() ?: 0
                //当第一个可见项不小于8的时候，上滑显示回滚顶部的标志图片
                if (firstVisibleItem < 8) {
                    // 隐藏回到顶部按钮
                    mCallBackUser?.changeFloatingActionButton(false)
                    // Within the first 8 rows (firstVisibleItem 0 to 7) the button is hidden. From
                    // row 8 on it is shown only on an upward scroll of more than 10 pixels in one
                    // event, such as dy -15, and is left as it is for downward scrolls.
                    mCallBackUser?.hideFloatingActionButton()
                } else {
                    if (dy < -10) {
                        mCallBackUser?.changeFloatingActionButton(true)
                    }
                }
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initRefresh() // 基础相关内容
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Codes 1 to 4 carry an updated item back, while 17 only redraws every row.
        when (requestCode) {
            1, 2, 3, 4 -> {
                try {
                    if (mAdapter != null) {
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            // The returned extra replaces the cached and listed copy, so state
                            // changed in the detail screen is kept. The row is matched by
                            // article_id, not by position.
                            val quickNews = data.getParcelableExtra<QuickNews>(ActivityMain.KEY_QUICKNEW) ?: return
                            quickNewsCache[quickNews.article_id] = quickNews
                            for (i in mList.indices) {
                                val item = mList[i]
                                if (quickNews.article_id == item.article_id) {
                                    mList[i] = quickNews
                                    mAdapter?.setData(i, quickNews)
                                    break
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            17 -> try {
                mAdapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The host becomes the callback only when it implements CallBackUser; otherwise every
     * back-to-top button call is skipped.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is CallBackUser) {
            mCallBackUser = activity as CallBackUser
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.new_data_notify_view_text -> {}
            R.id.main_fragment_view -> {}
            R.id.emptyView -> {}
            R.id.refresh_news -> {}
        }
    }

    /**
     * Runs after onAttach, so mCallBackUser is already set for the button call. mainHandler uses
     * the main looper, so synthesizer callbacks reach handleTtsMessage on the UI thread, where it
     * touches views and the adapter. The engine is created here only if the permissions were
     * granted earlier; otherwise creation waits for a read request.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.newsArticleHelper = NewsArticleHelper(activity)
        mCallBackUser?.changeFloatingActionButton(false)
        mainHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                handleTtsMessage(msg)
            }
        }
        // 初始化语音合成引擎
        context?.let {
            if (XXPermissions.isGranted(it, "android.permission.MODIFY_AUDIO_SETTINGS",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_PHONE_STATE")) {
                mSpeechSynthesizer = SpeechSynthesizerHelper.initialTts(it, mSpeechSynthesizer, mainHandler)
            }
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = layoutInflater.inflate(R.layout.fragment_quick_newslist, viewGroup, false)
        initView()
        return mRootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels OkGo requests tagged with the context before releasing voice resources.
        OkGo.getInstance().cancelTag(context)
        releaseVoiceResources()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Voice is also released with the view, because the rows it marks as playing belong to
        // that view.
        releaseVoiceResources()
    }

    override fun onPause() {
        super.onPause()
        stopVoicePlayback()
    }

    /**
     * Created in onCreate; loadData makes no request while it is still null.
     */
    private var newsArticleHelper: NewsArticleHelper? = null
}
