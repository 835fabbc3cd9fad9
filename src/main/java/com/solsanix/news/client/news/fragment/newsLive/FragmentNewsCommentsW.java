/*
 * Shows an article's comments in a WebView that loads a bundled HTML page and talks to it in both
 * directions. The page gets the article id, list type, theme, login and font size through its URL,
 * and calls back into native code through the JavascriptBridge registered as "news". Native code
 * answers by running javascript: calls, usually with Base64-encoded server responses. Reply state
 * goes from replycomment through the input dialog to postComment, which sends the comment through
 * CommentsViewModel and pushes the result into the page. Pull-to-refresh reloads the page and
 * compares comment counts before and after to show a short banner.
 */
package com.solsanix.news.client.news.fragment.newsLive;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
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
import androidx.lifecycle.ViewModelProvider;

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
import com.solsanix.news.client.comment.repository.PermitResult;
import com.solsanix.news.client.comment.repository.PostCommentResult;
import com.solsanix.news.client.comment.viewmodel.CommentsViewModel;
import com.solsanix.news.client.comment.vo.Resource;
import com.solsanix.news.client.http.ArticleInfoHelper;
import com.solsanix.news.client.http.CommentsHelper;
import com.solsanix.news.client.http.UserHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.login.verify.ActivityUserFaceCardInfoVerify;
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
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.FinalData;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.view.ToastUtil;
import com.solsanix.news.client.view.dialog.CustomPopupReportDialog;
import com.solsanix.news.client.view.dialog.DialogCustomGift;
import com.solsanix.news.client.view.dialog.VerifyPopupWindow;
import com.solsanix.news.client.view.refesh.BCRefreshLayout;
import com.pelsaria.commonutils.AnimUtil;
import com.pelsaria.commonutils.date.DateUtil;
import com.pelsaria.commonutils.encrypt.Base64Utils;
import com.pelsaria.commonutils.input.InputUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be created with newInstance so that onCreate finds the article and type arguments; initView
 * dereferences mNewsArticle right away.
 */
public class FragmentNewsCommentsW extends FragmentBase {
    /**
     * Set from the "article" argument and replaced by initArticleInfoData when that fetch
     * succeeds; bridge getters read whichever value is current at call time.
     */
    private NewsArticle mNewsArticle = null;
    /**
     * List type 1, 2 or 3; it picks which count the refresh banner compares, goes into the page
     * URL as type, and type 3 needs a logged-in user before the page is loaded.
     */
    int mType;
    WebView mWebView;
    RelativeLayout relativeLayout;
    ImageView fab;
    TextView mContentCommentEditBtn;
    /**
     * Draft text of the comment being written; restored from the "content_comment" preference when
     * the dialog closes and saved through mNewCommentHelper in onStop.
     */
    private String mCommentContent = "";
    /**
     * Zero means a new top-level comment; any other value is the id of the comment being replied
     * to, set by replycomment and reset to zero after a successful post.
     */
    private long mReviewId = 0;
    private String mReplyName = "";
    Button bt_login;
    /**
     * True from the start of a pull-to-refresh until onPageFinished; while it is true the bridge
     * ignores requests from the page to open the input bar.
     */
    boolean isRefresh = false;
    RelativeLayout comment_empty_view;
    private RelativeLayout new_data_notify_view;
    private TextView new_data_notify_view_text;
    /**
     * The *0 fields hold the last known count for each list and the *1 fields hold the count
     * fetched during a refresh; their difference drives the banner.
     */
    int NewsCount0 = 0;
    int HotCount0 = 0;
    int MyCount0 = 0;

    int NewsCount1 = 0;
    int HotCount1 = 0;
    int MyCount1 = 0;
    /**
     * False from onPause or onDestroyView until onResume, so delayed refresh callbacks do not
     * change the touch listener of an inactive view.
     */
    boolean isActive = true;
    boolean isPost = false;

    DialogCommentInput inputDialog;
    /**
     * Parent id sent by the page with a reply; postComment uses it as the target of
     * addReplyComment unless it is empty, in which case mReviewId is used.
     */
    private String mRCommenteviewId;
    //Android Data Persistence
    Box<NewComment> boxComment;
    Box<NewsArticle> box;
    BoxStore boxStore;

    //Comments logic control
    private NewCommentHelper mNewCommentHelper;
    private CommSendExcep mCommSendExcep;
    private CommentsHelper mCommentsHelper;
    private CommentsViewModel mCommentsViewModel;

    public BCRefreshLayout mBcRefreshLayout;

    /**
     * The argument keys "article" and "type" must match those read in onCreate.
     */
    public static FragmentNewsCommentsW newInstance(NewsArticle newsArticle, int type) {
        FragmentNewsCommentsW fragmentNewsComments = new FragmentNewsCommentsW();
        Bundle args = new Bundle();
        args.putParcelable("article", newsArticle);
        args.putInt("type", type);
        fragmentNewsComments.setArguments(args);
        return fragmentNewsComments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The comment box and the article box come from the application's shared BoxStore; the
        // article box is later handed to ArticleInfoHelper.
        boxStore = NewsApplication.getApp().getBoxStore();
        boxComment = boxStore.boxFor(NewComment.class);
        box = NewsApplication.getApp().getBoxStore().boxFor(NewsArticle.class);
        mCommentsHelper = new CommentsHelper();
        // The view model is scoped to this fragment, so its LiveData keeps observers registered by
        // earlier calls for the fragment's whole life.
        mCommentsViewModel = new ViewModelProvider(this).get(CommentsViewModel.class);
        // mCommentsHelper has to exist first because the same instance is shared with the comment
        // helper and is used later for votes.
        mNewCommentHelper = new NewCommentHelper(getContext(), mCommentsHelper);
        mCommSendExcep = new CommSendExcep();
        // Without arguments the article stays null and the type falls back to 1.
        if (getArguments() != null) {
            mNewsArticle = getArguments().getParcelable("article");
            mType = getArguments().getInt("type");
        } else {
            mNewsArticle = null;
            mType = 1;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before initEvent because initEvent attaches listeners to the views
        // that initView looks up.
        mRootView = inflater.inflate(R.layout.fragment_news_commentsw, container, false);
        initView();
        initEvent();
        return mRootView;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        bt_login = mRootView.findViewById(R.id.bt_login);
        comment_empty_view = mRootView.findViewById(R.id.comment_empty_view);
        mContentCommentEditBtn = mRootView.findViewById(R.id.comments_edit_btn);
        fab = mRootView.findViewById(R.id.fab);
        relativeLayout = mRootView.findViewById(R.id.comments_bottom_bar_fl);
        mWebView = mRootView.findViewById(R.id.comment_webView);
        new_data_notify_view = mRootView.findViewById(R.id.new_data_notify_view);
        new_data_notify_view_text = mRootView.findViewById(R.id.new_data_notify_view_text);
        mBcRefreshLayout = mRootView.findViewById(R.id.swipeRefreshLayout);
        // Sets the baseline count for the current list only; for example, with mType 2 only
        // HotCount0 is stored and the other baselines stay at zero.
        mCommentsViewModel.getMyCommentsNum(mNewsArticle.getArticle_id(), UserInfoDBHelper.getUser().getUser_id());
        mCommentsViewModel.getMyCommentsCount().observe(getViewLifecycleOwner(), result -> {
            if (result instanceof Resource.Success) {
                MyCommentCount count = ((Resource.Success<MyCommentCount>) result).getData();
                switch (mType) {
                    case 1:
                        NewsCount0 = count.getNewCommentCount();
                        break;
                    case 2:
                        HotCount0 = count.getHotCommentCount();
                        break;
                    case 3:
                        MyCount0 = count.getMycount();
                        break;
                }
            }
        });
        // On pull-to-refresh, after 500 ms: block touches, reload the page, post sticky event 66,
        // ask for new counts, and release touches again 1500 ms later.
        mBcRefreshLayout.setOnRefreshListener(refreshLayout -> {
            new Handler().postDelayed(() -> {
                // Block touches on the page while it reloads
                if (isActive) {
                    mWebView.setOnTouchListener((v, event) -> true);
                }
                isRefresh = true;
                if (mWebView != null) {
                    mWebView.reload();
                }
                // Sticky, so a subscriber registered later still receives this refresh notice.
                EventBus.getDefault().postSticky(MessageComment.getInstance(66, 0));
                mCommentsViewModel.getMyCommentsNum(mNewsArticle.getArticle_id(), UserInfoDBHelper.getUser().getUser_id());
                // Removes the baseline observer and any observer left by an earlier refresh, so
                // each count result runs exactly one comparison.
                mCommentsViewModel.getMyCommentsCount().removeObservers(getViewLifecycleOwner());
                mCommentsViewModel.getMyCommentsCount().observe(getViewLifecycleOwner(), resultDate -> {
                    if (resultDate instanceof Resource.Success) {
                        MyCommentCount count = ((Resource.Success<MyCommentCount>) resultDate).getData();
                        NewsCount1 = count.getNewCommentCount();
                        HotCount1 = count.getHotCommentCount();
                        MyCount1 = count.getMycount();
                        switch (mType) {
                            case 1:
                                // Example: a baseline of 10 and a fetched count of 13 gives
                                // initNewsDataNotify(3), and the baseline becomes 13 so the next
                                // refresh compares against 13.
                                initNewsDataNotify(NewsCount1 - NewsCount0);
                                NewsCount0 = NewsCount1;
                                break;
                            case 2:
                                initNewsDataNotify(HotCount1 - HotCount0);
                                HotCount0 = HotCount1;
                                break;
                            case 3:
                                initNewsDataNotify(MyCount1 - MyCount0);
                                MyCount0 = MyCount1;
                                break;
                        }
                    }
                });
                if (mWebView != null) {
                    new Handler().postDelayed(() -> {
                        if (isActive) {
                            mWebView.setOnTouchListener((v, event) -> false);
                        }
                    }, 1500);
                }
            }, 500);
        });
        // Logged-out users on the "my comments" list get only a login button and no page; onResume
        // runs initView again once login has set the isLoad flag.
        if (mType == 3 && !UserInfoDBHelper.isLogined()) {
            bt_login.setVisibility(View.VISIBLE);
            return;
        }
        // Only an article whose display title equals this exact literal triggers a background
        // fetch of full article info. The page below is still loaded at once with the current
        // article.
        if (mNewsArticle.getDisplay_title() != null && mNewsArticle.getDisplay_title().equals("示例新闻示例新闻")) {
            initArticleInfoData();
        }
        initWebView();
        loadWebView();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                }
            });
        }
        // Scrolls the page back to the top 300 ms after the button is tapped.
        fab.setOnClickListener(v -> new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                mWebView.scrollTo(0, 0);
            }
        }, 300));

    }

    @SuppressLint({"SetJavaScriptEnabled", "SdCardPath"}) //忽略警告
    @TargetApi(19)
    private void initWebView() {
        // Shared WebView settings are applied first; the clients and user agent below are set on
        // top of them.
        ActivityContentHelper.initWebSetting(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Once loading ends, network images are re-enabled, the page's jQuery lazyload is
                // started, and the refresh spinner and isRefresh flag are cleared.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                view.getSettings().setBlockNetworkImage(false);
                view.loadUrl("javascript:$('img').lazyload();");
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
                mBcRefreshLayout.finishRefresh();
                isRefresh = false;
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL outside the bundled asset folder opens in ActivityWebView, while asset
                // URLs such as in-page routes stay in this WebView.
                if (url != null && !url.startsWith("file:///android_asset/")) {
                    Intent intent = new Intent(getActivity(), ActivityWebView.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Page console output goes to the error log under the tag "consoleMessage".
                Log.e("consoleMessage", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });

        // Appends a fixed marker to the default user agent so the page can tell it is running
        // inside this app.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + "kkj_android");
        // Downloads are handed to any app that handles ACTION_VIEW for the URL; an empty URL is
        // ignored.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                startActivity(intent);
            }
        });
    }


    //开启输入框状态
    private void openEditTextFocus(boolean isReplyTag) {
        // Without a login the user is sent to the login screen and no dialog is opened.
        if (!UserInfoDBHelper.isLogined()) {
            Intent intent = new Intent(getContext(), ActivityUserLogin.class);
            startActivity(intent);
        } else {
            // A fresh comment clears any reply target left from before; a reply (isReplyTag true)
            // keeps the values that replycomment has just set.
            if (!isReplyTag) {
                mReplyName = "";
                mReviewId = 0;
            }
            mNewCommentHelper.getCommSendExcep(mCommSendExcep, mCommentContent, mNewsArticle.getArticle_id());
            // The dialog starts with the current draft and the reply name, and its send callback
            // passes through the checks below before postComment is called.
            inputDialog = new DialogCommentInput(getActivity(), mCommentContent, mReplyName, new DialogCommentInput.onBtnCommentClickListener() {
                @Override
                public void showEmoji() {
                }

                @Override
                public void sendComment(String content, String imagesString) {
                    //判断是否快速点击
                    if (AppUtil.isSingle()) {
                        return;
                    }
                    // Empty text is rejected with a toast and nothing is sent.
                    if (TextUtils.isEmpty(content)) {
                        showToast(NewsApplication.sAppContext.getResources().getString(R.string.comments_send_noword));
                        return;
                    }
                    postComment(content, imagesString);
                }
            });
            // Posted to the handler so it runs after inputDialog.show() below, when the dialog's
            // window and attributes exist; the soft keyboard is set not to resize the window.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    Window window = inputDialog.getWindow();
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                }
            });
            // The dialog is expected to store its text under "content_comment"; that value becomes
            // the draft and is saved with the current reply id.
            inputDialog.setOnDismissListener(dialog -> {
                mCommentContent = (String) SPUtils.get(getActivity(), "content_comment", "");
                mNewCommentHelper.saveCommSendExcep(mCommSendExcep, mCommentContent, mNewsArticle.getArticle_id(), mReviewId, "");
            });
            inputDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only results with request code 188 and non-null data are forwarded to the open input
        // dialog.
        if (data != null && requestCode == 188) {
            if (inputDialog != null) {
                inputDialog.setActivityResultData(requestCode, resultCode, data);
            }
        }
    }

    public void initEvent() {
        // The bottom bar button always starts a top-level comment.
        mContentCommentEditBtn.setOnClickListener(v -> {
            openEditTextFocus(false);
        });
        // Tapping the empty-state view shows the bottom bar and opens a top-level comment 300 ms
        // later.
        comment_empty_view.setOnClickListener(v -> {
            getActivity().runOnUiThread(() -> {
                try {
                    AnimUtil.show(relativeLayout);
                    new Handler().postDelayed(() -> openEditTextFocus(false), 300);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
        bt_login.setOnClickListener(v -> {
            // Sets the isLoad flag that onResume checks, so the list is rebuilt when the user
            // comes back logged in.
            SPUtils.put(getActivity(), "isLoad", true);
            Intent intent = new Intent(getActivity(), ActivityUserLogin.class);
            startActivity(intent);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the stored draft so the next article's dialog does not start with this text.
        SPUtils.put(getActivity(), "content_comment", "");
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroyDrawingCache();
            mWebView.clearCache(true);
            mWebView.clearHistory();
            // The WebView is emptied before destroy(), and the field is set to null afterwards so
            // later callbacks that check mWebView for null do nothing.
            mWebView.loadUrl("about:blank");
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isActive = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        // Rebuilds the view only for the "my comments" list, only when logged in, and only once
        // per login started from bt_login, because the flag is cleared here.
        if (UserInfoDBHelper.isLogined()) {
            if (mType == 3) {
                if ((boolean) SPUtils.get(getActivity(), "isLoad", false)) {
                    bt_login.setVisibility(View.GONE);
                    SPUtils.put(getActivity(), "isLoad", false);
                    initView();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the draft and the current reply id whenever the fragment leaves the screen.
        mNewCommentHelper.saveCommSendExcep(mCommSendExcep, mCommentContent, mNewsArticle.getArticle_id(), mReviewId, "");
    }

    @SuppressLint("JavascriptInterface")
    private void loadWebView() {
        //Load the comment web page
        getActivity().runOnUiThread(() -> {
            if (mWebView != null) {
                String themeDefault;
                String mLoginParams;
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "kkjnewsapp");

                boolean isDark = SettingDBHelper.getIsNightTheme();
                if (isDark) {
                    themeDefault = "&dark_mode=dark";
                } else {
                    themeDefault = "&dark_mode=light";
                }
                if (UserInfoDBHelper.isLogined()) {
                    // A logged-in user's id and token go into the URL so the page can act for that
                    // user.
                    mLoginParams = "&login_id=" + UserInfoDBHelper.getUser().getUser_id() + "&token=" + UserInfoDBHelper.getUser().getUser_token();
                } else {
                    mLoginParams = "&login_id=0&token=";
                }
                // The stored text size must be an integer string, or Integer.parseInt throws
                // NumberFormatException.
                mWebView.loadUrl(
                        "file:///android_asset/dist/index.html#/newsComment" +
                                "?article_id=" + mNewsArticle.getArticle_id() + "&needHideTitle=" + 1 + "&type=" + mType +
                                themeDefault +
                                mLoginParams +
                                "&font_size=" + Integer.parseInt(SettingDBHelper.getTextSize()), extraHeaders);
                // Exposes the bridge to page scripts under the name "news", the name the page uses
                // for every call into native code.
                mWebView.addJavascriptInterface(new JavascriptBridge(), "news");
            }
        });
    }

    //Post a comment or reply
    public void postComment(String comment, String imagesString) {
        mCommentContent = comment;
        if ((UserInfoDBHelper.getUser().getUpdateProfile() == 0)) {
            //未实名认证
            if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
                showToast("请先进行实名认证后再发评论哦");
                startActivity(new Intent(getActivity(), ActivityUserFaceCardInfoVerify.class));
            }
        } else {
            // The request carries mReviewId, so zero posts a top-level comment and any other value
            // posts a reply.
            mCommentsViewModel.postCommentWithImage(mNewsArticle.getArticle_id(), mReviewId, mCommentContent, imagesString);
            // The observer is registered only once, so repeated posts do not stack observers; it
            // reads mReviewId and mRCommenteviewId when the result arrives, not when the post was
            // made.
            if (!mCommentsViewModel.getPostCommentResult().hasObservers()) {
            mCommentsViewModel.getPostCommentResult().observe(getViewLifecycleOwner(), resultDate -> {
                if (resultDate instanceof Resource.Success) {
                    PostCommentResult postCommentResult = ((Resource.Success<PostCommentResult>) resultDate).getData();
                    int code = postCommentResult.code;
                    String msg = postCommentResult.msg;
                    NewComment newComment = postCommentResult.comment;
                    String resultStr = postCommentResult.rawResponse;
                    // Code 1 is success; the raw server response is pushed into the page so it can
                    // show the new comment without a reload.
                    if (code == 1) {
                        showToast(msg);
                        int commentTypeTag = newComment.getType();
                        // For a top-level comment the page first runs addCommentMain, and 100 ms
                        // later gets the Base64 response through addComment.
                        if (mReviewId == 0) {
                            mCommentContent = "";
                            isPost = true;
                            mWebView.loadUrl("javascript:addCommentMain();");
                            new Handler().postDelayed(new Runnable() {
                                public final void run() {
                                    // Base64 output has no quote characters, so the JSON response
                                    // cannot break out of the single-quoted JavaScript string.
                                    mWebView.loadUrl("javascript:addComment( '" + Base64Utils.encode(resultStr.getBytes()) + "');");
                                }
                            }, 100L);
                        } else {
                            // mRCommenteviewId is set together with a non-zero mReviewId in
                            // replycomment, so this reply branch always has a value to compare.
                            if (mRCommenteviewId.equals("")) {
                                mWebView.loadUrl("javascript:addReplyComment('" + mReviewId + "','" + Base64Utils.encode(resultStr.getBytes()) + "');");
                            } else {
                                mWebView.loadUrl("javascript:addReplyComment('" + mRCommenteviewId + "','" + Base64Utils.encode(resultStr.getBytes()) + "');");
                            }
                        }
                        // After any success the draft, stored draft and reply target are reset, so
                        // the next post starts as a fresh top-level comment.
                        mCommentContent = "";
                        mNewCommentHelper.saveCommSendExcep(mCommSendExcep, "", mNewsArticle.getArticle_id(), mReviewId, "");
                        mReviewId = 0;
                        mReplyName = "";
                        SPUtils.put(getActivity(), "content_comment", "");
                        InputUtils.hideCommentSoftInput(getActivity());
                        // Sticky event 55 carries the list type and is posted for every comment
                        // type except 1.
                        if (commentTypeTag != 1) {
                            EventBus.getDefault().postSticky(MessageComment.getInstance(55, mType));
                        }
                    } else if (code == -2) {
                        showToast(msg);
                        VerifyPopupWindow mVerifyPopupWindow = new VerifyPopupWindow(getActivity());
                        mVerifyPopupWindow.showPopupWindow();
                    } else if (code == 19) {
                        showToast(msg);
                        new AlertDialog.Builder(getActivity())
                                .setMessage("很抱歉，因为您的用户名涉嫌违规，请您修改昵称后才可发表评论")
                                .setNegativeButton("前往修改", (dialog, which) -> {
                                    Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
                                    intent.putExtra("from", 0);
                                    startActivity(intent);
                                })
                                .create().show();
                    } else if (code == 179) {
                        new AlertDialog.Builder(getActivity()).setMessage(msg)
                                .setPositiveButton("我知道了", (dialog, which) -> {
                                })
                                .setNegativeButton("前往绑定", (dialog, which) -> {
                                    Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
                                    intent.putExtra("from", 1);
                                    startActivity(intent);
                                })
                                .create().show();
                    } else {
                        showToast(msg);
                    }
                    // The keyboard is hidden after every success result, whatever its code.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            InputUtils.hideCommentSoftInput(getActivity());
                        }
                    });
                } else if (resultDate instanceof Resource.Error) {
                    // A failed request shows the generic network error string.
                    showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));
                }
            });
            }

        }
        // Runs on every call, including the identity verification path, so the keyboard is always
        // hidden after a send attempt.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                InputUtils.hideCommentSoftInput(getActivity());
            }
        });
    }

    /**
     * Only successful responses reach the page, through getDataFromNative with the Base64 body and
     * the request URL, so the page can match the reply to its request.
     */
    public void getUrl(GetRequest getRequest, String url) {
        getRequest.removeAllParams()
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (mWebView != null) {
                            mWebView.loadUrl("javascript:getDataFromNative('" + Base64Utils.encode(response.body().getBytes()) + "','" + url + "');");
                        }
                    }
                });
    }

    /**
     * Adds cfrom=android to every POST and returns the response to the page the same way as
     * getUrl; the returned string is always empty.
     */
    public String postUrl(PostRequest postRequest, String url) {
        postRequest.params("cfrom", "android")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (mWebView != null) {
                            mWebView.loadUrl("javascript:getDataFromNative('" + Base64Utils.encode(response.body().getBytes()) + "','" + url + "');");
                        }
                    }
                });
        return "";
    }

    /**
     * Page scripts call these annotated methods on a WebView background thread, which is why UI
     * work is sent to runOnUiThread.
     */
    class JavascriptBridge { //vue页面通过 "news" 调用的接口
        /**
         * 0 opens the user's own profile and 1 opens another user's profile.
         */
        private int startFrom;
        /**
         * Each new page request replaces these references.
         */
        GetRequest lastGetRequest;
        PostRequest lastPostRequest;

        @JavascriptInterface
        public void showImgPreView(String allImgList, String bigImgIndex) {//显示大图
            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();
            Gson gson = new Gson();
            List<String> imgUrlList = gson.fromJson(allImgList, listType);
            Intent intent = new Intent(getActivity(), ActivityPhotoViews.class);
            intent.putExtra("from", 1);
            intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), mNewsArticle);
            intent.putExtra("SelectedImageUrl", imgUrlList.get(Integer.parseInt(bigImgIndex)));
            intent.putStringArrayListExtra("ImageUrls", (ArrayList<String>) imgUrlList);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void openEditComment() {//点击显示底部输入框
            // Ignored while a refresh is running so the dialog cannot open over a reloading page.
            if (!isRefresh) {
                getActivity().runOnUiThread(() -> showBarAndOpenEdit());
            }
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void showSandCommentView() {//显示底部输入框
            if (!isRefresh) {
                getActivity().runOnUiThread(() -> showBarAndOpenEditNew());
            }
        }

        @JavascriptInterface
        public void getDataFormVue(String data) throws JSONException {//for vue交互
            JSONObject jsonObject = new JSONObject(data);
            JSONObject paramsList = jsonObject.getJSONObject("params");
            String url = jsonObject.getString("url");
            // URLs rejected by HttpUrls.isAppUrl are dropped without any callback to the page.
            if (!HttpUrls.isAppUrl(url)) {
                return;
            }
            String method = jsonObject.getString("method");
            // Only "get" sends a GET request; any other method value sends a POST.
            if (method.equals("get")) {//get
                lastGetRequest = OkGo.get(url);
                Iterator iterator = paramsList.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    lastGetRequest.params(key, paramsList.getString(key));
                }
                getUrl(lastGetRequest, url);
            } else {//post
                lastPostRequest = OkGo.post(url);
                Iterator iterator = paramsList.keys();
                if (iterator.hasNext()) {
                    String firstKey = iterator.next().toString();
                    lastPostRequest.params(firstKey, paramsList.getString(firstKey));
                }
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    lastPostRequest.params(key, paramsList.getString(key));
                }
                postUrl(lastPostRequest, url);
            }
        }

        @JavascriptInterface
        public void copyText(String text) {//评论复制
            AppUtil.copyText(getActivity(), text);
            showToast("已复制到粘贴板");
        }

        @JavascriptInterface
        public void jumptoSearch0(String name) {//跳转搜索
            // A name containing the first literal but not the second is ignored; every other name
            // opens search with that name as the key.
            if (name.contains("浏览器") && !name.contains("客户端")) {
                return;
            } else {
                Intent intent = new Intent(getActivity(), ActivitySearchNews.class);
                intent.putExtra("search_key", name);
                intent.putExtra("from", 1);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void jumpToLogin() {//跳转登录界面
            Intent intent = new Intent(getActivity(), ActivityUserLogin.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void banUser(String user_id, String name) {//拉黑用户
            UserHelper helper = new UserHelper();
            helper.checkPermit("add", Long.parseLong(user_id), new UserHelper.GetStaus() {
                @Override
                public void onSuccess(int status, int mPermit) {
                    showToast("拉黑成功");
                }

                @Override
                public void onFailure() {
                    return;
                }
            });
        }

        @JavascriptInterface
        public void deleteComment(String comment_id, String name) {//删除评论
            UserHelper helper = new UserHelper();
            helper.deleteComment(Integer.parseInt(comment_id), (int) mNewsArticle.getArticle_id(), new UserHelper.PostMsg() {
                @Override
                public void onSuccess(int code, int mPermit) {
                    if (code == 1) {
                        showToast("已删除");
                        mWebView.loadUrl("javascript:deleteCommentWithId('" + comment_id + "');");
                    }
                }

                @Override
                public void onFailure(String msg) {
                    return;
                }
            });
        }

        @JavascriptInterface
        public String getEditor() {//for vue交互 获取editor
            if (!TextUtils.isEmpty(mNewsArticle.getAuthor())) {
                if (mNewsArticle.getIslive() == 1) {
                    return "主播：" + mNewsArticle.getAuthor();
                } else {
                    return mNewsArticle.getAuthor();
                }
            } else {
                if (!TextUtils.isEmpty(mNewsArticle.getSource()) && !FinalData.NEWS_ORIGINAL_STR.equals(mNewsArticle.getSource())) {
                    return mNewsArticle.getSource();
                } else {
                    return "快科技";
                }
            }
        }

        @JavascriptInterface
        public String getPostdate() {//for vue交互 资讯时间
            if (mNewsArticle.getPub_time() > 0) {
                return DateUtil.formatDate3(mNewsArticle.getPub_time() * 1000L);
            } else {
                return DateUtil.formatDate3(System.currentTimeMillis());
            }
        }

        @JavascriptInterface
        public String getOpenUrl() {//for vue交互 打开网页
            // Returns the article's source URL as stored.
            return mNewsArticle.getSource_url();
        }

        @JavascriptInterface
        public void opertion0(String fromUserId, String fromUser, String avatar, String type) {//举报、打赏或屏蔽用户
            int openType = Integer.parseInt(type);
            int fromuser = Integer.parseInt(fromUser);
            int fromuId = Integer.parseInt(fromUserId);
            if (UserInfoDBHelper.isLogined()) {
                // Type 1 opens the report popup, as wide as the screen minus 24 dp; types 2 and 3
                // go through the permit check; any other type opens the gift dialog.
                if (openType == 1) {
                    new XPopup.Builder(getActivity())
                            .maxWidth((int) (getActivity().getResources().getDisplayMetrics().widthPixels - getActivity().getResources().getDisplayMetrics().density * 24))
                            .asCustom(new CustomPopupReportDialog(getActivity(), mNewsArticle.getArticle_id(), fromuId, fromuser, avatar))
                            .show();
                } else {
                    if (openType != 2 && openType != 3) {
                        new DialogCustomGift(getActivity(), openType, fromuser, avatar, fromuId).show();
                    } else {
                        mCommentsViewModel.checkPermit(openType, fromuser);
                        // The permit result is handed to onPermitResult together with the type
                        // that started the request.
                        mCommentsViewModel.getPermitResult().observe(getViewLifecycleOwner(), resources -> {
                            onPermitResult(openType, resources);
                        });
                    }

                }
            } else {
                Intent intent = new Intent(getActivity(), ActivityUserLogin.class);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void openTaobaodNews(String url) {//打开链接
            Intent intent = new Intent(getActivity(), ActivityWebView.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }

        /**
         * Shows a toast only for a successful result with code 1; other codes and errors show
         * nothing.
         */
        private void onPermitResult(int open, Resource<PermitResult> groups) {
            if (groups instanceof Resource.Success) {
                PermitResult mPermitResult = ((Resource.Success<PermitResult>) groups).getData();
                if (mPermitResult.code == 1) {
                    if (open == 1) {
                        ToastUtil.showToast(getActivity(), "你已经屏蔽该用户", 500);
                    } else {
                        ToastUtil.showToast(getActivity(), "你已经拉黑该用户", 500);
                    }
                }
            }
        }

        @JavascriptInterface
        public void replycomment(String commenteviewId, String commetName, String rCommenteviewId) {//显示回复底部条
            mReviewId = Integer.parseInt(commenteviewId);
            mReplyName = commetName;
            mRCommenteviewId = rCommenteviewId;
            getActivity().runOnUiThread(() -> showBarAndOpenEditKeepReply());
        }

        @JavascriptInterface
        public int getTextSize() {//获取文字大小
            return Integer.parseInt(SettingDBHelper.getTextSize());
        }

        @JavascriptInterface
        public void gotoLoginView() {//for vue交互 跳转登录界面
            Intent intent = new Intent(getActivity(), ActivityUserLogin.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void postErrorInfo0(String comment_id, String votecode) {//for vue交互 点赞评论
            mCommentsHelper.postVote(mNewsArticle.getArticle_id(), Integer.parseInt(comment_id), votecode, new CommentsHelper.GetNewsCommentsContent() {
                @Override
                public void onSuccess(int replyType, String commentsJson) {
                    // The callback can arrive after the fragment has left its activity; it then
                    // stops here.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(() -> {
                        updateVoteCallback(votecode, comment_id);
                    });
                }

                @Override
                public void onFailure(int code) {

                }

                private void updateVoteCallback(String replyCode, String commentId) {
                    if (mWebView == null) {
                        return;
                    }
                    // Any votecode other than "support" is treated as oppose.
                    if (replyCode.equals("support")) {
                        mWebView.loadUrl("javascript:supportBtnClickCallBack('" + commentId + "');");
                    } else {
                        mWebView.loadUrl("javascript:opposeBtnClickCallBack('" + commentId + "');");
                    }
                }
            });
        }

        @JavascriptInterface
        public void postErrorInfo1(String rplycommnetId, String votecode, String comment_id) {//for vue交互 点赞回复
            mCommentsHelper.postVote(mNewsArticle.getArticle_id(), Integer.parseInt(rplycommnetId), votecode, new CommentsHelper.GetNewsCommentsContent() {
                @Override
                public void onSuccess(int replyType, String commentsJson) {
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(() -> {
                        updateReplyVoteCallback(votecode, comment_id, rplycommnetId);
                    });
                }

                @Override
                public void onFailure(int code) {
                }

                private void updateReplyVoteCallback(String replyType, String commentId, String rplycommentId) {
                    if (mWebView == null) {
                        return;
                    }
                    if (replyType.equals("support")) {
                        //返回点赞动画
                        mWebView.loadUrl("javascript:replySupportBtnClickCallBack('" + commentId + "','" + rplycommentId + "');");
                    } else {
                        mWebView.loadUrl("javascript:replyOpposeBtnClickCallBack('" + commentId + "','" + rplycommentId + "');");
                    }
                }
            });

        }


        /**
         * Shows the bottom bar and opens a top-level comment dialog 300 ms later.
         */
        private void showBarAndOpenEdit() {
            try {
                AnimUtil.show(relativeLayout);
                new Handler().postDelayed(() -> openEditTextFocus(false), 300);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private void showBarAndOpenEditNew() {
            try {
                AnimUtil.show(relativeLayout);
                new Handler().postDelayed(() -> openEditTextFocus(false), 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same as the other bar helpers, but passes true so the reply target set by replycomment
         * is kept.
         */
        private void showBarAndOpenEditKeepReply() {
            try {
                AnimUtil.show(relativeLayout);
                new Handler().postDelayed(() -> openEditTextFocus(true), 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @JavascriptInterface
        public String getTitle() {//资讯标题
            if (!TextUtils.isEmpty(mNewsArticle.getTitle_long())) {
                return mNewsArticle.getTitle_long();
            } else if (!TextUtils.isEmpty(mNewsArticle.getTitle())) {
                return mNewsArticle.getTitle();
            } else {
                return "";
            }
        }

        @JavascriptInterface
        public int getUserid() {//登录状态 userid
            return UserInfoDBHelper.isLogined() ? UserInfoDBHelper.getUser().getUser_id() : 0;
        }

        @JavascriptInterface
        public void postErrorInfo(int type) {//纠错
            // Logged-in users open the error report screen for this article; others are sent to
            // login.
            if (UserInfoDBHelper.isLogined()) {
                Intent intent = new Intent(getActivity(), ActivityCorrectError.class);
                intent.putExtra("_ArticleId", String.valueOf(mNewsArticle.getArticle_id()));
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), ActivityUserLogin.class));
            }

        }

        @JavascriptInterface
        public void openRelatedNews(int articleID, String title) {//for vue交互 打开相关资讯
            Intent intent = new Intent(getActivity(), ActivityArticleContent.class);
            NewsArticle mArticle = new NewsArticle();
            mArticle.setTid(6);
            mArticle.setCid((int) 0);
            mArticle.setArticle_id(articleID);
            mArticle.setTitle(title);
            intent.putExtra("newsarticle", mArticle);
            intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.Related.getCode());
            startActivity(intent);
        }

        @JavascriptInterface
        public void showAlert(String msg) {//for vue交互 提示
            showToast(msg);
        }

        @JavascriptInterface
        public void jumptoperson(int user_id) {//跳转个人详情
            if (UserInfoDBHelper.isLogined()) {
                if (UserInfoDBHelper.getUser().getUser_id() == user_id) {
                    startFrom = 0;
                } else {
                    startFrom = 1;
                }
                if (user_id != 0) {
                    Intent mIntent_PersonInfo = new Intent(getActivity(), ActivityPersonInfo.class);
                    mIntent_PersonInfo.putExtra("startFrom", startFrom);
                    mIntent_PersonInfo.putExtra("user_id", user_id);
                    startActivity(mIntent_PersonInfo);
                } else {
                    showToast("该用户不存在");
                }
            }
        }

        @JavascriptInterface
        public void jumpToContent(String id, String from) {//跳转打开资讯
            Intent intent = new Intent(getActivity(), ActivityArticleContent.class);
            NewsArticle newsArticle = new NewsArticle();
            newsArticle.setArticle_id(Integer.parseInt(id));
            newsArticle.setTitle(from);
            intent.putExtra("newsarticle", newsArticle);
            intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.Related.getCode());
            startActivity(intent);
        }

        @JavascriptInterface
        public void jumpToAuthor() {//跳转个人详情
            if (mNewsArticle.getUserid() > 0 && mNewsArticle.getAuthor().equals(mNewsArticle.getEditor()) && UserInfoDBHelper.isLogined()) {
                int startFrom = UserInfoDBHelper.getUser().getUser_id() == mNewsArticle.getUserid() ? 0 : 1;
                if (mNewsArticle.getUserid() != 0) {
                    Intent mIntent_PersonInfo = new Intent(getActivity(), ActivityPersonInfo.class);
                    mIntent_PersonInfo.putExtra("startFrom", startFrom);
                    mIntent_PersonInfo.putExtra("user_id", mNewsArticle.getUserid());
                    startActivity(mIntent_PersonInfo);
                } else {
                    showToast("该用户不存在");
                }
            }
        }

        @JavascriptInterface
        public void resize(float height) {//resize
            getActivity().runOnUiThread(() -> {
                resizeWebView(height);
            });

        }

        /**
         * Example: a height of 500 at density 2.0 sets the WebView to 1000 px high and the full
         * screen width.
         */
        private void resizeWebView(float height) {
            if (mWebView != null) {
                mWebView.setLayoutParams(new LinearLayout.LayoutParams(
                        getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density)));

            }
        }
    }

    /**
     * After 100 ms, shows the new-comment count when it is positive, a no-network message when it
     * is negative, and a fixed text when it is zero, then hides the banner 2000 ms later.
     */
    private void initNewsDataNotify(int new_count) {
        //Show Unread Comments Hint
        new Handler().postDelayed(() -> {
            long count = new_count;
            if (new_data_notify_view != null) {
                if (count > 0) {
                    isAddedToActivity();
                    // The count fills the format argument of the string resource; for example, 3
                    // new comments give that text with 3.
                    new_data_notify_view_text.setText(NewsApplication.sAppContext.getResources().
                            getString(R.string.new_data_toast_tj_comment, count));
                    new_data_notify_view.setVisibility(View.VISIBLE);
                } else if (count < 0) {
                    isAddedToActivity();
                    new_data_notify_view_text.setText(R.string.new_data_toast_nonet);
                    new_data_notify_view.setVisibility(View.VISIBLE);
                } else {
                    new_data_notify_view_text.setText("刷新成功！暂时没有更多信息了");
                    new_data_notify_view.setVisibility(View.VISIBLE);
                }
                new Handler().postDelayed(() -> {
                    if (new_data_notify_view != null) {
                        new_data_notify_view.setVisibility(View.GONE);
                    }
                }, 2000);
            }
        }, 100);
    }

    private void isAddedToActivity() {
        isAdded();
    }

    /**
     * Fetches full article info 300 ms later and replaces mNewsArticle with the result, so later
     * bridge getters use the fetched data while the already loaded page URL keeps the old values.
     */
    private void initArticleInfoData() {
        new Handler().postDelayed(() -> {
            new ArticleInfoHelper(box)
                    .getNewsArticleInfo(false, mNewsArticle, new ArticleInfoHelper.GetNewsArticleInfo() {
                        @Override
                        public void onSuccess(int code, NewsArticle data) {
                            // A null result or a failure keeps the current article.
                            if (data != null) {
                                mNewsArticle = data;
                                if (getActivity() == null) {
                                    return;
                                }
                                getActivity().runOnUiThread(() -> {
                                });
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {

                        }
                    });
        }, 300);
    }

}
