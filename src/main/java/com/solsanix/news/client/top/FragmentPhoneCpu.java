/*
 * Shows a ranking of phone processor performance either as a RecyclerView list or as a chart page
 * in a WebView, with filters for tool or score, time and brand. Each filter is stored as an int in
 * SPUtils under the four key_* strings. A filter change writes its key, and getData then reads all
 * four back, sends an encoded copy to the page through changeUrl, and asks TopDataHelper for data
 * with a PhotoCpuCallback bound to this fragment. onCreateView must call initView before initData,
 * because initEvent attaches listeners to header and footer views that only initView looks up.
 */
package com.solsanix.news.client.top;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solsanix.news.client.R;
import com.solsanix.news.client.database.SettingDBHelper;
import com.solsanix.news.client.fragment.FragmentBase;
import com.solsanix.news.client.http.TopDataHelper;
import com.solsanix.news.client.model.bean.BeanTopCommon;
import com.solsanix.news.client.model.bean.PhoneCpuTool;
import com.solsanix.news.client.model.bean.Time;
import com.solsanix.news.client.model.bean.TopType;
import com.solsanix.news.client.model.bean.TopUrl;
import com.solsanix.news.client.model.bean.TypeTopPic;
import com.solsanix.news.client.top.adapter.AdapterPhonePhoneCpuScoreChange;
import com.solsanix.news.client.top.adapter.AdapterTopNormal;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.encrypt.Base64Utils;
import com.solsanix.news.client.view.MyRadioButton;
import com.solsanix.news.client.view.dialog.CustomPopWindow;
import com.solsanix.news.client.view.dialog.TopModelSelect;
import com.solsanix.news.client.view.dialog.TopTimeSelect;
import com.solsanix.news.client.view.recycleview.MyClassicsHeader;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

// 手机处理器
public class FragmentPhoneCpu extends FragmentBase implements View.OnClickListener {

    // 评分变更
    boolean isCheckedScore = false;
    // 品牌变更
    boolean isCheckedModel = false;
    // 时间变更
    boolean isCheckedTime = false;

    /**
     * Preference keys shared by every filter path; getSpData reads key_type with default 1 and the
     * other three with default 0.
     */
    String key_type = "phone_cpu_type";
    String key_time = "phone_cpu_time";
    String key_model = "phone_cpu_model";
    String key_options = "phone_cpu_options";

    @BindView(com.umeng.R.id.webView)
    WebView webView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.change_all)
    MyRadioButton change_all;
    @BindView(R.id.change_model)
    MyRadioButton change_model;
    @BindView(R.id.change_score)
    MyRadioButton change_score;
    @BindView(R.id.change_time)
    MyRadioButton change_time;


    @BindView(R.id.change_score_layout)
    RelativeLayout changeScoreLayout;
    @BindView(R.id.change_time_layout)
    RelativeLayout changeTimeLayout;
    @BindView(R.id.change_model_layout)
    RelativeLayout changeModelLayout;
    @BindView(R.id.covered_layout)
    LinearLayout covered_layout;


    List<TopType> mModelList;
    Map<String, List<PhoneCpuTool>> mToolMap;
    List<Time> mTimeList;

    // 标题栏
    LinearLayout rbTopPic;
    @BindView(R.id.rb_top_list)
    LinearLayout rbTopList;
    @BindView(R.id.ic_back_to_top)
    ImageView ic_to_top;
    @BindView(R.id.ic_share_top)
    ImageView ic_share_top;
    /**
     * Title copy inside the list header view, looked up in initView, as opposed to the bound
     * tv_top_detail_name in the fragment layout.
     */
    TextView tv_top_detail_name0;
    @BindView(R.id.tv_top_detail_name)
    TextView tv_top_detail_name;

    CustomPopWindow mPopWindow;
    AdapterTopNormal adapter;
    TopDataHelper helper;
    // 当前类型 0：榜单 1：图表
    int type;
    List<BeanTopCommon> mPhotoList;
    MyClassicsHeader classicsHeader;

    /**
     * Footer views, looked up in initView from the inflated footer rather than bound by
     * ButterKnife.
     */
    TextView updatetime, tv_data_from;
    Unbinder unbinder;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Both positions are refreshed on every scroll event and drive the back-to-top button.
     */
    private int lastVisibleItem;
    private int firstVisibleItem;
    @BindView(R.id.webview_layout)
    LinearLayout webview_layout;

    /**
     * Share buttons that sit inside the list footer; initEvent needs them non-null, so initView
     * must run first.
     */
    RelativeLayout share_long_screenshot_layout, share_wechat_circle_layout, share_sina_layout;


    /**
     * initWebView always loads entry 0, and the chart tab ignores taps while this list is empty.
     */
    List<TopUrl> mTopUrlList = new ArrayList<>();
    /**
     * Passed to TopTimeSelect as the initially selected time index.
     */
    int mSelectIndex = 0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_mbile_cpu, container, false);
        // Binding happens before initView, since initView reads the bound views straight away.
        unbinder = ButterKnife.bind(this, mRootView);
        initView();
        initData();
        return mRootView;
    }

    public void initData() {
        helper = new TopDataHelper(getActivity());
        // All four filters are reset each time the view is created, so choices from an earlier
        // view do not carry over; the literal arguments to getData below match the values just
        // written.
        putSpData(key_time, 0);
        putSpData(key_type, 1);
        putSpData(key_model, 0);
        putSpData(key_options, 0);
        getData(1, 0, 0, 0, true);
        initEvent();
    }

    /**
     * The int parameters shadow the key_* fields, so inside this method key_type is the value, not
     * the preference key; changeUrl ignores the parameters and reads the stored values.
     */
    public void getData(int key_type, int key_time, int key_model, int key_options, boolean refresh) {
        changeUrl();
        // The "cpu" argument and the callback holding this fragment go to TopDataHelper together
        // with the four filter values and the refresh flag.
        helper.getPhotoCPU(key_type, key_time, key_model, key_options, refresh, "cpu", new PhotoCpuCallback(this));
    }

    public void putSpData(String key, int data) {
        SPUtils.put(getActivity(), key, data);
    }

    public int getSpData(String key) {
        // The type key defaults to 1, which is the same value initData and the reset button store;
        // the cast requires the stored value to be an Integer.
        if (key.equals(key_type)) {
            return (int) SPUtils.get(getActivity(), key, 1);
        } else return (int) SPUtils.get(getActivity(), key, 0);
    }


    public void showPopwindow(MyRadioButton radioButton, RelativeLayout relativeLayout) {
        // Dims the cover layer to 0.3 alpha; onDimissChange sets it back to 0.
        covered_layout.setAlpha(0.3f);
        radioButton.setChecked(true);
    }

    public void initEvent() {
        // Reset button: stores the default filters, restores the three button labels, clears the
        // checked flags and refetches.
        change_all.setOnClickListener(v -> {
            putSpData(key_time, 0);
            putSpData(key_type, 1);
            putSpData(key_model, 0);
            putSpData(key_options, 0);
            change_score.setText("工具");
            change_time.setText("时间");
            change_model.setText("品牌");
            isCheckedScore = false;
            isCheckedModel = false;
            isCheckedTime = false;
            // Trace with flag true: change_all is first unchecked, matches none of the three
            // branches, is then re-checked by view.setChecked(true), and the other three buttons
            // take the false flags just cleared.
            onDimissChange(change_all, true);
            getData(getSpData(key_type), getSpData(key_time), getSpData(key_model), getSpData(key_options), true);

        });

        change_model.setOnClickListener(v -> {
            showPopwindow(change_model, changeModelLayout);
            showModelPopupWindow();
        });

        change_time.setOnClickListener(v -> {
            // Without time entries the button state is reset at once; showTimePopupWindow makes
            // the same check before it opens anything.
            if (mTimeList != null && mTimeList.size() > 0) {
                showPopwindow(change_time, changeTimeLayout);
            } else {
                onDimissChange(change_time, false);
            }
            showTimePopupWindow();

        });

        change_score.setOnClickListener(v -> {
            showPopwindow(change_score, changeScoreLayout);
            showScorePopupWindow();

        });

        // Every switch to the chart view calls initWebView again, which reloads the first URL.
        // Until the first response has filled mTopUrlList the tap does nothing.
        rbTopPic.setOnClickListener(v -> {
            if (mTopUrlList.isEmpty()) {
                return;
            }
            webview_layout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            type = 1;
            initWebView();
        });

        rbTopList.setOnClickListener(v -> {
            webview_layout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            type = 0;
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                // While the first visible item is under 15 the button stays hidden; further down,
                // a downward scroll above 15 hides it and an upward scroll beyond -10 shows it.
                // Example: first item 20, dy -12 shows it, and dy 5 leaves it as it was.
                if (firstVisibleItem < 15) {
                    ic_to_top.setVisibility(View.GONE);

                } else if (dy > 15) {
                    ic_to_top.setVisibility(View.GONE);
                } else if (dy < -10) {
                    ic_to_top.setVisibility(View.VISIBLE);
                }

            }
        });

        // Each listener object keeps a reference to this fragment.
        ic_to_top.setOnClickListener(new BackToTopClickListener(this));

        ic_share_top.setOnClickListener(new ShareTopClickListener(this));

        share_sina_layout.setOnClickListener(new ShareSinaClickListener(this));

        share_long_screenshot_layout.setOnClickListener(new LongScreenshotClickListener(this));

        share_wechat_circle_layout.setOnClickListener(new WechatCircleClickListener(this));


    }

    public void initView() {
        tv_top_detail_name.setText("手机处理器性能");
        covered_layout.setVisibility(View.VISIBLE);
        covered_layout.setAlpha(0.0f);
        // The reset button starts checked, matching the default filters written in initData.
        change_all.setChecked(true);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AdapterTopNormal(R.layout.item_phone_photo_list, mPhotoList);

//            footer
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_rank_top, null);
        updatetime = footerView.findViewById(R.id.tv_update_time);
        tv_data_from = footerView.findViewById(R.id.tv_data_from);
        share_long_screenshot_layout = footerView.findViewById(R.id.share_long_screenshot_layout);
        share_wechat_circle_layout = footerView.findViewById(R.id.share_wechat_circle_layout);
        share_sina_layout = footerView.findViewById(R.id.share_sina_layout);

//           header
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_top_title, null);
        rbTopPic = headerView.findViewById(R.id.rb_top_pic);
        tv_top_detail_name0 = headerView.findViewById(R.id.tv_top_detail_name);
        tv_top_detail_name0.setText("手机处理器性能");

        // Header and footer are added before setAdapter; the header holds the chart tab button and
        // the footer holds the share buttons.
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.emptyview_computer_graphicscard);
    }

    public void showScorePopupWindow() {
//        初始化popwindow内容
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_phone_photo_score_change, null);
        RecyclerView recyclerView_change = popView.findViewById(R.id.recyclerView);
        TextView mCheckAll = popView.findViewById(R.id.check_all);

        List<String> mTextList = new ArrayList<>();
        List<List<PhoneCpuTool>> mArrayList = new ArrayList<>();
        // mToolMap must already be non-null here; its keys and values are copied into two parallel
        // lists in the map's iteration order, so index i of one list matches index i of the other.
        Set<Map.Entry<String, List<PhoneCpuTool>>> entries = mToolMap.entrySet();
        for (Map.Entry<String, List<PhoneCpuTool>> entry : entries) {
            mTextList.add(entry.getKey());
            mArrayList.add(entry.getValue());
        }

        // "Check all" only closes the popup and resets the button; it does not change key_type or
        // refetch.
        mCheckAll.setOnClickListener(v -> {
            onDimissChange(change_score, false);
            mPopWindow.dissmiss();
        });

        AdapterPhonePhoneCpuScoreChange scoreChangeAdapter = new AdapterPhonePhoneCpuScoreChange(R.layout.item_tools_change, mArrayList, mTextList);
        scoreChangeAdapter.setOnItemClickListener((view, position) -> {

            // Choosing a tool switches type to 2; the clicked position is not read here, and the
            // button label comes from the "phone_cpu_name" preference, falling back to "工具".
            putSpData(key_type, 2);
            String text = (String) SPUtils.get(getActivity(), "phone_cpu_name", "工具");
            change_score.setText(text);
            getData(getSpData(key_type), getSpData(key_time), getSpData(key_model), getSpData(key_options), true);
            mPopWindow.dissmiss();
            onDimissChange(change_score, true);
        });

        recyclerView_change.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_change.setAdapter(scoreChangeAdapter);

        mPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(popView)
                .size(-1, -2)
                .enableBackgroundDark(false)//弹出popWindow时，背景是否变暗
                .setOnDissmissListener(() -> {
                    onDimissChange(change_score, false);
                })//pop dimiss 监听
                .create()
                .showAsDropDown(changeScoreLayout, 0, 0);

    }

    public void showTimePopupWindow() {
        // The time popup opens only when there is at least one time entry. A null mTimeList counts
        // as empty.
        if (mTimeList != null && mTimeList.size() > 0) {
            // TopTimeSelect receives the preference key, the button and its layout, so it can
            // store the choice and report back through TimeSelectCallback.
            TopTimeSelect timeSelect = new TopTimeSelect(getActivity(), mTimeList, key_time, change_time, changeTimeLayout, mSelectIndex, new TimeSelectCallback(this));
            timeSelect.showPopupWindow();
        }
    }

    public void showModelPopupWindow() {
        // mModelList is passed unchecked; unlike the time popup there is no empty guard.
        TopModelSelect modelSelect = new TopModelSelect(getActivity(), mModelList, key_model, change_model, changeModelLayout, new ModelSelectCallback(this));
        modelSelect.showPopupWindow();
    }


    /**
     * A flag of true records that this button's filter is active and unchecks "all". The three
     * buttons are then re-synced from their flags, the dim layer is cleared and the button
     * background is reset.
     */
    public void onDimissChange(MyRadioButton view, boolean flag) {
        if (flag) {
            change_all.setChecked(false);
            if (view == change_model) isCheckedModel = true;
            else if (view == change_time) isCheckedTime = true;
            else if (view == change_score) isCheckedScore = true;
        }
        view.setChecked(flag);
        change_model.setChecked(isCheckedModel);
        change_score.setChecked(isCheckedScore);
        change_time.setChecked(isCheckedTime);
        covered_layout.setAlpha(0.0f);
        view.setBackground(getResources().getDrawable(R.drawable.bg_normal_rank));
    }


    @Override
    public void onClick(View v) {
        // Needs mPopWindow to have been built by showScorePopupWindow.
        mPopWindow.dissmiss();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels OkGo requests whose tag is this fragment object, then unbind sets the bound view
        // fields to null.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    // 供网页 JS 调用的接口
    class JsResizeBridge {
        @JavascriptInterface
        public void resize(final float height) {
            // A report that comes once the fragment has left its activity is dropped.
            FragmentActivity activity = FragmentPhoneCpu.this.getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new ResizeRunnable(this, height));
        }
    }


    /**
     * Runs on every switch to the chart tab, so the settings are re-applied and the page is
     * reloaded each time.
     */
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // 可访问内容
        webView.getSettings().setAllowContentAccess(true);
        // 不显示缩放控件
        webView.getSettings().setBuiltInZoomControls(false);
        // 不支持缩放
        webView.getSettings().setSupportZoom(false);
        webView.setBackgroundColor(getResources().getColor(R.color.transparent));
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        // Compatibility mode lets an HTTPS page load some HTTP content.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.getSettings().setAppCacheEnabled(true);

        webView.setWebChromeClient(new WebChromeCallback(this));

        webView.setWebViewClient(new WebViewCallback(this));

        //下载监听
        webView.setDownloadListener(new DownloadCallback(this));
        boolean isNightTheme = SettingDBHelper.getIsNightTheme();

        if (isNightTheme) {
            // Night mode adds "&color=night", which assumes the stored URL already contains a
            // query string.
            webView.loadUrl(mTopUrlList.get(0).getUrl() + "&color=night");
        } else {
            webView.loadUrl(mTopUrlList.get(0).getUrl());
        }

        // The bridge is added on every call, under the same name each time.
        webView.addJavascriptInterface(new JsResizeBridge(), "abc");


    }

    // 将筛选条件编码后传给网页
    final void changeUrl() {
        // Arguments are passed in the order options, model, time, a false flag, then type, all
        // read back from preferences.
        TypeTopPic mTopPicBean = new TypeTopPic(getSpData(key_options), getSpData(key_model), getSpData(key_time), false, getSpData(key_type));
        mTopPicBean.setAc("cpu");

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Pretty printing only adds whitespace; the page receives the JSON inside Base64.
        gsonBuilder.setPrettyPrinting();
        Gson mGson = gsonBuilder.create();
        String json = mGson.toJson(mTopPicBean);
        // getBytes() without a charset uses the platform default encoding.
        byte[] data = json.getBytes();
        String base64 = Base64Utils.encode(data);

        // The Base64 text goes inside single quotes, which works because the Base64 alphabet has
        // no quote characters.
        webView.loadUrl("javascript:" + "getgpuhtml('" + base64 + "','soc' );");
    }


}
