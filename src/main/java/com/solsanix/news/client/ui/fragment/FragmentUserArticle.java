/*
 * Lists the articles posted by one user, whose values come from the newInstance arguments. It
 * supports a first load, pull-to-refresh and scroll-to-bottom paging, all through loadData with
 * loadType 0, 1 and 2. The first load builds articleAdapter over the returned list, refresh
 * refills articles in place, and paging passes lastArticleId as a cursor and hands the next page
 * to the adapter. lastArticleId, pageSize and isLoadingMore are shared between these paths and the
 * scroll listener: pageSize 0 stops paging, and isLoadingMore blocks a second request while one is
 * pending. onCreateView must create myPostArticles and find the views before initRefresh starts
 * the first load.
 */
package com.solsanix.news.client.ui.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solsanix.news.client.R;
import com.solsanix.news.client.db.UserInfoDBHelper;
import com.solsanix.news.client.logic.MyPostArticles;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.ui.ActivityArticleContent;
import com.solsanix.news.client.ui.ActivityMain;
import com.solsanix.news.client.ui.activityUser.ActivityMyArticle;
import com.solsanix.news.client.ui.adapter.news.AdapterNewListShow;
import com.solsanix.news.client.ui.login.ActivityUserLogin;
import com.solsanix.news.client.util.MLog;
import com.solsanix.news.client.util.ViewFinder;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class FragmentUserArticle extends FragmentBase{
    public static final String TAG = FragmentUserArticle.class.getSimpleName();
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /** 每页条目数 */
    private int pageSize = 6;
    /** 是否正在加载更多 */
    private boolean isLoadingMore = false;
    /** 当前最大条目 的id*/
    protected int mMaxArticleId = 0;

    /**
     * Replaced by the first-load result, then cleared and refilled on each refresh.
     */
    private List<NewsArticle> articles = new ArrayList<>();
    /**
     * Runs the delayed refresh, the error toast and the next-page load. onDestroy drops its
     * pending callbacks.
     */
    private Handler handler = new Handler();
    private AdapterNewListShow articleAdapter;
    private NestedScrollView nestedScrollView;
    private TextView emptyView;
    /**
     * First argument to getMyPostArticles, read from the arguments in onCreate. It is 1 when no
     * arguments were set.
     */
    private int position;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    int userId;
    public static final int REQUESTCODE_ACTIVITY_MYARTICLE = 55;
    /**
     * Bundles position and userId under the keys that onCreate reads back.
     */
    public static FragmentUserArticle newInstance(int position,int userId){
        FragmentUserArticle fragment = new FragmentUserArticle();
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        bundle.putInt("userid",userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With no adapter yet, the first-load path runs, and it attaches its own click listener once
     * it creates the adapter. Otherwise the list refreshes in place and the listener is attached
     * again to the current adapter.
     */
    private void reloadData(){
        loadData(articleAdapter == null ? 0 : 1);//加载新数据
        if (articleAdapter != null) onItemClick(articleAdapter);
    }

    private void delayedRefresh() {
        // Pull-to-refresh waits 1000 ms before reloading.
        handler.postDelayed(this::reloadData, 1000L);
    }

    private void showNetError() {
        swipeRefreshLayout.setRefreshing(false);
        showToast(getResources().getString(R.string.net_err_desc));
    }
    /** 根据是否有数据切换空数据视图 */
    private void setEmptyState(boolean isVisibility) {
        // Passing true hides both the scroll view and the empty-state text, and false shows both.
        // loadData passes true when a list came back and false when it was null.
        if(isVisibility){
            nestedScrollView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }else {
            nestedScrollView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void delayedShowNetError() {
        // The toast is posted on handler, so onDestroy can still cancel it during the 1000 ms
        // wait.
        handler.postDelayed(this::showNetError, 1000L);
    }


    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Called once from onCreateView after the views are found. It configures the list, starts the
     * first load with loadType 0, and registers the refresh and paging listeners.
     */
    @TargetApi(23)
    public void initRefresh() {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_primary_day_blue));
        //设置布局管理器
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Orientation 1 is DividerItemDecoration.VERTICAL, which draws a line between rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),1));
        articles.clear();
        loadData(0);//加载默认数据
        swipeRefreshLayout.setOnRefreshListener(this::delayedRefresh);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            private void loadNextPage() {
                loadData(2);//加载下一页
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging is checked only when scrolling stops, not on every scroll event.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    // A list with a single row is treated as having no data: load status 2 is set
                    // and nothing is requested.
                    if (layoutManager.getItemCount() == 1) {     //数据为空
                        if(articleAdapter != null) articleAdapter.updateLoadStatus(2);
                        return;
                    }
                    //当最后可看见item position =该容器最后一个可看到的viewitem+1时，加载更多
                    if (lastVisiblePosition + 1 == layoutManager.getItemCount()) { //到了最后一项
                        // Returns while a page is still pending, or after a load-more returned no
                        // list and set pageSize to 0.
                        if (isLoadingMore || pageSize == 0) return;
                        // The flag is set before the 1000 ms delay, so more idle events at the
                        // bottom cannot queue a second request. Both mode 2 callbacks clear it.
                        isLoadingMore = true;
                        if(articleAdapter != null) articleAdapter.updateLoadStatus(0);

                        handler.postDelayed(this::loadNextPage, 1000);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


    }
    private int lastVisiblePosition,firstVisiblePosition;
    // 0: 首次加载, 1: 刷新, 2: 加载更多
    public void loadData(int loadType){
        // Mode 0 builds the adapter, mode 1 expects it to exist, and mode 2 continues from
        // lastArticleId. Modes 0 and 1 request from cursor 0.
        switch (loadType){
            case 0:
                try{
                    myPostArticles.getMyPostArticles(position, userId, 0, new MyPostArticles.GetMyArticles() {
                        @Override
                        public void onFailure(int code) {
                            delayedShowNetError();
                        }

                        @Override
                        public void onSuccess(int code, int net, String msg, List<NewsArticle> result) {
                            // Only code 200 fills the list. A code of -1 logs the user out and
                            // opens the login screen.
                            if(code == 200){
                                if(result != null){
                                    articles = result;
                                    // The last article's id becomes the cursor for the next page,
                                    // and the size of this page decides whether paging continues.
                                    lastArticleId = articles.get(articles.size() - 1).getArticle_id();
                                    pageSize = articles.size();
                                    // The adapter is created here, on the first successful load,
                                    // and the click listener is attached to it.
                                    articleAdapter  = new AdapterNewListShow(mActivity, articles);
                                    recyclerView.setAdapter(articleAdapter);
                                    swipeRefreshLayout.setRefreshing(false);
                                    onItemClick(articleAdapter);
                                    setEmptyState(true);
                                }else {
                                    setEmptyState(false);
                                }
                                swipeRefreshLayout.post(() -> hideRefresh());
                                swipeRefreshLayout.setRefreshing(false);
                                // A net value of 4360 schedules the network-error toast even
                                // though the list was shown.
                                if(net == 4360){
                                    delayedShowNetError();
                                    swipeRefreshLayout.setRefreshing(false);//网络异常 取消刷新
                                }
                            }else if(code == -1){
                                UserInfoDBHelper.logout2();
                                startActivity(new Intent(getActivity(), ActivityUserLogin.class));
                            }
                        }
                        private void hideRefresh() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }


                break;
            case 1:
                try{
                    // Refresh requests from cursor 0, the same first page as mode 0, but keeps the
                    // existing adapter.
                    myPostArticles.getMyPostArticles(position, userId, 0, new MyPostArticles.GetMyArticles() {
                        @Override
                        public void onFailure(int code) {
                            delayedShowNetError();
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void onSuccess(int code, int code1, String msg, List<NewsArticle> items) {
                            // Refreshes in place, so articleAdapter must already exist from a
                            // successful first load. lastArticleId is reset to the last refreshed article.
                            if(items != null){
                                setEmptyState(true);
                                // Clearing and refilling the same articles object keeps the list
                                // that mode 0 passed to the adapter. An empty result leaves
                                // lastArticleId unchanged and sets pageSize to 0, which stops
                                // paging until a later refresh returns rows.
                                articles.clear();
                                articles.addAll(items);
                                if (!items.isEmpty()) lastArticleId = items.get(items.size() - 1).getArticle_id();
                                pageSize = items.size();
                                articleAdapter.notifyDataSetChanged();
                            }else {
                                setEmptyState(false);
                                articleAdapter.notifyDataSetChanged();
                            }
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 2:
                try{
                    // Load-more passes lastArticleId so the request continues after the last
                    // loaded article.
                    myPostArticles.getMyPostArticles(position, userId, lastArticleId, new MyPostArticles.GetMyArticles() {
                        @Override
                        public void onFailure(int code) {
                            // Clearing the flag on failure lets the next scroll to the bottom try
                            // again.
                            isLoadingMore = false;
                            delayedShowNetError();
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void onSuccess(int code, int code1, String msg, List<NewsArticle> items) {
                            isLoadingMore = false;
                            if(items != null){
                                // The cursor moves to the last article of the new page, and
                                // pageSize then holds that page's size. For example, a page of 6
                                // keeps paging on, while a later null result sets pageSize to 0.
                                lastArticleId = items.get(items.size()-1).getArticle_id();
                                if(articleAdapter != null){
                                    // The adapter receives the page through refrensh(items,
                                    // false), and its load status is set to 1.
                                    articleAdapter.refrensh(items,false);
                                    articleAdapter.updateLoadStatus(1);
                                }
                                pageSize = items.size();

                            }else {
                                // A null page is logged with its code and message, and pageSize 0
                                // stops further scroll-triggered loads.
                                MLog.i(TAG + "more:", ">>code:" + code1 + ">>msg:" + msg);
                                pageSize = 0;
                            }
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }
    /**
     * Cursor for mode 2, taken from the last article of the most recent page.
     */
    private long lastArticleId;
    /**
     * Created in onCreateView before initRefresh, which sends the first request through it.
     */
    private MyPostArticles myPostArticles;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null){
            position = getArguments().getInt("position");
            userId = getArguments().getInt("userid");
        }else {
            position = 1;
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_user_article,container,false);
        // Detaches the view from any parent, because the returned view is added to a container and
        // a view can have only one parent.
        if (mRootView != null) {
            ViewGroup contentLayout = (ViewGroup) mRootView.getParent();
            if (contentLayout != null) {
                contentLayout.removeView(mRootView);
            }
        }
        // Must exist before initRefresh below calls loadData(0).
        myPostArticles = new MyPostArticles();
        nestedScrollView = (NestedScrollView) ViewFinder.getView(mRootView,R.id.my_post_aritcle);
        emptyView = (TextView) ViewFinder.getView(mRootView,R.id.my_post_aritcle_emptyView);
        swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.getView(mRootView,R.id.my_post_aritcle_swiperefresh);
        recyclerView = (RecyclerView) ViewFinder.getView(mRootView,R.id.my_post_aritcle_recycleview);
        // A fading-edge length of zero draws no fade at the edges of the list.
        recyclerView.setFadingEdgeLength(0);
        initRefresh();
        return mRootView;
    }
    /**
     * Each tap reads the row's NewsArticle from the adapter. A null article shows the
     * network-error toast after the delay.
     */
    public void onItemClick(AdapterNewListShow adapter){
        adapter.setOnItemClickListener(new AdapterNewListShow.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NewsArticle article = (NewsArticle) adapter.getItem(position);
                if(article != null){
                    Intent intent = new Intent(getActivity(), ActivityArticleContent.class);
                    intent.putExtra(ActivityMain.Companion.getKEY_NEWS_POSITION(),position);
                    intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);// 文章传递到详情页
                    intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.MyPost.getCode());
                    // The host activity starts the detail screen, so the result goes to that
                    // activity under ActivityMyArticle's request code.
                    getActivity().startActivityForResult(intent, ActivityMyArticle.Companion.getREQUESTCODE_ACTIVITY_MYARTICLE());
                }else {
                    delayedShowNetError();
                }
            }

            // Long presses do nothing.
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable on handler, so no delayed refresh, toast or
        // page load runs after destroy.
        handler.removeCallbacksAndMessages(null);
        // cancelAll cancels every OkGo request, not only the ones this fragment started.
        OkGo.getInstance().cancelAll();
    }
}
