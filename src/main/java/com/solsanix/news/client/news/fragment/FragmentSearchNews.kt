/*
 * Shows search results for one key and type as a paged news list. onCreate reads the key and type
 * from the arguments, then onCreateView binds the views and calls initRefresh, which builds the
 * adapter, attaches the scroll and click listeners and loads the first page. loadData(0) replaces
 * the list and restarts from cursor zero. Other load types append the page that follows the last
 * article id received, and the isLoadingMore flag keeps these requests from overlapping. Taps open
 * an article screen, a live-article screen or, for type 2, a video screen, and setRefresh reloads
 * the first page for a new key.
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
import com.solsanix.news.client.ActivityMain
import com.solsanix.news.client.FragmentBase
import com.solsanix.news.client.R
import com.solsanix.news.client.http.SearchNewsHelper
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.news.ActivityArticleContent
import com.solsanix.news.client.news.ActivityArticleContentLive
import com.solsanix.news.client.news.adapter.AdapterCommonListNews
import com.solsanix.news.client.news.video.ActivityTikTokM
import com.solsanix.news.client.util.ViewFinder
import com.solsanix.news.client.util.regex.HtmlImgParser
import com.pelsaria.commonutils.input.InputUtils
import com.lzy.okgo.OkGo

class FragmentSearchNews : FragmentBase() {
    private lateinit var mEmptyView: LinearLayout
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Both positions are captured only when scrolling comes to rest.
     */
    private var firstVisibleItem = 0
    private var lastVisibleItem = 0
    var isFirstLoad = false
    private var mAdapterSearchNews: AdapterCommonListNews? = null
    private var mKey:String? = null
    private var mType = 0
    /**
     * Paging cursor that holds the article_id of the last item in the latest non-empty page, and 0
     * to start from the beginning.
     */
    private var minid: Long = 0
    /**
     * Set only for paging loads, so a first-page load is never blocked by it.
     */
    private var isLoadingMore = false

    /**
     * The list the adapter is built on, which also serves as the source for the child-click
     * handler's lookups by position.
     */
    private val mNewsArticleList = ArrayList<NewsArticle>()
    var mSearchNewsHelper : SearchNewsHelper? = null

    companion object {
        private const val TAG = "FragmentSearchNews"
        /**
         * The values are stored under "key" and "type", which onCreate reads back.
         */
        fun newInstance(type: Int,keyString : String): FragmentSearchNews {
            val myPostailFragment = FragmentSearchNews()
            val args = Bundle()
            args.putString("key",keyString)
            args.putInt("type", type)
            myPostailFragment.arguments = args
            return myPostailFragment
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun initRefresh() {
        linearLayoutManager = LinearLayoutManager(activity)
        mRecyclerView.layoutManager = linearLayoutManager
        mRecyclerView.adapter = mAdapterSearchNews
        (mRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        isFirstLoad = true
        // The adapter wraps mNewsArticleList, so the clear-and-refill plus notifyDataSetChanged in
        // loadData updates the rows shown on screen.
        mAdapterSearchNews = AdapterCommonListNews(mNewsArticleList)
        mRecyclerView.adapter = mAdapterSearchNews
        mAdapterSearchNews?.setIsSearch(true)
        // This has to run after the adapter exists because the click wiring uses safe calls on
        // mAdapterSearchNews, which would skip silently while it is still null.
        onItemClick()
        loadData(0)
    }

    /**
     * Passing true shows the empty view and hides the list, and passing false does the reverse.
     */
    private fun isHideMyPostArticle(pIsHiden: Boolean) {
        if (pIsHiden) {
            mEmptyView.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
        } else {
            mEmptyView.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * A loadType of 0 means the first page, and any other value is a next-page request (scrolling
     * passes 2).
     */
    private fun loadData(loadType: Int) {
        try {
            // A first-page load restarts the cursor and clears any stuck paging flag.
            if (loadType == 0) {
                minid = 0
                isLoadingMore = false
            }
            // A second paging request made while one is pending returns at once, so two idle
            // events at the end of the list produce only one request.
            if (loadType != 0) {
                if (isLoadingMore) return
                isLoadingMore = true
            }
            mSearchNewsHelper?.getSearchNews(mType,mKey ?: "",minid, activity,object : SearchNewsHelper.GetSearchNews{
                override fun onSuccess(
                    pStatusCode: Int,
                    pResponseCode: Int,
                    pResponseMsg: String?,
                    pNewsArticleList: List<NewsArticle>?
                ) {
                    // The flag is released before any branching, so a later page can still be
                    // requested after an empty or failed reply.
                    if (loadType != 0) isLoadingMore = false
                    if (pStatusCode == 200) {
                        InputUtils.hideCommentSoftInput(activity)
                        // An empty first page shows the empty view and a toast. An empty later
                        // page tells the adapter's load-more module that loading finished and
                        // there is no more data.
                        if (pNewsArticleList == null || pNewsArticleList.isEmpty()) {
                            if (loadType == 0) {
                                isHideMyPostArticle(true)
                                this@FragmentSearchNews.showToast(
                                    activity?.resources?.getString(R.string.search_no_result) ?: ""
                                )
                            } else {
                                mAdapterSearchNews?.loadMoreModule?.loadMoreComplete()
                                mAdapterSearchNews?.loadMoreModule?.loadMoreEnd(false)
                            }
                            mAdapterSearchNews?.loadMoreModule?.loadMoreComplete()
                            mAdapterSearchNews?.loadMoreModule?.loadMoreEnd(false)
                            return
                        }
                        isHideMyPostArticle(false)

                        // The last item's id becomes the next cursor, so a page ending with
                        // article_id 5120 makes the next request send minid 5120.
                        minid = pNewsArticleList[pNewsArticleList.size-1].article_id
                        // A first page replaces the list contents in place, and a later page is
                        // appended through the adapter.
                        if (loadType == 0) {
                            mNewsArticleList.clear()
                            mNewsArticleList.addAll(pNewsArticleList)
                            mAdapterSearchNews?.notifyDataSetChanged()
                        } else {
                            mAdapterSearchNews?.addData(pNewsArticleList)
                        }
                    }else{
                        // A non-200 status leaves the list unchanged and only ends the load-more
                        // state.
                        mAdapterSearchNews?.loadMoreModule?.loadMoreComplete()
                        mAdapterSearchNews?.loadMoreModule?.loadMoreEnd(false)
                    }
                }

                override fun onFailure(pStatusCode: Int) {
                    // The paging flag is cleared on failure as well, and status 100 gets no error
                    // toast.
                    if (loadType != 0) isLoadingMore = false
                    if (pStatusCode != 100) {
                        showToast(activity?.resources?.getString(R.string.net_err_desc) ?: "")
                    }
                }

            })
        } catch (e: Exception) {
            // Releasing the flag here stops a thrown exception from blocking paging for the rest
            // of the fragment's life.
            if (loadType != 0) isLoadingMore = false
            e.printStackTrace()
        }
    }


    private fun onItemClick() {
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                // The checks run only once the list stops moving, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
                    // A list holding a single item never triggers paging.
                    if (linearLayoutManager.itemCount == 1) {
                        return
                    }
                    // Reached the last item: load the next page shortly after
                    if (lastVisibleItem + 1 == linearLayoutManager.itemCount) {
                        // The delayed call still passes through loadData's isLoadingMore guard.
                        Handler(Looper.getMainLooper()).postDelayed({
                            loadMoreData(
                                this@FragmentSearchNews
                            )
                        }, 500)
                    }
                }
            }
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)

            }

            private fun loadMoreData(fragment: FragmentSearchNews) {
                fragment.loadData(2)
            }
        })
        // A whole-row tap opens the live screen when islive == 1 and the normal article screen
        // otherwise, and both carry the article and START_FROM 7.
        mAdapterSearchNews?.setOnItemClickListener { adapter, view, position ->
            val newsArticle = mAdapterSearchNews?.getItem(position)
            if (newsArticle != null) {
                if (newsArticle.islive == 1) {
                    startActivity(
                        Intent(
                            activity, ActivityArticleContentLive::class.java
                        ).apply {
                            putExtra("newsarticle", newsArticle)
                            putExtra("START_FROM",7)
                        }
                    )
                }else{
                    startActivity(
                        Intent(
                            activity, ActivityArticleContent::class.java
                        ).apply {
                            putExtra("newsarticle", newsArticle)
                            putExtra("START_FROM",7)
                        }
                    )
                }
            }
        }

        // Only these two child view ids trigger the child-click listener below.
        mAdapterSearchNews?.addChildClickViewIds(R.id.news_images1,R.id.bt_play)
        mAdapterSearchNews?.setOnItemChildClickListener { adapter,view,posiotion ->
            when (view.id) {
                R.id.bt_play, R.id.news_images1 -> {
                    // For type 2 the image and play button open the video screen with values read
                    // from mNewsArticleList by position. Other types behave like a row tap.
                    if (mType == 2) {
                        val intent = Intent(activity, ActivityTikTokM::class.java)
                        intent.putExtra(ActivityMain.KEY_NEWSARTICLE, mNewsArticleList[posiotion])
                        intent.putExtra("videourl", mNewsArticleList[posiotion].article_videourl)
                        intent.putExtra("video_url", mNewsArticleList[posiotion].article_videourl)
                        // This is the first image parsed from imglist, or null when imglist is
                        // null or the parser finds none.
                        intent.putExtra("pic_url", mNewsArticleList[posiotion].imglist?.let { HtmlImgParser.translateImg(it)?.firstOrNull() })
                        intent.putExtra("from", "2")
                        intent.putExtra("key",mKey)
                        // The "url" extra is added only when imglist is non-null.
                        if (mNewsArticleList[posiotion].imglist != null) {
                            intent.putExtra(
                                "url",
                                HtmlImgParser.translateImg(mNewsArticleList[posiotion].imglist)?.firstOrNull()
                            )
                        }
                        intent.putExtra("title", mNewsArticleList[posiotion].title)
                        intent.putExtra("tid", mNewsArticleList[posiotion].article_id)
                        activity?.apply {
                            startActivity(intent)
                        }
                    }else{
                        val newsArticle = mAdapterSearchNews?.getItem(posiotion)
                        if (newsArticle != null) {
                            if (newsArticle.islive == 1) {
                                startActivity(
                                    Intent(
                                        activity, ActivityArticleContentLive::class.java
                                    ).apply {
                                        putExtra("newsarticle", newsArticle)
                                        putExtra("START_FROM",7)
                                    }
                                )
                            }else{
                                startActivity(
                                    Intent(
                                        activity, ActivityArticleContent::class.java
                                    ).apply {
                                        putExtra("newsarticle", newsArticle)
                                        putExtra("START_FROM",7)
                                    }
                                )
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * With no arguments, the key falls back to an empty string and the type to 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSearchNewsHelper = SearchNewsHelper()
        // This local val shadows the property, so the null check and reads use one snapshot.
        val arguments = arguments
        if (arguments != null) {
            mKey = arguments.getString("key")
            mType = arguments.getInt("type", 0)
        }else{
            mKey = ""
            mType = 0
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mRootView = inflater.inflate(R.layout.fragment_search_news, container, false)
        // Detaching the inflated root from any existing parent lets the framework add it to the
        // container.
        val parentViewGroup = mRootView?.parent as? ViewGroup
        if (null != parentViewGroup) {
            parentViewGroup.removeView(mRootView)
        }
        mEmptyView = ViewFinder.getView(mRootView, R.id.ll_emptyView) as LinearLayout
        // Both views must be assigned before initRefresh, which uses mRecyclerView and, through
        // loadData callbacks, mEmptyView.
        mRecyclerView =
            ViewFinder.getView(mRootView, R.id.my_post_aritcle_recycleview) as RecyclerView
        mRecyclerView.setFadingEdgeLength(0)
        initRefresh()
        return mRootView!!
    }

    /**
     * cancelAll cancels every pending request on the shared OkGo instance, not just this
     * fragment's search.
     */
    override fun onDestroy() {
        super.onDestroy()
        OkGo.getInstance().cancelAll()
    }

    /**
     * Views must already be created, since the load callbacks touch mEmptyView and mRecyclerView,
     * and loadData(0) resets the cursor and paging flag again.
     */
    fun setRefresh(key : String){
        isFirstLoad = true
        minid = 0
        mKey = key
        loadData(0)
    }

    /**
     * Shows the network-error toast after a 500 ms delay on the main thread.
     */
    private fun requestNetError() {
        Handler(Looper.getMainLooper()).postDelayed({
            showToast(
                resources?.getString(R.string.net_err_desc) ?: ""
            )
        }, 500)
    }
}
