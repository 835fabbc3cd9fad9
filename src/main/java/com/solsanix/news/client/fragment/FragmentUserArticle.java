/*
 * Lists the articles one user has posted, with pull-to-refresh and scroll-to-bottom paging. An
 * empty view shows when there are none, and it invites the signed-in owner to write one.
 * newInstance stores position and userid, onCreate reads them back, and onCreateView binds the
 * views and creates MyPostArticles before initRefresh builds the adapter and starts the first
 * load. loadData uses MyArticleRefreshCallback for the first load and for refreshes, and
 * MyArticleLoadMoreCallback for paging. A userid of 0 sends the user to the login screen instead.
 */
package com.solsanix.news.client.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solsanix.news.client.R;
import com.solsanix.news.client.activityUser.ActivityMyArticle;
import com.solsanix.news.client.adapter.news.AdapterCommonListNews;
import com.solsanix.news.client.article.ActivityArticleContent;
import com.solsanix.news.client.contributions.activity.ActivityNewArticleReview;
import com.solsanix.news.client.database.UserInfoDBHelper;
import com.solsanix.news.client.http.MyPostArticles;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.main.ActivityMain;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.util.ViewFinder;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class FragmentUserArticle extends FragmentBase {
    public static final String TAG = "FragmentUserArticle";

    private int mPosition;
    AdapterCommonListNews mAdapter;
    private MyPostArticles mMyPostArticles;
    private RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefresh;
    private NestedScrollView mEmptyView;
    private LinearLayout ll_emptyView;
    int mUserid;
    int mLoadNewsCount = 6;
    private TextView mEmptyViewTextview;
    protected int mMaxArticleId = 0;
    long mMinArticleId;//加载更多时请求的起始文章ID

    /**
     * Shared with AdapterCommonListNews, which is built over this same list in initRefresh.
     */
    List<NewsArticle> mNewsArticleList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private int lastVisibleItem;
    private int firstVisibleItem;
    /**
     * Created with the fragment; posts the delayed refresh loads.
     */
    private Handler handler = new Handler();

    /**
     * Stores position and userid under the keys that onCreate reads back.
     */
    public static FragmentUserArticle newInstance(int position, int userid) {
        FragmentUserArticle fragment = new FragmentUserArticle();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("userid", userid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 根据条件判断我的文章是否为空视图
     */
    final void isHideMyPostArticle(boolean isShowListView) {
        // true hides the empty view and its text; false shows them. The text depends on whether
        // the signed-in user from UserInfoDBHelper is the owner of this list.
        if (isShowListView) {
            mEmptyView.setVisibility(View.GONE);
            mEmptyViewTextview.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyViewTextview.setVisibility(View.VISIBLE);
            // For the owner, a tap on the empty area opens ActivityNewArticleReview with a title
            // and type 2; other viewers get only a plain message.
            if (UserInfoDBHelper.getUser().getUser_id() == mUserid) {
                mEmptyViewTextview.setText(Html.fromHtml("展示你文韬武略的时候到了!<font color='#02C18D'>立即前往>></font>"));
                ll_emptyView.setOnClickListener(view -> {
                    Intent intent = new Intent(getActivity(), ActivityNewArticleReview.class);
                    intent.putExtra("title", "发评测文章");
                    intent.putExtra("type", 2);
                    startActivity(intent);
                });
            } else {
                mEmptyViewTextview.setText("这里空空的，ta还没有写过文章哦 ~");
            }

        }
    }


    final void requestNetError() {
        try {
            new Handler().postDelayed(() -> {
                // The fragment may have been detached in the 1000 ms delay, and getResources would
                // then throw, so the work is skipped.
                if (!isAdded()) return;
                mSwipeRefresh.setRefreshing(false);
                showToast(getResources().getString(R.string.net_err_desc));
            }, 1000);
        } catch (Exception ignored) {

        }
    }


    @TargetApi(Build.VERSION_CODES.M)
    public void initRefresh() {
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_primary_day_blue));

        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new AdapterCommonListNews(mNewsArticleList);
        mRecyclerView.setAdapter(mAdapter);
        // Type 0 is the first load, made as soon as the adapter is attached.
        loadData(0);


        mSwipeRefresh.setOnRefreshListener(() -> {
            // Waits 1000 ms and then reloads from the start with type 1, registering the item
            // click listener again each time.
            handler.postDelayed(() -> {
                loadData(1);
                /**
                 * item-click
                 */
                onItemClick();
            }, 1000);
        });


        // recycleView滚动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Only checks for the bottom once scrolling stops, not on every scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 当屏幕停止滚动，即静止不动时
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    // With a single row there is nothing to page.
                    if (linearLayoutManager.getItemCount() == 1) {
                        return;
                    }
                    // 判断是否滚动到底部
                    if (lastVisibleItem + 1 == linearLayoutManager.getItemCount()) {//代表滑动到底部
                        new Handler().postDelayed(() -> loadData(2), 1000);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 加载数据
     *
     * @param type 0:第一次进入 1:下拉刷新 2:上拉加载更多
     */
    public void loadData(final int type) {
        // userid 0 comes from missing arguments; the empty view shows, the spinner stops and the
        // login screen opens.
        if (mUserid == 0) {
            isHideMyPostArticle(false);
            mSwipeRefresh.setRefreshing(false);
            startActivity(new Intent(getContext(), ActivityUserLogin.class));

        } else {

            // Types 0 and 1 both start from article id 0L, and type 2 continues from
            // mMinArticleId. Any other type sends no request.
            if (type == 0 || type == 1) {
                try {
                    mMyPostArticles.getMyPostArticles(mPosition, mUserid, 0L, new MyArticleRefreshCallback(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (type == 2) {
                try {
                    mMyPostArticles.getMyPostArticles(mPosition, mUserid, mMinArticleId, new MyArticleLoadMoreCallback(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPosition = getArguments().getInt("position");
            mUserid = getArguments().getInt("userid");
        } else {
            // Without arguments mUserid stays 0, so every loadData call opens the login screen.
            mPosition = 1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_user_article, container, false);
        // An inflate with attachToRoot false returns a view with no parent, so this removal only
        // acts if the view already has one.
        if (null != mRootView) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (null != parent) {
                parent.removeView(mRootView);
            }
        }

        // Must exist before initRefresh, because initRefresh calls loadData(0), which uses it.
        mMyPostArticles = new MyPostArticles();
        mEmptyView = (NestedScrollView) ViewFinder.getView(mRootView, R.id.main_empty_view);
        ll_emptyView = (LinearLayout) ViewFinder.getView(mRootView, R.id.ll_empty_view);
        mEmptyViewTextview = (TextView) ViewFinder.getView(mRootView, R.id.main_empty_tv_text);

        mSwipeRefresh = (SwipeRefreshLayout) ViewFinder.getView(mRootView, R.id.my_post_aritcle_swiperefresh);

        mRecyclerView = (RecyclerView) ViewFinder.getView(mRootView, R.id.my_post_aritcle_recycleview);
        mRecyclerView.setFadingEdgeLength(0);


        /**
         * 初始化下拉刷新
         */
        initRefresh();

        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every pending OkGo request, not just the ones from this fragment.
        OkGo.getInstance().cancelAll();
    }

    public void onItemClick() {
        // Opens ActivityArticleContent with the position, the article and the MyPost source code.
        // The result returns to the activity under ActivityMyArticle's request code. A null item
        // only shows the network error.
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            NewsArticle item = mAdapter.getItem(i);
            if (item != null) {
                Intent articleContent = new Intent(getActivity(), ActivityArticleContent.class);
                articleContent.putExtra(ActivityMain.Companion.getKEY_NEWS_POSITION(), i);
                articleContent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), item);    //将当前的文章传递到ARTICLE中去
                articleContent.putExtra("START_FROM", ActivityArticleContent.StartFrom.MyPost.getCode());    //将来源页面传递到文章详情
                getActivity().startActivityForResult(articleContent, ActivityMyArticle.Companion.getREQUESTCODE_ACTIVITY_MYARTICLE());
            } else {
                requestNetError();
            }
        });
    }


}
