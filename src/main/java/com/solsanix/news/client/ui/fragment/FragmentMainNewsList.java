/*
 * Shows one news category as a swipe-to-refresh list. Arguments from newInstance set the category
 * ids, onCreateView builds the views, and onActivityCreated loads the top banner and then starts
 * the first list load. loadData has three modes that share two ids: mMaxArticleId is the boundary
 * used to count new items on refresh, and lastArticleId is the cursor for fetching the next page
 * when the list is scrolled to its end. A banner header exists only for tid 1 with cid 0. List
 * taps open article screens for a result, and each returned article is read again from the local
 * ObjectBox store to update its row.
 */
package com.solsanix.news.client.ui.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.SettingDBHelper;
import com.solsanix.news.client.logic.NewsArticleHelper;
import com.solsanix.news.client.logic.RollingTopNewsHelper;
import com.solsanix.news.client.logic.UserActionHelper;
import com.solsanix.news.client.model.bean.ArticleContent;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.RollingTopNews;
import com.solsanix.news.client.ui.ActivityArticleContent;
import com.solsanix.news.client.ui.ActivityArticleContentLive;
import com.solsanix.news.client.ui.ActivityMain;
import com.solsanix.news.client.ui.adapter.news.AdapterNewListShow;
import com.solsanix.news.client.ui.callback.CallBackUser;
import com.solsanix.news.client.util.image.GlideUtil;
import com.lzy.okgo.OkGo;
import com.stx.xhb.xbanner.XBanner;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as click listener for the notify text, the refresh button and the two layouts in
 * initView. onClick handles only the notify text and refresh button ids, so clicks on the other
 * two reach the default branch and do nothing.
 */
public class FragmentMainNewsList extends FragmentBase implements View.OnClickListener {
    //是上一页还是下一页数据，暂时用不到
    protected Boolean mIsNext;
    /**
     * 大类的ID
     */
    public int mTid;
    /**
     * 子分类ID
     */
    public int mCid;
    // Fragment类型，由参数传入
    protected int mFragmentType;
    /**
     * Boundary id from the last full load: the id 20 items from the end of the list. Mode 1 counts
     * fetched items above it as new, and modes 0 and 1 both pass it to the helper as the id
     * argument.
     */
    protected long mMaxArticleId = 0;
    /// 传入的位置参数
    private int position;
    /// 最后一个新闻数据ID
    private long lastArticleId;
    /// 加载模式：0 首次加载，1 刷新，2 加载更多
    private int loadMode;
    /// 当前一页的列表数据
    private List<NewsArticle> newsArticles;

    /// 是否能加载更多的标志位
    private boolean canLoadMore = true;
    //需要展示数据的控件
    private RecyclerView newsRecyclerView;
    /**
     * Created in initRefresh; the scroll listener added there reads the visible positions from it.
     */
    private LinearLayoutManager layoutManager;

    //最上面的新闻的轮播图
    private RelativeLayout bannerHeaderView;
    /**
     * Inflated only for tid 1 with cid 0 and null otherwise, which is why onResume and onStop
     * check the same pair before starting or stopping auto play.
     */
    XBanner topBanner;

    //内部的数据
    private List<RollingTopNews> rollingTopNews;

    //是否刷新
    public SwipeRefreshLayout swipeRefreshLayout;
    public View mNoNetView;
    public TextView mGetMoreTextView;
    /// 页显示数据之后调整的值
    private int pageSize = 6;

    //显示有多少个更新
    private boolean newDataShown = false;
    /**
     * Bar that reports the result of a refresh; showNewDataNotify sets its text and posts a hide
     * two seconds later.
     */
    private RelativeLayout newDataNotifyView;
    private TextView newDataNotifyText;
    //主ＸＭＬ
    private RelativeLayout mainFragmentView;
    //没信号的按钮点击刷新
    private Button refreshButton;
    //没数据的ＸＭＬ
    private RelativeLayout noDataView;

    //新闻列表的适配器
    public AdapterNewListShow adapter;
    //ＭainActivity回调变量
    private CallBackUser callBack;
    //数据加载的帮助类
    private NewsArticleHelper newsArticleHelper;
    /**
     * Both helpers are built in onCreate, so they exist before onActivityCreated starts the first
     * loads.
     */
    private RollingTopNewsHelper rollingTopNewsHelper;
    //当前可见的首尾位置
    private int lastVisiblePosition;
    /**
     * Both positions are rewritten on every scroll event; firstVisiblePosition also decides when
     * the floating button is hidden.
     */
    private int firstVisiblePosition;

    //更新新闻的条数
    private int newArticleCount = 0;
    /**
     * The no-argument constructor binds it to the looper of the thread that builds the fragment.
     * Only the delayed swipe refresh uses it; the other delays each create a fresh Handler.
     */
    private Handler uiHandler = new Handler();
    /**
     * Opened in onCreate; onActivityResult reads a returned article from it by article id to
     * refresh that row.
     */
    private Box<NewsArticle> newsArticleBox;
    Box<ArticleContent> articleContentBox;

    /**
     * Called from onCreateView before setTheme, which needs the notify view and text found here.
     * With the add duration at zero, rows added by load-more appear without an add animation. For
     * tid 1 and cid 0 the banner header is inflated with no parent, so it can later be given to
     * each new adapter as its header.
     */
    private void initView() {
        newsRecyclerView = (RecyclerView) mRootView.findViewById(R.id.news_recycler_view);
        RecyclerView.ItemAnimator animator = newsRecyclerView.getItemAnimator();
        animator.setAddDuration(0);

        swipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_layout);

        // Load top storyline
        if (mTid == 1 && mCid == 0) {
            bannerHeaderView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.view_top_news, null);
            topBanner = (XBanner) bannerHeaderView.findViewById(R.id.xbanner);
        }

        newDataNotifyView = (RelativeLayout) mRootView.findViewById(R.id.new_data_notify_view);
        newDataNotifyText = (TextView) mRootView.findViewById(R.id.new_data_notify_view_text);
        newDataNotifyText.setOnClickListener(this);

        mainFragmentView= (RelativeLayout) mRootView.findViewById(R.id.main_fragment_view);
        mainFragmentView.setOnClickListener(this);

        noDataView = (RelativeLayout) mRootView.findViewById(R.id.no_data_view);
        noDataView.setOnClickListener(this);

        refreshButton= (Button) mRootView.findViewById(R.id.refresh_news);
        refreshButton.setOnClickListener(this);

    }

    /**
     * Puts every parameter into the argument Bundle under fixed keys that onCreate reads back. The
     * last id is stored as an int under autoId and widened to long on read. The mode goes into
     * loadMode, but every loadData call overwrites that field.
     */
    public static FragmentMainNewsList newInstance(int position, int mLastNewsArticleId, int tid, int cid, int mode, boolean isNext, int fragmentType) {
        FragmentMainNewsList fragmentMainNewsList = new FragmentMainNewsList();

        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("autoId", mLastNewsArticleId);
        args.putInt("tid", tid);
        args.putInt("cid", cid);
        args.putInt("mode", mode);
        args.putBoolean("isNext", isNext);
        args.putInt("fragmentType", fragmentType);
        fragmentMainNewsList.setArguments(args);

        return fragmentMainNewsList;
    }

    /**
     * The null check covers calls made before initView. Clearing newDataShown means a later tap on
     * the text has nothing to hide.
     */
    private void hideNewDataNotify() {
        if (newDataNotifyView != null) {
            newDataNotifyView.setVisibility(View.GONE);
            newDataShown = false;
        }
    }

    /**
     * Waits 100 ms before showing the bar. count is captured by value, so mode 1 can reset
     * newArticleCount right after this call without changing the text that will be shown.
     */
    private void scheduleNewDataNotify(final int count) {
        new Handler().postDelayed(() -> showNewDataNotify(count), 100);
    }

    private void checkActivityState() {
        //含义是已添加到Activity，但Activity为空
        if (isAdded()) {
            if (mActivity == null) {

            }
        }
    }

    /**
     * Page position is used as an index into rollingTopNews, so that list must stay in step with
     * the url list given to setData. In night theme the image is dimmed to 90% opacity.
     */
    private void bindBannerImage(XBanner banner, Object model, View view, int position) {
        GlideUtil.loadCirlcle(getActivity(), rollingTopNews.get(position).getIcon(), (ImageView) view, R.drawable.list_item_icon_defualt, 8);
        if (SettingDBHelper.getIsNightTheme()) {
            view.setAlpha(0.9f);
        }
    }

    /**
     * Opens the article screen without asking for a result. It builds a NewsArticle from the
     * banner item at the same index, with tid fixed at 8 and cid at 0, and marks the start source
     * as RollingTop.
     */
    private void onBannerItemClick(XBanner banner, Object model, View view, int position) {
        Intent intent = new Intent(mActivity, ActivityArticleContent.class);
        NewsArticle newsArticle = new NewsArticle();

        newsArticle.setTid(8);
        newsArticle.setCid(0);
        newsArticle.setImgs(rollingTopNews.get(position).getIcon());
        newsArticle.setArticle_id(rollingTopNews.get(position).getId());
        newsArticle.setTitle(rollingTopNews.get(position).getTitle());
        newsArticle.setTitle_long(rollingTopNews.get(position).getTitle_long());
        intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), newsArticle);
        intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.RollingTop.getCode());
        mActivity.startActivity(intent);
    }

    /**
     * Used only through a post in initRefresh. It has the same effect as showRefreshing, which the
     * refresh button uses.
     */
    private void beginRefresh() {
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * 延迟300ms后重新加载数据
     */
    private void scheduleRefresh() {
        // A swipe waits 300 ms, and then refreshAll reloads the banner and runs mode 1.
        uiHandler.postDelayed(() -> refreshAll(), 300);

    }

    private void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    private void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Turns the spinner off now and posts a second turn-off one second later, so a spinner set on
     * again within that second is also cleared.
     */
    private void finishRefresh() {
        new Handler().postDelayed(() -> hideRefreshing(), 1000);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Chooses the text by the sign of count. A positive count fills the formatted string with the
     * count as a long, so 3 new items give that message with 3. A negative count shows the
     * no-network text, and zero shows the no-update text. In all three cases the bar becomes
     * visible, newDataShown is set and a hide is posted 2000 ms later. If initView has not run,
     * nothing happens.
     */
    private void showNewDataNotify(int count) {
        if (newDataNotifyView != null) {
            if (count > 0) {
                checkActivityState();
                // The string comes from the application context, so formatting does not depend on
                // this fragment's activity.
                String message = NewsApplication.sAppContext.getResources().getString(R.string.new_data_toast_tj_message, (long) count);
                newDataNotifyText.setText(message);
                newDataNotifyView.setVisibility(View.VISIBLE);
            } else if (count < 0) {
                checkActivityState();
                newDataNotifyText.setText(R.string.new_data_toast_nonet);
                newDataNotifyView.setVisibility(View.VISIBLE);
            } else {
                newDataNotifyText.setText(R.string.new_data_no_update);
                newDataNotifyView.setVisibility(View.VISIBLE);
            }

            newDataShown = true;
            new Handler().postDelayed(() -> hideNewDataNotify(), 2000);
        }
    }

    /**
     * Starts the banner reload and a mode 1 list reload, then turns the spinner off as soon as
     * both calls return, without waiting for their callbacks.
     */
    private void refreshAll() {
        //reload topline..
        loadTopData();
        //reload base data
        loadData(1);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Does nothing before initView has found the RecyclerView.
     */
    public void backToTop() {
        if (newsRecyclerView != null) {
            newsRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Does nothing while rollingTopNews is null. It builds url and title lists in rollingTopNews
     * order. With one item auto play is off, and with two or more it is on. It is reached from
     * loadTopData's success callback after the tid 1 and cid 0 check, where bannerHeaderView and
     * topBanner were created.
     */
    public void initBanner() {
        if (rollingTopNews != null) {
            bannerHeaderView.setVisibility(View.VISIBLE);
            List<String> imgesUrl = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            for (RollingTopNews data : rollingTopNews) {
                imgesUrl.add(data.getIcon());
                titles.add(data.getTitle());
            }

            topBanner.setAutoPlayAble(rollingTopNews.size() > 1);
            topBanner.setData(imgesUrl, titles);
            topBanner.loadImage((banner, model, view, position) -> {
                bindBannerImage(banner, model, view, position);
            });

            topBanner.setOnItemClickListener((banner, model, view, position) -> {
                onBannerItemClick(banner, model, view, position);

            });
        }
    }
    /**
     * Called once from onActivityCreated, after loadTopData. It sets up the layout manager, shows
     * the spinner, starts the first load in mode 0, and then wires the swipe and scroll listeners.
     * No adapter is set here; mode 0 or mode 1 sets one when data arrives.
     */
    @TargetApi(23)
    public void initRefresh() {
        //the line below is for set the _SwipeRefreshLayout's color
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_primary_day_blue));

        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        newsRecyclerView.setLayoutManager(layoutManager);
        mNoNetView = LayoutInflater.from(getContext()).inflate(R.layout.no_net_default, null);


        ((SimpleItemAnimator) newsRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Posted rather than called directly, so setRefreshing runs from the view's message queue
        // after the current call chain has finished.
        swipeRefreshLayout.post(() -> beginRefresh());

        loadData(0);
        swipeRefreshLayout.setOnRefreshListener(() -> scheduleRefresh());
        newsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Kept inside the listener so the delayed lambda below can reach it; it always
            // requests the next page.
            private void loadNextPage() {
                loadData(2);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                // Fires only when at least one child is laid out, the last visible position is the
                // adapter's last position, and no load-more is pending. Example: with 21 items and
                // position 20 visible, 20 + 1 == 21, so one load starts. canLoadMore is cleared
                // first, so state changes during the 300 ms delay and the request do not start a
                // second load.
                if (layoutManager.getChildCount() > 0 && lastVisiblePosition + 1 == layoutManager.getItemCount() && canLoadMore) {
                    canLoadMore = false;
                    new Handler().postDelayed(() -> loadNextPage(), 300);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);

                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                // Positions 0 to 7 hide the floating button; this listener never shows it again.
                if (firstVisiblePosition < 8) {
                    callBack.hideFloatingActionButton();
                }
                // Only scrolls of more than 15 px down or more than 10 px up change the navigation
                // bar, passing 0 or 1. Moves between -10 and 15 leave the bar as it is.
                if (dy > 15) {
                    callBack.hideNavationBar(0);

                } else if (dy < -10) {

                    callBack.hideNavationBar(1);
                }
            }
        });
    }

    /**
     * 加载数据通用方法
     *
     * @param mode 0 首次加载, 1 刷新, 2 加载更多
     */
    public void loadData(final int mode) {
        loadMode = mode;
        switch (mode) {
            case 0:
                try {
                    // Mode 0 asks for type 0 from mMaxArticleId, which is 0 on the first load. An
                    // exception thrown while starting the request is printed and swallowed.
                    newsArticleHelper.getNewsArticleList(mTid, mCid, 0, mMaxArticleId, new NewsArticleHelper.GetNewsArticleList() {
                        private void stopRefreshing() {
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        @Override
                        @TargetApi(19)
                        public void onSuccess(int mCurrent, int mCache, String with, List<NewsArticle> newsList) {
                            // A null list counts as no data. An empty list takes this branch and
                            // shows an adapter with only the header.
                            if (newsList != null) {
                                noDataView.setVisibility(View.GONE);
                                // Keeps the helper's own list, and writes this fragment's tid and
                                // cid onto each item before the adapter is built.
                                newsArticles = newsList;
                                for (NewsArticle newsArticleTemp : newsArticles) {
                                    newsArticleTemp.setTid(mTid);
                                    newsArticleTemp.setCid(mCid);
                                }
                                if (!newsArticles.isEmpty()) {
                                    lastArticleId = newsArticles.get(newsArticles.size() - 1).getArticle_id();
                                    // Takes the id found 20 items from the end as the boundary for the
                                    // next refresh. With 25 items this is index 5; with 20 or fewer it
                                    // is index 0.
                                    mMaxArticleId = newsArticles.get(Math.max(0, newsList.size() - 20)).getArticle_id();
                                }
                                // Each mode 0 success replaces the adapter, so the header and the
                                // click listener are attached again to the new one.
                                adapter = new AdapterNewListShow(mActivity, newsArticles);
                                adapter.setHeaderView(bannerHeaderView);
                                newsRecyclerView.setAdapter(adapter);
                                onItemClick(adapter);
                                // finishRefresh is scheduled here only when the helper reports
                                // mCurrent 0; the post below stops the spinner in every case.
                                if (mCurrent == 0) {
                                    finishRefresh();
                                }
                            } else {
                                // Shows a toast and the no-data layout, whose refresh button runs
                                // mode 0 again through onClick.
                                showToast("\u6ca1\u6570\u636e\u3002\u3002\u3002");
                                noDataView.setVisibility(View.VISIBLE);
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            // Runs after both branches and stops the spinner from the view's
                            // queue.
                            swipeRefreshLayout.post(() -> stopRefreshing());
                        }

                        @Override
                        public void onFailure(int mCache) {
                            // Shows the no-data layout and leaves any existing adapter in place.
                            finishRefresh();
                            noDataView.setVisibility(View.VISIBLE);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    // Sends the same arguments as mode 0; the modes differ in how the result is
                    // merged and counted.
                    newsArticleHelper.getNewsArticleList(mTid, mCid, 0, mMaxArticleId, new NewsArticleHelper.GetNewsArticleList() {
                        @Override
                        public void onSuccess(int mCurrent, int mCache, String with, List<NewsArticle> newsList) {
                            if (newsList != null) {
                                for (NewsArticle newsArticleTemp : newsList) {
                                    // Counts items above the old boundary before the boundary is
                                    // moved below. Example: with mMaxArticleId 500 and fetched ids
                                    // 503, 502, 501, 500, 499, the count is 3, so the bar reports
                                    // 3 new items. Ids equal to the boundary are not counted.
                                    if (newsArticleTemp.getArticle_id() > mMaxArticleId) {
                                        newArticleCount++;
                                    }
                                    newsArticleTemp.setTid(mTid);
                                    newsArticleTemp.setCid(mCid);
                                }
                                scheduleNewDataNotify(newArticleCount);
                                // Reset right away so the next refresh counts from zero; the
                                // scheduled notify already holds the value.
                                newArticleCount = 0;
                                // Updates the list in place because the adapter built in mode 0
                                // holds this same list. If mode 0 has not built the adapter yet,
                                // it is built here.
                                if (adapter == null) {
                                    newsArticles = new ArrayList<>();
                                    adapter = new AdapterNewListShow(mActivity, newsArticles);
                                    adapter.setHeaderView(bannerHeaderView);
                                    newsRecyclerView.setAdapter(adapter);
                                    onItemClick(adapter);
                                }
                                newsArticles.clear();
                                newsArticles.addAll(newsList);

                                adapter.notifyDataSetChanged();
                                if (!newsList.isEmpty()) {
                                    // Same boundary rule as mode 0, applied to the refreshed list.
                                    mMaxArticleId = newsList.get(Math.max(0, newsList.size() - 20)).getArticle_id();
                                    lastArticleId = newsList.get(newsArticles.size() - 1).getArticle_id();
                                }
                                swipeRefreshLayout.setRefreshing(false);

                                noDataView.setVisibility(View.GONE);

                            }

                            // When the helper reports mCache 4360, the spinner is stopped even if
                            // newsList was null.
                            if (mCache == 4360) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }

                        @Override
                        public void onFailure(int mCache) {
                            finishRefresh();
                            // On failure this shows the no-network text (negative count).
                            scheduleNewDataNotify(-1);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2: {
                try {
                    // Mode 2 asks for type 2 after lastArticleId. That is the last id of the list
                    // so far, or the autoId argument before any load.
                    newsArticleHelper.getNewsArticleList(mTid, mCid, 2, lastArticleId, new NewsArticleHelper.GetNewsArticleList() {
                        @Override
                        public void onSuccess(int mCurrent, int mCache, String with, List<NewsArticle> newsList) {
                            if (newsList != null) {

                                for (NewsArticle newsArticle : newsList) {
                                    newsArticle.setTid(mTid);
                                    newsArticle.setCid(mCid);
                                }

                                // Moves the load-more cursor to the last item of the new page.
                                // On success canLoadMore is set back to true only when an adapter
                                // exists. After a null page it stays false, so scrolling starts no
                                // further loads; after a failure it is set back to true.
                                if (!newsList.isEmpty()) {
                                    lastArticleId = newsList.get(newsList.size() - 1).getArticle_id();
                                }
                                if (adapter != null) {
                                    // Hands the new page to the existing adapter; only this path
                                    // clears the pending flag on success.
                                    adapter.refrensh(newsList, false);
                                    canLoadMore = true;
                                }
                                pageSize = newsList.size();
                            } else {
                                pageSize = 0;
                            }
                        }

                        @Override
                        public void onFailure(int mCache) {
                            // A failed page stops the spinner and clears the pending flag, so the
                            // next scroll to the end tries again.
                            finishRefresh();
                            canLoadMore = true;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
            break;
            default:
                break;
        }
    }

    /**
     * Runs only for tid 1 and cid 0, where initView inflated the header. The header is made
     * visible before the request. Failures are ignored, so a failed load leaves the banner with
     * its earlier data, or with none.
     */
    public void loadTopData() {
        if (mTid == 1 && mCid == 0) {
            bannerHeaderView.setVisibility(View.VISIBLE);
            rollingTopNewsHelper.getTopNewsNew(new RollingTopNewsHelper.GetTopNews() {
                @Override
                public void onSuccess(int mCache, List<RollingTopNews> result) {
                    rollingTopNews = result;
                    initBanner();
                }

                @Override
                public void onFailure(int mCache, String with) {
                }

            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The banner request starts before initRefresh shows the spinner and runs mode 0. Both
        // follow onCreateView, which found every view they use. The activity and mCid are then
        // passed to UserActionHelper.countUserFooter.
        loadTopData();
        initRefresh();
        UserActionHelper userActionHelper = new UserActionHelper();
        userActionHelper.countUserFooter(getActivity(), mCid);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 to 4 carry back a NewsArticle. Its row is refreshed from the copy stored
        // in newsArticleBox under the same article id, not from the returned extra. Code 17
        // redraws the whole list. In either case any exception is printed and the result is
        // dropped.
        switch (requestCode) {
            case 1:
            case 2:
            case 3:
            case 4:
                try {
                    if (data != null) {
                        NewsArticle _NewsArticle = data.getParcelableExtra(ActivityMain.Companion.getKEY_NEWSARTICLE());
                        Log.e("_NewsArticle", "_NewsArticle=" + _NewsArticle.getIsRead());
                        Log.e("_NewsArticle", "_NewsArticle=" + _NewsArticle.getValue());
                        if (adapter != null) {
                            // The article id is used as the ObjectBox key for the lookup.
                            NewsArticle refresh = newsArticleBox.get(_NewsArticle.getArticle_id());
                            adapter.refrenshItemData(refresh);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 17:
                try {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casts the base class's mActivity, so a host that does not implement CallBackUser throws
        // ClassCastException here. The scroll listener uses this callback for the button and the
        // navigation bar.
        callBack = (CallBackUser) mActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_data_notify_view_text:
                // 点击隐藏提示
                if (newDataShown) {
                    if (newDataNotifyView.getVisibility() == View.VISIBLE) {
                        newDataNotifyView.setVisibility(View.GONE);
                    }
                    newDataShown = false;
                }
                break;

            case R.id.refresh_news:
                // The spinner is shown through a post. The no-data layout is hidden, and mode 0
                // runs again, which builds a fresh adapter.
                swipeRefreshLayout.post(() -> showRefreshing());
                noDataView.setVisibility(View.GONE);
                loadData(0);
                break;

            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields fall back to zero or false. mTid keeps its default of 0, so
        // no banner is built.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            lastArticleId = getArguments().getInt("autoId");
            mTid = getArguments().getInt("tid");
            mCid = getArguments().getInt("cid");
            loadMode = getArguments().getInt("mode");
            mIsNext = getArguments().getBoolean("isNext");
            mFragmentType = getArguments().getInt("fragmentType");
        } else {
            position = 0;
            lastArticleId = 0;
            mCid = 0;
            loadMode = 0;
            mIsNext = false;
            mFragmentType = 0;
        }

        // Boxes and helpers are created after the arguments are read and before any view or load
        // exists.
        newsArticleBox = NewsApplication.getApp().getBoxStore().boxFor(NewsArticle.class);
        articleContentBox = NewsApplication.getApp().getBoxStore().boxFor(ArticleContent.class);
        newsArticleHelper = new NewsArticleHelper(mActivity);
        rollingTopNewsHelper = new RollingTopNewsHelper(mActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView and setTheme both read mRootView, so it must be assigned before they run.
        mRootView = (View) inflater.inflate(R.layout.fragment_main_newslist, container, false);
        initView();
        setTheme();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this fragment's context when the fragment is
        // destroyed.
        OkGo.getInstance().cancelTag(getContext());
    }

    /**
     * Attaches the row listener to the given adapter; modes 0 and 1 call this each time they
     * create an adapter.
     */
    public void onItemClick(final AdapterNewListShow adapter) {
        adapter.setOnItemClickListener(new AdapterNewListShow.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NewsArticle newsArticle = (NewsArticle) adapter.getItem(position);
                // 正在直播的新闻，打开直播页面
                if (newsArticle != null && newsArticle.getIslive() == 1) {
                    // Live items always use the news request code, whatever mTid is.
                    Intent intent  = new Intent(mActivity, ActivityArticleContentLive.class);
                    intent.putExtra(ActivityMain.Companion.getKEY_NEWS_POSITION(), position);
                    intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), newsArticle);
                    intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.MainPage.getCode());
                    mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_NEWS());
                } else if (newsArticle != null) {
                    Intent intent = new Intent(mActivity, ActivityArticleContent.class);
                    intent.putExtra(ActivityMain.Companion.getKEY_NEWS_POSITION(), position);
                    intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), newsArticle);
                    intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.MainPage.getCode());
                    // The request code depends on the category: tid 1 to 4 each map to a code from
                    // ActivityMain, and any other tid opens nothing.
                    switch (mTid) {
                        case 1:
                            mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_NEWS());
                            break;
                        case 2:
                            mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_REVIEW());
                            break;
                        case 3:
                            mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_PICS());
                            break;
                        case 4:
                            mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_TOP());
                            break;
                        default:
                            break;
                    }
                } else {
                    // A null item stops the spinner instead of opening a screen.
                    finishRefresh();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mTid == 1 && mCid == 0) {
            topBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mTid == 1 && mCid == 0) {
            topBanner.stopAutoPlay();
        }
    }

    /**
     * Called from onCreateView right after initView. Night theme uses the night window background,
     * the night notify drawable and the night text color. Otherwise it uses the app primary color,
     * the day drawable and white text. A missing resource is printed, and whatever was set before
     * it stays in place.
     */
    public void setTheme() {
        try {
            if (SettingDBHelper.getIsNightTheme()) {
                if (mRootView != null && mActivity != null) {
                    mRootView.setBackgroundColor(mActivity.getResources().getColor(R.color.window_background_night));
                }
                switch (mTid) {
                    default:
                        break;
                }
                newDataNotifyView.setBackgroundResource(R.drawable.main_list_refresh_notify_night);
                newDataNotifyText.setTextColor(mActivity.getResources().getColor(R.color.new_data_notify_text_night));
            } else {

                if (mRootView != null && mActivity != null) {
                    mRootView.setBackgroundColor(mActivity.getResources().getColor(R.color.color_primary_app));
                }
                switch (mTid) {
                    default:
                        break;
                }
                newDataNotifyView.setBackgroundResource(R.drawable.main_list_refresh_notify);
                newDataNotifyText.setTextColor(Color.WHITE);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


}
