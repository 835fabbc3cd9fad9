/*
 * Shows the hot-news list in a RecyclerView, loads it through NewsArticleHelper, and reacts to
 * pull-to-refresh, load-more, scrolling and item taps. The lifecycle sets the order: onAttach
 * casts the host to CallBackUser, onCreate builds the helpers and an adapter over the shared data
 * list, onCreateView inflates and binds the views, and onActivityCreated calls initRefresh.
 * initRefresh attaches the adapter and listeners and starts the first load.
 * NewsArticleListCallback, TopHotRefreshListener and TopHotLoadMoreListener receive this fragment
 * and use its package-visible fields. Scroll events go back to the host through CallBackUser to
 * show or hide its navigation bar and floating button.
 */
package com.solsanix.news.client.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.solsanix.news.client.R;
import com.solsanix.news.client.adapter.news.AdapterHotNews;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.article.ActivityArticleContent;
import com.solsanix.news.client.callback.CallBackUser;
import com.solsanix.news.client.http.NewsArticleHelper;
import com.solsanix.news.client.http.TopHotNewsHelper;
import com.solsanix.news.client.main.ActivityMain;
import com.solsanix.news.client.model.bean.DataBean;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.util.WindowWH;
import com.solsanix.news.client.view.refesh.BCRefreshLayout;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class FragmentTopHotNews extends FragmentBase implements View.OnClickListener {
    /**
     * Backing list handed to AdapterHotNews in onCreate, so the adapter and the callbacks that
     * fill it work on the same list.
     */
    List<DataBean> data = new ArrayList<>();
    private TopHotNewsHelper topHotNewsHelper;
    int cid;
    public AdapterHotNews mAdapter;
    private LinearLayoutManager linearLayoutManager;
    private NewsArticleHelper newsArticleHelper;
    public View mNoNetView;
    RelativeLayout emptyView;
    public BCRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    boolean isLoading = true;
    private RelativeLayout new_data_notify_view, main_fragment_view;
    private Button refresh_news;
    private TextView new_data_notify_view_text;

    private int firstVisibleItem;
    private CallBackUser mCallBackUser;

    public FragmentTopHotNews() {

    }

    public static FragmentTopHotNews newInstance() {
        FragmentTopHotNews fragment = new FragmentTopHotNews();
        return fragment;
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * Shows the notice bar after a refresh: i > 0 shows the formatted new-item count (i = 3 fills
     * new_data_toast_tj_message with 3), i < 0 shows the no-network text, and 0 shows the
     * up-to-date text. The bar appears after 100 ms and hides 2000 ms after that.
     */
    final void initNewsDataNotify(int i) {
        new Handler().postDelayed(() -> {
            // Widened to long because the format argument is passed as Long.valueOf.
            long nPage = i;
            // Skips the whole notice if the view was never bound by initView.
            if (FragmentTopHotNews.this.new_data_notify_view != null) {
                if (nPage > 0) {
                    FragmentTopHotNews.this.new_data_notify_view_text.setText(NewsApplication.sAppContext.getResources().getString(R.string.new_data_toast_tj_message, Long.valueOf(nPage)));
                    FragmentTopHotNews.this.new_data_notify_view.setVisibility(View.VISIBLE);
                } else if (nPage < 0) {
                    FragmentTopHotNews.this.new_data_notify_view_text.setText(R.string.new_data_toast_nonet);
                    FragmentTopHotNews.this.new_data_notify_view.setVisibility(View.VISIBLE);
                } else {
                    FragmentTopHotNews.this.new_data_notify_view_text.setText("刷新成功！已经是最新数据了");
                    FragmentTopHotNews.this.new_data_notify_view.setVisibility(View.VISIBLE);
                }

                new Handler().postDelayed(() -> {
                    if (new_data_notify_view != null) {
                        FragmentTopHotNews.this.new_data_notify_view.setVisibility(View.GONE);
                    }
                }, 2000);
            }
        }, 100);//延迟100毫秒在执行
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topHotNewsHelper = new TopHotNewsHelper(getActivity());
        newsArticleHelper = new NewsArticleHelper(getActivity());
        // mCallBackUser is assigned in onAttach, which the fragment lifecycle runs before
        // onCreate, so it is non-null here.
        mCallBackUser.changeFloatingActionButton(false);

        // The adapter exists before any view does; initRefresh attaches it to the RecyclerView
        // later.
        mAdapter = new AdapterHotNews(data);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_main_newslist, container, false);
        initView();
        return mRootView;
    }

    private void initView() {
        recyclerView = mRootView.findViewById(R.id.main_fragment_content_list);
        // A zero add duration makes inserted rows appear at once, with no add animation.
        recyclerView.getItemAnimator().setAddDuration(0);
        // Sets a bottom margin of 150 on the list and zero on the other sides.
        WindowWH.setMargins(recyclerView, 0, 0, 0, 150);

        swipeRefreshLayout = mRootView.findViewById(R.id.main_fragment_swipe_refresh_layout);
        main_fragment_view = mRootView.findViewById(R.id.main_fragment_view);
        // These clickable areas all route to onClick, which only reads the view id.
        main_fragment_view.setOnClickListener(this);
        emptyView = mRootView.findViewById(R.id.main_empty_view);
        emptyView.setOnClickListener(this);
        refresh_news = mRootView.findViewById(R.id.refresh_news);
        refresh_news.setOnClickListener(this);

        new_data_notify_view = mRootView.findViewById(R.id.new_data_notify_view);
        new_data_notify_view_text = mRootView.findViewById(R.id.new_data_notify_view_text);
        new_data_notify_view_text.setOnClickListener(this);


    }


    /**
     * Requests the article list with the fixed arguments 4, type, 0 and 0L.
     * NewsArticleListCallback gets this fragment and the same type so it can handle the reply for
     * this request. An exception thrown while the request is issued is printed, not passed up.
     */
    final void loadData(int type) {
        try {
            newsArticleHelper.getNewsArticleList(4, type, 0, 0L, new NewsArticleListCallback(this, type));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Ends the refresh spinner at once, then again after 1000 ms together with the network-error
     * toast.
     */
    final void requestNetError() {
        new Handler().postDelayed(() -> {
            swipeRefreshLayout.finishRefresh();
            showToast("网络异常，请检查网络");
        }, 1000);
        swipeRefreshLayout.finishRefresh();
    }


    /**
     * Needs recyclerView from initView and mAdapter from onCreate, so it is called from
     * onActivityCreated, after both have run.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void initRefresh() {
        linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        mNoNetView = LayoutInflater.from(getContext()).inflate(R.layout.no_net_default, null);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Registers the item click listener before the adapter is attached.
        onItemClick(mAdapter);
        recyclerView.setAdapter(mAdapter);
        // The first load uses type 1, and cid records 1 afterwards.
        loadData(1);
        cid = 1;
        swipeRefreshLayout.setOnRefreshListener(new TopHotRefreshListener(this));

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new TopHotLoadMoreListener(this));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mCallBackUser.changeFloatingActionButton(false);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 屏幕向下滚动，dy为正值；屏幕向上滚动，dy为负值
                if (firstVisibleItem < 8) {
                    mCallBackUser.changeFloatingActionButton(false);
                }

                // Passes 0 when a scroll step moves more than 15 px downward and 1 when it moves
                // more than 10 px upward. Steps in between, such as dy = 12 or dy = -5, leave the
                // bar as it is.
                if (dy > 15) {
                    mCallBackUser.hideNavationBar(0);
                } else if (dy < -10) {
                    mCallBackUser.hideNavationBar(1);
                }
            }
        });
    }

    public void notifyData() {
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the article wrapped in the tapped row. It opens ActivityArticleContent with the
     * position, the article and the MainPage source code. The host activity starts it for a result
     * under REQUESTCODE_FRAGMENT_NEWS. A row with no article only shows the network error.
     */
    public void onItemClick(AdapterHotNews mAdapter) {
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            NewsArticle item = mAdapter.getItem(i).getArticle();
            if (item != null) {
                Intent articleContent = new Intent(mActivity, ActivityArticleContent.class);
                articleContent.putExtra(ActivityMain.Companion.getKEY_NEWS_POSITION(), i);
                articleContent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), item);
                articleContent.putExtra("START_FROM", ActivityArticleContent.StartFrom.MainPage.getCode());
                mActivity.startActivityForResult(articleContent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_NEWS());
            } else {
                requestNetError();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // For request codes 1 to 4 the list redraws only when a result intent came back; for
            // 17 it redraws whenever the adapter exists. Any exception is printed.
            if (requestCode == 1 || requestCode == 2 || requestCode == 3 || requestCode == 4) {
                if (data != null) {
                    mAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == 17) {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    @Override
    public void onAttach(Activity activity) {//当fragment被加载到activity的时候会被回调  可以在这里进行fragment和activity间的交互
        super.onAttach(activity);
        // The host activity held in mActivity must implement CallBackUser, or this cast throws
        // ClassCastException.
        mCallBackUser = (CallBackUser) mActivity;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending OkGo requests tagged with this fragment's context, so their
        // callbacks do not run on a destroyed fragment.
        OkGo.getInstance().cancelTag(getContext());
    }

}
