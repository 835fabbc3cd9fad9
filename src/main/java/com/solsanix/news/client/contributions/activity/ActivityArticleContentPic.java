/*
 * Shows a picture-style contributed article inside a WebView and handles the reader's actions on
 * it. initView reads the article from the launching intent and stores it in the ObjectBox article
 * box. It then sets up the WebView and requests the article body. The success callback fills the
 * shared article object and loads the day or night asset page, and that page's finish handler
 * pushes title, author, images, follow state and comments into the page through javascript: calls.
 * Page script calls back into ArticleJsBridge, while native buttons cover collect, digg, share,
 * comments and text-to-speech, all sharing the article, reply-target, draft, speech and follow
 * fields.
 */
package com.solsanix.news.client.contributions.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.solsanix.news.client.ActivityBase;
import com.solsanix.news.client.ActivityMain;
import com.solsanix.news.client.ActivityWebView;
import com.solsanix.news.client.R;
import com.solsanix.news.client.about.ActivityCorrectError;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.comment.ActivityNewComments;
import com.solsanix.news.client.comment.DialogCommentInput;
import com.solsanix.news.client.comment.fragment.FragmentCommentDialog;
import com.solsanix.news.client.comment.logic.NewCommentHelper;
import com.solsanix.news.client.comment.repository.PostCommentResult;
import com.solsanix.news.client.comment.viewmodel.CommentsViewModel;
import com.solsanix.news.client.comment.vo.Resource;
import com.solsanix.news.client.databinding.ActivityContentPic0Binding;
import com.solsanix.news.client.http.AppConfig;
import com.solsanix.news.client.http.CountPVHelper;
import com.solsanix.news.client.http.NewsArticleHelper;
import com.solsanix.news.client.http.UserActionHelper;
import com.solsanix.news.client.http.UserFansFollowHelper;
import com.solsanix.news.client.http.UserHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.model.NewCommentInfo;
import com.solsanix.news.client.model.bean.ArticlePicContent;
import com.solsanix.news.client.model.bean.CommSendExcep;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.ShareUser;
import com.solsanix.news.client.model.bean.ShareUserInfo;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.news.ActivityPhotoViews;
import com.solsanix.news.client.news.ActivitySearchNews;
import com.solsanix.news.client.news.ActivityTagNews;
import com.solsanix.news.client.news.helper.ActivityContentHelper;
import com.solsanix.news.client.news.helper.SpeechSynthesizerHelper;
import com.solsanix.news.client.user.ActivityPersonInfo;
import com.solsanix.news.client.user.userinfoeditor.ActivityMyInfoEditor;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.FinalData;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.regex.HtmlImgParser;
import com.solsanix.news.client.util.regex.MatcherObject;
import com.solsanix.news.client.util.share.SharePopupWindow;
import com.solsanix.news.client.util.share.UMShareUtil;
import com.solsanix.news.client.util.speech.MainHandlerConstant;
import com.solsanix.news.client.util.speech.MySyntherizer;
import com.solsanix.news.client.view.dialog.VerifyPopupWindow;
import com.pelsaria.commonutils.AnimUtil;
import com.pelsaria.commonutils.date.DateUtil;
import com.pelsaria.commonutils.encrypt.EscapeUnescape;
import com.pelsaria.commonutils.input.InputUtils;
import com.pelsaria.commonutils.net.NetInfoUtil;
import com.pelsaria.cutomwiget.like.LikeButton;
import com.pelsaria.cutomwiget.like.OnLikeListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lzy.okgo.OkGo;
import com.umeng.socialize.UMShareAPI;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Activity for one article: it implements View.OnClickListener for the bottom bar and voice
 * button, and MainHandlerConstant for the speech message codes handled in handle().
 */
public class ActivityArticleContentPic extends ActivityBase<ActivityContentPic0Binding> implements View.OnClickListener, MainHandlerConstant {
    /**
     * Intent extra key under which a StartFrom code is passed when this screen opens another
     * instance of itself.
     */
    public static final String START_FROM = "START_FROM";
    /**
     * Request code used whenever ActivityNewComments is started for a result, from both the native
     * comment button and the page bridge.
     */
    public static final int REQUESTCODE_ACTIVITY_ARTICLECONTENT_RELATIONS = 3;    //定义 请求码
    /**
     * Defaults to the MainPage code; onDestroy skips tearing down the WebView only when this
     * equals the MyComment code.
     */
    private int startFrom = StartFrom.MainPage.getCode();
    /**
     * Id of the comment being answered; 0 means the next post is a top-level comment, which
     * handleCommentResult uses to pick insertcomment or insertcommentReply.
     */
    private long replyCommentId = 0;
    /**
     * Name shown in the comment dialog as the reply target; cleared together with replyCommentId.
     */
    private String replyToName = "";
    private String replyExtra = "";
    /**
     * Text of the comment being written; filled when posting and when the input dialog closes, and
     * emptied after a successful post.
     */
    private String commentDraft = "";

    /**
     * The article shared by every handler, callback and bridge method; replaced in initView by the
     * intent's article and mutated in place as counts and flags change.
     */
    private NewsArticle article = null;

    /**
     * Package-level accessor that hands another class the activity's current article.
     */
    static NewsArticle getArticle(ActivityArticleContentPic activity) {
        return activity.article;
    }

    private SharePopupWindow sharePopupWindow;
    /**
     * Image URLs parsed in onPageFinished; stays null until the first page load finishes, so
     * setImages relies on its catch block before then.
     */
    private List<String> imageList;
    /**
     * Article HTML returned to the page by the bridge's getContent(); set in loadArticleContent
     * before the asset page is loaded.
     */
    private String articleContent = "";
    /**
     * When true, backIntentResult starts ActivityMain instead of returning a result.
     */
    private boolean returnToMain = false;

    private GestureDetector gestureDetector;
    private ActivityContentPic0Binding binding2;
    /**
     * ObjectBox box for NewsArticle; every put stores the current article, so theme changes and
     * back navigation keep the latest flags and counts.
     */
    Box<NewsArticle> articleBox;
    Box<NewComment> commentBox;
    /**
     * Receives speech callbacks from the synthesizer created through SpeechSynthesizerHelper and
     * forwards each message to handle().
     */
    protected Handler mainHandler;
    MySyntherizer synthesizer;
    /**
     * True once the speech engine has been created with the required permissions;
     * startVoicePlayback asks for permissions while it is false.
     */
    boolean voiceReady = false;
    private NewCommentHelper newCommentHelper;
    /**
     * Largest bottom edge of the visible WebView area seen during scrolling, in pixels; it only
     * grows.
     */
    private int scrollBottom = 0;
    /**
     * Largest WebView content height seen during scrolling, converted to pixels; it only grows.
     */
    private float contentHeightPx = 0f;
    /**
     * Comments from loadComments; the second request's success replaces the list, while the first
     * appends to whatever list is current.
     */
    private List<NewComment> comments = new ArrayList<>();
    /**
     * Holder passed to NewCommentHelper to load and save the unsent comment draft for this
     * article.
     */
    private CommSendExcep commSendExcep;
    private UMShareUtil shareUtil = new UMShareUtil(this);
    /**
     * Speech state machine: 0 idle, 1 speaking, 2 paused; onClick moves between states and
     * SPEECH_FINISHED returns to 0.
     */
    public int video_status = 0; //文章播放的状态  播放中:1  暂停： 2  没有加载过：0

    BoxStore boxStore;
    /**
     * Set after a successful top-level comment post.
     */
    boolean hasPostedComment = false;
    String[] images = new String[0];
    List<String> imageUrlCache = new ArrayList<>();
    /**
     * Refilled by setIsRead with the platform tag, article id, device id and escaped app version.
     */
    HashMap<String, String> statParams = new HashMap<>();
    /**
     * Follow state for the article's author, set from server replies in followAuthor; followta
     * reads it to choose the action code 5 or 4.
     */
    boolean isFollowingAuthor = false;
    private UserFansFollowHelper userFansFollowHelper = new UserFansFollowHelper();
    private UserActionHelper userActionHelper;
    private NewsArticleHelper newsArticleHelper;
    UserHelper userHelper;
    private CommentsViewModel commentsViewModel;

    /**
     * Fetches the full picture-article data for the current article id and copies it onto the
     * shared article, then loads the day or night asset page, whose script reads the body back
     * through getContent(). A null article makes this a no-op. The CustomPopup refresh item calls
     * this again, which reloads the page and re-registers the bridge.
     */
    private void loadArticleContent() {
        if (article != null) {
            userHelper.getContributeContentPic(article.getArticle_id(), new UserHelper.GetContributeContentPic() {
                @Override
                public void onSuccess(int code, ArticlePicContent articlePicContent) {
                    // The article's content, images, author, tags, counts and user id are all
                    // overwritten from the server reply, so values from the intent are replaced.
                    article.setContent(articlePicContent.getArticle_content());
                    binding2.layoutMyprogress.setVisibility(View.GONE);
                    binding2.pgProgress.hide();
                    article.setImgs(articlePicContent.getTushangurl());
                    article.setTranslate_time(articlePicContent.getPostdate());
                    article.setImglist(articlePicContent.getTushangurl());
                    article.setAuthor(articlePicContent.getAuthor());
                    article.setLogo(HttpUrls.getUserIconUrl(articlePicContent.getUserid()));
                    article.setArticle_tags(articlePicContent.getTagsname());
                    article.setArticle_tagids(articlePicContent.getTagIDs());
                    article.setUserid(articlePicContent.getUserid());
                    article.setDigg_count(articlePicContent.getGoodnums());
                    article.setReview_count(articlePicContent.getRecount());
                    article.setSharecount(articlePicContent.getSharecount());
                    article.setCollectcount(articlePicContent.getCollectcount());
                    // Title and editor are both set to the author name here; setArticleInfoInit
                    // later sends getTitle_long(), not this title.
                    article.setTitle(articlePicContent.getAuthor());
                    article.setEditor(articlePicContent.getAuthor());

                    // Persisting here lets later screens and a recreate after a theme switch start
                    // from the fetched counts.
                    articleBox.put(article);
                    // The counter labels are updated on the UI thread because the callback thread
                    // is decided inside UserHelper.
                    runOnUiThread(() -> {
                        binding2.contentBottomBar.contentDiggBtnNumber.setText(String.valueOf(articlePicContent.getGoodnums()));
                        binding2.contentBottomBar.contentCommentBtnNumber.setText(String.valueOf(articlePicContent.getRecount()));
                        binding2.contentBottomBar.contentCollectNumber.setText(String.valueOf(articlePicContent.getCollectcount()));
                    });
                    // The asset page loads first and later pulls articleContent through the
                    // bridge, so articleContent must be set before loadUrl returns control to the
                    // page.
                    runOnUiThread(() -> {
                        if (binding2.contentWebView != null) {
                            HashMap<String, String> map = new HashMap<>();
                            // Sends a Referer header with the local asset request; the same header
                            // map is used for both themes.
                            map.put("Referer", "kkjnewsapp");
                            if(SettingDBHelper.getIsNightTheme()){
                                // In night mode every occurrence of the text ff0000 in the HTML
                                // becomes C10505 before the night template reads it; the day
                                // branch keeps the body unchanged.
                                articleContent = articlePicContent.getArticle_content().replace("ff0000", "C10505");
                                binding2.contentWebView.loadUrl("file:///android_asset/news_pic_night.html", map);
                            }else {
                                articleContent = "" + articlePicContent.getArticle_content();
                                binding2.contentWebView.loadUrl("file:///android_asset/news_pic.html", map);
                            }
                            // Exposes ArticleJsBridge to page script under the name news.
                            binding2.contentWebView.addJavascriptInterface(new ArticleJsBridge(), "news");
                        }
                    });

                }

                @Override
                public void onFailure() {
                    runOnUiThread(() -> {
                        binding2.layoutMyprogress.setVisibility(View.GONE);
                        binding2.pgProgress.hide();
                        showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));
                    });
                }
            });
        }
    }

    /**
     * Inflates the layout binding and keeps a typed reference in binding2, which every other
     * method uses to reach the views.
     */
    @Override
    protected ActivityContentPic0Binding initBinding() {
        binding2 = ActivityContentPic0Binding.inflate(getLayoutInflater());
        return binding2;
    }

    /**
     * Back arrow: walks WebView history first and leaves the screen only when there is no earlier
     * page.
     */
    private void onBackClicked(View v) {
        if (binding2.contentWebView.canGoBack()) {
            binding2.contentWebView.goBack();
        } else {
            backIntentResult();
        }
    }

    /**
     * Download requests from the WebView are handed to the system as a view intent; only the URL
     * is used, and an empty URL is ignored.
     */
    private void handleDownload(String url, String userAgent, String contentDisposition, String mimetype, long length) {
        if (!TextUtils.isEmpty(url)) {
            openBrowsableLink(Uri.parse(url));
        }
    }

    /**
     * Opens a URI with ACTION_VIEW restricted to browsable handlers; if no app can handle it,
     * startActivity throws ActivityNotFoundException, which is not caught here.
     */
    private void openBrowsableLink(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Clearing component and selector makes the system resolve the intent only by action,
        // category and data.
        intent.setComponent(null);
        intent.setSelector(null);
        startActivity(intent);
    }

    /**
     * Observer for the view model's post-comment result. Success code 1 inserts the new comment
     * into the page and resets the reply state; other codes show a toast, a verification popup or
     * a dialog leading to the profile editor. A Resource.Error shows the network-error toast.
     */
    private void handleCommentResult(Resource result) {
        if (result instanceof Resource.Success) {
            PostCommentResult pcr = (PostCommentResult) ((Resource.Success) result).getData();
            int code = pcr.code;
            String msg = pcr.msg;
            NewComment comment = pcr.comment;
            // Only code 1 is treated as a posted comment; the message from the server is shown as
            // the toast.
            if (code == 1) {
                showToast(msg);
                int opposed = comment.getType();
                // replyCommentId still holds the target chosen before posting, so 0 selects the
                // top-level insert and anything else the reply insert.
                if (replyCommentId == 0) {
                    replyExtra = "";
                    hasPostedComment = true;
                    NewCommentInfo nci = new NewCommentInfo();
                    List<NewComment> comments = new ArrayList<>();
                    comments.add(comment);
                    nci.setData(comments);
                    nci.setMsg("success");
                    String json = new Gson().toJson(nci);

                    if (binding2.contentWebView != null) {
                        // The page receives the comment wrapped in a NewCommentInfo with msg
                        // success as raw JSON inside the javascript: call, so it arrives as an
                        // object literal rather than a string.
                        binding2.contentWebView.loadUrl("javascript:insertcomment(" + json + ");");
                    }
                } else {
                    NewCommentInfo nci = new NewCommentInfo();
                    List<NewComment> comments = new ArrayList<>();
                    comments.add(comment);
                    nci.setData(comments);
                    nci.setMsg("success");
                    String json = new Gson().toJson(nci);
                    if (binding2.contentWebView != null) {
                        binding2.contentWebView.loadUrl("javascript:insertcommentReply(" + json + ");");
                    }
                }
                // The empty draft is saved for the article right away so a reopened dialog starts
                // blank.
                commentDraft = "";
                newCommentHelper.saveCommSendExcep(commSendExcep, commentDraft, article.getArticle_id(), replyCommentId, "");
                // Resetting the target makes the next post from the bottom bar a top-level comment
                // again.
                replyCommentId = 0;
                replyToName = "";
                // Clears the shared-preferences draft that onCommentDialogDismissed reads back.
                SPUtils.put(ActivityArticleContentPic.this, "content_comment", "");
                InputUtils.hideCommentSoftInput(ActivityArticleContentPic.this);
                // The review count grows by one unless the comment's type is 1; for example a
                // count of 12 with type 0 becomes 13, while type 1 keeps 12, and the label shows
                // the result either way.
                if (opposed != 1) {
                    article.setReview_count(article.getReview_count() + 1);
                }
                binding2.contentBottomBar.contentCommentBtnNumber.setText(String.valueOf(article.getReview_count()));
            } else if (code == -2) {
                showToast(msg);
                VerifyPopupWindow window = new VerifyPopupWindow(this);
                window.showPopupWindow();
            } else if (code == 19) {
                showToast(msg);
                AlertDialog dialog = new AlertDialog.Builder(this).setMessage("很抱歉，因为您的用户名涉嫌违规，请您修改昵称后才可发表评论").setNegativeButton("前往修改", (dialogInterface, which) -> {
                    Intent intent = new Intent(ActivityArticleContentPic.this, ActivityMyInfoEditor.class);
                    intent.putExtra("from", 0);
                    startActivity(intent);
                }).create();
                dialog.show();
            } else if (code == 179) {
                AlertDialog dialog = new AlertDialog.Builder(this).setMessage(msg).setPositiveButton("我知道了", (dialogInterface, which) -> {
                }).setNegativeButton("前往绑定", (dialogInterface, which) -> {
                    Intent intent = new Intent(ActivityArticleContentPic.this, ActivityMyInfoEditor.class);
                    intent.putExtra("from", 1);
                    startActivity(intent);
                }).create();
                dialog.show();
            } else {
                showToast(msg);
            }
        } else if (result instanceof Resource.Error) {
            showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));
        }
    }

    /**
     * Every touch goes to the gesture detector first for swipe and bar handling; normal dispatch
     * always follows, whatever the detector returns.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Handles messages from mainHandler on the main thread: what 2 is reset to 0, and
     * SPEECH_FINISHED resets speech state and the idle icon.
     */
    protected void handle(Message msg) {
        switch (msg.what) {
            case 2:
                msg.what = 0;
                break;
            // 朗读完毕：回到未播放状态，再点一次重新朗读
            case SPEECH_FINISHED:
                video_status = 0;
                if (SettingDBHelper.getIsNightTheme()) {
                    Glide.with(this).load(R.drawable.article_voice_night).into(binding2.voice);
                } else {
                    Glide.with(this).load(R.drawable.article_voice).into(binding2.voice);
                }
                break;
        }
    }

    /**
     * Wires the back and moon buttons and the two LikeButton listeners for collect and digg. Each
     * listener requires login and posts to the server, and updates the shared article's count and
     * flag only when the reply reports success. The digg listeners also turn the button back when
     * the request fails.
     */
    @Override
    public void initEvent() {
        binding2.icBack.setOnClickListener(this::onBackClicked);
        binding2.moon.setOnClickListener(this::onNightModeClicked);
        // Collect button: action 1 is sent when liked and action 3 when unliked; the label is set
        // from the old count before the article is updated, so both show the same value.
        binding2.contentBottomBar.contentCollectBtn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (UserInfoDBHelper.isLogined()) {
                    // A reply of code 1 with a collect count of 7 shows 8; code -1 logs the user
                    // out and opens the login screen.
                    userActionHelper.postUserAction(getApplicationContext(), 1, article.getArticle_id(), new UserActionHelper.PostAction() {
                        @Override
                        public void onSuccess(int code, String respondMsg) {
                            if (code == 1) {
                                binding2.contentBottomBar.contentCollectNumber.setText(String.valueOf(article.getCollectcount() + 1));
                                article.setCollectcount(article.getCollectcount() + 1);
                                article.setIs_repin(1);
                                showToast(UserActionHelper.COLLECT_NEWS_HAD);
                            } else if (code == -1) {
                                UserInfoDBHelper.logout2();
                                showToast(respondMsg);
                                startActivity(new Intent(ActivityArticleContentPic.this, ActivityUserLogin.class));
                            }
                        }

                        @Override
                        public void onFailure(int code) {

                        }
                    });
                } else {
                    // Not logged in: the button is turned back off and the login screen opens, so
                    // the liked state never stays set without an account.
                    binding2.contentBottomBar.contentCollectBtn.setLiked(false);
                    article.setIs_repin(0);
                    startActivity(new Intent(ActivityArticleContentPic.this, ActivityUserLogin.class));
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (UserInfoDBHelper.isLogined()) {
                    userActionHelper.postUserAction(ActivityArticleContentPic.this, 3, article.getArticle_id(), new UserActionHelper.PostAction() {
                        @Override
                        public void onSuccess(int code, String respondMsg) {
                            if (code == 1) {
                                article.setIs_repin(0);
                                showToast(UserActionHelper.COLLECT_NEWS_CANCLELED);
                                // Count 8 becomes 7 on a successful cancel; other codes except -1
                                // leave the button unliked with the old count.
                                binding2.contentBottomBar.contentCollectNumber.setText(String.valueOf(article.getCollectcount() - 1));
                                article.setCollectcount(article.getCollectcount() - 1);
                            } else if (code == -1) {
                                UserInfoDBHelper.logout2();
                                showToast(respondMsg);
                                startActivity(new Intent(ActivityArticleContentPic.this, ActivityUserLogin.class));
                            }
                        }

                        @Override
                        public void onFailure(int code) {

                        }
                    });
                } else {
                    startActivity(new Intent(ActivityArticleContentPic.this, ActivityUserLogin.class));
                }
            }
        });
        // Digg button: both directions call postDiggAction with the article id, and success is
        // code 200 here, unlike the collect calls.
        binding2.contentBottomBar.contentDiggBtn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (UserInfoDBHelper.isLogined()) {
                    // On code 200 a digg count of 5 becomes 6 and is_digg becomes 1.
                    userActionHelper.postDiggAction(article.getArticle_id(), new UserActionHelper.PostTAction() {
                        @Override
                        public void onSuccess(int code, String respondMsg) {
                            if (code == 200) {
                                binding2.contentBottomBar.contentDiggBtnNumber.setText(String.valueOf(article.getDigg_count() + 1));
                                article.setDigg_count(article.getDigg_count() + 1);
                                article.setIs_digg(1);
                                showToast("支持成功");
                            } else {
                                binding2.contentBottomBar.contentDiggBtn.setLiked(false);
                                showToast("您的网络不佳，请稍后后再支持");
                            }
                        }

                        @Override
                        public void onFailure(int code) {
                            // Request failure also undoes the like.
                            binding2.contentBottomBar.contentDiggBtn.setLiked(false);
                            showToast("您的网络不佳，请登录后再进行操作");

                        }
                    });
                } else {
                    binding2.contentBottomBar.contentDiggBtn.setLiked(false);
                    startActivity(new Intent(ActivityArticleContentPic.this, ActivityUserLogin.class));
                    showToast("您还没有登录哦，请登录后再支持");
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (UserInfoDBHelper.isLogined()) {
                    // Unlike with code 200 lowers the count, for example 6 to 5, and sets is_digg
                    // to 0.
                    userActionHelper.postDiggAction(article.getArticle_id(), new UserActionHelper.PostTAction() {
                        @Override
                        public void onSuccess(int code, String respondMsg) {
                            if (code == 200) {
                                binding2.contentBottomBar.contentDiggBtnNumber.setText(String.valueOf(article.getDigg_count() - 1));
                                article.setDigg_count(article.getDigg_count() - 1);
                                article.setIs_digg(0);
                                showToast("取消支持");
                            } else {
                                // Any other code or a failure turns the button liked again.
                                binding2.contentBottomBar.contentDiggBtn.setLiked(true);
                                showToast("您的网络不佳，请登录后再进行操作");

                            }
                        }

                        @Override
                        public void onFailure(int code) {
                            binding2.contentBottomBar.contentDiggBtn.setLiked(true);
                            showToast("您的网络不佳，请登录后再进行操作");
                        }
                    });
                } else {
                    // Not logged in: the button is forced back to liked after opening the login
                    // screen.
                    showToast("您还没有登录哦，请登录后再进行操作");
                    startActivity(new Intent(ActivityArticleContentPic.this, ActivityUserLogin.class));
                    binding2.contentBottomBar.contentDiggBtn.setLiked(true);
                }
            }
        });
    }

    /**
     * Applies night mode as the process-wide default; called after a delay when the moon button
     * switches theme.
     */
    private static void useNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    private static void useDayMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    private void setDiggUnliked() {
        binding2.contentBottomBar.contentDiggBtn.setLiked(false);
    }

    private void setDiggLiked() {
        binding2.contentBottomBar.contentDiggBtn.setLiked(true);
    }

    /**
     * Marks the article read only when the network is available, fills statParams, and reports the
     * view through CountPVHelper.historyFooter with the article id.
     */
    public void setIsRead() {
        if (NetInfoUtil.isNetworkAvailable(this)) {
            article.setIsRead(1);
        }
        statParams.clear();
        statParams.put("cfrom", "android");
        statParams.put("nid", "" + article.getArticle_id());
        statParams.put("udid", "" + AppConfig.getUdid());
        statParams.put("version", EscapeUnescape.escape(DeviceInfoUtils.getAppVersionName()));
        CountPVHelper.historyFooter(this, userActionHelper, article.getArticle_id());
    }

    private void setCollectUnliked() {
        binding2.contentBottomBar.contentCollectBtn.setLiked(false);
    }

    private void setCollectLiked() {
        binding2.contentBottomBar.contentCollectBtn.setLiked(true);
    }

    /**
     * Sets up the screen in a fixed order. Helpers, the view model observer and the article from
     * the intent come first, since every later step reads them. The stored copy of the article
     * decides the initial collect and digg button states. Speech starts early only if the
     * permissions are already granted. The WebView is configured before loadArticleContent so the
     * page-finished handler is in place when the asset page loads.
     */
    @Override
    @SuppressLint("HandlerLeak")
    public void initView() {
        // Starts with an empty saved comment draft for this screen.
        SPUtils.put(this, "content_comment", "");
        articleBox = NewsApplication.getApp().getBoxStore().boxFor(NewsArticle.class);
        boxStore = NewsApplication.getApp().getBoxStore();
        commentBox = boxStore.boxFor(NewComment.class);
        userHelper = new UserHelper();
        userActionHelper = new UserActionHelper();
        // The post-comment LiveData is observed with this activity as lifecycle owner, so results
        // reach handleCommentResult only while the screen is active.
        commentsViewModel = new ViewModelProvider(this).get(CommentsViewModel.class);
        newCommentHelper = new NewCommentHelper(this);
        newsArticleHelper = new NewsArticleHelper(this);
        commentsViewModel.getPostCommentResult().observe(this, result -> handleCommentResult(result));

        commSendExcep = new CommSendExcep();
        if (article != null) {
            article = null;
        }
        // The intent must carry a NewsArticle under KEY_NEWSARTICLE; without it the next line
        // throws NullPointerException.
        article = (NewsArticle) getIntent().getParcelableExtra(ActivityMain.Companion.getKEY_NEWSARTICLE());
        // The incoming title is replaced by the fixed text title before the article is stored.
        article.setTitle("title");
        // The stored copy is read before the put below, so its collect and digg flags survive even
        // though the incoming article overwrites the record.
        NewsArticle dbNewsArticle = articleBox.get(article.getArticle_id());
        // When nothing was stored, the incoming article supplies its own flags.
        if (dbNewsArticle == null) dbNewsArticle = article;
        articleBox.put(article);
        binding2.contentBottomBar.contentEditBtn.setOnClickListener(this);
        binding2.contentBottomBar.contentCommentBtn.setOnClickListener(this);
        binding2.layoutMyprogress.setVisibility(View.VISIBLE);
        binding2.pgProgress.show();
        binding2.voice.setOnClickListener(this);
        binding2.icMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(ActivityArticleContentPic.this)
                        .hasShadowBg(false)
                        .atView(binding2.icMore)
                        .asCustom(new CustomPopup(ActivityArticleContentPic.this))
                        .show();
            }
        });
        // Handler whose messages run handle(); it is passed to the speech helper so speech events
        // come back here.
        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ActivityArticleContentPic.this.handle(msg);
            }
        };
        // All three permissions must already be granted for the synthesizer to be created now;
        // otherwise the first tap on the voice button requests them.
        if (XXPermissions.isGranted(this, "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE")) {
            synthesizer = SpeechSynthesizerHelper.initialTts(this, synthesizer, mainHandler);
            voiceReady = true;
        }

        // Copies is_repin and is_digg from the stored article onto the current one and sets both
        // buttons to match.
        if (dbNewsArticle != null) {
            if (dbNewsArticle.getIs_repin() == 1) {
                setCollectLiked();
                article.setIs_repin(1);
            } else {
                setCollectUnliked();
                article.setIs_repin(0);
            }
            if (dbNewsArticle.getIs_digg() == 1) {
                setDiggLiked();
                article.setIs_digg(1);
            } else {
                setDiggUnliked();
                article.setIs_digg(0);
            }
        }

        // initWebView must run before loadArticleContent, and initSharePopup and setIsRead read
        // the article set above.
        initWebView();
        loadArticleContent();
        initGestureDetector();
        initSharePopup();
        setIsRead();
    }

    /**
     * Switches between day and night: the stored theme flag flips, the local mode changes at once,
     * and the process-wide default follows after 500 ms. The isChangeTheme flag makes
     * backIntentResult return to ActivityMain instead of sending a result.
     */
    private void onNightModeClicked(View v) {
        SPUtils.put(this, "isChangeTheme", true);
        if (SettingDBHelper.getIsNightTheme()) {
            SettingDBHelper.saveIsNightTheme(false);
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            new Handler().postDelayed(() -> useDayMode(), 500);
        } else {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            new Handler().postDelayed(() -> useNightMode(), 500);
            SettingDBHelper.saveIsNightTheme(true);

        }
        // The article is stored before recreate so the new instance reads current flags and counts
        // from the box.
        articleBox.put(article);
        recreate();
    }

    // 转义反斜杠、单引号与换行，避免文本破坏拼接的 javascript 调用
    private static String escapeJs(Object value) {
        // Backslashes are doubled first so those added by the later steps are not doubled again;
        // for example a name O'Brien becomes O\'Brien inside the quoted argument, and null becomes
        // the text null.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Configures the WebView: shared settings come from ActivityContentHelper, then wide viewport,
     * narrow-column layout and overview mode. The page-finished handler sends article data,
     * images, follow state and comments to the page and hides the spinner. Console messages are
     * logged, the selection menu and download handler are wired, and a marker is appended to the
     * user agent.
     */
    @SuppressLint({"SetJavaScriptEnabled", "SdCardPath"})
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initWebView() {
        ActivityContentHelper.initWebSetting(binding2.contentWebView);
        binding2.contentWebView.getSettings().setUseWideViewPort(true);
        binding2.contentWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        binding2.contentWebView.getSettings().setLoadWithOverviewMode(true);
        binding2.contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Measuring with unspecified width and height lets the view compute its full
                // content size before the page script runs.
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                view.measure(w, h);
                if (binding2.contentWebView != null) {
                    // Calls setArticleInfoInit with eight single-quoted arguments: night flag as
                    // true or false, long title, author, formatted time, review count, duty
                    // editor, author icon URL and tags; the text fields pass through escapeJs so
                    // quotes or line breaks cannot end the string early.
                    binding2.contentWebView.loadUrl("javascript:setArticleInfoInit('"
                            + SettingDBHelper.getIsNightTheme() + "','"
                            + escapeJs(article.getTitle_long()) + "','"
                            + escapeJs(article.getAuthor()) + "','"
                            + DateUtil.getArticleTime(article.getPub_time()) + "','"
                            + article.getReview_count() + "','"
                            + escapeJs(article.getDutyeditor()) + "','"
                            + HttpUrls.getUserIconUrl(article.getUserid()) + "', '"
                            + escapeJs(article.getArticle_tags()) + "'  "
                            + ");");
                }
                try {
                    if (article != null) {
                        // The parsed image array is wrapped as a fixed-size list, which is why
                        // setImages copies it before putting it in an intent.
                        imageList = Arrays.asList(HtmlImgParser.translateImg(article.getImglist()));
                        List<ShareUser> shareUsers = new ArrayList<>();
                        for (String image : ActivityArticleContentPic.this.imageList) {
                            shareUsers.add(new ShareUser(image));
                        }
                        int Num = ActivityArticleContentPic.this.imageList.size();
                        ShareUserInfo shareUserInfo = new ShareUserInfo();
                        shareUserInfo.setCode(1);
                        shareUserInfo.setMsg("");
                        shareUserInfo.setData(shareUsers);
                        // Sends the Gson JSON of a ShareUserInfo with code 1, an empty message and
                        // one ShareUser per image, followed by the count; three images give a
                        // count of 3.
                        view.loadUrl("javascript:showShareInfo(" + new Gson().toJson(shareUserInfo) + "," + Num + ")");

                        // The follow state is set 200 ms later, after the page has handled the
                        // calls above.
                        view.postDelayed(() -> {
                            if (article != null) {
                                if (UserInfoDBHelper.isLogined()) {

                                    // A logged-in reader who is not the author triggers a server
                                    // follow check with action 6; the author themselves, or a
                                    // logged-out reader, gets setFollowButton with 0 and false.
                                    if (!article.getAuthor().equals(UserInfoDBHelper.getUser().getUser_Name())) {
                                        followAuthor(6, article.getAuthor());
                                    } else {
                                        view.loadUrl("javascript:setFollowButton('" + "0" + "','" + false + "');");
                                    }
                                } else {
                                    view.loadUrl("javascript:setFollowButton('" + "0" + "','" + false + "');");
                                }
                            }
                        }, 200);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Comments are requested only after the page has finished loading, and each
                // request is handed the WebView.
                loadComments();
                // Network images are unblocked only now, and the page's lazyload is then run over
                // every img element.
                view.getSettings().setBlockNetworkImage(false);
                view.loadUrl("javascript:$('img').lazyload();");
                binding2.ryComment.setVisibility(View.VISIBLE);
                binding2.layoutMyprogress.setVisibility(View.GONE);
                binding2.pgProgress.hide();


                // Automatic image loading is turned on if the shared settings left it off.
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }

                super.onPageFinished(view, url);
            }
        });

        // Page console output is logged at error level under the consoleMessage tag.
        binding2.contentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.e("consoleMessage", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });


        //WebView内置进行操作
        binding2.contentWebView.setActionSelectListener((title, selectText) -> handleWebMenuAction(title, selectText));

        // Appends a fixed marker to the default user agent.
        binding2.contentWebView.getSettings().setUserAgentString(binding2.contentWebView.getSettings().getUserAgentString() + "kkj_android");

        // Downloads started from the page go to handleDownload.
        binding2.contentWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> handleDownload(url, userAgent, contentDisposition, mimetype, contentLength));
    }

    /**
     * Requests comments twice with offset 0, passing type 2 and then type 1 to NewsArticleHelper
     * along with the WebView. The first reply appends its list when the code is 100 or 200. The
     * second reply replaces the comments field outright, so the final contents depend on which
     * reply arrives last.
     */
    private void loadComments() {
        newsArticleHelper.getNewsComments(article.getArticle_id(), 2, 0, binding2.contentWebView, new NewsArticleHelper.GetNewsComments() {
            @Override
            public void onSuccess(int code, String msg, List<NewComment> cmtList) {
                if (code == 100) {
                    comments.addAll(cmtList);
                } else if (code == 200) {
                    comments.addAll(cmtList);
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
        newsArticleHelper.getNewsComments(article.getArticle_id(), 1, 0, binding2.contentWebView, new NewsArticleHelper.GetNewsComments() {
            @Override
            public void onSuccess(int code, String msg, List<NewComment> cmtList) {
                comments = cmtList;
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    /**
     * Empty; all setup happens in initView.
     */
    @Override
    public void initData() {

    }

    /**
     * Bottom-bar and voice clicks: the edit button opens a top-level comment dialog, the comment
     * button or count opens the comment list, and the voice button advances the speech state
     * machine.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_edit_btn:
                showCommentInput(false);
                break;
            // The share button opens the popup through the permission helper only after
            // initSharePopup has created it.
            case R.id.content_share_btn:
                //分享
                if (sharePopupWindow != null) {
                    ActivityContentHelper.getSharePermission(ActivityArticleContentPic.this, sharePopupWindow, binding2.contentWebView);
                }
                break;
            case R.id.tv_comment_number:
            case R.id.content_comment_btn:
                openNewComments();     //打开页面新评论
                break;
            case R.id.voice:
                // State 0 starts speaking; 1 pauses and shows the idle icon; 2 resumes and shows
                // the playing icon. Each icon has a day and a night version.
                switch (video_status) {
                    case 0:
                        startVoicePlayback();
                        break;
                    case 1:
                        // The synthesizer can be null if permissions were never granted, so pause
                        // and resume are skipped but the state still changes.
                        if (synthesizer != null) {
                            synthesizer.pause();
                        }
                        video_status = 2;
                        if (SettingDBHelper.getIsNightTheme()) {
                            Glide.with(this).load(R.drawable.article_voice_night).into(binding2.voice);
                        } else {
                            Glide.with(this).load(R.drawable.article_voice).into(binding2.voice);
                        }
                        break;
                    case 2:
                        video_status = 1;
                        if (synthesizer != null) {
                            synthesizer.resume();
                        }
                        if (SettingDBHelper.getIsNightTheme()) {
                            Glide.with(this).load(R.drawable.article_voice_playing_night).into(binding2.voice);
                        } else {
                            Glide.with(this).load(R.drawable.article_voice_playing).into(binding2.voice);
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Creates the detector fed by dispatchTouchEvent. Horizontal flings navigate, vertical flings
     * show or hide the bottom bar, scrolls record the largest viewport bottom and content height,
     * and double taps are consumed.
     */
    private void initGestureDetector() {
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Either event can be null when the gesture began outside the detector's view of
                // the stream.
                if (e1 == null || e2 == null) {
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
                // A rightward fling longer than 200 px with under 150 px of vertical drift leaves
                // the screen; from (100,500) to (400,560) gives dx 300 and dy 60, so it goes back.
                if (e1.getX() < e2.getX() && Math.abs(e1.getX() - e2.getX()) > 200 && Math.abs(e1.getY() - e2.getY()) < 150) {
                    backIntentResult();
                    return true;
                }
                // The mirror case, a leftward fling of the same size, opens the comment list.
                if (e1.getX() > e2.getX() && Math.abs(e1.getX() - e2.getX()) > 200 && Math.abs(e1.getY() - e2.getY()) < 150) {
                    openNewComments();
                    return true;
                }
                // Any other fling is judged by vertical direction: moving down shows the bottom
                // bar and moving up hides it; a fling with equal Y falls through to the default.
                if (e1.getY() < e2.getY()) {
                    AnimUtil.show(binding2.contentBottomBarFl);
                    return true;
                } else if (e1.getY() > e2.getY()) {
                    AnimUtil.hide(binding2.contentBottomBarFl);
                    return true;
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }


            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

                // Tracks the deepest point reached; a scrollY of 1200 with a 1800 px view gives
                // 3000.
                if (scrollBottom < binding2.contentWebView.getScrollY() + binding2.contentWebView.getHeight()) {
                    scrollBottom = binding2.contentWebView.getScrollY() + binding2.contentWebView.getHeight();
                }

                // getContentHeight is in CSS pixels, so it is scaled by density; 2000 at density 3
                // gives 6000 px.
                if (contentHeightPx < binding2.contentWebView.getContentHeight() * getResources().getDisplayMetrics().density) {
                    contentHeightPx = binding2.contentWebView.getContentHeight() * getResources().getDisplayMetrics().density;
                }

                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return true;
            }
        });
    }

    /**
     * Builds the share popup for this article id; picking a channel calls onShareChannelSelected.
     */
    private void initSharePopup() {
        sharePopupWindow = new SharePopupWindow(this, article.getArticle_id(), channel -> onShareChannelSelected(channel));
    }

    /**
     * Sharing is refused with a toast when offline; otherwise shareToWeChat runs on the UI thread
     * for the chosen channel.
     */
    private void onShareChannelSelected(SharePopupWindow.ModelShareChannel channel) {
        if (!NetInfoUtil.isNetworkAvailable(this)) {
            showToast(getResources().getString(R.string.net_err_desc));
            return;
        }
        if (article != null) {
            runOnUiThread(() -> shareToWeChat(channel));
        }
    }

    private void shareToWeChat(SharePopupWindow.ModelShareChannel channel) {
        // The long title is used unless it is exactly empty, in which case the short title is
        // used.
        String title = article.getTitle_long().equals("") ? article.getTitle() : article.getTitle_long();
        String[] image = HtmlImgParser.translateImg((article.getImgs()));
        // Passes the channel's media, title, article id, images from getImgs, the value 1 and the
        // article to UMShareUtil; results go to ActivityArticleContentPicShareInfoListener.
        shareUtil.WXShare(channel.getMedia(), title, article.getArticle_id(), image, 1, article, new ActivityArticleContentPicShareInfoListener(this)
        );
    }

    /**
     * XPopup menu attached to the more button; each item runs its action and then dismisses the
     * popup.
     */
    public class CustomPopup extends AttachPopupView {

        public CustomPopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_menu_content_pic;
        }

        //执行初始化操作，比如：findView，设置点击，或者任何你弹窗内的业务逻辑
        @Override
        protected void onCreate() {
            super.onCreate();

            // Refresh re-runs loadArticleContent, which reloads the asset page.
            findViewById(R.id.refresh).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadArticleContent();
                    dismiss();
                }
            });
            // Opens the text-size chooser, which works on this WebView.
            findViewById(R.id.content_font).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityContentHelper.showSetTextSize(ActivityArticleContentPic.this, binding2.contentWebView);
                    dismiss();
                }
            });
            // Opens the voice selection from SpeechSynthesizerHelper.
            findViewById(R.id.speak).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpeechSynthesizerHelper.changeVoice(ActivityArticleContentPic.this);
                    dismiss();
                }
            });
            // Same theme switch as onNightModeClicked, and it also stores the article's tid under
            // isChangeFrom.
            findViewById(R.id.night_settings).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SPUtils.put(ActivityArticleContentPic.this, "isChangeTheme", true);
                    SPUtils.put(ActivityArticleContentPic.this, "isChangeFrom", article.getTid());
                    if (SettingDBHelper.getIsNightTheme()) {
                        SettingDBHelper.saveIsNightTheme(false);
                        getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                        new Handler().postDelayed(() -> setDayMode(), 500);
                    } else {
                        getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        new Handler().postDelayed(() -> setNightMode(), 500);
                        SettingDBHelper.saveIsNightTheme(true);

                    }
                    // Stores the article before recreate, as the moon button does.
                    articleBox.put(article);
                    recreate();
                    dismiss();
                }

                private void setDayMode() {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }

                private void setNightMode() {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }
            });
            // Error correction needs login; otherwise the login screen opens.
            findViewById(R.id.correct_article).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserInfoDBHelper.isLogined()) {
                        Intent intent = new Intent(ActivityArticleContentPic.this, ActivityCorrectError.class);
                        intent.putExtra("_ArticleId", String.valueOf(article.getArticle_id()));
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(ActivityArticleContentPic.this, ActivityUserLogin.class));
                    }
                    dismiss();
                }
            });
        }
    }

    /**
     * Opens the comment input dialog, or the login screen when logged out. With fresh false the
     * reply target is cleared so the post is top-level; reply and replycomment pass true to keep
     * the target they just set. The saved draft for this article is loaded into commentDraft
     * before the dialog is built.
     */
    private void showCommentInput(boolean fresh) {
        // 如果没有登录 跳转至登录页面
        if (!UserInfoDBHelper.isLogined()) {
            Intent intent = new Intent(this, ActivityUserLogin.class);
            startActivity(intent);
        } else {
            if (!fresh) {
                replyToName = "";
                replyCommentId = 0;
            }
            // Loads any unsent draft for this article so the dialog opens with it.
            newCommentHelper.getCommSendExcep(commSendExcep, commentDraft, article.getArticle_id());
            final Dialog dialog = new DialogCommentInput(this, commentDraft, replyToName, new DialogCommentInput.onBtnCommentClickListener() {
                @Override
                public void sendComment(String comment, String image) {
                    // Returns without posting whenever AppUtil.isSingle() is true.
                    if (AppUtil.isSingle()) {
                        return;
                    }
                    // Empty text is refused with a toast and the dialog stays open.
                    if (TextUtils.isEmpty(comment)) {
                        showToast(NewsApplication.sAppContext.getResources().getString(R.string.comments_send_noword));
                        return;
                    }
                    postComment(comment);
                }

                @Override
                public void showEmoji() {
                }
            });
            // The dialog spans the screen width and shows the keyboard when it opens.
            Window window = dialog.getWindow();
            window.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            // On close the draft is read back and saved, so unsent text survives.
            dialog.setOnDismissListener(dismissedDialog -> onCommentDialogDismissed(dismissedDialog));
            dialog.show();
        }
    }

    /**
     * Records the text as the draft and posts it with the current reply target; the result arrives
     * later in handleCommentResult through the view model.
     */
    public void postComment(String comment) {
        commentDraft = comment;
        commentsViewModel.postComment(article.getArticle_id(), replyCommentId, commentDraft);
    }


    /**
     * Reads the draft kept in shared preferences under content_comment and saves it with the
     * current reply target.
     */
    private void onCommentDialogDismissed(DialogInterface dialog) {
        commentDraft = (String) SPUtils.get(ActivityArticleContentPic.this, "content_comment", "");
        newCommentHelper.saveCommSendExcep(commSendExcep, commentDraft, article.getArticle_id(), replyCommentId, "");
    }

    /**
     * Opens the full comment list with the current article; the result comes back through
     * onActivityResult.
     */
    private void openNewComments() {
        Intent intent = new Intent(this, ActivityNewComments.class);
        intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
        startActivityForResult(intent, REQUESTCODE_ACTIVITY_ARTICLECONTENT_RELATIONS);
    }

    /**
     * Leaves the screen. With returnToMain, or after a theme change, ActivityMain is started
     * instead. The theme flag is cleared then, so it acts once. Otherwise the article is stored
     * and returned in RESULT_OK through the launching intent, so the caller gets the updated flags
     * and counts. finish runs in every case.
     */
    private void backIntentResult() {
        if (returnToMain) {
            Intent intent = new Intent(ActivityArticleContentPic.this, ActivityMain.class);
            startActivity(intent);
        } else {
            if ((Boolean) SPUtils.get(ActivityArticleContentPic.this, "isChangeTheme", false)) {
                SPUtils.put(ActivityArticleContentPic.this, "isChangeTheme", false);
                Intent intent = new Intent(ActivityArticleContentPic.this, ActivityMain.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                // Storing before returning keeps the box and the returned article in step.
                articleBox.put(article);
                getIntent().putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
                setResult(RESULT_OK, getIntent());
            }
        }

        finish();
    }

    /**
     * Only forwards the result to UMShareAPI so share callbacks complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * System back: WebView history is walked first, then backIntentResult finishes the screen
     * before the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (binding2.contentWebView.canGoBack()) {
            binding2.contentWebView.goBack();
        } else {
            backIntentResult();
            super.onBackPressed();
        }
    }

    /**
     * Handles items from the WebView's text-selection menu, matched by title: copy, correct error
     * (copies the text and opens ActivityCorrectError for this article) and web search. Any other
     * title does nothing.
     */
    private void handleWebMenuAction(String title, String selectText) {
        Intent intent;
        switch (title) {
            case "复制": {
                AppUtil.copyText(ActivityArticleContentPic.this, selectText);
                showToast("已复制");
                break;
            }
            case "纠错": {
                intent = new Intent(ActivityArticleContentPic.this, ActivityCorrectError.class);
                AppUtil.copyText(ActivityArticleContentPic.this, selectText);
                intent.putExtra("_ArticleId", String.valueOf(article.getArticle_id()));
                showToast("已复制好错误部分，去纠错吧");
                startActivity(intent);
                break;
            }
            case "网页搜索":
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // The selection is URI-encoded before going into the search URL, so a b becomes
                // a%20b.
                Uri contentUrl = Uri.parse("https://www.baidu.com/s?wd=" + Uri.encode(selectText));
                intent.setData(contentUrl);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Starts reading the article aloud when speech is ready, moving to state 1 with the playing
     * icon. Otherwise it requests the three permissions. On full grant the synthesizer is created
     * and voiceReady is set, but reading starts only on the next tap.
     */
    @SuppressLint("WrongConstant")
    private void startVoicePlayback() {
        if (voiceReady) {
            video_status = 1;
            if (SettingDBHelper.getIsNightTheme()) {
                Glide.with(this).load(R.drawable.article_voice_playing_night).into(binding2.voice);
            } else {
                Glide.with(this).load(R.drawable.article_voice_playing).into(binding2.voice);
            }
            // The text to speak is built from the article by
            // SpeechSynthesizerHelper.replaceVoiceText.
            synthesizer.batchSpeak(SpeechSynthesizerHelper.replaceVoiceText(article));
        } else {
            XXPermissions.with(this).permission("android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE").request(new OnPermissionCallback() {

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // A partial grant leaves voiceReady false and shows a toast.
                    if (all) {
                        synthesizer = SpeechSynthesizerHelper.initialTts(ActivityArticleContentPic.this, synthesizer, mainHandler);
                        voiceReady = true;
                    } else {
                        showToast("部分权限未正常授予，请在设置中进行设置后才能正常朗读");
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (never) {
                        showToast("被永久拒绝授权，请手动授予权限后才能正常朗读");
                    } else {
                        showToast("获取权限失败，请授予权限后才能正常朗读");
                    }
                }
            });
        }
    }

    /**
     * Methods callable from page script as window.news. Android runs these on a WebView background
     * thread, which is why the ones that resize views or open the dialog hop to the UI thread.
     * Most read or change the same article and reply-target fields as the native handlers.
     */
    class ArticleJsBridge {
        /**
         * Set by jumptoperson: 0 when the tapped user is the logged-in user, 1 otherwise.
         */
        int startFromCode;

        /**
         * Converts a height in dp to pixels and gives the WebView that height at full screen
         * width; 500 dp at density 2 gives 1000 px.
         */
        private void resizeWebView(final float newHeightInDp) {
            if (binding2.contentWebView != null) {
                binding2.contentWebView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (newHeightInDp * getResources().getDisplayMetrics().density)));
            }
        }

        @JavascriptInterface
        public void showAlert(String content) {
            showToast(content);
        }

        /**
         * Called by the page with its content height in dp; the resize is posted to the UI thread.
         */
        @JavascriptInterface
        public void resize(final float newHeightInDp) {
            runOnUiThread(() -> resizeWebView(newHeightInDp));
        }

        /**
         * Falls back from the long title to the short title, then to an empty string.
         */
        @JavascriptInterface
        public String getTitle() {
            if (TextUtils.isEmpty(article.getTitle_long())) {
                if (!TextUtils.isEmpty(article.getTitle())) {
                    return article.getTitle();
                } else {
                    return "";
                }
            }
            return article.getTitle_long();
        }

        @JavascriptInterface
        public void hideProgresView() {
        }

        /**
         * Byline: the author, prefixed for live articles (islive 1); else the source, unless empty
         * or equal to FinalData.NEWS_ORIGINAL_STR; else a fixed label.
         */
        @JavascriptInterface
        public String getEditor() {
            if (!TextUtils.isEmpty(article.getAuthor())) {
                if (article.getIslive() == 1) {
                    return ("主播：" + article.getAuthor());
                } else {
                    return (article.getAuthor());
                }
            } else if (!TextUtils.isEmpty(article.getSource()) && !FinalData.NEWS_ORIGINAL_STR.equals(article.getSource())) {
                return article.getSource();
            } else {
                return ("晨星资讯");
            }
        }

        /**
         * Copies the long title to the clipboard and confirms with a toast.
         */
        @JavascriptInterface
        public void copyTittle() {//复制标题
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(article.getTitle_long());
            showToast("复制标题成功,快去分享吧");
        }

        @JavascriptInterface
        public String getOpenUrl() {
            return article.getSource_url();
        }

        @JavascriptInterface
        public long getArticleId() {
            return article.getArticle_id();
        }

        @JavascriptInterface
        public boolean isLoaded() {     //用户是否已登录
            return UserInfoDBHelper.isLogined();
        }

        @JavascriptInterface
        public void jumpToLogin() { //跳转至登录页面
            startActivity(new Intent(ActivityArticleContentPic.this, ActivityUserLogin.class));
        }

        /**
         * pub_time is in seconds and multiplied by 1000 for milliseconds, so 60 becomes 60000;
         * zero or negative falls back to the current time.
         */
        @JavascriptInterface
        public String getPostdate() {
            if (article.getPub_time() > 0) {
                return DateUtil.formatDate3(article.getPub_time() * (1000L));
            } else {
                return DateUtil.formatDate3(System.currentTimeMillis());
            }
        }

        @JavascriptInterface
        public void getNextComment(String offset) {//获取下一页评论
            // The page sends an offset that may start with oppose_; the prefix is stripped before
            // parsing, so oppose_20 becomes 20. Text that is still not a number throws
            // NumberFormatException.
            newsArticleHelper.getNewsComments(article.getArticle_id(), 1, Integer.parseInt(offset.replace("oppose_", "")), binding2.contentWebView, new NewsArticleHelper.GetNewsComments() {
                @Override
                public void onSuccess(int code, String msg, List<NewComment> cmtList) {

                }

                @Override
                public void onFailure(int code) {

                }
            });
        }

        @JavascriptInterface
        public void jumpToAuthor() {    //跳转至文章作者的相关信息页面

            // Needs a positive author id, then login; the profile opens with startFrom 0 for one's
            // own profile and 1 otherwise, after releasing the synthesizer.
            if (article.getUserid() > 0) {
                if (UserInfoDBHelper.isLogined()) {
                    int startFromMyInfo = UserInfoDBHelper.getUser().getUser_id() == article.getUserid() ? 0 : 1;
                    if (article.getUserid() != 0) {
                        if (synthesizer != null) {
                            synthesizer.release();
                        }
                        Intent intent = new Intent(ActivityArticleContentPic.this, ActivityPersonInfo.class);
                        intent.putExtra("startFrom", startFromMyInfo);
                        intent.putExtra("user_id", article.getUserid());
                        startActivity(intent);
                    } else {
                        showToast("该用户不存在");
                    }
                } else {
                    startActivity(new Intent(ActivityArticleContentPic.this, ActivityUserLogin.class));
                }
            }
        }

        @JavascriptInterface
        public void jumpToComment() {
            Intent intent = new Intent(ActivityArticleContentPic.this, ActivityNewComments.class);
            intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
            startActivityForResult(intent, REQUESTCODE_ACTIVITY_ARTICLECONTENT_RELATIONS);
        }

        /**
         * Toggles following: action 5 when already following, 4 otherwise; followAuthor updates
         * the button and isFollowingAuthor.
         */
        @JavascriptInterface
        public void followta() {
            if (isFollowingAuthor) {
                followAuthor(5, article.getAuthor());
            } else {
                followAuthor(4, article.getAuthor());
            }
        }

        /**
         * Routes a link tapped in the page: an article link opens a new instance of this screen,
         * some links are rewritten before opening, and the rest go to openBrowsableLink.
         */
        @JavascriptInterface
        public void goToLink(String link) {
            if (!TextUtils.isEmpty(link)) {
                // Both markers must be found after position 0, so a link starting with id= is not
                // treated as an article link.
                if (link.indexOf("id=") > 0 && link.indexOf("&cid") > 0) {
                    // Takes the text from id= up to &cid and removes the marker; for
                    // page?id=42&cid=3 the result is 42.
                    String post_id = link.substring(link.indexOf("id="), link.indexOf("&cid")).replace("id=", "");
                    // Speech is stopped and reset before leaving, so the new screen starts from
                    // state 0 and must set speech up again.
                    if (synthesizer != null) {
                        synthesizer.release();
                        synthesizer = null;
                    }
                    voiceReady = false;
                    video_status = 0;
                    // Only a non-empty id that passes MatcherObject.isNumeric1 opens a new screen,
                    // with tid 6, cid 0 and the ContentIn start code.
                    if (!post_id.equals("") && MatcherObject.isNumeric1(post_id)) {
                        Intent intent = new Intent(ActivityArticleContentPic.this, ActivityArticleContentPic.class);
                        NewsArticle newsArticle = new NewsArticle();
                        newsArticle.setTid(6);
                        newsArticle.setCid(0);
                        newsArticle.setArticle_id(Integer.parseInt(post_id));
                        intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), newsArticle);
                        intent.putExtra(START_FROM, StartFrom.ContentIn.getCode());
                        startActivity(intent);
                    }
                } else if (link.indexOf("taobao.com") > 0 && !AppUtil.checkAppInstalled(ActivityArticleContentPic.this, "com.taobao.taobao")) {//淘宝跳转的
                    // When the link contains the checked domain text and the app with the checked
                    // package is not installed, the first occurrence of that word is replaced with
                    // https, so a link using it as its scheme opens as an https link.
                    openBrowsableLink(Uri.parse(link.replaceFirst("taobao", "https")));
                } else {
                    openBrowsableLink(Uri.parse(link));
                }
            }
        }


        /**
         * Opens a related article with tid 6, cid 0 and the given id and title, flagged with the
         * Related start code.
         */
        @JavascriptInterface
        public void openRelatedNews(int artilceId, String title) {
            Intent intent = new Intent(ActivityArticleContentPic.this, ActivityArticleContentPic.class);
            NewsArticle article = new NewsArticle();
            article.setTid(6);
            article.setCid(0);
            article.setArticle_id(artilceId);
            article.setTitle(title);
            intent.putExtra("newsarticle", article);
            intent.putExtra(START_FROM, StartFrom.Related.getCode());
            startActivity(intent);
        }

        @JavascriptInterface
        public void setImages(String image) {
            try {
                // Copies the fixed-size image list into an ArrayList for the intent; the catch
                // covers a list not yet filled by onPageFinished.
                ArrayList<String> images = new ArrayList<>(ActivityArticleContentPic.this.imageList);
                Intent intent = new Intent(ActivityArticleContentPic.this, ActivityPhotoViews.class);
                intent.putExtra("from", 0);
                intent.putExtra("SelectedImageUrl", image);
                intent.putStringArrayListExtra("ImageUrls", images);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Returns the HTML kept by loadArticleContent, which the asset page reads to render the
         * body.
         */
        @JavascriptInterface
        public String getContent() {
            return articleContent;
        }

        /**
         * Builds a NewComment from the tapped comment's fields and shows FragmentCommentDialog for
         * it with the article id, reply type and author id.
         */
        @JavascriptInterface
        public void getCommentReply(int id, int replyType, String userName, String anotherUsername, String model, String city, String content) {
            //点击评论弹框显示内容
            NewComment comment = new NewComment();
            comment.setUsername(userName);
            comment.setAusername(anotherUsername);
            comment.setModel(model);
            comment.setCity(city);
            comment.setId(id);
            comment.setContent(content);
            FragmentCommentDialog dialog = FragmentCommentDialog.newInstance(comment, article.getArticle_id(), replyType, article.getUserid());
            dialog.show(getSupportFragmentManager(), "dialog");
        }

        @JavascriptInterface
        public void jumptoperson(int userId) { //跳转个人主页

            if (UserInfoDBHelper.isLogined()) {
                // Chooses the startFrom extra for the profile screen; nothing happens when logged
                // out, and user id 0 gets a toast.
                if (UserInfoDBHelper.getUser().getUser_id() == userId) {
                    startFromCode = 0;
                } else {
                    startFromCode = 1;
                }
                if (userId != 0) {
                    if (synthesizer != null) {
                        synthesizer.release();

                    }
                    Intent intent = new Intent(ActivityArticleContentPic.this, ActivityPersonInfo.class);
                    intent.putExtra("startFrom", startFromCode);
                    intent.putExtra("user_id", userId);
                    startActivity(intent);
                } else {
                    showToast("该用户不存在");
                }
            }
        }

        /**
         * Page request to write a top-level comment: the bottom bar is shown and the dialog opens
         * 300 ms later on the UI thread.
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void openEditComment() { //打开编辑评论
            runOnUiThread(() -> {
                try {
                    AnimUtil.show(binding2.contentBottomBarFl);
                    binding2.contentBottomBarFl.postDelayed(() -> showCommentInput(false), 300);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        /**
         * Sets the reply target from the page before opening the dialog with fresh true, so
         * showCommentInput keeps it.
         */
        @JavascriptInterface
        public void replycomment(int commentId, String editor, String extra) {
            replyCommentId = commentId;
            replyToName = editor;
            replyExtra = extra;
            runOnUiThread(() -> {
                try {
                    AnimUtil.show(binding2.contentBottomBarFl);
                    binding2.contentBottomBarFl.postDelayed(() -> showCommentInput(true), 300);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        @JavascriptInterface
        public void jumptoSearch0(String key) {
            // Keys containing either of the two listed words are ignored; any other key opens
            // search with from 1.
            if (!key.contains("浏览器") && !key.contains("客户端")) {
                Intent intent = new Intent(ActivityArticleContentPic.this, ActivitySearchNews.class);
                intent.putExtra("search_key", key);
                intent.putExtra("from", 1);
                startActivity(intent);
            }
        }

        /**
         * Opens the news list for the tag at the given index. With several comma-separated tags,
         * names and ids are split and empty pieces are dropped, so for tags a,b,c and ids 1,2,3
         * position 1 gives id 2 and name b. A single tag passes the whole fields.
         */
        @JavascriptInterface
        public void goToTag(String position) {     //跳转至对应标签新闻列表
            List<String> tagNmaes = new ArrayList<>();
            List<String> tagIds = new ArrayList<>();

            if (!article.getArticle_tags().equals("")) {
                if (article.getArticle_tags().contains(",")) {
                    String[] tagNameArray = article.getArticle_tags().split(",");
                    if (!article.getArticle_tagids().equals("") && article.getArticle_tagids().contains(",")) {
                        String[] tagIDArray = article.getArticle_tagids().split(",");
                        for (String tag : tagIDArray) {
                            if (!tag.equals("")) {
                                tagIds.add(tag);
                            }
                        }
                        for (String tag : tagNameArray) {
                            if (!tag.equals("")) {
                                tagNmaes.add(tag);
                            }
                        }
                    }
                    Intent intent = new Intent(ActivityArticleContentPic.this, ActivityTagNews.class);
                    intent.putExtra("tagId", tagIds.get(Integer.parseInt(position)));
                    intent.putExtra("tagName", tagNmaes.get(Integer.parseInt(position)));
                    startActivity(intent);
                } else {

                    Intent intent = new Intent(ActivityArticleContentPic.this, ActivityTagNews.class);
                    intent.putExtra("tagId", article.getArticle_tagids());
                    intent.putExtra("tagName", article.getArticle_tags());
                    startActivity(intent);
                }
            }
        }

        @JavascriptInterface
        public void copyText(String copyTxt) {
            AppUtil.copyText(ActivityArticleContentPic.this, copyTxt);
            showToast("已复制到粘贴板");
        }

        /**
         * 在内置浏览器中打开链接
         */
        @JavascriptInterface
        public void openTaobaodNews(String postId) {
            // Only http and https links open in ActivityWebView; an empty value or any other
            // scheme, or none, is ignored.
            if (TextUtils.isEmpty(postId)) {
                return;
            }
            String scheme = Uri.parse(postId).getScheme();
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return;
            }
            Intent intent = new Intent(ActivityArticleContentPic.this, ActivityWebView.class);
            intent.putExtra("url", postId);
            startActivity(intent);
        }

        /**
         * 打开原文链接
         */
        @JavascriptInterface
        public void openUrl() {
            // Opens the article's source URL through the browsable view intent.
            openBrowsableLink(Uri.parse(article.getSource_url()));
        }

        @JavascriptInterface
        public int getTextSize() {
            // The stored text size is kept as a string and parsed here; non-numeric text throws
            // NumberFormatException.
            return Integer.parseInt(SettingDBHelper.getTextSize());
        }


    }

    /**
     * Releases the share API. The WebView is cleared, blanked and destroyed unless the screen was
     * started with the MyComment code. All OkGo requests are then cancelled, speech is released
     * and the saved comment draft is emptied.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();

        if (startFrom != StartFrom.MyComment.getCode()) {
            if (binding2.contentWebView != null) {
                binding2.contentWebView.removeAllViews();
                binding2.contentWebView.destroyDrawingCache();
                binding2.contentWebView.clearCache(true);
                binding2.contentWebView.clearHistory();
                binding2.contentWebView.loadUrl("about:blank");
                binding2.contentWebView.destroy();
            }
        }
        // Cancels every pending OkGo request in the app, not only this screen's.
        OkGo.getInstance().cancelAll();
        if (synthesizer != null) {
            synthesizer.release();
        }
        SPUtils.put(this, "content_comment", "");
    }

    /**
     * 关注用户
     */
    private void followAuthor(final int action, String useName) {
        // Sends a follow action for the article's author id and name. Action 6 only reports state:
        // code 1 marks the button as following, anything else calls showFollowButton. Actions 4
        // and 5 with code 1 set and clear isFollowingAuthor. Code -1 from any action logs the user
        // out and opens the login screen.
        userFansFollowHelper.followUser(action, article.getUserid(), useName, new UserFansFollowHelper.FollowUser() {
            @Override
            public void onSuccess(int code) {
                if (action == 6) {
                    if (code == 1) {
                        if (binding2.contentWebView != null) {
                            binding2.contentWebView.loadUrl("javascript:setFollowButton('" + "1" + "','" + true + "');");
                        }
                        isFollowingAuthor = true;
                    } else {
                        binding2.contentWebView.loadUrl("javascript:showFollowButton();");
                    }
                }
                // Action 4 with code 1 shows a toast and marks the button as following.
                if (code == 1 && action == 4) {
                    showToast("关注成功了");
                    binding2.contentWebView.loadUrl("javascript:setFollowButton('" + "1" + "','" + true + "');");
                    isFollowingAuthor = true;
                }
                // Action 5 with code 1 marks the button as not following.
                if (code == 1 && action == 5) {
                    binding2.contentWebView.loadUrl("javascript:setFollowButton('" + "1" + "','" + false + "');");
                    isFollowingAuthor = false;
                }
                if (code == -1) {
                    UserInfoDBHelper.logout2();
                    showToast("您的登录已过期，请重新登录！");
                    startActivity(new Intent(ActivityArticleContentPic.this, ActivityUserLogin.class));
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    /**
     * Lets other screens set the reply target and open the dialog; unlike replycomment it leaves
     * replyExtra unchanged.
     */
    public void reply(long extra, String editor) {
        replyCommentId = extra;
        replyToName = editor;
        runOnUiThread(() -> {
            try {
                AnimUtil.show(binding2.contentBottomBarFl);
                binding2.contentBottomBarFl.postDelayed(() -> showCommentInput(true), 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Where the screen was opened from, each with a fixed code from 1 to 11; START_FROM carries
     * these codes between instances, and onDestroy checks MyComment.
     */
    public enum StartFrom {
        MainPage(1), Favorite(2), Related(3), MyComment(4), ContentIn(5), Notification(6), Search(7), RollingTop(8), MyPost(9), Push(10), UserPic(11);
        private int code;

        StartFrom(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }


}
