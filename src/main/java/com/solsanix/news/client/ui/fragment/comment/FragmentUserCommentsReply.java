/*
 * Shows a paged list of replies to a user's comments, fetched through MyCommentsHelper with the
 * "getmyreplycommentsv2" action, and lets the user reply, vote, and open articles or profiles from
 * it. onCreate reads the uid argument and builds the helpers. onCreateView binds the views and
 * calls initView, which wires the adapter listeners and starts the first load. loadData shares the
 * comments list and the lastCommentId cursor between the refresh and load-more paths: refresh
 * resets the cursor, and load more continues from it. Replies go through reply, which stores the
 * target article, comment and user name in fields that showCommentDialog and postComment then
 * read.
 */
package com.solsanix.news.client.ui.fragment.comment;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.SettingDBHelper;
import com.solsanix.news.client.db.UserInfoDBHelper;
import com.solsanix.news.client.logic.CommentsHelper;
import com.solsanix.news.client.logic.MyCommentsHelper;
import com.solsanix.news.client.model.bean.CommSendExcep;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.NewsComment;
import com.solsanix.news.client.model.bean.NewsComment_;
import com.solsanix.news.client.ui.ActivityArticleContent;
import com.solsanix.news.client.ui.ActivityMain;
import com.solsanix.news.client.ui.activityUser.userinfoeditor.ActivityMyInfoEditor;
import com.solsanix.news.client.ui.adapter.comment.AdapterMyComment;
import com.solsanix.news.client.ui.fragment.FragmentBase;
import com.solsanix.news.client.ui.helper.NewCommentHelper;
import com.solsanix.news.client.ui.login.ActivityUserLogin;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.InputUtils;
import com.solsanix.news.client.util.NetInfoUtil;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.view.Dialog.DialogCommentInput;
import com.solsanix.news.client.view.verifyCode.VerifyPopupWindow;
import com.lzy.okgo.OkGo;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

// 评论回复列表
public class FragmentUserCommentsReply extends FragmentBase {

    /**
     * Bound in onCreateView and released in onDestroyView. The generated binding fills the four
     * annotated view fields below and sets them back to null on unbind, which is why the network
     * callbacks check them for null.
     */
    Unbinder unbinder;
    @BindView(R.id.ry_comment)
    RecyclerView ryComment;
    @BindView(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mProgresView)
    ProgressBar mProgresView;
    @BindView(R.id.myCommentEmptyView)
    LinearLayout myCommentEmptyView;
    MyCommentsHelper myCommentsHelper;
    AdapterMyComment commentAdapter;
    LinearLayoutManager layoutManager;
    /**
     * 用户ID
     **/
    private int userId;
    /**
     * 是否可以加载更多
     **/
    private boolean canLoadMore = true;
    /**
     * 最后一个id
     */
    long lastCommentId = 0;
    /**
     * 评论列表
     */
    private List<NewsComment> comments = new ArrayList<>();
    /**
     * 回复ID
     **/
    private long replyToId = 0;
    /**
     * 回复的文章ID
     **/
    private long articleId = 0;
    /**
     * 回复的人的名称
     **/
    private String replyToUsername = "";
    /**
     * 草稿内容
     */
    private String draftContent = "";
    private CommSendExcep commSendExcep;
    /**
     * 评论
     */
    private CommentsHelper commentsHelper;
    /**
     * 新评论
     */
    private NewCommentHelper newCommentHelper;

    /**
     * Taken in onCreate from the application's ObjectBox store; the box holds NewsComment
     * entities.
     */
    BoxStore boxStore;
    Box<NewsComment> commentBox;

    public FragmentUserCommentsReply() {
    }

    /**
     * Stores the user id under the "uid" key, which onCreate reads back. A fragment created
     * without arguments falls back to user id 0.
     */
    public static FragmentUserCommentsReply newInstance(int uid) {
        FragmentUserCommentsReply fragment = new FragmentUserCommentsReply();
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs showCommentDialog and prints any exception instead of letting it escape from the
     * runnable that reply posts to the UI thread.
     */
    private void showCommentDialogSafely() {
        try {
            showCommentDialog();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Dismiss handler that reloads the draft from shared preferences under "content_comment", or
     * an empty string when absent, so the next dialog opens with the text stored there.
     */
    private void loadDraftContent(DialogInterface dialog) {
        draftContent = (String) SPUtils.get(getActivity(), "content_comment", "");
    }

    /**
     * Hides the progress bar and shows the network error text; loadData calls this when there is
     * no network, before any request is sent.
     */
    private void showNetError() {
        mProgresView.setVisibility(View.GONE);
        showToast(getResources().getString(R.string.net_err_desc));
    }

    /**
     * Users who are not logged in go to the login screen instead. Otherwise the input dialog opens
     * with draftContent and replyToUsername.
     */
    private void showCommentDialog() {
        if (!UserInfoDBHelper.isLogined()) {
            startActivity(new Intent(getContext(), ActivityUserLogin.class));
        } else {
            DialogCommentInput dialog = new DialogCommentInput(getActivity(), draftContent, replyToUsername, new DialogCommentInput.onBtnClickListener() {
                @Override
                public void sendComment(String content) {
                    // Returns without sending when AppUtil.isSingle() reports true, before the
                    // empty-text check.
                    if (AppUtil.isSingle()) {
                        return;
                    }
                    if (TextUtils.isEmpty(content)) {
                        showToast(NewsApplication.sAppContext.getResources().getString(R.string.comments_send_noword));
                        return;
                    }
                    // Sends to the articleId and replyToId set by the last reply call.
                    postComment(content);
                }

                @Override
                public void showEmoji() {
                }
            });
            // Stretches the dialog window to full width and asks for the soft keyboard to be
            // visible when the dialog opens.
            final Window window = dialog.getWindow();
            window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialog.setOnDismissListener(dialog1 -> loadDraftContent(dialog1));
            dialog.show();
        }
    }

    /**
     * Handles taps on the child views registered in initView, keyed by view id. position indexes
     * comments, the same list the adapter shows.
     */
    private void onCommentChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsComment id = comments.get(position);
        // 根据ID查找原数据
        commentBox.query().equal(NewsComment_.id, id.getId()).build().find();
        switch (view.getId()) {
            case R.id.tv_comment_reply:
                // Reply uses the tapped comment's article id (titleid), its own id and its author
                // name.
                reply(comments.get(position).getTitleid(), comments.get(position).getId(), comments.get(position).getUsername());
                break;
            case R.id.img_avt:
                // The profile action runs only when AUserName is empty and the comment is not by
                // the current user. A non-empty AUserName only shows a toast saying the person
                // prefers not to be seen, and tapping one's own avatar does nothing.
                if (comments.get(position).getAUserName().equals("")) {
                    if (comments.get(position).getUserid() != UserInfoDBHelper.getUser().getUser_id()) {
                        // Logged-in users go through newCommentHelper.sendPrivateBuryOrEgg with
                        // the article id, user id and name; others get a toast and the login
                        // screen.
                        if (UserInfoDBHelper.isLogined()) {
                            newCommentHelper.sendPrivateBuryOrEgg(comments.get(position).getTitleid(), comments.get(position).getUserid(), comments.get(position).getUsername());
                        } else {
                            showToast("登录之后才能查看别人主页哦！");
                            startActivity(new Intent(getContext(), ActivityUserLogin.class));
                        }
                    }
                } else {
                    showToast("此人比较害羞，不想让你看到TA");
                }
                break;
            // Both vote buttons go through postVote with "oppose" or "support"; the server's
            // result code then decides which counter changes.
            case R.id.tv_comment_oppose:
                postVote(comments, commentAdapter, position, comments.get(position).getId(), "oppose");
                break;
            case R.id.tv_comment_supoort:
                postVote(comments, commentAdapter, position, comments.get(position).getId(), "support");
                break;
            // Taps on tv_commnent_reply_num, also registered in initView, end here and do nothing.
            default:
                break;
        }
    }


    /**
     * 显示刷新状态
     */
    private void startRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * 加载更多评论
     */
    private void onLoadMoreRequested() {
        // Schedules the next page 300 ms later on a Handler tied to the calling thread's looper,
        // and only while canLoadMore is set.
        if (canLoadMore) {
            new Handler().postDelayed(() -> loadNextPage(), 300);
        }
    }

    /**
     * 刷新评论
     */
    private void refreshComments() {
        // Resets the cursor to the first page and re-enables load more, then reloads in replace
        // mode. The spinner is cleared right away and again when the response arrives.
        lastCommentId = 0;
        canLoadMore = true;
        loadData(0);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // Appends a page starting from the current lastCommentId.
        loadData(1);
    }

    /**
     * Builds a NewsArticle carrying only the id and short title of the tapped comment's article,
     * and opens it in ActivityArticleContent under the key from ActivityMain.
     */
    private void onCommentItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewsArticle article = new NewsArticle();
        article.setArticle_id(comments.get(position).getTitleid());
        article.setTitle(comments.get(position).getSimtitle());
        Intent intent = new Intent(getActivity(), ActivityArticleContent.class);
        intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
        startActivity(intent);
    }


    @TargetApi(23)
    public void initView() {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_primary_day_blue));
        layoutManager = new LinearLayoutManager(mActivity);
        ryComment.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) ryComment.getItemAnimator()).setSupportsChangeAnimations(false);
        if (SettingDBHelper.getIsNightTheme()) {
            ryComment.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1).setDividerId(R.drawable.divider_line).enableDivider(true).create());
        } else {
            ryComment.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1).setDividerId(R.drawable.divider_line_day).enableDivider(true).create());
        }
        // The adapter starts with the same list object as comments, so items added to one are seen
        // by the other.
        commentAdapter = new AdapterMyComment(R.layout.item_hot_comment, true, comments);
        ryComment.setAdapter(commentAdapter);
        if (swipeRefreshLayout != null) {
            // Posted so the spinner starts once the view is laid out. The success callback posts
            // its stop the same way, so the stop runs after this start.
            swipeRefreshLayout.post(() -> startRefreshing());
        }
        loadData(0);
        swipeRefreshLayout.setOnRefreshListener(() -> refreshComments());
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMoreRequested());
        commentAdapter.setOnItemClickListener((adapter, view, position) -> onCommentItemClick(adapter, view, position));
        commentAdapter.addChildClickViewIds(R.id.tv_commnent_reply_num, R.id.tv_comment_oppose, R.id.tv_comment_supoort, R.id.img_avt, R.id.tv_comment_reply);
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> onCommentChildClick(adapter, view, position));

    }

    /**
     * Loads one page of reply comments for userId from lastCommentId. Type 0 replaces the list
     * (refresh), type 1 appends (load more), and any other value only clears the spinners.
     */
    public void loadData(final int type) {
        mProgresView.setVisibility(View.VISIBLE);
        if (!NetInfoUtil.isNetworkAvailable(mActivity)) {
            showNetError();
            return;
        }
        myCommentsHelper.getUserComment(userId, lastCommentId, "getmyreplycommentsv2", new MyCommentsHelper.GetUserComments() {
            @Override
            public void onSuccess(int code, List<NewsComment> newsComments) {
                // Only code 200 touches the list; any other code just falls through to hiding the
                // spinners.
                if (code == 200) {
                    if (newsComments != null) {
                        // Moves the cursor to the id of the last item received. For a page with
                        // ids 90, 85, 80, the next request is sent with 80.
                        lastCommentId = newsComments.get(newsComments.size() - 1).getId();
                        switch (type) {
                            case 0: //刷新
                                // Replaces both the field and the adapter data with the new list,
                                // so later appends and clicks use the same items.
                                comments = newsComments;
                                commentAdapter.setNewData(newsComments);
                                break;
                            case 1://加载更多
                                canLoadMore = true;
                                // When comments and the adapter's data are the same list, addData
                                // already grows it. Only a separate list needs its own addAll;
                                // otherwise every item would be added twice.
                                if (comments != commentAdapter.getData()) {
                                    comments.addAll(newsComments);
                                }
                                commentAdapter.addData(newsComments);
                                // Marks this page as done so the load-more module can request the
                                // next one.
                                commentAdapter.getLoadMoreModule().loadMoreComplete();
                                break;
                            default:
                                break;
                        }
                    } else {
                        // A null page means nothing more: on refresh the empty view is shown, and
                        // on load more the footer is set to its end state.
                        switch (type) {
                            case 0: //刷新
                                myCommentEmptyView.setVisibility(View.VISIBLE);
                                break;
                            case 1://加载更多
                                commentAdapter.getLoadMoreModule().loadMoreEnd();
                                break;
                            default:
                                break;
                        }
                    }
                }
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    // Also posts the stop, so it runs after the start that initView posted if that
                    // has not run yet.
                    swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(false));
                }
                if (mProgresView != null) {
                    mProgresView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code) {
                showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (mProgresView != null) {
                    mProgresView.setVisibility(View.GONE);
                }
                // Only a load-more failure sets the footer to failed; a refresh failure just shows
                // the toast.
                if (type == 1) {
                    commentAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getInt("uid");
        } else {
            userId = 0;
        }
        commSendExcep = new CommSendExcep();
        myCommentsHelper = new MyCommentsHelper();
        commentsHelper = new CommentsHelper();
        newCommentHelper = new NewCommentHelper(getContext(), commentsHelper);
        boxStore = NewsApplication.getApp().getBoxStore();
        commentBox = boxStore.boxFor(NewsComment.class);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // Inflates the layout, binds the views and then runs initView, in that order, because
         // initView uses the bound views at once.
         mRootView=inflater.inflate(R.layout.fragment_user_comments, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        initView();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        // Cancels every pending request in the shared OkGo instance when the fragment is
        // destroyed.
        super.onDestroy();
        OkGo.getInstance().cancelAll();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields back to null.
        unbinder.unbind();
    }

    /**
     * 发表评论
     *
     * @param content 评论内容
     **/
    public void postComment(String content) {
        // Posts content to the article and parent comment stored by reply; the returned status
        // chooses the follow-up.
        commentsHelper.postComments(articleId, replyToId, content, new CommentsHelper.PostNewsCommentsContent() {
            /**
             * 打开昵称编辑器
             */
            private void openNicknameEditor(DialogInterface dialog, int which) {
                Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
                intent.putExtra("from", 0);
                startActivity(intent);
            }

            /**
             * 打开绑定编辑器
             */
            private void openBindingEditor(DialogInterface dialog, int which) {
                Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
                intent.putExtra("from", 1);
                startActivity(intent);

            }

            @Override
            public void onFailure(int code) {
                showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));
            }

            @Override
            public void onSuccess(int status, String description, int sensitiveType) {
                // Status 1 is success: it shows the message, hides the keyboard and clears the
                // in-memory draft, so the next dialog starts empty.
                if (status == 1) {
                    //成功之后将编辑框数据清空
                    showToast(description);
                    InputUtils.hideCommentSoftInput(getActivity());
                    draftContent = "";

                    return;
                }
                // Status -2 shows the message and a verification popup.
                if (status == -2) {
                    showToast(description);
                    new VerifyPopupWindow(getActivity()).showPopupWindow();
                    return;
                }
                // Status 19 shows a dialog whose button opens ActivityMyInfoEditor with "from" set
                // to 0, the nickname editor.
                if (status == 19) {
                    showToast(description);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("很抱歉，因为您的用户名涉嫌违规，请您修改昵称后才可发表评论")
                            .setNegativeButton("前往修改", (dialog, which) -> {
                                openNicknameEditor(dialog, which);
                            });
                    builder.create().show();
                    return;
                }
                // Status 179 shows the server text with a close button and a button that opens
                // ActivityMyInfoEditor with "from" set to 1.
                if (status == 179) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(description)
                            .setPositiveButton("我知道了", (dialog, which) -> {
                            })
                            .setNegativeButton("前往绑定", (dialog, which) -> {
                                openBindingEditor(dialog, which);
                            });
                    builder.create().show();
                    return;
                }
                // Any other status only shows the server's message.
                showToast(description);
            }
        });

    }

    /**
     * 评论投票（支持/反对）
     */
    public void postVote(List<NewsComment> list, AdapterMyComment adapter, final int position, final long commentId, final String vote) {
        // Sends the vote with the comment's article id. On success, the result code picks which
        // counter changes and which Lottie view animates.
        commentsHelper.postVote(list.get(position).getTitleid(), commentId, vote, new CommentsHelper.GetNewsCommentsContent() {
            @Override
            public void onFailure(int code) {

            }

            @Override
            public void onSuccess(int code, String vote_result) {

                NewsComment item = list.get(position);
                LottieAnimationView view_support = (LottieAnimationView) adapter.getViewByPosition(position, R.id.animation_view0);
                LottieAnimationView view_oppose = (LottieAnimationView) adapter.getViewByPosition(position, R.id.animation_oppose_view0);
                // "1" adds a support and "2" removes one; "3" adds an oppose and "4" removes one.
                // "5" moves a vote from support to oppose, and "6" moves one the other way. With
                // "5", 10 supports and 3 opposes become 9 and 4. Other codes change nothing.
                switch (vote_result) {
                    case "1":
                        view_support.setAnimation("num_add.json");
                        view_support.playAnimation();
                        view_support.setRepeatCount(0);
                        item.setSupport(item.getSupport() + 1);
                        break;
                    case "2":
                        view_support.setAnimation("num_reduce.json");
                        view_support.playAnimation();
                        view_support.setRepeatCount(0);
                        item.setSupport(item.getSupport() - 1);
                        break;
                    case "3":
                        view_oppose.setAnimation("num_add.json");
                        view_oppose.playAnimation();
                        view_oppose.setRepeatCount(0);
                        item.setOppose(item.getOppose() + 1);
                        break;
                    case "4":
                        view_oppose.setAnimation("num_reduce.json");
                        view_oppose.playAnimation();
                        view_oppose.setRepeatCount(0);
                        item.setOppose(item.getOppose() - 1);
                        break;
                    case "5":
                        view_oppose.setAnimation("num_add.json");
                        view_oppose.playAnimation();
                        view_oppose.setRepeatCount(0);
                        item.setSupport(item.getSupport() - 1);
                        item.setOppose(item.getOppose() + 1);
                        break;
                    case "6":
                        view_support.setAnimation("num_add.json");
                        view_support.playAnimation();
                        view_support.setRepeatCount(0);
                        item.setSupport(item.getSupport() + 1);
                        item.setOppose(item.getOppose() - 1);
                        break;
                    default:
                        break;
                }
                // Writes the item back and refreshes only that row, passing the "item" payload to
                // the adapter.
                list.set(position, item);
                adapter.notifyItemRangeChanged(position, 1, "item");
            }
        });
    }

    /**
     * Stores the article id, the id of the comment being answered and its author, which
     * showCommentDialog and postComment read. Then it shows the dialog on the UI thread.
     */
    public void reply(long id, long replyToId, String replyToUsername) {
        this.articleId = id;
        this.replyToId = replyToId;
        this.replyToUsername = replyToUsername;
        getActivity().runOnUiThread(() -> showCommentDialogSafely());
    }


}
