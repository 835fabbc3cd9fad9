/*
 * Shows a live-broadcast article. It resolves the article and asks the server for the broadcast
 * state, then offers a reservation button, an inline player, an embedded WebView or a separate web
 * page, along with tabs, comments, likes, favourites and sharing. initView reads the article from
 * a deep link or a JSON extra and wires the views and helpers that initData relies on; initData
 * refreshes the article and calls getLiveInfo, which sets liveState and hooks the live button to
 * onLiveBtnClick, which leads to startLivePlayer and setupLivePlayer. Playback shares one
 * VideoView with PIPManager's floating window, and the "smallliveid" preference records which
 * article the floating window belongs to. While playing, a timer polls for live comments and feeds
 * them to the danmaku layer through danmuHandler, and comment drafts move between commentContent,
 * the "content_comment" preference and the CommSendExcep store.
 */
package com.solsanix.news.client.news;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.solsanix.news.client.ActivityBase;
import com.solsanix.news.client.ActivityMain;
import com.solsanix.news.client.ActivityWebView;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.comment.DialogCommentInput;
import com.solsanix.news.client.comment.FragmentCommentBottomPopup;
import com.solsanix.news.client.comment.repository.PostCommentResult;
import com.solsanix.news.client.comment.viewmodel.CommentsViewModel;
import com.solsanix.news.client.comment.vo.Resource;
import com.solsanix.news.client.databinding.ActivityContentLiveBinding;
import com.solsanix.news.client.http.ArticleInfoHelper;
import com.solsanix.news.client.http.UserActionHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.model.bean.CommSendExcep;
import com.solsanix.news.client.model.bean.MessageWrap;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.ZhiboSource;
import com.solsanix.news.client.model.database.CommSendExcepDBHelper;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.news.adapter.AdapterLive;
import com.solsanix.news.client.news.adapter.AdapterZhiboSourceChoose;
import com.solsanix.news.client.news.helper.ActivityContentHelper;
import com.solsanix.news.client.user.userinfoeditor.ActivityMyInfoEditor;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.ScreenUtils;
import com.solsanix.news.client.util.regex.HtmlImgParser;
import com.solsanix.news.client.util.share.ShareLivePopupWindow;
import com.solsanix.news.client.util.share.UMShareLiveUtil;
import com.solsanix.news.client.view.AppBarLayoutStateChangeListener;
import com.solsanix.news.client.view.NoSwipeViewPager;
import com.solsanix.news.client.view.dialog.CustomPopWindow;
import com.solsanix.news.client.view.dialog.DialogUserAgreeFloat;
import com.solsanix.news.client.view.dialog.VerifyPopupWindow;
import com.solsanix.news.client.view.image.GlideUtil;
import com.solsanix.news.client.view.video.MyDanmakuView;
import com.solsanix.news.client.view.video.PIPManager;
import com.solsanix.news.client.view.video.dkvideo.util.Utils;
import com.solsanix.news.client.view.video.dkvideo.widget.controller.LiveTitleLayout;
import com.solsanix.news.client.view.video.dkvideo.widget.controller.LiveVideoController;
import com.solsanix.news.client.view.video.dkvideo.widget.controller.VideoTopControlView;
import com.pelsaria.commonutils.AnimUtil;
import com.pelsaria.commonutils.net.NetInfoUtil;
import com.pelsaria.cutomwiget.like.LikeButton;
import com.pelsaria.cutomwiget.like.OnLikeListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.objectbox.Box;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Implements View.OnClickListener so the bottom-bar views registered in initView are dispatched
 * through onClick below.
 */
public class ActivityArticleContentLive extends ActivityBase<ActivityContentLiveBinding> implements View.OnClickListener {
    public static final int REQUESTCODE_ACTIVITY_ARTICLECONTENT_RELATIONS = 0x3;
    private CommentsViewModel commentsViewModel;
    /**
     * Id of the comment being answered, sent with every post. reply() sets it, loadCommentDraft
     * only overwrites it with a positive stored value, and refreshCommentDraft puts it back to 0
     * after each save.
     */
    private long commentRid = 0;
    Box<NewsArticle> articleBox;
    /**
     * Count of recorded shares: loadShareInfo sets it to the size of the server's list, and each
     * successful share adds one.
     */
    private int shareInfoCount;
    private ArticleInfoHelper articleInfoHelper;
    private UserActionHelper userActionHelper;

    private GestureDetector gestureDetector;
    /**
     * Text of the comment being written. It is filled from the stored draft, from the dialog's
     * saved text when the dialog closes, and from the text actually sent; an empty value makes
     * saveCommentDraft delete the draft.
     */
    private String commentContent = "";
    AdapterLive liveAdapter;

    /**
     * Holds commentRid at the moment of posting and is set back to 0 when the post ends in a
     * Resource.Error.
     */
    long lastPostedCommentId;
    private NewsArticle article = null;
    /**
     * True only when START_FROM is 10; passed to ArticleInfoHelper when the article is refreshed.
     */
    private boolean isStartFromMain = false;
    private ShareLivePopupWindow sharePopup;
    /**
     * The share-more drop-down currently shown; its entry handlers close it through this field.
     */
    CustomPopWindow sharePopWindow;
    private UMShareLiveUtil shareUtil = new UMShareLiveUtil(this);
    int screenWidth;
    /**
     * Value of the START_FROM extra. With 10, leaving through back or through the float dialog's
     * exit starts ActivityMain first; with the FloatWindowD code, getLiveInfo clicks the live
     * button by itself.
     */
    int startFrom = 0;
    /**
     * URL handed to the player by setupLivePlayer. Empty means no inline stream:
     * checkFloatWindowPermission then returns at once, and setQuitVideo empties it again.
     */
    String playUrl = "";
    private PIPManager pipManager;
    int liveState; //默认是0，1是正在播放中,2是结束,3是回放中
    String coverUrl;
    VideoView videoView;
    MyDanmakuView danmakuView;
    /**
     * True after the start overlay inside the player controller is tapped, false after
     * setQuitVideo. When the app bar collapses in this mode, playback moves to the floating
     * window, and setupLivePlayer receives the inverse as keepPlaying.
     */
    boolean isInlineMode;
    /**
     * Created by a field initializer, so it binds to the looper of the thread that constructs the
     * activity. The timer thread only sends it message 291, and the fetch and danmaku display run
     * on that looper. playDanmakuSequence also posts its delayed steps here, which is why
     * onDestroy clears it.
     */
    Handler danmuHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 291) {
                // danmuEnabled works as a gate so at most one danmaku fetch is in flight. It is
                // cleared before the request and set back to true once the request finishes.
                // Until then, later timer ticks do nothing.
                if (danmuEnabled) {
                    danmuEnabled = false;
                    getDanMuText();
                }
            }
        }
    };
    private boolean danmuEnabled = true;
    /**
     * Every danmaku text already shown by this activity. A text returned again by a later poll is
     * skipped, so identical wording appears once; the set only grows until the activity ends.
     */
    private Set<String> danmuCache = new HashSet<>();
    /**
     * Daemon timer that drives the danmaku polls; startDanMu replaces it and onDestroy cancels it.
     */
    Timer danmakuTimer;
    TimerTask danmakuTimerTask;
    FragmentCommentBottomPopup commentPopup;
    /**
     * Address of the source chosen last, either the first entry of the source list or a LivePopup
     * pick. setTV refuses to cast while it is empty, and expanding the app bar rebuilds the inline
     * player from it.
     */
    String currentAddress = "";
    /**
     * Sources from the latest startLivePlayer reply, null until one arrives; LivePopup lists them.
     */
    List<ZhiboSource> zhiboSources;

    /**
     * Runs when the overlay inside the controller is tapped. It switches to inline mode, removes
     * the overlay and shows the danmaku layer that setupLivePlayer had hidden.
     */
    private void onStartLiveClicked(RelativeLayout startButtonLayout, View view) {
        isInlineMode = true;
        startButtonLayout.setVisibility(View.GONE); //隐藏开始直播背景色和按钮
        showDanMu();
    }


    /**
     * Saving first stores the draft with the commentRid it was written for. The reset afterwards
     * makes the next comment top-level again unless reply() sets a new id.
     */
    private void refreshCommentDraft() {
        //保存草稿，内容为空时清除
        saveCommentDraft();
        commentRid = 0;
    }


    /**
     * Loads this article's stored draft into pendingComment, which saveCommentDraft later writes
     * back. A stored rid of 42 with text "abc" sets commentRid to 42 and commentContent to "abc".
     * A stored rid of 0 keeps a commentRid set by reply(), and empty stored text keeps the current
     * commentContent.
     */
    private void loadCommentDraft() {
        //获取草稿
        pendingComment = CommSendExcepDBHelper.getCommSend(article.getArticle_id());
        if (pendingComment.getCommentRid() > 0)
            commentRid = pendingComment.getCommentRid();
        //如果暂存内容不为空，就获取草稿内容
        if (!TextUtils.isEmpty(pendingComment.getCommentContent())) {
            commentContent = pendingComment.getCommentContent();

        }
    }

    /**
     * Keeps one draft per article. Non-empty text is written into pendingComment with the article
     * id and current commentRid; empty text removes the stored draft. The non-empty branch uses
     * the object loadCommentDraft filled, so it relies on that call having run first, as it has
     * when showCommentInput opened the dialog.
     */
    private void saveCommentDraft() {
        if (!TextUtils.isEmpty(commentContent)) {
            pendingComment.setCommentArticleId(article.getArticle_id());
            pendingComment.setCommentRid(commentRid);
            pendingComment.setCommentContent(commentContent);
            CommSendExcepDBHelper.saveCommSend(pendingComment);
        } else {
            CommSendExcepDBHelper.cleanCommSend(article.getArticle_id());
        }
    }

    WebView webView;
    private BaseVideoView.OnStateChangeListener liveStateListener;
    /**
     * Builds a new controller with title bar, top buttons and danmaku layer on each call and
     * attaches it to the shared player. shouldAutoPlay is kept in autoPlay and passed to the
     * controller, and keepPlaying decides whether the controller's play button shows. If the
     * floating window is running, playback is taken over from it; otherwise the URL is set anew.
     * The player is then moved into playerContainer and started, and the top buttons get their
     * handlers.
     */
    private void setupLivePlayer(String streamUrl, boolean shouldAutoPlay, boolean keepPlaying) {
            autoPlay = shouldAutoPlay;
            playUrl = streamUrl;
            // The view is fetched under the "pip" tag, so each call works on the player registered
            // there instead of creating a new one.
            videoView = VideoViewManager.instance().get("pip");

            danmakuView = new MyDanmakuView(this);
        LiveVideoController controller = new LiveVideoController(this, this.article.getArticle_id(), danmakuView);
        RelativeLayout startLayout = controller.findViewById(R.id.start_live_layout);
        startLayout.setOnClickListener(view -> onStartLiveClicked(startLayout, view));
        if (keepPlaying) {
            controller.showPlayButton();
        } else {
            controller.hidePlayButton();
        }
        LiveTitleLayout titleBar = new LiveTitleLayout(this);
        titleBar.setTitle(this.article.getTitle());
        VideoTopControlView topControlView = new VideoTopControlView(this);
        quitButton = topControlView.findViewById(R.id.quit_zhibo);
        sendScreenButton = topControlView.findViewById(R.id.send_screen);
        shareMoreButton = topControlView.findViewById(R.id.live_share_more);
        controller.addControlComponent(titleBar);
        controller.addControlComponent(topControlView);
        controller.addDefaultControlComponent(this.article.getTitle(), shouldAutoPlay);
        // The previous listener is removed first; otherwise each rebuild, such as every app-bar
        // expansion, would add one more listener to the shared player.
        if (liveStateListener != null) {
            videoView.removeOnStateChangeListener(liveStateListener);
        }
        liveStateListener = new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // Danmaku polling starts when the player reports play state 2. startDanMu cancels
                // any earlier timer, so repeated reports still leave one poller.
                if (playState == 2) {
                    startDanMu();
                }
            }
        };
        videoView.addOnStateChangeListener(liveStateListener);
        controller.addControlComponent(danmakuView);
        // The danmaku layer starts hidden and is shown by onStartLiveClicked.
        hideDanMu();
        videoView.setVideoController(controller);

        // Taking over from the floating window: the window is closed and the new controller is
        // given the player's current states, so the stream continues without setting the URL
        // again.
        if (pipManager.isStartFloatWindow()) {
            pipManager.stopFloatWindow();
            controller.setPlayerState(videoView.getCurrentPlayerState());
            controller.setPlayState(videoView.getCurrentPlayState());
        } else {
            // Registers this activity's class with PIPManager before loading the URL, so
            // PIPManager holds it if a floating window is started later.
            pipManager.setActClass(ActivityArticleContentLive.class);
            videoView.setUrl(playUrl);
            controller.setPlayState(videoView.getCurrentPlayState());
        }

        // An Android view can have only one parent, and addView throws if it still has one, so the
        // shared player is detached from wherever it was shown before.
        Utils.removeViewFormParent(videoView);
        playerContainer.addView(videoView);
        // Starting is posted 100 ms after the view is attached instead of being called directly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                videoView.start();
            }
        }, 100);
        quitButton.setVisibility(View.VISIBLE);
        quitButton.setOnClickListener(view -> onQuitVideoClick(view));
        sendScreenButton.setVisibility(View.VISIBLE);
        shareMoreButton.setVisibility(View.VISIBLE);
        sendScreenButton.setOnClickListener(view -> onSendScreenClick(view));
        shareMoreButton.setOnClickListener(view -> showShareMorePopup(view));
    }


    /**
     * Quit entry of the share-more popup: it leaves inline playback, then closes the popup.
     */
    private void onQuitVideoDialogClick(View view) {
        setQuitVideo();
        sharePopWindow.dissmiss();
    }


    /**
     * Share entry of the same popup: the share sheet opens through the permission check, then the
     * popup closes.
     */
    private void onShareMenuClick(View view) {
        getSharePermission();
        sharePopWindow.dissmiss();
    }


    /**
     * The dialog's unsent text is read from "content_comment" and becomes the draft, or the draft
     * is deleted when that text is empty.
     */
    private void onCommentDialogDismissed(DialogInterface dialog) {
        commentContent = (String) SPUtils.get(ActivityArticleContentLive.this, "content_comment", "");
        refreshCommentDraft();
    }


    /**
     * Both dialog buttons open the profile editor; the "from" extra is 0 here and 1 in
     * openBindAccount.
     */
    private void openNicknameEditor(DialogInterface dialog, int which) {
        Intent intentMyInfoEditor = new Intent(this, ActivityMyInfoEditor.class);
        intentMyInfoEditor.putExtra("from", 0);
        startActivity(intentMyInfoEditor);
    }


    private void openBindAccount(DialogInterface dialog, int which) {
        Intent intentMyInfoEditor = new Intent(this, ActivityMyInfoEditor.class);
        intentMyInfoEditor.putExtra("from", 1);
        startActivity(intentMyInfoEditor);
    }


    /**
     * Observer for the post result. Code 1 counts as success: the second tab is selected, a sticky
     * MessageWrap with code 11111 and the server message is posted, the review count rises by one,
     * the text may appear as danmaku, and the draft is cleared. Codes -2, -1, 19 and 179 each get
     * their own toast or dialog, any other code gets only a toast, and a Resource.Error shows the
     * network error text.
     */
    private void onCommentResult(Resource resource) {
        if (resource instanceof Resource.Success) {

            PostCommentResult result = ((Resource.Success<PostCommentResult>) resource).getData();
            int postCode = result.code;
            String exceptionTips = result.msg;
            if (postCode == 1) {
                viewPager.setCurrentItem(1);
                showToast(exceptionTips);
                // Posted as a sticky event, so EventBus also delivers it to subscribers that
                // register after this point.
                EventBus.getDefault().postSticky(new MessageWrap(11111,"",exceptionTips));
                article.setReview_count(article.getReview_count() + 1);
                //添加弹幕
                try {
                    // The sent text becomes danmaku only while the player plays, the "danmu"
                    // preference is true (its default) and liveState is 1. An exception in this
                    // check is caught and printed, so the draft clearing below still runs.
                    if (videoView.isPlaying()
                            && (boolean) SPUtils.get(this, "danmu", true)) {
                        if (liveState == 1 && null != videoView) {
                            addDanmaku(commentContent);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                //清除草稿暂存

                SPUtils.put(ActivityArticleContentLive.this, "content_comment", "");
                commentContent = "";
                refreshCommentDraft();
            } else if (postCode == -2) {

                showToast(exceptionTips);
                // Code -2 opens the verification popup after the toast.
                new VerifyPopupWindow(this).showPopupWindow();
            } else if (postCode == -1) {
                showToast(exceptionTips);
            } else if (postCode == 19) {
                showToast(exceptionTips);
                new AlertDialog.Builder(this)
                        .setMessage("很抱歉，因为您的用户名涉嫌违规，请您修改昵称后才可发表评论")
                        .setNegativeButton("前往修改", (dialog, which) -> openNicknameEditor(dialog, which)).create().show();
            } else if (postCode == 179) {

                // Code 179 opens a dialog whose positive button only closes it and whose negative
                // button opens the profile editor with from set to 1.
                new AlertDialog.Builder(this)
                        .setMessage(exceptionTips)
                        .setPositiveButton("我知道了", (dialog, which) -> ignoreDialog(dialog, which))
                        .setNegativeButton("前往绑定", (dialog, which) -> openBindAccount(dialog, which)).create().show();
            } else {

                showToast(exceptionTips);
            }
        } else if (resource instanceof Resource.Error) {
            showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));
            lastPostedCommentId = 0;
        }
    }

    /**
     * Sends asynchronously through the view model. The outcome returns through the LiveData
     * observer set in initView and lands in onCommentResult, while lastPostedCommentId keeps the
     * rid used for this post.
     */
    private void postComment(String content) {
        commentContent = content;
        lastPostedCommentId = commentRid;
        commentsViewModel.postComment(article.getArticle_id(), commentRid, commentContent);
    }


    /**
     * Entry used by reply(): it brings the bottom bar back, then opens the input. Any exception is
     * printed and swallowed.
     */
    private void showBottomBarAndComment() {

        try {
            AnimUtil.show(bottomBarLayout);
            showCommentInput();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A logged-out user is sent to the login screen. Otherwise the stored draft is loaded first so
     * the dialog opens with it. A send is dropped when AppUtil.isSingle() returns true, and empty
     * text only shows a toast. The window is widened to the screen width and asks for the soft
     * keyboard, and closing it saves the draft through onCommentDialogDismissed.
     */
    private void showCommentInput() {
        if (!UserInfoDBHelper.isLogined()) {
            startActivity(new Intent(this, ActivityUserLogin.class));
        } else {
            loadCommentDraft();
            Dialog dialog = new DialogCommentInput(this, commentContent, "", new DialogCommentInput.onBtnCommentClickListener() {
                @Override
                public void sendComment(String content, String extra) {
                    if (AppUtil.isSingle()) {
                        return;
                    }
                    if (TextUtils.isEmpty(content)) {
                        showToast(NewsApplication.sAppContext.getResources().getString(R.string.comments_send_noword));
                        return;
                    }
                    postComment(content);
                }

                @Override
                public void showEmoji() {

                }
            });
            Window window = dialog.getWindow();
            window.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialog.setOnDismissListener(dialogInterface -> onCommentDialogDismissed(dialogInterface));
            dialog.show();
        }
    }

    /**
     * Last shouldAutoPlay passed to setupLivePlayer; the app-bar expansion reuses it to rebuild
     * the player.
     */
    boolean autoPlay = true;

    /**
     * Gives the cover and the player container a height of 9/20 of the screen width. Integer
     * arithmetic multiplies first, so 1080 px gives 9720 / 20 = 486 px.
     */
    private void adjustCoverHeight() {
        RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) coverImageView.getLayoutParams();
        coverParams.height = screenWidth * 9 / 20;
        coverImageView.setLayoutParams(coverParams);

        RelativeLayout.LayoutParams playerParams = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
        playerParams.height = screenWidth * 9 / 20;
        playerContainer.setLayoutParams(playerParams);
    }

    /**
     * Videotype of the source chosen last, stored alongside currentAddress.
     */
    int videoType;

    FrameLayout playerContainer;


    /**
     * Sharing needs the network; without it only a toast appears. The share goes through
     * UMShareLiveUtil with the long title, article id and images parsed from the article's image
     * field. Its result returns to a LiveShareCallback that holds this activity weakly.
     */
    private void onShareChannelSelected(ShareLivePopupWindow.ModelShareChannel item) {
        if (!NetInfoUtil.isNetworkAvailable(ActivityArticleContentLive.this)) {
            showToast(getResources().getString(R.string.net_err_desc));
            return;
        }
        if (article != null) {
            runOnUiThread(() -> {
                shareUtil.WXShare(item.getMedia(), article.getTitle_long(), article.getArticle_id(), HtmlImgParser.translateImg(article.getImgs()),1, new LiveShareCallback(ActivityArticleContentLive.this));

            });
        }
    }

    /**
     * Live button under the cover. Its text and visibility follow liveState, and getLiveInfo
     * routes its clicks to onLiveBtnClick.
     */
    TextView zhiboPlayer;

    /**
     * Used before the broadcast starts. A reservation already made only gives a toast. A logged-in
     * user posts user action 9: status 1 marks the article reserved and updates the button, and
     * status -1 logs the user out and opens the login screen. A logged-out user is sent to log in.
     */
    private void reserveLive() {
        if (article.getIsliveyuyue() == 1) {
            showToast("视频直播还未开始哦");
            return;
        }
        boolean userIsLogined = UserInfoDBHelper.isLogined();
        if (userIsLogined) {
            new UserActionHelper().postUserAction(ActivityArticleContentLive.this, 9,
                    article.getArticle_id(), new UserActionHelper.PostAction() {
                        @Override
                        public void onSuccess(int status, String message) {
                            if (status == 1) {
                                showToast("预约成功");
                                zhiboPlayer.setText("已预约直播");
                                article.setIsliveyuyue(1);
                                liveYuyueButton.setVisibility(View.VISIBLE);
                                liveTimeLayout.setVisibility(View.VISIBLE);
                            } else if (status == -1) {
                                UserInfoDBHelper.logout2();
                                showToast(message);
                                startActivity(new Intent(getApplicationContext(), ActivityUserLogin.class));
                            }
                        }

                        @Override
                        public void onFailure(int status) {

                        }
                    });
        } else {
            showToast("请登录后再进行预约！");
            startActivity(new Intent(getApplicationContext(), ActivityUserLogin.class));
            zhiboPlayer.setText("预约直播");

        }
    }

    ImageView liveYuyueButton;

    /**
     * The popup is destroyed on dismiss and rebuilt on each call. On dismiss, a non-zero count
     * stored under "review_count" plus the article id replaces the article's review count and
     * label. It is then set back to 0, so the same value is applied only once.
     */
    private void showCommentPopup() {

        // 更新评论数
        commentPopup = new FragmentCommentBottomPopup(ActivityArticleContentLive.this, article);
        new XPopup.Builder(ActivityArticleContentLive.this)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .isViewMode(true)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {

                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        if ((int) SPUtils.get(ActivityArticleContentLive.this, "review_count" + article.getArticle_id(), 0) != 0) {
                            article.setReview_count((int) SPUtils.get(ActivityArticleContentLive.this, "review_count" + article.getArticle_id(), 0));
                            commentNumber.setText(String.valueOf((int) SPUtils.get(ActivityArticleContentLive.this, "review_count" + article.getArticle_id(), 0)));
                            SPUtils.put(ActivityArticleContentLive.this, "review_count" + article.getArticle_id(), 0);     //更新完清零
                        }
                    }

                    @Override
                    public void beforeShow(BasePopupView popupView) {

                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {

                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return false;
                    }

                    @Override
                    public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

                    }

                    @Override
                    public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

                    }

                    @Override
                    public void onCreated(BasePopupView popupView) {

                    }

                    @Override
                    public void onClickOutside(BasePopupView popupView) {

                    }
                }).asCustom(commentPopup).show();
    }

    /**
     * Static and holding the activity through a WeakReference, so the share SDK keeping this
     * listener does not keep the activity reachable. Each callback returns early once the activity
     * has been collected.
     */
    static class LiveShareCallback implements UMShareListener, UMShareLiveUtil.GetShareInfo {


        private WeakReference<ActivityArticleContentLive> weakReference;

        private LiveShareCallback(ActivityArticleContentLive fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (weakReference == null || weakReference.get() == null) {
                return;
            }

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ActivityArticleContentLive activityArticleContent = weakReference.get();
            if (activityArticleContent == null) {
                return;
            }

            // Without a network connection the share action cannot be reported.
            if (!NetInfoUtil.isNetworkAvailable(activityArticleContent)) {
                activityArticleContent.showToast(activityArticleContent.getResources().getString(R.string.net_err_desc));
                return;
            }
        }

        /**
         * UMShareLiveUtil reports the share action to the server itself and answers here: 1 when
         * it was recorded, which raises the local share count by one.
         */
        @Override
        public void onSuccess(int status, String message) {
            ActivityArticleContentLive activityArticleContent = weakReference.get();
            if (activityArticleContent == null) {
                return;
            }
            activityArticleContent.showToast("分享成功");

            // Raises the article's share count, its label and shareInfoCount by one each.
            activityArticleContent.article.setSharecount(activityArticleContent.article.getSharecount() + 1);
            activityArticleContent.shareNumber.setText(String.valueOf(activityArticleContent.article.getSharecount()));
            activityArticleContent.shareInfoCount = activityArticleContent.shareInfoCount + 1;
        }

        @Override
        public void onFailure(int status) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ActivityArticleContentLive activityArticleContent = weakReference.get();
            if (activityArticleContent == null) {
                return;
            }
            activityArticleContent.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ActivityArticleContentLive activityArticleContent = weakReference.get();
            if (activityArticleContent == null) {
                return;
            }
            activityArticleContent.showToast("已取消分享");
        }
    }

    /**
     * Offers three entries: share, quit inline playback and choose a source. The popup spans the
     * screen width and drops down below shareMoreButton, and sharePopWindow keeps it so the entry
     * handlers can close it.
     */
    private void showShareMorePopup(View anchorView) {
        View popupContentView = LayoutInflater.from(this).inflate(R.layout.item_live_share_more, null);
        TextView shareVideo = (TextView) popupContentView.findViewById(R.id.share_video);
        TextView quitLive = (TextView) popupContentView.findViewById(R.id.quit_zhibo);
        TextView translateVideo = (TextView) popupContentView.findViewById(R.id.translate_zhibo);

        shareVideo.setOnClickListener(v -> onShareMenuClick(v));
        quitLive.setOnClickListener(v -> onQuitVideoDialogClick(v));
        translateVideo.setOnClickListener(new LivePopupClickListener(this));

        sharePopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popupContentView)
                .setOutsideTouchable(true)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(false)
                .setOnDissmissListener(() -> onPopupDismiss())
                .create()
                .showAsDropDown(shareMoreButton, 0, 0);

    }

    private static void onPopupDismiss() {

    }
    /**
     * An inner class, so it reaches this activity's zhiboSources. The list is read on each click:
     * whatever startLivePlayer stored last, or null before any reply, in which case LivePopup sets
     * no adapter.
     */
    public class LivePopupClickListener implements View.OnClickListener {
        ActivityArticleContentLive _context;
        private LivePopupClickListener(ActivityArticleContentLive context) {
            _context=context;
        }

        @Override
        public void onClick(View v) {
            new XPopup.Builder(_context)
                    .asCustom(new LivePopup(_context, zhiboSources))
                    .show();
        }
    }

    /**
     * Every result goes to UMShareAPI first. Request code 1125 rechecks the overlay permission.
     * Request code 10000, the one used for the overlay settings screen in
     * checkFloatWindowPermission, starts the floating window and closes this screen if the
     * permission is now granted. Both checks need API 23, where Settings.canDrawOverlays exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1125 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkFloatWindowPermission(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && requestCode == 10000) {
            if (Settings.canDrawOverlays(this)) {
                pipManager.startFloatWindow();
                finish();
            }
        }


    }

    /**
     * If PIPManager handles the back press, nothing else happens. The player is released only when
     * no floating window runs, so a stream in the floating window keeps playing after this screen
     * closes. The article is saved to the box, where setDigg and initData read its favourite and
     * digg flags next time.
     */
    @Override
    public void onBackPressed() {

        if (pipManager.onBackPress()) return;
        if (!pipManager.isStartFloatWindow()) {
            if (videoView != null)
                videoView.release();

        }
        if (startFrom == 10) {
            startActivity(new Intent(this, ActivityMain.class));
        }
        articleBox.put(article);
        super.onBackPressed();
    }


    /**
     * Refreshes the article through ArticleInfoHelper, then calls getLiveInfo whether or not that
     * succeeds, so the live state is queried in both outcomes. It also ties playback to the app
     * bar: collapsing in inline mode hands playback to the floating window, and expanding while
     * the player plays rebuilds the inline player from currentAddress.
     */
    @Override
    public void initData() {
        articleInfoHelper.getNewsArticleInfo(isStartFromMain, article, new ArticleInfoHelper.GetNewsArticleInfo() {
            // Required because startCountdown is marked for API 31.
            @RequiresApi(api = Build.VERSION_CODES.S)
            @Override
            public void onSuccess(int articleId, NewsArticle info) {
                if (info != null) {
                    article = info;
                    diggNumber.setText(String.valueOf(article.getDigg_count()));
                    commentNumber.setText(String.valueOf(article.getReview_count()));
                    shareNumber.setText(String.valueOf(article.getSharecount()));
                    collectNumber.setText(String.valueOf(article.getCollectcount()));
                    translateText.setText(article.getTitle_long());
                    // Each successful refresh starts a new countdown to the event's start time.
                    startCountdown(liveTimeText, article.getFabuhui_start_ts());

                    // When the box holds this article, the favourite flag from the box wins over
                    // the server copy.
                    if (articleBox.get(article.getArticle_id()) != null) {
                        if (articleBox.get(article.getArticle_id()).getIs_repin() == 1)
                            article.setIs_repin(1);
                        else
                            article.setIs_repin(0);
                    }
                }
                getLiveInfo();
            }

            @Override
            public void onFailure(int articleId, String info) {
                getLiveInfo();
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayoutStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case COLLAPSED:
                        //折叠
                        if (isInlineMode) {
                            // checkFloatWindowPermission does nothing while playUrl is empty, so
                            // only an inline stream moves to the floating window.
                            checkFloatWindowPermission(false);
                        }
                        break;
                    case EXPANDED:
                        //展开
                        if (pipManager != null && playerContainer != null && (videoView != null && videoView.isPlaying())) {
                            // Reuses the last autoPlay; !isInlineMode makes the controller show
                            // its play button when the start overlay has not been tapped.
                            setupLivePlayer(currentAddress, autoPlay, !isInlineMode);
                        }
                        break;

                }
            }
        });
    }

    TextView translateText;
    Button quitButton;
    ImageView shareMoreButton;
    ImageView sendScreenButton;

    ImageView coverImageView;

    /**
     * initData uses the helpers, box and views set here, so this must run first. A floating window
     * left by an earlier screen is closed and PIPManager reset. The article comes from the
     * article_id query parameter of an ACTION_VIEW intent, which gives only an id for initData to
     * fill in, or else from the news_article_json extra. Views, helpers, the view model observer,
     * likes, share count, gestures and the share sheet are then set up.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView() {

        try {
            PIPManager.getInstance().stopFloatWindow();
            PIPManager.getInstance().reset();
            if (videoView != null) {
                videoView.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActivityContentLiveBinding binding = getBinding();
        if (this.article != null) {
            this.article = null;
        }
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                this.article = new NewsArticle();
                String articleId = uri.getQueryParameter("article_id");
                // parseInt accepts only a decimal integer; a missing or non-numeric article_id
                // throws NumberFormatException.
                article.setArticle_id(Integer.parseInt(articleId));
            }
        } else {
            String json = getIntent().getStringExtra("news_article_json");
            this.article = new Gson().fromJson(json, NewsArticle.class);
        }
        this.startFrom = getIntent().getIntExtra("START_FROM", 0);
        this.isStartFromMain = startFrom == 10;
        // Registered here and unregistered in onDestroy; onMessageEvent is the subscriber.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .navigationBarColor(R.color.toolbar_live_bg)
                .statusBarColor(R.color.toolbar_live_bg)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
        bottomBarLayout = binding.contentBottomBarFl;

        contentLayout = binding.contentAll;

        zhiboPlayer = binding.zhiboPlayer;

        startButtonLayout = binding.startButtonLayout;

        translateText = binding.translateZhibo;

        tabLayout = binding.tablayout;

        viewPager = binding.viewpager;
        /*关闭viewpager 滑动*/
        if (viewPager instanceof NoSwipeViewPager) {
            ((NoSwipeViewPager) viewPager).setPagingEnabled(false);
        }

        appBarLayout = binding.appbarlayout;

        collapsingLayout = binding.collapsingLayout;

        coverImageView = binding.coverImageView;

        liveYuyueButton = binding.liveYuyueButton;

        coverLayout = binding.coverLayout;
        if (article != null && article.getLivepic() != null && !article.getLivepic().equals("")) {
            GlideUtil.loadImg(this, article.getLivepic(), coverImageView, R.drawable.list_item_icon_defualt);
        }
        // The cover is resized from a posted message rather than at once.
        adjustCoverLater();

        shareButton = binding.bottomLayout.contentShareBtn;
        shareNumber = binding.bottomLayout.contentShareBtnNumber;
        diggLayout = binding.bottomLayout.contentDiggLayout;
        diggButton = binding.bottomLayout.contentDiggBtn;
        diggNumber = binding.bottomLayout.contentDiggBtnNumber;
        commentButton = binding.bottomLayout.contentCommentBtn;
        commentNumber = binding.bottomLayout.contentCommentBtnNumber;
        collectLayout = binding.bottomLayout.contentCollectBtnLayout;
        playerContainer = binding.playerContainer;
        pipManager = PIPManager.getInstance();
        collectButton = binding.bottomLayout.contentCollectBtn;
        collectNumber = binding.bottomLayout.contentCollectNumber;
        backIcon = binding.icBack;
        liveTimeText = binding.newsDescLiveTime;
        liveTimeLayout = binding.newsDescLiveTimeLayout;
        webView = binding.webView;
        //清除暂存的评论
        SPUtils.put(ActivityArticleContentLive.this, "content_comment", "");
        articleBox = NewsApplication.getApp().getBoxStore().boxFor(NewsArticle.class);
        articleInfoHelper = new ArticleInfoHelper(articleBox);
        userActionHelper = new UserActionHelper();
        // The view model is scoped to this activity, and the observer is tied to its lifecycle.
        // Post results are delivered only while the activity is at least started, and delivery
        // stops once it is destroyed.
        commentsViewModel = new ViewModelProvider(this).get(CommentsViewModel.class);
        commentsViewModel.getPostCommentResult().observe(this, resource -> onCommentResult(resource));
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        commentButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        binding.contentBottomBarFl.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        diggLayout.setOnClickListener(this);

        backIcon.setOnClickListener(view -> onBackClick(view));
        // setDigg and loadShareInfo read article and articleBox, so they must come after the lines
        // that set them.
        setDigg();
        loadShareInfo();
        initGesture();
        initSharePopup();

    }

    @Override
    protected ActivityContentLiveBinding initBinding() {
        return ActivityContentLiveBinding.inflate(getLayoutInflater());
    }

    /**
     * Resizes the cover, then asks the server for the broadcast state, adding the current time as
     * t so each request URL differs. isover becomes liveState, and isexistliveurl tells whether a
     * live source exists. The reply also sets the cover image, shows the live button unless typeid
     * is 2, and builds six tabs, or seven when choujiang is not 0. getInt and getString throw
     * JSONException on a missing key, so a missing field stops the handler there and skips the
     * steps after it.
     */
    public void getLiveInfo() {

        RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) coverImageView.getLayoutParams();
        coverParams.height = screenWidth * 9 / 20;
        coverImageView.setLayoutParams(coverParams);

        GetRequest<String> request = OkGo.<String>get("https://blog.newsapp.example/app/getzhiboifr.aspx?ver=2&tid=" + article.getArticle_id()
                + "&t=" + System.currentTimeMillis());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    liveState = jsonObject.getInt("isover");
                    int isExsitLiveSrc = jsonObject.getInt("isexistliveurl");
                    // The time label shows when the state is 1 or a source exists; the cases below
                    // may hide it again.
                    if (liveState == 1 || isExsitLiveSrc == 1) {
                        liveTimeLayout.setVisibility(View.VISIBLE);
                    }
                    switch (liveState) {
                        case 0:
                            // State 0 with a source is treated as live: liveState becomes 1 and
                            // playback starts at once. Without a source, the button offers a
                            // reservation or shows it as made, following isliveyuyue.
                            if (isExsitLiveSrc == 1) {
                                liveState = 1;
                                startLivePlayer(true);
                                liveYuyueButton.setVisibility(View.VISIBLE);
                                liveTimeLayout.setVisibility(View.GONE);
                            } else {
                                startButtonLayout.setBackgroundResource(R.drawable.bg_normal_red);
                                if (article.getIsliveyuyue() == 0){
                                    zhiboPlayer.setText("预约直播");
                                    liveYuyueButton.setVisibility(View.INVISIBLE);
                                    liveTimeLayout.setVisibility(View.VISIBLE);
                                }else {
                                    zhiboPlayer.setText("已预约直播");
                                    liveYuyueButton.setVisibility(View.VISIBLE);
                                    liveTimeLayout.setVisibility(View.VISIBLE);
                                }

                            }
                            break;
                        case 1:
                            startLivePlayer(true);
                            liveYuyueButton.setVisibility(View.VISIBLE);
                            liveTimeLayout.setVisibility(View.GONE);
                            break;
                        // For an ended broadcast, a second request counts the recorded videos. A
                        // count of 0 leaves it marked ended; any other count turns the button into
                        // a replay button and sets liveState to 3. That reply may arrive after the
                        // click listener below is set, and onLiveBtnClick treats 2 and 3 alike.
                        case 2:
                            liveTimeLayout.setVisibility(View.GONE);
                            GetRequest<String> request = OkGo.<String>get("https://blog.newsapp.example/app/getzhiboifr.aspx?ver=1&videotype=2")
                                    .params("tid", article.getArticle_id());
                            request.execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        if (jsonObject.getInt("videocount") == 0) {
                                            startButtonLayout.setBackgroundResource(R.color.transparent);
                                            zhiboPlayer.setText("直播已结束");
                                        } else {
                                            startButtonLayout.setBackgroundResource(R.drawable.bg_normal_gray);
                                            zhiboPlayer.setText("查看回放");
                                            liveState = 3;
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            break;

                    }
                    zhiboPlayer.setOnClickListener(view -> onLiveBtnClick(view));
                    // When opened with the FloatWindowD code, the live button is clicked
                    // automatically 50 ms later. Otherwise a running floating window goes through
                    // resumeOrReset, and without one the player is released and PIPManager reset.
                    if (startFrom == ActivityArticleContent.StartFrom.FloatWindowD.getCode()) {


                        new android.os.Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clickLiveButton();

                            }
                        }, 50);
                    } else {
                        if (pipManager.isStartFloatWindow()) {

                            new android.os.Handler().postDelayed(new Runnable() {
                                public void run() {
                                    resumeOrReset();
                                }
                            }, 50);
                        } else {

                            if (videoView != null) {
                                videoView.release();
                            }
                            pipManager.reset();
                        }
                    }
                    coverUrl = jsonObject.getString("imgsrc");
                    GlideUtil.loadImg(ActivityArticleContentLive.this, coverUrl, coverImageView, R.drawable.list_item_icon_defualt);
                    if (jsonObject.getInt("typeid") != 2) {
                        zhiboPlayer.setVisibility(View.VISIBLE);
                    }
                    if (jsonObject.getInt("choujiang") == 0) {
                        String[] active_title = {"直播", "评论", "文章", "图赏", "评测", "视频"};
                        liveAdapter = new AdapterLive(getSupportFragmentManager(), active_title, article);
                        viewPager.setAdapter(liveAdapter);
                        viewPager.setCurrentItem(0);
                        tabLayout.setupWithViewPager(viewPager);
                    } else {
                        String[] active_title = {"直播", "评论", "文章", "图赏", "评测", "视频", "抽奖"};
                        viewPager.setAdapter(new AdapterLive(getSupportFragmentManager(), active_title, article));
                        viewPager.setCurrentItem(0);
                        tabLayout.setupWithViewPager(viewPager);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // "smallliveid" holds, as a string, the id of the article whose stream went into the
            // floating window, with "0" as the default. For this article the live button is
            // clicked to take playback back; for another article the shared player is released and
            // PIPManager reset.
            private void resumeOrReset() {
                if (Long.parseLong((String) SPUtils.get(NewsApplication.getApp(), "smallliveid", "0")) == article.getArticle_id()) {
                    zhiboPlayer.performClick();
                } else {
                    if (videoView != null) {
                        videoView.release();
                    }
                    pipManager.reset();
                }
            }

            private void clickLiveButton() {
                zhiboPlayer.performClick();
            }


            // Acts by liveState: 0 goes to reserveLive, 1 starts the live stream with autoplay,
            // and 2 and 3 load a recording without autoplay. In both playing cases a running
            // floating window is closed first. If "smallliveid" names another article, the shared
            // player and PIPManager are fully reset so that stream is not continued.
            private void onLiveBtnClick(View view) {
                switch (liveState) {
                    case 0:
                        reserveLive();
                        break;
                    case 1:
                        if (pipManager.isStartFloatWindow()) {
                            pipManager.stopFloatWindow();

                        }
                        if (Long.parseLong((String) SPUtils.get(NewsApplication.getApp(), "smallliveid", "0")) != article.getArticle_id()) {
                            if (videoView != null) {
                                videoView.release();
                            }
                            pipManager.reset();
                            PIPManager.getInstance().stopFloatWindow();
                            PIPManager.getInstance().reset();
                        }
                        startLivePlayer(true);
                        break;
                    case 2:
                    case 3:
                        if (pipManager.isStartFloatWindow()) {
                            pipManager.stopFloatWindow();
                        }
                        if (Long.parseLong((String) SPUtils.get(NewsApplication.getApp(), "smallliveid", "0")) != article.getArticle_id()) {
                            if (videoView != null) {
                                videoView.release();
                            }
                            pipManager.reset();
                            PIPManager.getInstance().stopFloatWindow();
                            PIPManager.getInstance().reset();
                        }
                        startLivePlayer(false);
                        break;
                    default:

                }

            }
        });
    }

    /**
     * Fetches the source list, keeps it in zhiboSources for LivePopup and acts on the first entry
     * only. Nothing plays for an empty list or when liveState is 2. Videotype 1 or 2 opens the
     * address in ActivityWebView, 3 plays it in the inline player and 4 loads it into the embedded
     * WebView; other types only update currentAddress and videoType. Any exception is caught and
     * printed.
     */
    public void startLivePlayer(boolean autoPlay) {

        GetRequest<String> request = OkGo.<String>get("https://blog.newsapp.example/app/getzhiboifr.aspx?ver=1&videotype=1")
                .params("tid", article.getArticle_id());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    JSONArray listArr = jsonObject.getJSONArray("videolist");
                    Type listType = new TypeToken<ArrayList<ZhiboSource>>() {
                    }.getType();
                    zhiboSources = new Gson().fromJson(listArr.toString(), listType);
                    if (zhiboSources.size() > 0) {
                        if (liveState == 0 || liveState == 1 || liveState == 3) {
                            currentAddress = zhiboSources.get(0).getAddress();
                            videoType = zhiboSources.get(0).getVideotype();
                            switch (zhiboSources.get(0).getVideotype()) {
                                case 1:
                                case 2:
                                    Intent intent = new Intent(ActivityArticleContentLive.this, ActivityWebView.class);
                                    intent.putExtra("url", zhiboSources.get(0).getAddress());
                                    intent.putExtra("title", "新闻速递");
                                    startActivity(intent);
                                    break;
                                case 3:
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
                                    // Inline playback uses a 9:16 height: a width of 1080 px gives
                                    // 9720 / 16 = 607 px after integer division.
                                    layoutParams.height = screenWidth * 9 / 16;
                                    playerContainer.setLayoutParams(layoutParams);

                                    coverImageView.setVisibility(View.GONE);
                                    playerContainer.setVisibility(View.VISIBLE);
                                    zhiboPlayer.setVisibility(View.INVISIBLE);
                                    startButtonLayout.setVisibility(View.INVISIBLE);
                                    liveTimeLayout.setVisibility(View.INVISIBLE);
                                    setupLivePlayer(zhiboSources.get(0).getAddress(), autoPlay, true);
                                    break;
                                case 4:
                                    webView.setVisibility(View.VISIBLE);
                                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) webView.getLayoutParams();
                                    // The WebView's height is half the screen width, 540 px for a
                                    // 1080 px width.
                                    layoutParams2.height = screenWidth / 2;
                                    webView.setLayoutParams(layoutParams2);
                                    ActivityContentHelper.initWebSettingLive(webView, zhiboSources.get(0).getAddress(), ActivityArticleContentLive.this);
                                    coverImageView.setVisibility(View.GONE);
                                    zhiboPlayer.setVisibility(View.INVISIBLE);
                                    startButtonLayout.setVisibility(View.INVISIBLE);
                                    liveTimeLayout.setVisibility(View.INVISIBLE);
                                    break;
                            }
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Bottom sheet listing the sources, at most 85% of the screen height (2040 px on a 2400 px
     * screen). The heading follows liveState, and the list is hidden for state 2. Items are
     * clickable only for states 0, 1 and 3 with a non-empty list.
     */
    public class LivePopup extends BottomPopupView {
        List<ZhiboSource> _mlist;

        public LivePopup(@NonNull Context context, List<ZhiboSource> list) {
            super(context);
            _mlist = list;
        }


        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_zhibo;
        }

        @Override
        protected int getMaxHeight() {
            return (int) (ScreenUtils.getScreenHeight(getContext()) * .85f);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            RelativeLayout tvQuit = findViewById(R.id.tv_quit);
            LinearLayout divider = findViewById(R.id.divider);
            TextView quitText = findViewById(R.id.t_quit);
            TextView title = findViewById(R.id.live_title);
            ImageView refreshImg = findViewById(R.id.live_source_refresh);
            refreshImg.setOnClickListener(view -> rotateRefreshIcon(refreshImg, view));
            RecyclerView listView = findViewById(R.id.lv);
            listView.setLayoutManager(new LinearLayoutManager(ActivityArticleContentLive.this, LinearLayoutManager.VERTICAL, false));

            switch (liveState) {
                case 0:
                    title.setText("发布会视频直播尚未开始");
                    break;
                case 1:
                    title.setText("发布会视频直播中，请选择播放信号");
                    break;
                case 2:
                    title.setText("发布会视频直播已经结束");
                    listView.setVisibility(View.INVISIBLE);
                    divider.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    title.setText("发布会已经结束，查看回放");
                    break;

            }
            switch (liveState) {
                case 0:
                case 1:
                case 3:
                    if (_mlist != null && _mlist.size() > 0) {
                        AdapterZhiboSourceChoose adapter;
                        adapter = new AdapterZhiboSourceChoose(R.layout.item_zhibo_choose, _mlist);
                        listView.setAdapter(adapter);
                        adapter.setOnItemClickListener((adapter1, view, position) -> onSourceItemClick(adapter1, view, position));
                    }
                    break;
            }


            tvQuit.setOnClickListener(view -> onQuitRowClick(view));
            quitText.setOnClickListener(view -> onQuitTextClick(view));

        }


        /**
         * Applies the chosen source the way startLivePlayer applies the first one, except that the
         * inline player gets a 9/20 height and no autoplay. For types 3 and 4, the collapsing
         * layout switches to exit-until-collapsed scrolling.
         */
        private void onSourceItemClick(BaseQuickAdapter adapter, View view, int position) {
            currentAddress = _mlist.get(position).getAddress();
            videoType = _mlist.get(position).getVideotype();
            dismiss();
            switch (_mlist.get(position).getVideotype()) {
                case 1:
                case 2:
                    Intent intent = new Intent(ActivityArticleContentLive.this, ActivityWebView.class);
                    intent.putExtra("url", _mlist.get(position).getAddress());
                    intent.putExtra("title", "新闻速递");
                    startActivity(intent);
                    break;
                case 3:
                    playerContainer.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
                    layoutParams.height = screenWidth * 9 / 20;
                    playerContainer.setLayoutParams(layoutParams);
                    setupLivePlayer(_mlist.get(position).getAddress(), false, true);
                    playerContainer.setVisibility(View.VISIBLE);
                    zhiboPlayer.setVisibility(View.INVISIBLE);
                    startButtonLayout.setVisibility(View.INVISIBLE);
                    liveTimeLayout.setVisibility(View.INVISIBLE);
                    dismiss();
                    ((AppBarLayout.LayoutParams) collapsingLayout.getLayoutParams()).setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                    collapsingLayout.getLayoutParams();
                    break;
                case 4:
                    webView.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) webView.getLayoutParams();
                    layoutParams2.height = screenWidth / 2;
                    webView.setLayoutParams(layoutParams2);
                    ActivityContentHelper.initWebSettingLive(webView, _mlist.get(position).getAddress(), ActivityArticleContentLive.this);
                    coverImageView.setVisibility(View.GONE);
                    zhiboPlayer.setVisibility(View.INVISIBLE);
                    startButtonLayout.setVisibility(View.INVISIBLE);
                    liveTimeLayout.setVisibility(View.INVISIBLE);
                    ((AppBarLayout.LayoutParams) collapsingLayout.getLayoutParams()).setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                    collapsingLayout.getLayoutParams();
                    break;

            }

        }

        private void onQuitRowClick(View view) {
            dismiss();
        }

        private void onQuitTextClick(View view) {
            dismiss();
        }

        /**
         * One full turn around the icon's centre, repeated once, so it spins twice over 1000 ms
         * and keeps its end state.
         */
        private void rotateRefreshIcon(ImageView refreshImg, View view) {
            RotateAnimation rotate = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotate.setRepeatCount(1);
            rotate.setDuration(500);
            rotate.setFillAfter(true);
            refreshImg.startAnimation(rotate);

        }
    }

    int replyUserId;

    /**
     * Stores the target comment and user, then opens the input on the UI thread, so it can be
     * called from any thread. The draft loaded in showCommentInput keeps this commentRid unless
     * the draft has its own positive one.
     */
    public void reply(long commentIdReplied, int replyUserId) {
        this.replyUserId = replyUserId;
        this.commentRid = commentIdReplied;


        runOnUiThread(new Runnable() {
            public void run() {
                showBottomBarAndComment();
            }
        });

    }

    /**
     * Wires the favourite and digg buttons and restores their state. Favourite posts user action 1
     * and unfavourite posts action 3; status 1 updates flag, count and label, and status -1 logs
     * out and opens the login screen. Digg and undigg use postDiggAction and count status 200 as
     * success; any other status, or a failure, puts the button back. Logged-out users are sent to
     * log in and the button is reset, and both layouts forward their clicks to the buttons.
     */
    public void setDigg() {

        collectButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                boolean userIsLogined = UserInfoDBHelper.isLogined();
                if (userIsLogined) {
                    userActionHelper.postUserAction(getApplicationContext(), 1, article.getArticle_id(), new UserActionHelper.PostAction() {

                        @Override
                        public void onSuccess(int status, String message) {
                            if (status == 1) {
                                // The label is computed from the old count before the field is
                                // raised, so both end up showing the same new number.
                                collectNumber.setText(String.valueOf(article.getCollectcount() + 1));
                                article.setCollectcount(article.getCollectcount() + 1);
                                article.setIs_repin(1);
                                showToast(UserActionHelper.COLLECT_NEWS_HAD);
                            } else if (status == -1) {
                                UserInfoDBHelper.logout2();

                                showToast(message);
                                startActivity(new Intent(ActivityArticleContentLive.this, ActivityUserLogin.class));
                            }
                        }

                        @Override
                        public void onFailure(int status) {

                        }
                    });
                } else {
                    collectButton.setLiked(false);
                    article.setIs_repin(0);
                    startActivity(new Intent(ActivityArticleContentLive.this, ActivityUserLogin.class));
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                boolean userIsLogined = UserInfoDBHelper.isLogined();
                if (userIsLogined) {
                    userActionHelper.postUserAction(ActivityArticleContentLive.this, 3, article.getArticle_id(), new UserActionHelper.PostAction() {

                        @Override
                        public void onSuccess(int status, String message) {
                            if (status == 1) {
                                article.setIs_repin(0);
                                showToast(UserActionHelper.COLLECT_NEWS_CANCLELED);
                                collectNumber.setText(String.valueOf(article.getCollectcount() - 1));
                                article.setCollectcount(article.getCollectcount() - 1);
                            } else if (status == -1) {
                                UserInfoDBHelper.logout2();
                                showToast(message);
                                startActivity(new Intent(ActivityArticleContentLive.this, ActivityUserLogin.class));
                            }
                        }

                        @Override
                        public void onFailure(int status) {

                        }

                    });
                } else {
                    startActivity(new Intent(ActivityArticleContentLive.this, ActivityUserLogin.class));
                }

            }
        });
        collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                collectButton.performClick();
            }
        });
        diggLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diggButton.performClick();
            }
        });
        diggButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {

                boolean userIsLogined = UserInfoDBHelper.isLogined();


                if (userIsLogined) {


                    userActionHelper.postDiggAction(article.getArticle_id(), new UserActionHelper.PostTAction() {
                        @Override
                        public void onSuccess(int status, String message) {

                            if (status == 200) {


                                diggNumber.setText(String.valueOf(article.getDigg_count() + 1));
                                article.setDigg_count(article.getDigg_count() + 1);
                                article.setIs_digg(1);
                                showToast("支持成功");
                            } else {
                                // The server did not confirm the digg, so the button is set back
                                // to not liked.
                                diggButton.setLiked(false);
                                showToast("您的网络不佳，请稍后后再支持");
                            }
                        }

                        @Override
                        public void onFailure(int status) {
                            diggButton.setLiked(false);
                            showToast("您的网络不佳，请登录后再进行操作");
                        }
                    });

                } else {
                    diggButton.setLiked(false);
                    showToast("您还没有登录哦，请登录后再支持");
                    startActivity(new Intent(ActivityArticleContentLive.this, ActivityUserLogin.class));
                }


            }

            @Override
            public void unLiked(LikeButton likeButton) {

                boolean userIsLogined = UserInfoDBHelper.isLogined();

                if (userIsLogined) {


                    userActionHelper.postDiggAction(article.getArticle_id(), new UserActionHelper.PostTAction() {
                        @Override
                        public void onSuccess(int status, String message) {
                            if (status == 200) {
                                if (article.getDigg_count() > 0) {
                                    diggNumber.setText(String.valueOf(article.getDigg_count() - 1));
                                }
                                article.setDigg_count(article.getDigg_count() - 1);
                                article.setIs_digg(0);
                                showToast("取消支持");

                            } else {

                                diggButton.setLiked(true);
                                showToast("您的网络不佳，请登录后再进行操作");
                            }

                        }

                        @Override
                        public void onFailure(int status) {
                            diggButton.setLiked(true);
                            showToast("您的网络不佳，请登录后再进行操作");
                        }

                    });
                } else {
                    showToast("您还没有登录哦，请登录后再进行操作");
                    diggButton.setLiked(true);
                    startActivity(new Intent(ActivityArticleContentLive.this, ActivityUserLogin.class));
                }

            }
        });


        // The box copy of the article sets both buttons' starting states and the flags on the
        // in-memory article. With no box copy, the buttons stay as they are.
        if (articleBox.get(article.getArticle_id()) != null) {
            if (articleBox.get(article.getArticle_id()).getIs_repin() == 1) {
                setCollectLiked();
                article.setIs_repin(1);
            } else {
                setCollectNotLiked();
                article.setIs_repin(0);
            }
            if (articleBox.get(article.getArticle_id()).getIs_digg() == 1) {
                setDiggLiked();
                article.setIs_digg(1);
            } else {
                setDiggNotLiked();
                article.setIs_digg(0);
            }
        }


    }

    private void onSendScreenClick(View view) {
        setTV();
    }


    private void onQuitVideoClick(View view) {
        setQuitVideo();
    }

    /**
     * Returns from inline playback to the cover. While live (state 1), the live button is
     * relabelled and clicked, which runs onLiveBtnClick. App-bar scrolling is restored, and
     * playUrl is cleared so collapsing no longer starts a floating window. Any floating window,
     * the player and PIPManager are stopped and reset before the cover gets its 9/20 height back.
     */
    public void setQuitVideo() {
        isInlineMode = false;
        coverImageView.setVisibility(View.VISIBLE);
        translateText.setText(article.getTitle_long());

        zhiboPlayer.setVisibility(View.VISIBLE);
        startButtonLayout.setVisibility(View.VISIBLE);
        GlideUtil.loadImg(ActivityArticleContentLive.this, coverUrl, coverImageView, R.drawable.list_item_icon_defualt);
        if (liveState == 1) {
            liveTimeLayout.setVisibility(View.GONE);
            zhiboPlayer.setText("开始直播");
            zhiboPlayer.performClick();
        }

        playerContainer.setVisibility(View.INVISIBLE);
        setmAppBarLayout(true);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingLayout.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED);
        collapsingLayout.getLayoutParams();
        playUrl = "";
        if (pipManager.isStartFloatWindow()) {
            pipManager.stopFloatWindow();
        }
        if (videoView != null) {
            videoView.release();
        }
        pipManager.reset();
        RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) coverImageView.getLayoutParams();
        coverParams.height = screenWidth * 9 / 20;
        coverImageView.setLayoutParams(coverParams);
        playerContainer.setVisibility(View.GONE);
    }


    /**
     * Casting needs a chosen source. If storage or either location permission is missing, all
     * three are requested and the outcome is shown as a toast.
     */
    public void setTV() {
        if (currentAddress.equals("")) {
            showToast("播放后才能投屏哦");
            return;
        }
        if (!XXPermissions.isGranted(this, Permission.WRITE_EXTERNAL_STORAGE, Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)) {
            XXPermissions.with(this)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                showToast("开始搜索");
                            } else {
                                showToast("请在设置里面开启权限后启用");

                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {

                            showToast("请在设置里面开启权限后启用");

                        }
                    });
        }
    }

    /**
     * Changes the scroll flags of the app bar's first child. true sets scroll plus enter-always
     * and reapplies the params; false sets the flags to 0 on the same params object.
     */
    public void setmAppBarLayout(boolean canUserScroll) {
        View mAppBarChildAt = appBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams mAppBarParams = (AppBarLayout.LayoutParams) mAppBarChildAt.getLayoutParams();
        if (canUserScroll) {
            mAppBarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            mAppBarChildAt.setLayoutParams(mAppBarParams);

        } else {
            mAppBarParams.setScrollFlags(0);

        }
    }

    private void onBackClick(View view) {
        {
            onBackPressed();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The "isVideoPage" flag is set here and cleared in onDestroy. The player and PIPManager are
     * resumed when they exist.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SPUtils.put(this, "isVideoPage", true);
        if (videoView != null) {
            videoView.resume();
        }
        if (pipManager != null) {
            pipManager.resume();
        }
    }

    /**
     * Pauses PIPManager each time this screen leaves the foreground; pipManager is assigned in
     * initView.
     */
    @Override
    protected void onPause() {
        super.onPause();
        pipManager.pause();

    }

    /**
     * Requires the manage-external-storage permission; once granted, the share sheet opens at the
     * bottom of the content layout. Partial grants and refusals show toasts, and a permanent
     * refusal also opens the app's permission settings.
     */
    @SuppressLint("WrongConstant")
    public void getSharePermission() {
        if (!XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE)) {
            XXPermissions.with(this)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                sharePopup.showAtLocation(contentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            } else {
                                showToast("部分权限未正常授予，请在设置中进行设置后分享");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                showToast("被永久拒绝授权，请手动授予权限后才能分享");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(ActivityArticleContentLive.this.getApplication());
                            } else {
                                showToast("获取权限失败，请授予权限后才能分享");
                            }
                        }
                    });
        } else {
            sharePopup.showAtLocation(contentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }


    /**
     * No-op handler: the dialog button only closes the dialog.
     */
    private static void ignoreDialog(DialogInterface dlg, int wid) {

    }

    /**
     * Every touch goes to the gesture detector before normal dispatch. Its result is ignored, so
     * child views still get each event while flings move the bottom bar.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    LinearLayout bottomBarLayout;

    CoordinatorLayout contentLayout;

    RelativeLayout startButtonLayout;

    TabLayout tabLayout;

    AppBarLayout appBarLayout;

    CollapsingToolbarLayout collapsingLayout;

    ViewPager viewPager;

    RelativeLayout coverLayout;

    LinearLayout shareButton;


    LinearLayout diggLayout;
    LikeButton diggButton;
    TextView shareNumber;
    TextView diggNumber;
    LinearLayout commentButton;

    TextView commentNumber;
    LinearLayout collectLayout;
    LikeButton collectButton;
    TextView collectNumber;
    ImageView backIcon;
    RelativeLayout liveTimeLayout;
    TextView liveTimeText;

    /**
     * Both the comment button and content_edit_btn open the comment popup. The bottom bar opens
     * the input, and the share button goes through the permission check.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.content_bottom_bar_fl:
                showCommentInput();
                break;
            case R.id.content_share_btn:
                getSharePermission();
                break;
            case R.id.content_comment_btn:
                showCommentPopup();

                break;
            case R.id.content_edit_btn:
                showCommentPopup();
                break;
            default:
                break;
        }

    }

    /**
     * The countdown started last; onDestroy cancels it.
     */
    CountDownTimer liveCountDownTimer;

    /**
     * Counts down to the start time. For example, 90061000 ms left shows "01 天 01:01:01". With 0
     * whole days, only "01:01:01 " is shown, with a trailing space. A start time already in the
     * past gives a non-positive duration, and no countdown is started.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    private void startCountdown(TextView liveTimeText, Long fabuhui_start_ts) {
        // The start time is in epoch seconds. When the countdown ends, onFinish calls getLiveInfo,
        // so the live state is fetched again.
        Instant fromTime = Instant.now();
        Instant toTime = Instant.ofEpochSecond(fabuhui_start_ts);
        Duration duration = Duration.between(fromTime, toTime);
        long millisUntilFinished = duration.toMillis();
        // 创建CountDownTimer对象并设置倒计时时间
        liveCountDownTimer = new CountDownTimer(millisUntilFinished, 1000) {
            public void onTick(long millisUntilFinished) {
                // Tracing the 90061000 ms example: 90061000 / 86400000 gives 1 day, the remainder
                // 3661000 / 3600000 gives 1 hour, 90061000 % 3600000 = 61000 gives 1 minute, and
                // 90061000 % 60000 = 1000 gives 1 second.
                Long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                Long hour = ( millisUntilFinished % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                Long minute = ( millisUntilFinished % (60 * 60 * 1000)) / ( 60 * 1000);
                Long second = ( millisUntilFinished % ( 60 * 1000)) / 1000;
                String time = String.format("%02d 天 %02d:%02d:%02d",day,hour,minute, second);
                if(day != 0){
                    liveTimeText.setText(time);
                }else{
                    time = String.format("%02d:%02d:%02d ",hour,minute, second);
                    liveTimeText.setText(time);
                }
            }

            public void onFinish() {
                getLiveInfo();
            }
        };
        if (millisUntilFinished > 0) {
            liveCountDownTimer.start();
        }
    }

    /**
     * Does nothing while playUrl is empty or below API 23. With overlay permission, the article id
     * is stored as "smallliveid" and the stream moves to the floating window. Without it, a dialog
     * offers the app's settings page. Its exit button leaves the screen only when exitOnCancel is
     * true, and the calls in this class pass false.
     */
    private void checkFloatWindowPermission(boolean exitOnCancel) {
        if (playUrl.equals("")) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (Settings.canDrawOverlays(NewsApplication.getApp())) {
                // Stored before the window starts, so resumeOrReset and onLiveBtnClick can tell
                // whether the floating stream belongs to this article.
                SPUtils.put(ActivityArticleContentLive.this, "smallliveid", article.getArticle_id() + "");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 10000);
                } else {
                    pipManager.startFloatWindow();
                    pipManager.resume();
                }
                return;

            }
            new DialogUserAgreeFloat(ActivityArticleContentLive.this, new DialogUserAgreeFloat.onBtnClickListener() {
                @Override
                public void onAgree() {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }

                @Override
                public void onExit() {
                    if (exitOnCancel) {
                        if (startFrom == 10) {
                            startActivity(new Intent(ActivityArticleContentLive.this, ActivityMain.class));
                        }
                        articleBox.put(article);
                        finish();
                    }
                }
            }).show();

        }

    }

    /**
     * The share count shown is the size of the server's list; an empty list or a failure leaves
     * the label unchanged.
     */
    private void loadShareInfo() {
            userActionHelper.getArticleShareInfo(article.getArticle_id(), new UserActionHelper.GetShareInfo() {
                @Override
                public void onSuccess(int articleId, List<String> info) {
                    if (info.size() > 0) {
                        shareInfoCount = info.size();
                        shareNumber.setText(String.valueOf(info.size()));
                    }
                }

                @Override
                public void onFailure(int articleId) {
                }
            });
    }

    private CommSendExcep pendingComment;
    @SuppressLint("SuspiciousIndentation")
    private void initGesture() {
        // Horizontal flings longer than 200 px with less than 150 px of vertical travel are
        // consumed with no effect. Other flings show the bottom bar when moving down and hide it
        // when moving up. For example, (100,500) to (400,520) counts as horizontal, while
        // (100,500) to (150,700) moves only 50 px sideways and shows the bar.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                if (e1.getX() < e2.getX() && Math.abs(e1.getX() - e2.getX()) > 200 && Math.abs(e1.getY() - e2.getY()) < 150) {
                    //向右滑动
                    return true;
                }
                if (e1.getX() > e2.getX() && Math.abs(e1.getX() - e2.getX()) > 200 && Math.abs(e1.getY() - e2.getY()) < 150) {
                    //向左滑动
                    return true;
                }

                if (e1.getY() < e2.getY()) {
                    //向下滑动
                    if (bottomBarLayout != null)
                        AnimUtil.show(bottomBarLayout);


                    return true;
                }
                if (e1.getY() > e2.getY()) {
                    //向上滑动
                    if (bottomBarLayout != null)

                        AnimUtil.hide(bottomBarLayout);


                    return true;
                }

                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }

    /**
     * Writes false or empty to the isOpenLive, isVideoPage and content_comment preferences,
     * releases the share SDK and cancels every OkGo request, not only this screen's. It then stops
     * the countdown, the danmaku timer and its task. It also removes every pending message and
     * posted step from danmuHandler, so no poll or queued danmaku runs after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SPUtils.put(this, "isOpenLive" + article.getArticle_id(), false);
        SPUtils.put(this, "isVideoPage", false);
        SPUtils.put(this, "content_comment", "");
        UMShareAPI.get(this).release();
        OkGo.getInstance().cancelAll();
        EventBus.getDefault().unregister(this);

        pipManager.reset();

        if (videoView != null && liveStateListener != null) {
            videoView.removeOnStateChangeListener(liveStateListener);
        }
        if (liveCountDownTimer != null) {
            liveCountDownTimer.cancel();
        }
        if (danmakuTimer!= null) {
            danmakuTimer.cancel();
            danmakuTimer = null;
        }
        if (danmakuTimerTask!= null) danmakuTimerTask.cancel();
        danmuHandler.removeCallbacksAndMessages(null);
    }

    /**
     * A sticky subscriber on the main thread, so the last sticky MessageWrap is delivered as soon
     * as the activity registers. Code 123456 removes that sticky event; other codes are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageWrap messageEvent) {

        switch (messageEvent.code) {
            case 123456:
                EventBus.getDefault().removeStickyEvent(messageEvent);
                break;
        }
    }



    private void setCollectNotLiked() {
        collectButton.setLiked(false);
    }


    private void setDiggLiked() {
        diggButton.setLiked(true);
    }

    private void setDiggNotLiked() {
        diggButton.setLiked(false);
    }

    /**
     * The share sheet is built once here and shown by getSharePermission; the chosen channel goes
     * to onShareChannelSelected.
     */
    private void initSharePopup() {
        sharePopup = new ShareLivePopupWindow(this, item -> onShareChannelSelected(item));

    }


    private void setCollectLiked() {
        collectButton.setLiked(true);
    }

    /**
     * Posting the resize makes it run after the current message, here initView, has finished,
     * instead of inline.
     */
    private void adjustCoverLater() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                adjustCoverHeight();
            }
        });
    }

    /**
     * Adds one text to the danmaku layer, passing true as the second argument.
     */
    public void addDanmaku(String danmu) {
        danmakuView.addDanmaku(danmu, true);
    }

    public void addDanmakuWithDrawable() {
        danmakuView.addDanmakuWithDrawable();
    }

    /**
     * Continues the sequence at the next index.
     */
    private void playDanmakuNext(List<String> newDanmus, int from) {
        playDanmakuSequence(newDanmus, from + 1);
    }

    /**
     * Shows the item at index from and posts the next index 1500 ms later on danmuHandler, so
     * three new texts appear at 0, 1.5 and 3 s. An empty list shows nothing.
     */
    private void playDanmakuSequence(List<String> newDanmus, int from) {
        if (from < newDanmus.size()) {
            addDanmaku(newDanmus.get(from));
            danmuHandler.postDelayed(() -> playDanmakuNext(newDanmus, from), 1500L);
        }
    }

    /**
     * Fetches this article's live comments, keeps only texts not already in danmuCache and plays
     * them one by one. danmuEnabled is set back to true in onSuccess and again in onFinish, so the
     * next timer tick can fetch even after a parse failure, which is only logged.
     */
    public void getDanMuText() {
        GetRequest<String> request = OkGo.<String>get("https://api.newsapp.example/api8/comments/Livecomments.ashx?article_id=" + article.getArticle_id());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    Log.e("onSuccess", "onSuccess: " + response.body());
                    JSONArray array = jsonObject.getJSONArray("data");
                    List<String> newDanmus = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        String danmu = array.getString(i);
                        if (!danmuCache.contains(danmu)) {
                            newDanmus.add(danmu);
                            danmuCache.add(danmu);
                        }
                    }
                    playDanmakuSequence(newDanmus, 0);
                    danmuEnabled = true;
                } catch (Exception e) {
                    Log.e("getDanMuText", "parse danmu failed: " + e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                danmuEnabled = true;
            }
        });
    }

    public void hideDanMu() {
        danmakuView.hide();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void startDanMu() {
        // A daemon Timer, so it never keeps the process alive. Its task only posts message 291,
        // and the real work happens on the handler's thread. A timer from an earlier start is
        // cancelled first, so only one keeps polling.
        if (danmakuTimer != null) {
            danmakuTimer.cancel();
        }
        danmakuTimer = new Timer(true);
        danmakuTimerTask = new TimerTask() {
            @Override
            public void run() {
                danmuHandler.sendEmptyMessage(291);

            }
        };
        // Runs first immediately, then every 20000 ms until cancelled here or in onDestroy.
        danmakuTimer.schedule(danmakuTimerTask, 0, 20000);
    }

    /**
     * Called when the start overlay is tapped.
     */
    public void showDanMu() {
        danmakuView.show();
    }
}
