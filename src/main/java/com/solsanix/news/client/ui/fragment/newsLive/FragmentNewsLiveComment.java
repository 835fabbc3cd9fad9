/*
 * Shows the comments of a live news article in a RecyclerView, with a sort-toggle header,
 * pull-to-refresh and paging at the end of the list. All loads go through loadData, which picks a
 * CommentsHelper request from hotMode and the load type, then either replaces or appends to the
 * comments list and the adapter. lastCommentId carries the paging cursor, and canLoadMore stops
 * scroll paging from scheduling a second page before the first one returns. Child clicks on a row
 * open a reply, a user page or a reply dialog, or cast a vote whose result changes that row's
 * counts in place. Sticky EventBus messages with codes 1 and 2 reload the first page and scroll
 * near the top.
 */
package com.solsanix.news.client.ui.fragment.newsLive;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.solsanix.news.client.logic.CommentsHelper;
import com.solsanix.news.client.model.bean.MessageWrap;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.NewComment_;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.ReplyBean;
import com.solsanix.news.client.ui.ActivityArticleContentLive;
import com.solsanix.news.client.ui.adapter.zhibo.AdapterNewsZhiboComment;
import com.solsanix.news.client.ui.fragment.FragmentBase;
import com.solsanix.news.client.ui.fragment.comment.FragmentCommentDialog;
import com.solsanix.news.client.ui.helper.NewCommentHelper;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.Query;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentNewsLiveComment extends FragmentBase implements View.OnClickListener {

    @BindView(R.id.rv_zhibo_comment)
    RecyclerView rvZhiboComment;
    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to null the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Bound to the looper of the thread that builds the fragment; scheduleRefresh uses it to delay
     * refreshes by 300 ms.
     */
    private Handler handler = new Handler();

    LinearLayoutManager layoutManager;
    /**
     * Updated on every scroll state change; only lastVisiblePosition is read, to detect the end of
     * the list.
     */
    int lastVisiblePosition, firstVisiblePosition;
    AdapterNewsZhiboComment commentAdapter;
    /**
     * Placeholder that onCreateView replaces with the "newsarticle" argument before initView reads
     * the article's user ID and article ID.
     */
    NewsArticle article = new NewsArticle();
    CommentsHelper commentsHelper;
    /**
     * Click and vote handlers index this list with the position the adapter reports, so it has to
     * hold the same rows as the adapter's data.
     */
    List<NewComment> comments = new ArrayList<>();
    /**
     * Paging cursor for newest mode: the ID of the last comment received. Refresh, the switch back
     * to newest and event reloads reset it to 0.
     */
    long lastCommentId = 0;
    /**
     * Each instance of this fragment has its own flag. It is cleared when a page is
     * scheduled. It is set again by a non-empty newest page, a failed newest page or a hot-mode
     * type 2 reply with code 200. An empty page leaves it false, so later scrolls to the end
     * request nothing.
     */
    private boolean canLoadMore = true;
    Box<NewComment> commentBox;
    BoxStore boxStore;
    @BindView(R.id.aritcle_emptyView_layout)
    RelativeLayout aritcle_emptyView_layout;

    View headerView;
    ImageView statusImage;
    TextView statusText;
    /**
     * false means newest order with paging by cursor; true means hot order, fetched with cursor 0
     * and never paged by scrolling.
     */
    boolean hotMode = false;
    RelativeLayout statusLayout;
    List<ReplyBean> replies = new ArrayList<>();
    /**
     * Kept separate from commentsHelper, which fetches pages; this instance posts votes and is
     * shared with NewCommentHelper.
     */
    private CommentsHelper voteCommentsHelper;
    private NewCommentHelper newCommentHelper;

    /**
     * Needs the bound views, article and commentsHelper already in place. It wires the adapter,
     * header and scroll listener, then requests the first page.
     */
    private void initView() {
        layoutManager = new LinearLayoutManager(getActivity());
        commentAdapter = new AdapterNewsZhiboComment(R.layout.item_article_comment, comments);
        commentAdapter.setUserID(article.getUserid());
        // Only these five row views report child clicks, and onChildClick switches on exactly
        // these IDs.
        commentAdapter.addChildClickViewIds(R.id.tv_commnent_reply_num, R.id.tv_comment_oppose, R.id.tv_comment_supoort, R.id.iv_comment_userlogo, R.id.tv_comment_reply);
        addOnclik();
        rvZhiboComment.setLayoutManager(layoutManager);
        rvZhiboComment.setAdapter(commentAdapter);
        // Runs after the adapter exists, so the header gets attached. The header moves every
        // comment row down by one adapter position.
        addHeader();
        loadData(0);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_primary_day_blue));
        // The spinner is switched off by refreshComments as soon as the request is issued, not
        // when the response arrives.
        swipeRefresh.setOnRefreshListener(() -> scheduleRefresh());
        rvZhiboComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with the header and 20 comments, getItemCount is 21, so a last visible
                // position of 20 gives 20 + 1 == 21 and paging starts.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                // Reached the bottom: page in more comments (only in "newest" mode)
                if (lastVisiblePosition + 1 == layoutManager.getItemCount()) {
                    if (hotMode) {
                        return;
                    }
                    if (canLoadMore) {
                        // Cleared before the delay, so further scroll events during the 300 ms
                        // wait and the request don't schedule more pages.
                        canLoadMore = false;
                        new Handler().postDelayed(() -> loadMoreComments(), 300);
                    }
                }
            }

            private void loadMoreComments() {
                loadData(2);

            }
        });
    }

    public static FragmentNewsLiveComment newInstance(NewsArticle article) {
        FragmentNewsLiveComment articleBottomComment = new FragmentNewsLiveComment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("newsarticle", article);
        articleBottomComment.setArguments(bundle);
        return articleBottomComment;
    }


    /**
     * position indexes comments directly, while the adapter view of the same row sits one position
     * lower because of the header, as supportOppse shows.
     */
    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewComment temp = comments.get(position);
        Query<NewComment> replies = commentBox.query()
                .equal(NewComment_.id, temp.getId())
                .build();
        List<NewComment> replies_temp = replies.find();
        switch (view.getId()) {
            // Casts the host activity, so this case throws ClassCastException unless the fragment
            // is hosted by ActivityArticleContentLive.
            case R.id.tv_comment_reply:
                ((ActivityArticleContentLive) getActivity()).reply(comments.get(position).getId(), position);
                break;
            case R.id.iv_comment_userlogo:
                newCommentHelper.visitUser(comments, position, comments.get(position).getTitleid());
                break;
            case R.id.tv_commnent_reply_num:
                // The dialog gets the comment, the article ID, the comment's reply count and the
                // article author's user ID.
                FragmentCommentDialog.newInstance(comments.get(position), article.getArticle_id(), comments.get(position).getReplycount(), article.getUserid())
                        .show(getChildFragmentManager(), "dialog");
                break;
            case R.id.tv_comment_supoort:
                supportOppse(comments.get(position), commentAdapter, position, "support");
                break;
            case R.id.tv_comment_oppose:
                supportOppse(comments.get(position), commentAdapter, position, "oppose");
                break;
        }
    }


    /**
     * Flips the order, updates the header label and icon, and reloads the first page. Only the
     * switch back to newest resets lastCommentId, because hot loads always send cursor 0.
     */
    private void toggleSort(View view) {
        if (hotMode) {
            hotMode = false;
            lastCommentId = 0;
            statusText.setText("最新");
            statusImage.setImageDrawable(getResources().getDrawable(R.drawable.live_new_comment));
        } else {
            hotMode = true;
            statusText.setText("最热");
            statusImage.setImageDrawable(getResources().getDrawable(R.drawable.live_hot_comment));
        }
        loadData(0);

    }

    /**
     * In hot mode this refetches the hot list; in newest mode it replaces the list with the first
     * page.
     */
    private void refreshComments() {
        lastCommentId = 0;
        loadData(1);
        swipeRefresh.setRefreshing(false);
    }

    private void scheduleRefresh() {
        handler.postDelayed(() -> refreshComments(), 300);
    }

    /**
     * Inflates against the RecyclerView's parent only for layout params, with attach set to false.
     * The header is added only when initView has already created commentAdapter.
     */
    public void addHeader() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_zhibo_comment_header, (ViewGroup) rvZhiboComment.getParent(), false);
        statusImage = headerView.findViewById(R.id.change_comment_staus);
        statusText = headerView.findViewById(R.id.change_comment_staus_text);
        statusLayout = headerView.findViewById(R.id.change_comment_staus_layout);
        statusLayout.setOnClickListener((v) -> toggleSort(v));
        if (commentAdapter != null) {
            commentAdapter.addHeaderView(headerView);
        }
    }


    /**
     * Sets the adapter's child click handler, replacing any earlier one; the load callbacks call
     * it again after updating the data.
     */
    public void addOnclik() {
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onChildClick(adapter, view, position);
        });
    }

    // loadtype: 0 = initial load, 1 = pull-to-refresh, other = load more
    public void loadData(int loadtype) {
        // Hot mode always requests type 2 with cursor 0; the load type only chooses between
        // replacing the list (0, 1) and appending to it (2).
        if (hotMode) {
            commentsHelper.getNewsComments(article.getArticle_id(), 2, 0, new CommentsHelper.GetComments() {
                @Override
                public void onSuccess(int msg, List<NewComment> comments) {
                    // unbind nulls this field, so null means the view was destroyed before the
                    // response arrived and the callback does nothing.
                    if (aritcle_emptyView_layout == null) {
                        return;
                    }
                    if (msg == 200) {
                        if (comments.size() > 0) {
                            // Example: a list whose last comment has ID 812 leaves lastCommentId
                            // at 812.
                            lastCommentId = comments.get(comments.size() - 1).getId();
                        }
                        if (loadtype == 0 || loadtype == 1) {
                            FragmentNewsLiveComment.this.comments = comments;
                            commentAdapter.setNewData(comments);
                        } else if (loadtype == 2) {
                            canLoadMore = true;
                            commentAdapter.addData(comments);
                        }
                        addOnclik();
                        aritcle_emptyView_layout.setVisibility(View.GONE);
                        headerView.setVisibility(View.VISIBLE);
                    } else {
                        // Any code other than 200 shows the empty-state view and hides the header,
                        // and the sort toggle inside it with it.
                        aritcle_emptyView_layout.setVisibility(View.VISIBLE);
                        headerView.setVisibility(View.GONE);
                    }

                }


                @Override
                public void onFailure(int msg, String content) {

                }
            });
        } else {

            // Types 0 and 1 both replace the list with the first page; any other type appends the
            // page after lastCommentId.
            if (loadtype == 0 || loadtype == 1) {
                commentsHelper.getComment(article.getArticle_id(), 0, new CommentsHelper.GetComments() {
                    @Override
                    public void onSuccess(int msg, List<NewComment> comments) {
                        if (aritcle_emptyView_layout == null) {
                            return;
                        }
                        if (msg == 200) {
                            if (comments.size() > 0) {
                                lastCommentId = comments.get(comments.size() - 1).getId();
                            }
                            FragmentNewsLiveComment.this.comments = comments;
                            commentAdapter.setNewData(comments);
                            aritcle_emptyView_layout.setVisibility(View.GONE);
                            headerView.setVisibility(View.VISIBLE);
                        } else {
                            aritcle_emptyView_layout.setVisibility(View.VISIBLE);
                            headerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int msg, String content) {

                    }
                });
            } else {
                // Only a non-empty page moves the cursor and turns paging back on. Example: cursor
                // 812 and a page ending at ID 790 make the next scroll request start after 790.
                commentsHelper.getNewsComments(article.getArticle_id(), 1, lastCommentId, new CommentsHelper.GetComments() {
                    @Override
                    public void onSuccess(int msg, List<NewComment> comments) {
                        if (comments.size() > 0) {
                            lastCommentId = comments.get(comments.size() - 1).getId();
                            canLoadMore = true;
                            commentAdapter.addData(comments);
                            addOnclik();
                        }
                    }

                    @Override
                    public void onFailure(int msg, String content) {
                        // Turning paging back on lets the next scroll to the end retry the same
                        // cursor.
                        canLoadMore = true;
                    }
                });
            }

        }
    }

    /**
     * The order matters: views are bound, helpers and the ObjectBox box created and article read
     * before initView, which uses all of them and starts the first load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_zhibo_comment, container, false);
        unbinder = ButterKnife.bind(this, mRootView);

        commentsHelper = new CommentsHelper();

        boxStore = NewsApplication.getApp().getBoxStore();
        commentBox = boxStore.boxFor(NewComment.class);
        if (getArguments() != null) {
            article = getArguments().getParcelable("newsarticle");

        }
        voteCommentsHelper = new CommentsHelper();
        newCommentHelper = new NewCommentHelper(getContext(), voteCommentsHelper);
        initView();
        // Paired with the unregister in onDestroyView, since the handler uses the bound views.
        EventBus.getDefault().register(this);
        return mRootView;
    }

    /**
     * Unregisters before the bindings are cleared, so no event handler runs against views that are
     * already null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Plays a Lottie asset once. A null view, when the row's view was not found, only skips the
     * animation; the caller still changes the count.
     */
    private void playNumAnimation(LottieAnimationView view, String animation) {
        if (view == null) {
            return;
        }
        view.setAnimation(animation);
        view.playAnimation();
        view.setRepeatCount(0);
    }

    /**
     * Sticky, so a MessageWrap posted earlier is delivered on register. In onCreateView, register
     * runs after initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MessageWrap message) {
        // Both codes reset the cursor, reload the first page and scroll to adapter position 1, the
        // first comment below the header; only the order of the steps differs. Other codes do
        // nothing.
        switch (message.code) {
            case 1:
                lastCommentId = 0;
                loadData(0);
                rvZhiboComment.smoothScrollToPosition(1);
                break;
            case 2:
                rvZhiboComment.smoothScrollToPosition(1);
                loadData(0);
                lastCommentId = 0;
                break;
        }

    }


    /**
     * Posts the vote and, on success, turns the server's message string into count changes on the
     * comment at position, then redraws that row. Example: message "5" on support 10 and oppose 3
     * gives support 9 and oppose 4.
     */
    public void supportOppse(NewComment newComment, AdapterNewsZhiboComment thisAdapter, final int position, String Action) {
        voteCommentsHelper.postVote(newComment.getTitleid(), newComment.getId(), Action, new CommentsHelper.GetNewsCommentsContent() {
            @Override
            public void onSuccess(int code, String mesgess) {
                NewComment thisComment = comments.get(position);
                // Adapter positions are offset by one because of the header view
                LottieAnimationView animationView = (LottieAnimationView) thisAdapter.getViewByPosition(position  + 1, R.id.animation_view0);
                LottieAnimationView animationOposeView = (LottieAnimationView) thisAdapter.getViewByPosition(position  + 1, R.id.animation_oppose_view0);

                // "1" and "2" add or remove a support, "3" and "4" add or remove an oppose, "5"
                // moves one count from support to oppose and "6" from oppose to support. Any other
                // string changes nothing, but the row is still redrawn.
                switch(mesgess) {
                    case "1":
                        playNumAnimation(animationView, "num_add.json");
                        thisComment.setSupport(thisComment.getSupport() + 1);
                        break;
                    case "2":
                        playNumAnimation(animationView, "num_reduce.json");
                        thisComment.setSupport(thisComment.getSupport() - 1);
                        break;
                    case "3":
                        playNumAnimation(animationOposeView, "num_add.json");
                        thisComment.setOppose(thisComment.getOppose() + 1);
                        break;
                    case "4":
                        playNumAnimation(animationOposeView, "num_reduce.json");
                        thisComment.setOppose(thisComment.getOppose() - 1);
                        break;
                    case "5":
                        playNumAnimation(animationOposeView, "num_add.json");
                        thisComment.setSupport(thisComment.getSupport() - 1);
                        thisComment.setOppose(thisComment.getOppose() + 1);
                        break;
                    case "6":
                        playNumAnimation(animationView, "num_add.json");
                        thisComment.setSupport(thisComment.getSupport() + 1);
                        thisComment.setOppose(thisComment.getOppose() - 1);
                        break;
                }
                comments.set(position, thisComment);
                // Redraws only the voted row, one position lower because of the header, with
                // payload "item" so the adapter can do a partial bind.
                thisAdapter.notifyItemRangeChanged(position + 1, 1,"item");
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }
}
