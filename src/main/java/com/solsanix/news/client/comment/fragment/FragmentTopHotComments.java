/*
 * Shows a list of hot comments, lets the user vote on them, and opens related screens. onAttach
 * casts mActivity to CallBackUser, and onCreate sets up the view model, the comment helpers and
 * the ObjectBox box. onCreateView inflates the layout and looks up the views, and
 * onActivityCreated then builds the list and starts loading. Fetched comments arrive through
 * LiveData. Before they are shown, they take over the vote flag saved locally for the same comment
 * id. Taps on parts of a row open a profile, the reply screen, a search or the article, or send a
 * vote whose reply code adjusts that row's counts.
 */
package com.solsanix.news.client.comment.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.solsanix.news.client.ActivityMain;
import com.solsanix.news.client.FragmentBase;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.callback.CallBackUser;
import com.solsanix.news.client.comment.ActivityCommentReply;
import com.solsanix.news.client.comment.adapter.AdapterHotComment;
import com.solsanix.news.client.comment.logic.NewCommentHelper;
import com.solsanix.news.client.comment.viewmodel.CommentsViewModel;
import com.solsanix.news.client.comment.vo.Resource;
import com.solsanix.news.client.http.CommentsHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.NewComment_;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.news.ActivityArticleContent;
import com.solsanix.news.client.news.ActivitySearchNews;
import com.solsanix.news.client.user.ActivityPersonInfo;
import com.solsanix.news.client.util.ScreenUtils;
import com.solsanix.news.client.view.refesh.BCRefreshLayout;
import com.solsanix.news.client.view.refesh.DWStickItemDecoration;
import com.pelsaria.cutomwiget.goodview.GoodView;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 热门评论的列表
 *
 */
@SuppressLint("ValidFragment")
public class FragmentTopHotComments extends FragmentBase implements View.OnClickListener {


    GoodView mGoodView;
    /**
     * Opened in onCreate and read inside the loadData observer to carry saved vote flags over to
     * fetched comments.
     */
    Box<NewComment> box;
    BoxStore boxStore;


    private RecyclerView recyclerView; //显示热门评论的列表
    private LinearLayoutManager linearLayoutManager;
    private RelativeLayout emptyView;
    private RelativeLayout main_fragment_view;
    public BCRefreshLayout swipeRefreshLayout; //下拉刷新
    public View mNoNetView; //网络异常时
    private CallBackUser mCallBackUser;
    public AdapterHotComment mAdapter;
    CommentsViewModel mCommentsViewModel;
    CommentsHelper mCommentsHelper;
    NewCommentHelper mNewCommentHelper;
    private Button refresh_news;
    /**
     * Backs the adapter. loadData replaces it with the fetched list and passes that same list to
     * the adapter, so click positions index exactly what is on screen.
     */
    private List<NewComment> data = new ArrayList<>();

    /**
     * Allows only one vote request at a time. It is set before postVote and cleared in both the
     * success and failure callbacks.
     */
    private boolean isVoting = false;
    DWStickItemDecoration decoration;

    /**
     * 初始化View
     */
    private void initView() {

        // Needs mRootView to be inflated already, which is why onCreateView calls this right after
        // inflating.
        recyclerView = mRootView.findViewById(R.id.recyclerView);
        // With no add animation, rows appear at once when a fresh list is set.
        recyclerView.getItemAnimator().setAddDuration(0);
        ScreenUtils.setMargins(recyclerView, 0, 0,  0, 200);
        swipeRefreshLayout = mRootView.findViewById(R.id.swipeRefreshLayout);
        main_fragment_view = mRootView.findViewById(R.id.main_fragment_view);
        main_fragment_view.setOnClickListener(this);
        emptyView = mRootView.findViewById(R.id.emptyView);
        emptyView.setOnClickListener(this);
        refresh_news = mRootView.findViewById(R.id.refresh_news);
        refresh_news.setOnClickListener(this);
    }

    /**
     * 加载热门评论数据
     */
    @SuppressLint("CheckResult")
    private void loadData(){
        try {

            // Starts the fetch; the result is delivered through getHotComments rather than
            // returned here.
            mCommentsViewModel.getHotComment(7);
            // Removing earlier observers first keeps pull-to-refresh from stacking observers, each
            // of which would redo the merge and reset the adapter.
            mCommentsViewModel.getHotComments().removeObservers(getViewLifecycleOwner());
            mCommentsViewModel.getHotComments().observe(getViewLifecycleOwner(), new Observer<Resource<List<NewComment>>>() {
                @Override
                public void onChanged(Resource<List<NewComment>> listResource) {
                    // Any Resource that is neither Success nor Error leaves the list and the
                    // refresh state untouched.
                    if (listResource instanceof Resource.Success) {
                        List<NewComment> data = ((Resource.Success<List<NewComment>>) listResource).getData();
                        if(data != null){
                            emptyView.setVisibility(View.GONE);
                            // All the lookups run in one transaction. For each fetched comment,
                            // the first stored row with the same id is checked. Only a stored vote
                            // of true is copied over, so a fetched true is never cleared, and the
                            // oppose flag is not merged.
                            boxStore.runInTx(() -> {
                                for (NewComment comment : data) {
                                    List<NewComment> storedComments =    box.query().equal(NewComment_.id, comment.getId()).build().find();
                                    if(!storedComments.isEmpty()){
                                        NewComment first = storedComments.get(0);
                                        if(first.isVote()){
                                            comment.setVote(true);
                                        }
                                    }
                                }
                            });
                            // The field and the adapter are both pointed at the merged list, so
                            // later data.get(position) calls match the rows.
                            FragmentTopHotComments.this.data = data;
                            mAdapter.setNewInstance(data);
                        }else{
                            showToast("没数据。。。");
                            emptyView.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.finishRefresh();
                        }
                        swipeRefreshLayout.finishRefresh();
                        swipeRefreshLayout.post(() -> swipeRefreshLayout.finishRefresh());
                    } else if (listResource instanceof Resource.Error) {
                        // On error, the previously shown list stays in the adapter while the empty
                        // view is shown on top.
                        requestNetError();
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            });

        }catch (Exception e){
              e.printStackTrace();
        }

    }

    private void requestNetError() {
        // Ends the refresh animation now and again one second later.
        new Handler().postDelayed(() -> swipeRefreshLayout.finishRefresh(), 1000);
        swipeRefreshLayout.finishRefresh();
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void initRefresh() {
        // Depends on recyclerView from initView, so it has to run after onCreateView.
        linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Inflated without a parent and not attached anywhere in this class.
        mNoNetView = LayoutInflater.from(getContext()).inflate(R.layout.no_net_default, null);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new AdapterHotComment(R.layout.item_hot_comment,data);
        recyclerView.setAdapter(mAdapter);
        loadData();
        // A pull reloads the data and reapplies the background colour; new rows arrive later
        // through the observer.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mAdapter.notifyDataSetChanged();

                loadData();
                setTheme();
                swipeRefreshLayout.finishRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change in scroll state asks the host to call changeFloatingActionButton with
                // false.
                mCallBackUser.changeFloatingActionButton(false);
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A downward step of more than 15 sends 0 and an upward step of more than 10 sends
                // 1. Smaller steps, for example dy = 12 or dy = -8, change nothing.
                if (dy > 15) {
                    mCallBackUser.hideNavationBar(0);
                } else if (dy < -10) {
                    mCallBackUser.hideNavationBar(1);
                }
            }
        });

        //绑定item上面的点击事件
        mAdapter.addChildClickViewIds(R.id.tv_commnent_reply_num,R.id.tv_comment_oppose, R.id.tv_comment_supoort, R.id.user_icon,R.id.tv_comment_reply,R.id.tv_commnent_article_title,R.id.tv_comment_model);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Built up front but only used by the two reply cases.
                Intent intent = new Intent(getActivity(), ActivityCommentReply.class);
                NewComment newsComment = data.get(position);
                switch (view.getId()) {
                    case R.id.user_icon:
                        // An empty username only shows a toast. A user id of 0 shows "user not
                        // found". Otherwise the profile screen opens with user_id and startFrom 1.
                        if (data.get(position).getUsername().equals("")) {
                            showToast("此人比较害羞，不想让你看到TA！");
                        } else {
                            int userId = data.get(position).getUserid();
                            if (userId != 0) {
                                Intent personIntent = new Intent(getActivity(), ActivityPersonInfo.class);
                                personIntent.putExtra("user_id", userId);
                                personIntent.putExtra("startFrom", 1);
                                startActivity(personIntent);
                            } else {
                                showToast("该用户不存在");
                            }

                        }

                        break;
                    case R.id.tv_comment_supoort:
                        // The string "support" or "oppose" is sent to the server as the vote type.
                        supportOppse(data.get(position), mAdapter, position, "support");
                        break;
                    case R.id.tv_comment_oppose:
                        supportOppse(data.get(position), mAdapter, position, "oppose");
                        break;
                    case R.id.tv_commnent_reply_num:
                        // The comment travels as a Parcelable. The "from" value tells the reply
                        // screen whether the count or the reply button was tapped.
                        intent.putExtra("comment", (Parcelable) data.get(position));
                        intent.putExtra("from", "reply_num");
                        startActivity(intent);
                        break;

                    case R.id.tv_comment_reply:
                        intent.putExtra("comment", (Parcelable) data.get(position));
                        intent.putExtra("from", "reply");
                        startActivity(intent);
                        break;
                    case R.id.tv_comment_model:
                        String model = newsComment.getModel();

                        // A model label opens a search for that label unless it contains either of
                        // the two listed words, in which case the tap does nothing.
                        if(!model.contains("浏览器") && !model.contains("客户端")){
                            Intent searchIntent = new Intent(getActivity(), ActivitySearchNews.class);
                            searchIntent.putExtra("search_key", model);
                            searchIntent.putExtra("from", 1);
                            startActivity(searchIntent);
                        }

                        break;
                    case R.id.tv_commnent_article_title:
                        // Only the article id and title are filled in, taken from the comment,
                        // before the article screen opens.
                        NewsArticle newsArticle = new NewsArticle();
                        newsArticle.setArticle_id(data.get(position).getTitleid());
                        newsArticle.setTitle(data.get(position).getSimtitle());
                        Intent articleIntent = new Intent(getActivity(), ActivityArticleContent.class);
                        articleIntent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), newsArticle);
                        startActivity(articleIntent);
                        break;
                }
            }
        });
    }

    /**
     * The null check lets this be called before initRefresh has created the adapter; the theme is
     * applied either way.
     */
    public void notifyData() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        setTheme();
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because the views from onCreateView already exist and mCallBackUser is set.
        initRefresh();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request codes 1 to 4 redraw only when a result Intent came back, and 17 redraws
            // whenever the adapter exists. Exceptions are printed rather than thrown.
            switch (requestCode) {
                case 1:
                case 2:
                case 3:
                case 4:
                    if (data != null) {

                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case 17:
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement CallBackUser.
        mCallBackUser = (CallBackUser) mActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on onAttach having run before onCreate, which the fragment lifecycle guarantees.
        mCallBackUser.changeFloatingActionButton(false);
        mCommentsHelper = new CommentsHelper();
        // Scoped to this fragment, so the same view model is returned across configuration
        // changes.
        mCommentsViewModel =  new ViewModelProvider(this).get(CommentsViewModel.class);
        mNewCommentHelper = new NewCommentHelper( getContext(), mCommentsHelper);
        NewsApplication app = NewsApplication.getApp();
         // box and boxStore must be set before the loadData observer runs, and onCreate runs
         // before onActivityCreated.
         boxStore = app.getBoxStore();
         box = boxStore.boxFor(NewComment.class);
        this.mGoodView = new GoodView(getContext());


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_main_newslist, container, false);
        initView();
        mCallBackUser.changeFloatingActionButton(false);
        setTheme();
        return mRootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests that were tagged with this context.
        OkGo.getInstance().cancelTag(getContext());
    }




    /**
     * Does nothing until both the root view and the activity are available. A missing colour
     * resource is caught and printed.
     */
    public void setTheme() {
        try {
            if (mRootView != null && mActivity != null) {
                if (decoration != null) {
                    decoration.setLabelColor(Color.parseColor("#dddddd"));
                }
                mRootView.setBackgroundColor(mActivity.getResources().getColor(R.color.color_primary_app));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * If the user is not logged in, the login screen opens. A tap while a vote is still pending is
     * ignored; otherwise postVote sends the title id, comment id and vote type.
     */
    public void supportOppse(NewComment notice, AdapterHotComment adapter, int postion, String supportOrOppose) {
        if (UserInfoDBHelper.isLogined()) {
            if (isVoting) {
                return;
            }
            isVoting = true;
            mCommentsHelper.postVote(notice.getTitleid(), notice.getId(), supportOrOppose, new CommentsHelper.GetNewsCommentsContent() {
                @Override
                public void onSuccess(int code, String content) {
                    isVoting = false;

                    // Skips the update if a refresh replaced the list or the row moved. The check
                    // compares by identity, so a new object with equal fields also counts as
                    // stale.
                    if (postion >= data.size() || data.get(postion) != notice) {
                        return;
                    }
                    NewComment notice = data.get(postion);
                    LottieAnimationView animation_view_0 = (LottieAnimationView) adapter.getViewByPosition(postion, R.id.animation_view0);
                    LottieAnimationView animation_oppose_view_0 = (LottieAnimationView) adapter.getViewByPosition(postion, R.id.animation_oppose_view0);
                    // The reply code decides the change. Codes 1 and 2 add or remove a support, 3
                    // and 4 add or remove an oppose, and 5 and 6 move the vote from one side to
                    // the other. For example, with 10 supports and 3 opposes, "5" gives 9 and 4
                    // with vote false and oppote true. Any other code changes nothing but still
                    // refreshes the row.
                    switch (content) {
                        case "1"://support成功
                            if (animation_view_0 != null) {
                                animation_view_0.setAnimation("num_add.json");
                                animation_view_0.playAnimation();
                                animation_view_0.setRepeatCount(0);
                            }
                            notice.setSupport(notice.getSupport() + 1);
                            notice.setVote(true);

                            break;
                        case "2"://取消support
                            if (animation_view_0 != null) {
                                animation_view_0.setAnimation("num_reduce.json");
                                animation_view_0.playAnimation();
                                animation_view_0.setRepeatCount(0);
                            }
                            notice.setSupport(notice.getSupport() - 1);
                            notice.setVote(false);
                            break;
                        case "3"://oppose成功
                            if (animation_oppose_view_0 != null) {
                                animation_oppose_view_0.setAnimation("num_add.json");
                                animation_oppose_view_0.playAnimation();
                                animation_oppose_view_0.setRepeatCount(0);
                            }
                            notice.setOppose(notice.getOppose() + 1);
                            notice.setOppote(true);

                            break;
                        case "4"://取消oppose
                            if (animation_oppose_view_0 != null) {
                                animation_oppose_view_0.setAnimation("num_reduce.json");
                                animation_oppose_view_0.playAnimation();
                                animation_oppose_view_0.setRepeatCount(0);
                            }
                            notice.setOppose(notice.getOppose() - 1);
                            notice.setOppote(false);
                            break;
                        case "5"://support取消，oppose加1
                            if (animation_oppose_view_0 != null) {
                                animation_oppose_view_0.setAnimation("num_add.json");
                                animation_oppose_view_0.playAnimation();
                                animation_oppose_view_0.setRepeatCount(0);
                            }
                            notice.setSupport(notice.getSupport() - 1);
                            notice.setOppose(notice.getOppose() + 1);
                            notice.setVote(false);
                            notice.setOppote(true);

                            break;
                        case "6"://support加一，opppose取消
                            if (animation_view_0 != null) {
                                animation_view_0.setAnimation("num_add.json");
                                animation_view_0.playAnimation();
                                animation_view_0.setRepeatCount(0);
                            }
                            notice.setSupport(notice.getSupport() + 1);
                            notice.setOppose(notice.getOppose() - 1);
                            notice.setVote(true);
                            notice.setOppote(false);

                            break;
                    }
                    // Passing the payload "item" lets the adapter do a partial rebind of this one
                    // row instead of a full rebind.
                    data.set(postion,notice);
                    adapter.notifyItemRangeChanged(postion, 1, "item");

                }

                @Override
                public void onFailure(int code) {
                    // On failure only the guard is cleared; the counts and flags stay as they
                    // were.
                    isVoting = false;
                }
            });
        } else {
            startActivity(new Intent(getActivity(), ActivityUserLogin.class));
        }
    }


        /**
         * Takes no arguments and puts nothing in a Bundle.
         */
        public static FragmentTopHotComments newInstance() {
            return new FragmentTopHotComments();
    }
}
