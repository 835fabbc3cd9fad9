/*
 * Hosts a bundled web page that lists a user's comments and replies, and links that page to native
 * code through a JavaScript bridge. onCreate reads the reply type and target user from the
 * arguments and builds the comment helpers. onCreateView sets up the WebView, loads the page with
 * the user id, token, reply type and theme in its URL, and registers the bridge. The page then
 * calls the bridge to fetch data, vote, delete, navigate or open the reply dialog, and native
 * results are sent back into the page as JavaScript calls with Base64-encoded bodies. Posting goes
 * from openEditTextFocus through the input dialog to postComment and the view model, using the
 * shared reply-target fields that replycomment sets and that a successful post resets.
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
import com.solsanix.news.client.http.CommentsHelper;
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
 * All page data arrives through the bridge rather than a native list, so the WebView is the only
 * content view; the native layout adds just the bottom bar, the scroll-to-top button and the login
 * button.
 */
public class FragmentUserReplyCommentsW extends FragmentBase {

    DialogCommentInput inputDialog;
    WebView mWebView;
    /**
     * mTid is set only when the page calls replycomment; mType is passed to the page as the reply
     * query parameter; mToUid is read from the arguments.
     */
    int mTid, mToUid, mType;
    /**
     * Draft holder handed to NewCommentHelper, both to restore a draft before the dialog opens and
     * to save one when it closes.
     */
    private CommSendExcep mCommSendExcep;

    public AdapterNewsComment mAllCommentAdapter;
    /**
     * Current draft text: reloaded from the "content_comment" preference when the dialog closes,
     * and cleared after a successful post.
     */
    private String mCommentContent = "";//评论内容
    /**
     * Zero means a new top-level comment; any other value is the comment being replied to, and it
     * picks the page callback used after posting.
     */
    private long mReviewId = 0;//所评论的 评论ID。
    private String mReplyName = "";
    private List<NewComment> mAllComment = new ArrayList<>();
    private NewCommentHelper mNewCommentHelper;
    /**
     * When empty, the reply is added in the page under mReviewId; otherwise it is added under this
     * id.
     */
    private String mRCommenteviewId;//要回复的评论ID
    RelativeLayout relativeLayout;
    ImageView fab;
    Button bt_login;
    private CommentsViewModel mCommentsViewModel;
    private CommentsHelper mCommentsHelper;
    boolean isPost = false;
    /**
     * Order matters: initWebView sets the clients and settings before loadWebView starts the page
     * load, and the scroll listener is attached after both.
     */
    private void initView() {
        bt_login = mRootView.findViewById(R.id.bt_login);
        relativeLayout = mRootView.findViewById(R.id.comments_bottom_bar_fl);
        fab = mRootView.findViewById(R.id.fab);
        mWebView = mRootView.findViewById(R.id.comment_webView);

        initWebView();
        loadWebView();
        // View.setOnScrollChangeListener exists only from API 23, so on older devices the button
        // keeps its layout visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mWebView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

                // The button shows only past 1000 px and only on an upward move of more than 10 px
                // in one event. From 1500 to 1480 (a 20 px move) it appears; from 1480 to 1500 it
                // hides; a 5 px move changes nothing; anywhere at or above 1000 px from the bottom
                // of the top it stays hidden.
                if (scrollY > 1000) {
                    if (oldScrollY - scrollY > 10) {
                        fab.setVisibility(View.VISIBLE);
                    } else if (scrollY - oldScrollY > 10) {
                        // 隐藏
                        fab.setVisibility(View.GONE);
                    }

                } else {
                    fab.setVisibility(View.GONE);
                }
            });
        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scroll to the top runs 300 ms after the tap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.scrollTo(0, 0);
                    }
                }, 300);
            }
        });

    }

    @SuppressLint({"SetJavaScriptEnabled", "SdCardPath"})
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initWebView() {
        // Shared WebView settings come first, so the overrides below (clients, user agent,
        // download handling) are applied on top of them.
        ActivityContentHelper.initWebSetting(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Measuring with UNSPECIFIED specs for both axes lets the view work out its full
                // content size once the page has loaded.
                view.measure(View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED));
                // Network images are unblocked only after the page finishes loading; the next line
                // then runs the page's jQuery lazyload on every img, which needs the page to
                // define $ and lazyload.
                view.getSettings().setBlockNetworkImage(false);
                view.loadUrl("javascript:$('img').lazyload();");
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);//放开对网络图片的加载限制，使焦点图能够自动加载
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load, so resources that fail the SSL check
                // are not shown.
                handler.cancel();
            }

        });


        // Console messages go to the default handling; returning the super result keeps the
        // default logging behaviour.
        mWebView.setWebChromeClient(new WebChromeClient() {
            public boolean onConsoleMessage(ConsoleMessage cmsg) {

                return super.onConsoleMessage(cmsg);
            }

        });
        // The marker is appended straight to the existing user agent with no separator, so the
        // server and the page can tell requests came from this app.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + "kkj_android");
        // Downloads are not handled in the WebView; a non-empty URL is handed to any app that
        // accepts a VIEW intent for it, and an empty one is ignored.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype,
                                      contentLength) ->
        {
            // 根据url打开默认浏览器去下载
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse(url));
                startActivity(intent);
            }
        });

    }

    /**
     * The keys "type" and "toUid" must match the ones onCreate reads back.
     */
    public static FragmentUserReplyCommentsW newInstance(int touid, int type) {
        FragmentUserReplyCommentsW fragment = new FragmentUserReplyCommentsW();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("toUid", touid);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * When logged out, only the login screen opens. initParam true keeps the reply target that
     * replycomment just stored; false clears it, so the dialog posts a top-level comment. The
     * saved draft is restored into mCommSendExcep before the dialog is built with mCommentContent
     * and mReplyName.
     */
    private void openEditTextFocus(boolean initParam) {
        if (!UserInfoDBHelper.isLogined()) {// 判断是否登陆
            startActivity(new Intent(getContext(), ActivityUserLogin.class));
        } else {
            if (!initParam) {
                mReplyName = "";
                mReviewId = 0;
            }
            mNewCommentHelper.getCommSendExcep(mCommSendExcep, mCommentContent, mTid);
            inputDialog = new DialogCommentInput(getActivity(),
                    mCommentContent, mReplyName, new DialogCommentInput.onBtnCommentClickListener() {

                @Override
                public void sendComment(String etContent, String imagePath) {//发表评论
                    // Sends are dropped while AppUtil.isSingle() returns true; empty text only
                    // shows a toast and posts nothing.
                    if (AppUtil.isSingle()) return;
                    if (!TextUtils.isEmpty(etContent)) {

                        postComment(etContent, imagePath);


                    } else {
                        FragmentUserReplyCommentsW.this.showToast(
                                NewsApplication.sAppContext.getResources().getString(R.string.comments_send_noword));

                    }


                }

                @Override
                public void showEmoji() {

                }

            });


            // The dialog's window is set to full width, and the keyboard is shown as soon as it
            // opens.
            Window dialogWindow = inputDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;

            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);//显示输入法
            // On close, whether by sending or cancelling, the draft is read from the
            // "content_comment" preference and saved with the current mTid and mReviewId, so
            // reopening restores it.
            inputDialog.setOnDismissListener(dialog -> {

                mCommentContent = (String) SPUtils.get(getActivity(), "content_comment", "");
                mNewCommentHelper.saveCommSendExcep(mCommSendExcep, mCommentContent,
                        mTid, mReviewId, "");
            });
            inputDialog.show();

        }
    }

    /**
     * The response body is Base64-encoded before it goes into the JavaScript string, so quotes or
     * line breaks in it cannot break the call. The request URL is passed with it so the page can
     * match the data to its request. Only success is handled, so a failed request sends nothing to
     * the page.
     */
    public void getUrl(GetRequest request, String url) {
        Log.e("getDataFormVue111111url", url);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("getDataFormVue111111", response.body());
                if (mWebView != null) {
                    Log.e("getDataFormVue111111", Base64Utils.encode(response.body().getBytes()));
                    mWebView.loadUrl("javascript:getDataFromNative('" + Base64Utils.encode(response.body().getBytes()) + "','" + url + "');");
                }
            }
        });
    }

    /**
     * The view model is scoped to this fragment, and NewCommentHelper shares the same
     * CommentsHelper that the bridge uses for votes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCommentsHelper=new CommentsHelper();
        mCommentsViewModel = new ViewModelProvider(this).get(CommentsViewModel.class);
        mNewCommentHelper = new NewCommentHelper(getContext(),mCommentsHelper);
        mCommSendExcep = new CommSendExcep();
        // Without arguments the fragment falls back to reply type 1 and target user 0.
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
            mToUid = getArguments().getInt("toUid");
        } else {
            mType = 1;
            mToUid = 0;
        }

    }

    /**
     * initView must run before initEvent, because initEvent uses bt_login, which initView looks
     * up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_user_reply_commentsw, container, false);
        initView();
        initEvent();

        return mRootView;
    }

    /**
     * The shared draft preference is cleared so a later screen does not reuse it. The WebView is
     * blanked, destroyed and set to null; every later async callback checks for null, so results
     * that arrive after this are dropped.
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
    public void onActivityCommentResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    /**
     * The observer is added only when none exists yet, so repeated posts reuse one observer tied
     * to the view lifecycle. Because the observer reads mReviewId and mRCommenteviewId when the
     * result arrives, it acts on the reply target current at that moment. Code 1 is success, -2
     * shows the verification popup, 19 and 179 open dialogs that lead to the profile editor, any
     * other code shows the server message, and a Resource.Error shows the network error text.
     */
    public void postComment(String etContent,String imagePath) {
        mCommentContent = etContent;
        mCommentsViewModel.postCommentWithImage(mTid, mReviewId, etContent,imagePath);
        if (!mCommentsViewModel.getPostCommentResult().hasObservers())
        mCommentsViewModel.getPostCommentResult().observe(getViewLifecycleOwner(), result -> {
            if (result instanceof Resource.Success) {
                PostCommentResult mResult = ((Resource.Success<PostCommentResult>) result).getData();
                int code = mResult.code;
                String msg = mResult.msg;
                String response=mResult.rawResponse;
                Log.e("responseres","=============javascript:addComment( '" + Base64Utils.encode(response.getBytes()) + "');");
                if (code == 1) {
                    showToast(msg);
                    // 加载评论列表，显示新加入的评论
                    if (mReviewId == 0) {
                        mCommentContent = "";
                        isPost = true;
                        if (mWebView != null) {
                            mWebView.loadUrl("javascript:addCommentMain();");
                        }
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    if (mWebView != null) {
                                        mWebView.loadUrl("javascript:addComment( '" + Base64Utils.encode(response.getBytes()) + "');");
                                    }
                                }
                            }, 100);

                    } else {
                        // Reply: with an empty mRCommenteviewId the reply goes under mReviewId, so
                        // replying to comment 42 calls addReplyComment('42', body); otherwise the
                        // sub-comment id is used.
                        if (mRCommenteviewId.equals("")) {
                            if (mWebView != null) {
                                mWebView.loadUrl("javascript:addReplyComment('" + mReviewId + "','"+Base64Utils.encode(response.getBytes())+"');");
                            }
                        } else {
                            if (mWebView != null) {
                                mWebView.loadUrl("javascript:addReplyComment('" + mRCommenteviewId + "','"+Base64Utils.encode(response.getBytes())+"');");
                            }
                        }

                    }


                    // The empty draft is saved with the mReviewId that was just answered, before
                    // mReviewId is reset to 0. The reply name and preference are then cleared, so
                    // the next dialog defaults to a top-level comment.
                    mCommentContent = "";
                    mNewCommentHelper.saveCommSendExcep(mCommSendExcep, mCommentContent,
                            mTid, mReviewId, "");
                    mReviewId = 0;
                    mReplyName = "";
                    SPUtils.put(getActivity(), "content_comment", "");
                    InputUtils.hideCommentSoftInput(getActivity());
                } else if (code == -2) {
                    showToast(msg);
                    new VerifyPopupWindow(getActivity()).showPopupWindow();
                } else if (code == 19) {
                    showToast(msg);
                    new AlertDialog.Builder(getActivity())
                            .setMessage("很抱歉，因为您的用户名涉嫌违规，请您修改昵称后才可发表评论")
                            .setNegativeButton("前往修改", (dialog, which) -> {
                                Intent intent = new Intent(getActivity(),
                                        ActivityMyInfoEditor.class);
                                // The profile editor is opened with from set to 0 here and to 1
                                // for code 179.
                                intent.putExtra("from", 0);
                                startActivity(intent);
                            }).create().show();
                } else if (code == 179) {
                    new AlertDialog.Builder(getActivity())
                            .setMessage(msg)
                            .setPositiveButton("我知道了", (dialog, which) -> {
                            })
                            .setNegativeButton("前往绑定", (dialog, which) -> {
                                Intent intent = new Intent(getActivity(),
                                        ActivityMyInfoEditor.class);
                                intent.putExtra("from", 1);
                                startActivity(intent);
                            }).create().show();

                } else {
                    showToast(msg);
                }
            } else if (result instanceof Resource.Error){
                showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));
            }
        });
    }

    /**
     * Adds cfrom=android to every POST. The result goes back through getDataFromNative,
     * Base64-encoded like in getUrl. The returned string is always empty, because the response
     * arrives later in the callback.
     */
    public String postUrl(PostRequest request, String url) {
       Log.e("getDataFormVue","url="+url);
        request.params("cfrom", "android").execute(new StringCallback() {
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
     * Registered under the name "news". WebView calls these methods on a background thread, not
     * the UI thread, so any method that touches views or observers wraps that work in
     * HttpUtils.runOnUiThread. pendingGetRequest and pendingPostRequest hold only the most recent
     * request.
     */
    class WebJsInterface {

        int startFrom;
        PostRequest pendingPostRequest;
        GetRequest pendingGetRequest;

        /**
         * The stored text size must be numeric; Integer.parseInt throws on anything else.
         */
        @JavascriptInterface
        public int getTextSize() {
            String textSize = SettingDBHelper.getTextSize();
            return Integer.parseInt(textSize);
        }

        /**
         * All three strings are parsed to ints on the bridge thread, so a non-numeric value throws
         * before any UI work. Type 1 opens the report popup, 2 and 3 run a permission check, and
         * any other value opens the gift dialog; a logged-out user gets the login screen instead.
         */
        @JavascriptInterface
        public void opertion0(String id, String userId, String userName, String type) {
            int CommentOpertion = Integer.parseInt(type);
            int uid = Integer.parseInt(userId);
            int aid = Integer.parseInt(id);
            HttpUtils.runOnUiThread(() -> {
            if (UserInfoDBHelper.isLogined()) {
                if (CommentOpertion == 1) {
                    // The popup width is the screen width minus 24 dp; on a 1080 px screen with
                    // density 3 that is 1080 - 72 = 1008 px.
                    new XPopup.Builder(getActivity()).maxWidth((int) (getActivity().getResources().getDisplayMetrics().widthPixels - (24 * getActivity().getResources().getDisplayMetrics().density)))
                            .asCustom(new CustomPopupReportDialog(getActivity(), mTid, aid, uid, userName))
                            .show();
                } else if (CommentOpertion == 2 || CommentOpertion == 3) {
                    mCommentsViewModel.checkPermit(CommentOpertion, uid);
                    // A toast appears only when the permit result is a success with code 1; type 2
                    // and type 3 each show their own message.
                    mCommentsViewModel.getPermitResult().observe(getViewLifecycleOwner(),result -> {
                        if (result instanceof Resource.Success) {
                            PermitResult mPermitResult = ((Resource.Success<PermitResult>) result).getData();
                            int mCode = mPermitResult.code;
                            if (mCode == 1) {
                                if (CommentOpertion == 2) {
                                    ToastUtil.showToast(getActivity(), "你已经屏蔽该用户", 500);
                                } else {
                                    // 拉黑
                                    ToastUtil.showToast(getActivity(), "你已经拉黑该用户", 500);
                                }
                            }
                        }
                    });
                } else {
                    DialogCustomGift mDialogCustomGift = new DialogCustomGift(getActivity(), CommentOpertion, uid, userName, aid);
                    mDialogCustomGift.show();
                }
            } else {
                startActivity(new Intent(getActivity(), ActivityUserLogin.class));
            }
            });

        }

        /**
         * jsonImgs must be a JSON array of strings and imgPos an index into it; for '["a","b"]'
         * and "1" the viewer opens on "b" with the whole list. The Gson TypeToken asks for an
         * ArrayList, so the cast for putStringArrayListExtra matches.
         */
        @JavascriptInterface
        public void showImgPreView(String jsonImgs, String imgPos) {
            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();
            List<String> imgList = new Gson().fromJson(jsonImgs, listType);
            Intent intent = new Intent(getActivity(), ActivityPhotoViews.class);

            intent.putExtra("from", 1);
            intent.putExtra("SelectedImageUrl", imgList.get(Integer.parseInt(imgPos)));
            intent.putStringArrayListExtra("ImageUrls", (ArrayList<String>) imgList);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }


        /**
         * Expects an object with url, method and params; URLs that HttpUrls.isAppUrl rejects are
         * ignored. method "get" builds a GET and adds usertoken when logged in; any other method
         * builds a POST with every param as a string and no token, and postUrl adds cfrom.
         */
        @JavascriptInterface
        public void getDataFormVue(String json) throws JSONException {
                Log.e("getDataFormVue","json="+json);
                JSONObject jsonToObject = new JSONObject(json);
                JSONObject params = jsonToObject.getJSONObject("params");
                String url = jsonToObject.getString("url");
                if (!HttpUrls.isAppUrl(url)) {
                    return;
                }
                if (jsonToObject.getString("method").equals("get")) {
                    pendingGetRequest = OkGo.get(url);
                    Iterator<String> it = params.keys();
                    // A params object with exactly one key is read as a long article_id, so that
                    // single key must be article_id or getLong throws. For {"article_id":7} the
                    // request carries article_id=7; with two or more keys, each value is copied as
                    // a string.
                    if (params.length() == 1) {
                        pendingGetRequest.params("article_id", params.getLong("article_id"));
                    } else {
                        while (it.hasNext()) {
                            String key = it.next().toString();
                            String value = params.getString(key);
                            pendingGetRequest.params(key, value);
                            Log.e("getDataFormVueget", "key=" + key + "value=" + value);
                        }
                    }

                    if (UserInfoDBHelper.isLogined()) {
                        pendingGetRequest.params("usertoken", UserInfoDBHelper.getUser().getUser_token());
                    }
                    getUrl(pendingGetRequest, url);
                } else {
                    Log.e("getDataFormVue","method="+jsonToObject.getString("method"));
                    pendingPostRequest = OkGo.post(url);
                    Iterator<String> it = params.keys();
                    while (it.hasNext()) {
                        String key = it.next().toString();
                        String value = params.getString(key);
                        Log.e("getDataFormVue","key="+key+"value="+value);
                        pendingPostRequest.params(key, value);
                    }

                    postUrl(pendingPostRequest, url);
                }
        }

        /**
         * Returns 0 when nobody is logged in, so the page can treat 0 as a logged-out user.
         */
        @JavascriptInterface//获取用户id
        public int getUserid() {
            if (UserInfoDBHelper.isLogined())
                return UserInfoDBHelper.getUser().getUser_id();
            else
                return 0;
        }

        /**
         * Search keys that contain either of the two literal words checked here are ignored, and
         * no search screen opens.
         */
        @JavascriptInterface
        public void jumptoSearch0(String key) {
            if (!key.contains("浏览器") && !key.contains("客户端")) {
                Intent intent = new Intent(getActivity(), ActivitySearchNews.class);
                intent.putExtra("search_key", key);
                intent.putExtra("from", 1);
                startActivity(intent);
            }
        }

        /**
         * Does nothing when logged out. startFrom is 0 for the user's own profile and 1 for anyone
         * else; userId 0 shows a toast instead of opening a profile.
         */
        @JavascriptInterface
        public void jumptoperson(int userId) {
            if (UserInfoDBHelper.isLogined()) {
                Intent intent;
                if (UserInfoDBHelper.getUser().getUser_id() == userId) {
                    startFrom = 0;

                } else {
                    startFrom = 1;
                }
                if (userId != 0) {
                    intent = new Intent(getActivity(), ActivityPersonInfo.class);
                    intent.putExtra("startFrom", startFrom);
                    intent.putExtra("user_id", userId);
                    startActivity(intent);
                } else {
                    showToast("该用户不存在");
                }
            }
        }

        /**
         * Only the id and title are set on the article passed on; id must parse as an int.
         */
        @JavascriptInterface
        public void jumpToContent(String id, String title) {
            Intent intent = new Intent(getActivity(), ActivityArticleContent.class);
            NewsArticle mNewsArticle = new NewsArticle();
            mNewsArticle.setArticle_id(Integer.parseInt(id));
            mNewsArticle.setTitle(title);
            intent.putExtra("newsarticle", mNewsArticle);
            intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.Related.getCode());
            startActivity(intent);
        }

        /**
         * height is in CSS pixels and is scaled by density; 500 at density 2.75 gives 1375 px, at
         * full screen width. LinearLayout params match only a LinearLayout parent.
         */
        @JavascriptInterface
        public void resize(float height) {
            HttpUtils.runOnUiThread(() -> {
                if (mWebView != null) {
                    mWebView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density)));
                }
            });
        }

        /**
         * Votes on a top-level comment: Eid is parsed as a long and id as an int. There is no
         * login check here, unlike postErrorInfo1. On success the page callback is posted to the
         * UI thread, unless the fragment has left its activity; failures are ignored.
         */
        @JavascriptInterface
        public void postErrorInfo0(String id, String act, String Eid) {
            Log.e("postErrorInfo11", "pRid=" + id + "act===" + act + "rid==" + Eid);
            mCommentsHelper.postVote(Long.parseLong(Eid), Integer.parseInt(id), act, new CommentsHelper.GetNewsCommentsContent() {
                @Override
                public void onSuccess(int code, String msg) {

                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(() -> {
                        updateSupportButtonCallback(act, id);
                    });

                }

                @Override
                public void onFailure(int code) {

                }

                private void updateSupportButtonCallback(String act, String id) {
                    if (mWebView == null) {
                        return;
                    }
                    // Any act other than "support" is treated as oppose.
                    if (act.equals("support")) {
                        mWebView.loadUrl("javascript:supportBtnClickCallBack('" + id + "');");
                    } else {
                        mWebView.loadUrl("javascript:opposeBtnClickCallBack('" + id + "');");
                    }
                }
            });

        }

        /**
         * Reply votes run only when logged in; tid is sent as the long id and pRid as the int id,
         * and the page callback receives Eid and pRid.
         */
        @JavascriptInterface
        public void postErrorInfo1(String pRid, String act, String Eid, String tid) {
            Log.e("postErrorInfo11", "mainId=" + pRid + "act===" + act + "id==" + Eid);
            if (UserInfoDBHelper.isLogined()) {
                //点赞或点踩
                mCommentsHelper.postVote(Long.parseLong(tid), Integer.parseInt(pRid), act, new CommentsHelper.GetNewsCommentsContent() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(() -> {
                            updateReplySupportButtonCallback(act, Eid, pRid);
                        });
                    }

                    @Override
                    public void onFailure(int code) {

                    }

                    private void updateReplySupportButtonCallback(String act, String id, String pRid) {
                        if (mWebView == null) {
                            return;
                        }
                        if (act.equals("support")) {
                            mWebView.loadUrl("javascript:replySupportBtnClickCallBack('" + id + "','" + pRid + "');");
                        } else {
                            mWebView.loadUrl("javascript:replyOpposeBtnClickCallBack('" + id + "','" + pRid + "');");
                        }
                    }
                });
            }
        }

        /**
         * The tag argument is not used. A user whose getUpdateProfile() is 0 is sent to identity
         * verification and nothing is stored. Otherwise the reply target is stored, and after 300
         * ms the dialog opens with initParam true so that target is kept, but only while the
         * fragment is still added.
         */
        @JavascriptInterface
        public void replycomment(String reviewId, String replyName, String rCommenteviewId, String tid, String tag) {
            Log.e("getDataFormVue===", "rid=" + reviewId + "username=" + replyName + "rcommentid==" + rCommenteviewId);
            if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
                if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
                    showToast("请先进行实名认证后再发评论哦");
                    Intent intent = new Intent(getActivity(), ActivityUserFaceCardInfoVerify.class
                    );
                    startActivity(intent);
                }

                return;
            }
            // Integer.parseInt limits the review id to int range even though mReviewId is a long.
            mReviewId = Integer.parseInt(reviewId);
            mReplyName = replyName;
            mRCommenteviewId = rCommenteviewId;
            mTid = Integer.parseInt(tid);
            HttpUtils.runOnUiThread(() -> {
                try {
                    new Handler().postDelayed(() -> {
                        if (isAdded()) openEditTextFocus(true);
                    }, 300);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
        }

        /**
         * Same as the five-argument overload without the tag, but the dialog opens after 500 ms
         * instead of 300.
         */
        @JavascriptInterface
        public void replycomment(String reviewId, String replyName, String rCommenteviewId, String tid) {
            Log.e("getDataFormVue===", "rid=" + reviewId + "username=" + replyName + "rcommentid==" + rCommenteviewId);
            if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
                if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
                    showToast("请先进行实名认证后再发评论哦");
                    Intent intent = new Intent(getActivity(), ActivityUserFaceCardInfoVerify.class
                    );
                    startActivity(intent);
                }

                return;
            }
            mReviewId = Integer.parseInt(reviewId);
            mReplyName = replyName;
            mRCommenteviewId = rCommenteviewId;
            mTid = Integer.parseInt(tid);
            HttpUtils.runOnUiThread(() -> {
                try {
                    new Handler().postDelayed(() -> {
                        if (isAdded()) openEditTextFocus(true);
                    }, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
        }

        /**
         * Both ids must parse as ints. Only code 1 shows the deleted toast and tells the page to
         * remove commentId; other codes and failures change nothing.
         */
        @JavascriptInterface
        public void deleteComment(String commentId, String replyId) {

            new UserHelper().deleteComment(Integer.parseInt(commentId), Integer.parseInt(replyId), new UserHelper.PostMsg() {
                @Override
                public void onSuccess(int code, int id) {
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
        public void gotoLoginView() {
            startActivity(new Intent(getActivity(), ActivityUserLogin.class));
        }

        /**
         * Shows the bottom bar with an animation, then opens the dialog after 300 ms with
         * initParam false, which clears any reply target for a top-level comment.
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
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

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void showSandCommentView() {

            HttpUtils.runOnUiThread(() -> {
                try {
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
        }

        /**
         * Shows a toast, not a dialog.
         */
        @JavascriptInterface
        public void showAlert(String msg) {
            showToast(msg);
        }

        /**
         * The qualified call is needed because this bridge method has the same name and signature
         * and would otherwise call itself.
         */
        @JavascriptInterface
        public void showToast(String msg) {
            FragmentUserReplyCommentsW.this.showToast(msg);
        }

        @JavascriptInterface
        public void copyText(String msg) {
           AppUtil.copyText(getActivity(), msg);
            // The confirmation toast is shown right after the copy call, without any check of its
            // result.
            showToast("已复制到粘贴板");
        }
    }

    /**
     * Builds the hash route of the bundled page with query parameters; for user 12, token abc,
     * type 1 and night theme the URL ends
     * "messageCenterComment?userId=12&userToken=abc&reply=1&dark_mode=dark". A Referer header is
     * sent with the load. The bridge is registered in the same UI task, right after the load call.
     */
    @SuppressLint("JavascriptInterface")
    private void loadWebView() {

        HttpUtils.runOnUiThread(() -> {
            if (mWebView != null) {
                Map<String, String> header = new HashMap<>();
                header.put("Referer", "kkjnewsapp");


                String border = "";
                if (SettingDBHelper.getIsNightTheme()) {
                    border = "&dark_mode=dark";
                } else {
                    border = "&dark_mode=light";
                }
                String ckparam = "userId=" + UserInfoDBHelper.getUser().getUser_id() + "&userToken=" + UserInfoDBHelper.getUser().getUser_token();
                String reply = "&reply=" + mType;
                if (mWebView != null) {
                    mWebView.loadUrl("file:///android_asset/dist/index.html#/messageCenterComment?" + ckparam + reply + border, header);
                }


                mWebView.addJavascriptInterface(new WebJsInterface(), "news");
            }
        });
    }

    /**
     * Sets the "isLoad" preference to true before opening the login screen.
     */
    public void initEvent() {
        bt_login.setOnClickListener(v -> {
            SPUtils.put(getActivity(), "isLoad", true);
            startActivity(new Intent(getActivity(), ActivityUserLogin.class));
        });

    }

}
