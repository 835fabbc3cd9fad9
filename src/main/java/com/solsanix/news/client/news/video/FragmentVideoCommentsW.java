/*
 * Shows an article's comments in a WebView that loads a bundled local web page, and lets the user
 * write, reply to, vote on, copy, delete and report comments. newInstance stores the article and a
 * list type as arguments, onCreate reads them, and onCreateView builds the views, takes a baseline
 * of the user's comment counts and loads the page, except for a type-3 list shown to a logged-out
 * user. The page calls into the app through the JsBridge registered as "news", and the app answers
 * by running page functions such as getDataFromNative, addComment or addReplyComment, passing
 * their payloads as Base64. The draft text, the reply target and the count snapshots are fields
 * shared by the bridge, the input dialog callbacks and the refresh listener. isActive is set in
 * onResume and cleared in onPause and onDestroyView, and it gates the delayed steps that block and
 * unblock touches on the page.
 */
package com.solsanix.news.client.news.video;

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
import android.webkit.DownloadListener;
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
 * 评论列表 + 发表评论
 */

public class FragmentVideoCommentsW extends FragmentBase {
    /**
     * Hosts the local comment page. onDestroy sets it to null, which is why the network callbacks
     * and delayed tasks check it before use.
     */
    WebView mWebView;

    public BCRefreshLayout mBcRefreshLayout;
    RelativeLayout relativeLayout;

    /**
     * The article whose comments are shown, taken from the "article" argument. Most methods
     * dereference it without a null check, so the fragment has to be created through newInstance.
     */
    private NewsArticle mNewsArticle = null;

    /**
     * Draft comment text. It is passed into the input dialog, read back from the "content_comment"
     * preference when the dialog closes, saved per article through mNewCommentHelper, and cleared
     * after a successful post.
     */
    private String mCommentContent = "";
    private long mReviewId = 0;//0:新闻评论，非0:回复评论的ID
    private String mReplyName = "";
    /**
     * Second reply identifier supplied by the page in replycomment. After a reply succeeds, it is
     * used as the parent id in addReplyComment unless it is an empty string, in which case
     * mReviewId is used.
     */
    private String mRCommenteviewId; //回复评论的ID
    private CommSendExcep mCommSendExcep;
    private CommentsHelper mCommentsHelper;
    private NewCommentHelper mNewCommentHelper;
    RelativeLayout comment_empty_view;
    TextView mContentCommentEditBtn;

    private RelativeLayout new_data_notify_view;//刷新后显示的提示
    private TextView new_data_notify_view_text;
    ImageView fab;
    DialogCommentInput inputDialog;

    Button bt_login;
    /**
     * Set when a pull-to-refresh starts. While it is true, the bridge's openEditComment and
     * showSandCommentView requests from the page are ignored.
     */
    boolean isRefresh = false;

    /**
     * Count snapshots for new, hot and the user's own comments. The "0" fields hold the previous
     * value and the "1" fields hold the value fetched after a refresh. Only the pair matching
     * mType is compared. Example: NewsCount0 is 10 and the refresh returns 13, so the notice
     * reports 3 and NewsCount0 becomes 13.
     */
    int NewsCount0 = 0;
    int HotCount0 = 0;
    int MyCount0 = 0;
    int NewsCount1 = 0;
    int HotCount1 = 0;
    int MyCount1 = 0;

    /**
     * List type from the arguments, 1 when there are none. It picks the counter pair (1 new, 2
     * hot, 3 the user's own count), and it is passed to the page as "type=". Type 3 requires a
     * logged-in user.
     */
    int mType;

    boolean isActive = true;
    boolean isPost = false;

    /**
     * Finds the views, takes the first count snapshot and installs the refresh listener. It then
     * either shows only the login button (type 3 while logged out) or configures and loads the
     * WebView and wires the scroll-to-top button. onResume calls it again after login, so every
     * listener here is installed again on that path.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        bt_login = mRootView.findViewById(R.id.bt_login);
        comment_empty_view = mRootView.findViewById(R.id.comment_empty_view);
        mContentCommentEditBtn = this.mRootView.findViewById(R.id.comments_edit_btn);
        fab = this.mRootView.findViewById(R.id.fab);
        relativeLayout = mRootView.findViewById(R.id.comments_bottom_bar_fl);
        mWebView = this.mRootView.findViewById(R.id.comment_webView);
        this.new_data_notify_view = this.mRootView.findViewById(R.id.new_data_notify_view);
        this.new_data_notify_view_text = this.mRootView.findViewById(R.id.new_data_notify_view_text);

        mBcRefreshLayout = this.mRootView.findViewById(R.id.swipeRefreshLayout);

        // Baseline snapshot. Only the counter that matches mType is stored in its "0" field, and
        // that value becomes the reference for the difference reported after the first refresh.
        mCommentsHelper.getMyCommentsNum(mNewsArticle.getArticle_id(), UserInfoDBHelper.getUser().getUser_id(),
                new CommentsHelper.GetMyComments() {
                    @Override
                    public void onSuccess(int code, MyCommentCount myCommentCount) {
                        switch (mType) {
                            case 1:
                                FragmentVideoCommentsW.this.NewsCount0 = myCommentCount.getNewCommentCount();
                                break;
                            case 2:
                                FragmentVideoCommentsW.this.HotCount0 = myCommentCount.getHotCommentCount();
                                break;
                            case 3:
                                FragmentVideoCommentsW.this.MyCount0 = myCommentCount.getMycount();
                                break;

                        }
                    }

                    @Override
                    public void onFailure(int code) {

                    }
                });
        //刷新时设置防滚动设置
        this.mBcRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The refresh work runs 500 ms after the pull. A touch listener that returns true
            // consumes every touch, so the page cannot be scrolled or tapped while it reloads. It
            // is only installed while the fragment is active.
            new Handler().postDelayed(() -> {
                if (isActive)
                    mWebView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });

                //重新请求数据
                isRefresh = true;
                if (this.mWebView != null) {
                    // reload() makes the page issue its own data requests again. onPageFinished
                    // then ends the refresh spinner.
                    this.mWebView.reload();
                }
                // A sticky MessageComment built from 66 and 0 is posted, so a subscriber that
                // registers later still receives the last one.
                EventBus.getDefault().postSticky(MessageComment.getInstance(66, 0));
                // Fresh counts after the refresh. All three "1" fields are stored, but only the
                // pair for mType is diffed, and its "0" value is advanced so the next refresh
                // reports only newer comments.
                mCommentsHelper.getMyCommentsNum(mNewsArticle.getArticle_id(), UserInfoDBHelper.getUser().getUser_id(),
                        new CommentsHelper.GetMyComments() {
                            @Override
                            public void onSuccess(int code, MyCommentCount myCommentCount) {
                                FragmentVideoCommentsW.this.NewsCount1 = myCommentCount.getNewCommentCount();
                                FragmentVideoCommentsW.this.HotCount1 = myCommentCount.getHotCommentCount();
                                FragmentVideoCommentsW.this.MyCount1 = myCommentCount.getMycount();
                                switch (mType) {
                                    case 1:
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

                            @Override
                            public void onFailure(int code) {

                            }
                        });
                // After another 1500 ms, a listener that returns false lets touches reach the
                // WebView again. It is skipped if the fragment has paused or lost its view in the
                // meantime.
                if (mWebView != null) {
                    new Handler().postDelayed(() -> {
                        if (isActive)
                            mWebView.setOnTouchListener((v, event) -> false);
                    }, 1500);
                }
            }, 500);

        });
        // The user's-own list cannot be loaded while logged out. The method stops here, so the
        // WebView is neither configured nor loaded, and the scroll-to-top button gets no listener.
        if (mType == 3 && !UserInfoDBHelper.isLogined()) {
            bt_login.setVisibility(View.VISIBLE);
            return;
        }
        // Only for one fixed display title is the article's information fetched again, after a
        // delay, before the page loads.
        if (mNewsArticle.getDisplay_title() != null && mNewsArticle.getDisplay_title().equals("示例资讯示例资讯"))
            initArticleInfoData();
        initWebView();
        loadWebView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                }
            });
        }

        // Scroll-to-top button. The WebView is scrolled back to the origin 300 ms after the tap.
        fab.setOnClickListener(v -> {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mWebView.scrollTo(0, 0);
                }
            }, 300);


        });
    }

    /**
     * Applies the shared WebView settings, then adds a page client that re-enables images and ends
     * the refresh spinner when a load finishes, a chrome client that logs the page console, a
     * user-agent suffix, and a download handler that hands files to another app.
     */
    @SuppressLint({"SetJavaScriptEnabled", "SdCardPath"})
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initWebView() {
        // 设置相关属性
        ActivityContentHelper.initWebSetting(mWebView);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // 强制计算内容的高度
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // Network images are unblocked only after load. The lazyload call runs in the
                // current page through a javascript: URL and relies on the page providing that
                // jQuery plugin.
                view.getSettings().setBlockNetworkImage(false);
                view.loadUrl("javascript:$('img').lazyload();");
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }

                // Ends the pull-to-refresh animation, both after the first load and after the
                // reload started by the refresh listener.
                mBcRefreshLayout.finishRefresh();
                super.onPageFinished(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                Log.e("consoleMessage", cm.message());
                return super.onConsoleMessage(cm);
            }
        });
        // The suffix is appended to the WebView's existing user agent, so requests from this page
        // carry it.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + "kkj_android");
        mWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // An empty download URL is ignored. Any other URL is sent out as an ACTION_VIEW
                // intent for another app to handle.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Stores the article and the type under the "article" and "type" keys, the same keys onCreate
     * reads back.
     */
    public static FragmentVideoCommentsW newInstance(NewsArticle article, int mType) {
        FragmentVideoCommentsW fragment = new FragmentVideoCommentsW();
        Bundle bundle = new Bundle();
        bundle.putParcelable("article", article);
        bundle.putInt("type", mType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens the comment input dialog, or the login screen when no user is logged in. With
     * isFromWeb true, the reply target set by the page's replycomment is kept. With false, the
     * target is cleared so the dialog sends a top-level comment.
     */
    private void openEditTextFocus(boolean isFromWeb) {

        if (! UserInfoDBHelper.isLogined()) {
            startActivity(new Intent(getContext(), ActivityUserLogin.class));

        } else {
            if (!isFromWeb) {
                //非回复时清空回复对象和评论ID
               mReplyName = "";
               mReviewId = 0;
            }

            mNewCommentHelper.getCommSendExcep(mCommSendExcep, mCommentContent, mNewsArticle.getArticle_id());
            inputDialog = new DialogCommentInput(getActivity(), mCommentContent, mReplyName, new DialogCommentInput.onBtnCommentClickListener() {

                @Override
                public void sendComment(String content, String replyname) {
                    if (AppUtil.isSingle()) return;
                    // Empty text is rejected with a toast and nothing is sent. Otherwise the text
                    // and the reply name go to postComment.
                    if (TextUtils.isEmpty(content)) {
                        showToast(NewsApplication.sAppContext.getResources().getString(R.string.comments_send_noword));
                    } else {
                        //发表评论
                        postComment(content, replyname);
                    }
                }

                @Override
                public void showEmoji() {
                }
            });

            // Posted to the main handler so it runs after the current pass, which includes
            // inputDialog.show() below. The window is then stretched to full width, and its layout
            // is not resized when the soft keyboard opens.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    Window window = inputDialog.getWindow();
                    window.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                }
            });

            // On dismiss, the draft is taken from the "content_comment" preference, not from the
            // dialog, and saved for this article together with the current reply id.
            inputDialog.setOnDismissListener(dialog -> {
                //保存内容
                mCommentContent = (String) SPUtils.get(getActivity(), "content_comment", "");
                mNewCommentHelper.saveCommSendExcep(mCommSendExcep, mCommentContent, mNewsArticle.getArticle_id(),
                        mReviewId, "");

            });
            inputDialog.show();

        }
    }

    /**
     * Sends a GET prepared by getDataFormVue and returns the body to the page. The body is
     * Base64-encoded so quotes or line breaks in it cannot break the JavaScript string literal.
     * The URL goes back as the second argument so the page can match the answer to its request.
     */
    public void getUrl(GetRequest get, String url) {

        get
                .removeAllParams()
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (mWebView != null)
                            mWebView.loadUrl("javascript:getDataFromNative('" + Base64Utils.encode(response.body().getBytes()) + "','" + url + "');");
                    }
                });
    }

    /**
     * Wires the bottom edit bar, the empty-list view and the login button. The empty view first
     * animates the bottom bar in, then opens the editor 300 ms later, and only if the fragment is
     * still attached.
     */
    public void initEvent() {
        mContentCommentEditBtn.setOnClickListener(v -> {
            //点击弹出评论区域
            openEditTextFocus(false);
        });
        comment_empty_view.setOnClickListener(v -> {
            getActivity().runOnUiThread(() -> {

                try {
                    AnimUtil.show(relativeLayout);
                    new Handler().postDelayed(() -> {
                        if (isAdded()) openEditTextFocus(false);
                    }, 300);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
        // The "isLoad" flag tells onResume that the user returned from the login screen, so the
        // type-3 list is rebuilt once.
        bt_login.setOnClickListener(v -> {
            SPUtils.put(getActivity(), "isLoad", true);
            startActivity(new Intent(getActivity(), ActivityUserLogin.class));
        });


    }

    /**
     * Adds cfrom=android and sends the POST. The response reaches the page asynchronously through
     * getDataFromNative, so the returned empty string carries no result.
     */
    public String postUrl(PostRequest postRequest, String url) {
        postRequest.params("cfrom", "android").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (mWebView != null)
                    mWebView.loadUrl("javascript:getDataFromNative('" + Base64Utils.encode(response.body().getBytes()) + "','" + url + "');");
            }
        });
        return "";
    }

    /**
     * Only request code 188 with non-null data is forwarded, and only to an input dialog that has
     * been created. All other results are dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (data != null) {
            switch (requestCode) {
                case 188:
                    if (inputDialog != null) {
                        inputDialog.setActivityResultData(requestCode, resultCode, data);
                    }
                    break;
            }
        }
    }
 /**
  * ObjectBox boxes opened in onCreate from the application's shared store. The article box is
  * handed to ArticleInfoHelper.
  */
 Box<NewsArticle> box;
    Box<NewComment> boxComment;
    BoxStore boxStore;
    /**
     * The helpers are created here, before onCreateView, because initView already calls
     * mCommentsHelper. Without arguments the type falls back to 1 and the article stays null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boxStore = NewsApplication.getApp().getBoxStore();
        boxComment = boxStore.boxFor(NewComment.class);
        box = NewsApplication.getApp().getBoxStore().boxFor(NewsArticle.class);
        mCommentsHelper = new CommentsHelper();
        mNewCommentHelper = new NewCommentHelper(getContext(), mCommentsHelper);
        mCommSendExcep = new CommSendExcep();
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
        // initView must run before initEvent, which attaches listeners to the views initView looks
        // up.
        mRootView = inflater.inflate(R.layout.fragment_news_commentsw, container, false);
        initView();
        initEvent();

        return mRootView;
    }

    @Override
    public void onDestroy() {
        // Clears the stored draft so the next comment screen starts empty. The WebView is then
        // emptied and destroyed, and the field is set to null so pending callbacks that check it
        // skip their work.
        super.onDestroy();
        //清空输入的评论内容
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
    public void onDestroyView() {
        super.onDestroyView();
        // Marks the fragment inactive so the delayed touch-listener steps started by a refresh no
        // longer touch the WebView.
        this.isActive = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same gate as in onDestroyView. It is restored in onResume.
        isActive = false;
    }

    @Override
    public void onResume() {
        // After login, a type-3 list with "isLoad" set hides the login button, clears the flag so
        // this happens only once, and reruns initView to load the page now that a user exists.
        super.onResume();
        isActive = true;
        //登录后刷新当前页面
        if (UserInfoDBHelper.isLogined() && mType == 3){
            if ((Boolean) SPUtils.get(getActivity(), "isLoad", false)) {
                bt_login.setVisibility(View.GONE);
                SPUtils.put(getActivity(), "isLoad", false);
                initView();
            }
        }
    }

    @Override
    public void onStop(){
        // The draft and the current reply id are saved every time the fragment stops, so unsent
        // text survives leaving the screen.
        super.onStop();
		//保存评论
        mNewCommentHelper.saveCommSendExcep(mCommSendExcep, mCommentContent, mNewsArticle.getArticle_id(),
                                        mReviewId, "");
    }


    private void isAddedToActivity() {
        if (!isAdded()) {
            return;
        }
    }

    /**
     * After 300 ms, fetches the article again through ArticleInfoHelper. A non-null result
     * replaces mNewsArticle. A null result or a failure keeps the current article.
     */
    private void initArticleInfoData() {
        new Handler().postDelayed(() -> {
            ArticleInfoHelper helper = new ArticleInfoHelper(box);
            helper.getNewsArticleInfo(false, mNewsArticle, new ArticleInfoHelper.GetNewsArticleInfo() {
                @Override
                public void onSuccess(int code, NewsArticle newsArticle) {
                    if (newsArticle != null) {
                        mNewsArticle = newsArticle;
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

    //更新相关视图
    private void initNewsDataNotify(final long notifyCount) {
        // After 100 ms, shows a banner for a count difference. A positive value uses the formatted
        // count message, a negative value the no-network message, and zero a fixed text. Example:
        // 13 − 10 gives 3, which fills the count message. A second delayed task hides the banner
        // after 2000 ms.
        new Handler().postDelayed(() -> {
            if (this.new_data_notify_view != null) {
                if (notifyCount > 0) {
                    isAddedToActivity();
                    new_data_notify_view_text.setText(NewsApplication.sAppContext.getResources().getString(R.string.new_data_toast_tj_comment, notifyCount));

                    new_data_notify_view.setVisibility(View.VISIBLE);
                } else if (notifyCount < 0) {
                    isAddedToActivity();
                    new_data_notify_view_text.setText(R.string.new_data_toast_nonet);
                    new_data_notify_view.setVisibility(View.VISIBLE);
                } else {
                    this.new_data_notify_view_text.setText("刷新成功！暂时没有更多信息了");
                    this.new_data_notify_view.setVisibility(View.VISIBLE);
                }
                new Handler().postDelayed(() -> {
                    if (this.new_data_notify_view != null)
                        new_data_notify_view.setVisibility(View.GONE);
                }, 2000);
            }
        }, 100);
    }

    @SuppressLint("JavascriptInterface")
    private void loadWebView() {
        getActivity().runOnUiThread(() -> {
            if (mWebView != null) {
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "kkjnewsapp");
                String theme = "";
                if (SettingDBHelper.getIsNightTheme()) {//是否是夜间模式
                    theme = "&dark_mode=dark";
                } else {
                    theme = "&dark_mode=light";
                }
                String loginString = "";
                if (UserInfoDBHelper.isLogined()) {
                    loginString = "&login_id=" + UserInfoDBHelper.getUser().getUser_id() +
                            "&token=" + UserInfoDBHelper.getUser().getUser_token();
                } else {
                    loginString = "&login_id=0&token=";
                }
                int size = Integer.parseInt(SettingDBHelper.getTextSize());
                String newsCommentUrl = "file:///android_asset/dist/index.html#/newsComment?" + "article_id=" +
                        mNewsArticle.getArticle_id() + "&needHideTitle=1&type=" + mType + theme + loginString +
                        "&font_size=" + size;
                mWebView.loadUrl(newsCommentUrl, extraHeaders);
                // Exposes JsBridge to the page under the name "news".
                mWebView.addJavascriptInterface(new JsBridge(), "news");
            }

        });

    }

    /**
     * Like showEditTextDelay, but passes true so the reply target just set by replycomment is
     * kept. Exceptions from the animation are only logged.
     */
    private void openEditCommentDelay() {
        try {
            AnimUtil.show(relativeLayout);

            new Handler().postDelayed(() -> {
                if (isAdded()) openEditTextFocus(true);
            }, 300);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //发表评论
    public void postComment(String content, String replyname) {
        // The draft is stored first, so it remains available if posting is blocked or fails.
        mCommentContent = content;

        // A profile flag of 0 sends the user to identity verification with a toast, and nothing is
        // sent.
        if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
            if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
                showToast("请先进行实名认证后再发评论哦");
                startActivity(new Intent(getActivity(), ActivityUserFaceCardInfoVerify.class));
            }
        } else {
            //请求网络接口发表评论
            mCommentsHelper.postComments0(mNewsArticle.getArticle_id(), mReviewId, mCommentContent, replyname, new CommentsHelper.PostNewsCommentsContent0() {
                @Override
                public void onSuccess(int code, String msg, NewComment bean,String jsonstr) {
                    //提交评论成功
                    if (code == 1) {
                        showToast(msg);
                        int type = bean.getType();
                        if (mReviewId == 0) {
                            mCommentContent = "";
                            isPost = true;
                            mWebView.loadUrl("javascript:addCommentMain();");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mWebView.loadUrl("javascript:addComment( '" + Base64Utils.encode(jsonstr.getBytes()) + "');");
                                }
                            }, 100);
                        } else {
                            if (mRCommenteviewId.equals("")) {
                                mWebView.loadUrl("javascript:addReplyComment('" + mReviewId + "','" + Base64Utils.encode(jsonstr.getBytes()) + "');");
                            } else {
                                mWebView.loadUrl("javascript:addReplyComment('" + mRCommenteviewId + "','" + Base64Utils.encode(jsonstr.getBytes()) + "');");
                            }

                        }
                        // 清空评论区域
                        mCommentContent = "";
                        // The now-empty draft is saved before the reply id is reset, so the stored
                        // draft for the id just used is overwritten.
                        mNewCommentHelper.saveCommSendExcep(mCommSendExcep, mCommentContent, mNewsArticle.getArticle_id(), mReviewId, "");
                        //重置评论回复参数
                        mReviewId = 0;
                        mReplyName = "";
                        SPUtils.put(getActivity(), "content_comment", "");

                        // 隐藏软键盘
                        InputUtils.hideCommentSoftInput(getActivity());
                        // The returned comment's type decides whether a sticky MessageComment
                        // built from 55 and mType is posted. A type of 1 skips it.
                        if (type != 1) {
                            EventBus.getDefault().postSticky(MessageComment.getInstance(55, mType));
                        }

                    } else if (code == -2) {
                        showToast(msg);
                        //未实名提示
                        VerifyPopupWindow verifyPopupWindow = new VerifyPopupWindow(getActivity());
                        verifyPopupWindow.showPopupWindow();


                    } else if (code == 19) {
                        showToast(msg);
                        //用户名违规
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                        alertDialog.setMessage("很抱歉，因为您的用户名涉嫌违规，请您修改昵称后才可发表评论")
                                .setNegativeButton("前往修改",
                                        (dialog, which) -> openNicknameEditor(dialog, which));

                        alertDialog.create().show();

                    } else if (code == 179) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                        alertDialog.setMessage(msg)
                                .setPositiveButton("我知道了", (dialog, which) -> {
                                })
                                .setNegativeButton("前往绑定",
                                        (dialog, which) -> openBindEditor(dialog, which));

                        alertDialog.create().show();
                    } else {
                        showToast(msg);
                    }

                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // 隐藏软键盘
                            InputUtils.hideCommentSoftInput(getActivity());
                        }
                    });

                }


                @Override
                public void onFailure(int code) {

                    // Network failure shows a generic error toast. The draft in mCommentContent is
                    // kept.
                    showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));
                }
            });

        }
        // Hides the soft keyboard in every case, including when posting was blocked by the profile
        // check.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // 隐藏软键盘

                InputUtils.hideCommentSoftInput(getActivity());
            }
        });
    }

    //打开昵称编辑界面
    private void openNicknameEditor(DialogInterface dialog, int which) {

        // Opens the profile editor with "from" set to 0. The binding path opens the same screen
        // with 1.
        Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
        intent.putExtra("from", 0);

        startActivity(intent);

    }

    //打开绑定界面
    private void openBindEditor(DialogInterface dialog, int which) {

        // Same editor as openNicknameEditor, opened with "from" set to 1.
        Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
        intent.putExtra("from", 1);

        startActivity(intent);

    }

    class JsBridge {
        /**
         * Profile start mode written by jumptoperson: 0 for the logged-in user's own profile, 1
         * for anyone else.
         */
        int startFrom;
        /**
         * The most recent request built by getDataFormVue. Each call replaces it.
         */
        GetRequest get;
        PostRequest postRequest;

        public JsBridge() {
        }

        //显示编辑框
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void openEditComment() {
            // Ignored once a refresh has started. Otherwise opens a top-level comment editor on
            // the main thread.
            if (!isRefresh) {
                getActivity().runOnUiThread(FragmentVideoCommentsW.this::showEditTextDelay);
            }
        }

        //显示编辑界面获取焦点
        @JavascriptInterface
        public void replycomment(String id, final String name, String reviewId) {

            // Stores the reply target and opens the editor in reply mode. id must be a decimal
            // integer, or parseInt throws.
            mReviewId = Integer.parseInt(id);
            mReplyName = name;
            mRCommenteviewId = reviewId;
            getActivity().runOnUiThread(FragmentVideoCommentsW.this::openEditCommentDelay);

        }


        //显示查看图片大图
        @JavascriptInterface
        public void showImgPreView(String picStr, String position) {
            // picStr is a JSON array of image URLs and position is a decimal index into it.
            // Example: ["a","b","c"] with "1" selects "b". An index outside the array throws.
            Type betype = new TypeToken<ArrayList<String>>() {
            }.getType();
            List<String> picDatas = new Gson().fromJson(picStr, betype);

            Intent intent = new Intent(getActivity(), ActivityPhotoViews.class);
            intent.putExtra("from", 1);
            intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), mNewsArticle);
            intent.putExtra("SelectedImageUrl", picDatas.get(Integer.parseInt(position)));
            intent.putStringArrayListExtra("ImageUrls", (ArrayList<String>) picDatas);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        }


        //支持或反对评论
        @JavascriptInterface
        public void postErrorInfo0(String id, final String content) {

            // Vote on a comment. content "support" triggers the support callback and any other
            // value the oppose callback. Failures are ignored. The activity and WebView checks
            // cover a response that arrives after the fragment is gone.
            mCommentsHelper.postVote(mNewsArticle.getArticle_id(), Integer.parseInt(id), content, new CommentsHelper.GetNewsCommentsContent() {
                @Override
                public void onSuccess(int code, String msg) {
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mWebView == null) return;
                            if (content.equals("support")) {
                                mWebView.loadUrl("javascript:supportBtnClickCallBack('" + id + "');");
                            } else {
                                mWebView.loadUrl("javascript:opposeBtnClickCallBack('" + id + "');");
                            }

                        }
                    });

                }

                @Override
                public void onFailure(int code) {

                }
            });


        }

        //支持或反对回复
        @JavascriptInterface
        public void postErrorInfo1(String id, final String content, final String parentId) {

            // Same vote as postErrorInfo0, but the callback also receives parentId so the page can
            // find the reply under its parent comment.
            mCommentsHelper.postVote(mNewsArticle.getArticle_id(), Integer.parseInt(id), content, new CommentsHelper.GetNewsCommentsContent() {
                @Override
                public void onSuccess(int code, String msg) {
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mWebView == null) return;
                            if (content.equals("support")) {
                                mWebView.loadUrl("javascript:replySupportBtnClickCallBack('" + parentId + "','" + id + "');");
                            } else {
                                mWebView.loadUrl("javascript:replyOpposeBtnClickCallBack('" + parentId + "','" + id + "');");
                            }

                        }
                    });

                }

                @Override
                public void onFailure(int code) {

                }
            });


        }

        //转发网页发起的网络请求
        @JavascriptInterface
        public void getDataFormVue(String content) throws JSONException {
            // Expects JSON with "url", "method" and a "params" object. A missing key throws
            // JSONException. Only URLs accepted by HttpUrls.isAppUrl are forwarded. Exactly "get"
            // means GET and anything else means POST. Every param value is read as a string.
            // Example: {"page":2} is sent as page="2".
            JSONObject json = new JSONObject(content);
            JSONObject params = json.getJSONObject("params");
            String url = json.getString("url");
            if (!HttpUrls.isAppUrl(url)) {
                return;
            }
            if (json.getString("method").equals("get")) {
                get = OkGo.<String>get(url);
                Iterator iterator = params.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    get.params(key, params.getString(key));
                }
                getUrl(get, url);

            } else {
                postRequest = OkGo.<String>post(url);
                Iterator iterator = params.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    postRequest.params(key, params.getString(key));
                }
                postUrl(postRequest, url);
            }
        }

        @JavascriptInterface
        public String getTitle() {


            // Prefers the long title, then the short title, else an empty string.
            if (!TextUtils.isEmpty(mNewsArticle.getTitle_long())) {
                return mNewsArticle.getTitle_long();
            } else if (!TextUtils.isEmpty(mNewsArticle.getTitle())) {
                return mNewsArticle.getTitle();
            }
            return "";
        }

        @JavascriptInterface
        public String getEditor() {
            // For live articles (islive 1) the author gets a fixed prefix. Without an author, the
            // source is used unless it equals FinalData.NEWS_ORIGINAL_STR. Otherwise a fixed name
            // is returned.
            if (!TextUtils.isEmpty(mNewsArticle.getAuthor())) {
                if (mNewsArticle.getIslive() == 1) {
                    return "主播：" + mNewsArticle.getAuthor();

                } else {
                    return mNewsArticle.getAuthor();

                }
            } else if (!TextUtils.isEmpty(mNewsArticle.getSource()) && !FinalData.NEWS_ORIGINAL_STR.equals(mNewsArticle.getSource())) {
                return mNewsArticle.getSource();

            } else {
                return "示例资讯";
            }
        }

        @JavascriptInterface
        public String getPostdate() {
            // pub_time is multiplied by 1000 before formatting, for example 100 becomes 100000 ms.
            // A value of 0 or less formats the current time instead.
            if (mNewsArticle.getPub_time() > 0) {
                return DateUtil.formatDate3(mNewsArticle.getPub_time() * 1000);
            } else {
                return DateUtil.formatDate3(System.currentTimeMillis());
            }


        }

        @JavascriptInterface
        public String getOpenUrl() {
            // Returns the article's source URL as stored, which may be null or empty.
            return mNewsArticle.getSource_url();
        }

        //纠错
        @JavascriptInterface
        public void postErrorInfo(int _ArticleId) {

            // Logged-in users get the error-report screen with this fragment's article id, as a
            // string under "_ArticleId". The integer passed by the page is not read. Logged-out
            // users go to login.
            if (UserInfoDBHelper.isLogined()) {
                Intent intent = new Intent(getActivity(), ActivityCorrectError.class);
                intent.putExtra("_ArticleId", String.valueOf(mNewsArticle.getArticle_id()));
                startActivity(intent);

            } else {

                startActivity(new Intent(getActivity(), ActivityUserLogin.class));
            }
        }

        //在内置浏览器中打开链接
        @JavascriptInterface
        public void openTaobaodNews(String url) {
            // Opens the given URL in the app's own WebView activity, not in an external browser.
            Intent intent = new Intent(getActivity(), ActivityWebView.class);
            intent.putExtra("url", url);

            startActivity(intent);

        }

        //跳转到登录界面
        @JavascriptInterface
        public void gotoLoginView() {
            startActivity(new Intent(getActivity(), ActivityUserLogin.class));
        }

        //跳转到登录界面
        @JavascriptInterface
        public void jumpToLogin() {
            startActivity(new Intent(getActivity(), ActivityUserLogin.class));

        }

        //打开相关文章,跳转到相关的文章
        @JavascriptInterface
        public void openRelatedNews(int id, String news) {
            // Only the id and the title are known, so a partial article is built with fixed tid
            // and cid values and passed with the Related start code.
            Intent i = new Intent(getActivity(), ActivityArticleContent.class);

            NewsArticle article = new NewsArticle();
            article.setTid(6);
            article.setCid(0);
            article.setArticle_id(id);
            article.setTitle(news);
            i.putExtra("newsarticle", article);

            i.putExtra("START_FROM", ActivityArticleContent.StartFrom.Related.getCode());
            startActivity(i);
        }

        //跳转到指定文章
        @JavascriptInterface
        public void jumpToContent(String id, String news) {
            // Like openRelatedNews, but the id arrives as a decimal string and no tid or cid is
            // set.
            Intent i = new Intent(getActivity(), ActivityArticleContent.class);
            NewsArticle article = new NewsArticle();
            article.setArticle_id(Integer.parseInt(id));
            article.setTitle(news);
            i.putExtra("newsarticle", article);
            i.putExtra("START_FROM", ActivityArticleContent.StartFrom.Related.getCode());
            startActivity(i);
        }

        //当前登录用户的ID
        @JavascriptInterface
        public int getUserid() {
            // 0 when logged out, matching the login_id=0 that loadWebView puts in the page URL.
            if (UserInfoDBHelper.isLogined()) {
                return UserInfoDBHelper.getUser().getUser_id();
            } else {
                return 0;
            }
        }

        @JavascriptInterface
        public int getTextSize() {
            // Same setting that loadWebView sends as font_size.
            return Integer.parseInt(SettingDBHelper.getTextSize());
        }

        @JavascriptInterface
        public void showAlert(String text) {
            showToast(text);
        }

        //评论操作：举报、拉黑权限或礼物
        @JavascriptInterface
        public void opertion0(String commId, String userId, String articleId, String type) {
            // All three ids must be decimal integers. Type 1 opens the report popup with a maximum
            // width of the screen width minus 24 dp (1080 px at density 3 gives 1008 px). Types 2
            // and 3 go to a permission check. Any other value opens the gift dialog. Logged-out
            // users go to login.
            int OpertionType = Integer.parseInt(type);

            int commentId = Integer.parseInt(commId);
            int _userId = Integer.parseInt(userId);

            if (UserInfoDBHelper.isLogined()) {
                if (OpertionType == 1) {
                    new XPopup.Builder(getActivity()).maxWidth((int) ((getActivity().getResources().getDisplayMetrics().widthPixels) - (24 * getActivity().getResources().getDisplayMetrics().density)))
                            .asCustom(new CustomPopupReportDialog(getActivity(), mNewsArticle.getArticle_id(), commentId, _userId, articleId))
                            .show();
                } else if (OpertionType == 2 || OpertionType == 3) {

                    mCommentsHelper.checkPermit(getActivity(), OpertionType, _userId);

                } else {
                    new DialogCustomGift(getActivity(), OpertionType, _userId, articleId, commentId).show();
                }
            } else {
                startActivity(new Intent(getActivity(), ActivityUserLogin.class));
            }
        }

        //跳转到作者主页
        @JavascriptInterface
        public void jumpToAuthor() {


            // Only articles with a positive user id whose author equals the editor lead anywhere,
            // and only for a logged-in user. The profile opens with startFrom 0 for the user's own
            // article and 1 otherwise.
            if (mNewsArticle.getUserid() > 0 && mNewsArticle.getAuthor().equals(mNewsArticle.getEditor())) {
                if (UserInfoDBHelper.isLogined()) {
                    int authorStartFrom;
                    if (UserInfoDBHelper.getUser().getUser_id() == mNewsArticle.getUserid()) {
                        //我自己
                        authorStartFrom = 0;
                    } else {
                        authorStartFrom = 1;
                    }
                    if (mNewsArticle.getUserid() != 0) {
                        Intent intent = new Intent(getActivity(), ActivityPersonInfo.class);
                        intent.putExtra("startFrom", authorStartFrom);
                        intent.putExtra("user_id", mNewsArticle.getUserid());

                        startActivity(intent);
                    } else {
                        showToast("该用户不存在");
                    }
                }

            }

        }

        //进入搜索页面
        @JavascriptInterface
        public void jumptoSearch0(String title) {

            // Search opens for any title unless it contains the first fixed word and not the
            // second. The title becomes the search key.
            if (!title.contains("浏览器") || title.contains("客户端")) {
                Intent intent = new Intent(getActivity(), ActivitySearchNews.class);
                intent.putExtra("search_key", title);
                intent.putExtra("from", 1);
                startActivity(intent);
            }

        }

        @JavascriptInterface
        public void jumptoperson(int id) {
            // Does nothing while logged out. An id of 0 shows a toast instead of opening a
            // profile.
            if (UserInfoDBHelper.isLogined()) {
                if (UserInfoDBHelper.getUser().getUser_id() == id) {
                    //我自己
                    startFrom = 0;
                } else {
                    startFrom = 1;
                }
                if (id != 0) {
                    Intent intent = new Intent(getActivity(), ActivityPersonInfo.class);
                    intent.putExtra("startFrom", startFrom);
                    intent.putExtra("user_id", id);

                    startActivity(intent);
                } else {
                    showToast("该用户不存在");
                }
            }

        }

        //删除评论
        @JavascriptInterface
        public void deleteComment(String commentId, String userId) {

            // commentId must be a decimal integer, and the article id is narrowed to int. Only
            // code 1 removes the comment from the page through deleteCommentWithId. Other codes
            // and failures are silent.
            new UserHelper().deleteComment(Integer.parseInt(commentId), (int) mNewsArticle.getArticle_id(), new UserHelper.PostMsg() {
                @Override
                public void onSuccess(int code, int id) {

                    if (code == 1) {
                        showToast("已删除");
                        if (mWebView != null)
                            mWebView.loadUrl("javascript:deleteCommentWithId('" + commentId + "');");
                    }

                }

                @Override
                public void onFailure(String msg) {

                }
            });

        }

        //设置页面宽高
        @JavascriptInterface
        public void resize(final float height) {
            // height is in CSS pixels and is scaled by the screen density. Example: 500 at density
            // 2.75 gives 1375 px. The width is always the full screen width in pixels.
            getActivity().runOnUiThread(() -> {
                if (mWebView != null) {
                    mWebView.setLayoutParams(new LinearLayout.LayoutParams(FragmentVideoCommentsW.this.getResources().getDisplayMetrics().widthPixels, (int) (height * FragmentVideoCommentsW.this.getResources().getDisplayMetrics().density)));
                }
            });
        }

        //显示评论栏位
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void showSandCommentView() {
            // Same behaviour as openEditComment, and also ignored once a refresh has started.
            if (!isRefresh)
                getActivity().runOnUiThread(FragmentVideoCommentsW.this::showEditTextDelay);
        }

        //拉黑
        @JavascriptInterface
        public void banUser(String user, String userId) {
            // user must be a decimal number. The success toast appears for any onSuccess, whatever
            // the code or status.
            UserHelper helper = new UserHelper();
            helper.checkPermit("add", Long.parseLong(user), new UserHelper.GetStaus() {
                @Override
                public void onSuccess(int code, int status) {

                    FragmentVideoCommentsW.this.showToast("拉黑成功");
                }

                @Override
                public void onFailure() {

                }
            });


        }

        //复制评论
        @JavascriptInterface
        public void copyText(String content) {
            // Copies the text through AppUtil and confirms it with a toast.
            AppUtil.copyText(getActivity(), content);
            showToast("已复制到粘贴板");
        }
    }

    /**
     * Opens a top-level comment editor. The bottom bar animates in first, then the dialog opens
     * 300 ms later, and only if the fragment is still attached. Exceptions from the animation are
     * only logged.
     */
    private void showEditTextDelay() {
        try {
            AnimUtil.show(relativeLayout);
            new Handler().postDelayed(() -> {
                if (isAdded()) openEditTextFocus(false);
            }, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
