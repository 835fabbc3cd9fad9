/*
 * Shows one quick-news item as a bundled web page inside a WebView, with a native bottom bar for
 * like (digg), collect, share and comments, plus text-to-speech playback of the item. initView
 * binds the views, builds the helpers and resolves the QuickNews from a VIEW deep link or a
 * parcelable extra. It then restores the like and collect flags from the ObjectBox store and calls
 * loadContent, which loads the page with query parameters and registers JsBridge under the
 * JavaScript name "news". The page calls back through JsBridge, and getDataFormVue proxies the
 * page's HTTP calls through OkGo, with getUrl and postUrl handing the Base64 body back to
 * getDataFromNative. The quickNews field is the shared state: network callbacks replace or mutate
 * it, refreshCounts redraws the bar from it, and backIntentResult stores it and returns it to the
 * caller.
 */
package com.solsanix.news.client.news;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.solsanix.news.client.ActivityBase;
import com.solsanix.news.client.ActivityMain;
import com.solsanix.news.client.R;
import com.solsanix.news.client.about.ActivityCorrectError;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.comment.FragmentCommentBottomPopup;
import com.solsanix.news.client.comment.logic.NewCommentHelper;
import com.solsanix.news.client.comment.repository.PermitResult;
import com.solsanix.news.client.comment.viewmodel.CommentsViewModel;
import com.solsanix.news.client.comment.vo.Resource;
import com.solsanix.news.client.databinding.ActivityFlashContentBinding;
import com.solsanix.news.client.http.AppConfig;
import com.solsanix.news.client.http.ArticleContentHelper;
import com.solsanix.news.client.http.CommentsHelper;
import com.solsanix.news.client.http.FlashNewsnfoHelper;
import com.solsanix.news.client.http.NewsArticleHelper;
import com.solsanix.news.client.http.UserActionHelper;
import com.solsanix.news.client.http.UserHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.login.verify.ActivityUserFaceCardInfoVerify;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.model.bean.ArticleContentData;
import com.solsanix.news.client.model.bean.CommSendExcep;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.QuickNews;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.model.http.NetObserver;
import com.solsanix.news.client.model.http.RetrofitUtils;
import com.solsanix.news.client.news.helper.ActivityContentHelper;
import com.solsanix.news.client.news.helper.SpeechSynthesizerHelper;
import com.solsanix.news.client.news.video.ActivityTikTokM;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.ScreenUtils;
import com.solsanix.news.client.util.regex.MatcherObject;
import com.solsanix.news.client.util.share.UMShareQuickNewsUtil;
import com.solsanix.news.client.util.speech.MainHandlerConstant;
import com.solsanix.news.client.util.speech.MySyntherizer;
import com.solsanix.news.client.view.ToastUtil;
import com.solsanix.news.client.view.dialog.CustomPopupReportDialog;
import com.solsanix.news.client.view.dialog.DialogCustomGift;
import com.solsanix.news.client.view.dialog.FlashNewsShareBottomDialog;
import com.pelsaria.commonutils.encrypt.Base64Utils;
import com.pelsaria.commonutils.encrypt.EscapeUnescape;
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
import com.lzy.okgo.request.PostRequest;
import com.umeng.socialize.UMShareAPI;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the click listener that initView registers for the comment, share and voice
 * buttons, but its onClick acts only when the clicked view's id is R.id.voice.
 */
public class ActivityFlashNewsDetail extends ActivityBase<ActivityFlashContentBinding> implements View.OnClickListener, MainHandlerConstant {
    /**
     * Intent extra key whose value is a StartFrom code. loadContent reads it: Push sets fromPush,
     * and MyComment makes onDestroy skip clearing the WebView's cache and history.
     */
    public final static String START_FROM = "START_FROM";
    public static final int REQUESTCODE_ACTIVITY_ARTICLECONTENT_RELATIONS = 3; //相关内容
    /**
     * Receives the data of results that come back with request code 188, forwarded from
     * onActivityResult.
     */
    FragmentCommentBottomPopup commentBottomPopup;
    /**
     * Created in initView on the main thread. It is handed to the speech synthesizer, whose
     * messages are routed to handle, and postDigg also uses it to queue page updates.
     */
    protected Handler mainHandler;

    /**
     * This default is overwritten in loadContent with the START_FROM extra, which falls back to 0
     * when the extra is missing, and 0 matches no StartFrom code.
     */
    private int startFrom = StartFrom.MainPage.getCode();
    private long lastTime = 0;
    private String pendingTitle = "";
    private String shareUrl = "";
    private String pendingTag = "";
    private String pendingId = "";
    /**
     * The item on screen and the state shared by the whole class. loadArticleInfo replaces it with
     * the server copy, and backIntentResult stores it and returns it.
     */
    private QuickNews quickNews = null;
    private FlashNewsnfoHelper flashNewsInfoHelper;


    CoordinatorLayout contentLayout;
    Toolbar toolbar;
    LinearLayout bottomBarLayout;
    ImageView moreIcon;
    ImageView backIcon;
    LinearLayout shareButton;

    ImageView shareIcon;
    TextView shareCountText;

    LinearLayout diggLayout;
    LikeButton diggButton;
    TextView diggCountText;
    ImageView voiceIcon;
    private boolean fromPush = false;
    CustomActionWebView0 webView;
    /**
     * True once SpeechSynthesizerHelper.initialTts has run. goToLink and the popup's
     * open-in-browser action release the synthesizer and clear this flag, so the next voice tap
     * goes through startSpeech's permission request again.
     */
    boolean ttsReady = false;
    MySyntherizer synthesizer;
    private UserActionHelper userActionHelper;
    private CommentsViewModel commentsViewModel;
    private NewCommentHelper newCommentHelper;
    private CommentsHelper commentsHelper;
    private NewsArticleHelper newsArticleHelper;
    private ArrayList<String> keywords;


    LinearLayout collectLayout;
    LikeButton collectButton;
    TextView collectCountText;
    /**
     * Reset after each article-info fetch to whether the current item's is_goodnums equals 1.
     */
    boolean isLiked = false;
    private UMShareQuickNewsUtil shareUtil = new UMShareQuickNewsUtil(this);
    BoxStore boxStore;
    Box<NewComment> newCommentBox;
    Box<QuickNews> quickNewsBox;

    LinearLayout commentButton;
    ImageView commentIcon;
    TextView commentCountText;
    private ArticleContentHelper articleContentHelper;
    /**
     * Speech playback state: 0 idle, 1 speaking, 2 paused. onClick moves it between these values,
     * and handle sets it back to 0 when speech finishes.
     */
    public int video_status = 0;
    boolean isPlaying = false;
    RelativeLayout commentReplyLayout;


    private GestureDetector gestureDetector = null;

    private boolean gestureEnabled = true;

    private int clickCount = 0;


    private CommSendExcep sendException;


    /**
     * Redraws the counters and toggle states from quickNews, with each count clamped at 0. A
     * review count above 99 is shown as "99+": 150 gives "99+", while 99 gives "99". It touches
     * views, so loadArticleInfo reaches it through runOnUiThread.
     */
    private void refreshCounts() {
        if (quickNews == null) return;
        normalizeGoodnums(quickNews);

        diggCountText.setText(String.valueOf(Math.max(0, quickNews.getGoodnums())));
        if (quickNews.getReview_count() > 99) {
            commentCountText.setText("99+");
        } else {
            commentCountText.setText(String.valueOf(Math.max(0, quickNews.getReview_count())));
        }
        shareCountText.setText(String.valueOf(Math.max(0, quickNews.getSharecount())));
        collectCountText.setText(String.valueOf(Math.max(0, quickNews.getCollectcount())));
        if (quickNews.getIs_goodnums() == 1) {
            setDiggLiked();
        } else {
            setDiggUnliked();
        }
        if (quickNews.getIs_repin() == 1) {
            setCollectLiked();
        } else {
            setCollectUnliked();
        }
    }


    /**
     * Both branches attach the same CustomPopup to the more icon. The only difference is the
     * light-status-bar flag, which is false in night theme and true otherwise.
     */
    private void showMorePopup(View view) {
        if (SettingDBHelper.getIsNightTheme()) {
            new XPopup.Builder(this)
                    .hasShadowBg(false)
                    .isLightStatusBar(false)
                    .atView(moreIcon)
                    .asCustom(new CustomPopup(this))
                    .show();
        } else {
            new XPopup.Builder(this)
                    .hasShadowBg(false)
                    .isLightStatusBar(true)
                    .atView(moreIcon)
                    .asCustom(new CustomPopup(this))
                    .show();
        }
    }

    @Override
    protected ActivityFlashContentBinding initBinding() {
        return ActivityFlashContentBinding.inflate(getLayoutInflater());
    }

    /**
     * Applies the shared settings through ActivityContentHelper, then installs the page client,
     * the console logger, the text-selection menu handler and the download handler. It also
     * appends a fixed suffix to the default user agent so that the page's requests carry it.
     */
    @SuppressLint({"SetJavaScriptEnabled", "SdCardPath"})
    private void initWebView() {
        ActivityContentHelper.initWebSetting(webView);
        webView.setWebViewClient(new WebViewClient() {

            // Runs a script that logs the whole rendered HTML. onConsoleMessage below forwards
            // that output to logcat.
            private static void logDocumentHtml(WebView view) {
                view.loadUrl("javascript:console.log( document.documentElement.outerHTML.toString());");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Measuring with UNSPECIFIED in both directions lets the view compute the full
                // size of its content.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        , View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                // Network images are allowed again only after the page has finished loading. The
                // page's $ function is then asked to apply lazyload to every img element, and
                // automatic image loading is switched on if it is off.
                view.getSettings().setBlockNetworkImage(false);
                view.loadUrl("javascript:$('img').lazyload();");
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }

                // dump the rendered page to the console a moment after loading
                new Handler().postDelayed(() -> logDocumentHtml(view), 1000);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // refuse connections with invalid certificates
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Every console message from the page, including the HTML dump from
                // logDocumentHtml, is written to logcat under the tag "consoleMessage".
                Log.i("consoleMessage", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // The WebView's custom selection menu reports the chosen menu title and the selected text,
        // and onActionSelected acts on them.
        webView.setActionSelectListener((title, selectText) -> onActionSelected(title, selectText));
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "kkj_android");
        // Downloads are not handled inside the app. The URL is handed to whatever app answers
        // ACTION_VIEW.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength));
    }


    /**
     * Only runs when quickNews is set. It builds the hash-route URL from the article id, theme,
     * login, font size and like flag. For example, article 123 with night theme, logged out, text
     * size "16" and is_goodnums 0 gives
     * index.html#/flashDetail?article_id=123&dark_mode=dark&login_id=0&token=&font_size=16&isLike=0.
     * The text-size setting must parse as an integer, or parseInt throws.
     */
    private void loadContent() {
        if (quickNews != null) {
            startFrom = getIntent().getIntExtra(START_FROM, 0);
            if (startFrom == ActivityFlashNewsDetail.StartFrom.Push.getCode()) {
                fromPush = true;
            }
            if (webView != null) {
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "kkjnewsapp");
                String islight = SettingDBHelper.getIsNightTheme() ? "&dark_mode=dark" : "&dark_mode=light";
                String user = UserInfoDBHelper.isLogined() ? "&login_id=" + UserInfoDBHelper.getUser().getUser_id() + "&token=" + UserInfoDBHelper.getUser().getUser_token() : "&login_id=0&token=";
                webView.loadUrl("file:///android_asset/dist/index.html#/flashDetail?article_id=" + quickNews.getArticle_id() + islight + user + "&font_size=" + Integer.parseInt(SettingDBHelper.getTextSize()) + "&isLike=" + quickNews.getIs_goodnums(), extraHeaders);
                // Queues a reload of the page right after the load request. The "news" bridge is
                // registered after both requests are queued, and WebView exposes an object added
                // with addJavascriptInterface only to pages that load after the call.
                webView.loadUrl("javascript:window.location.reload(true)");
                webView.addJavascriptInterface(new JsBridge(), "news");
            }
            // The article body is fetched separately and stored as aicontent on whatever object
            // quickNews holds when the reply arrives. That may already be the server copy set by
            // loadArticleInfo.
            articleContentHelper.getArticleContent(
                    quickNews.getArticle_id(),
                    new ArticleContentHelper.GetNewsArticleContent() {
                        @Override
                        public void onSuccess(int status, ArticleContentData articleContentData) {
                            getQuickNews(ActivityFlashNewsDetail.this).setAicontent(articleContentData.getArticle_content());
                            runOnUiThread(() -> {
                            });
                        }

                        @Override
                        public void onFailure(int status, String errorString) {
                        }
                    }
            );
        }
        // Runs even when quickNews is null, 300 ms after the page load was requested.
        new Handler().postDelayed(() -> loadArticleInfo(), 300);

    }

    /**
     * Toolbar back first steps back through the WebView's own history, and leaves the screen
     * through backIntentResult only when there is no history left.
     */
    private void onBackClick(View v) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            backIntentResult();
        }
    }

    /**
     * Sends a GET that the page asked for through getDataFormVue, cached under the URL joined with
     * the article id, so ".../list" for article 42 gives the key ".../list42". The body is
     * Base64-encoded before it is placed in single quotes as an argument to getDataFromNative, so
     * quotes or line breaks in the JSON cannot break the script string. Exceptions are only
     * printed.
     */
    public void getUrl(final GetRequest getRequest, final String url) {
        Log.e("urlurlurlgetUrl", "url==" + url);
        getRequest.removeAllParams().cacheKey(url + quickNews.getArticle_id()).execute(
                new StringCallback() {
                    @SuppressLint("SuspiciousIndentation")
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            Log.e("urlurlurlgetUrl", "url==" + Base64Utils.encode((response.body().getBytes())));
                            if (webView != null)
                                webView.loadUrl("javascript:getDataFromNative('" + Base64Utils.encode((response.body().getBytes())) + "','" + url + "');");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * An empty URL is ignored. Any other URL is opened with an ACTION_VIEW intent.
     */
    private void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
    }

    /**
     * Handles the three selection-menu titles by their literal text, and ignores any other title.
     * The correction entry copies the selected text to the clipboard before it opens
     * ActivityCorrectError with the article id as the "_ArticleId" string extra.
     */
    private void onActionSelected(String id, String text) {
        switch (id) {
            case "复制": {
                AppUtil.copyText(this, text);
                showToast("已复制");
                break;
            }
            case "搜索": {
                Intent intent = new Intent(this, ActivitySearchNews.class);
                intent.putExtra("search_key", text);
                intent.putExtra("from", 1);
                startActivity(intent);
                break;
            }
            case "纠错": {
                Intent intent = new Intent(this, ActivityCorrectError.class);
                AppUtil.copyText(this, text);
                intent.putExtra("_ArticleId", String.valueOf(quickNews.getArticle_id()));
                showToast("已复制好错误部分，去纠错吧");
                startActivity(intent);
                break;
            }
        }
    }

    private void initExtra() {
    }

    @Override
    public void initData() {

    }

    /**
     * Follows the same history-first rule as the toolbar back button. backIntentResult stores the
     * item and sets the result before super.onBackPressed runs.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            backIntentResult();
            super.onBackPressed();
        }
    }


    /**
     * Flips the page's like state and the local flag before the server has answered. If the digg
     * call fails, postDigg's failure branches set both back.
     */
    private void markLikedState() {
        Log.e("pCopyText1111133333", "222222javascript:refreshLikeState('1' )");
        webView.loadUrl("javascript:refreshLikeState('1' )");
        quickNews.setIs_goodnums(1);
    }

    private void setDiggUnliked() {
        diggButton.setLiked(false);
    }

    private void setDiggLiked() {
        diggButton.setLiked(true);
    }

    private void setCollectUnliked() {
        collectButton.setLiked(false);
    }

    private void setCollectLiked() {
        collectButton.setLiked(true);
    }


    /**
     * When speech is ready, this marks the state as speaking, shows the playing animation and
     * speaks the text built from quickNews; both theme branches load the same drawable. Otherwise
     * it only asks for storage and phone-state permissions. Granting both sets up the synthesizer
     * without speaking, so a second tap is needed to start.
     */
    @SuppressLint("WrongConstant")
    private void startSpeech() {
        if (ttsReady) {
            video_status = 1;
            if (SettingDBHelper.getIsNightTheme()) {
                Glide.with(this).load(R.drawable.voice_playing).into(voiceIcon);
            } else {
                Glide.with(this).load(R.drawable.voice_playing).into(voiceIcon);
            }
            synthesizer.batchSpeak(SpeechSynthesizerHelper.replaceQuickVoiceText(quickNews));
        } else {
            XXPermissions.with(this)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                // The current synthesizer and mainHandler are passed in, so speech
                                // events come back through handle.
                                synthesizer = SpeechSynthesizerHelper.initialTts(ActivityFlashNewsDetail.this, synthesizer, mainHandler); //初始化
                                ttsReady = true;
                            } else {
                                showToast("部分权限未正常授予，请在设置中进行设置后才能正常朗读");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // never is true when the permissions were denied permanently. Only the
                            // toast text differs between the two cases.
                            if (never) {
                                showToast("被永久拒绝授权，请手动授予权限后才能正常朗读");
                            } else {
                                showToast("获取权限失败，请授予权限后才能正常朗读");
                            }
                        }
                    });
        }
    }

    //退出
    private void backIntentResult() {
        // Re-applies the stored theme both to this activity and as the app default. When opened
        // from a push, it starts ActivityMain before finishing. It then marks the item as read,
        // writes it to the ObjectBox store and returns it under KEY_QUICKNEW. quickNews must be
        // non-null here.
        if (SettingDBHelper.getIsNightTheme()) {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        if (fromPush) {
            Intent iMain = new Intent(ActivityFlashNewsDetail.this, ActivityMain.class);
            startActivity(iMain);
        }
        quickNews.setIsRead(1);
        quickNewsBox.put(quickNews);
        setResult(RESULT_OK, getIntent().putExtra(ActivityMain.Companion.getKEY_QUICKNEW(), quickNews));
        finish();
    }

    /**
     * Makes the whole collect and digg areas forward their clicks to their LikeButtons. It also
     * wires the collect button to user actions 1 (collect) and 3 (cancel), and the digg button to
     * postDigg.
     */
    @Override
    public void initEvent() {
        backIcon.setOnClickListener(this::onBackClick);
        moreIcon.setOnClickListener(this::showMorePopup);
        collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectButton.performClick();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callShareDialog(ActivityFlashNewsDetail.this, getQuickNews(ActivityFlashNewsDetail.this));
            }
        });
        collectButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (UserInfoDBHelper.isLogined()) {
                    getUserActionHelper(ActivityFlashNewsDetail.this).postUserAction(
                            getApplicationContext(), 1,
                            getQuickNews(ActivityFlashNewsDetail.this).getArticle_id(),
                            new UserActionHelper.PostAction() {
                        @Override
                        public void onSuccess(int status, String msg) {
                            if (status == 1) {
                                // The new count is the stored count plus one, shown and stored: 7
                                // becomes 8. A reply status of -1 logs the user out and opens the
                                // login screen.
                                collectCountText.setText(String.valueOf(getQuickNews(ActivityFlashNewsDetail.this).getCollectcount() + 1));
                                getQuickNews(ActivityFlashNewsDetail.this).setCollectcount(getQuickNews(ActivityFlashNewsDetail.this).getCollectcount() + 1);
                                getQuickNews(ActivityFlashNewsDetail.this).setIs_repin(1);

                                showToast(UserActionHelper.COLLECT_NEWS_HAD);
                            } else if (status == -1) {
                                UserInfoDBHelper.logout2();
                                showToast(msg);
                                startActivity(new Intent(ActivityFlashNewsDetail.this, ActivityUserLogin.class));
                            }
                        }

                        @Override
                        public void onFailure(int status) {
                        }
                    });
                } else {
                    // The LikeButton has already switched to liked by the time this listener runs,
                    // so for a logged-out user the button and the repin flag are set back before
                    // the login screen opens.
                    collectButton.setLiked(false);
                    getQuickNews(ActivityFlashNewsDetail.this).setIs_repin(0);
                    startActivity(new Intent(ActivityFlashNewsDetail.this, ActivityUserLogin.class));
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (UserInfoDBHelper.isLogined()) {
                    getUserActionHelper(ActivityFlashNewsDetail.this).postUserAction(
                            ActivityFlashNewsDetail.this, 3,
                            getQuickNews(ActivityFlashNewsDetail.this).getArticle_id(), new UserActionHelper.PostAction() {
                        @Override
                        public void onSuccess(int status, String msg) {
                            if (status == 1) {
                                // On a confirmed cancel the stored count goes down by one, for
                                // example 8 to 7, with no clamp at zero on this path.
                                getQuickNews(ActivityFlashNewsDetail.this).setIs_repin(0);
                                showToast(UserActionHelper.COLLECT_NEWS_CANCLELED);
                                collectCountText.setText(String.valueOf(getQuickNews(ActivityFlashNewsDetail.this).getCollectcount() - 1));
                                getQuickNews(ActivityFlashNewsDetail.this).setCollectcount(getQuickNews(ActivityFlashNewsDetail.this).getCollectcount() - 1);
                            } else if (status == -1) {
                                UserInfoDBHelper.logout2();
                                showToast(msg);
                                startActivity(new Intent(ActivityFlashNewsDetail.this, ActivityUserLogin.class));
                            }
                        }

                        @Override
                        public void onFailure(int status) {
                        }
                    });
                } else {
                    startActivity(new Intent(ActivityFlashNewsDetail.this, ActivityUserLogin.class));
                }
            }
        });

        diggLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diggButton.performClick();
            }
        });
        // Both directions call postDigg, which chooses like or unlike from quickNews.is_goodnums
        // rather than from the button's new state.
        diggButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                postDigg();
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                postDigg();
            }
        });

    }

    /**
     * Binds the views and opens the ObjectBox boxes before initWebView and the helpers are
     * created, because the later steps use them. It clears the stored "content_comment" value and
     * works out quickNews from the intent. It then sets up speech only if the permissions are
     * already granted, and restores the stored flags before loadContent builds the page URL from
     * them.
     */
    @Override
    public void initView() {
        ActivityFlashContentBinding binding = getBinding();
        toolbar = binding.toolbar;
        voiceIcon = binding.voice;
        moreIcon = binding.icMore;
        backIcon = binding.icBack;
        contentLayout = binding.content;
        bottomBarLayout = binding.contentBottomBarFl;
        shareButton = binding.contentShareBtn;
        shareCountText = binding.contentShareBtnNumber;
        shareIcon = binding.ivShare;
        commentIcon = binding.contentCommentIv;
        diggLayout = binding.contentDiggLayout;
        diggButton = binding.contentDiggBtn;
        diggCountText = binding.contentDiggBtnNumber;
        commentReplyLayout = binding.commentReplyLayout;
        collectButton = binding.contentCollectBtn;
        collectCountText = binding.contentCollectNumber;
        collectLayout = binding.contentCollectBtnLayout;
        commentButton = binding.contentCommentBtn;
        commentCountText = binding.contentCommentBtnNumber;
        webView = binding.contentWebView;
        SPUtils.put(this, "content_comment", "");
        quickNewsBox = NewsApplication.getApp().getBoxStore().boxFor(QuickNews.class);
        boxStore = NewsApplication.getApp().getBoxStore();
        newCommentBox = boxStore.boxFor(NewComment.class);
        initWebView();
        flashNewsInfoHelper = new FlashNewsnfoHelper(quickNewsBox);
        articleContentHelper = new ArticleContentHelper(this);
        userActionHelper = new UserActionHelper();
        commentsViewModel = new ViewModelProvider(this).get(CommentsViewModel.class);
        commentsHelper = new CommentsHelper();
        newCommentHelper = new NewCommentHelper(this, commentsHelper);
        newsArticleHelper = new NewsArticleHelper(this);
        sendException = new CommSendExcep();
        Intent intent = getIntent();
        // Deep link path: the article id comes from the article_id query parameter. If it is
        // missing or not numeric, Integer.parseInt throws and the activity fails to start.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null) {
                quickNews = new QuickNews();
                quickNews.setArticle_id(Integer.parseInt(data.getQueryParameter("article_id")));
            }
        } else {
            if (quickNews != null) {
                quickNews = null;
            }
            // Normal path: the item is the parcelable extra stored under KEY_QUICKNEW. This is
            // null when the extra is missing.
            quickNews = (QuickNews) getIntent().getParcelableExtra(ActivityMain.Companion.getKEY_QUICKNEW());
            keywords = new ArrayList<>();
        }
        commentButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        voiceIcon.setOnClickListener(this);
        // Handler() with no looper binds to the thread that calls initView, and messages it
        // receives go to handle.
        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handle(msg);
            }
        };
        // This check includes MODIFY_AUDIO_SETTINGS, which startSpeech never requests. Without all
        // three permissions, speech waits for the first voice tap.
        if (XXPermissions.isGranted(this, "android.permission.MODIFY_AUDIO_SETTINGS",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE")) {
            synthesizer = SpeechSynthesizerHelper.initialTts(this, synthesizer, mainHandler);
            ttsReady = true;
        }
        // restore the collect/like/comment state stored locally for this article
        if (quickNews != null && quickNewsBox.get(quickNews.getArticle_id()) != null) {
            if (quickNewsBox.get(quickNews.getArticle_id()).getIs_repin() == 1) {
                setCollectLiked();
                quickNews.setIs_repin(1);
            } else {
                setCollectUnliked();
                quickNews.setIs_repin(0);
            }
            if (quickNewsBox.get(quickNews.getArticle_id()).getIs_goodnums() == 1) {
                setDiggLiked();
                quickNews.setIs_goodnums(1);
            } else {
                setDiggUnliked();
                quickNews.setIs_goodnums(0);
            }
            // The comment icon is changed only when the stored item is marked as not commented.
            if (quickNewsBox.get(quickNews.getArticle_id()).getIs_comment() == 1) {
                quickNews.setIs_comment(1);
            } else {
                quickNews.setIs_comment(0);
                commentIcon.setImageResource(R.drawable.comment_icon);
            }
        }
        // Called after the stored flags are restored, so the isLike parameter in the page URL
        // reflects the stored digg state.
        loadContent();
        initExtra();
    }

    /**
     * Voice button cycle: state 0 calls startSpeech, which moves to 1 only if speech is ready.
     * State 1 pauses and moves to 2. State 2 resumes and moves back to 1, showing the playing
     * animation again.
     */
    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.voice) {

            if (video_status == 0) { //播放或者继续播放
                startSpeech();
            } else if (video_status == 1) { //暂停
                if (synthesizer != null) {
                    synthesizer.pause();
                }
                video_status = 2;
                if (SettingDBHelper.getIsNightTheme()) {
                    voiceIcon.setImageResource(R.drawable.article_voice_night);
                } else {
                    voiceIcon.setImageResource(R.drawable.article_voice);
                }
            } else if (video_status == 2) { //继续播放
                video_status = 1;
                if (synthesizer != null) {
                    synthesizer.resume();
                }
                if (SettingDBHelper.getIsNightTheme()) {
                    Glide.with(this).load(R.drawable.voice_playing).into(voiceIcon);
                } else {
                    Glide.with(this).load(R.drawable.voice_playing).into(voiceIcon);
                }
            }
        }
    }


    /**
     * 释放webView资源
     */
    @Override
    protected void onDestroy() {
        // Clears the WebView's cache and history and loads a blank page, except when opened from
        // MyComment, and then always destroys it. OkGo.getInstance().cancelAll cancels every
        // pending request on the shared OkGo client, not only this screen's. Any exception during
        // cleanup is swallowed.
        super.onDestroy();
        try {
            UMShareAPI.get(this).release();
            if (startFrom != StartFrom.MyComment.getCode()) {
                if (webView != null) {
                    webView.removeAllViews();
                    webView.destroyDrawingCache();
                    webView.clearCache(true);             //清除网页访问留下的缓存
                    webView.clearHistory();               //清除当前webview访问的历史记录
                    webView.loadUrl("about:blank");
                }
            }
            if (webView != null) {
                webView.destroy();
                webView = null;
            }

            OkGo.getInstance().cancelAll();
            if (synthesizer != null) {
                synthesizer.release();
            }
            SPUtils.put(ActivityFlashNewsDetail.this, "content_comment", "");
        } catch (Exception ignored) {
        }
    }

    /**
     * Every result is passed to the share SDK first. Results with request code 188 that carry data
     * also go to the comment popup.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 188) {
            commentBottomPopup.setActivityResultData(requestCode, resultCode, data);
        }
    }

    /**
     * Sends a page-view report each time the screen resumes, including when the user returns from
     * another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setIsRead();
    }

    /**
     * A message whose what is 2 has its what rewritten to 0 in place before the finish check.
     */
    protected void handle(Message msg) {
        if (msg.what == 2) {
            msg.what = 0;
        }
        // 朗读完毕：回到未播放状态，再点一次重新朗读
        if (msg.what == SPEECH_FINISHED) {
            // After speech finishes, the state returns to idle and the icon follows the theme, so
            // the next tap starts speaking again from the beginning.
            video_status = 0;
            if (SettingDBHelper.getIsNightTheme()) {
                voiceIcon.setImageResource(R.drawable.article_voice_night);
            } else {
                voiceIcon.setImageResource(R.drawable.article_voice);
            }
        }
    }

    /**
     * Fetches the server copy of the item. The larger counts and any set flags from the current
     * object are merged into it, it replaces quickNews, and the bar is redrawn on the UI thread.
     * isLiked is then read from quickNews even when the reply held no article.
     */
    private void loadArticleInfo() {
        flashNewsInfoHelper.getNewsArticleInfo(fromPush, quickNews, new FlashNewsnfoHelper.GetNewsArticleInfo() {
            @Override
            public void onSuccess(int status, QuickNews article) {
                if (article != null) {
                    QuickNews objBox = getQuickNews(ActivityFlashNewsDetail.this);
                    if (objBox != null) {
                        mergeNewsInto(ActivityFlashNewsDetail.this, objBox, article);
                    }
                    setQuickNews(ActivityFlashNewsDetail.this, article);
                    runOnUiThread(() -> refreshCountsOf(ActivityFlashNewsDetail.this));
                }
                isLiked = getQuickNews(ActivityFlashNewsDetail.this).getIs_goodnums() == 1;
            }

            @Override
            public void onFailure(int status, String msg) {
            }
        });
    }

    /**
     * Clamps a negative like count to zero: -3 becomes 0 and 5 stays 5.
     */
    private void normalizeGoodnums(QuickNews news) {
        if (news == null) return;
        int a = Math.max(0, news.getGoodnums());
        int b = Math.max(0, news.getGoodnums());
        int value = Math.max(a, b);
        news.setGoodnums(value);
        news.setGoodnums(value);
    }

    /**
     * target is the object already on screen and source is the fresh server copy that receives the
     * merged values. For example, target collectcount 10 and source 8 leave source at 10. Flags
     * only move towards 1: a target is_repin of 1 sets source to 1, while a target value of 0
     * never clears a source value of 1.
     */
    private void mergeNews(QuickNews target, QuickNews source) {
        if (target == null || source == null) return;
        // 仅在数值更大的前提下覆盖，避免被 0 覆盖
        if (target.getGoodnums() > source.getGoodnums())
            source.setGoodnums(target.getGoodnums());
        if (target.getGoodnums() > source.getGoodnums())
            source.setGoodnums(target.getGoodnums());
        if (target.getCollectcount() > source.getCollectcount())
            source.setCollectcount(target.getCollectcount());
        if (target.getSharecount() > source.getSharecount())
            source.setSharecount(target.getSharecount());
        if (target.getReview_count() > source.getReview_count())
            source.setReview_count(target.getReview_count());
        if (target.getIs_goodnums() == 1) source.setIs_goodnums(1);
        if (target.getIs_repin() == 1) source.setIs_repin(1);
        normalizeGoodnums(source);
    }

    /**
     * Without a network connection it only shows the error string. Otherwise it opens a bottom
     * share dialog for the article id, at most as tall as the screen.
     */
    private void showShareDialog(QuickNews news) {
        if (!NetInfoUtil.isNetworkAvailable(this)) {
            showToast(getResources().getString(R.string.net_err_desc));
            return;
        }
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .isLightStatusBar(false)
                .maxHeight(ScreenUtils.getScreenHeight(this))
                .asCustom(new FlashNewsShareBottomDialog(this, news.getArticle_id()))
                .show();
    }

    /**
     * The direction comes from quickNews.is_goodnums, and both directions call postAIDiggAction
     * with only the article id. The page state is changed at once through mainHandler, and only a
     * status of 200 makes the change stick. Any other status, or a failure, puts the button, the
     * flag and the page back. Logged-out users are sent to the login screen and the button keeps
     * its old look.
     */
    public void postDigg() {
        if (quickNews.getIs_goodnums() == 1) {
            if (UserInfoDBHelper.isLogined()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("pCopyText1111133333", "0000000000refreshLikeStaterefreshLikeState");
                        webView.loadUrl("javascript:refreshLikeState('0' )");
                    }
                });

                userActionHelper.postAIDiggAction(quickNews.getArticle_id(), new UserActionHelper.PostTAction() {
                    @Override
                    public void onSuccess(int status, String msg) {
                        if (200 == status) {
                            // Unlike decreases the count, clamped at 0: 1 becomes 0 and 0 stays 0.
                            int digg = Math.max(0, getQuickNews(ActivityFlashNewsDetail.this).getGoodnums() - 1);
                            getQuickNews(ActivityFlashNewsDetail.this).setGoodnums(digg);
                            getQuickNews(ActivityFlashNewsDetail.this).setGoodnums(digg);
                            diggCountText.setText(String.valueOf(digg));
                            getQuickNews(ActivityFlashNewsDetail.this).setIs_goodnums(0);
                            showToast("取消点赞了");
                            diggButton.setLiked(false);
                        } else {
                            diggButton.setLiked(true);
                            webView.loadUrl("javascript:refreshLikeState('1' )");
                            showToast("您的网络不佳，请登录后再进行操作");
                        }
                    }

                    @Override
                    public void onFailure(int status) {
                        diggButton.setLiked(true);
                        webView.loadUrl("javascript:refreshLikeState('1' )");
                        showToast("您的网络不佳，请登录后再进行操作");
                    }
                });
            } else {
                showToast("您还没有登录哦，请登录后再进行操作");
                startActivity(new Intent(this, ActivityUserLogin.class));
                diggButton.setLiked(true);
            }
        } else {
            if (UserInfoDBHelper.isLogined()) {
                mainHandler.post(this::markLikedState);
                userActionHelper.postAIDiggAction(quickNews.getArticle_id(), new UserActionHelper.PostTAction() {
                    @Override
                    public void onSuccess(int status, String msg) {
                        if (200 == status) {
                            // Like increases the count: 4 becomes 5.
                            int digg = getQuickNews(ActivityFlashNewsDetail.this).getGoodnums() + 1;
                            getQuickNews(ActivityFlashNewsDetail.this).setGoodnums(digg);
                            getQuickNews(ActivityFlashNewsDetail.this).setGoodnums(digg);
                            diggCountText.setText(String.valueOf(digg));
                            getQuickNews(ActivityFlashNewsDetail.this).setIs_goodnums(1);
                            showToast("支持成功");
                            diggButton.setLiked(true);
                        } else {
                            diggButton.setLiked(false);
                            getQuickNews(ActivityFlashNewsDetail.this).setIs_goodnums(0);
                            showToast("您的网络不佳，请稍后后再支持");
                            webView.loadUrl("javascript:refreshLikeState('0')");
                        }
                    }

                    @Override
                    public void onFailure(int status) {
                        diggButton.setLiked(false);
                        getQuickNews(ActivityFlashNewsDetail.this).setIs_goodnums(0);
                        webView.loadUrl("javascript:refreshLikeState('0' )");
                        showToast("您的网络不佳，请登录后再进行操作");
                    }
                });
            } else {
                diggButton.setLiked(false);
                showToast("您还没有登录哦，请登录后再支持");
                startActivity(new Intent(this, ActivityUserLogin.class));
            }
        }
    }

    class JsBridge {
        GetRequest getRequest;
        PostRequest postRequest;

        // 可以被JS调用的方法必须加入注解@JavascriptInterface，
        // 否则无法在JS中被调用
        @JavascriptInterface
        public void opertion0(String reply_id, String articleId, String userName, String type) {

            int actionType = Integer.parseInt(type);
            int uid = Integer.parseInt(articleId);
            int replyid = Integer.parseInt(reply_id);
            if (UserInfoDBHelper.isLogined()) {
                if (UserInfoDBHelper.getUser().getIsavatarOrnickname() == 0) {
                    if (UserInfoDBHelper.getUser().getUpdateProfile() == 0 && UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
                        showToast("请先进行实名认证后再进行操作哦");
                        Intent iFaceCardInfo = new Intent(ActivityFlashNewsDetail.this, ActivityUserFaceCardInfoVerify.class);
                        startActivity(iFaceCardInfo);
                    }
                } else {
                    if (actionType == 1) {
                        new XPopup.Builder(ActivityFlashNewsDetail.this)
                                .maxWidth((int) ((getResources().getDisplayMetrics().widthPixels - (24 * getResources().getDisplayMetrics().density))))
                                .asCustom(new CustomPopupReportDialog(ActivityFlashNewsDetail.this, getQuickNews(ActivityFlashNewsDetail.this).getArticle_id(), replyid, uid, userName))
                                .show();
                    } else if (actionType == 2 || actionType == 3) {
                        // LiveData.observe must be called on the main thread, and this method runs
                        // on the bridge thread.
                        runOnUiThread(() -> {
                            getCommentsViewModel(ActivityFlashNewsDetail.this).checkPermit(actionType, uid);
                            // Removing earlier observers first keeps repeated calls from stacking
                            // observers, each of which would show its toast again.
                            getCommentsViewModel(ActivityFlashNewsDetail.this).getPermitResult().removeObservers(ActivityFlashNewsDetail.this);
                            getCommentsViewModel(ActivityFlashNewsDetail.this).getPermitResult().observe(ActivityFlashNewsDetail.this, permitResponse -> {
                                if ((permitResponse instanceof Resource.Success) && ((PermitResult) (((Resource.Success<?>) permitResponse).getData())).code == 1) {
                                    if (actionType == 2) {
                                        ToastUtil.showToast(ActivityFlashNewsDetail.this, "你已经屏蔽该用户", 500);
                                    } else {
                                        ToastUtil.showToast(ActivityFlashNewsDetail.this, "你已经拉黑该用户", 500);
                                    }
                                }
                            });
                        });
                    } else {
                        // 可以实现赞赏的方法
                        DialogCustomGift dialogCustomGift = new DialogCustomGift(ActivityFlashNewsDetail.this, actionType, uid, userName, replyid);
                        dialogCustomGift.show();
                    }
                }
            } else {
                startActivity(new Intent(ActivityFlashNewsDetail.this, ActivityUserLogin.class));
            }
        }

        @JavascriptInterface
        public void openVideoPage(String url) {
            Intent iVideoPlay = new Intent(ActivityFlashNewsDetail.this, ActivityTikTokM.class);
            iVideoPlay.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), getQuickNews(ActivityFlashNewsDetail.this));
            Log.e("video_url", "videoUrl==" + url);
            iVideoPlay.putExtra("from", "0");
            iVideoPlay.putExtra("video_url", url);
            startActivity(iVideoPlay);
        }

        @JavascriptInterface
        public void openRelatedNews(int url, String title) {
            // 关联新闻
            Intent iRelated = new Intent(ActivityFlashNewsDetail.this, ActivityFlashNewsDetail.class);
            QuickNews article = new QuickNews();
            article.setArticle_id(url);
            article.setTitle(title);
            iRelated.putExtra("flashnews", article);
            iRelated.putExtra(START_FROM, StartFrom.Related.getCode());
            startActivity(iRelated);
        }

        @JavascriptInterface
        public void shareArticle(String tag) {
            callShareDialog(ActivityFlashNewsDetail.this, getQuickNews(ActivityFlashNewsDetail.this));
        }

        @JavascriptInterface
        public void print(String title) {
            Log.e("print", title);
        }

        @JavascriptInterface
        public String getTitle() {
            if (!TextUtils.isEmpty(getQuickNews(ActivityFlashNewsDetail.this).getTitle())) {
                return getQuickNews(ActivityFlashNewsDetail.this).getTitle();
            }
            return "";
        }

        @JavascriptInterface
        public int getUserid() {
            if (UserInfoDBHelper.isLogined()) {
                return UserInfoDBHelper.getUser().getUser_id();
            } else {
                return 0;
            }

        }


        @JavascriptInterface
        public void jumpToComment() {

        }

        @JavascriptInterface
        public int getTextSize() {
            return Integer.parseInt(SettingDBHelper.getTextSize());
        }

        @JavascriptInterface
        public void getNextComment(String parentid) {
            getNewsArticleHelper(ActivityFlashNewsDetail.this).getNewsComments(getQuickNews(ActivityFlashNewsDetail.this).getArticle_id(), 1, Integer.parseInt(parentid.replace("oppose_", "")), webView, new NewsArticleHelper.GetNewsComments() {
                @Override
                public void onSuccess(int status, String msg, List<NewComment> newCommentList) {
                }

                @Override
                public void onFailure(int status) {

                }
            });
        }

        @JavascriptInterface
        public void deleteComment(String replyid, String articleId) {
            UserHelper userHelper = new UserHelper();
            userHelper.deleteComment(Integer.parseInt(replyid), (int) getQuickNews(ActivityFlashNewsDetail.this).getArticle_id(), new UserHelper.PostMsg() {

                @Override
                public void onSuccess(int status, int userid) {
                    if (status == 1) {
                        showToast("已删除");
                        webView.loadUrl("javascript:deleteCommentWithId('" + replyid + "');");
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });

        }

        @JavascriptInterface
        public void getDataFormVue(String json) throws JSONException {
            Log.e("getDataFormVue", "json====" + json);
            final JSONObject jsonObj = new JSONObject(json);
            JSONObject objJson = jsonObj.getJSONObject("params");
            String url = jsonObj.getString("url");
            if (!HttpUrls.isAppUrl(url)) {
                return;
            }
            if (jsonObj.getString("method").equals("get")) {
                getRequest = OkGo.get(url);
                Iterator<String> itfronts = objJson.keys();
                if (objJson.length() == 1) {
                    getRequest.params("article_id", objJson.getLong("article_id"));
                } else {
                    while (itfronts.hasNext()) {
                        String next = itfronts.next().toString();
                        String value = objJson.getString(next);
                        getRequest.params(next, value);
                    }
                }
                if (UserInfoDBHelper.isLogined()) {
                    getRequest.params("usertoken", UserInfoDBHelper.getUser().getUser_token());
                }
                getUrl(getRequest, url);
            } else {
                postRequest = OkGo.post(url);
                Iterator<String> itfronts = objJson.keys();
                if (objJson.length() == 1) {
                    postRequest.params("article_id", objJson.getString("article_id"));
                } else {
                    while (itfronts.hasNext()) {
                        String next = itfronts.next();
                        String value = objJson.getString(next);
                        postRequest.params(next, value);
                    }
                }
                if (UserInfoDBHelper.isLogined()) {
                    postRequest.params("usertoken", UserInfoDBHelper.getUser().getUser_token());
                }
                postUrl(postRequest, url);
            }

        }


        @JavascriptInterface
        public void copyText(String content) {
            AppUtil.copyText(ActivityFlashNewsDetail.this, content);
            showToast("已复制到粘贴板");

        }

        @JavascriptInterface
        public void articleLike() {
            runOnUiThread(ActivityFlashNewsDetail.this::postDigg);
        }

        @JavascriptInterface
        public void copyTittle() {
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setText(getQuickNews(ActivityFlashNewsDetail.this).getTitle());
            showToast("复制标题成功,快去分享吧");

        }

        @JavascriptInterface
        public void showAlert(String content) {
            showToast(content);

        }

        @JavascriptInterface
        public void jumptoSearch0(String content) {
            if (!content.contains("浏览器") && !content.contains("客户端")) {
                Intent iSearch = new Intent(ActivityFlashNewsDetail.this, ActivitySearchNews.class);
                iSearch.putExtra("search_key", content);
                iSearch.putExtra("from", 1);
                startActivity(iSearch);
            }
        }

        @JavascriptInterface
        public boolean isLoaded() {
            return UserInfoDBHelper.isLogined();
        }

        @JavascriptInterface
        public void postErrorInfo(int articleId) {
            if (UserInfoDBHelper.isLogined()) {
                Intent iCorrectError = new Intent(ActivityFlashNewsDetail.this, ActivityCorrectError.class);
                iCorrectError.putExtra("_ArticleId", String.valueOf(getQuickNews(ActivityFlashNewsDetail.this).getArticle_id()));
                startActivity(iCorrectError);
            } else {
                startActivity(new Intent(ActivityFlashNewsDetail.this, ActivityUserLogin.class));
            }
        }

        @JavascriptInterface
        public void banUser(String replyid, String articleId) {
            UserHelper userHelper = new UserHelper();

            userHelper.checkPermit("add", Long.parseLong(replyid), new UserHelper.GetStaus() {
                @Override
                public void onSuccess(int status, int userid) {
                    showToast("拉黑成功");
                }

                @Override
                public void onFailure() {

                }
            });
        }

        @JavascriptInterface
        public void goToLink(String link) {
            if (!TextUtils.isEmpty(link)) {
                int start = link.indexOf("id=");
                int end = link.indexOf("&cid");
                if (start > 0 && end > 0) {
                    link = link.substring(link.indexOf("id="), link.indexOf("&cid"));
                    link = link.replace("id=", "");

                    if (synthesizer != null) {
                        synthesizer.release();
                        synthesizer = null;
                    }
                    ttsReady = false;
                    video_status = 0;
                    if (!link.equals("") && MatcherObject.isNumeric1(link)) {
                        Intent iDetail = new Intent(ActivityFlashNewsDetail.this, ActivityFlashNewsDetail.class);
                        QuickNews article = new QuickNews();
                        article.setArticle_id(Integer.parseInt(link));
                        iDetail.putExtra(ActivityMain.Companion.getKEY_QUICKNEW(), article);
                        iDetail.putExtra(START_FROM, StartFrom.ContentIn.getCode());
                        startActivity(iDetail);
                    }
                }
            }

        }

        @JavascriptInterface
        public void gotoLoginView() {
            startActivity(new Intent(ActivityFlashNewsDetail.this, ActivityUserLogin.class));
        }

    }

    /**
     * Adds cfrom=android and returns the body to the page in the same Base64 form as getUrl. The
     * method always returns an empty string.
     */
    public String postUrl(final PostRequest postRequest, final String url) {
        Log.e("urlurlurl", "url==" + url);
        postRequest.params("cfrom", "android")
                .execute(new StringCallback() {
                    @SuppressLint("SuspiciousIndentation")
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (webView != null)
                            webView.loadUrl("javascript:getDataFromNative('" + Base64Utils.encode((response.body().getBytes())) + "','" + url + "');");
                    }
                });
        return "";

    }

    /**
     * Posts a page-view record with the article id, the device udid, a fixed channel, isAI=1 and
     * the escaped app version. The reply is ignored. quickNews must be non-null because its id is
     * read.
     */
    public void setIsRead() {
        HashMap<String, String> params = new HashMap<>();
        params.put("cfrom", "android");
        params.put("nid", "" + quickNews.getArticle_id());
        params.put("udid", "" + AppConfig.getUdid());
        params.put("channel", "google play");
        params.put("isAI", "1");
        params.put("version", EscapeUnescape.escape(DeviceInfoUtils.getAppVersionName()));
        RetrofitUtils.apis.postArticleCountPv(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<String>() {
                    @Override
                    public void success(String result) {
                    }
                });
    }

    /**
     * Codes carried in the START_FROM extra, from 1 to 12. A missing extra reads as 0, which
     * matches none of them.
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
        UserPic(11),
        FloatWindowD(12);
        private int code;


        StartFrom(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }


    /**
     * Menu attached to the more icon. Its five entries are bound in onCreate to the layout
     * pop_menu_quick.
     */
    public class CustomPopup extends AttachPopupView {
        public CustomPopup(@NonNull Context context) {
            super(context);
        }

        private void onFontClick(View v) {
            ActivityContentHelper.showSetTextSize0(ActivityFlashNewsDetail.this, webView);
            dismiss();
        }

        /**
         * Speech is released and reset to idle before the article opens in an external browser, so
         * a later voice tap has to set speech up again through startSpeech.
         */
        private void onOpenUrlClick(View v) {
            if (synthesizer != null) {
                synthesizer.release();
                synthesizer = null;
            }
            ttsReady = false;
            video_status = 0;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.news.example/m/AIContentDetail.aspx?id=" + getQuickNews(ActivityFlashNewsDetail.this).getArticle_id()));
            startActivity(intent);
            dismiss();
        }

        private void onNightClick(View view) {
            // dismissWith runs the theme switch only after the popup has finished dismissing.
            dismissWith(this::switchTheme);
        }

        private void switchTheme() {
            SPUtils.put(ActivityFlashNewsDetail.this, "isChangeTheme", true);
            runOnUiThread(this::applyThemeSwitch);
        }

        /**
         * Flips the stored night flag and this activity's night mode. The item is written to
         * ObjectBox before recreate, so the new initView restores its like and collect flags from
         * the store.
         */
        private void applyThemeSwitch() {
            if (SettingDBHelper.getIsNightTheme()) {
                SettingDBHelper.saveIsNightTheme(false);
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            } else {
                SettingDBHelper.saveIsNightTheme(true);
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }
            quickNewsBox.put(getQuickNews(ActivityFlashNewsDetail.this));
            recreate();
        }

        /**
         * The clipboard text is the title, a CRLF line break, and the web page address for the
         * article id.
         */
        private void onCopyUrlClick(View view) {
            dismiss();
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setText(getQuickNews(ActivityFlashNewsDetail.this).getTitle() + "\r\nhttps://m.news.example/m/AIContentDetail.aspx?id=" + getQuickNews(ActivityFlashNewsDetail.this).getArticle_id());
            showToast("复制成功啦,快去分享吧！");
        }

        private void onShareClick(View view) {
            dismiss();
            callShareDialog(ActivityFlashNewsDetail.this, getQuickNews(ActivityFlashNewsDetail.this));
        }

        /**
         * Each of the five menu views gets its handler; every handler closes the popup, either at
         * once or through dismissWith.
         */
        @Override
        protected void onCreate() {
            super.onCreate();
            findViewById(R.id.content_font).setOnClickListener(view -> onFontClick(view));
            findViewById(R.id.open_url).setOnClickListener(view -> onOpenUrlClick(view));
            findViewById(R.id.ic_night_layout).setOnClickListener(view -> onNightClick(view));
            findViewById(R.id.copy_url).setOnClickListener(view -> onCopyUrlClick(view));
            findViewById(R.id.share).setOnClickListener(view -> onShareClick(view));
        }


        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_menu_quick;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }

    /**
     * These static helpers let the anonymous callbacks and JsBridge read the activity's fields
     * when they run, so each callback sees the quickNews that is current at that moment.
     */
    static CommentsViewModel getCommentsViewModel(ActivityFlashNewsDetail activity) {
        return activity.commentsViewModel;
    }

    static QuickNews getQuickNews(ActivityFlashNewsDetail activity) {
        return activity.quickNews;
    }

    static UserActionHelper getUserActionHelper(ActivityFlashNewsDetail activity) {
        return activity.userActionHelper;
    }

    static NewsArticleHelper getNewsArticleHelper(ActivityFlashNewsDetail activity) {
        return activity.newsArticleHelper;
    }

    /**
     * Swaps the shared item. Later reads through getQuickNews see the new object.
     */
    static void setQuickNews(ActivityFlashNewsDetail activity, QuickNews article) {
        activity.quickNews = article;
    }

    /**
     * Must be called on the UI thread, because refreshCounts sets text and button states.
     */
    static void refreshCountsOf(ActivityFlashNewsDetail activity) {
        activity.refreshCounts();
    }

    static void callShareDialog(ActivityFlashNewsDetail activity, QuickNews quickNews) {
        activity.showShareDialog(quickNews);
    }

    /**
     * objBox is the object already on screen and article is the fetched copy. The merged values
     * are written into article, which loadArticleInfo then sets as quickNews.
     */
    static void mergeNewsInto(ActivityFlashNewsDetail activity, QuickNews objBox, QuickNews article) {
        activity.mergeNews(objBox, article);
    }
}
