/*
 * Shows the comment list of a live article in a RecyclerView with pull-to-refresh and a header
 * that switches between latest and hot order. loadData picks a CommentsHelper request from the
 * isHot flag and a type code, and hands the response to a callback class that holds this fragment.
 * Type 0 comes from the first load, mode switches and events, type 1 from pull-to-refresh, and
 * type 2 from scrolling to the end. Taps on row children open a reply dialog, send votes, open
 * user pages, call the host activity's reply, or start a search. onCreateView must set the
 * helpers, the ObjectBox box and mNewsArticle before initView, because initView already loads
 * data.
 */
package com.solsanix.news.client.fragment.newsLive;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsanix.news.client.ActivitySearchNews;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.article.ActivityArticleContentLive;
import com.solsanix.news.client.comment.adapter.AdapterNewsComment;
import com.solsanix.news.client.comment.fragment.FragmentCommentDialog;
import com.solsanix.news.client.comment.logic.NewCommentHelper;
import com.solsanix.news.client.fragment.FragmentBase;
import com.solsanix.news.client.http.CommentsHelper;
import com.solsanix.news.client.model.bean.MessageWrap;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.NewComment_;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.ReplyBean;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.Query;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentNewsLiveComment extends FragmentBase implements View.OnClickListener {

    View view_header;

    ImageView change_comment_staus;
    TextView change_comment_staus_text;
    RelativeLayout change_comment_staus_layout;
    AdapterNewsComment adapterNewsZhiboComment;
    LinearLayoutManager linearLayoutManager;
    private Handler handler = new Handler();
    List<NewComment> mList = new ArrayList<>();
    /**
     * Paging value sent only with the type 2 latest-order request; refreshes, event reloads and
     * the switch back to latest all reset it to 0 first.
     */
    long pMinRid = 0;
    /**
     * True while the header shows hot order; loadData then always uses the hot request, and
     * end-of-list paging is skipped.
     */
    boolean isHot = false;
    CommentsHelper commentsHelper;
    Unbinder unbinder;
    String mCommentContent;
    List<ReplyBean> mReplyBeanlist = new ArrayList<>();

    @BindView(R.id.rv_zhibo_comment)
    RecyclerView rvZhiboComment;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.aritcle_emptyView_layout)
    RelativeLayout aritcle_emptyView_layout;
    NewsArticle mNewsArticle = new NewsArticle();

    BoxStore boxStore;

    Box<NewComment> box;

    private CommentsHelper mCommentsHelper;

    private NewCommentHelper mNewCommentHelper;

    int firstVisibleItem;
    int lastVisibleItem;

    /**
     * Wires the adapter to mList, sets the child-click handler and header, issues the first load,
     * then installs pull-to-refresh and the end-of-list listener. The adapter must exist before
     * addHeader, which only attaches the header when the adapter is non-null.
     */
    private void initView() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        adapterNewsZhiboComment = new AdapterNewsComment(mList);
        adapterNewsZhiboComment.setUserID(mNewsArticle.getUserid());
        adapterNewsZhiboComment.addChildClickViewIds(R.id.tv_commnent_reply_num, R.id.tv_comment_oppose, R.id.tv_comment_supoort, R.id.iv_comment, R.id.tv_comment_reply,R.id.tv_comment_model);
        addOnclik();
        rvZhiboComment.setLayoutManager(linearLayoutManager);
        rvZhiboComment.setAdapter(adapterNewsZhiboComment);
        addHeader();
        loadData(0);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_primary_day_blue));
        // The refresh runs 300 ms later on the fragment's handler; the spinner stops as soon as
        // the request is issued, not when the reply arrives.
        swipeRefresh.setOnRefreshListener(() -> handler.postDelayed(() -> {
            pMinRid = 0;
            loadData(1);
            swipeRefresh.setRefreshing(false);
        }, 300));
        rvZhiboComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                //加载更多功能的代码
                if ( lastVisibleItem + 1 == linearLayoutManager.getItemCount()) {
                    if (isHot) return;
                    if (isLoading) {
                        isLoading = false;
                        new Handler().postDelayed(() -> FragmentNewsLiveComment.this.loadData(2), 300);
                    }
                }
            }
        });
    }

    /**
     * Static, so every instance of this fragment shares one flag.
     */
    static boolean isLoading = true;

    /**
     * Stores the article under the "newsarticle" key that onCreateView reads back, so both keys
     * must match.
     */
    public static FragmentNewsLiveComment newInstance(NewsArticle article) {
        FragmentNewsLiveComment fragmentTop = new FragmentNewsLiveComment();
        Bundle args = new Bundle();
        args.putParcelable("newsarticle", article);
        fragmentTop.setArguments(args);
        return fragmentTop;
    }

    /**
     * Inflates the mode toggle header. Each tap flips isHot, sets the label (最新 for latest, 最热 for
     * hot) and the icon, and reloads with type 0. Only the switch back to latest resets pMinRid,
     * because the hot request always sends 0.
     */
    public void addHeader() {
        view_header = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_zhibo_comment_header, (ViewGroup) rvZhiboComment.getParent(), false);

        change_comment_staus =  view_header.findViewById(R.id.change_comment_staus);
        change_comment_staus_text =  view_header.findViewById(R.id.change_comment_staus_text);
        change_comment_staus_layout =  view_header.findViewById(R.id.change_comment_staus_layout);
        change_comment_staus_layout.setOnClickListener(view -> {
            if (isHot){
                isHot = false;
                pMinRid = 0;
                change_comment_staus_text.setText("最新");
                change_comment_staus.setImageDrawable(getResources().getDrawable(R.drawable.live_new_comment));
            } else {
                isHot = true;
                change_comment_staus_text.setText("最热");
                change_comment_staus.setImageDrawable(getResources().getDrawable(R.drawable.live_hot_comment));
            }
            loadData(0);
        });
        if (adapterNewsZhiboComment != null) {
            adapterNewsZhiboComment.addHeaderView(view_header);
        }
    }

    /**
     * Child clicks index mList with the adapter's position, so mList must stay in the order the
     * adapter shows.
     */
    public void addOnclik() {
        adapterNewsZhiboComment.setOnItemChildClickListener((adapter, view, position) -> {
            NewComment _NewComment = mList.get(position);
            Query<NewComment> query = box.query().equal(NewComment_.id, _NewComment.getId()).build();
            List<NewComment> datas = query.find();

            switch (view.getId()) {
                case R.id.tv_commnent_reply_num:
                    // Opens the reply dialog with the comment, the article id, the comment's
                    // current reply count and the article's user id.
                    FragmentCommentDialog.newInstance(mList.get(position), mNewsArticle.getArticle_id(),mList.get(position).getReplycount(),mNewsArticle.getUserid()).show(getChildFragmentManager(), "dialog");
                    break;
                case R.id.tv_comment_oppose:
                    supportOppse(mList.get(position), adapterNewsZhiboComment, position, "oppose");
                    break;
                case R.id.tv_comment_supoort:
                    supportOppse(mList.get(position), adapterNewsZhiboComment, position, "support");
                    break;
                case R.id.iv_comment:
                    // Passes the whole list and the position to NewCommentHelper, together with
                    // the comment's titleid.
                    mNewCommentHelper.visitUser(mList, position, mList.get(position).getTitleid());

                    break;
                case R.id.tv_comment_reply:
                    ((ActivityArticleContentLive) getActivity()).reply(mList.get(position).getId(), position);
                    break;
                case R.id.tv_comment_model:
                    // A search starts only when the model text contains neither 浏览器 nor 客户端. It
                    // uses the model text as the search key and sets from to 1.
                    if (!mList.get(position).getModel().contains("浏览器")&&!mList.get(position).getModel().contains("客户端")) {
                        Intent intent = new Intent(getActivity(), ActivitySearchNews.class);
                        intent.putExtra("search_key", mList.get(position).getModel());
                        intent.putExtra("from", 1);
                        startActivity(intent);
                    }
                    break;
            }
        });
    }

    /**
     * Hot order always calls getNewsComments with 2 and start 0, and passes type to its callback.
     * Latest order uses getComment from 0 for types 0 and 1. For type 2 it uses getNewsComments
     * with 1 and the current pMinRid.
     */
    public void loadData(int type) {
        if (isHot) {
            commentsHelper.getNewsComments(mNewsArticle.getArticle_id(), 2, 0, new HotCommentCallback(FragmentNewsLiveComment.this, type));
        } else {
            if (type == 0 || type == 1) {
                commentsHelper.getComment(mNewsArticle.getArticle_id(), 0, new CommentCallback(FragmentNewsLiveComment.this));
            } else {
                commentsHelper.getNewsComments(mNewsArticle.getArticle_id(), 1, pMinRid, new NewsCommentsCallback(FragmentNewsLiveComment.this));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_zhibo_comment, container, false);
        unbinder = ButterKnife.bind(this, mRootView);

        // commentsHelper must be set before register, because a sticky MessageWrap can be
        // delivered during registration and call loadData.
        commentsHelper = new CommentsHelper();
        EventBus.getDefault().register(this);
        boxStore = NewsApplication.getApp().getBoxStore();
        box = boxStore.boxFor(NewComment.class);
        // Without arguments, mNewsArticle stays the empty default object created in the field
        // initializer.
        if (getArguments() != null) {
            mNewsArticle = getArguments().getParcelable("newsarticle");
        }
        mCommentsHelper = new CommentsHelper();
        mNewCommentHelper = new NewCommentHelper(getContext(), mCommentsHelper);
        initView();
        return mRootView;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered with the view, since the handler uses the bound views that unbind clears.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageWrap message) {
        // Codes 1 and 2 both reload the first page in the current mode and scroll to position 1,
        // the first row below the header; other codes are ignored.
        if (message.code == 1) {
            pMinRid = 0;
            loadData(0);
            rvZhiboComment.smoothScrollToPosition(1);
        } else if (message.code == 2) {
            rvZhiboComment.smoothScrollToPosition(1);
            loadData(0);
            pMinRid = 0;
        }
    }


    /**
     * Sends the vote for the comment's titleid and id, with type "support" or "oppose".
     * VoteCallback receives the row position and the adapter.
     */
    public void supportOppse(NewComment _NewComment, AdapterNewsComment adapterNewsComment, int position, String type) {
        mCommentsHelper.postVote(_NewComment.getTitleid(), _NewComment.getId(), type, new VoteCallback(FragmentNewsLiveComment.this, position, adapterNewsComment));
    }
}
