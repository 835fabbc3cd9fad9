/*
 * Shows a preview of a user's own contributed article in a WebView with day and night themes,
 * text-to-speech, and swipe-to-exit. initView wires the views, reads the article from the
 * launching intent and calls loadContributionContent. That method fetches the article body, stores
 * it in contentHtml and loads a bundled HTML page for the current theme. The page's script then
 * pulls the body, title, author and date through the ArticleJsInterface bridge registered as
 * "news". On leaving, backIntentResult either restarts the main screen after a theme change or
 * returns the article to the caller.
 */
package com.solsanix.news.client.contributions.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.solsanix.news.client.ActivityBase;
import com.solsanix.news.client.ActivityMain;
import com.solsanix.news.client.R;
import com.solsanix.news.client.about.ActivityCorrectError;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.databinding.ActivityPreContentBinding;
import com.solsanix.news.client.http.UserHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.model.bean.MyContributionsContent;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.news.ActivityPhotoViews;
import com.solsanix.news.client.news.ActivitySearchNews;
import com.solsanix.news.client.news.helper.ActivityContentHelper;
import com.solsanix.news.client.news.helper.SpeechSynthesizerHelper;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.FinalData;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.regex.HtmlImgUtil;
import com.solsanix.news.client.util.speech.MainHandlerConstant;
import com.solsanix.news.client.util.speech.MySyntherizer;
import com.solsanix.news.client.view.loading.AVLoadingIndicatorView;
import com.pelsaria.commonutils.date.DateUtil;
import com.pelsaria.cutomwiget.webview.CustomActionWebView0;
import com.lzy.okgo.OkGo;
import com.umeng.socialize.UMShareAPI;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for the voice icon and implements MainHandlerConstant so that
 * handle can compare message codes such as SPEECH_FINISHED without a prefix.
 */
public class ActivityArticleContentPre extends ActivityBase<ActivityPreContentBinding> implements View.OnClickListener, MainHandlerConstant {
    /**
     * Set from the intent extra in initView and updated in place by loadContributionContent. It is
     * then stored in newsArticleBox and returned in the result intent.
     */
    private NewsArticle article = null;
    private GestureDetector gestureDetector;
    /**
     * Never assigned in this class, so backIntentResult uses its theme-change or set-result
     * branches unless a subclass or caller changes it.
     */
    private boolean returnToMain = false;
    Box<NewsArticle> newsArticleBox;
    private ActivityPreContentBinding binding3;
    /**
     * Receives speech-synthesizer callbacks on the main thread and forwards each message to
     * handle.
     */
    protected Handler mainHandler;
    MySyntherizer synthesizer;
    /**
     * The article body HTML that the page fetches through getContent. It starts empty and is
     * replaced only after a successful content fetch.
     */
    private String contentHtml = "";
    /**
     * Becomes true once the synthesizer has been created, either in initView when the permissions
     * are already granted or after a later grant. The open_url menu action resets it to false.
     */
    boolean ttsInitialized = false;
    ImageView backIcon;
    ImageView moonIcon;
    ImageView voiceIcon;
    Toolbar toolbar;
    CustomActionWebView0 webView;    // 自定义的WebView，支持自定义选中文本菜单
    /**
     * Starts as an empty list and is replaced by the image URLs that getContent extracts.
     * setImages passes it to the photo viewer.
     */
    private List<String> imageUrls;
    LinearLayout progressLayout;
    AVLoadingIndicatorView progressBar;
    CoordinatorLayout contentLayout;
    public static final String START_FROM = "START_FROM";//启动本界面是从哪里来
    /**
     * Constants describing where the screen was opened from. Each constant carries a fixed integer
     * code from 1 to 11, which getCode returns.
     */
    public enum StartFrom {
        MainPage(1),//主页面启动
        Favorite(2),//收藏页面启动
        Related(3),//相关页面
        MyComment(4),//我的评论
        ContentIn(5),//文章页面进
        Notification(6),//消息通知

        Search(7), RollingTop(8), MyPost(9), Push(10),
        UserPic(11),
        ;//RollingTop：首页滚动置顶进，MyPost：我发布的新闻

        private int code;//自定义code
        StartFrom(int code) {
            this.code = code;

        }
        public int getCode() {
            return this.code;
        }
    };


    @SuppressLint("WrongConstant")
    private void initToolbar() {
        toolbar = binding3.toolbar;
        // The toolbar navigation button first steps back through the WebView history and only
        // leaves the screen when there is none.
        toolbar.setNavigationOnClickListener(this::onNavigationClick);//导航按钮的点击事件
        toolbar.setOnMenuItemClickListener(this::onToolbarMenuItemClick);
    }

    private void onNavigationClick(View view) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            backIntentResult();
        }
    }

    // 转义后拼入 JavaScript 单引号字符串
    private static String escapeJs(Object value) {
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Must run before loadContributionContent loads a page, so that the page-finished hook and the
     * text-selection menu are already attached.
     */
    private void initWebView() {
        ActivityContentHelper.initWebSetting(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Once the page has loaded, its setArticleInfoInit function is called with the
                // night-theme flag, title, current user name, time and author icon URL. Every
                // string except the flag goes through escapeJs. onDestroy sets webView to null,
                // and this check skips the call in that case.
                if (webView != null) {
                    String username = UserInfoDBHelper.getUser().getUser_Name();

                    webView.loadUrl(
                            "javascript:setArticleInfoInit('" + SettingDBHelper.getIsNightTheme() + "','" + escapeJs(article.getTitle()) + "','"
                                    + escapeJs(username) + "','" + escapeJs(article.getTranslate_time()) + "','" + escapeJs(HttpUrls.getUserIconUrl(article.getUserid())) + "' );");
                }
                // Network images are unblocked only here, after the page has loaded, and the
                // lazyload call then lets the page fetch them. This is also the only place the
                // loading indicator is hidden.
                view.getSettings().setBlockNetworkImage(false);
                view.loadUrl("javascript:$('img').lazyload();");//懒加载
                progressLayout.setVisibility(View.GONE);
                progressBar.hide();
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);//设置自动加载图片
                }
                super.onPageFinished(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Forwards page console messages to the log at error level for every message.
                Log.e("consoleMessage", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });

        webView.setActionSelectListener(this::onActionSelected);
        // Appends a fixed suffix to the platform's default user agent string.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "kkj_android");//添加自定义标识
        webView.setDownloadListener(this::onDownloadStart);
    }
    /**
     * Returning false leaves each menu event unconsumed after it has been handled.
     */
    private boolean onToolbarMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.speak:
                SpeechSynthesizerHelper.changeVoice(ActivityArticleContentPre.this);
                break;
            case R.id.content_font:
                ActivityContentHelper.showSetTextSize(ActivityArticleContentPre.this, ActivityArticleContentPre.this.webView);
                break;
            case R.id.night_settings:
                // Stores a theme-changed flag and the article's channel id. backIntentResult later
                // reads the flag and restarts the main screen instead of returning a result.
                SPUtils.put(ActivityArticleContentPre.this, "isChangeTheme", true);
                SPUtils.put(ActivityArticleContentPre.this, "isChangeFrom", article.getTid());//定位回来到当前频道
                // Flips the stored theme and switches only this activity's delegate at once. The
                // app-wide default night mode follows 500 ms later through the posted runnable.
                // The article is saved before recreate so the rebuilt screen does not lose it.
                if (SettingDBHelper.getIsNightTheme()) {
                    SettingDBHelper.saveIsNightTheme(false);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);//使用日间模式
                    new Handler().postDelayed(() -> applyDayMode(), 500);
                } else {
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);//使用夜间模式
                    new Handler().postDelayed(() -> applyNightMode(), 500);
                    SettingDBHelper.saveIsNightTheme(true);
                }
                newsArticleBox.put(article);
                ActivityArticleContentPre.this.recreate();
                break;
            case R.id.refresh:
                loadContributionContent();
                break;
            case R.id.correct_article:
                if (!UserInfoDBHelper.isLogined()) {
                    Intent intent = new Intent(ActivityArticleContentPre.this, ActivityUserLogin.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ActivityArticleContentPre.this, ActivityCorrectError.class);
                    intent.putExtra("_ArticleId", String.valueOf(article.getArticle_id()));
                    startActivity(intent);
                }
                break;
            case R.id.open_url:
                // Releases the synthesizer and resets the voice state before opening the article
                // in the browser. A later tap on the voice icon therefore initialises speech again
                // instead of using a released engine.
                if(synthesizer!=null) {
                    synthesizer.release();
                    synthesizer = null;
                }
                ttsInitialized = false;
                video_status = 0;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HttpUrls.getMobileArticleUrl(article.getArticle_id()))));
                break;
            case R.id.copy_url:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(HttpUrls.getMobileArticleUrl(article.getArticle_id()));
                showToast("复制成功啦,快去分享吧！");
                break;
        }
        return false;
    }

    /**
     * Does the same as the night_settings menu item for the moon icon, but does not record the
     * channel id.
     */
    private void toggleNightMode(View view) {
        SPUtils.put(this, "isChangeTheme", true);
        if (SettingDBHelper.getIsNightTheme()) {
            SettingDBHelper.saveIsNightTheme(false);
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);//使用日间模式
            new Handler().postDelayed(() -> applyDayModeAfterDelay(), 500);
        } else {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);//使用夜间模式
            new Handler().postDelayed(() -> applyNightModeAfterDelay(), 500);
            SettingDBHelper.saveIsNightTheme(true);
        }
        newsArticleBox.put(article);
        recreate();
    }

    /**
     * The four static helpers differ only in the mode they pass. They set the process-wide
     * default, while setLocalNightMode only affects this activity.
     */
    private static void applyDayMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    private static void applyNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }
    private static void applyDayModeAfterDelay() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    private static void applyNightModeAfterDelay() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    /**
     * The action labels are the text-selection menu entries offered by the custom WebView. Any
     * other label is ignored.
     */
    private void onActionSelected(String action, String selectedText) {
        switch (action) {
            case ("复制"):
                AppUtil.copyText(this, selectedText);
                showToast("已复制");
                break;
            case ("网页搜索"):
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // The selected text is URL-encoded before it is appended as the search query, so
                // spaces and symbols do not break the URL.
                Uri content_url = Uri.parse("https://www.baidu.com/s?wd=" + Uri.encode(selectedText));
                intent.setData(content_url);
                startActivity(intent);
                break;
            case ("纠错"):
                // The selected text is copied to the clipboard first, so it can be pasted into the
                // correction screen, which receives the article id as a string.
                Intent correctErrorIntent = new Intent(this, ActivityCorrectError.class);
                AppUtil.copyText(this, selectedText);
                correctErrorIntent.putExtra("_ArticleId", String.valueOf(article.getArticle_id()));
                showToast("已复制好错误部分，去纠错吧");
                startActivity(correctErrorIntent);
                break;
        }
    }

    /**
     * Any non-empty download URL from the page is handed to whatever app handles ACTION_VIEW.
     * Empty URLs are dropped.
     */
    private void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
    }

    // 播放语音
    public static final int REQUESTCODE_ACTIVITY_ARTICLECONTENT_RELATIONS = 3;
    /**
     * Voice playback state: 0 means idle, 1 means speaking, and 2 means paused. onClick advances
     * it, and handle returns it to 0 when speech finishes.
     */
    public int video_status = 0;

    private void startVoicePlayback() {
        // When the engine is ready, speaking starts at once from the article text. Otherwise this
        // call only requests the three permissions and creates the engine once all are granted, so
        // the user must tap again to hear the article.
        if (ttsInitialized) {
            video_status = 1;
            if (SettingDBHelper.getIsNightTheme()) {
                Glide.with(this).load(R.drawable.article_voice_playing).into(voiceIcon);
            } else {
                Glide.with(this).load(R.drawable.article_voice_playing).into(voiceIcon);
            }
            synthesizer.batchSpeak(SpeechSynthesizerHelper.replaceVoiceText(article));
        } else {
            XXPermissions.with(this).permission(Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // A partial grant leaves ttsInitialized false, so the next tap requests the
                    // permissions again.
                    if (all) {
                        synthesizer = SpeechSynthesizerHelper.initialTts(ActivityArticleContentPre.this, synthesizer, mainHandler);
                        ttsInitialized = true;
                    } else {
                        showToast("部分权限未正常授予，请在设置中进行设置后才能正常朗读");
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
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
     * Decides how to leave the screen and always finishes the activity. After a theme switch, the
     * flag is cleared and the main screen is started again with a fade. Otherwise the current
     * article is saved and returned as the result under the main screen's article key.
     */
    public void backIntentResult() {
        if (returnToMain) {
            Intent intent = new Intent(ActivityArticleContentPre.this, ActivityMain.class);
            startActivity(intent);
        } else {
            if ((boolean) SPUtils.get(ActivityArticleContentPre.this, "isChangeTheme", false)) {
                SPUtils.put(ActivityArticleContentPre.this, "isChangeTheme", false);
                Intent intent = new Intent(ActivityArticleContentPre.this, ActivityMain.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                newsArticleBox.put(article);
                setResult(RESULT_OK, getIntent().putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article));
            }
        }
        finish();
    }

    //先交给手势检测器处理，再继续分发触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The gesture detector only observes the event. The return value is always the normal
        // dispatch result, so taps and scrolls still reach the WebView.
        gestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }


    /**
     * Messages with code 2 have their code rewritten to 0 before the finished check, so they never
     * reach the idle reset.
     */
    protected void handle(Message msg) {
        if (msg.what == 2) {
            msg.what = 0;
        }
        // Once the last sentence is read, the status and icon return to idle, so a tap reads again.
        if (msg.what == SPEECH_FINISHED) {
            video_status = 0;
            Glide.with(this).load(R.drawable.article_voice).into(voiceIcon);
        }
    }
    UserHelper userHelper = new UserHelper();

    /**
     * The steps run in order. Views are bound, the article is read from the intent, the toolbar
     * and loading indicator are shown, and the handler is created before any synthesizer that
     * posts to it. The WebView is configured before the content request, and the gesture detector
     * that dispatchTouchEvent relies on is created last.
     */
    @Override
    public void initView() {
        backIcon = binding3.icBack;
        contentLayout = binding3.content;
        webView = binding3.contentWebView;
        moonIcon = binding3.moon;
        voiceIcon = binding3.voice;

        // ObjectBox store for NewsArticle, used to persist the article when the theme changes or
        // the screen is left.
        newsArticleBox = NewsApplication.getApp().getBoxStore().boxFor(NewsArticle.class);
        if (article != null) {
            article = null;
        }
        article = getIntent().getParcelableExtra(ActivityMain.Companion.getKEY_NEWSARTICLE());
        imageUrls = new ArrayList<>();
        initToolbar();

        //初始化那个进度条
        progressLayout = binding3.layoutMyprogress;
        progressBar = binding3.pgProgress;
        progressLayout.setVisibility(View.VISIBLE);
        progressBar.show();
        voiceIcon.setOnClickListener(this);

        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handle(msg);
            }

        };
        // Creates the synthesizer up front only when all three permissions are already granted.
        // Otherwise creation waits for the first tap on the voice icon.
        if (XXPermissions.isGranted(this, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)) {
            synthesizer = SpeechSynthesizerHelper.initialTts(ActivityArticleContentPre.this, synthesizer, mainHandler);
            ttsInitialized = true;
        }
        backIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back icon finishes the screen directly, skipping backIntentResult, so no
                // result is set.
                finish();//结束这个Activity
            }
        });
        moonIcon.setOnClickListener(this::toggleNightMode);
        initWebView();
        loadContributionContent();//加载文章
        initGestureDetector();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the sharing SDK so it can complete share flows started from this
        // screen.
        UMShareAPI.get(ActivityArticleContentPre.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        // Back steps through the WebView history first. Only at its start does the screen save the
        // article, set the result and close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            backIntentResult();
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.voice) {
            // A tap on the voice icon cycles through the states: 0 starts speaking, 1 pauses and
            // shows the pause icon for the current theme, and 2 resumes and shows the playing
            // icon.
            switch (video_status) {
                case 0:
                    startVoicePlayback();
                    break;
                case 1:
                    if (synthesizer != null) {
                        synthesizer.pause();
                    }
                    video_status = 2;
                    if (SettingDBHelper.getIsNightTheme()) {
                        Glide.with(this).load(R.drawable.palyingvoice_pause_night).into(voiceIcon);
                    } else {
                        Glide.with(this).load(R.drawable.palyingvoice_pause_day).into(voiceIcon);
                    }
                    break;
                case 2:
                    video_status = 1;
                    if (synthesizer != null) {
                        synthesizer.resume();
                    }
                    if (SettingDBHelper.getIsNightTheme()) {
                        Glide.with(this).load(R.drawable.article_voice_playing).into(voiceIcon);
                    } else {
                        Glide.with(this).load(R.drawable.article_voice_playing).into(voiceIcon);
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // WebView teardown ends by loading about:blank and destroying the view, and the field is
        // then nulled so later callbacks can check for null. Pending OkGo requests are cancelled,
        // and the stored content_comment value is cleared.
        super.onDestroy();
        UMShareAPI.get(this).release();//umeng 释放资源
        if (webView != null) {
            webView.removeAllViews();

            webView.destroyDrawingCache();
            webView.clearCache(true);
            webView.clearHistory();
            webView.loadUrl("about:blank");
            webView.destroy();
            webView = null;
        }
        OkGo.getInstance().cancelAll();//停止okgo
        if (synthesizer != null) {
            synthesizer.release();
        }
        SPUtils.put(this, "content_comment", "");
    }

    @Override
    protected ActivityPreContentBinding initBinding() {
        // Kept in binding3 because initToolbar and initView read every view from it.
        binding3 = ActivityPreContentBinding.inflate(getLayoutInflater());
        return binding3;
    }

    /**
     * Bridge exposed to the page's script as the "news" object. The WebView calls these methods on
     * its own background thread, which is why resize moves its layout work to the UI thread.
     */
    class ArticleJsInterface {
        @JavascriptInterface
        public long getArticleId() {
            return article.getArticle_id();
        }

        @JavascriptInterface
        public int getTextSize() {
            // The stored text size is kept as a string. A non-numeric value makes this throw
            // NumberFormatException into the bridge call.
            return Integer.parseInt(SettingDBHelper.getTextSize());
        }

        @JavascriptInterface
        public String getTitle() {
            // Prefers the long title, falls back to the short title, and otherwise returns an
            // empty string, so the page never receives null from this method.
            if (TextUtils.isEmpty(article.getTitle_long())) {
                if (!TextUtils.isEmpty(article.getTitle())) {
                    return article.getTitle();
                } else {
                    return "";
                }
            }
            return article.getTitle_long();
        }

        @JavascriptInterface
        @SuppressLint("WrongConstant")
        public void copyTittle() {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(article.getTitle_long());
            showToast("复制标题成功,快去分享吧");
        }

        @JavascriptInterface
        public String getOpenUrl() {
            return article.getSource_url();
        }

        @JavascriptInterface
        public void jumpToAuthor() {
        }

        @JavascriptInterface
        public boolean isLoaded() {

            return UserInfoDBHelper.isLogined() ? true : false;
        }

        @JavascriptInterface
        public String getPostdate() {//获取发表时间
            // A positive publish time means the server time string is shown. Otherwise the current
            // time is formatted, for example for an article with no publish time yet.
            if (article.getPub_time() > 0) {
               return article.getTranslate_time();
            } else {
                return DateUtil.formatDate3(System.currentTimeMillis());
            }
        }

        //获取作者或者编辑的信息
        @JavascriptInterface
        public String getEditor() {
            // With no author, the source is shown unless it is empty or equals the
            // NEWS_ORIGINAL_STR marker, in which case a fixed default label is used. With an
            // author, live articles (islive == 1) get the host prefix.
            if (TextUtils.isEmpty(article.getAuthor())) {
                if (!TextUtils.isEmpty(article.getSource()) && !FinalData.NEWS_ORIGINAL_STR.equals(article.getSource())) {
                    return article.getSource();
                } else {
                    return "快科技";
                }
            } else {
                if(article.getIslive() == 1) {
                    return "主播："+article.getAuthor();
                }else {
                    return article.getAuthor();
                }
            }
        }

        @JavascriptInterface
        public String getContent() {
            // The image URLs found in the body are handed to storeImageUrls, so setImages can
            // later open the full set. An inline one-pixel black border style is removed from the
            // returned HTML.
            new HtmlImgUtil().getImgURL(contentHtml, imageUrls -> storeImageUrls(imageUrls));
            return contentHtml.replace("border:1px solid black;", "");
        }

        private void storeImageUrls(List imageUrls) {
            ActivityArticleContentPre.this.imageUrls = imageUrls;
        }

        @JavascriptInterface
        public void setImages(String selectedImageUrl) {
            // Opens the photo viewer on the tapped image with the full list. Any exception while
            // building the intent or starting it is caught and printed.
            try {
                Intent photoIntent = new Intent(ActivityArticleContentPre.this, ActivityPhotoViews.class);
                photoIntent.putExtra("from", 0);
                photoIntent.putExtra("SelectedImageUrl", selectedImageUrl);
                photoIntent.putStringArrayListExtra("ImageUrls", (ArrayList<String>) imageUrls);
                startActivity(photoIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @JavascriptInterface
        public void showAlert(String msg) {
            showToast(msg);
        }

        @JavascriptInterface
        public void jumptoSearch0(String s) {
            // Opens the search screen for the tapped keyword unless the keyword contains either of
            // two excluded words.
            if (!s.contains("浏览器") && !s.contains("客户端")) {
                Intent searchIntent = new Intent(ActivityArticleContentPre.this, ActivitySearchNews.class);
                searchIntent.putExtra("search_key", s);
                searchIntent.putExtra("from", 1);
                startActivity(searchIntent);
            }
        }

        @JavascriptInterface
        public void jumptoperson(int channel_id) {
        }

        @JavascriptInterface
        public void copyText(String info) {
            AppUtil.copyText(ActivityArticleContentPre.this, info);
            showToast("已复制到粘贴板");
        }

        @JavascriptInterface
        public void hideProgresView() {

        }

        @JavascriptInterface
        public void openUrl() {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(article.getSource_url())));
        }

        @JavascriptInterface
        public void resize(final float height) {
            ActivityArticleContentPre.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    setWebViewHeight(height);
                }

            });
        }

        /**
         * Converts the page's height in CSS pixels to device pixels. For example, 1200 at density
         * 2.75 gives 3300 px, with the width set to the full screen width.
         */
        private void setWebViewHeight(float height) {
            if (webView != null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density));
                webView.setLayoutParams(layoutParams);
            }
        }

    }

    @Override
    public void initData() {

    }

    /**
     * scrollBottom and contentHeight only grow. Each scroll raises them to the furthest visible
     * bottom edge and the tallest content height seen so far, both in device pixels.
     */
    private int scrollBottom = 0;
    private float contentHeight = 0;//设置一个高度，获取到内容高度
    private void initGestureDetector() {
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scrollBottom < webView.getScrollY() + webView.getHeight()) {
                    scrollBottom = webView.getScrollY() + webView.getHeight();
                }
                if (contentHeight < webView.getContentHeight() * getResources().getDisplayMetrics().density) {
                    contentHeight = webView.getContentHeight() * getResources().getDisplayMetrics().density;
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                if (e1 == null || e2 == null) {
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
                //判断水平滑动
                if (e1.getX() < e2.getX() && Math.abs(e1.getX() - e2.getX()) > 200 && Math.abs(e1.getY() - e2.getY()) < 150) {
                    backIntentResult();
                    return true;
                } else if (e1.getX() > e2.getX() && Math.abs(e1.getX() - e2.getX()) > 200 && Math.abs(e1.getY() - e2.getY()) < 150) {
                    return true;
                }
                //判断是否向下
                else if (e1.getY() < e2.getY()) {
                    return true;
                } else if (e1.getY() > e2.getY()) {
                    return true;
                }

                return super.onFling(e1, e2, velocityX, velocityY);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double taps are consumed so they trigger nothing else.
                return true;
            }
        });
    }

    private void loadContributionContent() {
        // Requests the contribution for the logged-in user and this article id. On failure nothing
        // changes, so the loading indicator, which only onPageFinished hides, stays on screen.
        userHelper.getContributeContent(UserInfoDBHelper.getUser(), article.getArticle_id(), new UserHelper.GetMyContributionContent() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(int statusCode, MyContributionsContent articleJSON) {
                // Copies the fetched body, image URLs, time, user id and author name into the
                // current article. The bridge methods and onPageFinished read these fields.
                article.setContent(articleJSON.getContent());
                article.setImgs(articleJSON.getTushangurl());
                article.setTranslate_time(articleJSON.getTime());
                article.setUserid(articleJSON.getUserid());
                article.setAuthor(articleJSON.getYName());

                if (!TextUtils.isEmpty(article.getContent())) {
                    if (webView != null) {
                        final Map<String, String> extraHeaders = new HashMap<>();

                        // The theme picks the bundled asset page, and in night mode every ff0000
                        // in the body becomes C10505. contentHtml is set before loading, so
                        // getContent returns the new body when the page asks for it.
                        if (SettingDBHelper.getIsNightTheme()) {

                            contentHtml = article.getContent().replace("ff0000", "C10505");
                            webView.loadUrl("file:///android_asset/pre_news_night.html", extraHeaders);
                        } else {
                            contentHtml = "" + article.getContent();
                            webView.loadUrl("file:///android_asset/pre_news.html", extraHeaders);
                        }
                        // A new bridge instance is registered under the name "news" after each
                        // successful fetch, including a refresh from the toolbar.
                        webView.addJavascriptInterface(new ArticleJsInterface(), "news");

                    }
                }
            }
        });

    }
}
