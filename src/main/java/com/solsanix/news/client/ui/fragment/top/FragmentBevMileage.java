/*
 * Shows a ranked list of battery-electric vehicles filtered by four options (type, publication
 * time, brand and a scoring standard), each chosen from a drop-down popup under a radio-button
 * bar. Each filter value is kept in SharedPreferences under its own key, so any popup can rebuild
 * a full query by reading the other three stored values. getData hands those four values to
 * TopDataHelper, and its success callback replaces the list and also refreshes the option lists
 * that the next popups will show. A set of boolean flags records which filters the user has
 * confirmed, and onDimissChange redraws the bar from them when a popup closes.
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
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsanix.news.client.R;
import com.solsanix.news.client.logic.TopDataHelper;
import com.solsanix.news.client.model.bean.BeanTopCommon;
import com.solsanix.news.client.model.bean.Time;
import com.solsanix.news.client.model.bean.TopType;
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

import java.util.List;

public class FragmentBevMileage extends FragmentBase implements View.OnClickListener {
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.change_type)
    MyRadioButton change_type;
    @BindView(R.id.change_model)
    MyRadioButton change_model;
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
    /**
     * Created in initData and used by every getData call, so no fetch may run before initData.
     */
    TopDataHelper dataHelper;
    private AdapterTopNormal adapter;
    /**
     * Result lists from the last successful fetch; they stay null until the first response, which
     * is why the popup methods return early or check them.
     */
    private List<BeanTopCommon> commonBeans;
    private List<Time> times;
    private CustomPopWindow popWindow;
    private List<TopType> typeList;
    private List<TopType> modelTypes;
    private List<TopType> scoreList;
    TextView updateTimeText, dataSourceText;
    MyClassicsHeader refreshHeader;
    /**
     * Set to true by onDimissChange when a popup is confirmed; confirming a new type clears the
     * other three, so the bar shows only filters chosen since then.
     */
    boolean scoreChecked = false;
    boolean modelChecked = false;
    boolean timeChecked = false;
    boolean typeChecked = false;
    /**
     * SharedPreferences keys for the four filter values; the same keys go to the popup dialogs and
     * are read back through getSpData.
     */
    String typeKey = "bev_type";
    String timeKey = "bev_time";
    String modelKey = "bev_model";
    String optionsKey = "bev_options";

    /**
     * Position in times of the last confirmed time choice; the time popup gets it to mark the
     * current choice, and it starts at the first entry.
     */
    int selectedTimeIndex = 0;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels OkGo requests tagged with this fragment before the views are unbound.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    /**
     * Writes the default filter values (type 2, time 0, brand 0, options 1001) and then fetches
     * with the same numbers, so stored state and the first list match.
     */
    public void initData() {
        dataHelper = new TopDataHelper(getActivity());
        putSpData(typeKey, 2);
        putSpData(timeKey, 0);
        putSpData(modelKey, 0);
        putSpData(optionsKey, 1001);
        getData(2, 0, 0, 1001);
    }

    public void initEvent() {
        change_type.setOnClickListener(view -> onTypeClick(view));
        change_model.setOnClickListener(view -> onModelClick(view));
        change_time.setOnClickListener(view -> onTimeClick(view));
        change_score.setOnClickListener(view -> onScoreClick(view));
    }

    public void initView() {
        // The overlay is kept visible but fully transparent; showPopwindow dims the screen by
        // raising its alpha to 0.3 instead of changing visibility.
        covered_layout.setVisibility(View.VISIBLE);
        covered_layout.setAlpha(0);
        change_type.setChecked(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // commonBeans is still unset here; rows arrive later through setNewData in the getData
        // callback.
        adapter = new AdapterTopNormal(R.layout.item_phone_photo_list, commonBeans);
        // This header layout is added as a footer; its two text views show the update time and
        // data source.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_rank_top, null);
        updateTimeText = view.findViewById(R.id.tv_update_time);
        dataSourceText = view.findViewById(R.id.tv_data_from);
        adapter.addHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.item_header_rank_divider, null));
        adapter.addFooterView(view);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setEmptyView(R.layout.emptyview_computer_graphicscard);
        refreshHeader = new MyClassicsHeader(getActivity());
        refreshLayout.setRefreshHeader(refreshHeader);
        // Pull-to-refresh only closes the header after 200 ms; it starts no new fetch.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh(200);
        });
    }

    private void onScoreClick(View view) {
        showPopwindow(change_score, changeScoreLayout);
        showScorePopupWindow();
    }

    private void onTimeClick(View view) {
        // With no time list yet there is nothing to choose, so the button is reset as a cancelled
        // choice and no popup opens.
        if (times == null || times.isEmpty()) {
            onDimissChange(change_time, false);
            return;
        }
        showPopwindow(change_time, changeTimeLayout);
        showTimePopupWindow();
    }

    private void onTypeClick(View view) {
        showPopwindow(change_type, changeAllLayout);
        showTypePopupWindow();
    }

    private void onModelClick(View view) {
        showPopwindow(change_model, changeModelLayout);
        showModelPopupWindow();
    }

    /**
     * The four numbers are type ID, time ID, brand ID and options ID, in that order; every popup
     * confirm calls this with the stored values except the one it changes.
     */
    public void getData(int sptype, int sptime, int spproduct, int spconfig) {
        dataHelper.getBevMileage(sptype, sptime, spproduct, spconfig, new TopDataHelper.GetBevMileage() {
            @Override
            public void onFailure() {
                showToast("网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(int code, List<BeanTopCommon> commonBeans, List<Time> times, List<TopType> brands, List<TopType> types, List<TopType> scores, String updateTime, String dataSource) {
                // Stores every list from the response, so the type, brand, score and time popups
                // always offer the options of the latest query.
                FragmentBevMileage.this.commonBeans = commonBeans;
                FragmentBevMileage.this.times = times;
                FragmentBevMileage.this.typeList = types;
                FragmentBevMileage.this.modelTypes = brands;
                FragmentBevMileage.this.scoreList = scores;
                adapter.setNewData(FragmentBevMileage.this.commonBeans);
                updateTimeText.setText("更新时间：" + updateTime);
                refreshHeader.setLastUpdateText("上次更新时间：" + updateTime);
                // An empty source string hides the source line in the footer instead of showing
                // only the label.
                if (dataSource.equals("")) {
                    dataSourceText.setVisibility(View.GONE);
                } else {
                    dataSourceText.setVisibility(View.VISIBLE);
                    dataSourceText.setText("数据来源：" + dataSource);
                }
            }
        });
    }

    public void putSpData(String key, int value) {
        SPUtils.put(getActivity(), key, value);
    }

    /**
     * The type filter falls back to 2 and every other key to 0, matching the defaults written in
     * initData.
     */
    public int getSpData(String key) {
        if (key.equals(typeKey)) {
            return (int) SPUtils.get(getActivity(), key, 2);
        }
        return (int) SPUtils.get(getActivity(), key, 0);
    }

    @Override
    public void onClick(View view) {
        popWindow.dissmiss();
    }

    public void showModelPopupWindow() {
        if (modelTypes == null) {
            return;
        }
        new TopModelSelect(getActivity(), modelTypes, modelKey, change_model, changeModelLayout, new TopModelSelect.onBtnClickListener() {
            @Override
            public void setBtCancle() {
                onDimissChange(change_model, false);
            }

            @Override
            public void setBtSure(int position) {
                // The chosen brand ID is passed straight from modelTypes; type, time and options
                // are read from stored preferences.
                getData(getSpData(typeKey), getSpData(timeKey), modelTypes.get(position).getID(), getSpData(optionsKey));
                onDimissChange(change_model, true);
            }
        }).showPopupWindow();
    }

    public void showPopwindow(MyRadioButton changeButton, RelativeLayout targetLayout) {
        covered_layout.setAlpha(0.3f);
        changeButton.setChecked(true);
        changeButton.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        targetLayout.setBackground(getResources().getDrawable(R.drawable.top_select_bg));
    }

    public void showScorePopupWindow() {
        if (scoreList == null) {
            return;
        }
        new TopModelSelect(getActivity(), scoreList, optionsKey, change_score, changeScoreLayout, new TopModelSelect.onBtnClickListener() {
            @Override
            public void setBtCancle() {
                onDimissChange(change_score, false);
            }

            @Override
            public void setBtSure(int position) {
                // The position is not used here; all four values, options included, are read back
                // from stored preferences.
                getData(getSpData(typeKey), getSpData(timeKey), getSpData(modelKey), getSpData(optionsKey));
                onDimissChange(change_score, true);
            }
        }).showPopupWindow();
    }

    public void showTimePopupWindow() {
        new TopTimeSelect(getActivity(), times, timeKey, change_time, changeTimeLayout, selectedTimeIndex, new TopTimeSelect.onBtnClickListener() {
            @Override
            public void setBtCancle() {
                onDimissChange(change_time, false);
            }

            @Override
            public void setBtSure(int position) {
                // Saved before the fetch so the next time popup opens on this entry; the query
                // uses that entry's tid, not the index itself.
                selectedTimeIndex = position;
                getData(getSpData(typeKey), times.get(selectedTimeIndex).getTid(), getSpData(modelKey), getSpData(optionsKey));
                onDimissChange(change_time, true);
            }
        }).showPopupWindow();
    }

    public void showTypePopupWindow() {
        if (typeList == null) {
            return;
        }
        new TopModelSelect(getActivity(), typeList, typeKey, change_type, changeAllLayout, new TopModelSelect.onBtnClickListener() {

            @Override
            public void setBtCancle() {
                onDimissChange(change_type, false);
            }

            @Override
            public void setBtSure(int position) {
                // A new type resets time, brand and options to their defaults and restores the
                // default labels, so a filter from the previous type is not sent with the new one.
                putSpData(typeKey, typeList.get(position).getID());
                putSpData(timeKey, 0);
                putSpData(modelKey, 0);
                putSpData(optionsKey, 1001);
                change_score.setText("NEDC标准");
                change_time.setText("发布时间");
                change_model.setText("品牌");
                scoreChecked = false;
                timeChecked = false;
                modelChecked = false;
                change_type.setText(typeList.get(position).getName());
                getData(getSpData(typeKey), getSpData(timeKey), getSpData(modelKey), getSpData(optionsKey));
                onDimissChange(change_type, true);
            }
        }).showPopupWindow();
    }

    /**
     * Example: brand was confirmed earlier and the user now cancels the brand popup. modelChecked
     * stays true, so the line that uses confirmed is overridden by
     * change_model.setChecked(modelChecked) and the button stays checked. Cancelling a filter
     * never chosen leaves its flag false and the button unchecked.
     */
    public void onDimissChange(MyRadioButton changeButton, boolean confirmed) {
        if (confirmed) {
            if (changeButton == change_model) {
                modelChecked = true;
            } else if (changeButton == change_time) {
                timeChecked = true;
            } else if (changeButton == change_score) {
                scoreChecked = true;
            } else if (changeButton == change_type) {
                typeChecked = true;
            }
        }
        // All four layouts are reset because showPopwindow highlights only the one opened, and
        // this method does not know which it was.
        changeAllLayout.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        changeModelLayout.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        changeTimeLayout.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        changeScoreLayout.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        changeButton.setChecked(confirmed);
        change_model.setChecked(modelChecked);
        change_score.setChecked(scoreChecked);
        change_time.setChecked(timeChecked);
        change_type.setChecked(typeChecked);
        covered_layout.setAlpha(0);
        changeButton.setBackground(getResources().getDrawable(R.drawable.bg_normal_rank));
    }

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before initView, which uses the bound views, and initView must come
        // before initData because the getData callback uses the adapter, footer text views and
        // refresh header that initView creates.
        mRootView = inflater.inflate(R.layout.fragment_bev_mileage, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        initView();
        initData();
        initEvent();
        return mRootView;
    }

}
