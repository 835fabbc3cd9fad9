/*
 * Shows one news video with a cover image, a title and like, comment and share counters, all
 * driven by intent extras and a parcelled NewsArticle. initView reads the extras in initVideo and
 * either plays VIDEO_URL directly or first resolves it through VideoUtils; both paths end in
 * playVideo, which sets up the player and queues startPlay. initData binds the counters and
 * buttons and relies on article and userActionHelper having been set by initView. Likes go through
 * UserActionHelper and shares through a permission check, ShareVideoPopupWindow and
 * UMShareVideoUtil, with the article's counters updated in memory. The pause, resume, destroy and
 * back handlers pause, resume or release the GSY player so playback follows the activity's
 * lifecycle.
 */
package com.solsanix.news.client.news.video

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.solsanix.news.client.ActivityMain
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.comment.ActivityNewComments
import com.solsanix.news.client.http.UserActionHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.util.VideoUtils
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.util.share.ShareVideoPopupWindow
import com.solsanix.news.client.util.share.UMShareVideoUtil
import com.solsanix.news.client.view.ImageViewViewAutoStretchRatio
import com.solsanix.news.client.view.like.LikeButton
import com.solsanix.news.client.view.like.OnLikeListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class ActivityVideoViews : BaseActivity() {
    private var url: String? = null
    private var title: String? = null
    /**
     * Filled by initVideo with a default of 0 when the FROM extra is missing, and a value of 0
     * selects the address-resolution path.
     */
    private var from: Int? = null
    private var article: NewsArticle? = null

    /**
     * The playable address, taken from VIDEO_URL directly or from the resolver's callback;
     * shareArticle also sends it with the share.
     */
    private var videoUrl: String? = null

    private var userActionHelper: UserActionHelper? = null

    /**
     * Null-checked at each use in onBackPressed and onDestroy, so both work when it was never set.
     */
    var orientationUtils: OrientationUtils? = null
    private var mSharePopupWindow: ShareVideoPopupWindow? = null

    /**
     * Passes the current article as a parcelable extra to the comment screen and starts it for a
     * result with request code 3.
     */
    private fun onCommentClick(view: View?) {
        val intent = Intent(this@ActivityVideoViews, ActivityNewComments::class.java)
        article?.display_title = "示例资讯示例资讯"
        intent.putExtra(ActivityMain.KEY_NEWSARTICLE, article)
        startActivityForResult(intent, 3)
    }

    private fun onShareClick(view: View?) {
        // Does nothing if the popup has not been built; initData calls initSharePopup before it
        // attaches this click listener.
        mSharePopupWindow?.run {
            val layoutId = findViewById<RelativeLayout>(R.id.layout)
            getSharePermission(this@ActivityVideoViews, this, layoutId)
        }
    }

    /**
     * Hides the cover image and sets up the player for the given address.
     */
    private fun playVideo(videoUrl: String) {
        findViewById<ImageViewViewAutoStretchRatio>(R.id.news_images1).visibility = View.GONE
        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).setNeedShowWifiTip(false)

        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).getBackButton().visibility = View.GONE
        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).setUpLazy(videoUrl, true, null, null, "")
        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).getFullscreenButton()
            .setOnClickListener { onFullscreenClick(it) }
        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).setAutoFullWithSize(true)

        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).setReleaseWhenLossAudio(false)

        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).setShowFullAnimation(true)
        // Posting to the view queues startPlay behind the current message, so every setter in this
        // method, including the ones after this call, runs before playback starts.
        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).post {
            startPlay()
        }

        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).setIsTouchWiget(false)

        // Pauses playback whenever the player view is detached from its window, for example when
        // the activity's views are torn down.
        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {

            }

            override fun onViewDetachedFromWindow(v: View) {
                findViewById<StandardGSYVideoPlayer>(R.id.detail_player).onVideoPause()
            }
        })


    }

    /**
     * Shows the share popup at the bottom centre of the given layout only once both storage
     * permissions are held; otherwise it asks for them and shows the popup only if the request
     * grants all of them.
     */
    fun getSharePermission(
        context: Activity?,
        mSharePopupWindow: ShareVideoPopupWindow,
        hackyViewPager: RelativeLayout
    ) {
        if (XXPermissions.isHasPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            mSharePopupWindow.showAtLocation(hackyViewPager, Gravity.CENTER or Gravity.BOTTOM, 0, 0)
        } else {
            XXPermissions.with(context)
                .permission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .request(object : OnPermission {
                    // all is true only when every requested permission was granted; a partial
                    // grant shows a toast and never opens the popup.
                    override fun hasPermission(granted: List<String>, all: Boolean) {
                        if (all) {
                            mSharePopupWindow.showAtLocation(
                                hackyViewPager,
                                Gravity.CENTER or Gravity.BOTTOM,
                                0,
                                0
                            )
                        } else {
                            Toast.makeText(
                                context,
                                "\u83b7\u53d6\u6743\u9650\u5931\u8d25\uff0c\u8bf7\u6388\u4e88\u6743\u9650\u540e\u624d\u80fd\u5206\u4eab",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    // When quick is true the user is sent to the app's permission settings page
                    // after the toast, since the request cannot be shown again.
                    override fun noPermission(denied: List<String>, quick: Boolean) {
                        if (quick) {
                            Toast.makeText(
                                context,
                                "\u88ab\u6c38\u4e45\u62d2\u7edd\u6388\u6743\uff0c\u8bf7\u624b\u52a8\u6388\u4e88\u6743\u9650\u540e\u624d\u80fd\u5206\u4eab",
                                Toast.LENGTH_SHORT
                            ).show()
                            XXPermissions.gotoPermissionSettings(context)
                        } else {
                            Toast.makeText(
                                context,
                                "\u83b7\u53d6\u6743\u9650\u5931\u8d25\uff0c\u8bf7\u6388\u4e88\u6743\u9650\u540e\u624d\u80fd\u5206\u4eab",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                })
        }
    }


    /**
     * Shares the article through the chosen channel and updates the share count.
     */
    private fun shareArticle(
        newsArticle: NewsArticle,
        pModelShareChannel: ShareVideoPopupWindow.ModelShareChannel
    ) {

        // Only an exactly empty title_long falls back to title; for example, title_long "" with
        // title "A" shares "A", while a non-empty title_long is always used.
        val title =
            if (newsArticle.title_long == "") newsArticle.title else newsArticle.title_long
        shareUtil.WXShare(
            pModelShareChannel.media,
            title,
            newsArticle.article_id,
            videoUrl,
            1,
            object : UMShareVideoUtil.GetShareInfo {
                override fun onSuccess(pStatusCode: Int, msg: String) {
                    showToast(msg)
                    // The new count lives only in this in-memory article and the counter text; a
                    // failed share leaves both unchanged.
                    newsArticle.sharecount += 1
                    findViewById<TextView>(R.id.image_share_tv).text = newsArticle.sharecount.toString()
                }

                override fun onFailure(pStatusCode: Int) {

                }

            })
    }

    /**
     * Built during object construction, before any lifecycle callback, so it holds this activity
     * from the start.
     */
    private val shareUtil = UMShareVideoUtil(this)

    override fun getLayoutId(): Int {
        return R.layout.activity_video_views
    }

    /**
     * Does nothing when no article was passed; otherwise the share runs on the main thread, which
     * lets its callback touch views.
     */
    private fun onShareChannelSelected(pModelShareChannel: ShareVideoPopupWindow.ModelShareChannel) {
        article?.run {
            runOnUiThread { shareArticle(this, pModelShareChannel) }
        }
    }

    override fun initData() {
        ImmersionBar.with(this).navigationBarColor(R.color.black).statusBarColor(R.color.transparent)
            .statusBarDarkFont(false).fitsSystemWindows(false)
            .init()

        // With a null article these three counters show the text "null", because a null receiver's
        // toString returns that string.
        findViewById<TextView>(R.id.image_digg_tv).text = article?.digg_count.toString()

        findViewById<TextView>(R.id.image_comment_tv).text = article?.review_count.toString()

        findViewById<TextView>(R.id.image_share_tv).text = article?.sharecount.toString()

        findViewById<ImageView>(R.id.image_comment).setOnClickListener {
            onCommentClick(
                it
            )
        }

        initSharePopup()
        findViewById<ImageView>(R.id.image_share).setOnClickListener { onShareClick(it) }

        // Sets the starting like state from the article; is_digg 1 means liked and any other value
        // means not liked.
        if (article != null) {
            findViewById<LikeButton>(R.id.image_digg).setLiked(article!!.is_digg == 1)
        }

        // Both directions call the same postDiggAction with the article id, and only the callback
        // that fired tells them apart. Each failure path restores the button to its previous
        // state.
        findViewById<LikeButton>(R.id.image_digg).setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton) {
                if (UserInfoDBHelper.isLogined()) {
                    article?.let { currentArticle ->
                        userActionHelper?.postDiggAction(currentArticle.article_id,
                            object : UserActionHelper.PostTAction {
                                override fun onSuccess(pStatusCode: Int, pRequestString: String) {
                                    // Only status 200 counts as success; for example, digg_count 5
                                    // shows 6 and is stored as 6 with is_digg 1, while any other
                                    // status unticks the button.
                                    if (pStatusCode == 200) {
                                        findViewById<TextView>(R.id.image_digg_tv).text =
                                            (currentArticle.digg_count + 1).toString()
                                        currentArticle.digg_count = currentArticle.digg_count + 1
                                        currentArticle.is_digg = 1
                                        showToast("\u652f\u6301\u6210\u529f")

                                    } else {
                                        findViewById<LikeButton>(R.id.image_digg).setLiked(false)
                                        showToast("\u60a8\u7684\u7f51\u7edc\u4e0d\u4f73\uff0c\u8bf7\u7a0d\u540e\u540e\u518d\u652f\u6301")
                                    }
                                }

                                override fun onFailure(pStatusCode: Int) {
                                    findViewById<LikeButton>(R.id.image_digg).setLiked(false)
                                    showToast("\u60a8\u7684\u7f51\u7edc\u4e0d\u4f73\uff0c\u8bf7\u767b\u5f55\u540e\u518d\u8fdb\u884c\u64cd\u4f5c")
                                }
                            })
                    }
                } else {
                    // The button has already switched to liked, so it is reset before the login
                    // screen opens.
                    findViewById<LikeButton>(R.id.image_digg).setLiked(false)
                    showToast("\u60a8\u8fd8\u6ca1\u6709\u767b\u5f55\u54e6\uff0c\u8bf7\u767b\u5f55\u540e\u518d\u652f\u6301")
                    startActivity(Intent(this@ActivityVideoViews, ActivityUserLogin::class.java))
                }


            }

            override fun unLiked(likeButton: LikeButton) {
                if (UserInfoDBHelper.isLogined()) {
                    article?.let { currentArticle ->
                        userActionHelper?.postDiggAction(currentArticle.article_id,
                            object : UserActionHelper.PostTAction {
                                override fun onSuccess(pStatusCode: Int, pRequestString: String) {
                                    if (pStatusCode == 200) {
                                        // Example: digg_count 3 shows 2 and is stored as 2 with
                                        // is_digg 0.
                                        if (currentArticle.digg_count > 0) {
                                            findViewById<TextView>(R.id.image_digg_tv).text =
                                                (currentArticle.digg_count - 1).toString()
                                        }
                                        currentArticle.digg_count = currentArticle.digg_count - 1
                                        currentArticle.is_digg = 0
                                        showToast("\u53d6\u6d88\u652f\u6301")
                                    } else {
                                        findViewById<LikeButton>(R.id.image_digg).setLiked(true)
                                        showToast("\u60a8\u7684\u7f51\u7edc\u4e0d\u4f73\uff0c\u8bf7\u767b\u5f55\u540e\u518d\u8fdb\u884c\u64cd\u4f5c")
                                    }
                                }

                                override fun onFailure(pStatusCode: Int) {
                                    findViewById<LikeButton>(R.id.image_digg).setLiked(true)
                                    showToast("\u60a8\u7684\u7f51\u7edc\u4e0d\u4f73\uff0c\u8bf7\u767b\u5f55\u540e\u518d\u8fdb\u884c\u64cd\u4f5c")
                                }
                            })
                    }
                } else {
                    showToast("\u60a8\u8fd8\u6ca1\u6709\u767b\u5f55\u54e6\uff0c\u8bf7\u767b\u5f55\u540e\u518d\u8fdb\u884c\u64cd\u4f5c")
                    startActivity(Intent(this@ActivityVideoViews, ActivityUserLogin::class.java))
                    // Restores the liked state, because the tap already switched it off before
                    // this check.
                    findViewById<LikeButton>(R.id.image_digg).setLiked(true)
                }
            }

        })


        // Night theme dims the whole layout to 90 percent opacity; day theme keeps it fully
        // opaque.
        if (SettingDBHelper.getIsNightTheme()) {
            findViewById<RelativeLayout>(R.id.layout).alpha = 0.9f
        } else {
            findViewById<RelativeLayout>(R.id.layout).alpha = 1f
        }

        findViewById<ImageButton>(R.id.ic_back).setOnClickListener { onBackButtonClick(it) }
    }


    /**
     * The helper is created first so the like callbacks set up later in initData have it, and
     * article is read after initVideo, so initVideo must not depend on it.
     */
    override fun initView() {
        super.initView()
        userActionHelper = UserActionHelper()
        initVideo()
        article = intent.getParcelableExtra(ActivityMain.KEY_NEWSARTICLE)
    }

    private fun initVideo() {

        // PlayerFactory holds the play manager process-wide, so this choice applies to every GSY
        // player created afterwards, not only this one.
        PlayerFactory.setPlayManager(SystemPlayerManager::class.java)

        from = intent.getIntExtra(FROM, 0)
        url = intent.getStringExtra(URL)
        title = intent.getStringExtra(TITLE)
        findViewById<TextView>(R.id.new_title).text = title
        // The cover image is loaded from url with a default drawable as placeholder and stays
        // visible until playVideo hides it.
        GlideUtil.loadListItem(
            this,
            url,
            findViewById(R.id.news_images1),
            R.drawable.list_item_icon_defualt
        )

        // Since from always holds an Int here, any non-zero FROM, such as 1, plays VIDEO_URL as
        // given, and a missing or 0 FROM sends it through checkVideo first.
        if (from == null || from != 0) {
            videoUrl = intent.getStringExtra(VIDEO_URL)
            videoUrl?.run { playVideo(this) }
        } else {
            // the passed address has to be resolved to the playable video address first
            VideoUtils().checkVideo(
                intent.getStringExtra(VIDEO_URL),
                object : VideoUtils.GetString {

                    @SuppressLint("SuspiciousIndentation")
                    override fun onSuccess(pStatusCode: Int, videoUrl: String, pageUrl: String) {
                        // On success the page address replaces url, and the resolved address is
                        // kept for playback and sharing.
                        url = pageUrl
                        this@ActivityVideoViews.videoUrl = videoUrl
                        this@ActivityVideoViews.videoUrl?.run {
                            // Playback starts 300 ms after the address is resolved, queued on the
                            // player view. If resolution fails, playVideo is never called, the
                            // cover image stays visible and a toast tells the user.
                            findViewById<StandardGSYVideoPlayer>(R.id.detail_player).postDelayed(
                                { playVideo(this) },
                                300
                            )
                        }

                    }

                    // Wrapped in runOnUiThread so the toast is shown on the main thread whichever
                    // thread runs the callback.
                    override fun onFailure(pStatusCode: Int, pErrorDes: String) {
                        runOnUiThread { showToast("\u89c6\u9891\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5") }
                    }

                })


        }
    }


    /**
     * Restores orientation first, and if the player was in window fullscreen, that back press only
     * leaves fullscreen and keeps the activity open. Otherwise the callback is cleared and all
     * videos are released before the default back handling.
     */
    override fun onBackPressed() {
        orientationUtils?.backToProtVideo()

        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        finish()
        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).setVideoAllCallBack(null)
        GSYVideoManager.releaseAllVideos()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // getCurrentPlayer returns the fullscreen player while one is shown, so the instance that
        // is actually playing is the one released.
        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).getCurrentPlayer().release();
        if (orientationUtils != null)
            orientationUtils!!.releaseListener();
    }

    override fun onPause() {
        // Pauses before the superclass call, so playback stops as soon as the activity loses the
        // foreground.
        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).getCurrentPlayer().onVideoPause()
        super.onPause()

    }

    override fun onResume() {
        // Resumes whichever player is current, the fullscreen one or the inline one, before the
        // superclass call.
        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).getCurrentPlayer()
            .onVideoResume(false)
        super.onResume()
    }


    private fun onBackButtonClick(view: View?) {
        // Only finishes, so releasing the player is left to onDestroy.
        finish()
    }

    private fun onFullscreenClick(view: View?) {
        // Opens the same player in window fullscreen; onBackPressed later leaves it through
        // backFromWindowFull.
        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).startWindowFullscreen(this, false, true)
    }

    var isFirst = true

    private fun startPlay() {

        // Begins loading and playing the address given to setUpLazy; it only runs through the post
        // queued in playVideo.
        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).startPlayLogic()

    }


    private fun initSharePopup() {
        // The popup reports the chosen channel back through this lambda, which starts the share
        // for the current article.
        mSharePopupWindow = ShareVideoPopupWindow(this) { pModelShareChannel ->
            onShareChannelSelected(pModelShareChannel)
        }
    }


    /**
     * Keys that callers use for the extras read in initVideo.
     */
    companion object {
        const val URL = "url"
        const val TITLE = "title"
        const val VIDEO_URL = "videourl"
        const val FROM = "from"
        const val IS_DIGG = "is_digg"

        private val storagePermissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

    }
}
