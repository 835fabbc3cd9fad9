/*
 * Shows a vertically paged feed of videos, one per screen, starting from the video the caller
 * opened. initData reads the intent extras and wires the RecyclerView and adapter. It then either
 * fetches the related list directly (from "0") or first resolves a playable address for the opened
 * video and appends the list after it. Both paths put the opened video at index 0 of the shared
 * videos list before calling setPlay and onItemClick. Paging state lives in minid and
 * currentPosition, and a page selected at the bottom triggers loadMoreData; players are released
 * on pause, back, page release and child detach.
 */
package com.solsanix.news.client.news.video

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.ActivityMain
import com.solsanix.news.client.R
import com.solsanix.news.client.comment.fragment.FragmentVideoCommentBottomSheet
import com.solsanix.news.client.databinding.ActivityTiktokBinding
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.bean.VideoBean0
import com.solsanix.news.client.news.adapter.VideoAdapterM
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.ScreenUtils
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.share.SharePopVideo
import com.solsanix.news.client.util.share.UMShareVideoUtil
import com.solsanix.news.client.view.tikplayer.jzvd.Jzvd
import com.solsanix.news.client.util.titok.OnRecyViewListener
import com.solsanix.news.client.util.titok.RecyViewLayoutManager
import com.solsanix.news.client.view.video.JzvdTikTok
import com.pelsaria.commonutils.encrypt.MD5Util
import com.lxj.xpopup.XPopup
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import java.lang.reflect.Type
import java.util.TreeMap
import org.json.JSONException
import org.json.JSONObject

class ActivityTikTokM : ActivityBase<ActivityTiktokBinding>() {
    /**
     * Id of the last item in the most recently loaded page, or 0 when that page was empty;
     * loadMoreData sends it as maxid to fetch the next page.
     */
    var minid: Long = 0
    var url: String? = ""
    var from: String? = ""
    lateinit var mAdapter: VideoAdapterM
    lateinit var mRecyclerViewLayoutManager: RecyViewLayoutManager
    /**
     * Adapter position of the page last passed to playVideoAt. Starting at -1 lets the first
     * onPageSelected for position 0 pass the same-position check.
     */
    private var currentPosition = -1
    /**
     * Backing list for the adapter: index 0 is the opened video and later pages are appended in
     * server order, so positions from click and pager callbacks index straight into it.
     */
    var videos = ArrayList<VideoBean0>()
    /**
     * Article passed in the intent. Its fields fill the first video, and loadVideos, loadMoreData
     * and the share callback do nothing when it is null.
     */
    private var newsArticle: NewsArticle? = null
    var mKey: String? = ""
    var mTagid: String? = ""
    /**
     * Endpoint chosen by the latest loadVideos or loadMoreData call: from "2" selects the search
     * list, and any other value selects the general list.
     */
    var loadUrl: String = ""
    /**
     * setPlay runs after every load, so this flag keeps the child attach-state listener from being
     * added more than once.
     */
    private var attachListenerAdded = false

    companion object {
        const val IS_DIGG = "is_digg"
        const val TITLE = "title"
        const val VIDEO_URL = "videourl"
        const val URL = "url"
        const val FROM = "from"
    }

    /**
     * Built during construction with this activity as its argument.
     */
    private val shareUtil = UMShareVideoUtil(this)

    /**
     * Animates the player view's bottom margin from start to end over 300 ms. Each frame writes
     * the value and assigns the layout params back, so the view is laid out again. For example,
     * the comment sheet moves it from its current margin up to 480 dp and back down to 15 dp.
     */
    private fun animateBottomMargin(jzVideo: View, start: Int, end: Int) {
        val animator = ValueAnimator.ofInt(start, end)
        animator.duration = 300 // 动画持续时间（毫秒）

        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            // The cast assumes the player's parent is a ConstraintLayout; any other parent type
            // throws ClassCastException here.
            val layoutParams = jzVideo.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = value
            jzVideo.layoutParams = layoutParams
        }

        animator.start()
    }


    override fun initBinding(): ActivityTiktokBinding {
        return ActivityTiktokBinding.inflate(layoutInflater)
    }


    /**
     * Starts the player found in the RecyclerView's first attached child, and returns without
     * effect when no child is attached yet.
     */
    private fun playVideoAt(position: Int) {
        if (binding.recy == null || binding.recy.getChildAt(0) == null) return
        val child = binding.recy.getChildAt(0)
        val jzvd = child.findViewById<View>(R.id.jz_video) as JzvdTikTok
        jzvd.startVideoAfterPreloading()
    }

    /**
     * Fetches the related video list keyed on the opened article's id. With isFirstLoad, the
     * opened video is built from url and newsArticle, placed before the results, and the adapter
     * is reset. Otherwise the results are appended after the existing items. Returns at once when
     * newsArticle is null.
     */
    private fun loadVideos(isFirstLoad: Boolean) {
        val article = newsArticle ?: return
        loadUrl = if (from == "2") {
            "https://api.newsapp.example/api5/contents/searchvideolist.ashx"
        } else {
            "https://api.newsapp.example/api/contents/videolist2.ashx"
        }
        val request = OkGo.post<String>(loadUrl)
        // Search mode (from "2") sends the query and sends the article id as minid. Other modes
        // send the article id as maxid, and mode "3" also adds the tag id.
        if (from == "2") {
            request.params("q", mKey)
            request.params("minid", article.article_id)
        } else {
            request.params("maxid", article.article_id)
        }
        if (from == "3") {
            request.params("tagid", mTagid)
        }
        request.params("tid", article.article_id)

        // Flattens the request params into key=value& pairs, used only by the log line below.
        var paramString: StringBuilder = StringBuilder()
        for ((key, values) in request.params.urlParamsMap) {
            values.forEach { value ->
                paramString.append(key).append("=").append(value).append("&")
            }
        }
        Log.e("UploadParamsString", "postscoreparamString===$paramString---------from==${from}")

        request.execute(object : StringCallback() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(response: Response<String>) {
                try {
                    Log.e("urlurlurlurl", "urlurl=====" + response.body())

                    // A body that is not JSON or lacks code throws JSONException, which is caught
                    // below, so the list stays as it was.
                    val json = JSONObject(response.body())
                    val code = json.getInt("code")

                    // 解析视频数据
                    if (code == 1) {
                        // "index" is read but not used: the opened video is put at 0 below. A
                        // reply without it reads as 0 and the list still loads.
                        json.optInt("index").coerceAtLeast(0)
                        val listType: Type =
                            object : TypeToken<ArrayList<VideoBean0>>() {}.type
                        // Gson maps the data array to VideoBean0 objects through the TypeToken,
                        // which keeps the generic element type.
                        val newList: List<VideoBean0> =
                            Gson().fromJson(json.getJSONArray("data").toString(), listType)
                        // The last item's id becomes the paging cursor, and an empty page resets
                        // it to 0.
                        minid = newList.lastOrNull()?.article_id ?: 0

                        if (isFirstLoad) {
                            // 第一次加载：添加首条视频
                            val first = VideoBean0().apply {
                                video_path = this@ActivityTikTokM.url ?: ""
                                newsArticle?.let {
                                    article_id = it.article_id
                                    digg_count = it.digg_count
                                    title = it.title
                                    title_long = it.title_long
                                    sharecount = it.sharecount
                                    review_count = it.review_count
                                    digg_count = it.digg_count
                                    author = it.editor
                                    author_id = it.author_id
                                }
                            }
                            // The opened video goes first, so position 0 is what the user tapped
                            // and the related list follows it.
                            videos.add(first)
                            videos.addAll(newList)

                            mAdapter.setNewInstance(videos)
                            // Scrolling to 0 shows the opened video even if the list had been
                            // scrolled before the reset.
                            binding.recy.scrollToPosition(0)
                            // 初始化播放器
                            setPlay()
                            // Child click handling is wired here, once the list is in place.
                            onItemClick()
                        } else {
                            // 加载更多：追加数据
                            videos.addAll(newList)
                            // The inserted range starts at the old size. With one video present
                            // and 10 new ones, size becomes 11, and items 1 through 10 are
                            // announced.
                            mAdapter.notifyItemRangeInserted(videos.size - newList.size, newList.size)
                        }
                    } else {
                        // A failed code produces a toast only on the first load; a failed append
                        // is silent.
                        if (isFirstLoad) showToast("这个视频消失了，看看其他的吧")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Resolves a playable address for the opened video before the list loads. The request is
     * signed over nonce and timestamp, and bUrl carries the original url. Whether it succeeds or
     * fails, the opened video is added first and loadVideos(false) then appends the related list,
     * so this path adds the opened video exactly once.
     */
    private fun requestVideoUrl() {
        // Seconds since the epoch, as a string.
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val radomString = StringUtil.getRadomString()
        // TreeMap keeps its keys sorted, so the signature input has a fixed key order. Only nonce
        // and timestamp go into it, not bUrl.
        val treeMap = TreeMap<String, String>()
        treeMap["nonce"] = radomString
        treeMap["timestamp"] = timestamp
        OkGo.post<String>("https://api.newsapp.example/api8/contents/getVideo.ashx")
            .params("nonce", radomString)
            .params("timestamp", timestamp)
            .params("bUrl", url)
            .params("usersign", MD5Util.createSign(treeMap))
            .execute(object : StringCallback() {
                @SuppressLint("NotifyDataSetChanged")
                override fun onError(response: Response<String>?) {
                    // On network failure the original url is used unchanged, with no article
                    // fields, and the related list still loads after it.
                    super.onError(response)
                    val temp = VideoBean0()
                    temp.video_path = url ?: ""
                    videos.add(temp)
                    mAdapter.setNewInstance(videos)
                    binding.recy.scrollToPosition(0)
                    setPlay()
                    onItemClick()
                    loadVideos(false)
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(response: Response<String>) {
                    try {
                        val json = JSONObject(response.body())
                        val code = json.getInt("code")
                        Log.e("urlurl", "urlurl=====" + response.body())
                        // The resolved address is used only when code is 1 and msg is not the
                        // no-data message; otherwise the original url is played.
                        val sourceUrl = if (code == 1 && json.getString("msg") !="暂无数据" ) {
                            json.getJSONObject("data").getString("url")
                        } else {
                            url
                        }
                        val temp = VideoBean0()
                        temp.video_path = sourceUrl ?: ""
                        newsArticle?.let {
                            temp.article_id = it.article_id
                            temp.digg_count = it.digg_count
                            temp.title = it.title
                            temp.title_long = it.title_long
                            temp.sharecount = it.sharecount
                            temp.review_count = it.review_count
                            temp.digg_count = it.digg_count
                            temp.author = it.editor
                            temp.author_id = it.author_id
                        }
                        videos.add(temp)
                        mAdapter.setNewInstance(videos)
                        binding.recy.scrollToPosition(0)
                        setPlay()
                        onItemClick()

                        // Called only after the opened video is in the list, so appended items
                        // follow index 0.
                        loadVideos(false)

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
    }


    /**
     * Shares the video at position through the share popup. The popup shows at once when
     * MANAGE_EXTERNAL_STORAGE is already granted, and otherwise only after the request grants it.
     * A permanent denial opens the app's permission settings instead.
     */
    @SuppressLint("SuspiciousIndentation")
    private fun shareVideo(mVideoUrl: String, position: Int) {
        // The popup's callback supplies the chosen platform as it.media; nothing is shared when
        // newsArticle is null.
        val sharePopRed = SharePopVideo(this) { it ->
            val article = newsArticle ?: return@SharePopVideo
            runOnUiThread {
                // The tapped video's own title and id are shared. An empty title_long falls back
                // to title.
                val title = if (videos[position].title_long == "") {
                    videos[position].title
                } else {
                    videos[position].title_long
                }
                shareUtil.WXShare(
                    it.media,
                    title,
                    videos[position].article_id,
                    mVideoUrl,
                    videos[position].pic_url,
                    100,
                    object : UMShareVideoUtil.GetShareInfo {
                        @SuppressLint("SetTextI18n")
                        override fun onSuccess(pStatusCode: Int, msg: String) {
                            showToast(msg)
                            // 这边成功直接刷新
                            val share_count = article.sharecount
                            article.sharecount = share_count + 1
                            videos[position].sharecount = videos[position].sharecount + 1
                            //直接刷新
                            mAdapter.notifyDataSetChanged()
                        }

                        // A failed share leaves both counts unchanged.
                        override fun onFailure(pStatusCode: Int) {

                        }
                    })
            }
        }

        if (XXPermissions.isGranted(
                this,
                "android.permission.MANAGE_EXTERNAL_STORAGE"
            )
        ) {
            XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .asCustom(sharePopRed)
                .show()
        } else {
            XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(object : OnPermissionCallback {
                    // allGranted false means part of the request was refused, and that is treated
                    // as a failure.
                    override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
                        if (!allGranted) {
                            Toast.makeText(
                                this@ActivityTikTokM,
                                "获取权限失败，请授予权限后才能分享",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            return
                        }
                        XPopup.Builder(this@ActivityTikTokM)
                            .moveUpToKeyboard(false)
                            .dismissOnTouchOutside(true)
                            .isDestroyOnDismiss(true)
                            .asCustom(sharePopRed)
                            .show()
                    }

                    override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
                        if (doNotAskAgain) {
                            Toast.makeText(
                                this@ActivityTikTokM,
                                "被永久拒绝授权，请手动授予权限后才能分享",
                                Toast.LENGTH_SHORT
                            ).show()
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(this@ActivityTikTokM)
                        } else {
                            Toast.makeText(
                                this@ActivityTikTokM,
                                "获取权限失败，请授予权限后才能分享",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                })
        }

    }


    /**
     * Reads the launch extras and sets up the list. Any exception is logged and stops the setup at
     * that step.
     */
    override fun initData() {
        try {
            url = intent.getStringExtra("video_url")
            from = intent.getStringExtra("from")
            mKey = intent.getStringExtra("key")
            mTagid = intent.getStringExtra("tagid")
            newsArticle = intent.getParcelableExtra(ActivityMain.KEY_NEWSARTICLE)
            mRecyclerViewLayoutManager = RecyViewLayoutManager(this, OrientationHelper.VERTICAL)
            binding!!.recy.layoutManager = mRecyclerViewLayoutManager
            mAdapter = VideoAdapterM(this, newsArticle!!)
            binding!!.recy.adapter = mAdapter
            // from "0" loads the list directly and builds the opened video locally. Any other
            // value, including null, first resolves the video address through requestVideoUrl.
            if (from == "0") loadVideos(true) else requestVideoUrl()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Draws edge to edge with a transparent status bar, light status icons and a black navigation
     * bar. ADJUST_RESIZE lets the window shrink when the keyboard opens.
     */
    override fun initView() {
        ImmersionBar.with(this).navigationBarColor(R.color.black)
            .statusBarColor(R.color.transparent).statusBarDarkFont(false)
            .fitsSystemWindows(false).init()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * Appends the next page when the pager reaches the bottom. The cursor is minid from the
     * previous page, sent as maxid in every mode, and the search query or tag id is added for
     * modes "2" and "3".
     */
    fun loadMoreData() {
        val newsArticle = newsArticle ?: return
        loadUrl = if (from == "2") {
            "https://api.newsapp.example/api5/contents/searchvideolist.ashx"
        } else {
            "https://api.newsapp.example/api/contents/videolist2.ashx"
        }
        val request = OkGo.post<String>(loadUrl)
        if (from == "2") {
            request.params("q", mKey)
        }
        if (from == "3") {
            request.params("tagid", mTagid)
        }
        request.params("maxid", minid)
            .execute(object : StringCallback() {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(response: Response<String>) {
                    try {
                        val json = JSONObject(response.body())
                        val code = json.getInt("code")
                        // Code 1 with the no-data message, or any other code, is treated as the
                        // end of the list and shows a toast. Code 1 with an empty array changes
                        // nothing.
                        if (code == 1 && json.getString("msg") !="暂无数据" ) {
                            val listType: Type =
                                object : TypeToken<ArrayList<VideoBean0>>() {}.type
                            val newList: List<VideoBean0> = Gson().fromJson(
                                json.getJSONArray("data").toString(),
                                listType
                            )
                            // minid moves to this page's last id, so the next call continues after
                            // it.
                            if (newList.isNotEmpty()) {
                                // 加载更多：追加数据
                                minid = newList.last().article_id

                                videos.addAll(newList)
                                mAdapter.notifyDataSetChanged()
                                // setPlay registers the pager listener again, and
                                // attachListenerAdded makes it skip the attach listener.
                                setPlay()
                            }
                        } else {
                            showToast("已经到底啦")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Releases every player after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        Jzvd.releaseAllVideos()
    }

    /**
     * Enables click handling for the share, back and comment views of each item. The handler finds
     * the item by looking up its position in videos.
     */
    fun onItemClick() {
        //使用适配器的item子控件点击监听
        mAdapter.addChildClickViewIds(
            R.id.image_share_tv,
            R.id.image_share,
            R.id.ic_back,
            R.id.image_comment,
        )
        mAdapter.setOnItemChildClickListener(OnItemChildClickListener { adapter, view, position ->
            when (view.id) {

                R.id.ic_back -> {
                    finish()
                }


                R.id.image_comment -> {
                    // A NewsArticle is built from the tapped video, so the comment sheet works on
                    // that video's id and counts.
                    val article = NewsArticle().apply {
                        videos[position]?.let {
                            article_id = it.article_id
                            digg_count = it.digg_count
                            title = it.title
                            title_long = it.title_long
                            sharecount = it.sharecount
                            review_count = it.review_count
                            digg_count = it.digg_count
                            author = it.author
                            author_id = it.author_id
                        }
                    }
                    // The tapped item's player view, captured once and reused by both sheet
                    // callbacks.
                    val jzVideo = adapter.getViewByPosition(position, R.id.jz_video)
                    val sheet = FragmentVideoCommentBottomSheet(article)
                    sheet.listener = object : FragmentVideoCommentBottomSheet.CommentBottomSheetListener {
                        // Raises the player by animating its bottom margin to 480 dp while the
                        // sheet is open.
                        override fun onShow() {
                            val start = (jzVideo?.layoutParams as ConstraintLayout.LayoutParams).bottomMargin
                            val end = ScreenUtils.dp2px(this@ActivityTikTokM, 480f)
                            animateBottomMargin(jzVideo, start, end)
                        }

                        // Restores a 15 dp margin. A nonzero value stored under review_count plus
                        // the article id is then written to the item's comment label and reset to
                        // 0, so each stored count is applied once.
                        override fun onDismiss() {
                            val start = (jzVideo?.layoutParams as ConstraintLayout.LayoutParams).bottomMargin
                            val end = ScreenUtils.dp2px(this@ActivityTikTokM, 15f)
                            animateBottomMargin(jzVideo, start, end)
                            // 如果有修改就刷新
                            if (SPUtils.get(
                                    this@ActivityTikTokM,
                                    "review_count" + videos[position].article_id,
                                    0
                                ) as Int !=0) {
                                (adapter.getViewByPosition(
                                    position,
                                    R.id.image_comment_tv
                                ) as TextView).text =
                                    (SPUtils.get(
                                        this@ActivityTikTokM,
                                        "review_count" + videos[position].article_id,
                                        0
                                    ) as Int).toString()
                                SPUtils.put(
                                    this@ActivityTikTokM,
                                    "review_count" + videos[position].article_id,
                                    0
                                )
                            }
                        }
                    }
                    sheet.show(supportFragmentManager, "commentDialog")
                }

                R.id.image_share, R.id.image_share_tv -> {
                    // Shares the tapped item's own video_path rather than the opened url.
                    shareVideo(videos[position].video_path, position)
                }
            }
        })
    }

    /**
     * Leaving the screen stops and releases every player.
     */
    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }

    /**
     * Hooks playback to paging. onPageSelected ignores a repeat of currentPosition, plays the new
     * page, loads more when the page is at the bottom, and then records the position.
     * onPageRelease releases players only when the released page is the current one.
     */
    fun setPlay() {
        mRecyclerViewLayoutManager.setOnViewPagerListener(object : OnRecyViewListener {
            override fun onInitComplete() {}
            override fun onPageRelease(isNext: Boolean, position: Int) {
                if (currentPosition == position) {
                    Jzvd.releaseAllVideos()
                }
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                if (currentPosition == position) return
                playVideoAt(position)
                // Synchronous errors from loadMoreData are caught, so currentPosition is still
                // recorded below.
                if (isBottom) {
                    try {
                        loadMoreData()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                currentPosition = position
            }
        })
        //预加载相关
        if (attachListenerAdded) return
        attachListenerAdded = true
        binding.recy.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {


            override fun onChildViewAttachedToWindow(view: View) {

            }

            // When a detached item's player holds the same URL as the current player, all players
            // are released unless that player's screen value is 1.
            override fun onChildViewDetachedFromWindow(view: View) {
                try {
                    val jzvd = view.findViewById<View>(R.id.jz_video) as JzvdTikTok
                    if (Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.currentUrl)
                    ) {
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                            Jzvd.releaseAllVideos()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }
}
