/*
 * Shows live sessions in three tabs (living, new, booked) as a paged list, plus a popup calendar
 * with per-day session counts and the sessions of a chosen day. onCreate builds the adapter over
 * data and a helper, and onCreateView binds the views. onActivityCreated runs initRefresh, which
 * wires refresh, load-more and scrolling and then calls loadFirstType to pick the first tab from a
 * probe's status code. dataDetail and loadDataOrder turn each NewsLive page into DataLiveBean
 * rows, adding a header row of item type 3 wherever the start-date prefix changes, and they
 * advance minid as the paging cursor. The shared state is data, minid, mNewsType, isLoading and
 * loadDataCallId; a tab switch or refresh resets the cursor before loading page 0, and later pages
 * (type 1) append to data.
 */
package com.solsanix.news.client.news.fragment

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solsanix.news.client.ActivityMain
import com.solsanix.news.client.FragmentBase
import com.solsanix.news.client.R
import com.solsanix.news.client.callback.CallBackUser
import com.solsanix.news.client.http.TopHotNewsHelper
import com.solsanix.news.client.http.TopHotNewsHelper.GetNewsLive
import com.solsanix.news.client.http.UserActionHelper
import com.solsanix.news.client.http.UserActionHelper.PostAction
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.DataLiveBean
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.bean.NewsLive
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.news.ActivityArticleContent
import com.solsanix.news.client.news.ActivityArticleContentLive
import com.solsanix.news.client.news.adapter.AdapterNewLiveListShow
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.view.dialog.CustomPopWindow
import com.solsanix.news.client.view.refesh.DWStickItemDecoration
import com.pelsaria.cutomwiget.CenterLinearLayoutManager
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.necer.calendar.BaseCalendar
import com.necer.calendar.Miui10Calendar
import com.necer.enumeration.DateChangeBehavior
import com.necer.listener.OnCalendarChangedListener
import com.necer.painter.InnerPainter
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import org.joda.time.LocalDate
import org.json.JSONException
import org.json.JSONObject

/**
 * A FragmentBase whose mRootView is set in onCreateView and whose mActivity is used for layout
 * managers, intents and theme resources.
 */
class FragmentNewsLive : FragmentBase(), View.OnClickListener {
    /**
     * Created in onCreate over the data list, so rows added to data and followed by a notify call
     * appear in the main list; onResume, notifyData and onActivityResult check isInitialized
     * before using it.
     */
    lateinit var mAdapter: AdapterNewLiveListShow
    /**
     * Replaced by a new adapter each time the popup calendar changes to a day that has sessions.
     */
    private var dayLiveAdapter: AdapterNewLiveListShow? = null
    /**
     * Set each time showCalendar runs; the popup's back icon dismisses whichever popup was built
     * last.
     */
    private var mPopWindow: CustomPopWindow? = null
    /**
     * Rows of the main list: header rows with a null article mixed with article rows. Page 0
     * replaces them, and later pages append to them.
     */
    private val data: MutableList<DataLiveBean> = ArrayList()
    /**
     * Starts true, so the first load-more trigger is accepted.
     */
    private var isLoading = true
    /**
     * Both loadData and loadDataOrder bump this one counter, so a newer request of either kind
     * makes an older main-list reply of the other kind stale too.
     */
    private var loadDataCallId = 0
    private lateinit var recyclerView: RecyclerView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
        private set
    /**
     * Inflated in initRefresh with no parent and only handed out by getMNoNetView.
     */
    private var mNoNetView: View? = null

    //日历栏
    private var calendarExpand: ImageView? = null

    /**
     * 分时日历控件
     */
    private var miui10Calendar: Miui10Calendar? = null

    /**
     * 自定义绘制类
     */
    private var innerPainter: InnerPainter? = null

    // 线性布局管理器
    private var linearLayoutManager: CenterLinearLayoutManager? = null

    // 可见界面item的角标
    private var lastVisibleItem = 0
    /**
     * Refreshed on every scroll event; values below 8 make the scroll listener ask the host to
     * change the floating button.
     */
    private var firstVisibleItem = 0

    /**
     * 直播类型
     */
    private var mNewsType = 0
    /**
     * Id of the last row of the newest page, sent as the cursor for the next page. A value of 0
     * asks for the first page, and every tab switch, refresh and empty-list reload resets it.
     * loadData narrows it to Int, while loadDataOrder sends it as Long.
     */
    private var minid: Long = 0
    /**
     * Set in onAttach; it stays null when the host activity does not implement CallBackUser, and
     * every use checks for null.
     */
    private var mCallBackUser: CallBackUser? = null
    private lateinit var mainFragmentView: CoordinatorLayout
    /**
     * Month shown by the calendar, in "yyyy-MM" form; it is both the "time" request parameter
     * prefix and the prefix of every strMap and colorMap key.
     */
    private var selectedMonth: String? = null
    private var lastMonth: ImageView? = null
    private var nextMonth: ImageView? = null
    private var tvResult: TextView? = null
    private var ryLive: RecyclerView? = null

    //可以开启头闻栏粘贴效果
    private var decoration: DWStickItemDecoration? = null
    private lateinit var emptyView: RelativeLayout
    /**
     * Keyed "<selectedMonth>-<day>", holding the per-day count text for the calendar.
     */
    private val strMap: MutableMap<String, String> = HashMap()
    /**
     * Same keys as strMap, but only for days whose count is above zero; each such day gets the
     * fixed highlight color for the calendar painter.
     */
    private val colorMap: MutableMap<String, Int> = HashMap()
    /**
     * Rows for the single day picked in the popup calendar; cleared before each successful day
     * request refills it.
     */
    private val dayLiveList: MutableList<DataLiveBean> = ArrayList()
    private var mPostion = 0
    private var icBack: ImageView? = null
    /**
     * Created in onCreate and used only by loadFirstType's probe; the page loads create their own
     * helpers.
     */
    private var topHotNewsHelper: TopHotNewsHelper? = null
    private var rbLiving: RadioButton? = null
    private var rbNew: RadioButton? = null
    private var rgLayout: RadioGroup? = null
    /**
     * Needs mRootView already inflated, so onCreateView calls it right after inflating. It must
     * run before initRefresh, which reads the lateinit recyclerView and swipeRefreshLayout fields
     * it sets.
     */
    private fun initView() {
        recyclerView = mRootView!!.findViewById(R.id.recyclerView)
        calendarExpand = mRootView!!.findViewById(R.id.calendar_expand)
        rgLayout = mRootView!!.findViewById(R.id.rg_layout)
        rbLiving = mRootView!!.findViewById(R.id.rb_living)
        rbNew = mRootView!!.findViewById(R.id.rb_new)
        swipeRefreshLayout = mRootView!!.findViewById(R.id.swipeRefreshLayout)
        mainFragmentView = mRootView!!.findViewById(R.id.main_fragment_view)
        mainFragmentView.setOnClickListener(this)
        emptyView = mRootView!!.findViewById(R.id.emptyView)
        emptyView.setOnClickListener(this)
    }

    /**
     * Requests the session counts of selectedMonth and writes one text per day into strMap and,
     * for busy days, a color into colorMap, then hands both maps to the calendar painter. Unlike
     * initLastMonth and initNextMonth it does not clear the maps first, so keys of months fetched
     * earlier stay in them.
     */
    private fun initChange() {
        OkGo.get<String>("https://api.news.example/api4/contents/liveDatelist.ashx")
                .tag(this)
                .params("time", "$selectedMonth-01")
                .params("userid", UserInfoDBHelper.getUser().getUser_id().toString())
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        // A null body is skipped, and a JSON error is only printed, so the maps
                        // and painter stay as they were.
                        if (response.body() != null) {
                            try {
                                val jsonObject = JSONObject(response.body())
                                val array = jsonObject.getJSONObject("data").getJSONArray("current")
                                // Element i of "current" is the count for day i + 1 of selectedMonth.
                                // Days 1–9 get a zero-padded key and later days do not. For
                                // example, i = 4 gives "<selectedMonth>-05" and i = 14 gives
                                // "<selectedMonth>-15".
                                for (i in 0 until array.length()) {
                                    val number = array.getInt(i)
                                    // Index 9 is day 10, the first day whose number has two
                                    // digits, which is why the unpadded key starts here.
                                    if (i > 8) {
                                        // For February, days 30 and 31 (i = 29, 30) are never keyed.
                                        // Months ending in 01, 03, 05, 07, 08, 10 or 12 keep all
                                        // days. The other months drop day 31 (i = 30).
                                        if (selectedMonth!!.endsWith("02")) {
                                            // Index 29 is day 30 and index 30 is day 31; both are
                                            // skipped for any month ending in "02".
                                            if (i != 29 && i != 30) {
                                                strMap[selectedMonth + "-" + (i + 1)] = number.toString() + "场"
                                                if (number > 0) {
                                                    colorMap[selectedMonth + "-" + (i + 1)] = Color.parseColor("#E87B11")
                                                }
                                            }
                                        } else if (selectedMonth!!.endsWith("01") || selectedMonth!!.endsWith("03") || selectedMonth!!.endsWith("05") || selectedMonth!!.endsWith("07") || selectedMonth!!.endsWith("08") || selectedMonth!!.endsWith("10") || selectedMonth!!.endsWith("12")) {
                                            strMap[selectedMonth + "-" + (i + 1)] = number.toString() + "场"
                                            if (number > 0) {
                                                colorMap[selectedMonth + "-" + (i + 1)] = Color.parseColor("#E87B11")
                                            }
                                        } else if (i != 30) {
                                            strMap[selectedMonth + "-" + (i + 1)] = number.toString() + "场"
                                            if (number > 0) {
                                                colorMap[selectedMonth + "-" + (i + 1)] = Color.parseColor("#E87B11")
                                            }
                                        }
                                    } else {
                                        // The "-0" prefix pads days 1 to 9, e.g. i = 0 gives key
                                        // "<selectedMonth>-01" with the count text followed by the
                                        // unit suffix.
                                        strMap[selectedMonth + "-0" + (i + 1)] = number.toString() + "场"
                                        if (number > 0) {
                                            colorMap[selectedMonth + "-0" + (i + 1)] = Color.parseColor("#E87B11")
                                        }
                                    }
                                }
                                // The same map objects are passed on every call, so later writes
                                // to them are shared with the painter; if the calendar's painter
                                // is not an InnerPainter these calls do nothing.
                                innerPainter?.setReplaceLunarStrMap(strMap)
                                innerPainter?.setReplaceLunarColorMap(colorMap)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
    }

    /**
     * Called after the calendar pages back: it empties both maps, then runs the same per-day
     * parsing as initChange for selectedMonth as it stands at call time.
     */
    private fun initLastMonth() {
        strMap.clear()
        colorMap.clear()
        // Sets the label through the field; the popup's label found in initViewCalendar is a
        // separate local.
        tvResult?.setText(selectedMonth)
        OkGo.get<String>("https://api.news.example/api4/contents/liveDatelist.ashx")
                .tag(this)
                .params("time", "$selectedMonth-01")
                .params("userid", UserInfoDBHelper.getUser().getUser_id().toString())
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        if (response.body() != null) {
                            try {
                                val jsonObject = JSONObject(response.body())
                                val array = jsonObject.getJSONObject("data").getJSONArray("current")
                                for (i in 0 until array.length()) {
                                    val number = array.getInt(i)
                                    if (i > 8) {
                                        if (selectedMonth!!.endsWith("02")) {
                                            if (i != 29 && i != 30) {
                                                strMap[selectedMonth + "-" + (i + 1)] = number.toString() + "场"
                                                if (number > 0) {
                                                    colorMap[selectedMonth + "-" + (i + 1)] = Color.parseColor("#E87B11")
                                                }
                                            }
                                        } else if (selectedMonth!!.endsWith("01") || selectedMonth!!.endsWith("03") || selectedMonth!!.endsWith("05") || selectedMonth!!.endsWith("07") || selectedMonth!!.endsWith("08") || selectedMonth!!.endsWith("10") || selectedMonth!!.endsWith("12")) {
                                            strMap[selectedMonth + "-" + (i + 1)] = number.toString() + "场"
                                            if (number > 0) {
                                                colorMap[selectedMonth + "-" + (i + 1)] = Color.parseColor("#E87B11")
                                            }
                                        } else if (i != 30) {
                                            strMap[selectedMonth + "-" + (i + 1)] = number.toString() + "场"
                                            if (number > 0) {
                                                colorMap[selectedMonth + "-" + (i + 1)] = Color.parseColor("#E87B11")
                                            }
                                        }
                                    } else {
                                        strMap[selectedMonth + "-0" + (i + 1)] = number.toString() + "场"
                                        if (number > 0) {
                                            colorMap[selectedMonth + "-0" + (i + 1)] = Color.parseColor("#E87B11")
                                        }
                                    }
                                }
                                innerPainter?.setReplaceLunarStrMap(strMap)
                                innerPainter?.setReplaceLunarColorMap(colorMap)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
    }

    /**
     * Same as initLastMonth for the next page, except it does not touch the month label; the
     * parameter order in the request does not change what is sent.
     */
    private fun initNextMonth() {
        strMap.clear()
        colorMap.clear()
        OkGo.get<String>("https://api.news.example/api4/contents/liveDatelist.ashx")
                .params("userid", UserInfoDBHelper.getUser().getUser_id().toString())
                .tag(this)
                .params("time", "$selectedMonth-01")
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        if (response.body() != null) {
                            try {
                                val jsonObject = JSONObject(response.body())
                                val array = jsonObject.getJSONObject("data").getJSONArray("current")
                                for (i in 0 until array.length()) {
                                    val number = array.getInt(i)
                                    if (i > 8) {
                                        if (selectedMonth!!.endsWith("02")) {
                                            if (i != 29 && i != 30) {
                                                strMap[selectedMonth + "-" + (i + 1)] = number.toString() + "场"
                                                if (number > 0) {
                                                    colorMap[selectedMonth + "-" + (i + 1)] = Color.parseColor("#E87B11")
                                                }
                                            }
                                        } else if (selectedMonth!!.endsWith("01") || selectedMonth!!.endsWith("03") || selectedMonth!!.endsWith("05") || selectedMonth!!.endsWith("07") || selectedMonth!!.endsWith("08") || selectedMonth!!.endsWith("10") || selectedMonth!!.endsWith("12")) {
                                            strMap[selectedMonth + "-" + (i + 1)] = number.toString() + "场"
                                            if (number > 0) {
                                                colorMap[selectedMonth + "-" + (i + 1)] = Color.parseColor("#E87B11")
                                            }
                                        } else if (i != 30) {
                                            strMap[selectedMonth + "-" + (i + 1)] = number.toString() + "场"
                                            if (number > 0) {
                                                colorMap[selectedMonth + "-" + (i + 1)] = Color.parseColor("#E87B11")
                                            }
                                        }
                                    } else {
                                        strMap[selectedMonth + "-0" + (i + 1)] = number.toString() + "场"
                                        if (number > 0) {
                                            colorMap[selectedMonth + "-0" + (i + 1)] = Color.parseColor("#E87B11")
                                        }
                                    }
                                }
                                innerPainter?.setReplaceLunarStrMap(strMap)
                                innerPainter?.setReplaceLunarColorMap(colorMap)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
    }

    /**
     * Wires the main list: layout manager, adapter, refresh, load-more, the calendar button and
     * scroll reactions, and it starts the first load. onActivityCreated calls it after
     * onCreateView has bound the views.
     */
    @SuppressLint("NonConstantResourceId")
    @TargetApi(Build.VERSION_CODES.M)
    private fun initRefresh() {
        Log.e(TAG, "initRefresh: start")
        swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.color_primary_day_blue))
        // The same manager is used by onActivityCreated to scroll back to a saved position.
        linearLayoutManager = CenterLinearLayoutManager(mActivity)
        recyclerView.setLayoutManager(linearLayoutManager)
        mNoNetView = LayoutInflater.from(context).inflate(R.layout.no_net_default, null)
        // Registering the booking button as a child-click view lets the child-click listener set
        // in onItemClick receive taps on it.
        mAdapter.addChildClickViewIds(R.id.order_live_layout)
        recyclerView.setAdapter(mAdapter)
        Log.e(TAG, "initRefresh: recyclerView.adapter set, recyclerView.height=" + recyclerView.getHeight() + ", recyclerView.width=" + recyclerView.getWidth() + ", swipeRefreshLayout.height=" + swipeRefreshLayout.getHeight())

        // Posting to the view queue turns the spinner on after the layout pass rather than during
        // setup.
        swipeRefreshLayout.post { swipeRefreshLayout.setRefreshing(true) }
        //获取首页数据
        Log.e(TAG, "initRefresh: about to call loadFirstType, topHotNewsHelper=$topHotNewsHelper")
        loadFirstType()
        // A pull hides the spinner at once, resets the cursor and reloads page 0 of the current
        // tab. On the booked tab without a login nothing loads and load-more stays off.
        swipeRefreshLayout.setOnRefreshListener {
            isLoading = true
            swipeRefreshLayout.isRefreshing = false
            minid = 0
            when (mNewsType) {
                1, 3 -> loadData(0)
                2 -> if (UserInfoDBHelper.isLogined()) loadDataOrder(0) else isLoading = false
            }
        }
        // isLoading gates load-more. It is closed at once so repeated triggers during the 300 ms
        // delay start only one request. It is reopened when an appended page arrives or a load
        // fails, or by a tab switch or refresh.
        mAdapter.loadMoreModule?.setOnLoadMoreListener(OnLoadMoreListener {
            if (isLoading) {
                isLoading = false
                // Page 1 is requested from the main looper after 300 ms, using whatever mNewsType
                // holds when the delay ends.
                Handler(Looper.getMainLooper()).postDelayed({
                    when (mNewsType) {
                        1, 3 -> loadData(1)
                        2 -> loadDataOrder(1)
                    }
                }, 300)
            }

        })
        calendarExpand?.setOnClickListener { showCalendar() }

        // Only onScrolled acts; onScrollStateChanged just calls the parent method.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (linearLayoutManager != null) {
                    // The manager is checked for null just above, so these non-null assertions
                    // hold.
                    lastVisibleItem = linearLayoutManager?.findLastVisibleItemPosition()!!
                    firstVisibleItem = linearLayoutManager?.findFirstVisibleItemPosition()!!
                    // Runs on every scroll event while one of the first 8 rows is at the top, not
                    // only once.
                    if (firstVisibleItem < 8) {
                        if (mCallBackUser != null) mCallBackUser!!.changeFloatingActionButton(false)
                    }
                    // Scrolling down by more than 15 px per event asks the host to hide the
                    // navigation bar (0), and scrolling up by more than 10 px asks it to show it
                    // (1). A step of dy = 12 or dy = -5 triggers neither.
                    if (dy > 15) {
                        if (mCallBackUser != null) mCallBackUser!!.hideNavationBar(0)
                    }
                    if (dy < -10) {
                        if (mCallBackUser != null) mCallBackUser!!.hideNavationBar(1)
                    }
                }
            }
        })
    }

    /**
     * Smooth scroller whose target row ends aligned with the top of the list; onActivityCreated
     * uses it to restore a saved position.
     */
    private inner class LinearTopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }

    /**
     * Loads one page of the living (1) or new (3) tab with the current minid. Type 0 replaces the
     * list and type 1 appends to it, both through dataDetail.
     */
    fun loadData(type: Int) {
        try {
            // The call id tags the log lines. A response from an earlier call is ignored. Each call
            // gets its own helper, because a helper hands every reply to its latest callback.
            val callId = ++loadDataCallId
            Log.e(TAG, "loadData[$callId]: type=$type, minid=$minid, mNewsType=$mNewsType, topHotNewsHelper=$topHotNewsHelper")
            // A fresh helper per call, bound to the current activity.
            TopHotNewsHelper(activity).getNewsLiveList(minid.toInt(), mNewsType, object : GetNewsLive {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(pStatusCode: Int, list: List<NewsLive>?) {
                    Log.e(TAG, "loadData[$callId].onSuccess: pStatusCode=$pStatusCode, listSize=${list?.size}")
                    if (callId != loadDataCallId) return
                    dataDetail(type, list)
                }

                // Failures are not compared with the call id; they reopen load-more, stop the
                // spinner and mark the load-more footer as failed.
                override fun onFailure() {
                    Log.e(TAG, "loadData.onFailure: type=$type")
                    isLoading = true
                    requestNetError()
                    mAdapter.loadMoreModule?.loadMoreFail()
                }
            })
        } catch (e: Exception) {
            Log.e(TAG, "loadData exception: ${e.message}")
            e.printStackTrace()
        }
    }


    /**
     * Loads booked sessions for a logged-in user, one page from minid on. The rows are built like
     * dataDetail's, but the date prefix drops the last 8 characters instead of keeping the first
     * 9, and every row is marked as booked.
     */
    private fun loadDataOrder(type: Int) {
        try {
            val callId = ++loadDataCallId
            TopHotNewsHelper(activity).getOrderNewsLiveList("", 3, minid, object : GetNewsLive {

                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(pStatusCode: Int, list: List<NewsLive>?) {
                    // A reply is dropped when any newer loadData or loadDataOrder call has
                    // started.
                    if (callId != loadDataCallId) return
                    // A null list means no page came back; an empty list still takes the page
                    // branch below.
                    if (list != null) {
                        emptyView.visibility = View.GONE
                        swipeRefreshLayout.visibility = View.VISIBLE
                        when (type) {
                            1 -> {
                                isLoading = true
                                for (i in list.indices) {
                                    val s = list[i].getFabuhui_start()
                                    // The grouping prefix is the start text minus its last 8
                                    // characters, e.g. a 19-character start gives an 11-character
                                    // prefix.
                                    val substring = s.substring(0, list[i].getFabuhui_start().length - 8)
                                    // The first new row is compared with the last row already in
                                    // the list. When that row is a header, its article is null, so
                                    // startDate is empty and a header is added.
                                    val article = data[data.size - 1].getArticle()
                                    // coerceAtLeast(0) keeps the end index from going negative for
                                    // a start shorter than 8 characters.
                                    val startDate = article?.getFabuhui_start()?.let { it.substring(0, (it.length - 8).coerceAtLeast(0)) } ?: ""
                                    if (i == 0 && substring != startDate) {
                                        val dataTop = DataLiveBean(null, true, list[i].getFabuhui_start())
                                        dataTop.setItemType(3)
                                        data.add(dataTop)
                                    } else if (i != 0) {
                                        val previousSubstring = list[i - 1].getFabuhui_start().substring(0, list[i - 1].getFabuhui_start().length - 8)
                                        if (substring != previousSubstring) {
                                            val dataTop = DataLiveBean(null, true, list[i].getFabuhui_start())
                                            dataTop.setItemType(3)
                                            data.add(dataTop)
                                        }
                                    }
                                    // This local shadows the data field, which is why the field is
                                    // reached through this@FragmentNewsLive below.
                                    val data = DataLiveBean(list[i], false, list[i].getFabuhui_start())
                                    minid = list[i].getId().toLong()
                                    // The article's app show type picks the row layout, and rows
                                    // without an article use type 0; headers use type 3.
                                    data.setItemType(if (data.article != null) data.getArticle()!!.getAppshowtype() else 0)
                                    // Every row of the booked tab starts as booked, so tapping its
                                    // button sends the cancel action (10).
                                    data.getArticle()?.setIsliveyuyue(1)
                                    this@FragmentNewsLive.data.add(data)
                                }
                                // The whole list is redrawn, then the load-more footer returns to
                                // idle for the next page.
                                mAdapter.notifyDataSetChanged()
                                mAdapter.loadMoreModule?.loadMoreComplete()
                            }
                            // A first page always begins with a header, then adds another at each
                            // prefix change, e.g. prefixes A, A, B give header, row, row, header,
                            // row.
                            0 -> {
                                val firstPageRows: MutableList<DataLiveBean> = ArrayList()
                                for (i in list.indices) {
                                    val substring = list[i].getFabuhui_start().substring(0, list[i].getFabuhui_start().length - 8)
                                    if (i == 0) {
                                        val dataTop = DataLiveBean(null, true, list[i].getFabuhui_start())
                                        dataTop.setItemType(3)
                                        firstPageRows.add(dataTop)
                                    } else {
                                        val previousSubstring = list[i - 1].getFabuhui_start().substring(0, list[i - 1].getFabuhui_start().length - 8)
                                        if (substring != previousSubstring) {
                                            val dataTop = DataLiveBean(null, true, list[i].getFabuhui_start())
                                            dataTop.setItemType(3)
                                            firstPageRows.add(dataTop)
                                        }
                                    }
                                    val data = DataLiveBean(list[i], false, list[i].getFabuhui_start())
                                    minid = list[i].getId().toLong()
                                    data.getArticle()?.setIsliveyuyue(1)
                                    data.setItemType(if (data.article != null) data.getArticle()!!.getAppshowtype() else 0)
                                    firstPageRows.add(data)
                                }
                                // The field is refilled from the same rows passed to setList; the
                                // booking listener indexes into this field by the clicked
                                // position.
                                this@FragmentNewsLive.data.clear()
                                this@FragmentNewsLive.data.addAll(firstPageRows)
                                mAdapter.setList(firstPageRows)
                                // The click listeners are registered again on every first page,
                                // each time over the field list.
                                onItemClick(mAdapter, this@FragmentNewsLive.data)
                            }
                        }
                    } else {
                        //没有更多数据的情况
                        mAdapter.loadMoreModule?.loadMoreEnd(false)
                        // Load-more stays closed until a refresh or tab switch sets isLoading
                        // again.
                        isLoading = false
                        // Only an empty first page swaps in the empty view; an empty later page
                        // leaves the list visible.
                        if (type == 0) {
                            emptyView.visibility = View.VISIBLE
                            swipeRefreshLayout.visibility = View.INVISIBLE
                        }
                    }
                    // Any reply that passes the call-id check stops the spinner.
                    swipeRefreshLayout.isRefreshing = false
                }

                override fun onFailure() {
                    isLoading = true
                    requestNetError()
                    mAdapter.loadMoreModule?.loadMoreFail()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Builds the list and starts loading, then after 800 ms scrolls to the saved "live_postion"
     * minus one. A stored 5 targets row 4, while the default 0 gives -1 and no scroll.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.e(TAG, "onActivityCreated: start initRefresh")
        initRefresh()
        try {
            mRootView?.postDelayed({
                // The check runs inside the delayed block, because the fragment may have been
                // detached during those 800 ms.
                if (activity != null) {
                    val scroller: LinearSmoothScroller = LinearTopSmoothScroller(requireActivity())
                    // This first target is replaced below whenever a scroll happens at all.
                    scroller.setTargetPosition((SPUtils.get(activity, "live_postion", 0) as Int) - 1)
                    val positionNow = (SPUtils.get(activity, "live_postion", 0) as Int) - 1
                    if (positionNow > -1) {
                        scroller.setTargetPosition(positionNow)
                        linearLayoutManager?.startSmoothScroll(scroller)
                    }
                }
            }, 800)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Request codes 1 to 4 redraw the list only when a result intent came back, and code 17
     * redraws it whenever the adapter exists; other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 1 || requestCode == 2 || requestCode == 3 || requestCode == 4) {
            try {
                if (intent == null) {
                    return
                }
                mAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == 17) {
            try {
                if (!this::mAdapter.isInitialized) {
                    return
                }
                mAdapter.notifyDataSetChanged()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * as? leaves mCallBackUser null when the activity does not implement CallBackUser.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mCallBackUser = activity as? CallBackUser
    }

    override fun onClick(v: View) {
    }

    /**
     * onAttach runs before this, so mCallBackUser is already set when the button change is
     * requested. The adapter is made here over the empty data list, so it exists before
     * onCreateView and onActivityCreated use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e(TAG, "onCreate: activity=$activity, topHotNewsHelper=$topHotNewsHelper")
        topHotNewsHelper = TopHotNewsHelper(activity)
        Log.e(TAG, "onCreate: topHotNewsHelper after init=$topHotNewsHelper")
        if (mCallBackUser != null) {
            mCallBackUser!!.changeFloatingActionButton(false)
        }
        mAdapter = AdapterNewLiveListShow(data)
    }

    /**
     * Inflates the layout into mRootView, binds views with initView and applies the current theme
     * colors.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.e(TAG, "onCreateView")
        mRootView = inflater.inflate(R.layout.fragment_main_news_live_list, container, false)
        initView()
        setTheme()
        return mRootView
    }


    override fun onDestroy() {
        super.onDestroy()
        // This cancels OkGo requests tagged with this fragment when it is destroyed.
        OkGo.getInstance().cancelTag(this)
    }

    /**
     * listView 某项点击事件
     *
     * @param adpater
     * @param _List
     */
    fun onItemClick(adpater: AdapterNewLiveListShow, _List: List<DataLiveBean>) {
        // Row taps open the live detail for rows that carry an article; a header row has no
        // article and only stops the spinner through requestNetError.
        adpater.setOnItemClickListener { adapter, view, i ->
            val article = adpater.getItem(i)?.getArticle()
            if (article != null) {
                val newsArticle = NewsArticle()
                // The detail screen receives a NewsArticle built from these fields and serialized
                // with Gson.
                newsArticle.article_id = article.getId().toLong()
                newsArticle.title_long = article.getTitle()
                newsArticle.editor = article.getEditor()
                newsArticle.setLivepic(article.getPic())
                newsArticle.setTranslate_time(article.getFabuhui_start())
                val intent = Intent(mActivity, ActivityArticleContentLive::class.java)
                // i is the adapter position, which counts header rows too.
                intent.putExtra(ActivityMain.KEY_NEWS_POSITION, i)
                intent.putExtra("news_article_json", Gson().toJson(newsArticle))
                intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.MainPage.code)
                // It is started from the activity, so the result goes to the host activity's
                // onActivityResult.
                mActivity.startActivityForResult(intent, ActivityMain.REQUESTCODE_FRAGMENT_NEWS)

            } else {
                requestNetError()
            }
        }
        // Handles the booking button, using _List and the clicked position to find the row, which
        // assumes _List lines up with the adapter's rows.
        adpater.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when (view.id) {
                    R.id.order_live_layout -> {
                        // 已预约则取消预约(10)，否则预约(9)
                        val livestate = if (_List[position].getArticle() != null && _List[position].getArticle()?.getIsliveyuyue() == 1) {
                            10
                        } else {
                            9
                        }
                        if (UserInfoDBHelper.isLogined()) {
                            val actionHelper = UserActionHelper()
                            // A row without an article sends id 0.
                            actionHelper.postUserAction(activity, livestate, if (_List[position].getArticle() != null) _List[position].getArticle()!!.getId().toLong() else 0, object : PostAction {
                                override fun onSuccess(pStatusCode: Int, pRequestString: String?) {
                                    // Status -1 logs the user out, shows the returned text and
                                    // opens the login screen. Status 1 flips the row's flag and
                                    // redraws the list, and any other status changes nothing.
                                    if (pStatusCode != -1) {
                                        if (pStatusCode == 1) {
                                            if (livestate == 9) {
                                                showToast("预约成功")
                                                _List[position].getArticle()?.setIsliveyuyue(1)
                                            } else {
                                                showToast("取消预约成功")
                                                _List[position].getArticle()?.setIsliveyuyue(0)
                                            }
                                            adpater.notifyDataSetChanged()
                                        }
                                    } else {
                                        UserInfoDBHelper.logout2()
                                        showToast(pRequestString)
                                        startActivity(Intent(activity, ActivityUserLogin::class.java))
                                    }
                                }

                                // Failures are ignored; the row keeps its old booking state.
                                override fun onFailure(code: Int) {}
                            })
                        } else {
                            showToast("请登录后再进行预约！")
                        }
                    }
                }
            }
        })
    }

    /**
     * Reloads from the first page when nothing is shown yet, e.g. after a failed first load the
     * next resume tries again.
     */
    override fun onResume() {
        super.onResume()
        Log.e(TAG, "onResume: data.isEmpty=${data.isEmpty()}, mAdapter initialized=${this::mAdapter.isInitialized}")
        if (data.isEmpty() && this::mAdapter.isInitialized) {
            minid = 0
            Log.e(TAG, "onResume: calling loadFirstType")
            loadFirstType()
        }
    }

    /**
     * Public form of the onResume check: an empty list is loaded again, and otherwise the list is
     * only redrawn and the theme applied again.
     */
    fun reloadIfEmpty() {
        if (data.isEmpty()) {
            minid = 0
            loadFirstType()
        } else {
            notifyData()
        }
    }

    /**
     * Turns one page of live sessions into list rows for loadData. A null list ends paging and,
     * for the first page, shows the empty view; type 1 appends with headers, and type 0 replaces
     * all rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    internal fun dataDetail(type: Int, list: List<NewsLive>?) {
        Log.e(TAG, "dataDetail: type=$type, list=$list, listSize=${list?.size}")
        if (list != null) {
            emptyView.visibility = View.GONE
            swipeRefreshLayout.visibility = View.VISIBLE
            when (type) {
                1 -> {
                    isLoading = true
                    for (i in list.indices) {
                        val s = list[i].getFabuhui_start()
                        // Rows are grouped by the first 9 characters of their start text, and a
                        // header is added wherever that prefix changes.
                        val substring = s.substring(0, 9)
                        // This reads the last current row, so a type 1 page relies on data already
                        // holding a page.
                        val article = data[data.size - 1].article
                        val startDate = article?.getFabuhui_start()?.substring(0, 9) ?: ""
                        if (i == 0 && substring != startDate) {
                            val dataTop = DataLiveBean(null, true, list[i].getFabuhui_start())
                            dataTop.setItemType(3)
                            data.add(dataTop)
                        } else if (i != 0) {
                            val previousSubstring = list[i - 1].getFabuhui_start().substring(0, 9)
                            if (substring != previousSubstring) {
                                val dataTop = DataLiveBean(null, true, list[i].getFabuhui_start())
                                dataTop.setItemType(3)
                                data.add(dataTop)
                            }
                        }
                        val articleBean = DataLiveBean(list[i], false, list[i].getFabuhui_start())
                        // After the loop minid holds the id of the page's last session, which is
                        // the cursor for the next page.
                        minid = list[i].getId().toLong()
                        articleBean.setItemType(if (articleBean.article != null) articleBean.getArticle()!!.getAppshowtype() else 0)
                        data.add(articleBean)
                    }
                    // The whole list is redrawn, then the load-more footer is reset for the next
                    // trigger.
                    mAdapter.notifyDataSetChanged()
                    mAdapter.loadMoreModule?.loadMoreComplete()
                }
                // The first page starts with a header, then adds one wherever the prefix changes.
                0 -> {
                    val firstPageRows: MutableList<DataLiveBean> = ArrayList()
                    for (i in list.indices) {
                        val s = list[i].getFabuhui_start()
                        val substring = s.substring(0, 9)
                        if (i == 0) {
                            val dataTop = DataLiveBean(null, true, list[i].getFabuhui_start())
                            dataTop.setItemType(3)
                            firstPageRows.add(dataTop)
                        } else {
                            val previousSubstring = list[i - 1].getFabuhui_start().substring(0, 9)
                            if (substring != previousSubstring) {
                                val dataTop = DataLiveBean(null, true, list[i].getFabuhui_start())
                                dataTop.setItemType(3)
                                firstPageRows.add(dataTop)
                            }
                        }
                        val articleBean = DataLiveBean(list[i], false, list[i].getFabuhui_start())
                        minid = list[i].getId().toLong()
                        articleBean.setItemType(if (articleBean.article != null) articleBean.getArticle()!!.getAppshowtype() else 0)
                        firstPageRows.add(articleBean)
                    }
                    // data is rebuilt from the same rows passed to setList, so click handling and
                    // later appends start from this page.
                    data.clear()
                    data.addAll(firstPageRows)
                    Log.e(TAG, "dataDetail case 0: list1.size=${firstPageRows.size}, data.size=${data.size}")
                    for (idx in firstPageRows.indices) {
                        Log.e(TAG, "dataDetail item[$idx]: itemType=${firstPageRows[idx].itemType}, hasArticle=${firstPageRows[idx].getArticle() != null}")
                    }
                    Log.e(TAG, "BEFORE setList: adapter=$mAdapter, adapter.data=${mAdapter.data}, adapter.itemCount=${mAdapter.itemCount}, recyclerView.adapter=${recyclerView.getAdapter()}, recyclerView.layoutManager=${recyclerView.layoutManager}")
                    mAdapter.setList(firstPageRows)
                    Log.e(TAG, "AFTER setList: adapter.data.size=${mAdapter.data.size}, adapter.itemCount=${mAdapter.itemCount}")
                    Log.e(TAG, "AFTER setList: swipeRefreshLayout.visibility=${swipeRefreshLayout.visibility}, emptyView.visibility=${emptyView.visibility}, recyclerView.height=${recyclerView.getHeight()}, recyclerView.width=${recyclerView.getWidth()}")
                    // Listeners are registered again on each first page, over data.
                    onItemClick(mAdapter, data)
                }
            }
        } else {
            Log.e(TAG, "dataDetail: list is null! type=$type, current data.size=${data.size}, adapter.itemCount=${mAdapter.itemCount}")
            //没有更多数据的情况
            mAdapter.loadMoreModule?.loadMoreEnd(false)
            // Load-more stays closed until a refresh or tab switch.
            isLoading = false
            if (type == 0) {
                emptyView.visibility = View.VISIBLE
                swipeRefreshLayout.visibility = View.INVISIBLE
                Log.e(TAG, "dataDetail: showed emptyView, hid swipeRefreshLayout")
            }
        }
        // The spinner is stopped on every path of this method.
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Only tags loadFirstType's log lines; replies are not compared against it.
     */
    private var loadFirstTypeCallId = 0

    /**
     * 首先加载数据
     */
    private fun loadFirstType() {
        val callId = ++loadFirstTypeCallId
        Log.e(TAG, "loadFirstType[$callId]: topHotNewsHelper=$topHotNewsHelper")
        // Probes the living type with cursor 0; only the reply's status code is used, and the
        // tab's first page is then fetched by loadData(0).
        topHotNewsHelper?.getNewsLiveList(0, 1, object : GetNewsLive {

            override fun onSuccess(pStatusCode: Int, list: List<NewsLive>?) {
                Log.e(TAG, "loadFirstType[$callId].onSuccess: pStatusCode=$pStatusCode, list=${list?.size}")
                // Status 200 selects the living tab, and any other status selects the new tab.
                if (pStatusCode == 200) {
                    mNewsType = 1
                    // On the first call no radio listener is installed yet, because setCheckData
                    // runs only after this, so checking the button does not start a second load.
                    rbLiving?.isChecked = true
                    loadData(0)
                } else {
                    mNewsType = 3
                    loadData(0)
                    rbNew?.isChecked = true
                }
                // The tab listener is installed, or replaced, only after the first tab has been
                // chosen.
                setCheckData()
            }

            // On failure the new tab is chosen without loading, so a pull-to-refresh or a tab tap
            // loads again. The spinner is stopped.
            override fun onFailure() {
                Log.e(TAG, "loadFirstType.onFailure")
                mNewsType = 3
                rbNew?.isChecked = true
                setCheckData()
                requestNetError()
            }
        })
    }


    /**
     * Redraws the list only when the adapter exists, then applies the current theme colors.
     */
    fun notifyData() {
        if (this::mAdapter.isInitialized) {
            mAdapter.notifyDataSetChanged()
        }
        setTheme()
    }


    /**
     * Picks the sticky-label color and the root background from the night-theme setting; nothing
     * changes while mRootView or mActivity is null, and a missing color resource is only printed.
     */
    fun setTheme() {
        try {
            if (SettingDBHelper.getIsNightTheme()) {
                if (mRootView != null && mActivity != null) {
                    decoration?.setLabelColor(Color.parseColor("#FF3C3B3B"))
                    if (mRootView != null) {
                        mRootView?.setBackgroundColor(mActivity!!.resources.getColor(R.color.window_background_night))
                    }
                }
            } else {
                if (mRootView != null && mActivity != null) {
                    decoration?.setLabelColor(Color.parseColor("#dddddd"))
                    if (mRootView != null) {
                        mRootView?.setBackgroundColor(mActivity!!.resources.getColor(R.color.color_primary_app))
                    }
                }
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the view inflated in initRefresh, or null before that has run.
     */
    fun getMNoNetView(): View? {
        return mNoNetView
    }

    /**
     * Stops the spinner now and once more after 1000 ms, which also clears a spinner turned on
     * after this call, such as the one initRefresh posts.
     */
    internal fun requestNetError() {
        Handler(Looper.getMainLooper()).postDelayed({
            swipeRefreshLayout.isRefreshing = false
        }, 1000)
        swipeRefreshLayout.setRefreshing(false)
    }

    /**
     * Installs the tab listener; each call replaces the previous one. Every tab resets the cursor,
     * reopens load-more, shows the list and loads its first page.
     */
    fun setCheckData() {
        rgLayout?.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                // Living tab, type 1.
                R.id.rb_living -> {
                    mNewsType = 1
                    minid = 0
                    isLoading = true
                    swipeRefreshLayout.visibility = View.VISIBLE
                    loadData(0)
                }
                // New tab, type 3.
                R.id.rb_new -> {
                    mNewsType = 3
                    minid = 0
                    isLoading = true
                    swipeRefreshLayout.visibility = View.VISIBLE
                    loadData(0)
                }
                // The booking tab needs a login. Without one, mNewsType is still set to 2 but
                // nothing is loaded, load-more stays off, and the login screen opens.
                R.id.rb_order -> {
                    isLoading = true
                    mNewsType = 2
                    minid = 0
                    swipeRefreshLayout.visibility = View.VISIBLE
                    if (UserInfoDBHelper.isLogined()) {
                        loadDataOrder(0)
                    } else {
                        isLoading = false
                        startActivity(Intent(activity, ActivityUserLogin::class.java))
                    }
                }
                else -> {}
            }
        })
    }

    companion object {
        private const val TAG = "FragmentNewsLive"
        /**
         * Builds the fragment with no arguments; every setting comes from lifecycle callbacks and
         * stored data.
         */
        fun newInstance(): FragmentNewsLive {
            return FragmentNewsLive()
        }
    }

    /**
     * Sets up a freshly inflated popup calendar view. The views are local lookups in that view, so
     * each popup has its own list, label and month buttons. It starts the month counts for the
     * current month and loads a day's sessions whenever the calendar date changes.
     */
    private fun initViewCalendar(mRootView: View) {
        val miui10Calendar = mRootView.findViewById<Miui10Calendar>(R.id.miui10Calendar)
        val ryLive = mRootView.findViewById<RecyclerView>(R.id.ry_live)
        val tvResult = mRootView.findViewById<TextView>(R.id.tv_result)
        val lastMonth = mRootView.findViewById<ImageView>(R.id.last_month)
        val nextMonth = mRootView.findViewById<ImageView>(R.id.next_month)
        // The back icon dismisses the popup that mPopWindow points to.
        mRootView.findViewById<ImageView>(R.id.ic_back).setOnClickListener {
            mPopWindow?.dissmiss()
        }
        ryLive.layoutManager = LinearLayoutManager(mActivity)
        // as? leaves innerPainter null when the calendar uses a different painter, and the count
        // maps then never reach the calendar.
        innerPainter = miui10Calendar.getCalendarPainter() as? InnerPainter
        // selectedMonth starts as the current month in "yyyy-MM" form, which the day keys in initChange
        // are built from.
        selectedMonth = SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(Calendar.getInstance().time)
        // The label starts on the same month the counts are requested for.
        tvResult.text = selectedMonth
        initChange()

        // Pages the calendar back, then reloads the counts with a cleared map; the next-month
        // button does the same forward.
        lastMonth.setOnClickListener {
            miui10Calendar.toLastPager()
            initLastMonth()
        }
        nextMonth.setOnClickListener {
            miui10Calendar.toNextPager()
            initNextMonth()
        }
        // On each date change the month label and counts are refreshed, and the sessions of that
        // exact day are requested for the popup list.
        miui10Calendar.setOnCalendarChangedListener(object : OnCalendarChangedListener {
            override fun onCalendarChange(baseCalendar: BaseCalendar, year: Int, month: Int, localDate: LocalDate, dateChangeBehavior: DateChangeBehavior) {
                selectedMonth = localDate.toString("yyyy-MM")
                tvResult.setText(selectedMonth)
                initChange()
                // A logged-out user sends user id 0.
                var userid = 0
                if (UserInfoDBHelper.isLogined()) {
                    userid = UserInfoDBHelper.getUser().getUser_id()
                }
                OkGo.get<String>("https://api.news.example/api4/contents/liveDatelist.ashx")
                        .tag(this@FragmentNewsLive)
                        .params("state", "1")
                        .params("time", localDate.toString())
                        .params("userid", userid.toString() + "")
                        .execute(object : StringCallback() {
                            override fun onSuccess(response: Response<String>) {
                                try {
                                    val jsonObject = JSONObject(response.body())
                                    val code = jsonObject.getInt("code")
                                    //当前月没数据，隐藏列表
                                    if (code != 1) {
                                        // Hiding the list keeps its old rows; they show again when
                                        // a later day succeeds.
                                        ryLive.visibility = View.INVISIBLE
                                    } else {
                                        dayLiveList.clear()
                                        val array = jsonObject.getJSONObject("data").getJSONArray("ds")
                                        // TypeToken keeps the generic list type so Gson can build
                                        // NewsLive elements from the "ds" array.
                                        val ftt: Type = object : TypeToken<ArrayList<NewsLive?>?>() {}.getType()
                                        val list: List<NewsLive> = Gson().fromJson(array.toString(), ftt)
                                        ryLive.visibility = View.VISIBLE
                                        for (i in list.indices) {
                                            val data = DataLiveBean(list[i], false, list[i].getFabuhui_start())
                                            //对直播的类型分类,回复直播还是直播互动，直播类型
                                            data.setItemType(if (data.article != null) data.getArticle()!!.getAppshowtype() else 0)
                                            dayLiveList.add(data)
                                        }
                                        // The popup list gets a new adapter over dayLiveList on every
                                        // calendar change, with its own booking and row click
                                        // listeners.
                                        dayLiveAdapter = AdapterNewLiveListShow(dayLiveList)
                                        ryLive.adapter = dayLiveAdapter
                                        dayLiveAdapter?.addChildClickViewIds(R.id.order_live_layout)
                                        if (dayLiveAdapter != null) {
                                            onItemClick(dayLiveAdapter!!, dayLiveList)
                                        }
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }
                        })
            }
        })
    }

    private fun showCalendar() {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_news_calendar, null)
        initViewCalendar(view)
        // Each tap inflates a new popup view and builds a new popup, shown at the top of
        // mainFragmentView; mPopWindow then points to the newest one.
        mPopWindow = CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                .enableOutsideTouchableDissmiss(true)
                .setOnDissmissListener(PopupWindow.OnDismissListener { })
                .setBgDarkAlpha(1f) //控制亮度
                .create()
                .showAtLocation(mainFragmentView, Gravity.TOP, 0, 0)
    }

}
