/*
 * Plays one news video and shows like, comment and share controls for the article carried in the
 * launching Intent. initView creates the action helper, calls initVideo and then reads the article
 * from the Intent. initData fills the counters and wires the listeners from that article, so it
 * needs the article already stored. initVideo has two routes. When the "from" extra is 0 it first
 * resolves the real video URL through VideoUtils; otherwise it uses the given URL as is. Both
 * routes end in setupPlayer, which hides the cover image and starts playback. The lifecycle
 * overrides pause, resume and release whichever player is current.
 */
package com.solsanix.news.client.video

import android.Manifest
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
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.comment.ActivityNewComments
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.http.UserActionHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.main.ActivityMain
import com.solsanix.news.client.model.bean.NewsArticle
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

/**
 * The player view R.id.detail_player is looked up again at each use rather than being held in a
 * field.
 */
class ActivityVideoViews : BaseActivity() {

    private var newsTitle: String? = null
    /**
     * The playable URL. It is also sent to the share call, so it stays null until a URL is known.
     */
    private var videoUrl: String? = null
    /**
     * Holds the URL extra used as the cover image at first. It is replaced by the resolved page
     * URL when resolution succeeds.
     */
    private var detailUrl: String? = null
    /**
     * Read from the FROM extra. 0, which is also the default when the extra is missing, means the
     * VIDEO_URL extra must be resolved before it can be played.
     */
    private var fromType: Int? = null
    private var article: NewsArticle? = null
    private var userActionHelper: UserActionHelper? = null
    /**
     * Set only through setOrientationUtils. Both onBackPressed and onDestroy check it for null
     * before use.
     */
    private var orientationUtils: OrientationUtils? = null
    private var sharePopupWindow: ShareVideoPopupWindow? = null

    fun getOrientationUtils(): OrientationUtils? {
        return orientationUtils
    }

    fun setOrientationUtils(orientationUtils: OrientationUtils?) {
        this.orientationUtils = orientationUtils
    }

    private val shareUtil = UMShareVideoUtil(this)

    private fun initVideo() {
        // Static setting, so it applies to every player created after this call, not just this
        // screen's.
        PlayerFactory.setPlayManager(SystemPlayerManager::class.java)
        fromType = intent.getIntExtra(FROM, 0)
        detailUrl = intent.getStringExtra(URL)
        newsTitle = intent.getStringExtra(TITLE)
        findViewById<TextView>(R.id.new_title).text = this.newsTitle
        // The cover image stays visible until setupPlayer hides it. If no URL is ever found, it
        // remains the only thing shown.
        GlideUtil.loadListItem(this, this.detailUrl, findViewById<ImageViewViewAutoStretchRatio>(R.id.news_images1), R.drawable.list_item_icon_defualt)
        if (fromType?.toInt() == 0) {
            // The page url has to be resolved to the real video url first
            VideoUtils().checkVideo(intent.getStringExtra(VIDEO_URL), object : VideoUtils.GetString {
                // The view's postDelayed runs setupPlayer on the main thread 300 ms later,
                // whichever thread delivered this callback.
                override fun onSuccess(statusCode: Int, videoG: String, pageUrl: String) {
                    detailUrl = pageUrl
                    videoUrl = videoG
                    videoUrl?.apply {
                        val realVideoUrl = videoUrl
                        if (realVideoUrl != null) {
                            findViewById<StandardGSYVideoPlayer>(R.id.detail_player).postDelayed({
                                setupPlayer(realVideoUrl)
                            }, 300)
                        }
                    }
                }

                override fun onFailure(pStatusCode: Int, pErrorDes: String) {
                    // Failure only shows a toast. The cover image stays and no player is set up.
                    runOnUiThread { showToast("视频加载失败，请稍后再试") }
                }
            })

        } else {
            // Direct route: a missing VIDEO_URL extra leaves videoUrl null and skips player setup
            // entirely.
            this.videoUrl = intent.getStringExtra(VIDEO_URL)
            val realVideoUrl = this.videoUrl
            if (realVideoUrl != null) {
                setupPlayer(realVideoUrl)
            }
        }

    }

    /**
     * Configures the player before starting it. setUpLazy is given the URL, true for caching and
     * an empty title.
     */
    private fun setupPlayer(videoUrl: String) {
        findViewById<ImageViewViewAutoStretchRatio>(R.id.news_images1).visibility = View.GONE

        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).setNeedShowWifiTip(false)
        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).backButton.visibility = View.GONE

        // Playback is started through post, so startPlayLogic runs after the current layout pass
        // instead of inside this call.
        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).setUpLazy(videoUrl, true, null, null, "")
        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).fullscreenButton
                .setOnClickListener { v -> this@ActivityVideoViews.onFullscreenClick(v) }
        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).setAutoFullWithSize(true)

        // Playback is not released when audio focus is lost.
        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).setReleaseWhenLossAudio(false)
        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).setShowFullAnimation(true)


        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).post { startVideo() }

        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).setIsTouchWiget(false)

        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {

            }

            // Pauses playback whenever the player view leaves the window.
            override fun onViewDetachedFromWindow(v: View) {
                findViewById<StandardGSYVideoPlayer>(R.id.detail_player).onVideoPause()
            }
        })
    }

    private fun startVideo() {
        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).startPlayLogic()
    }

    var isFirst = true

    override fun getLayoutId(): Int {
        return R.layout.activity_video_views
    }

    /**
     * Sets up immersive bars with a transparent status bar and light icons, without fitting
     * content to the system windows.
     */
    override fun initData() {
        val immersionBar = ImmersionBar.with(this).navigationBarColor(R.color.black)
                .statusBarColor(R.color.transparent)
        immersionBar.statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .init()
        // When article is still null, toString on the null receiver produces the text "null" in
        // each of these three counters.
        findViewById<TextView>(R.id.image_digg_tv).text = article?.digg_count.toString()
        findViewById<TextView>(R.id.image_comment_tv).text = article?.review_count.toString()
        findViewById<TextView>(R.id.image_share_tv).text = article?.sharecount.toString()
        findViewById<ImageView>(R.id.image_comment).setOnClickListener { v -> this@ActivityVideoViews.openComments(v) }
        initSharePopup()
        findViewById<ImageView>(R.id.image_share).setOnClickListener { v -> this@ActivityVideoViews.onShareClick(v) }


        article?.let {
            // is_digg of 1 means already liked; any other value shows the button unliked.
            findViewById<LikeButton>(R.id.image_digg).setLiked(if (it.is_digg == 1)  true else false)
        }

        // The button has already switched state when liked or unLiked fires, so every failing path
        // sets it back. Both directions send the same postDiggAction request with only the article
        // id.
        findViewById<LikeButton>(R.id.image_digg).setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton) {
                // A user who is not logged in gets the like undone and is sent to the login
                // screen.
                if (UserInfoDBHelper.isLogined()) {
                    article?.let { it ->
                        userActionHelper?.postDiggAction(it.article_id, object : UserActionHelper.PostTAction {
                            override fun onFailure(statusCode: Int) {
                                findViewById<LikeButton>(R.id.image_digg).setLiked(false)
                                showToast("您的网络不佳，请登录后再进行操作")
                            }

                            override fun onSuccess(pStatusCode: Int, pRequestString: String) {
                                if (pStatusCode == 200) {
                                    // The text is set from the old count plus one before the
                                    // stored count is incremented. For example, 5 shows 6 and
                                    // stores 6 with is_digg 1.
                                    findViewById<TextView>(R.id.image_digg_tv).text = (it.digg_count + 1).toString()
                                    it.digg_count += 1
                                    it.is_digg = 1
                                    showToast("支持成功")
                                } else {
                                    findViewById<LikeButton>(R.id.image_digg).setLiked(false)
                                    showToast("您的网络不佳，请稍后后再支持")
                                }
                            }
                        })
                    }
                } else {
                    findViewById<LikeButton>(R.id.image_digg).setLiked(false)
                    showToast("您还没有登录哦，请登录后再支持")
                    startActivity(Intent(this@ActivityVideoViews, ActivityUserLogin::class.java))
                }
            }

            override fun unLiked(likeButton: LikeButton) {
                if (UserInfoDBHelper.isLogined()) {
                    article?.let { it ->
                        userActionHelper?.postDiggAction(it.article_id, object : UserActionHelper.PostTAction {
                            override fun onFailure(statusCode: Int) {
                                findViewById<LikeButton>(R.id.image_digg).setLiked(true)
                                showToast("您的网络不佳，请登录后再进行操作")
                            }

                            override fun onSuccess(pStatusCode: Int, pRequestString: String) {
                                if (pStatusCode == 200) {
                                    // The text is only lowered when the count is positive, but the
                                    // stored count is always decremented. For example, 0 keeps
                                    // showing "0" and stores -1.
                                    if (it.digg_count > 0) {
                                        findViewById<TextView>(R.id.image_digg_tv).text = (it.digg_count - 1).toString()
                                    }
                                    it.digg_count -= 1
                                    it.is_digg = 0
                                    showToast("取消支持")
                                } else {
                                    findViewById<LikeButton>(R.id.image_digg).setLiked(true)
                                    showToast("您的网络不佳，请登录后再进行操作")
                                }
                            }
                        })
                    }
                } else {
                    showToast("您还没有登录哦，请登录后再进行操作")
                    startActivity(Intent(this@ActivityVideoViews, ActivityUserLogin::class.java))
                    findViewById<LikeButton>(R.id.image_digg).setLiked(true)
                }
            }
        })



        // Night theme dims the whole layout to 90% opacity.
        if (SettingDBHelper.getIsNightTheme()) {
            findViewById<RelativeLayout>(R.id.layout).alpha = 0.9f
        } else {
            findViewById<RelativeLayout>(R.id.layout).alpha = 1f
        }

        findViewById<ImageButton>(R.id.ic_back).setOnClickListener { v -> this@ActivityVideoViews.onBackClick(v) }
    }

    /**
     * The action helper must exist before the like listener uses it. The article is read after
     * initVideo, so video setup does not depend on it.
     */
    override fun initView() {
        super.initView()
        userActionHelper = UserActionHelper()
        initVideo()
        this.article = intent.getParcelableExtra<NewsArticle>(ActivityMain.KEY_NEWSARTICLE)
    }

    /**
     * First restores portrait orientation if orientationUtils is set. If a window fullscreen was
     * open, backFromWindowFull closes it and returns true, so back stops there. Otherwise the
     * screen finishes, detaches the player callbacks and releases all videos.
     */
    override fun onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils!!.backToProtVideo()
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        finish()
        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).setVideoAllCallBack(null)
        GSYVideoManager.releaseAllVideos()
        super.onBackPressed()
    }


    /**
     * Releases the current player and then the orientation listener when one was set.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).currentPlayer.release()
        if (orientationUtils != null)
            orientationUtils!!.releaseListener()
    }

    override fun onPause() {
        // getCurrentPlayer returns the fullscreen player while one is open, so the pause reaches
        // whichever player is showing.
        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).getCurrentPlayer().onVideoPause()
        super.onPause()
    }

    override fun onResume() {
        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).getCurrentPlayer().onVideoResume(false)
        super.onResume()
    }

    /**
     * Built once in initData. The callback receives the channel the user picks.
     */
    private fun initSharePopup() {
        sharePopupWindow = ShareVideoPopupWindow(this@ActivityVideoViews) { pModelShareChannel -> onShareChannelSelected(pModelShareChannel) }
    }

    /**
     * A pick is ignored when no article was passed. Otherwise sharing runs on the UI thread.
     */
    private fun onShareChannelSelected(pModelShareChannel: ShareVideoPopupWindow.ModelShareChannel) {
        article?.let {
            runOnUiThread { shareArticle(it, pModelShareChannel) }
        }

    }

    private fun shareArticle(pArticle: NewsArticle, pModelShareChannel: ShareVideoPopupWindow.ModelShareChannel) {
        var shareTitle = ""
        // An empty title_long falls back to title. For example, title_long "" and title "A" share
        // "A".
        if (pArticle.title_long == "") {
            shareTitle = pArticle.title
        } else {
            shareTitle = pArticle.title_long
        }
        // On success the share count is raised locally by one and shown. Failure changes nothing.
        shareUtil.WXShare(pModelShareChannel.media, shareTitle, pArticle.article_id, videoUrl, 1, object : UMShareVideoUtil.GetShareInfo {
            override fun onSuccess(pStatusCode: Int, msg: String) {
                showToast(msg)
                //分享成功后更新分享数
                pArticle.sharecount += 1
                (findViewById<TextView>(R.id.image_share_tv)).text = pArticle.sharecount.toString()

            }

            override fun onFailure(statusCode: Int) {

            }
        })
    }


    /**
     * Sets a fixed display_title on the article object itself before passing it on, with request
     * code 3.
     */
    private fun openComments(v: View) {
        val intent = Intent(this, ActivityNewComments::class.java)
        article?.display_title = "示例资讯示例资讯"
        intent.putExtra(ActivityMain.KEY_NEWSARTICLE, article)
        startActivityForResult(intent, 3)
    }

    /**
     * Shows the share popup anchored to the root layout, but only once the storage permissions are
     * held.
     */
    private fun onShareClick(v: View) {
        sharePopupWindow?.apply {
            val rela = findViewById<RelativeLayout>(R.id.layout)
            getSharePermission(this@ActivityVideoViews, this, rela)
        }

    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onFullscreenClick(v: View) {
        findViewById<StandardGSYVideoPlayer>(R.id.detail_player).startWindowFullscreen(this@ActivityVideoViews, false, true)
    }

    /**
     * Shows the popup at the bottom centre right away when both storage permissions are already
     * granted. Otherwise it requests them. It shows the popup only if all are granted, and a
     * partial grant gets a toast. A permanent denial (quick) also opens the app's permission
     * settings.
     */
    fun getSharePermission(context: Activity?, mSharePopupWindow: ShareVideoPopupWindow, hackyViewPager: RelativeLayout) {
        //判断权限是否已经授予
        if (XXPermissions.isHasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            mSharePopupWindow.showAtLocation(hackyViewPager, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        } else {

            XXPermissions.with(context)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request(object : OnPermission {
                        override fun hasPermission(granted: MutableList<String>, all: Boolean) {
                            if (all) {
                                mSharePopupWindow.showAtLocation(hackyViewPager, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                            } else {
                                Toast.makeText(context, "获取权限失败，请授予权限后才能分享", Toast.LENGTH_SHORT).show()
                            }
                        }

                        override fun noPermission(denied: MutableList<String>, quick: Boolean) {
                            if (quick) {
                                Toast.makeText(context, "被永久拒绝授权，请手动授予权限后才能分享", Toast.LENGTH_SHORT).show()
                                XXPermissions.gotoPermissionSettings(context)
                            } else {
                                Toast.makeText(context, "获取权限失败，请授予权限后才能分享", Toast.LENGTH_SHORT).show()
                            }
                        }
                    })
        }
    }

    /**
     * URL, VIDEO_URL, FROM and TITLE are the Intent extra keys that initVideo reads.
     */
    companion object {

        const val URL = "url"
        const val VIDEO_URL = "videourl"
        const val FROM = "from"
        const val TITLE = "title"
        const val IS_DIGG = "is_digg"
        private val STORAGE_PERMISSIONS = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
    }

}
