/*
 * Shows one tab of an article's comments in a WebView that loads a bundled asset page, and acts as
 * the native side of that page. newInstance stores the article and tab type as arguments, onCreate
 * reads them together with the database boxes and the view model, and onCreateView runs initView
 * (counts, refresh, page load) and then initEvent (click handlers). The page calls back through
 * the DisplayNewsArticle object registered as "news", and the fragment answers by running
 * javascript: URLs on the same WebView, often passing server responses as base64 text. Posting
 * goes through openEditTextFocus, DialogCommentInput and postComment, and the draft and reply
 * target are kept in shared fields that are saved on dialog dismiss and in onStop. Pull-to-refresh
 * reloads the page and compares this tab's comment count with a stored baseline to show a short
 * banner.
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
import androidx.lifecycle.Observer;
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
import com.luck.picture.lib.config.PictureConfig;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentNewsCommentsW extends FragmentBase {

    /**
     * Article whose comments are shown. It is set from the "article" argument in onCreate and may
     * be replaced by initArticleInfoData. Most methods dereference it without a null check, so it
     * must be set before onCreateView runs.
     */
    private NewsArticle mNewsArticle = null;
    /**
     * Current draft text. It is cleared to "" after a successful post and saved through
     * NewCommentHelper when the dialog is dismissed and in onStop.
     */
    private String mCommentContent = "";
    /**
     * Id of the comment being replied to, where 0 means a top-level comment. postComment sends it
     * with the text and uses it to choose between addComment and addReplyComment on the page.
     * openEditTextFocus(false) resets it to 0.
     */
    private long mReviewId = 0;
    /**
     * Name shown in the input dialog for the reply target. It is cleared together with mReviewId.
     */
    private String mReplyName = "";

    ImageView fab;
    TextView mContentCommentEditBtn;

    WebView mWebView;
    /**
     * True from the start of a pull-to-refresh reload until 1500 ms later. While it is set,
     * openEditComment and showSandCommentView ignore calls from the page.
     */
    boolean isRefresh = false;
    boolean isPost = false;

    /**评论*/
    int           mType;//1-最新评论 2-最热评论 3-我的评论
    /**
     * The *0 fields hold the baseline count from the last check and the *1 fields hold the latest
     * values fetched on refresh. Only the pair matching mType is compared. For example, with mType
     * 2, HotCount0 10 and HotCount1 13, the banner reports 3 new items and HotCount0 becomes 13.
     */
    int           NewsCount0 = 0;
    int           HotCount0  = 0;
    int           MyCount0   = 0;
    int           NewsCount1 = 0;
    int           HotCount1  = 0;
    int           MyCount1   = 0;
    /**登录*/
    Button bt_login;


    /**
     * 评论数据ViewModel类
     */
    private CommentsViewModel mCommentsViewModel;

    /**
     * Binds the views, records the baseline count for this tab and wires pull-to-refresh. It then
     * either shows the login button (my-comments tab while logged out) or loads the comment page.
     * onResume calls it again after login, so its listeners and observers are registered a second
     * time in that case.
     */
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
        // Requests the counts for this article and user. The observer below only records the
        // current tab's value as the baseline and shows no banner.
        mCommentsViewModel.getMyCommentsNum(mNewsArticle.getArticle_id(), UserInfoDBHelper.getUser().getUser_id());//在后台检查更新我的评论
        mCommentsViewModel.getMyCommentsCount().observe(getViewLifecycleOwner(), new Observer<Resource<MyCommentCount>>() {
            @Override
            public void onChanged(Resource<MyCommentCount> commentCountResource) {
                // Loading states are skipped. The observer detaches on the first final result,
                // success or not, so each request is handled once and observers added by earlier
                // calls do not react to later results.
                if (commentCountResource instanceof Resource.Loading) {
                } else {
                    mCommentsViewModel.getMyCommentsCount().removeObserver(this);
                    if (commentCountResource instanceof Resource.Success) {
                        MyCommentCount myCommentCount = ((Resource.Success<MyCommentCount>) commentCountResource).getData();
                        switch (mType) {
                            case 1:
                                NewsCount0 = myCommentCount.getNewCommentCount();
                                break;
                            case 2:
                                HotCount0 = myCommentCount.getHotCommentCount();
                                break;
                            case 3:
                                MyCount0 = myCommentCount.getMycount();
                                break;
                        }
                    }
                }
            }
        });
        // The refresh work starts 500 ms after the gesture.
        mBcRefreshLayout.setOnRefreshListener(refreshLayout -> {
            new Handler().postDelayed(() -> {
                if (isActive) {
                    // During the reload this touch listener returns true, so the WebView receives
                    // no touches. It is swapped back to one returning false 1500 ms later. Both
                    // swaps happen only while the fragment is active.
                    mWebView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                }
                isRefresh = true;
                if (mWebView != null) {
                    mWebView.reload();
                }
                // Posts a sticky EventBus message built from MessageComment.getInstance(66, 0), so
                // subscribers that register later still receive the latest one.
                EventBus.getDefault().postSticky(MessageComment.getInstance(66, 0));
                mCommentsViewModel.getMyCommentsNum(mNewsArticle.getArticle_id(), UserInfoDBHelper.getUser().getUser_id());//在后台检查更新我的评论
                // Registered again on every refresh. Like the first observer, it detaches itself
                // after the first non-loading result.
                mCommentsViewModel.getMyCommentsCount().observe(getViewLifecycleOwner(), new Observer<Resource<MyCommentCount>>() {
                    @Override
                    public void onChanged(Resource<MyCommentCount> commentCountResource) {
                        if (commentCountResource instanceof Resource.Loading) {
                        } else {
                            mCommentsViewModel.getMyCommentsCount().removeObserver(this);
                            if (commentCountResource instanceof Resource.Success) {
                                MyCommentCount myCommentCount = ((Resource.Success<MyCommentCount>) commentCountResource).getData();
                                // All three latest counts are stored, but only the current tab's
                                // difference is reported and then becomes the new baseline.
                                NewsCount1 = myCommentCount.getNewCommentCount();
                                HotCount1 = myCommentCount.getHotCommentCount();
                                MyCount1 = myCommentCount.getMycount();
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
                        }
                    }
                });
                // Touch handling is restored and isRefresh cleared 1500 ms later, and only when
                // the WebView still exists at this point.
                if (mWebView != null) {
                    new Handler().postDelayed(() -> {
                        if (isActive) {
                            mWebView.setOnTouchListener((v, event) -> false);
                        }
                        isRefresh = false;
                    }, 1500L);
                }
            }, 500);
        });

        /**
         * 我的评论在未登录时只显示登录按钮，否则开始读取数据
         */
        if (mType == 3 && !UserInfoDBHelper.isLogined()) {
            bt_login.setVisibility(View.VISIBLE);
        } else {
            // Article details are refetched only when the display title equals this fixed literal.
            // Otherwise the article from the arguments is used as it is.
            if (mNewsArticle.getDisplay_title() != null && mNewsArticle.getDisplay_title().equals("示例新闻示例新闻")) {
                initArticleInfoData();
            }
            initWebView();
            // initWebView runs before loadWebView so the settings and clients are in place for the
            // first page load.
            loadWebView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    }
                });
            }
            /* 点击“返回顶部按钮” */
            fab.setOnClickListener(view -> {
                // The scroll to the top runs 300 ms after the tap.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mWebView.scrollTo(0, 0);
                    }
                }, 300);
            });
        }
    }

    /**
     * 初始化webview
     */
    @SuppressLint({"SetJavaScriptEnabled", "SdCardPath"})
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initWebView() {
        // Applies the shared settings through ActivityContentHelper. It then installs clients that
        // decide which URLs stay in this WebView, log the page's console output, and hand
        // downloads to other apps.
        ActivityContentHelper.initWebSetting(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // After the page finishes, the WebView is measured with UNSPECIFIED specs. Network
                // images and automatic image loading are then re-enabled, and the page is asked to
                // lazy-load its img elements.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                view.getSettings().setBlockNetworkImage(false); // 解决图片不显示
                //添加延迟加载图片js代码
                view.loadUrl("javascript:$('img').lazyload();");
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
                // The refresh spinner ends here, so a pull-to-refresh stays visible until the
                // reloaded page reports that it has finished.
                mBcRefreshLayout.finishRefresh();
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only pages under the app's bundled assets load in place. Any other URL opens in
                // ActivityWebView, and returning true stops this WebView from navigating. A null
                // URL returns false and is left to the WebView.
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
                // Page console messages are logged at error level under the tag "consoleMessage",
                // whatever their original level.
                Log.e("consoleMessage", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // Appends a fixed marker to the default user agent string, with no separating space.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + "kkj_android");
        // Download links are handed to any app that handles ACTION_VIEW. Empty URLs are ignored.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });
    }


    /**
     * Packs the article and tab type under "article" and "type" in the arguments bundle, which
     * onCreate reads back. Fragment arguments are restored when the fragment is recreated, so both
     * values survive recreation.
     */
    public static FragmentNewsCommentsW newInstance(NewsArticle newsArticle, int type) {
        FragmentNewsCommentsW fragment = new FragmentNewsCommentsW();
        Bundle bundle = new Bundle();
        bundle.putParcelable("article", newsArticle);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set true in onResume and false in onPause and onDestroyView. The refresh code checks it
     * before changing the WebView's touch listener.
     */
    boolean isActive = true;

    /**
     * Opens the comment input dialog, or the login screen when no user is logged in. With isReview
     * false the reply target is cleared, so the text becomes a top-level comment. With true, the
     * id and name set by replycomment are kept.
     */
    private void openEditTextFocus(boolean isReview) {
        if (!UserInfoDBHelper.isLogined()) {
            Intent it = new Intent(getContext(), ActivityUserLogin.class);
            startActivity(it);
        } else {
            if (!isReview) {
                mReplyName = "";
                mReviewId = 0;
            }
            // The draft holder, the current text and the article id are passed to NewCommentHelper
            // before the dialog is built with the draft and the reply name.
            mNewCommentHelper.getCommSendExcep(mCommSendExcep, mCommentContent, mNewsArticle.getArticle_id());
            inputDialog = new DialogCommentInput(getActivity(), mCommentContent, mReplyName, new DialogCommentInput.onBtnCommentClickListener() {
                @Override
                public void sendComment(String commentContent, String imgUrl) {
                    // A send is dropped when AppUtil.isSingle() returns true. Empty text only
                    // shows a toast.
                    if (AppUtil.isSingle()) {
                        return;
                    }
                    if (TextUtils.isEmpty(commentContent)) {
                        FragmentNewsCommentsW.this.showToast(NewsApplication.sAppContext.getResources().getString(R.string.comments_send_noword));
                    } else {
                        postComment(commentContent, imgUrl);
                    }
                }

                @Override
                public void showEmoji() {
                }
            });
            // Posted so it runs after the dialog is created. It sets SOFT_INPUT_ADJUST_NOTHING so
            // the keyboard does not resize the window behind the input.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    Window mWindow = inputDialog.getWindow();
                    WindowManager.LayoutParams params = mWindow.getAttributes();
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                }
            });
            // On dismiss the draft is read back from the "content_comment" preference rather than
            // from the dialog. It is then saved with the article id and the current reply id.
            inputDialog.setOnDismissListener(dialog -> {/* 评论窗口关闭的时候，保存评论内容 */
                mCommentContent = (String) SPUtils.get(getActivity(), "content_comment", "");
                mNewCommentHelper.saveCommSendExcep(mCommSendExcep, mCommentContent, mNewsArticle.getArticle_id(), mReviewId, "");
            });
            inputDialog.show();
        }
    }

    /**
     * Runs a request built by getDataFormVue. On success it passes the body to the page's
     * getDataFromNative as base64 text, together with the URL that was requested. The null check
     * skips responses that arrive after onDestroy.
     */
    public void getUrl(GetRequest getRequest, final String url) {
        getRequest.removeAllParams().execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:getDataFromNative('" + Base64Utils.encode(response.body().getBytes()) + "'," + jsString(url) + ");");
                }
            }
        });
    }

    private static String jsString(String value) {
        return JSONObject.quote(String.valueOf(value)).replace("%", "\\u0025");
    }


    /**
     * 初始化评论操作的监听器
     */

    public void initEvent() {
        /* 点击评论按钮 */
        mContentCommentEditBtn.setOnClickListener(view -> openEditTextFocus(false));
        // Tapping the empty-state view shows the bottom bar with an animation. The editor opens
        // 300 ms later, and only if the fragment is still added.
        comment_empty_view.setOnClickListener(view -> {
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
        // Sets the "isLoad" flag before opening login. onResume uses that flag to detect a return
        // from this button and rebuild the view.
        bt_login.setOnClickListener(view -> {
            SPUtils.put(getActivity(), "isLoad", true);
            startActivity(new Intent(getActivity(), ActivityUserLogin.class));
        });
    }


    /**
     * 从Activity返回时调用
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only image-picker results that carry data are forwarded to the open input dialog. Other
        // results, or a result with no dialog open, are ignored.
        if (data != null) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                if (inputDialog != null) {
                    inputDialog.setActivityResultData(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * 数据库ObjectBox
     */
    Box<NewComment> boxComment;
    /**
     * ObjectBox store taken from the application. The article box is handed to ArticleInfoHelper.
     */
    BoxStore boxStore;
    Box<NewsArticle> box;
    private NewCommentHelper  mNewCommentHelper;
    private CommentsHelper    mCommentsHelper;
    private CommSendExcep     mCommSendExcep;//评论提交失败后，保存成功提交的评论，以便再次打开时加载;
    /**
     * Id the page passes as the third argument of replycomment. When it is empty, addReplyComment
     * receives mReviewId instead.
     */
    private String            mRCommenteviewId;
    /**
     * Kept in a field so onActivityResult can forward picked images to the open dialog.
     */
    DialogCommentInput inputDialog; //插入评论对话框

    /**
     * Creates the helpers and the view model before any view exists, then reads the arguments.
     * Without arguments the article is null and the tab type falls back to 1.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boxStore = NewsApplication.getApp().getBoxStore();
        boxComment = boxStore.boxFor(NewComment.class);
        box = NewsApplication.getApp().getBoxStore().boxFor(NewsArticle.class);

        mCommentsHelper = new CommentsHelper();
        // Scoped to this fragment, so the view model and its LiveData outlive view recreation but
        // not the fragment itself.
        mCommentsViewModel = new ViewModelProvider(this).get(CommentsViewModel.class);
        mNewCommentHelper = new NewCommentHelper(getContext(), mCommentsHelper);
        mCommSendExcep = new CommSendExcep();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The keys match those written by newInstance.
            mNewsArticle = bundle.getParcelable("article");
            mType = bundle.getInt("type");
        } else {
            mNewsArticle = null;
            mType = 1;
        }

    }

    RelativeLayout relativeLayout;
    RelativeLayout comment_empty_view;

    /**
     * initView must run before initEvent, because initEvent sets listeners on views that initView
     * looks up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_news_commentsw, container, false);
        initView();
        initEvent();
        return mRootView;
    }

    /**
     * 下拉刷新控件
     */
    public BCRefreshLayout mBcRefreshLayout;

    /**
     * Clears the saved draft preference, then tears down the WebView: it removes child views,
     * clears the cache and history, loads about:blank, destroys the view and nulls the field.
     * Callbacks that check mWebView for null then do nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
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

    /* notify 数据提醒 */
    private RelativeLayout new_data_notify_view;
    /**
     * Banner shown after a refresh. initNewsDataNotify sets its text and hides it again.
     */
    private TextView       new_data_notify_view_text;


    /**
     * After 300 ms, fetches fresh article details through ArticleInfoHelper. On a non-null result
     * it replaces mNewsArticle, which the bridge getters then read. On failure the old article
     * stays.
     */
    private void initArticleInfoData() {//更新新闻
        new Handler().postDelayed(() -> {
            ArticleInfoHelper mArticleInfoHelper = new ArticleInfoHelper(box);
            mArticleInfoHelper.getNewsArticleInfo(false, mNewsArticle, new ArticleInfoHelper.GetNewsArticleInfo() {
                @Override
                public void onSuccess(int type, NewsArticle newsArticle) {
                    if (newsArticle != null) {
                        mNewsArticle = newsArticle;
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(() -> {
                        });
                    }
                }

                @Override
                public void onFailure(int type, String msg) {
                }
            });
        }, 300);
    }

    /**
     * Shows the refresh banner after 100 ms and hides it 2000 ms later. A positive difference
     * shows the count text resource filled with the number, a negative one shows the no-network
     * text resource, and zero shows a fixed success message.
     */
    private void initNewsDataNotify(int newDataCount) {
        new Handler().postDelayed(() -> {
            if (new_data_notify_view != null) {
                if (newDataCount > 0) {
                    isAddedToActivity();
                    new_data_notify_view_text.setText(NewsApplication.sAppContext.getResources().getString(R.string.new_data_toast_tj_comment, (long) newDataCount));
                    new_data_notify_view.setVisibility(View.VISIBLE);
                } else if (newDataCount < 0) {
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

    /**
     * onResume 用于展现登录View并实时刷新登录状态
     */
    @Override
    public void onResume() {
        // When a logged-in user returns to the my-comments tab with the "isLoad" flag set, the
        // login button is hidden, the flag cleared, and initView runs again so the page loads this
        // time.
        super.onResume();
        isActive = true;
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

    /**
     * Saves the draft and reply id whenever the fragment stops, so unsent text is kept after
     * leaving the screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        mNewCommentHelper.saveCommSendExcep(mCommSendExcep, mCommentContent, mNewsArticle.getArticle_id(), mReviewId, "");
    }

    /**
     * When getUpdateProfile() is 0, a notice is shown and the identity verification screen opens
     * instead of sending. Otherwise the comment goes through the view model and the server code
     * decides the follow-up. Code 1 updates the page and clears the draft, -2 opens
     * VerifyPopupWindow, 19 and 179 show dialogs that lead to ActivityMyInfoEditor with "from" 0
     * and 1, and any other code shows the message.
     */
    public void postComment(String commentContent, String imgUrl) {
        this.mCommentContent = commentContent;
        if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
            if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
                showToast("\u8bf7\u5148\u8fdb\u884c\u5b9e\u540d\u8ba4\u8bc1\u540e\u518d\u53d1\u8bc4\u8bba\u54e6");
                startActivity(new Intent(getActivity(), ActivityUserFaceCardInfoVerify.class));
            }
        } else {
            mCommentsViewModel.postCommentWithImage(mNewsArticle.getArticle_id(), mReviewId, mCommentContent, imgUrl);
            // One-shot observer, detached on the first result after loading, like the count
            // observers.
            mCommentsViewModel.getPostCommentResult().observe(getViewLifecycleOwner(), new Observer<Resource<PostCommentResult>>() {
                @Override
                public void onChanged(Resource<PostCommentResult> postCommentResource) {
                    if (postCommentResource instanceof Resource.Loading) {
                        return;
                    }
                    mCommentsViewModel.getPostCommentResult().removeObserver(this);
                    if (postCommentResource instanceof Resource.Success) {
                        PostCommentResult postCommentResult = ((Resource.Success<PostCommentResult>) postCommentResource).getData();
                        int code = postCommentResult.code;
                        String msg = postCommentResult.msg;
                        NewComment comment = postCommentResult.comment;
                        String rawResponse = postCommentResult.rawResponse;
                        if (code == 1) {
                            showToast(msg);
                            int type = comment.getType();
                            // A top-level comment first calls addCommentMain, then after 100 ms
                            // calls addComment with the base64 server response. The delayed task
                            // checks the WebView again because it may have been destroyed by then.
                            if (mReviewId == 0) {
                                mCommentContent = "";
                                isPost = true;
                                mWebView.loadUrl("javascript:addCommentMain();");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mWebView != null) {
                                            mWebView.loadUrl("javascript:addComment( '" + Base64Utils.encode(rawResponse.getBytes()) + "');");
                                        }
                                    }
                                }, 100L);
                            } else if (mRCommenteviewId.equals("")) {
                                mWebView.loadUrl("javascript:addReplyComment('" + mReviewId + "','" + Base64Utils.encode(rawResponse.getBytes()) + "');");
                            } else {
                                mWebView.loadUrl("javascript:addReplyComment(" + jsString(mRCommenteviewId) + ",'" + Base64Utils.encode(rawResponse.getBytes()) + "');");
                            }
                            // The empty draft is saved while mReviewId still holds the reply
                            // target, and only then is the target reset to 0.
                            mCommentContent = "";
                            mNewCommentHelper.saveCommSendExcep(mCommSendExcep, mCommentContent, mNewsArticle.getArticle_id(), mReviewId, "");
                            mReviewId = 0;
                            mReplyName = "";
                            SPUtils.put(getActivity(), "content_comment", "");
                            InputUtils.hideCommentSoftInput(getActivity());
                            // The sticky EventBus message built from getInstance(55, mType) is
                            // posted only when the returned comment's type is not 1.
                            if (type != 1) {
                                EventBus.getDefault().postSticky(MessageComment.getInstance(55, mType));
                            }
                        } else if (code == -2) {
                            showToast(msg);
                            new VerifyPopupWindow(getActivity()).showPopupWindow();
                        } else if (code == 19) {
                            showToast(msg);
                            new AlertDialog.Builder(getActivity())
                                    .setMessage("\u5f88\u62b1\u6b49\uff0c\u56e0\u4e3a\u60a8\u7684\u7528\u6237\u540d\u6d89\u5acc\u8fdd\u89c4\uff0c\u8bf7\u60a8\u4fee\u6539\u6635\u79f0\u540e\u624d\u53ef\u53d1\u8868\u8bc4\u8bba")
                                    .setNegativeButton("\u524d\u5f80\u4fee\u6539", (dialog, which) -> {
                                        Intent it = new Intent(getActivity(), ActivityMyInfoEditor.class);
                                        it.putExtra("from", 0);
                                        startActivity(it);
                                    })
                                    .create()
                                    .show();
                        } else if (code == 179) {
                            new AlertDialog.Builder(getActivity())
                                    .setMessage(msg)
                                    .setPositiveButton("\u6211\u77e5\u9053\u4e86", (dialog, which) -> {
                                    })
                                    .setNegativeButton("\u524d\u5f80\u7ed1\u5b9a", (dialog, which) -> {
                                        Intent it = new Intent(getActivity(), ActivityMyInfoEditor.class);
                                        it.putExtra("from", 1);
                                        startActivity(it);
                                    })
                                    .create()
                                    .show();
                        } else {
                            showToast(msg);
                        }
                        // The keyboard is hidden after any server answer. Error results show the
                        // generic network error text instead.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                InputUtils.hideCommentSoftInput(getActivity());
                            }
                        });
                    } else if (postCommentResource instanceof Resource.Error) {
                        showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));
                    }
                }
            });
        }
        // Runs on every path, including the profile-check branch, so the keyboard is hidden after
        // any send attempt.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                InputUtils.hideCommentSoftInput(getActivity());
            }
        });
    }

    /**
     * Builds and loads the bundled comment page on the UI thread. The URL fragment carries the
     * article id, needHideTitle=1, the tab type, dark_mode dark or light, login_id and token (0
     * and empty when logged out), and the font size. The font size must parse as an integer.
     */
    @SuppressLint("JavascriptInterface")
    private void loadWebView() {
        getActivity().runOnUiThread(() -> {
            if (mWebView != null) {
                HashMap<String, String> extraHeaders = new HashMap<String, String>();
                // A fixed Referer header is sent with the page request.
                extraHeaders.put("Referer", "kkjnewsapp");
                String mthme = "";
                if (SettingDBHelper.getIsNightTheme()) {
                    mthme = "&dark_mode=" + "dark";
                } else {
                    mthme = "&dark_mode=" + "light";
                }
                String login = "";
                if (UserInfoDBHelper.isLogined()) {
                    login = "&login_id=" + UserInfoDBHelper.getUser().getUser_id() + "&token=" + UserInfoDBHelper.getUser().getUser_token();
                } else {
                    login = "&login_id=0&token=";
                }
                mWebView.loadUrl("file:///android_asset/dist/index.html#/newsComment?article_id=" + mNewsArticle.getArticle_id() + "&needHideTitle=" + 1 + "&type=" + mType
                        + mthme + login + "&font_size=" + Integer.parseInt(SettingDBHelper.getTextSize())
                        , extraHeaders);

                // Registers the bridge under the name "news", which the page uses for every
                // callback below.
                mWebView.addJavascriptInterface(new DisplayNewsArticle(), "news");
            }
        });
    }

    class DisplayNewsArticle {
        /**
         * Last request built by getDataFormVue, replaced on each call.
         */
        GetRequest getRequest;
        PostRequest postRequest;

        @JavascriptInterface
        public void gotoLoginView() {
            startActivity(new Intent(getActivity(), ActivityUserLogin.class));
        }

        /**
         * Profile mode passed by jumptoperson: 0 for the user's own profile, 1 for anyone else's.
         */
        int startFrom;

        @JavascriptInterface
        public void copyText(String msg) {
            // Copies the text and confirms with a toast.
            AppUtil.copyText(getActivity(), msg);
            showToast("已复制到粘贴板");
        }

        /**
         * Returns the same setting that is sent as the font_size URL parameter.
         */
        @JavascriptInterface
        public int getTextSize() {
            return Integer.parseInt(SettingDBHelper.getTextSize());
        }


        /**
         * Chooses the byline in this order: the author (with a label prefix when getIslive() is
         * 1), then the source unless it equals FinalData.NEWS_ORIGINAL_STR, and otherwise a fixed
         * default name.
         */
        @JavascriptInterface
        public String getEditor() {
            if (!TextUtils.isEmpty(mNewsArticle.getAuthor())) {
                if (mNewsArticle.getIslive() == 1) {
                    return "主播：" + mNewsArticle.getAuthor();
                }
                return mNewsArticle.getAuthor();
            } else if (!TextUtils.isEmpty(mNewsArticle.getSource()) && !FinalData.NEWS_ORIGINAL_STR.equals(mNewsArticle.getSource())) {
                return mNewsArticle.getSource();
            } else {
                return "快科技";
            }
        }

        /**
         * pub_time is in seconds and is multiplied by 1000 to get milliseconds, so 60 becomes
         * 60000. A zero or negative value formats the current time instead.
         */
        @JavascriptInterface
        public String getPostdate() {
            String pubDateStr;
            if (mNewsArticle.getPub_time() > 0) {
                pubDateStr = DateUtil.formatDate3(mNewsArticle.getPub_time() * 1000L);
            } else {
                pubDateStr = DateUtil.formatDate3(System.currentTimeMillis());
            }
            return pubDateStr;
        }

        /**
         * Opens the author's profile only when the article has a positive user id, the author
         * equals the editor, and someone is logged in. Logged-out calls do nothing.
         */
        @JavascriptInterface
        public void jumpToAuthor() {
            if (mNewsArticle.getUserid() > 0 && mNewsArticle.getAuthor().equals(mNewsArticle.getEditor())) {
                if (UserInfoDBHelper.isLogined()) {
                    int startFrom;
                    if (UserInfoDBHelper.getUser().getUser_id() == mNewsArticle.getUserid()) {
                        startFrom = 0;
                    } else {
                        startFrom = 1;
                    }
                    if (mNewsArticle.getUserid() != 0) {
                        Intent it = new Intent(getActivity(), ActivityPersonInfo.class);
                        it.putExtra("startFrom", startFrom);
                        it.putExtra("user_id", mNewsArticle.getUserid());
                        startActivity(it);
                    } else {
                        showToast("该用户不存在");
                    }
                }
            }
        }

        /**
         * Returns the long title first, then the short title, and otherwise an empty string.
         */
        @JavascriptInterface
        public String getTitle() {
            if (!TextUtils.isEmpty(mNewsArticle.getTitle_long())) {
                return mNewsArticle.getTitle_long();
            } else if (!TextUtils.isEmpty(mNewsArticle.getTitle())) {
                return mNewsArticle.getTitle();
            } else {
                return "";
            }
        }

        @JavascriptInterface
        public String getOpenUrl() {
            return mNewsArticle.getSource_url();
        }

        /**
         * Returns 0 when logged out, matching the login_id value in the page URL.
         */
        @JavascriptInterface
        public int getUserid() {
            if (UserInfoDBHelper.isLogined()) {
                return UserInfoDBHelper.getUser().getUser_id();
            } else {
                return 0;
            }
        }


        @JavascriptInterface
        public void jumpToLogin() {
            startActivity(new Intent(getActivity(), ActivityUserLogin.class));
        }


        /**
         * The id must be numeric. The link value is stored as the new article's title, and the
         * article opens with the Related start code.
         */
        @JavascriptInterface
        public void jumpToContent(String id, String link) {
            Intent it = new Intent(getActivity(), ActivityArticleContent.class);
            NewsArticle mNewsArticle = new NewsArticle();
            mNewsArticle.setArticle_id(Integer.parseInt(id));
            mNewsArticle.setTitle(link);
            it.putExtra("newsarticle", mNewsArticle);
            it.putExtra("START_FROM", ActivityArticleContent.StartFrom.Related.getCode());
            startActivity(it);
        }

        /**
         * Logged-out calls do nothing. An id of 0 shows a toast instead of opening a profile.
         */
        @JavascriptInterface
        public void jumptoperson(int userid) {
            if (UserInfoDBHelper.isLogined()) {
                if (UserInfoDBHelper.getUser().getUser_id() == userid) {
                    startFrom = 0;
                } else {
                    startFrom = 1;
                }
                if (userid != 0) {
                    Intent it = new Intent(getActivity(), ActivityPersonInfo.class);
                    it.putExtra("startFrom", startFrom);
                    it.putExtra("user_id", userid);
                    startActivity(it);
                } else {
                    showToast("该用户不存在");
                }
            }
        }

        /**
         * Input that contains the first fixed phrase but not the second is ignored. All other
         * input opens search with the input as the key and "from" set to 1.
         */
        @JavascriptInterface
        public void jumptoSearch0(String input) {
            if (input.contains("浏览器") && !input.contains("客户端")) {

            } else {
                Intent it = new Intent(getActivity(), ActivitySearchNews.class);
                it.putExtra("search_key", input);
                it.putExtra("from", 1);
                startActivity(it);
            }
        }

        @JavascriptInterface
        public void showAlert(String msg) {
            showToast(msg);
        }

        /**
         * Expects JSON with "url", "method" and "params"; a missing key throws JSONException back
         * to the caller. URLs rejected by HttpUrls.isAppUrl are dropped. A method equal to "get"
         * goes through getUrl, and any other value, including "GET", is sent as POST through
         * postUrl. Example: {"url":u,"method":"post","params":{"a":"1"}} posts a=1 plus
         * cfrom=android.
         */
        @JavascriptInterface
        public void getDataFormVue(String urlMsg) throws JSONException {
            JSONObject object = new JSONObject(urlMsg);
            JSONObject params = object.getJSONObject("params");
            // 发送带参的请求
            String url = object.getString("url");
            if (!HttpUrls.isAppUrl(url)) {
                return;
            }
            if (object.getString("method").equals("get")) {
                getRequest = OkGo.get(url);
                Iterator iterator = params.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    getRequest.params(key, params.getString(key));
                }
                getUrl(getRequest, url);
            } else {
                postRequest = OkGo.post(url);
                Iterator iterator = params.keys();
                // The first key is added before the loop and the rest inside it, so every key is
                // added once.
                if (iterator.hasNext()) {
                    String firstKey = iterator.next().toString();
                    postRequest.params(firstKey, params.getString(firstKey));
                }
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    postRequest.params(key, params.getString(key));
                }
                postUrl(postRequest, url);
            }
        }

        /**
         * Opens the correction screen with this fragment's article id as a string. Logged-out
         * users go to login instead.
         */
        @JavascriptInterface
        public void postErrorInfo(int articleId) {
            if (UserInfoDBHelper.isLogined()) {
                Intent it = new Intent(getActivity(), ActivityCorrectError.class);
                it.putExtra("_ArticleId", String.valueOf(mNewsArticle.getArticle_id()));
                startActivity(it);
            } else {
                startActivity(new Intent(getActivity(), ActivityUserLogin.class));
            }
        }

        /**
         * Opens the given link in ActivityWebView.
         */
        @JavascriptInterface
        public void openTaobaodNews(String link) {
            Intent it = new Intent(getActivity(), ActivityWebView.class);
            it.putExtra("url", link);
            startActivity(it);
        }

        /**
         * Ignored while a refresh is in progress. Otherwise the input is shown on the UI thread.
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void openEditComment() {
            if (!isRefresh) {
                getActivity().runOnUiThread(() -> {
                    showCommentDialog();
                });
            }
        }

        /**
         * Shows the bottom bar with an animation and, 300 ms later, opens the editor for a
         * top-level comment if the fragment is still added. Exceptions are printed and swallowed.
         */
        private void showCommentDialog() {
            try {
                AnimUtil.show(relativeLayout);
                new Handler().postDelayed(() -> {
                    if (isAdded()) openEditTextFocus(false);
                }, 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * JS 调动本地方法：@JavascriptInterface 必须添加注解
         */
        @JavascriptInterface
        public void replycomment(String reviewId, String reviewName, String rcommentid) {
            // Stores the reply target before opening the editor in reply mode, so
            // openEditTextFocus(true) keeps it. reviewId must be numeric.
            mReviewId = Integer.parseInt(reviewId);
            mReplyName = reviewName;
            mRCommenteviewId = rcommentid;
            getActivity().runOnUiThread(() -> {
                showReplyDialog();
            });
        }

        /**
         * Builds a minimal article with tid 6, cid 0 and the given id and title, and opens it with
         * the Related start code.
         */
        @JavascriptInterface
        public void openRelatedNews(int articleId, String title) {
            Intent it = new Intent(getActivity(), ActivityArticleContent.class);
            NewsArticle mNewsArticle = new NewsArticle();
            mNewsArticle.setTid(6);
            mNewsArticle.setCid(0);
            mNewsArticle.setArticle_id(articleId);
            mNewsArticle.setTitle(title);
            it.putExtra("newsarticle", mNewsArticle);
            it.putExtra("START_FROM", ActivityArticleContent.StartFrom.Related.getCode());
            startActivity(it);
        }

        /**
         * Works like showCommentDialog but keeps the reply target.
         */
        private void showReplyDialog() {
            try {
                AnimUtil.show(relativeLayout);
                new Handler().postDelayed(() -> {
                    if (isAdded()) openEditTextFocus(true);
                }, 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * All three ids are parsed before the login check, so non-numeric input throws even when
         * logged out. Type 1 opens the report popup. Types 2 and 3 ask the server through
         * checkPermit and show a type-specific toast when it returns code 1. Any other type opens
         * the gift dialog.
         */
        @JavascriptInterface
        public void opertion0(String commID, String userId, String userName, String type) {
            int parsedType = Integer.parseInt(type);
            int parsedUserId = Integer.parseInt(userId);
            int parsedCommId = Integer.parseInt(commID);
            if (UserInfoDBHelper.isLogined()) {
                getActivity().runOnUiThread(() -> {
                if (parsedType == 1) {
                    // The popup width is the screen width minus 24 times the density. At 1080 px
                    // and density 3 that is 1080 - 72 = 1008 px.
                    new XPopup.Builder(getActivity())
                            .maxWidth((int) (getActivity().getResources().getDisplayMetrics().widthPixels - getActivity().getResources().getDisplayMetrics().density * 24))
                            .asCustom(new CustomPopupReportDialog(getActivity(), mNewsArticle.getArticle_id(), parsedCommId, parsedUserId, userName))
                            .show();
                } else if (parsedType == 2 || parsedType == 3) {
                    mCommentsViewModel.checkPermit(parsedType, parsedUserId);
                    mCommentsViewModel.getPermitResult().observe(getViewLifecycleOwner(), new Observer<Resource<PermitResult>>() {
                        @Override
                        public void onChanged(Resource<PermitResult> kkjResponseResource) {
                            if (kkjResponseResource instanceof Resource.Loading) {

                            } else {
                                mCommentsViewModel.getPermitResult().removeObserver(this);
                                if (kkjResponseResource instanceof Resource.Success) {
                                    PermitResult permitResult = ((Resource.Success<PermitResult>) kkjResponseResource).getData();
                                    if (permitResult.code == 1) {
                                        if (parsedType == 2) {
                                            ToastUtil.showToast(getActivity(), "你已经屏蔽该用户", 500);
                                        } else {
                                            ToastUtil.showToast(getActivity(), "你已经拉黑该用户", 500);
                                        }
                                    }
                                }
                            }
                        }
                    });
                } else {
                    DialogCustomGift dialogCustomGift = new DialogCustomGift(getActivity(), parsedType, parsedUserId, userName, parsedCommId);
                    dialogCustomGift.show();
                }
                });
            } else {
                startActivity(new Intent(getActivity(), ActivityUserLogin.class));
            }
        }

        /**
         * Votes on a top-level comment. On success the page gets supportBtnClickCallBack when type
         * is "support" and opposeBtnClickCallBack for any other type. The result code is not
         * checked, and failures are silent.
         */
        @JavascriptInterface
        public void postErrorInfo0(String commID, String type) {
            if (UserInfoDBHelper.isLogined()) {
                mCommentsHelper.postVote(mNewsArticle.getArticle_id(),
                        Integer.parseInt(commID), type, new CommentsHelper.GetNewsCommentsContent() {
                            @Override
                            public void onSuccess(int code, String msg) {
                                // The callback may arrive after the fragment detaches or the
                                // WebView is destroyed, so both are checked before the page is
                                // updated.
                                if (getActivity() == null) {
                                    return;
                                }
                                getActivity().runOnUiThread(() -> {
                                    if (mWebView == null) {
                                        return;
                                    }
                                    if (type.equals("support")) {
                                        mWebView.loadUrl("javascript:supportBtnClickCallBack(" + jsString(commID) + ");");
                                    } else {
                                        mWebView.loadUrl("javascript:opposeBtnClickCallBack(" + jsString(commID) + ");");
                                    }
                                });
                            }

                            @Override
                            public void onFailure(int type) {
                            }
                        });
            } else {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    openLoginPageFromVote();
                });
            }
        }

        /**
         * Like postErrorInfo0, but votes on a reply, and the page callbacks receive both the
         * comment id and the reply id.
         */
        @JavascriptInterface
        public void postErrorInfo1(String replyid, String type, String commentId) {
            if (UserInfoDBHelper.isLogined()) {
                mCommentsHelper.postVote(mNewsArticle.getArticle_id(),
                        Integer.parseInt(replyid), type, new CommentsHelper.GetNewsCommentsContent() {
                            @Override
                            public void onSuccess(int code, String msg) {
                                if (getActivity() == null) {
                                    return;
                                }
                                getActivity().runOnUiThread(() -> {
                                    if (mWebView == null) {
                                        return;
                                    }
                                    if (type.equals("support")) {
                                        mWebView.loadUrl("javascript:replySupportBtnClickCallBack(" + jsString(commentId) + "," + jsString(replyid) + ");");
                                    } else {
                                        mWebView.loadUrl("javascript:replyOpposeBtnClickCallBack(" + jsString(commentId) + "," + jsString(replyid) + ");");
                                    }
                                });
                            }

                            @Override
                            public void onFailure(int type) {
                            }
                        });
            } else {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    openLoginPage();
                });
            }
        }

        /**
         * imageUrls is a JSON array of strings and from is the index of the selected image; an
         * index outside the list throws. The full list and the current article are passed on, and
         * a fade transition is applied.
         */
        @JavascriptInterface
        public void showImgPreView(String imageUrls, String from) {
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            List<String> listImgsUrls = new Gson().fromJson(imageUrls, type);
            Intent it = new Intent(getActivity(), ActivityPhotoViews.class);
            it.putExtra("from", 1);
            it.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), mNewsArticle);
            it.putExtra("SelectedImageUrl", listImgsUrls.get(Integer.parseInt(from)));
            it.putStringArrayListExtra("ImageUrls", (ArrayList<String>) listImgsUrls);
            startActivity(it);
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

        /**
         * Same gate and behaviour as openEditComment.
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void showSandCommentView() {
            if (!isRefresh) {
                getActivity().runOnUiThread(() -> {
                    showSandCommentDialog();
                });
            }
        }

        private void showSandCommentDialog() {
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
        public void resize(float height) {
            // The page reports its content height, and the WebView is resized on the UI thread.
            getActivity().runOnUiThread(() -> setWebViewHeight(height));
        }

        private void setWebViewHeight(float height) {
            if (mWebView != null) {
                // The height is scaled by screen density, so 500 at density 2.75 gives 1375 px.
                // The width is set to the full screen width in pixels.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels
                        , (int) (getResources().getDisplayMetrics().density * height));
                mWebView.setLayoutParams(params);

            }
        }

        /**
         * Sends an "add" request through UserHelper.checkPermit for the parsed user id and shows a
         * toast on success. Failures are silent.
         */
        @JavascriptInterface
        public void banUser(String user_id, String success) {
            UserHelper userHelper = new UserHelper();

            userHelper.checkPermit("add", Long.parseLong(user_id), new UserHelper.GetStaus() {
                @Override
                public void onSuccess(int type, int status) {
                    showToast("拉黑成功");
                }

                @Override
                public void onFailure() {

                }
            });
        }

        @JavascriptInterface
        public void deleteComment(String comment_id, String succss) {
            UserHelper userHelper = new UserHelper();
            // The comment id is parsed as an int and the article id cast to int. Only a success
            // type of 1 shows the toast and removes the comment from the page.
            userHelper.deleteComment(Integer.parseInt(comment_id), (int) mNewsArticle.getArticle_id(), new UserHelper.PostMsg() {
                @Override
                public void onSuccess(int type, int status) {
                    if (type == 1) {
                        showToast("已删除");
                        if (mWebView != null) {
                            mWebView.loadUrl("javascript:deleteCommentWithId(" + jsString(comment_id) + ");");
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });


        }


        /**
         * Opens the login screen with no extras. openLoginPageFromVote below does the same.
         */
        private void openLoginPage() {
            Intent it = new Intent(getActivity(), ActivityUserLogin.class);
            startActivity(it);
        }

        private void openLoginPageFromVote() {
            Intent it = new Intent(getActivity(), ActivityUserLogin.class);
            startActivity(it);
        }
    }


    /**
     * Adds cfrom=android to the request, runs it, and on success passes the body to
     * getDataFromNative exactly as getUrl does. The returned string is always empty and does not
     * carry the response.
     */
    public String postUrl(PostRequest postRequest, final String url) {
        postRequest.params("cfrom", "android").execute(new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:getDataFromNative('" + Base64Utils.encode(response.body().getBytes()) + "'," + jsString(url) + ");");
                }
            }
        });
        return "";
    }
}
