/*
 * Shows a live-event article screen with a header cover image, an inline video player or embedded
 * web view for the stream, and a bottom bar for commenting, liking, collecting and sharing.
 * initView reads the article from a VIEW intent's "article_id" query parameter or from a
 * parcelable extra, registers with EventBus, wires the controls and restores like and collect
 * flags from the ObjectBox store. It then starts network requests whose results go to separate
 * callback objects that receive this activity. Comment text lives in commentContent, is mirrored
 * in the "content_comment" preference and is saved as a per-article draft when the input dialog
 * closes. Picking a source in LivePopup either opens a web page, plays the stream through
 * playLiveVideo, or loads it into mWebView, and setQuitVideo returns the header to the cover
 * image.
 */
package com.solsanix.news.client.article;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.solsanix.news.client.ActivityWebView;
import com.solsanix.news.client.BaseActivity;
import com.solsanix.news.client.R;
import com.solsanix.news.client.adapter.AdapterZhiboSourceChoose;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.article.adapter.AdapterLive;
import com.solsanix.news.client.article.helper.ActivityContentHelper;
import com.solsanix.news.client.comment.ActivityNewComments;
import com.solsanix.news.client.database.CommSendExcepDBHelper;
import com.solsanix.news.client.database.SettingDBHelper;
import com.solsanix.news.client.database.UserInfoDBHelper;
import com.solsanix.news.client.http.ArticleInfoHelper;
import com.solsanix.news.client.http.CommentsHelper;
import com.solsanix.news.client.http.UserActionHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.main.ActivityMain;
import com.solsanix.news.client.model.bean.CommSendExcep;
import com.solsanix.news.client.model.bean.MessageWrap;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.ZhiboSource;
import com.solsanix.news.client.util.AnimUtil;
import com.solsanix.news.client.util.NetInfoUtil;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.ScreenUtil;
import com.solsanix.news.client.util.ViewFinder;
import com.solsanix.news.client.util.image.GlideUtil;
import com.solsanix.news.client.util.regex.HtmlImgParser;
import com.solsanix.news.client.util.share.ShareLivePopupWindow;
import com.solsanix.news.client.util.share.UMShareLiveUtil;
import com.solsanix.news.client.view.MyPlayer;
import com.solsanix.news.client.view.dialog.CustomPopWindow;
import com.solsanix.news.client.view.dialog.DialogCommentInput;
import com.solsanix.news.client.view.like.LikeButton;
import com.lxj.xpopup.core.BottomPopupView;
import com.lzy.okgo.OkGo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.umeng.socialize.UMShareAPI;

import io.objectbox.Box;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS;
import static com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED;
import static com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED;
import static com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL;
import static com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL;

/**
 * The bottom-bar comment edit, comment list and share buttons use this class as their click
 * listener through onClick; the other controls get lambdas in initView.
 */
public class ActivityArticleContentLive extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.video_view)
    FrameLayout video_view;
    private ArticleInfoHelper articleInfoHelper;//文章内容加载
    private CommentsHelper commentsHelper;//文章回复、评论
    /**
     * Request code used when opening the comments page; onActivityResult does not check it and
     * forwards every result to UMShareAPI.
     */
    public static final int REQUESTCODE_ACTIVITY_ARTICLECONTENT_RELATIONS = 3;
    @BindView(R.id.collapsing_layout)
    CollapsingToolbarLayout collapsingLayout;
    /**
     * False after onResume and true after onPause; onConfigurationChanged hands rotation to the
     * player only while this is false.
     */
    private boolean isPaused;
    @BindView(R.id.news_title)
    TextView news_title;

    @BindView(R.id.tablayout)
    TabLayout tablayout;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Made visible at the start of initView and hidden at its end, in the same call, before any
     * request callback has arrived.
     */
    View progressView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.detail_tools_bar)
    RelativeLayout mDetialBottomBar;
    @BindView(R.id.ic_back)
    ImageView ic_back;
    @BindView(R.id.zhibo_player)
    ImageView zhiboPlayer;
    @BindView(R.id.translate_zhibo)
    TextView translateZhibo;
    @BindView(R.id.news_live_time)
    TextView news_live_time;

    @BindView(R.id.content_all)
    CoordinatorLayout relativeLayout;

    @BindView(R.id.share_icon)
    ImageView share_icon;
    @BindView(R.id.content_edit_btn)
    ImageView mContentCommentEditBtn;//评论按钮

    @BindView(R.id.content_comment_btn)
    RelativeLayout mContentCommentsBtn;
    @BindView(R.id.content_comment_btn_number)
    TextView mContentCommentsBtnNum;

    @BindView(R.id.content_digg_btn)//点赞与点赞数量
    LikeButton mContentDiggBtn;
    @BindView(R.id.content_digg_btn_number)
    TextView mContentDiggBtnNum;

    @BindView(R.id.content_share_btn)//分享与分享数量
    RelativeLayout mContentShareBtn;
    @BindView(R.id.content_share_btn_number)
    TextView mContentShareBtnNum;
    @BindView(R.id.content_bottom_bar_fl)
    RelativeLayout mBttomView;

    /**
     * Delay for the article info request; it stays 0 here, so the request is posted to a later
     * main-thread turn rather than run inside initView.
     */
    private int delayMillis = 0;
    /**
     * Id of the comment being replied to, with 0 meaning a top-level comment; reply and
     * loadCommentDraft set it and resetCommentState puts it back to 0.
     */
    private long commentRid = 0;

    /**
     * Text typed in the comment dialog; an empty value makes saveCommentDraft delete the stored
     * draft instead of saving one.
     */
    String commentContent = "";

    private CommSendExcep commSendExcep;

    /**
     * The article being shown; nearly every method reads its id, so it must be set in initView
     * before the request and setDigg calls.
     */
    NewsArticle article = null;
    Box<NewsArticle> newsArticleBox;//文章标识，当退出文章重进用户上次操作产生的状态仍然存在
    ShareLivePopupWindow sharePopup;

    UserActionHelper userActionHelper;

    /**
     * True only when the START_FROM extra is 10; passed to the article info request.
     */
    private boolean isFromMain = false;
    private UMShareLiveUtil shareUtil = new UMShareLiveUtil(this);

    private GestureDetector gestureDetector;
    int screenWidth;
    String coverUrl;

    @BindView(R.id.baseVideoView)
    MyPlayer detailPlayer;

    /**
     * Checked before releasing the player in onDestroy and setQuitVideo and before forwarding
     * rotation in onConfigurationChanged.
     */
    boolean isVideoPlaying;
    /**
     * Created in playLiveVideo, so it stays null until a source of video type 3 is played;
     * onBackPressed and onDestroy test for null for that reason.
     */
    OrientationUtils orientationUtils;

    /**
     * With both storage permissions granted the share popup is shown at the bottom of the screen;
     * otherwise permissions are requested and SharePermissionCallback gets the result. sharePopup
     * is built at the end of initView, so this relies on initView having finished.
     */
    @SuppressLint("WrongConstant")
    public  void getSharePermission(){
        if(!XXPermissions.isHasPermission(this,Permission.WRITE_EXTERNAL_STORAGE,Permission.READ_EXTERNAL_STORAGE)){
            XXPermissions.with(this)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE,Permission.READ_EXTERNAL_STORAGE)
                    .request(new SharePermissionCallback(ActivityArticleContentLive.this));
        }else{
            sharePopup.showAtLocation(relativeLayout,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
        }
    }
    /**
     * The detector receives every touch through dispatchTouchEvent, so it must exist before the
     * first touch arrives.
     */
    private void initGestureDetector() {
        gestureDetector = new GestureDetector(this, new GestureListener2(this));
    }

    /**
     * Non-empty text is stored with the current article id and commentRid; empty text removes the
     * stored draft for this article.
     */
    private void saveCommentDraft() {
        if (!TextUtils.isEmpty(commentContent)) {
            commSendExcep.setCommentArticleId(article.getArticle_id());
            commSendExcep.setCommentRid(commentRid);
            commSendExcep.setCommentContent(commentContent);
            CommSendExcepDBHelper.saveCommSend(commSendExcep);
        } else {
            CommSendExcepDBHelper.cleanCommSend(article.getArticle_id());
        }
    }

    private void clearDiggState() {
        mContentDiggBtn.setLiked(false);
    }

    /**
     * The article travels as the parcelable extra under the same key initView reads it from.
     */
    private void openCommentsPage() {
        Intent intent = new Intent(ActivityArticleContentLive.this, ActivityNewComments.class);
        intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
        ActivityArticleContentLive.this.startActivityForResult(intent, REQUESTCODE_ACTIVITY_ARTICLECONTENT_RELATIONS);
    }

    private void clearCollectState() {
        mCollectBtn.setLiked(false);
    }

    private void setDiggLiked() {
        mContentDiggBtn.setLiked(true);
    }

    private void setCollectLiked() {
        mCollectBtn.setLiked(true);
    }

    /**
     * Each share tap first checks the network and shows an error toast when it is down; with an
     * article loaded it shares the long title, id and translated image list on the UI thread.
     */
    private void initSharePopup(){
        sharePopup = new ShareLivePopupWindow(this, channelBean -> {
            if (!NetInfoUtil.isNetworkAvailable(ActivityArticleContentLive.this)) {
                showToast(getResources().getString(R.string.net_err_desc));
                return;
            }
            if (article != null) {
                ActivityArticleContentLive.this.runOnUiThread(() -> shareUtil.WXShare(channelBean.getMedia(), article.getTitle_long(), article.getArticle_id(), HtmlImgParser.translateImg(article.getImgs()), 1, new ShareResultCallback(ActivityArticleContentLive.this)));

            }
        });
    }

    /**
     * lastCommentRid keeps the reply target because resetCommentState sets commentRid to 0 once
     * the dialog closes, possibly before the post result arrives.
     */
    final void postComment(String content) {
        commentContent = content;
        lastCommentRid = commentRid;
        commentsHelper.postComments(article.getArticle_id(), commentRid, commentContent, new CommentPostCallback(ActivityArticleContentLive.this));
    }


    /**
     * Every touch goes to the gesture detector first and then to normal dispatch, so the detector
     * only observes events and never consumes them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Set to the address of the last source picked in LivePopup.
     */
    String liveUrl = "";
   /**
    * Sizes the header image to 9/20 of the screen width, e.g. 1080 px wide gives 486 px, then asks
    * the server for live info with ver=2, the article id and the current time in milliseconds, so
    * each request URL differs.
    */
   public void getIsLive(){
       setImageViewDayNight();
       RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
       layoutParams.height = screenWidth*9/20;
       imageView.setLayoutParams(layoutParams);

        OkGo.<String>get("https://blog.news-client.example/app/getzhiboifr.aspx?ver=2&tid=" + article.getArticle_id() + "&t=" + System.currentTimeMillis())
                .execute(new LiveInfoCallback(ActivityArticleContentLive.this));
   }

    AdapterLive adapter;
    private boolean isLivePlaying = false;

    /**
     * Raw START_FROM extra, defaulting to 0; 10 makes onBackPressed open the main screen after
     * leaving.
     */
    int startFrom = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_content_live;
    }

    @Override
    public void initData() {

    }
    /**
     * Triggered by the play icon; requests source data with ver=1 and videotype=1, sending the
     * article id as the "tid" parameter.
     */
    public void setLivePlayer(){
       OkGo.<String>get("https://blog.news-client.example/app/getzhiboifr.aspx?ver=1&videotype=1")
                    .params("tid", article.getArticle_id())
                    .execute(new LivePlayerCallback(ActivityArticleContentLive.this));

    }

    /**
     * Values 0 to 3 pick the status title in LivePopup; 2 also hides the source list and divider.
     */
    int liveStatus = 0;
    int videoType;
    /**
     * ButterKnife.bind must come first because every bound view is used below; the
     * "content_comment" preference is cleared so text from an earlier screen does not reappear.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);
        SPUtils.put(this, "content_comment", "");
        newsArticleBox = NewsApplication.getApp().getBoxStore().boxFor(NewsArticle.class);
        articleInfoHelper = new ArticleInfoHelper(newsArticleBox);
        userActionHelper = new UserActionHelper();//分享、点赞、收藏等后台联动
        commentsHelper = new CommentsHelper();//文章评论及回复

        progressView = ViewFinder.getView(this, R.id.layout_myprogress);
        progressView.setVisibility(View.VISIBLE);////文章内容显示progress
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // A previous article reference is dropped before reading the new one from the intent.
        if (article != null) {
            //当从专题跳转回内容页时，重置相关属性
            article = null;
        }
        Intent intent = getIntent();
        //从外部用浏览器打开这篇文章
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                article = new NewsArticle();
                String type = uri.getQueryParameter("article_id");
                if (type == null) {
                    finish();
                    return;
                }
                article.setArticle_id(Integer.parseInt(type));
            }
        } else {
            article = getIntent().getParcelableExtra(ActivityMain.Companion.getKEY_NEWSARTICLE());

        }
        // Read in both branches, so links without the extra count as START_FROM 0.
        startFrom = getIntent().getIntExtra("START_FROM", 0);
        isFromMain = startFrom == 10;

        // Paired with unregister in onDestroy; onMessageEvent receives sticky MessageWrap events
        // on the main thread.
        EventBus.getDefault().register(this);

        mContentCommentEditBtn.setOnClickListener(this);//评论按钮
        mContentCommentsBtn.setOnClickListener(this);
        mContentShareBtn.setOnClickListener(this);

        news_live_time.setText(article.getTranslate_time());

        share_icon.setOnClickListener(v -> getSharePermission());
        ic_back.setOnClickListener(v -> onBackPressed());
        // Needs newsArticleBox and article already set, as it looks up the stored copy by article
        // id.
        setDigg();
        zhiboPlayer.setOnClickListener(v -> setLivePlayer());//点击播放按钮
        getIsLive();//判断是否直播

        loadArticleInfoDelayed();

        loadArticleShareInfo();
        // Hidden as soon as the requests are started, not when their callbacks arrive.
        progressView.setVisibility(View.GONE);//加载完毕

        initGestureDetector();//内容页左滑出栈
        initSharePopup();

    }

    /**
     * Night theme dims the header image to alpha 100 out of 255; otherwise it is fully opaque.
     */
    public void setImageViewDayNight(){
        if(SettingDBHelper.getIsNightTheme()){
            imageView.setImageAlpha(100);
        }else {
            imageView.setImageAlpha(255);
        }
    }
    /**
     * The share SDK needs the result of any activity it started, so every result is passed on
     * regardless of request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void loadArticleShareInfo() {//内容页底部分享、点赞、收藏数量
        userActionHelper.getArticleShareInfo(article.getArticle_id(), new ShareInfoCallback(ActivityArticleContentLive.this));
    }


    /**
     * Fields change only when the stored draft has a positive reply id or non-empty text, so a
     * draft with reply id 0 keeps the current commentRid.
     */
    private void loadCommentDraft() {
        commSendExcep = CommSendExcepDBHelper.getCommSend(article.getArticle_id());
        if (commSendExcep.getCommentRid() > 0) {
            commentRid = commSendExcep.getCommentRid();
        }
        if (!TextUtils.isEmpty(commSendExcep.getCommentContent())) {
            commentContent = commSendExcep.getCommentContent();
        }
    }

    /**
     * Users who are not logged in get the login screen and no dialog. The dialog spans the full
     * width and opens the soft keyboard. On dismissal the text is read back from the
     * "content_comment" preference, then resetCommentState saves the draft and clears the reply
     * target.
     */
    private void showCommentInput() {
        if (!UserInfoDBHelper.isLogined()) {
            startActivity(new Intent(ActivityArticleContentLive.this, ActivityUserLogin.class));
        } else {
            loadCommentDraft();
            Dialog commentDialog = new DialogCommentInput(ActivityArticleContentLive.this, commentContent, "", new CommentInputCallback2(ActivityArticleContentLive.this));
            Window window = commentDialog.getWindow();
            window.getAttributes().width = FrameLayout.LayoutParams.MATCH_PARENT;
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);//输入框加载后生成软键盘
            commentDialog.setOnDismissListener(dialogInterface -> {
                commentContent = (String) SPUtils.get(ActivityArticleContentLive.this, "content_comment", "");
                resetCommentState();
            });
            commentDialog.show();
        }
    }


    /**
     * Runs after delayMillis through a Handler on the current thread; results go to
     * ArticleInfoCallback2.
     */
    private void loadArticleInfoDelayed() {//加载文章内容
        new Handler().postDelayed(() -> articleInfoHelper.getNewsArticleInfo(isFromMain, article, new ArticleInfoCallback2(ActivityArticleContentLive.this)), delayMillis);
    }


    /**
     * Copy of commentRid taken when a comment is posted.
     */
    long lastCommentRid;

    /**
     * The draft is saved before commentRid is zeroed, so it records the reply target the text was
     * written for.
     */
    final void resetCommentState() {
        saveCommentDraft();
        commentRid = 0;
    }

    @Override
    public void onClick(View v) {
        // Only the three views registered in initView reach this switch; any other id is ignored.
        switch (v.getId()) {
            case R.id.content_edit_btn:
                showCommentInput();
                break;
            case R.id.content_share_btn:
                getSharePermission();
                break;
            case R.id.content_comment_btn:
                openCommentsPage();//打开评论列表
                break;
        }

    }

    /**
     * Portrait is restored first; if the player was in window fullscreen, leaving fullscreen
     * consumes the back press. Otherwise the activity finishes, the main screen opens when
     * START_FROM was 10, and the article with its current digg and repin flags is written to the
     * box.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        if (GSYVideoManager.backFromWindowFull(this)) {
            detailPlayer.getFullscreenButton().setImageDrawable(getResources().getDrawable(R.drawable.video_translate));
            return;
        }
        super.onBackPressed();
        if (startFrom == 10) {
            startActivity(new Intent(this, ActivityMain.class));

        }
        newsArticleBox.put(article);
    }

    /**
     * Rotation is handed to the player only while a video plays and the activity is in the
     * foreground, and the fullscreen icon is reset.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isVideoPlaying && !isPaused) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
            detailPlayer.getFullscreenButton().setImageDrawable(getResources().getDrawable(R.drawable.video_translate));
        }
    }

    /**
     * Releases the player, the orientation listener, the share SDK and all pending OkGo requests,
     * clears the comment preference, and unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isVideoPlaying) {
            detailPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        SPUtils.put(this, "content_comment", "");
        UMShareAPI.get(this).release();
        OkGo.getInstance().cancelAll();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A sticky event with code 123456 is removed so EventBus does not deliver it again; other
     * codes are left as they are.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageWrap wrap) {
        if (wrap.code == 123456) {
            EventBus.getDefault().removeStickyEvent(wrap);
        }
    }

    /**
     * The player is paused before the framework pause and resumed before the framework resume.
     */
    @Override
    protected void onPause() {
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPaused = true;
    }

    @Override
    protected void onResume() {
        detailPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPaused = false;
    }

    /**
     * Reply position and floor; reply sets replyPosition, and replyFloor is never assigned in this
     * file.
     */
    int replyPosition ;
    int replyFloor;
    /**
     * May be called off the main thread, so the view work is posted with runOnUiThread. commentRid
     * is set before showCommentInput, but a stored draft with a positive reply id replaces it,
     * e.g. reply(42, 0) with a draft for reply 7 ends with commentRid 7.
     */
    public void reply(final long pcomment_id, int pposition) {
        replyPosition = pposition;
        commentRid = pcomment_id;
        ActivityArticleContentLive.this.runOnUiThread(() -> {
            try {
                AnimUtil.show(mBttomView);
                showCommentInput();

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Shows the cover image, title and time again, releases a playing stream, hides the player,
     * and lets the app bar and collapsing layout scroll and enter again.
     */
    public void setQuitVideo(){
        translateZhibo.setText(article.getTitle_long());
        zhiboPlayer.setVisibility(View.VISIBLE);
        GlideUtil.loadImg(ActivityArticleContentLive.this, coverUrl, imageView, R.drawable.list_item_icon_defualt);
        if (isVideoPlaying) {
            detailPlayer.getCurrentPlayer().release();
        }
        news_title.setVisibility(View.VISIBLE);
        news_live_time.setVisibility(View.VISIBLE);
        detailPlayer.setVisibility(View.INVISIBLE);
        setmAppBarLayout(true);
        ((AppBarLayout.LayoutParams) collapsingLayout.getLayoutParams()).setScrollFlags(SCROLL_FLAG_SCROLL | SCROLL_FLAG_ENTER_ALWAYS | SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED);
        collapsingLayout.getLayoutParams();

    }

    /**
     * The local imageView shadows the header field and only serves as the player's thumbnail.
     */
    private void playLiveVideo(String url) {
        Log.e("urlurl",url);
        String source3 = url;
        ImageView imageView = new ImageView(this);
        Glide.with(this).load_4(coverUrl).into(imageView);
        // The player's quit control and its overflow menu both end playback through setQuitVideo.
        detailPlayer.quit_zhibo.setVisibility(View.VISIBLE);
        detailPlayer.quit_zhibo.setOnClickListener(view -> setQuitVideo());

        detailPlayer.live_share_more.setVisibility(View.VISIBLE);
        // The overflow menu is built on each tap and stored in popupWindow, which its two item
        // listeners read when clicked to dismiss it.
        detailPlayer.live_share_more.setOnClickListener(view -> {
            View inflate = LayoutInflater.from(ActivityArticleContentLive.this).inflate(R.layout.item_live_share_more,null);
             TextView share_video = inflate.findViewById(R.id.share_video);
             TextView quit_zhibo = inflate.findViewById(R.id.quit_zhibo);
            share_video.setOnClickListener(v -> {
                getSharePermission();
                popupWindow.dissmiss();
            });
            quit_zhibo.setOnClickListener(v -> {
                setQuitVideo();
                popupWindow.dissmiss();
            });
                popupWindow = new CustomPopWindow.PopupWindowBuilder(ActivityArticleContentLive.this)
                        .setView(inflate)
                        //显示的布局，还可以通过设置一个View
                        .size(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT)
                        .enableBackgroundDark(false) // 弹出popWindow时，背景是否变暗
                        .setOnDissmissListener(() -> {

                        })
                        .create()
                        .showAsDropDown(detailPlayer.live_share_more, 0, 0);
        });

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, detailPlayer);
        // Automatic rotation starts off; the lock listener below turns it on while the screen is
        // not locked.
        orientationUtils.setEnable(false);

        // Touch gestures and auto rotation are disabled, playback starts once prepared, the stream
        // is not cached, and a Wi-Fi tip can be shown.
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption
                 .setThumbImageView(imageView)
                .setIsTouchWiget(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setUrl(source3)
                .setIsTouchWigetFull(false)
                .setNeedShowWifiTip(true)
                .setCacheWithPlay(false)
                .setStartAfterPrepared(true)
                .setDialogProgressColor(getResources().getColor(R.color.color_primary_day_blue),getResources().getColor(R.color.live__Progress_color))
                .setVideoTitle(article.getTitle())
                .setVideoAllCallBack(new LivePlayerCallback2(ActivityArticleContentLive.this))
                .setLockClickListener((view, lock) -> {
                    // Works with onConfigurationChanged: rotation follows the device only while
                    // the player is unlocked.
                    if (orientationUtils != null) {
                        //配合onConfigurationChanged
                        orientationUtils.setEnable(!lock);
                    }
                }).build(detailPlayer);

        detailPlayer.setIsTouchWiget(false);
        detailPlayer.back.setOnClickListener(v -> {
            setQuitVideo();
        });
        detailPlayer.getFullscreenButton().setImageDrawable(getResources().getDrawable(R.drawable.video_translate));
        // A fullscreen tap switches orientation through orientationUtils, shows the back button
        // and sets a black status bar that does not fit system windows.
        detailPlayer.getFullscreenButton().setOnClickListener(v -> {
            detailPlayer.getFullscreenButton().setImageDrawable(getResources().getDrawable(R.drawable.video_translate));
            orientationUtils.resolveByClick();
            detailPlayer.getBackButton().setVisibility(View.VISIBLE);
            ImmersionBar.with(ActivityArticleContentLive.this).statusBarColor(R.color.black).fitsSystemWindows(false).init();
        });
    }

    CustomPopWindow popupWindow;
    /**
     * With flag true the first app bar child scrolls and re-enters; with false it is set to no
     * scrolling, used while a stream is shown.
     */
    public void setmAppBarLayout(boolean flag){
        View childAt = mAppBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) childAt.getLayoutParams();
        if(flag){
            layoutParams.setScrollFlags(SCROLL_FLAG_SCROLL |SCROLL_FLAG_ENTER_ALWAYS);
            childAt.setLayoutParams(layoutParams);
        }else{
            layoutParams.setScrollFlags(SCROLL_FLAG_NO_SCROLL);
        }
    }
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.content_collect_btn)
    LikeButton mCollectBtn;
    @BindView(R.id.content_collect_number)
    TextView mCollectNum;

    @BindView(R.id.imageView)
    ImageView imageView;

    /**
     * Registers the collect and digg listeners, then copies stored repin and digg flags onto the
     * buttons and the article; with no stored record for this id both stay untouched.
     */
    public void setDigg() {

        // 收藏、点赞
        mCollectBtn.setOnLikeListener(new ArticleLikeListener(ActivityArticleContentLive.this));
        mContentDiggBtn.setOnLikeListener(new DiggLikeListener2(ActivityArticleContentLive.this));
        if (newsArticleBox.get(article.getArticle_id()) != null) {
            if (newsArticleBox.get(article.getArticle_id()).getIs_repin() == 1) {
                setCollectLiked();
                article.setIs_repin(1);
            } else {
                clearCollectState();
                article.setIs_repin(0);
            }
            if (newsArticleBox.get(article.getArticle_id()).getIs_digg() == 1) {
                setDiggLiked();
                article.setIs_digg(1);
            } else {
                clearDiggState();
                article.setIs_digg(0);
            }
        }
    }

    /**
     * Bottom sheet listing stream sources; it reads liveStatus and writes outer fields such as
     * liveUrl and videoType.
     */
    public class LivePopup extends BottomPopupView {
        List<ZhiboSource> _mlist;

        public LivePopup(@NonNull Context context,List<ZhiboSource> sourceList) {
            super(context);
            _mlist = sourceList;
        }

        @Override
        protected int getMaxHeight() {
            // Caps the sheet at 85 percent of screen height, e.g. 2000 px gives 1700 px.
            return (int) (ScreenUtil.getScreenHeight(getContext()) * .85f);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_zhibo;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            RelativeLayout tv_quit = findViewById(R.id.tv_quit);
            LinearLayout linearLayout = findViewById(R.id.divider);
            TextView t_quit = findViewById(R.id.t_quit);
            TextView live_title = findViewById(R.id.live_title);
            ImageView live_source_refresh = findViewById(R.id.live_source_refresh);
            // The refresh icon gets a listener that holds this popup and the icon itself.
            live_source_refresh.setOnClickListener(new SourceRefreshListener(LivePopup.this, live_source_refresh));
            RecyclerView lv = findViewById(R.id.lv);
            lv.setLayoutManager(new LinearLayoutManager(ActivityArticleContentLive.this,LinearLayoutManager.VERTICAL,false));

            // A status outside 0 to 3 leaves the title as the layout set it.
            switch (liveStatus){
                case 0:
                    live_title.setText("发布会视频直播尚未开始");
                    break;
                case 1:
                    live_title.setText("发布会视频直播中，请选择播放信号");
                    break;
                case 2:
                    live_title.setText("发布会视频直播已经结束");
                    lv.setVisibility(INVISIBLE);
                    linearLayout.setVisibility(INVISIBLE);
                    break;
                case 3:
                    live_title.setText("发布会已经结束，查看回放");
                    break;
            }
            // Statuses 0, 1 and 3 show the list; a null source list leaves it without an adapter.
            if(liveStatus == 0 || liveStatus == 1 || liveStatus == 3){
                if(_mlist!=null ){
                    AdapterZhiboSourceChoose chooseAdapter = new AdapterZhiboSourceChoose(R.layout.item_zhibo_choose,_mlist);
                    lv.setAdapter(chooseAdapter);
                    // Types 1 and 2 open the address in ActivityWebView, 3 plays it in the inline
                    // player, 4 loads it into mWebView; other types only record liveUrl and
                    // videoType.
                    chooseAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                            liveUrl =_mlist.get(position).getAddress();
                            videoType =_mlist.get(position).getVideotype();
                        switch (_mlist.get(position).getVideotype()){
                            case 1:
                            case 2:
                                Intent intent = new Intent(ActivityArticleContentLive.this, ActivityWebView.class);
                                intent.putExtra("url", _mlist.get(position).getAddress());
                                intent.putExtra("title", "资讯中心");
                                ActivityArticleContentLive.this.startActivity(intent);
                                break;
                            case 3:
                                setmAppBarLayout(false);
                                detailPlayer.setVisibility(View.VISIBLE);
                                detailPlayer.setIsTouchWiget(false);
                                RelativeLayout.LayoutParams playerLayoutParams = (RelativeLayout.LayoutParams) detailPlayer.getLayoutParams();
                                // Player height is 9/20 of the screen width, matching the header
                                // image, e.g. 1080 px gives 486 px.
                                playerLayoutParams.height = screenWidth*9/20;
                                detailPlayer.setLayoutParams(playerLayoutParams);
                                playLiveVideo(_mlist.get(position).getAddress());
                                isLivePlaying = false;
                                detailPlayer.setVisibility(View.VISIBLE);
                                zhiboPlayer.setVisibility(View.INVISIBLE);
                                news_title.setVisibility(View.INVISIBLE);

                                news_live_time.setVisibility(View.INVISIBLE);
                                // Only this branch closes the sheet; types 1, 2 and 4 leave it
                                // open.
                                dismiss();
                                ((AppBarLayout.LayoutParams) collapsingLayout.getLayoutParams()).setScrollFlags(SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                                collapsingLayout.getLayoutParams();

                                break;
                            case 4:

                                mWebView.setVisibility(View.VISIBLE);
                                RelativeLayout.LayoutParams webViewLayoutParams = (RelativeLayout.LayoutParams) mWebView.getLayoutParams();
                                // The embedded web view is half the screen width tall, e.g. 1080
                                // px gives 540 px, and replaces the header image.
                                webViewLayoutParams.height = screenWidth/2;
                                mWebView.setLayoutParams(webViewLayoutParams);
                                ActivityContentHelper.initWebSettingLive(mWebView,_mlist.get(position).getAddress(),ActivityArticleContentLive.this);

                                imageView.setVisibility(View.GONE);
                                zhiboPlayer.setVisibility(View.INVISIBLE);
                                news_title.setVisibility(View.INVISIBLE);

                                news_live_time.setVisibility(View.INVISIBLE);
                                ((AppBarLayout.LayoutParams) collapsingLayout.getLayoutParams()).setScrollFlags(SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                                collapsingLayout.getLayoutParams();
                                break;
                        }

                    });
                }
            }
            // Both quit views simply dismiss the sheet.
            tv_quit.setOnClickListener(view -> dismiss());
            t_quit.setOnClickListener(view -> dismiss());
        }
    }
}
