/*
 * Shows the signed-in user's reserved live sessions in a refreshable, pageable list, with a date
 * header row placed before each run of entries that share a start date. onCreate builds the
 * request helper and an adapter over dataList, onCreateView inflates the layout, and
 * onActivityCreated calls initRefresh to wire the list and load the first page, so those steps
 * must run in that order. loadData(0) replaces the rows and loadData(1) appends a page, with
 * lastNewsId as the paging cursor and canLoadMore keeping more than one load-more from being
 * queued at once. Tapping an entry's reserve button posts a reserve or cancel action; a cancel
 * removes the row and any header left with no entries.
 */
package com.solsanix.news.client.ui.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solsanix.news.client.R;
import com.solsanix.news.client.db.SettingDBHelper;
import com.solsanix.news.client.db.UserInfoDBHelper;
import com.solsanix.news.client.logic.TopHotNewsHelper;
import com.solsanix.news.client.logic.UserActionHelper;
import com.solsanix.news.client.model.bean.DataLiveBean;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.NewsLive;
import com.solsanix.news.client.ui.ActivityArticleContentLive;
import com.solsanix.news.client.ui.ActivityMain;
import com.solsanix.news.client.ui.adapter.zhibo.AdapterNewLiveListShow;
import com.solsanix.news.client.ui.login.ActivityUserLogin;
import com.solsanix.news.client.util.WindowWH;
import com.solsanix.news.client.view.recycleview.DWStickItemDecoration;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播预约列表
 */

public class FragmentMyNewsLive extends FragmentBase implements View.OnClickListener {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Created in onCreate over dataList, so it exists before initRefresh attaches it to the
     * RecyclerView.
     */
    public AdapterNewLiveListShow mAdapter;
    public View mNoNetView;
    private LinearLayout emptyLayout;//空布局
    DWStickItemDecoration stickDecoration;
    public SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout mainLayout;//整个布局
    private TopHotNewsHelper newsHelper;
    /**
     * Mixed rows: header rows hold a null article and item type 3, and entry rows hold a NewsLive
     * with its appshowtype as the item type.
     */
    private List<DataLiveBean> dataList = new ArrayList<>();
    /**
     * Id of the last entry loaded, sent as the paging cursor; 0 asks for the first page.
     */
    private int lastNewsId = 0;
    /**
     * Set false while a load-more is pending or after an empty reply, and set back to true by a
     * successful or failed page request and by a pull-to-refresh.
     */
    private boolean canLoadMore = true;

    private void initView() {
        recyclerView = mRootView.findViewById(R.id.news_recycleview);
        emptyLayout = mRootView.findViewById(R.id.empty_layout);
        // A zero add duration makes newly inserted rows appear at once rather than fading in.
        recyclerView.getItemAnimator().setAddDuration(0);
        // Keeps a bottom margin of 150, via WindowWH.setMargins, under the list.
        WindowWH.setMargins(recyclerView, 0, 0, 0, 150);
        swipeRefreshLayout = mRootView.findViewById(R.id.swipelayout);
        mainLayout = mRootView.findViewById(R.id.main_fragment_view);
        // Setting a listener makes the layout clickable, so touches on its empty area go to
        // onClick, which does nothing with them.
        mainLayout.setOnClickListener(this);
    }


    /**
     * 请求数据
     *
     * @param flag 0：首次或刷新 1：加载更多
     */
    private void loadData(int flag) {
        // Only the request call is inside this try; the callbacks below handle their own outcomes.
        try {
            //我的预约  type:3
            newsHelper.getOrderNewsLiveList(3, lastNewsId, new TopHotNewsHelper.GetNewsLive() {
                @Override
                @SuppressLint("NotifyDataSetChanged")
                public void onSuccess(int total, List<NewsLive> listData) {
                    // A non-null but empty list still takes this branch: on the first page it
                    // clears the rows and hides the empty layout, and on load-more it appends
                    // nothing.
                    if (listData != null) {
                        emptyLayout.setVisibility(View.GONE);
                        if (flag == 0) {//首次进入或刷新时
                            List<DataLiveBean> newData = new ArrayList<>();
                            for (int i = 0; i < listData.size(); i++) {
                                //第一个数据或与上一条日期不相等时，添加Header到List,日期相等时不做处理
                                if (i == 0 || !listData.get(i).getFabuhui_start().substring(0, listData.get(i).getFabuhui_start().length() - 8)
                                        .equals(listData.get(i - 1).getFabuhui_start().substring(0, listData.get(i - 1).getFabuhui_start().length() - 8))) {
                                    DataLiveBean entity = new DataLiveBean(null, true, listData.get(i).getFabuhui_start());
                                    entity.setItemType(3);
                                    newData.add(entity);
                                }
                                //不论处于什么原因都需要添加的数据
                                DataLiveBean entity = new DataLiveBean(listData.get(i), false, listData.get(i).getFabuhui_start());
                                // Overwritten for each entry, so after the loop it holds the id of
                                // the page's last entry, which the next load-more sends.
                                lastNewsId = listData.get(i).getId();
                                NewsLive bean = entity.getArticle();
                                // Every entry on this page is a reservation, so each is marked
                                // reserved; onOrderLiveClick reads this flag to choose between
                                // reserving and cancelling.
                                bean.setIsliveyuyue(1);
                                entity.setItemType(entity.getArticle().getAppshowtype());
                                newData.add(entity);

                            }
                            // A refresh replaces the whole row list, so the headers are rebuilt
                            // from scratch.
                            dataList = newData;
                            mAdapter.setNewData(dataList);
                        } else if (flag == 1) {//加载更多
                            canLoadMore = true;
                            // 拿到listData和data上一个或最后一个做比较
                            List<DataLiveBean> newData = new ArrayList<>();
                            // In load-more, as on the first page, a header goes where an entry's
                            // date differs from the one before it; the batch's first entry is
                            // compared with the last loaded entry.
                            for (int i = 0; i < listData.size(); i++) {
                                //与上一条（第一条与已有数据最后一个）日期不同时添加header
                                String prev = i == 0 ? dataList.get(dataList.size() - 1).getArticle().getFabuhui_start() : listData.get(i - 1).getFabuhui_start();
                                if (!listData.get(i).getFabuhui_start().substring(0, listData.get(i).getFabuhui_start().length() - 8)
                                        .equals(prev.substring(0, prev.length() - 8))) {
                                    DataLiveBean entity = new DataLiveBean(null, true, listData.get(i).getFabuhui_start());
                                    entity.setItemType(3);
                                    newData.add(entity);
                                }
                                DataLiveBean entity = new DataLiveBean(listData.get(i), false, listData.get(i).getFabuhui_start());
                                lastNewsId = listData.get(i).getId();
                                NewsLive bean = entity.getArticle();
                                bean.setIsliveyuyue(1);
                                entity.setItemType(entity.getArticle().getAppshowtype());
                                newData.add(entity);
                            }

                            // The new rows are appended to dataList, the list handed to setNewData
                            // on the first page, and the adapter is then told to redraw.
                            dataList.addAll(newData);
                            mAdapter.notifyDataSetChanged();
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    } else {//没有数据
                        // A null reply ends paging: the load-more footer shows its end state and
                        // canLoadMore stays false until a pull-to-refresh resets it.
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                        showToast("没有更多数据了");
                        canLoadMore = false;
                        //显示空布局
                        if (flag == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onFailure() {
                    stopRefreshDelayed();
                    // Clearing the gate after a failure lets the next scroll to the bottom retry
                    // the same cursor, since lastNewsId is unchanged.
                    canLoadMore = true;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static FragmentMyNewsLive newInstance() {
        FragmentMyNewsLive articleFragment = new FragmentMyNewsLive();
        return articleFragment;
    }

    private void stopRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Handles taps on an entry's reserve button, registered through addChildClickViewIds in
     * initRefresh. The position captured here is used again inside the async callback to read and
     * edit dataList.
     */
    private void onOrderLiveClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.order_live_layout) {
            // Action 9 reserves and 10 cancels, chosen from the entry's current reserved flag.
            int action;//9为预约，10为取消
            //判断当前是否是预约
            if (dataList.get(position).getArticle().getIsliveyuyue() == 1) {//已预约 想要进行取消
                action = 10;//已预约取消
            } else {//没预约 准备预约
                action = 9;
            }
            if (UserInfoDBHelper.isLogined()) {//已登录
                new UserActionHelper().postUserAction(getActivity(), action, dataList.get(position).getArticle().getId(), new UserActionHelper.PostAction() {
                    @Override
                    public void onSuccess(int code, String info) {
                        // Code 1 is success; code -1 means the session is no longer valid, so the
                        // user is logged out and sent to the login screen. Other codes and
                        // failures change nothing.
                        if (code == 1) {
                            if (action == 9) {//预约
                                showToast("预约成功");
                                NewsLive liveBean = dataList.get(position).getArticle();
                                liveBean.setIsliveyuyue(1);

                            } else {//取消 直接删除在这个页面
                                showToast("取消预约成功");
                                NewsLive liveBean = dataList.get(position).getArticle();
                                liveBean.setIsliveyuyue(0);
                                // This page lists only reservations, so a cancelled one is removed
                                // rather than toggled. Its header row goes too if no entry is left under it.
                                dataList.remove(position);
                                // Removes the header left orphaned. Example: rows [H, A, H, B]
                                // with B cancelled at 3 become [H, A, H]; the row at 2 is a header
                                // and 3 equals the new size, so it is removed, giving [H, A].
                                if (dataList.get(position - 1).getArticle() == null
                                        && (position == dataList.size() || dataList.get(position).getArticle() == null)) {
                                    dataList.remove(position - 1);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else if (code == -1) {//需要登录
                            UserInfoDBHelper.logout2();
                            showToast(info);
                            startActivity(new Intent(getActivity(), ActivityUserLogin.class));
                        }
                    }

                    @Override
                    public void onFailure(int code) {

                    }
                });
            } else {//没登录
                showToast("请登录后再进行预约！");
            }
        }
    }

    /**
     * Clears the refresh indicator at once and again after one second, so a spinner shown during
     * that second is also cleared. new Handler() binds to the calling thread's looper, so this
     * must run on the main thread.
     */
    private void stopRefreshDelayed() {
        Handler handler = new Handler();
        handler.postDelayed(() -> stopRefresh(), 1000);
        swipeRefreshLayout.setRefreshing(false);
    }


    private void openArticle(AdapterNewLiveListShow mAdapter, BaseQuickAdapter adapter, View view, int position) {
        // Header rows carry a null article, so tapping one opens nothing and only clears the
        // refresh indicator.
        NewsLive itemInfo = mAdapter.getItem(position).getArticle();
        if (itemInfo != null) {
            //点击item跳转
            NewsArticle newsArticle = new NewsArticle();
            newsArticle.setArticle_id(itemInfo.getId());
            newsArticle.setTitle_long(itemInfo.getTitle());
            newsArticle.setEditor(itemInfo.getEditor());
            // Passes the live session's start time as the article's translate time so the detail
            // screen has a time to show.
            newsArticle.setTranslate_time(itemInfo.getFabuhui_start());
            //跳转到详情 直播
            Intent intent = new Intent(mActivity, ActivityArticleContentLive.class);
            intent.putExtra(ActivityMain.Companion.getKEY_NEWS_POSITION(), position);
            intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), newsArticle);
            intent.putExtra("START_FROM", 1);
            // Started from the host activity, so the result is delivered to the activity with the
            // fragment request code rather than straight to this fragment.
            mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_NEWS());
        } else {
            stopRefreshDelayed();
        }
    }

    private void loadMore() {
        loadData(1);
    }

    private void startRefresh() {
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Resets the cursor to 0 so the next request returns the first page, which loadData(0) uses to
     * replace all rows.
     */
    private void refreshData() {
        canLoadMore = true;
        swipeRefreshLayout.setRefreshing(false);
        lastNewsId = 0;
        loadData(0);
    }

    private void onLoadMore() {
        // The gate is cleared before the 300 ms delay, so repeated load-more triggers during the
        // wait do not queue extra requests.
        if (canLoadMore) {
            canLoadMore = false;
            new Handler().postDelayed(() -> loadMore(), 300);
        }
    }

    @TargetApi(23)
    public void initRefresh() {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_primary_day_blue));
        layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        mNoNetView = LayoutInflater.from(getContext()).inflate(R.layout.no_net_default, null);

        ((SimpleItemAnimator) recyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);
        // Child click ids and listeners are registered before setAdapter, so the first rows drawn
        // already respond to taps.
        mAdapter.addChildClickViewIds(R.id.order_live_layout);
        onItemClick(mAdapter);
        recyclerView.setAdapter(mAdapter);
        // Posting the call lets the refresh spinner appear after the layout has run, while the
        // first page request starts at once.
        swipeRefreshLayout.post(() -> startRefresh());
        loadData(0);
        swipeRefreshLayout.setOnRefreshListener(() -> refreshData());//刷新
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());//上拉加载
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRefresh();
    }


    /**
     * 页面跳转回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // For request codes 1 to 4, the list is redrawn only when the returning screen sent
            // back data.
            case 1:
            case 2:
            case 3:
            case 4:
                try {
                    if (data != null)
                        mAdapter.notifyDataSetChanged();
                } catch (Exception err) {
                    err.printStackTrace();
                }
                break;

            // For request code 17, the list is redrawn whenever the adapter already exists.
            case 17:
                try {
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                } catch (Exception err) {
                    err.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_fragment_view:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newsHelper = new TopHotNewsHelper(getActivity());
        // The adapter starts with the initially empty dataList; loadData(0) later swaps in the
        // first page through setNewData.
        mAdapter = new AdapterNewLiveListShow(dataList);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_my_news_live_list, container, false);
        initView();
        // setTheme needs mRootView, so it runs only after the layout has been inflated.
        setTheme();
        return mRootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests that were registered under this fragment's context as
        // their tag.
        OkGo.getInstance().cancelTag(getContext());
    }

    public void onItemClick(AdapterNewLiveListShow mAdapter) {
        // Item taps open the detail screen, and child taps on the reserve button go to
        // onOrderLiveClick.
        mAdapter.setOnItemClickListener((adapter, view, position) -> openArticle(mAdapter, adapter, view, position));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onOrderLiveClick(adapter, view, position));
    }

    /**
     * 变化主题
     */
    public void setTheme() {
        try {
            // Night mode picks the night window background and the darker sticky-label colour, and
            // day mode picks the app's primary colour and the lighter label. Each branch runs only
            // while both the root view and the activity exist.
            if (SettingDBHelper.getIsNightTheme()) {
                if (mRootView != null && mActivity != null) {
                    if (stickDecoration != null)
                        stickDecoration.setLabelColor(Color.parseColor("#FF3C3B3B"));
                    mRootView.setBackgroundColor(mActivity.getResources().getColor(R.color.window_background_night));
                }
            } else {
                if (mRootView != null && mActivity != null) {
                    if (stickDecoration != null)
                        stickDecoration.setLabelColor(Color.parseColor("#dddddd"));
                    mRootView.setBackgroundColor(mActivity.getResources().getColor(R.color.color_primary_app));
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
