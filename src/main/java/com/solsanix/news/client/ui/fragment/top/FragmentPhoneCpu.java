/*
 * Shows a ranked list of phone CPUs in a RecyclerView, with four filter buttons (all, brand,
 * benchmark score, release time) and pull-to-refresh. The current filters are stored in
 * SharedPreferences under four keys through putSpData and getSpData. Most reloads read them back
 * before calling getData, which asks TopDataHelper for data and, on success, replaces the adapter
 * data and caches the time list, tools map and type list that the popups are built from.
 * onCreateView runs initView before initData, so the adapter and footer texts exist before the
 * first response arrives. onDimissChange keeps the button checked states, selection flags and
 * highlight backgrounds consistent after each popup closes.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsanix.news.client.R;
import com.solsanix.news.client.logic.TopDataHelper;
import com.solsanix.news.client.model.bean.BeanTopCommon;
import com.solsanix.news.client.model.bean.PhoneCpuTool;
import com.solsanix.news.client.model.bean.Time;
import com.solsanix.news.client.model.bean.TopType;
import com.solsanix.news.client.ranktop.adapter.AdapterPhonePhoneCpuScoreChange;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FragmentPhoneCpu extends FragmentBase implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.change_all)
    MyRadioButton change_all;//全部
    @BindView(R.id.change_model)
    MyRadioButton change_model;//品牌
    @BindView(R.id.change_score)
    MyRadioButton change_score;//基准工具成绩
    @BindView(R.id.change_time)
    MyRadioButton change_time;//发布时间
    @BindView(R.id.change_score_layout)
    RelativeLayout changeScoreLayout;
    @BindView(R.id.change_time_layout)
    RelativeLayout changeTimeLayout;
    @BindView(R.id.change_model_layout)
    RelativeLayout changeModelLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.covered_layout)
    LinearLayout covered_layout;
    /**
     * These two views live in the footer inflated in initView, not in the bound layout, so they
     * are found by id there.
     */
    TextView updateTimeText;
    TextView dataSourceText;

    /**
     * Refresh header whose last-update text is rewritten on every successful load.
     */
    MyClassicsHeader header;
    /**
     * Null until the first response; the adapter is created with this value and replaced through
     * setNewData.
     */
    private List<BeanTopCommon> beanList;//排行数据
    private List<Time> timeList;
    /**
     * Keyed by tool title; the score popup builds one section per entry.
     */
    private Map<String, List<PhoneCpuTool>> toolsMap;
    private AdapterTopNormal adapter;
    /**
     * Only assigned in showScorePopupWindow, so onClick and onScoreSelected assume the score popup
     * has been shown.
     */
    private CustomPopWindow popWindow;
    private List<TopType> typeList;
    Unbinder unbinder;
    TopDataHelper dataHelper;
    /**
     * Remember which of the three filters has been applied, so onDimissChange can restore their
     * checked states after any popup closes; only onAllClick clears them.
     */
    boolean scoreSelected = false;
    boolean modelSelected = false;
    boolean timeSelected = false;
    /**
     * SharedPreferences keys shared with the select dialogs that receive them.
     */
    String typeKey = "phone_cpu_type";
    String timeKey = "phone_cpu_time";
    String modelKey = "phone_cpu_model";
    String optionsKey = "phone_cpu_options";
    /**
     * Last index confirmed in the time popup, handed back so the popup can preselect it; kept only
     * in memory.
     */
    int timeIndex = 0;

    /**
     * Reloads with the stored filters and closes the header after a 200 ms delay without waiting
     * for the response.
     */
    private void refreshData(RefreshLayout refreshlayout) {
        getData(getSpData(typeKey), getSpData(timeKey), getSpData(modelKey), getSpData(optionsKey), true);
        refreshlayout.finishRefresh(200);
    }

    /**
     * Any item click stores type 2 and shows the label saved under phone_cpu_name, falling back to
     * the default title. The popup is dismissed before onDimissChange marks the button selected,
     * so the selected state is the last one applied.
     */
    private void onScoreSelected(View view, int position) {
        putSpData(typeKey,2);
        String name = (String) SPUtils.get(getActivity(), "phone_cpu_name", "基准工具成绩");
        change_score.setText(name);
        getData(getSpData(typeKey), getSpData(timeKey), getSpData(modelKey), getSpData(optionsKey), true);
        popWindow.dissmiss();
        onDimissChange(change_score, true);
    }

    private void onScorePopupDismiss() {
        onDimissChange(change_score, false);
    }

    private void onScoreClick(View view) {
        showPopwindow(change_score, changeScoreLayout);
        showScorePopupWindow();
    }

    /**
     * With no time list loaded yet, the button is unchecked again instead of opening an empty
     * popup.
     */
    private void onTimeClick(View view) {
        if (timeList == null || timeList.isEmpty()) {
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

    /**
     * Restores every stored filter to its default (type 1, the rest 0), along with the labels and
     * flags. onDimissChange(change_all, true) then leaves only the "all" button checked, because
     * all three flags were just cleared.
     */
    private void onAllClick(View view) {
        putSpData(timeKey, 0);
        putSpData(typeKey, 1);
        putSpData(modelKey, 0);
        putSpData(optionsKey, 0);
        change_score.setText("基准工具成绩");
        change_time.setText("发布时间");
        change_model.setText("品牌");
        scoreSelected = false;
        timeSelected = false;
        modelSelected = false;
        onDimissChange(change_all, true);
        getData(getSpData(typeKey), getSpData(timeKey), getSpData(modelKey), getSpData(optionsKey), true);
    }

    /**
     * Fetches the "cpu" ranking. On success, every cached list is overwritten, so popups opened
     * later use the latest response.
     */
    public void getData(int type, int time, int model, int options, boolean needShowWaiting) {
        dataHelper.getPhotoCPU(type, time, model, options, needShowWaiting, "cpu", new TopDataHelper.GetMoblieCpu() {

            @Override
            public void onFailure() {
                showToast("网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(
                    int type, List<BeanTopCommon> list, Map<String, List<PhoneCpuTool>> toolsMap, List<Time> timeList, List<TopType> typeList,
                    String updateTime, String dataSource) {
                beanList = list;
                FragmentPhoneCpu.this.timeList = timeList;
                FragmentPhoneCpu.this.toolsMap = toolsMap;
                FragmentPhoneCpu.this.typeList = typeList;
                adapter.setNewData(beanList);
                updateTimeText.setText("更新时间：" + updateTime);
                header.setLastUpdateText("上次更新时间：" + updateTime);
                // An empty source hides the footer line instead of showing a bare label.
                if (dataSource.equals("")) {
                    dataSourceText.setVisibility(View.GONE);
                } else {
                    dataSourceText.setVisibility(View.VISIBLE);
                    dataSourceText.setText("数据来源：" + dataSource);
                }
            }
        });
    }

    // the type key defaults to 1, every other key to 0
    public int getSpData(String key) {
        if (key.equals(typeKey)) {
            return (int) SPUtils.get(getActivity(), key, 1);
        } else {
            return (int) SPUtils.get(getActivity(), key, 0);
        }
    }

    /**
     * Resets the stored filters each time the view is created, so earlier selections are not
     * carried over. dataHelper must exist before getData, and the listeners are attached after the
     * first request starts.
     */
    public void initData() {
        dataHelper = new TopDataHelper(getActivity());
        putSpData(timeKey, 0);
        putSpData(typeKey, 1);
        putSpData(modelKey, 0);
        putSpData(optionsKey, 0);
        getData(1, 0, 0, 0, true);
        initEvent();
    }

    public void initEvent() {
        change_all.setOnClickListener(view -> onAllClick(view));
        change_model.setOnClickListener(view -> onModelClick(view));
        change_time.setOnClickListener(view -> onTimeClick(view));
        change_score.setOnClickListener(view -> onScoreClick(view));

    }

    /**
     * covered_layout is made visible but fully transparent; showPopwindow raises it to 0.3 alpha
     * as a dim layer, and onDimissChange drops it back to 0. The update-time view is added as a
     * footer and the divider as a header.
     */
    public void initView() {
        covered_layout.setVisibility(View.VISIBLE);
        covered_layout.setAlpha(0);
        change_all.setChecked(true);

        // recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AdapterTopNormal(R.layout.item_phone_photo_list, beanList);
        View heaer = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_rank_top, null);
        updateTimeText = heaer.findViewById(R.id.tv_update_time);
        dataSourceText=heaer.findViewById(R.id.tv_data_from);
        adapter.addHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.item_header_rank_divider, null));
        adapter.addFooterView(heaer);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.emptyview_computer_graphicscard);

        // refreshlayout
        header = new MyClassicsHeader(getActivity());
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(refreshlayout -> refreshData(refreshlayout));
    }

    /**
     * Closes the score popup; popWindow must already have been created by showScorePopupWindow.
     */
    @Override
    public void onClick(View v) {
        popWindow.dissmiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before initView, because initView uses the bound fields.
        this.mRootView = inflater.inflate(R.layout.fragment_mbile_cpu, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        initView();
        initData();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels OkGo requests tagged with this fragment before the views are unbound.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    /**
     * Example: a time filter was applied earlier (timeSelected true), then the brand popup is
     * cancelled. change_model is unchecked, change_time is set checked again from its flag, all
     * three layouts return to the plain background, and the overlay is cleared. When isSelect is
     * true, the "all" button is unchecked and the flag for the matching filter button is set.
     */
    public void onDimissChange(MyRadioButton button, boolean isSelect) {
        if (isSelect) {
            change_all.setChecked(false);
            if (button == change_model) {
                modelSelected = true;
            } else if (button == change_time) {
                timeSelected = true;
            } else if (button == change_score) {
                scoreSelected = true;
            }
        }
        changeModelLayout.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        changeTimeLayout.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        changeScoreLayout.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        button.setChecked(isSelect);
        change_model.setChecked(modelSelected);
        change_score.setChecked(scoreSelected);
        change_time.setChecked(timeSelected);
        covered_layout.setAlpha(0);
        button.setBackground(getResources().getDrawable(R.drawable.bg_normal_rank));
    }

    public void putSpData(String key, int value) {
        SPUtils.put(getActivity(), key, value);
    }

    /**
     * On confirm, the model sent to getData is the ID of the chosen TopType, not its index: value
     * 2 sends typeList.get(2).getID(). The other filters come from preferences.
     */
    public void showModelPopupWindow() {
        TopModelSelect modelSelect = new TopModelSelect(getActivity(), typeList, modelKey, change_model, changeModelLayout, new TopModelSelect.onBtnClickListener() {
            @Override
            public void setBtCancle() {
                onDimissChange(change_model, false);
            }

            @Override
            public void setBtSure(int value) {
                int type = getSpData(typeKey);
                int time = getSpData(timeKey);
                int model = typeList.get(value).getID();
                int options = getSpData(optionsKey);
                getData(type, time, model, options, true);
                onDimissChange(change_model, true);
            }
        });
        modelSelect.showPopupWindow();
    }

    /**
     * Moves the highlight from the button to its surrounding layout and dims the list;
     * onDimissChange reverses all of this.
     */
    public void showPopwindow(MyRadioButton button, RelativeLayout layout) {
        covered_layout.setAlpha(0.3f);
        button.setChecked(true);
        button.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        layout.setBackground(getResources().getDrawable(R.drawable.top_select_bg));
    }

    /**
     * Turns toolsMap into two parallel lists in entry order, so titleList at index i heads
     * itemsList at index i. With no map loaded, the button is restored and no popup is shown.
     */
    public void showScorePopupWindow() {
        RecyclerView recycelrView;
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_phone_photo_score_change, null);
        recycelrView = contentView.findViewById(R.id.recyclerView);
        List<String> titleList = new ArrayList<>();
        List<List<PhoneCpuTool>> itemsList = new ArrayList<>();
        if (toolsMap == null) {
            onScorePopupDismiss();
            return;
        }
        Set<Map.Entry<String, List<PhoneCpuTool>>> set = toolsMap.entrySet();
        for (Map.Entry<String, List<PhoneCpuTool>> entry : set) {
            titleList.add(entry.getKey());
            itemsList.add(entry.getValue());
        }
        AdapterPhonePhoneCpuScoreChange adapter = new AdapterPhonePhoneCpuScoreChange(R.layout.item_tools_change, itemsList, titleList);
        adapter.setOnItemClickListener((view, position) -> onScoreSelected(view, position));
        recycelrView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycelrView.setAdapter(adapter);
        popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(false)
                .setOnDissmissListener(() -> onScorePopupDismiss())
                .create()
                .showAsDropDown(changeScoreLayout, 0, 0);

    }

    /**
     * On confirm, the time filter is read back from preferences under timeKey rather than taken
     * from value; value is only kept in timeIndex for preselection.
     */
    public void showTimePopupWindow() {

        TopTimeSelect topTimeSelect = new TopTimeSelect(getActivity(), timeList, timeKey, change_time, changeTimeLayout, timeIndex,
                new TopTimeSelect.onBtnClickListener() {
                    @Override
                    public void setBtCancle() {
                        onDimissChange(change_time, false);
                    }

                    @Override
                    public void setBtSure(int value) {
                        timeIndex = value;
                        int type = getSpData(typeKey);
                        int time = getSpData(timeKey);
                        int model = getSpData(modelKey);
                        int options = getSpData(optionsKey);
                        getData(type, time, model, options, true);
                        onDimissChange(change_time, true);
                    }
                });
        topTimeSelect.showPopupWindow();
    }
}
