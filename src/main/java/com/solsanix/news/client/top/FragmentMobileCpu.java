/*
 * Shows a ranking of laptop mobile CPUs both as a list fed by TopDataHelper and as a chart page in
 * a WebView, filtered by four values: type, time, brand (model) and score option. The values are
 * kept in shared preferences under the key_* names. Each filter control writes its value with
 * putSpData and then calls getData, whose changeUrl reads the values back to pass the filter to
 * the page's JavaScript before the list request starts. Each filter button dims the overlay and
 * opens a popup, and onDimissChange settles the checked states when that popup closes.
 */
package com.solsanix.news.client.top;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solsanix.news.client.R;
import com.solsanix.news.client.database.SettingDBHelper;
import com.solsanix.news.client.fragment.FragmentBase;
import com.solsanix.news.client.http.TopDataHelper;
import com.solsanix.news.client.model.bean.Time;
import com.solsanix.news.client.model.bean.TopType;
import com.solsanix.news.client.model.bean.TopUrl;
import com.solsanix.news.client.model.bean.TypeTopPic;
import com.solsanix.news.client.top.adapter.AdapterDeskCpuCoreChange;
import com.solsanix.news.client.top.adapter.tree.AdapterMobileCpu;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.encrypt.Base64Utils;
import com.solsanix.news.client.view.MyRadioButton;
import com.solsanix.news.client.view.dialog.CustomPopWindow;
import com.solsanix.news.client.view.dialog.TopModelSelect;
import com.solsanix.news.client.view.dialog.TopTimeSelect;
import com.solsanix.news.client.view.recycleview.MyClassicsHeader;
import com.lzy.okgo.OkGo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class FragmentMobileCpu extends FragmentBase implements  View.OnClickListener {
    @BindView(R.id.covered_layout)
    LinearLayout covered_layout;
    @BindView(R.id.change_model)
    MyRadioButton change_model;
    @BindView(R.id.change_all)
    MyRadioButton change_all;
    @BindView(R.id.change_score)
    MyRadioButton change_score;
    @BindView(R.id.change_time)
    MyRadioButton change_time;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.change_all_layout)
    RelativeLayout changeAllLayout;
    @BindView(R.id.change_score_layout)
    RelativeLayout changeScoreLayout;
    @BindView(R.id.change_model_layout)
    RelativeLayout changeModelLayout;
    @BindView(R.id.change_time_layout)
    RelativeLayout changeTimeLayout;
    @BindView(R.id.rb_top_list)
    LinearLayout rbTopList;
    @BindView(com.umeng.R.id.webView)
    WebView webView;
    @BindView(R.id.webview_layout)
    LinearLayout webview_layout;
    @BindView(R.id.tv_top_detail_name)
    TextView tv_top_detail_name;
    /**
     * These header and footer views are not part of the bound layout. initView finds them in views
     * it inflates itself, so they stay null until initView has run.
     */
    LinearLayout rbTopPic;
    TextView tv_top_detail_name0;
    @BindView(R.id.ic_back_to_top)
    ImageView ic_to_top;
    @BindView(R.id.ic_share_top)
    ImageView ic_share_top;
    RelativeLayout share_long_screenshot_layout;
    RelativeLayout share_wechat_circle_layout;
    RelativeLayout share_sina_layout;
    TextView updatetime;
    TextView tv_data_from;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Refreshed from linearLayoutManager on every scroll event. firstVisibleItem decides whether
     * the back-to-top icon may show.
     */
    private int lastVisibleItem;
    private int firstVisibleItem;
    /**
     * Holds the most recently built score or type popup. Each show method replaces it, and the
     * selection handlers and onClick dismiss whatever it holds at that moment.
     */
    private CustomPopWindow mPopWindow;
    List<TopType> mCoreBeanList;
    List<TopType> mModelList;
    List<Time> mTimeList;
    List<BaseNode> mPhotoList;
    List<TopType> mTopTypeList;
    AdapterMobileCpu adapter;
    TopDataHelper helper;
    int type;
    /**
     * These flags record which of score, brand and time has a chosen value. onDimissChange
     * re-applies them so those buttons stay checked, and choosing a new type clears all three.
     */
    boolean isCheckedScore = false;
    boolean isCheckedModel = false;
    boolean isCheckedTime = false;
    /**
     * getSpData falls back to 2 for key_type and to 0 for the others, but initData writes all four
     * keys before any read.
     */
    String key_type = "mobile_cpu_type";
    String key_time = "mobile_cpu_time";
    String key_model = "mobile_cpu_model";
    String key_options = "mobile_cpu_options";
    /**
     * initWebView loads the first entry, so this list must hold at least one URL before that call.
     */
    List<TopUrl> mTopUrlList = new ArrayList<>();
    /**
     * Index of the row last chosen in the time popup. It is handed back to TopTimeSelect each time
     * the popup opens.
     */
    int mSelectIndex = 0;
    Unbinder unbinder;
    TagAdapter<TopType> tagAdapter;
    MyClassicsHeader classicsHeader;

    /**
     * Each new view resets the stored filters to type 7 with time, model and options 0, so values
     * saved by an earlier instance are not reused. helper must be created before getData, which
     * calls it.
     */
    public void initData() {
        helper = new TopDataHelper(getActivity());
        putSpData(key_time,0);
        putSpData(key_type,7);
        putSpData(key_model,0);
        putSpData(key_options,0);
        getData(7,0,0,0);
    }

    public void initView() {
        tv_top_detail_name.setText("笔记本移动CPU性能");
        // The overlay is made visible but fully transparent, so showPopwindow can dim the screen
        // just by raising its alpha.
        covered_layout.setVisibility(View.VISIBLE);
        covered_layout.setAlpha(0f);
        change_all.setChecked(true);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Inflated with no parent, this header carries its own copy of the title and the picture
        // tab. The footer below holds the share buttons, the update time and the data source.
        View pic = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_top_title, null);
        rbTopPic = (LinearLayout) pic.findViewById(R.id.rb_top_pic);
        tv_top_detail_name0 = (TextView) pic.findViewById(R.id.tv_top_detail_name);
        tv_top_detail_name0.setText("笔记本移动CPU性能");
        adapter = new AdapterMobileCpu();
        View rankFoot = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_rank_top, null);
        share_long_screenshot_layout = (RelativeLayout) rankFoot.findViewById(R.id.share_long_screenshot_layout);
        share_wechat_circle_layout = (RelativeLayout) rankFoot.findViewById(R.id.share_wechat_circle_layout);
        share_sina_layout = (RelativeLayout) rankFoot.findViewById(R.id.share_sina_layout);
        updatetime = (TextView) rankFoot.findViewById(R.id.tv_update_time);
        tv_data_from = (TextView) rankFoot.findViewById(R.id.tv_data_from);
        adapter.addFooterView(rankFoot);
        adapter.addHeaderView(pic);
        // The next line turns off change animations, so items updated in place are redrawn without
        // a cross-fade. The cast relies on the default item animator being a SimpleItemAnimator.
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setEmptyView(R.layout.emptyview_computer_graphicscard);
    }

    public void initEvent() {
        change_all.setOnClickListener(view -> {
            showPopwindow(change_all,changeAllLayout);
            showCoreChangePopupWindow();
        });

        change_model.setOnClickListener(view -> {
            showPopwindow(change_model,changeModelLayout);
            showModelPopupWindow();
        });
        change_time.setOnClickListener(view -> {
            // The time popup opens only when there are times to list. Otherwise the button is put
            // straight back through onDimissChange(false), and showTimePopupWindow does nothing.
            if (mTimeList != null && mTimeList.size() > 0) {
                showPopwindow(change_time,changeTimeLayout);
            } else {
                onDimissChange(change_time,false);
            }
            showTimePopupWindow();
        });
        change_score.setOnClickListener(view -> {
            showPopwindow(change_score,changeScoreLayout);
            showScorePopupWindow();
        });
        rbTopPic.setOnClickListener(new PicTabClickListener(this));
        rbTopList.setOnClickListener(new ListTabClickListener(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                // The icon stays hidden near the top (first visible position under 15) and on a
                // downward scroll of more than 15 px in one event. It shows on an upward scroll of
                // more than 10 px. For example, position 40 with dy -20 shows it, while dy between
                // -10 and 15 leaves it as it was.
                if (firstVisibleItem < 15) {
                    ic_to_top.setVisibility(View.GONE);
                } else if (dy > 15) {
                    ic_to_top.setVisibility(View.GONE);
                } else if (dy < -10) {
                    ic_to_top.setVisibility(View.VISIBLE);
                }
            }
        });
        ic_to_top.setOnClickListener(new BackToTopClickListener(this));
        ic_share_top.setOnClickListener(new ShareTopClickListener( this));
        share_long_screenshot_layout.setOnClickListener(new LongScreenshotClickListener(this));
        share_wechat_circle_layout.setOnClickListener(new WechatCircleClickListener(this));
        share_sina_layout.setOnClickListener(new SinaShareClickListener(this));
    }

    public void showPopwindow(MyRadioButton radioButton,RelativeLayout changeLayout){
        // Dims the overlay to 30% opacity and checks the button while its popup is open.
        // onDimissChange puts both back.
        covered_layout.setAlpha( 0.3f);
        radioButton.setChecked(true);

    }
    public void showScorePopupWindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_desk_cpu_tools_change, null);
        TagFlowLayout mFlowlayout = (TagFlowLayout) contentView.findViewById(R.id.mFlowlayout);
        tagAdapter = new TagAdapter<TopType>(mTopTypeList) {
            @Override
            public View getView(FlowLayout parent, int position, TopType o) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tv_cpu_phone_flag,
                        mFlowlayout, false);
                tv.setText(o.getName());
                return tv;
            }
        };
        // When mTopTypeList has not been filled yet, no tag is preselected.
        if (mTopTypeList!=null){
            for (int i = 0; i < mTopTypeList.size(); i++) {
                if (getSpData(key_options)==mTopTypeList.get(i).getID()){
                    tagAdapter.setSelectedList(i);
                }
            }
        }

        mFlowlayout.setAdapter(tagAdapter);
        // Option ID 0 selects type 7 and any other ID selects type 8, both stored before getData
        // so changeUrl sends them to the page. For example, picking ID 3 stores options 3 and type
        // 8, then requests (8, stored time, stored model, 3).
        mFlowlayout.setOnTagClickListener((view, position, parent) -> {
            change_score.setText(mTopTypeList.get(position).getName());
            change_all.setText("总分");
            putSpData(key_options,mTopTypeList.get(position).getID());
            if (mTopTypeList.get(position).getID()==0){
                putSpData(key_type,7);
                getData(7, getSpData(key_time), getSpData(key_model), getSpData(key_options));
            }else {
                putSpData(key_type,8);
                getData(8, getSpData(key_time), getSpData(key_model), getSpData(key_options));
            }

            // The score button ends checked whichever order this dismissal's listener call and the
            // following onDimissChange(true) run in, because isCheckedScore becomes true and both
            // calls re-apply it.
            mPopWindow.dissmiss();
            onDimissChange(change_score, true);
            return false;
        });
        // -1 and -2 are the values of ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT: full
        // width and as tall as the content.
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .size(-1, -2)
                .enableBackgroundDark(false)
                .setOnDissmissListener(() -> onDimissChange(change_score, false))
                .create()
                .showAsDropDown(changeScoreLayout, 0, 0);
    }

    public void showCoreChangePopupWindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_phone_photo_model_change, null);
        RecyclerView pop_recycle = (RecyclerView) contentView.findViewById(R.id.recycleView);
        AdapterDeskCpuCoreChange adapter = new AdapterDeskCpuCoreChange(R.layout.item_top_rank_select, mCoreBeanList);
        // Position 0 is highlighted unless a type's ID matches the stored type, in which case that
        // type's position is highlighted instead.
        adapter.changePostion(0);
        if (mCoreBeanList != null) {
            for (int i = 0; i < mCoreBeanList.size(); i++) {
                if (getSpData(key_type)==mCoreBeanList.get(i).getID()){
                    adapter.changePostion(i);
                }
            }
        }
        pop_recycle.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter.addChildClickViewIds(R.id.rl_select_model);

        // Choosing a type resets brand, time and score to 0 in storage, in the labels and in the
        // flags, so the new type inherits no filters. Storage is written before getData because
        // changeUrl reads it.
        adapter.setOnItemChildClickListener((BaseQuickAdapter, view, position) -> {
            switch (view.getId()) {
                case R.id.rl_select_model:
                    putSpData(key_options, 0);
                    putSpData(key_type, mCoreBeanList.get(position).getID());
                    putSpData(key_time, 0);
                    putSpData(key_model, 0);
                    change_score.setText("总分");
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
        pop_recycle.setAdapter(adapter);
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .size(-1, -2)
                .enableBackgroundDark(false)
                .setBgDarkAlpha(0.80f)
                .setOnDissmissListener(() -> onDimissChange(change_all, false))
                .create()
                .showAsDropDown(changeAllLayout, 0, 0);
    }

    public void showModelPopupWindow() {
       // The callback stores the chosen brand and requests data with it and the other stored
       // filters. It returns Unit.INSTANCE because TopModelSelect takes a Kotlin function type.
       new TopModelSelect(getActivity(),mModelList,key_model,change_model,changeModelLayout,(intValue, model)->{
           change_model.setText(model);
           change_all.setText("总分");
           putSpData(key_model,intValue);
           getData(getSpData(key_type),getSpData(key_time),intValue,getSpData(key_options));
           onDimissChange(change_model,true);
           return Unit.INSTANCE;
       }).showPopupWindow();
    }

    public void showTimePopupWindow() {
        if (mTimeList != null && mTimeList.size() > 0) {
            new TopTimeSelect(getActivity(),mTimeList,key_time,change_time,changeTimeLayout,mSelectIndex,(intValue, string, index)->{
                change_all.setText("总分");
                change_time.setText(string);
                putSpData(key_time,intValue);
                getData(getSpData(key_type),intValue,getSpData(key_model),getSpData(key_options));
                // Keeps the chosen row so the next TopTimeSelect opens with it selected.
                mSelectIndex=index;
                onDimissChange(change_time,true);
                return Unit.INSTANCE;
            }).showPopupWindow();
        }
    }


    // Called from the page's JavaScript under the name "abc"
    class JsResizeBridge {

        /**
         * JavaScript calls this on a WebView background thread, not the UI thread, so any view
         * work has to be posted with runOnUiThread. A report that comes once the fragment has
         * left its activity is dropped.
         */
        @JavascriptInterface
        public void resize(final float heightF) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> {
            });

        }
    }
    /**
     * Enables JavaScript and DOM storage for the chart page, turns zoom off, fits a wide viewport
     * to the screen and allows mixed content in compatibility mode.
     */
    @SuppressLint("SetJavaScriptEnabled")
    final void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setGeolocationEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView.getSettings().setAppCacheEnabled(true);

        webView.setWebChromeClient(new WebChromeHandler(this));
        webView.setWebViewClient(new WebViewClientHandler(this));
        webView.setDownloadListener(new DownloadHandler(this));

        // Night theme is passed by appending color=night as an extra query parameter, so the
        // stored URL must already contain a query string.
        if (SettingDBHelper.getIsNightTheme())
            webView.loadUrl(mTopUrlList.get(0).getUrl() + "&color=night");
        else
            webView.loadUrl(mTopUrlList.get(0).getUrl());

        // The page reaches JsResizeBridge under the name abc. onDestroyView removes the same name.
        webView.addJavascriptInterface(new JsResizeBridge(), "abc");

    }
    final void changeUrl() {
        // Builds the filter from stored values, not from getData's arguments, serializes it to
        // pretty-printed JSON and passes it to the page function getgpuhtml with the fixed tag
        // mcpu.
        TypeTopPic typeTopPic = new TypeTopPic( getSpData(key_type), getSpData(key_options), getSpData(key_model), getSpData(key_time), false);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        String infostr = gson.toJson(typeTopPic);
        // Pretty-printed JSON contains quotes and line breaks that could not sit raw inside the
        // single-quoted argument, so it is passed through Base64Utils.encode first. getBytes uses
        // the platform default charset.
        String json = com.solsanix.news.client.util.encrypt.Base64Utils.encode(infostr.getBytes());
        webView.loadUrl("javascript:getgpuhtml('" + json + "','mcpu' );");

    }
    @SuppressLint("CheckResult")
    public void getData(int type, int time, int model,int options) {
        changeUrl();
        helper.getMobileCpuData(type,time,model,options, new MobileCpuDataCallback(this));
    }
    /**
     * The cast expects an Integer under the key, as putSpData writes.
     */
    public int getSpData(String key) {
        if (key.equals(key_type))
            return (int) SPUtils.get(getActivity(), key, 2);
        else
            return (int) SPUtils.get(getActivity(), key, 0);
    }

    public void putSpData(String key,int iintData){
        SPUtils.put(getActivity(),key,iintData);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_desk_cpu, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        initView();
        initData();
        initEvent();
       return mRootView;
    }

    @Override
    public void onClick(View view) {
        mPopWindow.dissmiss();

    }

    /**
     * Cancels OkGo requests tagged with this fragment, then removes the abc bridge and tears down
     * the WebView. Unbinding comes last because the earlier steps still use the bound webView
     * field.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
        webView.stopLoading();
        webView.removeJavascriptInterface("abc");
        webView.destroy();
        unbinder.unbind();
    }

    /**
     * isCheck true means a value was chosen: change_all is unchecked and the flag for the given
     * button is set. The three flags are then re-applied, so a filter chosen earlier stays checked
     * when another popup closes with false. For example, with a brand chosen, dismissing the time
     * popup leaves change_model checked and change_time unchecked.
     */
    public void onDimissChange(MyRadioButton radioButton, boolean isCheck) {
        if (isCheck) {
            change_all.setChecked(false);
            if (radioButton == change_model) {
                isCheckedModel = true;
            } else if (radioButton == change_time) {
                isCheckedTime = true;
            } else if (radioButton == change_score) {
                isCheckedScore = true;
            }

        }
        // For change_all with isCheck true, this re-checks change_all right after it was unchecked
        // above, so choosing a type leaves it checked.
        radioButton.setChecked(isCheck);
        change_model.setChecked(isCheckedModel);
        change_score.setChecked(isCheckedScore);
        change_time.setChecked(isCheckedTime);
        covered_layout.setAlpha( 0f);
        radioButton.setBackground(getResources().getDrawable(R.drawable.bg_normal_rank));
    }
}
