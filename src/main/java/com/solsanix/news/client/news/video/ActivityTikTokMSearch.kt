/*
 * Plays a vertical, page-by-page feed of search-result videos. On start it reads the intent
 * extras, puts RecyViewLayoutManager and VideoAdapterM on recy, and posts a search with tid and q;
 * the response's index picks the video to open. That video's path is either the intent's video_url
 * (when from is "0") or an address resolved by a signed getVideo request; setPlay then wires up
 * the paging listeners and onItemClick wires up the share and back buttons. Reaching the bottom
 * page posts another search with maxid and appends the results. Sharing goes through a
 * storage-permission check, a popup and UMShareVideoUtil, and raises the share counts on success.
 */
package com.solsanix.news.client.news.video

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermission
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.solsanix.news.client.ActivityMain
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.bean.VideoBean0
import com.solsanix.news.client.news.adapter.VideoAdapterM
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.encrypt.MD5Util
import com.solsanix.news.client.util.share.SharePopVideo
import com.solsanix.news.client.util.share.UMShareVideoUtil
import com.solsanix.news.client.util.titok.OnRecyViewListener
import com.solsanix.news.client.util.titok.RecyViewLayoutManager
import com.solsanix.news.client.view.video.JzvdTikTok
import com.lxj.xpopup.XPopup
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_tiktok.*

import org.json.JSONException
import org.json.JSONObject

class ActivityTikTokMSearch : BaseActivity() {

    /**
     * article_id of the last item in the most recent non-empty page, sent as maxid by
     * loadMoreData; 0 until the first page arrives.
     */
    var minid: Long = 0
    lateinit var mAdapter: VideoAdapterM
    lateinit var mRecyclerViewLayoutManager: RecyViewLayoutManager
    var url:String?=""
    var from:String?=""
    /**
     * Page last handled by onPageSelected; -1 means none yet, so the first selected page,
     * including position 0, is still played.
     */
    private var currentPosition = -1
    /**
     * setPlay runs after every load, so this flag makes sure the child-detach listener is added to
     * recy only once.
     */
    private var attachListenerAdded = false
    override fun getLayoutId(): Int = R.layout.activity_tiktok


    override fun initData() {


    }
    /**
     * Starts the JzvdTikTok inside recy's child at index 0 through startVideoAfterPreloading; when
     * recy has no children yet, nothing happens.
     */
    private fun playCurrentVideo(position: Int) {
        if (recy != null) {
            if (recy.getChildAt(0) != null) {
                val itemView = recy.getChildAt(0)
                val jzvdTikTok = itemView.findViewById<View>(R.id.jz_video) as JzvdTikTok
                jzvdTikTok.startVideoAfterPreloading()
            }
        }
    }
    /**
     * Backing list handed to the adapter through setNewInstance; positions from adapter and pager
     * callbacks index straight into it.
     */
    var videos=ArrayList<VideoBean0>()
    /**
     * The extras are read before initData1 runs because the first request needs article and mKey.
     */
    override fun initView() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.black)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .init()
        // With from "0" this address is played directly; otherwise it is sent as bUrl to getUrl
        // and also used when that lookup fails.
        url = intent.getStringExtra("video_url")
        from = intent.getStringExtra("from")
        mKey = intent.getStringExtra("key")
        // When no article is passed, initData1 and loadMoreData send nothing and postShareVideo
        // does nothing.
        article = intent.getParcelableExtra<NewsArticle>(ActivityMain.KEY_NEWSARTICLE)
        mRecyclerViewLayoutManager = RecyViewLayoutManager(this, RecyclerView.VERTICAL)
        recy!!.layoutManager = mRecyclerViewLayoutManager
        mAdapter = VideoAdapterM(this)
        recy.adapter = mAdapter
        initData1()


    }


    private val shareUtil = UMShareVideoUtil(this@ActivityTikTokMSearch)

    /**
     * Shares only when article is set, and runs doShare on the UI thread with the tapped position.
     */
    private fun postShareVideo(
        mVideoUrl: String,
        position: Int,
        pModelShareChannel: SharePopVideo.ModelShareChannel
    ) {
        val news = article
        if (news != null) {
            this@ActivityTikTokMSearch.runOnUiThread {
                doShare(
                    news,
                    this@ActivityTikTokMSearch,
                    pModelShareChannel,
                    mVideoUrl,
                    position
                )
            }
        }
    }

    private fun doShare(
        news: NewsArticle,
        mContext: Activity,
        pModelShareChannel: SharePopVideo.ModelShareChannel,
        mVideoUrl: String,
        position: Int
    ) {
        // The tapped video's own title and id are shared. An empty title_long falls back to the
        // short title.
        val title: String = if (videos[position].title_long == "") {
            videos[position].title
        } else {
            videos[position].title_long
        }
        val shareImage = 100
        shareUtil.WXShare(
            pModelShareChannel.media,
            title,
            videos[position].article_id.toLong(),
            mVideoUrl,
            shareImage,
            object : UMShareVideoUtil.GetShareInfo {
                // On success it shows the message, raises both the article's and this video's
                // sharecount by one, and redraws the whole list.
                override fun onSuccess(pStatusCode: Int, msg: String) {
                    showToast(msg)
                    news.sharecount = news.sharecount + 1
                    videos[position].sharecount+=1
                    mAdapter.notifyDataSetChanged()
                }

                override fun onFailure(pStatusCode: Int) {}
            })
    }

    /**
     * Search text, sent as q in both the first and the follow-up requests.
     */
    var mKey: String? = ""

    /**
     * Loads the first page. Only code 1 is handled. An empty data array returns before minid or
     * videos change, so the list stays empty and no listeners are set.
     */
    fun initData1() {
        if (article != null) {
            loadUrl = "https://api.videonews.example/api5/contents/searchvideolist.ashx"
            val request =
                OkGo.post<String>(loadUrl)
            request.params("tid", article!!.article_id)
            request.params("q", mKey).execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    var s: String? = null
                    s = response!!.body()
                    var jsonObject = JSONObject(s)
                    val i = jsonObject.getInt("code")
                    if (i == 1) {
                        // Index of the video to open within this first page. For example, index 2
                        // with five results gives the third video the path, and recy scrolls to 2.
                        val index = jsonObject.getInt("index")
                        var listType = object : TypeToken<ArrayList<VideoBean0>>() {}.type
                        var data = jsonObject.getJSONArray("data")
                        var fromJson = Gson().fromJson<List<VideoBean0>>(data.toString(), listType)
                        if (fromJson.isEmpty()) return
                        // With ids 90, 85, 80 in data, minid becomes 80, and the next request
                        // sends maxid=80.
                        minid = fromJson[fromJson.size - 1].article_id
                        videos.addAll(fromJson)
                        // With from "0" the intent's video_url is used as-is; otherwise getUrl
                        // resolves a playable address first. Both paths go on to setPlay and
                        // onItemClick.
                        if (from == "0") {
                            videos[index].video_path = url
                            recy.scrollToPosition(index)
                            mAdapter.setNewInstance(videos)
                            setPlay()
                            onItemClick()
                        } else {
                            getUrl(index)
                        }

                    }
                }
            })
        }
    }

    private var article: NewsArticle? = null
    var loadUrl = ""
    /**
     * Sends q and maxid but no tid. A non-empty page is appended, the adapter is refreshed and
     * setPlay re-installs the page listener. An empty page leaves minid as it is, so the next
     * bottom page sends the same request again.
     */
    fun loadMoreData() {
        if (article != null) {
            loadUrl = "https://api.videonews.example/api5/contents/searchvideolist.ashx"
            val request =
                OkGo.post<String>(loadUrl)

            request.params("q", mKey)
            request.params("maxid", minid).execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    var s: String? = null
                    s = response!!.body()
                    var jsonObject = JSONObject(s)
                    val i = jsonObject.getInt("code")

                    if (i == 1) {
                        var listType = object : TypeToken<ArrayList<VideoBean0>>() {}.type
                        var data = jsonObject.getJSONArray("data")
                        var fromJson = Gson().fromJson<List<VideoBean0>>(data.toString(), listType)
                        if (fromJson.size > 0) {
                            minid = fromJson[fromJson.size - 1].article_id
                            videos.addAll(fromJson)
                            mAdapter.notifyDataSetChanged()
                            setPlay()
                        }
                    }
                }
            })
        }
    }

    /**
     * Players are released after the base back handling, so no audio keeps going once the screen
     * closes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        Jzvd.releaseAllVideos()
    }

    /**
     * Adapter positions in the click callback index videos, so the share uses the video_path of
     * the tapped item.
     */
    fun onItemClick() {
        //获取子view中控件的点击事件
        mAdapter.addChildClickViewIds(R.id.share_text, R.id.share_iv, R.id.back_iv)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.share_iv, R.id.share_text -> {
                    val mVideoUrl = videos[position].video_path
                    showSharePopup(mVideoUrl,position)
                }
                R.id.back_iv -> finish()
                else -> {
                }
            }
        }
    }
    /**
     * Captures the URL and position at tap time and passes the chosen channel on to
     * postShareVideo. The popup opens at once if both storage permissions are held; otherwise it
     * opens only after all of them are granted.
     */
    @SuppressLint("SuspiciousIndentation")
    private fun showSharePopup(mVideoUrl: String,position: Int) {
        val sharePopVideo = SharePopVideo(this@ActivityTikTokMSearch) { p: SharePopVideo.ModelShareChannel ->
            postShareVideo(
                mVideoUrl,
                position,
                p
            )
        }
        if (XXPermissions.isHasPermission(
                this@ActivityTikTokMSearch,
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.READ_EXTERNAL_STORAGE
            )
        ) {
            XPopup.Builder(this@ActivityTikTokMSearch)
                .moveUpToKeyboard(false)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .asCustom(sharePopVideo)
                .show()
        } else {
            XXPermissions.with(this@ActivityTikTokMSearch)
                .permission(
                    Permission.WRITE_EXTERNAL_STORAGE,
                    Permission.READ_EXTERNAL_STORAGE
                )
                .request(object : OnPermission {
                    override fun hasPermission(granted: List<String>, all: Boolean) {
                        if (all) {
                            XPopup.Builder(this@ActivityTikTokMSearch)
                                .moveUpToKeyboard(false)
                                .dismissOnTouchOutside(true)
                                .isDestroyOnDismiss(true)
                                .asCustom(sharePopVideo)
                                .show()
                        } else {
                            Toast.makeText(
                                this@ActivityTikTokMSearch,
                                "获取权限失败，请授予权限后才能分享",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    // A permanent denial shows a toast and opens the app's permission settings;
                    // any other denial only shows the toast.
                    override fun noPermission(denied: List<String>, never: Boolean) {
                        if (never) {
                            Toast.makeText(
                                this@ActivityTikTokMSearch,
                                "被永久拒绝授权，请手动授予权限后才能分享",
                                Toast.LENGTH_SHORT
                            ).show()
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(this@ActivityTikTokMSearch)
                        } else {
                            Toast.makeText(
                                this@ActivityTikTokMSearch,
                                "获取权限失败，请授予权限后才能分享",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                })
        }
    }

    /**
     * Releasing every player on pause means playback does not resume by itself when the screen
     * returns.
     */
    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }

    /**
     * The page listener skips a reselected page, plays the new one, loads more at the bottom, and
     * only then records currentPosition. onPageRelease stops playback only when the page being
     * released is the current one.
     */
    fun setPlay() {
        mRecyclerViewLayoutManager.setOnViewPagerListener(object : OnRecyViewListener{
            override fun onInitComplete() {}
            override fun onPageRelease(isNext: Boolean, position: Int) {
                if (currentPosition == position) {
                    Jzvd.releaseAllVideos()
                }
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                if (currentPosition == position) return
                playCurrentVideo(position)
                if (isBottom) {
                    // This catch covers only errors raised while building and sending the request;
                    // the response is handled later in its own callback.
                    try {
                        loadMoreData()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                currentPosition = position
            }
        })

        if (attachListenerAdded) return
        attachListenerAdded = true
        recy!!.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}
            // When a detached page's data source holds the URL the current player is playing, all
            // players are released. Fullscreen is excluded so that playback in fullscreen keeps
            // going. A missing or mistyped view ends in the catch.
            override fun onChildViewDetachedFromWindow(view: View) {
                try {
                    val jzvd: Jzvd = view.findViewById<JzvdTikTok>(R.id.jz_video)
                    if (Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource
                            .containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.currentUrl)
                    ) {
                        val currentJzvd = Jzvd.CURRENT_JZVD
                        if (currentJzvd != null && currentJzvd.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Resolves a playable address for url. nonce and the timestamp in seconds are signed with
     * MD5Util.createSign, while bUrl is sent unsigned. Code 1 uses data.url; any other code falls
     * back to url. A JSONException returns before setPlay and onItemClick, leaving the list
     * without listeners.
     */
    fun getUrl(position: Int) {
        // Seconds, not milliseconds: 1234567890123 ms becomes "1234567890".
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val radomString = StringUtil.getRadomString()
        // TreeMap keeps the keys sorted, so createSign always sees nonce before timestamp.
        val parms: MutableMap<String?, String?> = TreeMap()
        parms.put("nonce", radomString)
        parms.put("timestamp", timestamp)
        OkGo.post<String>("https://api.videonews.example/api8/contents/getVideo.ashx")
            .params("nonce", radomString)
            .params("timestamp", timestamp)
            .params("bUrl", url)
            .params("usersign", MD5Util.createSign(parms))
            .execute(object : StringCallback() {

                override fun onSuccess(response: Response<String>) {

                    try {
                        val jsonObject = JSONObject(response.body())
                        val i = jsonObject.getInt("code")
                        if (i == 1){
                            var jsonObject1 = jsonObject.getJSONObject("data")
                            var videourl = jsonObject1.getString("url")
                            videos[position].video_path = videourl
                            recy.scrollToPosition(position)
                            mAdapter.setNewInstance(videos)

                        }else{
                            videos[position].video_path = url
                            recy.scrollToPosition(position)

                            mAdapter.setNewInstance(videos)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        return
                    }
                    try {
                        setPlay()
                        onItemClick()
                    }catch (e:Exception){
                        e.printStackTrace()
                    }

                }
                // Only the base error handling runs, so the list is never filled and playback
                // never starts.
                override fun onError(response: Response<String>) {
                    super.onError(response)
                }

            })
    }


}
