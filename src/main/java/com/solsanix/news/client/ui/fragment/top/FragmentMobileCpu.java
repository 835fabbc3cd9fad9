/*
 * Shows a pull-to-refresh ranking list of mobile CPUs with four filter tabs above it, and keeps
 * the current filter choices as ints in SPUtils under four keys. onCreateView binds the views,
 * then runs initView, initData and initEvent in that order. Each confirmed filter writes its
 * choice and calls getData, whose asynchronous callback refills the adapter and stores the option
 * lists that the popups read. showPopwindow dims the overlay and highlights a tab before its popup
 * opens. onDimissChange restores the tabs when any popup closes.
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
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.solsanix.news.client.R;
import com.solsanix.news.client.logic.TopDataHelper;
import com.solsanix.news.client.model.bean.Time;
import com.solsanix.news.client.model.bean.TopType;
import com.solsanix.news.client.ranktop.adapter.AdapterDeskCpuCoreChange;
import com.solsanix.news.client.ranktop.adapter.tree.AdapterMobileCpu;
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

public class FragmentMobileCpu extends FragmentBase implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.change_model)
    MyRadioButton change_model;
    @BindView(R.id.change_all)
    MyRadioButton change_all;
    @BindView(R.id.change_score)
    MyRadioButton change_score;
    @BindView(R.id.change_time)
    MyRadioButton change_time;
    @BindView(R.id.covered_layout)
    LinearLayout covered_layout;
    @BindView(R.id.change_all_layout)
    RelativeLayout changeAllLayout;
    @BindView(R.id.change_score_layout)
    RelativeLayout changeScoreLayout;
    @BindView(R.id.change_time_layout)
    RelativeLayout changeTimeLayout;
    @BindView(R.id.change_model_layout)
    RelativeLayout changeModelLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private AdapterMobileCpu adapter;
    /**
     * These lists stay null until the first successful load. onAllClick checks coreTypeList for
     * that case before opening its popup.
     */
    private List<BaseNode> nodeList;
    /**
     * Holds the most recently built category or score popup, and is null until one of them is
     * shown.
     */
    private CustomPopWindow popWindow;
    private List<Time> timeList;
    private List<TopType> modelTypeList;
    private List<TopType> scoreTypeList;
    private List<TopType> coreTypeList;
    TextView updateTimeText;
    TextView dataSourceText;
    TopDataHelper dataHelper;
    MyClassicsHeader header;
    TagAdapter<TopType> scoreAdapter;
    /**
     * Each flag records whether its filter tab has a confirmed choice. onDimissChange reapplies
     * the flags to the tab checked states, and picking a new category clears all three.
     */
    boolean scoreSelected = false;
    boolean modelSelected = false;
    boolean timeSelected = false;
    /**
     * Preference key names under which getSpData and putSpData store the category type, time id,
     * brand and score option.
     */
    String typeKey = "mobile_cpu_type";
    String timeKey = "mobile_cpu_time";
    String modelKey = "mobile_cpu_model";
    String optionsKey = "mobile_cpu_options";
    /**
     * Index into timeList of the last confirmed time. It is passed to the time dialog as its
     * current selection.
     */
    int timeIndex = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_desk_cpu, container, false);
        // Binding has to come before initView, because initView dereferences the @BindView fields.
        unbinder = ButterKnife.bind(this, mRootView);
        initView();
        initData();
        initEvent();
        return mRootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any OkGo requests tagged with this fragment before the views are unbound.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }


    public void initData() {
        dataHelper = new TopDataHelper(getActivity());
        // Every new view overwrites the stored filters with category 7 and zeros for the rest, so
        // earlier choices do not carry over. The first request uses the same values.
        putSpData(timeKey, 0);
        putSpData(typeKey, 7);
        putSpData(modelKey, 0);
        putSpData(optionsKey, 0);
        getData(7, 0, 0, 0);
    }


    public void initEvent() {
        change_all.setOnClickListener(view -> onAllClick(view));
        change_model.setOnClickListener(view -> onModelClick(view));
        change_time.setOnClickListener(view -> onTimeClick(view));
        change_score.setOnClickListener(view -> onScoreClick(view));
    }


    public void initView() {
        // The overlay stays visible but fully transparent. showPopwindow raises its alpha to 0.3
        // to dim the list, and onDimissChange sets it back to 0.
        covered_layout.setVisibility(View.VISIBLE);
        covered_layout.setAlpha(0);

        change_all.setChecked(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AdapterMobileCpu();

        // Although inflated from a header layout, this view is added as the footer, and it carries
        // the update-time and data-source labels that onSuccess fills.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_rank_top, null);

        updateTimeText = footerView.findViewById(R.id.tv_update_time);
        dataSourceText = footerView.findViewById(R.id.tv_data_from);


        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_rank_divider, null);
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);

        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setEmptyView(R.layout.emptyview_computer_graphicscard);


        header = new MyClassicsHeader(getActivity());
        refreshLayout.setRefreshHeader(header);
        // Pull-to-refresh reloads using the stored filters rather than the defaults.
        refreshLayout.setOnRefreshListener(layout -> refreshData(layout));
    }


    @Override
    public void onClick(View view) {
        //关闭弹窗
        popWindow.dissmiss();
    }


    public void getData(int type, int time, int model, int options) {

        dataHelper.getMobileCpuData(type, time, model, options, new TopDataHelper.GetMobileCpuData() {
            @Override
            public void onSuccess(int code, List<BaseNode> nodes, List<TopType> scoreTypes, List<Time> times, List<TopType> brands, List<TopType> categories, String dataUpdateTime, String dataFrom) {
                // The popups read these fields, so they stay unset until the first successful load.
                nodeList = nodes;
                timeList = times;
                scoreTypeList = scoreTypes;
                modelTypeList = brands;
                coreTypeList = categories;
                adapter.setList(nodeList);

                // The same timestamp feeds both the footer label and the refresh header's
                // last-update text.
                updateTimeText.setText("更新时间：" + dataUpdateTime);
                header.setLastUpdateText("上次更新时间：" + dataUpdateTime);

                // An empty source string hides the label completely instead of showing an empty
                // caption.
                if (dataFrom.equals(""))
                    dataSourceText.setVisibility(View.GONE);
                else {
                    dataSourceText.setVisibility(View.VISIBLE);
                    dataSourceText.setText("数据来源：" + dataFrom);
                }
            }

            @Override
            public void onFailure() {
                // On failure the list and the stored option lists keep their previous contents,
                // and only a toast appears.
                showToast("网络异常，请稍后再试");
            }

        });
    }


    private void refreshData(RefreshLayout refreshLayout) {
        getData(getSpData(typeKey), getSpData(timeKey), getSpData(modelKey), getSpData(optionsKey));
        // getData is asynchronous, so the header closes after 200 ms whether or not the response
        // has arrived.
        refreshLayout.finishRefresh(200);
    }


    /**
     * When check is true a choice was confirmed: the category tab is unchecked and the clicked
     * filter is marked selected. In every case all four tabs go back to the plain background, and
     * only the clicked tab gets the highlight.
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
        // All four tab backgrounds go back to the plain drawable here, which undoes the
        // top_select_bg that showPopwindow put on the open tab's layout.
        changeAllLayout.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        changeModelLayout.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        changeTimeLayout.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        changeScoreLayout.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        radioButton.setChecked(check);

        // These calls run after radioButton.setChecked, so for the three filter tabs the flag
        // wins. Example: with modelSelected true from an earlier confirm, cancelling the brand
        // popup first unchecks change_model and then checks it again.
        change_model.setChecked(modelSelected);
        change_score.setChecked(scoreSelected);
        change_time.setChecked(timeSelected);

        covered_layout.setAlpha(0);
        radioButton.setBackground(getResources().getDrawable(R.drawable.bg_normal_rank));
    }


    /**
     * Only changes the tab appearance. Every caller then opens the actual popup itself.
     */
    public void showPopwindow(MyRadioButton radioButton, RelativeLayout layout) {
        covered_layout.setAlpha(0.3f);
        radioButton.setChecked(true);
        radioButton.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        layout.setBackground(getResources().getDrawable(R.drawable.top_select_bg));
    }


    private void onAllClick(View view) {
        // Before the first successful load there is nothing to list, so the click does nothing.
        if (coreTypeList == null)
            return;
        showPopwindow(change_all, changeAllLayout);
        showCoreChangePopupWindow();
    }

    private void onModelClick(View view) {
        showPopwindow(change_model, changeModelLayout);
        showModelPopupWindow();
    }

    private void onTimeClick(View view) {
        // With no time options the popup is skipped, and the tab is reset right away so it is not
        // left looking pressed.
        if (timeList == null || timeList.isEmpty()) {
            onDimissChange(change_time, false);
            return;
        }
        showPopwindow(change_time, changeTimeLayout);
        showTimePopupWindow();
    }

    private void onScoreClick(View view) {
        showPopwindow(change_score, changeScoreLayout);
        showScorePopupWindow();
    }

    public void showModelPopupWindow() {

        new TopModelSelect(getActivity(), modelTypeList, modelKey, change_model, changeModelLayout, new TopModelSelect.onBtnClickListener() {
            @Override
            public void setBtCancle() {
                onDimissChange(change_model, false);
            }

            @Override
            public void setBtSure(int modelChangePostion) {
                // modelChangePostion is ignored. The brand filter is read back from the value
                // stored under modelKey, along with the other three stored filters.
                getData(getSpData(typeKey), getSpData(timeKey), getSpData(modelKey), getSpData(optionsKey));
                onDimissChange(change_model, true);
            }
        }).showPopupWindow();

    }


    public void showCoreChangePopupWindow() {

        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_phone_photo_model_change, null);

        RecyclerView coreRecycler = (RecyclerView) popView.findViewById(R.id.recyclerView);

        AdapterDeskCpuCoreChange coreChange = new AdapterDeskCpuCoreChange(R.layout.item_top_rank_select, coreTypeList);
        // Defaults the highlight to the first entry, then moves it to whichever entry's ID matches
        // the stored type. If several entries match, the last one wins.
        coreChange.changePostion(0);
        for (int i = 0; i < coreTypeList.size(); i++) {
            if (getSpData(typeKey) == coreTypeList.get(i).getID())
                coreChange.changePostion(i);
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        coreRecycler.setLayoutManager(gridLayoutManager);
        // Three columns, with position 0 taking the whole first row. Example: seven entries lay
        // out as 1, then 3, then 3.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) { // 第一项占满一行（3），其它的占 1.
                if (position == 0) {
                    return 3;
                }
                return 1;
            }
        });
        coreChange.addChildClickViewIds(R.id.rl_select_model);
        coreChange.setOnItemChildClickListener((adapter, view, position) -> onModelItemClick(adapter, view, position));
        coreRecycler.setAdapter(coreChange);

        // The dismiss listener resets the category tab to unchecked, both when the popup is closed
        // without a choice and when an item is picked.
        popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity()).setView(popView).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).enableBackgroundDark(false).setBgDarkAlpha(0.8f).setOnDissmissListener(() -> onModelDismiss()).create().showAsDropDown(changeAllLayout, 0, 0);
    }

    private void onModelItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.rl_select_model) {
            //手机cpu
            putSpData(optionsKey, 0);
            putSpData(typeKey, coreTypeList.get(position).getID());
            putSpData(timeKey, 0);
            putSpData(modelKey, 0);
            change_score.setText("基准工具成绩");
            change_time.setText("发布时间");
            change_model.setText("品牌");
            scoreSelected = false;
            timeSelected = false;
            modelSelected = false;

            change_all.setText(coreTypeList.get(position).getName());
            // Passes the new type and zeros directly, matching the values just stored.
            getData(coreTypeList.get(position).getID(), 0, 0, 0);

            popWindow.dissmiss();
            // Runs after dissmiss, so whatever the dismiss listener did, the category tab ends in
            // its confirmed state.
            onDimissChange(change_all, true);
        }
    }


    private void onModelDismiss() {
        onDimissChange(change_all, false);
    }


    public void showTimePopupWindow() {
        new TopTimeSelect(getActivity(), timeList, timeKey, change_time, changeTimeLayout, timeIndex, new TopTimeSelect.onBtnClickListener() {
            @Override
            public void setBtCancle() {
                onDimissChange(change_time, false);
            }


            @Override
            public void setBtSure(int timeChangePostion) {
                timeIndex = timeChangePostion;
                // Unlike the other filters, the time filter is taken from timeList at the
                // confirmed index rather than from preferences. Example: index 2 sends
                // timeList.get(2).getTid().
                getData(getSpData(typeKey), timeList.get(timeIndex).getTid(), getSpData(modelKey), getSpData(optionsKey));
                onDimissChange(change_time, true);
            }
        }).showPopupWindow();

    }


    private boolean onScoreTagClick(View view, int position, FlowLayout flowLayout) {
        change_score.setText(scoreTypeList.get(position).getName());
        // A score choice also resets the category tab's label.
        change_all.setText("综合性能");
        putSpData(optionsKey, scoreTypeList.get(position).getID());
        // A score option with ID 0 selects category type 7, and any other ID selects type 8.
        // Example: a tag with ID 3 stores option 3 and type 8, then calls getData(8, time, model,
        // 3).
        if (scoreTypeList.get(position).getID() == 0) {
            putSpData(typeKey, 7);
            getData(7, getSpData(timeKey), getSpData(modelKey), getSpData(optionsKey));
        } else {
            getData(8, getSpData(timeKey), getSpData(modelKey), getSpData(optionsKey));
            putSpData(typeKey, 8);
        }
        // Closes the score popup first, then marks the score tab as confirmed.
        popWindow.dissmiss();
        onDimissChange(change_score, true);
        return false;
    }


    private void onScoreDismiss() {
        onDimissChange(change_score, false);
    }


    public void showScorePopupWindow() {

        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_desk_cpu_tools_change, null);

        TagFlowLayout tagLayout = (TagFlowLayout) popView.findViewById(R.id.mFlowlayout);
        scoreAdapter = new TagAdapter<TopType>(scoreTypeList) {
            @Override
            public View getView(FlowLayout parent, int position, TopType topType) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tv, tagLayout, false);
                tv.setText(topType.getName());
                return tv;
            }
        };
        // Preselects the tag whose ID equals the stored option, so reopening the popup shows the
        // current choice.
        if (scoreTypeList != null) {
            for (int i = 0; i < scoreTypeList.size(); i++) {
                if (getSpData(optionsKey) == scoreTypeList.get(i).getID()) {
                    scoreAdapter.setSelectedList(i);
                }
            }
        }
        tagLayout.setAdapter(scoreAdapter);
        tagLayout.setOnTagClickListener((view, position, flowLayout) -> onScoreTagClick(view, position, flowLayout));

        // Closing the popup without picking a tag resets the score tab to unchecked, and this
        // listener also runs when a tag click dismisses it.
        popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity()).setView(popView).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).enableBackgroundDark(false).setOnDissmissListener(() -> onScoreDismiss()).create().showAsDropDown(changeScoreLayout, 0, 0);
    }


    public void putSpData(String key, int value) {
        // Values are stored against the host activity's context, so a call made while the fragment
        // is detached has no context to use.
        SPUtils.put(getActivity(), key, value);
    }


    public int getSpData(String key) {
        // The category key falls back to 2 when nothing is stored and every other key falls back
        // to 0. The cast to int assumes these keys only ever hold ints.
        if (key.equals(typeKey))
            return (int) SPUtils.get(getActivity(), key, 2);
        return (int) SPUtils.get(getActivity(), key, 0);
    }
}
