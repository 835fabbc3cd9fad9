/*
 * Shows a bundled local web page listing one user's comments or replies inside a WebView, and
 * connects that page to native code. onCreate reads the list type and target user id from the
 * arguments. onCreateView inflates the layout, configures and loads the WebView, and registers
 * JsBridge under the name "news". Through the bridge the page sends HTTP requests via OkGo
 * (responses come back Base64-encoded through getDataFromNative), opens screens, deletes comments
 * and starts replies. A reply goes through openEditTextFocus into DialogCommentInput and then
 * postComment, which posts through CommentsViewModel and pushes the server response back into the
 * page as JavaScript calls. The reply target lives in mReviewId, mReplyName, mRCommenteviewId and
 * mTid; the bridge sets these before the dialog opens, and mReviewId and mReplyName are cleared
 * after a successful post.
 */
package com.solsanix.news.client.comment.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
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
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.FragmentBase;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.comment.DialogCommentInput;
import com.solsanix.news.client.comment.adapter.AdapterNewsComment;
import com.solsanix.news.client.comment.logic.NewCommentHelper;
import com.solsanix.news.client.comment.repository.PermitResult;
import com.solsanix.news.client.comment.repository.PostCommentResult;
import com.solsanix.news.client.comment.viewmodel.CommentsViewModel;
import com.solsanix.news.client.comment.vo.Resource;
import com.solsanix.news.client.http.UserHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.login.verify.ActivityUserFaceCardInfoVerify;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.model.bean.CommSendExcep;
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
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.view.ToastUtil;
import com.solsanix.news.client.view.dialog.CustomPopupReportDialog;
import com.solsanix.news.client.view.dialog.DialogCustomGift;
import com.solsanix.news.client.view.dialog.VerifyPopupWindow;
import com.pelsaria.commonutils.AnimUtil;
import com.pelsaria.commonutils.encrypt.Base64Utils;
import com.pelsaria.commonutils.input.InputUtils;
import com.pelsaria.cutomwiget.webview.NestedScrollWebView;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.HttpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户评论页面
 *
 */
public class FragmentUserCommentsW extends FragmentBase {
    /**
     * onDestroy sets this to null, so every asynchronous callback checks it for null before
     * calling into the page.
     */
    NestedScrollWebView mWebView;
    //新的评论弹出框
    DialogCommentInput inputDialog;
    //评论
    private String mCommentContent = "";
    //评论ID
    private long mReviewId = 0;
    //评论的人的名字
    private String mReplyName = "";
    //全部的评论
    public AdapterNewsComment mAllCommentAdapter;
    private List<NewComment> mAllComment = new ArrayList<>();

    /**
     * Article id used when posting and when saving drafts; only the four-argument replycomment
     * sets it, so it stays 0 until then.
     */
    int mTid;
    /**
     * List type: 1 loads the user's own comments (getmycommentsv3), any other value loads replies
     * (getmyreplycommentsv2); it defaults to 1 when the fragment has no arguments.
     */
    int mType;
    ImageView fab;
    /**
     * Set to true after a top-level comment is posted successfully.
     */
    boolean isPost = false;

    private CommentsViewModel mCommentsViewModel;
    //用来检查评论草稿
    private NewCommentHelper mNewCommentHelper;

    /**
     * Draft holder passed to NewCommentHelper when the input dialog opens, when it closes and
     * after a post.
     */
    private CommSendExcep mCommSendExcep;
    /**
     * When non-empty, postComment uses this id instead of mReviewId as the reply target in
     * addReplyComment.
     */
    private String mRCommenteviewId;

    RelativeLayout relativeLayout;
    Button bt_login;
    /**
     * User whose comments the page shows, sent to the page as touid; it is 0 when the fragment has
     * no arguments.
     */
    int mToUid;//用户的id
    /**
     * Reads views from mRootView, so it must run after inflation in onCreateView; initWebView runs
     * before loadWebView so the settings are in place for the first load.
     */
    private void initView() {

        bt_login=mRootView.findViewById(R.id.bt_login);

        relativeLayout = mRootView.findViewById(R.id.comments_bottom_bar_fl);


        fab = mRootView.findViewById(R.id.fab);
        mWebView = mRootView.findViewById(R.id.comment_webView);

        initWebView();
        loadWebView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX,
                                           int oldScrollY) {

                    // The back-to-top button shows only past 1000 px and only when scrolling up by
                    // more than 10 px. For example, old 1500 and new 1480 differ by 20, so it
                    // shows; scrolling down by more than 10 hides it; smaller moves change
                    // nothing. The listener is registered only on API 23 and above.
                    if (scrollY > 1000) {
                        if (oldScrollY - scrollY > 10) {
                            fab.setVisibility(View.VISIBLE);
                        } else if (scrollY - oldScrollY > 10) {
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
            public void onClick(View view) {
                // The click arrives on the main thread, so this Handler posts to the main looper;
                // the scroll to the top happens 300 ms later.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.scrollTo(0, 0);
                    }
                }, 300);

            }
        });


    }

    /**
     * 底部底边栏弹出评论
     */
    private void showBottomBar() {
        try {
            AnimUtil.show(relativeLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "SdCardPath"})
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initWebView() {
        // Shared settings are applied first; the client, user agent and download listener below
        // are set on top of them.
        ActivityContentHelper.initWebSetting(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // Network images are unblocked only once the page has finished. The script then
                // calls lazyload on every img through $, so the page itself must provide $ and its
                // lazyload plugin.
                view.getSettings().setBlockNetworkImage(false);
                view.loadUrl("javascript:$('img').lazyload();");
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler,
                                           SslError error) {
                // A page with a certificate error is cancelled rather than loaded.
                handler.cancel();
            }


        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // Adds a fixed suffix to the default user agent so the page's requests carry an app
        // marker.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + "kkj_android");
        // Downloads are handed to the system through an ACTION_VIEW intent; empty URLs are
        // ignored.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
            }
        });

    }



    @SuppressLint("JavascriptInterface")
    private void loadWebView() {
        // Posted to the UI thread because WebView calls must run there.
        HttpUtils.runOnUiThread(() -> {
            if (mWebView != null) {

                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "kkjnewsapp");
                String isDarkmode = "&dark_mode=";
                isDarkmode += SettingDBHelper.getIsNightTheme() ? "dark" : "light";
                // Login id and token come from the stored user record, and are added whether or
                // not anyone is logged in.
                String urlPara = "&login_id=" + UserInfoDBHelper.getUser().getUser_id() + "&touid=" + mToUid + "&token=" + UserInfoDBHelper.getUser().getUser_token();
                String commentType = "";
                if (mType == 1) {
                    commentType = "&action=getmycommentsv3";
                } else {
                    commentType = "&action=getmyreplycommentsv2";
                }
                if (mWebView!=null){
                    // For example, type 1, light theme, user 5, touid 7, token T and text size
                    // "16" give
                    // .../index.html#/userComment?&type=1&dark_mode=light&login_id=5&touid=7&token=T&font_size=16&action=getmycommentsv3.
                    // The parameters sit after the hash, so the page reads them on the client. A
                    // non-numeric text size setting throws NumberFormatException here.
                    mWebView.loadUrl("file:///android_asset/dist/index.html#/userComment?&type=" + mType + "" + isDarkmode + urlPara + "&font_size=" + Integer.parseInt(SettingDBHelper.getTextSize()) + commentType, extraHeaders);
                }

                // The page reaches the bridge methods through the global object named news.
                mWebView.addJavascriptInterface(new JsBridge(), "news");
            }
        });
    }

    public FragmentUserCommentsW() {
    }

    /**
     * 我的评论 or全部评论
     */
    public static FragmentUserCommentsW newInstance(int mToUid, int type) {
        FragmentUserCommentsW fragment = new FragmentUserCommentsW();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("toUid", mToUid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A logged-out user is sent to the login screen and no dialog opens. When bottomreply is
     * false, the reply target is cleared so the comment posts as top-level on mTid.
     */
    private void openEditTextFocus(boolean bottomreply) {
        if (!UserInfoDBHelper.isLogined()) {
            startActivity(new Intent(getContext(), ActivityUserLogin.class));
            return;
        }

        if (!bottomreply) {
            mReplyName = "";
            mReviewId = 0;
        }

        // The draft holder, the current text and mTid go to NewCommentHelper before the dialog is
        // built with mCommentContent as its starting text.
        mNewCommentHelper.getCommSendExcep(mCommSendExcep, mCommentContent, mTid);
        inputDialog = new DialogCommentInput(getActivity(), mCommentContent, mReplyName,
                new DialogCommentInput.onBtnCommentClickListener() {
                    @Override
                    public void sendComment(String comment, String img_url) {
                        // The send is skipped when AppUtil.isSingle() returns true; an empty
                        // comment only shows a toast.
                        if (AppUtil.isSingle()) {
                            return;
                        }
                        if (TextUtils.isEmpty(comment)) {
                            showToast(NewsApplication.sAppContext.getResources().getString(R.string.comments_send_noword));
                            return;
                        }
                        postComment(comment, img_url);
                    }

                    @Override
                    public void showEmoji() {
                    }
                });
        // The dialog window is stretched to full width and asks for the soft keyboard to show.
        Window win = inputDialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // On dismiss, the text stored under "content_comment" becomes the current draft and is
        // saved together with the current mReviewId.
        inputDialog.setOnDismissListener(dialogInterface -> {
            mCommentContent = (String) SPUtils.get(getActivity(), "content_comment", "");
            mNewCommentHelper.saveCommSendExcep(mCommSendExcep, mCommentContent, mTid, mReviewId, "");
        });
        inputDialog.show();
    }

    /**
     * 发起 GET 请求，并把结果回传给网页
     */
    public void getUrl(GetRequest mGetRequest, final String url) {
        // Only success reaches the page. The body is Base64-encoded so quotes or line breaks in it
        // cannot end the JavaScript string literal, and the request url is passed back so the page
        // can match the response to its request.
        mGetRequest.removeAllParams().execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("getDataFormVue", response.body());
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:getDataFromNative('" + Base64Utils.encode(response.body().getBytes()) + "','" + url + "');");
                }
            }
        });
    }

    /**
     * 发起 POST 请求，并把结果回传给网页
     */
    public String postUrl(PostRequest mPostRequest, final String url) {
        // Adds cfrom=android to every POST. The returned empty string is not the result; the
        // response arrives later through getDataFromNative.
        Log.e("getDataFormVue", "url=" + url);
        mPostRequest.params("cfrom", "android").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:getDataFromNative('" + Base64Utils.encode(response.body().getBytes()) + "','" + url + "');");

                }
            }
        });
        return "";
    }


    class JsBridge {
        GetRequest mGetRequest;
        PostRequest mPostRequest;

        @JavascriptInterface
        public void gotoLoginView() {
            startActivity(new Intent(getActivity(), ActivityUserLogin.class));
        }

        /**
         * 拉起小键盘，焦点到输入框
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void openEditComment() {
            // Opens the editor for a top-level comment, because the reset variant clears the reply
            // target.
            HttpUtils.runOnUiThread(() -> showBarThenResetEditor());
        }

        /**
         * 显示评论框框
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void showSandCommentView() {
            // Only animates the bottom bar into view; no dialog opens.
            HttpUtils.runOnUiThread(() -> showBottomBar());
        }


        @JavascriptInterface
        public void showAlert(String msg) {
            showToast(msg);
        }

        @JavascriptInterface
        public void resize(float height) {
            // The height arrives in density-independent pixels and is converted in
            // setWebViewHeight.
            HttpUtils.runOnUiThread(() -> setWebViewHeight(height));
        }

        @JavascriptInterface
        public void copyText(String text) {
            AppUtil.copyText(getActivity(), text);
            showToast("已复制到粘贴板");
        }

        @JavascriptInterface
        public void jumpToContent(String articleId, String title) {
            Intent intent = new Intent(getActivity(), ActivityArticleContent.class);
            NewsArticle article = new NewsArticle();
            // The id must parse as an int, or NumberFormatException is thrown back to the page;
            // the article opens with the Related start code.
            article.setArticle_id(Integer.parseInt(articleId));
            article.setTitle(title);
            intent.putExtra("newsarticle", article);
            intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.Related.getCode());
            startActivity(intent);
        }

        @JavascriptInterface
        public void deleteComment(String commentId, String articleId) {
            // A result code of 1 removes the comment from the page by calling deleteCommentWithId
            // with the same id; other codes and failures leave the page unchanged.
            new UserHelper().deleteComment(Integer.parseInt(commentId), Integer.parseInt(articleId), new UserHelper.PostMsg() {
                @Override
                public void onSuccess(int code, int data) {
                    if (code == 1) {
                        showToast("已删除");
                        if (mWebView != null) {
                            mWebView.loadUrl("javascript:deleteCommentWithId('" + commentId + "');");
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        }

        @JavascriptInterface
        public int getTextSize() {
            // Same conversion as the font_size URL parameter, so a non-numeric setting throws here
            // as well.
            return Integer.parseInt(SettingDBHelper.getTextSize());
        }

        @JavascriptInterface
        public void replycomment(String reviewId, String replyName, String rCommenteviewId, String tid) {
            // A user whose getUpdateProfile() is 0 is sent to identity verification, and no reply
            // state changes.
            if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
                if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
                    //没身份证验证 跳转到身份真实信息填写页面
                    showToast("请先进行实名认证后再发评论哦");
                    Intent intent = new Intent(getActivity(), ActivityUserFaceCardInfoVerify.class);
                    startActivity(intent);
                }
                return;
            }
            // The string id is parsed as an int and widened into the long field; a non-numeric
            // value throws before any state is set.
            mReviewId = Integer.parseInt(reviewId);
            mReplyName = replyName;
            mRCommenteviewId = rCommenteviewId;
            // Setting mTid here makes the reply post against the article the page named.
            mTid = Integer.parseInt(tid);
            // Shows the bar and, 300 ms later, opens the editor with the reply target kept.
            HttpUtils.runOnUiThread(() -> showBarThenOpenEditor());
        }

        /**
         * Same check as the four-argument form, but it keeps the previous mTid and opens the
         * editor without animating the bar.
         */
        @JavascriptInterface
        public void replycomment(String reviewId, String replyName, String rCommenteviewId) {
            if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
                if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
                    //没身份证验证 跳转到身份真实信息填写页面
                    showToast("请先进行实名认证后再发评论哦");
                    Intent intent = new Intent(getActivity(), ActivityUserFaceCardInfoVerify.class);
                    startActivity(intent);
                }
                return;
            }
            mReviewId = Integer.parseInt(reviewId);
            mReplyName = replyName;
            mRCommenteviewId = rCommenteviewId;
            HttpUtils.runOnUiThread(() -> delayReopenEditor());
        }

        /**
         * 显示底部评论框，启动小键盘，光标到输入框等
         */
        private void showBarThenOpenEditor() {
            // The delay lets the bar animation start first. isAdded() guards the case where the
            // fragment detaches within those 300 ms.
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
         * Same as showBarThenOpenEditor, except that false clears the reply target before the
         * dialog opens.
         */
        private void showBarThenResetEditor() {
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
         * 延时后打开回复输入框
         */
        private void delayReopenEditor() {
            // Opens the editor after 300 ms with the reply target kept, without showing the bar.
            try {
                new Handler().postDelayed(() -> {
                    if (isAdded()) openEditTextFocus(true);
                }, 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 调整webview的device-independent pixels为当前屏幕的pixels
         *
         * @param height device-independent pixels
         */
        private void setWebViewHeight(float height) {
            // Width is the full screen width; height is dp times density. For example, 250 dp at
            // density 3 gives 750 px.
            if (mWebView != null) {
                mWebView.setLayoutParams(new LinearLayout.LayoutParams(
                        getResources().getDisplayMetrics().widthPixels,
                        (int) (height * getResources().getDisplayMetrics().density)));
            }
        }

        @JavascriptInterface
        public void getDataFormVue(String frontEndRequest) throws JSONException {
            Log.e("getDataFormVue", "json=" + frontEndRequest);
            JSONObject jsonObject = new JSONObject(frontEndRequest);
            JSONObject params = jsonObject.getJSONObject("params");
            String url = jsonObject.getString("url");
            // Any url that HttpUrls.isAppUrl rejects is dropped without a response to the page.
            if (!HttpUrls.isAppUrl(url)) {
                return;
            }
            String method = jsonObject.getString("method");
            Iterator<String> iterator;
            String key;
            String value;
            // Only the exact string "get" selects GET; any other method, in any case, is sent as
            // POST.
            if (method.equals("get")) {
                mGetRequest = OkGo.get(url);
                iterator = params.keys();
                // When params has exactly one key, only article_id is read, so that single key
                // must be article_id. For example, {"page":"2"} throws JSONException.
                if (params.length() == 1) {
                    mGetRequest.params("article_id", params.getLong("article_id"));
                } else {
                    while (iterator.hasNext()) {
                        key = iterator.next().toString();
                        value = params.getString(key);
                        mGetRequest.params(key, value);
                    }
                }
                // Only GET requests get the logged-in user's token added; POST requests below are
                // sent without it.
                if (UserInfoDBHelper.isLogined()) {
                    // 请求附带上当前登录的用户信息
                    mGetRequest.params("usertoken", UserInfoDBHelper.getUser().getUser_token());
                }
                getUrl(mGetRequest, url);
            } else {
                Log.e("getDataFormVue", "method=" + jsonObject.getString("method"));

                mPostRequest = OkGo.post(url);
                iterator = params.keys();

                // Every POST parameter is sent as its string value.
                while (iterator.hasNext()) {
                    key = iterator.next();
                    value = params.getString(key);
                    Log.e("getDataFormVue", "key=" + key + "value=" + value);
                    mPostRequest.params(key, value);
                }
                postUrl(mPostRequest, url);
            }
        }

        @JavascriptInterface
        public void showImgPreView(String imgList, String index) {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            // imgList must be a JSON array of strings. index is parsed and used to select the
            // chosen URL, so a value outside the list throws.
            List<String> mImageList = gson.fromJson(imgList, type);
            Intent intent = new Intent(getActivity(), ActivityPhotoViews.class);
            intent.putExtra("from", 1);
            String selectImgUrl = mImageList.get(Integer.parseInt(index));
            intent.putExtra("SelectedImageUrl", selectImgUrl);
            intent.putStringArrayListExtra("ImageUrls", (ArrayList<String>) mImageList);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }


        @JavascriptInterface
        public int getUserid() {
            // Returns 0 when no user is logged in, which the page can treat as logged out.
            if (UserInfoDBHelper.isLogined()) {
                return UserInfoDBHelper.getUser().getUser_id();
            }
            return 0;
        }

        @JavascriptInterface
        public void postErrorInfo0(String url, String errInfo) {
        }

        @JavascriptInterface
        public void jumptoSearch0(String key) {
            // Keys containing either of the two listed words do not open a search.
            if (!key.contains("浏览器") && !key.contains("客户端")) {
                Intent intent = new Intent(getActivity(), ActivitySearchNews.class);
                intent.putExtra("search_key", key);
                intent.putExtra("from", 1);
                startActivity(intent);
            }
        }

        /**
         * 跳转到用户认证信息界面
         */
        @JavascriptInterface
        public void jumptoperson(int touid) {
            // Does nothing for a logged-out user.
            if (UserInfoDBHelper.isLogined()) {
                int startForm = 0;
                // startFrom is 0 when the profile is the viewer's own and 1 for anyone else's; a
                // touid of 0 shows a toast instead of opening a profile.
                if (UserInfoDBHelper.getUser().getUser_id() == touid) {
                    startForm = 0;
                } else {
                    startForm = 1;
                }
                if (touid != 0) {
                    Intent intent = new Intent(getActivity(), ActivityPersonInfo.class);
                    intent.putExtra("startFrom", startForm);
                    intent.putExtra("user_id", touid);
                    startActivity(intent);
                } else {
                    showToast("该用户不存在");
                }
            }
        }

        @JavascriptInterface
        public void opertion0(String aid, String userid, String username, String type) {
            // This local mType shadows the field. All three ids are parsed on the bridge thread,
            // so a bad number throws before anything runs on the UI.
            int mType = Integer.parseInt(type);
            int touid = Integer.parseInt(userid);
            int cid = Integer.parseInt(aid);
            HttpUtils.runOnUiThread(() -> {
            if (UserInfoDBHelper.isLogined()) {
                // Type 1 opens the report popup, sized to the screen width minus 24 dp. Types 2
                // and 3 run a permission check. Any other value opens the gift dialog with that
                // type.
                if (mType == 1) {
                    //展示举报的信息
                    CustomPopupReportDialog qqPopup = new CustomPopupReportDialog(getActivity(), mTid, cid, touid, username);
                    new XPopup.Builder(getActivity())
                            .maxWidth((int) (getActivity().getResources().getDisplayMetrics().widthPixels - getActivity().getResources().getDisplayMetrics().density * 24))
                            .asCustom(qqPopup)
                            .show();
                } else if (mType == 2 || mType == 3) {
                    mCommentsViewModel.checkPermit(mType, touid);
                    // The permit result is observed with the view's lifecycle owner. A code of 1
                    // confirms type 2 or type 3 with its own toast.
                    mCommentsViewModel.getPermitResult().observe(getViewLifecycleOwner(),permitiResource -> {
                        if (permitiResource instanceof Resource.Success) {
                            PermitResult postCommentResult =
                                    (PermitResult) ((Resource.Success) permitiResource).getData();
                            int code = postCommentResult.code;
                            if (code == 1) {
                                if (mType == 2) {
                                    ToastUtil.showToast(getActivity(), "你已经屏蔽该用户", 500);
                                } else {
                                    ToastUtil.showToast(getActivity(), "你已经拉黑该用户", 500);
                                }
                            }
                        }
                    });

                } else {
                    //提示礼物选择的Dialog
                    new DialogCustomGift(getActivity(), mType, touid, username, cid).show();
                }

            } else {
                startActivity(new Intent(getActivity(), ActivityUserLogin.class));
            }
            });
        }
    }


    public void onActivityCommentResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to this fragment, so its LiveData lasts as long as the fragment
        // does, beyond any single view.
        mCommentsViewModel = new ViewModelProvider(this).get(CommentsViewModel.class);
        mNewCommentHelper = new NewCommentHelper(getContext());
        mCommSendExcep = new CommSendExcep();
        // Without arguments the fragment falls back to type 1 and touid 0.
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
            mToUid = getArguments().getInt("toUid");
        } else {
            mType = 1;
            mToUid = 0;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(
                R.layout.fragment_news_commentsw,
                container, false);
        // initView must come first because initEvent uses bt_login, which initView looks up.
        initView();
        initEvent();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the stored draft text so the next comments page starts empty.
        SPUtils.put(getActivity(), "content_comment", "");
        // The page is cleared and swapped to about:blank before destroy. The field is then set to
        // null so pending callbacks skip their JavaScript calls.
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

    public void postComment(String comment, String img_url) {
        mCommentContent = comment;
        // Posts using the current mTid and mReviewId.
        mCommentsViewModel.postCommentWithImage(mTid, mReviewId, comment, img_url);
        // The observer is added only once. Later posts reuse it, and it reads mReviewId and
        // mRCommenteviewId as they are when the result arrives.
        if (!mCommentsViewModel.getPostCommentResult().hasObservers())
        mCommentsViewModel.getPostCommentResult().observe(getViewLifecycleOwner(),resource -> {
            if (resource instanceof Resource.Success) {
                PostCommentResult postCommentResult =
                        (PostCommentResult) ((Resource.Success) resource).getData();
                int code = postCommentResult.code;
                String retMsg = postCommentResult.msg;
                String rawRsp = postCommentResult.rawResponse;
                // A code of 1 is success. When mReviewId is 0, this was a top-level comment:
                // addCommentMain runs first, and 100 ms later addComment receives the Base64 raw
                // response.
                if (code == 1) {
                    showToast(retMsg);
                        if (mReviewId == 0) {
                            mCommentContent = "";
                            isPost = true;
                            if (mWebView != null) {
                                mWebView.loadUrl("javascript:addCommentMain();");
                            }
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mWebView != null) {
                                        mWebView.loadUrl("javascript:addComment( '" + Base64Utils.encode(rawRsp.getBytes()) + "');");
                                    }
                                }
                            }, 100);
                        } else {
                            // For a reply, the target is mRCommenteviewId when it is non-empty and
                            // mReviewId otherwise.
                            if (mRCommenteviewId.equals("")) {
                                if (mWebView != null) {
                                    mWebView.loadUrl("javascript:addReplyComment('" + mReviewId + "','" + Base64Utils.encode(rawRsp.getBytes()) + "');");
                                }
                            } else {
                                if (mWebView != null) {
                                    mWebView.loadUrl("javascript:addReplyComment('" + mRCommenteviewId + "','" + Base64Utils.encode(rawRsp.getBytes()) + "');");
                                }
                            }
                        }
                        // After any success, the draft, the stored text and the reply target are
                        // cleared and the keyboard is hidden, so the next comment starts as
                        // top-level.
                        mCommentContent = "";
                        mNewCommentHelper.saveCommSendExcep(mCommSendExcep,mCommentContent, mTid, mReviewId, "");
                        mReviewId = 0;
                        mReplyName = "";
                        SPUtils.put(getActivity(), "content_comment", "");
                        InputUtils.hideCommentSoftInput(getActivity());
                } else if (code == -2) {
                    showToast(retMsg);
                    new VerifyPopupWindow(getActivity()).showPopupWindow();
                } else if (code == 19) {
                    showToast(retMsg);
                    new AlertDialog.Builder(getActivity())
                            .setMessage("很抱歉，因为您的用户名涉嫌违规，请您修改昵称后才可发表评论")
                            .setNegativeButton("前往修改", (dialogInterface, which) -> {
                                Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
                                intent.putExtra("from", 0);
                                startActivity(intent);
                            })
                            .create()
                            .show();
                } else if (code == 179) {
                    new AlertDialog.Builder(getActivity())
                            .setMessage(retMsg)
                            .setPositiveButton("我知道了", (dialogInterface, i) -> {
                            })
                            .setNegativeButton("前往绑定", (dialogInterface, which) -> {
                                Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
                                intent.putExtra("from", 1);
                                startActivity(intent);
                            })
                            .create()
                            .show();
                } else {
                    showToast(retMsg);
                }
                } else if(resource instanceof Resource.Error) {
                    // A Resource.Error shows the generic network error text; other resource states
                    // are ignored.
                    showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));
            }
        });
    }

    public void initEvent() {
        // Stores isLoad=true in preferences before opening the login screen.
        bt_login.setOnClickListener(view -> {
            SPUtils.put(getActivity(),"isLoad",true);

            startActivity(new Intent(getActivity(), ActivityUserLogin.class));
        });

    }


}
