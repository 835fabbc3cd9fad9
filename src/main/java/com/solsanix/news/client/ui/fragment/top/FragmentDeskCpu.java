/*
 * Shows a ranked list of desktop CPUs in a pull-to-refresh RecyclerView and lets the user narrow
 * it with four filter buttons: core, brand, release time and benchmark tool. The current filter
 * values live in SharedPreferences under four keys. initData seeds them, the popups write the
 * chosen values, and getData sends them to TopDataHelper. Its success callback replaces the list
 * and also refreshes the option lists that the popups draw from. Each filter button first dims the
 * page through showPopwindow, and its popup's buttons or dismiss listener then call
 * onDimissChange, which restores backgrounds and rechecks the buttons from the three selected
 * flags.
 */
package com.solsanix.news.client.ui.fragment.top;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solsanix.news.client.R;
import com.solsanix.news.client.logic.TopDataHelper;
import com.solsanix.news.client.model.bean.BeanTopCommon;
import com.solsanix.news.client.model.bean.Time;
import com.solsanix.news.client.model.bean.TopType;
import com.solsanix.news.client.ranktop.adapter.AdapterDeskCpuCoreChange;
import com.solsanix.news.client.ranktop.adapter.AdapterTopNormal;
import com.solsanix.news.client.FragmentBase;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.view.dialog.CustomPopWindow;
import com.solsanix.news.client.view.dialog.TopModelSelect;
import com.solsanix.news.client.view.dialog.TopTimeSelect;
import com.solsanix.news.client.view.MyRadioButton;
import com.solsanix.news.client.view.recycleview.MyClassicsHeader;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class FragmentDeskCpu extends FragmentBase implements View.OnClickListener {

    /**
     * Created in initData, so getData cannot run before initData has run.
     */
    TopDataHelper topDataHelper;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    //时间
    private List<Time> times;
    //型号
    private List<TopType> models;
    //核心
    private List<TopType> cores;

    //软件分类
    private List<TopType> toolTypes;
    @BindView(R.id.covered_layout)
    LinearLayout covered_layout;
    @BindView(R.id.change_all)
    MyRadioButton change_all;
    @BindView(R.id.change_model)
    MyRadioButton change_model;
    @BindView(R.id.change_score)
    MyRadioButton change_score;
    @BindView(R.id.change_time)
    MyRadioButton change_time;

    @BindView(R.id.change_all_layout)
    RelativeLayout changeAllLayout;
    @BindView(R.id.change_score_layout)
    RelativeLayout changeScoreLayout;
    @BindView(R.id.change_time_layout)
    RelativeLayout changeTimeLayout;
    @BindView(R.id.change_model_layout)
    RelativeLayout changeModelLayout;
    TextView tvUpdateTime;
    TextView tvDataFrom;
    /**
     * Null when the adapter is built in initView; onSuccess replaces it with each response's list.
     */
    private List<BeanTopCommon> topList;
    private AdapterTopNormal topAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    // 各筛选项是否已选中
    boolean scoreSelected = false;
    /**
     * These flags outlive any single popup: onDimissChange reapplies all three to their buttons
     * every time, so a confirmed filter stays checked after another popup is cancelled. They are
     * set true only on a confirm and cleared together only when a core is chosen.
     */
    boolean modelSelected = false;
    boolean timeSelected = false;
    // SharedPreferences 中保存筛选条件的键
    String keyType = "desc_cpu_type";
    String keyTime = "desc_cpu_time";
    String keyModel = "desc_cpu_model";
    String keyOptions = "desc_cpu_options";

    /**
     * Holds the core or score popup that was built most recently, so that onClick and the item and
     * tag handlers can dismiss it; time and brand popups are not stored here.
     */
    private CustomPopWindow popWindow;
    Unbinder unbinder;
    MyClassicsHeader classicsHeader;

    /**
     * Index into times of the last confirmed release time, 0 (the first entry) until a confirm. It
     * is handed back to TopTimeSelect as the initial selection and reused by the brand confirm to
     * pick a tid.
     */
    int timePosition = 0;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_desk_cpu, container, false);
        // Binding must come first, since initView uses the bound views at once.
        unbinder = ButterKnife.bind(this, mRootView);
        // initView must run before initData, because the data callback writes into topAdapter,
        // tvUpdateTime, tvDataFrom and classicsHeader, which are created there.
        initView();
        initData();
        initEvent();
        return mRootView;
    }

    public void initView() {
        // The cover stays visible but fully transparent; showPopwindow raises alpha to 0.3 to dim
        // the page, and onDimissChange sets it back to 0.
        covered_layout.setVisibility(View.VISIBLE);
        covered_layout.setAlpha(0.0f);
        change_all.setChecked(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        topAdapter = new AdapterTopNormal(R.layout.item_phone_photo_list, topList);
        // This inflated header layout is added as the footer; its two TextViews later show the
        // update time and the data source.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_rank_top, null);
        tvUpdateTime = view.findViewById(R.id.tv_update_time);
        tvDataFrom = view.findViewById(R.id.tv_data_from);
        View divier = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_rank_divider, null);
        topAdapter.addHeaderView(divier);
        topAdapter.addFooterView(view);

        recyclerView.setAdapter(topAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        topAdapter.setEmptyView(R.layout.emptyview_computer_graphicscard);
        classicsHeader = new MyClassicsHeader(getActivity());
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(refreshlayout -> refreshData(refreshlayout));

    }

    /**
     * Re-requests with the stored filters. finishRefresh(200) closes the header after 200 ms
     * without waiting for the request to return.
     */
    private void refreshData(RefreshLayout refreshlayout) {
        //配置 Header 刷新
        getData(getSpData(keyType), getSpData(keyTime), getSpData(keyModel), getSpData(keyOptions));
        refreshlayout.finishRefresh(200);
    }

    /**
     * 加载数据
     */
    public void getData(int type, int time, int model, int options) {
        // onSuccess swaps in the list and all four option lists at once; onFailure only shows a
        // toast and keeps the old data.
        topDataHelper.getDeskCpuData(type, time, model, options, new TopDataHelper.GetDeskCpuData() {
            @Override
            public void onFailure() {
                showToast("网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(int code, List<BeanTopCommon> top, List<TopType> type, List<Time> time, List<TopType> brands, List<TopType> all, String update, String data_from) {
                topList = top;
                times = time;
                toolTypes = type;
                models = brands;
                cores = all;
                topAdapter.setNewData(topList);
                tvUpdateTime.setText("更新时间：" + update);
                classicsHeader.setLastUpdateText("上次更新时间：" + update);
                // An empty source string hides the source line instead of showing a bare label.
                if (data_from.equals("")) {
                    tvDataFrom.setVisibility(View.GONE);
                } else {
                    tvDataFrom.setVisibility(View.VISIBLE);
                    tvDataFrom.setText("数据来源：" + data_from);
                }
            }
        });
    }

    public void initData() {
        topDataHelper = new TopDataHelper(getActivity());
        // Each time the view is created the stored filters are reset to type 2 with everything
        // else 0, the same values getSpData falls back to, and the first request uses exactly
        // these values.
        putSpData(keyTime, 0);
        putSpData(keyType, 2);
        putSpData(keyModel, 0);
        putSpData(keyOptions, 0);
        getData(2, 0, 0, 0);
    }

    public void initEvent() {
        change_all.setOnClickListener(view -> onAllClick(view));
        change_model.setOnClickListener(view -> onModelClick(view));
        change_time.setOnClickListener(view -> onTimeClick(view));
        change_score.setOnClickListener(view -> onScoreClick(view));
    }

    private void onAllClick(View view) {
        showPopwindow(change_all, changeAllLayout);
        showCoreChangePopupWindow();
    }

    private void onTimeClick(View view) {
        // With no times loaded there is nothing to pick, so no popup opens; onDimissChange just
        // resets the visuals, which leaves the time button checked only if timeSelected is true.
        if (times == null || times.isEmpty()) {
            onDimissChange(change_time, false);
            return;
        }
        showPopwindow(change_time, changeTimeLayout);
        showTimePopupWindow();
    }

    private void onModelClick(View view) {
        showPopwindow(change_model, changeModelLayout);
        showModelPopupWindow();
    }

    private void onScoreClick(View view) {
        showPopwindow(change_score, changeScoreLayout);
        showScorePopupWindow();
    }

    /**
     * Marks one filter as open: it dims the page, checks the button, and swaps the backgrounds of
     * the button and its row.
     */
    public void showPopwindow(MyRadioButton radioButton, RelativeLayout layout) {
        covered_layout.setAlpha(0.3f);
        radioButton.setChecked(true);
        radioButton.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        layout.setBackground(getResources().getDrawable(R.drawable.top_select_bg));
    }


    @Override
    public void onClick(View v) {
        // Closes whichever core or score popup was built last.
        popWindow.dissmiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests tagged with this fragment are cancelled before unbinding, because a late
        // onSuccess would write to views that have been released.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    /**
     * When check is true a filter was confirmed: the core button is unchecked and that filter's
     * flag is set. Example: confirm score, which sets scoreSelected, then cancel time; change_time
     * is set false, then rechecked from timeSelected (still false), while change_score stays
     * checked from its flag.
     */
    public void onDimissChange(MyRadioButton radioButton, boolean check) {
        if (check) {
            change_all.setChecked(false);
            if (radioButton == change_model) {
                modelSelected = true;
            } else if (radioButton == change_time) {
                timeSelected = true;
            } else if (radioButton == change_score) {
                scoreSelected = true;
            }
        }
        changeAllLayout.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        changeModelLayout.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        changeTimeLayout.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        changeScoreLayout.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        // The flags applied next win over check for the brand, time and score buttons. For
        // change_all only check decides its state.
        radioButton.setChecked(check);

        change_model.setChecked(modelSelected);
        change_score.setChecked(scoreSelected);
        change_time.setChecked(timeSelected);
        covered_layout.setAlpha(0f);
        // Runs after the reset above, so only the button passed in gets the rank background.
        radioButton.setBackground(getResources().getDrawable(R.drawable.bg_normal_rank));

    }


    /**
     * The grid starts with position 0 selected and then moves to any core whose ID equals the
     * stored type. The loop does not break, so the last match wins, and position 0 stays if
     * nothing matches.
     */
    public void showCoreChangePopupWindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_phone_photo_model_change, null);
        RecyclerView coreRecyclerView = contentView.findViewById(R.id.recycler_view);
        AdapterDeskCpuCoreChange coreChange = new AdapterDeskCpuCoreChange(R.layout.item_top_rank_select, cores);
        coreChange.changePostion(0);
        if (cores != null)
        for (int i = 0; i < cores.size(); i++) {
            if (getSpData(keyType) == cores.get(i).getID()) {
                coreChange.changePostion(i);
            }
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        coreRecyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 takes all three columns and later items take one each. With 7 items
                // that gives rows of item 0, then items 1–3, then items 4–6.
                return position == 0 ? 3 : 1;
            }
        });
        coreChange.addChildClickViewIds(R.id.rl_select_model);
        coreChange.setOnItemChildClickListener((adapter, view, position) -> onCoreItemChildClick(adapter, view, position));
        coreRecyclerView.setAdapter(coreChange);
        // The popup drops down below changeModelLayout, with background darkening turned off.
        popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(false)
                .setBgDarkAlpha(0.8f)
                .setOnDissmissListener(() -> onCorePopDismiss())
                .create()
                .showAsDropDown(changeModelLayout, 0, 0);
    }

    private void onCorePopDismiss() {

        onDimissChange(change_all, false);
    }

    /**
     * Choosing a core resets the other filters. The stored options, time and brand go to 0, the
     * three labels return to their defaults and the flags are cleared. The request is then sent
     * with only the new core ID.
     */
    private void onCoreItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.rl_select_model) {
            putSpData(keyOptions, 0);
            putSpData(keyType, cores.get(position).getID());
            putSpData(keyTime, 0);
            putSpData(keyModel, 0);
            change_score.setText("基准工具成绩");
            change_time.setText("发布时间");
            change_model.setText("品牌");
            scoreSelected = false;
            timeSelected = false;
            modelSelected = false;
            change_all.setText(cores.get(position).getName());
            getData(cores.get(position).getID(), 0, 0, 0);
            popWindow.dissmiss();
            // Dismissing first fires onCorePopDismiss, which calls onDimissChange with false; this
            // later call with true is what leaves change_all checked.
            onDimissChange(change_all, true);
        }
    }

    public void showTimePopupWindow() {
        // position is an index into times. The request uses that entry's tid directly instead of
        // reading keyTime.
        TopTimeSelect timeSelect = new TopTimeSelect(getActivity(), times, keyTime, change_time, changeTimeLayout, timePosition, new TopTimeSelect.onBtnClickListener() {
            @Override
            public void setBtCancle() {
                onDimissChange(change_time, false);
            }

            @Override
            public void setBtSure(int position) {
                // The index is kept so the next time popup opens on it and the brand confirm can
                // reuse its tid.
                timePosition = position;
                getData(getSpData(keyType), times.get(timePosition).getTid(), getSpData(keyModel), getSpData(keyOptions));
                onDimissChange(change_time, true);
            }
        });
        timeSelect.showPopupWindow();
    }

    public void showModelPopupWindow() {
        TopModelSelect modelSelect = new TopModelSelect(getActivity(), models, keyModel, change_model, changeModelLayout, new TopModelSelect.onBtnClickListener() {
            @Override
            public void setBtCancle() {
                onDimissChange(change_model, false);
            }

            @Override
            public void setBtSure(int position) {
                // The chosen brand reaches the request only through keyModel in SharedPreferences,
                // whose key is passed to TopModelSelect, because position is not used. The time
                // comes from times at timePosition, not from keyTime.
                getData(getSpData(keyType), times.get(timePosition).getTid(), getSpData(keyModel), getSpData(keyOptions));
                onDimissChange(change_model, true);
            }
        });
        modelSelect.showPopupWindow();
    }

    TagAdapter<TopType> tagAdapter;

    public void showScorePopupWindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_desk_cpu_tools_change, null);
        TagFlowLayout mFlowLayout = contentView.findViewById(R.id.mFlowlayout);
        // The tags are rebuilt from toolTypes on every open, each one a TextView from R.layout.tv
        // showing the tool's name.
        tagAdapter = new TagAdapter<TopType>(toolTypes) {
            @Override
            public View getView(FlowLayout parent, int position, TopType s) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tv,
                        mFlowLayout, false);
                tv.setText(s.getName());
                return tv;
            }
        };
        // Preselects the tag whose ID matches the stored option; with no match nothing is
        // selected.
        if (toolTypes != null)
            for (int i = 0; i < toolTypes.size(); i++) {
                if (getSpData(keyOptions) == toolTypes.get(i).getID()) {
                    tagAdapter.setSelectedList(i);
                }
            }
        mFlowLayout.setAdapter(tagAdapter);
        mFlowLayout.setOnTagClickListener((view, position, parent) -> onScoreTagClick(view, position, parent));

        popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(false)
                .setOnDissmissListener(() -> onScorePopDismiss())
                .create()
                .showAsDropDown(changeScoreLayout, 0, 0);
    }

    private void onScorePopDismiss() {
        onDimissChange(change_score, false);
    }

    /**
     * Picking a tool also sets the stored type to 1 and relabels the core button, while keeping
     * the stored time and brand for the request.
     */
    private boolean onScoreTagClick(View view, int position, FlowLayout parent) {
        change_score.setText(toolTypes.get(position).getName());
        change_all.setText("综合性能");
        putSpData(keyOptions, toolTypes.get(position).getID());
        putSpData(keyType, 1);
        getData(1, getSpData(keyTime), getSpData(keyModel), getSpData(keyOptions));
        popWindow.dissmiss();
        onDimissChange(change_score, true);
        return false;
    }

    public void putSpData(String key, int data) {
        SPUtils.put(getActivity(), key, data);
    }

    /**
     * The type key falls back to 2 and every other key to 0, the same defaults initData writes, so
     * reads before any write still match the first request.
     */
    public int getSpData(String key) {
        if (key.equals(keyType)) {
            return (int) SPUtils.get(getActivity(), key, 2);
        }
        return (int) SPUtils.get(getActivity(), key, 0);
    }

}
