/*
 * Shows the entries of one live news article in a pull-to-refresh list, fetched from a remote
 * endpoint and paged by the ID of the last loaded entry. initView builds the list and a header
 * with the host name and two sort buttons, then loads the first page. Swipe refresh, sort changes,
 * the load-more callback and taps on the update banner all go through loadData, whose mode number
 * decides whether a response replaces or extends the list. While the fragment is started, a timer
 * polls a count endpoint every five seconds, and a banner announces how many entries are newer
 * than top_id. minId, top_id and order are shared state that every request reads and responses
 * update.
 */
package com.solsanix.news.client.ui.fragment.newsLive;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.R;
import com.solsanix.news.client.model.bean.MessageWrap;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.ZhiboContent;
import com.solsanix.news.client.ui.adapter.zhibo.AdapterZhiboContent;
import com.solsanix.news.client.ui.fragment.FragmentBase;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentNewsLiveContent extends FragmentBase {

    @BindView(R.id.rv_zhibo_content)
    RecyclerView rvZhiboContent;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the bound
     * view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.new_data_notify_view_text)
    TextView newDataNotifyViewText;
    @BindView(R.id.new_data_notify_view)
    RelativeLayout newDataNotifyView;
    /**
     * Delays the swipe-refresh reload.
     */
    private Handler handler = new Handler();

    /**
     * Starts as the adapter's backing list and is then reassigned to each parsed response.
     */
    List<ZhiboContent> items = new ArrayList<>();
    AdapterZhiboContent adapter;
    LinearLayoutManager layoutManager;
    TextView editorView, orderDescView, orderAcsView;

    List<ZhiboContent> newItems;
    NewsArticle article = new NewsArticle();
    /**
     * Static, so one flag is shared by every instance of this fragment.
     */
    private static boolean loadMoreAllowed = true;
    /**
     * ID of the first entry from the last replacing load; new entries are counted against it, and
     * it stays 0 until a non-empty load, which keeps polling idle.
     */
    public int top_id = 0;
    /**
     * ID of the last entry in the latest non-empty response, sent as minid so the next page
     * follows it; set to 0 to request from the start.
     */
    int minId = 0;
    /**
     * Empty for the default order, "desc" after the other sort button; polling only announces new
     * entries while it is empty.
     */
    private String order = "";
    Timer refreshTimer;
    TimerTask refreshTask;
    /**
     * Milliseconds before a self-hiding banner is hidden.
     */
    int notifyDelay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_zhibo_content, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        if (getArguments() != null) {
            // Without arguments the empty NewsArticle from the field initializer is kept.
            article = getArguments().getParcelable("newsarticle");
        }
        initView();
        // Registered after initView because a delivered event calls into adapter.
        EventBus.getDefault().register(this);
        return mRootView;
    }

    private void initView() {

        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new AdapterZhiboContent(R.layout.item_zhibo_content, items);
        // Clicks on this child view reach the listener below, whose body does nothing.
        adapter.addChildClickViewIds(R.id.tv_zhibo_content);
        rvZhiboContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvZhiboContent.setAdapter(adapter);
        // Mode 0 replaces the list and records top_id.
        loadData(0, false);
        swipeRefresh.setColorSchemeColors(
                getResources().getColor(R.color.color_primary_day_yellow));
        swipeRefresh.setOnRefreshListener(() -> onSwipeRefresh());

        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            }

        });
        // The RecyclerView's parent is passed only for layout params; the header is attached
        // through addHeaderView, not to that parent.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_zhibo_content_header, (ViewGroup) rvZhiboContent.getParent(), false);
        editorView = (TextView) view.findViewById(R.id.tv_editor);
        orderAcsView = (TextView) view.findViewById(R.id.order_acs);
        orderDescView = (TextView) view.findViewById(R.id.order_desc);

        editorView.setText("主播:" + article.getEditor());
        adapter.addHeaderView(view);
        // The ascending-named view sets order to "desc" and the descending-named view restores the
        // default; each highlights the clicked button.
        orderAcsView.setOnClickListener(v -> onOrderDescClick(v));
        orderDescView.setOnClickListener(v -> onOrderDefaultClick(v));
        newDataNotifyView.setOnClickListener(v -> onNewDataNotifyClick(v));
    }

    public static FragmentNewsLiveContent newInstance(NewsArticle param1) {
        FragmentNewsLiveContent fragment = new FragmentNewsLiveContent();
        Bundle args = new Bundle();
        args.putParcelable("newsarticle", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resets minId so the reload starts from the first page under the default order.
     */
    private void onOrderDefaultClick(View view) {
        orderDescView.setBackgroundResource(R.drawable.bg_live_translate__single_bg);
        orderAcsView.setTextColor(getResources().getColor(R.color.live_order_unchecked_textcolor));
        orderDescView.setTextColor(getResources().getColor(R.color.live_order_checked_textcolor));
        orderAcsView.setBackground(null);
        order = "";
        minId = 0;
        loadData(0, false);
    }

    private void onOrderDescClick(View view) {
        orderAcsView.setBackgroundResource(R.drawable.bg_live_translate__single_bg);
        orderAcsView.setTextColor(getResources().getColor(R.color.live_order_checked_textcolor));
        orderDescView.setTextColor(getResources().getColor(R.color.live_order_unchecked_textcolor));
        orderDescView.setBackground(null);
        order = "desc";
        minId = 0;
        loadData(0, false);
    }

    /**
     * Mode 1 without the swipe flag replaces the list and moves top_id but shows no count.
     */
    private void onNewDataNotifyClick(View view) {
        minId = 0;
        loadData(1, false);
        if (newDataNotifyView != null) {
            newDataNotifyView.setVisibility(View.GONE);
        }
    }

    /**
     * Waits 100 ms before requesting the next page in mode 2.
     */
    private void onLoadMore() {
        if (loadMoreAllowed) {
            new Handler().postDelayed(() -> {
                loadMoreData();
            }, 100);
            loadMoreAllowed = true;
        }
    }

    private void hideNewDataNotify() {
        if (newDataNotifyView != null) {
            newDataNotifyView.setVisibility(View.GONE);
        }
    }

    /**
     * Waits 300 ms before refreshTop runs.
     */
    private void onSwipeRefresh() {
        handler.postDelayed(() -> {
            refreshTop();
        }, 300);
    }


    //显示通知
    private void showNewDataNotify(int num, boolean fromUser) {
        // A positive count shows "更新了N条直播"; 0 shows the no-update text and a negative count the
        // no-network text.
        int mNum = num;
        if (newDataNotifyView != null) {
            if (mNum > 0) {
                // A poll-driven banner returns before the hide is scheduled, so it stays until the
                // user taps it.
                if (!fromUser) {
                    newDataNotifyView.setVisibility(View.VISIBLE);
                    String msgText = "更新了" + mNum + "条直播";
                    SpannableString msp = new SpannableString(msgText);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.news_list_title_hot_color));
                    // The three-character prefix puts the digits at index 3; for 12 the text is
                    // "更新了12条直播" and the span 3..5 colors "12", while for 7 the span 3..4 colors
                    // "7".
                    if (mNum > 9) {
                        msp.setSpan(colorSpan, 3, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        msp.setSpan(colorSpan, 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }

                    newDataNotifyViewText.setText(msp);
                    return;
                }
                newDataNotifyView.setVisibility(View.VISIBLE);
                String msgText = "更新了" + mNum + "条直播";
                SpannableString msp = new SpannableString(msgText);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.news_list_title_hot_color));
                if (mNum > 9) {
                    msp.setSpan(colorSpan, 3, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    msp.setSpan(colorSpan, 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                newDataNotifyViewText.setText(msp);

                // A count from a user refresh hides itself after 2 seconds.
                notifyDelay = 2000;
            } else {
                if (mNum < 0) {
                    newDataNotifyViewText.setText(R.string.new_data_toast_nonet);
                    newDataNotifyView.setVisibility(View.VISIBLE);
                    notifyDelay = 2000;
                } else {
                    newDataNotifyViewText.setText(R.string.new_data_no_update);
                    newDataNotifyView.setVisibility(View.VISIBLE);
                    notifyDelay = 2000;
                }
            }

            // Runs after onDestroyView may have unbound the view, hence the null check in
            // hideNewDataNotify.
            new Handler().postDelayed(() -> hideNewDataNotify(), notifyDelay);
        }
    }


    /**
     * 刷新最新
     */
    private void refreshTop() {
        // The spinner is cleared as soon as the request is sent, not when the response arrives.
        minId = 0;
        loadData(1, true);
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Posts the banner 100 ms later on the main looper.
     */
    private void showNewDataNotifyDelayed(final int getNewDataNum, final boolean fromUser) {
        new Handler().postDelayed(() -> showNewDataNotify(getNewDataNum, fromUser), 100);
    }

    private void loadMoreData() {
        loadData(2, false);
    }

    /**
     * Mode 0 replaces the list, mode 1 replaces it and, on swipe refresh, announces the count of
     * new IDs, mode 2 appends a page; any other value only moves minId.
     */
    public void loadData(int type, boolean isSwipeRefresh) {
        OkGo.<String>get("https://m.livenews.example/m/zhibo.ashx")
                .params("Tid", article.getArticle_id())
                .params("minid", minId)
                .params("order", order)
                .params("ran", Math.random()).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().replace("http://", "https://"));
                            Type listType = new TypeToken<ArrayList<ZhiboContent>>() {
                            }.getType();

                            // The "news" field holds a JSON array string that Gson turns into
                            // ZhiboContent objects.
                            newItems = new Gson().fromJson(jsonObject.getString("news"), listType);

                            items = newItems;
                            // An empty or missing list ends paging through loadMoreEnd, in every
                            // mode.
                            if (items != null && items.size() > 0) {
                                // Next page starts after the last entry; for IDs 120..101 minId
                                // becomes 101.
                                minId = items.get((items.size() - 1)).getID();
                                switch (type) {
                                    case 0:
                                        top_id = items.get(0).getID();
                                        adapter.setNewInstance(items);
                                        break;
                                    case 1:

                                        if (items != null) {
                                            if (isSwipeRefresh) {
                                                // With top_id 100 and a new first ID 103, the banner
                                                // reports 3 new entries.
                                                showNewDataNotifyDelayed(items.get(0).getID() - top_id, true);
                                            }
                                            adapter.setNewInstance(items);
                                            top_id = items.get(0).getID();
                                        }
                                        break;
                                    case 2:
                                        // Appends the page and tells the load-more module this
                                        // page finished.
                                        adapter.addData(newItems);
                                        adapter.getLoadMoreModule().loadMoreComplete();
                                        loadMoreAllowed = true;
                                        break;
                                    default:
                                        break;
                                }

                                adapter.notifyDataSetChanged();
                            } else
                                adapter.getLoadMoreModule().loadMoreEnd();


                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure only signals paging failure in mode 2; in the other
                            // modes the list is left as it was.
                            if (type == 2) {
                                adapter.getLoadMoreModule().loadMoreFail();
                            }
                        }

                    }
                });
    }


    // Polls the live entry count and announces new entries
    Handler pollHandler = new Handler() {
        // Runs the count poll when the timer sends its message code.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 291:
                    // Skips polling until a load has set top_id.
                    if (top_id > 0) {
                        OkGo.<String>get("http://passport.livenews.example/v2/app/getlivecount.ashx?id=" + article.getArticle_id()
                        ).execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    if (jsonObject.getInt("code") == 1) {
                                        // With top_id 100 and data 105 the banner reports 5, only
                                        // under the default order.
                                        if ((jsonObject.getInt("data") - top_id) > 0 && order=="")
                                            showNewDataNotifyDelayed(jsonObject.getInt("data") - top_id, false);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                        });
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields that delayed callbacks check before use.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so the last MessageWrap posted before registration is delivered on register; code 0
     * redraws the list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageWrap wrap) {
        if (wrap.code == 0) {
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // A daemon timer fires at once and then every 5000 ms on its own thread, handing work to
        // pollHandler via a message.
        refreshTimer = new Timer(true);
        refreshTimer.schedule(refreshTask = new TimerTask() {
            @Override
            public void run() {
                pollHandler.sendEmptyMessage(291);
            }
        }, 0, 5000);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops polling while the fragment is not visible; onStart creates a new timer.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
        }
    }
}
