/*
 * Shows one user's posted articles as a paged list with pull-to-refresh, scroll-to-end loading and
 * several empty states. onCreate reads the position and user id that newInstance stored in the
 * arguments. onCreateView then creates the MyPostArticles client and calls initRefresh, which
 * binds the views and starts loadData(0). Refresh calls loadData(1) and reaching the list end
 * calls loadData(2). These share the cursor mMinArticleId, the last page size mLoadNewsCount and
 * the mIsLoadingMore guard, and the callbacks switch visibility through isHideMyPostArticle and
 * showShieldEmptyView.
 */
package com.solsanix.news.client.news.fragment

import android.annotation.TargetApi
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solsanix.news.client.ActivityMain
import com.solsanix.news.client.FragmentBase
import com.solsanix.news.client.R
import com.solsanix.news.client.contributions.activity.ActivityNewArticleReview
import com.solsanix.news.client.http.MyPostArticles
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.news.ActivityArticleContent
import com.solsanix.news.client.news.ActivityMyArticle
import com.solsanix.news.client.news.adapter.AdapterCommonListNews
import com.solsanix.news.client.util.ViewFinder
import com.lzy.okgo.OkGo

class FragmentUserArticle : FragmentBase() {
    private val mNewsArticleList: ArrayList<NewsArticle> = ArrayList()
    private var mAdapter: AdapterCommonListNews? = null
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mSwipeRefresh: SwipeRefreshLayout
    private var mEmptyView: NestedScrollView? = null
    private lateinit var llEmptyView: LinearLayout
    private lateinit var mEmptyViewTextview: TextView
    /**
     * Paging cursor: article_id of the last item in the most recent non-empty page. Modes 0 and 1
     * send 0 instead and then reset it from their response.
     */
    private var mMinArticleId: Long = 0
    protected var mMaxArticleId = 0
    private val handler = Handler(Looper.getMainLooper())
    private var linearLayoutManager: LinearLayoutManager? = null
    private var lastVisibleItem = 0
    private var firstVisibleItem = 0
    /**
     * Size of the last page received. 0 stops scroll-triggered paging until a refresh sets it
     * again.
     */
    private var mLoadNewsCount: Int = 6
    /**
     * Set before a delayed page load. It is cleared in every mode-2 callback, in the mode-2
     * exception path and at the start of modes 0 and 1, so only one page request is pending at a
     * time.
     */
    private var mIsLoadingMore = false
    private var mMyPostArticles: MyPostArticles? = null
    private var mPosition: Int = 0
    /**
     * Stays 0 when no arguments were given, and loadData then opens the login screen instead of
     * requesting.
     */
    private var mUserid: Int = 0

    @TargetApi(Build.VERSION_CODES.M)
    private fun initRefresh() {
        mEmptyView = ViewFinder.getView(mRootView, R.id.emptyView) as NestedScrollView?
        llEmptyView = ViewFinder.getView(mRootView, R.id.ll_emptyView) as LinearLayout
        mEmptyViewTextview = ViewFinder.getView(mRootView, R.id.emptyView_tv) as TextView
        llShieldEmpty = ViewFinder.getView(mRootView, R.id.ll_shield_empty) as LinearLayout
        mSwipeRefresh = ViewFinder.getView(mRootView, R.id.my_post_aritcle_swiperefresh) as SwipeRefreshLayout
        mRecyclerView = ViewFinder.getView(mRootView, R.id.my_post_aritcle_recycleview) as RecyclerView
        mRecyclerView.setFadingEdgeLength(0)
        mSwipeRefresh.setColorSchemeColors(resources.getColor(R.color.color_primary_day_blue))
        linearLayoutManager = LinearLayoutManager(activity)
        mRecyclerView.layoutManager = linearLayoutManager
        mAdapter = AdapterCommonListNews(mNewsArticleList)
        mRecyclerView.adapter = mAdapter
        // The first page is requested right away, with no delay.
        loadData(0)
        mSwipeRefresh.setOnRefreshListener {
            // After a one-second delay the list is reloaded from cursor 0 and the item click
            // listener is registered again.
            handler.postDelayed({
                loadData(1)
                onItemClick()
            }, 1000)
        }
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }


            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = linearLayoutManager
                            ?: return
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    // With a single item no next page is requested.
                    if (layoutManager.itemCount == 1) {
                        return
                    }
                    // Reached the last item: load the next page
                    if (lastVisibleItem + 1 == layoutManager.itemCount && !mIsLoadingMore && mLoadNewsCount != 0) {
                        mIsLoadingMore = true
                        // The flag is already set, so idle events during this one-second delay
                        // cannot queue a second request.
                        Handler(Looper.getMainLooper()).postDelayed({
                            loadData(2)
                        }, 1000)
                    }
                }
            }
        })
    }

    /**
     * Waits one second, then stops the refresh spinner and shows the network error text. It skips
     * both if the fragment is no longer attached.
     */
    private fun requestNetError() {
        try {
            Handler(Looper.getMainLooper()).postDelayed({
                if (!isAdded) return@postDelayed
                mSwipeRefresh.isRefreshing = false
                showToast(resources?.getString(R.string.net_err_desc) ?: "")
            }, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private lateinit var llShieldEmpty: LinearLayout
    /**
     * Replaces the normal empty view with the shield layout and empties both the backing list and
     * the adapter.
     */
    private fun showShieldEmptyView() {
        mEmptyView?.visibility = View.GONE
        mEmptyViewTextview.visibility = View.GONE
        llShieldEmpty.visibility = View.VISIBLE
        mNewsArticleList.clear()
        mAdapter?.setNewInstance(null)
    }

    /**
     * 是否显示user的post article
     *
     * @param pIsHiden true :显示 ， false : 隐藏
     */
    fun isHideMyPostArticle(pIsHiden: Boolean) {
        // true hides every empty-state view because the list has content. false shows the empty
        // view with a text that depends on whose articles these are.
        if (pIsHiden) {
            mEmptyView?.visibility = View.GONE
            mEmptyViewTextview.visibility = View.GONE
            llShieldEmpty.visibility = View.GONE
        } else {
            mEmptyView?.visibility = View.VISIBLE
            mEmptyViewTextview.visibility = View.VISIBLE
            llShieldEmpty.visibility = View.GONE
            // Only when the logged-in user is the one whose articles are shown does the empty area
            // get a click that opens ActivityNewArticleReview with type 2.
            if (UserInfoDBHelper.getUser().user_id == mUserid) {
                mEmptyViewTextview.text = Html.fromHtml("\u5c55\u793a\u4f60\u6587\u97ec\u6b66\u7565\u7684\u65f6\u5019\u5230\u4e86!")
                llEmptyView.setOnClickListener {
                    val intent = Intent(activity, ActivityNewArticleReview::class.java)
                    intent.putExtra("title", "\u53d1\u8bc4\u6d4b\u6587\u7ae0")
                    intent.putExtra("type", 2)
                    startActivity(intent)
                }
            } else {
                mEmptyViewTextview.text = "\u8fd9\u91cc\u7a7a\u7a7a\u7684\uff0cta\u8fd8\u6ca1\u6709\u5199\u8fc7\u6587\u7ae0\u54e6 ~"
            }
        }
    }

    /**
     * 获取当前用户发布的article
     *
     * @param pMode 0 : 初始化  ，1 ：下拉刷新 ，2 ：上滑加载
     */
    fun loadData(pMode: Int) {
        // Without a user id no request is made: the empty view is shown, the spinner is stopped
        // and login is opened.
        if (mUserid == 0) {
            isHideMyPostArticle(false)
            mSwipeRefresh.isRefreshing = false
            startActivity(Intent(context, ActivityUserLogin::class.java))
            return
        }
        when (pMode) {
            // Initial load and refresh are handled the same way: they request from cursor 0 and
            // replace the whole list.
            0, 1 -> try {
                mIsLoadingMore = false
                mMyPostArticles?.getMyPostArticles(mPosition, mUserid.toLong(), 0, object : MyPostArticles.GetMyArticles {
                    override fun onSuccess(pStatusCode: Int, pResponseCode: Int, pResponseMsg: String?,
                                           pNewsArticleList: List<NewsArticle>?) {
                        when (pStatusCode) {
                            -1 -> {
                                UserInfoDBHelper.logout2()
                                startActivity(Intent(activity, ActivityUserLogin::class.java))
                            }
                            200 -> {
                                if (pNewsArticleList != null && pNewsArticleList.isNotEmpty()) {
                                    mNewsArticleList.clear()
                                    mNewsArticleList.addAll(pNewsArticleList)
                                    // Example: a page with ids 50..45 leaves cursor 45 and
                                    // mLoadNewsCount 6, so the next scroll load asks for items
                                    // after 45.
                                    mMinArticleId = pNewsArticleList[pNewsArticleList.size - 1].article_id
                                    mLoadNewsCount = pNewsArticleList.size
                                    // The cast assumes the callback delivers a mutable list at
                                    // runtime. Otherwise it throws, and the surrounding try does
                                    // not cover code inside the callback.
                                    mAdapter?.setNewInstance(pNewsArticleList as MutableList<NewsArticle>)
                                    mSwipeRefresh.isRefreshing = false
                                    onItemClick()
                                    isHideMyPostArticle(true)
                                } else if (pResponseMsg != null && pResponseMsg.contains("\u5c4f\u853d")) {
                                    showShieldEmptyView()
                                } else {
                                    isHideMyPostArticle(false)
                                }
                                // The spinner is stopped both now and in a posted runnable, so it
                                // also ends if a refresh state change is still queued.
                                mSwipeRefresh.post { mSwipeRefresh.isRefreshing = false }
                                mSwipeRefresh.isRefreshing = false
                                // This response code also triggers the delayed network error
                                // toast, even after a successful page.
                                if (pResponseCode == 4360) {
                                    requestNetError()
                                    mSwipeRefresh.isRefreshing = false
                                }
                            }
                        }
                    }

                    // Failure only schedules requestNetError, which stops the spinner one second
                    // later.
                    override fun onFailure(pStatusCode: Int) {
                        requestNetError()
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Mode 2 sends the stored cursor and appends the returned page to the adapter instead
            // of replacing the list.
            2 -> try {
                mMyPostArticles?.getMyPostArticles(mPosition,
                    mUserid.toLong(),
                    mMinArticleId,
                    object : MyPostArticles.GetMyArticles {
                        override fun onSuccess(pStatusCode: Int, pResponseCode: Int, pResponseMsg: String?,
                                               pNewsArticleList: List<NewsArticle>?) {
                            // An empty or null page keeps the cursor and sets mLoadNewsCount to 0,
                            // so no further page is requested until a reload.
                            if (pNewsArticleList != null && pNewsArticleList.isNotEmpty()) {
                                mMinArticleId = pNewsArticleList[pNewsArticleList.size - 1].article_id
                                mAdapter?.addData(pNewsArticleList)
                                mLoadNewsCount = pNewsArticleList.size
                            } else {
                                mLoadNewsCount = 0
                            }
                            mIsLoadingMore = false
                            mSwipeRefresh.isRefreshing = false
                        }

                        override fun onFailure(pStatusCode: Int) {
                            mIsLoadingMore = false
                            requestNetError()
                            mSwipeRefresh.isRefreshing = false
                        }
                    })
            } catch (e: Exception) {
                // Clearing the flag lets a later scroll retry after a synchronous failure.
                mIsLoadingMore = false
                e.printStackTrace()
            }
        }
    }

    /**
     * Without arguments mPosition becomes 1 and mUserid stays 0, which routes loadData to the
     * login screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            mPosition = arguments.getInt("position")
            mUserid = arguments.getInt("userid")
        } else {
            mPosition = 1
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // A fresh view is inflated on every call. The parent check detaches it only if it already
        // has a parent.
        mRootView = inflater.inflate(R.layout.fragment_user_article, container, false)
        if (mRootView != null) {
            val parent = mRootView!!.parent
            // Detach the root view from a previous parent before returning it
            if (parent is ViewGroup) {
                parent.removeView(mRootView)
            }
        }
        // Created before initRefresh because loadData(0) inside it uses this client. With the safe
        // calls, a null client would skip the request silently.
        mMyPostArticles = MyPostArticles()
        initRefresh()
        return mRootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every request held by the shared OkGo instance, not only the ones this fragment
        // started.
        OkGo.getInstance().cancelAll()
    }

    /**
     * Registers the click handler again on each call; it is called after each refresh success and
     * after the delayed refresh.
     */
    fun onItemClick() {
        mAdapter?.setOnItemClickListener { _, _, i ->
            val newsArticle = mAdapter?.getItem(i) as NewsArticle?
            if (newsArticle != null) {
                val intent = Intent(activity, ActivityArticleContent::class.java)
                intent.putExtra(ActivityMain.KEY_NEWS_POSITION, i)
                intent.putExtra(ActivityMain.KEY_NEWSARTICLE, newsArticle)
                intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.MyPost.code)
                // The host activity starts the article screen, so the result is delivered to the
                // activity with the ActivityMyArticle request code.
                activity?.startActivityForResult(intent,
                    ActivityMyArticle.REQUESTCODE_ACTIVITY_MYARTICLE)
            } else {
                // A position with no article falls back to the delayed network error toast.
                requestNetError()
            }
        }
    }


    companion object {
        private const val TAG = "FragmentUserArticle"

        /**
         * 新建一个实例，并传入参数
         */
        fun newInstance(type: Int, userid: Int): FragmentUserArticle {
            val fragment = FragmentUserArticle()
            val bdl = Bundle()
            bdl.putInt("position", type)
            bdl.putInt("userid", userid)
            fragment.arguments = bdl
            return fragment
        }
    }
}
