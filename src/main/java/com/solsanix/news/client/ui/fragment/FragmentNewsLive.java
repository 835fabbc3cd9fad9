/*
 * Shows a scrolling list of live-event entries in three modes (live, new and a login-only
 * reservation list), with the rows fetched through TopHotNewsHelper and grouped under date header
 * rows. Paging uses a cursor, mLastNewsId, which holds the id of the last entry received;
 * swipe-to-refresh requests page 0 and load-more requests page 1. The loaders, the refresh and tab
 * handlers and the click handlers share mRequestType, mLastNewsId, mCanLoadMore and mDataList. A
 * full-screen calendar popup fetches per-day counts for a month over OkGo and lists one day's
 * entries in a second adapter. The lifecycle order matters: onAttach sets mCallBack, onCreate
 * builds the helper and adapter, onCreateView binds the views, and only then can onActivityCreated
 * run initRefresh.
 */
package com.solsanix.news.client.ui.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.solsanix.news.client.ui.callback.CallBackUser;
import com.solsanix.news.client.ui.login.ActivityUserLogin;
import com.solsanix.news.client.util.CenterLinearLayoutManager;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.view.dialog.CustomPopWindow;
import com.solsanix.news.client.view.recycleview.DWStickItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui10Calendar;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.painter.InnerPainter;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that owns the list, the tab group and the calendar popup; it is registered as click
 * listener for the root coordinator layout and the empty-state layout.
 */
public class FragmentNewsLive extends FragmentBase implements View.OnClickListener {
    /**
     * Public so the host can reach it; its visibility is switched between VISIBLE and INVISIBLE by
     * the loaders to swap the list and the empty layout.
     */
    public SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Kept as a field because the scroll listener reads visible positions from it and
     * scrollToLastPosition starts smooth scrolls through it.
     */
    private CenterLinearLayoutManager mLayoutManager;
    public View mNoNetView;
    private RelativeLayout mEmptyLayout;
    private CoordinatorLayout mCoordinatorLayout;
    /**
     * Created in onCreate over mDataList; a page-0 load later hands it a new list object, so the
     * fragment and the adapter keep sharing whatever list mDataList last points to.
     */
    public AdapterNewLiveListShow mAdapter;
    private CallBackUser mCallBack;
    /**
     * Flat rows for the adapter: header rows (item type 3, null article) interleaved with article
     * rows. A page-0 load replaces the whole list and a page-1 load appends to it.
     */
    private List<DataLiveBean> mDataList = new ArrayList<>();
    /**
     * Paging cursor sent to the helper. It is reset to 0 on refresh and on tab change, and each
     * loaded entry overwrites it, so it ends as the id of the last entry in the batch.
     */
    private int mLastNewsId = 0;
    private TopHotNewsHelper mNewsHelper;
    /**
     * Gate against stacked load-more requests: cleared when one is scheduled, set again when a
     * page-1 batch arrives or the user refreshes or changes tab, and cleared when the server
     * returns a null list.
     */
    private boolean mCanLoadMore = true;
    private int mUnusedCounter = 0;
    /**
     * Updated on every scroll callback.
     */
    private int mLastVisiblePosition;
    private int mFirstVisiblePosition;

    /**
     * Wires the list, tabs, refresh and load-more. It needs the views from initView, the adapter
     * and helper from onCreate, and mCallBack from onAttach, so it is called from
     * onActivityCreated.
     */
    @SuppressLint("NonConstantResourceId")
    @TargetApi(Build.VERSION_CODES.M)
    public void initRefresh() {
        swipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.color_primary_day_blue));

        // The layout manager must be set before the adapter so the RecyclerView can lay out the
        // first batch.
        mLayoutManager = new CenterLinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Inflated with a null parent, so it has no layout params from a container.
        mNoNetView = LayoutInflater.from(getContext()).inflate(R.layout.no_net_default,null);

        // Every checked-state change of the tab group, including programmatic setChecked calls
        // from loadDefaultTab, goes through onTabChanged.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onTabChanged(group, checkedId));

        // Registers the reservation button as a child click target; without it the child-click
        // listener set in onItemClick would not fire for that view.
        mAdapter.addChildClickViewIds(R.id.order_live_layout);
        mRecyclerView.setAdapter(mAdapter);

        // Posted to the view's queue so the spinner is turned on after the layout is attached, not
        // during the inflate pass.
        swipeRefreshLayout.post(this::showRefreshing);
        // The probe decides which tab starts checked; until it answers mRequestType stays 0, which
        // no loader case matches.
        loadDefaultTab();
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        // Load-more is routed through onLoadMore so the mCanLoadMore gate and the 300 ms delay
        // apply.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);

        // Each tap builds a new popup with a freshly inflated calendar.
        mCalendarExpandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendarPopWindow();
            }
        });

        // Drives the host's floating button and navigation bar from the scroll position and
        // direction.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mLastVisiblePosition = mLayoutManager.findLastVisibleItemPosition();
                mFirstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();
                // Below the eighth row the floating button is hidden; for example, a first visible
                // position of 3 hides it, while 12 leaves it as the host set it.
                if (mFirstVisiblePosition <8)
                {
                    mCallBack.hideFloatingActionButton();
                }
                // The thresholds leave a dead zone: a dy between -10 and 15 inclusive changes
                // nothing, so small jitters do not toggle the bar; 20 calls hideNavationBar(0),
                // -12 calls hideNavationBar(1).
                if (dy > 15){
                    //向下滑
                    mCallBack.hideNavationBar(0);
                }else if (dy < -10){
                    mCallBack.hideNavationBar(1);
                }
            }
        });
    }

    /**
     * Public redraw hook: re-renders the rows and reapplies the day or night colours; the null
     * check lets it run before onCreate has built the adapter.
     */
    public void notifyData(){
        if(mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        setTheme();
    }

    /**
     * Binds the view fields from mRootView. It must run in onCreateView before initRefresh, which
     * uses mRadioGroup, mCalendarExpandButton and swipeRefreshLayout.
     */
    private void initView()
    {
        mRecyclerView = mRootView.findViewById(R.id.recyclerview);

        mCalendarExpandButton = mRootView.findViewById(R.id.calendar_expand);
        mRadioGroup = mRootView.findViewById(R.id.rg_layout);

        mLivingRadio = mRootView.findViewById(R.id.rb_living);
        mNewRadio = mRootView.findViewById(R.id.rb_new);

        swipeRefreshLayout = mRootView.findViewById(R.id.swipe_container);
        mCoordinatorLayout = mRootView.findViewById(R.id.main_fragment_view);
        // Both click targets go to onClick, where neither case does anything, so the taps are
        // taken without further effect.
        mCoordinatorLayout.setOnClickListener(this);
        mEmptyLayout = mRootView.findViewById(R.id.empty_layout);
        mEmptyLayout.setOnClickListener(this);
    }

    /**
     * Factory with no arguments; all state is set up by the lifecycle callbacks.
     */
    public static FragmentNewsLive newInstance() {
        return new FragmentNewsLive();
    }

    /**
     * Requests page 1 for the current mode: the reservation list for MODE_EVENT, otherwise the
     * live or new list. In mode 0 no case matches, nothing loads and mCanLoadMore stays false
     * until a refresh or tab change.
     */
    private void loadNextPage(){
        switch (mRequestType){
            case MODE_EVENT:
                loadOrderList(1);
                break;
            case MODE_LIVE_ING:
            case MODE_NEW_ING:
                loadData(1);
                break;
        }
    }

    /**
     * The flag is cleared before scheduling so repeated load-more callbacks during the 300 ms wait
     * add no second request; the page-1 success path sets it back to true.
     */
    private void onLoadMore(){
        if (mCanLoadMore)
        {
            mCanLoadMore = false;
            // A Handler created without a Looper argument binds to the calling thread's looper,
            // here the main thread, so loadNextPage runs on the UI thread.
            new Handler().postDelayed(() -> loadNextPage(),300);
        }
    }

    /**
     * Restarts the current mode from the first page by resetting the cursor to 0 and requesting
     * page 0; the spinner is hidden at once rather than when data arrives.
     */
    private void onRefresh(){
        mCanLoadMore = true;
        swipeRefreshLayout.setRefreshing(false);
        mLastNewsId = 0;
        switch (mRequestType){
            case MODE_EVENT:
                // Without login nothing is requested, the old rows stay in place and load-more is
                // switched off.
                if (UserInfoDBHelper.isLogined()) {
                    loadOrderList(0);
                } else {
                    mCanLoadMore = false;
                }
                break;
            case MODE_LIVE_ING:
            case MODE_NEW_ING:
                loadData(0);
                break;

        }
    }

    private void showRefreshing(){
        swipeRefreshLayout.setRefreshing(true);
    }

    private void stopRefreshing(){
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Hides the spinner at once and again after one second, so a spinner turned on in the meantime
     * is also cleared.
     */
    private void onLoadFailed(){
        new Handler().postDelayed(() -> stopRefreshing(),1000);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 请求数据的方式
     */
    int mRequestType = 0;

    /**
     * Modes 1 and 3 double as the type argument that loadData passes to getNewsLiveList;
     * MODE_EVENT uses its own request in loadOrderList.
     */
    private static final int MODE_LIVE_ING = 1;
    private static final int MODE_EVENT = 2;
    private static final int MODE_NEW_ING = 3;

    /**
     * Checking a radio button here also fires onTabChanged when the checked id actually changes,
     * and that handler resets the cursor and loads page 0 for the chosen tab.
     */
    private void loadDefaultTab() {

        // Probes the live list with cursor 0 and type 1 (MODE_LIVE_ING). Code 200 selects the live
        // tab; any other code selects the new tab. On failure the new tab is chosen and the
        // indicator posted in initRefresh is stopped.
        mNewsHelper.getNewsLiveList(0, 1, new TopHotNewsHelper.GetNewsLive() {
            @Override
            public void onFailure() {
                mRequestType = MODE_NEW_ING;
                mNewRadio.setChecked(true);
                onLoadFailed();
            }

            @Override
            public void onSuccess(int code, List<NewsLive> newsList) {

                if (code == 200) {
                    mRequestType = MODE_LIVE_ING;
                    mLivingRadio.setChecked(true);
                    loadData(0);
                } else {
                    mRequestType = MODE_NEW_ING;
                    loadData(0);
                    mNewRadio.setChecked(true);
                }

            }
        });

    }

    /**
     * Assigned in initView; the calendar fields below are filled in each time the popup is built.
     */
    RadioGroup mRadioGroup;
    RadioButton mLivingRadio, mNewRadio;
    DWStickItemDecoration mStickDecoration;
    /**
     * Rows for the calendar popup's day list, refilled on every date change and shared with the
     * click handlers bound to mCalendarAdapter.
     */
    List<DataLiveBean> mCalendarDataList = new ArrayList<>();
    AdapterNewLiveListShow mCalendarAdapter;

    /**
     * Each branch resets the cursor and re-enables load-more before loading, so switching tabs
     * never continues paging from the previous tab's last id.
     */
    private void onTabChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_living:
                mRequestType = MODE_LIVE_ING;
                mLastNewsId = 0;
                mCanLoadMore = true;
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                loadData(0);
                break;
            case R.id.rb_order:
                mCanLoadMore = true;
                mRequestType = MODE_EVENT;
                mLastNewsId = 0;
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                // Without login the login screen opens. The order tab stays checked with
                // mRequestType MODE_EVENT while the list still shows the previous tab's rows, so
                // load-more stays off until a refresh after login.
                if (UserInfoDBHelper.isLogined()) {
                    loadOrderList(0);
                } else {
                    mCanLoadMore = false;
                    startActivity(new Intent(getActivity(), ActivityUserLogin.class));
                }
                break;
            case R.id.rb_new:
                mRequestType = MODE_NEW_ING;
                mLastNewsId = 0;
                mCanLoadMore = true;
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                loadData(0);
                break;
        }
    }

    /**
     * Fetches the reservation list with type 3 and the current cursor. pageNum 0 rebuilds
     * mDataList and rebinds the click listeners; pageNum 1 appends to it. The outer try only
     * guards issuing the request, because the callbacks run later.
     */
    private void loadOrderList(int pageNum){
        try {
            mNewsHelper.getOrderNewsLiveList(3, mLastNewsId, new TopHotNewsHelper.GetNewsLive() {
                @Override
                public void onFailure() {
                    // On failure the spinner is hidden and the load-more footer shows its failure
                    // state; mCanLoadMore stays false if this was a load-more.
                    onLoadFailed();
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }

                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onSuccess(int code, List<NewsLive> newsList) {

                    // Only a null list counts as empty; a non-null empty list on page 0 gives an
                    // empty adapter without showing the empty layout.
                    if (newsList != null) {
                        mEmptyLayout.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);

                        switch (pageNum){
                            case 0:
                                List<DataLiveBean> data = new ArrayList<>();
                                for (int i = 0; i < newsList.size(); i++) {
                                    // The date key is the start time minus its last 8 characters,
                                    // so two entries whose start times differ only in those
                                    // characters share one header; each start time needs at least
                                    // 8 characters for the substring.
                                    String createTime = newsList.get(i).getFabuhui_start().substring(0, newsList.get(i).getFabuhui_start().length() - 8);
                                    if (i == 0) {
                                        // The first entry always opens a header. The header keeps
                                        // the full start time and a null article, and item type 3
                                        // marks it for the adapter.
                                        DataLiveBean lastDate = new DataLiveBean(null,true,newsList.get(i).getFabuhui_start());
                                        lastDate.setItemType(3);
                                        data.add(lastDate);
                                    } else {
                                        // A new header is inserted only when the key differs from
                                        // the previous entry's; with keys A, A, B the rows come
                                        // out as header A, A1, A2, header B, B1.
                                        if (!createTime.equals(newsList.get(i - 1).getFabuhui_start().substring(0, newsList.get(i - 1).getFabuhui_start().length() - 8)))
                                        {
                                            DataLiveBean lastDate = new DataLiveBean(null,true,newsList.get(i).getFabuhui_start());
                                            lastDate.setItemType(3);
                                            data.add(lastDate);
                                        }
                                    }
                                    DataLiveBean dataLiveBean = new DataLiveBean(newsList.get(i),false,newsList.get(i).getFabuhui_start());
                                    // Overwritten on every entry, so after the loop it holds the
                                    // id of the last one and the next page continues from there.
                                    mLastNewsId = newsList.get(i).getId();

                                    // The article's own display type selects the row layout;
                                    // header rows keep type 3.
                                    dataLiveBean.setItemType(dataLiveBean.getArticle().getAppshowtype());
                                    // Rows from this request get reservation flag 1, which
                                    // onOrderClick reads to choose action 10.
                                    dataLiveBean.getArticle().setIsliveyuyue(1);
                                    data.add(dataLiveBean);
                                }
                                // A new list replaces the old one rather than clearing it, and the
                                // listeners are rebound because onOrderClick captures the list it
                                // was given.
                                mDataList = data;
                                mAdapter.setNewData(mDataList);
                                onItemClick(mAdapter,mDataList);
                                break;
                            case 1:
                                // Re-arms load-more as soon as a page-1 batch arrives, before it
                                // is merged.
                                mCanLoadMore = true;
                                for (int i = 0; i < newsList.size(); i++) {
                                    String createTime = newsList.get(i).getFabuhui_start().substring(0, newsList.get(i).getFabuhui_start().length() - 8);
                                    // Reads the last row's article, which is never a header
                                    // because each header is followed by its entry; it needs
                                    // mDataList to be non-empty.
                                    String olderCreateTime = mDataList.get(mDataList.size() - 1).getArticle().getFabuhui_start().substring(0, mDataList.get(mDataList.size() - 1).getArticle().getFabuhui_start().length() - 8);
                                    // Only the first new entry is checked against the existing
                                    // tail; the rest are checked against their predecessor in the
                                    // batch, so a day split across pages keeps a single header.
                                    if (i == 0 && !createTime.equals(olderCreateTime)) {

                                        DataLiveBean lastDate = new DataLiveBean(null,true,newsList.get(i).getFabuhui_start());
                                        lastDate.setItemType(3);
                                        mDataList.add(lastDate);

                                    } else if (i != 0) {
                                        if (!createTime.equals(newsList.get(i - 1).getFabuhui_start().substring(0, newsList.get(i - 1).getFabuhui_start().length() - 8))) {
                                            DataLiveBean lastDate = new DataLiveBean(null,true,newsList.get(i).getFabuhui_start());
                                            lastDate.setItemType(3);
                                            mDataList.add(lastDate);
                                        }
                                    }
                                    DataLiveBean dataLiveBean = new DataLiveBean(newsList.get(i),false,newsList.get(i).getFabuhui_start());
                                    mLastNewsId = newsList.get(i).getId();

                                    dataLiveBean.setItemType(dataLiveBean.getArticle().getAppshowtype());
                                    dataLiveBean.getArticle().setIsliveyuyue(1);
                                    mDataList.add(dataLiveBean);
                                }
                                // A full redraw follows the in-place appends; then the footer is
                                // reset for the next load-more.
                                mAdapter.notifyDataSetChanged();
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                                break;
                        }


                    } else {
                        // A null list ends paging. On page 0 the empty layout replaces the list,
                        // while on page 1 the rows already shown stay.
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                        mCanLoadMore = false;
                        if (pageNum == 0) {
                            mEmptyLayout.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.INVISIBLE);
                        }

                    }
                    // Runs for both the null and the non-null branch, so the spinner always stops
                    // on a successful response.
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles taps on a row's reservation button: flag 1 sends action 10 and flag 0 sends action
     * 9, both only when logged in. dataList is the list captured when the listener was bound, so
     * positions index into that list.
     */
    private void onOrderClick(List dataList, BaseQuickAdapter adapter, View view, int position){
        int actionType;
        switch (view.getId()){
            case R.id.order_live_layout:
                // A tap on a header row would reach here with a null article; header layouts are
                // not shown to have this button.
                if (((DataLiveBean) dataList.get(position)).getArticle().getIsliveyuyue() == 1) {
                    actionType = 10;
                } else {
                    actionType = 9;
                }
                if (UserInfoDBHelper.isLogined())
                {
                    new UserActionHelper().postUserAction(getActivity(), actionType, ((DataLiveBean)dataList.get(position)).getArticle().getId(), new UserActionHelper.PostAction() {
                        @Override
                        public void onFailure(int code) {
                        }

                        @Override
                        public void onSuccess(int code, String error) {
                            // Result code 1 flips the local flag to match the action that was
                            // sent, and -1 logs the user out and opens the login screen; any other
                            // code changes nothing.
                            switch (code)
                            {
                                case 1:
                                    // actionType is effectively final (assigned exactly once on
                                    // each branch), which lets the inner callback read it.
                                    if (actionType == 9) {
                                        showToast("预约成功");
                                        ((DataLiveBean)dataList.get(position)).getArticle().setIsliveyuyue(1);
                                    } else {
                                        showToast("取消预约成功");
                                        ((DataLiveBean)dataList.get(position)).getArticle().setIsliveyuyue(0);
                                    }
                                    // The whole adapter is redrawn, not just the tapped row.
                                    adapter.notifyDataSetChanged();
                                    break;
                                case -1:
                                    // Clears the stored login before the login screen opens, so
                                    // isLogined() reports false from here on.
                                    UserInfoDBHelper.logout2();
                                    showToast(error);
                                    startActivity( new Intent(getActivity(),ActivityUserLogin.class));
                                    break;
                            }
                        }
                    });
                }else {
                    // Without login no request is sent and the flag is left unchanged.
                    showToast("请登录后再进行预约！");
                }
                break;

        }
    }

    /**
     * Opens the article screen for the tapped row, copying the id, title, editor and start time
     * into a NewsArticle. A header row has a null article, so tapping it only runs onLoadFailed.
     */
    private void onArticleClick(AdapterNewLiveListShow liveAdapter, BaseQuickAdapter adapter, View view, int position){
        NewsLive article = liveAdapter.getItem(position).getArticle();
        if (article != null) {
            NewsArticle newsArticle = new NewsArticle();
            newsArticle.setArticle_id(article.getId());
            newsArticle.setTitle_long(article.getTitle());
            newsArticle.setEditor(article.getEditor());
            newsArticle.setTranslate_time(article.getFabuhui_start());
            Intent intent = new Intent(mActivity, ActivityArticleContentLive.class);
            ActivityMain.Companion companion = ActivityMain.Companion;
            intent.putExtra(companion.getKEY_NEWS_POSITION(), position);
            intent.putExtra(companion.getKEY_NEWSARTICLE(), newsArticle);
            // START_FROM 1 is passed alongside the position and article.
            intent.putExtra("START_FROM",1);
            // The request goes through the host activity, so the result comes back to the activity
            // rather than directly to this fragment.
            mActivity.startActivityForResult(intent, companion.getREQUESTCODE_FRAGMENT_NEWS());
        } else {
            onLoadFailed();
        }
    }

    /**
     * Binds both item and child click handlers to the given adapter and list. It is called after
     * every page-0 load and for each new calendar adapter, and each call replaces the earlier
     * listeners on that adapter.
     */
    public void onItemClick(AdapterNewLiveListShow liveAdapter,List<DataLiveBean> dataList) {
        liveAdapter.setOnItemClickListener((adapter, view, position) -> onArticleClick(liveAdapter,adapter,view,position));
        liveAdapter.setOnItemChildClickListener((adapter, view, position) -> onOrderClick(dataList,adapter,view,position));
    }


    /**
     * Same paging and header grouping as loadOrderList, but it requests the live or new list using
     * mRequestType as the type, and it sets no reservation flag.
     */
    private void loadData(int pageNum) {
        try {
            // mLastNewsId is 0 for page 0 (reset by refresh and tab change) and the last loaded id
            // for page 1.
            mNewsHelper.getNewsLiveList(mLastNewsId, mRequestType, new TopHotNewsHelper.GetNewsLive() {

                @Override
                public void onFailure() {
                    onLoadFailed();
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }

                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onSuccess(int code, List<NewsLive> newsList) {

                    if (newsList != null) {
                        mEmptyLayout.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);

                        switch (pageNum) {
                            case 0:
                                List<DataLiveBean> liveBeanList = new ArrayList<>();
                                for (int i = 0; i < newsList.size(); i++) {


                                    String createTime = newsList.get(i).getFabuhui_start().substring(0, newsList.get(i).getFabuhui_start().length() - 8);
                                    if (i == 0) {
                                        DataLiveBean lastDate = new DataLiveBean(null,true,newsList.get(i).getFabuhui_start());
                                        lastDate.setItemType(3);
                                        liveBeanList.add(lastDate);
                                    } else {
                                        if (!createTime.equals(newsList.get(i - 1).getFabuhui_start().substring(0, newsList.get(i - 1).getFabuhui_start().length() - 8)))
                                        {
                                            DataLiveBean lastDate = new DataLiveBean(null,true,newsList.get(i).getFabuhui_start());
                                            lastDate.setItemType(3);
                                            liveBeanList.add(lastDate);
                                        }
                                    }
                                    DataLiveBean dataLiveBean = new DataLiveBean(newsList.get(i),false,newsList.get(i).getFabuhui_start());
                                    mLastNewsId = newsList.get(i).getId();

                                    dataLiveBean.setItemType(dataLiveBean.getArticle().getAppshowtype());
                                    liveBeanList.add(dataLiveBean);

                                }
                                mDataList = liveBeanList;
                                // Hands the new list object to the adapter, so later page-1
                                // appends to mDataList show up after the redraw.
                                mAdapter.setNewInstance(mDataList);
                                onItemClick(mAdapter,mDataList);

                                break;
                            case 1:
                                mCanLoadMore = true;
                                for (int i = 0; i < newsList.size(); i++) {


                                    String createTime = newsList.get(i).getFabuhui_start().substring(0, newsList.get(i).getFabuhui_start().length() - 8);
                                    // As in loadOrderList, the tail of mDataList is always an
                                    // entry row, and the list must not be empty.
                                    String olderCreateTime = mDataList.get(mDataList.size() - 1).getArticle().getFabuhui_start().substring(0, mDataList.get(mDataList.size() - 1).getArticle().getFabuhui_start().length() - 8);
                                    if (i == 0 && !createTime.equals(olderCreateTime)) {

                                        DataLiveBean lastDate = new DataLiveBean(null,true,newsList.get(i).getFabuhui_start());
                                        lastDate.setItemType(3);
                                        mDataList.add(lastDate);

                                    } else if (i != 0) {
                                        if (!createTime.equals(newsList.get(i - 1).getFabuhui_start().substring(0, newsList.get(i - 1).getFabuhui_start().length() - 8))) {
                                            DataLiveBean lastDate = new DataLiveBean(null,true,newsList.get(i).getFabuhui_start());
                                            lastDate.setItemType(3);
                                            mDataList.add(lastDate);
                                        }
                                    }
                                    DataLiveBean dataLiveBean = new DataLiveBean(newsList.get(i),false,newsList.get(i).getFabuhui_start());
                                    mLastNewsId = newsList.get(i).getId();

                                    dataLiveBean.setItemType(dataLiveBean.getArticle().getAppshowtype());
                                    mDataList.add(dataLiveBean);

                                }
                                mAdapter.notifyDataSetChanged();
                                mAdapter.getLoadMoreModule().loadMoreComplete();

                                break;
                        }


                    } else {
                        // A null list ends paging; an empty non-null list on page 1 leaves
                        // load-more enabled.
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                        mCanLoadMore = false;
                        if (pageNum == 0) {
                            mEmptyLayout.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.INVISIBLE);
                        }

                    }
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relies on onAttach having set mCallBack, which the fragment lifecycle runs before onCreate.
     * The adapter is built here, before any view exists, so initRefresh can attach it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNewsHelper = new TopHotNewsHelper(getActivity());
        mCallBack.hideFloatingActionButton();
        mAdapter = new AdapterNewLiveListShow(mDataList);
    }

    /**
     * mRootView is assigned before initView and setTheme, both of which read it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_main_news_live_list, container, false);
        initView();
        setTheme();
        return mRootView;
    }

    /**
     * initRefresh starts the first load; the 800 ms delay gives the rows time to appear before
     * scrollToLastPosition checks how many are laid out.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRefresh();
        try {
            mRootView.postDelayed(() -> scrollToLastPosition(),800);
        } catch (Exception e) {
        }

    }

    /**
     * Request codes 1 to 4 redraw the list only when result data came back; code 17 redraws
     * whenever the adapter exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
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
            case 17:
                try {
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * mActivity must be a CallBackUser, or the cast throws ClassCastException while attaching.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mCallBack = (CallBackUser) mActivity;
    }

    /**
     * Keyed by the month plus a two-digit day; the calendar painter shows these texts and colours
     * in place of its lunar labels.
     */
    Map<String, String> mDateTextMap;
    Map<String, Integer> mDateColorMap;
    CustomPopWindow mCalendarPopWindow;
    ImageView mCalendarExpandButton;

    /**
     * Chooses the background, and the sticky-label colour when a decoration exists. The null
     * checks let it run from notifyData before the view or activity are available.
     */
    public void setTheme() {
        try {
            if (SettingDBHelper.getIsNightTheme()) {
                if (mRootView != null && mActivity != null) {
                    if (mStickDecoration!=null){
                        mStickDecoration.setLabelColor(Color.parseColor("#FF3C3B3B"));

                    }
                    mRootView.setBackgroundColor(mActivity.getResources().getColor(R.color.window_background_night));
                }

            } else {

                if (mRootView != null && mActivity != null) {
                    if (mStickDecoration!=null){
                        mStickDecoration.setLabelColor(Color.parseColor("#dddddd"));
                    }
                    mRootView.setBackgroundColor(mActivity.getResources().getColor(R.color.color_primary_app));
                }
            }

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Calendar popup views, rebound from the new inflated layout each time the popup opens.
     */
    private Miui10Calendar mCalendarView;
    RecyclerView mCalendarRecyclerView;
    private TextView mMonthTextView;
    private ImageView mLastMonthButton;
    private ImageView mNextMonthButton;
    private ImageView mCloseButton;
    InnerPainter mCalendarPainter;
    /**
     * The displayed month as "yyyy-MM"; the month loaders append "-01" for the request and build
     * the day keys from it.
     */
    String mCurrentMonth;

    /**
     * Binds a freshly inflated popup and starts it on the current month. The maps are recreated
     * here, so marks from an earlier popup do not carry over.
     */
    private void initCalendar(View calendarView) {
        mCalendarView = calendarView.findViewById(R.id.miui10Calendar);
        mCalendarRecyclerView = calendarView.findViewById(R.id.ry_live);
        mMonthTextView = calendarView.findViewById(R.id.tv_result);
        mLastMonthButton = calendarView.findViewById(R.id.last_month);
        mNextMonthButton = calendarView.findViewById(R.id.next_month);
        mCloseButton = calendarView.findViewById(R.id.close);
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCalendarPopWindow.dissmiss();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);

        mCalendarRecyclerView.setLayoutManager(layoutManager);
        // The cast assumes the calendar's default painter is an InnerPainter; another painter type
        // would throw here.
        mCalendarPainter = (InnerPainter) mCalendarView.getCalendarPainter();
        mDateTextMap = new HashMap<>();
        mDateColorMap = new HashMap<>();
        // Formats with the default locale; the month pattern matches the one onCalendarChanged
        // uses, so both write mCurrentMonth in one format.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
        mCurrentMonth = dateFormat.format(Calendar.getInstance().getTime());
        mMonthTextView.setText(mCurrentMonth);
        loadMonthMarks();
        mLastMonthButton.setOnClickListener(view -> onLastMonthClick(view));
        mNextMonthButton.setOnClickListener(view -> onNextMonthClick(view));
        mCalendarView.setOnCalendarChangedListener((baseCalendar, year, month, localDate, dateChangeBehavior) ->
                onCalendarChanged(baseCalendar, year, month, localDate, dateChangeBehavior));

    }
    /**
     * Fetches one count per day of mCurrentMonth, where array index i is day i + 1, adds a label
     * for each day and a colour for days with a count above 0, then hands both maps to the
     * painter. It does not clear the maps first.
     */
    private void loadMonthMarks() {
        OkGo.<String>get("https://kkjapi.mydrivers.com/api4/contents/liveDatelist.ashx")
                .params("time", mCurrentMonth + "-01")
                .params("userid", UserInfoDBHelper.getUser().getUser_id() + "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        if (response != null) {
                            String body = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("current");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each element must be a JSON integer; the cast accepts
                                    // nothing else, and a ClassCastException is not caught by the
                                    // JSONException handler.
                                    int value = (int) jsonArray.get(i);
                                    if (i > 8) {
                                        // In February, indices 29 and 30 (days 30 and 31) are never
                                        // added. In the 31-day months all indices are kept; in the
                                        // other months index 30 (day 31) is dropped. A day with a
                                        // count above 0 also gets a colour entry.
                                        if (mCurrentMonth.endsWith("02")) {
                                            if (i != 29 && i != 30) {
                                                // Days 10 and later need no padding: index 14 gives
                                                // the key mCurrentMonth + "-15".
                                                mDateTextMap.put(mCurrentMonth + "-" + (i + 1), value + "场");
                                                if (value > 0)
                                                    mDateColorMap.put(mCurrentMonth + "-" + (i + 1), Color.parseColor("#E87B11"));
                                            }
                                        } else if (mCurrentMonth.endsWith("01") || mCurrentMonth.endsWith("03") ||
                                                mCurrentMonth.endsWith("05") || mCurrentMonth.endsWith("07") ||
                                                mCurrentMonth.endsWith("08") || mCurrentMonth.endsWith("10") ||
                                                mCurrentMonth.endsWith("12")) {
                                            mDateTextMap.put(mCurrentMonth + "-" + (i + 1), value + "场");
                                            if (value > 0)
                                                mDateColorMap.put(mCurrentMonth + "-" + (i + 1), Color.parseColor("#E87B11"));

                                        } else {
                                            if (i != 30) {
                                                mDateTextMap.put(mCurrentMonth + "-" + (i + 1), value + "场");
                                                if (value > 0)
                                                    mDateColorMap.put(mCurrentMonth + "-" + (i + 1), Color.parseColor("#E87B11"));
                                            }
                                        }
                                    } else {
                                        // Indices 0 to 8 are padded with "0": index 4 gives
                                        // mCurrentMonth + "-05", matching the two-digit day
                                        // format.
                                        mDateTextMap.put(mCurrentMonth + "-0" + (i + 1), value + "场");
                                        if (value > 0)
                                            mDateColorMap.put(mCurrentMonth + "-0" + (i + 1), Color.parseColor("#E87B11"));
                                    }
                                }
                                // The painter receives the same map objects, so later clears and
                                // puts by the month loaders change what it reads.
                                mCalendarPainter.setReplaceLunarStrMap(mDateTextMap);
                                mCalendarPainter.setReplaceLunarColorMap(mDateColorMap);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * Clears the marks, shows mCurrentMonth in the header and fetches its counts with the same
     * day-key rules as loadMonthMarks; it uses whatever month mCurrentMonth holds when it is
     * called.
     */
    private void reloadMonthMarks() {
        mDateTextMap.clear();
        mDateColorMap.clear();
        mMonthTextView.setText(mCurrentMonth);
        // Reads the user id unconditionally, so getUser() has to return a user even when nobody is
        // logged in.
        OkGo.<String>get("https://kkjapi.mydrivers.com/api4/contents/liveDatelist.ashx")
                .params("time", mCurrentMonth + "-01")
                .params("userid", UserInfoDBHelper.getUser().getUser_id() + "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        if (response != null) {
                            String body = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("current");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    int value = (int) jsonArray.get(i);
                                    if (i > 8) {
                                        if (mCurrentMonth.endsWith("02")) {
                                            if (i != 29 && i != 30) {
                                                mDateTextMap.put(mCurrentMonth + "-" + (i + 1), value + "场");
                                                if (value > 0)
                                                    mDateColorMap.put(mCurrentMonth + "-" + (i + 1), Color.parseColor("#E87B11"));
                                            }
                                        } else if (mCurrentMonth.endsWith("01") || mCurrentMonth.endsWith("03") ||
                                                mCurrentMonth.endsWith("05") || mCurrentMonth.endsWith("07") ||
                                                mCurrentMonth.endsWith("08") || mCurrentMonth.endsWith("10") ||
                                                mCurrentMonth.endsWith("12")) {
                                            mDateTextMap.put(mCurrentMonth + "-" + (i + 1), value + "场");
                                            if (value > 0)
                                                mDateColorMap.put(mCurrentMonth + "-" + (i + 1), Color.parseColor("#E87B11"));
                                        } else {
                                            if (i != 30) {
                                                mDateTextMap.put(mCurrentMonth + "-" + (i + 1), value + "场");
                                                if (value > 0)
                                                    mDateColorMap.put(mCurrentMonth + "-" + (i + 1), Color.parseColor("#E87B11"));
                                            }
                                        }
                                    } else {
                                        mDateTextMap.put(mCurrentMonth + "-0" + (i + 1), value + "场");
                                        if (value > 0)
                                            mDateColorMap.put(mCurrentMonth + "-0" + (i + 1), Color.parseColor("#E87B11"));
                                    }
                                }
                                mCalendarPainter.setReplaceLunarStrMap(mDateTextMap);
                                mCalendarPainter.setReplaceLunarColorMap(mDateColorMap);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                });
    }

    /**
     * Same as reloadMonthMarks except that it leaves the month label unchanged.
     */
    private void loadNextMonthMarks() {
        mDateTextMap.clear();
        mDateColorMap.clear();
        OkGo.<String>get("https://kkjapi.mydrivers.com/api4/contents/liveDatelist.ashx")
                .params("userid", UserInfoDBHelper.getUser().getUser_id() + "")
                .params("time", mCurrentMonth + "-01")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        if (response != null) {
                            String body = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("current");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    int value = (int) jsonArray.get(i);
                                    if (i > 8) {
                                        if (mCurrentMonth.endsWith("02")) {
                                            if (i != 29 && i != 30) {
                                                mDateTextMap.put(mCurrentMonth + "-" + (i + 1), value + "场");
                                                if (value > 0)
                                                    mDateColorMap.put(mCurrentMonth + "-" + (i + 1), Color.parseColor("#E87B11"));
                                            }
                                        } else if (mCurrentMonth.endsWith("01") || mCurrentMonth.endsWith("03") ||
                                                mCurrentMonth.endsWith("05") || mCurrentMonth.endsWith("07") ||
                                                mCurrentMonth.endsWith("08") || mCurrentMonth.endsWith("10") ||
                                                mCurrentMonth.endsWith("12")) {
                                            mDateTextMap.put(mCurrentMonth + "-" + (i + 1), value + "场");
                                            if (value > 0)
                                                mDateColorMap.put(mCurrentMonth + "-" + (i + 1), Color.parseColor("#E87B11"));
                                        } else {
                                            if (i != 30) {
                                                mDateTextMap.put(mCurrentMonth + "-" + (i + 1), value + "场");
                                                if (value > 0)
                                                    mDateColorMap.put(mCurrentMonth + "-" + (i + 1), Color.parseColor("#E87B11"));
                                            }
                                        }
                                    } else {
                                        mDateTextMap.put(mCurrentMonth + "-0" + (i + 1), value + "场");
                                        if (value > 0)
                                            mDateColorMap.put(mCurrentMonth + "-0" + (i + 1), Color.parseColor("#E87B11"));
                                    }
                                }
                                mCalendarPainter.setReplaceLunarStrMap(mDateTextMap);
                                mCalendarPainter.setReplaceLunarColorMap(mDateColorMap);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                });


    }

    /**
     * Turns the calendar one page forward, then clears the marks and refetches for mCurrentMonth.
     */
    private void onNextMonthClick(View view) {
        mCalendarView.toNextPager();
        loadNextMonthMarks();
    }

    /**
     * Turns the calendar one page back, then clears the marks, updates the label and refetches.
     */
    private void onLastMonthClick(View view) {
        mCalendarView.toLastPager();
        reloadMonthMarks();
    }

    /**
     * Builds a new full-screen popup each time it is called, without a dimmed background, anchored
     * to the top of the coordinator layout. A touch outside dismisses it, and the close button
     * calls dissmiss on the stored mCalendarPopWindow.
     */
    private void showCalendarPopWindow() {
        // 将布局文件转化成View 对象
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_news_calendar, null);
        //创建 CustomPopWindow 并设置相关属性
        initCalendar(contentView);

        mCalendarPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentView)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)// 设置显示的布局，并设置宽高
                .enableBackgroundDark(false) // 设置背景是否变暗
                .enableOutsideTouchableDissmiss(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .setBgDarkAlpha(1.0f) // 控制亮度
                .create() // 创建PopupWindow
                .showAtLocation(mCoordinatorLayout, Gravity.TOP, 0, 0); // 显示PopupWindow
    }


    /**
     * On a date change, moves mCurrentMonth to the selected date's month and refetches that
     * month's marks, adding to the existing maps. It then requests the entries for the selected
     * date and shows them in the popup's list.
     */
    private void onCalendarChanged(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {


       if (localDate != null) {
            mCurrentMonth = localDate.toString("yyyy-MM");
            mMonthTextView.setText(localDate.toString("yyyy-MM"));
        }
        loadMonthMarks();
        // Unlike the month loaders, this request sends user id 0 when no one is logged in.
        int userID = 0;
        if (UserInfoDBHelper.isLogined()) {
            userID = UserInfoDBHelper.getUser().getUser_id();
        }
        OkGo.<String>get("https://kkjapi.mydrivers.com/api4/contents/liveDatelist.ashx")
                .params("state", "1")
                .params("time", localDate+"")
                .params("userid", userID + "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Any code other than 1 hides the day list but keeps its previous
                            // adapter.
                            int tlc = jsonObject.getInt("code");
                            if (tlc != 1) {
                                mCalendarRecyclerView.setVisibility(View.INVISIBLE);
                            } else {
                                mCalendarDataList.clear();
                                JSONObject josnData = jsonObject.getJSONObject("data");
                                JSONArray dataJsonArray = josnData.getJSONArray("ds");
                                Type type = new TypeToken<ArrayList<NewsLive>>() {
                                }.getType();
                                // Gson maps the "ds" array straight to NewsLive objects, the same
                                // type the main list uses.
                                List<NewsLive> newsList = new Gson().fromJson(dataJsonArray.toString(), type);
                                mCalendarRecyclerView.setVisibility(View.VISIBLE);
                                // Unlike the main list, the day list gets no date header rows,
                                // since every entry belongs to the same date.
                                for (int i = 0; i < newsList.size(); i++) {
                                    DataLiveBean dataLiveBean = new DataLiveBean(newsList.get(i),false,newsList.get(i).getFabuhui_start());
                                    dataLiveBean.setItemType(dataLiveBean.getArticle().getAppshowtype());
                                    mCalendarDataList.add(dataLiveBean);
                                }
                                // A new adapter is built on every date change, and the child-click
                                // id and listeners are registered on it so reservations work from
                                // the popup too.
                                mCalendarAdapter = new AdapterNewLiveListShow(mCalendarDataList);
                                mCalendarRecyclerView.setAdapter(mCalendarAdapter);
                                mCalendarAdapter.addChildClickViewIds(R.id.order_live_layout);
                                onItemClick(mCalendarAdapter,mCalendarDataList);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.main_fragment_view:

                break;
            case R.id.empty_layout:
                break;

        }
    }

    /**
     * Cancels any OkGo requests tagged with this fragment's context when it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(getContext());
    }

    /**
     * Smooth scroller that lines the target row up with the top of the list instead of scrolling
     * it just into view.
     */
    class TopSmoothScroller extends LinearSmoothScroller {

        public TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }

    /**
     * Scrolls back to a stored list position once more than five rows are laid out. The position
     * is read from SPUtils under "live_postion", defaulting to 0.
     */
    private void scrollToLastPosition() {
        if (getActivity() != null) {
            if (mLayoutManager.getChildCount() > 5) {
                RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(getActivity());
                int postion = (int) SPUtils.get(getActivity(), "live_postion", 0);
                // Uses the stored position minus 1, so a saved 12 scrolls to row 11. For a saved 0
                // or less, no scroll is started.
                int mTargetPostion = postion - 1;
                if (mTargetPostion > -1) {
                    smoothScroller.setTargetPosition(mTargetPostion);
                    mLayoutManager.startSmoothScroll(smoothScroller);
                }
            }
        }
    }

}
