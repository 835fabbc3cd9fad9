/*
 * Shows hot news articles in a RecyclerView, loaded in up to three pages, with a section header
 * row before each page. The lifecycle sets it up in order: onAttach takes the host's CallBackUser,
 * onCreate builds the request helpers and an AdapterHotNews over the shared data list,
 * onCreateView finds the views, and onActivityCreated wires refresh, load more and scrolling, then
 * asks for page 1. loadData appends rows to data and notifies the adapter. cid records the last
 * page requested, so load more can step forward and a failure can step back. Tapping an article
 * row opens ActivityArticleContent for a result.
 */
package com.solsanix.news.client.news.fragment

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.solsanix.news.client.ActivityMain
import com.solsanix.news.client.FragmentBase
import com.solsanix.news.client.R
import com.solsanix.news.client.app.NewsApplication
import com.solsanix.news.client.callback.CallBackUser
import com.solsanix.news.client.http.NewsArticleHelper
import com.solsanix.news.client.http.TopHotNewsHelper
import com.solsanix.news.client.model.bean.DataBean
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.news.ActivityArticleContent
import com.solsanix.news.client.news.adapter.AdapterHotNews
import com.solsanix.news.client.util.ScreenUtils
import com.solsanix.news.client.view.refesh.BCRefreshLayout
import com.lzy.okgo.OkGo
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.util.ArrayList

class FragmentTopHotNews : FragmentBase(), View.OnClickListener {
    /**
     * Last page requested, from 1 to 3. Load more reads it to pick the next page, and a failed
     * page 2 or 3 moves it back by one.
     */
    private var cid:Int = 0
    private lateinit var emptyView: RelativeLayout
    private var firstVisibleItem = 0
    private var linearLayoutManager: LinearLayoutManager? = null
    lateinit var mAdapter: AdapterHotNews
    private lateinit var mainFragmentView: RelativeLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var refresh_news: Button
    lateinit var swipeRefreshLayout: BCRefreshLayout
        private set
    /**
     * Backing list for mAdapter, which is built over it in onCreate. Every clear, append and
     * notify in this class works on this same list, so replacing it would cut the adapter off from
     * later loads.
     */
    private val data: MutableList<DataBean>
    private var isLoading = true
    /**
     * Null when the host activity does not implement CallBackUser, which is why every use is
     * guarded.
     */
    private var mCallBackUser: CallBackUser? = null
    private var newDataNotifyView: RelativeLayout? = null
    private var newDataNotifyViewText: TextView? = null
    private var newsArticleHelper: NewsArticleHelper? = null
    /**
     * Inflated in initRefresh with no parent; other classes can read it but not assign it.
     */
    var mNoNetView: View? = null
        private set
    private var topHotNewsHelper: TopHotNewsHelper? = null

    /**
     * Created at construction so the list already exists when onCreate hands it to the adapter.
     */
    init {
        data = ArrayList()
    }

    /**
     * Needs the views from initView and the adapter from onCreate, so it runs from
     * onActivityCreated, after both of them.
     */
    @TargetApi(23)
    private fun initRefresh() {
        linearLayoutManager = LinearLayoutManager(mActivity)
        recyclerView.layoutManager = linearLayoutManager
        mNoNetView = LayoutInflater.from(context) .inflate(R.layout.no_net_default, null)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        // The click listener is set on the adapter, and the adapter is attached, before the list
        // is cleared and page 1 is requested.
        onItemClick(mAdapter)
        recyclerView.adapter = mAdapter
        // Starts from an empty list and asks for page 1. cid is then 1, so the first load more
        // asks for page 2.
        data.clear()
        mAdapter.notifyDataSetChanged()
        loadData(1)
        cid = 1
        swipeRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Passing 0 shows the "already up to date" banner. A pull-to-refresh clears data
                // and requests the first page again.
                initNewsDataNotify(0)
                // Resets any pending load-more state along with the cleared list, so paging starts
                // again from page 1.
                mAdapter.loadMoreModule?.loadMoreComplete()
                data.clear()
                mAdapter.notifyDataSetChanged()
                swipeRefreshLayout.finishRefresh()
                loadData(1)
                cid = 1
            }
        })
        // Load more steps through the pages 2 and 3 after the first one
        mAdapter.loadMoreModule?.setOnLoadMoreListener {
            // Runs after 300 ms on the main thread. Example: after page 1, cid goes from 1 to 2
            // and page 2 loads; from 2 it goes to 3 and page 3 loads; at 3 nothing is requested,
            // because page 3 has already ended load more.
            Handler(Looper.getMainLooper()).postDelayed({
                when (cid) {
                    1, 2 -> {
                        cid += 1
                        loadData(cid)
                    }
                    else -> {
                    }
                }
            }, 300)
        }
        // Reports scrolling to the host. Any change of scroll state calls
        // changeFloatingActionButton(false), and the vertical delta of each scroll step decides
        // the navigation bar call.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (mCallBackUser != null) {
                    mCallBackUser!!.changeFloatingActionButton(false)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (firstVisibleItem < 8) {
                    if (mCallBackUser != null) {
                        mCallBackUser!!.changeFloatingActionButton(false)
                    }
                }
                // Scrolling down by more than 15 calls hideNavationBar(0), and scrolling up by
                // more than 10 calls hideNavationBar(1). Deltas from -10 to 15 make no call, so
                // small movements do not toggle the bar.
                if (dy > 15) {
                    if (mCallBackUser != null) {
                        mCallBackUser!!.hideNavationBar(0)
                    }
                } else if (dy < -10 && mCallBackUser != null) {
                    mCallBackUser!!.hideNavationBar(1)
                }
            }
        })
    }

    private fun initView() {
        // mRootView is set by onCreateView just before it calls this method, so the non-null
        // assertions hold here.
        recyclerView = mRootView!!.findViewById(R.id.recyclerView);
        // A zero add duration makes newly appended pages show up without an add animation.
        recyclerView.itemAnimator!!.addDuration = 0
        // Sets a bottom margin of 150 under the list.
        ScreenUtils.setMargins(recyclerView, 0, 0, 0, 150)
        swipeRefreshLayout = mRootView!!.findViewById(R.id.swipeRefreshLayout);
        mainFragmentView = mRootView!!.findViewById(R.id.main_fragment_view);
        // All of the clickable views found here send their clicks to this class's onClick.
        mainFragmentView.setOnClickListener(this)
        emptyView = mRootView!!.findViewById(R.id.emptyView);
        emptyView.setOnClickListener(this)
        refresh_news = mRootView!!.findViewById(R.id.refresh_news);
        refresh_news.setOnClickListener(this)
        newDataNotifyView =
            mRootView!!.findViewById(R.id.new_data_notify_view);
        newDataNotifyViewText =
            mRootView!!.findViewById(R.id.new_data_notify_view_text);
        if (newDataNotifyViewText != null) {
            newDataNotifyViewText!!.setOnClickListener(this)
        }
    }

    /**
     * type is the page number, 1 to 3, and is passed on to getNewsArticleList. No request is made
     * when the helper from onCreate is missing. An exception thrown while starting the request is
     * only printed.
     */
    private fun loadData(type: Int) {
        try {
            if (newsArticleHelper != null) {
                newsArticleHelper!!.getNewsArticleList(4, type, 0, 0.toLong(),
                    object : NewsArticleHelper.GetNewsArticleList {
                        override fun onFailure(pStatusCode: Int) {
                            requestNetError()
                            emptyView.visibility=View.VISIBLE
                            // Moving cid back lets the next load more retry the same page.
                            // Example: if page 2 fails, cid goes from 2 back to 1, and the next
                            // load more asks for page 2 again. Page 1 has no load-more state to
                            // reset.
                            if (type == 2 || type == 3) {
                                cid = type - 1
                                mAdapter.loadMoreModule?.loadMoreFail()
                            }
                        }

                        override fun onSuccess(
                            pStatusCode: Int,
                            pResponseCode: Int,
                            pResponseMsg: String?,
                            newsArticleList: List<NewsArticle>?
                        ) {
                            if (newsArticleList != null) {
                                emptyView.visibility=View.GONE
                                // Each page appends a header row of item type 10 with its own
                                // section label, then one row per article under that same label.
                                // Page 1 follows a cleared list, while pages 2 and 3 are added
                                // after what is already shown. Example: page 2 with 3 articles
                                // adds 4 rows.
                                when (type) {
                                    1 -> {
                                        val dataBean = DataBean(null, true, "昨天")
                                        dataBean.setItemType(10)
                                        data.add(dataBean)
                                        for (i in newsArticleList.indices) {
                                            val bean = DataBean(newsArticleList[i], false, "昨天")
                                            // The row's item type is taken from the article's show
                                            // type before the overrides below, so the overrides
                                            // change only the article's showtype and not this
                                            // row's type. A picture article ends at 4 even when it
                                            // is also a non-top video, because its check runs
                                            // last.
                                            bean.setItemType(bean.article.getShowtype())
                                            if (bean.article.isIsvideo && bean.article.isTop != 1) {
                                                bean.article.setShowtype(5)
                                            }
                                            if (bean.article.isIspicture) {
                                                bean.article.setShowtype(4)
                                            }
                                            data.add(bean)
                                        }
                                    }
                                    2 -> {
                                        val weekHeader = DataBean(null, true, "本周")
                                        weekHeader.setItemType(10)
                                        data.add(weekHeader)
                                        for (i in newsArticleList.indices) {
                                            val bean = DataBean(newsArticleList[i], false, "本周")
                                            bean.setItemType(bean.article.getShowtype())
                                            if (bean.article.isIsvideo && bean.article.isTop != 1) {
                                                bean.article.setShowtype(5)
                                            }
                                            if (bean.article.isIspicture) {
                                                bean.article.setShowtype(4)
                                            }
                                            data.add(bean)
                                        }
                                        // Marked complete rather than ended, so one more load, for
                                        // page 3, can still follow.
                                        mAdapter.loadMoreModule?.loadMoreComplete()
                                    }
                                    3 -> {
                                        val monthHeader = DataBean(null, true, "本月")
                                        monthHeader.setItemType(10)
                                        data.add(monthHeader)
                                        for (i in newsArticleList.indices) {
                                            val bean = DataBean(newsArticleList[i], false, "本月")
                                            bean.setItemType(bean.article.getShowtype())
                                            if (bean.article.isIsvideo && bean.article.isTop != 1) {
                                                bean.article.setShowtype(5)
                                            }
                                            if (bean.article.isIspicture) {
                                                bean.article.setShowtype(4)
                                            }
                                            data.add(bean)
                                        }
                                        // Page 3 is the last page, so load more is ended here.
                                        mAdapter.loadMoreModule?.loadMoreEnd()
                                    }
                                    else -> {}
                                }
                                mAdapter.notifyDataSetChanged()
                                if (pStatusCode == 0) {
                                    requestNetError()
                                }
                            } else {
                                // A null list leaves data and cid as they were. After page 2
                                // another load is still allowed, while after page 3 loading is
                                // ended.
                                showToast("没数据。。。")
                                emptyView.visibility = View.VISIBLE
                                swipeRefreshLayout.finishRefresh()
                                if (type == 2) {
                                    mAdapter.loadMoreModule?.loadMoreComplete()
                                } else if (type == 3) {
                                    mAdapter.loadMoreModule?.loadMoreEnd()
                                }
                            }
                            swipeRefreshLayout.finishRefresh()
                            swipeRefreshLayout.post(Runnable { swipeRefreshLayout.finishRefresh() })
                        }
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Ends the refresh indicator at once. One second later, on the main thread, it ends it again
     * and shows the network error toast.
     */
    private fun requestNetError() {
        Handler(Looper.getMainLooper()).postDelayed({
            swipeRefreshLayout.finishRefresh()
            showToast("网络异常，请检查网络")
        }, 1000)
        swipeRefreshLayout.finishRefresh()
    }

    /**
     * Can be called before onCreate; until the adapter exists it does nothing.
     */
    fun notifyData() {
        if (this::mAdapter.isInitialized) {
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initRefresh()
    }

    /**
     * Request codes 1 to 4 refresh the list only when a result intent came back. Code 17 refreshes
     * whenever the adapter exists. All other codes are ignored, and an error during a refresh is
     * printed, not rethrown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            1, 2, 3, 4 -> try {
                if (intent != null) {
                    mAdapter.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            17 -> try {
                if (this::mAdapter.isInitialized) {
                    mAdapter.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            else -> {}
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // as? gives null instead of throwing when the activity does not implement CallBackUser.
        mCallBackUser = activity as? CallBackUser
    }

    override fun onClick(v: View) {
    }

    /**
     * onAttach has already run, so mCallBackUser is known here. The adapter must be created here,
     * before onActivityCreated uses it in initRefresh.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topHotNewsHelper = TopHotNewsHelper(activity)
        newsArticleHelper = NewsArticleHelper(activity)
        if (mCallBackUser != null) {
            mCallBackUser!!.changeFloatingActionButton(false)
        }
        mAdapter = AdapterHotNews(data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching it to the container; the framework attaches the returned
        // view.
        mRootView = inflater.inflate(R.layout.fragment_main_newslist, container, false)
        initView()
        return mRootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the OkGo requests that carry this fragment's context as their tag.
        OkGo.getInstance().cancelTag(context)
    }

    /**
     * A row with an article opens ActivityArticleContent and passes it the adapter position, the
     * article and the main-page start code. The host activity starts it, so the result comes back
     * through that activity. A row without an article that is not a header goes through the
     * network error path instead.
     */
    fun onItemClick(adpater: AdapterHotNews) {
        adpater.setOnItemClickListener { adapter, view, i ->
            var article: NewsArticle? = null
            val item: DataBean? = adpater.getItem(i)
            // Section headers (item type 10) carry no article, so tapping one opens nothing.
            if (item != null &&  item?.article != null) {
                article = item?.article
            }
            if (article != null) {
                val intent = Intent(mActivity, ActivityArticleContent::class.java)
                intent.putExtra(ActivityMain.KEY_NEWS_POSITION, i)
                intent.putExtra(ActivityMain.KEY_NEWSARTICLE, article)
                intent.putExtra(
                    "START_FROM",
                    ActivityArticleContent.StartFrom.MainPage.code
                )
                mActivity.startActivityForResult(
                    intent,
                    ActivityMain.REQUESTCODE_FRAGMENT_NEWS
                )
            } else if (item?.itemType != 10) {
                requestNetError()
            }
        }
    }

    /**
     * The banner appears after 100 ms and hides 2000 ms after that. A positive insertNum fills in
     * the formatted count message, a negative one shows the no-network string, and zero shows the
     * fixed up-to-date text. This class only ever passes 0.
     */
    private fun initNewsDataNotify(insertNum: Int) {
        Handler(Looper.getMainLooper()).postDelayed({
            val num = insertNum.toLong()
            if (newDataNotifyView != null) {
                if (num > 0) {
                    if (newDataNotifyViewText != null) {
                        newDataNotifyViewText!!.text = NewsApplication.sAppContext.getResources()
                            .getString(
                                R.string.new_data_toast_tj_message,
                                num
                            )
                    }
                    if (newDataNotifyView != null) {
                        newDataNotifyView!!.visibility = View.VISIBLE
                    }
                } else if (num < 0) {
                    if (newDataNotifyViewText != null) {
                        newDataNotifyViewText!!.setText(R.string.new_data_toast_nonet)
                    }
                    if (newDataNotifyView != null) {
                        newDataNotifyView!!.visibility = View.VISIBLE
                    }
                } else {
                    if (newDataNotifyViewText != null) {
                        newDataNotifyViewText!!.text = "刷新成功！已经是最新数据了"
                    }
                    if (newDataNotifyView != null) {
                        newDataNotifyView!!.visibility = View.VISIBLE
                    }
                }
                Handler(Looper.getMainLooper()).postDelayed(
                    { newDataNotifyView?.visibility = View.GONE },
                    2000,
                )
            }
        }, 100,)
    }

    companion object {
        /**
         * Returns a new fragment with no arguments; all setup happens in the lifecycle callbacks.
         */
        fun newInstance(): FragmentTopHotNews {
            return FragmentTopHotNews()
        }
    }
}
