/*
 * Shows one article's comment list inside a WebView that loads a page bundled in the app's assets,
 * passing the article id, list type, theme, login id and token, and font size as query parameters.
 * The page calls back into Java through the JsBridge object registered as "news" to resize the
 * view, open the comment dialog, vote, report, block, delete, navigate, and proxy HTTP requests
 * whose Base64-encoded replies return through the page's getDataFromNative function. Comments are
 * sent from DialogCommentInput through postComment to CommentsViewModel, and each accepted comment
 * is pushed into the page by calling its JavaScript functions. The reply target (mReviewId,
 * mReplyName, mRCommenteviewId) and the draft text (mCommentContent) are shared by the bridge, the
 * dialog and the post observer. The draft is saved through NewCommentHelper when the dialog closes
 * and in onStop. onCreate must run before initView, which reads mNewsArticle and the view model
 * that onCreate sets.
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

/**
 * 新闻评论界面
 */
public class FragmentNewsCommentsVideoW extends FragmentBase {

    /**
     * Scroll-to-top button; initView makes a tap scroll the WebView to 0,0 after a 300 ms delay.
     */
    ImageView fab;
    /**
     * Bottom comment bar (comments_bottom_bar_fl), animated into view by AnimUtil.show before the
     * input dialog opens.
     */
    RelativeLayout relativeLayout;
    private NewsArticle mNewsArticle = null;
    /**
     * Draft holder handed to NewCommentHelper: it is filled when the dialog opens and saved when
     * the dialog is dismissed, after a successful post and in onStop.
     */
    private CommSendExcep mCommSendExcep;

    Button bt_login;
    TextView mContentCommentEditBtn;

    /**
     * Set to null in onDestroy, so the asynchronous request callbacks check for null before
     * calling loadUrl.
     */
    WebView mWebView;

    /**
     * The most recently built input dialog; each openEditTextFocus call replaces it, and
     * onActivityResult forwards picture-picker results to whichever dialog is current.
     */
    DialogCommentInput inputDialog;

    /**
     * ObjectBox boxes opened in onCreate; box is handed to ArticleInfoHelper when article info is
     * fetched.
     */
    Box<NewsArticle> box;
    Box<NewComment> boxComment;
    BoxStore boxStore;

    RelativeLayout comment_empty_view;

    /**
     * Draft text. It is reloaded from the SPUtils key "content_comment" when the dialog is
     * dismissed and cleared after a successful post; onDestroy clears that key.
     */
    private String mCommentContent = "";
    /**
     * Id of the comment being replied to; 0 means a top-level comment. replycomment sets it, while
     * openEditTextFocus(false) and a successful post reset it to 0.
     */
    private long mReviewId = 0;
    /**
     * Comment id sent by the page in replycomment; when it is non-empty, a reply is inserted under
     * this id instead of mReviewId.
     */
    private String mRCommenteviewId;

    /**
     * Name of the user being replied to, shown by DialogCommentInput; cleared together with
     * mReviewId.
     */
    private String mReplyName = "";

    private NewCommentHelper mNewCommentHelper;
    private CommentsHelper mCommentsHelper;

    private RelativeLayout new_data_notify_view;
    private TextView new_data_notify_view_text;

    /**
     * List type passed to the page as the "type" parameter. Values 1, 2 and 3 pick the new, hot
     * and my-comment counters, and 3 also requires login. It defaults to 1 when the fragment has
     * no arguments.
     */
    int mType;

    /**
     * While true, the openEditComment and showSandCommentView bridge calls do nothing.
     */
    boolean isRefresh = false;

    private CommentsViewModel mCommentsViewModel;

    /**
     * The observer in initView writes only the counter that matches mType, e.g. NewsCount0 when
     * mType is 1.
     */
    int NewsCount0 = 0;
    int HotCount0 = 0;
    int MyCount0 = 0;

    int NewsCount1 = 0;
    int HotCount1 = 0;
    int MyCount1 = 0;
    /**
     * True from onResume until onPause or onDestroyView.
     */
    boolean isActive = true;

    /**
     * Set to true after a top-level comment is posted successfully.
     */
    boolean isPost = false;

    /**
     * 获取实例
     */
    public static FragmentNewsCommentsVideoW newInstance(NewsArticle article, int type) {
        // Packs the article as a Parcelable under "article" and the type under "type"; onCreate
        // reads them back with the same keys.
        FragmentNewsCommentsVideoW fragmentNewsComments = new FragmentNewsCommentsVideoW();

        Bundle bundle = new Bundle();
        bundle.putParcelable("article", article);
        bundle.putInt("type", type);
        fragmentNewsComments.setArguments(bundle);
        return fragmentNewsComments;
    }

    /**
     * Opens the ObjectBox boxes, the helpers and the view model, then reads the arguments;
     * initView later depends on every one of these.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boxStore = NewsApplication.getApp().getBoxStore();
        boxComment = boxStore.boxFor(NewComment.class);
        box = NewsApplication.getApp().getBoxStore().boxFor(NewsArticle.class);

        mCommentsHelper = new CommentsHelper();
        // Scoped to this fragment, so every observer attached here sees the same LiveData
        // instances.
        mCommentsViewModel = new ViewModelProvider(this).get(CommentsViewModel.class);
        mNewCommentHelper = new NewCommentHelper(getContext(), mCommentsHelper);
        mCommSendExcep = new CommSendExcep();
        // Without arguments the article is null and the type falls back to 1.
        if (getArguments() != null) {
            mNewsArticle = getArguments().getParcelable("article");
            mType = getArguments().getInt("type");
        } else {
            mNewsArticle = null;
            mType = 1;
        }
    }

    /**
     * Inflates the layout into mRootView before initView and initEvent look up views inside it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_video_comments, container, false);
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
        // Starts the count request first; the result reaches the observer attached below through
        // the view model's LiveData.
        mCommentsViewModel.getMyCommentsNum(mNewsArticle.getArticle_id(), UserInfoDBHelper.getUser().getUser_id());
        // initView runs again from onResume after a login, so earlier observers are removed first;
        // otherwise each rerun would add one more observer to the same LiveData.
        mCommentsViewModel.getMyCommentsCount().removeObservers(getViewLifecycleOwner());
        mCommentsViewModel.getMyCommentsCount().observe(getViewLifecycleOwner(), resource -> {
            if (resource instanceof Resource.Success) {
                MyCommentCount data = ((Resource.Success<MyCommentCount>) resource).getData();
                // Only the counter for this tab is stored, e.g. mType 2 copies hotCommentCount
                // into HotCount0. Any other mType matches no case and stores nothing.
                switch (mType) {
                    case 1:
                        NewsCount0 = data.getNewCommentCount();
                        break;
                    case 2:
                        HotCount0 = data.getHotCommentCount();
                        break;
                    case 3:
                        MyCount0 = data.getMycount();
                        break;
                }
            }
        });

        // A logged-out user on the my-comments tab only gets the login button, and the WebView is
        // never set up. onResume calls initView again after login when bt_login has set the
        // "isLoad" flag.
        if (mType == 3 && !UserInfoDBHelper.isLogined()) {
            bt_login.setVisibility(View.VISIBLE);
            return;
        }

        //通过API取得titile_long
        if (mNewsArticle.getDisplay_title() != null && mNewsArticle.getDisplay_title().equals("快科技快科技")) {
            initArticleInfoData();
        }

        //加载评论
        initWebView();
        // Settings and clients must be in place before loadWebView starts the first load.
        loadWebView();

        //监听滑动
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                }
            });
        }
        // The delay is 300 ms, matching the other delayed UI steps in this class.
        fab.setOnClickListener(v -> new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mWebView.scrollTo(0, 0);
            }
        }, 300));
    }

    /**
     * Applies the shared WebView settings, then adds the page-load, console and download handlers
     * and a user-agent suffix.
     */
    @SuppressLint({"SetJavaScriptEnabled", "SdCardPath"})
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initWebView() {
        ActivityContentHelper.initWebSetting(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // After the page loads, the view is measured with UNSPECIFIED specs so it reports
                // its content size. Network images are then unblocked, and the page's
                // $('img').lazyload() is run.
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                view.measure(widthMeasureSpec, heightMeasureSpec);
                view.getSettings().setBlockNetworkImage(false);
                view.loadUrl("javascript:$('img').lazyload();");
                // Turns on automatic image loading if the shared settings had it off.
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }

                super.onPageFinished(view, url);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Sends every JavaScript console message to Logcat at error level under the tag
                // "consoleMessage".
                Log.e("consoleMessage", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // 自定义agent
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + "kkj_android");
        // An empty download URL is ignored; any other URL is handed to an ACTION_VIEW intent so
        // another app handles it.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        });
    }

    class JsBridge {
        int startFrom;

        GetRequest getRequest;

        PostRequest postRequest;

        //调整webview 高度
        private void resizeWebView(float height) {
            if (mWebView != null) {
                int webViewContentHeightPixels = (int) (height * getResources().getDisplayMetrics().density);
                mWebView.setLayoutParams(
                        new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, webViewContentHeightPixels));
            }
        }

        //显示评论输入框 后弹出软键盘
        private void revealCommentBar() {
            try {
                AnimUtil.show(relativeLayout);
                new Handler().postDelayed(() -> {
                    if (isAdded()) openEditTextFocus(false);
                }, 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //显示评论输入框
        private void revealCommentBarWithoutFocus() {
            try {
                AnimUtil.show(relativeLayout);
                new Handler().postDelayed(() -> {
                    if (isAdded()) openEditTextFocus(false);
                }, 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //显示评论输入框并保留回复对象
        private void revealCommentBarWithFocus() {
            try {
                AnimUtil.show(relativeLayout);
                new Handler().postDelayed(() -> {
                    if (isAdded()) openEditTextFocus(true);
                }, 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //拉黑屏敝用户
        private void showPermitResultToast(int status, Resource resource) {
            if (resource instanceof Resource.Success) {
                PermitResult data = ((Resource.Success<PermitResult>) resource).getData();
                if (data.code == 1) {
                    if (status == 2) {
                        ToastUtil.showToast(getActivity(), "你已经屏蔽该用户", 500);
                    } else {
                        ToastUtil.showToast(getActivity(), "你已经拉黑该用户", 500);
                    }
                }
            }

        }

        /**
         * 1 tid 2 uid 3 content 4 status  status0 btn送礼物 1 status 举报  2 status 屏蔽  3 status 拉黑
         *
         * @param tid
         * @param uid
         * @param content
         * @param status
         */
        @JavascriptInterface
        public void opertion0(String tid, String uid, String content, String status) {
            int statusNum = Integer.parseInt(status);
            int uidNum = Integer.parseInt(uid);
            int tidNum = Integer.parseInt(tid);
            if (UserInfoDBHelper.isLogined()) {
                getActivity().runOnUiThread(() -> {
                if(statusNum == 1){
                    new XPopup.Builder(getActivity())
                            .maxWidth((int) (getActivity().getResources().getDisplayMetrics().widthPixels - getActivity().getResources().getDisplayMetrics().density * 24))
                            .asCustom(new CustomPopupReportDialog(getActivity(),mNewsArticle.getArticle_id(), tidNum, uidNum, content)).show();
                }else if(statusNum == 2 || statusNum == 3){
                    // The request is made first, then stale observers are removed, so repeated
                    // taps do not stack observers that would each show a toast.
                    mCommentsViewModel.checkPermit(statusNum, uidNum);
                    mCommentsViewModel.getPermitResult().removeObservers(getViewLifecycleOwner());
                    mCommentsViewModel.getPermitResult().observe(getViewLifecycleOwner(), resource -> {
                        showPermitResultToast(statusNum, resource);
                    });
                }else{
                    DialogCustomGift dialog = new DialogCustomGift(getActivity(), statusNum, uidNum, content, tidNum);
                    dialog.show();
                }
                });
            } else {
                startActivity(new Intent(getActivity(), ActivityUserLogin.class));
            }
        }

        @JavascriptInterface
        public void showAlert(String msg) {
            // Shows the page's message as a native toast.
            showToast(msg);
        }

        @JavascriptInterface
        public void copyText(String copyInfo) {
            // Copies the text to the clipboard and confirms with a toast.
            AppUtil.copyText(getActivity(), copyInfo);
            showToast("已复制到粘贴板");
        }

        @JavascriptInterface
        public int getTextSize() {
            // Returns the stored text size setting parsed as an int; loadWebView passes the same
            // value as font_size.
            return Integer.parseInt(SettingDBHelper.getTextSize());
        }

        /**
         * 显示评论
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void openEditComment() {
            // Ignored while isRefresh is true; otherwise shows the bar and opens a new top-level
            // comment.
            if (!isRefresh) {
                getActivity().runOnUiThread(() -> revealCommentBar());
            }
        }

        /**
         * 不显示评论
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void showSandCommentView() {
            // Ignored while isRefresh is true; otherwise runs the same steps as openEditComment.
            if (!isRefresh) {
                getActivity().runOnUiThread(() -> revealCommentBarWithoutFocus());
            }
        }

        /**
         * 显示评论并获取焦点
         */
        @JavascriptInterface
        public void replycomment(String reviewId, String replyName, String commentId) {
            // Stores the reply target before the dialog opens; the int parsed from reviewId widens
            // into the long field. A non-numeric reviewId throws before anything is shown.
            mReviewId = Integer.parseInt(reviewId);
            mReplyName = replyName;
            mRCommenteviewId = commentId;
            getActivity().runOnUiThread(() -> revealCommentBarWithFocus());
        }

        /**
         * 拉黑
         */
        @JavascriptInterface
        public void banUser(String uid, String username) {
            // Sends an "add" permission request for the parsed uid. Any success callback shows the
            // success toast whatever code and status it carries, and a failure shows nothing.
            new UserHelper().checkPermit("add", Long.parseLong(uid), new UserHelper.GetStaus() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(int code, int status) {
                    showToast("拉黑成功");
                }
            });
        }

        /**
         * 打开文章
         */
        @JavascriptInterface
        public void jumpToContent(String article_id, String title) {
            // Builds a NewsArticle with only the id and title and opens the article screen with
            // the Related start code.
            Intent i = new Intent(getActivity(), ActivityArticleContent.class);
            NewsArticle article = new NewsArticle();
            article.setArticle_id(Integer.parseInt(article_id));
            article.setTitle(title);
            i.putExtra("newsarticle", article);
            i.putExtra("START_FROM", ActivityArticleContent.StartFrom.Related.getCode());
            startActivity(i);
        }

        /**
         * 图片预览
         */
        @JavascriptInterface
        public void showImgPreView(String imgPath, String position) {
            // imgPath is a JSON array of image URLs and position is an index into it. For example,
            // '["a","b"]' with "1" selects "b". The cast to ArrayList holds because the TypeToken
            // asks Gson for an ArrayList.
            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();
            List<String> array = new Gson().fromJson(imgPath, listType);
            Intent intent = new Intent(getActivity(), ActivityPhotoViews.class);
            intent.putExtra("from", 1);
            intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), mNewsArticle);
            intent.putExtra("SelectedImageUrl", array.get(Integer.parseInt(position)));
            intent.putStringArrayListExtra("ImageUrls", (ArrayList<String>) array);
            startActivity(intent);
            // Replaces the default activity transition with a fade.
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

        /**
         * 进入详情
         */
        @JavascriptInterface
        public void openRelatedNews(int index, String title) {
            // Opens the article screen for the given index as the article id, with fixed tid 6 and
            // cid 0 and the Related start code.
            Intent i = new Intent(getActivity(), ActivityArticleContent.class);
            NewsArticle article = new NewsArticle();
            article.setTid(6);
            article.setCid(0);
            article.setArticle_id(index);
            article.setTitle(title);
            i.putExtra("newsarticle", article);
            i.putExtra("START_FROM", ActivityArticleContent.StartFrom.Related.getCode());
            startActivity(i);
        }

        /**
         * 进入淘宝新闻
         */
        @JavascriptInterface
        public void openTaobaodNews(String url) {
            // Opens the given URL in the in-app ActivityWebView.
            Intent intent = new Intent(getActivity(), ActivityWebView.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }

        /**
         * 站内搜索
         */
        @JavascriptInterface
        public void jumptoSearch0(String url) {
            // Search opens unless the keyword contains "浏览器" without also containing "客户端". For
            // example, "浏览器" alone is skipped, while "浏览器客户端" and "手机" both open the search
            // screen.
            if (!url.contains("浏览器") || url.contains("客户端")) {
                Intent i = new Intent(getActivity(), ActivitySearchNews.class);
                i.putExtra("search_key", url);
                i.putExtra("from", 1);
                startActivity(i);
            }
        }


        //获取作者
        @JavascriptInterface
        public String getEditor() {
            // Fallback order: the author, prefixed with "主播：" when islive is 1; then the source,
            // unless it equals FinalData.NEWS_ORIGINAL_STR; then a fixed default name.
            if (!TextUtils.isEmpty(mNewsArticle.getAuthor())) {
                if (mNewsArticle.getIslive() == 1) {//直播
                    return "主播：" + mNewsArticle.getAuthor();
                } else {
                    return mNewsArticle.getAuthor();
                }
            } else if (!TextUtils.isEmpty(mNewsArticle.getSource()) && !FinalData.NEWS_ORIGINAL_STR.equals(mNewsArticle.getSource())) {
                return mNewsArticle.getSource();
            } else {
                return "快科技";
            }
        }

        @JavascriptInterface
        public String getTitle() {
            // Prefers title_long, then title, and returns an empty string when both are empty.
            if (!TextUtils.isEmpty(mNewsArticle.getTitle_long())) {
                return mNewsArticle.getTitle_long();
            } else if (!TextUtils.isEmpty(mNewsArticle.getTitle())) {
                return mNewsArticle.getTitle();
            } else {
                return "";
            }
        }

        @JavascriptInterface
        public String getPostdate() {
            // pub_time is in seconds and is multiplied by 1000 for DateUtil. A value of 0 or less
            // formats the current time instead.
            if (mNewsArticle.getPub_time() > 0) {
                return DateUtil.formatDate3(mNewsArticle.getPub_time() * 1000);
            } else {
                return DateUtil.formatDate3(System.currentTimeMillis());
            }
        }

        @JavascriptInterface
        public String getOpenUrl() {
            // Returns the article's source URL to the page.
            return mNewsArticle.getSource_url();
        }

        /**
         * 进入作者主页
         */
        @JavascriptInterface
        public void jumpToAuthor() {
            // Opens the author's profile only when the article has a user id, the author equals
            // the editor and a user is logged in. startFrom is 0 for the user's own profile and 1
            // for anyone else.
            if (mNewsArticle.getUserid() > 0
                    && mNewsArticle.getAuthor().equals(mNewsArticle.getEditor())
                    && UserInfoDBHelper.isLogined()) {
                int from = UserInfoDBHelper.getUser().getUser_id() == mNewsArticle.getUserid() ? 0 : 1;
                if (mNewsArticle.getUserid() != 0) {
                    Intent intent = new Intent(getActivity(), ActivityPersonInfo.class);
                    intent.putExtra("startFrom", from);
                    intent.putExtra("user_id", mNewsArticle.getUserid());
                    startActivity(intent);
                } else {
                    showToast("该用户不存在");
                }
            }
        }

        @JavascriptInterface
        public void jumptoperson(int puid) {
            if (UserInfoDBHelper.isLogined()) {
                if (UserInfoDBHelper.getUser().getUser_id() == puid) {
                    startFrom = 0;
                } else {
                    startFrom = 1;
                }
                if (puid != 0) {
                    Intent intent = new Intent(getActivity(), ActivityPersonInfo.class);
                    intent.putExtra("startFrom", startFrom);
                    intent.putExtra("user_id", puid);
                    startActivity(intent);
                } else {
                    showToast("该用户不存在");
                }
            }
        }

        @JavascriptInterface
        public void getDataFormVue(String json) throws JSONException {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject params = jsonObject.getJSONObject("params");

            String url = jsonObject.getString("url");
            if (!HttpUrls.isAppUrl(url)) {
                return;
            }
            String method = jsonObject.getString("method");


            if (method.equals("get")) {
                getRequest = OkGo.get(url);
                Iterator<String> it = params.keys();
                while (it.hasNext()) { //遍历JSONObject
                    String key = it.next().toString();
                    String value = params.getString(key);
                    getRequest.params(key, value);
                }
                getUrl(getRequest, url);
            } else {
                postRequest = OkGo.post(url);
                // Every params key is added once: the if takes the first key and the while loop
                // takes the rest.
                Iterator<String> it = params.keys();
                if (it.hasNext()) {
                    String key = it.next().toString();
                    String value = params.getString(key);
                    postRequest.params(key, value);
                }

                while (it.hasNext()) { //遍历JSONObject
                    String key = it.next().toString();
                    String value = params.getString(key);
                    postRequest.params(key, value);
                }
                postUrl(postRequest, url);
            }
        }

        /**
         * 点赞与反对
         */
        @JavascriptInterface
        public void postErrorInfo0(String uid, String action) {
            mCommentsHelper.postVote(mNewsArticle.getArticle_id(), Integer.parseInt(uid), action, new
                    CommentsHelper.GetNewsCommentsContent() {
                        @Override
                        public void onSuccess(int code, String msg) {
                            if (action.equals("support")) {
                                mWebView.loadUrl("javascript:" +
                                        "supportBtnClickCallBack('" + uid + "');");
                            } else {
                                mWebView.loadUrl("javascript:" +
                                        "opposeBtnClickCallBack('" + uid + "');");
                            }
                        }

                        @Override
                        public void onFailure(int code) {

                        }
                    });
        }

        /**
         * 回复点赞和反对
         */
        @JavascriptInterface
        public void postErrorInfo1(String cid, String action, String uid) {
            mCommentsHelper.postVote(mNewsArticle.getArticle_id(), Integer.parseInt(cid), action,
                    new CommentsHelper.GetNewsCommentsContent() {
                        @Override
                        public void onSuccess(int code, String msg) {
                            if (action.equals("support")) {
                                mWebView.loadUrl("javascript:" +
                                        "replySupportBtnClickCallBack('" + uid + "','" + cid + "');");
                            } else {
                                mWebView.loadUrl("javascript:" +
                                        "replyOpposeBtnClickCallBack('" + uid + "','" + cid + "');");
                            }
                        }

                        @Override
                        public void onFailure(int code) {

                        }
                    });
        }

        @JavascriptInterface
        public int getUserid() {
            if (UserInfoDBHelper.isLogined()) {
                return UserInfoDBHelper.getUser().getUser_id();
            } else {
                return 0;
            }
        }

        /**
         * 调整webview 高度
         */
        @JavascriptInterface
        public void resize(float height) {
            getActivity().runOnUiThread(() -> resizeWebView(height));
        }

        /**
         * 跳转到登陆页面
         */
        @JavascriptInterface
        public void gotoLoginView() {
            Intent intent = new Intent(getActivity(), ActivityUserLogin.class);
            startActivity(intent);
        }

        /**
         * 跳转到登陆页面
         */
        @JavascriptInterface
        public void jumpToLogin() {
            Intent intent = new Intent(getActivity(), ActivityUserLogin.class);
            startActivity(intent);
        }

        /**
         * 本人删除评论
         */
        @JavascriptInterface
        public void deleteComment(String commentId, String
                uid) {
            new UserHelper().deleteComment(Integer.parseInt(commentId), (int) mNewsArticle.getArticle_id(), new UserHelper.PostMsg() {

                @Override
                public void onSuccess(int code, int status) {
                    if (code == 1) {
                        showToast("已删除");
                        mWebView.loadUrl("javascript:" + "deleteCommentWithId('" + commentId + "');");
                    }

                }

                @Override
                public void onFailure(String errMsg) {

                }
            });

        }

        /**
         * 文章纠错
         */
        @JavascriptInterface
        public void postErrorInfo(int errorinfo) {
            if (UserInfoDBHelper.isLogined()) {
                Intent intent = new Intent(getActivity(), ActivityCorrectError.class);
                intent.putExtra("_ArticleId", String.valueOf(mNewsArticle.getArticle_id()));
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), ActivityUserLogin.class));
            }
        }
    }

    /**
     * 初始化事件
     */
    public void initEvent() {
        mContentCommentEditBtn.setOnClickListener(v -> openEditTextFocus(false));
        comment_empty_view.setOnClickListener(v -> getActivity().runOnUiThread(() -> {
            try {
                AnimUtil.show(relativeLayout);
                new Handler().postDelayed(() -> {
                    if (isAdded()) openEditTextFocus(false);
                }, 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
        bt_login.setOnClickListener(v -> {
            SPUtils.put(getActivity(), "isLoad", true);
            startActivity(new Intent(getActivity(), ActivityUserLogin.class));
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only picture-picker results that carry data are forwarded, and they go to the current
        // inputDialog; other results are dropped.
        if (data != null) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                if (inputDialog != null) {
                    inputDialog.setActivityResultData(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * 统一启动软键盘
     */
    private void openEditTextFocus(boolean isOrient) {
        if (!UserInfoDBHelper.isLogined()) {
            startActivity(new Intent(getContext(), ActivityUserLogin.class));

        } else {

            if (!isOrient) {
                //清除状态
                mReplyName = "";
                mReviewId = 0;
            }
            mNewCommentHelper.getCommSendExcep(mCommSendExcep, mCommentContent, mNewsArticle.getArticle_id());
            inputDialog = new DialogCommentInput(getActivity(), mCommentContent, mReplyName, new DialogCommentInput.onBtnCommentClickListener() {
                @Override
                public void sendComment(String content, String imgPath) {
                    // Returns early when AppUtil.isSingle() is true. Empty content only shows a
                    // hint toast and is never posted.
                    if (AppUtil.isSingle()) return;
                    if (TextUtils.isEmpty(content)) {
                        showToast(NewsApplication.sAppContext.getResources().getString(R.string.comments_send_noword));
                    } else {
                        postComment(content, imgPath);
                    }
                }

                @Override
                public void showEmoji() {
                }
            });

            // The post runs after show() below has created the dialog window. Width -1 is
            // MATCH_PARENT, and SOFT_INPUT_ADJUST_NOTHING stops the window from resizing when the
            // keyboard opens.
            new android.os.Handler().post(new Runnable() {
                @Override
                public void run() {
                    Window window = inputDialog.getWindow();
                    window.getAttributes().width = -1;
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                }
            });
            // On dismiss the draft is reloaded from SPUtils and saved with the current reply id,
            // so closing without sending keeps the text.
            inputDialog.setOnDismissListener(dialog -> {
                mCommentContent = (String) SPUtils.get(getActivity(), "content_comment", "");
                mNewCommentHelper.saveCommSendExcep(mCommSendExcep, mCommentContent, mNewsArticle
                        .getArticle_id(), mReviewId, "");
            });
            inputDialog.show();

        }

    }

    //Json链接请求
    public void getUrl(GetRequest request, final String url) {
        request.removeAllParams()
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        //将服务器返回的数据代入方法中，回调给JS
                        //必须要在主线程中调用loadUrl这个方法
                        if (mWebView != null) {
                            mWebView.loadUrl("javascript:getDataFromNative('" +
                                    Base64Utils.encode(response.body().getBytes())
                                    + "','" + url + "');");
                        }
                    }
                });
    }


    //Json链接请求
    public String postUrl(PostRequest request, final String url) {
        // Adds cfrom=android to every proxied POST. The reply reaches the page through the
        // callback, so the returned value is always an empty string.
        request.params("cfrom", "android")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        //将服务器返回的数据代入方法中，回调给JS
                        //必须要在主线程中调用loadUrl这个方法
                        if (mWebView != null) {
                            mWebView.loadUrl("javascript:getDataFromNative('"
                                    + Base64Utils.encode(response.body().getBytes())
                                    + "','" + url + "');");
                        }
                    }
                });
        return "";
    }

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

    @Override
    public void onDestroyView() {
        // Marks the fragment inactive once its view is gone.
        super.onDestroyView();
        isActive = false;
    }

    @Override
    public void onPause() {
        // Marks the fragment inactive while paused.
        super.onPause();
        isActive = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        if (UserInfoDBHelper.isLogined()) {
            if (mType == 3) {
                if ((Boolean) SPUtils.get(getActivity(), "isLoad", false)) {
                    bt_login.setVisibility(View.GONE);
                    SPUtils.put(getActivity(), "isLoad", false);
                    initView();
                }
            }
        }
    }

    //进行评论
    public void postComment(final String content, final String imgPath) {
        mCommentContent = content;
        if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {//未实名认证
            if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
                showToast("请先进行实名认证后再发评论哦");
                startActivity(new Intent(getActivity(), ActivityUserFaceCardInfoVerify.class));
            }
        } else {
            mCommentsViewModel.postCommentWithImage(mNewsArticle.getArticle_id(), mReviewId, mCommentContent, imgPath);
            if (!mCommentsViewModel.getPostCommentResult().hasObservers()) {
            mCommentsViewModel.getPostCommentResult().observe(getViewLifecycleOwner(), resource -> {
                if (resource instanceof Resource.Success) {
                    PostCommentResult result = ((Resource.Success<PostCommentResult>) resource).getData();
                    int code = result.code;
                    String msg = result.msg;
                    NewComment comment = result.comment;
                    String rawResponse = result.rawResponse;
                    if (code == 1) {
                        showToast(msg);
                        int status = comment.getType();
                        // A top-level comment first calls addCommentMain, then addComment 100 ms
                        // later with the Base64 raw response. A reply goes to addReplyComment
                        // under mRCommenteviewId when that is non-empty, otherwise under
                        // mReviewId.
                        if (mReviewId == 0) {
                            mCommentContent = "";
                            isPost = true;
                            mWebView.loadUrl("javascript:addCommentMain();");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mWebView.loadUrl("javascript:" + "addComment( '" + Base64Utils
                                            .encode(rawResponse.getBytes()) + "');");
                                }
                            }, 100);
                        } else {
                            if (mRCommenteviewId.equals("")) {
                                mWebView.loadUrl("javascript:addReplyComment('" + mReviewId + "','" + Base64Utils.encode(rawResponse.getBytes()) + "');");
                            } else {
                                mWebView.loadUrl("javascript:addReplyComment('" + mRCommenteviewId + "','" + Base64Utils.encode(rawResponse.getBytes()) + "');");
                            }
                        }

                        // After success the draft is cleared and saved, the reply target is reset,
                        // the stored draft key is cleared and the keyboard is hidden.
                        mCommentContent = "";
                        mNewCommentHelper.saveCommSendExcep(mCommSendExcep, mCommentContent, mNewsArticle
                                .getArticle_id(), mReviewId, "");
                        mReviewId = 0;
                        mReplyName = "";
                        SPUtils.put(getActivity(), "content_comment", "");
                        InputUtils.hideCommentSoftInput(getActivity());
                        // When the new comment's type is not 1, a sticky MessageComment(55, mType)
                        // event is posted.
                        if (status != 1) {
                            EventBus.getDefault().postSticky(MessageComment.getInstance(55, mType));
                        }
                    } else if (code == -2) {
                        showToast(msg);
                        new VerifyPopupWindow(getActivity()).showPopupWindow();
                    } else if (code == 19) {
                        showToast(msg);
                        new AlertDialog.Builder(getActivity())
                                .setMessage("很抱歉，因为您的用户名涉嫌违规，请您修改昵称后才可发表评论")
                                .setNegativeButton("前往修改", (dialog, which) -> {
                                    Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
                                    intent.putExtra("from", 0);
                                    startActivity(intent);
                                })
                                .create()
                                .show();
                    } else if (code == 179) {
                        new AlertDialog.Builder(getActivity())
                                .setMessage(msg).setPositiveButton("我知道了", (dialog, which) -> {

                                })
                                .setNegativeButton("前往绑定", (dialog, which) -> {
                                    Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
                                    intent.putExtra("from", 1);
                                    startActivity(intent);
                                })
                                .create()
                                .show();
                    } else {
                        showToast(msg);
                    }
                    // Hides the keyboard once more after any Success result has been handled.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            InputUtils.hideCommentSoftInput(getActivity());
                        }
                    });
                } else if (resource instanceof Resource.Error) {
                    showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));
                }
            });
            }

        }
        // Runs on every call, including the unverified path, so the keyboard is always hidden
        // afterwards.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                InputUtils.hideCommentSoftInput(getActivity());
            }
        });
    }

    /**
     * 判断当前fragment 是否在activity中
     */
    private void isAddedToActivity() {
        if (!isAdded()) {
            return;
        }
    }


    /**
     * 加载评论列表
     */
    @SuppressLint("JavascriptInterface")
    private void loadWebView() {
        getActivity().runOnUiThread(() -> {
            if (mWebView != null) {
                HashMap<String, String> header = new HashMap<>();
                header.put("Referer", "kkjnewsapp");
                // 加载网页
                String darkMode;
                String userInfo;
                if (SettingDBHelper.getIsNightTheme()) {
                    darkMode = "&dark_mode=dark";
                } else {
                    darkMode = "&dark_mode=light";
                }
                if (UserInfoDBHelper.isLogined()) {
                    userInfo = "&login_id=" + UserInfoDBHelper.getUser().getUser_id() + "&token=" + UserInfoDBHelper.getUser().getUser_token();
                } else {
                    userInfo = "&login_id=0&token=";
                }
                mWebView.loadUrl("file:///android_asset/dist/index.html#/newsComment?article_id=" + mNewsArticle.getArticle_id() + "&needHideTitle=1&type=" + mType + "" + darkMode + userInfo + "&font_size=" + Integer.parseInt(SettingDBHelper.getTextSize()), header);
                mWebView.addJavascriptInterface(new JsBridge(), "news");
            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();
        mNewCommentHelper.saveCommSendExcep(mCommSendExcep, mCommentContent, mNewsArticle
                .getArticle_id(), mReviewId, "");
    }

    /**
     * 加载新闻文章信息
     */
    private void initArticleInfoData() {
        new android.os.Handler().postDelayed(() -> {
            ArticleInfoHelper articleInfoHelper = new ArticleInfoHelper(box);
            articleInfoHelper.getNewsArticleInfo(false, mNewsArticle,
                    new ArticleInfoHelper.GetNewsArticleInfo() {
                        @Override
                        public void onSuccess(int code, NewsArticle article) {
                            if (article != null) {
                                mNewsArticle = article;
                                if (getActivity() == null) {
                                    return;
                                }
                                getActivity().runOnUiThread(() -> {

                                });

                            }
                        }

                        @Override
                        public void onFailure(int code, String errMsg) {

                        }
                    });
        }, 300);
    }

    /**
     * After 100 ms, shows a banner: a positive count uses the count-formatted string, a negative
     * count the no-network string, and zero a fixed "nothing new" text. The banner hides 2 s
     * later, and nothing is shown if the banner view is null.
     */
    private void initNewsDataNotify(int newsCount) {
        new android.os.Handler().postDelayed(() -> {
            long notifyCount = newsCount;
            if (new_data_notify_view == null) {
                return;
            }
            if (notifyCount > 0) {
                isAddedToActivity();
                new_data_notify_view_text.setText(NewsApplication.sAppContext
                        .getResources()
                        .getString(R.string.new_data_toast_tj_comment, notifyCount));
                new_data_notify_view.setVisibility(View.VISIBLE);
            } else if (notifyCount < 0) {
                isAddedToActivity();
                new_data_notify_view_text.setText(R.string.new_data_toast_nonet);
                new_data_notify_view.setVisibility(View.VISIBLE);
            } else {
                new_data_notify_view_text.setText("刷新成功！暂时没有更多信息了");
                new_data_notify_view.setVisibility(View.VISIBLE);
            }
            new Handler().postDelayed(() -> {
                if (new_data_notify_view != null)
                    new_data_notify_view.setVisibility(View.GONE);
            }, 2000);
        }, 100);
    }
}
