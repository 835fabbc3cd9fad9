/*
 * Shows a product tag's question-and-answer page from a web app bundled in the assets, inside a
 * WebView, and connects that page to native screens and network calls. onCreate reads the tag id
 * and builds the comment helpers and view model. onCreateView inflates the layout, configures and
 * loads the WebView, and exposes a JsBridge object to page script under the name "news". Bridge
 * methods open activities, proxy HTTP requests, cast votes or open the comment dialog, and results
 * go back to the page by running global script functions through javascript: URLs. The draft text,
 * reply target and reply name are fragment state shared by the bridge, the input dialog and
 * postComment.
 */
package com.solsanix.news.client.news.product;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.solsanix.news.client.http.CommentsHelper;
import com.solsanix.news.client.http.UserHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.login.verify.ActivityUserFaceCardInfoVerify;
import com.solsanix.news.client.model.HttpUrls;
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
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.view.ToastUtil;
import com.solsanix.news.client.view.dialog.CustomPopupReportDialog;
import com.solsanix.news.client.view.dialog.DialogCustomGift;
import com.solsanix.news.client.view.dialog.VerifyPopupWindow;
import com.solsanix.news.client.view.refesh.BCRefreshLayout;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentProductAskW extends FragmentBase {

    /**
     * ObjectBox store and the NewComment box opened from it, both taken in onCreate from the
     * application-wide store.
     */
    Box<NewComment> boxComment;
    BoxStore boxStore;
    /**
     * UI Widgets
     */
    private RelativeLayout new_data_notify_view;
    private TextView new_data_notify_view_text;
    /**
     * Set to null in onDestroy, which is why the network and timer callbacks check it before
     * calling loadUrl.
     */
    WebView mWebView;
    Button bt_login;
    /**
     * Empty-state view; a tap on it opens the top-level comment dialog after a 300 ms delay.
     */
    RelativeLayout comment_empty_view;
    /**
     * Most recent input dialog, kept so onActivityResult can pass picker results back to it.
     */
    DialogCommentInput inputDialog;

    public BCRefreshLayout mBcRefreshLayout;
    /**
     * Data Resource
     */
    String mTagid;

    private CommSendExcep mCommSendExcep;
    private NewCommentHelper mNewCommentHelper;
    /**
     * Draft text kept between dialog openings; reloaded from the "content_comment" preference when
     * the dialog closes, and reset to "" after a successful post.
     */
    private String mCommentContent = "";
    /**
     * Id of the comment being replied to; 0 means a new top-level comment, and postComment uses it
     * to choose which page function receives the result.
     */
    private long mReviewId = 0;
    private String mReplyName = "";
    /**
     * Third argument of the latest replycomment call; when it is non-empty it replaces mReviewId
     * as the id passed to addReplyComment.
     */
    private String mRCommenteviewId;
    private CommentsHelper mCommentsHelper;
    private CommentsViewModel mCommentsViewModel;
    /**
     * While true, openEditComment and showSandCommentView do nothing; it starts as false.
     */
    boolean isRefresh = false;
    /**
     * True between onResume and onPause; also set to false in onDestroyView.
     */
    boolean isActive = true;
    /**
     * Set to true after a successful top-level post.
     */
    boolean isPost = false;


    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        bt_login = mRootView.findViewById(R.id.bt_login);
        comment_empty_view = mRootView.findViewById(R.id.comment_empty_view);
        mWebView = mRootView.findViewById(R.id.comment_webView);
        new_data_notify_view = mRootView.findViewById(R.id.new_data_notify_view);
        new_data_notify_view_text = mRootView.findViewById(R.id.new_data_notify_view_text);
        initWebView();
        loadWebView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "SdCardPath"})
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initWebView() {
        ActivityContentHelper.initWebSetting(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String paramString) {
                // Measuring with UNSPECIFIED specs in both directions lets the WebView size itself
                // to its full content instead of to its parent's bounds.
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                view.measure(w, h);
                // Whatever initWebSetting chose, network images and automatic image loading are
                // switched on once a page has finished loading.
                view.getSettings().setBlockNetworkImage(false);
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
                super.onPageFinished(view, paramString);
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.e("consoleMessage", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // Reads the platform's default user agent first, so the fixed suffix is added to it rather
        // than replacing it.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() +
                "kkj_android");
        // Downloads started by the page are handed to whichever app handles ACTION_VIEW for that
        // URL; an empty URL is ignored.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });
    }


    @SuppressLint("JavascriptInterface")
    private void loadWebView() {

        getActivity().runOnUiThread(() -> {
            if (mWebView != null) {
                Map<String, String> header = new HashMap<>();
                // Extra header sent with this load request only.
                header.put("Referer", "kkjnewsapp");
                String isDark = SettingDBHelper.getIsNightTheme() ? "&dark_mode=dark" : "&dark_mode=light";
                String loginstatus = "";
                if (UserInfoDBHelper.isLogined()) {
                    loginstatus = "&login_id=" + UserInfoDBHelper.getUser().getUser_id() + "&token=" + UserInfoDBHelper.getUser().getUser_token();
                } else {
                    loginstatus = "&login_id=0&token=";
                }
                // The stored text size is parsed with Integer.parseInt, so a non-numeric setting
                // throws here.
                mWebView.loadUrl("file:///android_asset/dist" + "/index.html#/qa/?tag_id=" + mTagid + "&needHideTitle=1&type="+1+ isDark + loginstatus + "&cid=3" + "&font_size=" + Integer.parseInt(SettingDBHelper.getTextSize()), header);
                // Only JsBridge methods annotated @JavascriptInterface can be called from page
                // script, as news.<method>.
                mWebView.addJavascriptInterface(new JsBridge(), "news");//这行代码是注入js对象的，实现Android与js的交互
            }
        });
    }

    /**
     * Sends logged-out users to the login screen. Otherwise it builds a full-width
     * DialogCommentInput filled with the draft and the reply name. When the dialog closes, the
     * draft is read back and saved through the helper.
     */
    private void openEditTextFocus(boolean isReply) {
        if (!UserInfoDBHelper.isLogined()) {
            startActivity(new Intent(getContext(), ActivityUserLogin.class));
        } else {
            // A top-level comment clears the reply name and target, so an earlier reply's target
            // cannot carry over into this post.
            if (!isReply) {
                mReplyName = "";
                mReviewId = 0;
            }
            mNewCommentHelper.getCommSendExcep(mCommSendExcep, mCommentContent, Long.parseLong(mTagid));

            Window window;
            inputDialog = new DialogCommentInput(getActivity(), mCommentContent, mReplyName, new DialogCommentInput.onBtnCommentClickListener() {
                @Override
                public void sendComment(String s, String words) {
                    // Sending stops when AppUtil.isSingle() returns true; empty text shows a toast
                    // instead of posting.
                    if (AppUtil.isSingle()) {
                        return;
                    }
                    if (TextUtils.isEmpty(s)) {
                        showToast(NewsApplication.sAppContext.getResources().getString(R.string.comments_send_noword));
                        return;
                    }
                    postComment(s, words);
                }

                @Override
                public void showEmoji() {
                }

            });
            window = inputDialog.getWindow();
            // The dialog spans the screen width, and SOFT_INPUT_ADJUST_NOTHING stops the keyboard
            // from resizing or panning its window.
            window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            // The draft is taken from the "content_comment" preference, not from the dialog, and
            // then saved through the helper together with the current reply target.
            inputDialog.setOnDismissListener(dialog -> {
                mCommentContent = (String) SPUtils.get(getActivity(), "content_comment", "");
                mNewCommentHelper.saveCommSendExcep(mCommSendExcep, mCommentContent, Long.parseLong(mTagid), mReviewId, "");
            });
            inputDialog.show();
        }

    }

    /**
     * Stores "tagid" and "type" in the arguments; onCreate reads back only "tagid".
     */
    public static FragmentProductAskW newInstance(String tagid, int boardid) {
        FragmentProductAskW productComments = new FragmentProductAskW();
        Bundle bundle = new Bundle();
        bundle.putString("tagid", tagid);
        bundle.putInt("type", boardid);
        productComments.setArguments(bundle);
        return productComments;
    }

    /**
     * Runs the request and passes the response body to the page's getDataFromNative function. The
     * body is Base64-encoded, so quotes or line breaks in it cannot break the javascript: URL. The
     * requested URL is sent as the second argument, so the page can match the reply to its call.
     */
    public void getUrl(GetRequest apiUrl, String effect) {
        Log.d("tvTitletvTitle", "url=======" + effect);
        apiUrl.removeAllParams().execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:getDataFromNative('" + Base64Utils.encode(response.body().getBytes()) + "','" + effect + "');");
                }
            }
        });
    }

    public void initEvent() {

        // The dialog opens 300 ms after the tap; any exception it throws is printed, not passed
        // on.
        comment_empty_view.setOnClickListener(v -> {
            comment_empty_view.postDelayed(() -> {
                try {
                    openEditTextFocus(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 300);
        });
        bt_login.setOnClickListener(v -> {
            // Sets the "isLoad" preference to true before opening the login screen.
            SPUtils.put(getActivity(), "isLoad",true);
            startActivity(new Intent(getActivity(), ActivityUserLogin.class));
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (data != null) {
            if (requestCode == 188) {
                if (inputDialog != null) {
                    inputDialog.setActivityResultData(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boxStore = NewsApplication.getApp().getBoxStore();
        boxComment = boxStore.boxFor(NewComment.class);
        mCommentsHelper = new CommentsHelper();
        mCommentsViewModel = new ViewModelProvider(this).get(CommentsViewModel.class);
        mNewCommentHelper = new NewCommentHelper(getContext(), mCommentsHelper);
        mCommSendExcep = new CommSendExcep();
        if (getArguments() != null) {
            mTagid = getArguments().getString("tagid");
        } else {
            mTagid = "";
        }
        EventBus.getDefault().register(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_product__commentsw, container, false);
        initView();
        initEvent();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mRootView;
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
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        isActive = false;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageWrap messageWrap) {
        if (messageWrap.code == 10003) {
            FragmentActivity activity = getActivity();
            activity.runOnUiThread(() -> {
                try {
                    new Handler().postDelayed(() -> {
                        if (isAdded()) openEditTextFocus(false);
                    }, 300);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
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
    }

    @Override
    public void onStop() {
        super.onStop();
        mNewCommentHelper.saveCommSendExcep(mCommSendExcep, mCommentContent, Long.parseLong(mTagid), mReviewId, "");
    }

    @SuppressLint("JavascriptInterface")
    class JsBridge {
        /**
         * 回复评论
         *
         * @param commentid
         */
        @JavascriptInterface
        public void replycomment(String commentid, String commentuser, String rcommentid) {
            setReviewId(Integer.parseInt(commentid));
            mReplyName = commentuser;
            mRCommenteviewId = rcommentid;
            getActivity().runOnUiThread(() -> {
                try {
                    new Handler().postDelayed(() -> {
                        if (isAdded()) requestEditTextFocus(true);
                    }, 300);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        /**
         * 查看相关新闻
         *
         * @param artid
         */
        @JavascriptInterface
        public void openRelatedNews(int artid, String artname) {
            Intent intent = new Intent(getActivity(), ActivityArticleContent.class);
            NewsArticle newsArticle = new NewsArticle();
            newsArticle.setTid(6);
            newsArticle.setCid(0);
            newsArticle.setArticle_id(artid);
            newsArticle.setTitle(artname);
            intent.putExtra("newsarticle", newsArticle);
            intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.Related.getCode());
            startActivity(intent);
        }

        @JavascriptInterface
        public void openTaobaodNews(String url) {
            Intent mArticleContent = new Intent(getActivity(), ActivityWebView.class);
            mArticleContent.putExtra("url", url);
            startActivity(mArticleContent);
        }

        /**
         * 回传评论ID到评论列表 评论点赞
         *
         * @param commentID
         * @param action
         */
        @JavascriptInterface
        public void postErrorInfo0(String commentID, final String action) {
            mCommentsHelper.postVote(Long.parseLong(mTagid), Integer.parseInt(commentID), action,
                    new CommentsHelper.GetNewsCommentsContent() {
                        @Override
                        public void onSuccess(int status, String responsebody) {
                            if (action.equals("support")) {
                                mWebView.loadUrl("javascript:supportBtnClickCallBack('" + commentID + "');");
                            } else {
                                mWebView.loadUrl("javascript:opposeBtnClickCallBack('" + commentID + "');");
                            }
                        }

                        @Override
                        public void onFailure(int status) {

                        }
                    });
        }


        /**
         * 回传 评论+回复 点赞
         *
         * @param commentID
         * @param action
         */
        @JavascriptInterface
        public void postErrorInfo1(String commentID, final String action, String ccoid) {
            mCommentsHelper.postVote(Long.parseLong(mTagid), Integer.parseInt(commentID), action,
                    new CommentsHelper.GetNewsCommentsContent() {
                        @Override
                        public void onSuccess(int status, String responsebody) {
                            if (action.equals("support")) {
                                mWebView.loadUrl("javascript:replySupportBtnClickCallBack('" + ccoid + "','" + commentID + "');");
                            } else {
                                mWebView.loadUrl("javascript:replyOpposeBtnClickCallBack('" + ccoid + "','" + commentID + "');");
                            }
                        }

                        @Override
                        public void onFailure(int status) {

                        }
                    });
        }

        @JavascriptInterface
        public void openEditComment() {
            if (!isRefresh) {
                FragmentActivity activity = getActivity();
                activity.runOnUiThread(() -> {
                    try {
                        new Handler().postDelayed(() -> {
                            if (isAdded()) requestEditTextFocus(false);
                        }, 300);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }

        @JavascriptInterface
        public void copyText(String value) {
            AppUtil.copyText(getActivity(), value);
            showToast("已复制到粘贴板");
        }


        @JavascriptInterface
        public void showSandCommentView() {
            if (!isRefresh) {
                FragmentActivity activity = getActivity();
                activity.runOnUiThread(() -> {
                    try {
                        new Handler().postDelayed(() -> {
                            if (isAdded()) requestEditTextFocus(false);
                        }, 300);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }

        /**
         * 跳转到个人信息界面
         */
        @JavascriptInterface
        public void jumptoperson(int userid) {
            int User_IdFrom;
            if (UserInfoDBHelper.isLogined()) {
                if (UserInfoDBHelper.getUser().getUser_id() == userid) {
                    User_IdFrom = 0;
                } else {
                    User_IdFrom = 1;
                }
                if (userid != 0) {
                    Intent intent = new Intent(getActivity(), ActivityPersonInfo.class);
                    intent.putExtra("startFrom", User_IdFrom);
                    intent.putExtra("user_id", userid);
                    startActivity(intent);
                } else {
                    showToast("该用户不存在");
                }
            }
        }

        /**
         * 问题详情
         *
         * @param id
         * @param rid
         */
        @JavascriptInterface
        public void pushQADetailPage(String id, String rid) {
            SPUtils.put(getActivity(), "comment_detail", id);
            Intent intent = new Intent(getActivity(), ActivityProductAskDetail.class);
            intent.putExtra("tagid", mTagid);
            intent.putExtra("rid", rid);
            startActivity(intent);
        }

        /**
         * 动态获取textSize
         *
         * @return
         */
        @JavascriptInterface
        public int getTextSize() {
            return Integer.parseInt(SettingDBHelper.getTextSize());
        }

        @JavascriptInterface
        public void opertion0(String rcomment, String userid, String nickname, String type) {
            int isinclude = Integer.parseInt(type);
            int userID = Integer.parseInt(userid);
            int needrcomment = Integer.parseInt(rcomment);
            if (UserInfoDBHelper.isLogined()) {
                if (isinclude == 1) {//举报
                    // Maximum width is the screen width minus 24 dp. Example: 1080 px at density 3
                    // gives 1080 − 72 = 1008 px.
                    new XPopup.Builder(getActivity()).
                            maxWidth((int) (getActivity().getResources().getDisplayMetrics().widthPixels - 24 * getActivity().getResources().getDisplayMetrics().density)).
                            asCustom(new CustomPopupReportDialog(getActivity(),
                                    Long.parseLong(mTagid),
                                    needrcomment, userID, nickname
                            )).show();
                } else if (isinclude == 2 || isinclude == 3) {
                    getActivity().runOnUiThread(() -> {
                    getCommentsViewModel().checkPermit(isinclude, userID);
                    // The observer is tied to the view lifecycle owner. Only a Success with code 1
                    // shows a toast, one message for type 2 and another for type 3; every other
                    // result is silent.
                    getCommentsViewModel().getPermitResult().observe(getViewLifecycleOwner(), result -> {
                        if (result instanceof Resource.Success) {
                            PermitResult permitResult = ((Resource.Success<PermitResult>) result).getData();
                            if (permitResult.code == 1) {//成功
                                if (isinclude == 2) {
                                    ToastUtil.showToast(getActivity(), "你已经屏蔽该用户", 500);
                                } else {
                                    ToastUtil.showToast(getActivity(), "你已经拉黑该用户", 500);
                                }
                                return;
                            }
                        }
                    });
                    });
                } else {//礼物
                    new DialogCustomGift(getActivity(), isinclude, userID, nickname, needrcomment).show();
                }
            } else {
                startActivity(new Intent(getActivity(), ActivityUserLogin.class));
            }
        }


        @JavascriptInterface
        public void showImgPreView(String imgOrUrls, String index) {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            List<String> imgUrls = gson.fromJson(imgOrUrls, type);
            Intent intent = new Intent(getActivity(), ActivityPhotoViews.class);
            intent.putExtra("from", 1);
            intent.putExtra("SelectedImageUrl", imgUrls.get(Integer.parseInt(index)));
            intent.putStringArrayListExtra("ImageUrls", (ArrayList<String>) imgUrls);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }


        /**
         * 跳转搜索
         */
        @JavascriptInterface
        public void jumptoSearch0(String keyword) {
            if (!keyword.contains("浏览器") || keyword.contains("客户端")) {
                Intent search = new Intent(getActivity(), ActivitySearchNews.class);
                search.putExtra("search_key", keyword);
                search.putExtra("from", 1);
                startActivity(search);
            }
        }

        @JavascriptInterface
        public void showAlert(String value) {
            showToast(value);
        }

        @JavascriptInterface
        public void resize(float height) {
            getActivity().runOnUiThread(() -> setWebViewHeight(height));
        }

        /**
         * Converts CSS pixels to device pixels with the display density and keeps the full screen
         * width. Example: height 500 at density 2.75 gives 1375 px.
         */
        private void setWebViewHeight(float height) {
            if (mWebView != null) {
                DisplayMetrics metric = getResources().getDisplayMetrics();
                int width = metric.widthPixels;  // 屏幕宽度（像素）
                height = (height * getResources().getDisplayMetrics().density); // 网页高度（像素）
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, (int) (height));
                mWebView.setLayoutParams(param);
            }
        }


        /**
         * 登录界面
         */
        @JavascriptInterface
        public void gotoLoginView() {
            startActivity(new Intent(getActivity(), ActivityUserLogin.class));
        }

        @JavascriptInterface
        public void jumpToLogin() {
            startActivity(new Intent(getActivity(), ActivityUserLogin.class));
        }

        @JavascriptInterface
        public void postErrorInfo(int errortype) {
            if (UserInfoDBHelper.isLogined()) {
                Intent intent = new Intent(getActivity(), ActivityCorrectError.class);
                intent.putExtra("_ArticleId", String.valueOf(Long.parseLong(mTagid)));
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), ActivityUserLogin.class));
            }
        }


        /**
         * 获取用户ID
         *
         * @return
         */
        @JavascriptInterface
        public int getUserid() {
            if (UserInfoDBHelper.isLogined()) {
                return UserInfoDBHelper.getUser().getUser_id();
            }
            return 0;
        }

        @JavascriptInterface
        public void jumpToContent(String itemid, String title) {
            Intent intent = new Intent(getActivity(), ActivityArticleContent.class);
            NewsArticle newsArticle = new NewsArticle();
            newsArticle.setArticle_id(Integer.parseInt(itemid));
            newsArticle.setTitle(title);
            intent.putExtra("newsarticle", newsArticle);
            intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.Related.getCode());
            startActivity(intent);
        }

        @JavascriptInterface
        public void getDataFormVue(final String strUrl) throws JSONException {
            JSONObject jsonObject = new JSONObject(strUrl);
            JSONObject param = jsonObject.getJSONObject("params");
            String effect = jsonObject.getString("url");
            if (!HttpUrls.isAppUrl(effect)) {
                return;
            }
            String method = jsonObject.getString("method");
            if (method.equals("get")) {
                GetRequest getRequest = OkGo.get(effect);
                Iterator<String> it = param.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    getRequest.params(key, param.getString(key));
                }
                getUrl(getRequest, effect);
            } else {
                PostRequest postRequest = OkGo.post(effect);
                Iterator<String> it = param.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    postRequest.params(key, param.getString(key));
                }
                postUrl(postRequest, effect);
            }
        }


        /**
         * 删除评论
         */
        @JavascriptInterface
        public void deleteComment(String args, String type) {
            new UserHelper().deleteComment(Integer.parseInt(args), (int) Long.parseLong(mTagid), new UserHelper.PostMsg() {
                @Override
                public void onSuccess(int status, int commentType) {
                    if (status == 1) {
                        showToast("已删除");
                        if (mWebView != null) {
                            mWebView.loadUrl("javascript:deleteCommentWithId('" + args + "');");
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                }
            });

        }


        /**
         * 拉黑用户
         */
        @JavascriptInterface
        public void banUser(String args, String ban_closed) {
            new UserHelper().checkPermit("add", Long.parseLong(args), new UserHelper.GetStaus() {
                @Override
                public void onSuccess(int status, int users) {
                    showToast("拉黑成功");
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    /**
     * Adds cfrom=android to the request and passes the response to the page as getUrl does. The
     * returned "" is fixed, so the data arrives only through the callback.
     */
    public String postUrl(PostRequest apiUrl, String effect) {
        Log.d("tvTitletvTitlepostUrl", "url=======" + effect);
        apiUrl.params("cfrom", "android").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:getDataFromNative('" + Base64Utils.encode(response.body().getBytes()) + "','" + effect + "');");
                }
            }
        });
        return "";
    }

    private void requestEditTextFocus(boolean isReply) {
        openEditTextFocus(isReply);
    }

    /**
     * Posts a comment or reply for this tag with type 3, the reply target and the text. Users
     * whose getUpdateProfile() is 0 are sent to identity verification instead. Results are handled
     * by code: 1 success, -2 verification popup, 19 nickname dialog, 179 binding dialog, any other
     * code a toast. A Resource.Error shows the network-error text.
     */
    public void postComment(String content, String s) {
        mCommentContent = content;
        if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
            showToast("请先进行实名认证后再进行操作哦");
            startActivity(new Intent(getActivity(), ActivityUserFaceCardInfoVerify.class));
        } else {
            mCommentsViewModel.postProductComments(3, Long.parseLong(mTagid), mReviewId, mCommentContent);
            // Removing old observers before adding a new one means each post's result is handled
            // once, not once for every earlier post.
            mCommentsViewModel.getPostProductCommentResult().removeObservers(getViewLifecycleOwner());
            mCommentsViewModel.getPostProductCommentResult().observe(getViewLifecycleOwner(), (Resource<PostCommentResult> result) -> {
                if (result instanceof Resource.Success) {
                    Resource.Success<PostCommentResult> ss = (Resource.Success<PostCommentResult>) result;
                    PostCommentResult ret = ss.getData();
                    if (ret.code == 1) {//成功
                        showToast(ret.msg);
                        ret.comment.getType();
                        // A top-level post calls addCommentMain first. The encoded raw response
                        // goes to addComment 100 ms later, so that call runs after addCommentMain
                        // has been dispatched.
                        if (mReviewId == 0) {
                            mCommentContent = "";
                            isPost = true;
                            mWebView.loadUrl("javascript:addCommentMain();");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mWebView != null) {
                                        mWebView.loadUrl("javascript:addComment( '" + Base64Utils.encode(ret.rawResponse.getBytes()) + "');");
                                    }
                                }
                            }, 100);
                        } else {
                            // mReviewId is non-zero only after replycomment, which also sets
                            // mRCommenteviewId. Example: replycomment("15", name, "") sends '15';
                            // with rcommentid "8" it sends '8'.
                            if (mRCommenteviewId.equals("")) {
                                mWebView.loadUrl("javascript:addReplyComment('" + mReviewId + "','" + Base64Utils.encode(ret.rawResponse.getBytes()) + "');");
                            } else {
                                mWebView.loadUrl("javascript:addReplyComment('" + mRCommenteviewId + "','" + Base64Utils.encode(ret.rawResponse.getBytes()) + "');");
                            }
                        }
                        mCommentContent = "";
                        // The emptied draft is saved before mReviewId is reset, so it is stored
                        // under the reply target just used.
                        mNewCommentHelper.saveCommSendExcep(mCommSendExcep, "", Long.parseLong(mTagid), mReviewId, "");
                        mReviewId = 0;
                        mReplyName = "";
                        SPUtils.put(getActivity(), "content_comment", "");
                        InputUtils.hideCommentSoftInput(getActivity());
                    } else if (ret.code == -2) {
                        showToast(ret.msg);
                        new VerifyPopupWindow(getActivity()).showPopupWindow();
                    } else if (ret.code == 19) {//错误码19，用户违规
                        showToast(ret.msg);
                        new AlertDialog.Builder(getActivity()).setMessage("很抱歉，因为您的用户名涉嫌违规，请您修改昵称后才可发表评论").setNegativeButton("前往修改", (dialog, which) -> {
                            Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
                            intent.putExtra("from", 0);
                            startActivity(intent);
                        }).create().show();
                    } else if (ret.code == 179) {
                        new AlertDialog.Builder(getActivity()).setMessage(ret.msg).setPositiveButton("我知道了", (dialog, which) -> {
                        }).setNegativeButton("前往绑定", (dialog, which) -> {
                            Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
                            intent.putExtra("from", 1);
                            startActivity(intent);
                        }).create().show();
                    } else {
                        showToast(ret.msg);
                    }
                    // The keyboard is hidden after every Success result, whatever its code.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            InputUtils.hideCommentSoftInput(getActivity());
                        }
                    });

                } else if (result instanceof Resource.Error) {
                    showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));
                }
            });
        }


        // Also hides the keyboard right after the call in every case, including the verification
        // branch where nothing was posted.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                InputUtils.hideCommentSoftInput(getActivity());//隐藏键盘
            }
        });
    }


    private void setReviewId(long reviewid) {
        mReviewId = reviewid;
    }

    private CommentsViewModel getCommentsViewModel() {
        return mCommentsViewModel;
    }

    private void isAddedToActivity() {
        isAdded();
    }

}
