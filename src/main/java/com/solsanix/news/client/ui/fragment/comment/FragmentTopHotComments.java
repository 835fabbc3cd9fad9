/*
 * Shows top comments in three time sections, loaded one range at a time: yesterday first, then the
 * week, then the month, each under a header row. Headers and comments share the hotComments list
 * that AdapterHotComment renders, so each load appends to it and then notifies the adapter.
 * Pull-to-refresh empties the list and starts again at yesterday, while the adapter's load-more
 * trigger moves dateRange to the next range. Votes stored in a local ObjectBox box mark comments
 * already voted on, and vote taps post to the server and then adjust one row's counts. Fragment
 * lifecycle fixes the setup order: callback in onAttach, adapter and stores in onCreate, views in
 * onCreateView, listeners and the first load in onActivityCreated.
 */
package com.solsanix.news.client.ui.fragment.comment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.logic.CommentsHelper;
import com.solsanix.news.client.model.bean.DataBeanHotComment;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.NewsComment;
import com.solsanix.news.client.model.bean.NewsComment_;
import com.solsanix.news.client.ui.ActivityArticleContent;
import com.solsanix.news.client.ui.ActivityCommentReply;
import com.solsanix.news.client.ui.ActivityMain;
import com.solsanix.news.client.ui.adapter.comment.AdapterHotComment;
import com.solsanix.news.client.ui.callback.CallBackUser;
import com.solsanix.news.client.ui.fragment.FragmentBase;
import com.solsanix.news.client.ui.helper.NewCommentHelper;
import com.solsanix.news.client.util.WindowWH;
import com.solsanix.news.client.view.goodview.GoodView;
import com.solsanix.news.client.view.recycleview.DWStickItemDecoration;
import com.lzy.okgo.OkGo;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, so the root, the empty layout and the refresh button registered
 * in initView all route to onClick.
 */
public class FragmentTopHotComments extends FragmentBase implements View.OnClickListener {

    public static FragmentTopHotComments newInstance() {
        return new FragmentTopHotComments();
    }

    /**
     * The host activity, cast in onAttach; it must implement CallBackUser or that cast throws a
     * ClassCastException.
     */
    private CallBackUser callBack;
    public AdapterHotComment mAdapter;
    /**
     * Holds both header rows (null comment, type 1) and comment rows (type 0). The adapter is
     * built on this same list, so it must be changed in place, never replaced.
     */
    private List<DataBeanHotComment> hotComments = new ArrayList<>();

    private LinearLayoutManager layoutManager;
    DWStickItemDecoration stickDecoration;
    CommentsHelper commentsHelper;
    NewCommentHelper newCommentHelper;
    private RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The range last requested, 1, 7 or 30; loadNextRange reads it to choose the next range and
     * onFailure steps it back.
     */
    private int dateRange;
    private RelativeLayout mainFragmentView;
    private RelativeLayout emptyLayout;
    private Button refreshButton;
    public View mNoNetView;

    /**
     * Local box of comments, read only to restore which comments were already voted on.
     */
    Box<NewsComment> commentBox;
    BoxStore boxStore;
    GoodView goodView;

    /**
     * Reads views from mRootView, so it must run after onCreateView has inflated the layout.
     */
    private void initView() {
        recyclerView = mRootView.findViewById(R.id.ry_comment);
        // A zero add duration makes appended rows appear at once instead of animating in after
        // each load.
        recyclerView.getItemAnimator().setAddDuration(0);
        WindowWH.setMargins(recyclerView, 0, 0, 0, 200);
        swipeRefreshLayout = mRootView.findViewById(R.id.swrefresh_comment);
        mainFragmentView = mRootView.findViewById(R.id.main_fragment_view);
        mainFragmentView.setOnClickListener(this);
        emptyLayout = mRootView.findViewById(R.id.layout_empty_view);
        emptyLayout.setOnClickListener(this);
        refreshButton = mRootView.findViewById(R.id.refresh_news);
        refreshButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh_news:

                break;
        }
    }

    /**
     * Requests top comments for DateRank days and appends one header plus one row per comment. An
     * exception thrown while starting the request is printed and swallowed, leaving the list
     * unchanged.
     */
    private void loadData(int DateRank) {
        try {
            new CommentsHelper().getHotComment(DateRank, new CommentsHelper.GetHotComment() {
                @Override
                public void onFailure() {
                    stopRefreshDelayed();
                    emptyLayout.setVisibility(View.VISIBLE);
                    // A failed week or month load steps dateRange back one range (30 to 7, 7 to
                    // 1), so the next load-more retries the failed range. For example, a failed
                    // month load leaves dateRange at 7, and loadNextRange then asks for 30 again.
                    // A failed yesterday load only shows the empty layout.
                    if (DateRank != 1) {
                        dateRange = DateRank == 30 ? 7 : 1;
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    }
                }

                // Looks each comment up by id in the local box and sets vote when the stored copy
                // is voted. Comments that are absent or stored unvoted keep what the server sent,
                // so this only ever sets the flag and never clears it.
                private void markVotedComments(List<NewsComment> commentList) {
                    for (NewsComment comment : commentList) {
                        List<NewsComment> commentInBox = commentBox.query().equal(NewsComment_.id, comment.getId()).build().find();
                        if (!commentInBox.isEmpty() && commentInBox.get(0).isVote()) {
                            comment.setVote(true);
                        }
                    }
                }

                @Override
                public void onSuccess(int lastId, List<NewsComment> commentList) {
                    if (commentList != null) {
                        emptyLayout.setVisibility(View.GONE);
                        // All per-comment queries run inside one ObjectBox transaction, before any
                        // rows are appended.
                        boxStore.runInTx(() -> markVotedComments(commentList));

                        // The default branch serves 30 and any rank other than 7 or 1: it appends
                        // the month section and ends load-more so no further range is asked for.
                        // The week branch completes load-more, which lets the month load follow.
                        // The yesterday branch leaves the load-more state as it is.
                        switch (DateRank) {
                            default:
                                hotComments.add(new DataBeanHotComment(null, 1, "本月"));
                                for (int i = 0; i < commentList.size(); i++) {
                                    hotComments.add(new DataBeanHotComment(commentList.get(i), 0, "本月"));
                                }
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                                break;
                            case 7:
                                hotComments.add(new DataBeanHotComment(null, 1, "本周"));
                                for (int i = 0; i < commentList.size(); i++) {
                                    hotComments.add(new DataBeanHotComment(commentList.get(i), 0, "本周"));
                                }
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                                break;
                            case 1:
                                hotComments.add(new DataBeanHotComment(null, 1, "昨天"));
                                for (int i = 0; i < commentList.size(); i++) {
                                    hotComments.add(new DataBeanHotComment(commentList.get(i), 0, "昨天"));
                                }
                                break;

                        }
                        mAdapter.notifyDataSetChanged();
                        // The delayed stop is used only when lastId is 0; the calls after this
                        // block clear the indicator on every success anyway.
                        if (lastId == 0) {
                            stopRefreshDelayed();
                        }

                    } else {
                        // A null list counts as no data: a toast shows, the empty layout appears
                        // and nothing is appended.
                        showToast("没数据。。。");
                        emptyLayout.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    // Posting to the view's queue clears the indicator once more after pending
                    // work, including a start that was itself posted earlier.
                    swipeRefreshLayout.post(() -> hideRefreshing());

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the indicator off now and again one second later, so a start that lands in between is
     * still undone.
     */
    private void stopRefreshDelayed() {
        new Handler().postDelayed(() -> stopRefreshing(), 1000);
        swipeRefreshLayout.setRefreshing(false);
    }

    private void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    private void startRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    private void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Plays the named Lottie asset once. A null view means the row is not currently bound, and
     * then only the counts change.
     */
    private void playVoteAnimation(LottieAnimationView view, String animation) {
        if (view == null) {
            return;
        }
        view.setAnimation(animation);
        view.playAnimation();
        view.setRepeatCount(0);
    }

    /**
     * The 300 ms delay runs the next range load after the adapter's load-more callback has
     * returned.
     */
    private void onLoadMore() {
        new Handler().postDelayed(() -> {
            loadNextRange();
        }, 300);
    }

    /**
     * Empties the list first so no stale rows show. loadMoreComplete resets the state that a month
     * load may have ended with loadMoreEnd, and loading restarts from yesterday.
     */
    private void onPullRefresh() {
        hotComments.clear();
        mAdapter.notifyDataSetChanged();
        mAdapter.getLoadMoreModule().loadMoreComplete();
        setTheme();
        swipeRefreshLayout.setRefreshing(false);
        dateRange = 1;
        loadData(dateRange);
    }

    /**
     * Moves 1 to 7 and 7 to 30 and loads the new range; at 30 nothing is loaded, since the month
     * load already ended load-more.
     */
    private void loadNextRange() {
        switch (dateRange) {
            case 30:

                break;
            case 7:
                dateRange = 30;
                loadData(dateRange);
                break;
            case 1:
                dateRange = 7;
                loadData(dateRange);
                break;
        }

    }


    /**
     * The reply-screen intent is built up front; only the article-title branch replaces it with an
     * article-screen intent. position indexes hotComments directly, the same list the adapter
     * shows.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), ActivityCommentReply.class);
        NewsComment comment = hotComments.get(position).getComment();
        switch (view.getId()) {
            case R.id.tv_commnent_article_title:
                // A NewsArticle holding only the comment's title id and short title is passed to
                // the article screen under ActivityMain's key.
                NewsArticle newsArticle = new NewsArticle();
                newsArticle.setArticle_id(hotComments.get(position).getComment().getTitleid());
                newsArticle.setTitle(hotComments.get(position).getComment().getSimtitle());
                intent = new Intent(getActivity(), ActivityArticleContent.class);
                intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), newsArticle);
                startActivity(intent);
                break;
            case R.id.tv_commnent_reply_num:
                // Both reply branches pass the comment plus a from value, reply_num or reply, so
                // the reply screen can tell the two entry points apart.
                intent.putExtra("comment", hotComments.get(position).getComment());
                intent.putExtra("from", "reply_num");
                startActivity(intent);
                break;
            case R.id.tv_comment_reply:
                intent.putExtra("comment", hotComments.get(position).getComment());
                intent.putExtra("from", "reply");
                startActivity(intent);
                break;
            // Vote taps send support or oppose; the counts change only when the server answers,
            // inside supportOppse.
            case R.id.tv_comment_supoort:

                supportOppse(hotComments.get(position).getComment(), mAdapter, position, "support");

                break;
            case R.id.tv_comment_oppose:

                supportOppse(hotComments.get(position).getComment(), mAdapter, position, "oppose");

                break;
            case R.id.tv_name:
                // A comment with an empty username gets a toast and no call. Otherwise the article
                // id and the commenter's id and name go to sendPrivateBuryOrEgg.
                if (hotComments.get(position).getComment().getUsername().equals("")) {
                    showToast("此人比较害羞，不想让你看到TA！");
                    return;
                }
                newCommentHelper.sendPrivateBuryOrEgg(hotComments.get(position).getComment().getTitleid(), hotComments.get(position).getComment().getUserid(), hotComments.get(position).getComment().getUsername());
                break;


        }
    }

    /**
     * Wires refresh, load-more, scrolling and row clicks and starts the first load. It needs
     * mAdapter from onCreate and the views from onCreateView, which is why it runs from
     * onActivityCreated.
     */
    @TargetApi(23)
    public void initRefresh() {

        // 设置进度条的颜色
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_primary_day_blue));


        layoutManager = new LinearLayoutManager(mActivity);

        recyclerView.setLayoutManager(layoutManager);
        mNoNetView = LayoutInflater.from(getContext()).inflate(R.layout.no_net_default, null);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The first load is yesterday's, and the indicator is started by a post so it runs after
        // the view is laid out.
        dateRange = 1;
        recyclerView.setAdapter(mAdapter);
        swipeRefreshLayout.post(() -> startRefreshing());
        // 加载昨天的热门评论
        loadData(dateRange);

        // 设置refresh监听器
        swipeRefreshLayout.setOnRefreshListener(() -> onPullRefresh());

        // 设置loadmore监听器
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Any scroll state change, settling included, hides the floating action button.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                callBack.hideFloatingActionButton();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A scroll of more than 15 pixels down calls hideNavationBar(0), and one of more
                // than 10 pixels up calls hideNavationBar(1). Moves in between change nothing, so
                // small jitter does not toggle the bar.
                if (dy > 15) {
                    callBack.hideNavationBar(0);
                } else if (dy < -10) {
                    callBack.hideNavationBar(1);
                }
            }
        });
        //列表内点击事件
        mAdapter.addChildClickViewIds(
                R.id.tv_commnent_reply_num,
                R.id.tv_comment_oppose,
                R.id.tv_comment_supoort,
                R.id.tv_name,
                R.id.tv_comment_reply,
                R.id.tv_commnent_article_title);
        // Only the ids registered above reach onItemChildClick; clicks elsewhere on a row are not
        // handled here.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    /**
     * Redraws every row and reapplies the colours for callers outside the fragment. The adapter
     * step is skipped while no adapter has been built yet.
     */
    public void notifyData() {
        // 数据更新适配
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        setTheme();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored. Request 17 always redraws the list, requests 1 to 4 redraw
        // it only when result data came back, and other requests do nothing.
        switch (requestCode) {
            case 17:
                try {
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                try {
                    if (data != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Set here because onCreate and onCreateView both call the callback, and onAttach runs
        // before either of them.
        callBack = (CallBackUser) mActivity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter wraps hotComments itself, so later appends show after a notify call.
        mAdapter = new AdapterHotComment(hotComments);
        callBack.hideFloatingActionButton();
        commentsHelper = new CommentsHelper();
        newCommentHelper = new NewCommentHelper(getContext(), commentsHelper);
        // The store comes from the application object; commentBox is the per-entity box that
        // markVotedComments queries.
        boxStore = NewsApplication.getApp().getBoxStore();
        commentBox = boxStore.boxFor(NewsComment.class);
        goodView = new GoodView(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_main_newslist, container, false);
        initView();
        callBack.hideFloatingActionButton();
        setTheme();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo requests registered with this context as their tag.
        OkGo.getInstance().cancelTag(getContext());
    }


    /**
     * Recolours the sticky labels, when a decoration exists, and the root background. It does
     * nothing before the view and the activity are set, and a missing colour resource is printed
     * rather than thrown.
     */
    public void setTheme() {
        try {
            if (mRootView != null && mActivity != null) {
                if (stickDecoration != null) {
                    stickDecoration.setLabelColor(Color.parseColor("#dddddd"));
                }
                mRootView.setBackgroundColor(mActivity.getResources().getColor(R.color.color_primary_app));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a support or oppose vote for the comment and, on success, adjusts that row's counts
     * from the returned state; a failure changes nothing.
     */
    public void supportOppse(NewsComment newsComment, AdapterHotComment commentAdapter, int position, String type) {

        commentsHelper.postVote(newsComment.getTitleid(), newsComment.getId(), type, new CommentsHelper.GetNewsCommentsContent() {
            @Override
            public void onFailure(int errorCode) {

            }

            @Override
            public void onSuccess(int lastId, String voteState) {
                // The comment is read again from hotComments at position when the reply arrives.
                // The Lottie views come from the row currently bound there and are null when it is
                // off screen.
                NewsComment comment = hotComments.get(position).getComment();
                LottieAnimationView support = (LottieAnimationView) commentAdapter.getViewByPosition(position, R.id.animation_view0);
                LottieAnimationView oppose = (LottieAnimationView) commentAdapter.getViewByPosition(position, R.id.animation_oppose_view0);
                // Each state code changes the counts this way: 1 and 2 add or remove a support, 3
                // and 4 add or remove an oppose, 5 moves one vote from support to oppose and 6
                // moves one from oppose to support. For example, support 10 and oppose 2 with
                // state 5 become 9 and 3. Any other value leaves the counts alone but still
                // redraws the row.
                switch (voteState) {
                    case "1":
                        playVoteAnimation(support, "num_add.json");
                        comment.setSupport(comment.getSupport() + 1);
                        break;
                    case "2":
                        playVoteAnimation(support, "num_reduce.json");
                        comment.setSupport(comment.getSupport() - 1);
                        break;
                    case "3":
                        playVoteAnimation(oppose, "num_add.json");
                        comment.setOppose(comment.getOppose() + 1);
                        break;
                    case "4":
                        playVoteAnimation(oppose, "num_reduce.json");
                        comment.setOppose(comment.getOppose() - 1);
                        break;
                    case "5":
                        playVoteAnimation(oppose, "num_add.json");
                        comment.setSupport(comment.getSupport() - 1);
                        comment.setOppose(comment.getOppose() + 1);
                        break;
                    case "6":
                        playVoteAnimation(support, "num_add.json");
                        comment.setSupport(comment.getSupport() + 1);
                        comment.setOppose(comment.getOppose() - 1);
                        break;
                }
                hotComments.get(position).setComment(comment);
                // The item payload asks the adapter for a partial rebind of this one row rather
                // than a full rebind.
                commentAdapter.notifyItemRangeChanged(position, 1, "item");
            }

        });

    }
}
