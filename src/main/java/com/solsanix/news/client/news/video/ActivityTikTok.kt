/*
 * Shows a vertically paged feed of videos, fetched from a list endpoint, with share and close
 * buttons on each page. initView reads the intent extras and wires the layout manager and adapter.
 * initData loads the first page only when an article came with the intent, puts the launching url
 * into the entry at the server-given index, then calls setPlay and onItemClick. setPlay fetches
 * more at the bottom of the feed and stops playback when the playing page leaves. Share taps go
 * through handleChildClick and showSharePopup to shareVideo, and playback is released on pause and
 * back.
 */
package com.solsanix.news.client.news.video

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solsanix.news.client.view.tikplayer.jzvd.Jzvd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.solsanix.news.client.ActivityMain
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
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
    lateinit var mAdapter: VideoAdapter //适配器对象

    //管理器对象
    lateinit var mRecyclerViewLayoutManager: RecyViewLayoutManager
    /**
     * Video url from the intent; initData writes it into the video_path of the entry at the
     * server-returned index, so that page plays this url.
     */
    var url: String? = ""
    //当前位置
    private var currentPosition = -1
    /**
     * Sent only with the first page request; 0 when the intent has no "tid".
     */
    var tid: Long = 0
    var videos = ArrayList<VideoBean0>()
    private var article: NewsArticle? = null
    /**
     * article_id of the last item of the latest non-empty page, sent as "maxid" for the next page;
     * if a page ends with id 5012, the next request sends maxid=5012.
     */
    var minid: Long = 0
    /**
     * setPlay runs after every page load, and this flag keeps the child-detach listener from being
     * added more than once.
     */
    private var attachListenerAdded = false

    private val shareUtil = UMShareVideoUtil(this)
    private fun shareVideo(
        article: NewsArticle,
        activity: ActivityTikTok,
        pModelShareChannel: SharePopVideo.ModelShareChannel,
        mVideoUrl: String,
        position: Int
    ) {
        // The tapped video's own title and id are shared. An empty long title falls back to the
        // short title.
        val title = if (activity.videos[position].title_long == "") activity.videos[position].title else activity.videos[position].title_long
        activity.shareUtil.WXShare(
            pModelShareChannel.media,
            title,
            activity.videos[position].article_id,
            mVideoUrl,
            activity.videos[position].pic_url,
            100,
            object : UMShareVideoUtil.GetShareInfo {
                override fun onSuccess(pStatusCode: Int, msg: String) {
                    activity.showToast(msg)
                    // On success both the launching article and the tapped video get one more
                    // share, even when the tapped video is a different one, and the list is
                    // redrawn to show the new count.
                    article.sharecount++
                    activity.videos[position].sharecount++;
                    activity.mAdapter.notifyDataSetChanged()
                }

                // A failed share leaves both share counts as they were.
                override fun onFailure(pStatusCode: Int) {

                }
            })
    }

    private fun handleChildClick(
        activity: ActivityTikTok,
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        // These ids are the ones registered in onItemClick; taps on any other child do nothing.
        when (view.id) {
            R.id.close -> activity.finish()
            R.id.iv_wxmoment, R.id.iv_wechat -> {
                val videoPath = activity.videos[i].video_path
                activity.showSharePopup(videoPath, i)
            }
            else -> {}
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private fun showSharePopup(mVideoUrl: String, postion: Int) {
        val activity = this
        val video: SharePopVideo =
            SharePopVideo(this, object : SharePopVideo.OnItemClickListener {
                override fun OnItemClick(pModelShareChannel: SharePopVideo.ModelShareChannel) {
                    shareToChannel(activity, mVideoUrl, postion, pModelShareChannel)
                }
            })
        // The popup is destroyed on dismiss, so each share tap builds a new SharePopVideo.
        XPopup.Builder(this)
            .moveUpToKeyboard(false)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .asCustom(video)
            .show()
    }

    private fun shareToChannel(
        activity: ActivityTikTok,
        mVideoUrl: String,
        i: Int,
        pModelShareChannel: SharePopVideo.ModelShareChannel
    ) {
        val article = activity.article
        // With no article from the intent, picking a channel does nothing.
        if (article != null) {
            activity.runOnUiThread {
                shareVideo(
                    article,
                    activity,
                    pModelShareChannel,
                    mVideoUrl,
                    i
                )
            }
        }
    }

    override fun initData() {
        // Without an intent article no request is made and the feed stays empty.
        if (article != null) {
            OkGo.post<String>("https://api.example/api/contents/videolist.ashx")
                .params("tid", tid)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        var result = response!!.body()
                        val json = JSONObject(result)
                        val errcode = json.getInt("code")
                        // Only code 1 counts as success; any other code leaves the feed unchanged.
                        if (errcode == 1) {
                            val index = json.getInt("index")
                            var t = object : TypeToken<ArrayList<VideoBean0>>() {}.type
                            var list: ArrayList<VideoBean0> =
                                Gson().fromJson(json.getJSONArray("data").toString(), t)
                            if (list.size > 0) {
                                // An empty page keeps the previous minid.
                                minid = list[list.size - 1].article_id
                            }
                            videos!!.addAll(list)
                            // The index is checked against the list after the append; with 10
                            // videos, index 3 gets the url and the list scrolls there, while index
                            // 10 or -1 is skipped.
                            if (index >= 0 && index < videos.size) {
                                videos[index].video_path = url
                                findViewById<RecyclerView>(R.id.recy).scrollToPosition(index)
                            }
                            mAdapter!!.setNewData(videos)
                            // Page and click listeners are set only after the data is in; an
                            // exception here is logged and not rethrown.
                            try {
                                setPlay()
                                onItemClick()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
        }
    }

    override fun initView() {
        tid = intent.getLongExtra("tid", 0)
        url = intent.getStringExtra("video_url");
        article = intent.getParcelableExtra(ActivityMain.KEY_NEWSARTICLE)
        ImmersionBar.with(this).navigationBarColor(R.color.black).statusBarColor(
            R.color.transparent
        ).statusBarDarkFont(false).fitsSystemWindows(false).init()
        // Vertical paging manager; its page listener is set later, in setPlay.
        mRecyclerViewLayoutManager = RecyViewLayoutManager(this, RecyclerView.VERTICAL)


        //设置管理器对象
        findViewById<RecyclerView>(R.id.recy).layoutManager = mRecyclerViewLayoutManager
        //设置适配器
        mAdapter = VideoAdapter(this)
        findViewById<RecyclerView>(R.id.recy).adapter = mAdapter
    }

    //加载更多数据
    fun loadMoreData() {
        if (article != null) {
            // Later pages send only maxid, not tid.
            OkGo.post<String>("https://api.example/api/contents/videolist.ashx")
                .params("maxid", minid)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        var result = response!!.body()
                        val json = JSONObject(result)
                        val errcode = json.getInt("code")
                        if (errcode == 1) {
                            var t = object : TypeToken<ArrayList<VideoBean0>>() {}.type
                            var list: ArrayList<VideoBean0> =
                                Gson().fromJson(json.getJSONArray("data").toString(), t)
                            // An empty page adds nothing and leaves minid as it was, so each later
                            // bottom hit asks for the same page again.
                            if (list.size > 0) {
                                minid = list[list.size - 1].article_id
                                videos!!.addAll(list)
                                mAdapter.notifyDataSetChanged()
                                // Runs setPlay again after the append; the attach listener is not
                                // added twice because of attachListenerAdded.
                                setPlay()
                            }
                        }
                    }
                })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_tiktok;
    }

    //监听返回键
    override fun onBackPressed() {
        // Stops every player before the activity finishes.
        Jzvd.releaseAllVideos()
        super.onBackPressed()
    }

    //item点击事件
    fun onItemClick() {
        //设置item子控件点击事件
        mAdapter.addChildClickViewIds(
            R.id.iv_wechat, R.id.iv_wxmoment,
            R.id.close
        )
        val activity = this
        // Called after each first-page load; each call sets this listener again.
        mAdapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            handleChildClick(activity, baseQuickAdapter, view, i)
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback is released on pause and is not restarted in this class on resume.
        Jzvd.releaseAllVideos()
    }

    //设置监听初始化操作
    fun setPlay() {
        mRecyclerViewLayoutManager.setOnViewPagerListener(object : OnRecyViewListener {
            override fun onPageRelease(isNext: Boolean, position: Int) {
                // Only releasing the page that is current stops playback; releasing other pages
                // leaves it alone.
                if (currentPosition == position) {
                    Jzvd.releaseAllVideos()
                }
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                // Selecting the same page again returns early, which also keeps a bottom page from
                // fetching twice in a row.
                if (currentPosition == position) {
                    return
                }
                try {
                    // Hitting the bottom fetches the next page; any exception there is swallowed
                    // and currentPosition is still updated.
                    if (isBottom) {
                        loadMoreData()
                    }
                } catch (e: Exception) {
                }
                currentPosition = position
            }

            override fun onInitComplete() {

            }
        })

        if (attachListenerAdded) return
        attachListenerAdded = true
        findViewById<RecyclerView>(R.id.recy).addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}
            override fun onChildViewDetachedFromWindow(view: View) {
                try {
                    val jzvd: Jzvd = view.findViewById(R.id.jz_video)
                    // Releases only when the detached item's player holds the url now playing and
                    // is not fullscreen, so fullscreen playback survives scrolling. A view without
                    // jz_video throws here and is caught below.
                    if (Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.currentUrl)) {
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos()
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        })
    }
}
