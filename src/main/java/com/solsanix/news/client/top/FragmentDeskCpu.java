/*
 * Shows a desktop CPU ranking in two places: a list filled by a data helper, and a web page driven
 * through JavaScript. Four filter buttons (category, tool, brand, time) each open a popup. A
 * choice is written to shared preferences under the key_* names, and then getData runs. getData
 * first pushes the stored filters to the page through changeUrl and then asks the helper for list
 * data. A translucent cover dims the screen while a popup is open, and onDimissChange restores the
 * buttons and the cover afterwards.
 */
package com.solsanix.news.client.top;

import android.os.Bundle;
import android.util.Log;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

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
import com.solsanix.news.client.model.bean.Time;
import com.solsanix.news.client.model.bean.TopType;
import com.solsanix.news.client.model.bean.TopUrl;
import com.solsanix.news.client.model.bean.TypeTopPic;
import com.solsanix.news.client.top.adapter.AdapterDeskCpuCoreChange;
import com.solsanix.news.client.top.adapter.AdapterTopNormal;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.encrypt.Base64Utils;
import com.solsanix.news.client.view.MyRadioButton;
import com.solsanix.news.client.view.dialog.CustomPopWindow;
import com.solsanix.news.client.view.dialog.TopModelSelect;
import com.solsanix.news.client.view.dialog.TopTimeSelect;
import com.solsanix.news.client.view.recycleview.MyClassicsHeader;
import com.lzy.okgo.OkGo;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 桌面CPU
 */

public class FragmentDeskCpu extends FragmentBase implements View.OnClickListener {
    //--------控件

    @BindView(com.umeng.R.id.webView)
    WebView webView;
    @BindView(R.id.webview_layout)
    LinearLayout webview_layout;
    @BindView(R.id.change_model_layout)
    RelativeLayout changeModelLayout;
    @BindView(R.id.change_score_layout)
    RelativeLayout changeScoreLayout;
    @BindView(R.id.change_time_layout)
    RelativeLayout changeTimeLayout;
    @BindView(R.id.change_all_layout)
    RelativeLayout changeAllLayout;
    @BindView(R.id.ic_back_to_top)
    ImageView ic_to_top;
    @BindView(R.id.ic_share_top)
    ImageView ic_share_top;

    /**
     * Stays VISIBLE from initView onward. Only its alpha changes: 0.3 while a filter popup is
     * open, and 0 again in onDimissChange.
     */
    @BindView(R.id.covered_layout)
    LinearLayout covered_layout;//半透明背景

    @BindView(R.id.rb_top_list)
    LinearLayout rbTopList;
    /**
     * Not bound by the view binder. It is found in the list header inside initView, so initEvent
     * can attach its listener only after initView has run.
     */
    LinearLayout rbTopPic;

    @BindView(R.id.tv_top_detail_name)
    TextView tv_top_detail_name;//标题
    /**
     * Title copy inside the list header, set in initView next to the bound title.
     */
    TextView tv_top_detail_name0;//标题
    /**
     * This view and the two below come from the list footer inflated in initView.
     */
    TextView tv_data_from;//数据来源
    TextView updatetime;//更新时间
    LinearLayout update_time_layout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.change_model)
    MyRadioButton change_model;//品牌
    @BindView(R.id.change_score)
    MyRadioButton change_score;//测试工具
    @BindView(R.id.change_time)
    MyRadioButton change_time;//时间
    @BindView(R.id.change_all)
    MyRadioButton change_all;//总分

    //分享布局
    RelativeLayout share_wechat_circle_layout;
    /**
     * The three share layouts also come from the footer view, so they are null until initView
     * runs.
     */
    RelativeLayout share_sina_layout;
    RelativeLayout share_long_screenshot_layout;

    //PopWindow
    private CustomPopWindow mPopWindow;

    MyClassicsHeader classicsHeader;
    private LinearLayoutManager linearLayoutManager;
    private int lastVisibleItem;
    /**
     * Refreshed on every scroll; only firstVisibleItem feeds the back-to-top decision.
     */
    private int firstVisibleItem;
    /**
     * Created in initData and must exist before getData is called.
     */
    TopDataHelper helper;

    Unbinder unbinder;

    TagAdapter<TopType> tagAdapter;

    AdapterTopNormal adapter;

    //逻辑
    boolean isCheckedScore = false;
    /**
     * Sticky checked states for the tool, brand and time buttons. onDimissChange sets them once a
     * choice is made, and they are cleared only when a new category is picked in
     * showCoreChangePopupWindow.
     */
    boolean isCheckedModel = false;
    boolean isCheckedTime = false;

    //型号选择框
    List<Time> mTimeList = new ArrayList<>();
    List<TopType> mModelList = new ArrayList<>();
    List<TopType> mTopTypeList = new ArrayList<>();//测试名称
    List<TopType> mCoreBeanList = new ArrayList<>();
    /**
     * Still null when initView hands it to the list adapter.
     */
    List<BeanTopCommon> mPhotoList;

    List<TopUrl> mTopUrlList = new ArrayList<>();
    /**
     * Preference keys for the four filters. getSpData falls back to 2 for key_type and to 0 for
     * the others, the same values initData stores.
     */
    String key_type = "desc_cpu_type";
    String key_time = "desc_cpu_time";
    String key_model = "desc_cpu_model";
    String key_options = "desc_cpu_options";
    /**
     * Passed to the time popup as its starting selection.
     */
    int mSelectIndex = 0;
    int type;

    /**
     * Builds a TypeTopPic from the four stored filters in the order type, options, model, time,
     * plus false, and logs its compact JSON. It then calls the page's getgpuhtml with the
     * pretty-printed JSON and the fixed "cpu" label. The values come from preferences, not from
     * getData's arguments, so any filter must be stored before getData runs.
     */
    final void changeUrl() {
        TypeTopPic typeTopPic = new TypeTopPic(getSpData(key_type), getSpData(key_options), getSpData(key_model), getSpData(key_time), false);
        Gson gson = new Gson();
        Log.e("GlideException", gson.toJson(typeTopPic));
        GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        Gson gson2 = builder.create();
        // Base64 output holds no quote characters, so the JSON cannot break out of the
        // single-quoted JavaScript string.
        webView.loadUrl("javascript:getgpuhtml('" + Base64Utils.encode(gson2.toJson(typeTopPic).getBytes()) + "','" + "cpu" + "' );");


    }


    /**
     * Enables JavaScript, which the javascript: calls in changeUrl and the JsBridge both depend
     * on. mTopUrlList must hold at least one entry, because get(0) throws on an empty list. In
     * night theme, "&color=night" is appended as an extra query parameter to the first URL.
     */
    final void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webView.setBackgroundColor(getResources().getColor(R.color.transparent));
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        WebView.enableSlowWholeDocumentDraw();
        webView.getSettings().setAppCacheEnabled(true);
        webView.setWebChromeClient(new WebChromeClientImpl(this));
        webView.setWebViewClient(new WebViewClientImpl(this));
        webView.setDownloadListener(new DownloadListenerImpl(this));
        if (SettingDBHelper.getIsNightTheme())
            webView.loadUrl(mTopUrlList.get(0).getUrl() + "&color=night");
        else
            webView.loadUrl(mTopUrlList.get(0).getUrl());
        // Page scripts reach resize through this name.
        webView.addJavascriptInterface(new JsBridge(), "abc");

    }


    /**
     * The order matters. Binding fills the annotated fields, initView creates the adapter and the
     * header and footer views, initData stores the defaults and starts the first load, and
     * initEvent attaches listeners to views found in initView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_desk_cpu, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        initView();
        initData();
        initEvent();
        return mRootView;
    }

    /**
     * Cancels pending network requests tagged with this fragment before the views are unbound, so
     * late responses do not reach cleared fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    /**
     * Overwrites the stored filters every time the view is created, so earlier choices never carry
     * over. It then loads category 2 with the other filters at 0.
     */
    public void initData() {
        helper = new TopDataHelper(getActivity());
        putSpData(key_time, 0);
        putSpData(key_type, 2);
        putSpData(key_model, 0);
        putSpData(key_options, 0);
        getData(2, 0, 0, 0);
    }

    /**
     * The four arguments go only to the helper request. The page is updated from the stored
     * preferences through changeUrl.
     */
    public void getData(final int type, final int time, final int model, final int options) {
        changeUrl();
        helper.getDeskCpuData(type, time, model, options, new DeskCpuDataCallback(this));
    }

    /**
     * Sets the cover to alpha 0 rather than GONE, so showPopwindow only has to raise its alpha.
     * The overall-score button starts checked.
     */
    public void initView() {
        tv_top_detail_name.setText("桌面CPU性能");
        covered_layout.setVisibility(View.VISIBLE);
        covered_layout.setAlpha(0f);
        change_all.setChecked(true);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AdapterTopNormal(R.layout.item_phone_photo_list, mPhotoList);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_top_title, null);
        tv_top_detail_name0 = headerView.findViewById(R.id.tv_top_detail_name);
        tv_top_detail_name0.setText("桌面CPU性能");
        rbTopPic = headerView.findViewById(R.id.rb_top_pic);
        adapter.addHeaderView(headerView);

        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_rank_top, null);
        share_long_screenshot_layout = footerView.findViewById(R.id.share_long_screenshot_layout);
        share_wechat_circle_layout = footerView.findViewById(R.id.share_wechat_circle_layout);
        share_sina_layout = footerView.findViewById(R.id.share_sina_layout);
        updatetime = footerView.findViewById(R.id.tv_update_time);
        tv_data_from = footerView.findViewById(R.id.tv_data_from);
        update_time_layout = footerView.findViewById(R.id.update_time_layout);
        adapter.addFooterView(footerView);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//取消Item刷新动画
        // Layout shown while the adapter has no rows, as at start, before the first result
        // arrives.
        adapter.setEmptyView(R.layout.emptyview_computer_graphicscard);
        classicsHeader = new MyClassicsHeader(getActivity());
    }

    /**
     * Each filter button first dims the screen and checks itself, then opens its own popup.
     */
    public void initEvent() {

        change_all.setOnClickListener(v -> {
            showPopwindow(change_all);
            showCoreChangePopupWindow();
        });
        change_model.setOnClickListener(v -> {
            showPopwindow(change_model);
            showModelPopupWindow();
        });
        change_time.setOnClickListener(v -> {
            // With no time options loaded, the button is reset instead of dimmed, and
            // showTimePopupWindow then shows nothing.
            if (mTimeList.size() > 0) {
                showPopwindow(change_time);
            } else {
                onDimissChange(change_time, false);
            }
            showTimePopupWindow();
        });
        change_score.setOnClickListener(v -> {
            showPopwindow(change_score);
            showScorePopupWindow();
        });
        rbTopPic.setOnClickListener(new PicClickListener(this));
        rbTopList.setOnClickListener(new ListClickListener(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                // The button stays hidden near the top. Scrolling down faster than 15 hides it,
                // and scrolling up faster than 10 shows it. Example: first visible item 20 and dy
                // -12 make it visible. Any dy from -10 to 15 leaves its state unchanged.
                if (firstVisibleItem < 15) {
                    ic_to_top.setVisibility(View.GONE);
                } else if (dy > 15) {
                    ic_to_top.setVisibility(View.GONE);
                } else if (dy < -10) {
                    ic_to_top.setVisibility(View.VISIBLE);
                }
            }
        });
        ic_to_top.setOnClickListener(new ToTopClickListener(this));
        ic_share_top.setOnClickListener(new SharePicClickListener(this));

        share_long_screenshot_layout.setOnClickListener(new LongScreenshotClickListener(this));
        share_sina_layout.setOnClickListener(new SinaShareClickListener(this));
        share_wechat_circle_layout.setOnClickListener(new WechatCircleClickListener(this));

    }


    /**
     * Closes whichever popup was built last, because every show* method that builds one replaces
     * mPopWindow.
     */
    @Override
    public void onClick(View v) {
        mPopWindow.dissmiss();
    }


    public void putSpData(String key, int dat) {
        SPUtils.put(getActivity(), key, dat);
    }

    /**
     * The cast assumes the stored value is an Integer. putSpData only stores ints under these
     * keys.
     */
    public int getSpData(String key) {
        int total;
        if (key.equals(key_type))
            total = (int) SPUtils.get(getActivity(), key, 2);
        else
            total = (int) SPUtils.get(getActivity(), key, 0);
        return total;
    }

    /**
     * Callback object the page calls to report its content height.
     */
    class JsBridge {
        @JavascriptInterface
        public void resize(final float height) {
            // A report that comes once the fragment has left its activity is dropped.
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            // JavaScript interface methods run off the main thread, while view changes must happen
            // on the UI thread.
            activity.runOnUiThread(new ResizeRunnable(this, height));
        }

    }


    //分类选择
    public void showCoreChangePopupWindow() {
        // Lists the categories in mCoreBeanList as a 3-column grid. Picking one resets every other
        // filter to 0, together with its label and sticky flag, and reloads with that category's
        // ID.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_phone_photo_model_change, null);
        RecyclerView modelRecyclerView = contentView.findViewById(R.id.recyclerView);
        AdapterDeskCpuCoreChange changeModelAdapter = new AdapterDeskCpuCoreChange(R.layout.item_top_rank_select, mCoreBeanList);
        // Starts at 0, and the loop then moves the highlight to the entry whose ID matches the
        // stored category. If IDs repeat, the last match wins.
        changeModelAdapter.changePostion(0);
        for (int i = 0; i < mCoreBeanList.size(); i++) {
            if (getSpData(key_type) == mCoreBeanList.get(i).getID())
                changeModelAdapter.changePostion(i);
        }
        modelRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        changeModelAdapter.addChildClickViewIds(R.id.rl_select_model);
        changeModelAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.rl_select_model:
                    // The new category is stored before getData runs, so changeUrl sends it to the
                    // page.
                    putSpData(key_options, 0);
                    putSpData(key_type, mCoreBeanList.get(position).getID());
                    putSpData(key_time, 0);
                    putSpData(key_model, 0);
                    change_score.setText("工具");
                    change_time.setText("时间");
                    change_model.setText("品牌");
                    isCheckedScore = false;
                    isCheckedTime = false;
                    isCheckedModel = false;
                    change_all.setText(mCoreBeanList.get(position).getName());
                    getData(mCoreBeanList.get(position).getID(), 0, 0, 0);
                    mPopWindow.dissmiss();
                    onDimissChange(change_all, true);
                    break;
            }
        });
        modelRecyclerView.setAdapter(changeModelAdapter);
        // Shown below the brand bar's layout. Closing the popup any other way unchecks the
        // category button through onDimissChange.
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(false)
                .setBgDarkAlpha(0.8f)
                .setOnDissmissListener(() -> onDimissChange(change_all, false))
                .create()
                .showAsDropDown(changeModelLayout, 0, 0);

    }

    //品牌排序
    public void showModelPopupWindow() {
        // TopModelSelect receives the preference key, the button and the anchor, so it can store
        // and label the brand choice itself.
        TopModelSelect select = new TopModelSelect(getActivity(), mModelList, key_model, change_model, changeModelLayout, new ModelSelectCallback(this));
        select.showPopupWindow();
    }

    //    点击响应
    public void showPopwindow(MyRadioButton rb) {
        // The shared "open" look: cover at 0.3 alpha and the tapped button checked.
        covered_layout.setAlpha(0.3f);
        rb.setChecked(true);
    }


    //分数排序
    public void showScorePopupWindow() {
        // Lists the tools in mTopTypeList as tags and pre-selects the tag whose ID equals the
        // stored option.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_desk_cpu_tools_change, null);
        TagFlowLayout mFlowLayout = contentView.findViewById(R.id.mFlowlayout);
        tagAdapter = new ScoreTagAdapter(this, mTopTypeList, mFlowLayout);
        if (mTopTypeList != null)
            for (int i = 0; i < mTopTypeList.size(); i++) {
                if (getSpData(key_options) == mTopTypeList.get(i).getID()) {
                    tagAdapter.setSelectedList(new int[]{i});
                }
            }
        mFlowLayout.setAdapter(tagAdapter);
        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            change_score.setText(mTopTypeList.get(position).getName());
            change_all.setText("总分");
            putSpData(key_options, mTopTypeList.get(position).getID());
            // Tool ID 0 requests type 2, the same as the default overall ranking, and any other
            // tool requests type 1. The category stored under key_type is left unchanged.
            if (mTopTypeList.get(position).getID() == 0) {
                getData(2, getSpData(key_time), getSpData(key_model), getSpData(key_options));
            } else getData(1, getSpData(key_time), getSpData(key_model), getSpData(key_options));
            mPopWindow.dissmiss();
            onDimissChange(change_score, true);
            // Returning false leaves the tag click unconsumed.
            return false;
        });
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(false)
                .setOnDissmissListener(() -> onDimissChange(change_score, false))
                .create()
                .showAsDropDown(changeScoreLayout, 0, 0);


    }

    //时间选择
    public void showTimePopupWindow() {
        // Does nothing when there are no time options, which matches the reset done in the
        // button's click handler.
        if (mTimeList.size() > 0) {
            TopTimeSelect select = new TopTimeSelect(getActivity(), mTimeList, key_time, change_time, changeTimeLayout, mSelectIndex, new TimeSelectCallback(this));
            select.showPopupWindow();
        }
    }

    //isChecked:弹窗是否显示
    public void onDimissChange(MyRadioButton rb, boolean isChecked) {
        // A true value means a choice was made. It unchecks the overall button and sets the sticky
        // flag for rb. Afterwards the three sticky flags override rb's state: closing the brand
        // popup without a choice sets change_model to false, and a stored isCheckedModel of true
        // then checks it again.
        if (isChecked) {
            change_all.setChecked(false);
            if (rb == change_model)
                isCheckedModel = true;
            else if (rb == change_time)
                isCheckedTime = true;
            else if (rb == change_score)
                isCheckedScore = true;
        }
        rb.setChecked(isChecked);
        change_model.setChecked(isCheckedModel);
        change_score.setChecked(isCheckedScore);
        change_time.setChecked(isCheckedTime);
        covered_layout.setAlpha(0f);
        // Resets the background of the tapped button on every close, whether or not a choice was
        // made.
        rb.setBackground(getResources().getDrawable(R.drawable.bg_normal_rank));
    }


}
