/*
 * A fragment that shows a ranking two ways: as a list in a RecyclerView with a header and a
 * footer, and as a web page in a WebView that reports its own height. Five filter buttons each
 * open a popup. A choice in a popup is written to preferences under the desk_grap_* keys, and then
 * getData reloads both views: the page through a JavaScript call built from the stored values, and
 * the list through TopDataHelper with a DeskGrapDataCallback. The preferences and the isChecked*
 * flags are the state that the popups, getData and onDimissChange share. onCreateView binds the
 * views, then initView builds the adapter with its header and footer, then initData seeds the
 * preferences, sends the first request and wires the listeners.
 */
package com.solsanix.news.client.top;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.solsanix.news.client.model.bean.DeskGraphsicardGame;
import com.solsanix.news.client.model.bean.DeskGraphsicardResolution;
import com.solsanix.news.client.model.bean.DeskGraphsicardTool;
import com.solsanix.news.client.model.bean.Time;
import com.solsanix.news.client.model.bean.TopType;
import com.solsanix.news.client.model.bean.TopUrl;
import com.solsanix.news.client.model.bean.TypeTopPic;
import com.solsanix.news.client.top.adapter.AdapterPhoneDeskGrapToolChange;
import com.solsanix.news.client.top.adapter.AdapterTopNormal;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.ScreenUtil;
import com.solsanix.news.client.util.encrypt.Base64Utils;
import com.solsanix.news.client.view.MyRadioButton;
import com.solsanix.news.client.view.dialog.CustomPopWindow;
import com.solsanix.news.client.view.dialog.TopBottomDialog;
import com.solsanix.news.client.view.dialog.TopModelSelect;
import com.solsanix.news.client.view.dialog.TopTimeSelect;
import com.solsanix.news.client.view.recycleview.MyClassicsHeader;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every popup method assigns its popup to the single mPopWindow field, so onClick and the confirm
 * and cancel buttons act on whichever popup was built last.
 */
public class FragmentDeskGrap extends FragmentBase implements View.OnClickListener {
    @BindView(R.id.change_all)
    MyRadioButton change_all;
    @BindView(R.id.change_model)
    MyRadioButton change_model;
    @BindView(R.id.change_score)
    MyRadioButton change_score;
    @BindView(R.id.change_time)
    MyRadioButton change_time;
    @BindView(R.id.change_game)
    MyRadioButton change_game;

    @BindView(R.id.change_all_layout)
    RelativeLayout changeAllLayout;
    @BindView(R.id.change_model_layout)
    RelativeLayout changeModelLayout;
    @BindView(R.id.change_score_layout)
    RelativeLayout changeScoreLayout;
    @BindView(R.id.change_time_layout)
    RelativeLayout changeTimeLayout;
    @BindView(R.id.change_game_layout)
    RelativeLayout changeGameLayout;
    @BindView(R.id.tv_top_detail_name)
    TextView tv_top_detail_name;
    @BindView(R.id.rb_top_list)
    LinearLayout rbTopList;
    @BindView(R.id.ic_share_top)
    ImageView ic_share_top;
    @BindView(R.id.ic_back_to_top)
    ImageView ic_to_top;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.webview_layout)
    LinearLayout webview_layout;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.covered_layout)
    LinearLayout covered_layout;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Both values are refreshed on every scroll callback; only firstVisibleItem drives the
     * back-to-top button.
     */
    private int lastVisibleItem, firstVisibleItem;
    TopDataHelper helper;

    /**
     * These flags record which filter buttons stay checked once a popup closes. onDimissChange
     * applies all five to the buttons every time it runs, and the score and game flags clear each
     * other.
     */
    boolean isCheckedAll = false;
    boolean isCheckedScore = false;
    boolean isCheckedModel = false;
    boolean isCheckedTime = false;
    boolean isCheckedGame = false;
    int type;
    List<BeanTopCommon> mTopList;
    Unbinder unbinder;
    AdapterTopNormal adapter;
    CustomPopWindow mPopWindow;
    List<Time> mTimeList;
    List<TopType> mModelList;
    /**
     * Maps each tool group name to its tools. The tool and game popups flatten it into parallel
     * lists in the map's iteration order, and their buttons open nothing while it is null.
     */
    Map<String, List<DeskGraphsicardTool>> mToolMap;
    List<DeskGraphsicardResolution> mResolutionList;
    List<DeskGraphsicardGame> mGameList;
    MyClassicsHeader classicsHeader;
    TextView updatetime, tv_data_from;
    RelativeLayout share_long_screenshot_layout, share_wechat_circle_layout, share_sina_layout;
    LinearLayout rbTopPic;
    TextView tv_top_detail_name0;
    TagAdapter<DeskGraphsicardResolution> tagAdapterresolution;//分辨率adapter
    TagAdapter<DeskGraphsicardGame> tagAdaptergame;
    /**
     * These are the preference keys. getSpData defaults the resolution key to 42, the type key to
     * 1 and every other key to 0, and initData and showAllChange write these same values.
     */
    String key_c = "desk_grap_c";
    String key_type = "desk_grap_type";
    String key_time = "desk_grap_time";
    String key_model = "desk_grap_model";
    String key_options = "desk_grap_options";
    String key_tool = "desk_grap_tool";
    String key_resoultion = "desk_grap_resoultion";
    /**
     * Index into mGameList, read by the game popup's confirm button; mResolutionpostion is the
     * matching index into mResolutionList.
     */
    int mDeskGamepostion = 0;//游戏位置
    int mResolutionpostion = 0;
    /**
     * initWebView loads entry 0, so this list needs at least one entry before that call.
     */
    List<TopUrl> mTopUrlList = new ArrayList<>();
    /**
     * Index into mTimeList. It is passed to TopTimeSelect, and the tool popup uses it to pick the
     * time id it sends.
     */
    int mSelectIndex = 0;

    @Override
    public void onClick(View v) {
        mPopWindow.dissmiss();
    }


    /**
     * Sets the WebView up for a page that runs JavaScript, uses DOM storage and reports its
     * content height back through the bridge registered under the name "abc".
     */
    final void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webView.setBackgroundColor(getResources().getColor(com.solsanix.news.client.R.color.transparent));
        //允许js
        webSettings.setJavaScriptEnabled(true);
        //允许访问内容
        webSettings.setAllowContentAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        //支持DOM storage API
        webSettings.setDomStorageEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.getSettings().setAppCacheEnabled(true);
        webView.setWebChromeClient(new DeskWebChromeClient(this));
        webView.setWebViewClient(new DeskWebViewClient(this));
        webView.setDownloadListener(new DeskDownloadListener(this));


        // In night theme "&color=night" is appended to the stored URL, after whatever query that
        // URL already carries.
        if (SettingDBHelper.getIsNightTheme()) {
            webView.loadUrl(mTopUrlList.get(0).getUrl() + "&color=night");
        } else {
            webView.loadUrl(mTopUrlList.get(0).getUrl());
        }
        webView.addJavascriptInterface(new WebResizeBridge(), "abc");
    }


    /**
     * The page calls resize with its content height. The WebView stays hidden behind
     * covered_layout until the first of these calls arrives.
     */
    class WebResizeBridge {
        @JavascriptInterface
        public void resize(final float height) {
            // JavaScript calls reach this method off the UI thread, so the view changes are posted
            // to the UI thread. A report that comes once the fragment has left its activity, or
            // once its views are unbound, is dropped.
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView == null) {
                        return;
                    }
                    // Converts the reported height to physical pixels with the screen density,
                    // truncating the result. For example, 300 at a density of 2.75 gives 825 px.
                    int Height = (int) (height * getResources().getDisplayMetrics().density);
                    ViewGroup.LayoutParams params = webView.getLayoutParams();
                    params.height = Height;
                    webView.setLayoutParams(params);
                    webView.setVisibility(View.VISIBLE);
                    covered_layout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Sends the current filters to the loaded page without reloading it. The stored options,
     * model, time and type, together with a false flag, are serialised to JSON and Base64-encoded.
     * Base64 output contains no quotes, so it cannot break the single-quoted JavaScript literal
     * passed to getgpuhtml.
     */
    final void changeUrl(){
        TypeTopPic typeTopPic = new TypeTopPic(getSpData(key_options), getSpData(key_model), getSpData(key_time), false, getSpData(key_type));
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        Gson g = gsonBuilder.create();
        String s = g.toJson(typeTopPic);
        webView.loadUrl("javascript:getgpuhtml('" + Base64Utils.encode(s.getBytes()) + "','gpu' );");
    }

    /**
     * Reads an int filter value with its key-specific default. putSpData stores every one of these
     * keys as an int, which the cast relies on.
     */
    public int getSpData(String key) {
        int value;
        if (key.equals(key_resoultion)) {
            value = (int) SPUtils.get(getActivity(), key, 42);
        } else if (key.equals(key_type)) {
            value = (int) SPUtils.get(getActivity(), key, 1);
        } else {
            value = (int) SPUtils.get(getActivity(), key, 0);
        }
        return value;
    }

    /**
     * The page half of the reload, changeUrl, reads the stored preferences rather than these
     * arguments, so callers store their choices first. Note that getDeskGrap takes options before
     * time, not in this method's parameter order.
     */
    public void getData(int c, int type, int time, int model, int options, int resolution, int tool) {
        changeUrl();
        helper.getDeskGrap(c, type, options, time, model, resolution, tool, new DeskGrapDataCallback(this));
    }



    /**
     * Must run after initView, because rbTopPic and the share layouts are looked up in the header
     * and footer views that initView inflates.
     */
    public void initEvent() {
        change_all.setOnClickListener(v -> {
            showPopwindow(change_all, changeAllLayout);
            showGenericPopupWindow();
        });
        change_model.setOnClickListener(v -> {
            showPopwindow(change_model, changeModelLayout);
            showModelPopupWindow();
        });
        // The game popup needs the tool map, the resolutions and the games. If any of them is
        // null, the button is unchecked and nothing opens.
        change_game.setOnClickListener(v -> {
            if (mToolMap == null || mResolutionList == null || mGameList == null) {
                onDimissChange(change_game, false);
                return;
            }
            showPopwindow(change_game, changeGameLayout);
            covered_layout.setAlpha(0.3f);
            showGameChangePopupWindow();
        });
        // showTimePopupWindow checks the list itself; the button is checked and the list dimmed
        // only when the list has entries.
        change_time.setOnClickListener(v -> {
            showTimePopupWindow();
            if (mTimeList != null && mTimeList.size() > 0) {
                showPopwindow(change_time, changeTimeLayout);
            } else {
                onDimissChange(change_time, false);
            }
        });
        // The tool popup builds its rows from mToolMap, so without it the button is unchecked and
        // nothing opens.
        change_score.setOnClickListener(v -> {
            if (mToolMap == null) {
                onDimissChange(change_score, false);
                return;
            }
            showPopwindow(change_score, changeScoreLayout);
            showToolPopupWindow();
        });
        rbTopPic.setOnClickListener(new RbTopPicClickListener(this));
        rbTopList.setOnClickListener(new RbTopListClickListener(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //找到当前屏幕显示的最后一个item的位置，从0开始
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                //找到当前屏幕显示的第一个item的位置
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //找到当前屏幕显示的最后一个item的位置，从0开始
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                //找到当前屏幕显示的第一个item的位置
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                //第一个可见item的位置不小于15且向回滚动时显示回到顶部按钮，否则隐藏
                if (firstVisibleItem < 15) {
                    ic_to_top.setVisibility(View.GONE);
                } else if (dy > 15) {
                    ic_to_top.setVisibility(View.GONE);
                } else if (dy < -10) {
                    ic_to_top.setVisibility(View.VISIBLE);
                }
            }
        });
        // Jumps straight to position 0, which holds the header view, with no animation.
        ic_to_top.setOnClickListener(v -> recyclerView.scrollToPosition(0));
        // Each of the four share triggers opens the same dialog, passing both views, the share
        // type and the title and update-time texts as they read at the moment of the click.
        ic_share_top.setOnClickListener(v ->
                new XPopup.Builder(getActivity()).hasShadowBg(true)
                        .isLightStatusBar(false)
                        .asCustom(new TopBottomDialog(getActivity(), recyclerView, webView, type, tv_top_detail_name.getText().toString(), updatetime.getText().toString()))
                        .show());
        share_long_screenshot_layout.setOnClickListener(v ->
                new XPopup.Builder(getActivity()).hasShadowBg(true)
                        .isLightStatusBar(false)
                        .asCustom(new TopBottomDialog(getActivity(), recyclerView, webView, type, tv_top_detail_name.getText().toString(), updatetime.getText().toString()))
                        .show());
        share_sina_layout.setOnClickListener(v ->
                new XPopup.Builder(getActivity()).hasShadowBg(true)
                        .isLightStatusBar(false)
                        .asCustom(new TopBottomDialog(getActivity(), recyclerView, webView, type, tv_top_detail_name.getText().toString(), updatetime.getText().toString()))
                        .show());
        share_wechat_circle_layout.setOnClickListener(v ->
                new XPopup.Builder(getActivity()).hasShadowBg(true)
                        .isLightStatusBar(false)
                        .asCustom(new TopBottomDialog(getActivity(), recyclerView, webView, type, tv_top_detail_name.getText().toString(), updatetime.getText().toString()))
                        .show());
    }

    /**
     * covered_layout is made visible but fully transparent, so showPopwindow can dim the list just
     * by raising its alpha. The empty view shows while the adapter has no rows.
     */
    public void initView() {
        tv_top_detail_name.setText("桌面显卡性能");
        covered_layout.setVisibility(View.VISIBLE);
        covered_layout.setAlpha(0.0f);
        change_all.setChecked(true);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AdapterTopNormal(R.layout.item_phone_photo_list, mTopList);
        // The footer holds the update time, the data source and three share buttons. The header
        // holds rbTopPic and a second copy of the title.
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_rank_top, null);
        updatetime = footer.findViewById(R.id.tv_update_time);
        tv_data_from = footer.findViewById(R.id.tv_data_from);
        share_long_screenshot_layout = footer.findViewById(R.id.share_long_screenshot_layout);
        share_wechat_circle_layout = footer.findViewById(R.id.share_wechat_circle_layout);
        share_sina_layout = footer.findViewById(R.id.share_sina_layout);

        View header = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_top_title, null);
        rbTopPic = header.findViewById(R.id.rb_top_pic);
        tv_top_detail_name0 = header.findViewById(R.id.tv_top_detail_name);
        tv_top_detail_name0.setText("桌面显卡性能");
        adapter.addHeaderView(header);
        adapter.addFooterView(footer);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.emptyview_computer_graphicscard);
    }

    /**
     * Each time the view is created, the stored filters are reset to their defaults. The first
     * request then uses those same values, so the preferences and the request agree from the
     * start.
     */
    public void initData() {
        helper = new TopDataHelper(getActivity());
        putSpData(key_c, 0);
        putSpData(key_time, 0);
        putSpData(key_type, 1);
        putSpData(key_model, 0);
        putSpData(key_options, 0);
        putSpData(key_tool, 0);
        putSpData(key_resoultion, 42);
        getData(0, 1, 0, 0, 0, 42, 0);
        initEvent();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The bindings must exist before initView and initData, which touch the bound views.
        mRootView = inflater.inflate(R.layout.fragment_desk_grap, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        initView();
        initData();
        return mRootView;
    }


    /**
     * Cancels the OkGo requests held under this fragment as their tag, then unbinds the views.
     * ButterKnife clears the bound fields on unbind, which is what the bridge's null check on
     * webView detects.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    /**
     * Dims the list behind the popup to 30% and checks the button while the popup is open.
     */
    public void showPopwindow(MyRadioButton radioButton, RelativeLayout relativeLayout) {
        covered_layout.setAlpha(0.3f);
        radioButton.setChecked(true);
    }

    /**
     * When isselect is true, marks that button's flag; a tool pick and a game pick clear each
     * other's flag. The line after that is overridden by the flags for all five buttons. For
     * example, a model button whose flag is true and is dismissed with false ends up checked
     * again. The list is then undimmed.
     */
    public void onDimissChange(MyRadioButton radioButton, boolean isselect) {
        if (isselect) {
            if (radioButton == change_model) {
                isCheckedModel = true;
            } else if (radioButton == change_time) {
                isCheckedTime = true;
            } else if (radioButton == change_score) {
                isCheckedScore = true;
                isCheckedGame = false;
            } else if (radioButton == change_game) {
                isCheckedGame = true;
                isCheckedScore = false;
            } else if (radioButton == change_all) {
                isCheckedAll = true;
            }
        }
        radioButton.setChecked(isselect);
        change_all.setChecked(isCheckedAll);
        change_model.setChecked(isCheckedModel);
        change_score.setChecked(isCheckedScore);
        change_time.setChecked(isCheckedTime);
        change_game.setChecked(isCheckedGame);
        covered_layout.setAlpha(0.0f);

        radioButton.setBackground(getResources().getDrawable(R.drawable.bg_normal_rank));
    }

    /**
     * Every filter value goes through here as an int, which keeps the casts in getSpData valid.
     */
    public void putSpData(String key, int data) {
        SPUtils.put(getActivity(), key, data);
    }

    /**
     * Resets every filter except key_c to the same defaults that initData uses, restores the
     * button labels and leaves only change_all checked. It sends no request; the caller sends it.
     */
    public void showAllChange() {
        putSpData(key_time, 0);
        putSpData(key_type, 1);
        putSpData(key_model, 0);
        putSpData(key_options, 0);
        putSpData(key_tool, 0);
        putSpData(key_resoultion, 42);
        change_score.setText("工具");
        change_time.setText("时间");
        change_model.setText("品牌");
        change_game.setText("游戏");
        isCheckedAll = true;
        isCheckedScore = false;
        isCheckedTime = false;
        isCheckedModel = false;
        isCheckedGame = false;
        onDimissChange(change_all, true);
    }

    //综合
    public void showGenericPopupWindow() {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.item_top_generic_select, null);
        RadioGroup group = popupView.findViewById(R.id.rg_select_genrc);
        RadioButton normal = popupView.findViewById(R.id.rb_select_all);
        RadioButton genric = popupView.findViewById(R.id.rb_select_generic);
        if (getSpData(key_c) == 0) {
            normal.setChecked(true);
        } else {
            genric.setChecked(true);
        }
        group.setOnCheckedChangeListener((group1, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_select_all:
                    putSpData(key_c, 0);
                    // key_c is stored, and the other filters reset, before getData so that the
                    // request, the page and the next popup all see the new all-or-generic choice.
                    showAllChange();
                    getData(0, 1, 0, 0, 0, 42, 0);
                    change_all.setText("全部产品");
                    mPopWindow.onDismiss();
                    break;
                case R.id.rb_select_generic:
                    putSpData(key_c, 1);
                    showAllChange();
                    getData(1, 1, 0, 0, 0, 42, 0);
                    change_all.setText("公版产品");
                    mPopWindow.onDismiss();
                    break;
            }
        });
        // Shown full width below the button row. Closing it without a pick unchecks change_all
        // unless its flag is set.
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(popupView)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(false)
                .setOnDissmissListener(() -> {
                    onDimissChange(change_all, false);
                }).create()
                .showAsDropDown(changeAllLayout, 0, 0);
    }

    //品牌
    public void showModelPopupWindow() {
        // TopModelSelect is given the preference key and the button, and reports back through
        // ModelSelectCallback.
        TopModelSelect topModelSelect = new TopModelSelect(getActivity(), mModelList, key_model, change_model, changeModelLayout, new ModelSelectCallback(this));
        topModelSelect.showPopupWindow();
    }

    //时间
    public void showTimePopupWindow() {
        // With an empty time list no popup opens, and the button is neither checked nor the list
        // dimmed.
        if (mTimeList != null && mTimeList.size() > 0) {
            // The current mSelectIndex is passed in so the popup can preselect the current time.
            TopTimeSelect topTimeSelect = new TopTimeSelect(getActivity(), mTimeList, key_time, change_time, changeTimeLayout, mSelectIndex, new TimeSelectCallback(this));
            topTimeSelect.showPopupWindow();
        }
    }

    //工具
    public void showToolPopupWindow() {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_phone_photo_score_change, null);
        RecyclerView recyclerView = popupView.findViewById(R.id.recyclerView);
        CheckBox allmodel = popupView.findViewById(R.id.check_all);
        List<String> toollist = new ArrayList<String>();
        List<List<DeskGraphsicardTool>> grouplist = new ArrayList<List<DeskGraphsicardTool>>();
        for (Map.Entry<String, List<DeskGraphsicardTool>> entry : mToolMap.entrySet()) {
            String cname = entry.getKey();
            List<DeskGraphsicardTool> ctool = entry.getValue();
            toollist.add(cname);
            grouplist.add(ctool);
        }
        if (getSpData(key_tool) == 0) {
            allmodel.setChecked(true);
        } else {
            allmodel.setChecked(false);
        }
        allmodel.setOnClickListener(new DeskComprehensiveClickListener(this));
        AdapterPhoneDeskGrapToolChange adapterPhoneCpuChange = new AdapterPhoneDeskGrapToolChange(R.layout.item_tools_change, grouplist, toollist);
        // This listener writes neither the tool name nor key_tool; it reads both from preferences.
        // Picking a tool clears the game filter by setting options to 0, resolution to 42 and the
        // game label back, and switches type to 4.
        adapterPhoneCpuChange.setOnItemClickListener((view, position) -> {
            putSpData(key_type, 4);
            String toolname = (String) SPUtils.get(getActivity(), "desk_grap_tool_name", "工具");
            change_score.setText(toolname);
            putSpData(key_options, 0);
            putSpData(key_resoultion, 42);
            change_game.setText("游戏");
            // The time sent here is the tid at mSelectIndex in mTimeList, not the stored key_time.
            // changeUrl inside getData reads key_type, which is already 4.
            getData(getSpData(key_c), 4, mTimeList.get(mSelectIndex).getTid(), getSpData(key_model), 0, 42, getSpData(key_tool));
            mPopWindow.dissmiss();
            onDimissChange(change_score, true);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapterPhoneCpuChange);
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(popupView)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(false)
                .setOnDissmissListener(() ->
                        onDimissChange(change_score, false)).create()
                .showAsDropDown(changeScoreLayout, 0, 0);
    }

    //游戏性能
    public void showGameChangePopupWindow() {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_desk_grap_game, null);
        TagFlowLayout tag0 = popupView.findViewById(R.id.flowlayout_resolution);
        TagFlowLayout tag1 = popupView.findViewById(R.id.flowlayout_game);
        Button cancle = popupView.findViewById(R.id.bt_cancle);
        Button determine = popupView.findViewById(R.id.bt_determine);
        TextView checkall = popupView.findViewById(R.id.check_all);
        List<String> toolname = new ArrayList<>();
        List<List<DeskGraphsicardTool>> modellist = new ArrayList<>();
        for (Map.Entry<String, List<DeskGraphsicardTool>> entry : mToolMap.entrySet()) {
            String gamename = entry.getKey();
            List<DeskGraphsicardTool> game = entry.getValue();
            toolname.add(gamename);
            modellist.add(game);
        }
        // Cancel unchecks the game button unless its flag is set, then closes the popup.
        cancle.setOnClickListener(v -> {
            onDimissChange(change_game, false);
            mPopWindow.onDismiss();
        });
        checkall.setOnClickListener(new CheckAllClickListener(this));
        //确定按钮
        determine.setOnClickListener(v -> {
            // mResolutionpostion and mDeskGamepostion are set to the preselected tags when the popup
            // opens (0 when none matches) and change on a tag click.
            putSpData(key_resoultion, mResolutionList.get(mResolutionpostion).getId());
            putSpData(key_options, mGameList.get(mDeskGamepostion).getId());
            putSpData(key_type, 2);
            putSpData(key_tool, 0);
            change_score.setText("工具");
            change_game.setText(mGameList.get(mDeskGamepostion).getGamename());
            // Each value is read back from the preferences written just above, so the request and
            // the page both get the same filter set.
            getData(getSpData(key_c), 2, getSpData(key_time), getSpData(key_model), getSpData(key_options), getSpData(key_resoultion), getSpData(key_tool));
            mPopWindow.onDismiss();
            onDimissChange(change_game, true);
        });
        //分辨率
        tagAdapterresolution = new ResolutionTagAdapter(FragmentDeskGrap.this, mResolutionList, tag0);
        // The index is reset to 0 before the search. If no id matches, no tag is highlighted but
        // confirm still uses index 0; with duplicate ids the last match wins. For example, stored
        // 42 with ids [40, 42, 45] preselects index 1.
        mResolutionpostion = 0;
        for (int i = 0; i < mResolutionList.size(); i++) {
            if (getSpData(key_resoultion) == mResolutionList.get(i).getId()) {
                tagAdapterresolution.setSelectedList(i);
                mResolutionpostion = i;
            }
        }
        tag0.setAdapter(tagAdapterresolution);
        tag0.setOnTagClickListener((view, position, parent) -> {
            mResolutionpostion = position;
            return false;
        });
        //游戏
        tagAdaptergame = new GameTagAdapter(FragmentDeskGrap.this, mGameList, tag1);
        // Same preselection as for resolutions, matched against the stored options value.
        mDeskGamepostion = 0;
        for (int i = 0; i < mGameList.size(); i++) {
            if (getSpData(key_options) == mGameList.get(i).getId()) {
                tagAdaptergame.setSelectedList(i);
                mDeskGamepostion = i;
            }
        }
        tag1.setAdapter(tagAdaptergame);
        tag1.setOnTagClickListener((view, position, parent) -> {
            mDeskGamepostion = position;
            return false;
        });
        // The popup is five sevenths of the screen height tall; on a 1920 px screen, 5 * 1920 / 7
        // gives 1371 px.
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(popupView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, 5 * ScreenUtil.getScreenHeight(getActivity()) / 7)
                .enableBackgroundDark(false)
                .setOnDissmissListener(() -> {
                    onDimissChange(change_game, false);
                }).create()
                .showAsDropDown(changeGameLayout, 0, 0);
    }

}
