/*
 * Shows the live-coverage entries of an article in a RecyclerView with pull-to-refresh, load-more,
 * and a header holding the anchor name and two order buttons. loadData sends one GET with the
 * article id, minid and order. It passes the fragment, the type code and isRefresh to
 * LiveContentCallback. minid is reset to 0 before every refresh, reorder or banner tap. While the
 * fragment is started, a Timer runs RefreshTimerTask every 5 seconds. initNewsDataNotify shows a
 * banner with the update count or a status text and later hides it.
 */
package com.solsanix.news.client.fragment.newsLive;

import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsanix.news.client.R;
import com.solsanix.news.client.article.adapter.AdapterLiveContent;
import com.solsanix.news.client.fragment.FragmentBase;
import com.solsanix.news.client.model.bean.MessageWrap;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.ZhiboContent;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentNewsLiveContent extends FragmentBase {

    AdapterLiveContent adapterZhiboContent;
    LinearLayoutManager linearLayoutManager;
    private Handler handler = new Handler();

    public int top_id = 0;
    Unbinder unbinder;
    @BindView(R.id.rv_zhibo_content)
    RecyclerView rvZhiboContent;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.new_data_notify_view)
    RelativeLayout newDataNotifyView;
    @BindView(R.id.new_data_notify_view_text)
    TextView newDataNotifyViewText;

    TextView tvEditor;
    TextView order_acs, order_desc;

    NewsArticle mNewsArticle = new NewsArticle();

    /**
     * Static, so shared by every instance; load-more only posts a request while it is true.
     */
    static boolean isLoading = true;

    List<ZhiboContent> list = new ArrayList<>();
    List<ZhiboContent> _ZhiboContent;
    TimerTask timerTask;
    Timer timer;
    /**
     * Sent as the minid parameter; refresh, reorder and banner taps reset it to 0 before loading.
     */
    int minid = 0;
    /**
     * Sent as the order parameter; the header buttons switch it between "desc" and empty.
     */
    String mType = "";

    Handler myHandler = new LiveContentHandler(this);


    /**
     * Delay before the banner hides; every path that schedules the hide sets it to 2000 ms.
     */
    int longTime;

    /**
     * Runs 100 ms later and returns if the views are unbound. A positive len shows "更新了N条直播" with
     * the count coloured. The prefix is three characters, so the count starts at index 3 and ends
     * at 4 for one digit or at 5 for two; len 12 gives span 3 to 5 over "12". With checkNetWork
     * false the method returns before scheduling the hide, so the banner stays until tapped.
     * Otherwise, and for len < 0 (no-network text) or 0 (no-update text), it hides after 2000 ms.
     */
    final void initNewsDataNotify(final int len, final boolean checkNetWork) {
        new Handler().postDelayed(() -> {
            int len1 = len;
            if (newDataNotifyView==null){
                return;
            }
            if (len1 > 0) {
                if (!checkNetWork) {
                    newDataNotifyView.setVisibility(View.VISIBLE);
                    String notifyText = "更新了" + len1 + "条直播";
                    SpannableString ss = new SpannableString(notifyText);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.news_list_title_hot_color));
                    if (len1 > 9) {
                        ss.setSpan(colorSpan, 3, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        ss.setSpan(colorSpan, 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    newDataNotifyViewText.setText(ss);
                    return;
                } else {
                    newDataNotifyView.setVisibility(View.VISIBLE);
                    String notifyText = "更新了" + len1 + "条直播";
                    SpannableString ss = new SpannableString(notifyText);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.news_list_title_hot_color));
                    if (len1 > 9) {
                        ss.setSpan(colorSpan, 3, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        ss.setSpan(colorSpan, 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    newDataNotifyViewText.setText(ss);
                    longTime = 2000;
                }
            } else if (len1 < 0) {
                newDataNotifyViewText.setText(R.string.new_data_toast_nonet);
                newDataNotifyView.setVisibility(View.VISIBLE);
                longTime = 2000;
            } else {
                newDataNotifyViewText.setText(R.string.new_data_no_update);
                newDataNotifyView.setVisibility(View.VISIBLE);
                longTime = 2000;
            }
            // The hide runs on a separate Handler that onDestroyView does not clear, so it checks
            // for the unbound view first.
            new Handler().postDelayed(() -> {
                if (newDataNotifyView!=null){
                    newDataNotifyView.setVisibility(View.GONE);
                }
            }, longTime);
        }, 100);
    }

    /**
     * Sets up the adapter, the first type 0 load, pull-to-refresh, load-more and the header.
     * Load-more posts a type 2 load after 100 ms when isLoading is true. The header is added only
     * after the adapter exists.
     */
    private void initView() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        adapterZhiboContent = new AdapterLiveContent(R.layout.item_zhibo_content, list, mNewsArticle);
        adapterZhiboContent.addChildClickViewIds(R.id.tv_zhibo_content);
        rvZhiboContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvZhiboContent.setAdapter(adapterZhiboContent);
        loadData(0, false);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_primary_day_yellow));
        // Pull-to-refresh waits 300 ms on handler, resets minid, loads with type 1 and the refresh
        // flag set, and stops the spinner without waiting for the reply.
        swipeRefresh.setOnRefreshListener(() -> handler.postDelayed(() -> {
            minid = 0;
            loadData(1, true);
            swipeRefresh.setRefreshing(false);
        }, 300));
        adapterZhiboContent.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (isLoading) {
                new Handler().postDelayed(() -> {
                    loadData(2, false);
                }, 100);
                isLoading = true;
            }
        });
        adapterZhiboContent.setOnItemChildClickListener(new ContentItemClickListener(this));
        View view_header = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_zhibo_content_header, (ViewGroup) rvZhiboContent.getParent(), false);
        tvEditor = view_header.findViewById(R.id.tv_editor);
        order_acs = view_header.findViewById(R.id.order_acs);
        order_desc = view_header.findViewById(R.id.order_desc);
        tvEditor.setText("主播:" + mNewsArticle.getEditor());
        adapterZhiboContent.addHeaderView(view_header);
        // order_acs sends order "desc" and order_desc sends an empty order. Both handlers restyle
        // the pair, reset minid and reload with type 0.
        order_acs.setOnClickListener(view -> {
            order_acs.setBackgroundResource(R.drawable.bg_live_translate__single_bg);
            order_acs.setTextColor(getResources().getColor(R.color.live_order_checked_textcolor));
            order_desc.setTextColor(getResources().getColor(R.color.live_order_unchecked_textcolor));
            order_desc.setBackground(null);
            mType = "desc";
            minid = 0;
            loadData(0, false);
        });
        order_desc.setOnClickListener(view -> {
            order_desc.setBackgroundResource(R.drawable.bg_live_translate__single_bg);
            order_acs.setTextColor(getResources().getColor(R.color.live_order_unchecked_textcolor));
            order_desc.setTextColor(getResources().getColor(R.color.live_order_checked_textcolor));
            order_acs.setBackground(null);
            mType = "";
            minid = 0;
            loadData(0, false);
        });
        // Tapping the banner reloads with type 1, without the refresh flag, and hides the banner.
        newDataNotifyView.setOnClickListener(view -> {
            minid = 0;
            loadData(1, false);
            if (newDataNotifyView!=null){
                newDataNotifyView.setVisibility(View.GONE);
            }
        });
    }

    public static FragmentNewsLiveContent newInstance(NewsArticle article) {
        FragmentNewsLiveContent fragmentTop = new FragmentNewsLiveContent();
        Bundle args = new Bundle();
        args.putParcelable("newsarticle", article);
        fragmentTop.setArguments(args);
        return fragmentTop;
    }

    /**
     * The random ran parameter makes each request's query string differ. type and isRefresh only
     * reach the callback; the query itself depends on minid and mType.
     */
    public void loadData(int type, boolean isRefresh) {
        OkGo.<String>get("https://m.news.example/m/zhibo.ashx")
                .params("Tid", mNewsArticle.getArticle_id())
                .params("minid", minid)
                .params("order", mType)
                .params("ran", Math.random())
                .execute(new LiveContentCallback(FragmentNewsLiveContent.this,type,isRefresh));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_zhibo_content, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mNewsArticle = getArguments().getParcelable("newsarticle");
        }
        initView();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes only the pull-to-refresh delays posted on handler; the banner posts use their
        // own Handlers and null-check the view instead.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageWrap messageWrap) {
        // Code 0 redraws every row; other codes are ignored.
        switch (messageWrap.code) {
            case 0:
                adapterZhiboContent.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A cancelled Timer cannot be rescheduled, so each onStart creates a new daemon Timer. The
        // task runs at once and then every 5000 ms on the timer thread until onStop.
        timer = new Timer(true);
        timerTask = new RefreshTimerTask(this);
        timer.schedule(timerTask, 0, 5000);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask!=null){
            timerTask.cancel();
        }
    }

}
