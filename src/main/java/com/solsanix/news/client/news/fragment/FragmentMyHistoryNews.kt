/*
 * Shows the user's news browsing history as a list with pull-to-refresh and load-more. Pages come
 * from UserActionHelper.getHistoryNewsValue. The initial load and a refresh replace the shared
 * mNewsArticleList. Load-more appends to it, using mMinArticleId, the browsid of the last item
 * received, as a cursor. The isLoading flag keeps a second load-more from starting while one is
 * still pending. Views must be bound in onCreateView before initRefresh runs, because initRefresh
 * starts the first request at once.
 */
package com.solsanix.news.client.news.fragment

import android.annotation.TargetApi
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.solsanix.news.client.ActivityMain
import com.solsanix.news.client.FragmentBase
import com.solsanix.news.client.R
import com.solsanix.news.client.http.UserActionHelper
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.news.ActivityArticleContent
import com.solsanix.news.client.news.adapter.AdapterCommonListNews
import com.solsanix.news.client.util.ViewFinder
import com.lzy.okgo.OkGo

class FragmentMyHistoryNews : FragmentBase() {
    /**
     * Request code for opening an article; the call goes through the host activity, so the result
     * is delivered to that activity, not to this fragment.
     */
    private val REQUESTCODE_ACTIVITY_MYARTICLE = 55
    /**
     * The adapter is built on this same list: loads with style 0 or 1 clear and refill it, and
     * style 2 appends to it.
     */
    private val mNewsArticleList: MutableList<NewsArticle> = mutableListOf()
    private lateinit var mSwipeRefresh: SwipeRefreshLayout
    private lateinit var mRecyclerView: RecyclerView
    private var mAdapter: AdapterCommonListNews? = null
    private lateinit var mEmptyView: LinearLayout
    /**
     * Comes from the "position" argument set by newInstance, or 1 when there are no arguments; it
     * is sent as the first argument of first-page requests.
     */
    private var mPosition = 0
    /**
     * Paging cursor: if the last item of a page has browsid "812", the next load-more sends 0 and
     * 812.
     */
    private var mMinArticleId: Long = 0
    private var linearLayoutManager: LinearLayoutManager? = null
    private var lastVisibleItem = 0
    private var firstVisibleItem = 0
    private var mUserActionHelper: UserActionHelper? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Cleared when a load-more starts and set again when a page arrives or a refresh begins, so
     * repeated onLoadMore calls in between do nothing.
     */
    private var isLoading = true
    @TargetApi(Build.VERSION_CODES.M)
    private fun initRefresh() {
        mSwipeRefresh.setColorSchemeColors(resources.getColor(R.color.color_primary_day_yellow))
        linearLayoutManager = LinearLayoutManager(activity)
        mRecyclerView.layoutManager = linearLayoutManager
        //设置适配器
        mAdapter = AdapterCommonListNews(mNewsArticleList)
        mRecyclerView.adapter = mAdapter
        // Turns off the cross-fade the default item animator plays when an item changes.
        if (mRecyclerView.itemAnimator is SimpleItemAnimator) {
            (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
        }
        // The first page is requested before the refresh and load-more listeners are attached.
        loadData(0)
        mSwipeRefresh.setOnRefreshListener {
            // The refresh waits 500 ms and reopens the load-more gate, so paging works again after
            // a refresh.
            handler.postDelayed({
                isLoading = true
                loadData(1)
            }, 500)
        }
        mAdapter?.loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                if (isLoading == true) {
                    isLoading = false
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        loadData(2)
                    }, 300)
                }
            }
        })
    }
    /**
     * True hides the empty view and false shows it; the RecyclerView's visibility is not changed.
     */
    private fun isHideMyPostArticle(pIsHiden: Boolean) {
        if (pIsHiden) {
            mEmptyView.visibility = View.GONE
        } else {
            mEmptyView.visibility = View.VISIBLE
        }
    }

    // loadStyle: 0 = initial load, 1 = pull-to-refresh, 2 = load more
    private fun loadData(loadStyle: Int) {
        try {
            when (loadStyle) {
                0, 1 -> {
                    mUserActionHelper?.getHistoryNewsValue(
                        mPosition,
                        0,
                        object : UserActionHelper.GetNewsHistory {
                            override fun onFailure(pStatusCode: Int) {
                                // Status code 100 shows the empty view instead of the network
                                // error toast.
                                if (pStatusCode == 100) {
                                    isHideMyPostArticle(false)
                                } else {
                                    requestNetError()
                                }
                                mSwipeRefresh.isRefreshing = false
                            }

                            override fun onSuccess(
                                pStatusCode: Int,
                                mList: List<NewsArticle>?
                            ) {
                                // An empty list still hides the empty view, and lastOrNull leaves
                                // the cursor unchanged in that case.
                                if (mList != null) {
                                    mNewsArticleList.clear()
                                    mNewsArticleList.addAll(mList)
                                    mAdapter?.setList(mNewsArticleList)
                                    mList.lastOrNull()?.let { mMinArticleId = it.browsid.toLong() }
                                    isHideMyPostArticle(true)
                                    // Registers the click listener again on each successful
                                    // first-page load; each call replaces the previous listener.
                                    onItemClick()
                                } else {
                                    isHideMyPostArticle(false)
                                }
                                mAdapter?.notifyDataSetChanged()
                                mSwipeRefresh.isRefreshing = false
                            }
                        })
                    mSwipeRefresh.isRefreshing = false
                }
                // A load-more sends 0 as the first argument and the current cursor as the second.
                2 -> mUserActionHelper?.getHistoryNewsValue(
                    0,
                    mMinArticleId,
                    object : UserActionHelper.GetNewsHistory {
                        override fun onFailure(pStatusCode: Int) {
                            if (pStatusCode == 100) {
                                isHideMyPostArticle(false)
                            } else {
                                requestNetError()
                            }
                            mSwipeRefresh.isRefreshing = false
                        }
                        override fun onSuccess(
                            pStatusCode: Int,
                            mList: List<NewsArticle>?
                        ) {
                            if (!mList.isNullOrEmpty()) {
                                // Moves the cursor to the last item of the new page before the
                                // items are appended.
                                mMinArticleId = mList[mList.size - 1].browsid.toLong()
                                mNewsArticleList.addAll(mList)
                                mAdapter?.notifyDataSetChanged()
                                isLoading = true
                                // loadMoreComplete lets the adapter call onLoadMore again, while
                                // loadMoreEnd in the other branch stops further calls.
                                mAdapter?.loadMoreModule?.loadMoreComplete()
                            } else {
                                // A null or empty page marks the end of the history and leaves the
                                // list as it is.
                                showToast("已经到底啦")
                                mAdapter?.loadMoreModule?.loadMoreEnd()
                            }
                            mSwipeRefresh.isRefreshing = false
                        }
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mUserActionHelper = UserActionHelper()
        val bundle = arguments
        mPosition = bundle?.getInt("position") ?: 1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        mRootView = inflater!!.inflate(R.layout.fragment_news_history, container, false)
        if (mRootView != null) {
            // Detaches the freshly inflated root from any parent before it is returned for the
            // container to attach.
            val parent = mRootView.getParent()
            (parent as? ViewGroup)?.removeView(mRootView)
        }
        mEmptyView = ViewFinder.getView(mRootView, R.id.ll_emptyView) as LinearLayout
        mSwipeRefresh = ViewFinder.getView(mRootView, R.id.my_post_aritcle_swiperefresh) as SwipeRefreshLayout
        mRecyclerView = ViewFinder.getView(mRootView, R.id.my_post_aritcle_recycleview) as RecyclerView
        mRecyclerView.setFadingEdgeLength(0)
        initRefresh()
        return mRootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels only the OkGo requests tagged with this fragment, not other screens'.
        OkGo.getInstance().cancelTag(this)
    }
    companion object {
        private const val TAG = "FragmentMyHistoryNews"
        /**
         * Stores type under "position", which onCreate reads back into mPosition.
         */
        fun newInstance(type: Int): FragmentMyHistoryNews {
            val fragmentMyHistoryNews = FragmentMyHistoryNews()
            val args = Bundle()
            args.putInt("position", type)
            fragmentMyHistoryNews.setArguments(args)
            return fragmentMyHistoryNews
        }
    }

    private fun onItemClick() {
        // The position is the adapter index; it is sent with the article and the MyPost start
        // code.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val mNewsArticle = mAdapter?.getItem(position)
            if (mNewsArticle != null) {
                var intent: Intent = Intent(activity, ActivityArticleContent::class.java)
                intent.putExtra(ActivityMain.KEY_NEWS_POSITION, position) //点击的位置
                intent.putExtra(ActivityMain.KEY_NEWSARTICLE, mNewsArticle)
                intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.MyPost.code)
                activity?.startActivityForResult(intent, REQUESTCODE_ACTIVITY_MYARTICLE)
            } else {
                requestNetError()
            }
        }
    }
    private fun requestNetError() {
        // Runs 500 ms later on the main thread, so the toast appears after the spinner has
        // stopped. A fragment detached in the meantime has no context, and the empty text shows
        // no toast.
        Handler(Looper.getMainLooper()).postDelayed({
            mSwipeRefresh.isRefreshing = false
            showToast(context?.resources?.getString(R.string.net_err_desc) ?: "")
        }, 500)
    }


}
