package com.solsanix.news.client.news;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.alibcprotocol.callback.AlibcTradeCallback;
import com.alibaba.alibcprotocol.param.AlibcShowParams;
import com.alibaba.alibcprotocol.param.AlibcTaokeParams;
import com.alibaba.alibcprotocol.param.OpenType;
import com.baichuan.nb_trade.AlibcTrade;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.solsanix.news.client.comment.FragmentCommentBottomPopup;
import com.solsanix.news.client.comment.fragment.FragmentCommentDialog;
import com.solsanix.news.client.comment.logic.NewCommentHelper;
import com.solsanix.news.client.comment.repository.PermitResult;
import com.solsanix.news.client.comment.repository.PostCommentResult;
import com.solsanix.news.client.comment.viewmodel.CommentsViewModel;
import com.solsanix.news.client.comment.vo.Resource;
import com.solsanix.news.client.databinding.ActivityContentBinding;
import com.solsanix.news.client.http.AppConfig;
import com.solsanix.news.client.http.ArticleContentHelper;
import com.solsanix.news.client.http.ArticleInfoHelper;
import com.solsanix.news.client.http.CommentsHelper;
import com.solsanix.news.client.http.CountPVHelper;
import com.solsanix.news.client.http.NewsArticleHelper;
import com.solsanix.news.client.http.UserActionHelper;
import com.solsanix.news.client.http.UserFansFollowHelper;
import com.solsanix.news.client.http.UserHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.login.verify.ActivityUserFaceCardInfoVerify;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.model.bean.ArticleContentData;
import com.solsanix.news.client.model.bean.CommSendExcep;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.model.http.NetObserver;
import com.solsanix.news.client.model.http.RetrofitUtils;
import com.solsanix.news.client.news.helper.ActivityContentHelper;
import com.solsanix.news.client.news.helper.SpeechSynthesizerHelper;
import com.solsanix.news.client.news.video.ActivityTikTokM;
import com.solsanix.news.client.user.ActivityPersonInfo;
import com.solsanix.news.client.user.userinfoeditor.ActivityMyInfoEditor;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.FinalData;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.ScreenUtils;
import com.solsanix.news.client.util.VideoUtils;
import com.solsanix.news.client.util.file.FileUtils;
import com.solsanix.news.client.util.regex.HtmlImgParser;
import com.solsanix.news.client.util.regex.MatcherObject;
import com.solsanix.news.client.util.share.SharePopupWindow;
import com.solsanix.news.client.util.share.UMShareUtil;
import com.solsanix.news.client.util.speech.MainHandlerConstant;
import com.solsanix.news.client.util.speech.MySyntherizer;
import com.solsanix.news.client.view.ToastUtil;
import com.solsanix.news.client.view.dialog.CustomPopupReportDialog;
import com.solsanix.news.client.view.dialog.DialogCustomGift;
import com.solsanix.news.client.view.dialog.DialogNewScore;
import com.solsanix.news.client.view.dialog.VerifyPopupWindow;
import com.solsanix.news.client.view.image.GlideUtil;
import com.pelsaria.commonutils.AnimUtil;
import com.pelsaria.commonutils.date.DateUtil;
import com.pelsaria.commonutils.encrypt.Base64Utils;
import com.pelsaria.commonutils.encrypt.EscapeUnescape;
import com.pelsaria.commonutils.net.NetInfoUtil;
import com.pelsaria.cutomwiget.like.LikeButton;
import com.pelsaria.cutomwiget.like.OnLikeListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.libpag.PAGFile;
import org.libpag.PAGView;

public class ActivityArticleContent extends ActivityBase<ActivityContentBinding> implements View.OnClickListener, MainHandlerConstant {
    /**
     * Intent extra key holding a StartFrom code. loadArticleContent reads it with a default of 0,
     * and the value read decides whether fromPush is set and whether onDestroy tears the WebView
     * down.
     */
    public static final String START_FROM = "START_FROM";
    /**
     * Request code passed to startActivityForResult whenever the comment list screen is opened,
     * from a fling, the bridge or a posted comment.
     */
    public static final int REQUESTCODE_ACTIVITY_ARTICLECONTENT_RELATIONS = 3;
    /**
     * Boxes are filled in initView from the application's BoxStore; articleBox holds the local
     * copy of each article, whose collect, like and comment flags are restored on open and saved
     * again on exit.
     */
    Box<NewsArticle> articleBox;
    BoxStore boxStore;
    Box<ArticleContentData> contentBox;
    Box<NewComment> newCommentBox;
    ActivityContentBinding contentBinding;
    /**
     * Starts as the MainPage code but is overwritten in loadArticleContent by the START_FROM
     * extra, which yields 0 when the extra is absent.
     */
    private int startFrom = StartFrom.MainPage.getCode();
    /**
     * Parent id sent with a new comment; 0 means a top-level comment. The bridge's replycomment
     * sets it, openCommentInput(false) clears it, and a successful post resets it to 0.
     */
    private long replyParentId = 0;
    /**
     * Hint text for the comment input when replying; cleared together with replyParentId.
     */
    private String replyHint = "";
    /**
     * Only replycomment assigns this. handleCommentResult prefers it over replyParentId as the id
     * handed to the page's addReplyComment when it is not empty.
     */
    private String replyCommentId;
    /**
     * Unsent comment text carried between openings of the input dialog; refreshed from the
     * "content_comment" preference when the dialog is dismissed and emptied after a successful
     * post.
     */
    private String commentDraft = "";
    private SharePopupWindow sharePopup;
    private NewsArticle article = null;
    private boolean fromPush = false;
    /**
     * True during a horizontal drag or fling and for 200 to 300 ms afterwards; showImgPreView,
     * setImages and goToLink return early while it is set, so a swipe that ends on an image or
     * link does not open it.
     */
    private boolean isScrolling;
    /**
     * Record of an unsent comment that NewCommentHelper loads in openCommentInput and saves when
     * the input dialog closes or a post succeeds.
     */
    private CommSendExcep sendException;
    private ArticleInfoHelper articleInfoHelper;
    private ArticleContentHelper articleContentHelper;
    private UserActionHelper userActionHelper;
    private CommentsHelper commentsHelper;
    private CommentsViewModel commentsViewModel;
    private NewCommentHelper newCommentHelper;
    private NewsArticleHelper newsArticleHelper;
    FragmentCommentBottomPopup commentPopup;
    DialogCommentInput commentInputDialog;
    /**
     * Speech engine wrapper; null until built with the needed permissions, and released and set to
     * null before leaving for another article or the browser.
     */
    MySyntherizer synthesizer;
    /**
     * Set once the synthesizer is built; startReading speaks only when this is true and otherwise
     * asks for permissions first.
     */
    boolean ttsReady = false;
    /**
     * Follow state of the article's author, set from setupFollowButton's result; onFollowClick
     * either follows or opens the profile based on it, and the follow animation's end restores the
     * icon from it.
     */
    boolean isFollowing = false;
    boolean voiceGranted = false;
    private GestureDetector gestureDetector;
    /**
     * Main-looper handler used only to run clearTouchFlagTask on a delay; onDestroy removes all
     * its callbacks so the task cannot run after the screen is gone.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final Runnable clearTouchFlagTask = () -> clearScrollingFlag();
    /**
     * True only for a gesture whose ACTION_DOWN landed inside the WebView; handleTouch ignores
     * movement of other gestures.
     */
    private boolean touchActive;
    /**
     * True while the current WebView gesture has not yet moved past touchSlop in either direction,
     * so its direction is still undecided.
     */
    private boolean pendingLongPress;
    private float touchDownX;
    private float touchDownY;
    /**
     * Platform touch slop in pixels, read in initView; movement below it does not count as a drag.
     */
    private int touchSlop;
    /**
     * Share helper built at field initialisation with this activity; used by the bridge's
     * shareArticle and by shareArticle2.
     */
    private UMShareUtil shareUtil = new UMShareUtil(this);
    /**
     * Read-aloud state: 0 idle, 1 speaking, 2 paused. The voice button cycles it in onClick, and
     * handle() sets it back to 0 when speaking finishes.
     */
    public int video_status = 0;
    /**
     * Full list of article image URLs supplied by the page through getArticleAllImages and passed
     * to the photo viewer in setImages; the deep-link path leaves it null until the page reports
     * images.
     */
    private ArrayList<String> imageUrls;
    /**
     * Read by showListMenu to choose between VISIBLE and INVISIBLE for the floating menu.
     */
    boolean menuVisible = false;
    /**
     * Set by the WebView scroll listener once the article is scrolled past 1200 dp; a downward
     * fling shows showMenu again only when this is true.
     */
    private boolean menuShowing = false;
    /**
     * Its parity decides whether a downward fling shows (even) or hides (odd) the bottom bar.
     */
    private int barToggleCount = 0;
    boolean commentPosted = false;
    /**
     * Score statistics from getScore, passed to DialogNewScore so the dialog can show the current
     * rating.
     */
    int scorePeople = 0;
    int scoreValue = 0;
    /**
     * Created in initView; receives speech engine messages through handle() and is also used to
     * post like animations and AddCommentRunnable onto the main thread.
     */
    protected Handler mainHandler;

    @NonNull
    @Override
    protected ActivityContentBinding initBinding() {
        // Inflates the view binding; the base class obtains the binding through this and initView
        // later reads it back with getBinding().
        return ActivityContentBinding.inflate(getLayoutInflater());
    }

    /**
     * Saves an image only once MANAGE_EXTERNAL_STORAGE is granted. If it is already granted the
     * save runs at once; otherwise XXPermissions asks, the save runs only when every requested
     * permission was granted, and a denial shows a toast that differs when the denial is
     * permanent.
     */
    private void saveImageWithPermission(String picurl001) {
        if (XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            saveImage(picurl001);
        } else {
            XXPermissions.with(this)
                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> granted, boolean all) {
                            if (all) {
                                saveImage(picurl001);
                            }
                        }

                        @Override
                        public void onDenied(List<String> denied, boolean never) {
                            if (never) {
                                showToast("被永久拒绝授权，请手动授予权限后才能正常保存图片");
                            } else {
                                showToast("获取权限失败，请授予权限后才能正常保存图片");
                            }
                        }
                    });
        }
    }

    private void saveImage(String picId) {
        // The image URL is built by appending the id as the picid query parameter with no
        // encoding, then FileUtils downloads it to local storage.
        new FileUtils().saveImgToLocal(this, "https://images.example/news/tableToImg.ashx?picid=" + picId + "&m=1", null);
    }

    /**
     * Click handler shared by the comment button, the two share buttons and the voice button, all
     * registered in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_comment_btn:
            case R.id.tv_comment_number:
                // A fresh popup is built on each click and kept in commentPopup, so the fling
                // handlers and onActivityResult can check or feed the popup currently in use.
                commentPopup = new FragmentCommentBottomPopup(this, article);
                new XPopup.Builder(ActivityArticleContent.this).hasShadowBg(true).isDestroyOnDismiss(true)
                        .isViewMode(true)
                        .setPopupCallback(new XPopupCallback() {
                            @Override
                            public void onCreated(BasePopupView popupView) {

                            }

                            @Override
                            public void beforeShow(BasePopupView popupView) {

                            }

                            @Override
                            public void onShow(BasePopupView popupView) {

                            }

                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                // When the popup closes, the review count it cached under
                                // "review_count" plus the article id is copied into the article; a
                                // stored 0 counts as no update. The label is capped, so 120 shows
                                // "99+" and 42 shows "42".
                                if ((int) SPUtils.get(ActivityArticleContent.this, "review_count" + article.getArticle_id(), 0) != 0) {
                                    article.setReview_count((int) SPUtils.get(ActivityArticleContent.this, "review_count" + article.getArticle_id(), 0));
                                    if (article.getReview_count() > 99) {
                                        contentBinding.bottomLayout.contentCommentBtnNumber.setText("99+");
                                    } else {
                                        contentBinding.bottomLayout.contentCommentBtnNumber.setText(String.valueOf((int) SPUtils.get(ActivityArticleContent.this, "review_count" + article.getArticle_id(), 0)));
                                    }
                                }
                            }

                            @Override
                            public void beforeDismiss(BasePopupView popupView) {

                            }

                            @Override
                            public boolean onBackPressed(BasePopupView popupView) {
                                return false;
                            }

                            @Override
                            public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

                            }

                            @Override
                            public void onClickOutside(BasePopupView popupView) {

                            }

                            @Override
                            public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

                            }
                        })
                        .asCustom(commentPopup)
                        .show();
                break;

            case R.id.content_share_btn:
            case R.id.float_share:
                // The share popup is built in onEnterArticle 500 ms after opening, so a share tap
                // before then passes a null sharePopup to the helper.
                ActivityContentHelper.getSharePermission(ActivityArticleContent.this, sharePopup, contentBinding.contentWebView);
                break;

            case R.id.voice:
                // Voice state machine: idle (0) calls startReading, which moves to 1 only when the
                // engine is ready; speaking (1) pauses and moves to 2 with a static icon; paused
                // (2) resumes and moves to 1 with the animated icon.
                switch (video_status) {
                    case 0:
                        startReading();
                        break;
                    case 1:
                        if (synthesizer != null) {
                            synthesizer.pause();
                        }
                        video_status = 2;
                        // The static icon follows the stored theme so it matches the night or day
                        // toolbar.
                        if (SettingDBHelper.getIsNightTheme()) {
                            contentBinding.voice.setImageResource(R.drawable.article_voice_night);
                        } else {
                            contentBinding.voice.setImageResource(R.drawable.article_voice);
                        }
                        break;
                    case 2:
                        video_status = 1;
                        if (synthesizer != null) {
                            synthesizer.resume();
                        }
                        if (SettingDBHelper.getIsNightTheme()) {
                            // Both theme branches load the same animated drawable through Glide,
                            // which plays it in the voice view while speech runs.
                            Glide.with(this).load(R.drawable.voice_playing).into(contentBinding.voice);
                        } else {
                            Glide.with(this).load(R.drawable.voice_playing).into(contentBinding.voice);
                        }
                        break;
                }
                break;
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        // Each lambda forwards to a named handler, keeping the click wiring in one place.
        contentBinding.icBack.setOnClickListener((v) -> {
            onBackClick(v);
        });
        contentBinding.moon.setOnClickListener((v) -> {
            onThemeClick(v);
        });
        contentBinding.icMore.setOnClickListener((v) -> {
            showMoreMenu(v);
        });
        contentBinding.bottomLayout.contentCollectBtnLayout.setOnClickListener((v) -> {
            onCollectClick(v);
        });
        // Collect toggle: liked posts user action 1 and unLiked posts action 3. Counters change
        // only on result code 1, and code -1 logs the user out and opens login. When nobody is
        // logged in, liked resets the button and flag, because no request is sent.
        contentBinding.bottomLayout.contentCollectBtn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (UserInfoDBHelper.isLogined()) {
                    userActionHelper.postUserAction(getApplicationContext(), 1, article.getArticle_id(), new UserActionHelper.PostAction() {
                        @Override
                        public void onSuccess(int code, String msg) {
                            if (code == 1) {
                                // Label and stored count both come from the same old value, so a
                                // count of 5 shows 6 and stores 6; the unLiked branch mirrors this
                                // with minus one.
                                contentBinding.bottomLayout.contentCollectNumber.setText(String.valueOf(article.getCollectcount() + 1));
                                article.setCollectcount(article.getCollectcount() + 1);
                                article.setIs_repin(1);
                                showToast(UserActionHelper.COLLECT_NEWS_HAD);
                            } else if (code == -1) {
                                // Code -1 is handled as an invalid session: the local login is
                                // cleared before sending the user to the login screen.
                                UserInfoDBHelper.logout2();
                                showToast(msg);
                                startActivity(new Intent(ActivityArticleContent.this, ActivityUserLogin.class));
                            }
                        }

                        @Override
                        public void onFailure(int code) {

                        }
                    });
                } else {
                    // Reverts the button the user just toggled, so it does not show collected for
                    // a request that was never sent.
                    contentBinding.bottomLayout.contentCollectBtn.setLiked(false);
                    article.setIs_repin(0);
                    startActivity(new Intent(ActivityArticleContent.this, ActivityUserLogin.class));
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (UserInfoDBHelper.isLogined()) {
                    userActionHelper.postUserAction(ActivityArticleContent.this, 3, article.getArticle_id(), new UserActionHelper.PostAction() {
                        @Override
                        public void onSuccess(int code, String msg) {
                            if (code == 1) {
                                article.setIs_repin(0);
                                showToast(UserActionHelper.COLLECT_NEWS_CANCLELED);
                                contentBinding.bottomLayout.contentCollectNumber.setText(String.valueOf(article.getCollectcount() - 1));
                                article.setCollectcount(article.getCollectcount() - 1);
                            } else if (code == -1) {
                                UserInfoDBHelper.logout2();
                                showToast(msg);
                                startActivity(new Intent(ActivityArticleContent.this, ActivityUserLogin.class));
                            }
                        }

                        @Override
                        public void onFailure(int code) {

                        }
                    });
                } else {
                    startActivity(new Intent(ActivityArticleContent.this, ActivityUserLogin.class));
                }
            }
        });
        contentBinding.bottomLayout.contentDiggLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole like area forwards taps to the LikeButton so they behave the same as
                // tapping the button itself.
                contentBinding.bottomLayout.contentDiggBtn.performClick();
            }
        });
        // Both callbacks call postDigg, which picks like or unlike from article.getIs_digg()
        // rather than from the button's new state, so the stored flag is what decides the request.
        contentBinding.bottomLayout.contentDiggBtn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                postDigg();
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                postDigg();
            }
        });
    }

    private void loadArticleInfoDelayed() {
        // The fetch runs 300 ms later on a Handler bound to the calling thread's looper; both
        // initView and the menu's refresh use this.
        new Handler().postDelayed(ActivityArticleContent.this::fetchArticleInfo, 300);
    }

    /**
     * Every touch goes through handleTouch and the gesture detector before normal dispatch, so the
     * WebView still scrolls while this screen watches for swipes. The detector's return value is
     * ignored.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void initGestureDetector() {
        // Flings decide navigation and bar visibility; horizontal flings are checked first so a
        // mostly sideways fling never reaches the up and down branches.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Either event can be null when the detector did not see the matching down event,
                // so the default handling is used.
                if (e1 == null || e2 == null) {
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
                // Rightward fling: the finger moves right by more than 200 px while drifting less
                // than 150 px vertically. For example (100,500) to (400,560) gives dx 300 and dy
                // 60, so the screen leaves, but only when no comment popup is open.
                if (e1.getX() < e2.getX() && Math.abs(e1.getX() - e2.getX()) > 200 && Math.abs(e1.getY() - e2.getY()) < 150) {
                    try {
                        // Marks the gesture as scrolling so an image or link callback the page
                        // fires for the same gesture is ignored during the next 300 ms.
                        markScrolling();
                        if (commentPopup != null) {
                            if (commentPopup.isDismiss()) {
                                backIntentResult();
                            }
                        } else {
                            backIntentResult();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                // Leftward fling with the same thresholds opens the comment list, unless a comment
                // popup is currently shown.
                if (e1.getX() > e2.getX() && Math.abs(e1.getX() - e2.getX()) > 200 && Math.abs(e1.getY() - e2.getY()) < 150) {
                    try {
                        markScrolling();
                        if (commentPopup == null || commentPopup.isDismiss()) {
                            openCommentsPage();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                // Downward finger movement: the parity of barToggleCount chooses between showing
                // and hiding the bottom bar, and showMenu becomes visible only when the bar is
                // shown and the article is scrolled past the menuShowing threshold.
                if (e1.getY() < e2.getY()) {
                    if (barToggleCount % 2 == 0) {
                        AnimUtil.show(contentBinding.contentBottomBarFl);
                        if (menuShowing) {
                            contentBinding.showMenu.setVisibility(View.VISIBLE);
                        } else {
                            contentBinding.showMenu.setVisibility(View.GONE);
                        }
                    } else {
                        AnimUtil.hide(contentBinding.contentBottomBarFl);
                        if (menuShowing) {
                            contentBinding.showMenu.setVisibility(View.GONE);
                        } else {
                            contentBinding.showMenu.setVisibility(View.GONE);
                        }
                    }
                    return true;
                }
                // Upward finger movement hides both the bottom bar and the floating menu.
                if (e1.getY() > e2.getY()) {
                    AnimUtil.hide(contentBinding.contentBottomBarFl);
                    contentBinding.showMenu.setVisibility(View.GONE);
                    return true;
                }

                return super.onFling(e1, e2, velocityX, velocityY);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double taps are reported as handled so they are not processed further by the
                // detector's default listener.
                if (commentPopup != null) {
                    commentPopup.isDismiss();
                }
                return true;
            }
        });
    }

    /**
     * Tracks only gestures that start inside the WebView, using raw screen coordinates that are
     * compared with the WebView's on-screen bounds, to decide whether a drag was horizontal.
     */
    private void handleTouch(MotionEvent ev) {
        int action = ev.getActionMasked();
        float x = ev.getRawX();
        float y = ev.getRawY();
        if (action == MotionEvent.ACTION_DOWN) {
            if (isPointInWebView(x, y)) {
                touchActive = true;
                // A new gesture starts undecided, with isScrolling cleared and any pending clear
                // cancelled, so a flag left over from the previous gesture cannot affect this one.
                pendingLongPress = true;
                isScrolling = false;
                touchDownX = x;
                touchDownY = y;
                uiHandler.removeCallbacks(clearTouchFlagTask);
            } else {
                resetTouchState();
            }
            return;
        }
        // Gestures that began outside the WebView are ignored except for resetting state when they
        // end.
        if (!touchActive) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                resetTouchState();
            }
            return;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            if (pendingLongPress) {
                float dx = Math.abs(x - touchDownX);
                float dy = Math.abs(y - touchDownY);
                // The direction is fixed once movement passes touchSlop: a mostly horizontal move
                // marks scrolling, and a mostly vertical one only ends the decision. With a slop
                // of 24, dx 30 and dy 10 mark scrolling, while dx 10 and dy 40 do not, so plain
                // reading scrolls never block taps.
                if (dx > touchSlop && dx > dy) {
                    markScrolling();
                    pendingLongPress = false;
                } else if (dy > touchSlop && dy > dx) {
                    pendingLongPress = false;
                }
            }
            return;
        }
        // After the finger lifts, the flag is cleared 200 ms later rather than at once, so a tap
        // callback the page sends right after a sideways drag is still ignored.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchActive = false;
            pendingLongPress = false;
            uiHandler.removeCallbacks(clearTouchFlagTask);
            uiHandler.postDelayed(clearTouchFlagTask, 200);
        }
    }

    private boolean isPointInWebView(float x, float y) {
        // Returns false before initView has set the binding, so touches that arrive that early are
        // not tracked; the bounds test includes the edges.
        if (contentBinding == null || contentBinding.contentWebView == null) {
            return false;
        }
        int[] location = new int[2];
        contentBinding.contentWebView.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + contentBinding.contentWebView.getWidth();
        int bottom = top + contentBinding.contentWebView.getHeight();
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    private void resetTouchState() {
        touchActive = false;
        pendingLongPress = false;
        isScrolling = false;
        uiHandler.removeCallbacks(clearTouchFlagTask);
    }

    /**
     * Each call restarts the 300 ms timer, so repeated horizontal movement keeps the flag set
     * until 300 ms after the last call.
     */
    private void markScrolling() {
        isScrolling = true;
        uiHandler.removeCallbacks(clearTouchFlagTask);
        uiHandler.postDelayed(clearTouchFlagTask, 300);
    }

    private void clearScrollingFlag() {
        isScrolling = false;
    }

    private void fetchArticleInfo() {
        // fromPush is passed along so the helper can treat articles opened from a push
        // differently; the callback object is given this activity.
        articleInfoHelper.getNewsArticleInfo(fromPush, article, new ArticleInfoCallback(ActivityArticleContent.this));
    }

    @Override
    public void initView() {
        // The binding must be read first, because every later step and the touch handlers go
        // through contentBinding.
        contentBinding = getBinding();
        contentBinding.showMenu.setVisibility(View.GONE);
        // Loads the three PAG animations (follow, like, score) from assets into their views; their
        // listeners below swap them back to static icons.
        PAGFile file = PAGFile.Load(getAssets(), "follow.pag");
        contentBinding.pageViewFollow.setComposition(file);
        contentBinding.pageViewFollow.setRepeatCount(-1);
        PAGFile digg = PAGFile.Load(getAssets(), "digg_day.pag");
        contentBinding.pageViewDigg.setComposition(digg);
        contentBinding.pageViewDigg.setRepeatCount(-1);
        PAGFile scoreFile = PAGFile.Load(getAssets(), "one_coin.pag");
        contentBinding.pageViewScore.setComposition(scoreFile);
        contentBinding.pageViewScore.setRepeatCount(0);

        contentBinding.bottomLayout.commentReplyLayout.setOnClickListener((v) -> {
            onReplyClick(v);
        });

        // Touch slop is read here, before any gesture can reach handleTouch's direction check.
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        // When the like animation ends or reaches its first repeat it is stopped and hidden, and
        // the static liked icon takes its place, so it plays a single pass.
        contentBinding.pageViewDigg.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {

            }

            @Override
            public void onAnimationEnd(PAGView pagView) {
                contentBinding.floatDigg.setVisibility(View.VISIBLE);
                contentBinding.floatDigg.setImageDrawable(getResources().getDrawable(R.drawable.float_digged));
                contentBinding.pageViewDigg.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(PAGView pagView) {

            }

            @Override
            public void onAnimationRepeat(PAGView pagView) {
                contentBinding.pageViewDigg.stop();
                contentBinding.floatDigg.setVisibility(View.VISIBLE);
                contentBinding.floatDigg.setImageDrawable(getResources().getDrawable(R.drawable.float_digged));
                contentBinding.pageViewDigg.setVisibility(View.GONE);
            }
        });

        // The score animation's view is hidden once it ends.
        contentBinding.pageViewScore.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {

            }

            @Override
            public void onAnimationEnd(PAGView pagView) {
                contentBinding.pageViewScore.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(PAGView pagView) {

            }

            @Override
            public void onAnimationRepeat(PAGView pagView) {
                contentBinding.pageViewDigg.stop();
            }
        });

        contentBinding.floatDigg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postDigg();
            }
        });

        // Clears the shared draft preference so text typed on a previous article does not appear
        // in this article's comment input.
        SPUtils.put(this, "content_comment", "");
        articleBox = NewsApplication.getApp().getBoxStore().boxFor(NewsArticle.class);
        boxStore = NewsApplication.getApp().getBoxStore();
        contentBox = NewsApplication.getApp().getBoxStore().boxFor(ArticleContentData.class);
        newCommentBox = boxStore.boxFor(NewComment.class);
        // WebView settings and clients must be installed before loadArticleContent loads the page.
        setupWebView();
        articleInfoHelper = new ArticleInfoHelper(articleBox);
        articleContentHelper = new ArticleContentHelper(this);
        userActionHelper = new UserActionHelper();
        commentsHelper = new CommentsHelper();
        // The view model is scoped to this activity; the observer delivers each
        // postCommentWithImage result to handleCommentResult on the main thread.
        commentsViewModel = new ViewModelProvider(this).get(CommentsViewModel.class);
        commentsViewModel.getPostCommentResult().observe(this, resource -> {
            handleCommentResult(resource);
        });
        newCommentHelper = new NewCommentHelper(this, commentsHelper);
        newsArticleHelper = new NewsArticleHelper(this);
        sendException = new CommSendExcep();
        Intent intent = getIntent();
        // Deep-link path: the article is built from the article_id query parameter only, and
        // Integer.parseInt throws for a missing or non-numeric id. imageUrls is not created on
        // this path.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                article = new NewsArticle();
                String id = uri.getQueryParameter("article_id");
                article.setArticle_id(Integer.parseInt(id));
            }
        } else {
            if (article != null) {
                article = null;
            }
            // Normal path: the article comes from the parcelable extra under KEY_NEWSARTICLE.
            article = getIntent().getParcelableExtra(ActivityMain.Companion.getKEY_NEWSARTICLE());
            imageUrls = new ArrayList<>();
        }
        contentBinding.bottomLayout.contentCommentBtn.setOnClickListener(this);
        contentBinding.bottomLayout.contentShareBtn.setOnClickListener(this);
        contentBinding.floatShare.setOnClickListener(this);
        contentBinding.voice.setOnClickListener(this);
        // Created on the main thread with the looper-less constructor, so it is bound to the main
        // looper; every message is forwarded to handle().
        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handle(msg);
            }
        };
        // The speech engine is built up front only when all three permissions are already granted;
        // otherwise startReading asks for them the first time the voice button is used.
        if (XXPermissions.isGranted(this, "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE")) {
            synthesizer = SpeechSynthesizerHelper.initialTts(this, synthesizer, mainHandler);
            ttsReady = true;
        }

        // Collect, like and comment flags are taken from the locally stored copy when one exists,
        // overriding the values the intent carried, so actions from earlier visits are still
        // shown.
        if (article != null && articleBox.get(article.getArticle_id()) != null) {
            if (articleBox.get(article.getArticle_id()).getIs_repin() == 1) {
                showCollectedState();
                article.setIs_repin(1);
            } else {
                showUncollectedState();
                article.setIs_repin(0);
            }

            if (articleBox.get(article.getArticle_id()).getIs_digg() == 1) {
                showDiggedState();
                article.setIs_digg(1);
            } else {
                showUndiggedState();
                article.setIs_digg(0);
            }
            contentBinding.bottomLayout.ivShare.setImageResource(R.drawable.share_article);
            contentBinding.floatShare.setImageResource(R.drawable.float_share);
            if (articleBox.get(article.getArticle_id()).getIs_comment() == 1) {
                article.setIs_comment(1);
            } else {
                article.setIs_comment(0);
                contentBinding.bottomLayout.contentCommentIv.setImageResource(R.drawable.comment_icon);
            }
        }
        // The page loads first; the info fetch follows 300 ms later through
        // loadArticleInfoDelayed.
        loadArticleContent();

        loadArticleInfoDelayed();

        contentBinding.floatTop.setOnClickListener((v) -> {
            // Scrolling is done by page JavaScript posted to the main thread, since the WebView's
            // page height is managed by the page itself.
            new Handler().post(ActivityArticleContent.this::scrollToTop);
        });

        // A positive value is the score already stored on the article (postScore sets it), so the
        // score button shows the scored icon.
        if (article.getValue() > 0) {
            contentBinding.floatScore.setImageResource(R.drawable.iv_content_scored);
        } else {
            contentBinding.floatScore.setImageResource(R.drawable.iv_content_score);
        }
        contentBinding.floatScore.setOnClickListener((v) -> {
            DialogNewScore dialog = new DialogNewScore(ActivityArticleContent.this, scorePeople, scoreValue, article.getValue(), new ScoreDialogListener(ActivityArticleContent.this));
            dialog.show();
        });
        contentBinding.authorIcon.setOnClickListener((v) -> {
            openAuthorProfile();
        });
        initGestureDetector();
        // Share popup creation and read reporting run 500 ms after setup, outside the initial
        // layout work.
        new Handler().postDelayed(ActivityArticleContent.this::onEnterArticle, 500);
    }

    /**
     * Loads the asset page for the article and fetches its text separately; the menu's refresh
     * also calls it. It does nothing when there is no article.
     */
    private void loadArticleContent() {
        if (article != null) {
            // Only a Push code sets fromPush; that flag changes how the info fetch works and makes
            // backIntentResult open the main screen.
            startFrom = getIntent().getIntExtra(START_FROM, 0);
            if (startFrom == StartFrom.Push.getCode()) {
                fromPush = true;
            }

            if (contentBinding.contentWebView != null) {
                // Adds a Referer header to the asset page request.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Referer", "kkjnewsapp");
                String darkMode;
                if (SettingDBHelper.getIsNightTheme()) {
                    darkMode = "&dark_mode=dark";
                } else {
                    darkMode = "&dark_mode=light";
                }

                String login;
                if (UserInfoDBHelper.isLogined()) {
                    login = "&login_id=" + UserInfoDBHelper.getUser().getUser_id() + "&token=" + UserInfoDBHelper.getUser().getUser_token();
                } else {
                    login = "&login_id=0&token=";
                }
                // The page gets its parameters in the fragment route. For example, article 123 in
                // night mode, logged out, text size "16" and not liked gives
                // "...#/news?article_id=123&type=1&dark_mode=dark&login_id=0&token=&font_size=16&isLike=0".
                // The stored text size must parse as an int.
                contentBinding.contentWebView.loadUrl("file:///android_asset/dist/index.html#/news?article_id=" + article.getArticle_id() + "&type=1" + darkMode + login + "&font_size=" + Integer.parseInt(SettingDBHelper.getTextSize()) + "&isLike=" + article.getIs_digg(), headers);
                // Forces a full reload; when refresh calls this again, the URL differs at most in
                // its fragment, which on its own would not reload the page.
                contentBinding.contentWebView.loadUrl("javascript:window.location.reload(true)");
                // The bridge object is registered under "news" on each call, replacing the
                // previous one with the same name; registered objects become visible to the page
                // on its next load, which the reload above triggers.
                contentBinding.contentWebView.addJavascriptInterface(new JsBridge(), "news");
            }

            // The article text comes from a separate request and is stored on the article, where
            // the read-aloud feature takes its text from (replaceVoiceText(article)).
            articleContentHelper.getArticleContent(article.getArticle_id(), new ArticleContentHelper.GetNewsArticleContent() {
                @Override
                public void onSuccess(int new_id, ArticleContentData contentData) {
                    article.setContent(contentData.getArticle_content());
                    runOnUiThread(() -> {
                    });

                }

                @Override
                public void onFailure(int new_id, String err) {

                }
            });
        }
    }

    /**
     * Configures the article WebView: base settings, page lifecycle hooks, text-selection actions,
     * user agent, downloads and the scroll threshold for the floating menu.
     */
    @SuppressLint({"SetJavaScriptEnabled", "SdCardPath"})
    private void setupWebView() {
        ActivityContentHelper.initWebSetting(contentBinding.contentWebView);
        contentBinding.contentWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, so a resource with a certificate problem is not
                // shown.
                handler.cancel();
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                // Measures with unspecified size so the WebView reports the page's full content
                // size after loading.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // Once the page has loaded, network images and automatic image loading are turned
                // on and the page's jQuery lazyload plugin is run, so text can appear before
                // images.
                view.getSettings().setBlockNetworkImage(false);
                view.loadUrl("javascript:$('img').lazyload();");
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
                // One second after load, the page's outer HTML is written to the console, which
                // the chrome client passes to its default handling.
                new Handler().postDelayed(() -> logDocumentHtml(view), 1000);
                super.onPageFinished(view, url);
            }

            private void logDocumentHtml(WebView view) {
                String javaScript = "javascript:console.log( document.documentElement.outerHTML.toString());";
                view.loadUrl(javaScript);
            }
        });
        contentBinding.contentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // The custom selection menu routes the chosen action title and selected text to
        // onActionSelected.
        contentBinding.contentWebView.setActionSelectListener((title, selected) -> onActionSelected(title, selected));
        // Appends a fixed marker to the default user agent.
        contentBinding.contentWebView.getSettings().setUserAgentString(contentBinding.contentWebView.getSettings().getUserAgentString() + "kkj_android");
        // Download links are not fetched in place; they go to an external VIEW intent.
        contentBinding.contentWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Scroll listeners for plain Views exist from API 23 on. The threshold is 1200 dp in
            // pixels, so at density 3 menuShowing becomes true past 3600 px.
            contentBinding.contentWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY > ScreenUtils.dp2px(ActivityArticleContent.this, 1200)) {
                        menuShowing = true;
                    } else {
                        menuShowing = false;
                    }
                }
            });
        }
    }

    /**
     * Leaves the screen. The stored theme is applied to both the local and the default night mode
     * so the screen shown next matches, then the exit path depends on how the screen was opened
     * and on whether the theme changed here, and finish() ends the screen in every case.
     */
    private void backIntentResult() {
        if (SettingDBHelper.getIsNightTheme()) {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        if (fromPush) {
            // Articles opened from a push have no previous screen to return to, so the main screen
            // is started.
            startActivity(new Intent(this, ActivityMain.class));
        } else {
            boolean isChangeTheme = (boolean) SPUtils.get(this, "isChangeTheme", false);
            // After a theme change the earlier screens were drawn with the old theme, so the flag
            // is reset and the main screen is started again with a fade, and the article is saved.
            if (isChangeTheme) {
                SPUtils.put(this, "isChangeTheme", false);
                startActivity(new Intent(this, ActivityMain.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                articleBox.put(article);
            } else {
                try {
                    Log.e("onMessageEventcontent", "content111==" + article.getReview_count());
                    articleBox.put(article);
                    // The launching intent is reused as the result with the updated article under
                    // KEY_NEWSARTICLE, so the list that opened this screen can refresh counters
                    // and flags from RESULT_OK.
                    Intent intent = getIntent().putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
                    setResult(RESULT_OK, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        finish();
    }

    /**
     * Receives speech engine messages through mainHandler.
     */
    protected void handle(Message msg) {
        if (msg.what == 2) {
            msg.what = 0;
        }
        // 朗读完毕：回到未播放状态，再点一次重新朗读
        if (msg.what == SPEECH_FINISHED) {
            // Resets to idle and the static icon matching the theme, so the next voice tap starts
            // reading from the beginning.
            video_status = 0;
            if (SettingDBHelper.getIsNightTheme()) {
                contentBinding.voice.setImageResource(R.drawable.article_voice_night);
            } else {
                contentBinding.voice.setImageResource(R.drawable.article_voice);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels pending touch-flag clears first, so clearTouchFlagTask cannot run on a destroyed
        // screen.
        super.onDestroy();
        uiHandler.removeCallbacksAndMessages(null);
        try {
            UMShareAPI.get(this).release();
            // Teardown is skipped when startFrom is 4, the MyComment code; every other code clears
            // the WebView and destroys it after loading a blank page.
            if (startFrom != 4) {
                contentBinding.contentWebView.removeAllViews();
                contentBinding.contentWebView.destroyDrawingCache();
                contentBinding.contentWebView.clearCache(true);
                contentBinding.contentWebView.clearHistory();
                contentBinding.contentWebView.loadUrl("about:blank");
                contentBinding.contentWebView.destroy();
            }
            // cancelAll cancels every request in the OkGo client, not only those started here. Any
            // exception during teardown is swallowed so the rest of destruction is not
            // interrupted.
            OkGo.getInstance().cancelAll();
            if (synthesizer != null) {
                synthesizer.release();
            }
            // Clears the draft preference so the next article starts with an empty comment input.
            SPUtils.put(this, "content_comment", "");
        } catch (Exception ignored) {
        }
    }

    /**
     * Menu attached below the more icon, using the pop_menu_content layout; each item performs its
     * action and dismisses the menu.
     */
    public class CustomPopup extends AttachPopupView {

        public CustomPopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_menu_content;
        }

        private void onFontClick(View v) {
            // Opens the text size dialog, which applies the choice to the article WebView.
            ActivityContentHelper.showSetTextSize0(ActivityArticleContent.this, contentBinding.contentWebView);
            dismiss();
        }

        private void onRefreshClick(View v) {
            // Reloads the page and then, 300 ms later, the article info, the same way initView
            // does.
            loadArticleContent();
            loadArticleInfoDelayed();
            dismiss();
        }

        private void onSpeakClick(View v) {
            // Opens the voice choice for read-aloud through SpeechSynthesizerHelper.
            SpeechSynthesizerHelper.changeVoice(ActivityArticleContent.this);
            dismiss();
        }

        /**
         * Sets isChangeTheme so backIntentResult later restarts the main screen, and stores the
         * article's tid under "isChangeFrom". It then flips the stored theme, applies it locally,
         * saves the article so its state survives, and recreates the activity.
         */
        private void onNightClick(View v) {
            SPUtils.put(ActivityArticleContent.this, "isChangeTheme", true);
            SPUtils.put(ActivityArticleContent.this, "isChangeFrom", article.getTid());

            runOnUiThread(() -> {
                if (SettingDBHelper.getIsNightTheme()) {
                    SettingDBHelper.saveIsNightTheme(false);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                } else {
                    SettingDBHelper.saveIsNightTheme(true);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }
                articleBox.put(article);
                recreate();
            });
            dismiss();
        }

        private void onCorrectClick(View v) {
            // Error reports need a login; otherwise the login screen opens instead.
            if (UserInfoDBHelper.isLogined()) {
                Intent intent = new Intent(ActivityArticleContent.this, ActivityCorrectError.class);
                intent.putExtra("_ArticleId", String.valueOf(article.getArticle_id()));
                startActivity(intent);
            } else {
                startActivity(new Intent(ActivityArticleContent.this, ActivityUserLogin.class));
            }
            dismiss();
        }

        private void onOpenUrlClick(View v) {
            // Speech is released and reset to idle before opening the browser, so reading stops;
            // with ttsReady false, the next voice tap asks for permissions and rebuilds the
            // engine.
            if (synthesizer != null) {
                synthesizer.release();
                synthesizer = null;
            }
            ttsReady = false;
            video_status = 0;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HttpUrls.getNewsArticleUrl(article.getArticle_id()))));
            dismiss();
        }

        private void onCopyUrlClick(View v) {
            dismiss();
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The clipboard gets the long title and the article URL separated by CRLF; the copy is
            // then reported to the server as user action 7 with an extra argument of 8.
            cm.setText(article.getTitle_long() + "\r\n" + HttpUrls.getNewsArticleUrl(article.getArticle_id()));
            showToast("复制成功啦,快去分享吧！");
            UserActionHelper helper = new UserActionHelper();
            helper.postUserAction(ActivityArticleContent.this, 7, article.getArticle_id(), 8, new ShareCountCallback(ActivityArticleContent.this));
        }

        private void onShareClick(View v) {
            dismiss();
            // Sharing needs the popup built in onEnterArticle, so nothing happens before it
            // exists.
            if (sharePopup != null) {
                ActivityContentHelper.getSharePermission(ActivityArticleContent.this, sharePopup, contentBinding.contentWebView);
            }
        }


        @Override
        protected void onCreate() {
            super.onCreate();
            findViewById(R.id.refresh).setOnClickListener((v) -> {
                onRefreshClick(v);
            });
            findViewById(R.id.content_font).setOnClickListener((v) -> {
                onFontClick(v);
            });
            findViewById(R.id.speak).setOnClickListener((v) -> {
                onSpeakClick(v);
            });
            TextView nightView = (TextView) findViewById(R.id.night_settings);
            if (SettingDBHelper.getIsNightTheme()) {
                nightView.setText("浅色模式");
            } else {
                nightView.setText("深色模式");
            }
            findViewById(R.id.night_settings).setOnClickListener((v) -> {
                onNightClick(v);
            });
            findViewById(R.id.correct_article).setOnClickListener((v) -> {
                onCorrectClick(v);
            });
            findViewById(R.id.open_url).setOnClickListener((v) -> {
                onOpenUrlClick(v);
            });
            findViewById(R.id.copy_url).setOnClickListener((v) -> {
                onCopyUrlClick(v);
            });
            findViewById(R.id.share).setOnClickListener((v) -> {
                onShareClick(v);
            });
        }
    }

    class JsBridge {
        /**
         * Profile mode used by jumptoperson: 0 for the user's own profile, 1 for another user's.
         */
        int startFromType;
        /**
         * Last request built by getDataFormVue for GET and for POST.
         */
        GetRequest getRequest;
        PostRequest postRequest;


        private void showBottomBarDelayed() {
            // Shows the bottom bar, then 300 ms later opens the comment input with true so the
            // reply target set by replycomment is kept.
            try {
                AnimUtil.show(contentBinding.contentBottomBarFl);
                contentBinding.contentBottomBarFl.postDelayed(() -> openCommentInput(true), 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void hideBottomBarDelayed() {
            // Same animation, but opens the input with false, which clears the reply target for a
            // top-level comment.
            try {
                AnimUtil.show(contentBinding.contentBottomBarFl);
                contentBinding.contentBottomBarFl.postDelayed(() -> openCommentInput(false), 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Only a success with code 1 gives feedback: val 2 shows the shield toast and any other
         * val shows the blacklist toast; errors are silent.
         */
        private void handlePermitResult(int val, Resource status) {
            if (status instanceof Resource.Success) {
                PermitResult result = (PermitResult) ((Resource.Success) status).getData();
                if (result.code == 1) {
                    if (val == 2) {
                        ToastUtil.showToast(ActivityArticleContent.this, "你已经屏蔽该用户", 500);
                    } else {
                        ToastUtil.showToast(ActivityArticleContent.this, "你已经拉黑该用户", 500);
                    }
                }
            }
        }

        @JavascriptInterface
        public void articleScore() {
            new DialogNewScore(ActivityArticleContent.this, scorePeople, scoreValue, article.getValue(), new DialogNewScore.onBtnClickListener() {
                @Override
                public void onSure(float score) {
                    postScore((int) score);
                }

                @Override
                public void onExit() {

                }
            }).show();
        }

        @JavascriptInterface
        public void resize(final float height) {
            runOnUiThread(() -> resizeWebView(height));
        }

        @JavascriptInterface
        public void print(String msg) {
            Log.e("print", msg);
        }

        @JavascriptInterface
        public void jumpToAuthor() {
            if (article.getUserid() > 0 && article.getAuthor() != null && article.getAuthor().equals(article.getEditor())) {
                if (UserInfoDBHelper.isLogined()) {
                    int startFrom;
                    if (UserInfoDBHelper.getUser().getUser_id() == article.getUserid()) {
                        startFrom = 0;
                    } else {
                        startFrom = 1;
                    }
                    if (article.getUserid() != 0) {
                        if (synthesizer != null) {
                            synthesizer.release();
                        }
                        Intent intent = new Intent(ActivityArticleContent.this, ActivityPersonInfo.class);
                        intent.putExtra("startFrom", startFrom);
                        intent.putExtra("user_id", article.getUserid());
                        startActivity(intent);
                    } else {
                        showToast("该用户不存在");
                    }
                }
            }
        }

        @JavascriptInterface
        public void jumptoperson(int userid) {
            if (UserInfoDBHelper.isLogined()) {
                if (UserInfoDBHelper.getUser().getUser_id() == userid) {
                    startFromType = 0;
                } else {
                    startFromType = 1;
                }
                if (userid != 0) {
                    if (synthesizer != null) {
                        synthesizer.release();
                    }
                    Intent intent = new Intent(ActivityArticleContent.this, ActivityPersonInfo.class);
                    intent.putExtra("startFrom", startFromType);
                    intent.putExtra("user_id", userid);
                    startActivity(intent);
                } else {
                    showToast("该用户不存在");
                }
            }
        }

        @JavascriptInterface
        public void shareArticle(String diy) {
            String share_title = "";
            if (TextUtils.isEmpty(article.getTitle_long())) {
                share_title = article.getTitle();
            } else {
                share_title = article.getTitle_long();
            }
            String[] sharePicUrls = HtmlImgParser.translateImg(article.getImgs());
            switch (diy) {
                case "wechat":
                    shareUtil.WXShare(SHARE_MEDIA.WEIXIN, share_title,
                            article.getArticle_id(), sharePicUrls, 1, article, new UMShareUtil.GetShareInfo() {
                                @Override
                                public void onSuccess(int actcoinnum, String msg) {
                                    showToast(msg);
                                    article.setSharecount(article.getSharecount() + 1);
                                    contentBinding.bottomLayout.contentShareBtnNumber.setText(String.valueOf(article.getSharecount()));
                                }

                                @Override
                                public void onFailure(int code) {

                                }
                            });
                    break;

                case "qq":
                    shareUtil.WXShare(SHARE_MEDIA.QQ, share_title,
                            article.getArticle_id(), sharePicUrls, 1, article, new UMShareUtil.GetShareInfo() {
                                @Override
                                public void onSuccess(int actcoinnum, String msg) {
                                    showToast(msg);
                                    article.setSharecount(article.getSharecount() + 1);
                                    contentBinding.bottomLayout.contentShareBtnNumber.setText(String.valueOf(article.getSharecount()));
                                }

                                @Override
                                public void onFailure(int code) {

                                }
                            });
                    break;

                default:
                    shareUtil.WXShare(SHARE_MEDIA.WEIXIN_CIRCLE, share_title,
                            article.getArticle_id(), sharePicUrls, 1, article, new UMShareUtil.GetShareInfo() {
                                @Override
                                public void onSuccess(int actcoinnum, String msg) {
                                    showToast(msg);
                                    article.setSharecount(article.getSharecount() + 1);
                                    contentBinding.bottomLayout.contentShareBtnNumber.setText(String.valueOf(article.getSharecount()));
                                }

                                @Override
                                public void onFailure(int code) {

                                }
                            });
                    break;
            }

        }

        @JavascriptInterface
        public void openVideoPage(String src) {
            Intent intent = new Intent(ActivityArticleContent.this, ActivityTikTokM.class);
            intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
            intent.putExtra("from", "0");
            intent.putExtra("video_url", src);
            startActivity(intent);
        }

        @JavascriptInterface
        public void jumptoSearch0(String text) {
            if (!text.contains("浏览器") && !text.contains("客户端")) {
                Intent intent = new Intent(ActivityArticleContent.this, ActivitySearchNews.class);
                intent.putExtra("search_key", text);
                intent.putExtra("from", 1);
                startActivity(intent);
            }
        }


        @JavascriptInterface
        public String getEditor() {
            if (!TextUtils.isEmpty(article.getAuthor())) {
                if (article.getIslive() == 1) {
                    return "主播：" + article.getAuthor();
                } else {
                    return article.getAuthor();
                }
            } else {
                if (!TextUtils.isEmpty(article.getSource()) && !FinalData.NEWS_ORIGINAL_STR.equals(article.getSource())) {
                    return article.getSource();
                }
            }
            return "快科技";
        }

        @JavascriptInterface
        public String getTitle() {
            if (!TextUtils.isEmpty(article.getTitle_long())) {
                return article.getTitle_long();
            } else if (!TextUtils.isEmpty(article.getTitle())) {
                return article.getTitle();
            }
            return "";
        }

        @JavascriptInterface
        public String getPostdate() {
            if (article.getPub_time() > 0) {
                return DateUtil.formatDate3(article.getPub_time() * 1000);
            }
            return DateUtil.formatDate3(System.currentTimeMillis());
        }

        @JavascriptInterface
        public void showListMenu() {
            // The page asks to show the floating menu, but it only becomes visible when
            // menuVisible is true; otherwise it stays invisible.
            runOnUiThread(() -> contentBinding.floatMenu.setVisibility(menuVisible ? View.VISIBLE : View.INVISIBLE));
        }

        @JavascriptInterface
        public void hideListMenu() {
            runOnUiThread(() -> contentBinding.floatMenu.setVisibility(View.INVISIBLE));
        }

        @JavascriptInterface
        public boolean isLoaded() {
            return UserInfoDBHelper.isLogined();
        }

        @JavascriptInterface
        public void tagDidClick(String tagId, String tagName) {
            Intent intent = new Intent(ActivityArticleContent.this, ActivityProductNews.class);
            intent.putExtra("tagId", tagId);
            intent.putExtra("tagName", tagName);
            startActivity(intent);
        }

        @JavascriptInterface
        public void articleLike() {
            runOnUiThread(() -> postDigg());
        }

        @JavascriptInterface
        public void showSandCommentView() {
            runOnUiThread(() -> {
                hideBottomBarDelayed();
            });
        }

        @JavascriptInterface
        public void replycomment(String replyId, String hint, String commentId) {
            replyParentId = Integer.parseInt(replyId);
            replyHint = hint;
            replyCommentId = commentId;
            runOnUiThread(() -> {
                showBottomBarDelayed();
            });
        }

        @JavascriptInterface
        public void valueClick(String value) {
            postScore(Integer.parseInt(value));
        }

        @JavascriptInterface
        public int getUserid() {
            if (UserInfoDBHelper.isLogined()) {
                return UserInfoDBHelper.getUser().getUser_id();
            }
            return 0;
        }

        @JavascriptInterface
        public void getNextComment(String oppose) {
            newsArticleHelper.getNewsComments(article.getArticle_id(), 1, Integer.parseInt(oppose.replace("oppose_", "")), contentBinding.contentWebView, new NewsArticleHelper.GetNewsComments() {
                @Override
                public void onSuccess(int type, String oppose, List<NewComment> commentList) {

                }

                @Override
                public void onFailure(int type) {

                }
            });
        }

        @JavascriptInterface
        public void postErrorInfo(int article_id) {
            if (UserInfoDBHelper.isLogined()) {
                Intent intent = new Intent(ActivityArticleContent.this, ActivityCorrectError.class);
                intent.putExtra("_ArticleId", String.valueOf(article.getArticle_id()));
                startActivity(intent);
            } else {
                startActivity(new Intent(ActivityArticleContent.this, ActivityUserLogin.class));
            }
        }

        @JavascriptInterface
        public void postErrorInfo1(String opid, String supportid, String oklik) {
            if (UserInfoDBHelper.isLogined()) {
                commentsHelper.postVote(article.getArticle_id(), Integer.parseInt(oklik), supportid, new CommentsHelper.GetNewsCommentsContent() {
                    @Override
                    public void onSuccess(int status, String msg) {
                        if (supportid.equals("support")) {
                            contentBinding.contentWebView.loadUrl("javascript:replySupportBtnClickCallBack('" + oklik + "','" + opid + "');");

                        } else {
                            contentBinding.contentWebView.loadUrl("javascript:replyOpposeBtnClickCallBack('" + oklik + "','" + opid + "');");
                        }
                    }

                    @Override
                    public void onFailure(int status) {

                    }
                });
            }
        }

        @JavascriptInterface
        public void postErrorInfo0(String id, String support) {
            if (UserInfoDBHelper.isLogined()) {
                commentsHelper.postVote(article.getArticle_id(), Integer.parseInt(id), support, new CommentsHelper.GetNewsCommentsContent() {
                    @Override
                    public void onSuccess(int status, String msg) {
                        if (support.equals("support")) {
                            contentBinding.contentWebView.loadUrl("javascript:supportBtnClickCallBack('" + id + "');");
                        } else {
                            contentBinding.contentWebView.loadUrl("javascript:opposeBtnClickCallBack('" + id + "');");
                        }
                    }

                    @Override
                    public void onFailure(int status) {

                    }
                });
            }
        }

        @JavascriptInterface
        public void getCommentReply(int postId, int commentId, String postUser, String receiverUsername, String postUa, String address, String qid) {
            NewComment comment = new NewComment();
            comment.setUsername(postUser);
            comment.setAusername(receiverUsername);
            comment.setModel(postUa);
            comment.setCity(address);
            comment.setId(postId);
            comment.setContent(qid);
            FragmentCommentDialog.newInstance(comment, article.getArticle_id(), commentId, article.getUserid())
                    .show(getSupportFragmentManager(), "dialog");
        }

        @JavascriptInterface
        public String getOpenUrl() {
            return article.getSource_url();
        }

        @JavascriptInterface
        public void openUrl() {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(article.getSource_url())));
        }

        @JavascriptInterface
        public void showAlert(String data) {
            Log.e("pCopyText11111", "showAlert===" + data);
            showToast(data);
        }

        @JavascriptInterface
        public void jumpToComment() {
            Intent intent = new Intent(ActivityArticleContent.this, ActivityNewComments.class);
            intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
            startActivityForResult(intent, REQUESTCODE_ACTIVITY_ARTICLECONTENT_RELATIONS);
        }

        @JavascriptInterface
        public void opertion0(String banid, String oklik, String olddate, String type) {
            int val = Integer.parseInt(type);
            int oklik1 = Integer.parseInt(oklik);
            int banid1 = Integer.parseInt(banid);
            if (UserInfoDBHelper.isLogined()) {
                if (UserInfoDBHelper.getUser().getIsavatarOrnickname() == 0) {
                    if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
                        if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
                            showToast("请先进行实名认证后再进行操作哦");
                            Intent intent = new Intent(ActivityArticleContent.this, ActivityUserFaceCardInfoVerify.class);
                            startActivity(intent);
                        }
                    }
                } else {
                    if (val == 1) {
                        XPopup.Builder builder = new XPopup.Builder(ActivityArticleContent.this);
                        builder.asCustom(new CustomPopupReportDialog(ActivityArticleContent.this, article.getArticle_id(), banid1, oklik1, olddate)).show();
                    } else if (val == 2 || val == 3) {
                        runOnUiThread(() -> {
                            commentsViewModel.checkPermit(val, oklik1);
                            // Old observers are removed before observing again, so repeated taps
                            // do not deliver the same result to several observers.
                            commentsViewModel.getPermitResult().removeObservers(ActivityArticleContent.this);
                            commentsViewModel.getPermitResult().observe(ActivityArticleContent.this, status -> {
                                handlePermitResult(val, status);
                            });
                        });
                    } else {
                        DialogCustomGift dialog = new DialogCustomGift(ActivityArticleContent.this, val, oklik1, olddate, banid1);
                        dialog.show();
                    }
                }
            } else {
                startActivity(new Intent(ActivityArticleContent.this, ActivityUserLogin.class));
            }
        }

        @JavascriptInterface
        public void copyTittle() {
            ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            mClipboardManager.setText(article.getTitle_long());
            showToast("复制标题成功,快去分享吧");
        }

        @JavascriptInterface
        public void getDataFormVue(String string) throws JSONException {
            Log.e("getDataFormVue", "json====" + string);
            JSONObject jsonParams = new JSONObject(string);
            JSONObject jsonObject = jsonParams.getJSONObject("params");
            String url = jsonParams.getString("url");
            if (!HttpUrls.isAppUrl(url)) {
                return;
            }
            String method = jsonParams.getString("method");
            if (method.equals("get")) {
                getRequest = OkGo.get(url);
                Iterator<String> iterator = jsonObject.keys();
                if (jsonObject.length() == 1) {
                    getRequest.params("article_id", jsonObject.getLong("article_id"));
                } else {
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = jsonObject.getString(key);
                        getRequest.params(key, value);
                    }
                }
                if (UserInfoDBHelper.isLogined()) {
                    getRequest.params("usertoken", UserInfoDBHelper.getUser().getUser_token());
                }
                getUrl(getRequest, url);
            } else {
                postRequest = OkGo.post(url);
                Iterator<String> iterator = jsonObject.keys();
                if (jsonObject.length() == 1) {
                    postRequest.params("article_id", jsonObject.getString("article_id"));
                } else {
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = jsonObject.getString(key);
                        postRequest.params(key, value);
                    }
                }
                if (UserInfoDBHelper.isLogined()) {
                    postRequest.params("usertoken", UserInfoDBHelper.getUser().getUser_token());
                }
                postUrl(postRequest, url);
            }
        }

        @JavascriptInterface
        public void saveSpecificationsImage(String picurl001) {
            saveImageWithPermission(picurl001);
        }

        @JavascriptInterface
        public void showImgPreView(String imgUrls, String index) {
            if (isScrolling) {
                return;
            }
            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();
            List<String> imgUrlList = new Gson().fromJson(imgUrls, listType);
            Intent intent = new Intent(ActivityArticleContent.this, ActivityPhotoViews.class);
            intent.putExtra("from", 1);
            intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
            intent.putExtra("SelectedImageUrl", imgUrlList.get(Integer.parseInt(index)));
            intent.putStringArrayListExtra("ImageUrls", (ArrayList<String>) imgUrlList);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in_pic, R.anim.fade_out_pic);

        }

        @JavascriptInterface
        public void getArticleAllImages(String json) throws JSONException {
            Log.d("ArticleImageDebug", "getArticleAllImages json原始数据: " + json);
            JSONObject jsonObject = new JSONObject(json);
            JSONArray imgArray = jsonObject.getJSONArray("src");
            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();

            imageUrls = new Gson().fromJson(imgArray.toString(), listType);
            Log.d("ArticleImageDebug", "getArticleAllImages 解析后图片列表: " + imageUrls);
        }

        @JavascriptInterface
        public void setImages(String originimg) {
            Log.d("ArticleImageDebug", "setImages 点击图片的大图URL(originimg): " + originimg);
            if (isScrolling) {
                return;
            }
            try {
                Intent intent = new Intent(ActivityArticleContent.this, ActivityPhotoViews.class);
                intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
                intent.putExtra("SelectedImageUrl", originimg);
                intent.putExtra("from", 0);
                intent.putStringArrayListExtra("ImageUrls", imageUrls);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public int getTextSize() {
            return Integer.parseInt(SettingDBHelper.getTextSize());
        }

        @JavascriptInterface
        public void copyText(String text) {
            AppUtil.copyText(ActivityArticleContent.this, text);
            showToast("已复制到粘贴板");
        }

        @JavascriptInterface
        public void gotoLoginView() {
            startActivity(new Intent(ActivityArticleContent.this, ActivityUserLogin.class));

        }

        @JavascriptInterface
        public void banUser(String userBlackId, String username) {
            new UserHelper().checkPermit("add", Long.parseLong(userBlackId), new UserHelper.GetStaus() {
                @Override
                public void onSuccess(int code, int isVipuser) {
                    showToast("拉黑成功");
                }

                @Override
                public void onFailure() {

                }
            });
        }

        @JavascriptInterface
        public void deleteComment(String commendId, String vipuserid) {
            new UserHelper().deleteComment(Integer.parseInt(commendId), (int) article.getArticle_id(), new UserHelper.PostMsg() {
                @Override
                public void onSuccess(int code, int isVipuser) {
                    if (code == 1) {
                        showToast("已删除");
                        contentBinding.contentWebView.loadUrl("javascript:deleteCommentWithId('" + commendId + "');");
                    }
                }

                @Override
                public void onFailure(String string) {

                }
            });
        }

        @JavascriptInterface
        public void getBaijiahaoVideoHtml(String url, String id) {
            VideoUtils.getBaijiahaoVideoHtml(url, contentBinding.contentWebView, id);
        }

        @JavascriptInterface
        public void getDouyinVideoHtml(String url, String id) {
            VideoUtils.getDouyinVideoHtml(url, contentBinding.contentWebView, id);
        }

        @JavascriptInterface
        public void getKuaiVideoHtml(String url, String id) {
            VideoUtils.getKuaiVideoHtml(url, contentBinding.contentWebView, id);
        }

        @JavascriptInterface
        public void getTecentVideoHtml(String url, String id) {
            VideoUtils.getTecentVideoHtml(url, contentBinding.contentWebView, id);
        }

        @JavascriptInterface
        public void getVideoHtml(String url, String id) {
            VideoUtils.getVideoHtml(url, contentBinding.contentWebView, id);
        }

        @JavascriptInterface
        public void openTaobaodNews(String nid) {
            Intent intent = new Intent(ActivityArticleContent.this, ActivityWebView.class);
            intent.putExtra("url", nid);
            startActivity(intent);
        }

        @JavascriptInterface
        public void openRelatedNews(int article_id, String title_long) {
            Intent intent = new Intent(ActivityArticleContent.this, ActivityArticleContent.class);
            NewsArticle relatedContent = new NewsArticle();
            relatedContent.setTid(6);
            relatedContent.setCid(0);
            relatedContent.setArticle_id(article_id);
            relatedContent.setTitle(title_long);
            intent.putExtra("newsarticle", relatedContent);
            intent.putExtra(START_FROM, StartFrom.Related.getCode());
            startActivity(intent);
        }

        @JavascriptInterface
        public void goToLink(String text) {
            if (isScrolling) {
                return;
            }
            if (!TextUtils.isEmpty(text)) {
                int start = text.indexOf("id=");
                int end = text.indexOf("&cid");
                if (start > 0 && end > 0) {
                    String aids = text.substring(text.indexOf("id="), text.indexOf("&cid")).replace("id=", "");
                    if (synthesizer != null) {
                        synthesizer.release();
                        synthesizer = null;
                    }
                    ttsReady = false;
                    video_status = 0;
                    // The extracted id must be non-empty and numeric before it is parsed;
                    // otherwise nothing opens, although speech has already been stopped.
                    if (!aids.equals("") && MatcherObject.isNumeric1(aids)) {
                        Intent intent = new Intent(ActivityArticleContent.this, ActivityArticleContent.class);
                        NewsArticle article = new NewsArticle();
                        article.setTid(6);
                        article.setCid(0);
                        article.setArticle_id(Integer.parseInt(aids));
                        intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
                        intent.putExtra(START_FROM, StartFrom.ContentIn.getCode());
                        startActivity(intent);
                    }
                } else {
                    if (text.indexOf("taobao.com") > 0) {
                        // The installed package names are collected so both the shopping app and
                        // its sibling app can be looked for in the list.
                        List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
                        List<String> pkgNameList = new ArrayList<>();
                        // 获取手机移动应用程序列表
                        if (packages != null) {
                            for (int i = 0; i < packages.size(); i++) {
                                PackageInfo packageInfo = packages.get(i);
                                pkgNameList.add(packageInfo.packageName);
                            }
                        }
                        boolean tbInstalled = AppUtil.checkAppInstalled(ActivityArticleContent.this, "com.taobao.taobao");
                        // This branch acts only when checkAppInstalled reports the app missing. If
                        // the package list still names either app, the link opens through the
                        // trade SDK; if not, a toast is shown and the link, with the first
                        // occurrence of the domain's leading word replaced by "https", opens
                        // externally.
                        if (!tbInstalled) {
                            if (pkgNameList.contains("com.taobao.taobao") || pkgNameList.contains("com.tmall.wireless")) {
                                showToast("com.taobao.taobao");
                                AlibcShowParams showParams = new AlibcShowParams();
                                showParams.setBackUrl("kkjapp://");
                                showParams.setOpenType(OpenType.Native);
                                AlibcTaokeParams taoKeParams = new AlibcTaokeParams("YOUR_TAOKE_PID");
                                AlibcTrade.openByUrl(ActivityArticleContent.this, article.getBuyurl(), showParams, taoKeParams, null, new AlibcTradeCallback() {
                                    @Override
                                    public void onSuccess(int i, Object o) {

                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        showToast(code + msg);
                                    }
                                });
                            } else {
                                showToast("您还没有安装淘宝客户端");
                                String url = text.replaceFirst("taobao", "https");
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(i);
                            }
                        }
                    } else {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(text));
                        startActivity(i);
                    }
                }
            }
        }
    }

    private void initSharePopup() {
        // Built once the article is known; the chosen channel comes back through shareWithChannel.
        sharePopup = new SharePopupWindow(ActivityArticleContent.this, article.getArticle_id(), diy -> shareWithChannel(diy));
    }

    /**
     * Static entry point for running setupFollowButton given an activity reference.
     */
    static void invokeSetupFollowButton(ActivityArticleContent activity) {
        activity.setupFollowButton();
    }

    /**
     * Asks for the follow state of the author (request type 6). On success the follow icon and
     * avatar appear only for two fixed source values, isFollowing follows a result of 1, and a
     * listener swaps the icon out while the follow animation plays.
     */
    private void setupFollowButton() {
        new UserFansFollowHelper().followUser(6, article.getAuthor_id(), article.getAuthor(), new UserFansFollowHelper.FollowUser() {

            @Override
            public void onSuccess(int type) {
                // getSource() is dereferenced here, so an article without a source throws inside
                // this callback.
                if (article.getSource().equals("原创新闻") || article.getSource().equals("快科技")) {
                    contentBinding.ivFollow.setVisibility(View.VISIBLE);
                    GlideUtil.loadImg(ActivityArticleContent.this, HttpUrls.getUserIconUrl(article.getAuthor_id()), contentBinding.authorIcon);
                } else {
                    contentBinding.ivFollow.setVisibility(View.GONE);
                }
                if (type == 1) {
                    isFollowing = true;
                    contentBinding.ivFollow.setImageDrawable(getResources().getDrawable(R.drawable.iv_followed));
                } else {
                    isFollowing = false;
                    contentBinding.ivFollow.setImageDrawable(getResources().getDrawable(R.drawable.iv_follow));
                }
                contentBinding.pageViewFollow.addListener(new PAGView.PAGViewListener() {
                    @Override
                    public void onAnimationStart(PAGView pagView) {
                        contentBinding.ivFollow.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(PAGView pagView) {
                        contentBinding.ivFollow.setVisibility(View.VISIBLE);
                        // When the animation ends, the icon matches isFollowing, which
                        // FollowUserCallback can have changed meanwhile.
                        if (isFollowing) {
                            contentBinding.ivFollow.setImageDrawable(getResources().getDrawable(R.drawable.iv_followed));
                        } else {
                            contentBinding.ivFollow.setImageDrawable(getResources().getDrawable(R.drawable.iv_follow));
                        }
                    }

                    @Override
                    public void onAnimationCancel(PAGView pagView) {

                    }

                    @Override
                    public void onAnimationRepeat(PAGView pagView) {
                        // The animation stops at its first repeat, so it plays one pass.
                        contentBinding.pageViewFollow.stop();
                    }
                });

            }

            @Override
            public void onFailure(int type) {
            }
        });
        contentBinding.ivFollow.setOnClickListener((v) -> {
            onFollowClick(v);
        });
    }

    private void onFollowClick(View v) {
        // Not following: play the animation and send a follow request (type 4); following already:
        // open the author's profile instead.
        if (!isFollowing) {
            contentBinding.pageViewFollow.setVisibility(View.VISIBLE);
            contentBinding.pageViewFollow.play();
            new UserFansFollowHelper().followUser(4, article.getAuthor_id(), article.getAuthor(), new FollowUserCallback(ActivityArticleContent.this));
        } else {
            openAuthorProfile();
        }
    }

    private void openAuthorProfile() {
        // Same rules as the bridge's jumpToAuthor, but a logged-out user is sent to login here.
        if (article.getUserid() > 0 && article.getAuthor() != null && article.getAuthor().equals(article.getEditor())) {
            if (UserInfoDBHelper.isLogined()) {
                int startFrom;
                if (UserInfoDBHelper.getUser().getUser_id() == article.getUserid()) {
                    startFrom = 0;
                } else {
                    startFrom = 1;
                }
                if (article.getUserid() != 0) {
                    if (synthesizer != null) {
                        synthesizer.release();
                    }
                    Intent intent = new Intent(ActivityArticleContent.this, ActivityPersonInfo.class);
                    intent.putExtra("startFrom", startFrom);
                    intent.putExtra("user_id", article.getUserid());
                    startActivity(intent);
                } else {
                    showToast("该用户不存在");
                }
            } else {
                startActivity(new Intent(ActivityArticleContent.this, ActivityUserLogin.class));
            }

        }
    }

    private void initializeTtsEngine() {
        // Builds the engine after permissions are granted, but does not start speaking; the next
        // voice tap does.
        synthesizer = SpeechSynthesizerHelper.initialTts(this, synthesizer, mainHandler);
        ttsReady = true;
    }

    private void onCollectClick(View v) {
        // The layout forwards taps to the collect button so its like listener runs as if the
        // button were tapped.
        contentBinding.bottomLayout.contentCollectBtn.performClick();
    }

    private void showCollectedState() {
        contentBinding.bottomLayout.contentCollectBtn.setLiked(true);
    }

    private void showUncollectedState() {
        contentBinding.bottomLayout.contentCollectBtn.setLiked(false);
    }

    private void onReplyClick(View v) {
        // The bottom reply area opens a top-level comment input.
        openCommentInput(false);

    }

    private void shareWithChannel(SharePopupWindow.ModelShareChannel diy) {
        // Without a network a toast is shown and nothing is shared.
        if (!NetInfoUtil.isNetworkAvailable(ActivityArticleContent.this)) {
            showToast(getResources().getString(R.string.net_err_desc));
        } else {
            if (article != null) {
                runOnUiThread(() -> {
                    shareArticle2(diy);
                });
            }
        }
    }

    private void shareArticle2(SharePopupWindow.ModelShareChannel diy) {
        // Same title and image rules as the bridge's shareArticle, but the channel comes from the
        // popup's choice.
        String share_title = "";
        if (TextUtils.isEmpty(article.getTitle_long())) {
            share_title = article.getTitle();
        } else {
            share_title = article.getTitle_long();
        }

        String[] sharePicUrls = HtmlImgParser.translateImg(article.getImgs());
        shareUtil.WXShare(diy.getMedia(), share_title, article.getArticle_id(), sharePicUrls, 1, article, new ShareInfoCallback(ActivityArticleContent.this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI must see activity results to finish a share. Results with data for request
        // code 188 are also handed to the current comment popup.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 188) {
            commentPopup.setActivityResultData(requestCode, resultCode, data);
        }
    }

    private void onBackClick(View v) {
        // WebView history is used first, so back steps through pages opened inside the article
        // before leaving the screen.
        if (contentBinding.contentWebView.canGoBack()) {
            contentBinding.contentWebView.goBack();
        } else {
            backIntentResult();
        }
    }

    @Override
    public void onBackPressed() {
        if (contentBinding.contentWebView.canGoBack()) {
            contentBinding.contentWebView.goBack();
        } else {
            // backIntentResult already calls finish; super.onBackPressed then runs the default
            // handling as well.
            backIntentResult();
            super.onBackPressed();
        }
    }

    private void openCommentsPage() {
        Intent intent = new Intent(ActivityArticleContent.this, ActivityNewComments.class);
        intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
        startActivityForResult(intent, REQUESTCODE_ACTIVITY_ARTICLECONTENT_RELATIONS);
    }

    /**
     * Opens the comment input for a logged-in user; others go to login. With needBlankReply false
     * the reply target is cleared so the comment is top-level. The saved unsent-comment record is
     * loaded before the dialog is created with the draft and hint.
     */
    void openCommentInput(boolean needBlankReply) {
        if (!UserInfoDBHelper.isLogined()) {
            startActivity(new Intent(ActivityArticleContent.this, ActivityUserLogin.class));
        } else {
            if (!needBlankReply) {
                replyHint = "";
                replyParentId = 0;
            }
            newCommentHelper.getCommSendExcep(sendException, commentDraft, article.getArticle_id());
            commentInputDialog = new DialogCommentInput(ActivityArticleContent.this, commentDraft, replyHint, new DialogCommentInput.onBtnCommentClickListener() {
                @Override
                public void sendComment(String text, String image) {
                    // Returns early when AppUtil.isSingle() is true, so the send does not run.
                    if (AppUtil.isSingle()) {
                        return;
                    }
                    // Empty text is rejected with a toast and no request is sent.
                    if (TextUtils.isEmpty(text)) {
                        showToast(NewsApplication.sAppContext.getResources().getString(R.string.comments_send_noword));
                        return;
                    }
                    postComment(text, image);

                }

                @Override
                public void showEmoji() {

                }
            });
            Window window = commentInputDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Full-width dialog with the soft keyboard shown when it opens.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            // On dismiss the draft and reply target are saved as an unsent comment so they come
            // back next time.
            commentInputDialog.setOnDismissListener((dialog) -> onCommentDialogDismiss(dialog));
            commentInputDialog.show();
        }
    }

    private void showUndiggedState() {
        // Resets both the bottom like button and the floating like icon together so they stay in
        // step.
        contentBinding.bottomLayout.contentDiggBtn.setLiked(false);
        contentBinding.floatDigg.setImageDrawable(getResources().getDrawable(R.drawable.float_digg));
    }

    private void showDiggedState() {
        contentBinding.bottomLayout.contentDiggBtn.setLiked(true);
        contentBinding.floatDigg.setImageDrawable(getResources().getDrawable(R.drawable.float_digged));

    }

    /**
     * Opens the profile editor in mode 0, used when the server rejects the nickname.
     */
    private void openEditorForName(DialogInterface dialog, int which) {
        Intent intent = new Intent(ActivityArticleContent.this, ActivityMyInfoEditor.class);
        intent.putExtra("from", 0);
        startActivity(intent);
    }


    /**
     * Opens the profile editor in mode 1, used by the "bind" choice of the code 179 dialog.
     */
    private void openEditorForBind(DialogInterface dialog, int which) {
        Intent intent = new Intent(ActivityArticleContent.this, ActivityMyInfoEditor.class);
        intent.putExtra("from", 1);
        startActivity(intent);
    }


    private void onCommentDialogDismiss(DialogInterface dialog) {
        // The draft is read from the "content_comment" preference, then saved with the reply
        // parent id as this article's unsent comment.
        commentDraft = (String) SPUtils.get(ActivityArticleContent.this, "content_comment", "");
        newCommentHelper.saveCommSendExcep(sendException, commentDraft, article.getArticle_id(), replyParentId, "");
    }

    private void scrollToTop() {
        // Smooth scroll done by the page itself.
        contentBinding.contentWebView.loadUrl("javascript: window.scrollTo({ top:0, behavior:'smooth'})");
    }

    public void postScore(int score) {
        // Needs a login. Only code 200 counts as success: the icon changes, the article keeps the
        // score, fresh statistics are fetched, and the page's refreshUserScore gets the new value.
        if (UserInfoDBHelper.isLogined()) {
            userActionHelper.postScore(article.getArticle_id(), score, new UserActionHelper.PostValueScore() {
                @Override
                public void onSuccess(int code, String postScoreString) {
                    if (code == 200) {
                        contentBinding.floatScore.setImageResource(R.drawable.iv_content_scored);
                        article.setValue(score);
                        getScore(article.getArticle_id());
                        showToast(postScoreString);
                        contentBinding.contentWebView.loadUrl("javascript:refreshUserScore('" + score + "' )");
                    }
                }

                @Override
                public void onFailure(int code) {

                }
            });
        } else {
            Intent intent = new Intent(ActivityArticleContent.this, ActivityUserLogin.class);
            startActivity(intent);
        }
    }

    // 发布评论请求处理
    public void postComment(String comment, String image) {
        // The text is stored as the draft before any check, so it survives a blocked or failed
        // post.
        commentDraft = comment;
        // Users whose profile was never updated are sent to verification instead of posting.
        if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
            if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
                showToast("请先进行实名认证后再发评论哦");
                startActivity(new Intent(ActivityArticleContent.this, ActivityUserFaceCardInfoVerify.class));
            }
            return;
        }
        // The result arrives later through the view model observer registered in initView.
        commentsViewModel.postCommentWithImage(article.getArticle_id(), replyParentId, commentDraft, image);
    }

    /**
     * Handles a post result by code: 1 is success, -2 asks for verification, 19 asks to change the
     * nickname, 179 offers binding, and anything else just shows the message. Any Success result
     * ends by posting HideCommentInputAltRunnable; an Error result only shows the network message.
     */
    private void handleCommentResult(Resource resource) {
        if (resource instanceof Resource.Success) {
            PostCommentResult result = (PostCommentResult) ((Resource.Success) resource).getData();
            final int type = result.code;
            final String postCommentMsg = result.msg;
            final String newString = result.rawResponse;
            if (type == 1) {
                showToast(postCommentMsg);
                article.setIs_comment(1);
                // Top-level comment: the page's addCommentMain runs, the comment list opens, and
                // 100 ms later AddCommentRunnable gets the raw response.
                if (replyParentId == 0) {
                    commentPosted = true;
                    contentBinding.contentWebView.loadUrl("javascript:addCommentMain();");
                    openCommentsPage();
                    mainHandler.postDelayed(new AddCommentRunnable(ActivityArticleContent.this, newString), 100);
                } else {
                    // A reply is inserted by the page under replyCommentId when non-empty,
                    // otherwise under replyParentId. The raw response is Base64 encoded so its
                    // quotes cannot break the JavaScript string literal.
                    if (replyCommentId.isEmpty()) {
                        contentBinding.contentWebView.loadUrl("javascript:addReplyComment('"
                                + replyParentId + "','" + Base64Utils.encode(newString.getBytes()) + "');");
                    } else {
                        contentBinding.contentWebView.loadUrl("javascript:addReplyComment('"
                                + replyCommentId + "','" + Base64Utils.encode(newString.getBytes()) + "');");
                    }
                }
                commentDraft = "";
                // The stored unsent comment is overwritten with empty text before the reply target
                // is reset, so the old draft does not come back.
                newCommentHelper.saveCommSendExcep(sendException, "", article.getArticle_id(), replyParentId, "");
                replyParentId = 0;
                replyHint = "";
                SPUtils.put(ActivityArticleContent.this, "content_comment", "");
                new Handler().post(new HideCommentInputRunnable(ActivityArticleContent.this));
                // The local count goes up by one and the label caps at "99+", so 99 becomes 100
                // and shows "99+".
                article.setReview_count(article.getReview_count() + 1);
                if (article.getReview_count() > 99) {
                    contentBinding.bottomLayout.contentCommentBtnNumber.setText("99+");
                } else {
                    contentBinding.bottomLayout.contentCommentBtnNumber.setText(String.valueOf(article.getReview_count()));
                }

            } else if (type == -2) {
                showToast(postCommentMsg);
                VerifyPopupWindow PopupWindow = new VerifyPopupWindow(ActivityArticleContent.this);
                PopupWindow.showPopupWindow();


            } else if (type == 19) {
                showToast(postCommentMsg);
                new AlertDialog.Builder(ActivityArticleContent.this).setMessage("很抱歉，因为您的用户名涉嫌违规，请您修改昵称后才可发表评论").
                        setNegativeButton("前往修改", (dialog, which) -> {
                            openEditorForName(dialog, which);
                        }).create()
                        .show();
            } else if (type == 179) {
                new AlertDialog.Builder(ActivityArticleContent.this).
                        setMessage(postCommentMsg).
                        setPositiveButton("我知道了", (dialog, which) -> {
                            ignoreDialog(dialog, which);
                        }).setNegativeButton("前往绑定", (dialog, which) -> {
                            openEditorForBind(dialog, which);
                        })
                        .create()
                        .show();
            } else {
                showToast(postCommentMsg);
            }
            new Handler().post(new HideCommentInputAltRunnable(ActivityArticleContent.this));

        } else if (resource instanceof Resource.Error) {
            String resStr = NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc);
            showToast(resStr);
        }
    }

    /**
     * Handler for the "got it" button; the dialog closes by default and nothing else is needed.
     */
    private static void ignoreDialog(DialogInterface dialog, int which) {
    }

    private void hideDiggAnimation() {
        // Tells the page the like is removed and stops and hides the like animation.
        contentBinding.contentWebView.loadUrl("javascript:refreshLikeState('0' )");
        contentBinding.pageViewDigg.stop();
        contentBinding.pageViewDigg.setVisibility(View.GONE);

    }

    private void playDiggAnimation() {
        // Sets the like flag right away, before the server answers; the success and failure
        // callbacks then confirm or reset the button and page.
        contentBinding.contentWebView.loadUrl("javascript:refreshLikeState('1' )");
        article.setIs_digg(1);
        contentBinding.floatDigg.setVisibility(View.INVISIBLE);
        contentBinding.pageViewDigg.setVisibility(View.VISIBLE);
        contentBinding.pageViewDigg.play();

    }

    /**
     * Picks like or unlike from article.getIs_digg(); both directions call postDiggAction with
     * only the article id. Logged-out users are sent to login, and the button is put back to its
     * earlier state.
     */
    public void postDigg() {
        if (article.getIs_digg() == 1) {//点过赞，现在执行取消点赞操作
            if (UserInfoDBHelper.isLogined()) {//已经登录，直接在后台可以取消
                // Animation changes are posted to mainHandler so they run on the main thread
                // whichever thread called postDigg.
                mainHandler.post(this::hideDiggAnimation);

                contentBinding.floatDigg.setImageDrawable(getResources().getDrawable(R.drawable.float_digg));
                userActionHelper.postDiggAction(article.getArticle_id(), new UserActionHelper.PostTAction() {

                    @Override
                    public void onSuccess(int code, String postTLikeString) {
                        if (code == 200) {
                            // The count only goes down when above zero, so it cannot become
                            // negative, while the flag is cleared anyway.
                            if (article.getDigg_count() > 0) {
                                contentBinding.bottomLayout.contentDiggBtnNumber.setText(String.valueOf(article.getDigg_count() - 1));
                                article.setDigg_count(article.getDigg_count() - 1);
                            }
                            article.setIs_digg(0);
                            showToast("取消点赞了");
                            contentBinding.bottomLayout.contentDiggBtn.setLiked(false);
                            contentBinding.floatDigg.setVisibility(View.VISIBLE);
                            contentBinding.floatDigg.setImageDrawable(getResources().getDrawable(R.drawable.float_digg));


                        } else {
                            // A rejected unlike restores the liked state on both the button and
                            // the page.
                            contentBinding.bottomLayout.contentDiggBtn.setLiked(true);
                            contentBinding.contentWebView.loadUrl("javascript:refreshLikeState('1' )");
                            showToast("您的网络不佳，请登录后再进行操作");

                        }

                    }

                    @Override
                    public void onFailure(int code) {
                        contentBinding.bottomLayout.contentDiggBtn.setLiked(true);
                        contentBinding.contentWebView.loadUrl("javascript:refreshLikeState('1' )");
                        showToast("您的网络不佳，请登录后再进行操作");

                    }
                });
            } else {//未登录，提示去登录
                showToast("您还没有登录哦，请登录后再进行操作");
                Intent loginIntent = new Intent(ActivityArticleContent.this, ActivityUserLogin.class);
                startActivity(loginIntent);
                contentBinding.bottomLayout.contentDiggBtn.setLiked(true);
            }
        } else {//没有点过赞，现在执行点赞操作
            if (UserInfoDBHelper.isLogined()) {//已经登录，可以直接点赞
                mainHandler.post(this::playDiggAnimation);
                userActionHelper.postDiggAction(article.getArticle_id(), new UserActionHelper.PostTAction() {
                    @Override
                    public void onSuccess(int code, String postTLikeString) {

                        if (code == 200) {
                            contentBinding.bottomLayout.contentDiggBtnNumber.setText(String.valueOf(article.getDigg_count() + 1));
                            article.setDigg_count(article.getDigg_count() + 1);
                            article.setIs_digg(1);
                            showToast("点赞成功，金币+1");
                            contentBinding.bottomLayout.contentDiggBtn.setLiked(true);
                            contentBinding.floatDigg.setVisibility(View.VISIBLE);
                            contentBinding.floatDigg.setImageDrawable(getResources().getDrawable(R.drawable.float_digged));
                        } else {
                            // A rejected like restores the unliked state on both the button and
                            // the page.
                            contentBinding.bottomLayout.contentDiggBtn.setLiked(false);
                            showToast("您的网络不佳，请稍后后再支持");
                            contentBinding.contentWebView.loadUrl("javascript:refreshLikeState('0')");
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        contentBinding.bottomLayout.contentDiggBtn.setLiked(false);
                        contentBinding.contentWebView.loadUrl("javascript:refreshLikeState('0' )");
                        showToast("您的网络不佳，请登录后再进行操作");
                    }

                });


            } else {//没有登录，提示去登录
                contentBinding.bottomLayout.contentDiggBtn.setLiked(false);
                showToast("您还没有登录哦，请登录后再支持");
                Intent loginIntent = new Intent(ActivityArticleContent.this, ActivityUserLogin.class);
                startActivity(loginIntent);
            }

        }
    }

    public void getScore(long id) {
        // Reads code, data.score and data.people from the response JSON. With code 1 it stores
        // both values for the score dialog and passes the night flag and a summary text to the
        // page's setValueInfo; for example 12 people and 48 points give a text naming 12 and 48.
        // Parse errors are only printed.
        userActionHelper.getScore(id, new UserActionHelper.GetValueScore() {
            @SuppressLint("SuspiciousIndentation")
            @Override
            public void onSuccess(int code, String postScoreString) {
                try {
                    if (!TextUtils.isEmpty(postScoreString)) {
                        JSONObject jsonObject = new JSONObject(postScoreString);
                        int mcode = jsonObject.getInt("code");
                        if (mcode == 1) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            int score = data.getInt("score");
                            int people = data.getInt("people");
                            scorePeople = people;
                            scoreValue = score;
                            String text = "当前" + people + "人打分，此文章总分" + score + "分";
                            if (contentBinding.contentWebView != null) {
                                contentBinding.contentWebView.loadUrl("javascript:setValueInfo('" + SettingDBHelper.getIsNightTheme()
                                        + "' ," + "'" + text + "' )");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    @SuppressLint("WrongConstant")
    private void startReading() {
        if (ttsReady) {
            video_status = 1;
            if (SettingDBHelper.getIsNightTheme()) {
                Glide.with(this).load(R.drawable.voice_playing).into(contentBinding.voice);

            } else {
                Glide.with(this).load(R.drawable.voice_playing).into(contentBinding.voice);
            }
            synthesizer.batchSpeak(SpeechSynthesizerHelper.replaceVoiceText(article));
            return;
        }
        XXPermissions.with(this).permission("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE").request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    initializeTtsEngine();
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


    /**
     * All parameters are removed before execution, so the GET goes to url as given. The cache key
     * joins the URL and the article id, so the same URL is cached separately per article.
     */
    public void getUrl(GetRequest oknid, String url) {
        Log.e("urlurlurl", "url==" + url);
        oknid.removeAllParams();
        oknid.cacheKey(url + article.getArticle_id());
        oknid.execute(new StringCallback() {
            @SuppressLint("SuspiciousIndentation")
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (contentBinding.contentWebView != null) {
                        // The body is Base64 encoded so quotes and line breaks cannot break the
                        // JavaScript string literal; the page gets it together with the URL to
                        // match the reply to its request.
                        contentBinding.contentWebView.loadUrl("javascript:getDataFromNative('" + Base64Utils.encode(response.body().getBytes()) + "','" + url + "');");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Adds cfrom=android and delivers the response to the page the same way as getUrl; the
     * returned string is always empty.
     */
    public String postUrl(PostRequest oknid, String url) {
        Log.e("urlurlurl", "url==" + url);
        oknid.params("cfrom", "android");
        oknid.execute(new StringCallback() {
            @SuppressLint("SuspiciousIndentation")
            @Override
            public void onSuccess(Response<String> response) {
                if (contentBinding.contentWebView != null) {
                    contentBinding.contentWebView.loadUrl("javascript:getDataFromNative('" + Base64Utils.encode(response.body().getBytes()) + "','" + url + "');");
                }
            }
        });

        return "";
    }

    public void setIsRead() {
        HashMap<String, String> data = new HashMap<>();
        // The article counts as read only when a network is available; the page-view report is
        // sent in either case, and its result is ignored.
        if (NetInfoUtil.isNetworkAvailable(this)) {
            article.setIsRead(1);
        }
        data.put("cfrom", "android");
        data.put("nid", "" + article.getArticle_id());
        data.put("udid", "" + AppConfig.getUdid());
        data.put("channel", "kkj");
        data.put("isAI", "0");
        data.put("version", EscapeUnescape.escape(DeviceInfoUtils.getAppVersionName()));
        RetrofitUtils.apis.postArticleCountPv(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<String>() {
                    @Override
                    public void success(String data) {
                    }
                });
        // Also records the view in the reading history through CountPVHelper.
        CountPVHelper.historyFooter(this, userActionHelper, article.getArticle_id());
    }

    private void onThemeClick(View v) {
        // Sets isChangeTheme so the back path restarts the main screen. It then flips and applies
        // the stored theme, saves the article so its state survives, and recreates the activity.
        SPUtils.put(this, "isChangeTheme", true);
        runOnUiThread(() -> {
            if (SettingDBHelper.getIsNightTheme()) {
                SettingDBHelper.saveIsNightTheme(false);
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            } else {
                SettingDBHelper.saveIsNightTheme(true);
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }

            articleBox.put(ActivityArticleContent.this.article);
            recreate();
        });
    }

    private void resizeWebView(float height) {
        // Width is the screen width and height is the page's CSS height times density, so 800 at
        // density 2.75 gives 2200 px. This relies on the WebView's parent accepting
        // LinearLayout.LayoutParams.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels,
                (int) (height * getResources().getDisplayMetrics().density));
        contentBinding.contentWebView.setLayoutParams(params);
    }

    private void showMoreMenu(View v) {
        // Status bar icons are light in the night theme and dark in the day theme while the menu
        // shows.
        if (SettingDBHelper.getIsNightTheme()) {
            new XPopup.Builder(ActivityArticleContent.this).hasShadowBg(false).isLightStatusBar(false).atView(contentBinding.icMore).asCustom(new CustomPopup(ActivityArticleContent.this)).show();
        } else {
            new XPopup.Builder(ActivityArticleContent.this).hasShadowBg(false).isLightStatusBar(true).atView(contentBinding.icMore).asCustom(new CustomPopup(ActivityArticleContent.this)).show();
        }
    }

    private void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Empty URLs are ignored; other downloads open in an external app.
        if (!TextUtils.isEmpty(url)) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        }
    }

    /**
     * Runs 500 ms after setup: it builds the share popup and reports the article as read.
     */
    private void onEnterArticle() {
        initSharePopup();
        setIsRead();
    }

    private void onActionSelected(String title, String msg) {
        // Handles the three custom selection actions: copy, search, and error report, which copies
        // the selected text first so it can be pasted into the report. Other titles are ignored.
        switch (title) {
            case "复制":
                AppUtil.copyText(this, msg);
                showToast("已复制");
                break;
            case "搜索":
                Intent intent = new Intent(this, ActivitySearchNews.class);
                intent.putExtra("search_key", msg);
                intent.putExtra("from", 1);
                startActivity(intent);
                break;
            case "纠错":
                Intent correctIntent = new Intent(this, ActivityCorrectError.class);
                AppUtil.copyText(this, msg);
                correctIntent.putExtra("_ArticleId", String.valueOf(article.getArticle_id()));
                showToast("已复制好错误部分，去纠错吧");
                startActivity(correctIntent);
                break;
        }
    }

    /**
     * Where the screen was opened from, sent as the START_FROM extra. Push (10) sets fromPush,
     * MyComment (4) keeps the WebView alive in onDestroy, and a missing extra reads as 0, which
     * matches none of these codes.
     */
    public enum StartFrom {
        MainPage(1),
        Favorite(2),
        Related(3),
        MyComment(4),
        ContentIn(5),
        Notification(6),
        Search(7),
        RollingTop(8),
        MyPost(9),
        Push(10),
        UserPic(11),
        FloatWindowD(12);

        private int code;

        StartFrom(int code) {
            this.code = code;

        }

        public int getCode() {
            return code;

        }
    }

    /**
     * Static access to the current article for code given an activity reference; setArticle below
     * replaces it.
     */
    static NewsArticle getArticle(ActivityArticleContent activity) {
        return activity.article;
    }

    static void setArticle(ActivityArticleContent activity, NewsArticle article) {
        activity.article = article;
    }
}
