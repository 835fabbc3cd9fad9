/*
 * Shows a paged list of one user's comments, fetched by user id with the id of the last shown
 * comment as a cursor, with pull-to-refresh, load-more, opening the commented article and
 * support/oppose voting. onCreate reads the "uid" argument and opens the ObjectBox comment box and
 * helpers; onCreateView binds the views and calls initView, which builds the RecyclerView and
 * adapter and starts the first load. loadData serves both the first page or refresh (type 0) and
 * load-more (type 1), sharing the lastCommentId cursor and the canLoadMore gate. Click and vote
 * handlers index the comments field by adapter position, so it must be the list the adapter shows.
 */
package com.solsanix.news.client.ui.fragment.comment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.NewsComment;
import com.solsanix.news.client.model.bean.NewsComment_;
import com.solsanix.news.client.ui.ActivityArticleContent;
import com.solsanix.news.client.ui.ActivityMain;
import com.solsanix.news.client.ui.adapter.comment.AdapterMyComment;
import com.solsanix.news.client.ui.fragment.FragmentBase;
import com.solsanix.news.client.ui.helper.NewCommentHelper;
import com.solsanix.news.client.ui.login.ActivityUserLogin;
import com.solsanix.news.client.util.NetInfoUtil;
import com.lzy.okgo.OkGo;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

public class FragmentUserComments extends FragmentBase{

    /**
     * Bound in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    LinearLayoutManager layoutManager;
    AdapterMyComment adapter;
    @BindView(R.id.progressBar)
    ProgressBar mProgresView;
    @BindView(R.id.linear_layout_empty_view)
    LinearLayout myCommentEmptyView;
    Box<NewsComment> newsCommentBox;
    BoxStore boxStore;
    /**
     * Set in onCreate from the "uid" argument, or 0 when the fragment has no arguments.
     */
    private int userId;
    /**
     * Gate for load-more. It goes false when a load-more is scheduled and returns to true after a
     * non-empty page arrives, after a failed page, or on pull-to-refresh, so an empty page blocks
     * further load-more.
     */
    private boolean canLoadMore = true;
    /**
     * Paging cursor sent with each request; 0 asks for the first page, and each non-empty page
     * moves it to that page's last comment id.
     */
    long lastCommentId = 0L;
    /**
     * Replaced on every first-page load so that positions from click and vote callbacks index the
     * same list the adapter was given.
     */
    private List<NewsComment> comments = new ArrayList<>();
    private CommentsHelper commentsHelper = new CommentsHelper();
    MyCommentsHelper myCommentsHelper;
    NewCommentHelper newCommentHelper;

    @BindView(R.id.ry_comment)
    RecyclerView ryComment;

    @BindView(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The id is stored under "uid", the key onCreate reads back.
     */
    public static FragmentUserComments newInstance(int userId) {
        FragmentUserComments fragmentUserComment = new FragmentUserComments();
        Bundle bundle = new Bundle();
        bundle.putInt("uid", userId);
        fragmentUserComment.setArguments(bundle);

        return fragmentUserComment;
    }

    /**
     * 网络不佳时显示
     */
    private void showNetworkError() {
        // Only hides the progress bar; the refresh spinner is stopped separately by the caller.
        mProgresView.setVisibility(View.GONE);
        showToast(getResources().getString(R.string.net_err_desc));
    }

    private void stopRefreshing() {
        //结束刷新
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Resetting the cursor and the gate makes the refresh fetch from the first page, and reopens
     * load-more after an empty page had closed it.
     */
    private void onRefreshData() {
        lastCommentId = 0L;
        canLoadMore = true;
        loadData(0);
        //结束刷新
        swipeRefreshLayout.setRefreshing(false);
    }


    private void startRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Builds a NewsArticle carrying only the article id and short title taken from the clicked
     * comment.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewsArticle newsArticle = new NewsArticle();
        newsArticle.setArticle_id(comments.get(position).getTitleid());
        newsArticle.setTitle(comments.get(position).getSimtitle());
        Intent viewIntent = new Intent(getActivity(), ActivityArticleContent.class);
        viewIntent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), newsArticle);
        startActivity(viewIntent);
    }

    private void loadMoreData() {
        // The delayed call can run after onDestroyView, when unbinding has cleared the bound
        // views; the gate is reopened and nothing is loaded.
        if (swipeRefreshLayout == null) {
            canLoadMore = true;
            return;
        }
        loadData(1);
    }

    //重新上拉的方法加载更多的数据
    private void onLoadMore() {
        if (canLoadMore) {
            canLoadMore = false;
            // Closing the gate before posting means further load-more triggers within the 300 ms
            // delay schedule no duplicate request.
            new Handler().postDelayed(() -> loadMoreData(), 300);
        }

    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsComment mycomment = comments.get(position);
        switch (view.getId()) {
            case R.id.tv_comment_oppose:
                //评论被踩
                postVote(comments, this.adapter, position, comments.get(position).getId(), "oppose");
                break;
            case R.id.tv_comment_supoort:
                //评论被顶
                postVote(comments, this.adapter, position, comments.get(position).getId(), "support");
                break;
            case R.id.author_info:
                //进入个人中心页面
                if (UserInfoDBHelper.isLogined()) {
                    newCommentHelper.sendPrivateBuryOrEgg(comments.get(position).getTitleid(),
                            comments.get(position).getUserid(), comments.get(position).getUsername());
                } else {
                    showToast("登录之后才能查看别人主页哦");
                    startActivity(new Intent(getContext(), ActivityUserLogin.class));
                }
                break;
        }
    }

    @TargetApi(23)
    public void initView() {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_primary_day_blue));
        layoutManager = new LinearLayoutManager(mActivity);
        ryComment.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator animator = ryComment.getItemAnimator();
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);

        // Only the divider drawable differs between the night and day themes.
        if (SettingDBHelper.getIsNightTheme()) {
            ryComment.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1)
                    .setDividerId(R.drawable.divider_line).enableDivider(true).create());

        } else {
            //添加分割线
            ryComment.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1)
                    .setDividerId(R.drawable.divider_line_day).enableDivider(true).create());
        }

        adapter = new AdapterMyComment(R.layout.item_hot_comment, false, comments);
        ryComment.setAdapter(adapter);

        // Posting defers the spinner until the layout has been attached.
        swipeRefreshLayout.post(() -> startRefreshing());

        loadData(0);

        //下拉刷新的方法
        swipeRefreshLayout.setOnRefreshListener(() -> onRefreshData());

        //上拉加载的方法
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            onLoadMore();
        });

        //点击进入文章详情
        adapter.setOnItemClickListener((adapter,view,position) -> onItemClick(adapter, view, position));

        // onItemChildClick handles only the oppose, support and author_info ids; clicks on the two
        // reply ids reach its switch and do nothing.
        adapter.addChildClickViewIds(R.id.tv_commnent_reply_num, R.id.tv_comment_oppose,
                R.id.tv_comment_supoort, R.id.author_info, R.id.tv_comment_reply);

        adapter.setOnItemChildClickListener((adapter,view,position) -> onItemChildClick(adapter, view, position));
    }

    /**
     * loadType 0 replaces the shown list, loadType 1 appends to it; both use the current
     * lastCommentId.
     */
    public void loadData(final int loadType) {
        if (mProgresView != null) {
            //正在加载中
            mProgresView.setVisibility(View.VISIBLE);
        }

        if (NetInfoUtil.isNetworkAvailable(mActivity)) {
            // Without a network the else branch below handles the request instead.
            myCommentsHelper.getUserComment(userId, lastCommentId, "getmycommentsv2", new MyCommentsHelper.GetUserComments() {
                // For each comment in the page, looks up a locally stored comment with the same id
                // and copies its vote flag if it is set; a page comment with no stored copy keeps
                // whatever flag the server gave it.
                private void markVotedComments(List list) {
                    for (NewsComment targetComment: ((List<NewsComment>)list)) {
                        List<NewsComment> cachedComments = newsCommentBox.query()
                                .equal(NewsComment_.id, targetComment.getId()).build().find();
                        if (!cachedComments.isEmpty() && cachedComments.get(0).isVote()) {
                            targetComment.setVote(true);
                        }
                    }
                }

                @Override
                public void onSuccess(int code, List<NewsComment> list) {
                    if (mProgresView != null) {
                        mProgresView.setVisibility(View.GONE);
                    }
                    if (code == 200) {
                        if (list != null && !list.isEmpty()) {
                            // The lookups for the whole page run inside one ObjectBox transaction.
                            boxStore.runInTx(() -> markVotedComments(list));
                            // With a page of ids 90, 85, 80 the next request is sent with
                            // lastCommentId 80.
                            lastCommentId = list.get(list.size() - 1).getId();
                            switch (loadType) {
                                case 1:
                                    canLoadMore = true;
                                    adapter.addData(list);
                                    adapter.getLoadMoreModule().loadMoreComplete();
                                    break;
                                case 0:
                                    // Keeping the field and the adapter on the same list keeps
                                    // positions in the click handlers aligned with the rows.
                                    comments = list;
                                    adapter.setNewData(list);
                                    myCommentEmptyView.setVisibility(View.GONE);

                                    break;
                            }
                        } else {
                            switch (loadType){
                                case 1:
                                    // Tells the adapter there are no more pages; canLoadMore stays
                                    // false here.
                                    adapter.getLoadMoreModule().loadMoreEnd();
                                    break;
                                case 0:
                                    //没有评论
                                    comments = new ArrayList<>();
                                    // A fresh empty list is shown so the empty view appears with
                                    // no stale rows left behind.
                                    adapter.setNewData(comments);
                                    adapter.getLoadMoreModule().loadMoreComplete();
                                    myCommentEmptyView.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                    } else {
                        // Any code other than 200 is handled exactly like a transport failure.
                        onFailure(code);
                    }
                }

                @Override
                public void onFailure(int code) {
                    if (mProgresView != null) {
                        mProgresView.setVisibility(View.GONE);
                    }
                    // Only load-more reports failure to the adapter and reopens the gate; a failed
                    // first load or refresh keeps the rows already shown.
                    if (loadType == 1) {
                        canLoadMore = true;
                        adapter.getLoadMoreModule().loadMoreFail();
                    }
                }
            });
        } else {
            // Without a network the method returns here, after stopping the refresh spinner and
            // marking a load-more as failed.
            showNetworkError();
            // Posted so the spinner started by the earlier post in initView is stopped after it.
            swipeRefreshLayout.post(() -> stopRefreshing());
            if (loadType == 1) {
                canLoadMore = true;
                adapter.getLoadMoreModule().loadMoreFail();
            }
            return;
        }

        //结束刷新
        swipeRefreshLayout.setRefreshing(false);

        swipeRefreshLayout.post(() -> stopRefreshing());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to 0 so a fragment created without newInstance still has a defined id.
            userId = getArguments().getInt("uid");
        } else {
            userId = 0;
        }
        // The box backs the voted-flag lookups in loadData.
        boxStore = NewsApplication.getApp().getBoxStore();
        newsCommentBox = boxStore.boxFor(NewsComment.class);

        myCommentsHelper = new MyCommentsHelper();
        newCommentHelper = new NewCommentHelper(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_user_comments, container, false);
        // Binding must precede initView, which uses every bound view.
        unbinder = ButterKnife.bind(this, mRootView);
        initView();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels all pending requests on the shared OkGo instance, not only those this fragment
        // started.
        OkGo.getInstance().cancelAll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are cleared, which loadMoreData checks for.
        unbinder.unbind();
    }

    private void playVoteAnimation(LottieAnimationView view, String animation) {
        // The row may be off screen, in which case there is no view to animate.
        if (view != null) {
            view.setAnimation(animation);
            view.playAnimation();
            // Setting no repeats makes the number animation play through once.
            view.setRepeatCount(0);
        }
    }

    /**
     * Sends the vote for the comment's article and comment id; the server's reply code decides
     * which animation plays and how the counts change. For example, reply "5" on a comment with 10
     * supports and 2 opposes leaves 9 supports and 3 opposes.
     */
    public void postVote(List<NewsComment> commentList, AdapterMyComment adapter,
                         int position, long commentId, String operate) {
        commentsHelper.postVote(commentList.get(position).getTitleid(), commentId, operate,
                new CommentsHelper.GetNewsCommentsContent() {

                    @Override
                    public void onSuccess(int code, String oppose) {
                        NewsComment comment = commentList.get(position);
                        // getViewByPosition returns the view only for a row that is currently laid
                        // out, so either view may be null, which playVoteAnimation tolerates.
                        LottieAnimationView animationView = (LottieAnimationView) adapter
                                .getViewByPosition(position, R.id.animation_view0);
                        LottieAnimationView animationOppse = (LottieAnimationView) adapter
                                .getViewByPosition(position, R.id.animation_oppose_view0);
                        // Codes 1, 2 and 6 animate the support view, 3, 4 and 5 the oppose view;
                        // any other code changes nothing but still rebinds the row.
                        switch (oppose) {
                            case "1":
                                //顶成功
                                playVoteAnimation(animationView, "num_add.json");
                                comment.setSupport(comment.getSupport() + 1);
                                break;
                            case "2":
                                //取消顶
                                playVoteAnimation(animationView, "num_reduce.json");
                                comment.setSupport(comment.getSupport() - 1);
                                break;
                            case "3":
                                //踩成功
                                playVoteAnimation(animationOppse, "num_add.json");
                                comment.setOppose(comment.getOppose() + 1);
                                break;
                            case "4":
                                //取消踩
                                playVoteAnimation(animationOppse, "num_reduce.json");
                                comment.setOppose(comment.getOppose() - 1);
                                break;


                            case "5":
                                //由顶转踩成功
                                playVoteAnimation(animationOppse, "num_add.json");

                                comment.setSupport(comment.getSupport() - 1);
                                comment.setOppose(comment.getOppose() + 1);
                                break;
                            case "6":
                                //由踩转顶
                                playVoteAnimation(animationView, "num_add.json");
                                comment.setSupport(comment.getSupport() + 1);
                                comment.setOppose(comment.getOppose() - 1);
                                break;
                            default:
                                break;
                        }
                        // The same object is written back at its position, and the payload "item"
                        // asks the adapter for a partial rebind of just that row.
                        commentList.set(position, comment);
                        adapter.notifyItemRangeChanged(position, 1, "item");
                    }

                    // A failed vote leaves the counts and the row as they were.
                    @Override
                    public void onFailure(int status) {

                    }
                });
    }

}
