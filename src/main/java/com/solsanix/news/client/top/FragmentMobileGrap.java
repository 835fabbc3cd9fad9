/*
 * Shows a ranking of notebook mobile graphics cards in two linked forms: a web page in a WebView
 * and a list in a RecyclerView, both driven by four filter values saved in shared preferences.
 * onCreateView binds views, and initView builds the list with a title header and a share footer.
 * initData then resets the saved filters, requests the first data and only then attaches listeners
 * through initEvent. Each filter change writes its preference first and then calls getData, which
 * pushes the saved filters into the page through a JavaScript call and asks TopDataHelper for the
 * list. Sticky flags decide which filter buttons stay checked after a popup closes.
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

import androidx.annotation.NonNull;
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
import com.solsanix.news.client.model.bean.Time;
import com.solsanix.news.client.model.bean.TopType;
import com.solsanix.news.client.model.bean.TopUrl;
import com.solsanix.news.client.model.bean.TypeTopPic;
import com.solsanix.news.client.top.adapter.AdapterTopNormal;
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

public class FragmentMobileGrap extends FragmentBase implements View.OnClickListener {
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;

    @BindView(R.id.change_model)
    MyRadioButton change_model;
    @BindView(R.id.change_score)
    MyRadioButton change_score;
    @BindView(R.id.change_time)
    MyRadioButton change_time;

    @BindView(R.id.covered_layout)
    LinearLayout covered_layout;

    @BindView(R.id.change_score_layout)
    RelativeLayout changeScoreLayout;
    @BindView(R.id.change_time_layout)
    RelativeLayout changeTimeLayout;
    @BindView(R.id.change_model_layout)
    RelativeLayout changeModelLayout;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.rb_top_list)
    LinearLayout rbTopList;

    @BindView(R.id.ic_back_to_top)
    ImageView ic_to_top;

    @BindView(R.id.ic_share_top)
    ImageView ic_share_top;

    @BindView(R.id.tv_top_detail_name)
    TextView tv_top_detail_name;
    @BindView(R.id.webview_layout)
    LinearLayout webview_layout;

    /**
     * Found in the footer view inflated in initView rather than in the bound layout, so they stay
     * null until initView runs.
     */
    TextView updatetime;
    TextView tv_data_from;

    TextView tv_top_detail_name0;

    int type;

    TagAdapter<TopType> tagAdapter;
    /**
     * Set to true in onDimissChange once a choice is made from the matching popup and never
     * cleared in this class, so after the first selection that button stays checked whenever any
     * popup closes.
     */
    boolean isCheckedScore = false;
    boolean isCheckedModel = false;
    boolean isCheckedTime = false;

    Unbinder unbinder;

    /**
     * Shared preference keys for the four filters; getSpData gives key_type a default of 42 and
     * the others a default of 0.
     */
    String key_type = "mobile_grap_type";
    String key_time = "mobile_grap_time";
    String key_model = "mobile_grap_model";
    String key_options = "mobile_grap_options";

    List<TopUrl> mTopUrlList = new ArrayList<>();
    private CustomPopWindow mPopWindow;

    AdapterTopNormal adapter;

    List<TopType> mOptionsList;
    List<TopType> mModelList;
    List<BeanTopCommon> mTopList;

    List<Time> mTimeList;

    /**
     * Lives in the title header inflated by initView, so it is assigned there rather than bound.
     */
    LinearLayout rbTopPic;

    private LinearLayoutManager linearLayoutManager;
    private int lastVisibleItem;
    private int firstVisibleItem;
    /**
     * Configures the web view for scripts, DOM storage, mixed content and a transparent
     * background, installs its handlers, and loads the first entry of mTopUrlList, appending
     * &color=night when the night theme is set. mTopUrlList must hold at least one entry, because
     * get(0) throws on an empty list.
     */
    final void initWebView() {
        // 获取WebSettings对象
        WebSettings webSettings = webView.getSettings();

//支持js
        webSettings.setJavaScriptEnabled(true);
//不支持缩放
        webSettings.setSupportZoom(false);
        // 允许 content URL 访问
        webSettings.setAllowContentAccess(true);
        webSettings.setBuiltInZoomControls(false);

        webView.setBackgroundColor(getResources().getColor(R.color.transparent));
//告诉WebView的加载、渲染的相关方式的
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
//自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
//启用位置服务功能
        webSettings.setGeolocationEnabled(true);
//允许使用js打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
//默认文本编码
        webSettings.setDefaultTextEncodingName("utf-8");
//开启DOM存储
        webSettings.setDomStorageEnabled(true);
//允许http和https混合内容
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
//启用缓存功能
        webView.getSettings().setAppCacheEnabled(true);
        webView.setWebChromeClient(new ChromeClientHandler(this));
        webView.setWebViewClient(new WebViewClientHandler(this));
        webView.setDownloadListener(new DownloadListenerHandler(this));
        if (SettingDBHelper.getIsNightTheme()) {
            webView.loadUrl(mTopUrlList.get(0).getUrl() + "&color=night");
        } else {
            webView.loadUrl(mTopUrlList.get(0).getUrl());
        }
        // The resize bridge is exposed to page scripts under the name abc.
        webView.addJavascriptInterface(new JsResizeBridge(), "abc");
    }

    TopDataHelper helper;

    MyClassicsHeader classicsHeader;
    RelativeLayout share_long_screenshot_layout;
    RelativeLayout share_wechat_circle_layout;
    RelativeLayout share_sina_layout;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_mobile_grap, container, false);
        unbinder = ButterKnife.bind(this, mRootView);


        // initView must run before initData, because initData ends in initEvent, which attaches
        // listeners to rbTopPic and to the share layouts that initView finds in its header and
        // footer.
        initView();

        initData();
        return mRootView;
    }

    /**
     * Sends the saved filters to the loaded page. The four preference values become a TypeTopPic,
     * which is serialized as pretty-printed JSON, Base64-encoded and passed with the tag mgpu to
     * the page's getgpuhtml function. It reads preferences, not arguments, so callers must save
     * new filter values before calling it.
     */
    final void changeUrl() {
        TypeTopPic typePic = new TypeTopPic(getSpData(key_options), getSpData(key_model), getSpData(key_time), false, getSpData(key_type));
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        String json = gson.toJson(typePic);
        webView.loadUrl("javascript:getgpuhtml('" + Base64Utils.encode(json.getBytes()) + "','mgpu' );");
    }

    /**
     * The int arguments reach only the list request, while the page update reads preferences. The
     * order also changes: options is last here but second for getMobileGrap. For example,
     * getData(9, 2, 0, 5) requests getMobileGrap(9, 5, 2, 0, callback). helper must already exist,
     * which initData ensures.
     */
    public void getData(int type, int time, int model, int options) {
        changeUrl();
        helper.getMobileGrap(type, options, time, model, new MobileGrapDataCallback(this));
    }

    public void putSpData(String key, int type) {
        SPUtils.put(getActivity(), key, type);
    }

    /**
     * The stored value comes back as an Object and is cast to int, so each key must have been
     * stored as an int. An unset key_type reads as 42, and any other unset key reads as 0.
     */
    public int getSpData(String key) {
        if (key.equals(key_type)) {
            return (int) SPUtils.get(getActivity(), key, 42);
        }
        return (int) SPUtils.get(getActivity(), key, 0);
    }


    int mSelectIndex = 0;

    /**
     * Runs on every view creation and overwrites the saved filters with type 7 and zero for time,
     * model and options, so earlier choices are not restored; the first getData call repeats those
     * same values.
     */
    public void initData() {
        // Created before getData, which dereferences it.
        helper = new TopDataHelper(getActivity());
        putSpData(key_time, 0);
        putSpData(key_type, 7);
        putSpData(key_model, 0);
        putSpData(key_options, 0);
        getData(7, 0, 0, 0);

        initEvent();
    }

    public void initEvent() {
        change_model.setOnClickListener(v -> {
            showPopwindow(change_model, changeModelLayout);

            showModelPopupWindow();
        });
        // showTimePopupWindow opens nothing for a null or empty time list; in that case the button
        // is unchecked again through onDimissChange instead of being left highlighted.
        change_time.setOnClickListener(v -> {
            showTimePopupWindow();

            if (mTimeList != null && mTimeList.size() > 0) {
                showPopwindow(change_time, changeTimeLayout);
            } else {
                onDimissChange(change_time, false);
            }
        });
        change_score.setOnClickListener(v -> {
            showPopwindow(change_score, changeScoreLayout);

            showScorePopupWindow();
        });

        // rbTopPic and the share layouts come from the header and footer built in initView, so
        // these calls depend on initView having run.
        rbTopPic.setOnClickListener(new PicTopClickListener(FragmentMobileGrap.this));
        rbTopList.setOnClickListener(new ListTopClickListener(FragmentMobileGrap.this));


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

                // The back-to-top icon stays hidden while the first visible position is below 15.
                // Past that, it hides when a scroll step moves down by more than 15 pixels and
                // shows when it moves up by more than 10. A step with dy between -10 and 15, such
                // as dy = 5, leaves it as it was.
                if (firstVisibleItem < 15) {
                    ic_to_top.setVisibility(View.GONE);
                } else {
                    if (dy > 15) {
                        ic_to_top.setVisibility(View.GONE);
                    } else if (dy < -10) {
                        ic_to_top.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        ic_to_top.setOnClickListener(new BackToTopClickListener(FragmentMobileGrap.this));
        ic_share_top.setOnClickListener(new ShareTopClickListener(FragmentMobileGrap.this));
        share_wechat_circle_layout.setOnClickListener(new WechatCircleShareListener(FragmentMobileGrap.this));
        share_sina_layout.setOnClickListener(new SinaShareListener(FragmentMobileGrap.this));
        share_long_screenshot_layout.setOnClickListener(new LongScreenshotShareListener(FragmentMobileGrap.this));
    }

    class JsResizeBridge {
        @JavascriptInterface
        public void resize(float height) {
            // Calls from JavaScript arrive off the main thread, so the resize is posted to the UI
            // thread. A report that comes once the fragment has left its activity is dropped.
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new ResizeRunnable(JsResizeBridge.this, height));
        }
    }

    /**
     * The list adapter is built around mTopList, which may still be null here; the empty-view
     * layout is set after the adapter is attached.
     */
    public void initView() {
        tv_top_detail_name.setText("笔记本移动显卡性能");
        covered_layout.setVisibility(View.VISIBLE);
        covered_layout.setAlpha(0f);
        change_score.setChecked(true);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new AdapterTopNormal(R.layout.item_phone_photo_list, mTopList);

        // Despite its name, this view is added as the footer: it holds the update time, the data
        // source and the three share buttons. Its share layouts are kept in fields so initEvent
        // can attach listeners to them.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_rank_top, null);
        updatetime = (TextView) headView.findViewById(R.id.tv_update_time);
        tv_data_from = (TextView) headView.findViewById(R.id.tv_data_from);

        share_long_screenshot_layout = (RelativeLayout) headView.findViewById(R.id.share_long_screenshot_layout);
        share_wechat_circle_layout = (RelativeLayout) headView.findViewById(R.id.share_wechat_circle_layout);
        share_sina_layout = (RelativeLayout) headView.findViewById(R.id.share_sina_layout);

        // The title header repeats the page title and holds the view that rbTopPic refers to.
        View headView1 = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_top_title, null);
        rbTopPic = (LinearLayout) headView1.findViewById(R.id.rb_top_pic);
        tv_top_detail_name0 = (TextView) headView1.findViewById(R.id.tv_top_detail_name);
        tv_top_detail_name0.setText("笔记本移动显卡性能");
        adapter.addHeaderView(headView1);
        adapter.addFooterView(headView);

        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.emptyview_computer_graphicscard);
    }

    /**
     * Dims the page by raising the overlay alpha to 0.3 and checks the tapped button;
     * onDimissChange undoes both.
     */
    public void showPopwindow(MyRadioButton rb, RelativeLayout relativeLayout) {
        covered_layout.setAlpha(0.3f);
        rb.setChecked(true);
    }

    /**
     * Builds a fresh tag flow over mOptionsList on each tap, preselects the tag whose ID equals
     * the saved options value, and shows it below the score bar. The popup is kept in mPopWindow
     * so the tag click and onClick can dismiss it.
     */
    public void showScorePopupWindow() {
        View  inflate = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_desk_cpu_tools_change, null);
        TagFlowLayout mFlowlayout = inflate.findViewById(R.id.mFlowlayout);
        tagAdapter = new TagAdapter<TopType>(mOptionsList) {
            @Override
            public View getView(FlowLayout parent, int position, TopType s) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_flow_text,
                        mFlowlayout, false);
                tv.setText(s.getName());
                return tv;
            }
        };
        // A null list leaves nothing preselected; with duplicate IDs, each match is passed to
        // setSelectedList in turn.
        if (mOptionsList != null) {
            for (int i = 0; i < mOptionsList.size(); i++) {
                if (getSpData(key_options) == mOptionsList.get(i).getID()) {
                    tagAdapter.setSelectedList(i);
                }
            }
        }
        mFlowlayout.setAdapter(tagAdapter);
        mFlowlayout.setOnTagClickListener((view, position, parent) -> {
            change_score.setText(mOptionsList.get(position).getName());
            putSpData(key_options, mOptionsList.get(position).getID());
            // Option ID 0 selects type 7 and any other ID selects type 9; for example, ID 3 saves
            // options 3 and type 9. Both values are saved before getData so the page and the list
            // request agree.
            if (mOptionsList.get(position).getID() == 0) {
                putSpData(key_type, 7);
                getData(7, getSpData(key_time), getSpData(key_model), getSpData(key_options));
            } else {
                putSpData(key_type, 9);
                getData(9, getSpData(key_time), getSpData(key_model), getSpData(key_options));
            }
            // The dismiss listener reports false, but the following call with true sets
            // isCheckedScore. Because onDimissChange restores the score button from that flag
            // either way, the button ends up checked.
            mPopWindow.dissmiss();

            onDimissChange(change_score, true);
            return false;
        });

        mPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(inflate)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .enableBackgroundDark(false)
                .setOnDissmissListener(() -> onDimissChange(change_score, false))
                .create()
                .showAsDropDown(changeScoreLayout, 0, 0);
    }



    /**
     * Selection, saving under key_model and any follow-up request are left to TopModelSelect and
     * its callback.
     */
    public void showModelPopupWindow() {
        TopModelSelect topModelSelect = new TopModelSelect(getActivity(), mModelList, key_model, change_model, changeModelLayout,new ModelSelectCallback2(this));
        topModelSelect.showPopupWindow();
    }

    public void showTimePopupWindow() {
        if (mTimeList != null && mTimeList.size() > 0) {
            TopTimeSelect timeSelect = new TopTimeSelect(getActivity(), mTimeList, key_time, change_time, changeTimeLayout,mSelectIndex, new TimeSelectCallback2(this));
            timeSelect.showPopupWindow();
        }
    }

    /**
     * Dismisses the popup last stored by showScorePopupWindow, so that popup must have been
     * created first.
     */
    @Override
    public void onClick(View v) {
        mPopWindow.dissmiss();

    }

    /**
     * Called with true after a choice and with false when a popup closes without one. True sets
     * the sticky flag for the matching button, and then all three buttons are reset from their
     * flags, which overrides the earlier setChecked for any button whose flag is already true.
     * Finally the overlay is cleared and the tapped button gets the normal background.
     */
    public void onDimissChange(MyRadioButton rb, boolean showPopup) {
        if (showPopup) {
            if (rb == change_model) {
                isCheckedModel = true;
            } else if (rb == change_time) {
                isCheckedTime = true;
            } else if (rb == change_score) {
                isCheckedScore = true;
            }
        }
        rb.setChecked(showPopup);
        change_model.setChecked(isCheckedModel);
        change_score.setChecked(isCheckedScore);
        change_time.setChecked(isCheckedTime);

        covered_layout.setAlpha(0f);
        rb.setBackground(getResources().getDrawable(R.drawable.bg_normal_rank));

    }

    /**
     * 释放 Fragment 视图的资源
     */

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancels pending OkGo requests tagged with this fragment, so their callbacks do not run
        // against a torn-down view.
        OkGo.getInstance().cancelTag(this);

        // Destroyed before unbind, because unbind sets the webView field to null.
        webView.destroy();

        unbinder.unbind();
    }
}
