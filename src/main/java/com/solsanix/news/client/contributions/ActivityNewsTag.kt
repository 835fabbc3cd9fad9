/*
 * Shows a paged list of news articles for one tag, taken from the tagId and tagName intent extras,
 * in a swipe-to-refresh RecyclerView whose header holds the tag name and a close button. initView
 * builds the views and adapter and then calls initData, which loads the first page and wires up
 * pull-to-refresh and the scroll listener. All fetching goes through loadData: types 0 and 1
 * replace the list, and type 2 appends the next page. Each type passes lastArticleId to
 * getTagNewsList as the paging cursor. Taps on rows open web, video, live or article screens, and
 * returning from those only redraws the list.
 */
package com.solsanix.news.client.contributions

import android.annotation.TargetApi
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.gyf.immersionbar.ImmersionBar
import com.solsanix.news.client.ActivityMain
import com.solsanix.news.client.ActivityWebView
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.http.NewsArticleHelper
import com.solsanix.news.client.model.bean.ArticleContentData
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.news.ActivityArticleContent
import com.solsanix.news.client.news.ActivityArticleContentLive
import com.solsanix.news.client.news.adapter.AdapterCommonListNews
import com.solsanix.news.client.news.video.ActivityVideoViews
import com.solsanix.news.client.util.regex.HtmlImgParser
import com.lzy.okgo.OkGo
import com.shuyu.gsyvideoplayer.GSYVideoManager
import io.objectbox.Box
import kotlinx.android.synthetic.main.activity_news_tag_newslist.*
import java.util.ArrayList

class ActivityNewsTag : BaseActivity() {

    private var newsArticleHelper: NewsArticleHelper? = null

    var box: Box<ArticleContentData>? = null

    /**
     * First and last visible adapter positions. Both scroll callbacks refresh them, and the
     * idle-state check uses lastVisiblePosition to detect the bottom of the list.
     */
    private var firstVisiblePosition: Int = 0
    private var lastVisiblePosition: Int = 0

    var mAdapter: AdapterCommonListNews? = null
    private var layoutManager: LinearLayoutManager? = null

    var mCid = 0

    /**
     * Paging cursor sent to getTagNewsList. It is 0 for a first page or a refresh, and after each
     * successful load it holds the article_id of the last article received.
     */
    private var lastArticleId:Long = 0

    /**
     * The notice view hides itself on tap only while this flag is true, and the tap clears the
     * flag.
     */
    private var hasNewDataNotice:Boolean = false

    var mTagid:Int = 0

    /**
     * Guards against overlapping load-more requests. The bottom-of-list check clears it, and a
     * type 2 load sets it again when it succeeds or fails.
     */
    private var canLoadMore:Boolean = true

    /**
     * Copied into every loaded article's tid and used to pick the request code when an article
     * screen is opened. It defaults to 1.
     */
    var mTid: Int = 1

    override fun initData() {

        // Initial load. Type 0 is the only type that shows emptyView on failure.
        loadData(0)

        swipeRefreshLayout?.setOnRefreshListener {
            // The spinner is dismissed at once. After 500 ms, playing videos are released and the
            // cursor is reset, so the type 1 load fetches the first page again.
            handler.postDelayed({

                GSYVideoManager.releaseAllVideos()
                lastArticleId = 0
                loadData(1)

            }, 500)

            // The spinner is cleared directly and again through a posted message, so it stays
            // hidden even if the layout sets it after this listener returns.
            swipeRefreshLayout?.isRefreshing = false
            swipeRefreshLayout?.post { swipeRefreshLayout?.isRefreshing = false }
        }

        recyclerView?.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition()
                // Loads are triggered only when scrolling stops, not while it is in motion.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //没有数据,或者刚刷新完
                    if (layoutManager!!.itemCount == 1) return
                    // Load-more only fires at the bottom while canLoadMore is true. It is set back
                    // to true after a page has been appended or the request fails (type 2).
                    if (lastVisiblePosition + 1 == layoutManager!!.itemCount && canLoadMore) {
                        //此时是刷新状态 禁止上拉加载 等待刷新完成
                        canLoadMore = false
                        // Example: a header plus 20 articles gives itemCount 21. Once the last
                        // visible position is 20, the next page is requested 300 ms later.
                        Handler().postDelayed({ loadData(2) }, 300)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //记录当前可见的首尾位置
                lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition()
            }
        })


    }

    override fun initView() {

        newsArticleHelper = NewsArticleHelper(this)

        setTheme()

        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .init()

        // The extra must hold digits, optionally with comma grouping: "1,024" becomes "1024" and
        // then 1024. A missing extra becomes the text "null", and toInt rejects it with
        // NumberFormatException.
        mTagid = intent.getStringExtra("tagId").toString().replace(",", "").toInt()

        mTagName = intent.getStringExtra("tagName").toString()

        // Turning off add and change animations makes appended pages and notifyDataSetChanged
        // redraws appear without animation.
        recyclerView?.itemAnimator!!.addDuration = 0
        swipeRefreshLayout?.setColorSchemeColors(resources.getColor(R.color.color_primary_day_yellow))

        layoutManager = LinearLayoutManager(this)
        recyclerView?.layoutManager = layoutManager
        (recyclerView?.itemAnimator as SimpleItemAnimator?)!!.supportsChangeAnimations = false
        // The adapter starts with the empty articles list. loadData later hands it each fetched
        // page.
        mAdapter = AdapterCommonListNews(articles)
        recyclerView?.adapter = mAdapter

        onItemClick()

        // The header counts as an adapter item, so an itemCount of 1 in the scroll listener means
        // no articles are loaded.
        val headerView = LayoutInflater.from(this).inflate(R.layout.header_item_tag, null) as LinearLayout
        val close = headerView.findViewById<View>(R.id.close_btn) as ImageView
        close.setOnClickListener {
            finish()
        }
        mAdapter!!.addHeaderView(headerView)

        val tag_name = headerView.findViewById<View>(R.id.tag_name) as TextView
        tag_name.text = mTagName

        new_data_notify_view?.setOnClickListener {
            if (hasNewDataNotice){
                if (new_data_notify_view != null && new_data_notify_view.visibility == View.VISIBLE){
                    new_data_notify_view?.visibility = View.GONE
                }
                hasNewDataNotice = false
            }
        }

        // A manual retry: it shows the spinner, hides the empty view, resets the cursor, and
        // reloads as an initial load.
        refresh_news?.setOnClickListener{

            swipeRefreshLayout?.post { swipeRefreshLayout?.isRefreshing = true }

            emptyView?.visibility = View.GONE

            lastArticleId = 0
            loadData(0)
        }

        initData()

    }

    /**
     * Type 0 is the initial or retry load, type 1 is pull-to-refresh, and type 2 is load-more.
     * Both request paths use the current lastArticleId and tag each article with mTid and mCid
     * before display. Any other type does nothing.
     */
    fun loadData(type: Int) {
        when (type) {
            0, 1 -> {
                try {
                    newsArticleHelper?.getTagNewsList(mTagid,lastArticleId,object :NewsArticleHelper.GetNewsArticleList{
                        override fun onFailure(pStatusCode: Int) {
                            requestNetError()
                            if (type == 0){
                                emptyView?.visibility = View.VISIBLE
                            }
                        }

                        @TargetApi(Build.VERSION_CODES.KITKAT)
                        override fun onSuccess(pStatusCode: Int, pResponseCode: Int, pResponseMsg: String, pNewsArticleList: MutableList<NewsArticle>) {

                            emptyView?.visibility = View.GONE

                            // A replace: the field now refers to the response list, and
                            // setNewInstance below shows it in place of any earlier pages.
                            this@ActivityNewsTag.articles = pNewsArticleList

                            for (article in pNewsArticleList) {
                                //视频
                                if (article.isIsvideo && article.isTop != 1) {
                                    article.showtype = 5
                                }
                                //组图
                                if (article.ispicture) {
                                    article.showtype = 4
                                }
                                article.tid = mTid
                                article.cid = mCid
                            }

                            if (articles.isNotEmpty()) {
                                lastArticleId = articles[articles.size - 1].article_id
                            }

                            mAdapter?.setNewInstance(articles)

                            // A status code of 0 still runs requestNetError after the list is
                            // shown, which only stops the spinner.
                            if (pStatusCode == 0){
                                requestNetError()
                            }

                            swipeRefreshLayout?.isRefreshing = false
                            swipeRefreshLayout?.post { swipeRefreshLayout?.isRefreshing = false }
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Appends the next page after the current cursor. An empty page leaves lastArticleId
            // unchanged and re-enables load-more.
            2 ->
                try {
                    newsArticleHelper?.getTagNewsList(mTagid,lastArticleId,object :NewsArticleHelper.GetNewsArticleList{
                        override fun onFailure(pStatusCode: Int) {
                            requestNetError()
                            canLoadMore = true
                        }

                        override fun onSuccess(pStatusCode: Int, pResponseCode: Int, pResponseMsg: String, pNewsArticleList: List<NewsArticle>) {

                            for (article in pNewsArticleList) {
                                //视频
                                if (article.isIsvideo && article.isTop != 1) {
                                    article.showtype = 5
                                }
                                //图集
                                if (article.ispicture) {
                                    article.showtype = 4
                                }
                                article.tid = mTid
                                article.cid = mCid
                            }

                            // The cursor moves to the last article of this page, so the next
                            // load-more continues from there.
                            if (pNewsArticleList.isNotEmpty()) {
                                lastArticleId = pNewsArticleList[pNewsArticleList.size - 1].article_id
                            }

                            if (mAdapter != null) {
                                // Appends to the list last passed to setNewInstance, then redraws
                                // everything. canLoadMore is reset only here or on failure.
                                articles.addAll(pNewsArticleList)
                                mAdapter?.notifyDataSetChanged()
                                canLoadMore = true
                            }

                        }

                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }

        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_news_tag_newslist
    }

    /**
     * Results from the screens opened in onItemClick only trigger a full redraw. The returned
     * article extra is read but not applied to the list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            17 -> try {
                mAdapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            1,2,3,4 -> try {
                if (intent != null) {
                    val mNewsArticle = intent.getParcelableExtra<NewsArticle>(ActivityMain.KEY_NEWSARTICLE)
                    mAdapter?.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels OkGo requests tagged with this activity and stops video playback, so neither
        // outlives the screen.
        OkGo.getInstance().cancelTag(this)
        GSYVideoManager.releaseAllVideos()
    }

    /**
     * Child clicks are delivered only for the view ids registered here, and only the play button
     * is handled. It opens the video screen with the article, its video URL, the first image
     * parsed from its image list when that list exists, and its title.
     */
    fun onItemClick() {
        mAdapter?.addChildClickViewIds(R.id.bt_play, R.id.author_icon, R.id.share_icon,R.id.share_icon_num, R.id.share_layout, R.id.author_more, R.id.collect_layout, R.id.digg_layout, R.id.news_collect_num_img, R.id.news_digg_num_img)
        mAdapter?.setOnItemChildClickListener { adapter, view, i ->
            when (view.id){
                R.id.bt_play -> {
                    val intent = Intent(this, ActivityVideoViews::class.java)
                    intent.putExtra(ActivityMain.KEY_NEWSARTICLE, articles[i])
                    intent.putExtra("videourl", articles[i].article_videourl)
                    if (articles[i].getImglist() != null) {
                        intent.putExtra("url", HtmlImgParser.translateImg((articles[i].getImglist()))?.firstOrNull())
                    }
                    intent.putExtra("from", 0)
                    intent.putExtra("title", articles[i].title)
                    startActivity(intent)
                }
            }
        }

        // Row taps are routed by the article's fields. A null item only stops the spinner through
        // requestNetError.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val newsArticle = adapter.getItem(position) as NewsArticle?
            if (newsArticle != null && newsArticle.tid == 11) {
                val intent = Intent(this@ActivityNewsTag, ActivityWebView::class.java)
                intent.putExtra("url", newsArticle.url)
                intent.putExtra("title", "")
                startActivity(intent)
            }
            // The tid 10 and tid 11 checks do not end the handler, so the live or article branch
            // below still runs for the same tap.
            if (newsArticle != null && newsArticle.tid == 10) {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                val link = Uri.parse(newsArticle.buyurl)
                intent.data = link
                startActivity(intent)
            }
            if (newsArticle != null && newsArticle.islive == 1) {
                val intent = Intent(this, ActivityArticleContentLive::class.java)
                intent.putExtra(ActivityMain.KEY_NEWS_POSITION, position)
                intent.putExtra(ActivityMain.KEY_NEWSARTICLE, newsArticle)
                intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.MainPage.code)
                startActivityForResult(intent, ActivityMain.REQUESTCODE_FRAGMENT_NEWS)
            } else if (newsArticle != null) {

                val intent = Intent(this, ActivityArticleContent::class.java)
                intent.putExtra(ActivityMain.KEY_NEWS_POSITION, position)
                intent.putExtra(ActivityMain.KEY_NEWSARTICLE, newsArticle)
                intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.MainPage.code)

                // Articles with showtype 10 open in UserPic mode with their own request code. All
                // other articles get a request code chosen from mTid, and values outside 1 to 9
                // start nothing.
                if (newsArticle.showtype == 10){
                    intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.UserPic.code)
                    startActivityForResult(intent, ActivityMain.REQUESTCODE_USER_PIC)
                }else{
                    when (mTid) {
                        1 -> startActivityForResult(intent, ActivityMain.REQUESTCODE_FRAGMENT_NEWS)
                        2 -> startActivityForResult(intent, ActivityMain.REQUESTCODE_FRAGMENT_REVIEW)
                        3 -> startActivityForResult(intent, ActivityMain.REQUESTCODE_FRAGMENT_PICS)
                        4 -> startActivityForResult(intent, ActivityMain.REQUESTCODE_FRAGMENT_TOP)
                        5 -> startActivityForResult(intent, ActivityMain.REQUESTCODE_FRAGMENT_REVIEW)
                        6 -> startActivityForResult(intent, ActivityMain.REQUESTCODE_FRAGMENT_REVIEW)
                        7 -> startActivityForResult(intent, ActivityMain.REQUESTCODE_FRAGMENT_REVIEW)
                        8 -> startActivityForResult(intent, ActivityMain.REQUESTCODE_FRAGMENT_REVIEW)
                        9 -> startActivityForResult(intent, ActivityMain.REQUESTCODE_FRAGMENT_REVIEW)
                    }
                }

            } else {
                requestNetError()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback is paused and resumed along with the activity's lifecycle.
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    /**
     * Stops the refresh spinner at once and again after 1 s, which covers a spinner turned on by a
     * refresh that started just before the error.
     */
    override fun requestNetError() {
        Handler().postDelayed({
            swipeRefreshLayout?.isRefreshing = false
        }, 1000)

        swipeRefreshLayout?.isRefreshing = false

    }

    /**
     * Picks the root background from the stored night-theme setting. A missing colour resource is
     * only logged.
     */
    fun setTheme(){
        try {
            if (SettingDBHelper.getIsNightTheme()) {
                mRootView?.setBackgroundColor(resources.getColor(R.color.window_background_night))
            } else {
                mRootView?.setBackgroundColor(resources.getColor(R.color.color_primary_app))
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    companion object{
        private const val TAG = "FragmentMainNewsList:"
    }

    var mTagName:String = ""
    private var articles: MutableList<NewsArticle> = ArrayList()
    /**
     * Created while the activity is constructed, so the posted refresh runs on that thread's
     * looper.
     */
    private val handler = Handler()
}
