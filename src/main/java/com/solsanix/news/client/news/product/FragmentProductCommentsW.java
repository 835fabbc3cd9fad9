/*
 * Shows a product's comment thread in a WebView that loads a bundled HTML page, and connects that
 * page to native posting, voting, reporting and navigation. onCreate reads the tag id and builds
 * the comment helpers and view model. onCreateView inflates the layout, sets up and loads the page
 * with the tag id, theme, login data and text size in its URL, then registers on EventBus. The
 * page calls native code through the JsBridge object exposed as "news", and native code answers by
 * running javascript: URLs with Base64-encoded payloads. Reply state set by the page is read by
 * postComment and reset after a successful post, while draft text is saved on dialog dismiss and
 * in onStop.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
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

/**
 * Create it through newInstance so the tag id survives recreation. mTagid must parse as a long,
 * because postComment, onStop, openEditTextFocus and several bridge methods call Long.parseLong on
 * it and throw NumberFormatException otherwise.
 */
public class FragmentProductCommentsW extends FragmentBase {
    Box<NewComment> boxComment;

    public BCRefreshLayout mBcRefreshLayout;

    Button bt_login;
    RelativeLayout comment_empty_view;//没有评论数据

    // comment
    private CommentsHelper mCommentsHelper;
    private CommentsViewModel mCommentsViewModel;
    /**
     * Draft text of the comment being written. It is refilled from the content_comment preference
     * when the input dialog closes, and cleared after a successful post.
     */
    private String mCommentContent = "";
    /**
     * Id of the comment being replied to. 0 means a new top-level comment, and that choice decides
     * whether postComment calls addCommentMain/addComment or addReplyComment on the page.
     */
    private long mReviewId = 0;
    /**
     * Passed to DialogCommentInput when it opens. Cleared when the dialog opens for a top-level
     * comment and after a successful post.
     */
    private String mReplyName = "";
    private  NewCommentHelper mNewCommentHelper;
    /**
     * Holder that NewCommentHelper fills and saves when drafts are stored and loaded for this tag.
     */
    private CommSendExcep mCommSendExcep;

    DialogCommentInput inputDialog;//评论输入框

    /**
     * Set only by the page's replycomment call. When empty, postComment attaches the reply under
     * mReviewId, otherwise under this id.
     */
    private String mRCommenteviewId;
    private RelativeLayout new_data_notify_view;
    private TextView new_data_notify_view_text;

    //WebView
    WebView mWebView;

    /**
     * showSandCommentView and openEditComment open the input dialog only while this is false.
     */
    boolean isRefresh = false;

    //显示更新评论数量
    int NewsCount0 = 0;
    int  HotCount0= 0;
    int  MyCount0= 0;
    int  NewsCount1= 0;
    int  HotCount1= 0;
    int  MyCount1= 0;

    String mTagid;
    /**
     * True between onResume and onPause; set false again in onDestroyView.
     */
    boolean isActive = true;

    boolean isPost = false;

    /**
     * Needs mRootView to be inflated already. The WebView is configured before the page loads, so
     * the clients, user agent and download handling apply to the first load.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        bt_login = mRootView.findViewById(R.id.bt_login);
        comment_empty_view = mRootView.findViewById(R.id.comment_empty_view);
        mWebView = mRootView.findViewById(R.id.comment_webView);
        new_data_notify_view = mRootView.findViewById(R.id.new_data_notify_view);
        new_data_notify_view_text = mRootView.findViewById(R.id.new_data_notify_view_text);
        initWebView();
        loadWebView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                }
            });
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "SdCardPath"})
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initWebView() {
        //webview settings
        ActivityContentHelper.initWebSetting(mWebView);

        // After each page load, re-measures the view, unblocks network images, starts lazy loading
        // and turns on automatic image loading if it was off.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView webView, String s) {
                // Measures with no size limit in either dimension, so the view reports its content
                // size after the page has loaded.
                webView.measure(View.MeasureSpec.makeMeasureSpec(
                        0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0 /*any*/, View.MeasureSpec.UNSPECIFIED));
                webView.getSettings().setBlockNetworkImage(false);
                // Calls the jQuery lazyload plugin on every img element. This only works if the
                // loaded page defines $ and lazyload.
                webView.loadUrl("javascript:$('img').lazyload();");
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
                super.onPageFinished(webView, s);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Sends every page console message to the log at error level under the tag
                // consoleMessage, whatever its real level.
                Log.e("consoleMessage",consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // The suffix is added straight onto the default user agent with no separating space.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + "kkj_android");
        // Downloads are handed to any activity that handles ACTION_VIEW for the URL, and empty
        // URLs are ignored. If no app can handle the URL, startActivity throws
        // ActivityNotFoundException.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
    }


    /**
     * onCreate reads back only the tagid argument. A fragment created without arguments ends up
     * with an empty tag id.
     */
    public static FragmentProductCommentsW newInstance(String tagid,int type) {
        FragmentProductCommentsW fragment = new FragmentProductCommentsW();
        Bundle args = new Bundle();
        args.putString("tagid", tagid);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    BoxStore boxStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The comment box comes from the application-wide ObjectBox store, so it is shared with
        // the rest of the app.
        boxStore = NewsApplication.getApp().getBoxStore();
        boxComment = boxStore.boxFor(NewComment.class);

        mCommentsHelper = new CommentsHelper();
        // The view model is scoped to this fragment, so the same instance and its LiveData stay in
        // use for as long as the fragment lives, across view recreation.
        mCommentsViewModel = new ViewModelProvider(this).get(CommentsViewModel.class);
        mNewCommentHelper = new  NewCommentHelper(getContext(),mCommentsHelper);
        mCommSendExcep = new CommSendExcep();
        if (getArguments() != null) {
            mTagid = getArguments().getString("tagid");
        }else {
            mTagid = "";
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mRootView must be set before initView, which looks up every child view through it.
        mRootView = inflater.inflate(R.layout.fragment_product__commentsw, container, false);
        initView();
        initEvent();

        // Registration happens after the views exist, because EventBus delivers sticky events
        // during register and onMessageEvent can open the input dialog. onDestroyView undoes it.
        EventBus.getDefault().register(this);
        return mRootView;
    }

    public void initEvent() {

        comment_empty_view.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View view) {
                // Waits 300 ms before opening the dialog. Passing false clears any reply target,
                // so tapping the empty view always starts a top-level comment.
                comment_empty_view.postDelayed( () -> {
                    try {
                        openEditTextFocus(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, 300);
            }
        });
        bt_login.setOnClickListener(v -> {
            // Sets the isLoad preference to true before the login screen opens.
            SPUtils.put(getActivity(), "isLoad", true);
            startActivity(new Intent(getActivity(), ActivityUserLogin.class));
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only results with request code 0xBC and non-null data go to the input dialog, and only
        // if one has been opened.
        if(data != null && requestCode == 0xBC){
            if(inputDialog!=null){
                inputDialog.setActivityResultData(requestCode,resultCode,data);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Marks the fragment inactive once its view is gone, the same as onPause does.
        isActive = false;
    }

    @Override

    public void onDestroy() {
        super.onDestroy();
        // Clears the saved draft text when the fragment is destroyed.
        SPUtils.put(getActivity(), "content_comment","");

        // Loads about:blank before destroy and then nulls the field. Later callbacks check
        // mWebView for null, so they skip the page once it is gone.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroyDrawingCache();
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.loadUrl("about:blank");
            mWebView.destroy();
            mWebView=null;
        }
    }

    /**
     * Because this is a sticky subscriber and the handler never removes the event, a code 10001
     * event posted earlier is delivered again each time the view registers. It opens a top-level
     * comment dialog after 300 ms, if the fragment is still added.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageWrap wrap){
        if (wrap.code == 10001) {
            getActivity().runOnUiThread( () -> {
                try {
                    new Handler().postDelayed(() -> {
                        if (isAdded()) openEditTextFocus(false);
                    }, 300);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } );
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


    /**
     * Posts content for mTagid through the view model, as a reply when mReviewId is non-zero, then
     * watches the result to update the page. If the user's getUpdateProfile() is 0, a toast asks
     * for verification, the verification screen opens and nothing is posted. The keyboard is
     * hidden in either case.
     */
    public void postComment(String content,String pReplys) {
        mCommentContent = content;
        if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {

            showToast("请先进行实名认证后再发评论哦");
            startActivity(new Intent(getActivity(), ActivityUserFaceCardInfoVerify.class));
        }else {
            mCommentsViewModel.postProductComments(2, Long.parseLong(mTagid), mReviewId, mCommentContent);
            // Clears observers left by earlier posts before adding a new one. Without this, each
            // post would stack another observer, and one result would run the page updates several
            // times.
            mCommentsViewModel.getPostProductCommentResult().removeObservers(getViewLifecycleOwner());
            mCommentsViewModel.getPostProductCommentResult().observe(getViewLifecycleOwner(), new Observer<Resource>() {
                @Override
                public void onChanged(Resource resource) {
                    if (resource instanceof Resource.Success) {

                        PostCommentResult result = (PostCommentResult) ((Resource.Success) resource).getData();
                        int code = result.code;
                        // Result codes: 1 is success; -2 shows the verify popup; 19 offers the
                        // nickname editor (from 0); 179 offers binding in the same editor (from
                        // 1). Any other code only shows msg.
                        if (code == 1) {
                            //发送评论成功
                            showToast(result.msg);//显示发送结果
                            result.comment.getType();
                            if (mReviewId == 0) {//发送新评论

                                mCommentContent = "";
                                isPost = true;
                                // For a new top-level comment, addCommentMain runs first, then 100
                                // ms later addComment receives the data. The null check covers the
                                // view being destroyed in that gap.
                                mWebView.loadUrl("javascript:addCommentMain();");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mWebView != null) {
                                            // The raw JSON is Base64-encoded so that quotes or
                                            // line breaks in it cannot break the single-quoted
                                            // JavaScript string literal.
                                            mWebView.loadUrl("javascript:addComment( '" + Base64Utils.encode(result.rawResponse.getBytes()) + "');");
                                        }
                                    }
                                }, 100L);
                            } else {//回复发新评论
                                // Example: replycomment("57", name, "") posts under 57 and calls
                                // addReplyComment('57', …). With a non-empty third argument such
                                // as "102", the page gets '102' instead.
                                if (mRCommenteviewId.equals("")) {
                                    mWebView.loadUrl("javascript:addReplyComment('" + mReviewId + "','" + Base64Utils.encode(result.rawResponse.getBytes()) + "');");

                                } else {
                                    mWebView.loadUrl("javascript:addReplyComment('" + mRCommenteviewId + "','" + Base64Utils.encode(result.rawResponse.getBytes()) + "');");
                                }
                            }
                            mCommentContent = "";//内容重置
                            // Saves an empty draft for this tag while mReviewId still holds the
                            // reply target, so the stored draft for that target is cleared before
                            // the ids are reset.
                            mNewCommentHelper.saveCommSendExcep(mCommSendExcep, "", Long.parseLong(mTagid), mReviewId, "");
                            mReviewId = 0;//评论id重置
                            mReplyName = "";//回复人重置
                            SPUtils.put(getActivity(), "content_comment","");
                            InputUtils.hideCommentSoftInput(getActivity());
                        } else if (code == -2) {
                            showToast(result.msg);
                            new VerifyPopupWindow(getActivity()).showPopupWindow();
                        } else if (code == 19) {
                            showToast(result.msg);
                            new AlertDialog.Builder(getActivity()).setMessage("很抱歉，因为您的用户名涉嫌违规，请您修改昵称后才可发表评论")
                                    .setNegativeButton("前往修改", (dialog, which) -> {
                                        Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
                                        intent.putExtra("from",0);
                                        startActivity(intent);
                                    }).create().show();

                        } else if (code == 179) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage(result.msg).setPositiveButton("我知道了", (dialog, which) -> {
                            }).setNegativeButton("前往绑定", (dialog, which) -> {
                                Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
                                intent.putExtra("from", 1);
                                startActivity(intent);
                            }).create().show();
                        } else {
                            showToast(result.msg);
                        }
                        // Hides the keyboard after every result code, not only after success.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                InputUtils.hideCommentSoftInput(getActivity());
                            }
                        });
                    } else if (resource instanceof Resource.Error) {
                        // Any failed request shows only the generic network error text.
                        showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));
                    }
                }
            });
        }
        // Posted without regard to verification or result, so the keyboard is hidden even when the
        // post is refused before sending.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                InputUtils.hideCommentSoftInput(getActivity());
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stores the unsent draft with the current reply target whenever the fragment stops.
        mNewCommentHelper.saveCommSendExcep(mCommSendExcep, mCommentContent, Long.parseLong(mTagid), mReviewId,"");
    }

    /**
     * Opens the comment input dialog, or the login screen when nobody is logged in. isShowSoft
     * true keeps the reply target set by replycomment; false clears it, so the dialog posts a
     * top-level comment.
     */
    private void openEditTextFocus(boolean isShowSoft) {
        if (!UserInfoDBHelper.isLogined()){
            startActivity(new Intent(getContext(), ActivityUserLogin.class));
        }else {
            if (!isShowSoft) {
                mReplyName = "";
                mReviewId = 0;
            }
            mNewCommentHelper.getCommSendExcep(mCommSendExcep,mCommentContent,Long.parseLong(mTagid));
            inputDialog = new DialogCommentInput(getActivity(), mCommentContent, mReplyName,new DialogCommentInput.onBtnCommentClickListener() {
                @Override
                public void sendComment(String content,String pReplystr) {
                    // Nothing happens while AppUtil.isSingle() returns true. Empty text shows the
                    // no-content toast instead of posting.
                    if (!AppUtil.isSingle()) {
                        if (TextUtils.isEmpty(content)) {
                            String txt = NewsApplication.sAppContext.getResources().getString(R.string.comments_send_noword);
                            showToast(txt);
                        } else {
                            postComment(content,pReplystr);
                        }
                    }
                }
                @Override
                public void showEmoji() {

                }
            });
            // Makes the dialog full width and stops the keyboard from resizing or panning the
            // window behind it.
            Window window = inputDialog.getWindow();
            ViewGroup.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            // On close, the draft is read back from the content_comment preference rather than
            // from the dialog, and is then saved with the current reply target.
            inputDialog.setOnDismissListener(dialog -> {
                mCommentContent =  (String) SPUtils.get(getActivity(), "content_comment","");
                mNewCommentHelper.saveCommSendExcep(mCommSendExcep,mCommentContent,Long.parseLong(mTagid),  mReviewId,"");

            });
            inputDialog.show();
        }
    }

    /**
     * Runs on the UI thread because WebView calls must be made there. The null check skips loading
     * if the view was already destroyed.
     */
    @SuppressLint("JavascriptInterface")
    private void loadWebView() {
        // 加载 Assets 下的评论页面
        getActivity().runOnUiThread (() -> {
            if (mWebView != null) {
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "kkjnewsapp");
                String isNightTheme;
                // Passes the app's night setting to the page as dark_mode=dark or dark_mode=light.
                if (SettingDBHelper.getIsNightTheme()) {
                    isNightTheme = "&dark_mode=dark";
                } else {
                    isNightTheme = "&dark_mode=light";
                }
                String accessToken ;
                // A logged-out user is sent as login_id=0 with an empty token.
                if (UserInfoDBHelper.isLogined()){
                    accessToken = "&login_id="+UserInfoDBHelper.getUser().getUser_id()+"&token="+ UserInfoDBHelper.getUser().getUser_token();
                }else {
                    accessToken = "&login_id="+0+"&token="+"";
                }
                mWebView.loadUrl("file:///android_asset/dist/index.html#/tagnewsComment?tag_id="+mTagid+"&needHideTitle=1&type=1"+isNightTheme+accessToken+"&cid=3&font_size="+ Integer.parseInt(SettingDBHelper.getTextSize()), extraHeaders);
                // Every public @JavascriptInterface method of JsBridge becomes callable from the
                // page as news.<method>.
                mWebView.addJavascriptInterface(new JsBridge(), "news");
            }
        });
    }

    //获取url内容
    public void getUrl(GetRequest urls, String url){
        urls.removeAllParams().execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (mWebView != null) {
                    // Only successful responses reach the page. The body is Base64-encoded and
                    // returned together with the requested url, so the page can match it to its
                    // request.
                    mWebView.loadUrl("javascript:getDataFromNative('"+Base64Utils.encode(response.body().getBytes())+"','"+url+"');");
                }
            }
        });
    }

    /**
     * Adds cfrom=android to the POST and hands the body back the same way getUrl does. The
     * returned string is always empty; the real result reaches the page only through
     * getDataFromNative.
     */
    public String postUrl(PostRequest urlp,String url){
        urlp.params("cfrom","android").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:getDataFromNative('" + Base64Utils.encode(response.body().getBytes()) + "','" + url + "');");
                }
            }
        });
        return  "";
    }
    /**
     * Methods called from the page run on a WebView background thread, not the main thread. That
     * is why the methods that touch views, dialogs or LiveData observers go through runOnUiThread.
     */
    class JsBridge {

        //获取用户id
        @JavascriptInterface
        public int getUserid() {
            // Returns 0 when logged out, which matches the login_id sent in the page URL.
            if (UserInfoDBHelper.isLogined()) {
                return UserInfoDBHelper.getUser().getUser_id();
            }else {
                return 0;
            }
        }

        /**
         * imgUrls is a JSON array of strings and position is a decimal index into it. Example:
         * ["a.jpg","b.jpg"] with "1" selects b.jpg. An out-of-range or non-numeric position
         * throws.
         */
        @JavascriptInterface
        public void showImgPreView(String imgUrls, String position) {
            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();
            List<String> mStringList = new Gson().fromJson(imgUrls, listType);
            Intent intent = new Intent(getActivity(), ActivityPhotoViews.class);
            intent.putExtra("from", 1);
            intent.putExtra("SelectedImageUrl", mStringList.get(Integer.parseInt(position)));
            intent.putStringArrayListExtra("ImageUrls", (ArrayList<String>) mStringList);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

        //获取textsize
        @JavascriptInterface
        public int getTextSize() {
            // Same numeric text size as in the page URL. A value that is not an integer throws
            // NumberFormatException.
            return Integer.parseInt(SettingDBHelper.getTextSize());
        }

        //前端页面调取login
        @JavascriptInterface
        public void gotoLoginView() {
            startActivity(new Intent(getActivity(), ActivityUserLogin.class));
        }

        //用什么方法获取后端返回的数据
        @JavascriptInterface
        public void getDataFormVue(String getdata) throws JSONException {
            // Expects JSON such as {"url":…, "method":"get", "params":{…}}. A missing url, method
            // or params object throws JSONException.
            JSONObject json = new JSONObject(getdata);
            JSONObject par  = json.getJSONObject("params");
            //获取请求的参数
            String url = json.getString("url");
            // A url that HttpUrls.isAppUrl rejects is dropped silently, and the page gets no
            // response.
            if (!HttpUrls.isAppUrl(url)) {
                return;
            }
            //获取请求的url
            String metlod = json.getString("method");
            //获取请求方式
            if(metlod.equals("get")) {
                // Only the exact string "get" selects GET; any other method value is sent as POST.
                // Each params entry is copied as a string parameter.
                requestGet = OkGo.get(url);
                Iterator<?> it = par.keys();
                while(it.hasNext()) {
                    String key = it.next().toString();
                    requestGet.params(key,par.getString(key));
                }
                getUrl(requestGet,url);
            }else {
                requestPost = OkGo.post(url);
                Iterator<?> it = par.keys();
                while(it.hasNext()) {
                    String key = it.next().toString();
                    requestPost.params(key,par.getString(key));
                }
                postUrl(requestPost,url);
            }
        }

        /**
         * Hold the most recent request built by getDataFormVue. Each call replaces them.
         */
        GetRequest requestGet;
        PostRequest requestPost;

        //弹出复制菜单
        @JavascriptInterface
        public void copyText(String str) {
            AppUtil.copyText(getActivity(),str);
            showToast("已复制到粘贴板");
        }

        //回复评论：记下评论id、回复人和回复的评论id后打开输入框
        @JavascriptInterface
        public void replycomment(String artical_id,String alternative_id,String typefresh) {
            // Example: replycomment("57", name, "102") sets mReviewId to 57, the reply name and
            // mRCommenteviewId to "102", then opens the dialog with isShowSoft true so these
            // values are kept.
            setReviewId(Integer.parseInt(artical_id));
            setReplyName(alternative_id);
            setReplyCommentId(typefresh);
            getActivity().runOnUiThread (() ->showEditCommentDelayed());
        }
        @JavascriptInterface
        public void showSandCommentView() {
            // Ignored while isRefresh is true. Otherwise opens a top-level comment dialog after
            // 300 ms.
            if(!isRefresh) {
                getActivity().runOnUiThread (() ->showSandCommentDelayed());
            }
        }
        @JavascriptInterface
        public void openEditComment() {
            if(!isRefresh) {
                getActivity().runOnUiThread (() ->openEditCommentDelayed());
            }
        }

        @JavascriptInterface
        public void opertion0(String aid,String rid,String act,String pLevel) {
            // All three ids must be decimal integers. pLevel 1 opens the report popup, 2 or 3
            // checks a permit for rid, and any other level opens the gift dialog. Logged-out users
            // are sent to login instead.
            int pLevel1 = Integer.parseInt(pLevel);
            int rid1 = Integer.parseInt(rid);
            int aid1 = Integer.parseInt(aid);
            if (UserInfoDBHelper.isLogined()){
                if (pLevel1 == 1){
                    // The popup is limited to the screen width minus 24 dp. Example: 1080 px wide
                    // at density 3 gives 1080 - 72 = 1008 px.
                    new XPopup.Builder(getActivity())
                            .maxWidth((int) (getActivity().getResources().getDisplayMetrics().widthPixels - (24 * getActivity().getResources().getDisplayMetrics().density)))
                            .asCustom(new CustomPopupReportDialog(getActivity(), Long.parseLong(mTagid), aid1, rid1, act)).show();
                }else if (pLevel1 == 2 || pLevel1 == 3){
                    // The request starts from the bridge thread, but the observer is added on the
                    // UI thread, because LiveData.observe must be called on the main thread.
                    getCommentsViewModel().checkPermit(pLevel1, rid1);
                    getActivity().runOnUiThread(() -> getCommentsViewModel().getPermitResult().observe(getViewLifecycleOwner(),
                            resource -> onPermitResult(pLevel1, resource)));
                }else {
                    new DialogCustomGift(getActivity(), pLevel1, rid1, act,aid1).show();
                }
            }else {
                startActivity(new Intent(getActivity(), ActivityUserLogin.class));
            }
        }
        @JavascriptInterface
        public void openRelatedNews(int article_id, String title) {
            Intent intent = new Intent(getActivity(), ActivityArticleContent.class);
            NewsArticle article = new NewsArticle();
            // Related articles opened from the comments are always tagged with tid 6 and cid 0.
            article.setTid(6);
            article.setCid(0);
            article.setArticle_id(article_id);
            article.setTitle(title);
            intent.putExtra("newsarticle", article);
            intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.Related.getCode());
            startActivity(intent);
        }

        @JavascriptInterface
        public void openTaobaodNews(String title) {
            // The title argument is passed as the url extra to ActivityWebView.
            Intent intent = new Intent(getActivity(), ActivityWebView.class);
            intent.putExtra("url", title);
            startActivity(intent);
        }

        @JavascriptInterface
        public void jumpToContent(String articleid, String title) {
            Intent intent = new Intent(getActivity(), ActivityArticleContent.class);
            NewsArticle article = new NewsArticle();
            // articleid must be a decimal integer; unlike openRelatedNews, tid and cid are left
            // unset here.
            article.setArticle_id(Integer.parseInt(articleid));
            article.setTitle(title);
            intent.putExtra("newsarticle", article);
            intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.Related.getCode());
            startActivity(intent);
        }

        /**
         * Set by jumptoperson to 0 when the user opens their own profile and 1 for anyone else,
         * then passed as the startFrom extra.
         */
        private  int startFrom;
        @JavascriptInterface
        public void jumptoperson(int userid) {
            // Does nothing for logged-out users. A user id of 0 shows a toast instead of opening a
            // profile.
            if (UserInfoDBHelper.isLogined()){
                if(UserInfoDBHelper.getUser().getUser_id() == userid){
                    startFrom = 0;
                }else {
                    startFrom = 1;
                }
                if (userid==0)
                {
                    showToast("该用户不存在");
                }else {
                    Intent intent = new Intent(getActivity(), ActivityPersonInfo.class);
                    intent.putExtra("startFrom", startFrom);
                    intent.putExtra("user_id",userid);
                    startActivity(intent);
                }
            }
        }

        @JavascriptInterface
        public void jumptoSearch0(String value) {
            // Opens search unless value contains 浏览器 without also containing 客户端.
            if (!value.contains("浏览器")||value.contains("客户端")) {
                Intent intent = new Intent(getActivity(), ActivitySearchNews.class);
                intent.putExtra("search_key", value);
                intent.putExtra("from", 1);
                startActivity(intent);
            }
        }

        //显示toast
        @JavascriptInterface
        public void showAlert(String msg) {
            showToast(msg);
        }

        @JavascriptInterface
        public void resize(float height) {
            // height comes in CSS pixels and is scaled by screen density. Example: 500 at density
            // 2.75 gives a 1375 px tall WebView.
            getActivity().runOnUiThread (() ->onReceivedHeight(height));
        }

        @JavascriptInterface
        public void jumpToLogin() {
            startActivity(new Intent(getActivity(), ActivityUserLogin.class));
        }

        @SuppressLint("CheckResult")
        @JavascriptInterface
        public void postErrorInfo0(String rid,String act) {
            // Votes on comment rid for this tag. On success the page's support or oppose callback
            // runs for rid; failures are ignored.
            Log.e("CustomPopupNormalDialog","pRid=="+rid+"act=="+act);
            getCommentsHelper().postVoteTag(Long.parseLong(mTagid), Integer.parseInt(rid),
                    act, new CommentsHelper.GetNewsCommentsContent() {
                        @Override
                        public void onSuccess(int code, String result) {
                            // The callback can arrive after the fragment has detached, so a null
                            // activity ends it.
                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().runOnUiThread (() ->updateVoteState(act,rid));
                        }
                        @Override
                        public void onFailure(int code) {

                        }
                    });
        }
        /**
         * Only code 1 shows a toast: level 2 reports the user as shielded, any other level as
         * blacklisted. Non-success results are ignored.
         */
        private void onPermitResult(int pLevel, Resource resource) {
            if (resource instanceof Resource.Success) {
                PermitResult result = ((Resource.Success<PermitResult>) resource).getData();
                if (result.code ==1) {
                    if (pLevel==2){
                        ToastUtil.showToast(getActivity(), "你已经屏蔽该用户", 500);
                    }else {
                        ToastUtil.showToast(getActivity(), "你已经拉黑该用户", 500);
                    }

                }
            }
        }

        @SuppressLint("CheckResult")
        @JavascriptInterface
        public void postErrorInfo1(String pRidVote,String act,String pResLinkId) {
            // Votes on reply pRidVote. On success, updateReplyVote gets both pResLinkId and
            // pRidVote, so the page can find the reply under its parent.
            getCommentsHelper().postVote(Long.parseLong(mTagid), Integer.parseInt(pRidVote),
                    act, new CommentsHelper.GetNewsCommentsContent() {
                        @Override
                        public void onSuccess(int code, String result) {
                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().runOnUiThread (() ->updateReplyVote(act,pResLinkId,pRidVote));
                        }
                        @Override
                        public void onFailure(int code) {

                        }
                    });
        }

        //跳转纠错页面
        @JavascriptInterface
        public void postErrorInfo(int tagId) {
            // Opens error correction for this fragment's tag id, not for the tagId argument.
            // Parsing and reformatting normalizes the id, so "007" is sent as "7".
            if (UserInfoDBHelper.isLogined()){
                Intent intent = new Intent(getActivity(), ActivityCorrectError.class);
                intent.putExtra("_ArticleId", String.valueOf(Long.parseLong(mTagid)));
                startActivity(intent);
            }else {
                startActivity(new Intent(getActivity(), ActivityUserLogin.class));
            }
        }

        @JavascriptInterface
        public void banUser(String uid,String articleId) {
            UserHelper helper = new UserHelper();
            // Shows the success toast whatever value comes back in data. Failures are ignored.
            helper.checkPermit("add", Long.parseLong(uid), new UserHelper.GetStaus() {
                @Override
                public void onSuccess(int data, int registerTimer) {
                    FragmentProductCommentsW.this.showToast("拉黑成功");
                }

                @Override
                public void onFailure() {

                }
            });
        }

        @JavascriptInterface
        public void deleteComment(String commentId,String  articleId) {
            UserHelper helper = new UserHelper();
            // The tag id is narrowed from long to int, so ids above Integer.MAX_VALUE wrap; for
            // example 4294967297 becomes 1.
            helper.deleteComment(Integer.parseInt(commentId), (int) Long.parseLong(mTagid), new UserHelper.PostMsg() {
                @Override
                public void onSuccess(int data, int registerTimer) {
                    // The page drops the comment only when data is 1. Other values and failures
                    // leave the page unchanged.
                    if (data ==1){
                        FragmentProductCommentsW.this.showToast("已删除");
                        mWebView.loadUrl("javascript:deleteCommentWithId('" + commentId + "');");
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
    }

    private void initNewsDataNotify(int earlyData) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (new_data_notify_view != null) {
                    if (earlyData > 0) {
                        if (isAddedToActivity()) {
                            new_data_notify_view_text.setText(NewsApplication.sAppContext.getResources().getString(
                                    R.string.new_data_toast_tj_comment,(long) earlyData));
                        }else {
                            new_data_notify_view_text.setText(NewsApplication.sAppContext.getResources().getString(
                                    R.string.new_data_toast_tj_comment,(long) earlyData));
                        }
                        new_data_notify_view.setVisibility(View.VISIBLE);
                    } else if(earlyData < 0) {
                        if (isAddedToActivity()) {
                            new_data_notify_view_text.setText(NewsApplication.sAppContext.getResources().getString(
                                    R.string.new_data_toast_nonet));
                        }else {
                            new_data_notify_view_text.setText(R.string.new_data_toast_nonet);
                        }
                        new_data_notify_view.setVisibility(View.VISIBLE);
                    }else {
                        new_data_notify_view_text.setText("刷新成功！暂时没有更多信息了");
                        new_data_notify_view.setVisibility(View.VISIBLE);
                    }

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (new_data_notify_view != null) {
                                new_data_notify_view.setVisibility(View.GONE);
                            }
                        }
                    }, 2000L);

                }
            }
        }, 100L);
    }

    private boolean isAddedToActivity() {
        return isAdded();
    }

    /**
     * Called inside runOnUiThread, so new Handler() binds to the main looper. It clears any reply
     * target, like showSandCommentDelayed does.
     */
    private void openEditCommentDelayed() {
        try {
            new Handler().postDelayed(() -> {
                if (isAdded()) openEditTextFocus(false);
            }, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Passes true, so the reply target set just before by replycomment stays in place for the
     * dialog.
     */
    private void showEditCommentDelayed() {
        try {
            new Handler().postDelayed(() -> {
                if (isAdded()) openEditTextFocus(true);
            }, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSandCommentDelayed() {
        try {
            new Handler().postDelayed(() -> {
                if (isAdded()) openEditTextFocus(false);
            }, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the layout params with the full screen width and the scaled height. The null check
     * skips views that were already destroyed.
     */
    private void onReceivedHeight(float height) {
        if (mWebView != null) {
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels,
                    (int) (height * getResources().getDisplayMetrics().density));
            mWebView.setLayoutParams(params);
        }
    }

    /**
     * pResLinkId here receives the comment rid from postErrorInfo0. Any act other than "support"
     * is treated as oppose.
     */
    private void updateVoteState(String act,String pResLinkId) {
        if (mWebView == null) {
            return;
        }
        if (act.equals("support")) {
            mWebView.loadUrl("javascript:supportBtnClickCallBack('" + pResLinkId + "');");
        } else {
            mWebView.loadUrl("javascript:opposeBtnClickCallBack('" + pResLinkId + "');");
        }
    }

    /**
     * Any act other than "support" is treated as oppose, and both ids are passed back to the page
     * in the same order.
     */
    private void updateReplyVote(String act,String pResLinkId,String pRidVote) {
        if (mWebView == null) {
            return;
        }
        if (act.equals("support")) {
            mWebView.loadUrl("javascript:replySupportBtnClickCallBack('"+pResLinkId+"','" + pRidVote + "');");
        } else {
            mWebView.loadUrl("javascript:replyOpposeBtnClickCallBack('"+pResLinkId+"','" + pRidVote + "');");
        }
    }


    private CommentsHelper getCommentsHelper() {
        return mCommentsHelper;
    }

    private CommentsViewModel getCommentsViewModel() {
        return mCommentsViewModel;
    }

    private void setReplyCommentId(String replyCommentId) {
        mRCommenteviewId = replyCommentId;
    }

    private void setReviewId(long reviewId) {
        mReviewId = reviewId;
    }

    private void setReplyName(String replyName) {
        mReplyName = replyName;
    }
}
