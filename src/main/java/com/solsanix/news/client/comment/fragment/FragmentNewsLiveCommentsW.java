/*
 * Shows the comment thread for one news article in a WebView that loads a bundled local page, and
 * gives that page native services through a JavaScript bridge object registered as "news".
 * onCreate reads the article and a type from the arguments. initView then either shows a login
 * button or sets up the WebView and loads a URL that carries the article id, type, theme, login id
 * and token, and font size. The page calls bridge methods to proxy HTTP requests, open other
 * screens, vote, delete and reply. Results go back to the page through named JavaScript functions.
 * Posting goes through DialogCommentInput and postComment, which share the draft text and the
 * reply target fields (mReviewId, mReplyName, mRCommenteviewId), and those fields decide whether a
 * result is added as a main comment or as a reply.
 */
package com.solsanix.news.client.comment.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.ActivityMain;
import com.solsanix.news.client.ActivityWebView;
import com.solsanix.news.client.FragmentBase;
import com.solsanix.news.client.R;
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
import com.solsanix.news.client.model.NewCommentInfo;
import com.solsanix.news.client.model.bean.CommSendExcep;
import com.solsanix.news.client.model.bean.MessageWrap;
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
import com.lzy.okgo.utils.HttpUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that wires native comment input, login gating and page callbacks around one WebView;
 * the page itself renders the comments.
 */
public class FragmentNewsLiveCommentsW extends FragmentBase {

    /**
     * Article whose comments are shown; read by the page URL, most bridge methods and postComment,
     * and replaced by initArticleInfoData when a fetch succeeds.
     */
    private NewsArticle mNewsArticle = null;
    /**
     * Screen type from the arguments, 1 when there are none; 3 means nothing loads until the user
     * is logged in, and the value is also passed to the page as the type query parameter.
     */
    int mType;
    /**
     * Created at the end of initView and used by addComment and postComment for the 100 ms delayed
     * second JavaScript call; handle() is its only message logic.
     */
    protected Handler mainHandler;
    /**
     * Draft text handed to the input dialog as its initial text, re-read from the content_comment
     * preference when the dialog closes, and cleared after a successful post.
     */
    private String mCommentContent = "";
    /**
     * Reply target: 0 means a new main comment, any other value is the id of the comment being
     * replied to; it is sent with the post and chooses the success branch in postComment.
     */
    private long mReviewId = 0;
    /**
     * Name shown in the input dialog for a reply; cleared when a non-reply input is opened and
     * after a successful post.
     */
    private String mReplyName = "";
    /**
     * Sent as the rcontent of a locally built reply comment and cleared after a main comment
     * succeeds.
     */
    private String mReplyCommentContent = "";
    /**
     * Third argument of the page's replycomment call; when it is not empty, postComment uses it
     * instead of mReviewId as the id passed to addReplyComment.
     */
    private String mRCommenteviewId;
    ImageView mContentCommentEditBtn;              // 底部评论图标
    Button bt_login;
    RelativeLayout comment_empty_view;

    BoxStore boxStore;
    Box<NewComment> boxComment;
    Box<NewsArticle> box;
    private CommentsHelper mCommentsHelper;
    private CommentsViewModel mCommentsViewModel;
    private NewCommentHelper mNewCommentHelper;
    /**
     * Holder passed to NewCommentHelper when the dialog opens, and saved with the draft and reply
     * target when the dialog closes, after a successful post and in onStop.
     */
    private CommSendExcep mCommSendExcep;

    RelativeLayout relativeLayout;
    WebView mWebView;
    ImageView fab;
    SwipeRefreshLayout swipe_refresh;

    /**
     * Packs the article as a Parcelable and the type as an int under the keys "article" and
     * "type", which are the keys onCreate reads back.
     */
    public static FragmentNewsLiveCommentsW newInstance(NewsArticle newsArticle, int type) {
        FragmentNewsLiveCommentsW f = new FragmentNewsLiveCommentsW();
        Bundle args = new Bundle();
        args.putParcelable("article", newsArticle);
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boxStore = NewsApplication.getApp().getBoxStore();
        boxComment = boxStore.boxFor(NewComment.class);
        box = NewsApplication.getApp().getBoxStore().boxFor(NewsArticle.class);
        mCommentsHelper = new CommentsHelper();
        // Scoped to this fragment, so the same view model, and its LiveData results, survives view
        // recreation.
        mCommentsViewModel = new ViewModelProvider(this).get(CommentsViewModel.class);
        mNewCommentHelper = new NewCommentHelper(getContext(), mCommentsHelper);
        mCommSendExcep = new CommSendExcep();
        // Without arguments the type falls back to 1 and the article stays null.
        if (getArguments() != null) {
            mNewsArticle = getArguments().getParcelable("article");
            mType = getArguments().getInt("type");
        } else {
            mNewsArticle = null;
            mType = 1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_news_live_commentsw, container, false);
        // EventBus throws if the same subscriber registers twice, and onCreateView can run again
        // for one fragment instance, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView assigns every view field before its possible early return, so initEvent can
        // attach listeners even when the WebView is not set up.
        initView();
        initEvent();
        return mRootView;
    }

    /**
     * Rebuilt each time openEditTextFocus opens an input.
     */
    DialogCommentInput inputDialog;

    /**
     * Finds the views and applies the login gate; only when the gate passes does it set up and
     * load the WebView, the scroll-to-top button and mainHandler. onResume calls it again after a
     * login.
     */
    private void initView() {
        bt_login = mRootView.findViewById(R.id.bt_login);
        comment_empty_view = mRootView.findViewById(R.id.comment_empty_view);
        mContentCommentEditBtn = mRootView.findViewById(R.id.comments_edit_btn);
        relativeLayout = mRootView.findViewById(R.id.comments_bottom_bar_fl);
        fab = mRootView.findViewById(R.id.fab);
        mWebView = mRootView.findViewById(R.id.comment_webView);
        swipe_refresh = mRootView.findViewById(R.id.swipe_refresh);

        swipe_refresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_blue_bright, android.R.color.holo_blue_bright,
                android.R.color.holo_blue_bright);
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once; the refresh itself is a full reload of the page,
                // which then fetches its data again through the bridge.
                swipe_refresh.setRefreshing(false);
                mWebView.reload();
            }
        });
        // With type 3 and no login, only the login button is shown and the method returns, so no
        // page, bridge or mainHandler exists until onResume runs initView again.
        if (mType == 3 && !UserInfoDBHelper.isLogined()) {
            bt_login.setVisibility(View.VISIBLE);
            return;
        } else {
            // Only for this exact placeholder display title, the full article info is fetched in
            // the background; it replaces mNewsArticle for bridge calls made after it arrives.
            if (null != mNewsArticle.getDisplay_title() && mNewsArticle.getDisplay_title().equals("示例资讯示例资讯")) {
                initArticleInfoData();
            }
        }
        initWebView();
        loadWebView();
        // View.setOnScrollChangeListener needs API 23, so on older devices the top button is never
        // shown by scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Within the first 1000 px the button is always hidden; below that, scrolling
                    // up by more than 10 px shows it and down by more than 10 px hides it.
                    // Example: oldScrollY 1520, scrollY 1500 gives a difference of 20, so it
                    // shows; smaller moves leave it unchanged.
                    if (scrollY > 1000) {
                        if (oldScrollY - scrollY > 10) {
                            // 显示控件
                            fab.setVisibility(View.VISIBLE);
                        } else if (scrollY - oldScrollY > 10) {
                            // 隐藏控件
                            fab.setVisibility(View.GONE);
                        }
                    } else {
                        fab.setVisibility(View.GONE);
                    }
                }
            });
        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scroll to the top runs 300 ms after the tap.
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        mWebView.scrollTo(0, 0);
                    }
                }, 300);
            }
        });
        // Created on the main thread, so its posted Runnables and messages run there;
        // handleMessage defers to handle().
        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handle(msg);
            }
        };

    }

    /**
     * Sets the shared web settings, then adds load, console, user agent and download handling.
     */
    @SuppressLint({"SetJavaScriptEnabled", "SdCardPath"})
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initWebView() {
        ActivityContentHelper.initWebSetting(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Measures the view with no size limits once a page finishes loading.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // Network images are allowed after the load, and the page's lazyload is then
                // called on every img element, which needs the page to define $ and lazyload.
                view.getSettings().setBlockNetworkImage(false);
                view.loadUrl("javascript:$('img').lazyload();");
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
                super.onPageFinished(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Page console output goes to the Android log at error level; the default handling
                // still runs.
                Log.e("consoleMessage", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });

        // The suffix is appended to the default user agent with no separator in between.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + "example_android");
        // Download links are handed to another app through ACTION_VIEW; empty URLs are ignored.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            if (!TextUtils.isEmpty(url)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }

    /**
     * Attaches the taps for the comment icon, the empty-state view and the login button.
     */
    public void initEvent() {
        mContentCommentEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditTextFocus(false);
            }
        });
        comment_empty_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the bottom bar, then opens the input 300 ms later; the isAdded check skips
                // the dialog if the fragment has been detached by then.
                HttpUtils.runOnUiThread(() -> {
                    try {
                        AnimUtil.show(relativeLayout);
                        new Handler().postDelayed(() -> {
                            if (isAdded()) openEditTextFocus(false);
                        }, 300);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
        bt_login.setOnClickListener(view -> {
            // The isLoad flag marks a login started from this button; onResume consumes it to
            // rebuild the view once the user is logged in.
            SPUtils.put(getActivity(), "isLoad", true);
            startActivity(new Intent(getActivity(), ActivityUserLogin.class));
        });
    }

    /**
     * 打开评论输入框并获取焦点弹出软键盘
     */
    private void openEditTextFocus(boolean isReply) {
        // Logged-out users are sent to login and no dialog is built.
        if (!UserInfoDBHelper.isLogined()) {
            startActivity(new Intent(getContext(), ActivityUserLogin.class));
        } else {
            // A new main comment clears any earlier reply target; for a reply, callers set
            // mReviewId and mReplyName before calling with true.
            if (!isReply) {
                mReplyName = "";
                mReviewId = 0;
            }
            // Passes the holder, the current draft and the article id to the helper before the
            // dialog is built.
            mNewCommentHelper.getCommSendExcep(mCommSendExcep, mCommentContent, mNewsArticle.getArticle_id());
            Window window;
            // The dialog opens with the current draft and reply name; its send callback goes to
            // postComment.
            inputDialog = new DialogCommentInput(getActivity(), mCommentContent, mReplyName, new DialogCommentInput.onBtnCommentClickListener() {
                @Override
                public void sendComment(String content, String imageInfo) {
                    // When AppUtil.isSingle() returns true the send is dropped.
                    if (AppUtil.isSingle()) return;

                    // TextUtils.isEmpty catches null and "", so whitespace-only text is still
                    // posted.
                    if (TextUtils.isEmpty(content)) {
                        showToast(NewsApplication.sAppContext.getResources().getString(R.string.comments_send_noword));
                        return;
                    } else {
                        postComment(content, imageInfo);
                    }
                }

                @Override
                public void showEmoji() {

                }
            });
            window = inputDialog.getWindow();
            // Stretches the dialog window to the full width, and the next line requests the soft
            // keyboard on open.
            window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;

            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            inputDialog.setOnDismissListener(dialog -> {
                // On close, the draft is read from the content_comment preference and saved with
                // the current reply target; postComment and onDestroy reset that preference to "".
                mCommentContent = (String) SPUtils.get(getActivity(), "content_comment", "");
                mNewCommentHelper.saveCommSendExcep(mCommSendExcep, mCommentContent, mNewsArticle.getArticle_id(), mReviewId, "");
            });
            inputDialog.show();
        }
    }

    /**
     * Runs a GET built by getDataFormVue and returns the body to the page through
     * getDataFromNative(body, url). Only success answers the page; failures never call it back.
     */
    public void getUrl(GetRequest request, String url) {
        request.removeAllParams().execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                //将返回的数据发送回web
                if (mWebView != null) {
                    // The body is Base64 encoded so it fits inside the single-quoted JavaScript
                    // string; the request URL is passed back as the second argument.
                    mWebView.loadUrl("javascript:getDataFromNative('" +
                            Base64Utils.encode(response.body().getBytes()) + "','" + url + "');");
                }
            }
        });
    }

    /**
     * Sticky and on the main thread: the last posted sticky MessageWrap is delivered as soon as
     * this fragment registers. Codes 11111 and 55 reload the page.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageWrap messageWrap) {
        int code = messageWrap.code;
        if (code == 11111 || code == 55) {
            mWebView.reload();
            Log.e("messageWrap===", "messageWrap.content");
        }
    }

    class WebBridge {
        /**
         * Set by jumptoperson: 0 for the logged-in user's own profile, 1 for anyone else.
         */
        int startFrom;
        /**
         * The latest request built by getDataFormVue; each call overwrites it.
         */
        GetRequest getRequest;
        PostRequest postRequest;

        /**
         * Shows the bottom bar and opens a non-reply input 300 ms later if the fragment is still
         * added.
         */
        private void showCommentInputDelayed() {
            try {
                AnimUtil.show(relativeLayout);
                new Handler().postDelayed(() -> {
                    if (isAdded()) openEditTextFocus(false);
                }, 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void copyText(String content) {
            AppUtil.copyText(getActivity(), content);
            showToast("已复制到粘贴板");
        }

        /**
         * Expects JSON like {"url":"…","method":"get","params":{"page":"2"}}. Missing keys throw
         * JSONException back to the bridge. Any method other than the exact string "get" is sent
         * as a POST.
         */
        @JavascriptInterface
        public void getDataFormVue(String json) throws JSONException {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject params = jsonObject.getJSONObject("params");

            String url = jsonObject.getString("url");
            // URLs that HttpUrls.isAppUrl rejects are dropped without any answer to the page.
            if (!HttpUrls.isAppUrl(url)) {
                return;
            }

            if (jsonObject.getString("method").equals("get")) {
                getRequest = OkGo.get(url);
                Iterator<String> it = params.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    // Each value is read with getString, so numbers and booleans become strings.
                    getRequest.params(key, params.getString(key));
                }
                getUrl(getRequest, url);
            } else {
                postRequest = OkGo.post(url);

                Iterator<String> it = params.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    postRequest.params(key, params.getString(key));
                }
                // postUrl also adds cfrom=android and answers through the same getDataFromNative
                // callback.
                postUrl(postRequest, url);
            }


        }

        /**
         * Returns the first usable byline. The author comes first, with the prefix text added when
         * islive is 1. The source is next, unless it equals FinalData.NEWS_ORIGINAL_STR. Otherwise
         * a fixed fallback is used. Example: an empty author and a source of "X" return "X".
         */
        @JavascriptInterface
        public String getEditor() {
            String result = "";
            if (!TextUtils.isEmpty(mNewsArticle.getAuthor())) {
                if (mNewsArticle.getIslive() == 1) {
                    result = "主播：" + mNewsArticle.getAuthor();
                } else {
                    result = mNewsArticle.getAuthor();
                }
            } else if (!TextUtils.isEmpty(mNewsArticle.getSource()) && !FinalData.NEWS_ORIGINAL_STR.equals(mNewsArticle.getSource())) {
                result = mNewsArticle.getSource();
            } else {
                result = "示例资讯";
            }
            return result;
        }

        @JavascriptInterface
        public String getPostdate() {
            // pub_time is in seconds and is multiplied by 1000L to get milliseconds in long
            // arithmetic; a value of 0 or less formats the current time instead.
            return mNewsArticle.getPub_time() > 0 ? DateUtil.formatDate3(mNewsArticle.getPub_time() * 1000L) : DateUtil.formatDate3(System.currentTimeMillis());
        }

        @JavascriptInterface
        public String getTitle() {
            // Prefers the long title, then the short title, else "".
            String title = "";
            if (!TextUtils.isEmpty(mNewsArticle.getTitle_long())) {
                title = mNewsArticle.getTitle_long();
            } else if (!TextUtils.isEmpty(mNewsArticle.getTitle())) {
                title = mNewsArticle.getTitle();
            }
            return title;
        }

        @JavascriptInterface
        public int getUserid() {
            // Returns 0 when no user is logged in.
            int user_id = 0;
            if (UserInfoDBHelper.isLogined()) {
                user_id = UserInfoDBHelper.getUser().getUser_id();
            }
            return user_id;
        }

        /**
         * Acts only when the article has a positive user id, the author equals the editor, and a
         * user is logged in; otherwise nothing happens.
         */
        @JavascriptInterface
        public void jumpToAuthor() {
            //传递user_id需要判断是不是自己的user_id,是的话启动自己的信息中心,不是的话是启动PersonInfoActivity
            if (mNewsArticle.getUserid() > 0 && mNewsArticle.getAuthor().equals(mNewsArticle.getEditor()) && UserInfoDBHelper.isLogined()) {
                // 0 opens the logged-in user's own profile, 1 opens someone else's.
                final int startFrom = UserInfoDBHelper.getUser().getUser_id() == mNewsArticle.getUserid() ? 0 : 1;
                if (mNewsArticle.getUserid() != 0) {
                    Intent intent = new Intent(getActivity(), ActivityPersonInfo.class);
                    intent.putExtra("startFrom", startFrom);
                    intent.putExtra("user_id", mNewsArticle.getUserid());
                    startActivity(intent);
                } else {
                    showToast("该用户不存在");
                }
            }
        }

        @JavascriptInterface
        public void jumpToContent(String article_id, String title) {
            Intent intent = new Intent(getActivity(), ActivityArticleContent.class);
            NewsArticle n = new NewsArticle();
            n.setArticle_id(Integer.parseInt(article_id));
            n.setTitle(title);
            intent.putExtra("newsarticle", n);
            intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.Related.getCode());
            startActivity(intent);
        }

        @JavascriptInterface
        public void jumptoSearch0(String key) {
            // Search keys that contain either of the two listed words are ignored.
            if (!key.contains("浏览器") && !key.contains("客户端")) {
                Intent intent = new Intent(getActivity(), ActivitySearchNews.class);
                intent.putExtra("search_key", key);
                intent.putExtra("from", 1);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void jumptoperson(int user_id) {
            // Logged-out users get no response; a user id of 0 shows a toast instead of opening a
            // profile.
            if (UserInfoDBHelper.isLogined()) {
                //传递user_id需要判断是不是自己的user_id,是的话启动自己的信息中心,不是的话是启动PersonInfoActivity
                startFrom = UserInfoDBHelper.getUser().getUser_id() == user_id ? 0 : 1;
                if (user_id != 0) {
                    Intent intent = new Intent(getActivity(), ActivityPersonInfo.class);
                    intent.putExtra("startFrom", startFrom);
                    intent.putExtra("user_id", user_id);
                    startActivity(intent);
                } else {
                    showToast("该用户不存在");
                }
            }
        }

        @JavascriptInterface
        public void openRelatedNews(int article_id, String title) {
            Intent intent = new Intent(getActivity(), ActivityArticleContent.class);
            NewsArticle n = new NewsArticle();
            n.setTid(6);
            n.setCid(0);
            n.setArticle_id(article_id);
            n.setTitle(title);
            intent.putExtra("newsarticle", n);
            intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.Related.getCode());
            startActivity(intent);
        }

        @JavascriptInterface
        public void openTaobaodNews(String url) {
            Intent intent = new Intent(getActivity(), ActivityWebView.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }

        @JavascriptInterface
        public void opertion0(String article_id, String user_id, String user_name, String type) {
            int parsedType = Integer.parseInt(type);
            int parsedUserId = Integer.parseInt(user_id);
            int parsedArticleId = Integer.parseInt(article_id);
            if (UserInfoDBHelper.isLogined()) {
                HttpUtils.runOnUiThread(() -> {
                if (parsedType == 1) {
                    // The popup width is the screen width minus 24 dp; for example, 1080 px at
                    // density 3 gives 1080 - 72 = 1008 px.
                    new XPopup.Builder(getActivity())
                            .maxWidth((int) (getActivity().getResources().getDisplayMetrics().widthPixels -
                                    getActivity().getResources().getDisplayMetrics().density * 24))
                            .asCustom(new CustomPopupReportDialog(getActivity(), mNewsArticle.getArticle_id(), parsedArticleId, parsedUserId, user_name))
                            .show();
                } else if (parsedType == 2 || parsedType == 3) {
                    mCommentsViewModel.checkPermit(parsedType, parsedUserId);
                    // Earlier observers are removed first, so repeated calls do not stack
                    // observers that would each show a toast.
                    mCommentsViewModel.getPermitResult().removeObservers(getViewLifecycleOwner());
                    mCommentsViewModel.getPermitResult().observe(getViewLifecycleOwner(), resource -> showPermitResult(parsedType, resource));
                } else {
                    new DialogCustomGift(getActivity(), parsedType, parsedUserId, user_name, parsedArticleId).show();
                }
                });
            } else {
                startActivity(new Intent(getActivity(), ActivityUserLogin.class));
            }
        }

        /**
         * A user whose updateProfile is 0 is sent to identity verification and nothing else
         * happens. Otherwise the reply target is stored and the reply input is opened on the main
         * thread.
         */
        @JavascriptInterface
        public void replycomment(String comment_id, String reply_username, String reply_content) {
            if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
                if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
                    showToast("请先进行实名认证后再发评论哦");
                    Intent intent = new Intent(getActivity(), ActivityUserFaceCardInfoVerify.class);
                    startActivity(intent);
                }
                return;
            }
            // Integer.parseInt limits comment ids to the int range even though mReviewId is a
            // long.
            mReviewId = Integer.parseInt(comment_id);
            mReplyName = reply_username;
            mRCommenteviewId = reply_content;
            HttpUtils.runOnUiThread(() -> {
                try {
                    showReplyInput();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        /**
         * Opens the input with isReply true, so the stored reply target is kept.
         */
        private void showReplyInput() {
            try {
                AnimUtil.show(relativeLayout);
                new Handler().postDelayed(() -> {
                    if (isAdded()) openEditTextFocus(true);
                }, 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void showImgPreView(String srcs, String str_index) {

            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();
            Gson gson = new Gson();
            List<String> ImageUrls = gson.fromJson(srcs, listType);


            Intent intent = new Intent(getActivity(), ActivityPhotoViews.class);
            intent.putExtra("from", 1);
            intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), mNewsArticle);
            intent.putExtra("SelectedImageUrl", ImageUrls.get(Integer.parseInt(str_index)));
            // The cast holds because the TypeToken asks Gson for an ArrayList.
            intent.putStringArrayListExtra("ImageUrls", (ArrayList<String>) ImageUrls);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

        @JavascriptInterface
        public void deleteComment(String comment_id, String user_id) {
            UserHelper uh = new UserHelper();
            uh.deleteComment(Integer.parseInt(comment_id), (int) mNewsArticle.getArticle_id(), new UserHelper.PostMsg() {

                @Override
                public void onSuccess(int retcode, int value) {
                    if (retcode == 1) {
                        showToast("已删除");
                        mWebView.loadUrl("javascript:deleteCommentWithId('" + comment_id + "');");
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }

        @JavascriptInterface
        public String getOpenUrl() {
            return mNewsArticle.getSource_url();
        }

        @JavascriptInterface
        public int getTextSize() {
            // The stored text size is a string and must parse as an int; loadWebView sends the
            // same value as font_size.
            return Integer.parseInt(SettingDBHelper.getTextSize());
        }

        @JavascriptInterface
        public void gotoLoginView() {
            startActivity(new Intent(getActivity(), ActivityUserLogin.class));
        }

        @JavascriptInterface
        public void jumpToLogin() {
            startActivity(new Intent(getActivity(), ActivityUserLogin.class));
        }

        @JavascriptInterface
        @SuppressLint({"JavascriptInterface"})
        public void openEditComment() {
            HttpUtils.runOnUiThread(() -> {
                try {
                    AnimUtil.show(relativeLayout);
                    new Handler().postDelayed(() -> {
                        if (isAdded()) openEditTextFocus(false);
                    }, 300);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        //主评论的点赞和踩
        @JavascriptInterface
        public void postErrorInfo0(String comment_id, String vote_type) {
            // Votes on a main comment. When the vote call reports success, the page is told on the
            // main thread. "support" calls supportBtnClickCallBack; any other vote_type calls
            // opposeBtnClickCallBack. The code passed to onSuccess is not checked.
            mCommentsHelper.postVote(mNewsArticle.getArticle_id(), Integer.parseInt(comment_id), vote_type, new CommentsHelper.GetNewsCommentsContent() {

                private void updateVoteState(String vType, String id) {
                    if (mWebView == null) {
                        return;
                    }
                    if (vType.equals("support")) {
                        mWebView.loadUrl("javascript:supportBtnClickCallBack('" + id + "');");
                    } else {
                        mWebView.loadUrl("javascript:opposeBtnClickCallBack('" + id + "');");
                    }
                }

                @Override
                public void onSuccess(int code, String msg) {
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(() -> updateVoteState(vote_type, comment_id));
                }

                @Override
                public void onFailure(int code) {
                }
            });
        }

        //回复评论的点赞和踩
        @JavascriptInterface
        public void postErrorInfo1(String comment_id, String vote_type, String reply_id) {
            // The vote is sent for comment_id. When it succeeds, the page callback receives
            // reply_id as its first argument and comment_id as its second.
            mCommentsHelper.postVote(mNewsArticle.getArticle_id(), Integer.parseInt(comment_id), vote_type, new CommentsHelper.GetNewsCommentsContent() {

                private void updateReplyVoteState(String vType, String id, String replyId) {
                    if (mWebView == null) {
                        return;
                    }
                    if (vType.equals("support")) {
                        mWebView.loadUrl("javascript:replySupportBtnClickCallBack('" + id + "','" + replyId + "');");
                    } else {
                        mWebView.loadUrl("javascript:replyOpposeBtnClickCallBack('" + id + "','" + replyId + "');");
                    }
                }

                @Override
                public void onSuccess(int code, String msg) {
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(() -> updateReplyVoteState(vote_type, reply_id, comment_id));
                }

                @Override
                public void onFailure(int code) {
                }
            });
        }

        @JavascriptInterface
        public void resize(float height) {
            HttpUtils.runOnUiThread(() -> {
                setWebViewHeight(height);
            });
        }

        private void setWebViewHeight(float height) {
            if (mWebView != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density));
                mWebView.setLayoutParams(params);
            }
        }

        @JavascriptInterface
        public void showAlert(String msg) {
            showToast(msg);
        }

        @JavascriptInterface
        @SuppressLint({"JavascriptInterface"})
        public void showSandCommentView() {
            HttpUtils.runOnUiThread(() -> {
                showCommentInputDelayed();
            });
        }

        /**
         * Only a Success whose code is 1 shows a toast: type 2 gives the block message and any
         * other type gives the blacklist message, each for 500 ms. Errors and other states are
         * ignored.
         */
        private void showPermitResult(int type, Resource resource) {
            if (resource instanceof Resource.Success) {
                PermitResult r = ((Resource.Success<PermitResult>) resource).getData();
                // 被屏蔽
                if (r.code == 1) {
                    if (type == 2) {
                        ToastUtil.showToast(getActivity(), "你已经屏蔽该用户", 500);
                    } else {
                        ToastUtil.showToast(getActivity(), "你已经拉黑该用户", 500);
                    }
                }
            }
        }
    }

    boolean isPost = false;

    /**
     * addCommentMain runs first; 100 ms later the raw server response is sent to addComment as
     * Base64, so the two page calls never run in the same turn.
     */
    private void addComment(String rawResponse) {
        mWebView.loadUrl("javascript:addCommentMain();");
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:addComment( '" + Base64Utils.encode(rawResponse.getBytes()) + "');");
            }
        }, 100);
    }

    /**
     * Users whose updateProfile is 0 are sent to verification. Otherwise the comment is posted
     * through the view model, and the single observer reacts to the result by the server code.
     */
    public void postComment(String content, String imageInfo) {
        mCommentContent = content;
        if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
            if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
                showToast("请先进行实名认证后再发评论哦");
                Intent intent = new Intent(getActivity(), ActivityUserFaceCardInfoVerify.class);
                startActivity(intent);
            }
        } else {
            mCommentsViewModel.postCommentWithImage(mNewsArticle.getArticle_id(), mReviewId, mCommentContent, imageInfo);
            // Old observers are removed so only this post's observer reacts to the shared
            // LiveData.
            mCommentsViewModel.getPostCommentResult().removeObservers(getViewLifecycleOwner());
            mCommentsViewModel.getPostCommentResult().observe(getViewLifecycleOwner(), resource -> {
                        if (resource instanceof Resource.Success) {
                            PostCommentResult r = ((Resource.Success<PostCommentResult>) resource).getData();
                            int code = r.code;
                            String msg = r.msg;
                            NewComment comment = r.comment;
                            // Code 1 means the post was accepted; mReviewId decides whether it is
                            // added as a main comment or as a reply.
                            if (code == 1) {
                                final String rawResponse = r.rawResponse;
                                showToast(msg);
                                if (mReviewId == 0) {   //主评论
                                    mReplyCommentContent = "";
                                    isPost = true;
                                    NewCommentInfo info = new NewCommentInfo();
                                    List<NewComment> list = new ArrayList<>();
                                    list.add(comment);
                                    info.setData(list);
                                    info.setMsg("success");
                                    mWebView.loadUrl("javascript:addCommentMain();");
                                    mainHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Same two-step page update as addComment:
                                            // addCommentMain first, then addComment with the
                                            // Base64 raw response after 100 ms.
                                            mWebView.loadUrl("javascript:addComment( '" + Base64Utils.encode(rawResponse.getBytes()) + "');");
                                        }
                                    }, 100);
                                } else {
                                    NewCommentInfo info = new NewCommentInfo();

                                    List<NewComment> list = new ArrayList<>();
                                    comment.setBwimg("https://icons.example/browser/app/tel_Android.png");
                                    // Anonymous users are shown with a fixed placeholder name.
                                    if (UserInfoDBHelper.getUserIsAnonymous()) {
                                        comment.setUsername("游客");
                                    } else {
                                        comment.setUsername(UserInfoDBHelper.getUser().getUser_Name());
                                    }
                                    comment.setUserlevel(UserInfoDBHelper.getUser().getUser_level());
                                    comment.setContent(mCommentContent);
                                    comment.setRcontent(mReplyCommentContent);
                                    comment.setRusername(mReplyName);

                                    list.add(comment);
                                    info.setData(list);
                                    info.setMsg("success");
                                    if (mWebView != null) {
                                        // Uses the page-supplied reply id when it is not empty,
                                        // otherwise mReviewId. Example: replycomment("42", name,
                                        // "") leads to addReplyComment('42', …).
                                        if (mRCommenteviewId.equals("")) {
                                            mWebView.loadUrl("javascript:addReplyComment('" + mReviewId + "','" + Base64Utils.encode(rawResponse.getBytes()) + "');");
                                        } else {
                                            mWebView.loadUrl("javascript:addReplyComment('" + mRCommenteviewId + "','" + Base64Utils.encode(rawResponse.getBytes()) + "');");
                                        }
                                    }
                                }
                                // After success the draft, the saved helper state, the reply
                                // target and the content_comment preference are all reset, so the
                                // next input starts empty as a main comment.
                                mCommentContent = "";
                                mNewCommentHelper.saveCommSendExcep(mCommSendExcep, "", mNewsArticle.getArticle_id(), mReviewId, "");
                                mReviewId = 0;
                                mReplyName = "";
                                SPUtils.put(getActivity(), "content_comment", "");
                                new Handler().post(new Runnable() {
                                    public void run() {
                                        InputUtils.hideCommentSoftInput(getActivity());
                                    }
                                });
                                // Only the local article's count is raised; nothing here saves it.
                                mNewsArticle.setReview_count(mNewsArticle.getReview_count() + 1);
                            } else if (code == -2) {
                                final String errmsg = msg;
                                showToast(errmsg);
                                VerifyPopupWindow w = new VerifyPopupWindow(getActivity());
                                w.showPopupWindow();
                            } else if (code == 19) {
                                showToast(msg);
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                                        .setMessage("很抱歉，因为您的用户名涉嫌违规，请您修改昵称后才可发表评论");
                                builder.setNegativeButton("前往修改", (dialog, which) -> {
                                    Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
                                    intent.putExtra("from", 0);
                                    startActivity(intent);
                                }).create().show();
                            } else if (code == 179) {
                                final String errmsg = msg;
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                                        .setMessage(errmsg);
                                //new 一个什么都不干的点击事件
                                builder.setPositiveButton("我知道了", (dialog, which) -> {
                                }).setNegativeButton("前往绑定", (dialog, which) -> {
                                    Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
                                    intent.putExtra("from", 1);
                                    startActivity(intent);
                                }).create().show();
                            } else {
                                showToast(msg);
                            }
                            // The keyboard is hidden after every Success result, whatever its
                            // code.
                            new Handler().post(new Runnable() {
                                public void run() {
                                    InputUtils.hideCommentSoftInput(getActivity());
                                }
                            });
                        } else if (resource instanceof Resource.Error) {
                            // A network error only shows a toast; any other resource state is
                            // ignored.
                            showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));
                        }
                    }
            );

        }

    }

    /**
     * Adds cfrom=android, logs the body and answers the page the same way as getUrl; the return
     * value is always "".
     */
    public String postUrl(PostRequest request, String url) {
        request.params("cfrom", "android").
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        Log.e("getDataFormVue", response.body());
                        if (mWebView != null) {
                            mWebView.loadUrl("javascript:getDataFromNative('" +
                                    Base64Utils.encode(response.body().getBytes()) + "','" + url + "');");
                        }
                    }
                });
        return "";
    }

    /**
     * Sets the reply target and opens the input with isReply true so that target is kept.
     */
    public void reply(long comment_id, String user_name) {
        mReviewId = comment_id;
        mReplyName = user_name;
        HttpUtils.runOnUiThread(() -> {
            try {
                openEditTextFocus(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only for type 3: once a login started from bt_login has completed, the flag is consumed
        // and initView runs again to build the WebView that was skipped.
        if (UserInfoDBHelper.isLogined() && mType == 3) {
            if ((Boolean) SPUtils.get(getActivity(), "isLoad", false)) {
                bt_login.setVisibility(View.GONE);
                SPUtils.put(getActivity(), "isLoad", false);
                initView();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the draft preference and tears down the WebView: loading about:blank before
        // destroy, then nulling the field so later callbacks that check for null skip their page
        // calls.
        EventBus.getDefault().unregister(this);
        SPUtils.put(getActivity(), "content_comment", "");
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroyDrawingCache();
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.loadUrl("about:blank");
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The draft and reply target are saved every time the fragment stops.
        mNewCommentHelper.saveCommSendExcep(mCommSendExcep, mCommentContent, mNewsArticle.getArticle_id(), mReviewId, "");
    }

    protected void handle(Message msg) {
        // The only handling is turning message code 2 into 0.
        if (msg.what == 2) {
            msg.what = 0;
        }
    }


    private void initArticleInfoData() {
        // After 300 ms, fetches the article info; on success the result replaces mNewsArticle, and
        // failures are ignored.
        new Handler().postDelayed(() -> {
            ArticleInfoHelper helper = new ArticleInfoHelper(box);
            helper.getNewsArticleInfo(false, mNewsArticle, new ArticleInfoHelper.GetNewsArticleInfo() {

                @Override
                public void onSuccess(int code, NewsArticle article) {
                    if (article != null) {
                        mNewsArticle = article;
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

    @SuppressLint({"JavascriptInterface"})
    private void loadWebView() {
        // Builds the hash-route URL of the bundled page on the main thread. Example: article 123,
        // type 1, light theme, logged out, text size "16" gives
        // …#/newsComment?article_id=123&needHideTitle=1&type=1&dark_mode=light&login_id=0&token=&font_size=16.
        HttpUtils.runOnUiThread(() -> {
            if (mWebView != null) {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", "examplenewsapp");

                String darkmode = "";
                if (SettingDBHelper.getIsNightTheme()) {
                    darkmode = "&dark_mode=dark";
                } else {
                    darkmode = "&dark_mode=light";
                }
                String userinfo = "";
                if (UserInfoDBHelper.isLogined()) {
                    userinfo = "&login_id=" + UserInfoDBHelper.getUser().getUser_id() + "&token=" + UserInfoDBHelper.getUser().getUser_token();
                } else {
                    userinfo = "&login_id=" + "0" + "&token=";
                }
                String url = "file:///android_asset/dist/index.html#/newsComment?article_id="
                        + mNewsArticle.getArticle_id()
                        + "&needHideTitle=1"
                        + "&type=" + mType
                        + darkmode
                        + userinfo
                        + "&font_size=" + Integer.parseInt(SettingDBHelper.getTextSize());
                mWebView.loadUrl(url, extraHeaders);

                // Registers the WebBridge under the name "news", which is the name the page uses
                // for every native call.
                mWebView.addJavascriptInterface(new WebBridge(), "news");
            }
        });

    }

}
