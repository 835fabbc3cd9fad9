/*
 * Shows one news article inside a WebView-hosted page and connects that page to native features:
 * comments, likes, favourites, ratings, sharing, text-to-speech and embedded-video lookups.
 * onCreate resolves the article from a deep-link query parameter or a parcelled extra, then sets
 * up views, the WebView and listeners, and starts two loads: article info after a 500 ms delay,
 * and article content. The content load stores the HTML in htmlContent and opens a bundled asset
 * page, which pulls that HTML through the "news" JavaScript bridge. When the page finishes, native
 * code calls page JavaScript functions through javascript: URLs and fetches related items, ratings
 * and comments. The article object is shared by every callback, and exitArticle saves it to the
 * ObjectBox store and returns it to the caller.
 */
package com.solsanix.news.client.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.SettingDBHelper;
import com.solsanix.news.client.db.UserInfoDBHelper;
import com.solsanix.news.client.logic.AppConfig;
import com.solsanix.news.client.logic.ArticleContentHelper;
import com.solsanix.news.client.logic.ArticleInfoHelper;
import com.solsanix.news.client.logic.CommentsHelper;
import com.solsanix.news.client.logic.CountPVHelper;
import com.solsanix.news.client.logic.NewsArticleHelper;
import com.solsanix.news.client.logic.UserActionHelper;
import com.solsanix.news.client.model.NewCommentInfo;
import com.solsanix.news.client.model.bean.ArticleContent;
import com.solsanix.news.client.model.bean.CommSendExcep;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.ReplyBean;
import com.solsanix.news.client.model.http.NetObserver;
import com.solsanix.news.client.model.http.RetrofitUtils;
import com.solsanix.news.client.ui.activityUser.userinfoeditor.ActivityMyInfoEditor;
import com.solsanix.news.client.ui.adapter.comment.AdapterNewsComment;
import com.solsanix.news.client.ui.fragment.comment.FragmentCommentDialog;
import com.solsanix.news.client.ui.helper.ActivityContentHelper;
import com.solsanix.news.client.ui.helper.NewCommentHelper;
import com.solsanix.news.client.ui.helper.SpeechSynthesizerHelper;
import com.solsanix.news.client.ui.login.ActivityUserLogin;
import com.solsanix.news.client.util.AnimUtil;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.FinalData;
import com.solsanix.news.client.util.InputUtils;
import com.solsanix.news.client.util.NetInfoUtil;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.util.date.DateUtil;
import com.solsanix.news.client.util.encrypt.Base64Utils;
import com.solsanix.news.client.util.encrypt.EscapeUnescape;
import com.solsanix.news.client.util.regex.HtmlImgParser;
import com.solsanix.news.client.util.regex.HtmlImgUtil;
import com.solsanix.news.client.util.regex.MatcherObject;
import com.solsanix.news.client.util.share.SharePopupWindow;
import com.solsanix.news.client.util.share.UMShareUtil;
import com.solsanix.news.client.util.speech.MainHandlerConstant;
import com.solsanix.news.client.util.speech.MySyntherizer;
import com.solsanix.news.client.view.Dialog.DialogCommentInput;
import com.solsanix.news.client.view.goodview.GoodView;
import com.solsanix.news.client.view.like.LikeButton;
import com.solsanix.news.client.view.like.OnLikeListener;
import com.solsanix.news.client.view.verifyCode.VerifyPopupWindow;
import com.solsanix.news.client.view.webview.CustomActionWebView0;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.umeng.socialize.UMShareAPI;
import com.wang.avi.AVLoadingIndicatorView;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityArticleContent extends BaseActivity2 implements View.OnClickListener, MainHandlerConstant {

    /**
     * Intent extra key holding a StartFrom code; loadArticleContent reads it with a default of 0,
     * and no StartFrom constant has code 0.
     */
    public static final String START_FROM = "START_FROM";
    /**
     * Request code used by both openComments and the page's jumpToComment; onActivityResult only
     * forwards results to the share SDK.
     */
    public static final int REQUESTCODE_ACTIVITY_ARTICLECONTENT_RELATIONS = 3;
    @BindView(R.id.ic_back)
    ImageView ic_back;
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.moon)
    ImageView moon;
    @BindView(R.id.content)
    CoordinatorLayout mContent;
    @BindView(R.id.animation_view)
    LottieAnimationView animation_view;
    LinearLayout progressLayout;
    AVLoadingIndicatorView progressIndicator;
    @BindView(R.id.detail_tools_bar)
    RelativeLayout mDetialBottomBar;
    /**
     * Set to null in onDestroy (except when opened from MyComment), which is why every
     * asynchronous callback below checks mWebView before calling loadUrl.
     */
    @BindView(R.id.content_WebView)
    CustomActionWebView0 mWebView;
    @BindView(R.id.content_comment_btn)
    RelativeLayout mContentCommentsBtn;
    @BindView(R.id.content_digg_btn)
    LikeButton mContentDiggBtn;
    @BindView(R.id.content_digg_btn_number)
    TextView mContentDiggBtnNum;
    @BindView(R.id.content_bottom_bar_fl)
    RelativeLayout relativeLayout1;
    @BindView(R.id.content_share_btn)
    RelativeLayout mContentShareBtn;
    @BindView(R.id.content_comment_btn_number)
    TextView mContentCommentsBtnNum;
    @BindView(R.id.content_share_btn_number)
    TextView mContentShareBtnNum;
    @BindView(R.id.content_collect_btn)
    LikeButton mCollectBtn;
    @BindView(R.id.content_collect_number)
    TextView mCollectNum;
    @BindView(R.id.voice)
    ImageView voice;
    @BindView(R.id.ry_comment)
    RecyclerView ry_comment;
    @BindView(R.id.content_edit_btn)
    ImageView mContentCommentEditBtn;

    private CommentsHelper commentsHelper;
    private NewCommentHelper newCommentHelper;
    private ArticleContentHelper articleContentHelper;
    private ArticleInfoHelper articleInfoHelper;
    private UserActionHelper userActionHelper;
    /**
     * Created in initView and handed to the speech synthesizer setup; its messages end up in
     * handle().
     */
    protected Handler mainHandler;
    MySyntherizer synthesizer;
    /**
     * 当前的内容界面打开方式
     */
    private int startFromCode = StartFrom.MainPage.getCode();
    /**
     * 0 means a top-level comment; any other value is the parent comment id of a reply.
     * showCommentInput(false) and a successful post both reset it to 0.
     */
    private long replyParentId = 0;
    /**
     * Name shown in the input dialog for a reply and copied into the local reply preview; cleared
     * together with replyParentId.
     */
    private String replyToUsername = "";
    /**
     * Parent comment text echoed back into insertcommentReply; only the page's replycomment sets
     * it, and a top-level post clears it.
     */
    private String replyContent = "";
    List<ReplyBean> replyList = new ArrayList<>();
    /**
     * Text being composed; it is restored from SharedPreferences when the input dialog closes and
     * emptied after a successful post.
     */
    private String commentDraft = "";
    private NewsArticleHelper newsArticleHelper;
    private HtmlImgParser htmlImgParser;
    /**
     * Image URLs of the article, handed to the photo viewer by setImages; outside the deep-link
     * path it starts as an empty ArrayList.
     */
    private List<String> imageUrls;
    /**
     * Every method dereferences this without a null check, so it must be set before initView runs;
     * loadArticleInfo later swaps in the server's copy.
     */
    private NewsArticle article = null;
    /**
     * 评论列表容器
     */
    public AdapterNewsComment mAllCommentAdapter;
    LinearLayoutManager layoutManager;
    GoodView goodView;

    boolean isLoadingEnabled = true;
    private long lastCommentId;
    /**
     * Article HTML that the page pulls through getContent. It is assigned before the asset page is
     * loaded, and getContent overwrites it with the processed result.
     */
    private String htmlContent = "";
    /**
     * 是否是从推送通知栏跳转
     */
    private boolean isPushStart = false;
    /**
     * True once the three speech permissions are held and the synthesizer has been created;
     * startVoice asks for permissions while it is false.
     */
    boolean voiceReady = false;
    /**
     * 滚动距离
     */
    private int scrollMaxY = 0;
    /**
     * 内容高度
     */
    private float contentMaxHeight = 0;

    /**
     * The same list instance is given to the comment adapter, so loadComments appends here and
     * then calls notifyDataSetChanged.
     */
    private List<NewComment> commentList = new ArrayList<>();

    private int pageIndex = 1;
    Box<NewsArticle> articleBox;
    Box<NewComment> commentBox;
    BoxStore boxStore;
    private SharePopupWindow sharePopupWindow;
    private GestureDetector gestureDetector;
    private UMShareUtil shareUtil = new UMShareUtil(this);
    private CommSendExcep sendException;
    /**
     * Reading state for the voice button: 0 idle, 1 speaking, 2 paused. onClick cycles 1 and 2,
     * and startVoice moves 0 to 1.
     */
    public int video_status = 0;
    boolean hasPostedComment = false;
    /**
     * Shared map of page-view request parameters, cleared and refilled inside setIsRead.
     */
    HashMap<String, String> pvParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        ButterKnife.bind(this);
        // Empties the stored comment draft so a draft from another article does not appear in this
        // one's input dialog.
        SPUtils.put(this, "content_comment", "");
        // The article box caches like and favourite flags per article id; initView reads it and
        // exitArticle and the theme toggles write it.
        articleBox = NewsApplication.getApp().getBoxStore().boxFor(NewsArticle.class);
        boxStore = NewsApplication.getApp().getBoxStore();
        commentBox = boxStore.boxFor(NewComment.class);
        articleInfoHelper = new ArticleInfoHelper(articleBox);
        articleContentHelper = new ArticleContentHelper(this);
        userActionHelper = new UserActionHelper();
        commentsHelper = new CommentsHelper();
        newCommentHelper = new NewCommentHelper(this, commentsHelper);
        newsArticleHelper = new NewsArticleHelper(this);
        sendException = new CommSendExcep();
        Intent intent = getIntent();
        // Deep link: only the article_id query parameter is used, and a stub NewsArticle carrying
        // only that id is created. The info load fills in the rest later.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri dataUri = intent.getData();
            if (dataUri != null) {
                String article_id = dataUri.getQueryParameter("article_id");
                // With no id there is nothing to show, so the activity finishes and returns before
                // any view or WebView setup.
                if (TextUtils.isEmpty(article_id)) {
                    finish();
                    return;
                }
                article = new NewsArticle();
                // Integer.parseInt throws NumberFormatException for a non-numeric id such as
                // "12a".
                article.setArticle_id(Integer.parseInt(article_id));
            }
        } else {
            if (article != null) {
                article = null;
            }
            // Normal launch: the full article arrives as a Parcelable under the main screen's key,
            // and imageUrls starts empty.
            article = getIntent().getParcelableExtra(ActivityMain.Companion.getKEY_NEWSARTICLE());
            imageUrls = new ArrayList<>();
        }
        // Order matters: initView reads article to look up cached flags, and the WebViewClient
        // must be installed by initWebView before loadArticleContent starts the page load.
        initToolbar();
        initView();
        ry_comment.setVisibility(View.INVISIBLE);
        initWebView();
        initEvent();
        reloadArticleInfoDelayed();
        loadArticleContent();
        // loadArticleContent has just copied START_FROM into startFromCode (when article is
        // non-null), so this test sees the caller's code. RollingTop launches get one extra
        // reload, after 800 ms below Android Q and 500 ms from Q on.
        if (startFromCode == StartFrom.RollingTop.getCode()) {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
                new Handler().postDelayed(this::refreshAfterDelay, 800);
            } else {
                new Handler().postDelayed(this::refreshArticle, 500);
            }
        }
        initGesture();
        initShare();
        setIsRead();

    }

    /**
     * Re-runs the delayed info fetch and the content load; same steps as refreshAfterDelay.
     */
    private void refreshArticle() {
        reloadArticleInfoDelayed();
        loadArticleContent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the share SDK receive the result of a share screen it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            UMShareAPI.get(this).release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The WebView is torn down for every launch except MyComment; teardown ends by loading
        // about:blank and dropping the reference so later callbacks skip it.
        if (startFromCode != StartFrom.MyComment.getCode()) {
            if (mWebView != null) {
                mWebView.removeAllViews();
                mWebView.destroyDrawingCache();
                mWebView.clearCache(true);
                mWebView.clearHistory();
                mWebView.loadUrl("about:blank");
                mWebView = null;
            }
        }
        // Cancels every request queued in OkGo's shared instance, including the video lookups
        // started by the bridge methods.
        OkGo.getInstance().cancelAll();
        if (synthesizer != null) {
            synthesizer.release();
        }
        // Clears the draft key again so it does not leak into the next article.
        SPUtils.put(this, "content_comment", "");
    }


    @Override
    public void onClick(View v) {

        // Bottom-bar taps: both comment views open the comment screen, the edit button opens a
        // fresh top-level comment, and share first goes through
        // ActivityContentHelper.getSharePermission.
        switch (v.getId()) {

            //评论按钮
            case R.id.content_comment_btn:
            case R.id.tv_comment_number:
                openComments();
                break;

            case R.id.voice:

                // Voice button state machine. Tap from 0 starts reading (or asks for permissions);
                // tap from 1 pauses; tap from 2 resumes. The icon is swapped to the day or night
                // variant each time.
                switch (video_status) {
                    case 0:
                        startVoice();
                        break;
                    case 1: //开始
                        if (synthesizer != null) {
                            synthesizer.pause();
                        }
                        video_status = 2;

                        if (SettingDBHelper.getIsNightTheme()) {
                            Glide.with(ActivityArticleContent.this).load(R.drawable.palyingvoice_pause_night).into(voice);
                        } else {
                            Glide.with(ActivityArticleContent.this).load(R.drawable.palyingvoice_pause_day).into(voice);
                        }
                        break;
                    case 2: //暂停
                        video_status = 1;
                        if (synthesizer != null) {
                            synthesizer.resume();
                        }
                        if (SettingDBHelper.getIsNightTheme()) {
                            Glide.with(ActivityArticleContent.this).load(R.drawable.article_voice_playing_night).into(voice);
                        } else {
                            Glide.with(ActivityArticleContent.this).load(R.drawable.article_voice_playing).into(voice);
                        }

                        break;
                }
                break;

            //评论编辑按钮
            case R.id.content_edit_btn:
                showCommentInput(false);
                break;

            case R.id.content_share_btn:
                ActivityContentHelper.getSharePermission(this, sharePopupWindow, mWebView);
                break;
            default:
                break;
        }

    }

    /**
     * 先交给手势检测处理滑动手势
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            exitArticle();
            super.onBackPressed();
        }
    }

    /**
     * 发表评论
     *
     * @param content
     */
    public void postComment(String content) {
        // Sends content as a new comment, or as a reply when replyParentId is non-zero. Server
        // codes decide the outcome: 1 success, -2 verification, 19 username issue, 179 account
        // binding, anything else shows only the message.
        commentDraft = content;
        commentsHelper.postComments(article.getArticle_id(), replyParentId, commentDraft, new CommentsHelper.PostNewsCommentsContent() {
            @Override
            public void onSuccess(int code, String message, int reviewFlag) {

                // On success the comment is shown at once by injecting a locally built comment
                // into the page, not by reloading the list.
                if (code == 1) {
                    showToast(message);
                    // Top-level comment: reply fields are cleared and the entry is passed to the
                    // page's insertcomment with the current time as its post date.
                    if (replyParentId == 0) {

                        lastCommentId = 0;
                        replyContent = "";
                        hasPostedComment = true;
                        //发表成功把评论添加到评论列表
                        NewCommentInfo commentInfo = new NewCommentInfo();
                        List<NewComment> list = new ArrayList<>();
                        NewComment comment = new NewComment();
                        comment.setBwimg("https://icons.newsportal.example/browser/app/tel_Android.png");
                        // Anonymous users are labelled with a fixed guest name; the level is still
                        // taken from the stored user record.
                        if (UserInfoDBHelper.getUserIsAnonymous()) {
                            comment.setUsername("游客");
                        } else {
                            comment.setUsername(UserInfoDBHelper.getUser().getUser_Name());
                        }
                        comment.setUserlevel(UserInfoDBHelper.getUser().getUser_level());
                        comment.setContent(commentDraft);
                        comment.setPostdate(DateUtil.getCurrentTime0());
                        comment.setRcontent("");
                        list.add(comment);
                        commentInfo.setData(list);
                        commentInfo.setMsg("success");
                        // The Gson JSON is placed straight into the call as a JavaScript object
                        // literal, so insertcomment receives an object, not a string.
                        String json = new Gson().toJson(commentInfo);
                        if (mWebView != null) {
                            mWebView.loadUrl("javascript:insertcomment(" + json + ");");
                        }
                    } else {
                        NewCommentInfo commentInfo = new NewCommentInfo();
                        List<NewComment> list = new ArrayList<>();

                        //发表成功把评论添加到评论列表
                        NewComment comment = new NewComment();
                        comment.setBwimg("https://icons.newsportal.example/browser/app/tel_Android.png");
                        if (UserInfoDBHelper.getUserIsAnonymous()) {
                            comment.setUsername("游客");
                        } else {
                            comment.setUsername(UserInfoDBHelper.getUser().getUser_Name());
                        }
                        comment.setUserlevel(UserInfoDBHelper.getUser().getUser_level());
                        comment.setContent(commentDraft);
                        comment.setRcontent(replyContent);
                        comment.setRusername(replyToUsername);
                        list.add(comment);
                        commentInfo.setData(list);
                        commentInfo.setMsg("success");
                        String json = new Gson().toJson(commentInfo);
                        if (mWebView != null) {
                            mWebView.loadUrl("javascript:insertcommentReply(" + json + ");");
                        }
                    }

                    // The draft is emptied before saveCommSendExcep, so the saved send state for
                    // this article holds an empty draft; the reply target is reset only after that
                    // save.
                    commentDraft = "";
                    newCommentHelper.saveCommSendExcep(sendException, commentDraft, article.getArticle_id(), replyParentId);
                    replyParentId = 0;
                    replyToUsername = "";
                    SPUtils.put(ActivityArticleContent.this, "content_comment", "");
                    InputUtils.hideCommentSoftInput(ActivityArticleContent.this);
                    // The visible review count rises by one unless reviewFlag is 1. For example, a
                    // count of 57 with reviewFlag 0 becomes 58, and with reviewFlag 1 it stays 57.
                    if (reviewFlag != 1) {
                        //更新评论数量显示
                        article.setReview_count(article.getReview_count() + 1);
                    }
                    mContentCommentsBtnNum.setText(String.valueOf(article.getReview_count()));
                } else if (code == -2) {
                    showToast(message);
                    VerifyPopupWindow verifyPopupWindow = new VerifyPopupWindow(ActivityArticleContent.this);
                    verifyPopupWindow.showPopupWindow();
                } else if (code == 19) {
                    showToast(message);
                    AlertDialog dialog = new AlertDialog.Builder(ActivityArticleContent.this)
                            .setMessage("很抱歉，因为您的用户名涉嫌违规，请您修改昵称后才可发表评论")
                            .setNegativeButton("前往修改", ((dialog1, which) -> {
                                Intent intent = new Intent(ActivityArticleContent.this, ActivityMyInfoEditor.class);
                                intent.putExtra("from", 0);
                                startActivity(intent);

                            }))
                            .create();
                    dialog.show();
                } else if (code == 179) {
                    AlertDialog ad = new AlertDialog.Builder(ActivityArticleContent.this)
                            .setMessage(message)
                            .setPositiveButton("我知道了", ((dialog, which) -> {

                            }))
                            .setNegativeButton("前往绑定", ((dialog, which) -> {
                                Intent intent = new Intent(ActivityArticleContent.this, ActivityMyInfoEditor.class);
                                intent.putExtra("from", 1);
                                startActivity(intent);

                            })).create();
                    ad.show();

                } else {
                    showToast(message);
                }
            }

            @Override
            public void onFailure(int code) {
                // Network or transport failures only show the generic network error text; the
                // draft and reply target are left unchanged.
                showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));
            }
        });
    }

    /**
     * Called from the page's valueClick. Logged-out users are sent to login. A 200 response stores
     * the score on the article and re-fetches the totals so the page shows the new average.
     */
    public void postScore(int score) {
        if (UserInfoDBHelper.isLogined()) {
            userActionHelper.postScore(article.getArticle_id(), score, new UserActionHelper.PostValueScore() {
                @Override
                public void onSuccess(int code, String message) {
                    if (code == 200) {
                        article.setValue(score);

                        getScore(article.getArticle_id());

                        showToast(message);
                    }
                }

                @Override
                public void onFailure(int code) {

                }
            });
        } else {
            startActivity(new Intent(this, ActivityUserLogin.class));
        }
    }

    /**
     * Fetches rating totals and pushes a summary sentence into the page's setValueInfo together
     * with the night-theme flag.
     */
    public void getScore(long articleId) {

        userActionHelper.getScore(articleId, new UserActionHelper.GetValueScore() {
            @Override
            public void onSuccess(int code, String message) {
                try {
                    if (!TextUtils.isEmpty(message)) {
                        JSONObject jsonObject = new JSONObject(message);
                        int errCode = jsonObject.getInt("code");
                        // Only code 1 with data.score and data.people updates the page; a parse
                        // error is caught and logged.
                        if (errCode == 1) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            int score = data.getInt("score");
                            int people = data.getInt("people");
                            // For example, people=12 and score=45 produce a sentence saying 12
                            // people rated it and the total is 45 points.
                            String value = "当前" + people + "人打分，此文章总分" + score + "分";
                            if (mWebView != null) {
                                mWebView.loadUrl("javascript:setValueInfo('" + SettingDBHelper.getIsNightTheme() + "' ,'" + value + "' )");
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    /**
     * 回复
     *
     * @param parentId
     * @param content
     */
    public void reply(long parentId, String content) {
        // Reply entry point that takes a parent id and username; the input dialog is opened on the
        // UI thread as a reply so this target is kept.
        replyParentId = parentId;
        replyToUsername = content;
        runOnUiThread(this::showCommentInputDelayed);
    }

    /**
     * 重新加载文章页面
     */
    private void loadArticleContent() {
        // Loads the article body. It also re-reads START_FROM each time and marks push launches,
        // which changes how exitArticle and the info request behave.
        if (article != null) {
            startFromCode = getIntent().getIntExtra(START_FROM, 0);
            if (startFromCode == StartFrom.Push.getCode()) {
                isPushStart = true;
            }
            articleContentHelper.getArticleContent(article.getArticle_id(), new ArticleContentHelper.GetNewsArticleContent() {
                @Override
                public void onSuccess(int code, ArticleContent articleContent) {
                    // The raw body is kept on the article so text-to-speech and later saves have
                    // it.
                    article.setContent(articleContent.getArticle_content());
                    runOnUiThread(() -> {
                        // Empty content or a destroyed WebView leaves the progress view as it is.
                        if (!TextUtils.isEmpty(articleContent.getArticle_content()) && mWebView != null) {
                            HashMap<String, String> extraHeaders = new HashMap<>();
                            // The asset page is requested with a fixed Referer header.
                            extraHeaders.put("Referer", "kkjnewsapp");
                            if (SettingDBHelper.getIsNightTheme()) {
                                // In night mode one hard-coded red hex colour in the body is
                                // swapped for a darker red before the night asset page loads.
                                htmlContent = articleContent.getArticle_content().replace("ff0000", "C10505");
                                mWebView.loadUrl("file:///android_asset/news_night.html", extraHeaders);

                            } else {
                                htmlContent = "" + articleContent.getArticle_content();
                                mWebView.loadUrl("file:///android_asset/news.html", extraHeaders);

                            }
                            // Exposes DisplayNewsArticle to page scripts under the name "news";
                            // the asset pages use it to pull htmlContent and to call back into the
                            // activity.
                            mWebView.addJavascriptInterface(new DisplayNewsArticle(), "news");
                        }
                    });
                }

                @Override
                public void onFailure(int code, String errorMsg) {

                }
            });
        }
    }


    /**
     * Wires the bottom bar, shows the loading indicator, prepares the comment list and speech
     * handler, and restores the like and favourite buttons from the cached article.
     */
    @SuppressLint("HandlerLeak")
    private void initView() {
        mContentCommentEditBtn.setOnClickListener(this);
        mContentCommentsBtn.setOnClickListener(this);
        mContentShareBtn.setOnClickListener(this);
        progressLayout = (LinearLayout) findViewById(R.id.layout_myprogress);
        progressIndicator = (AVLoadingIndicatorView) findViewById(R.id.progress);
        // The indicator stays visible until onPageFinished hides it.
        progressLayout.setVisibility(View.VISIBLE);
        progressIndicator.show();
        voice.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        ry_comment.setLayoutManager(layoutManager);

        mAllCommentAdapter = new AdapterNewsComment(commentList);
        ry_comment.setAdapter(mAllCommentAdapter);

        // Main-thread handler given to the synthesizer; each message is passed to handle().
        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handle(msg);
            }
        };

        // The synthesizer is created up front only when all three permissions are already held;
        // otherwise startVoice asks for them on the first tap.
        boolean allGranted = XXPermissions.isHasPermission(this, "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        if (allGranted) {
            synthesizer = SpeechSynthesizerHelper.initialTts(this, synthesizer, mainHandler);
            voiceReady = true;
        }
        // Button state comes from the locally cached copy keyed by article id: is_repin drives
        // favourite and is_digg drives like. An article not in the box keeps the layout's default
        // state.
        if (articleBox.get(article.getArticle_id()) != null) {
            if (articleBox.get(article.getArticle_id()).getIs_repin() == 1) {
                setCollectLiked();
                article.setIs_repin(1);
            } else {
                resetCollectButton();
                article.setIs_repin(0);
            }
            if (articleBox.get(article.getArticle_id()).getIs_digg() == 1) {
                setDiggLiked();
                article.setIs_digg(1);
            } else {
                setDiggUnliked();
                article.setIs_digg(0);
            }
        }
        goodView = new GoodView(this);
    }

    @TargetApi(11)
    private void initToolbar() {
        // Navigation taps exit the article and menu taps go to onMenuItemSelected.
        mToolbar = findViewById(com.luck.picture.lib.R.id.toolbar);
        setToolbarLayoutParams();
        mToolbar.setNavigationOnClickListener(this::onToolbarNavClick);
        mToolbar.inflateMenu(R.menu.menu_content);
        mToolbar.setOnMenuItemClickListener(this::onMenuItemSelected);
    }

    @SuppressLint({"SetJavaScriptEnabled", "SdCardPath"})
    @TargetApi(19)
    private void initWebView() {

        // Sets up the WebView: page-finished handling, console logging to Logcat, selection
        // actions, a User-Agent suffix, and downloads handed to other apps.
        ActivityContentHelper.initWebSetting(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Measures the WebView with unspecified width and height so it can size itself to
                // the loaded content.
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                view.measure(w, h);
                // Source label plus formatted publish time, joined by two HTML non-breaking spaces
                // for the page header.
                String articleInfo = "出处: " + article.getSource() + "&nbsp;&nbsp;" + DateUtil.getArticleTime(article.getPub_time());
                if (mWebView != null) {

                    String author = article.getAuthor();
                    if (author == null) {
                        author = "";
                    }
                    // RollingTop launches skip the initial header fill; loadArticleInfo's
                    // setArticleInfo call fills the header for every launch.
                    if (startFromCode != StartFrom.RollingTop.getCode()) {
                        mWebView.loadUrl("javascript:setArticleInfoInit('" + SettingDBHelper.getIsNightTheme() + "','" +
                                escapeJs(article.getTitle_long()) + "','" + escapeJs(author) + "','" + escapeJs(articleInfo) + "','" +
                                article.getReview_count() + "','" + escapeJs(article.getDutyeditor()) + "','" + escapeJs(article.getLogo()) + "' );");

                    }
                }
                // After the page is ready, ratings, related items, shopping items, share info and
                // comments are requested; each helper writes into the page itself.
                getScore(article.getArticle_id());
                if (mWebView != null) {
                    //加载相关新闻
                    NewsArticleHelper.getArticleRelated(article.getArticle_id(), mWebView);
                    NewsArticleHelper.getArticleTaobao(ActivityArticleContent.this, mWebView);
                    UserActionHelper.getShareInfo(article.getArticle_id(), mWebView);
                    //加载评论
                    loadComments();
                }
                // Network images are unblocked and the page's lazyload plugin is started only once
                // the page has finished, so the text is shown first.
                view.getSettings().setBlockNetworkImage(false);
                view.loadUrl("javascript:$('img').lazyload();");
                ry_comment.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                progressIndicator.hide();
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
                super.onPageFinished(view, url);
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Page console output is logged at error level under a fixed tag.
                Log.e("consoleMessage", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        mWebView.setActionSelectListener(this::onActionSelected);
        // A marker is appended to the default User-Agent so the server can tell this app's WebView
        // apart.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + "kkj_android");
        mWebView.setDownloadListener(this::onDownloadStart);

    }


    /**
     * Starts reading the article aloud when permissions are ready; otherwise requests them and
     * only prepares the synthesizer, so the user must tap again to start.
     */
    private void startVoice() {
        if (voiceReady) {
            video_status = 1;
            if (SettingDBHelper.getIsNightTheme()) {
                Glide.with(ActivityArticleContent.this).load(R.drawable.article_voice_playing_night).into(voice);
            } else {
                Glide.with(ActivityArticleContent.this).load(R.drawable.article_voice_playing).into(voice);
            }
            // replaceVoiceText turns the article into the text the synthesizer reads in batches.
            synthesizer.batchSpeak(SpeechSynthesizerHelper.replaceVoiceText(article));
        } else {
            XXPermissions.with(this).permission("android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE").request(new OnPermission() {
                @Override
                public void hasPermission(List<String> granted, boolean all) {
                    // Only a full grant creates the synthesizer; a partial grant shows a hint to
                    // grant the rest in settings.
                    if (all) {
                        synthesizer = SpeechSynthesizerHelper.initialTts(ActivityArticleContent.this, synthesizer, mainHandler);
                        voiceReady = true;
                    } else {
                        showToast("部分权限未正常授予，请在设置中进行设置后才能正常朗读");
                    }
                }

                @Override
                public void noPermission(List<String> denied, boolean never) {
                    if (never) {
                        showToast("被永久拒绝授权，请手动授予权限后才能正常朗读");
                    } else {
                        showToast("获取权限失败，请授予权限后才能正常朗读");

                    }

                }
            });
        }
    }


    /**
     * Marks the article read when online, reports a page view, and records history through
     * CountPVHelper.
     */
    public void setIsRead() {
        if (NetInfoUtil.isNetworkAvailable(this)) {
            article.setIsRead(1);
        }

        //添加计数
        pvParams.clear();
        // Page-view parameters: client name, article id, device udid and the escaped app version
        // name.
        pvParams.put("cfrom", "android");
        pvParams.put("nid", article.getArticle_id() + "");
        pvParams.put("udid", AppConfig.getUdid() + "");
        pvParams.put("version", EscapeUnescape.escape(DeviceInfoUtils.getAppVersionName()));
        RetrofitUtils.INSTANCE.postCountPv(pvParams, new NetObserver<String>() {
            @Override
            public void success(String data) {

            }


        });
        // The map is reset to only the client and article id after the page-view request is sent.
        pvParams.clear();
        pvParams.put("cfrom", "android");
        pvParams.put("nid", article.getArticle_id() + "");
        CountPVHelper.historyFooter(this, userActionHelper, article.getArticle_id());

    }

    /**
     * Back and moon buttons, plus favourite and like toggles. Each toggle checks login first and
     * updates counts only when the server confirms.
     */
    private void initEvent() {
        ic_back.setOnClickListener(this::onBackClick);
        moon.setOnClickListener(this::toggleNightTheme);
        mCollectBtn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (UserInfoDBHelper.isLogined()) {
                    // Action code 1 adds a favourite. The label shows the old count plus one, then
                    // the article's count is raised to match, so 9 becomes 10 on screen and in the
                    // model.
                    userActionHelper.postUserAction(getApplicationContext(), 1, article.getArticle_id(), new UserActionHelper.PostAction() {
                        @Override
                        public void onSuccess(int code, String message) {
                            if (code == 1) {
                                mCollectNum.setText(String.valueOf(article.getCollectcount() + 1));
                                article.setCollectcount(article.getCollectcount() + 1);
                                article.setIs_repin(1);
                                showToast(UserActionHelper.COLLECT_NEWS_HAD);
                            } else if (code == -1) {
                                UserInfoDBHelper.logout2();
                                showToast(message);
                                startActivity(new Intent(ActivityArticleContent.this, ActivityUserLogin.class));
                            }
                        }

                        @Override
                        public void onFailure(int code) {

                        }

                    });
                } else {
                    // Logged-out users: the button is put back to unliked before opening login, so
                    // the UI never shows an unconfirmed favourite.
                    mCollectBtn.setLiked(false);
                    article.setIs_repin(0);
                    startActivity(new Intent(ActivityArticleContent.this, ActivityUserLogin.class));
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (UserInfoDBHelper.isLogined()) {
                    // Action code 3 removes the favourite and lowers the count by one on screen
                    // and in the model.
                    userActionHelper.postUserAction(ActivityArticleContent.this, 3, article.getArticle_id(), new UserActionHelper.PostAction() {
                        @Override
                        public void onSuccess(int code, String message) {
                            if (code == 1) {
                                article.setIs_repin(0);
                                showToast(UserActionHelper.COLLECT_NEWS_CANCLELED);
                                mCollectNum.setText(String.valueOf(article.getCollectcount() - 1));
                                article.setCollectcount(article.getCollectcount() - 1);
                            } else if (code == -1) {
                                UserInfoDBHelper.logout2();
                                showToast(message);
                                startActivity(new Intent(ActivityArticleContent.this, ActivityUserLogin.class));
                            }
                        }

                        @Override
                        public void onFailure(int code) {

                        }

                    });
                } else {
                    startActivity(new Intent(ActivityArticleContent.this, ActivityUserLogin.class));
                }
            }
        });
        mContentDiggBtn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (UserInfoDBHelper.isLogined()) {
                    // A like succeeds only on code 200; any other code or a failure puts the
                    // button back to unliked.
                    userActionHelper.postDiggAction(article.getArticle_id(), new UserActionHelper.PostTAction() {
                        @Override
                        public void onSuccess(int code, String message) {
                            if (code == 200) {
                                mContentDiggBtnNum.setText(String.valueOf(article.getDigg_count() + 1));
                                article.setDigg_count(article.getDigg_count() + 1);
                                article.setIs_digg(1);
                                showToast("支持成功");
                            } else {
                                mContentDiggBtn.setLiked(false);
                                showToast("您的网络不佳，请稍后后再支持");
                            }

                        }

                        @Override
                        public void onFailure(int code) {
                            mContentDiggBtn.setLiked(false);
                            showToast("您的网络不佳，请登录后再进行操作");
                        }
                    });

                } else {
                    mContentDiggBtn.setLiked(false);
                    showToast("您还没有登录哦，请登录后再支持");

                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {

                if (UserInfoDBHelper.isLogined()) {
                    // Unliking calls the same digg endpoint; a non-200 result or failure puts the
                    // button back to liked.
                    userActionHelper.postDiggAction(article.getArticle_id(), new UserActionHelper.PostTAction() {
                        @Override
                        public void onSuccess(int code, String message) {
                            if (code == 200) {
                                mContentDiggBtnNum.setText(String.valueOf(article.getDigg_count() - 1));
                                article.setDigg_count(article.getDigg_count() - 1);
                                article.setIs_digg(0);
                                showToast("取消支持");
                            } else {
                                mContentDiggBtn.setLiked(true);
                                showToast("您的网络不佳，请登录后再进行操作");
                            }
                        }

                        @Override
                        public void onFailure(int code) {
                            mContentDiggBtn.setLiked(true);
                            showToast("您的网络不佳，请登录后再进行操作");
                        }
                    });
                } else {
                    // Logged-out users get a hint, and the button is returned to liked.
                    showToast("您还没有登录哦，请登录后再进行操作");
                    mContentDiggBtn.setLiked(true);
                }
            }

        });

    }

    /**
     * Swipe handling: horizontal flings exit or open comments, vertical flings show or hide the
     * bottom bar, and scrolls record the furthest point reached.
     */
    private void initGesture() {
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                //左右滑动 用于返回和开启评论页面
                if (e1 != null && e2 != null) {
                    // A horizontal fling counts only when it moves more than 200 px sideways and
                    // under 150 px vertically. For example, (100,500) to (420,560) gives dx 320
                    // and dy 60, a rightward swipe that exits.
                    if (e1.getX() < e2.getX()) {
                        if ((Math.abs(e1.getX() - e2.getX()) > 200) && (Math.abs(e1.getY() - e2.getY()) < 150)) {
                            exitArticle();
                            return true;
                        }

                    } else if (e1.getX() > e2.getX()) {
                        // The leftward swipe with the same thresholds opens the comment screen.
                        if ((Math.abs(e1.getX() - e2.getX()) > 200) && (Math.abs(e1.getY() - e2.getY()) < 150)) {
                            openComments();
                            return true;
                        }

                    }
                    //上下滑动显示或隐藏工具条
                    if (e1.getY() < e2.getY()) {
                        // When neither horizontal case applies, any fling whose Y changes is used:
                        // finger moving down shows the bottom bar and moving up hides it.
                        AnimUtil.show(relativeLayout1);
                        return true;
                    } else if (e1.getY() > e2.getY()) {
                        AnimUtil.hide(relativeLayout1);
                        return true;
                    }
                }
                // Only a fling with equal start and end Y, or missing events, reaches the default
                // handling.
                return super.onFling(e1, e2, velocityX, velocityY);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Tracks the lowest visible point reached, scroll offset plus view height, in
                // pixels.
                if (scrollMaxY < mWebView.getScrollY() + mWebView.getHeight()) {
                    //记录最大的滚动距离
                    scrollMaxY = mWebView.getScrollY() + mWebView.getHeight();
                }
                // getContentHeight is in CSS pixels, so it is scaled by screen density. For
                // example, 2000 × 2.75 gives 5500 px.
                if (contentMaxHeight < (mWebView.getContentHeight() * getResources().getDisplayMetrics().density)) {
                    //记录最大的内容高度
                    contentMaxHeight = (mWebView.getContentHeight() * getResources().getDisplayMetrics().density);
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double taps are consumed by the detector. The detector's result is ignored in
                // dispatchTouchEvent, so the page still receives the events.
                return true;
            }
        });
    }

    private void initShare() {
        // The share popup calls onShareChannelSelected with the chosen channel.
        sharePopupWindow = new SharePopupWindow(this, this::onShareChannelSelected);
    }


    /**
     * 加载评论
     */
    private void loadComments() {
        // Two comment requests share one list: the first (type 2) and the second (type 1) both
        // append to commentList, and only the second refreshes the adapter. The helper also
        // receives the WebView to render into.
        newsArticleHelper.getNewsComments(article.getArticle_id(), 2, 0, mWebView, new NewsArticleHelper.GetNewsComments() {
            @Override
            public void onSuccess(int code, String errorMsg, List<NewComment> newComments) {
                // Codes 100 and 200 both append the returned comments; other codes are ignored.
                if (code == 100) {
                    commentList.addAll(newComments);
                } else if (code == 200) {
                    commentList.addAll(newComments);
                }
            }

            @Override
            public void onFailure(int code) {
            }
        });
        newsArticleHelper.getNewsComments(article.getArticle_id(), 1, 0, mWebView, new NewsArticleHelper.GetNewsComments() {
            @Override
            public void onSuccess(int code, String errorMsg, List<NewComment> niewCommentList) {
                if (niewCommentList != null) {
                    commentList.addAll(niewCommentList);
                }
                // The adapter is refreshed on the UI thread because this callback may arrive on
                // another thread.
                runOnUiThread(() -> mAllCommentAdapter.notifyDataSetChanged());
            }

            @Override
            public void onFailure(int code) {


            }
        });

    }

    /**
     * Leaves the article. A push launch goes to the main screen. After a theme change it clears
     * the flag and goes to the main screen with a fade. Otherwise it caches the article and
     * returns it as RESULT_OK. Every path then finishes.
     */
    private void exitArticle() {
        if (isPushStart) {
            startActivity(new Intent(this, ActivityMain.class));
        } else {
            if ((boolean) SPUtils.get(this, "isChangeTheme", false)) {
                SPUtils.put(this, "isChangeTheme", false);
                startActivity(new Intent(this, ActivityMain.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                Log.e("backIntentResult", "backIntentResul33333");
                // Saving to the box keeps like, favourite and read flags for the next open, and
                // the returned extra lets the caller update its list item.
                articleBox.put(article);
                setResult(RESULT_OK, getIntent().putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article));
            }

        }
        finish();
    }

    /**
     * Launch origins passed under START_FROM; each constant has a fixed code from 1 to 10 that is
     * compared against the intent value.
     */
    public enum StartFrom {
        MainPage(1), Favorite(2), Related(3), MyComment(4), ContentIn(5), Notification(6),
        Search(7), RollingTop(8), MyPost(9), Push(10);

        private int code;

        StartFrom(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Shows the bottom bar and then opens the input dialog as a reply 300 ms later; exceptions
     * from the animation or posting are logged and ignored.
     */
    private void showCommentInputDelayed() {
        try {
            AnimUtil.show(relativeLayout1);
            relativeLayout1.postDelayed(() -> showCommentInput(true), 300);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Moon-button theme switch. It sets isChangeTheme so exitArticle returns to the main screen,
     * applies night mode to this activity at once, and sets the app default 300 ms later.
     */
    private void toggleNightTheme(View view) {

        SPUtils.put(this, "isChangeTheme", true);
        //判断当前模式
        if (SettingDBHelper.getIsNightTheme()) {
            //切换到日间模式
            SettingDBHelper.saveIsNightTheme(false);
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            new Handler().postDelayed(() -> AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_NO), 300);

        } else {
            //切换到夜间影模式
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            new Handler().postDelayed(() -> AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_YES), 300);
            SettingDBHelper.saveIsNightTheme(true);

        }
        // The article is cached before recreate so its current flags survive the new instance.
        articleBox.put(article);
        recreate();
    }

    private void refreshAfterDelay() {
        reloadArticleInfoDelayed();
        loadArticleContent();
    }

    /**
     * JavaScript bridge registered as "news". Its methods run on the WebView's bridge thread, so
     * view work is posted with runOnUiThread or relativeLayout1.postDelayed.
     */
    class DisplayNewsArticle {
        /**
         * Set by jumptoperson: 0 when the tapped user is the logged-in user, 1 for anyone else.
         */
        int startFrom;

        @JavascriptInterface
        public String getContent() {
            // Collects image URLs from the current HTML for the photo viewer, then rewrites the
            // HTML: images are replaced or removed when the hide-image setting is on, otherwise
            // rewritten for this article id.
            new HtmlImgUtil().getImgURL(htmlContent, imgurls -> imageUrls = imgurls);
            htmlImgParser = new HtmlImgParser(ActivityArticleContent.this, htmlContent);
            if (SettingDBHelper.getHideImage()) {

                htmlContent = htmlImgParser.getReplaceHtmlContent();
            } else {
                htmlContent = htmlImgParser.getReplaceContent(article.getArticle_id());

            }
            // The processed HTML replaces htmlContent, so a later call works from the already
            // processed text.
            return htmlContent;
        }

        @JavascriptInterface
        public boolean isLoaded() {
            // Reports login state to the page, which uses it to decide what to show.
            return UserInfoDBHelper.isLogined();
        }


        @JavascriptInterface
        public String getCountImageUrl() {
            return article.getCount_url();
        }


        @JavascriptInterface
        public void openUrl() {
            // Opens the article's source URL in whatever app handles VIEW.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(article.getSource_url())));
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void openEditComment() {
            // Opens a fresh top-level comment after showing the bottom bar.
            runOnUiThread(() -> {
                try {
                    AnimUtil.show(relativeLayout1);
                    relativeLayout1.postDelayed(() -> showCommentInput(false), 300);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        @JavascriptInterface
        public void openRelatedNews(int articleId, String articleTitle) {
            // Starts another instance of this activity with a stub article (tid 6, cid 0, id and
            // title) and the Related start code; the info load fills in the rest.
            Intent intent = new Intent(ActivityArticleContent.this, ActivityArticleContent.class);
            NewsArticle newsArticle = new NewsArticle();
            newsArticle.setTid(6);
            newsArticle.setCid(0);
            newsArticle.setArticle_id(articleId);
            newsArticle.setTitle(articleTitle);
            intent.putExtra("newsarticle", newsArticle);
            intent.putExtra(START_FROM, StartFrom.Related.getCode());
            startActivity(intent);
        }

        @JavascriptInterface
        public void openTaobaodNews(String commodity_id) {
            // The commodity value is passed as the url extra of the in-app browser.
            Intent intent = new Intent(ActivityArticleContent.this, ActivityWebView.class);
            intent.putExtra("url", commodity_id);
            startActivity(intent);
        }

        @JavascriptInterface
        public String getOpenUrl() {
            return article.getSource_url();
        }

        @JavascriptInterface
        public void replycomment(int parentId, String toUserName, String parentCommentContent) {
            // Stores the reply target from the page, including the parent text for the quote, then
            // opens the dialog as a reply so these fields are kept.
            replyParentId = parentId;
            replyToUsername = toUserName;
            replyContent = parentCommentContent;

            runOnUiThread(() -> {
                try {
                    AnimUtil.show(relativeLayout1);
                    relativeLayout1.postDelayed(() -> showCommentInput(true), 300);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        }

        @JavascriptInterface
        public void jumptoperson(int user_id) {
            // Logged-out users tap with no effect. A user id of 0 gives a "user not found" toast;
            // otherwise speech is released before opening the profile.
            if (UserInfoDBHelper.isLogined()) {
                if (UserInfoDBHelper.getUser().getUser_id() == user_id) {
                    startFrom = 0;
                } else {
                    startFrom = 1;
                }
                if (user_id != 0) {
                    if (synthesizer != null) {
                        synthesizer.release();
                    }
                    Intent intent = new Intent(ActivityArticleContent.this, ActivityPersonInfo.class);
                    intent.putExtra("startFrom", startFrom);
                    intent.putExtra("user_id", user_id);
                    startActivity(intent);
                } else {
                    showToast("该用户不存在");
                }
            }
            return;
        }

        @JavascriptInterface
        public void jumpToAuthor() {
            // 作者与编辑一致且已登录时跳转到作者主页
            if (article.getUserid() > 0 && article.getAuthor() != null && article.getAuthor().equals(article.getEditor()) && UserInfoDBHelper.isLogined()) {

                // The author link works only for a logged-in user when the article has a positive
                // user id and the author name equals the editor name; it uses the same 0/1
                // self-or-other flag as jumptoperson.
                int personFrom;
                if (UserInfoDBHelper.getUser().getUser_id() == article.getUserid()) {
                    personFrom = 0;
                } else {
                    personFrom = 1;
                }
                if (article.getUserid() != 0) {
                    if (synthesizer != null) {
                        synthesizer.release();
                    }
                    Intent intent = new Intent(ActivityArticleContent.this, ActivityPersonInfo.class);
                    intent.putExtra("startFrom", personFrom);
                    intent.putExtra("user_id", article.getUserid());
                    startActivity(intent);
                } else {
                    showToast("该用户不存在");
                }
            }
        }

        @JavascriptInterface
        public int getTextSize() {
            // The stored text size is a string; a non-numeric value makes parseInt throw inside
            // the bridge call.
            return Integer.parseInt(SettingDBHelper.getTextSize());
        }

        @JavascriptInterface
        public long getArticleId() {
            return article.getArticle_id();
        }

        @JavascriptInterface
        public void goToLink(String url) {
            if (!TextUtils.isEmpty(url)) {
                // In-app article links are found by "id=" and "&cid" both after index 0. For
                // example, "a?id=123&cid=4" gives substring(2,8) "id=123", then "123". Only
                // numeric ids open a new article with the ContentIn code.
                if (url.indexOf("id=") > 0 && url.indexOf("&cid") > 0) {
                    String articleId = url.substring(url.indexOf("id="), url.indexOf("&cid"))
                            .replace("id=", "");
                    if (synthesizer != null) {
                        synthesizer.release();
                    }
                    if (articleId.equals("") || !MatcherObject.isNumeric1(articleId)) {
                    } else {
                        Intent intent = new Intent(ActivityArticleContent.this, ActivityArticleContent.class);
                        NewsArticle newsArticle = new NewsArticle();
                        newsArticle.setTid(6);
                        newsArticle.setCid(0);
                        newsArticle.setArticle_id(Integer.parseInt(articleId));
                        intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), newsArticle);
                        intent.putExtra(START_FROM, StartFrom.ContentIn.getCode());
                        startActivity(intent);
                    }
                } else {
                    // Other links: a taobao.com URL when that app is missing first opens a copy
                    // with its first "taobao" replaced by "https". The original URL is then opened
                    // in every case.
                    if (url.indexOf("taobao.com") > 0 && !AppUtil.checkAppInstalled(ActivityArticleContent.this, "com.taobao.taobao")) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url.replaceFirst("taobao", "https")));
                        startActivity(intent);
                    }
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    startActivity(intent);
                }
            }
        }

        @JavascriptInterface
        public String getPostdate() {
            // pub_time is in seconds, so it is multiplied by 1000 for the formatter; 0 or less
            // falls back to now.
            if (article.getPub_time() > 0) {
                return DateUtil.formatDate3(article.getPub_time() * 1000L);
            } else {
                return DateUtil.formatDate3(System.currentTimeMillis());

            }
        }

        @JavascriptInterface
        public String getEditor() {
            if (!TextUtils.isEmpty(article.getAuthor())) {

                // A non-empty author wins, with a host prefix for live articles (islive 1).
                // Otherwise the source is used unless it equals the marker for original content,
                // and a fixed name is the final fallback.
                if (article.getIslive() == 1) {
                    return "主播：" + article.getAuthor();
                } else {
                    return article.getAuthor();
                }
            }
            if (!TextUtils.isEmpty(article.getSource()) && !FinalData.NEWS_ORIGINAL_STR.equals(article.getSource())) {
                return article.getSource();
            } else {
                return "资讯速递";
            }
        }

        @JavascriptInterface
        public String getTitle() {
            // Prefers the long title, then the short title, then an empty string.
            if (TextUtils.isEmpty(article.getTitle_long())) {
                if (!TextUtils.isEmpty(article.getTitle())) {
                    return article.getTitle();
                } else {
                    return "";
                }
            } else {
                return article.getTitle_long();
            }

        }

        @JavascriptInterface
        public void showAlert(String msg) {
            showToast(msg);
        }

        @JavascriptInterface
        public void hideProgresView() {

        }

        @JavascriptInterface
        public void postErrorInfo(int error_id) {
            // Error reports need login; the article id is sent as a string extra.
            if (UserInfoDBHelper.isLogined()) {
                Intent intent = new Intent(ActivityArticleContent.this, ActivityCorrectError.class);
                intent.putExtra("_ArticleId", String.valueOf(article.getArticle_id()));
                startActivity(intent);
            } else {
                startActivity(new Intent(ActivityArticleContent.this, ActivityUserLogin.class));
            }
        }

        @JavascriptInterface
        public void jumpToComment() {
            // Same as openComments, but called from the page.
            Intent intent = new Intent(ActivityArticleContent.this, ActivityNewComments.class);
            intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
            startActivityForResult(intent, REQUESTCODE_ACTIVITY_ARTICLECONTENT_RELATIONS);
        }

        @JavascriptInterface
        public void copyTittle() {
            // Copies the long title to the clipboard.
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(article.getTitle_long());
            showToast("复制标题成功,快去分享吧");
        }

        //获取视频页面并交给网页解析
        @JavascriptInterface
        public void getVideoHtml(String url, String index) {
            // Fetches the URL with a mobile Safari User-Agent and returns the body to the page's
            // loadWeiboUrl as Base64, which keeps quotes and newlines from breaking the
            // javascript: call.
            Request request = OkGo.get(url);

            request.removeHeader("User-Agent").headers("User-Agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 12_1_4 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/12.0 Mobile/15E148 Safari/604.1");
            request.execute(new StringCallback() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.O)
                public void onSuccess(Response<String> response) {
                    if (mWebView != null) {
                        String s = response.body();
                        // The body is logged in 4000-character slices so long pages are not cut
                        // off. For example, 9500 characters log slices 0-4000, 4000-8000 and
                        // 8000-9500.
                        if (s.length() > 4000) {

                            for (int i = 0; i < s.length(); i += 4000) {
                                int max = Math.min((i + 4000), s.length());
                                if (max < s.length())
                                    Log.i("User-Agent", s.substring(i, max));
                                else
                                    Log.i("User-Agent", s.substring(i, s.length()));
                            }

                        } else
                            Log.i("User-Agent", s);

                        if (mWebView != null) {
                            mWebView.loadUrl("javascript:loadWeiboUrl('" + Base64Utils.encode(response.body().getBytes()) + "','" + escapeJs(index) + "');");
                        }
                    }


                }
            });

        }


        //解析抖音视频地址
        @JavascriptInterface
        public void getDouyinVideoHtml(String url, String index) {
            try {

                // Two steps: a GET with redirects turned off reads the Location header, then the
                // video id taken from it is used to query the item-info API.
                URL serverUrl = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) serverUrl.openConnection();
                conn.setRequestMethod("GET");
                conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_6) AppleWebKit/537.36(KHTML, like Gecko) Chrome/85.0.4183.102 Safari/537.36");
                conn.setRequestProperty("accept", "*/*");
                conn.setRequestProperty("connection", "Keep-Alive");
                // Redirects must not be followed, or the Location header of the first response
                // would not be available.
                conn.setInstanceFollowRedirects(false);
                // getHeaderField opens the connection itself. This is a blocking call on the
                // bridge thread, and failures are caught by the outer catch.
                String location = conn.getHeaderField("Location");
                conn.disconnect();
                String id = StringUtil.getVideoUrl(location);
                // The default version and udid parameters are removed and browser-like headers are
                // set for this third-party request.
                Request request = OkGo.get("https://www.iesdouyin.com/web/api/v2/aweme/iteminfo/?item_ids=" + id);
                request.removeHeader("User-Agent").removeParam("version").removeParam("udid").headers("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_6) AppleWebKit/537.36(KHTML, like Gecko) Chrome/85.0.4183.102 Safari/537.36")
                        .headers("accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9").
                        headers("accept-language", "zh-CN,zh;q=0.9").headers("sec-fetch-dest", "document").headers("sec-fetch-mode", "navigate")
                        .headers("sec-fetch-site", "none").headers("sec-fetch-user", "?1");
                request.execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // Uses the first entry of item_list; a missing key throws
                            // JSONException, which is caught and logged.
                            JSONObject items = object.getJSONArray("item_list").getJSONObject(0);

                            JSONObject ob = items.getJSONObject("video");
                            String pic = ob.getJSONObject("cover").getJSONArray("url_list").getString(0);
                            String _pic = pic;
                            // Cover URLs sized 300x400 (in any of three separator styles) are
                            // rewritten to 1080x1920, so "…300x400.jpg" becomes "…1080x1920.jpg".
                            if (pic.contains("300x400") || pic.contains("300:400") || pic.contains("300*400")) {
                                _pic = pic.replace("300x400", "1080x1920").replace("300:400", "1080:1920").replace("300*400", "1080*1920");

                            }
                            String playUrl = ob.getJSONObject("play_addr").getJSONArray("url_list").getString(0);
                            // The play URL's "playwm" path segment is changed to "play" before it
                            // is passed to the page.
                            playUrl = playUrl.replace("playwm", "play");
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("id", id);
                            jsonObject.addProperty("pic", _pic);
                            jsonObject.addProperty("play_addr", playUrl);
                            if (mWebView != null) {
                                // The page's loadDouyinUrl receives the JSON and the slot index as
                                // escaped string literals.
                                mWebView.loadUrl("javascript:loadDouyinUrl('" + escapeJs(jsonObject.toString()) + "','" + escapeJs(index) + "');");
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        //解析快手视频地址
        @JavascriptInterface
        public void getKuaiVideoHtml(String url, String index) {
            try {
                // Fetches the share page with an iPhone User-Agent and pulls the video and cover
                // URLs out of the HTML with regular expressions.
                Request request = OkGo.get(url);

                request.removeHeader("User-Agent").headers("User-Agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1").headers("Accept", "*/*").headers("accept-language", "en,zh-CN;q=0.9,zh;q=0.8,de;q=0.7");
                request.execute(new StringCallback() {

                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void onSuccess(Response<String> response) {

                        if (mWebView != null) {
                            String regSrc = "(?<=\"srcNoMark\":\"https://)(.*?)(?=.mp4)";
                            String regPic = "(?<=\"shareCover\":\"https://)(.*?)(?=.jpg)";
                            Pattern patternSrc = Pattern.compile(regSrc);
                            Pattern patternPic = Pattern.compile(regPic);
                            Matcher matcherSrc = patternSrc.matcher(response.body());
                            Matcher matcherPic = patternPic.matcher(response.body());
                            String src = "";
                            String pic = "";
                            if (matcherSrc.find()) {
                                src = matcherSrc.group(0);
                            }
                            if (matcherPic.find()) {
                                pic = matcherPic.group(0);
                            }
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("pic", "https://" + pic + ".jpg");
                            jsonObject.addProperty("play_addr", "https://" + src + ".mp4");
                            if (mWebView != null) {
                                mWebView.loadUrl("javascript:loadkUAIUrl('" + escapeJs(jsonObject.toString()) + "','" + escapeJs(index) + "');");
                            }

                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //解析百家号视频地址
        @JavascriptInterface
        public void getBaijiahaoVideoHtml(String url, String index) {


            try {
                // Same flow as the previous method, but playurl and img are read from JSON-style
                // text embedded in the page.
                Request request = OkGo.get(url);

                request.removeHeader("User-Agent").headers("User-Agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1").headers("Accept", "*/*").headers("accept-language", "en,zh-CN;q=0.9,zh;q=0.8,de;q=0.7");
                request.execute(new StringCallback() {

                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void onSuccess(Response<String> response) {

                        if (mWebView != null) {
                            String regSrc = "(?<=\"playurl\":\")(.*?)(?=\")";
                            String regPic = "(?<=\"img\":\")(.*?)(?=\")";
                            Pattern patternSrc = Pattern.compile(regSrc);
                            Pattern patternPic = Pattern.compile(regPic);
                            Matcher matcherSrc = patternSrc.matcher(response.body());
                            Matcher matcherPic = patternPic.matcher(response.body());
                            String src = "";
                            String pic = "";
                            if (matcherSrc.find()) {
                                src = matcherSrc.group(0).replace("\\", "");
                            }
                            if (matcherPic.find()) {
                                pic = matcherPic.group(0).replace("\\", "");
                            }
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("pic", pic);
                            jsonObject.addProperty("play_addr", src);
                            if (mWebView != null) {
                                mWebView.loadUrl("javascript:loadkUAIUrl('" + escapeJs(jsonObject.toString()) + "','" + escapeJs(index) + "');");
                            }

                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void getTecentVideoHtml(String id, String index) {
            try {
                // The id is the part after "page/" without ".html". For example,
                // ".../page/abc123.html" gives "abc123". Input without "page/" throws and is
                // caught by the outer catch.
                String video_id = id.split("page/")[1].replace(".html", "");

                Request request = OkGo.get("http://vv.video.qq.com/getinfo?vids=" + video_id + "&platform=101001&charge=0&otype=json&defn=shd");

                request.removeHeader("User-Agent").headers("User-Agent", "Mozilla/5.0 (Linux; Android 5.0; SM-G900P Build/LRX21T) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/83.0.4103.116 Mobile Safari/537.36").headers("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9").headers("accept-language", "zh-CN,zh-HK;q=0.9,zh;q=0.8,en;q=0.7");
                request.execute(new StringCallback() {

                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void onSuccess(Response<String> response) {

                        if (mWebView != null) {
                            try {
                                // The response is JSON behind a variable assignment; the prefix is
                                // removed before parsing.
                                String body = response.body().replace("QZOutputJson=", "");
                                JSONObject object = new JSONObject(body);
                                JSONArray vi = object.getJSONObject("vl").getJSONArray("vi");

                                JSONObject item = vi.getJSONObject(0);
                                String fvkey = item.getString("fvkey");
                                String fn = item.getString("fn");
                                // The play address joins the first server URL, the file name and
                                // the key as a vkey query parameter.
                                String url = item.getJSONObject("ul").getJSONArray("ui").getJSONObject(0).getString("url");
                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty("pic", "http://vpic.video.qq.com//" + video_id + "_ori_1.jpg");
                                jsonObject.addProperty("play_addr", url + fn + "?vkey=" + fvkey);
                                if (mWebView != null) {
                                    mWebView.loadUrl("javascript:loadkUAIUrl('" + escapeJs(jsonObject.toString()) + "','" + escapeJs(index) + "');");
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @JavascriptInterface
        public void resize(final float height) {
            // The page reports its height in CSS pixels; it is scaled by density and the WebView
            // is given full screen width. For example, 1200 × 2.75 gives 3300 px.
            runOnUiThread(() -> {
                if (mWebView != null) {
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density));
                    mWebView.setLayoutParams(p);
                }
            });

        }


        @JavascriptInterface
        public void setImages(String imageUrl) {

            try {
                //跳转 查看图片
                Intent intent = new Intent(ActivityArticleContent.this, ActivityPhotoViews.class);
                intent.putExtra("SelectedImageUrl", imageUrl);
                // The selected image and the full list go to the photo viewer; any failure is
                // logged and ignored.
                intent.putStringArrayListExtra("ImageUrls", (ArrayList<String>) imageUrls);
                ActivityArticleContent.this.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        @SuppressLint("JavascriptInterface")
        public void postVote0(String commentId) {
            commentsHelper.postVote(article.getArticle_id(), 0, commentId, new CommentsHelper.GetNewsCommentsContent() {
                @Override
                public void onSuccess(int code, String message) {

                }

                @Override
                public void onFailure(int code) {


                }
            });

        }

        @JavascriptInterface
        public void postErrorInfo0(String commentId, String support) {

            // support is parsed as the vote value, so a non-numeric string throws inside the
            // bridge call.
            commentsHelper.postVote(article.getArticle_id(), Integer.parseInt(support), commentId, new CommentsHelper.GetNewsCommentsContent() {
                @Override
                public void onSuccess(int code, String message) {

                }

                @Override
                public void onFailure(int code) {


                }
            });

        }

        @JavascriptInterface
        public void getNextComment(String commentID) {
            // Page ids can carry an "oppose_" prefix, which is removed before parsing. For
            // example, "oppose_881" becomes 881, used as the start point for the next batch that
            // the helper renders into the page.
            if (commentID.contains("oppose_")) {
                commentID = commentID.replace("oppose_", "");
            }
            newsArticleHelper.getNewsComments(article.getArticle_id(), 1, Integer.parseInt(commentID), mWebView, new NewsArticleHelper.GetNewsComments() {
                @Override
                public void onSuccess(int code, String errorMsg, List<NewComment> commentList) {

                }

                @Override
                public void onFailure(int code) {


                }
            });

        }

        @JavascriptInterface
        public void getCommentReply(int commid, int postposition, String expressId, String commentAuthor, String model, String replycontent,
                                    String supportcount) {
            // The page's arguments are stored in NewComment fields as follows: expressId to
            // username, author to ausername, reply text to city, support count to content.
            // FragmentCommentDialog receives the comment with the article id, position and article
            // author id.
            NewComment comment = new NewComment();
            comment.setUsername(expressId);
            comment.setAusername(commentAuthor);
            comment.setModel(model);
            comment.setCity(replycontent);
            comment.setId(commid);
            comment.setContent(supportcount);
            FragmentCommentDialog fragment = FragmentCommentDialog.newInstance(comment, article.getArticle_id(), postposition, article.getUserid());

            fragment.show(getSupportFragmentManager(), "dialog");

        }


        @JavascriptInterface
        public void jumpToLogin() {

            startActivity(new Intent(ActivityArticleContent.this, ActivityUserLogin.class));
        }

        @JavascriptInterface
        public void valueClick(String value) {
            // The page passes the rating as a string; it must parse as an int.
            postScore(Integer.parseInt(value));
        }

        @JavascriptInterface
        public void copyText(String content) {


            AppUtil.copyText(ActivityArticleContent.this, content);
            showToast("已复制到粘贴板");
        }

    }

    /**
     * Share channel choice: with no network only an error toast is shown; otherwise sharing runs
     * on the UI thread when an article is present.
     */
    private void onShareChannelSelected(SharePopupWindow.ModelShareChannel channel) {
        if (!NetInfoUtil.isNetworkAvailable(this)) {
            showToast(getResources().getString(R.string.net_err_desc));
            return;
        }

        if (article != null) {
            runOnUiThread(() -> {
                doShare(channel);
            });
        }
    }

    /**
     * Opens the full comment screen with the current article, using the shared request code.
     */
    private void openComments() {
        Intent intent = new Intent(ActivityArticleContent.this, ActivityNewComments.class);
        intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
        startActivityForResult(intent, REQUESTCODE_ACTIVITY_ARTICLECONTENT_RELATIONS);
    }

    private void setDiggUnliked() {
        mContentDiggBtn.setLiked(false);

    }

    private void setDiggLiked() {
        mContentDiggBtn.setLiked(true);

    }

    private void setCollectLiked() {
        mCollectBtn.setLiked(true);

    }

    private void resetCollectButton() {
        mCollectBtn.setLiked(false);

    }

    /**
     * Opens the comment input. Logged-out users go to login instead. A non-reply clears the reply
     * target first, so the dialog shows no "reply to" name.
     */
    private void showCommentInput(boolean isReply) {
        if (!UserInfoDBHelper.isLogined()) {
            startActivity(new Intent(this, ActivityUserLogin.class));
        } else {

            if (!isReply) {
                replyToUsername = "";
                replyParentId = 0;
            }
            // getCommSendExcep is called with the stored send-exception state and the current
            // draft for this article before the dialog is built.
            newCommentHelper.getCommSendExcep(sendException, commentDraft, article.getArticle_id());
            DialogCommentInput dialog = new DialogCommentInput(ActivityArticleContent.this, commentDraft, replyToUsername, new DialogCommentInput.onBtnClickListener() {
                @Override
                public void sendComment(String inputText) {
                    // Sends are ignored when AppUtil.isSingle() reports a repeat tap; empty text
                    // only shows a hint and is not posted.
                    if (AppUtil.isSingle()) {
                        return;
                    }
                    if (TextUtils.isEmpty(inputText)) {
                        showToast(NewsApplication.sAppContext.getResources().getString(R.string.comments_send_noword));
                    } else {
                        postComment(inputText);
                    }

                }

                @Override
                public void showEmoji() {

                }
            });
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();

            // The dialog is made full width and the keyboard opens with it.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;

            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            // On dismiss, the draft is read back and saved so it can be restored next time.
            dialog.setOnDismissListener((dialogInterface) -> {
                onCommentDialogDismiss(dialogInterface);
            });
            dialog.show();
        }

    }

    /**
     * 延时0.5秒 再拉取文章信息
     */
    private void reloadArticleInfoDelayed() {
        // Waits 500 ms before fetching article info; onCreate, refreshes and the menu all go
        // through this.
        new Handler().postDelayed(() -> loadArticleInfo(), 500);
    }

    /**
     * 拉取文章信息并刷新页面
     */
    private void loadArticleInfo() {
        // Fetches fresh article metadata and refreshes counts, the adapter's author id and the
        // page header.
        articleInfoHelper.getNewsArticleInfo(isPushStart, article, new ArticleInfoHelper.GetNewsArticleInfo() {
            @Override
            public void onSuccess(int code, NewsArticle article2) {

                if (article2 != null) {

                    // The whole article is replaced by the server copy, so later reads use its
                    // counts and fields.
                    article = article2;
                    runOnUiThread(() -> {

                        // The adapter gets the author's user id, and the four counters are
                        // refreshed from the new copy.
                        mAllCommentAdapter.setUserID(article.getUserid());

                        mContentDiggBtnNum.setText(String.valueOf(article.getDigg_count()));
                        mContentCommentsBtnNum.setText(String.valueOf(article.getReview_count()));
                        mContentShareBtnNum.setText(String.valueOf(article.getSharecount()));
                        mCollectNum.setText(String.valueOf(article.getCollectcount()));
                        String articleInfo = "出处: " + article.getSource() + "&nbsp;&nbsp;" + DateUtil.getArticleTime(article.getPub_time());
                        if (mWebView != null) {
                            // Fills the page header through setArticleInfo; every text argument is
                            // escaped because it is embedded in single-quoted JavaScript literals.
                            mWebView.loadUrl("javascript:setArticleInfo('" + SettingDBHelper.getIsNightTheme() + "','" + escapeJs(article.getTitle_long()) +
                                    "','" + escapeJs(article.getAuthor()) + "','" + escapeJs(articleInfo) + "','" +
                                    article.getReview_count() + "' ,'" + escapeJs(article.getDutyeditor()) + "' ,'" + escapeJs(article.getLogo()) + "'    );");
                        }
                    });


                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
            }
        });
    }

    private void doShare(SharePopupWindow.ModelShareChannel channel) {
        // Uses the long title as the share text, falling back to the short title when it is empty.
        String description = TextUtils.isEmpty(article.getTitle_long()) ? article.getTitle() : article.getTitle_long();
        // The article's image field is converted to an array of image URLs for the share card.
        String[] imgs = HtmlImgParser.translateImg(article.getImgs());
        shareUtil.WXShare(channel.getMedia(), description, article.getArticle_id(), imgs, 1, new UMShareUtil.GetShareInfo() {
            @Override
            public void onSuccess(int code, String errorMsg) {
                showToast(errorMsg);
                // Each reported share raises the local share count by one and updates the label.
                article.setSharecount(article.getSharecount() + 1);
                mContentShareBtnNum.setText(String.valueOf(article.getSharecount()));
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    private static String escapeJs(String value) {
        // String.valueOf turns null into the text "null", so a missing field shows as "null", not
        // an empty string.
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                // U+2028 and U+2029 end a line inside older JavaScript string literals, so they
                // are written as escapes.
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                // '<' is written as a Unicode escape so the literal never contains a raw tag
                // opener.
                case '<': sb.append("\\u003C"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Reads the draft the input dialog left under the "content_comment" key and saves it, with the
     * current reply parent, as this article's send state.
     */
    private void onCommentDialogDismiss(DialogInterface dialog) {
        commentDraft = (String) SPUtils.get(ActivityArticleContent.this, "content_comment", "");
        newCommentHelper.saveCommSendExcep(sendException, commentDraft, article.getArticle_id(), replyParentId);

    }

    private void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                 long contentLength) {
        // Downloads are not handled here; a non-empty URL is passed to any app that can view it.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Handles messages from the speech synthesizer; what 2 is reset to 0, and other messages are
     * ignored.
     */
    protected void handle(Message msg) {

        if (msg.what == 2) {
            msg.what = 0;
        }
    }

    /**
     * Actions from the WebView's text-selection menu: error correction copies the text and opens
     * the correction screen, copy copies the text, and web search opens a search page with the
     * text URL-encoded.
     */
    private void onActionSelected(String action, String text) {
        switch (action) {
            case "纠错":
                Intent intent = new Intent(this, ActivityCorrectError.class);
                AppUtil.copyText(this, text);
                intent.putExtra("_ArticleId", String.valueOf(article.getArticle_id()));
                showToast("已复制好错误部分，去纠错吧");
                startActivity(intent);
                break;
            case "复制":
                AppUtil.copyText(this, text);
                showToast("已复制");
                break;
            case "网页搜索":
                Intent searchIntent = new Intent();
                searchIntent.setAction(Intent.ACTION_VIEW);
                searchIntent.setData(Uri.parse("https://www.baidu.com/s?wd=" + Uri.encode(text)));
                startActivity(searchIntent);
                break;
        }

    }

    private void onBackClick(View view) {
        // Back button: step back in WebView history first, and leave the article only when there
        // is none.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            exitArticle();
        }
    }

    private void onToolbarNavClick(View view) {
        exitArticle();
    }


    /**
     * Toolbar menu: font size, correction (login required), open in browser (stops speech first),
     * refresh, theme switch, share, copy link and voice choice. It returns false in every case.
     */
    private boolean onMenuItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.content_font:
                ActivityContentHelper.showSetTextSize(this,mWebView);
                break;
            case R.id.correct_article:
                if (UserInfoDBHelper.isLogined()) {
                    Intent intent = new Intent(ActivityArticleContent.this, ActivityCorrectError.class);
                    intent.putExtra("_ArticleId", String.valueOf(article.getArticle_id()));
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, ActivityUserLogin.class));
                }
                break;
            case R.id.open_url:
                if (synthesizer != null) {
                    synthesizer.release();
                }
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://m.newsportal.example/newsview/" + article.getArticle_id() + ".html")));
                break;
            case R.id.refresh:
                // Refresh reloads the content at once and fetches the info 500 ms later.
                loadArticleContent();
                reloadArticleInfoDelayed();
                break;
            case R.id.night_settings:
                //设置主题改变标记 然后恢复
                SPUtils.put(this, "isChangeTheme", true);
                // Besides the change flag, the article's tid is stored under isChangeFrom before
                // the activity is recreated with the new theme.
                SPUtils.put(this, "isChangeFrom", article.getTid());

                if (SettingDBHelper.getIsNightTheme()) {
                    //切换到日间模式
                    SettingDBHelper.saveIsNightTheme(false);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    new Handler().postDelayed(() -> AppCompatDelegate.setDefaultNightMode(
                            AppCompatDelegate.MODE_NIGHT_NO), 300);

                } else {
                    //切换到夜间影模式
                    SettingDBHelper.saveIsNightTheme(true);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    new Handler().postDelayed(() -> AppCompatDelegate.setDefaultNightMode(
                            AppCompatDelegate.MODE_NIGHT_YES), 300);

                }
                articleBox.put(article);
                this.recreate();

                break;
            case R.id.share:
                ActivityContentHelper.getSharePermission(this, sharePopupWindow, mWebView);
                break;
            case R.id.copy_url:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText("https://m.newsportal.example/newsview/" + article.getArticle_id() + ".html");
                showToast("复制成功啦,快去分享吧！");
                break;
            case R.id.speak:
                SpeechSynthesizerHelper.changeVocie(this);

                break;
        }
        return false;
    }
}
