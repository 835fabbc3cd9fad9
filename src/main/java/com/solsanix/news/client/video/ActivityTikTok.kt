/*
 * Shows a full-screen vertical video feed. initView reads tid, the starting video URL and the
 * article from the intent, and attaches VideoAdapter to a paging RecyclerView. initData, which
 * needs mAdapter from initView, fetches the first page; loadMoreData appends later pages when the
 * pager reaches the bottom, using minid as the cursor. setPlay installs the page listener, plus a
 * detach listener installed only once that stops Jzvd playback when the playing row leaves the
 * screen. Share taps open a popup, and the chosen channel goes to shareArticle; no request or
 * share happens without an article in the intent.
 */
package com.solsanix.news.client.video

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.main.ActivityMain
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.bean.VideoBean0
import com.solsanix.news.client.util.share.SharePopVideo
import com.solsanix.news.client.util.share.UMShareVideoUtil
import com.solsanix.news.client.util.titok.OnRecyViewListener
import com.solsanix.news.client.util.titok.RecyViewLayoutManager
import com.solsanix.news.client.util.titok.VideoAdapter
import com.lxj.xpopup.XPopup
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject

class ActivityTikTok : BaseActivity() {
    var tid: Long = 0
    /**
     * Holds the article_id of the last item of the latest non-empty page and is sent as "maxid".
     * For example, a page ending with id 5012 makes the next request send maxid=5012.
     */
    var minid: Long = 0
    /**
     * The URL of the video the user opened, which is written into the feed item the server marks
     * with "index".
     */
    var url: String? = ""
    private var newsArticle: NewsArticle? = null
    /**
     * Starts at -1 so that the first selection of position 0 is not taken for a repeat.
     */
    private var currentPosition = -1
    /**
     * setPlay runs after every load; this flag keeps the detach listener from being stacked, while
     * the page listener is simply replaced.
     */
    private var attachListenerAdded = false

    lateinit var recyViewLayoutManager: RecyViewLayoutManager

    lateinit var mAdapter: VideoAdapter

    var videos: ArrayList<VideoBean0> = ArrayList()

    override fun getLayoutId(): Int = R.layout.activity_tiktok

    private val shareUtil = UMShareVideoUtil(this)

    override fun initData() {
        if (newsArticle != null) {
            OkGo.post<String>("https://api.news.example/api/contents/videolist.ashx")
                .params("tid", tid)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        val json = response!!.body()
                        val jsonObject = JSONObject(json)
                        val code = jsonObject.getInt("code")
                        if (code == 1) {
                            // The position, within the returned list, of the video the user
                            // opened. With index 2 and ten items, item 2 gets the opening URL and
                            // the list scrolls to it; -1 or any value past the end skips both
                            // steps.
                            val index = jsonObject.getInt("index")
                            val type = object : TypeToken<java.util.ArrayList<VideoBean0>>() {}.type
                            val videoBean0 = Gson().fromJson(jsonObject.getJSONArray("data").toString(), type)  as List<VideoBean0>
                            if (videoBean0.size > 0) {
                                minid = videoBean0[videoBean0.size - 1].article_id
                            }
                            videos.addAll(videoBean0)
                            if (index >= 0 && index < videos.size) {
                                videos[index].video_path = url
                                findViewById<RecyclerView>(R.id.recy).scrollToPosition(index)
                            }
                            mAdapter.setNewData(videos)
                            try {
                                // Runs only after the first page has loaded, so the pager and the
                                // child clicks act on real rows.
                                setPlay()
                                onItemClick()
                            } catch (e: Exception) {
                            }


                        }

                    }

                })
        }
    }

    override fun initView() {
        tid = intent.getLongExtra("tid", 0)
        url = intent.getStringExtra("video_url")
        newsArticle = intent.getParcelableExtra<NewsArticle>(ActivityMain.KEY_NEWSARTICLE)
        ImmersionBar.with(this).navigationBarColor(R.color.black).statusBarColor(R.color.transparent).statusBarDarkFont(false).fitsSystemWindows(false).init()
        recyViewLayoutManager = RecyViewLayoutManager(this, OrientationHelper.VERTICAL)
        findViewById<RecyclerView>(R.id.recy).layoutManager = recyViewLayoutManager
        mAdapter = VideoAdapter(this)
        findViewById<RecyclerView>(R.id.recy).adapter = mAdapter
    }

    /**
     * An empty page leaves minid and the list unchanged, so reaching the bottom again repeats the
     * same request.
     */
    fun loadMoreData() {
        if (newsArticle != null) {
            OkGo.post<String>("https://api.news.example/api/contents/videolist.ashx")
                .params("maxid", minid)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        val json = response!!.body()
                        val jsonObject = JSONObject(json)
                        val code = jsonObject.getInt("code")
                        if (code == 1) {
                            val type = object : TypeToken<java.util.ArrayList<VideoBean0>>() {}.type
                            val videoBean0 = Gson().fromJson(jsonObject.getJSONArray("data").toString(), type)  as List<VideoBean0>
                            if (videoBean0.size > 0) {
                                minid = videoBean0[videoBean0.size - 1].article_id
                                videos!!.addAll(videoBean0)
                                mAdapter!!.notifyDataSetChanged()
                                // Re-registers the page listener; the attach flag stops a second
                                // detach listener from being added.
                                setPlay()
                            }
                        }

                    }

                })
        }
    }

    override fun onBackPressed() {
        // Stops every player before leaving so audio does not go on after the screen closes.
        Jzvd.releaseAllVideos()
        super.onBackPressed()
    }

    fun onItemClick() {
        // The adapter reports child clicks only for ids registered here, so each id handled below
        // must be listed.
        mAdapter.addChildClickViewIds(
            R.id.share_video_iv,
            R.id.share_video_txt,
            R.id.video_back
        )
        mAdapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            when (view.id) {
                R.id.video_back ->
                    finish()
                // Shares the tapped item's own video path together with its position.
                R.id.share_video_iv, R.id.share_video_txt->
                    showSharePopup(videos[position].video_path, position)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }

    fun setPlay() {
        recyViewLayoutManager!!.setOnViewPagerListener(object : OnRecyViewListener {
            override fun onInitComplete() {}

            override fun onPageRelease(isNext: Boolean, position: Int) {
                // Releases playback only when the page moving away is the one recorded as current.
                if (currentPosition == position) {
                    Jzvd.releaseAllVideos()
                }
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                // A repeated selection of the current page does nothing, so it cannot trigger a
                // second load.
                if (currentPosition == position) {
                    return
                }

                if (isBottom) {
                    try {
                        loadMoreData()
                    } catch (e: Exception) {
                    }


                }

                // Recorded last, so the repeat check and onPageRelease both compare against the
                // page shown now.
                currentPosition = position
            }
        })
        if (attachListenerAdded) return
        attachListenerAdded = true
        findViewById<RecyclerView>(R.id.recy).addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {

            }

            override fun onChildViewDetachedFromWindow(view: View) {
                try {
                    // A detached view without a Jzvd makes the cast throw, and the catch absorbs
                    // it.
                    val jzVideo = view.findViewById<View>(R.id.jz_video) as Jzvd

                    // Releases only when the detached row holds the URL that is playing now and
                    // the player is not fullscreen, so a fullscreen video keeps playing after its
                    // row detaches.
                    if (Jzvd.CURRENT_JZVD != null && jzVideo.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.currentUrl)) {
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos()
                        }
                    }
                } catch (exception: Exception) {
                }

            }
        })
    }

    //分享文章
    private fun shareArticle(articleToShare: NewsArticle,activity: ActivityTikTok , mModelShareChannel: SharePopVideo.ModelShareChannel, mVideoUrl: String, position: Int) {
        // The tapped video's own title and id are shared, with the long title unless it is empty.
        val titleToShare: String = if(videos[position].title_long == ""){
            videos[position].title
        }else{
            videos[position].title_long
        }
        // On success it shows the message, raises the share count on both the intent article and
        // the tapped item, and refreshes the adapter so the new count appears.
        activity.shareUtil.WXShare(mModelShareChannel.media, titleToShare, videos[position].article_id, mVideoUrl, 100,object:UMShareVideoUtil.GetShareInfo{
            override fun onSuccess(pStatusCode: Int, msg :String) {
                activity.showToast(msg)
                articleToShare.sharecount +=1
                videos[position].sharecount += 1
                mAdapter.notifyDataSetChanged()
            }

            override fun onFailure(pStatusCode: Int) {
                //分享失败
            }

        })

    }

    /**
     * A new popup is built for each tap and destroyed when dismissed, so no share state carries
     * over to the next tap.
     */
    private fun showSharePopup(videoUrl: String, position: Int) {
        val mPopupView = SharePopVideo(this){ mModelShareChannel ->
            onShareChannel(this, videoUrl, position, mModelShareChannel)
        }

        XPopup.Builder(this)
            .moveUpToKeyboard(false)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .asCustom(mPopupView)
            .show()
    }

    /**
     * Does nothing when the screen was opened without an article. Otherwise the share is posted to
     * the UI thread, because its callback updates the adapter.
     */
    private fun onShareChannel(activity: ActivityTikTok, mVideoUrl: String,position: Int, mModelShareChannel: SharePopVideo.ModelShareChannel) {
        val articleToShare = newsArticle
        if (articleToShare != null) {
            runOnUiThread {
                shareArticle(articleToShare,activity , mModelShareChannel, mVideoUrl, position)
            }
        }
    }

}
