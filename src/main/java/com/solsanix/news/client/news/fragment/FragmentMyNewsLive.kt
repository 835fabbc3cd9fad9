/*
 * Shows the user's reserved live events as a list, with a date header row placed before each run
 * of entries that share a date. onCreate builds the helper and the adapter over the data list,
 * onCreateView binds the views, and onActivityCreated wires pull-to-refresh and load-more and
 * starts the first load. loadData fetches one page using mTitle and the minid cursor; type 0
 * replaces the rows and type 1 appends them. Tapping an entry opens its live article screen.
 * Tapping its reservation button posts a reserve or cancel action, and a cancel removes the row
 * from the list.
 */
package com.solsanix.news.client.news.fragment

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solsanix.news.client.ActivityMain
import com.solsanix.news.client.FragmentBase
import com.solsanix.news.client.R
import com.solsanix.news.client.http.TopHotNewsHelper
import com.solsanix.news.client.http.UserActionHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.DataLiveBean
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.bean.NewsLive
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.news.ActivityArticleContentLive
import com.solsanix.news.client.news.adapter.AdapterNewLiveListShow
import com.solsanix.news.client.util.ScreenUtils
import com.solsanix.news.client.view.refesh.DWStickItemDecoration
import com.lzy.okgo.OkGo

class FragmentMyNewsLive : FragmentBase(), View.OnClickListener {
    /**
     * Built over data in onCreate; the click handlers read data with adapter positions, so the
     * rows must stay in the same order as this list.
     */
    lateinit var mAdapter: AdapterNewLiveListShow
        private set
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
        private set

    private var decoration: DWStickItemDecoration? = null

    private var topHotNewsHelper: TopHotNewsHelper? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: LinearLayout
    private lateinit var mainFragmentView: RelativeLayout
    private var linearLayoutManager: LinearLayoutManager? = null
    var mNoNetView: View? = null
        private set
    /**
     * Rows in display order: header rows (article null, item type 3) each followed by the entries
     * that fall under them.
     */
    private val data: MutableList<DataLiveBean> = ArrayList()
    /**
     * True when a load-more may start; it is cleared when one starts and set again by a failure, a
     * pull-to-refresh or a finished append.
     */
    private var isLoading = true
    /**
     * Paging cursor sent with each request: the id of the last entry received, or 0 to start again
     * from the first page.
     */
    private var minid: Long = 0
    /**
     * Filter text sent with every request; refreshSearchData replaces it.
     */
    private var mTitle = ""

    /**
     * Needs the views bound by initView and the adapter from onCreate, so it runs from
     * onActivityCreated.
     */
    @TargetApi(23)
    private fun initRefresh() {
        swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.color_primary_day_yellow))
        linearLayoutManager = LinearLayoutManager(mActivity)
        recyclerView.layoutManager = linearLayoutManager
        mNoNetView = LayoutInflater.from(context).inflate(R.layout.no_net_default, null)

        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Registers the reservation button, so its taps reach setOnItemChildClickListener rather
        // than the row click.
        mAdapter.addChildClickViewIds(R.id.order_live_layout)

        onItemClick(mAdapter)
        recyclerView.adapter = mAdapter


        // Posted so the spinner appears after layout; the first load's success or failure clears
        // it.
        swipeRefreshLayout.post {
            swipeRefreshLayout.isRefreshing = true
        }

        loadData(0)

        // Pull-to-refresh hides the spinner at once and resets the cursor, so loadData(0) fetches
        // the first page and replaces every row.
        swipeRefreshLayout.setOnRefreshListener {
            isLoading = true
            swipeRefreshLayout.isRefreshing = false
            minid = 0
            loadData(0)
        }

        val loadMoreModule = mAdapter.loadMoreModule
        loadMoreModule?.setOnLoadMoreListener {
            // Only one append is started until isLoading is set again; the 300 ms delay defers the
            // request past the load-more callback.
            if (isLoading) {
                isLoading = false
                Handler(Looper.getMainLooper()).postDelayed({ loadData(1) }, 300)
            }
        }

    }

    private fun initView() {
        recyclerView = mRootView!!.findViewById(R.id.recyclerView)
        emptyView = mRootView!!.findViewById(R.id.emptyView)
        recyclerView.itemAnimator!!.addDuration = 0
        ScreenUtils.setMargins(recyclerView, 0, 0, 0, 150)


        swipeRefreshLayout = mRootView!!.findViewById(R.id.swipeRefreshLayout)
        mainFragmentView = mRootView!!.findViewById(R.id.main_fragment_view)
        mainFragmentView.setOnClickListener(this)
    }

    /**
     * type 0 replaces the list and type 1 appends to it. Exceptions raised while the request is
     * issued are printed, and a null helper sends nothing.
     */
    private fun loadData(type: Int) {
        try {
            topHotNewsHelper?.getOrderNewsLiveList(mTitle, 3, minid, object : TopHotNewsHelper.GetNewsLive {
                // Re-enables load-more, stops the spinner and marks the load-more footer as
                // failed.
                override fun onFailure() {
                    isLoading = true
                    requestNetError()
                    val loadMoreModule = mAdapter.loadMoreModule
                    loadMoreModule?.loadMoreFail()
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(pStatusCode: Int, listData: List<NewsLive>?) {
                    // Only a non-null list changes the rows or stops the spinner.
                    if (listData != null) {
                        recyclerView.visibility = View.VISIBLE
                        emptyView.visibility = View.GONE
                        when (type) {
                            0 -> if (pStatusCode == 200) {
                                recyclerView.visibility = View.VISIBLE
                                emptyView.visibility = View.GONE
                                val dataList: MutableList<DataLiveBean> = java.util.ArrayList()
                                for (i in listData.indices) {
                                    var isTrue = false
                                    if (i != 0) {
                                        // Entries share a header when their fabuhui_start strings
                                        // match once the last 8 characters are cut off, so each
                                        // value needs at least 8 characters. For example, prefixes
                                        // A, A, B give the rows H(A), e1, e2, H(B), e3, which is
                                        // five rows.
                                        isTrue = listData[i].fabuhui_start.substring(0,
                                                listData[i].fabuhui_start.length - 8) == listData[i - 1].fabuhui_start.substring(0, listData[i - 1].fabuhui_start.length - 8)
                                    }

                                    if (!isTrue) {
                                        val dataLiveBean = DataLiveBean(null, true, listData[i].fabuhui_start)
                                        dataLiveBean.setItemType(3)
                                        dataList.add(dataLiveBean)
                                    }

                                    val dataLiveBean = DataLiveBean(listData[i], false, listData[i].fabuhui_start)
                                    // Every entry is marked reserved, so its button tap sends the
                                    // cancel status 10.
                                    dataLiveBean.article?.isliveyuyue = 1
                                    // After the loop this holds the id of the page's last entry,
                                    // which becomes the cursor for the next append.
                                    minid = listData[i].id.toLong()
                                    // The adapter row type comes from appshowtype, or 0 when the
                                    // entry has no article.
                                    dataLiveBean.setItemType(dataLiveBean.article?.appshowtype ?: 0)
                                    dataList.add(dataLiveBean)
                                }
                                data.clear()
                                data.addAll(dataList)
                                mAdapter.setNewData(data)
                            } else {
                                recyclerView.visibility = View.GONE
                                emptyView.visibility = View.VISIBLE
                            }
                            1 -> {
                                isLoading = true
                                val dataList: MutableList<DataLiveBean> = java.util.ArrayList()
                                for (i in listData.indices) {
                                    var isTrue = false
                                    // The first appended entry is compared with the last row
                                    // already shown. A header there has no article, so prev is
                                    // null and a new header is added. Reading data[data.size - 1]
                                    // requires data to be non-empty.
                                    val prev = if (i == 0) data[data.size - 1].article?.fabuhui_start else listData[i - 1].fabuhui_start
                                    isTrue = prev != null && listData[i].fabuhui_start.substring(0,
                                            listData[i].fabuhui_start.length - 8) == prev.substring(0, prev.length - 8)
                                    if (!isTrue) {
                                        val dataLiveBean = DataLiveBean(null, true, listData[i].fabuhui_start)
                                        dataLiveBean.setItemType(3)
                                        dataList.add(dataLiveBean)
                                    }

                                    val dataLiveBean = DataLiveBean(listData[i], false, listData[i].fabuhui_start)
                                    minid = listData[i].id.toLong()
                                    dataLiveBean.article?.isliveyuyue = 1
                                    dataLiveBean.setItemType(dataLiveBean.article?.appshowtype ?: 0)
                                    dataList.add(dataLiveBean)
                                }

                                data.addAll(dataList)
                                // Entries are added to data and then the adapter is notified,
                                // rather than passing a new list to the adapter.
                                mAdapter.notifyDataSetChanged()
                                val loadMoreModule = mAdapter.loadMoreModule
                                loadMoreModule?.loadMoreComplete()
                            }
                        }
                        swipeRefreshLayout.isRefreshing = false
                    }
                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears the refresh spinner now and once more 1000 ms later, so a spinner that is turned on
     * in between is cleared too.
     */
    private fun requestNetError() {
        Handler(Looper.getMainLooper()).postDelayed({ swipeRefreshLayout.isRefreshing = false }, 1000)
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Runs after onCreateView, so the views that initRefresh uses are already bound.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            when (requestCode) {
                // For request codes 1 to 4, the rows are redrawn only when a result intent came
                // back.
                1, 2, 3, 4 -> {
                    data?.run {
                        mAdapter.notifyDataSetChanged()
                    }
                }
                17 -> {
                    if (::mAdapter.isInitialized) {
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
        }
    }

    /**
     * The helper and the adapter exist before any view is built, which initRefresh relies on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topHotNewsHelper = TopHotNewsHelper(activity)
        mAdapter = AdapterNewLiveListShow(data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.fragment_my_news_live_list, container, false)
        initView()
        setTheme()
        return mRootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the OkGo requests that are tagged with this fragment's context.
        OkGo.getInstance().cancelTag(context)
    }

    /**
     * A tap on an entry builds a NewsArticle from it and opens ActivityArticleContentLive with the
     * position and START_FROM 1. The activity starts the screen, so the result goes to the
     * activity. A tap on a header only stops the spinner.
     */
    fun onItemClick(adpater: AdapterNewLiveListShow) {
        adpater.setOnItemClickListener { adapter, view, i ->
            val dataBean = adpater.getItem(i)

            if (dataBean?.article != null) {
                val data = dataBean.article
                val newsArticle = NewsArticle()
                newsArticle.article_id = data!!.id.toLong()
                newsArticle.title_long = data.title
                newsArticle.editor = data.editor
                newsArticle.translate_time = data.fabuhui_start
                val intent = Intent(mActivity, ActivityArticleContentLive::class.java)
                intent.putExtra(ActivityMain.KEY_NEWS_POSITION, i)
                intent.putExtra(ActivityMain.KEY_NEWSARTICLE, newsArticle)
                intent.putExtra("START_FROM", 1)
                mActivity.startActivityForResult(intent, ActivityMain.REQUESTCODE_FRAGMENT_NEWS)
            } else {
                requestNetError()
            }
        }

        adpater.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.order_live_layout -> {
                    // Status 10 cancels an existing reservation and 9 makes one.
                    val stutas = if (data[position].article?.isliveyuyue == 1) 10 else 9
                    if (UserInfoDBHelper.isLogined()) {
                        // An entry with no article posts id 0.
                        UserActionHelper().postUserAction(activity, stutas, (data[position].article?.id ?: 0).toLong(),object : UserActionHelper.PostAction {
                            override fun onSuccess(pStatusCode: Int, pRequestString: String?) {
                                // A status of -1 logs the user out, shows the returned text and
                                // opens the login screen. A status of 1 is applied to the row, and
                                // any other status changes nothing.
                                if (pStatusCode != -1) {
                                    if (pStatusCode == 1) {
                                        if (stutas == 9) {
                                            showToast("预约成功")
                                            data[position].article?.isliveyuyue = 1
                                        } else {
                                            showToast("取消预约成功")
                                            data[position].article?.isliveyuyue = 0
                                            // A cancelled reservation is removed from this list;
                                            // the index is also the adapter position because the
                                            // rows come from data. Its date header goes too if
                                            // no entry is left under it.
                                            data.removeAt(position)
                                            // Trace: the rows H1, e1, H2, e2 with a cancel at
                                            // position 1 become H1, H2, e2. Both data[0] and
                                            // data[1] are headers, so H1 is removed, leaving H2,
                                            // e2. position - 1 is valid because each entry follows
                                            // a header.
                                            if (data[position - 1].article == null && (position == data.size || data[position].article == null)) {
                                                data.removeAt(position - 1)
                                            }
                                        }

                                        // The adapter is redrawn for both a reserve and a cancel.
                                        adapter.notifyDataSetChanged()
                                    }
                                } else {
                                    UserInfoDBHelper.logout2()
                                    showToast(pRequestString)
                                    startActivity(Intent(activity, ActivityUserLogin::class.java))
                                }
                            }

                            // Failed posts are ignored and leave the row unchanged.
                            override fun onFailure(code: Int) {}
                        })
                    } else {
                        // When the user is not logged in, only a toast is shown and no request is
                        // sent.
                        showToast("请登录后再进行预约！")
                    }
                }
            }
        }
    }

    /**
     * Resets the cursor and replaces every row with the first page for the new title; isLoading is
     * left as it is.
     */
    fun refreshSearchData(title: String) {
        mTitle = title
        minid = 0
        loadData(0)
    }

    /**
     * Chooses the label colour and the background from the night-theme setting. It does so only
     * when both the root view and the activity are present, and a missing colour resource is
     * printed rather than thrown.
     */
    fun setTheme() {
        try {
            if (SettingDBHelper.getIsNightTheme()) {
                if (mRootView != null && mActivity != null) {
                    decoration?.setLabelColor (Color.parseColor("#FF3C3B3B"))
                    mRootView!!.setBackgroundColor(mActivity!!.resources.getColor(R.color.window_background_night))
                }
            } else {
                if (mRootView != null && mActivity != null) {
                    decoration?.setLabelColor(Color.parseColor("#dddddd") )
                    mRootView!!.setBackgroundColor(mActivity!!.resources.getColor(R.color.color_primary_app))
                }
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Returns a new fragment with no arguments; its state is built in onCreate.
         */
        fun newInstance(): FragmentMyNewsLive {
            return FragmentMyNewsLive()
        }
    }
}
