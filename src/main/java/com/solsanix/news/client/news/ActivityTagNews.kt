/*
 * Shows the news articles for one tag, whose id and name arrive as intent extras, in a paged
 * RecyclerView. initView builds the helper, theme, list and click handlers, then calls initData,
 * which fetches the first page and attaches a scroll listener that asks for the next page once
 * scrolling stops on the last row. loadData shares articleList, lastArticleId and canLoadMore with
 * that listener. Mode 0 or 1 replaces the list, mode 2 appends to it, and each non-empty result
 * moves lastArticleId to its last article. Row clicks open a web view, an external link, a live
 * page or an article page, and the results that come back redraw the list.
 */
package com.solsanix.news.client.news

import android.annotation.TargetApi
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.ActivityMain
import com.solsanix.news.client.ActivityWebView
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityNewsTagNewslistBinding
import com.solsanix.news.client.http.NewsArticleHelper
import com.solsanix.news.client.model.bean.ArticleContentData
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.news.adapter.AdapterCommonListNews
import com.solsanix.news.client.news.video.ActivityTikTokM
import com.solsanix.news.client.util.regex.HtmlImgParser
import com.lzy.okgo.OkGo
import io.objectbox.Box

class ActivityTagNews : ActivityBase<ActivityNewsTagNewslistBinding>() {
    var mAdapter: AdapterCommonListNews? = null
    /**
     * Written onto every article loaded by loadData through setCid.
     */
    var mCid: Int = 0
    var box: Box<ArticleContentData>? = null
    private var newsArticleHelper: NewsArticleHelper? = null
    /**
     * Paging cursor sent with every tag request. It holds the article_id of the last article in
     * the latest non-empty page, and only the empty-view refresh button sets it back to 0.
     */
    private var lastArticleId: Long = 0
    private var lastVisiblePosition = 0
    /**
     * Checked by the scroll listener before it queues a next-page load; it starts as true.
     */
    private var canLoadMore = true
    private var firstVisiblePosition = 0
    /**
     * Written onto every loaded article as its tid, and also chooses the request code when a row
     * is opened. The default 1 maps to REQUESTCODE_FRAGMENT_NEWS.
     */
    var mTid: Int = 1
    private var newDataNotifyVisible = false
    /**
     * Rows shown by the adapter. A mode 0/1 load replaces this reference with the fetched list,
     * and a mode-2 load appends to it. The play-button handler indexes it directly.
     */
    private var articleList: MutableList<NewsArticle> = ArrayList()

    private var layoutManager: LinearLayoutManager? = null
    private val mHandler = Handler()
    var mTagName = ""
    var mTagid = 0

    /**
     * 加载数据并设置刷新及滚动监听
     */
    override fun initData() {
        // First fetch uses the current cursor, which is 0 when the screen opens.
        loadData(0)
        //设置刷新按钮
        binding.swipeRefreshLayout?.setOnRefreshListener {
            // Pulling down only clears the spinner, once now and once more after the layout posts;
            // no data is reloaded here.
            binding.swipeRefreshLayout?.isRefreshing = false
            binding.swipeRefreshLayout?.post {
                binding.swipeRefreshLayout?.isRefreshing = false
            }
        }
        //RecyclerView监听
        binding.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Positions are cached on every scroll and read again when the state changes, so
                // the idle check below works with the final visible range.
                lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition()
                //当滑动状态为滑动停止时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    //如果数据为一条时加载数据时屏蔽
                    if (layoutManager!!.itemCount == 1) {
                        return
                    }
                    //判断是否加载到了底部
                    if (lastVisiblePosition + 1 == layoutManager!!.itemCount) {
                        if (canLoadMore) {
                            // Cleared before the delayed load so further idle events at the bottom
                            // don't queue duplicate page requests. The mode-2 success and failure
                            // paths set it back to true.
                            canLoadMore = false
                            val handler = Handler()
                            // The no-argument Handler posts to this thread's looper, so the mode-2
                            // load runs 300 ms later on the UI thread. The cleared flag blocks
                            // repeats during that wait.
                            handler.postDelayed({ loadData(2) }, 300)
                        }
                    }
                }
            }
        })
    }

    override fun initView() {
        //处理顶部confing
        newsArticleHelper = NewsArticleHelper(this)
        setTheme()
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .init()
        //获取上一个页面传递的参数信息
        mTagid = intent.getStringExtra("tagId")?.replace(",", "")?.toIntOrNull() ?: 0
        mTagName = intent.getStringExtra("tagName") ?: ""
        // Rows added by a page append appear without an insert animation, and the next line also
        // turns off change animations for full redraws.
        binding.recyclerView?.itemAnimator?.addDuration = 0
        binding.swipeRefreshLayout?.setColorSchemeColors(resources.getColor(R.color.color_primary_day_yellow))

        //处理列表数据
        layoutManager = LinearLayoutManager(this)
        binding.recyclerView?.setLayoutManager(layoutManager)
        (binding.recyclerView?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
        // The adapter must exist before onItemClick runs, because its listeners are attached
        // through mAdapter?. and would be skipped if it were null.
        mAdapter = AdapterCommonListNews(articleList)
        binding.recyclerView?.setAdapter(mAdapter)

        /**
         * RecyclerView 的Item事件监听
         */
        onItemClick()

        binding.tagName.setText(mTagName)
        //首页刷新时顶部显示状态展示控制
        binding.newDataNotifyView?.setOnClickListener(View.OnClickListener { v: View? ->
            if (newDataNotifyVisible) {
                // The bar is hidden only while newDataNotifyVisible is true, and the flag is
                // cleared at the same time.
                if (null != binding.newDataNotifyView && binding.newDataNotifyView!!
                        .visibility == View.VISIBLE
                )
                    binding.newDataNotifyView?.setVisibility(View.GONE)
                newDataNotifyVisible = false
            }
        })
        //空数据页面刷新
        binding.refreshNews?.setOnClickListener(View.OnClickListener { v: View? ->
            binding.swipeRefreshLayout?.post { binding.swipeRefreshLayout?.isRefreshing = true }
            binding.emptyView?.setVisibility(View.GONE)
            // Sets the cursor back to 0, the same value the first load used, before reloading in
            // mode 0.
            lastArticleId = 0
            loadData(0)
        })
        // Called last, because the scroll listener dereferences layoutManager with !! and loadData
        // needs newsArticleHelper.
        initData()
    }

    /**
     * 加载首页数据MODE=0时为重新刷新，MODE=2为加载更多
     *
     * @param mode
     */
    fun loadData(mode: Int) {
        // Modes 0 and 1 share one branch and differ only on failure, where mode 0 also shows the
        // empty view. Other mode values do nothing.
        when (mode) {
            0, 1 -> try {
                // Both branches send the same request; what separates a first page from a next
                // page is the cursor held in lastArticleId.
                newsArticleHelper?.getTagNewsList(mTagid.toString(), lastArticleId, 0,
                    object : NewsArticleHelper.GetNewsArticleList {
                        @TargetApi(Build.VERSION_CODES.KITKAT)
                        override fun onSuccess(
                            pStatusCode: Int, pResponseCode: Int,
                            pResponseMsg: String, pNewsArticleList: MutableList<NewsArticle>
                        ) {
                            binding.emptyView?.setVisibility(View.GONE)
                            // The fetched list becomes articleList itself, so later mode-2 appends
                            // and the play-button handler work on this new list.
                            articleList = pNewsArticleList
                            //如果是视屏新闻修改样式
                            for (article: NewsArticle in pNewsArticleList) {
                                if (article.isIsvideo) {
                                    if (null != article && article.isTop != 1) article.showtype = 5
                                }
                                if (article.isIspicture) {
                                    // The picture check runs after the video check, so an article
                                    // flagged as both video and picture ends with showtype 4. A
                                    // video article with isTop 1 keeps its own showtype.
                                    if (null != article) article.setShowtype(4)
                                }
                                //给每一个对象附属Tid值及Cid值
                                if (null != article) article.setTid(mTid)
                                if (null != article) article.setCid(mCid)
                            }
                            // An empty result leaves the cursor where it was.
                            if (articleList.isNotEmpty()) lastArticleId = articleList[articleList.size - 1].article_id
                            if (mAdapter != null) {
                                mAdapter!!.setNewInstance(articleList)
                            }
                            // A status code of 0 still fills the list above, but is routed through
                            // requestNetError to stop the spinner.
                            if (pStatusCode == 0) {
                                requestNetError()
                            }
                            if (null != binding.swipeRefreshLayout) binding.swipeRefreshLayout?.setRefreshing(
                                false
                            )
                            // Clears the spinner again after queued layout work, covering a
                            // setRefreshing(true) posted by the refresh button.
                            binding.swipeRefreshLayout?.post(Runnable { binding.swipeRefreshLayout?.setRefreshing(false) })
                        }

                        override fun onFailure(pStatusCode: Int) {
                            requestNetError()
                            // Only a mode-0 failure shows the empty view; the list keeps whatever
                            // it held before.
                            if (mode == 0) {
                                binding.emptyView?.setVisibility(View.VISIBLE)
                            }
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }

            2 -> try {
                newsArticleHelper?.getTagNewsList(mTagid.toString(), lastArticleId, 0,
                    object : NewsArticleHelper.GetNewsArticleList {
                        override fun onSuccess(
                            pStatusCode: Int, pResponseCode: Int,
                            pResponseMsg: String, pNewsArticleList: MutableList<NewsArticle>
                        ) {
                            //如果是视屏新闻修改样式
                            for (article: NewsArticle in pNewsArticleList) {
                                if (null != article && article.isIsvideo) {
                                    if (article.isTop != 1) article.showtype = 5
                                }
                                if (null != article && article.isIspicture) {
                                    article.showtype = 4
                                }
                                //给每一个对象附属Tid值及Cid值
                                if (null != article) article.setTid(mTid)
                                if (null != article) article.setCid(mCid)
                            }
                            // An empty page keeps the old cursor, so the next scroll to the bottom
                            // repeats the same request.
                            if (pNewsArticleList.isNotEmpty()) lastArticleId = pNewsArticleList[pNewsArticleList.size - 1]
                                .article_id
                            if (mAdapter != null) {
                                // Appending and re-enabling more loads both depend on mAdapter
                                // being set; the whole list is then redrawn.
                                articleList.addAll(pNewsArticleList)
                                mAdapter!!.notifyDataSetChanged()
                                canLoadMore = true
                            }
                        }

                        override fun onFailure(pStatusCode: Int) {
                            requestNetError()
                            canLoadMore = true
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            // Results for request codes 1 to 4 that carry an intent, and for code 17, just redraw
            // every row.
            1, 2, 3, 4 -> try {
                //只有查看新闻时才处理
                if (null != intent) {
                    val article: NewsArticle? = intent.getParcelableExtra(ActivityMain.KEY_NEWSARTICLE)
                    if (mAdapter != null) {
                        mAdapter!!.notifyDataSetChanged()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            17 -> try {
                if (null != mAdapter) {
                    mAdapter!!.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops OkGo requests tagged with this activity, so their callbacks do not touch the views
        // after destruction.
        OkGo.getInstance().cancelTag(this)
    }

    /**
     * RecyclerView 的Item事件监听
     */
    fun onItemClick() {
        // Only bt_play is handled by the child listener below. Clicks on the other registered ids
        // reach it but trigger nothing.
        mAdapter?.addChildClickViewIds(
            R.id.bt_play,
            R.id.author_icon,
            R.id.share_icon,
            R.id.share_icon_num,
            R.id.share_layout,
            R.id.author_more,
            R.id.collect_layout,
            R.id.digg_layout,
            R.id.news_collect_num_img,
            R.id.news_digg_num_img
        )
        mAdapter?.setOnItemChildClickListener { adapter3: BaseQuickAdapter<*, *>?, view: View, i: Int ->
            if (view.id == R.id.bt_play) {
                val mIntent = Intent(this, ActivityTikTokM::class.java)
                // Reads articleList by the clicked index rather than through adapter.getItem.
                mIntent.putExtra(ActivityMain.KEY_NEWSARTICLE, articleList[i])
                mIntent.putExtra("videourl", articleList[i].getArticle_videourl())
                // The thumbnail URL is the first entry parsed out of imglist, and it is added only
                // when imglist is not empty.
                if (null != articleList[i] && !articleList[i].getImglist().isNullOrEmpty()) mIntent.putExtra(
                    "url", HtmlImgParser.translateImg(
                        articleList[i].getImglist()
                    )[0]
                )
                mIntent.putExtra("from", "1")
                mIntent.putExtra("title", articleList[i].getTitle())
                startActivity(mIntent)
            }
        }
        mAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int ->
            val article = adapter!!.getItem(i) as NewsArticle?
            //区分保价、认证等等由webview打开的item
            if (null != article && article.getTid() == 11) {
                val it = Intent(this, ActivityWebView::class.java)
                it.putExtra("url", article.getUrl())
                it.putExtra("title", "")
                startActivity(it)
            }
            // Hands buyurl to whatever app handles ACTION_VIEW for that URI.
            if (null != article && article.getTid() == 10) {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                val contentUrl = Uri.parse(article.getBuyurl())
                intent.data = contentUrl
                startActivity(intent)
            }
            // Live articles open the live page with the news request code, and every other
            // non-null article opens the article page.
            if (null != article && article.getIslive() == 1) {
                //跳转到直播详情页
                val intent = Intent(this, ActivityArticleContentLive::class.java)
                intent.putExtra(ActivityMain.KEY_NEWS_POSITION, i)
                intent.putExtra(ActivityMain.KEY_NEWSARTICLE, article)
                intent.putExtra(
                    "START_FROM",
                    ActivityArticleContent.StartFrom.MainPage.code
                )
                startActivityForResult(intent, ActivityMain.REQUESTCODE_FRAGMENT_NEWS)
            } else //处理文章详情
                if (null != article) {
                    //跳转到文章详情
                    val intent = Intent(this, ActivityArticleContent::class.java)
                    intent.putExtra(ActivityMain.KEY_NEWS_POSITION, i)
                    intent.putExtra(ActivityMain.KEY_NEWSARTICLE, article)
                    intent.putExtra(
                        "START_FROM",
                        ActivityArticleContent.StartFrom.MainPage.code
                    )
                    // Cards with showtype 10 override START_FROM with the UserPic code and use
                    // their own request code, skipping the mTid mapping.
                    if (article.showtype === 10) {
                        //新闻时回复卡片类型
                        intent.putExtra(
                            "START_FROM",
                            ActivityArticleContent.StartFrom.UserPic.code
                        )
                        startActivityForResult(intent, ActivityMain.REQUESTCODE_USER_PIC)
                        return@setOnItemClickListener
                    }
                    // mTid 1 gives the news code, 2 and 5 to 9 the review code, 3 the pictures
                    // code and 4 the top code. Any other value starts nothing.
                    when (mTid) {
                        2 ->                                 // 评论
                            startActivityForResult(
                                intent,
                                ActivityMain.REQUESTCODE_FRAGMENT_REVIEW
                            )

                        3 ->                                 // 图集
                            startActivityForResult(
                                intent,
                                ActivityMain.REQUESTCODE_FRAGMENT_PICS
                            )

                        4 ->                                 // 子频道
                            startActivityForResult(
                                intent,
                                ActivityMain.REQUESTCODE_FRAGMENT_TOP
                            )

                        1 -> startActivityForResult(
                            intent,
                            ActivityMain.REQUESTCODE_FRAGMENT_NEWS
                        )

                        5 ->                                 // 评论
                            startActivityForResult(
                                intent,
                                ActivityMain.REQUESTCODE_FRAGMENT_REVIEW
                            )

                        6 ->                                 // 评论
                            startActivityForResult(
                                intent,
                                ActivityMain.REQUESTCODE_FRAGMENT_REVIEW
                            )

                        7 ->                                 // 评论
                            startActivityForResult(
                                intent,
                                ActivityMain.REQUESTCODE_FRAGMENT_REVIEW
                            )

                        8 ->                                 // 评论
                            startActivityForResult(
                                intent,
                                ActivityMain.REQUESTCODE_FRAGMENT_REVIEW
                            )

                        9 ->                                 // 评论
                            startActivityForResult(
                                intent,
                                ActivityMain.REQUESTCODE_FRAGMENT_REVIEW
                            )

                        else -> {}
                    }
                } else {
                    // A null item at the clicked position is handled like a network error, which
                    // only stops the spinner.
                    requestNetError()
                    return@setOnItemClickListener
                }
        }
    }

    override fun requestNetError() {
        //加载出错时
        Handler().postDelayed({
            binding.swipeRefreshLayout?.setRefreshing(
                false
            )
        }, 1000)
        binding.swipeRefreshLayout?.setRefreshing(false)
    }

    /**
     * 设置样式
     */
    fun setTheme() {
        try {
            // Reads the night-mode setting at creation only. A missing colour resource is caught,
            // leaving the background unchanged.
            if (SettingDBHelper.getIsNightTheme()) {
                //夜间模式背景
                binding.mRootView.setBackgroundColor(resources.getColor(R.color.window_background_night))
            } else {
                binding.mRootView.setBackgroundColor(resources.getColor(R.color.color_primary_app))
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    companion object {
        private val TAG: String = "FragmentMainNewsList:"
    }

    override fun initBinding(): ActivityNewsTagNewslistBinding {
        // Inflates the screen's layout into the binding that every view access in this activity
        // goes through.
        return ActivityNewsTagNewslistBinding.inflate(layoutInflater)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
