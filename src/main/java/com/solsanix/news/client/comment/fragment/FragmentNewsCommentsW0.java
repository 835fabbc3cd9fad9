/*
 * Shows an article's comments for one tab in a WebView that loads a bundled local page, passing
 * the article id, tab type, theme, login id, token and font size in the URL. The page calls back
 * through JsBridge, exposed as "news", to open the comment input, preview images, navigate, and
 * proxy HTTP requests whose bodies are returned Base64-encoded through getDataFromNative. Posting
 * goes through CommentsHelper, and on success the new comment is pushed into the page by
 * JavaScript calls instead of a reload. onCreate reads the arguments and builds the helpers, and
 * onCreateView runs initView before initEvent. Pull-to-refresh reloads the page and compares
 * comment counts through CommentCountCallback, while draft text and reply target are saved through
 * NewCommentHelper on dialog dismiss, on stop and after posting.
 */
package com.solsanix.news.client.comment.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.ActivityMain;
import com.solsanix.news.client.ActivityWebView;
import com.solsanix.news.client.FragmentBase;
import com.solsanix.news.client.R;
import com.solsanix.news.client.about.ActivityCorrectError;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.comment.DialogCommentInput;
import com.solsanix.news.client.comment.logic.NewCommentHelper;
import com.solsanix.news.client.http.ArticleInfoHelper;
import com.solsanix.news.client.http.CommentsHelper;
import com.solsanix.news.client.http.UserHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.model.bean.CommSendExcep;
import com.solsanix.news.client.model.bean.MessageComment;
import com.solsanix.news.client.model.bean.MyCommentCount;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.news.ActivityArticleContent;
import com.solsanix.news.client.news.ActivityPhotoViews;
import com.solsanix.news.client.news.ActivitySearchNews;
import com.solsanix.news.client.news.helper.ActivityContentHelper;
import com.solsanix.news.client.user.ActivityPersonInfo;
import com.solsanix.news.client.user.userinfoeditor.ActivityMyInfoEditor;
import com.solsanix.news.client.util.AnimUtil;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.FinalData;
import com.solsanix.news.client.util.InputUtils;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.date.DateUtil;
import com.solsanix.news.client.util.encrypt.Base64Utils;
import com.solsanix.news.client.view.dialog.DialogCustomGift;
import com.solsanix.news.client.view.refesh.BCRefreshLayout;
import com.solsanix.news.client.view.verifyCode.VerifyPopupWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.HttpUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentNewsCommentsW0 extends FragmentBase {
    /**
     * Set to null in onDestroy, which is why the delayed callbacks and network callbacks check it
     * before use.
     */
    WebView webView;
    Button loginTipButton;
    ImageView scrollTopButton;
    RelativeLayout emptyView;
    TextView editButton;
    RelativeLayout bottomBar;
    private RelativeLayout notifyView;
    private TextView notifyText;
    DialogCommentInput commentInputDialog;
    public BCRefreshLayout mBcRefreshLayout;
    /**
     * Tab type from the "type" argument, 1 when there are no arguments. The count code maps 1, 2
     * and 3 to the new, hot and own counts, and 3 requires login before the page loads.
     */
    int newsType;
    /**
     * Read from arguments in onCreate and replaced by ArticleInfoCallback when fresh info arrives.
     * Most methods dereference it directly, so the fragment must be created through newInstance.
     */
    NewsArticle article = null;
    Box<NewsArticle> articleBox;
    Box<NewComment> commentBox;
    BoxStore boxStore;
    /**
     * Draft of the comment being written. It is reloaded from the "content_comment" preference
     * when the input dialog closes and is emptied after a successful post.
     */
    private String commentContent = "";
    /**
     * Id of the comment being replied to. Zero means a top-level comment, and postComment picks
     * its JavaScript injection path from this value.
     */
    private long replyCommentId = 0l;
    /**
     * Username of the reply target, set by JsBridge.replycomment and passed to the input dialog.
     * It is cleared whenever the dialog opens for a new comment.
     */
    private String draftReplyText = "";
    /**
     * True from the start of reloadComments until onPageFinished. While it is set, page requests
     * to open the comment input are ignored.
     */
    boolean commentsLoaded = false;
    /**
     * Baseline counts per tab: initView fills the current tab's value and CommentCountCallback
     * replaces it after each refresh.
     */
    int newCommentCount = 0;
    int hotCommentCount = 0;
    int myCommentCount = 0;
    /**
     * Latest counts fetched on refresh, stored for all three tabs regardless of the current one.
     */
    int newCountFetched = 0;
    int hotCountFetched = 0;
    int myCountFetched = 0;
    boolean commentPosted = false;

    private CommentsHelper commentsHelper;
    private NewCommentHelper newCommentHelper;
    private CommSendExcep sendExcep;
    /**
     * new Handler() binds to the calling thread's looper. This runs from initView on the main
     * thread, so loadArticleInfo also runs there 300 ms later.
     */
    private void delayLoadArticleInfo(){
        new Handler().postDelayed(() -> FragmentNewsCommentsW0.this.loadArticleInfo(), 300);
    }
    private void checkAdded(){
        if (!isAdded()) {
            return;
        }
    }
    /**
     * The helper takes articleBox and the current article. ArticleInfoCallback then swaps in the
     * returned article.
     */
    private void loadArticleInfo(){
        new ArticleInfoHelper(articleBox)
                .getNewsArticleInfo(false, article, new ArticleInfoCallback(this));
    }
    /**
     * Waits 100 ms before showing the banner.
     */
    final void showRefreshCount(final int count) {
        new Handler().postDelayed(() -> FragmentNewsCommentsW0.this.showNewDataToast(count), 100);
    }
    /**
     * Picks the banner text by sign: a positive count gives the formatted new-comment message, a
     * negative one the no-network string, and zero a fixed text. Every case hides the banner 2 s
     * later, and nothing happens before initView has found notifyView.
     */
    private void showNewDataToast(int count) {
        if (notifyView != null) {
            if (count > 0) {
                checkAdded();
                String array = NewsApplication.sAppContext.getResources().getString(R.string.new_data_toast_tj_comment, (long) count);
                notifyText.setText(array);
                notifyView.setVisibility(View.VISIBLE);
            } else if (count < 0) {
                checkAdded();
                notifyText.setText(R.string.new_data_toast_nonet);
                notifyView.setVisibility(View.VISIBLE);
            } else {
                notifyText.setText("刷新成功！暂时没有更多信息了");
                notifyView.setVisibility(View.VISIBLE);
            }
            new Handler().postDelayed(this::hideNewDataToast, 2000);
        }
    }

    private void hideNewDataToast() {
        if (notifyView != null) {
            notifyView.setVisibility(View.GONE);
        }
    }
    /**
     * onCreate reads the same "article" and "type" keys back, so these names must stay in step.
     */
    public static FragmentNewsCommentsW0 newInstance(NewsArticle article, int type) {
        FragmentNewsCommentsW0 fragment = new FragmentNewsCommentsW0();
        Bundle args = new Bundle();
        args.putParcelable("article", article);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }
    @SuppressLint({"SetJavaScriptEnabled", "SdCardPath"})
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setupWebView() {
        ActivityContentHelper.initWebSetting(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // Network images are unblocked only after the page has finished. The page is then
                // asked to run its lazyload on all img elements.
                view.getSettings().setBlockNetworkImage(false);
                view.loadUrl("javascript:$('img').lazyload();");
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
                // Ends the refresh spinner and clears commentsLoaded, which lets the page open the
                // comment input again.
                mBcRefreshLayout.finishRefresh();
                commentsLoaded = false;
                super.onPageFinished(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.e("consoleMessage", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

        });
        // Appends a fixed suffix to the default user agent, so every request from this WebView
        // carries it.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "kkj_android");
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> FragmentNewsCommentsW0.this.onWebDownload(url, userAgent, contentDisposition, mimetype, contentLength));
    }
    private static boolean onWebTouch(View v, MotionEvent e) {
        return false;
    }
    /**
     * Replaces the blocking listener with one that returns false, so touches reach the WebView
     * again.
     */
    private void setWebTouchListener() {
        webView.setOnTouchListener((v, e) -> FragmentNewsCommentsW0.onWebTouch(v, e));
    }
    /**
     * Called 500 ms after a pull-to-refresh. commentsLoaded is set before the reload so the page
     * cannot open the input mid-refresh. The count request that follows feeds
     * CommentCountCallback, which shows the difference against the stored baseline.
     */
    private void reloadComments() {
        // 刷新期间屏蔽网页触摸，稍后恢复
        webView.setOnTouchListener(new BlockingTouchListener(this));
        commentsLoaded = true;
        webView.reload();
        // EventBus keeps a sticky event, so subscribers that register later still receive this
        // message.
        EventBus.getDefault().postSticky(MessageComment.getInstance(66, 0));
        // 获取我的评论数
        commentsHelper.getMyCommentsNum(article.getArticle_id(), UserInfoDBHelper.getUser().getUser_id(), new CommentCountCallback(this));
        if(webView != null) {
            new Handler().postDelayed(() -> FragmentNewsCommentsW0.this.setWebTouchListener(), 500);
        }

    }
    private void onEditClick(View view) {
        showCommentDialog(false);
    }

    /**
     * The "isLoad" flag tells onResume to rebuild the view once the user returns logged in on tab
     * 3.
     */
    private void onLoginClick(View view) {
        SPUtils.put(getActivity(),"isLoad",true);
        startActivity(new Intent(getActivity(), ActivityUserLogin.class));
    }

    private void onEmptyViewClick(View view) {
        HttpUtils.runOnUiThread(this::showCommentInputDelayed);
    }

    /**
     * The bottom bar is animated in first. The dialog opens 300 ms later only if the fragment is
     * still attached, since it may have been removed during the delay.
     */
    private void showCommentInputDelayed() {
        try {
            AnimUtil.show(bottomBar);
            new Handler().postDelayed(() -> {
                if (isAdded()) showCommentDialog(false);
            }, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        new Handler().postDelayed(this::reloadComments, 500);
    }

    /**
     * Builds the page URL. Example: article 123, type 2, light theme, logged out and text size
     * "16" give
     * index.html#/newsComment?article_id=123&needHideTitle=1&type=2&dark_mode=light&login_id=0&token=&font_size=16.
     * The text size setting must parse as an integer, or parseInt throws.
     */
    private void loadWebPage() {
        if (webView != null) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Referer", "kkjnewsapp");
            String darkMode = SettingDBHelper.getIsNightTheme() ? "&dark_mode=dark" : "&dark_mode=light";
            String loginParams = UserInfoDBHelper.isLogined()
                    ? "&login_id=" + UserInfoDBHelper.getUser().getUser_id() + "&token="
                    + UserInfoDBHelper.getUser().getUser_token() : "&login_id=0&token=";
            webView.loadUrl("file:///android_asset/dist/index.html#/newsComment?article_id=" + article.getArticle_id()
                    + "&needHideTitle=1&type=" + newsType + darkMode + loginParams + "&font_size="
                    + Integer.parseInt(SettingDBHelper.getTextSize()), headers);
            // Exposes JsBridge to page scripts under the global name "news"; the page relies on
            // this name for every callback.
            webView.addJavascriptInterface(new JsBridge(), "news");
        }
    }

    @SuppressLint("JavascriptInterface")
    private void loadWebPageAsync() {
        HttpUtils.runOnUiThread(this::loadWebPage);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        loginTipButton = mRootView.findViewById(R.id.news_comments_not_login_tv);
        emptyView = mRootView.findViewById(R.id.comment_empty_view);
        editButton = mRootView.findViewById(R.id.comments_edit_btn);
        scrollTopButton = mRootView.findViewById(R.id.net_err_view_image);
        bottomBar = mRootView.findViewById(R.id.comments_bottom_bar_fl);
        webView = mRootView.findViewById(R.id.comment_webView);
        notifyView = mRootView.findViewById(R.id.head_notify_new_data_fl);
        notifyText = mRootView.findViewById(R.id.new_data_notify_view_text);
        mBcRefreshLayout = mRootView.findViewById(R.id.main_refreshlayout);
        // Fetches the baseline count for the current tab only. If this fails the baseline stays 0,
        // so the first refresh reports the whole fetched count as new (0 and 5 shows 5).
        commentsHelper.getMyCommentsNum(article.getArticle_id(), UserInfoDBHelper.getUser().getUser_id(), new CommentsHelper.GetMyComments() {
            @Override
            public void onFailure(int i) {

            }

            @Override
            public void onSuccess(int num, MyCommentCount count) {
                switch (newsType) {
                    case 1: {
                        newCommentCount = count.getNewCommentCount();
                        break;
                    }
                    case 2: {
                        hotCommentCount = count.getHotCommentCount();
                        break;
                    }
                    case 3: {
                        myCommentCount = count.getMycount();
                        break;
                    }
                }
            }
        });
        mBcRefreshLayout.setOnRefreshListener(this::onRefresh);

        if (newsType == 3 && !UserInfoDBHelper.isLogined()) {
            loginTipButton.setVisibility(View.VISIBLE);
            return;
        } else {
            // When the display title equals this fixed text, full article info is fetched again
            // after 300 ms.
            if(article.getDisplay_title()!= null && article.getDisplay_title().equals("示例新闻示例新闻")){
                delayLoadArticleInfo();
            }
            setupWebView();
            loadWebPageAsync();

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {

                }
            });
        }
        // Scrolls the WebView back to the top 300 ms after a tap.
        scrollTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webView.scrollTo(0, 0);
                    }
                }, 300);
            }
        });
    }

    /**
     * Logged-out users are sent to login instead. Passing false means a new top-level comment, so
     * the reply target and name are cleared. The reply path passes true to keep the values
     * replycomment just set.
     */
    private void showCommentDialog(boolean showSoftInput) {
        if (!UserInfoDBHelper.isLogined()) {
            startActivity(new Intent(getContext(), ActivityUserLogin.class));
            return;
        }
        if (!showSoftInput) {
            draftReplyText = "";
            replyCommentId = 0;
        }
        // Hands the current draft state and article id to NewCommentHelper before the dialog is
        // built with commentContent.
        newCommentHelper.getCommSendExcep(sendExcep, commentContent, article.getArticle_id());
        commentInputDialog = new DialogCommentInput(getActivity(), commentContent, draftReplyText, new DialogCommentInput.onBtnCommentClickListener() {
            @Override
            public void sendComment(String text, String extra) {
                if (AppUtil.isSingle()) {
                    return;
                }
                // Empty text shows a toast and nothing is sent.
                if (TextUtils.isEmpty(text)) {
                    showToast(NewsApplication.sAppContext.getResources()
                            .getString(R.string.comments_send_noword));
                    return;
                }
                FragmentNewsCommentsW0.this.postComment(text, extra);
            }

            @Override
            public void showEmoji() {
            }
        });
        // Makes the dialog full width, and SOFT_INPUT_ADJUST_NOTHING keeps the window from
        // resizing when the keyboard appears.
        Window window = commentInputDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        commentInputDialog.setOnDismissListener(this::onCommentInputDismiss);
        commentInputDialog.show();
    }
    /**
     * Reads the draft stored under "content_comment" and saves it together with the current reply
     * target.
     */
    private void onCommentInputDismiss(DialogInterface dialog) {
        commentContent = (String) SPUtils.get(getActivity(), "content_comment", "");
        newCommentHelper.saveCommSendExcep(sendExcep, commentContent, article.getArticle_id(), replyCommentId, "");
    }
    /**
     * Downloads are handed to whatever app handles ACTION_VIEW for the URL. Empty URLs are
     * ignored.
     */
    private void onWebDownload(String url, String userAgent, String contentDisposition,
                               String mimetype, long contentLength) {
        if (!TextUtils.isEmpty(url)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
    /**
     * The response body is Base64-encoded before being embedded. The encoded text holds no quotes,
     * so it cannot break the single-quoted JavaScript literal, and the URL is escaped with
     * JSONObject.quote. Only successful responses are passed to the page.
     */
    public void getUrl(final GetRequest gets, final String url) {
        Log.e("getDataFormVue", url);
        gets.removeAllParams().execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (webView != null) {
                    webView.loadUrl("javascript:getDataFromNative('" + Base64Utils.encode(response.body().getBytes()) + "'," + JSONObject.quote(url) + ");");
                }
            }
        });
    }
    /**
     * Posts the draft, or a reply when replyCommentId is nonzero. Result codes: 1 success, -2
     * verification popup, 19 nickname dialog, 179 binding dialog; any other code only shows the
     * message. A network failure shows the generic error string.
     */
    public void postComment(String text, String extra) {
        commentContent = text;
        commentsHelper.postComments0(article.getArticle_id(), replyCommentId, commentContent, extra, new CommentsHelper.PostNewsCommentsContent0() {
            @Override
            public void onFailure(int i) {
                FragmentNewsCommentsW0.this.showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));
            }

            @Override
            public void onSuccess(int num, String msg, NewComment comment, final String data) {
                if (num == 1) {
                    FragmentNewsCommentsW0.this.showToast(msg);
                    // The review count rises only when the returned comment's type is not 1.
                    int type = comment.getType();
                    // A top-level comment calls addCommentMain first and then, 100 ms later,
                    // addComment with the Base64 comment data.
                    if (replyCommentId == 0) {
                        commentContent = "";
                        commentPosted = true;
                        if (webView != null) {
                            webView.loadUrl("javascript:addCommentMain();");
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (webView != null) {
                                    webView.loadUrl("javascript:addComment( '" + Base64Utils.encode(data.getBytes()) + "');");
                                }
                            }
                        }, 100);
                    } else {
                        // An empty parent id targets the reply at replyCommentId itself. Otherwise
                        // the quoted parent id from the page is used.
                        if (replyParentId.equals("")) {
                            webView.loadUrl("javascript:addReplyComment('" + replyCommentId + "','" + Base64Utils.encode(data.getBytes()) + "');");
                        } else {
                            webView.loadUrl("javascript:addReplyComment(" + JSONObject.quote(replyParentId) + ",'" + Base64Utils.encode(data.getBytes()) + "');");
                        }
                    }
                    // Clears and saves an empty draft, resets the reply target and empties
                    // "content_comment", so the next dialog opens blank.
                    commentContent = "";
                    newCommentHelper.saveCommSendExcep(sendExcep, commentContent, article.getArticle_id(), replyCommentId, "");
                    replyCommentId = 0;
                    draftReplyText = "";
                    SPUtils.put(getActivity(), "content_comment", "");
                    InputUtils.hideCommentSoftInput(getActivity());
                    if (type != 1) {
                        article.setReview_count(1 + article.getReview_count());
                    }
                } else if (num == -2) {
                    FragmentNewsCommentsW0.this.showToast(msg);
                    new VerifyPopupWindow(getActivity()).showPopupWindow();
                } else if (num == 19) {
                    FragmentNewsCommentsW0.this.showToast(msg);
                    new AlertDialog.Builder(getActivity()).setMessage("很抱歉，因为您的用户名涉嫌违规，请您修改昵称后才可发表评论").setNegativeButton("前往修改", (dialog, which) -> {
                        Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
                        // The editor is opened with "from" 0 here and 1 for the binding prompt
                        // below.
                        intent.putExtra("from", 0);
                        startActivity(intent);
                    }).create().show();
                } else if (num == 179) {
                    new AlertDialog.Builder(getActivity()).setMessage(msg).setPositiveButton("我知道了", (dialog, which) -> {

                    }).setNegativeButton("前往绑定", (dialog, which) -> {
                        Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
                        intent.putExtra("from", 1);
                        startActivity(intent);
                    }).create().show();
                } else {
                    FragmentNewsCommentsW0.this.showToast(msg);
                }
            }
        });
    }
    /**
     * Adds cfrom=android to the page's parameters and sends the POST. The response reaches the
     * page the same way as in getUrl, and the return value is always an empty string.
     */
    public String postUrl(final PostRequest postR, final String url) {
        postR.params("cfrom","android").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (webView != null) {
                    webView.loadUrl("javascript:getDataFromNative('" + Base64Utils.encode(response.body().getBytes()) + "'," + JSONObject.quote(url) + ");");
                }
            }
        });
        return "";
    }
    /**
     * Needs the views found in initView, which is why onCreateView calls it second.
     */
    public void initEvent() {
        editButton.setOnClickListener(this::onEditClick);
        emptyView.setOnClickListener(this::onEmptyViewClick);
        loginTipButton.setOnClickListener(this::onLoginClick);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only results for request code 188 that carry data are forwarded, and only while an input
        // dialog exists.
        if (data != null && requestCode == 188) {
            if (commentInputDialog != null) {
                commentInputDialog.setActivityResultData(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boxStore = NewsApplication.getApp().getBoxStore();
        commentBox = boxStore.boxFor(NewComment.class);
        articleBox = NewsApplication.getApp().getBoxStore().boxFor(NewsArticle.class);
        commentsHelper = new CommentsHelper();
        newCommentHelper = new NewCommentHelper(getContext(), commentsHelper);
        sendExcep = new CommSendExcep();
        // Without arguments, article stays null and the tab defaults to 1.
        if(getArguments()!=null){
            article = getArguments().getParcelable("article");
            newsType = getArguments().getInt("type");
        }else {
            article=null;
            newsType = 1;
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_news_commentsw, container, false);
        initView();
        initEvent();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SPUtils.put(getActivity(), "content_comment", "");
        if (webView != null) {
            webView.removeAllViews();
            webView.destroyDrawingCache();
            webView.clearCache(true);
            webView.clearHistory();
            webView.loadUrl("about:blank");
            webView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserInfoDBHelper.isLogined()) {
            if (newsType == 3 &&
                    (boolean) SPUtils.get(getActivity(), "isLoad", false)) {
                loginTipButton.setVisibility(View.GONE);
                SPUtils.put(getActivity(), "isLoad", false);
                initView();
            }
        }

    }
    @Override
    public void onStop() {
        super.onStop();
        newCommentHelper.saveCommSendExcep(sendExcep, commentContent, article.getArticle_id(), replyCommentId, "");
    }
    /**
     * Parent id of the reply target, set by replycomment alongside replyCommentId. An empty string
     * means the reply attaches directly to replyCommentId.
     */
    private String replyParentId;
    class JsBridge {
        private int startFrom;
        GetRequest gets;
        PostRequest postRequest;
        @JavascriptInterface
        public void showImgPreView(String imgs, String index) { // 浏览图片
            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();
            List<String> strs = new Gson().fromJson(imgs, listType);
            Intent intent = new Intent(getActivity(), ActivityPhotoViews.class);
            int from = 1;
            intent.putExtra("from", from);
            intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
            intent.putExtra("SelectedImageUrl", strs.get(Integer.parseInt(index)));
            intent.putStringArrayListExtra("ImageUrls", (ArrayList<String>) strs);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void showSandCommentView() { // 写评论
            // Ignored while a refresh is in progress.
            if (!commentsLoaded) {
                HttpUtils.runOnUiThread(this::showSandCommentDelayed);
            }
        }
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void openEditComment() { // 写评论
            if (!commentsLoaded) {
                HttpUtils.runOnUiThread(this::openEditCommentDelayed);
            }
        }
        @JavascriptInterface
        public void resize(float height) { // 随内容大小调整页面大小
            HttpUtils.runOnUiThread(() -> resizeWebView(height));
        }
        @JavascriptInterface
        public void getDataFormVue(String data) throws JSONException {
            JSONObject json = new JSONObject(data);
            JSONObject params = json.getJSONObject("params");
            String url = json.getString("url");
            if (!HttpUrls.isAppUrl(url)) {
                return;
            }
            String method = json.getString("method");
            if (method.equals("get")) {
                gets = OkGo.get(url);
                Iterator it = params.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    gets.params(key, params.getString(key));
                }
                FragmentNewsCommentsW0.this.getUrl(gets, url);
            } else {
                postRequest = OkGo.post(url);
                Iterator it = params.keys();
                if (it.hasNext()) {
                    String first = it.next().toString();
                    postRequest.params(first, params.getString(first));
                }
                while (it.hasNext()) {
                    String key = it.next().toString();
                    postRequest.params(key, params.getString(key));
                }
                FragmentNewsCommentsW0.this.postUrl(postRequest, url);
            }
        }
        @JavascriptInterface
        public void showAlert(String role) { // 错误提示
            FragmentNewsCommentsW0.this.showToast(role);
        }
        @JavascriptInterface
        public void gotoLoginView() { // JS调用Java方法（没有参数，没有返回值）
            startActivity(new Intent(FragmentNewsCommentsW0.this.getActivity(),ActivityUserLogin.class));
        }
        @JavascriptInterface
        public String getTitle() { // JS调用Java方法（没有参数，有返回值）
            // Prefers the long title, then the short title, then an empty string.
            if (!TextUtils.isEmpty(article.getTitle_long())) {
                return article.getTitle_long();
            } else if (!TextUtils.isEmpty(article.getTitle())) {
                return article.getTitle();
            } else {
                return "";
            }
        }
        @JavascriptInterface
        public int getTextSize() { // getTextSize
            // The text-size setting must hold an integer string.
            return Integer.parseInt(SettingDBHelper.getTextSize());
        }
        @JavascriptInterface
        public String getPostdate() { // 获取发布时间 pub_time
            // pub_time is in seconds and is multiplied by 1000 for milliseconds. A zero or
            // negative value falls back to the current time.
            if (article.getPub_time() > 0) {
                return DateUtil.formatDate3(article.getPub_time() * 1000L);
            } else {
                return DateUtil.formatDate3(System.currentTimeMillis());
            }

        }

        @JavascriptInterface
        public void replycomment(String commentId, String commentUsername, String cid) {
            FragmentNewsCommentsW0.this.replyCommentId = Integer.parseInt(commentId);
            FragmentNewsCommentsW0.this.draftReplyText = commentUsername;
            FragmentNewsCommentsW0.this.replyParentId = cid;
            HttpUtils.runOnUiThread(this::showReplyInputDelayed);
        }
        private void showReplyInputDelayed() {
            try {
                AnimUtil.show(bottomBar);
                new Handler().postDelayed(() -> {
                    if (isAdded()) FragmentNewsCommentsW0.this.showCommentDialog(true);
                }, 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void showSandCommentDelayed() {
            try {
                AnimUtil.show(bottomBar);
                new Handler().postDelayed(() -> {
                    if (isAdded()) FragmentNewsCommentsW0.this.showCommentDialog(false);
                }, 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        private void openEditCommentDelayed() {
            try {
                AnimUtil.show(bottomBar);
                new Handler().postDelayed(() -> {
                    if (isAdded()) FragmentNewsCommentsW0.this.showCommentDialog(false);
                }, 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @JavascriptInterface
        public void jumptoSearch0(String keyWord) {
            // Keywords containing "浏览器" but not "客户端" open no search.
            if (keyWord.contains("浏览器") && !keyWord.contains("客户端")) {
                return;
            }
            Intent intent = new Intent(getActivity(), ActivitySearchNews.class);
            intent.putExtra("search_key", keyWord);
            intent.putExtra("from", 1);
            startActivity(intent);
        }

        private void resizeWebView(float height) {
            if (webView != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density));
                webView.setLayoutParams(params);
            }
        }
        @JavascriptInterface
        public void opertion0(String comment_id, String user_id, String username, String type) { // 举报,加vg
            int types = Integer.parseInt(type);
            int userid = Integer.parseInt(user_id);
            int commentID = Integer.parseInt(comment_id);
            if (UserInfoDBHelper.isLogined()) {
                if (types == 1) { // 举报
                    new NewCommentHelper(getActivity()).postReport(getActivity(), commentID, article.getArticle_id());
                } else if (types == 2 || types == 3) { // 加入VG 踢人
                    commentsHelper.checkPermit(getActivity(), types, userid);
                } else {
                    //评论扩展功能,如送花,红包或其他
                    new DialogCustomGift(getActivity(), types, userid, username, commentID).show();
                }
            } else {
                startActivity(new Intent(getActivity(), ActivityUserLogin.class));
            }
        }
        @JavascriptInterface
        public int getUserid() { // 获取用户ID
            if (UserInfoDBHelper.isLogined()) {
                return UserInfoDBHelper.getUser().getUser_id();
            } else {
                return 0;
            }

        }
        @JavascriptInterface
        public void jumpToAuthor() { //跳转作者页面
            // Opens a profile only for a positive author id whose author equals the editor, and
            // only when logged in. startFrom is 0 for the user's own profile and 1 for anyone
            // else's.
            if (article.getUserid() > 0 && article.getAuthor().equals(article.getEditor()) && UserInfoDBHelper.isLogined()) { // 有id就跳
                // 跳他人还是自己
                int user_id = UserInfoDBHelper.getUser().getUser_id() == article.getUserid() ? 0 : 1;
                if (article.getUserid() != 0) {
                    Intent intent = new Intent(getActivity(), ActivityPersonInfo.class);
                    intent.putExtra("startFrom", user_id);
                    intent.putExtra("user_id", article.getUserid());
                    startActivity(intent);
                } else {
                    showToast("该用户不存在");
                }
            }
        }
        @JavascriptInterface
        public String getOpenUrl() {
            return article.getSource_url();
        }

        @JavascriptInterface
        public void jumpToLogin() { //跳转登录界面
            startActivity(new Intent(getActivity(), ActivityUserLogin.class));
        }
        @JavascriptInterface
        public void jumpToContent(String id, String title) {
            Intent intent = new Intent(getActivity(), ActivityArticleContent.class);
            NewsArticle articles = new NewsArticle();
            articles.setArticle_id(Integer.parseInt(id));
            articles.setTitle(title);
            intent.putExtra("newsarticle", articles);
            intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.Related.getCode());
            startActivity(intent);
        }
        @JavascriptInterface
        public String getEditor() { // 获取作者信息
            if (!TextUtils.isEmpty(article.getAuthor())) {
                if (article.getIslive() == 1) { // 直播在线显示
                    return "主播：" + article.getAuthor();
                } else {
                    return article.getAuthor(); // 普通显示
                }
            } else if (!TextUtils.isEmpty(article.getSource()) && !FinalData.NEWS_ORIGINAL_STR.equals(article.getSource())) {
                return article.getSource();
            } else {
                return "极客新闻";
            }
        }
        @JavascriptInterface
        public void openRelatedNews(int id, String title) {
            Intent intent = new Intent(getActivity(), ActivityArticleContent.class);
            NewsArticle articles = new NewsArticle();
            articles.setTid(6);
            articles.setCid(0);
            articles.setArticle_id(id);
            articles.setTitle(title);
            intent.putExtra("newsarticle", articles);
            intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.Related.getCode());
            startActivity(intent);
        }
        @JavascriptInterface
        public void openTaobaodNews(String url) {
            Intent mIntent = new Intent(getActivity(), ActivityWebView.class);
            mIntent.putExtra("url", url);
            startActivity(mIntent);
        }
        @JavascriptInterface
        public void postErrorInfo0(String comment_id, String reason) {
            commentsHelper.postVote(article.getArticle_id(), Integer.parseInt(comment_id), reason, new CommentsHelper.GetNewsCommentsContent() {
                @Override
                public void onFailure(int i) {

                }

                @Override
                public void onSuccess(int i, String success) {

                }
            });
        }
        @JavascriptInterface
        public void postErrorInfo(int info) {
            if (UserInfoDBHelper.isLogined()) {
                Intent mIntent = new Intent(getActivity(), ActivityCorrectError.class);
                mIntent.putExtra("_ArticleId", String.valueOf(article.getArticle_id()));
                startActivity(mIntent);
            } else {
                startActivity(new Intent(getActivity(), ActivityUserLogin.class));
            }
        }
        @JavascriptInterface
        public void jumptoperson(int author_id) {
            if (UserInfoDBHelper.isLogined()) {
                // 跳他人还是自己
                if (UserInfoDBHelper.getUser().getUser_id() == author_id) {
                    startFrom = 0;
                } else {
                    startFrom = 1;
                }
                if (author_id != 0) {
                    Intent intent = new Intent(getActivity(), ActivityPersonInfo.class);
                    intent.putExtra("startFrom", startFrom);
                    intent.putExtra("user_id", author_id);
                    startActivity(intent);
                } else {
                    showToast("该用户不存在");
                }
            }

        }
        @JavascriptInterface
        public void copyText(String comment) // 复制文本
        {
            AppUtil.copyText(getActivity(), comment);
            showToast("已复制到粘贴板");
        }

        @JavascriptInterface
        public void deleteComment(String commentId, String reasonId) {
            // 删除评论
            new UserHelper().deleteComment(Integer.parseInt(commentId), (int) article.getArticle_id(), new UserHelper.PostMsg() {
                @Override
                public void onFailure(String msg) {
                }

                @Override
                public void onSuccess(int num, int userId) {
                    if (num == 1) {
                        // 成功删除
                        showToast("已删除");
                        webView.loadUrl("javascript:deleteCommentWithId(" + JSONObject.quote(commentId) + ");");
                    }
                }
            });
        }
        @JavascriptInterface
        public void banUser(String deleteUserId, String deleteUserName) {
            // 拉黑用户
            new UserHelper().checkPermit("add", Long.parseLong(deleteUserId), new UserHelper.GetStaus() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(int num, int userId) {
                    showToast("拉黑成功");
                }
            });
        }

    }
}
