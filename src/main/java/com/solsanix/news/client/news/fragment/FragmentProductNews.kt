/*
 * Shows one tag's news list in a RecyclerView and opens a matching screen when an item is tapped.
 * newInstance stores the position and tag id as arguments, and onCreate reads them back. initView
 * builds the helper, layout manager and adapter, then initData issues the first request and
 * attaches the scroll listener. loadData asks NewsArticleHelper for a page keyed by tag id,
 * position and mMinArticleId, the article_id of the last item received; a fresh load replaces
 * mNewsArticleList and a next-page load appends to it. isLoading stops more than one next-page
 * request running at a time, and onActivityResult redraws the list when a launched screen returns.
 */
package com.solsanix.news.client.news.fragment

import android.annotation.TargetApi
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.solsanix.news.client.ActivityMain
import com.solsanix.news.client.ActivityWebView
import com.solsanix.news.client.FragmentBase0
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.FragmentNewsTagNewslistBinding
import com.solsanix.news.client.http.NewsArticleHelper
import com.solsanix.news.client.model.bean.ArticleContentData
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.news.ActivityArticleContent
import com.solsanix.news.client.news.ActivityArticleContentLive
import com.solsanix.news.client.news.adapter.AdapterCommonListNews
import com.solsanix.news.client.news.video.ActivityTikTokM
import com.solsanix.news.client.util.regex.HtmlImgParser
import com.lzy.okgo.OkGo
import io.objectbox.Box

class FragmentProductNews : FragmentBase0<FragmentNewsTagNewslistBinding>() {
    var mAdapter: AdapterCommonListNews? = null

    /**
     * Paging cursor sent with every request: the article_id of the last item of the latest
     * non-empty page. 0 asks for the first page, and the refresh button resets it to 0.
     */
    private var mMinArticleId: Long = 0L
    /**
     * Position read from the fragment arguments and passed through to every getTagNewsList call.
     */
    var mPosition = 0
    var box: Box<ArticleContentData>? = null
    /**
     * Stamped onto every loaded item as its cid.
     */
    var mCid = 0
    /**
     * Stamped onto every loaded item as its tid, and chooses the request code when an article
     * screen opens; it starts at 1.
     */
    var mTid = 1
    var mTagName: String = ""
    private var lastVisibleItem = 0
    private var firstVisibleItem = 0
    private var linearLayoutManager: LinearLayoutManager? = null
    private var mIsPromptRefreshing = false
    /**
     * Created in initView; until then loadData sends no request because of the safe call.
     */
    private var mNewsArticleHelper: NewsArticleHelper? = null

    /**
     * True means a next-page request may start. It is cleared when one starts and set back to true
     * after a page is appended or the request fails.
     */
    private var isLoading = true
    /**
     * Backing list for the adapter, also indexed by position in the child click handler, so it
     * must stay in step with what the adapter shows.
     */
    private var mNewsArticleList: MutableList<NewsArticle> = ArrayList()
    private val handler = Handler()

    /**
     * Tag id from the arguments; selects which tag's news is requested and is forwarded to the
     * video screen.
     */
    var mTagid: String = ""
    override fun initData() {
        // mMinArticleId is still 0 here, so this fetches the first page.
        loadData(0)

        // Pulling to refresh only hides the spinner, both now and on the next frame; it does not
        // call loadData.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = false
            binding.swipeRefreshLayout.post { binding.swipeRefreshLayout.isRefreshing = false }
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The layout manager is assigned in initView before initData runs, which these
                // non-null assertions rely on.
                lastVisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()
                firstVisibleItem = linearLayoutManager!!.findFirstVisibleItemPosition()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                lastVisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()
                firstVisibleItem = linearLayoutManager!!.findFirstVisibleItemPosition()

                // When scrolling stops on the last item, load the next page
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With a single item the listener returns early and no page is requested.
                    if (linearLayoutManager!!.itemCount == 1) return
                    // Positions are zero based: with 20 items and the last visible at 19, 19 + 1
                    // == 20, so the end has been reached.
                    if (lastVisibleItem + 1 == linearLayoutManager!!.itemCount) {
                        if (isLoading) {
                            // Cleared before the delay, so further idle events during the 300 ms
                            // wait and the request cannot queue a second page.
                            isLoading = false
                            Handler().postDelayed({
                                loadData(2)
                            }, 300)
                        }
                    }
                }
            }
        })
    }

    override fun initView() {
        mNewsArticleHelper = NewsArticleHelper(requireActivity())
        // Zero add duration, so appended pages appear without an insert animation.
        binding.recyclerView.itemAnimator!!.addDuration = 0

        binding.swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.color_primary_day_yellow))

        linearLayoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.layoutManager = linearLayoutManager
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)

        //adapter
        mAdapter = AdapterCommonListNews(mNewsArticleList)
        binding.recyclerView.adapter = mAdapter

        // Runs after the adapter exists, because its listeners attach through mAdapter and would
        // be skipped if it were null.
        onItemClick()

        binding.refreshNews.setOnClickListener(View.OnClickListener {
            // Shows the spinner, hides the empty view and rewinds the cursor, so the reload
            // fetches the first page again.
            binding.swipeRefreshLayout.post { binding.swipeRefreshLayout.isRefreshing = true }
            binding.emptyView?.visibility = View.GONE
            mMinArticleId = 0L
            loadData(0)
        })

        // Called last, so the helper, layout manager and adapter already exist when the first
        // request and the scroll listener need them.
        initData()
    }

    /**
     * Loads the tag's news list: 0 or 1 replaces the list, 2 appends the next page.
     */
    fun loadData(type: Int) {
        when (type) {
            // Types 0 and 1 share one path; they differ only on failure, where type 0 also shows
            // the empty view.
            0, 1 -> try {
                mNewsArticleHelper?.getTagNewsList(
                    mTagid,
                    mMinArticleId,
                    mPosition,
                    object : NewsArticleHelper.GetNewsArticleList {
                        override fun onFailure(pStatusCode: Int) {
                            requestNetError()
                            if (type == 0) {
                                binding.emptyView?.visibility = View.VISIBLE
                            }
                        }

                        @TargetApi(Build.VERSION_CODES.KITKAT)
                        override fun onSuccess(
                            pStatusCode: Int,
                            pResponseCode: Int,
                            pResponseMsg: String,
                            pNewsArticleList: MutableList<NewsArticle>
                        ) {
                            binding.emptyView?.visibility = View.GONE
                            // The received list replaces the field, so later appends and click
                            // lookups use this new object, which setNewInstance hands to the
                            // adapter below.
                            mNewsArticleList = pNewsArticleList

                            // Pick the item layout for videos and pictures
                            pNewsArticleList.forEach {
                                // Order matters: the picture check runs second, so an item that is
                                // both video and picture ends with showtype 4; a video with isTop
                                // 1 keeps its own showtype unless it is a picture.
                                if (it.isIsvideo && it.isTop != 1) {
                                    it.showtype = 5
                                }
                                if (it.isIspicture) {
                                    it.showtype = 4
                                }
                                it.tid = mTid
                                it.cid = mCid
                            }
                            // An empty page leaves the cursor unchanged.
                            if (mNewsArticleList.isNotEmpty()) {
                                mMinArticleId =
                                    mNewsArticleList[mNewsArticleList.size - 1].article_id
                            }
                            mAdapter?.setNewInstance(mNewsArticleList)
                            // A status code of 0 in the success callback is handled like a
                            // failure, which here only stops the refresh spinner.
                            if (pStatusCode == 0) {
                                requestNetError()
                            }
                            binding.swipeRefreshLayout.isRefreshing = false
                            binding.swipeRefreshLayout.post {
                                binding.swipeRefreshLayout.isRefreshing =
                                    false
                            }
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }

            2 -> try {
                mNewsArticleHelper?.getTagNewsList(
                    mTagid,
                    mMinArticleId,
                    mPosition,
                    object : NewsArticleHelper.GetNewsArticleList {
                        override fun onFailure(pStatusCode: Int) {
                            requestNetError()
                            // Re-arms paging, so the next scroll to the end retries the same
                            // cursor.
                            isLoading = true
                        }

                        override fun onSuccess(
                            pStatusCode: Int,
                            pResponseCode: Int,
                            pResponseMsg: String,
                            pNewsArticleList: List<NewsArticle>
                        ) {
                            // Pick the item layout for videos and pictures
                            pNewsArticleList.forEach {
                                if (it.isIsvideo && it.isTop != 1) {
                                    it.showtype = 5
                                }
                                if (it.isIspicture) {
                                    it.showtype = 4
                                }
                                it.tid = mTid
                                it.cid = mCid
                            }
                            // The cursor moves to this page's last article_id so the next request
                            // continues after it; an empty page keeps the old cursor, so the next
                            // request asks for the same page again.
                            if (pNewsArticleList.isNotEmpty()) {
                                mMinArticleId =
                                    pNewsArticleList[pNewsArticleList.size - 1].article_id
                            }
                            // isLoading is restored only inside this check, so without an adapter
                            // further paging stays blocked.
                            if (mAdapter != null) {
                                // Appends to the list the adapter was given, then redraws every
                                // row.
                                mNewsArticleList.addAll(pNewsArticleList)
                                mAdapter?.notifyDataSetChanged()
                                isLoading = true
                            }
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }

            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Returning from a screen launched with one of these request codes redraws the whole
            // list, so item state changed there is shown.
            1, 2, 3, 4 -> try {
                if (data != null) {
                    val newsArticle =
                        data.getParcelableExtra<NewsArticle>(ActivityMain.KEY_NEWSARTICLE)
                    if (mAdapter != null) {
                        mAdapter?.notifyDataSetChanged()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Request code 17 also only redraws the list.
            17 -> try {
                mAdapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mPosition = it.getInt("position")
            // The cast throws if the tagid argument is missing; newInstance always sets it.
            mTagid = it.getString("tagid") as String
        }

        Log.e("tagIdtagIdtagId", "tagId=${mTagid}")

    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancels pending OkGo requests registered under this fragment as their tag.
        OkGo.getInstance().cancelTag(this)
    }


    fun onItemClick() {
        // Every one of these child views reports clicks, but the listener below acts only on
        // bt_play.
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
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.bt_play) {
                // Opens the video player with the article, its video url, the first image parsed
                // from imglist when present, a from value of 3, the tag id and the title.
                val playVideo = Intent(requireActivity(), ActivityTikTokM::class.java)
                playVideo.putExtra(
                    ActivityMain.KEY_NEWSARTICLE,
                    mNewsArticleList[position]
                )
                playVideo.putExtra("video_url", mNewsArticleList[position].article_videourl)
                // When imglist is null the url extra is not set at all.
                if (mNewsArticleList[position].imglist != null)
                    playVideo.putExtra(
                        "url",
                        HtmlImgParser.translateImg(mNewsArticleList[position].imglist)?.firstOrNull()
                    )
                playVideo.putExtra("from", "3")
                playVideo.putExtra("tagid", mTagid)
                playVideo.putExtra("title", mNewsArticleList[position].title)


                startActivity(playVideo)
            }
        }
        // An item tap picks its destination from the tapped item's tid, islive and showtype.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val newsArticle = adapter.getItem(position) as NewsArticle?

            // Web page item
            if (newsArticle?.tid == 11) {
                val intent = Intent(requireActivity(), ActivityWebView::class.java)
                intent.putExtra("url", newsArticle.url)
                intent.putExtra("title", "")
                startActivity(intent)
            }
            // Shopping item: open the buy link externally
            if (newsArticle?.tid == 10) {
                val intent = Intent()
                // A VIEW action with the parsed buy url lets the system choose an app to handle
                // the link.
                intent.action = "android.intent.action.VIEW"
                val buyurl: Uri = Uri.parse(newsArticle.buyurl)
                intent.data = buyurl
                startActivity(intent)
            }

            if (newsArticle?.islive == 1) {
                val intent =
                    Intent(requireActivity(), ActivityArticleContentLive::class.java)
                intent.putExtra(ActivityMain.KEY_NEWS_POSITION, position)
                intent.putExtra(ActivityMain.KEY_NEWSARTICLE, newsArticle)
                intent.putExtra(
                    "START_FROM",
                    ActivityArticleContent.StartFrom.MainPage.code
                )
                // Launched for a result, so onActivityResult can redraw the list when the screen
                // returns.
                startActivityForResult(intent, ActivityMain.REQUESTCODE_FRAGMENT_NEWS)
            } else if (newsArticle != null) {
                val intent =
                    Intent(requireActivity(), ActivityArticleContent::class.java)
                intent.putExtra(ActivityMain.KEY_NEWS_POSITION, position)
                intent.putExtra(ActivityMain.KEY_NEWSARTICLE, newsArticle)
                intent.putExtra(
                    "START_FROM",
                    ActivityArticleContent.StartFrom.MainPage.code
                )

                // User picture posts
                if (newsArticle.showtype == 10) {
                    intent.putExtra(
                        "START_FROM",
                        ActivityArticleContent.StartFrom.UserPic.code
                    )
                    startActivityForResult(intent, ActivityMain.REQUESTCODE_USER_PIC)
                } else {
                    // The request code follows mTid; values outside 1 to 9 open nothing.
                    when (mTid) {
                        1 -> startActivityForResult(
                            intent,
                            ActivityMain.REQUESTCODE_FRAGMENT_NEWS
                        )
                        2 -> startActivityForResult(
                            intent,
                            ActivityMain.REQUESTCODE_FRAGMENT_REVIEW
                        )
                        3 -> startActivityForResult(
                            intent,
                            ActivityMain.REQUESTCODE_FRAGMENT_PICS
                        )
                        4 -> startActivityForResult(
                            intent,
                            ActivityMain.REQUESTCODE_FRAGMENT_TOP
                        )
                        5 -> startActivityForResult(
                            intent,
                            ActivityMain.REQUESTCODE_FRAGMENT_REVIEW
                        )
                        6 -> startActivityForResult(
                            intent,
                            ActivityMain.REQUESTCODE_FRAGMENT_REVIEW
                        )
                        7 -> startActivityForResult(
                            intent,
                            ActivityMain.REQUESTCODE_FRAGMENT_REVIEW
                        )
                        8 -> startActivityForResult(
                            intent,
                            ActivityMain.REQUESTCODE_FRAGMENT_REVIEW
                        )
                        9 -> startActivityForResult(
                            intent,
                            ActivityMain.REQUESTCODE_FRAGMENT_REVIEW
                        )
                        else -> {
                        }
                    }
                }
            } else {
                // A null item only stops the refresh spinner.
                requestNetError()
            }
        }
    }

    fun requestNetError() {
        // Clears the spinner now and again after one second, so a refresh state set in between,
        // such as by the refresh button's post, is cleared too.
        Handler().postDelayed({ binding.swipeRefreshLayout.isRefreshing = false }, 1000)
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentNewsTagNewslistBinding {
        // Inflated without attaching to the container, because the fragment manager adds the
        // fragment's view itself.
        return FragmentNewsTagNewslistBinding.inflate(inflater, container, false)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        private const val TAG = "FragmentMainNewsList:"
        /**
         * Stores the position and tag id in the arguments, which onCreate reads back under the
         * same keys.
         */
        fun newInstance(pPosition: Int, pTagId: String): FragmentProductNews {
            val mFragment =
                FragmentProductNews()
            val bundle = Bundle()
            bundle.putInt("position", pPosition)
            bundle.putString("tagid", pTagId)
            mFragment.arguments = bundle
            return mFragment
        }
    }
}
