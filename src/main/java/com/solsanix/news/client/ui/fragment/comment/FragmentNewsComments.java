/*
 * Shows the comment list for one news article and lets a signed-in user post comments and replies,
 * vote, copy and report. The article and a comment type come from the arguments. Type 1 fetches
 * its first page through one request, the other types through a paged request. Type 2 never loads
 * further pages, and type 3 needs a login before the list is built. The order of calls is onCreate
 * (arguments and helpers), onCreateView (view binding), then onActivityCreated (initView, then
 * initEvent). loadComments fills the shared comments list, merges vote flags from the local
 * ObjectBox store and re-attaches the adapter and its click listeners after each successful load.
 * Unsent text and the reply target are saved through NewCommentHelper and the content_comment
 * preference, so the input dialog can show them again.
 */
package com.solsanix.news.client.ui.fragment.comment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.UserInfoDBHelper;
import com.solsanix.news.client.logic.CommentsHelper;
import com.solsanix.news.client.model.bean.CommSendExcep;
import com.solsanix.news.client.model.bean.MessageComment;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.NewComment_;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.ReplyBean;
import com.solsanix.news.client.ui.ActivitySearchNews;
import com.solsanix.news.client.ui.activityUser.userinfoeditor.ActivityMyInfoEditor;
import com.solsanix.news.client.ui.adapter.comment.AdapterNewsComment;
import com.solsanix.news.client.ui.fragment.FragmentBase;
import com.solsanix.news.client.ui.helper.NewCommentHelper;
import com.solsanix.news.client.ui.login.ActivityUserLogin;
import com.solsanix.news.client.util.AnimUtil;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.InputUtils;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.regex.HtmlImgParser;
import com.solsanix.news.client.view.dialog.DialogComment;
import com.solsanix.news.client.view.Dialog.DialogCommentInput;
import com.solsanix.news.client.view.verifyCode.VerifyPopupWindow;
import com.lzy.okgo.utils.HttpUtils;
import com.wang.avi.AVLoadingIndicatorView;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 全部评论列表
 */
public class FragmentNewsComments extends FragmentBase {

    @BindView(R.id.ry_comment)
    RecyclerView ry_comment;//全部评论列表
    @BindView(R.id.comments_edit_btn)
    ImageView mContentCommentEditBtn;//评论输入按钮
    @BindView(R.id.comment_empty_view)
    RelativeLayout comment_empty_view;
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;//刷新
    /**
     * 最后一个评论 id
     **/
    private long lastCommentId = 0;
    /**
     * Read from the arguments in onCreate and left null when there are none; its article id goes
     * into every request and its user id goes to the adapter.
     */
    private NewsArticle article = null;//新闻文章
    ///评论框
    @BindView(R.id.comments_bottom_bar_fl)
    RelativeLayout relativeLayout;
    @BindView(R.id.comments_tools_bar)
    LinearLayout mCommentsBottomBar;
    @BindView(R.id.layout_myprogress)
    LinearLayout mProgresView;
    @BindView(R.id.pv_loading_indicator)
    AVLoadingIndicatorView mPv;//加载框
    /**
     * 暂存评论框的评论内容
     **/
    private String pendingComment = "";
    /**
     * Id of the comment being replied to; 0 means a new top-level comment, and postComment
     * branches on this value.
     */
    private long replyToId = 0;
    /**
     * Name shown in the input dialog as the reply target; it is cleared together with replyToId.
     */
    private String replyToName = "";
    /**
     * Scratch reference to the selected comment's preview reply list while postComment edits it
     * after a reply.
     */
    List<ReplyBean> replies = new ArrayList<>();//回复列表

    public AdapterNewsComment mAllCommentAdapter;
    /**
     * Kept current by the scroll listener and used to detect that the last row is visible.
     */
    private int lastVisiblePosition;//可视区最后一个索引
    private static boolean shouldReload = true;
    /**
     * 评论列表
     **/
    private List<NewComment> comments = new ArrayList<>();
    /**
     * Local ObjectBox box of comments, used here only to look up by id whether a comment was
     * already voted on.
     */
    Box<NewComment> commentBox;
    BoxStore boxStore;
    private CommentsHelper commentsHelper;
    private NewCommentHelper newCommentHelper;
    /**
     * Holder passed to NewCommentHelper on every save of the unsent comment text and its reply
     * target.
     */
    private CommSendExcep sendExcep;
    /**
     * Type 1 shows a loading indicator and uses getComment for the first page; type 2 disables
     * paging; type 3 requires a login.
     */
    int commentType;//评论类型
    /**回复时选中的评论**/
    int selectedPosition;
    /**
     * Set after a top-level comment is posted and cleared by the next successful load once it has
     * scrolled to the top.
     */
    boolean needScrollToTop = false;//加载新评论时置顶
    /**
     * Created in initView and read by the scroll listener to find the last visible position.
     */
    LinearLayoutManager layoutManager;
    @BindView(R.id.no_more_comment_txt)
    TextView no_more_comment_txt;
    Unbinder unbinder;

    /**
     * Builds the list, or only the login button for type 3 without a login; onResume calls it
     * again after a login.
     */
    private void initView() {
        // Without a login, type 3 only reveals the login button and skips all list setup,
        // including the first load.
        if ((commentType == 3) && !UserInfoDBHelper.isLogined()) {
            bt_login.setVisibility(View.VISIBLE);
        } else {
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            ry_comment.setLayoutManager(layoutManager);
            // The adapter starts on the fragment's own comments list, so later clear and addAll
            // calls on that list change the adapter data too.
            mAllCommentAdapter = new AdapterNewsComment(comments);
            // The article author's id goes to the adapter.
            mAllCommentAdapter.setUserID(article.getUserid());
            View footView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_more_comment, null);
            // This footer is dropped by removeAllFooterView when a load returns no comments.
            mAllCommentAdapter.setFooterView(footView);
            if (commentType == 1) {
                //显示正在加载全部评论中
                mProgresView.setVisibility(View.VISIBLE);
                mPv.show();

            } else {
                mProgresView.setVisibility(View.INVISIBLE);
                mPv.hide();
            }
            // Mode 0 resets the paging cursor and replaces the list.
            loadComments(0);
            refresh.setColorSchemeColors(getResources().getColor(R.color.color_primary_day_blue));
            // Pull to refresh waits 500 ms, then reloads from the start.
            refresh.setOnRefreshListener(() -> scheduleRefresh());
        }
    }

    /**
     * Stores the article and type under the keys onCreate reads back.
     */
    public static FragmentNewsComments newInstance(NewsArticle article, int type) {
        Bundle args = new Bundle();
        FragmentNewsComments fragment = new FragmentNewsComments();
        args.putParcelable("article", article);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Wires the edit button, the empty view, the login button and scroll paging; initView must run
     * first so layoutManager exists.
     */
    public void initEvent() {
        mContentCommentEditBtn.setOnClickListener(this::onEditButtonClick);
        comment_empty_view.setOnClickListener(this::onEmptyViewClick);
        bt_login.setOnClickListener(this::onLoginButtonClick);

        ry_comment.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updates the last visible index while the list scrolls, before it comes to rest.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // A list with one item has nothing after it to page, so no request is made.
                    if(layoutManager.getItemCount() == 1){
                        return;
                    }
                    // The bottom is reached when the last visible index plus one equals the item
                    // count; with 20 comments and the footer there are 21 items, so index 20
                    // triggers paging.
                    if ((lastVisiblePosition + 1) == layoutManager.getItemCount()) {
                        // Type 2 lists never request further pages.
                        if (commentType == 2) {
                            return;
                        }
                        // After 300 ms the next page is requested in mode 1, starting after
                        // lastCommentId.
                        new Handler().postDelayed(() -> {
                            loadMoreComments();
                        }, 300);
                    }
                }
            }

            private void loadMoreComments() {
                loadComments(1);
            }
        });
    }

    /**
     * Attaches the long-press and child-click handlers; it runs after every successful load that
     * sets the adapter again.
     */
    public void setAdapterOncicklister() {
        //长按复制
        mAllCommentAdapter.setOnItemLongClickListener((adapter, view, i) -> {
            onCommentLongClick(adapter, view, i);
            // Returns false after opening the dialog.
            return false;
        });
        mAllCommentAdapter.addChildClickViewIds(R.id.tv_commnent_reply_num, R.id.tv_comment_oppose, R.id.tv_comment_supoort,
                R.id.picture_group_commnent, R.id.tv_comment_reply, R.id.tv_comment_model);
        mAllCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row is looked up in the fragment's list by adapter position, so that list must
            // stay in the same order as the adapter data.
            NewComment comment = comments.get(position);
            switch (view.getId()) {
                case R.id.picture_group_commnent: {
                    //九宫格
                    newCommentHelper.visitUser(comments, position, article.getArticle_id());
                    break;
                }
                // Opens a dialog with the full reply list, passing the reply count and the article
                // author's id.
                case R.id.tv_commnent_reply_num: {
                    //回复列表
                    FragmentCommentDialog.newInstance(comments.get(position), article.getArticle_id(),
                            comments.get(position).getReplycount(), article.getUserid())
                            .show(FragmentNewsComments.this.getChildFragmentManager(), "dialog");
                    break;
                }
                case R.id.tv_comment_oppose: {//踩
                    postVote(comments, mAllCommentAdapter, position, comment.getId(), "oppose");
                    break;
                }
                case R.id.tv_comment_supoort: {//赞
                    postVote(comments, mAllCommentAdapter, position, comment.getId(), "support");
                    break;
                }
                case R.id.tv_comment_model: {//硬件型号
                    // Models whose text contains these browser or client words skip the search.
                    if (comment.getModel().contains("浏览器") || comment.getModel().contains("客户端")) {//点进去是空
                        break;
                    }
                    // For other models, a news search opens with the model text as the key.
                    Intent intent = new Intent(getActivity(), ActivitySearchNews.class);
                    intent.putExtra("search_key", comment.getModel());
                    startActivity(intent);
                    break;
                }
                case R.id.tv_comment_reply: {//回复
                    // Remembers the row so that postComment can update it when the reply succeeds.
                    selectedPosition = position;
                    // The reply is addressed to username when ausername is empty, otherwise to
                    // ausername.
                    if (comment.getAusername().equals("")) {
                        reply(comment.getId(), comment.getUsername());
                    } else {
                        reply(comment.getId(), comment.getAusername());
                    }
                    break;
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initEvent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boxStore = NewsApplication.getApp().getBoxStore();
        commentBox = boxStore.boxFor(NewComment.class);
        commentsHelper = new CommentsHelper();
        newCommentHelper = new NewCommentHelper(getContext(), commentsHelper);
        sendExcep = new CommSendExcep();
        if (getArguments() != null) {
            article = getArguments().getParcelable("article");
            commentType = getArguments().getInt("type");
        } else {
            article = null;
            commentType = 1;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated views to the inflated layout and keeps the unbinder.
        mRootView = inflater.inflate(R.layout.fragment_news_comments, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the unsent text stored under content_comment when the fragment goes away.
        SPUtils.put(getActivity(), "content_comment", "");

    }

    @Override
    public void onResume() {
        super.onResume();
        //点击登录界面
        if (UserInfoDBHelper.isLogined() && (commentType == 3)) {
            if ((Boolean) SPUtils.get(getActivity(), "isLoad", false)) {
                bt_login.setVisibility(View.GONE);
                SPUtils.put(getActivity(), "isLoad", false);
                initView();
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the unsent text with the current reply target each time the fragment stops.
        newCommentHelper.saveCommSendExcep(sendExcep, pendingComment, article.getArticle_id(), replyToId);
    }

    /**
     * Sends the text as a new comment or as a reply to replyToId, and handles the server code in
     * the callback.
     */
    public void postComment(String pendingComment_) {
        pendingComment = pendingComment_;
        commentsHelper.postComments(article.getArticle_id(), replyToId, pendingComment, new CommentsHelper.PostNewsCommentsContent() {
            @Override
            public void onSuccess(int success, String msg, int gotIntegral) {
                showToast(msg);
                // Code 1 is success; codes -2, 19 and 179 open follow-up screens; any other code
                // shows only its message.
                if (success == 1) {
                    // A top-level comment reloads the list from the start and scrolls to the top,
                    // so the new comment appears.
                    if (replyToId == 0) {
                        needScrollToTop = true;
                        lastCommentId = 0;
                        loadComments(0);
                        comment_empty_view.setVisibility(View.GONE);

                    } else {
                        // A reply is shown without reloading, by editing the preview reply list of
                        // the selected comment in place.
                        replies = comments.get(selectedPosition).getReply();//获取评论内容列表,单次源
                        // Anonymous accounts get an empty user name and the guest label. An empty
                        // list gets the reply appended, and a one-item list gets it inserted
                        // first.
                        switch (replies.size()) {
                            case 0:
                                if (UserInfoDBHelper.getUserIsAnonymous()) {//是否是匿名账户
                                    replies.add(new ReplyBean("", HtmlImgParser.replaceEmoji(pendingComment), "游客"));
                                } else {
                                    replies.add(new ReplyBean(UserInfoDBHelper.getUser().getUser_Name(),
                                            HtmlImgParser.replaceEmoji(pendingComment), ""));
                                }
                                break;
                            case 1:
                                if (UserInfoDBHelper.getUserIsAnonymous()) {//是否是匿名账户
                                    replies.add(0, new ReplyBean("", HtmlImgParser.replaceEmoji(pendingComment), " 游客"));
                                } else {
                                    replies.add(0, new ReplyBean(UserInfoDBHelper.getUser().getUser_Name(),
                                            HtmlImgParser.replaceEmoji(pendingComment), ""));
                                }
                                break;
                            default:
                                // With two or more previews, index 1 is removed before the new
                                // reply goes first; for example [A, B] becomes [new, A], so a
                                // two-item preview stays at two.
                                replies.remove(1);
                                if (UserInfoDBHelper.getUserIsAnonymous()) {//是否是匿名账户
                                    replies.add(0, new ReplyBean("", HtmlImgParser.replaceEmoji(pendingComment), " 游客"));
                                } else {
                                    replies.add(0, new ReplyBean(UserInfoDBHelper.getUser().getUser_Name(),
                                            HtmlImgParser.replaceEmoji(pendingComment), ""));
                                }
                                break;
                        }
                        // The reply count goes up by one, and only the selected row is redrawn.
                        comments.get(selectedPosition).setReplycount(comments.get(selectedPosition).getReplycount() + 1);
                        comments.get(selectedPosition).setReply(replies);
                        mAllCommentAdapter.notifyItemRangeChanged(selectedPosition, 1);
                    }
                    // After success the draft is cleared and saved empty, and the reply target is
                    // reset, so the next input starts as a top-level comment.
                    pendingComment = "";
                    newCommentHelper.saveCommSendExcep(sendExcep, pendingComment, article.getArticle_id(), replyToId);
                    replyToId = 0;
                    replyToName = "";
                    if (getContext() != null) {
                        SPUtils.put(getContext(), "content_comment", "");
                    }
                    InputUtils.hideCommentSoftInput(getActivity());
                    // Unless gotIntegral is 1, a sticky event with code 55 and the comment type is
                    // posted and the article's review count goes up by one.
                    if (gotIntegral != 1) {
                        //发表评论后通知刷新
                        EventBus.getDefault().postSticky(MessageComment.getInstance(55, commentType));
                        article.setReview_count(article.getReview_count() + 1);
                    }
                } else if (success == -2) {

                    showToast(msg);
                    new VerifyPopupWindow(getActivity()).showPopupWindow();
                } else if (success == 19) {//试图弹窗提醒用户更改昵称

                    showToast(msg);
                    new AlertDialog.Builder(getActivity()).setMessage("很抱歉，因为您的用户名涉嫌违规，请您修改昵称后才可发表评论")
                            .setNegativeButton("前往修改", (dialog, which) -> {
                                Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
                                intent.putExtra("from", 0);
                                startActivity(intent);
                            }).create().show();
                } else if (success == 179) {

                    new AlertDialog.Builder(getActivity())
                            .setMessage(msg)
                            .setPositiveButton("我知道了", (dialog, which) -> {
                            })
                            .setNegativeButton("前往绑定", (dialog, which) -> {
                                Intent i = new Intent(getActivity(), ActivityMyInfoEditor.class);
                                i.putExtra("from", 1);
                                startActivity(i);
                            })
                            .create().show();
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onFailure(int errType) {
                // On a network failure the text and reply target are saved, so they can be shown
                // again in the input dialog.
                showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));
                newCommentHelper.saveCommSendExcep(sendExcep, pendingComment, article.getArticle_id(), replyToId);
            }
        });
    }

    /**
     * Sends a support or oppose vote, then adjusts the row's counts from the server result and
     * redraws only that row.
     */
    public void postVote(final List<NewComment> comments, AdapterNewsComment adapter, final int position, long id, String type) {
        commentsHelper.postVote(article.getArticle_id(), id, type, new CommentsHelper.GetNewsCommentsContent() {
            @Override
            public void onSuccess(int voteType, String isVote) {
                // The comment is taken by the position captured at click time.
                NewComment articleComment = comments.get(position);
                // getViewByPosition gives null for rows that are off screen, and then the
                // animations are skipped.
                LottieAnimationView animationView0 = (LottieAnimationView) adapter.getViewByPosition(position, R.id.animation_view0);
                LottieAnimationView animationOpposeView0 = (LottieAnimationView) adapter.getViewByPosition(position, R.id.animation_oppose_view0);

                // Results 1 to 4 add or remove one support or oppose, but only when the matching
                // animation view exists; results 5 and 6 move one vote between support and oppose
                // whether or not a view exists.
                switch (isVote) {
                    case "1": //点赞
                        if (animationView0 != null) {
                            animationView0.setAnimation("num_add.json");
                            animationView0.playAnimation();
                            animationView0.setRepeatCount(0);
                            articleComment.setSupport(articleComment.getSupport() + 1);
                        }
                        break;
                    case "2": //推翻变回原状态
                        if (animationView0 != null) {
                            animationView0.setAnimation("num_reduce.json");
                            animationView0.playAnimation();
                            animationView0.setRepeatCount(0);
                            articleComment.setSupport(articleComment.getSupport() - 1);
                        }
                        break;
                    case "3": //拍砖
                        if (animationOpposeView0 != null) {
                            animationOpposeView0.setAnimation("num_add.json");
                            animationOpposeView0.playAnimation();
                            animationOpposeView0.setRepeatCount(0);
                            articleComment.setOppose(articleComment.getOppose() + 1);

                        }
                        break;
                    case "4": //收回拍砖
                        if (animationOpposeView0 != null) {
                            animationOpposeView0.setAnimation("num_reduce.json");
                            animationOpposeView0.playAnimation();
                            animationOpposeView0.setRepeatCount(0);
                            articleComment.setOppose(articleComment.getOppose() - 1);
                        }
                        break;
                    case "5": //点赞改为拍砖
                        if (animationOpposeView0 != null) {
                            animationOpposeView0.setAnimation("num_add.json");
                            animationOpposeView0.playAnimation();
                            animationOpposeView0.setRepeatCount(0);
                        }
                        articleComment.setSupport(articleComment.getSupport() - 1);
                        articleComment.setOppose(articleComment.getOppose() + 1);
                        break;
                    case "6": //拍砖改为点赞
                        if (animationView0 != null) {
                            animationView0.setAnimation("num_add.json");
                            animationView0.playAnimation();
                            animationView0.setRepeatCount(0);
                        }
                        articleComment.setSupport(articleComment.getSupport() + 1);
                        articleComment.setOppose(articleComment.getOppose() - 1);
                        break;
                }
                // The edited comment is stored back, and the row is redrawn with the payload item.
                comments.set(position, articleComment);
                adapter.notifyItemRangeChanged(position, 1, "item");

            }

            @Override
            public void onFailure(int errType) {
            }
        });
    }

    /**
     * Public entry for a full reload, run 300 ms later in mode 2.
     */
    public void refreshList() {
        new Handler().postDelayed(this::reloadComments, 300);
    }

    /**
     * Stores the reply target, then opens the input in reply mode on the UI thread.
     */
    public void reply(long id, String name) {
        replyToId = id;
        replyToName = name;
        //在UI线程中执行UI性质的操作
        HttpUtils.runOnUiThread(this::showReplyInputDelayed);
    }

    /*
     * 根据加载方式切换评论的获取方式
     * */
    private void loadComments(int loadmod) {
        // Mode 0 is the first load, 1 is the next page and 2 is a refresh; modes 0 and 2 restart
        // the paging cursor at 0.
        if (loadmod == 0 || loadmod == 2) {
            lastCommentId = 0;
        }
        // Type 1 fetches its first page and refreshes through getComment, while paging for every
        // type goes through getNewsComments.
        if ((commentType == 1) && loadmod != 1) {
            //最新热评论
            commentsHelper.getComment(article.getArticle_id(), 0, new CommentsHelper.GetComments() {
                @Override
                public void onFailure(int i, String msg) {
                    mProgresView.setVisibility(View.GONE);
                    mPv.hide();

                }

                @Override
                public void onSuccess(int commentType, List<NewComment> comments1) {
                    mProgresView.setVisibility(View.GONE);
                    mPv.hide();
                    // A result of 200 means comments arrived; any other result shows the empty
                    // view and drops the footer.
                    if (commentType == 200) {
                        // The next page starts after the id of the last comment received.
                        lastCommentId = comments1.get(comments1.size() - 1).getId();
                        // In one transaction, each new comment that is stored locally as voted is
                        // marked voted, so earlier votes stay visible.
                        boxStore.runInTx(() -> {
                            //查询数据库中是否包含该c评论
                            for (NewComment c : comments1) {
                                List<NewComment> commentD = commentBox.query().equal(NewComment_.id, c.getId()).build().find();
                                if (!commentD.isEmpty()) {
                                    if (commentD.get(0).isVote()) {
                                        c.setVote(true);
                                    }
                                }
                            }

                        });
                        // The same list instance is refilled and handed to the adapter, so the
                        // fragment's list and the adapter data stay one object.
                        comments.clear();
                        comments.addAll(comments1);
                        mAllCommentAdapter.setNewInstance(comments);
                        // The adapter is set again and its listeners re-attached after every
                        // successful load.
                        ry_comment.setAdapter(mAllCommentAdapter);
                        setAdapterOncicklister();
                        comment_empty_view.setVisibility(View.GONE);
                        if (needScrollToTop) {
                            ry_comment.smoothScrollToPosition(0);
                            needScrollToTop = false;
                        }
                    } else {
                        comment_empty_view.setVisibility(View.VISIBLE);
                        mAllCommentAdapter.removeAllFooterView();
                    }
                }
            });
        } else {
            //其他评论获取
            commentsHelper.getNewsComments(article.getArticle_id(), commentType, lastCommentId, new CommentsHelper.GetComments() {

                // Only sets the vote flag from the local store; it never clears a flag that the
                // server already set.
                private void markVotedComments(List<NewComment> comments) {
                    for (NewComment c : comments) {
                        List<NewComment> commentD = commentBox.query().equal(NewComment_.id, c.getId()).build().find();
                        if (!commentD.isEmpty()) {
                            if (commentD.get(0).isVote()) {
                                c.setVote(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int i, String msg) {
                    mProgresView.setVisibility(View.GONE);
                    mPv.hide();

                }

                @Override
                public void onSuccess(int commentType, List<NewComment> comments) {
                    mProgresView.setVisibility(View.GONE);
                    mPv.hide();
                    // An empty page skips the local lookup.
                    if (comments.size() > 0) {
                        boxStore.runInTx(() -> markVotedComments(comments));
                    }
                    // 赋值最新评论
                    switch (loadmod) {
                        case 0:
                        case 2:
                            if (FragmentNewsComments.this.commentType != 1) {
                                if (comments.size() > 0) {
                                    FragmentNewsComments.this.comments.clear();
                                    FragmentNewsComments.this.comments.addAll(comments);
                                    if (mAllCommentAdapter != null) {//刷新评论内容
                                        // setNewData receives the response list, so the adapter
                                        // data is no longer the fragment's comments list from here
                                        // on.
                                        mAllCommentAdapter.setNewData(comments);
                                        lastCommentId = comments.get(comments.size() - 1).getId();
                                        if (needScrollToTop) {//刷新完毕后自动跳到顶部
                                            ry_comment.smoothScrollToPosition(0);
                                            needScrollToTop = false;
                                        }
                                        ry_comment.setAdapter(mAllCommentAdapter);
                                        setAdapterOncicklister();
                                        comment_empty_view.setVisibility(View.GONE);
                                        // Type 3 posts a sticky event with code 222 and the number
                                        // of comments loaded.
                                        if (FragmentNewsComments.this.commentType == 3) {
                                            EventBus.getDefault().postSticky(MessageComment.getInstance(222, comments.size()));
                                        }
                                    }
                                } else {//评论为空
                                    // No comments: the empty view shows and the footer is dropped;
                                    // type 3 also sets its prompt text and posts event 222 with a
                                    // count of 0.
                                    comment_empty_view.setVisibility(View.VISIBLE);
                                    mAllCommentAdapter.removeAllFooterView();
                                    if (FragmentNewsComments.this.commentType == 3) {
                                        no_more_comment_txt.setText("没有评论？快留下你的金句吧！");
                                        EventBus.getDefault().postSticky(MessageComment.getInstance(222, 0));

                                    }
                                }
                            }
                            break;
                        case 1:
                            //加载更多评论
                            if (comments.size() > 0) {
                                // When the adapter holds its own list, the page is also appended
                                // to the fragment's list so that position lookups still match;
                                // when both are the same list, addData alone appends it and a
                                // second append would duplicate it.
                                if (mAllCommentAdapter.getData() != FragmentNewsComments.this.comments) {
                                    FragmentNewsComments.this.comments.addAll(comments);
                                }
                                // The cursor moves to the last id of this page for the next
                                // request.
                                lastCommentId = comments.get(comments.size() - 1).getId();
                                mAllCommentAdapter.addData(comments);
                                shouldReload = true;
                            }
                            break;
                    }
                }
            });
        }

    }

    /**
     * A long press opens the action dialog for that row and reports the press as not consumed.
     */
    private boolean onCommentLongClick(BaseQuickAdapter adapter, View view, int i) {
        //弹出评论时显示的下拉窗
        if (comments != null) {
            showCommentDialog(comments, mAllCommentAdapter, i);
        }
        return false;
    }

    private void onEditButtonClick(View view) {
        showCommentInput(false);
    }

    /**
     * 显示评论输入框
     *
     * @param reply 是否是回复状态
     */
    private void showCommentInput(boolean reply) {
        // Without a login the login screen opens instead of the dialog.
        if (!UserInfoDBHelper.isLogined()) {//没有登录就跳转登录
            startActivity(new Intent(getContext(), ActivityUserLogin.class));
        } else {
            // A plain comment clears any earlier reply target.
            if (!reply) {
                replyToName = "";
                replyToId = 0;
            }
            newCommentHelper.getCommSendExcep(sendExcep, pendingComment, article.getArticle_id());//初始化评论
            DialogCommentInput dialogCommentInput = new DialogCommentInput(getActivity(), pendingComment, replyToName, new DialogCommentInput.onBtnClickListener() {
                @Override
                public void showEmoji() {
                }

                @Override
                public void sendComment(String content) {
                    if (AppUtil.isSingle()) {
                        return;
                    }
                    // Empty text shows a hint instead of sending.
                    if (TextUtils.isEmpty(content)) {
                        showToast(NewsApplication.sAppContext.getResources().getString(R.string.comments_send_noword));
                    } else {
                        postComment(content);
                    }
                }
            });
            Window dialogWindow = dialogCommentInput.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            // The dialog fills the screen width and opens with the keyboard shown.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            // On dismiss, the draft kept under content_comment is read back and saved with the
            // reply target.
            dialogCommentInput.setOnDismissListener(this::onCommentDialogDismissed);
            dialogCommentInput.show();
        }
    }

    private void onCommentDialogDismissed(DialogInterface dialog) {
        pendingComment = (String) SPUtils.get(getActivity(), "content_comment", "");
        newCommentHelper.saveCommSendExcep(sendExcep, pendingComment, article.getArticle_id(), replyToId);
    }

    /**
     * Waits 500 ms before reloading from the start.
     */
    private void scheduleRefresh() {
        new Handler().postDelayed(this::reloadLatestComments, 500);
    }

    /**
     * The refresh spinner stops as soon as the request is sent, not when it returns.
     */
    private void reloadLatestComments() {
        lastCommentId = 0;
        loadComments(2);
        refresh.setRefreshing(false);
    }

    /**
     * Mode 2 resets the cursor and replaces the list.
     */
    private void reloadComments() {
        loadComments(2);
    }

    /**
     * Tapping the empty view opens the input on the UI thread.
     */
    private void onEmptyViewClick(View v) {
        //评论列表为空的时候,点击后评论暂无，点击快速抢占沙发位
        HttpUtils.runOnUiThread(this::showCommentInputDelayed);
    }

    /**
     * Shows the bottom bar with an animation, then opens a top-level input 300 ms later only if
     * the fragment is still attached.
     */
    private void showCommentInputDelayed() {
        try {
            AnimUtil.show(relativeLayout);
            new Handler().postDelayed(() -> {
                if (isAdded()) showCommentInput(false);
            }, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the input in reply mode, and any exception is only printed.
     */
    private void showReplyInputDelayed() {
        try {
            showCommentInput(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 评论对话框，主要用于点赞顶和踩
     **/
    public void showCommentDialog(final List<NewComment> comments, final AdapterNewsComment adapter, final int position) {
        NewComment articleComment = comments.get(position);
        new DialogComment(getActivity(), new DialogComment.onBtnClickListener() {
            @Override
            public void onExit() {
                // 点空白退出
            }

            @Override
            public void bt_provte() {
                //点赞
                postVote(comments, adapter, position, articleComment.getId(), "support");
            }

            @Override
            public void bt_vote() {
                //拍砖
                postVote(comments, adapter, position, articleComment.getId(), "oppose");
            }

            @Override
            public void bt_comment_reply() {
                //回复
                selectedPosition = position;
                // Same choice of reply name as the reply button: ausername unless it is empty.
                if (articleComment.getAusername().equals("")) {
                    reply(articleComment.getId(), articleComment.getUsername());
                } else {
                    reply(articleComment.getId(), articleComment.getAusername());
                }
            }

            @Override
            public void bt_copy() {
                //复制
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(articleComment.getContent());
                showToast("复制成功！");
            }

            @Override
            public void bt_jubao() {
                //举报
                newCommentHelper.postReport(getContext(), articleComment.getId(), articleComment.getFloor() + "", article.getArticle_id());
            }
        }).show();
    }

    /**
     * Sets the isLoad flag that onResume checks after the login screen returns.
     */
    private void onLoginButtonClick(View view) {
        SPUtils.put(getActivity(), "isLoad", true);
        startActivity(new Intent(getActivity(), ActivityUserLogin.class));
    }
}
