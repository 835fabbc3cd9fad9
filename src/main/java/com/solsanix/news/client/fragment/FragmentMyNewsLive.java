/*
 * Shows live news items from TopHotNewsHelper.getOrderNewsLiveList in a RecyclerView, with
 * pull-to-refresh, load-more and a booking toggle on each row. onCreate builds the helper and an
 * adapter over data, and onCreateView finds the views and applies the theme. onActivityCreated
 * then calls initRefresh, which needs both and sends the first load. Every load passes minid and
 * its status to an O00OoOO callback, and a refresh first resets minid to 0. Tapping a row turns
 * its NewsLive into a NewsArticle for the live article screen, and tapping order_live_layout sends
 * action 9 or 10 for a logged-in user.
 */
package com.solsanix.news.client.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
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

import com.solsanix.news.client.R;
import com.solsanix.news.client.article.ActivityArticleContentLive;
import com.solsanix.news.client.article.adapter.AdapterNewLiveListShow;
import com.solsanix.news.client.database.SettingDBHelper;
import com.solsanix.news.client.database.UserInfoDBHelper;
import com.solsanix.news.client.http.TopHotNewsHelper;
import com.solsanix.news.client.http.UserActionHelper;
import com.solsanix.news.client.main.ActivityMain;
import com.solsanix.news.client.model.bean.DataLiveBean;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.NewsLive;
import com.solsanix.news.client.util.WindowWH;
import com.solsanix.news.client.view.recycleview.DWStickItemDecoration;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class FragmentMyNewsLive extends FragmentBase implements View.OnClickListener {
    public AdapterNewLiveListShow mAdapter;
    private RecyclerView recyclerView;
    private RelativeLayout main_fragment_view;
    DWStickItemDecoration decoration;
    private LinearLayoutManager linearLayoutManager;
    private int firstVisibleItem;
    private int lastVisibleItem;
    public View mNoNetView;
    LinearLayout emptyView;
    private TopHotNewsHelper topHotNewsHelper;
    public SwipeRefreshLayout swipeRefreshLayout;

    public static FragmentMyNewsLive newInstance() {
        FragmentMyNewsLive FragmentNewLive = new FragmentMyNewsLive();
        return FragmentNewLive;
    }


    private void initView() {
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.live_board_list);
        emptyView = (LinearLayout) mRootView.findViewById(R.id.layout_my_aticle_empty);
        // Inserted rows appear at once, without an add animation.
        RecyclerView.ItemAnimator anim = recyclerView.getItemAnimator();
        anim.setAddDuration(0);
        // Leaves a bottom margin of 150 under the list.
        WindowWH.setMargins(recyclerView, 0, 0, 0, 150);
        swipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swrefresh);
        main_fragment_view = (RelativeLayout) mRootView.findViewById(R.id.main_fragment_view);
        main_fragment_view.setOnClickListener(this);
    }

    /**
     * Picks night or day background and sticky-label colours from the stored setting. Nothing
     * changes while mRootView or mActivity is null, and decoration is recoloured only when set. A
     * missing colour resource is printed and ignored.
     */
    public void setTheme() {
        try {
            if (SettingDBHelper.getIsNightTheme()) {
                if (mRootView != null && mActivity != null) {
                    if (decoration != null) {
                        decoration.setLabelColor(Color.parseColor("#FF3C3B3B"));
                    }
                    mRootView.setBackgroundColor(mActivity.getResources().getColor(R.color.window_background_night));
                }
            } else {
                if (mRootView != null && mActivity != null) {
                    if (decoration != null) {
                        decoration.setLabelColor(Color.parseColor("#dddddd"));
                    }

                    mRootView.setBackgroundColor(mActivity.getResources().getColor(R.color.color_primary_app));
                }

            }

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Backing list given to the adapter in onCreate; the child-click handler reads rows from it by
     * position.
     */
    List<DataLiveBean> data = new ArrayList<>();


    /**
     * Cursor sent with each list request; reset to 0 on pull refresh.
     */
    int minid = 0;

    /**
     * The status does not change the request; it is only handed to the O00OoOO callback together
     * with this fragment.
     */
    private void loadData(int load_status) {
        try {
            topHotNewsHelper.getOrderNewsLiveList(3, minid, new O00OoOO(this, load_status));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @TargetApi(Build.VERSION_CODES.M)
    public void initRefresh() {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_primary_day_yellow));
        linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        mNoNetView = LayoutInflater.from(getContext()).inflate(R.layout.no_net_default, null);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Must be registered so the child-click listener set in onItemClick receives taps on
        // order_live_layout.
        mAdapter.addChildClickViewIds(R.id.order_live_layout);
        onItemClick(mAdapter);
        recyclerView.setAdapter(mAdapter);
        // Posted so the spinner is switched on after the view has been laid out.
        swipeRefreshLayout.post(() -> {
            swipeRefreshLayout.setRefreshing(true);

        });
        loadData(0);
        // A pull refresh hides the spinner at once, resets isLoading and minid, then reloads with
        // status 0.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            isLoading = true;
            swipeRefreshLayout.setRefreshing(false);
            minid = 0;
            loadData(0);
        });
        // isLoading lets only one load-more through at a time. It is cleared here, loadData(1)
        // runs 300 ms later, and later events are ignored until isLoading is true again, as after
        // a pull refresh.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (isLoading) {
                isLoading = false;
                new Handler().postDelayed(() -> loadData(1), 300);
            }
        });
    }

    /**
     * Runs after onCreateView, so the views and adapter that initRefresh uses already exist.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Codes 1 to 4 redraw only when a result Intent came back; 17 redraws whenever the
            // adapter exists.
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
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts true, so the first load-more is accepted.
     */
    boolean isLoading = true;

    /**
     * There are no cases, so taps on main_fragment_view, registered in initView, take no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topHotNewsHelper = new TopHotNewsHelper(getActivity());
        mAdapter = new AdapterNewLiveListShow(data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_my_news_live_list, container, false);
        initView();
        setTheme();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with the host context; getContext() is still set here
        // because onDetach comes after onDestroy.
        OkGo.getInstance().cancelTag(getContext());
    }

    public void onItemClick(AdapterNewLiveListShow orderLiveListAdapter) {
        orderLiveListAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsLive newsArticle = orderLiveListAdapter.getItem(position).getArticle();
            if (newsArticle != null) {
                // The NewsArticle carries only the id, long title, editor and the getFabuhui_start
                // value as translate time.
                NewsArticle a = new NewsArticle();
                a.setArticle_id(newsArticle.getId());
                a.setTitle_long(newsArticle.getTitle());
                a.setEditor(newsArticle.getEditor());
                a.setTranslate_time(newsArticle.getFabuhui_start());
                Intent intent = new Intent(mActivity, ActivityArticleContentLive.class);
                intent.putExtra(ActivityMain.Companion.getKEY_NEWS_POSITION(), position);
                intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), a);
                intent.putExtra("START_FROM", 1);
                // Launched through mActivity, so the result goes to the activity with its news
                // request code.
                mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_NEWS());

            } else {
                requestNetError();
            }
        });
        orderLiveListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.order_live_layout) {
                int Constans;
                // A row whose getIsliveyuyue() is 1 sends action 10, and any other value sends 9.
                // The O00OoOo0 callback gets that code, the position and the adapter. Without
                // login only the toast asking the user to log in before booking is shown.
                if (data.get(position).getArticle().getIsliveyuyue() == 1) {
                    Constans = 10;
                } else {
                    Constans = 9;
                }
                if (UserInfoDBHelper.isLogined()) {
                    UserActionHelper mUserActionHelper = new UserActionHelper();
                    mUserActionHelper.postUserAction(getActivity(), Constans, data.get(position).getArticle().getId(), new O00OoOo0(this, Constans, position, adapter));
                } else {
                    showToast("请登录后再进行预约！");
                }
            }
        });


    }

    /**
     * Stops the spinner now and once more after one second.
     */
    final void requestNetError() {
        new Handler()
                .postDelayed(() -> {
                    swipeRefreshLayout.setRefreshing(false);
                }, 1000);
        swipeRefreshLayout.setRefreshing(false);
    }
}
