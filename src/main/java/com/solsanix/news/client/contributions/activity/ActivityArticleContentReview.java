/*
 * Shows one news article in a WebView built from a bundled HTML template, and runs the native
 * bottom bar, gestures, speech reading, sharing, comments, likes and favorites around it. initView
 * reads the NewsArticle from the launching Intent, creates the helpers and ObjectBox boxes,
 * schedules an info refresh, and requests the article HTML. When the HTML arrives, the day or
 * night template is loaded and ArticleJsBridge is registered as "news". The page calls the bridge
 * to pull the content, title and video addresses, and to ask for navigation. onPageFinished pushes
 * header fields, score, related items, share info, comments and follow state back into the page
 * through javascript: URLs. The field article, the reply target and the comment draft are shared
 * state, read and written by the page callbacks, the bridge, the dialogs and the buttons.
 */
package com.solsanix.news.client.contributions.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.solsanix.news.client.ActivityBase;
import com.solsanix.news.client.ActivityMain;
import com.solsanix.news.client.ActivityWebView;
import com.solsanix.news.client.R;
import com.solsanix.news.client.about.ActivityCorrectError;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.comment.ActivityNewComments;
import com.solsanix.news.client.comment.DialogCommentInput;
import com.solsanix.news.client.comment.adapter.AdapterNewsComment;
import com.solsanix.news.client.comment.fragment.FragmentCommentDialog;
import com.solsanix.news.client.comment.logic.NewCommentHelper;
import com.solsanix.news.client.comment.repository.PostCommentResult;
import com.solsanix.news.client.comment.repository.VoteResult;
import com.solsanix.news.client.comment.viewmodel.CommentsViewModel;
import com.solsanix.news.client.comment.vo.Resource;
import com.solsanix.news.client.databinding.ActivityContentBinding;
import com.solsanix.news.client.http.ArticleContentHelper;
import com.solsanix.news.client.http.ArticleInfoHelper;
import com.solsanix.news.client.http.CountPVHelper;
import com.solsanix.news.client.http.NewsArticleHelper;
import com.solsanix.news.client.http.UserActionHelper;
import com.solsanix.news.client.http.UserFansFollowHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.model.NewCommentInfo;
import com.solsanix.news.client.model.bean.ArticleContentData;
import com.solsanix.news.client.model.bean.CommSendExcep;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.news.ActivityPhotoViews;
import com.solsanix.news.client.news.ActivitySearchNews;
import com.solsanix.news.client.news.helper.ActivityContentHelper;
import com.solsanix.news.client.news.helper.SpeechSynthesizerHelper;
import com.solsanix.news.client.user.ActivityPersonInfo;
import com.solsanix.news.client.user.userinfoeditor.ActivityMyInfoEditor;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.FinalData;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.util.regex.HtmlImgParser;
import com.solsanix.news.client.util.regex.HtmlImgUtil;
import com.solsanix.news.client.util.regex.MatcherObject;
import com.solsanix.news.client.util.share.SharePopupWindow;
import com.solsanix.news.client.util.share.UMShareUtil;
import com.solsanix.news.client.util.speech.MainHandlerConstant;
import com.solsanix.news.client.util.speech.MySyntherizer;
import com.solsanix.news.client.view.dialog.VerifyPopupWindow;
import com.pelsaria.commonutils.AnimUtil;
import com.pelsaria.commonutils.date.DateUtil;
import com.pelsaria.commonutils.encrypt.Base64Utils;
import com.pelsaria.commonutils.input.InputUtils;
import com.pelsaria.commonutils.net.NetInfoUtil;
import com.pelsaria.cutomwiget.like.LikeButton;
import com.pelsaria.cutomwiget.like.OnLikeListener;
import com.pelsaria.cutomwiget.webview.CustomActionWebView0;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.umeng.socialize.UMShareAPI;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the bottom-bar views routed through onClick, and
 * MainHandlerConstant, which supplies the SPEECH_FINISHED value that handle() compares message
 * codes against.
 */
public class ActivityArticleContentReview extends ActivityBase<ActivityContentBinding> implements View.OnClickListener, MainHandlerConstant {
    /**
     * Request code passed to startActivityForResult when openCommentsPage or the bridge's
     * jumpToComment opens the comments screen.
     */
    public static final int REQUESTCODE_ACTIVITY_ARTICLECONTENT_RELATIONS = 3;
    /**
     * Created in initBinding and the source of every view reference assigned in initView, so those
     * view fields stay null until initView has run.
     */
    private ActivityContentBinding binding5;
    /**
     * Intent extra key carrying a StartFrom code. loadArticleContent reads it with a default of 0,
     * which matches no enum code, so a launch without the extra is treated as coming from no known
     * source.
     */
    public static final String START_FROM = "START_FROM";
    /**
     * Built in initView over the list held in comments at that moment.
     */
    public AdapterNewsComment mAllCommentAdapter;
    /**
     * Created in initView on the main thread and handed to the speech synthesizer, so its messages
     * reach handle() on the UI thread.
     */
    protected Handler mainHandler;
    ImageView voiceIcon;
    ImageView backIcon;
    ImageView moreIcon;
    ImageView moonIcon;
    View bottomBarLayout;
    View commentReplyLayout;
    TextView diggCountText;
    LikeButton diggButton;
    LikeButton collectButton;
    TextView collectCountText;
    TextView commentCountText;
    // 回复的评论id, 非回复评论为0
    private long replyToId = 0;
    // 回复的评论的用户名
    private String replyToUsername = "";
    View commentButton;
    /**
     * Set to null in onDestroy, which is why the asynchronous callbacks check it before calling
     * loadUrl.
     */
    CustomActionWebView0 contentWebView;
    /**
     * Read from the launching Intent in initView, and null if that extra is absent. Most handlers
     * dereference it without a check, so they assume a real article was passed in.
     */
    private NewsArticle article = null;

    /**
     * Static accessor for the private field, letting classes in this package that hold a reference
     * to the activity read the current article.
     */
    static NewsArticle getArticle(ActivityArticleContentReview activity) {
        return activity.article;
    }

    /**
     * Static counterpart that replaces the current article from outside the class. Later reads by
     * the page callbacks and the bridge then see the new object.
     */
    static void setArticle(ActivityArticleContentReview activity, NewsArticle article) {
        activity.article = article;
    }

    /**
     * Assigned only through SpeechSynthesizerHelper.initialTts once the three audio, storage and
     * phone permissions are granted. Until then it stays null, and every use is null-checked.
     */
    MySyntherizer speechSynthesizer;
    LinearLayoutManager layoutManager;
    boolean autoLoadEnabled = true;
    // 获取新闻文章超文本内容
    private ArticleContentHelper articleContentHelper;
    // 更新新闻文章详情
    private ArticleInfoHelper articleInfoHelper;
    private NewsArticleHelper newsArticleHelper;
    // 用户动作如评论点赞、发布评论、文章收藏
    private UserActionHelper userActionHelper;
    /**
     * Rebuilt from htmlContent on each getContent call, then used to produce the rewritten HTML
     * handed to the page.
     */
    private HtmlImgParser htmlImgParser;
    /**
     * Holds the raw article HTML once the content request succeeds. getContent overwrites it with
     * the rewritten form, so a second getContent call parses HTML that was already rewritten once.
     */
    private String htmlContent = "";
    /**
     * Filled asynchronously by the HtmlImgUtil callback inside getContent, and passed to the photo
     * viewer by setImages. Starts as the empty ArrayList created in initView.
     */
    private List<String> imageUrls;
    /**
     * Created by initSharePopup at the end of initView; onClick checks it for null before asking
     * for share permission.
     */
    private SharePopupWindow sharePopup;

    // 评论ViewModel

    private CommentsViewModel commentsViewModel;

    private NewCommentHelper newCommentHelper;
    private GestureDetector gestureDetector;

    // 是否是推送进入
    private boolean isPushStart = false;
    // 回复的评论内容
    private String replyContent = "";
    // 评论草稿
    private String commentDraft = "";
    // ObjectBox
    Box<NewComment> commentBox;
    // ObjectBox
    Box<NewsArticle> articleBox;
    // ObjectBoxStore
    BoxStore boxStore;
    /**
     * True once the synthesizer has been created. startVoicePlayback speaks immediately when it is
     * true, and otherwise requests permissions first.
     */
    boolean speechReady = false;

    /**
     * Running maximum of the lowest pixel row the WebView has shown, computed as scrollY plus view
     * height. onScroll only ever raises it.
     */
    private int lastScrollBottom = 0;
    /**
     * Running maximum of the page content height in physical pixels, raised in onScroll the same
     * way as lastScrollBottom.
     */
    private float lastScrollContentHeight = 0;

    /**
     * Filled by loadComments: the type-2 response appends to the current list, and the type-1
     * response replaces the list object.
     */
    private List<NewComment> comments = new ArrayList<>();
    /**
     * Created at field initialisation with this activity, so it exists before initView and is
     * reused for every share.
     */
    private UMShareUtil shareUtil = new UMShareUtil(this);
    /**
     * Speech playback state: 0 idle, 1 playing, 2 paused. The voice button moves 0 to 1 (start), 1
     * to 2 (pause) and 2 to 1 (resume). handle() returns it to 0 when reading finishes.
     */
    public int video_status = 0;

    /**
     * Holds the MainPage code 1 until loadArticleContent overwrites it with the Intent's
     * START_FROM value. onPageFinished and onDestroy branch on it.
     */
    private int startFrom = StartFrom.MainPage.getCode();
    /**
     * Set to true after a top-level (non-reply) comment is posted successfully.
     */
    boolean commentPosted = false;
    /**
     * Header map kept on the activity. renderArticleContent builds its own local map of the same
     * name for the template load.
     */
    HashMap<String, String> extraHeaders = new HashMap<>();
    /**
     * Passed with the draft and article id to NewCommentHelper when the input dialog opens, when
     * it closes, and after a successful post.
     */
    private CommSendExcep commSendExcep;
    /**
     * Follow state of the article's author as last reported by followUser. followta sends type 5
     * when this is true and type 4 when it is false.
     */
    boolean isFollowingAuthor = false;
    private UserFansFollowHelper userFollowHelper = new UserFansFollowHelper();

    /**
     * Launch sources with fixed numeric codes from 1 to 11. The code travels in the START_FROM
     * extra and is compared as an int, for example 8 (RollingTop) in onPageFinished and 4
     * (MyComment) in onDestroy.
     */
    public enum StartFrom {
        MainPage(1),
        Favorite(2),
        Related(3),
        MyComment(4),
        ContentIn(5),
        Notification(6),
        Search(7),
        RollingTop(8),
        MyPost(9),
        Push(10),
        UserPic(11);

        private int code;

        StartFrom(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Receives every message posted to mainHandler. Only the finished-speech code changes state;
     * all other codes just pass through.
     */
    protected void handle(Message msg) {
        // A message code of 2 is rewritten to 0 before the finished check below runs.
        if (msg.what == 2) {
            msg.what = 0;
        }
        // 朗读完毕：回到未播放状态，再点一次重新朗读
        if (msg.what == SPEECH_FINISHED) {
            video_status = 0;
            // Resets the icon to the idle voice drawable, choosing the night variant when the
            // night theme is stored.
            if (SettingDBHelper.getIsNightTheme()) {
                Glide.with(this).load(R.drawable.article_voice_night).into(voiceIcon);
            } else {
                Glide.with(this).load(R.drawable.article_voice).into(voiceIcon);
            }
        }
    }

    /**
     * Every touch on the screen passes through the gesture detector first, then dispatches
     * normally. The detector's return value is not used, so the WebView still scrolls and receives
     * taps. This needs initView to have created gestureDetector.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds the detector that records how far the reader has scrolled, and turns horizontal
     * swipes into back or comments navigation and vertical flings into showing or hiding the
     * bottom bar.
     */
    private void initGestureDetector() {
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Compares against the current visible bottom edge so the stored value only grows.
                // For example, scrollY 1200 plus height 1800 gives 3000.
                if (lastScrollBottom < contentWebView.getScrollY() + contentWebView.getHeight()) {
                    lastScrollBottom = contentWebView.getScrollY() + contentWebView.getHeight();
                }
                // 按比例转换成px
                if (lastScrollContentHeight < contentWebView.getContentHeight() * getResources().getDisplayMetrics().density) {
                    // getContentHeight is in CSS pixels, so it is multiplied by density to get
                    // device pixels. For example, 2000 times a density of 2.75 gives 5500.
                    lastScrollContentHeight = contentWebView.getContentHeight() * getResources().getDisplayMetrics().density;
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A horizontal swipe needs more than 200 px of travel with less than 150 px of
                // vertical drift. For example, x 100 to 400 with y drift 40 counts as a right
                // swipe and goes back. Anything that misses those thresholds falls through to the
                // vertical checks, so x 100 to 250 moving downward shows the bar.
                if (e1 != null && e2 != null) {
                    if (e1.getX() < e2.getX() && Math.abs(e1.getX() - e2.getX()) > 200 && Math.abs(e1.getY() - e2.getY()) < 150) {
                        // 向右滑动，返回
                        ActivityArticleContentReview.this.backIntentResult();
                        return true;
                    } else if (e1.getX() > e2.getX() && Math.abs(e1.getX() - e2.getX()) > 200 && Math.abs(e1.getY() - e2.getY()) < 150) {
                        // 向左滑动，打开评论页
                        ActivityArticleContentReview.this.openCommentsPage();
                        return true;
                    }
                    // 手指向下滑动,显示底部栏
                    else if (e1.getY() < e2.getY()) {
                        AnimUtil.show(bottomBarLayout);
                        return true;
                    }
                    // 手指向上滑动，隐藏底部栏
                    else if (e1.getY() > e2.getY()) {
                        AnimUtil.hide(bottomBarLayout);
                        return true;
                    }

                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }


            // Returns true for double taps. Because dispatchTouchEvent ignores the detector's
            // result, this does not stop the WebView from handling the tap.
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return true;
            }
        });

    }

    /**
     * Opens the comments screen with the current article as a Parcelable extra. It shares the
     * request code used by the bridge's jumpToComment.
     */
    private void openCommentsPage() {
        Intent intent = new Intent(ActivityArticleContentReview.this, ActivityNewComments.class);
        intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
        startActivityForResult(intent, REQUESTCODE_ACTIVITY_ARTICLECONTENT_RELATIONS);
    }


    /**
     * Posts fetchArticleInfo 500 ms later on a main-thread Handler. By then loadArticleContent,
     * which initView calls next, has already set isPushStart from the Intent.
     */
    private void loadArticleInfoDelayed() {
        new Handler().postDelayed(this::fetchArticleInfo, 500);
    }

    /**
     * Asks ArticleInfoHelper for updated article details. The result goes to
     * ActivityArticleContentReviewArticleInfoListener, which receives this activity.
     */
    private void fetchArticleInfo() {
        articleInfoHelper.getNewsArticleInfo(isPushStart, article, new ActivityArticleContentReviewArticleInfoListener(this));
    }

    /**
     * No-op click handler used as the "我知道了" button in the code-179 dialog, so that button only
     * dismisses the dialog.
     */
    private static void ignoreDialogClick(DialogInterface dialogInterface, int i) {

    }

    /**
     * Sends a follow request of the given type for the article's user id and updates the page
     * button through setFollowButton. Type 6 is sent after the page loads; types 4 and 5 come from
     * followta. A status of 1 means success, and -1 logs the user out and opens login. Failures
     * are ignored.
     */
    private void followUser(int followtype, String crop) {
        userFollowHelper.followUser(followtype, article.getUserid(), crop, new UserFansFollowHelper.FollowUser() {
            @Override
            public void onSuccess(int status) {
                // For type 6 with status 1, the author is marked as followed and the page button
                // is switched to its followed state.
                if (followtype == 6 && status == 1) {
                    if (contentWebView != null)
                        contentWebView.loadUrl("javascript:setFollowButton('1','true');");
                    //是否关注作者/媒体
                    isFollowingAuthor = true;
                }
                //点击关注作者/媒体
                if (status == 1 && followtype == 4) {
                    showToast("关注成功了");
                    contentWebView.loadUrl("javascript:setFollowButton('1','true');");
                    isFollowingAuthor = true;
                }
                //点击取消关注作者/媒体
                if (status == 1 && followtype == 5) {
                    if (contentWebView != null)
                        contentWebView.loadUrl("javascript:setFollowButton('1','false');");
                    isFollowingAuthor = false;
                }
                // Any request type returning -1 clears the stored login, shows the expired-login
                // toast and starts the login screen.
                if (status == -1) {
                    UserInfoDBHelper.logout2();
                    showToast("您的登录已过期，请重新登录！");
                    startActivity(new Intent(ActivityArticleContentReview.this, ActivityUserLogin.class));
                }
            }

            @Override
            public void onFailure(int status) {

            }
        });
    }

    // 转义后放入 JavaScript 单引号字符串
    private static String escapeJs(String value) {
        // Makes a value safe to place inside a single-quoted JavaScript string sent through
        // loadUrl. String.valueOf turns null into "null". Backslashes are escaped first so later
        // escapes are not doubled. Percent becomes \x25 so it is not read as a URL escape in the
        // javascript: URL. For example, O'Neil 50% becomes O\'Neil 50\x25.
        return String.valueOf(value)
                .replace("\\", "\\\\")
                .replace("%", "\\x25")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * Applies the shared settings from ActivityContentHelper, then installs the page-finished
     * logic, console logging, the text-selection menu, a user-agent suffix and a download handler.
     * The clients must be in place before loadArticleContent loads the template.
     */
    @SuppressLint({"SetJavaScriptEnabled", "SdCardPath"})
    @TargetApi(19)
    private void initWebView() {
        ActivityContentHelper.initWebSetting(contentWebView);
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Measures the WebView with UNSPECIFIED specs in both directions once the page has
                // finished loading.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                final String message = "出处: " + article.getSource() + "&nbsp;&nbsp;"
                        + DateUtil.getArticleTime(article.getPub_time());
                if (contentWebView != null) {
                    final String author = article.getAuthor();
                    final String _author = author == null ? "" : author;
                    // A start code of 8 (RollingTop) skips the header call; every other source
                    // sends the night flag, long title, author, source/time line, duty editor and
                    // logo, each escaped.
                    if (startFrom != 8) {
                        contentWebView
                                .loadUrl("javascript:setArticleInfoInit('"
                                        + SettingDBHelper.getIsNightTheme()
                                        + "','"
                                        + escapeJs(article.getTitle_long())
                                        + "','"
                                        + escapeJs(_author)
                                        + "','"
                                        + escapeJs(message)
                                        + "','"
                                        + escapeJs(article.getDutyeditor())
                                        + "','"
                                        + escapeJs(article.getLogo())
                                        + "' );");
                    }
                }
                // Once the template is ready, fetches the score and pushes it into the page
                // through setValueInfo.
                getScore(article.getArticle_id());
                if (contentWebView != null) {
                    // The helpers receive the WebView directly and deliver their results into the
                    // page. Comments load only while the WebView still exists.
                    NewsArticleHelper.getArticleRelated(article.getArticle_id(), contentWebView);
                    NewsArticleHelper.getArticleTaobao(ActivityArticleContentReview.this, contentWebView);
                    UserActionHelper.getShareInfo(article.getArticle_id(), contentWebView);
                    loadComments();
                    if (UserInfoDBHelper.isLogined()) {
                        if (article != null) {
                            // When the logged-in user's name equals the article editor,
                            // setFollowButton('0','false') is sent instead of a type-6 follow
                            // query. This compares getEditor with equals, so it needs a non-null
                            // editor.
                            if (!article.getEditor().equals(UserInfoDBHelper.getUser().getUser_Name())) {
                                followUser(6, article.getAuthor());
                            } else {
                                if (contentWebView != null) {
                                    contentWebView.loadUrl("javascript:setFollowButton('0','false');");
                                }
                            }
                        } else {
                            if (contentWebView != null) {
                                contentWebView.loadUrl("javascript:setFollowButton('0','false');");
                            }
                        }
                    }
                }
                // Turns network images back on and runs $('img').lazyload() after the text has
                // rendered. This relies on the template defining $ with a lazyload plugin.
                view.getSettings().setBlockNetworkImage(false);
                view.loadUrl("javascript:" + "$('img').lazyload();");
                if (!view.getSettings().getLoadsImagesAutomatically())
                    view.getSettings().setLoadsImagesAutomatically(true);
                super.onPageFinished(view, url);
            }
        });
        // Logs every page console message at error level under the tag consoleMessage, then defers
        // to the default handling.
        contentWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.e("consoleMessage", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // Routes the custom selection menu to onActionSelected, passing the chosen label and the
        // selected text.
        contentWebView.setActionSelectListener((id, title) -> ActivityArticleContentReview.this.onActionSelected(id, title));
        // The suffix is appended with no separator. For example, a stock agent ending "Mobile
        // Safari/537.36" becomes "Mobile Safari/537.36newsreader_android".
        contentWebView.getSettings().setUserAgentString(contentWebView.getSettings().getUserAgentString() + "newsreader_android");
        // Downloads are not handled in-app; they are handed to onDownloadStart.
        contentWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) ->
                ActivityArticleContentReview.this.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength));
    }

    /**
     * Opens a non-empty download URL with ACTION_VIEW so another app handles it. The user agent,
     * disposition, MIME type and length are not used.
     */
    private void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
    }

    /**
     * The id is the menu label text itself, so the cases must match the labels the WebView menu
     * shows; unknown labels do nothing. originTitle holds the selected text.
     */
    private void onActionSelected(String id, String originTitle) {
        switch (id) {
            // 复制选中的文字
            case "复制": {
                AppUtil.copyText(ActivityArticleContentReview.this, originTitle);
                showToast("已复制");
                break;
            }
            // 跳转到纠错页面
            case "纠错": {
                Intent intent = new Intent(this, ActivityCorrectError.class);
                // Copies the selection before opening the correction screen so the reader can
                // paste it there. The article id is sent as a string.
                AppUtil.copyText(ActivityArticleContentReview.this, originTitle);
                intent.putExtra("_ArticleId", String.valueOf(article.getArticle_id()));
                showToast("已复制好错误部分，去纠错吧");
                startActivity(intent);
                break;
            }
            // 使用默认浏览器打开
            case "网页搜索": {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // Uri.encode percent-encodes the selection before it is appended to the search
                // query. For example, "a b" becomes "a%20b".
                String url_ = "https://www.baidu.com/s?wd=" + Uri.encode(originTitle);
                intent.setData(Uri.parse(url_));
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Issues two comment requests for page start 0, type 2 and type 1, both given the WebView.
     * Type 2 results with code 100 or 200 are appended to comments; the type-1 result replaces the
     * list. The two responses can land in either order, so the final contents of comments depend
     * on which arrives last.
     */
    private void loadComments() {
        newsArticleHelper.getNewsComments(article.getArticle_id(), 2, 0, contentWebView, new NewsArticleHelper.GetNewsComments() {
            @Override
            public void onSuccess(int mes, String lastopposeid, List<NewComment> mOpposeListList) {
                if (mes == 100) {
                    comments.addAll(mOpposeListList);
                } else if (mes == 200) {
                    comments.addAll(mOpposeListList);
                }
            }

            @Override
            public void onFailure(int mes) {
            }
        });

        newsArticleHelper.getNewsComments(article.getArticle_id(), 1, 0, contentWebView, new NewsArticleHelper.GetNewsComments() {
            @Override
            public void onSuccess(int mes, String lastopposeid, List<NewComment> mCommentList) {
                comments = mCommentList;
            }

            @Override
            public void onFailure(int mes) {
            }
        });
    }

    /**
     * Opens the login screen when nobody is logged in. Otherwise it opens the comment dialog with
     * the current draft and the reply target's name. A non-reply open clears replyToId and
     * replyToUsername first, so the post goes out as a top-level comment.
     */
    private void showCommentInput(boolean isReplyToSomeone) {
        if (!UserInfoDBHelper.isLogined()) {
            startActivity(new Intent(ActivityArticleContentReview.this,
                    ActivityUserLogin.class));
        } else {
            if (!isReplyToSomeone) {
                replyToUsername = "";
                replyToId = 0;
            }
            // Called with the current draft and article id just before the dialog is built.
            newCommentHelper.getCommSendExcep(commSendExcep, commentDraft, article.getArticle_id());
            Dialog dialog = new DialogCommentInput(ActivityArticleContentReview.this, commentDraft,
                    replyToUsername,
                    new DialogCommentInput.onBtnCommentClickListener() {
                        @Override
                        public void sendComment(String cmsg, String cid) {
                            // Sends nothing when AppUtil.isSingle() returns true.
                            if (AppUtil.isSingle()) {
                                return;
                            }
                            // An empty message only shows the no-text toast; the dialog's text is
                            // never sent empty.
                            if (TextUtils.isEmpty(cmsg)) {
                                showToast(NewsApplication.sAppContext.getResources()
                                        .getString(R.string.comments_send_noword));
                                return;
                            }
                            postComment(cmsg);
                        }

                        @Override
                        public void showEmoji() {

                        }
                    });
            // Widens the dialog to the full screen width and asks for the soft keyboard to be
            // shown as it opens.
            Window win = dialog.getWindow();
            WindowManager.LayoutParams params = win.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            // On every dismiss, whether the comment was sent or not, the draft is restored from
            // storage and saved through NewCommentHelper.
            dialog.setOnDismissListener(dialogInterface -> ActivityArticleContentReview.this.onCommentDialogDismiss(dialogInterface));
            dialog.show();
        }
    }

    /**
     * 评论发表结果处理
     */
    private void handleCommentResult(Resource result) {
        // Handles results from the postComment LiveData observed in initView. Code 1 is success.
        // Code -2 opens the verification popup, 19 prompts a nickname change, 179 offers account
        // binding, and any other code only shows the server message. An Error shows the network
        // message.
        if (result instanceof Resource.Success) {
            PostCommentResult postCommentResult = (PostCommentResult) ((Resource.Success) result)
                    .getData();
            int code = postCommentResult.code;
            String msg = postCommentResult.msg;
            NewComment comment = postCommentResult.comment;
            if (code == 1) {
                // The type is read here and used after the page update: any type other than 1
                // increments the review count.
                int type = comment.getType();
                //评论成功
                showToast(msg);
                // A replyToId of 0 means a top-level comment inserted with insertcomment.
                // Otherwise insertcommentReply also receives the quoted content and replied-to
                // username.
                if (replyToId == 0) {
                    // 非回复的新评论
                    replyContent = "";
                    commentPosted = true;
                    NewCommentInfo newcommentinfo = new NewCommentInfo();
                    List<NewComment> mCommetList = new ArrayList<>();
                    NewComment newcomment = new NewComment();
                    newcomment.setBwimg("https://icons.newsreader.example/browser/app/tel_Android.png");
                    //是否是匿名用户
                    if (UserInfoDBHelper.getUserIsAnonymous()) {
                        newcomment.setUsername("游客");
                    } else {
                        newcomment.setUsername(UserInfoDBHelper.getUser()
                                .getUser_Name());
                    }
                    // 设置用户等级
                    newcomment.setUserlevel(UserInfoDBHelper.getUser().getUser_level());
                    // 设置评论内容
                    newcomment.setContent(commentDraft);
                    // Only the top-level branch stamps a post date; the reply branch leaves it
                    // unset.
                    newcomment.setPostdate(DateUtil.getCurrentTime0());
                    newcomment.setRcontent("");
                    mCommetList.add(newcomment);
                    newcommentinfo.setData(mCommetList);
                    newcommentinfo.setMsg("success");
                    // Gson turns the NewCommentInfo into a JSON object literal, which is placed
                    // directly as the JavaScript function argument rather than inside a quoted
                    // string.
                    String jsonString = new Gson().toJson(newcommentinfo);
                    if (contentWebView != null) {
                        contentWebView.loadUrl("javascript:insertcomment("
                                + jsonString + ");");
                    }
                } else {
                    NewCommentInfo newcommentInfo = new NewCommentInfo();
                    List<NewComment> mCommetList = new ArrayList<>();
                    NewComment newComment = new NewComment();
                    newComment.setBwimg("https://icons.newsreader.example/browser/app/tel_Android.png");
                    if (UserInfoDBHelper.getUserIsAnonymous()) {
                        newComment.setUsername("游客");
                    } else {
                        newComment.setUsername(UserInfoDBHelper.getUser()
                                .getUser_Name());
                    }
                    newComment.setUserlevel(UserInfoDBHelper.getUser().getUser_level());
                    newComment.setContent(commentDraft);
                    newComment.setRcontent(replyContent);
                    newComment.setRusername(replyToUsername);
                    mCommetList.add(newComment);
                    newcommentInfo.setData(mCommetList);
                    newcommentInfo.setMsg("success");
                    // 新增加评论

                    String jsonString = new Gson().toJson(newcommentInfo);
                    if (contentWebView != null) {
                        contentWebView.loadUrl("javascript:insertcommentReply("
                                + jsonString + ");");
                    }
                }
                // Clears the local draft, the saved draft and the reply target together, so the
                // next open starts as an empty top-level comment.
                commentDraft = "";
                newCommentHelper.saveCommSendExcep(commSendExcep, "", article.getArticle_id(), replyToId, "");
                replyToId = 0;
                replyToUsername = "";
                // Emptying content_comment means the dismiss handler does not restore the text
                // that was just posted.
                SPUtils.put(this, "content_comment", "");
                InputUtils.hideCommentSoftInput(this);
                //评论成功后更新评论数
                if (type != 1) {
                    // For example, a review count of 12 becomes 13 and is shown in the comment
                    // badge. A type-1 result leaves the count unchanged.
                    article.setReview_count(article.getReview_count() + 1);
                }
                commentCountText.setText(String.valueOf(article.getReview_count()));
            }
            else if (code == -2) {
                showToast(msg);
                final VerifyPopupWindow verifyPopupWindow = new VerifyPopupWindow(this);
                verifyPopupWindow.showPopupWindow();
            }
            else if (code == 19) {
                showToast(msg);
                // The only button leads to the profile editor through openNicknameEditor.
                new AlertDialog.Builder(this).setMessage("很抱歉，因为您的用户名涉嫌违规，请您修改昵称后才可发表评论")
                        .setNegativeButton("前往修改", (dialog, which) -> openNicknameEditor(dialog, which)).create().show();
            }
            else if (code == 179) {
                // Shows the server message with a dismiss button and a button that opens the
                // editor in binding mode.
                new AlertDialog.Builder(this).setMessage(msg)
                        .setPositiveButton("我知道了", ActivityArticleContentReview::ignoreDialogClick)
                        .setNegativeButton("前往绑定", this::openAccountBinding).create().show();
            } else {
                showToast(msg);
            }
        }
        else if (result instanceof Resource.Error) {
            showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));
        }
    }

    private void onCommentDialogDismiss(DialogInterface dialogInterface) {
        // Reloads whatever is stored under content_comment. initView, a successful post and
        // onDestroy set that key to empty.
        commentDraft = (String) SPUtils.get(this, "content_comment", "");
        newCommentHelper.saveCommSendExcep(commSendExcep, commentDraft, article.getArticle_id(), replyToId, "");
    }

    /**
     * 发表评论
     */
    public void postComment(String content) {
        // Keeps the text in commentDraft so handleCommentResult can render it into the page. The
        // result arrives later through the LiveData observer, not as a return value.
        commentDraft = content;
        commentsViewModel.postComment(article.getArticle_id(), replyToId, commentDraft);
    }

    /**
     * Opens the profile editor with from = 0. openAccountBinding opens the same screen with from =
     * 1.
     */
    private void openNicknameEditor(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(ActivityArticleContentReview.this,
                ActivityMyInfoEditor.class);
        intent.putExtra("from", 0);
        startActivity(intent);
    }

    private void openAccountBinding(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(ActivityArticleContentReview.this,
                ActivityMyInfoEditor.class);
        intent.putExtra("from", 1);
        startActivity(intent);
    }

    /**
     * Walks back through the WebView's history first, and leaves the screen only when there is
     * none.
     */
    private void onBackClick(View view) {
        if (contentWebView.canGoBack()) {
            contentWebView.goBack();
        } else {
            backIntentResult();
        }
    }

    /**
     * Marks isChangeTheme so that leaving later returns to the main screen. It flips the stored
     * night flag and sets this activity's local night mode, then sets the app-wide default 500 ms
     * later. The article is saved to the box before recreate, so the new instance restores
     * favorite and like state from it.
     */
    private void onThemeToggleClick(View view) {
        SPUtils.put(this, "isChangeTheme", true);
        if (SettingDBHelper.getIsNightTheme()) {
            SettingDBHelper.saveIsNightTheme(false);
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            new Handler().postDelayed(() -> applyDayMode(), 500);
        } else {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            new Handler().postDelayed(() -> applyNightMode(), 500);
            SettingDBHelper.saveIsNightTheme(true);
        }
        articleBox.put(article);
        recreate();
    }

    /**
     * Chooses where leaving goes. A push launch goes to the main screen; a pending theme change
     * clears the flag and goes to the main screen with a fade. Otherwise the article is saved and
     * returned as the result. finish() runs in every case.
     */
    private void backIntentResult() {
        //如果是点击通知进入
        if (isPushStart) {
            startActivity(new Intent(ActivityArticleContentReview.this, ActivityMain.class));
        } else {
            Boolean isChangeTheme = (Boolean) SPUtils.get(
                    ActivityArticleContentReview.this, "isChangeTheme", false);
            if (isChangeTheme) {
                SPUtils.put(ActivityArticleContentReview.this, "isChangeTheme", false);
                startActivity(new Intent(ActivityArticleContentReview.this, ActivityMain.class));
                overridePendingTransition(R.anim.fade_in,
                        R.anim.fade_out);
            } else {
                articleBox.put(article);

                // The returned Intent is the launching Intent with the updated article put back
                // under the same key.
                setResult(RESULT_OK, getIntent().putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article));
            }
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so share callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uses the same history-first rule as onBackClick before leaving through backIntentResult.
     */
    @Override
    public void onBackPressed() {
        if (contentWebView.canGoBack()) {
            contentWebView.goBack();
        } else {
            backIntentResult();
            super.onBackPressed();
        }
    }

    /**
     * setDiggUnliked and the three helpers below only set the visual state of the like and
     * favorite buttons; they send no request.
     */
    private void setDiggUnliked() {
        diggButton.setLiked(false);
    }

    private void setCollectUnliked() {
        collectButton.setLiked(false);
    }

    private void setCollectLiked() {
        collectButton.setLiked(true);
    }

    private void setDiggLiked() {
        diggButton.setLiked(true);
    }

    /**
     * Builds the share panel for the current article id, so it needs article to be non-null when
     * initView reaches it.
     */
    private void initSharePopup() {
        sharePopup = new SharePopupWindow(ActivityArticleContentReview.this,
                article.getArticle_id(),
                channel -> ActivityArticleContentReview.this.onShareChannelSelected(channel));
    }

    private void onShareChannelSelected(SharePopupWindow.ModelShareChannel channel) {
        // Without a network connection, a share shows the network message and does nothing else.
        if (!NetInfoUtil.isNetworkAvailable(ActivityArticleContentReview.this)) {
            showToast(getResources().getString(R.string.net_err_desc));
            return;
        }
        if (article != null) {
            // Shares only when an article is loaded, and posts the work to the UI thread.
            ActivityArticleContentReview.this.runOnUiThread(() -> shareToChannel(channel));
        }
    }


    private void shareToChannel(SharePopupWindow.ModelShareChannel channel) {
        String title;
        // 标题
        if (article.getTitle_long().equals("")) {
            title = article.getTitle();
        } else {
            title = article.getTitle_long();
        }
        // 图片
        String[] imgs = HtmlImgParser.translateImg(article.getImgs());
        // Sends the chosen media, title, article id, translated image list and the constant 1. The
        // outcome goes to ShareInfoListener.
        shareUtil.WXShare(channel.getMedia(), title, article.getArticle_id(),
                imgs, 1, article,
                new ShareInfoListener(ActivityArticleContentReview.this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        // A start code of 4 (MyComment) only destroys the WebView. Other launches also clear its
        // views, cache and history and load about:blank first. Either way the field is nulled so
        // late callbacks skip it.
        if (startFrom != 4) {
            if (contentWebView != null) {
                contentWebView.removeAllViews();
                contentWebView.destroyDrawingCache();
                contentWebView.clearCache(true);
                contentWebView.clearHistory();
                contentWebView.loadUrl("about:blank");
                contentWebView.destroy();
                contentWebView = null;
            }
        } else if (contentWebView != null) {
            contentWebView.destroy();
            contentWebView = null;
        }
        // Cancels every request queued or running in OkGo's shared client, not only this screen's.
        OkGo.getInstance().cancelAll();
        if (speechSynthesizer != null) {
            speechSynthesizer.release();
        }
        // Clears the stored draft so it does not carry over to the next article.
        SPUtils.put(this, "content_comment", "");
    }

    @Override
    public void onClick(View view) {
        // The comment button and the comment-count text both open the comments screen. The edit
        // button opens top-level input, the voice icon drives the speech state machine, and the
        // share button asks for share permission.
        switch (view.getId()) {
            // 点击view或评论数量都能打开评论页面
            case R.id.content_comment_btn:
            case R.id.tv_comment_number:
                openCommentsPage();
                break;
            // 点击打开评论输入框
            case R.id.content_edit_btn:
                showCommentInput(false);
                break;
            case R.id.voice:
                // State 0 starts speaking. State 1 pauses and shows the idle icon. State 2 resumes
                // and shows the playing icon, choosing the night or day drawable each time.
                switch (video_status) {
                    case 0:
                        startVoicePlayback();
                        break;

                    case 1:
                        if (speechSynthesizer != null) {
                            speechSynthesizer.pause();
                        }
                        video_status = 2;
                        if (SettingDBHelper.getIsNightTheme()) {
                            Glide.with(this).load(R.drawable.article_voice_night).into(voiceIcon);
                        } else {
                            Glide.with(this).load(R.drawable.article_voice).into(voiceIcon);
                        }
                        break;
                    case 2:
                        video_status = 1;
                        if (speechSynthesizer != null) {
                            speechSynthesizer.resume();
                        }
                        if (SettingDBHelper.getIsNightTheme()) {
                            Glide.with(this).load(R.drawable.article_voice_playing_night).into(voiceIcon);
                        } else {
                            Glide.with(this).load(R.drawable.article_voice_playing).into(voiceIcon);
                        }
                        break;
                }
                break;
            case R.id.content_share_btn:
                if (sharePopup != null) {
                    // The share panel, the permission request and the WebView are all handed to
                    // ActivityContentHelper.
                    ActivityContentHelper.getSharePermission(ActivityArticleContentReview.this, sharePopup, contentWebView);
                }

                break;
            default:
                break;
        }

    }

    /**
     * Attach-style popup anchored to the more icon in initView, using pop_menu_content. Every item
     * dismisses the popup after or before its action.
     */
    public class CustomPopup extends AttachPopupView {
        public CustomPopup(@NonNull Context context) {
            super(context);
        }
        @Override
        protected void onCreate() {
            super.onCreate();
            findViewById(R.id.refresh).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reloads the article HTML immediately and schedules the info refresh 500 ms
                    // later, as initView does.
                    loadArticleContent();
                    loadArticleInfoDelayed();
                    CustomPopup.this.dismiss();
                }
            });

            findViewById(R.id.content_font).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityContentHelper.showSetTextSize(ActivityArticleContentReview.this, contentWebView);
                    CustomPopup.this.dismiss();
                }
            });

            findViewById(R.id.speak).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpeechSynthesizerHelper.changeVoice(ActivityArticleContentReview.this);
                    CustomPopup.this.dismiss();
                }
            });

            findViewById(R.id.night_settings).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same theme flip as onThemeToggleClick, and additionally stores the article's
                    // tid under isChangeFrom.
                    SPUtils.put(ActivityArticleContentReview.this, "isChangeTheme", true);
                    SPUtils.put(ActivityArticleContentReview.this, "isChangeFrom", article.getTid());
                    if (SettingDBHelper.getIsNightTheme()) {
                        SettingDBHelper.saveIsNightTheme(false);
                        getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                        new Handler().postDelayed(() -> applyDayMode(), 500);
                    } else {
                        getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        new Handler().postDelayed(() -> applyNightMode(), 500);
                        SettingDBHelper.saveIsNightTheme(true);
                    }
                    articleBox.put(article);
                    recreate();
                    CustomPopup.this.dismiss();
                }
            });

            findViewById(R.id.correct_article).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The correction screen needs a login; without one the login screen opens
                    // instead.
                    if (UserInfoDBHelper.isLogined()) {
                        Intent intent = new Intent(ActivityArticleContentReview.this, ActivityCorrectError.class);
                        intent.putExtra("_ArticleId", String.valueOf(article.getArticle_id()));
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(ActivityArticleContentReview.this, ActivityUserLogin.class));
                    }
                    CustomPopup.this.dismiss();
                }
            });

            findViewById(R.id.open_url).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Releases the synthesizer before handing the article's mobile URL to a
                    // browser with ACTION_VIEW.
                    if (speechSynthesizer != null) {
                        speechSynthesizer.release();
                    }
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            HttpUrls.getMobileArticleUrl(article.getArticle_id()))));
                    CustomPopup.this.dismiss();
                }
            });

            findViewById(R.id.copy_url).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomPopup.this.dismiss();
                    // Puts the article's mobile URL on the clipboard through
                    // ClipboardManager.setText.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(HttpUrls.getMobileArticleUrl(article.getArticle_id()));
                    showToast("复制成功啦,快去分享吧！");
                }
            });

            findViewById(R.id.share).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomPopup.this.dismiss();
                    // Dismisses first, then goes through the same permission path as the
                    // bottom-bar share button.
                    ActivityContentHelper.getSharePermission(ActivityArticleContentReview.this, sharePopup, contentWebView);
                }
            });
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_menu_content;
        }
    }

    @Override
    protected ActivityContentBinding initBinding() {
        // The inflated binding is kept in binding5 for initView and also returned to ActivityBase.
        binding5 = ActivityContentBinding.inflate(getLayoutInflater());
        return binding5;
    }

    @Override
    public void initEvent() {
        // Wires the back and theme icons, the favorite button and the like button. It needs the
        // view fields assigned in initView.
        backIcon.setOnClickListener(view -> ActivityArticleContentReview.this.onBackClick(view));
        moonIcon.setOnClickListener(view -> ActivityArticleContentReview.this.onThemeToggleClick(view));
        // 收藏
        collectButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // A favorite sends action 1 and an unfavorite sends action 3, both only when
                // logged in. When logged out, the favorite tap reverts the button, clears is_repin
                // and opens login.
                if (UserInfoDBHelper.isLogined()) {
                    userActionHelper.postUserAction(getApplicationContext(), 1, article.getArticle_id(),
                            new UserActionHelper.PostAction() {
                                @Override
                                public void onSuccess(int code, String msg) {
                                    if (code == 1) {
                                        // The count text is written from the old value plus one
                                        // before the article field is updated. For example, 7
                                        // becomes 8 both on screen and in the article.
                                        collectCountText.setText(String.valueOf(article.getCollectcount() + 1));
                                        article.setCollectcount(article.getCollectcount() + 1);
                                        article.setIs_repin(1);
                                        showToast(UserActionHelper.COLLECT_NEWS_HAD);
                                    } else if (code == -1) {
                                        UserInfoDBHelper.logout2();
                                        showToast(msg);
                                        startActivity(new Intent(ActivityArticleContentReview.this, ActivityUserLogin.class));
                                    }
                                }

                                @Override
                                public void onFailure(int code) {
                                    // A failed favorite request puts the button back to unliked.
                                    collectButton.setLiked(false);
                                }
                            });
                } else {
                    collectButton.setLiked(false);
                    article.setIs_repin(0);
                    startActivity(new Intent(ActivityArticleContentReview.this, ActivityUserLogin.class));
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (UserInfoDBHelper.isLogined()) {
                    userActionHelper.postUserAction(ActivityArticleContentReview.this, 3, article.getArticle_id(),
                            new UserActionHelper.PostAction() {
                                @Override
                                public void onSuccess(int code, String msg) {
                                    // Mirrors the favorite path: on code 1 the count goes down by
                                    // one and is_repin becomes 0. For example, 8 becomes 7.
                                    if (code == 1) {
                                        article.setIs_repin(0);
                                        showToast(UserActionHelper.COLLECT_NEWS_CANCLELED);
                                        collectCountText.setText(String.valueOf(article.getCollectcount() - 1));
                                        article.setCollectcount(article.getCollectcount() - 1);
                                    } else if (code == -1) {
                                        UserInfoDBHelper.logout2();
                                        showToast(msg);
                                        startActivity(new Intent(ActivityArticleContentReview.this, ActivityUserLogin.class));
                                    }
                                }

                                @Override
                                public void onFailure(int code) {
                                }
                            });
                } else {
                    startActivity(new Intent(ActivityArticleContentReview.this, ActivityUserLogin.class));
                }
            }
        });
        // 点赞
        diggButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Liking and unliking both call the same postDiggAction. Only the local count and
                // is_digg change direction, and success is code 200.
                if (UserInfoDBHelper.isLogined()) {
                    userActionHelper.postDiggAction(article.getArticle_id(), new UserActionHelper.PostTAction() {
                        @Override
                        public void onFailure(int code) {
                            // A failed like request reverts the button to unliked and shows the
                            // network message.
                            diggButton.setLiked(false);
                            showToast("您的网络不佳，请登录后再进行操作");
                        }

                        @Override
                        public void onSuccess(int code, String msg) {
                            if (code == 200) {
                                // For example, a like count of 10 becomes 11 and is_digg becomes
                                // 1.
                                diggCountText.setText(String.valueOf(article.getDigg_count() + 1));
                                article.setDigg_count(article.getDigg_count() + 1);
                                article.setIs_digg(1);
                                showToast("支持成功");
                            } else {
                                diggButton.setLiked(false);
                                showToast("您的网络不佳，请稍后后再支持");
                            }
                        }
                    });
                } else {
                    diggButton.setLiked(false);
                    showToast("您还没有登录哦，请登录后再支持");
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (UserInfoDBHelper.isLogined()) {
                    userActionHelper.postDiggAction(article.getArticle_id(), new UserActionHelper.PostTAction() {
                        @Override
                        public void onFailure(int code) {
                            // When un-liking fails, the button is set back to liked so it matches
                            // the unchanged count.
                            diggButton.setLiked(true);
                            showToast("您的网络不佳，请登录后再进行操作");
                        }

                        @Override
                        public void onSuccess(int code, String msg) {
                            if (code == 200) {
                                diggCountText.setText(String.valueOf(article.getDigg_count() - 1));
                                article.setDigg_count(article.getDigg_count() - 1);
                                article.setIs_digg(0);
                                showToast("取消支持");
                            } else {
                                diggButton.setLiked(true);
                                showToast("您的网络不佳，请登录后再进行操作");
                            }
                        }
                    });
                } else {
                    showToast("您还没有登录哦，请登录后再进行操作");
                    diggButton.setLiked(true);
                }
            }
        });
    }

    /**
     * Binds the view fields, then creates the data helpers and the comment LiveData observer. Next
     * it reads the article, wires listeners, creates the speech handler and restores favorite and
     * like state. Finally it runs initWebView, the delayed info load, the content load, the
     * gesture detector, the share panel and the read count, in that order.
     */
    @Override
    @SuppressLint("HandlerLeak")
    public void initView() {
        contentWebView = binding5.contentWebView;
        voiceIcon = binding5.voice;
        backIcon = binding5.icBack;
        moreIcon = binding5.icMore;
        moonIcon = binding5.moon;
        bottomBarLayout = binding5.contentBottomBarFl;
        commentReplyLayout = binding5.bottomLayout.commentReplyLayout;
        diggButton = binding5.bottomLayout.contentDiggBtn;
        diggCountText = binding5.bottomLayout.contentDiggBtnNumber;
        collectButton = binding5.bottomLayout.contentCollectBtn;
        collectCountText = binding5. bottomLayout.contentCollectNumber;
        commentButton = binding5.bottomLayout.contentCommentBtn;
        commentCountText = binding5.bottomLayout.contentCommentBtnNumber;
        // Empties the stored draft so text from an earlier article is not restored in this one.
        SPUtils.put(this, "content_comment", "");

        // The article box and comment box both come from the application's single BoxStore.
        articleBox = NewsApplication.getApp().getBoxStore().boxFor(NewsArticle.class);
        boxStore = NewsApplication.getApp().getBoxStore();
        commentBox = boxStore.boxFor(NewComment.class);
        articleInfoHelper = new ArticleInfoHelper(articleBox);
        articleContentHelper = new ArticleContentHelper(this);
        userActionHelper = new UserActionHelper();
        commentsViewModel = new ViewModelProvider(this).get(CommentsViewModel.class);
        // 结果监听
        commentsViewModel.getPostCommentResult()
                .observe(this, result -> ActivityArticleContentReview.this.handleCommentResult(result));
        newCommentHelper = new NewCommentHelper(this);
        newsArticleHelper = new NewsArticleHelper(this);
        commSendExcep = new CommSendExcep();
        if (article != null) {
            article = null;
        }
        // The article arrives as a Parcelable under KEY_NEWSARTICLE; a missing extra leaves it
        // null.
        article = getIntent().getParcelableExtra(ActivityMain.Companion.getKEY_NEWSARTICLE());
        imageUrls = new ArrayList<>();
        // 事件监听
        commentReplyLayout.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        binding5.bottomLayout.contentShareBtn.setOnClickListener(this);
        voiceIcon.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // the comments show in the page; the adapter keeps the author's id that the article info sets
        mAllCommentAdapter = new AdapterNewsComment(comments);

        // 更多
        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XPopup.Builder builder = new XPopup.Builder(ActivityArticleContentReview.this).
                        hasShadowBg(false);
                builder.atView(moreIcon)
                        .asCustom(new CustomPopup(ActivityArticleContentReview.this))
                        .show();
            }
        });
        // Default-constructed on the main thread, so it runs on the main looper. It delegates each
        // message to handle().
        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ActivityArticleContentReview.this.handle(msg);
            }

        };
        // The synthesizer is created up front only when all three permissions are already granted.
        // Otherwise it is created on the first voice tap.
        if (XXPermissions.isGranted(this, "android.permission.MODIFY_AUDIO_SETTINGS",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE")) {
            speechSynthesizer = SpeechSynthesizerHelper.initialTts(ActivityArticleContentReview.this, speechSynthesizer, mainHandler);
            speechReady = true;
        }
        // 收藏
        if (article != null && articleBox.get(article.getArticle_id()) != null) {
            if (articleBox.get(article.getArticle_id()).getIs_repin() == 1) {
                setCollectLiked();
                article.setIs_repin(1);
            } else {
                setCollectUnliked();
                article.setIs_repin(0);
            }
            // 点赞
            if (articleBox.get(article.getArticle_id()).getIs_digg() == 1) {
                setDiggLiked();
                article.setIs_digg(1);
            } else {
                setDiggUnliked();
                article.setIs_digg(0);
            }
        }
        // initWebView must come before loadArticleContent so the page clients are installed when
        // the template loads. setIsRead needs article to be non-null.
        initWebView();
        // 更新文章信息
        loadArticleInfoDelayed();
        // 加载正文
        loadArticleContent();
        // 用于识别左右滑动手势
        initGestureDetector();
        // 初始化分享面板
        initSharePopup();
        // 新闻检阅增加已读ID
        setIsRead();
    }

    @Override
    public void initData() {

    }

    /**
     * Speaks the text from SpeechSynthesizerHelper.replaceVoiceText when ready. Otherwise it
     * requests the three permissions, and a full grant only creates the synthesizer, so the reader
     * taps again to start.
     */
    @SuppressLint("WrongConstant")
    private void startVoicePlayback() {
        if (speechReady) {
            video_status = 1;
            if (SettingDBHelper.getIsNightTheme()) {
                Glide.with(this).load(R.drawable.article_voice_playing_night).into(voiceIcon);
            } else {
                Glide.with(this).load(R.drawable.article_voice_playing).into(voiceIcon);
            }
            speechSynthesizer.batchSpeak(SpeechSynthesizerHelper.replaceVoiceText(article));
        } else {
            XXPermissions.with(ActivityArticleContentReview.this)
                    .permission("android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_PHONE_STATE")
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // A partial grant leaves speechReady false and shows the settings
                            // hint.
                            if (all) {
                                speechSynthesizer = SpeechSynthesizerHelper.initialTts(ActivityArticleContentReview.this, speechSynthesizer, mainHandler);
                                speechReady = true;
                            } else {
                                showToast("部分权限未正常授予，请在设置中进行设置后才能正常朗读");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // never distinguishes a permanent denial from a one-time denial, and
                            // the two get different toasts.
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
     * 加载新闻文章详情
     */
    private void loadArticleContent() {
        // Does nothing without an article. Each call re-reads START_FROM, and the Push code 10
        // sets isPushStart, which backIntentResult and fetchArticleInfo rely on.
        if (article != null) {
            startFrom = getIntent().getIntExtra(START_FROM, 0);
            // 是否从推送进入
            if (startFrom == StartFrom.Push.getCode()) {
                isPushStart = true;
            }
            // The content is stored on the article first, then rendering runs on the UI thread
            // because WebView calls must happen there. Failures leave the page unloaded.
            articleContentHelper.getArticleContent(article.getArticle_id(), new ArticleContentHelper.GetNewsArticleContent() {
                private void renderArticleContent(ArticleContentData result) {
                    // Empty content, or a destroyed WebView, skips loading the template entirely.
                    if (!TextUtils.isEmpty(result.getArticle_content())
                            && contentWebView != null) {
                        HashMap<String, String> extraHeaders = new HashMap<>();
                        extraHeaders.put("Referer", "newsreaderapp");

                        if (SettingDBHelper.getIsNightTheme()) {
                            // In the night theme, every ff0000 in the HTML becomes C10505. For
                            // example, color="#ff0000" becomes color="#C10505". The HTML itself is
                            // not loaded into the WebView; the template fetches it through
                            // news.getContent().
                            htmlContent = result.getArticle_content().replace("ff0000", "C10505");
                            contentWebView.loadUrl("file:///android_asset/news_review_night.html", extraHeaders);
                        } else {
                            htmlContent = "" + result.getArticle_content();
                            contentWebView.loadUrl("file:///android_asset/news_review.html", extraHeaders);
                        }
                        // Exposes the bridge to page scripts as the global object news. Its
                        // methods are called from the template loaded just above.
                        contentWebView.addJavascriptInterface(new ArticleJsBridge(), "news");
                    }
                }

                @Override
                public void onSuccess(int code, ArticleContentData result) {
                    article.setContent(result.getArticle_content());
                    runOnUiThread(() -> renderArticleContent(result));
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            });
        }
    }

    class ArticleJsBridge {

        // 0 我自己，1 是别人
        int startFromType;

        /**
         * Rebuilds a NewComment from the page's values and shows FragmentCommentDialog for it with
         * the article id, type and article user id.
         */
        @JavascriptInterface
        public void getCommentReply(int commentId, int type, String usernme, String ausernme, String model, String city, String commentContent) {

            NewComment comment = new NewComment();
            comment.setUsername(usernme);
            comment.setAusername(ausernme);
            comment.setModel(model);
            comment.setCity(city);
            comment.setId(commentId);
            comment.setContent(commentContent);
            FragmentCommentDialog dialog = FragmentCommentDialog.newInstance(comment, article.getArticle_id(), type, article.getUserid());
            dialog.show(getSupportFragmentManager(), "dialog");
        }

        /**
         * Tells the page whether a user is logged in; it does not report anything about page
         * loading.
         */
        @JavascriptInterface
        public boolean isLoaded() {
            return UserInfoDBHelper.isLogined();
        }

        @JavascriptInterface
        public void jumpToLogin() {
            ActivityArticleContentReview.this.startActivity(new Intent(ActivityArticleContentReview.this, ActivityUserLogin.class));
        }

        @JavascriptInterface
        public void jumptoSearch0(String search_key) {
            // Terms containing either of these two words are ignored; any other term opens the
            // search screen with from = 1.
            if (!search_key.contains("浏览器") && !search_key.contains("客户端")) {
                Intent intent = new Intent(ActivityArticleContentReview.this,
                        ActivitySearchNews.class);
                intent.putExtra("search_key", search_key);
                intent.putExtra("from", 1);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void jumptoperson(int personID) {
            // Only acts for a logged-in user. startFromType is 0 when the id is the current user's
            // and 1 otherwise. An id of 0 shows the missing-user toast instead.
            if (UserInfoDBHelper.isLogined()) {
                // 0 我自己，1是别人
                if (UserInfoDBHelper.getUser().getUser_id() == personID) {
                    startFromType = 0;
                } else {
                    startFromType = 1;
                }
                if (personID != 0) {
                    // 释放语音
                    if (speechSynthesizer != null) {
                        speechSynthesizer.release();
                    }
                    Intent intent = new Intent(ActivityArticleContentReview.this, ActivityPersonInfo.class);
                    intent.putExtra("startFrom", startFromType);
                    intent.putExtra("user_id", personID);
                    ActivityArticleContentReview.this.startActivity(intent);
                } else {
                    showToast("该用户不存在");
                }
            }
        }


        @JavascriptInterface
        public String getTitle() {
            // Prefers the long title, then the short title, and returns an empty string when both
            // are empty or null.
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
        public void showAlert(String content) {
            showToast(content);
        }

        @JavascriptInterface
        public void copyTittle() {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the long title as is, even when only the short title is set.
            cmb.setText(article.getTitle_long());
            showToast("复制标题成功,快去分享吧");
        }

        @JavascriptInterface
        public void followta() {
            // Sends type 5 when the author is already followed and type 4 otherwise; followUser
            // then updates isFollowingAuthor and the page button.
            if (isFollowingAuthor) {
                followUser(5, article.getAuthor());
            } else {
                followUser(4, article.getAuthor());
            }
        }

        @JavascriptInterface
        public String getContent() {
            // Collects image URLs from the raw HTML for the photo viewer. It then returns
            // HtmlImgParser's rewrite: the hidden-image form when images are switched off, or the
            // article-specific form otherwise. The rewrite replaces htmlContent.
            HtmlImgUtil htmlImgUtil = new HtmlImgUtil();
            htmlImgUtil.getImgURL(htmlContent, imgs -> setImageUrlsCallback(imgs));
            htmlImgParser = new HtmlImgParser(ActivityArticleContentReview.this, htmlContent);
            if (SettingDBHelper.getHideImage()) {
                htmlContent = htmlImgParser.getReplaceHtmlContent();
            } else {
                htmlContent = htmlImgParser.getReplaceContent(article.getArticle_id());
            }
            return htmlContent;
        }

        /**
         * Shows the bottom bar, then opens the input in reply mode 300 ms later on the bar's
         * handler.
         */
        private void showReplyInputDelayed() {
            try {
                AnimUtil.show(ActivityArticleContentReview.this.bottomBarLayout);
                ActivityArticleContentReview.this.bottomBarLayout.postDelayed(() -> ActivityArticleContentReview.this.showCommentInput(true), 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void replycomment(int commentId, String username, String content) {
            // Stores the reply target before the dialog opens, so showCommentInput(true) keeps it
            // and handleCommentResult uses insertcommentReply.
            replyToId = commentId;
            replyToUsername = username;
            replyContent = content;
            ActivityArticleContentReview.this.runOnUiThread(() -> showReplyInputDelayed());
        }

        @SuppressLint("JavascriptInterface")
        @JavascriptInterface
        public void openEditComment() {
            // Opens top-level input; showCommentInput(false) clears any reply target left from an
            // earlier reply.
            ActivityArticleContentReview.this.runOnUiThread(() -> showCommentInputDelayed());
        }

        private void showCommentInputDelayed() {
            try {
                AnimUtil.show(bottomBarLayout);
                bottomBarLayout.postDelayed(() -> showCommentInput(false), 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void copyText(String words) {
            AppUtil.copyText(ActivityArticleContentReview.this, words);
            showToast("已复制到粘贴板");
        }

        @JavascriptInterface
        public void valueClick(String value) {
            // The page sends the score as text; a non-numeric value makes parseInt throw.
            postScore(Integer.parseInt(value));
        }

        @JavascriptInterface
        public void getNextComment(String opposekey) {
            // The key carries the start position after an oppose_ prefix. For example, "oppose_25"
            // requests type-1 comments starting at 25. The WebView is passed so the helper can
            // deliver into the page.
            newsArticleHelper.getNewsComments(
                    article.getArticle_id(), 1, Integer.parseInt(opposekey.replace("oppose_", "")),
                    contentWebView, new NewsArticleHelper.GetNewsComments() {

                        @Override
                        public void onSuccess(int mes, String lastopposeid, List<NewComment> mOpposelists) {
                        }

                        @Override
                        public void onFailure(int mes) {
                        }
                    });
        }

        @JavascriptInterface
        public void jumpToAuthor() {
            // Opens the author profile only when the article has a positive user id, the author
            // equals the editor, and someone is logged in. Otherwise the tap does nothing.
            if (article.getUserid() > 0 && article.getAuthor().equals(article.getEditor()) && UserInfoDBHelper.isLogined()) {
                int startFromType = 1;
                if (UserInfoDBHelper.getUser().getUser_id() == article.getUserid()) {
                    startFromType = 0;
                }
                if (article.getUserid() != 0) {
                    // 释放语音
                    if (speechSynthesizer != null) {
                        speechSynthesizer.release();
                    }
                    Intent intent = new Intent(ActivityArticleContentReview.this, ActivityPersonInfo.class);
                    intent.putExtra("startFrom", startFromType);
                    intent.putExtra("user_id", article.getUserid());
                    ActivityArticleContentReview.this.startActivity(intent);
                } else {
                    ActivityArticleContentReview.this.showToast("该用户不存在");
                }
            }
        }

        @JavascriptInterface
        public String getOpenUrl() {
            // Returns the article's source URL to the page, which openUrl also opens with
            // ACTION_VIEW.
            return article.getSource_url();
        }

        @JavascriptInterface
        public void postErrorInfo0(String ErrorInfo, String ErrorTypeId) {
            // The type id arrives as text and is parsed to int. The vote result is observed on the
            // UI thread because LiveData.observe must be called there.
            commentsViewModel.postVote(article.getArticle_id(), Integer.parseInt(ErrorTypeId), ErrorInfo);
            ActivityArticleContentReview.this.runOnUiThread(() ->
                    commentsViewModel.getVoteResult().observe(ActivityArticleContentReview.this, result -> handleVoteResult(result)));
        }

        @JavascriptInterface
        public void jumpToComment() {
            Intent intent = new Intent(ActivityArticleContentReview.this, ActivityNewComments.class);
            intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
            startActivityForResult(intent, REQUESTCODE_ACTIVITY_ARTICLECONTENT_RELATIONS);
        }

        @JavascriptInterface
        public void openUrl() {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(article.getSource_url())));
        }

        @JavascriptInterface
        public void hideProgresView() {
        }

        @JavascriptInterface
        public int getTextSize() {
            // The stored text size is a string and is parsed to int, so it must hold digits.
            return Integer.parseInt(SettingDBHelper.getTextSize());
        }

        @JavascriptInterface
        public String getPostdate() {
            // pub_time is in seconds and is multiplied by 1000 for DateUtil. For example, 1500
            // becomes 1,500,000 ms. Zero or a negative value formats the current time instead.
            if (article.getPub_time() > 0) {
                return DateUtil.formatDate3(article.getPub_time() * 1000);
            } else {
                return DateUtil.formatDate3(System.currentTimeMillis());
            }
        }

        @JavascriptInterface
        public void openRelatedNews(int id, String title) {
            // Opens a new instance of this screen for a related article built from only an id and
            // title. It uses tid 6, cid 0 and the Related code 3.
            Intent intent = new Intent(ActivityArticleContentReview.this, ActivityArticleContentReview.class);
            NewsArticle newsArticle = new NewsArticle();
            newsArticle.setTid(6);
            newsArticle.setCid(0);
            newsArticle.setArticle_id(id);
            newsArticle.setTitle(title);
            intent.putExtra("newsarticle", newsArticle);
            intent.putExtra(START_FROM, StartFrom.Related.getCode());
            ActivityArticleContentReview.this.startActivity(intent);
        }

        @JavascriptInterface
        public void openTaobaodNews(String url) {
            // Opens the given URL inside the app's own ActivityWebView instead of an external
            // browser.
            Intent intent = new Intent(ActivityArticleContentReview.this, ActivityWebView.class);
            intent.putExtra("url", url);
            ActivityArticleContentReview.this.startActivity(intent);
        }

        @JavascriptInterface
        public void postErrorInfo(int id) {
            // Shows the id the page sent, but the correction screen receives the current article's
            // id.
            showToast("mArticleId=" + id);
            if (UserInfoDBHelper.isLogined()) {
                Intent intent = new Intent(ActivityArticleContentReview.this, ActivityCorrectError.class);
                intent.putExtra("_ArticleId", String.valueOf(article.getArticle_id()));
                startActivity(intent);
            } else {
                startActivity(new Intent(ActivityArticleContentReview.this, ActivityUserLogin.class));
            }
        }

        @JavascriptInterface
        public void getBaijiahaoVideoHtml(String address, final String id) {
            try {
                Request<String, ? extends Request> request = OkGo.get(address);
                request
                        .removeHeader("User-Agent")
                        .headers("User-Agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1")
                        .headers("Accept", "*/*")
                        .headers("accept-language", "en,zh-CN;q=0.9,zh;q=0.8,de;q=0.7");
                request.execute(new StringCallback() {
                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (contentWebView != null) {
                            Pattern p = Pattern.compile("(?<=\"playurl\":\")(.*?)(?=\")");
                            Pattern p1 = Pattern.compile("(?<=\"img\":\")(.*?)(?=\")");
                            Matcher m = p.matcher(response.body());
                            Matcher m1 = p1.matcher(response.body());
                            String play_addr = "";
                            if (m.find()) {
                                play_addr = m.group(0).replace("\\", "");
                            }
                            String pic = "";
                            if (m1.find()) {
                                pic = m1.group(0).replace("\\", "");
                            }
                            JsonObject data = new JsonObject();
                            data.addProperty("pic", pic);
                            data.addProperty("play_addr", play_addr);
                            if (contentWebView != null)
                                contentWebView.loadUrl("javascript:loadkUAIUrl('" + escapeJs(data.toString()) + "','" + escapeJs(id) + "');");
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @JavascriptInterface
        public void getVideoHtml(String address, final String id) {
            // Fetches the address with a mobile user agent and returns the whole body to
            // loadWeiboUrl. The body is Base64-encoded first, so any characters in the HTML
            // survive inside the JavaScript string.
            Request<String, ? extends Request> request = OkGo.get(address);

            request
                    .removeHeader("User-Agent")
                    .headers("User-Agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 12_1_4 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/12.0 Mobile/15E148 Safari/604.1");
            request.execute(new StringCallback() {
                @RequiresApi(api = Build.VERSION_CODES.O)
                @Override
                public void onSuccess(Response<String> response) {
                    if (contentWebView != null)
                        if (contentWebView != null)
                            contentWebView.loadUrl("javascript:loadWeiboUrl('" + escapeJs(Base64Utils.encode(response.body().getBytes())) + "','" + escapeJs(id) + "');");
                }
            });
        }


        /**
         * Reads the redirect target of the short address, derives a video id from it, then queries
         * the detail endpoint in baseUrl with that id. The cover and play addresses go to
         * loadDouyinUrl. Any failure is printed and nothing is sent to the page.
         */
        @JavascriptInterface
        public void getDouyinVideoHtml(String address, final String id) {
            try {
                String baseUrl = "https://www.iesdouyin.com/aweme/v1/web/aweme/detail/?aweme_id=";
                URL url = new URL(address);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // The blocking HttpURLConnection runs directly here, which is possible because
                // bridge calls arrive off the UI thread. Redirects are turned off so the Location
                // header can be read.
                conn.setRequestMethod("GET");
                conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_6) AppleWebKit/537.36(KHTML, like Gecko) Chrome/85.0.4183.102 Safari/537.36");
                conn.setRequestProperty("accept", "*/*");
                conn.setRequestProperty("connection", "Keep-Alive");
                conn.setInstanceFollowRedirects(false);
                String des;
                try {
                    des = conn.getHeaderField("Location");
                } finally {
                    conn.disconnect();
                }
                String videoId = StringUtil.getVideoUrl(des);
                baseUrl += videoId;

                GetRequest<String> request = OkGo.get(baseUrl);
                request
                        .removeHeader("User-Agent")
                        .removeParam("version")
                        .removeParam("udid")
                        .headers("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_6) AppleWebKit/537.36(KHTML, like Gecko) Chrome/85.0.4183.102 Safari/537.36")
                        .headers("accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9")
                        .headers("accept-language", "zh-CN,zh;q=0.9")
                        .headers("sec-fetch-dest", "document")
                        .headers("sec-fetch-mode", "navigate")
                        .headers("sec-fetch-site", "none")
                        .headers("sec-fetch-user", "?1");
                final String videoId_ = videoId;
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject body = new JSONObject(response.body());
                            // Expects aweme_detail.video in the response. A missing key throws
                            // JSONException, which is caught and printed.
                            body = body.getJSONObject("aweme_detail").getJSONObject("video");
                            String pic = body.getJSONObject("cover").getJSONArray("url_list").getString(0);
                            // A small cover size is swapped for a larger one. For example, 300x400
                            // in the URL becomes 1080x1920; the colon and asterisk spellings are
                            // handled the same way.
                            if (pic.contains("300x400") || pic.contains("300:400") || pic.contains("300*400")) {
                                pic = pic.replace("300x400", "1080x1920")
                                        .replace("300:400", "1080:1920")
                                        .replace("300*400", "1080*1920");
                            }
                            // Takes the first play address and replaces playwm with play.
                            String play_addr = body.getJSONObject("play_addr").getJSONArray("url_list").getString(0)
                                    .replace("playwm", "play");
                            JsonObject data = new JsonObject();
                            data.addProperty("id", videoId_);
                            data.addProperty("pic", pic);
                            data.addProperty("play_addr", play_addr);
                            if (contentWebView != null)
                                contentWebView.loadUrl("javascript:loadDouyinUrl('" + escapeJs(data.toString()) + "','" + escapeJs(id) + "');");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void getTecentVideoHtml(String address, final String id) {
            try {
                // The video id is the text after "page/" without ".html". For example,
                // ".../page/abc123.html" gives abc123. An address without "page/" throws, and the
                // catch below prints the error.
                String vid = address.split("page/")[1].replace(".html", "");

                Request<String, ? extends Request> request = OkGo.get("http://vv.video.qq.com/getinfo?vids=" + vid + "&platform=101001&charge=0&otype=json&defn=shd");
                request
                        .removeHeader("User-Agent")
                        .headers("User-Agent", "Mozilla/5.0 (Linux; Android 5.0; SM-G900P Build/LRX21T) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/83.0.4103.116 Mobile Safari/537.36")
                        .headers("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9")
                        .headers("accept-language", "zh-CN,zh-HK;q=0.9,zh;q=0.8,en;q=0.7");
                request.execute(new StringCallback() {
                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (contentWebView != null) {
                            try {
                                // The response is JSON wrapped after a QZOutputJson= prefix, so
                                // the prefix is removed before parsing.
                                JSONObject jsonObject = new JSONObject(response.body().replace("QZOutputJson=", ""));
                                jsonObject = jsonObject.getJSONObject("vl").getJSONArray("vi").getJSONObject(0);
                                String fvkey = jsonObject.getString("fvkey");
                                String filename = jsonObject.getString("fn");
                                String url = jsonObject.getJSONObject("ul").getJSONArray("ui").getJSONObject(0).getString("url");
                                JsonObject data = new JsonObject();
                                data.addProperty("pic", "http://vpic.video.qq.com//" + vid + "_ori_1.jpg");
                                // The play address joins the first server URL, the file name and
                                // ?vkey= with the fvkey. The cover is built from the id alone.
                                data.addProperty("play_addr", url + filename + "?vkey=" + fvkey);
                                if (contentWebView != null)
                                    contentWebView.loadUrl("javascript:loadkUAIUrl('" + escapeJs(data.toString()) + "','" + escapeJs(id) + "');");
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
        public void getKuaiVideoHtml(String address, final String id) {
            try {
                Request<String, ? extends Request> request = OkGo.get(address);
                request
                        .removeHeader("User-Agent")
                        .headers("User-Agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1")
                        .headers("Accept", "*/*")
                        .headers("accept-language", "en,zh-CN;q=0.9,zh;q=0.8,de;q=0.7");
                request.execute(new StringCallback() {
                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (contentWebView != null) {
                            Pattern p = Pattern.compile("(?<=\"srcNoMark\":\"https://)(.*?)(?=.mp4)");
                            Pattern p1 = Pattern.compile("(?<=\"shareCover\":\"https://)(.*?)(?=.jpg)");
                            Matcher m = p.matcher(response.body());
                            Matcher m1 = p1.matcher(response.body());
                            String play_addr = "";
                            if (m.find()) {
                                play_addr = m.group(0);
                            }
                            String pic = "";
                            if (m1.find()) {
                                pic = m1.group(0);
                            }
                            JsonObject data = new JsonObject();
                            data.addProperty("pic", "https://" + pic + ".jpg");
                            data.addProperty("play_addr", "https://" + play_addr + ".mp4");
                            if (contentWebView != null)
                                contentWebView.loadUrl("javascript:loadkUAIUrl('" + escapeJs(data.toString()) + "','" + escapeJs(id) + "');");
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public String getEditor() {
            // Prefixes the author with 主播： for live articles. Without an author it falls back to
            // the source, unless that equals FinalData.NEWS_ORIGINAL_STR, and then to a fixed desk
            // name.
            if (!TextUtils.isEmpty(article.getAuthor())) {
                if (article.getIslive() == 1) {
                    return "主播：" + article.getAuthor();
                } else {
                    return article.getAuthor();
                }
            } else if (!TextUtils.isEmpty(article.getSource()) && !FinalData.NEWS_ORIGINAL_STR.equals(article.getSource())) {
                return article.getSource();
            } else {
                return "新闻编辑部";
            }
        }

        /**
         * Receives the image list from HtmlImgUtil and replaces imageUrls, so the viewer shows the
         * images from the most recent getContent.
         */
        private void setImageUrlsCallback(List<String> imgurls) {
            imageUrls = imgurls;
        }

        @JavascriptInterface
        public void setImages(String src) {
            try {
                Intent intent = new Intent(ActivityArticleContentReview.this, ActivityPhotoViews.class);
                intent.putExtra("from", 0);
                intent.putExtra("SelectedImageUrl", src);
                // imageUrls is cast to ArrayList for the extra. Any exception here, including a
                // failed cast, is caught and printed.
                intent.putStringArrayListExtra("ImageUrls", (ArrayList<String>) imageUrls);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void goToLink(String link) {
            if (!TextUtils.isEmpty(link)) {
                // Links containing both id= and &cid after the first character are read as in-app
                // article links. For example, "...?id=12345&cid=3" gives 12345, which opens this
                // screen with the ContentIn code 5. A non-numeric id opens nothing, but speech has
                // already been released.
                if (link.indexOf("id=") > 0 && link.indexOf("&cid") > 0) {
                    String artid = link.substring(link.indexOf("id="), link.indexOf("&cid")).replace("id=", "");
                    if (speechSynthesizer != null) {
                        speechSynthesizer.release();
                    }
                    if (!artid.equals("") && MatcherObject.isNumeric1(artid)) {
                        Intent intent = new Intent(ActivityArticleContentReview.this, ActivityArticleContentReview.class);
                        NewsArticle newsArticle = new NewsArticle();
                        newsArticle.setTid(6);
                        newsArticle.setCid(0);
                        newsArticle.setArticle_id(Integer.parseInt(artid));
                        intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), newsArticle);
                        intent.putExtra(START_FROM, StartFrom.ContentIn.getCode());
                        ActivityArticleContentReview.this.startActivity(intent);
                    }
                } else {
                    String openUrl = link;
                    // When the shopping app checked here is not installed, the first occurrence of
                    // "taobao" in the link becomes "https" and the result opens in a browser.
                    // Otherwise the link opens as given, so an installed app can handle it.
                    if (openUrl.indexOf("taobao.com") > 0) {
                        if (!AppUtil.checkAppInstalled(ActivityArticleContentReview.this, "com.taobao.taobao")) {
                            openUrl = openUrl.replaceFirst("taobao", "https");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openUrl));
                            startActivity(intent);
                            return;
                        }
                    }
                    // 可使用本机应用打开
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    startActivity(intent);
                }
            }
        }

        @JavascriptInterface
        public void resize(float height) {
            // The page reports its height in CSS pixels. On the UI thread it is converted to
            // device pixels: for example, 800 at density 3.0 gives 2400. The WebView is then given
            // the full screen width and that height.
            ActivityArticleContentReview.this.runOnUiThread(() -> resizeWebView(height));
        }

        @JavascriptInterface
        public long getArticleId() {
            return article.getArticle_id();
        }

        private void resizeWebView(float height) {
            if (contentWebView != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density));
                contentWebView.setLayoutParams(params);
            }
        }

    }

    /**
     * Sets the process-wide default night mode. It is static so the delayed post in the theme
     * handlers does not hold this activity.
     */
    private static void applyNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    private static void applyDayMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * 读数加1
     */
    public void setIsRead() {
        // Marks the article read only when a network is available, but always reports the view
        // through CountPVHelper.
        if (NetInfoUtil.isNetworkAvailable(this)) {
            article.setIsRead(1);
        }
        CountPVHelper.historyFooter(this, userActionHelper, article.getArticle_id());
    }

    /**
     * Sets the reply target and opens reply input on the UI thread, the same way the bridge's
     * replycomment does, without setting replyContent.
     */
    public void reply(long toId, String toUsername) {
        replyToId = toId;
        replyToUsername = toUsername;
        // 打开评论界面
        ActivityArticleContentReview.this.runOnUiThread(() -> openReplyInputDelayed());
    }

    /**
     * Shows the bottom bar and opens reply-mode input 300 ms later; any exception is printed
     * instead of being thrown.
     */
    private void openReplyInputDelayed() {
        try {
            AnimUtil.show(bottomBarLayout);
            bottomBarLayout.postDelayed(() -> showCommentInput(true), 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 纠错投票结果处理
     */
    private static void handleVoteResult(Resource result) {
        // Takes the VoteResult out of a Success result and reads its message.
        if (result instanceof Resource.Success) {
            VoteResult voteResult = (VoteResult) ((Resource.Success) result)
                    .getData();
            String msg = voteResult.msg;
        }
        else if (result instanceof Resource.Error) {
        }
    }

    public void postScore(int value) {
        // Posts a score only for a logged-in user. A 200 reply stores the value on the article,
        // refreshes the page's score line and shows the message. Logged-out users go to login.
        if (UserInfoDBHelper.isLogined()) {
            userActionHelper
                    .postScore(article.getArticle_id(), value, new UserActionHelper.PostValueScore() {
                        @Override
                        public void onSuccess(int code, String msg) {
                            if (code == 200) {
                                article.setValue(value);
                                getScore(article.getArticle_id());
                                ActivityArticleContentReview.this.showToast(msg);
                            }
                        }

                        @Override
                        public void onFailure(int code) {
                        }
                    });
        } else {
            startActivity(new Intent(ActivityArticleContentReview.this, ActivityUserLogin.class));
        }
    }

    /**
     * Expects a JSON body with code 1 and data.score and data.people. For example, people 5 and
     * score 42 give 当前5人打分，此文章总分42分, sent to setValueInfo with the night flag. Parse errors are
     * caught and printed.
     */
    public void getScore(long article_id) {
        userActionHelper
                .getScore(article_id, new UserActionHelper.GetValueScore() {
                    @Override
                    public void onSuccess(int code, String result) {
                        try {
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("code") == 1) {
                                    JSONObject body = jsonObject.getJSONObject("data");
                                    int score = body.getInt("score");
                                    int people = body.getInt("people");
                                    String value_info = "当前" + people + "人打分，此文章总分" + score + "分";
                                    if (contentWebView != null) {
                                        contentWebView.loadUrl("javascript:setValueInfo('" + SettingDBHelper.getIsNightTheme() + "' ,'" + value_info + "' )");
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

}
