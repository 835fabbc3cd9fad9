/*
 * Shows the live-update feed of one article in a RecyclerView, under a header with the editor
 * name, an expandable introduction and two ordering toggles. loadData fetches one page from the
 * server using the minid cursor and the mType order. Mode 0 replaces the list and records top_id.
 * Mode 1 replaces it and can show how many items are new. Mode 2 appends a page for load-more.
 * While the fragment is started, a timer wakes myHandler every 5 seconds; it asks the server for a
 * count and compares it with top_id to show the same update banner. onStop stops the timer, and
 * onDestroyView clears the handlers and unregisters from EventBus.
 */
package com.solsanix.news.client.news.fragment.newsLive;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.FragmentBase;
import com.solsanix.news.client.R;
import com.solsanix.news.client.model.bean.MessageWrap;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.ZhiboContent;
import com.solsanix.news.client.news.adapter.AdapterLiveContent;
import com.solsanix.news.client.view.ExpandabledTextView;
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
    ExpandabledTextView tvIntroduce;
    AdapterLiveContent adapterZhiboContent;
    RecyclerView rvZhiboContent;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Static, so one flag is shared by every instance of this fragment; the load-more listener
     * checks it before requesting a page.
     */
    private static boolean isLoading= true;
    /**
     * Holds the last page parsed from the server; after each successful response, list points to
     * the same object.
     */
    List<ZhiboContent> _ZhiboContent;
    TextView tvEditor, newDataNotifyViewText,order_desc, order_acs;
    RelativeLayout newDataNotifyView;
    LinearLayoutManager linearLayoutManager;
    /**
     * Empty placeholder until onCreateView replaces it with the article from the arguments, which
     * happens before initView reads it.
     */
    NewsArticle mNewsArticle=new NewsArticle();
    private Handler handler = new Handler();//刷新
    List<ZhiboContent> list=new ArrayList<ZhiboContent>();
    /**
     * minid is the paging cursor sent with each request: the ID of the last item of the last
     * non-empty page, reset to 0 before full reloads. longTime is how many milliseconds the banner
     * stays visible before it hides.
     */
    int minid=0,longTime;
    /**
     * ID of the top item after the last full load; it stays 0 until a non-empty page arrives, and
     * the poller skips its request until then.
     */
    public int top_id=0;
    Timer timer;
    TimerTask timerTask;
    /**
     * Sent as the "order" parameter: "" for the default order, "desc" after order_acs is tapped.
     */
    private String mType = "";    // 排序类型
    private void initView() {
        rvZhiboContent =  mRootView.findViewById(R.id.rv_zhibo_content);
        swipeRefresh =  mRootView.findViewById(R.id.swipe_refresh);
        newDataNotifyViewText = (TextView) mRootView.findViewById(R.id.new_data_notify_view_text);
        newDataNotifyView = (RelativeLayout) mRootView.findViewById(R.id.new_data_notify_view);

        //新建一个线性布局管理器
        linearLayoutManager = new LinearLayoutManager(getActivity());
        // The adapter starts on the initially empty list; later loads swap in each new page with
        // setNewInstance or addData.
        adapterZhiboContent=new AdapterLiveContent(R.layout.item_zhibo_content,list,mNewsArticle);
        adapterZhiboContent.addChildClickViewIds(R.id.tv_zhibo_content);

        //设置垂直布局
        rvZhiboContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvZhiboContent.setAdapter(adapterZhiboContent);
        // The request is asynchronous, so its response is handled after the header below has been
        // added.
        loadData(0,false);

        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_primary_day_yellow));
        // Pull-to-refresh waits 300 ms, then reloads from the top in mode 1 with push set so the
        // new-item count is shown; the spinner stops as soon as the request is sent, not when the
        // response arrives.
        swipeRefresh.setOnRefreshListener(() -> handler.postDelayed(() -> {
            minid = 0;
            loadData(1,true);
            swipeRefresh.setRefreshing(false);// 结束刷新
        },300));
        //上拉加载更多
        adapterZhiboContent.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (isLoading) {
                new Handler().postDelayed(() -> loadData(2, false), 100);
                isLoading=true;
            }
        });
        adapterZhiboContent.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {

            }
        });
        // Inflated with the RecyclerView's parent only for layout parameters (attach is false);
        // addHeaderView below places it in the list.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_zhibo_content_header, (ViewGroup) rvZhiboContent.getParent(), false);
        tvEditor=(TextView)headView.findViewById(R.id.tv_editor);
        order_acs=(TextView)headView.findViewById(R.id.order_acs);
        order_desc =(TextView)headView.findViewById(R.id.order_desc);
        tvEditor.setText("主播:"+ mNewsArticle.getEditor());
        tvIntroduce=(ExpandabledTextView)headView.findViewById(R.id.tv_introduce);
        adapterZhiboContent.addHeaderView(headView);
        // Removes opening <p> tags and turns closing ones into line breaks, so "<p>A</p><p>B</p>"
        // becomes "A\r\n\nB\r\n\n".
        if(mNewsArticle.getContent()!= ""){
            String temp = mNewsArticle.getContent();
            temp=temp.replace("<p>", "");
            temp=temp.replace("</p>", "\r\n\n");
            tvIntroduce.setText(temp);
        }
        // Highlights this toggle, switches to the "desc" order, resets the cursor and reloads the
        // first page in mode 0.
        order_acs.setOnClickListener(view ->{
            order_acs.setBackgroundResource(R.drawable.bg_live_translate__single_bg);
            order_acs.setTextColor(getResources().getColor(R.color.live_order_checked_textcolor));
            order_desc.setTextColor(getResources().getColor(R.color.live_order_unchecked_textcolor));
            order_desc.setBackground(null);
            mType = "desc";
            minid=0;
            loadData(0,false);
        });
        // Returns to the default "" order and reloads the first page in the same way.
        order_desc.setOnClickListener(view ->{
            order_desc.setBackgroundResource(R.drawable.bg_live_translate__single_bg);
            order_acs.setTextColor(getResources().getColor(R.color.live_order_unchecked_textcolor));
            order_desc.setTextColor(getResources().getColor(R.color.live_order_checked_textcolor));
            order_acs.setBackground(null);
            mType = "";
            minid=0;
            loadData(0,false);
        });
        // Reloads the newest page in mode 1 without push, so no new banner appears, then hides the
        // banner that was tapped.
        newDataNotifyView.setOnClickListener(view->{
            minid=0;
            loadData(1,false);
            if (newDataNotifyView != null) {
                newDataNotifyView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Stores the article under "newsarticle", the key that onCreateView reads back.
     */
    public static FragmentNewsLiveContent newInstance(NewsArticle NewsArticles) {
        FragmentNewsLiveContent fra = new FragmentNewsLiveContent();
        Bundle b = new Bundle();
        b.putParcelable("newsarticle", NewsArticles);
        fra.setArguments(b);
        return fra;
    }

    /**
     * loadtype 0 is a full load, 1 is a refresh that replaces the list, and 2 appends a page. push
     * only matters for mode 1, where it shows the count of new items.
     */
    public void loadData(final int loadtype,final boolean push){
        OkGo.<String>get("https://m.newsapp.example/m/zhibo.ashx")
                .params("Tid", mNewsArticle.getArticle_id())
                .params("minid", minid)
                .params("order", mType)
                .params("ran", Math.random())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject datajson;
                        try {
                            datajson = new JSONObject(response.body().replace("http://","https://"));
                            Type listType = new TypeToken<ArrayList<ZhiboContent>>() {}.getType();
                            // getString throws JSONException when there is no "news" field, which
                            // sends control to the catch block.
                            _ZhiboContent = new Gson().fromJson(datajson.getString("news"), listType);
                            list=_ZhiboContent;

                            if (_ZhiboContent != null && _ZhiboContent.size() > 0) {
                                // The cursor moves to the last item's ID whatever the mode, so the
                                // next load-more continues after this page.
                                minid = _ZhiboContent.get(_ZhiboContent.size() - 1).getID();
                                switch (loadtype){
                                    case 0:
                                        //第一次加载的ID定为最顶层ID，后面刷新需要提示刷新的新闻提示数
                                        top_id=list.get(0).getID();
                                        adapterZhiboContent.setNewInstance(list);
                                        break;
                                    case 1:
                                        if (list != null) {
                                            if(push && mActivity != null){
                                                // The count is the new top ID minus the previous
                                                // one. For example, top 120 after 115 gives 5
                                                // ("更新了5条直播"); 0 shows the no-new message and a
                                                // negative value shows the no-network message.
                                                initNewsDataNotify(list.get(0).getID()-top_id,true);
                                            }
                                            adapterZhiboContent.setNewInstance(list);
                                            top_id=list.get(0).getID();
                                        }
                                        break;
                                    case 2:
                                        //加载更多
                                        adapterZhiboContent.addData(_ZhiboContent);
                                        adapterZhiboContent.getLoadMoreModule().loadMoreComplete();
                                        isLoading=true;
                                        break;
                                }
                                adapterZhiboContent.notifyDataSetChanged();
                            } else {
                                // An empty or missing page ends load-more for every mode and
                                // leaves the shown list unchanged.
                                adapterZhiboContent.getLoadMoreModule().loadMoreEnd();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Only a failed load-more is reported to the adapter; parse failures
                            // in other modes only print the stack trace.
                            if (loadtype == 2) {
                                adapterZhiboContent.getLoadMoreModule().loadMoreFail();
                            }
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read before initView because the header and requests use mNewsArticle.
        mRootView = inflater.inflate(R.layout.fragment_zhibo_content, container, false);
        if (getArguments() != null) {
            mNewsArticle = getArguments().getParcelable("newsarticle");
        }
        // 初始化控件
        initView();
        // 注册EventBus
        EventBus.getDefault().register(this);
        return mRootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending poll messages and the delayed refresh, so none of them run against a
        // destroyed view.
        myHandler.removeCallbacksAndMessages(null);//全部消息
        handler.removeCallbacksAndMessages(null);
        // 反注册EventBus
        EventBus.getDefault().unregister(this);
    }
    /**
     * Because it is sticky, the last posted MessageWrap is also delivered on register; code 0
     * redraws the list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageWrap mMessageWrap) {
        switch (mMessageWrap.code) {
            case 0:
                adapterZhiboContent.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Bound to the looper of the thread that builds the fragment; the timer's background thread
     * only sends it a message, and the poll request starts from here.
     */
    Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only the message sent by the timer task is handled; any other is ignored.
            if(msg.what==291){
                if(top_id>0) {
                    OkGo.<String>get("https://passport.newsapp.example/v2/app/getlivecount.ashx?id=" + mNewsArticle.getArticle_id())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        JSONObject responseJson = new JSONObject(response.body());
                                        if (responseJson.getInt("code") == 1) {
                                            // In the default order, a server value above top_id
                                            // shows a banner that stays up. For example, data 130
                                            // with top_id 120 gives 10 new items.
                                            if (responseJson.getInt("data") - top_id > 0 && mType =="" && mActivity != null) {
                                                initNewsDataNotify(responseJson.getInt("data") - top_id,false);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }}
                            });
                }
            }
        }
    };
    @Override
    public void onStart() {
        super.onStart();
        // A daemon timer that fires at once and then every 5000 ms; a new one is made on each
        // onStart because a cancelled Timer cannot be reused.
        this.timer = new Timer(true);
        this.timerTask =new TimerTask() {
            public void run() {
                myHandler.sendEmptyMessage(291);
            }
        };
        timer.schedule(timerTask, 0, 5000);// 立刻开启执行，每隔5000毫秒
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops polling while the fragment is not started; clearing the field lets onStart build a
        // fresh timer.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        if(timerTask!=null){
            timerTask.cancel();
        }
    }

    /**
     * A positive size shows "更新了N条直播", zero shows the no-new-live string, and a negative size
     * shows the no-network string. The banner is updated 100 ms after the call.
     */
    private void initNewsDataNotify(final int size,final boolean wasUserRefresh) {
        // 通过Handler延迟处理
        new android.os.Handler().postDelayed(new Runnable() {
            public void run() {
                // 处理数据刷新
                final long num = size;
                if (newDataNotifyView != null) {
                    if (num > 0) {
                        // 当有新闻更新
                        if (wasUserRefresh) {
                            newDataNotifyView.setVisibility(View.VISIBLE);
                            String skinTitle = "更新了" + num + "条直播";
                            SpannableString spannableString = new SpannableString(skinTitle);
                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.news_list_title_hot_color));
                            // The colour span starts after the three-character prefix "更新了": 7
                            // colours characters 3 to 4, and 25 colours 3 to 5.
                            if (num > 9) {
                                spannableString.setSpan(foregroundColorSpan, 3, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            } else {
                                spannableString.setSpan(foregroundColorSpan, 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            newDataNotifyViewText.setText(spannableString);
                        } else {
                            // Same text as the refresh case, but this branch returns before the
                            // hide is scheduled, so the banner stays until it is tapped.
                            newDataNotifyView.setVisibility(View.VISIBLE);
                            String skinTitle = "更新了" + num + "条直播";
                            SpannableString spannableString = new SpannableString(skinTitle);
                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.news_list_title_hot_color));
                            if (num > 9) {
                                spannableString.setSpan(foregroundColorSpan, 3, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            } else {
                                spannableString.setSpan(foregroundColorSpan, 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            newDataNotifyViewText.setText(spannableString);
                            // 轮询发现的新数据提示保持显示
                            return;
                        }
                        // After a user refresh the banner hides after 2000 ms.
                        longTime = 2000;
                    } else if (num < 0) {
                        newDataNotifyViewText.setText(R.string.new_data_toast_nonet);
                        newDataNotifyView.setVisibility(View.VISIBLE);
                        longTime = 2000;
                    } else {
                        // 没有新数据
                        newDataNotifyViewText.setText(R.string.new_data_no_live);
                        newDataNotifyView.setVisibility(View.VISIBLE);
                        longTime = 2000;
                    }
                    // Hides the banner after longTime ms, unless the view field has been cleared.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (newDataNotifyView != null) {
                                newDataNotifyView.setVisibility(View.GONE);
                            }
                        }
                    }, longTime);
                }
            }
        }, 100);
    }
}
