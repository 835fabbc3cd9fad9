/*
 * Shows a paged list of live-event items with date headers, plus a pop-up month calendar of live
 * events. A pull-to-refresh, a load-more listener or a radio-button switch each set mNewsType and
 * minid and send a request through TopHotNewsHelper; the rows that come back are grouped under
 * date headers and fed to one shared adapter. The data list, minid and isLoading are shared by all
 * of these paths, so a new request must reset them in the same way the existing handlers do. The
 * calendar views exist only after showCandlder has inflated them, and the month methods depend on
 * that.
 */
package com.solsanix.news.client.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solsanix.news.client.R;
import com.solsanix.news.client.article.ActivityArticleContentLive;
import com.solsanix.news.client.article.adapter.AdapterNewLiveListShow;
import com.solsanix.news.client.callback.CallBackUser;
import com.solsanix.news.client.database.SettingDBHelper;
import com.solsanix.news.client.database.UserInfoDBHelper;
import com.solsanix.news.client.http.TopHotNewsHelper;
import com.solsanix.news.client.http.UserActionHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.main.ActivityMain;
import com.solsanix.news.client.model.bean.DataLiveBean;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.NewsLive;
import com.solsanix.news.client.util.CenterLinearLayoutManager;
import com.solsanix.news.client.view.dialog.CustomPopWindow;
import com.solsanix.news.client.view.recycleview.DWStickItemDecoration;
import com.lzy.okgo.OkGo;
import com.necer.calendar.Miui10Calendar;
import com.necer.painter.InnerPainter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosted fragment for the live list; the host activity must implement CallBackUser.
 */
public class FragmentNewsLive extends FragmentBase implements View.OnClickListener {

    private RecyclerView recyclerView;
    public AdapterNewLiveListShow mAdapter;
    private CoordinatorLayout main_fragment_view;
    public SwipeRefreshLayout swipeRefreshLayout;
    public View mNoNetView;
    CustomPopWindow mPopWindow;
    RadioButton rb_new;
    RadioButton rb_living;
    RadioGroup rg_layout;
    RecyclerView ry_live;
    ImageView calendar_expand;
    RelativeLayout emptyView;
    private CenterLinearLayoutManager linearLayoutManager;
    private CallBackUser mCallBackUser;
    private TextView tv_result;
    private ImageView next_month;
    private ImageView last_month;
    private ImageView ic_back;
    private TopHotNewsHelper topHotNewsHelper;
    private Miui10Calendar miui10Calendar;
    /**
     * Rows backing mAdapter, with header rows and item rows mixed; load type 1 appends to this
     * list in place.
     */
    List<DataLiveBean> data = new ArrayList<>();
    Map<String, String> strMap;
    String month0;
    /**
     * Id of the last item row added, sent as the paging cursor; 0 asks for the first page.
     */
    int minid = 0;
    /**
     * Gate for load-more: cleared before a load-more request is scheduled and set again when a
     * page is appended, so only one such request is in flight.
     */
    boolean isLoading = true;
    DWStickItemDecoration decoration;
    private int mPostion = 0;
    /**
     * List mode: 1 is the living tab, 3 the newest tab and 2 the reserved tab; 0 loads nothing on
     * refresh or load-more.
     */
    int mNewsType = 0;
    private int lastVisibleItem;
    AdapterNewLiveListShow mAdapter0;
    private int firstVisibleItem;
    Map<String, Integer> colorMap;
    InnerPainter innerPainter;
    List<DataLiveBean> list00 = new ArrayList<>();


    /**
     * Turns a page of NewsLive items into adapter rows, adding a header row (item type 3, null
     * article) wherever the start-time key changes. The key is the start string with its last
     * eight characters dropped, so a 19-character value keeps its first 11. Each start string must
     * hold at least eight characters. A null list means there is no more data.
     */
    final void dataDetal(int loadType, List<NewsLive> newslist) {
        if (newslist != null) {
            emptyView.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            // 0 replaces the whole list and 1 appends a page; any other value only stops the
            // refresh indicator.
            switch (loadType) {
                case 0:
                    List<DataLiveBean> dataLiveBeanList = new ArrayList<>();
                    for (int i = 0; i < newslist.size(); i++) {
                        String subStrone = newslist.get(i).getFabuhui_start().substring(0, newslist.get(i).getFabuhui_start().length() - 8);
                        // The first item of a fresh list always gets a header, because there is no
                        // earlier row to share its key.
                        if (i == 0) {
                            DataLiveBean dataLiveBean = new DataLiveBean(null, true, newslist.get(i).getFabuhui_start());
                            dataLiveBean.setItemType(3);
                            dataLiveBeanList.add(dataLiveBean);
                        } else {
                            String subStrTwo = newslist.get(i - 1).getFabuhui_start().substring(0, newslist.get(i - 1).getFabuhui_start().length() - 8);
                            if (!subStrone.equals(subStrTwo)) {
                                DataLiveBean dataLiveBean = new DataLiveBean(null, true, newslist.get(i).getFabuhui_start());
                                dataLiveBean.setItemType(3);
                                dataLiveBeanList.add(dataLiveBean);
                            }
                        }
                        DataLiveBean dataLiveBean = new DataLiveBean(newslist.get(i), false, newslist.get(i).getFabuhui_start());
                        // Ends as the id of the last item in the page, which the next load-more
                        // request sends as its cursor.
                        minid = newslist.get(i).getId();
                        // An item row takes its view type from the article's appshowtype, while
                        // header rows keep type 3.
                        dataLiveBean.setItemType(dataLiveBean.getArticle().getAppshowtype());
                        dataLiveBeanList.add(dataLiveBean);
                    }
                    this.data = dataLiveBeanList;
                    // The adapter takes the new list, and click listeners are registered again
                    // against that same list so click positions index the rows shown.
                    mAdapter.setNewInstance(data);
                    onItemClick(mAdapter, data);
                    break;
                case 1:
                    // Re-enables load-more once a page has arrived.
                    isLoading = true;
                    for (int i = 0; i < newslist.size(); i++) {
                        String subStrone0 = newslist.get(i).getFabuhui_start().substring(0, newslist.get(i).getFabuhui_start().length() - 8);
                        // Needs at least one existing row, since the first new item's key is
                        // compared with the last row already shown; a header is added only if the
                        // keys differ.
                        String subStrTwo0 = data.get(data.size() - 1).getArticle().getFabuhui_start().substring(0, data.get(data.size() - 1).getArticle().getFabuhui_start().length() - 8);
                        if (i == 0 && !subStrone0.equals(subStrTwo0)) {
                            DataLiveBean dataLiveBean = new DataLiveBean(null, true, newslist.get(i).getFabuhui_start());
                            dataLiveBean.setItemType(3);
                            data.add(dataLiveBean);
                        } else if (i != 0) {
                            String subStrTwo = newslist.get(i - 1).getFabuhui_start().substring(0, newslist.get(i - 1).getFabuhui_start().length() - 8);
                            if (!subStrone0.equals(subStrTwo)) {
                                DataLiveBean dataLiveBean = new DataLiveBean(null, true, newslist.get(i).getFabuhui_start());
                                dataLiveBean.setItemType(3);
                                data.add(dataLiveBean);
                            }
                        }
                        DataLiveBean dataLiveBean = new DataLiveBean(newslist.get(i), false, newslist.get(i).getFabuhui_start());
                        minid = newslist.get(i).getId();
                        dataLiveBean.setItemType(dataLiveBean.getArticle().getAppshowtype());
                        data.add(dataLiveBean);
                    }
                    // Rows were appended to the list the adapter already holds, so a full notify
                    // is enough here.
                    mAdapter.notifyDataSetChanged();
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                    break;
            }
        } else {
            // No data: load-more is marked as ended and stays off until a refresh or tab switch
            // sets isLoading again.
            mAdapter.getLoadMoreModule().loadMoreEnd();
            isLoading = false;
            // Only a first-page miss shows the empty view; a load-more miss keeps the rows already
            // shown.
            if (loadType == 0) {
                emptyView.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.INVISIBLE);
            }
        }
        // Runs on every path, so the spinner stops whether or not data came back.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }


    public static FragmentNewsLive newInstance() {
        FragmentNewsLive fragmentTopNews = new FragmentNewsLive();
        return fragmentTopNews;
    }

    /**
     * First request after setup: cursor 0, list type 1.
     */
    private void loadFirstType() {
        topHotNewsHelper.getNewsLiveList(0, 1, new FirstTypeCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topHotNewsHelper = new TopHotNewsHelper(getActivity());
        // mCallBackUser is set in onAttach, which the framework runs before onCreate, so it is not
        // null here.
        mCallBackUser.changeFloatingActionButton(false);
        // The adapter starts out over the same list object as data, which the load-more path later
        // appends to.
        mAdapter = new AdapterNewLiveListShow(data);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_main_news_live_list, container, false);
        // Views must be bound before setTheme, which colours mRootView.
        initView();
        setTheme();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests held under this fragment's context tag, so their callbacks
        // do not reach the fragment after it is destroyed.
        OkGo.getInstance().cancelTag(this.getContext());
    }


    /**
     * Binds the list-screen views; the root view and the empty view both route their clicks to
     * onClick.
     */
    private void initView() {
        recyclerView = mRootView.findViewById(R.id.recyclerview);
        calendar_expand = mRootView.findViewById(R.id.calendar_expand);
        rg_layout = mRootView.findViewById(R.id.rg_layout);
        rb_living = mRootView.findViewById(R.id.rb_living);
        rb_new = mRootView.findViewById(R.id.rb_new);
        swipeRefreshLayout = mRootView.findViewById(R.id.swiperefresh);
        main_fragment_view = mRootView.findViewById(R.id.main_fragment_view);
        main_fragment_view.setOnClickListener(this);
        emptyView = mRootView.findViewById(R.id.layout_emptyview);
        emptyView.setOnClickListener(this);
    }

    /**
     * 更新recyclerView的数据
     * loadType 加载类型(0=默认加载，1=刷新更多)
     */
    final void loadData(int loadType) {
        try {
            // minid and mNewsType pick the page and the list; a failure to send is only logged,
            // and dataDetal is not reached from here.
            topHotNewsHelper.getNewsLiveList(minid, mNewsType, new LoadLiveCallback(this, loadType));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void loadDataOrder(int loadType) {
        try {
            // Request for the reserved list, with the same minid cursor; 3 is passed through
            // unchanged.
            topHotNewsHelper.getOrderNewsLiveList(3, minid, new LoadOrderCallback(this, loadType));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clears the refresh indicator now and again a second later, so an indicator turned on by a
     * pending post is cleared as well.
     */
    final void requestNetError() {
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            swipeRefreshLayout.setRefreshing(false);
        }, 1000);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Inflates the calendar layout, binds it through initView(View), and shows it full screen
     * (size -1, -1 means match parent) at the top of the list root.
     */
    final void showCandlder() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_news_calendar, null);
        initView(view);
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext()).setView(view).size(-1, -1)
                .enableBackgroundDark(false).enableOutsideTouchableDissmiss(true)
                .setOnDissmissListener(new CalendarDismissListener(this)).setBgDarkAlpha(1.0F).create()
                .showAtLocation(main_fragment_view, Gravity.TOP, 0, 0);
    }

    /**
     * Wires the list, refresh, load-more, calendar button and scroll listeners, then starts the
     * first load; it must run after onCreateView has bound the views.
     */
    @SuppressLint("NonConstantResourceId")
    @TargetApi(23)
    public void initRefresh() {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_primary_day_blue));
        linearLayoutManager = new CenterLinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        mNoNetView = LayoutInflater.from(getContext()).inflate(R.layout.no_net_default, null);
        mAdapter.addChildClickViewIds(R.id.order_live_layout);
        recyclerView.setAdapter(mAdapter);
        // Posted so the spinner is shown after the layout pass; calling it directly before layout
        // may not show it.
        swipeRefreshLayout.post(() -> {
            swipeRefreshLayout.setRefreshing(true);
        });
        loadFirstType();
        // The gesture's own spinner is stopped at once; dataDetal or requestNetError stops any
        // spinner shown later.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            isLoading = true;
            swipeRefreshLayout.setRefreshing(false);
            // Reset so the request fetches the first page, which dataDetal load type 0 then uses
            // to replace the list.
            minid = 0;
            switch (mNewsType) {
                case 0:
                    break;
                case 1:
                case 3:
                    loadData(0);
                    break;
                case 2:
                    // The reserved list is fetched only for a logged-in user; otherwise load-more
                    // is switched off.
                    if (UserInfoDBHelper.isLogined()) {
                        loadDataOrder(0);
                    } else {
                        isLoading = false;
                    }
                    break;
            }
        });

        // 设置加载更多 监听
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Drops repeat triggers until dataDetal re-enables loading after a page is appended.
            if (isLoading) {
                isLoading = false;
                Handler handler = new Handler();
                // The request is delayed by 300 ms before it is sent for the current mode.
                handler.postDelayed(() -> {
                    switch (mNewsType) {
                        case 0:
                            break;
                        case 1:
                        case 3:
                            loadData(1);
                            break;
                        case 2:
                            // Unlike refresh, this path sends the reserved request without a login
                            // check.
                            loadDataOrder(1);
                            break;
                    }
                }, 300);
            }
        });
        calendar_expand.setOnClickListener(new CalendarExpandClickListener(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                // Near the top of the list, within the first eight positions, the floating button
                // is turned off.
                if (firstVisibleItem < 8) {
                    mCallBackUser.changeFloatingActionButton(false);
                }
                // The show and hide thresholds differ, so scrolls between -10 and 15 pixels change
                // nothing.
                if (dy > 15) {
                    mCallBackUser.hideNavationBar(0);
                } else if (dy < -10) {
                    mCallBackUser.hideNavationBar(1);
                }
            }
        });
    }

    /**
     * Null-safe refresh of the rows and theme, usable before the adapter exists.
     */
    public void notifyData() {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
        setTheme();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRefresh();
        try {
            // The calendar pop-up opens 800 ms later, after the fragment's view is in place; any
            // exception from posting is ignored.
            mRootView.postDelayed(new ShowCalendarRunnable(this), 800);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onAttach( Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException unless mActivity implements CallBackUser; onCreate and the
        // scroll listener depend on this field.
        mCallBackUser = (CallBackUser) mActivity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Request codes 1 to 4 refresh rows only when a result intent came back; code 17
            // refreshes whenever the adapter exists.
            if (requestCode == 1 ||
                    requestCode == 2 ||
                    requestCode == 3 ||
                    requestCode == 4) {
                if (data != null) {
                    mAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == 17) {
                if (mAdapter != null) mAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each tab resets the cursor and the load-more gate before loading page one for its mode.
     */
    public void setCheckData() {
        // 给 RadioGroup 设置点击选中监听事件
        rg_layout.setOnCheckedChangeListener((radioGroup, checkId) -> {
            switch (checkId) {
                case R.id.rb_living:
                    mNewsType = 1;
                    minid = 0;
                    isLoading = true;
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    loadData(0);
                    break;
                case R.id.rb_new:
                    mNewsType = 3;
                    minid = 0;
                    isLoading = true;
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    loadData(0);
                    break;
                case R.id.rb_order:
                    isLoading = true;
                    mNewsType = 2;
                    minid = 0;
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    // The reserved tab needs a login; without one, load-more is turned off and the
                    // login screen opens.
                    if (UserInfoDBHelper.isLogined()) {
                        loadDataOrder(0);
                    } else {
                        isLoading = false;
                        startActivity(new Intent(getActivity(), ActivityUserLogin.class));
                    }
                    break;
            }
        });
    }

    /**
     * Switches the background and sticky-label colours between night and day settings. The null
     * checks allow calls before the view or activity exists, as from notifyData.
     */
    public void setTheme() {
        try {
            if (SettingDBHelper.getIsNightTheme()) {
                if (mRootView != null && mActivity != null) {
                    if (decoration != null)
                        decoration.setLabelColor(Color.parseColor("#FF3C3B3B"));
                    mRootView.setBackgroundColor(mActivity.getResources().getColor(R.color.window_background_night));
                }
            } else {
                if (mRootView != null && mActivity != null) {
                    if (decoration != null)
                        decoration.setLabelColor(Color.parseColor("#dddddd"));
                    mRootView.setBackgroundColor(mActivity.getResources().getColor(R.color.color_primary_app));
                }
            }
        } catch (Resources.NotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Registers row and child click handlers; calling it again replaces the handlers, and data0 is
     * the row list that child clicks index into.
     */
    public void onItemClick(AdapterNewLiveListShow mAdapter, List<DataLiveBean> data0) {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Header rows carry no article, so for them the else branch runs and no article screen
            // opens.
            NewsLive mNewsArticle = mAdapter.getItem(position).getArticle();
            if (mNewsArticle != null) {
                // Copies id, title, editor and start time into a NewsArticle, the type the article
                // screen reads from the intent.
                NewsArticle mNewsArticle0 = new NewsArticle();
                mNewsArticle0.setArticle_id(mNewsArticle.getId());
                mNewsArticle0.setTitle_long(mNewsArticle.getTitle());
                mNewsArticle0.setEditor(mNewsArticle.getEditor());
                mNewsArticle0.setTranslate_time(mNewsArticle.getFabuhui_start());

                Intent intent = new Intent(mActivity, ActivityArticleContentLive.class);
                intent.putExtra(ActivityMain.Companion.getKEY_NEWS_POSITION(), position);
                intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), mNewsArticle0);
                intent.putExtra("START_FROM", 1);
                // Started from the activity, so the result goes to the activity's onActivityResult
                // and not straight to this fragment.
                mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_NEWS());

            } else {
                requestNetError();
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Action type 9 by default, or 10 when the item's isliveyuyue is 1; the pair appears
            // to toggle a reservation.
            int postType = 9;
            int view0Id = view.getId();
            switch (view0Id) {
                case R.id.order_live_layout:
                   if (data0.get(position).getArticle().getIsliveyuyue() == 1) {
                            postType = 10;
                        }
                        // Posts the action only for a logged-in user; others get a toast asking
                        // them to log in.
                        if (UserInfoDBHelper.isLogined()) {
                            UserActionHelper userActionHelper = new UserActionHelper();
                            userActionHelper.postUserAction(getActivity(), postType, data0.get(position).getArticle().getId(), new OrderPostCallback(this, postType, data0, position, adapter));
                        } else {
                            showToast("请登录后再进行预约！");
                        }
                    break;

            }
        });
    }

    /**
     * Smooth scroller that brings its target item to the top edge rather than the nearest edge.
     */
    class LinearTopSmoothScroller extends LinearSmoothScroller {
        public LinearTopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }

    /**
     * Requests live dates for the month in month0; appending "-01" turns a yyyy-MM value into the
     * first day of that month.
     */
    private void initChange() {
        OkGo.get("https://api.livenews.example/api4/contents/liveDatelist.ashx")//
                .params("time", month0 + "-01")//
                .params("userid", UserInfoDBHelper.getUser().getUser_id() + "")//
                .execute(new LiveCalendarDataCallback(this));
    }

    /**
     * Clears the per-day maps, shows month0 as the label, then requests data for month0.
     */
    private void initLastMonth() {
        strMap.clear();
        colorMap.clear();
        tv_result.setText(month0);
        OkGo.get("https://api.livenews.example/api4/contents/liveDatelist.ashx")//
                .params("time", month0 + "-01")//
                .params("userid", UserInfoDBHelper.getUser().getUser_id() + "")//
                .execute(new LiveCalendarCallback(this));
    }

    /**
     * Same as initLastMonth but with a different callback, and it leaves the label unchanged.
     */
    private void initNextMonth() {
        strMap.clear();
        colorMap.clear();
        OkGo.get("https://api.livenews.example/api4/contents/liveDatelist.ashx")//
                .params("userid", UserInfoDBHelper.getUser().getUser_id() + "")//
                .params("time", month0 + "-01")//
                .execute(new LiveCalendarDataCallbackAlt(this));

    }

    /**
     * Binds the calendar pop-up views, sets month0 to the current month in yyyy-MM form, and loads
     * that month; showCandlder calls it before the pop-up is shown.
     */
    private void initView(View view) {
        miui10Calendar = view.findViewById(R.id.miui10Calendar);
        ry_live = view.findViewById(R.id.ry_live);
        tv_result = view.findViewById(R.id.tv_result);
        last_month = view.findViewById(R.id.last_month);
        next_month = view.findViewById(R.id.next_month);
        ic_back = view.findViewById(R.id.ic_back);
        ic_back.setOnClickListener(new BackClickListener(this));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        ry_live.setLayoutManager(linearLayoutManager);
        // The cast assumes the calendar's painter is an InnerPainter and throws otherwise.
        innerPainter = (InnerPainter) miui10Calendar.getCalendarPainter();
        strMap = new HashMap<>();
        colorMap = new HashMap<>();
        month0 = new SimpleDateFormat("yyyy-MM").format(Calendar.getInstance().getTime());
        tv_result.setText(month0);
        initChange();
        // Each arrow turns the calendar page first and then requests data for month0.
        last_month.setOnClickListener(v -> {
            miui10Calendar.toLastPager();
            initLastMonth();
        });

        next_month.setOnClickListener(v -> {
            miui10Calendar.toNextPager();
            initNextMonth();
        });


        // On a date change, month0 and the label follow the chosen date when one is given, then
        // the month is reloaded and a state 1 request is sent for that exact date.
        miui10Calendar.setOnCalendarChangedListener((baseCalendar, year, month, date, dateChangeBehavior) -> {
            if (date != null) {
                month0 = date.toString("yyyy-MM");
                tv_result.setText(date.toString("yyyy-MM"));
            }
            initChange();
            int userId = 0;
            // Logged-out users are sent with user id 0, unlike the month requests, which read the
            // stored user directly.
            if (UserInfoDBHelper.isLogined()) {
                userId = UserInfoDBHelper.getUser().getUser_id();
            }
            OkGo.get("https://api.livenews.example/api4/contents/liveDatelist.ashx")//
                    .params("state", "1")//
                    .params("time", date + "")//
                    .params("userid", userId + "")//
                    .execute(new CalendarDateCallback(this));
        });
    }
}
