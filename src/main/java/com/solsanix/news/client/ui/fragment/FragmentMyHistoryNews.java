/*
 * Shows the user's browsing history of news articles in a pull-to-refresh list, with each page
 * fetched through UserActionHelper.getHistoryNewsValue. onCreateView builds the views, and
 * initRefresh starts the first load (mode 0). A swipe reloads the first page (mode 1) one second
 * later, and stopping a scroll on the last item loads the next page (mode 2), starting from the
 * browse id of the last item received. All three modes share newsList, adapter and lastBrowsId:
 * the first non-empty load creates them, and later modes refill or extend them. Tapping an item
 * opens the article screen for a result.
 */
package com.solsanix.news.client.ui.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solsanix.news.client.R;
import com.solsanix.news.client.logic.MyPostArticles;
import com.solsanix.news.client.logic.UserActionHelper;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.ui.ActivityArticleContent;
import com.solsanix.news.client.ui.ActivityMain;
import com.solsanix.news.client.ui.adapter.news.AdapterNewListShow;
import com.solsanix.news.client.util.ViewFinder;
import com.lzy.okgo.OkGo;

import java.util.List;

/**
 * 我的历史新闻
 *
 */

public class FragmentMyHistoryNews extends FragmentBase implements View.OnClickListener {
    public static final String TAG = FragmentMyCollect.class.getSimpleName();

    /**
     * Read from the "position" argument, or 1 when there are no arguments; it is the first
     * argument of the first-load and refresh requests.
     */
    private int position;
    /**
     * Created with the fragment, so it posts to the looper of the thread that built it; it delays
     * the pull-to-refresh reload.
     */
    private Handler handler = new Handler();
    /**
     * Stays null until the first load returns a non-empty list; reloadFirstPage and the scroll
     * listener both check for that.
     */
    private AdapterNewListShow adapter;
    private MyPostArticles postArticles;
    private LinearLayout emptyLayout;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView newsRecyclerView;
    private LinearLayoutManager layoutManager;
    private int firstVisiblePosition;
    private int lastVisiblePosition;

    UserActionHelper userActionHelper;
    /**
     * This is the same list object the adapter was built with, so a refresh must change it in
     * place rather than replace it.
     */
    private  List<NewsArticle> newsList;
    /**
     * Browse id of the last item of the most recent non-empty page; the next-page request
     * continues from it.
     */
    private int lastBrowsId;
    /**
     * Last mode passed to loadData: 0 is the first load, 1 the refresh, and 2 the next page.
     */
    private int loadType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userActionHelper = new UserActionHelper();
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        } else {
            position = 1;
        }
    }

    /**
     * Storing position in the arguments Bundle lets it survive fragment recreation; onCreate reads
     * it back.
     */
    public static FragmentMyHistoryNews newInstance(int position) {
        FragmentMyHistoryNews f = new FragmentMyHistoryNews();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (View) inflater.inflate(R.layout.fragment_news_history, container, false);
        // If the inflated view already has a parent, it is detached before being returned as this
        // fragment's view.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        postArticles = new MyPostArticles();
        emptyLayout = ViewFinder.getView(mRootView, R.id.view_empty);
        swipeRefreshLayout = ViewFinder.getView(mRootView, R.id.my_post_aritcle_swiperefresh);
        newsRecyclerView = ViewFinder.getView(mRootView, R.id.my_post_aritcle_recycleview);
        newsRecyclerView.setFadingEdgeLength(0);
        initRefresh();
        return mRootView;
    }

    /**
     * The item tap starts the article screen through the hosting activity with this code, so the
     * result goes to that activity.
     */
    public static final int REQUESTCODE_ACTIVITY_MYARTICLE = 55;

    @TargetApi(23)
    public void initRefresh() {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_primary_day_blue));
        layoutManager =new LinearLayoutManager(getActivity());
        newsRecyclerView.setLayoutManager(layoutManager);

        ((SimpleItemAnimator) newsRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The first load is issued before the refresh and scroll listeners are attached.
        loadData(0);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            //获取最新消息
            scheduleRefresh();
        });
        newsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


                // Only the idle state is checked, so a paging check runs once each time a scroll
                // settles, not on every scrolled pixel.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取最后一个可见的ItemPosition
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

                    // 获取条目总数
                    int itemCount = layoutManager.getItemCount();
                    // When the layout holds exactly one item, status 2 is set and no next page is
                    // requested.
                    if (itemCount == 1) {
                        if (adapter != null)
                            adapter.updateLoadStatus(2);
                        return;
                    }
                    // Example: with 20 items and the last visible index at 19, 19 + 1 == 20, so
                    // status 0 is set and the next page loads 200 ms later.
                    if (lastVisiblePosition + 1 == layoutManager.getItemCount()) {
                        if (adapter != null)
                            adapter.updateLoadStatus(0);
                        new Handler().postDelayed(() -> loadMore(), 200);
                    }
                }
            }

            private void loadMore() {
                loadData(2);
            }
        });
    }


    private void loadData(int loadType) {
        this.loadType  = loadType;
        try {
            switch (loadType) {
                case 0:
                    //首次加载
                    if (newsList == null) {
                        userActionHelper.getHistoryNewsValue(position, 0L, new UserActionHelper.GetNewsHistory() {
                            @Override
                            public void onFailure(int failureCount) {
                                showNetErrorDelayed();
                            }

                            @Override
                            public void onSuccess(int dataLength, List<NewsArticle> list) {
                                // A null or empty result shows the empty view and leaves adapter
                                // null, so the next pull repeats mode 0 through reloadFirstPage.
                                if (list != null && !list.isEmpty()) {
                                    newsList = list;
                                    lastBrowsId = newsList.get(newsList.size() - 1).getBrowsid();
                                    adapter = new AdapterNewListShow(getActivity(), newsList);
                                    newsRecyclerView.setAdapter(adapter);
                                    swipeRefreshLayout.setRefreshing(false);
                                    // Each new adapter needs its own click listener.
                                    onItemClick(adapter);
                                    updateEmptyLayout(true);
                                } else {
                                    updateEmptyLayout(false);
                                }
                            }
                        });
                    }
                    break;
                // Mode 1 uses newsList and adapter directly; reloadFirstPage only chooses it when
                // adapter exists, and both are set in the same success branch.
                case 1:
                    //刷新，重新加载最新的
                    userActionHelper.getHistoryNewsValue(position, 0L, new UserActionHelper.GetNewsHistory() {
                        @Override
                        public void onFailure(int failureCount) {
                            // A failure count of exactly 100 shows the empty view, and any other
                            // count shows the delayed network error.
                            if (failureCount == 100) {
                                updateEmptyLayout(false);
                            } else {
                                showNetErrorDelayed();
                            }
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void onSuccess(int dataLength, List<NewsArticle> list) {
                            if (list != null && !list.isEmpty()) {
                                lastBrowsId = list.get(list.size() - 1).getBrowsid();
                                updateEmptyLayout(true);
                                // Clearing and refilling, rather than assigning a new list, keeps
                                // the adapter's data and newsList the same object.
                                newsList.clear();
                                newsList.addAll(list);
                                adapter.notifyDataSetChanged();
                                updateEmptyLayout(true);
                            } else {
                                // An empty refresh keeps the old items in newsList and shows the
                                // empty view over them.
                                updateEmptyLayout(false);
                                adapter.notifyDataSetChanged();
                            }
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                    // This stops the spinner as soon as the request is issued; the callbacks stop
                    // it again when the response arrives.
                    swipeRefreshLayout.setRefreshing(false);
                    break;
                case 2:
                    // The next page passes 0 instead of position and starts from lastBrowsId.
                    userActionHelper.getHistoryNewsValue(0,lastBrowsId,new UserActionHelper.GetNewsHistory() {
                        @Override
                        public void onFailure(int failureCount) {
                            if (failureCount == 100) {
                                updateEmptyLayout(false);
                            } else {
                                showNetErrorDelayed();
                            }
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void onSuccess(int dataLength, List<NewsArticle> list) {
                            if (list != null && !list.isEmpty()) {
                                // lastBrowsId moves forward before the adapter gets the page, so
                                // the next end-of-list scroll continues after these items.
                                lastBrowsId = list.get(list.size() - 1).getBrowsid();
                                if (adapter != null) {
                                    adapter.refrensh(list, false);
                                }
                            } else {
                                showToast("已经到底啦");
                            }
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                    break;
                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {

    }

    private void scheduleRefresh() {
        handler.postDelayed(() -> reloadFirstPage(), 1000);
    }

    private void reloadFirstPage() {
        // Until a first load has listed something there is no list or adapter to refill, so the
        // pull makes the first load again.
        if (adapter == null) {
            // The spinner is stopped here directly because mode 0 never stops it on failure or on
            // an empty result.
            loadData(0);
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        loadData(1);
        // The listener is attached again to the same adapter after the refresh is issued.
        onItemClick(adapter);
    }

    private void updateEmptyLayout(boolean newdata) {
        if (newdata) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showNetError() {
        swipeRefreshLayout.setRefreshing(false);
        // Posted a second after the failure, this may run once the fragment is detached, which
        // has no resources then and no screen to tell.
        if (isAdded()) {
            showToast(getResources().getString(R.string.net_err_desc));
        }
    }

    private void showNetErrorDelayed() {
        // Each call makes a new Handler on the calling thread's looper and shows the error one
        // second later.
        new Handler().postDelayed(() -> showNetError(), 1000);
    }





    @Override
    public void onDestroy() {
        super.onDestroy();
        // This cancels only the OkGo requests tagged with this fragment, not other screens'.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Called after the adapter is created and after each refresh; the listener reads items from
     * the adapter it is given.
     */
    public void onItemClick(AdapterNewListShow adapter) {
        adapter.setOnItemClickListener(new AdapterNewListShow.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // A null item at the tapped position shows the delayed network error instead of
                // opening the article.
                NewsArticle item = (NewsArticle) adapter.getItem(postion);
                if (item != null) {
                    Intent intent = new Intent(getActivity(), ActivityArticleContent.class);
                    // The article screen gets the tapped position, the article itself, and the
                    // MyPost start code under "START_FROM".
                    intent.putExtra(ActivityMain.Companion.getKEY_NEWS_POSITION(), postion);
                    intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(),item);
                    intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.MyPost.getCode());
                    getActivity().startActivityForResult(intent, REQUESTCODE_ACTIVITY_MYARTICLE);
                } else {
                    showNetErrorDelayed();
                }
            }

            @Override
            public void onItemLongClick(View view, int postion) {

            }
        });
    }
}
