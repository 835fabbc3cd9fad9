/*
 * Shows a ranked list in a pull-to-refresh RecyclerView and lets the user narrow it with five
 * filter buttons, each opening a popup or selection dialog below its bar. Every filter id is kept
 * in preferences under the desk_grap_* keys. Each selection writes its own keys, resets the ones
 * it conflicts with and calls getData with all seven ids. On success getData replaces the list and
 * the option lists (times, models, tools, resolutions, games) that later popups are built from, so
 * the score, time and game buttons refuse to open until a first load has succeeded. showPopwindow
 * puts a button into its open look and onDimissChange restores it, using the boolean flags to
 * decide which buttons stay checked.
 */
package com.solsanix.news.client.ui.fragment.top;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.solsanix.news.client.model.bean.DeskGraphsicardGame;
import com.solsanix.news.client.model.bean.DeskGraphsicardResolution;
import com.solsanix.news.client.model.bean.DeskGraphsicardTool;
import com.solsanix.news.client.model.bean.Time;
import com.solsanix.news.client.model.bean.TopType;
import com.solsanix.news.client.ranktop.adapter.AdapterPhoneDeskGrapToolChange;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentDeskGrap extends FragmentBase implements View.OnClickListener {
    @BindView(R.id.change_all_layout)
    RelativeLayout changeAllLayout;
    @BindView(R.id.change_game_layout)
    RelativeLayout changeGameLayout;
    @BindView(R.id.change_model_layout)
    RelativeLayout changeModelLayout;
    @BindView(R.id.change_score_layout)
    RelativeLayout changeScoreLayout;
    @BindView(R.id.change_time_layout)
    RelativeLayout changeTimeLayout;
    Unbinder unbinder;
    TextView updateTimeView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    MyClassicsHeader header;
    TextView dataSourceView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    TagAdapter<DeskGraphsicardResolution> resolutionAdapter;
    TagAdapter<DeskGraphsicardGame> gameAdapter;
    /**
     * Positions inside the currently open game popup, updated by tag clicks and read only when the
     * user confirms; nothing is saved before that.
     */
    int resolutionIndex;
    int gameIndex;
    TopDataHelper dataHelper;

    /**
     * Which filter buttons stay checked once a popup closes; onDimissChange sets them on a
     * confirmed choice and re-applies them on every close, and the score and game flags exclude
     * each other.
     */
    boolean allChecked = false;
    boolean scoreChecked = false;
    boolean modelChecked = false;
    boolean timeChecked = false;
    boolean gameChecked = false;

    /**
     * Preference keys for the seven ids getData sends; getSpData falls back to 42 for resolution,
     * 1 for type and 0 for the others.
     */
    String categoryKey = "desk_grap_c";
    String typeKey = "desk_grap_type";
    String timeKey = "desk_grap_time";
    String modelKey = "desk_grap_model";
    String gameKey = "desk_grap_options";
    String toolKey = "desk_grap_tool";
    String resolutionKey = "desk_grap_resoultion";

    @BindView(R.id.change_all)
    MyRadioButton change_all;
    @BindView(R.id.change_score)
    MyRadioButton change_score;
    @BindView(R.id.change_model)
    MyRadioButton change_model;
    @BindView(R.id.change_time)
    MyRadioButton change_time;
    @BindView(R.id.change_game)
    MyRadioButton change_game;
    @BindView(R.id.covered_layout)
    LinearLayout covered_layout;

    /**
     * Reassigned by each show method, so it always refers to the most recently built popup.
     */
    private CustomPopWindow popupWindow;
    private List<BeanTopCommon> beanList;
    private List<DeskGraphsicardGame> gameList;
    private Map<String, List<DeskGraphsicardTool>> toolMap;
    private List<DeskGraphsicardResolution> resolutionList;
    private AdapterTopNormal adapter;
    private List<Time> timeList;
    private List<TopType> modelList;

    @Override
    public void onClick(View view) {
        // Dismisses whichever popup was built last, because the show methods overwrite
        // popupWindow.
        popupWindow.dissmiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initView touches them, and initView must run before initData
        // because the getData callback writes into the adapter, footer views and header that
        // initView creates.
        mRootView = inflater.inflate(R.layout.fragment_desk_grap, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        initView();
        initData();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels OkGo requests registered under this fragment as tag before ButterKnife releases
        // the views.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    public void putSpData(String key, int index) {
        SPUtils.put(getActivity(), key, index);
    }

    public int getSpData(String key) {
        // Unset keys get per-key defaults, so a missing resolution reads as 42 and a missing type
        // as 1, matching what initData and showAllChange write.
        if (key.equals(resolutionKey)) {
            return (int) SPUtils.get(getActivity(), key, 42);
        }
        if (key.equals(typeKey)) {
            return (int) SPUtils.get(getActivity(), key, 1);
        }

        return (int) SPUtils.get(getActivity(), key, 0);
    }


    /**
     * 恢复窗口消失改变筛选按钮状态
     */
    public void onDimissChange(MyRadioButton changeType, boolean isChecked) {
        // With isChecked false no flag changes, so closing without a choice puts every button back
        // to its earlier state; confirming the score filter clears the game flag and the reverse.
        if (isChecked) {
            if (changeType == change_model) {
                modelChecked = true;
            } else if (changeType == change_time) {
                timeChecked = true;
            } else if (changeType == change_score) {
                scoreChecked = true;
                gameChecked = false;
            } else if (changeType == change_game) {
                gameChecked = true;
                scoreChecked = false;
            } else if (changeType == change_all) {
                allChecked = true;
            }
        }

        // Removes the bar highlight that showPopwindow put on one of the five layouts.
        changeAllLayout.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        changeGameLayout.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        changeModelLayout.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        changeTimeLayout.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        changeScoreLayout.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));

        // For any of the five buttons this call is overridden by the matching flag line below. For
        // example, cancelling the time popup first unchecks change_time, then
        // change_time.setChecked(timeChecked) restores whatever it was before.
        changeType.setChecked(isChecked);
        change_all.setChecked(allChecked);
        change_model.setChecked(modelChecked);
        change_score.setChecked(scoreChecked);
        change_time.setChecked(timeChecked);
        change_game.setChecked(gameChecked);
        covered_layout.setAlpha(0);

        // Replaces the background showPopwindow gave the button while its popup was open.
        changeType.setBackground(getResources().getDrawable(R.drawable.bg_normal_rank));
    }


    public void showToolPopupWindow() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_phone_photo_score_change, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        List<String> titleList = new ArrayList<>();
        List<List<DeskGraphsicardTool>> changeToolist = new ArrayList<>();
        // Titles and tool lists are collected in the map's iteration order as parallel lists, so
        // title i belongs with list i in the adapter.
        for (Map.Entry<String, List<DeskGraphsicardTool>> beanEntry : toolMap.entrySet()) {
            titleList.add(beanEntry.getKey());
            changeToolist.add(beanEntry.getValue());
        }

        AdapterPhoneDeskGrapToolChange changeToolAdapter = new AdapterPhoneDeskGrapToolChange(R.layout.item_tools_change, changeToolist, titleList);
        // The clicked tool is not taken from position. The tool id and display name are read back
        // from preferences under toolKey and desk_grap_tool_name.
        changeToolAdapter.setOnItemClickListener((v, position) -> {
            // Selecting a tool switches the type to 4 and puts the game and resolution filters
            // back to their defaults (0 and 42), because the tool and game filters cannot both be
            // active.
            putSpData(typeKey, 4);
            change_score.setText((String) SPUtils.get(getActivity(), "desk_grap_tool_name", "基准工具成绩"));
            putSpData(gameKey, 0);
            putSpData(resolutionKey, 42);
            change_game.setText("游戏性能");

            // The time id comes from the timeList entry at timeIndex rather than from timeKey, and
            // the game and resolution ids are passed as the literal defaults just stored.
            getData(getSpData(categoryKey), 4, timeList.get(timeIndex).getTid(), getSpData(modelKey), 0, 42, getSpData(toolKey));
            popupWindow.dissmiss();
            onDimissChange(change_score, true);
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(changeToolAdapter);

        popupWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(false)//弹出popWindow时，背景是否变暗
                .setOnDissmissListener(() -> {
                    //恢复筛选按钮状态
                    onDimissChange(change_score, false);
                })
                .create()
                .showAsDropDown(changeScoreLayout, 0, 0);
    }

    public void showGameChangePopupWindow() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_desk_grap_game, null);
        TagFlowLayout flowlayout_resolution = (TagFlowLayout) view.findViewById(R.id.flowlayout_resolution);
        TagFlowLayout flowlayout_game = (TagFlowLayout) view.findViewById(R.id.flowlayout_game);
        Button bt_cancle = (Button) view.findViewById(R.id.bt_cancle);
        Button bt_sure = (Button) view.findViewById(R.id.bt_sure);

        List<String> keyList = new ArrayList<>();
        List<List<DeskGraphsicardTool>> valueList = new ArrayList<>();
        for (Map.Entry<String, List<DeskGraphsicardTool>> beanEntry : toolMap.entrySet()) {
            keyList.add(beanEntry.getKey());
            valueList.add(beanEntry.getValue());
        }

        bt_cancle.setOnClickListener(v -> onGameCancelClick(v));
        bt_sure.setOnClickListener(v -> onGameConfirmClick(v));

        resolutionAdapter = new TagAdapter<DeskGraphsicardResolution>(resolutionList) {
            @Override
            public View getView(FlowLayout parent, int position, DeskGraphsicardResolution s) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tv_resolution,
                        flowlayout_resolution, false);
                tv.setText(s.getPower());
                return tv;
            }
        };

        /**
         * 找到id的相同点
         */
        resolutionIndex = 0;
        // Preselects the tag whose id equals the stored resolution id; with ids [40, 42] and the
        // stored default 42, index 1 is selected. If no id matches, resolutionIndex stays 0 and no
        // tag is shown as selected. If several match, the last one wins.
        for (int i = 0; i < resolutionList.size(); i++) {
            if (getSpData(resolutionKey) == resolutionList.get(i).getId()) {
                resolutionAdapter.setSelectedList(i);
                resolutionIndex = i;
            }
        }
        flowlayout_resolution.setAdapter(resolutionAdapter);
        flowlayout_resolution.setOnTagClickListener((v, position, parent) -> onResolutionTagClick(v, position, parent));


        gameAdapter = new TagAdapter<DeskGraphsicardGame>(gameList) {
            @Override
            public View getView(FlowLayout parent, int position, DeskGraphsicardGame s) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tv,
                        flowlayout_game, false);
                tv.setText(s.getGamename());
                return tv;
            }
        };

        /**
         * 找到id的相同点
         */
        gameIndex = 0;
        // Same matching as for resolutions, against the stored game id, which defaults to 0.
        for (int i = 0; i < gameList.size(); i++) {
            if (getSpData(gameKey) == gameList.get(i).getId()) {
                gameAdapter.setSelectedList(i);
                gameIndex = i;
            }
        }
        flowlayout_game.setAdapter(gameAdapter);

        flowlayout_game.setOnTagClickListener((v, position, parent) -> onGameTagClick(v, position, parent));

        popupWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(false)//弹出popWindow时，背景是否变暗
                .setOnDissmissListener(() -> {
                    //恢复筛选按钮状态
                    resetGameSelection();
                })
                .create()
                .showAsDropDown(changeGameLayout, 0, 0);
    }

    /**
     * Only records the tapped position; the choice takes effect when the confirm button is
     * pressed.
     */
    private boolean onGameTagClick(View v, int position, FlowLayout parent) {
        gameIndex = position;
        return false;
    }

    private void onGameConfirmClick(View v) {
        // Saves the confirmed resolution and game ids, sets the type to 2 and clears the tool
        // filter, so a game filter replaces any tool filter chosen earlier.
        putSpData(resolutionKey, resolutionList.get(resolutionIndex).getId());
        putSpData(gameKey, gameList.get(gameIndex).getId());
        putSpData(typeKey, 2);
        putSpData(toolKey, 0);
        change_score.setText("基准工具成绩");

        change_game.setText(gameList.get(gameIndex).getGamename());

        // Every id is read back from preferences, so the request uses the values just written
        // above.
        getData(getSpData(categoryKey), 2, getSpData(timeKey), getSpData(modelKey), getSpData(gameKey), getSpData(resolutionKey), getSpData(toolKey));
        popupWindow.onDismiss();
        onDimissChange(change_game, true);
    }

    /**
     * Only records the tapped resolution position for onGameConfirmClick.
     */
    private boolean onResolutionTagClick(View view, int pos, FlowLayout parent) {
        resolutionIndex = pos;
        return false;
    }


    /**
     * Restores the game button's earlier state before closing the popup.
     */
    private void onGameCancelClick(View v) {
        onDimissChange(change_game, false);
        popupWindow.onDismiss();
    }

    /**
     * 游戏性能窗口消失
     */
    private void resetGameSelection() {
        //恢复筛选按钮状态
        onDimissChange(change_game, false);
    }

    public void showModelPopupWindow() {
        // The dialog receives modelKey and the button and bar it belongs to, and reports back
        // through the two callbacks below.
        TopModelSelect topModelSelect = new TopModelSelect(getActivity(), modelList, modelKey, change_model, changeModelLayout, new TopModelSelect.onBtnClickListener() {
            @Override
            public void setBtCancle() {
                onDimissChange(change_model, false);
            }

            @Override
            public void setBtSure(int position) {
                // The model id comes from modelList at the chosen position, while every other id
                // is read from preferences.
                getData(getSpData(categoryKey), getSpData(typeKey), getSpData(timeKey), modelList.get(position).getID(), getSpData(gameKey), getSpData(resolutionKey), getSpData(toolKey));
                onDimissChange(change_model, true);
            }
        });
        topModelSelect.showPopupWindow();
    }


    private void onModelClick(View v) {
        showPopwindow(change_model, changeModelLayout);
        showModelPopupWindow();
    }

    private void onAllClick(View v) {
        showPopwindow(change_all, changeAllLayout);
        showGenericPopupWindow();
    }

    /**
     * 全部筛选窗口消失
     */
    private void resetAllSelection() {
        //恢复筛选按钮状态
        onDimissChange(change_all, false);
    }

    /**
     * 通用筛选改变选中
     *
     * @param group
     * @param checkedId
     */
    private void onGenericChecked(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_select_all:
                putSpData(categoryKey, 0);
                getData(0, 1, 0, 0, 0, 42, 0);
                showAllChange();
                change_all.setText("全部产品");
                popupWindow.onDismiss();
                break;
            case R.id.rb_select_generic:
                putSpData(categoryKey, 1);
                getData(1, 1, 0, 0, 0, 42, 0);
                showAllChange();
                change_all.setText("公版产品");

                popupWindow.onDismiss();
                break;
            default:
                break;
        }
    }

    
    public void showGenericPopupWindow() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_top_generic_select, null);
        RadioGroup rg_layout = (RadioGroup) view.findViewById(R.id.rg_layout);
        RadioButton rb_select_all = (RadioButton) view.findViewById(R.id.rb_select_all);
        RadioButton rb_select_generic = (RadioButton) view.findViewById(R.id.rb_select_generic);

        // Category 0 checks the "all" option and any other stored value checks the other option.
        // This runs before the listener is attached, so preselecting does not trigger a request.
        if (getSpData(categoryKey) == 0) {
            rb_select_all.setChecked(true);
        } else {
            rb_select_generic.setChecked(true);
        }

        // Either choice stores the category, fetches with default filters, resets the other
        // filters through showAllChange and closes the popup.
        rg_layout.setOnCheckedChangeListener((group, id) -> onGenericChecked(group, id));
        popupWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(false)//弹出popWindow时，背景是否变暗
                .setOnDissmissListener(() -> {
                    //恢复筛选按钮状态
                    resetAllSelection();
                })
                .create()
                .showAsDropDown(changeAllLayout, 0, 0);
    }

    /**
     * Resets every filter except category to its default, including timeIndex, and resets the
     * other buttons' labels so they match. Only the category button is left checked.
     */
    public void showAllChange() {
        putSpData(timeKey, 0);
        timeIndex = 0;
        putSpData(typeKey, 1);
        putSpData(modelKey, 0);
        putSpData(gameKey, 0);
        putSpData(toolKey, 0);
        putSpData(resolutionKey, 42);

        change_score.setText("基准工具成绩");
        change_time.setText("发布时间");
        change_model.setText("品牌");
        change_game.setText("游戏性能");

        allChecked = true;
        scoreChecked = false;
        timeChecked = false;
        modelChecked = false;
        gameChecked = false;

        onDimissChange(change_all, true);
    }

    private void onScoreClick(View v) {
        // toolMap is null until a request has succeeded, so the score popup cannot be built yet;
        // the button is put back instead.
        if (toolMap == null) {
            onDimissChange(change_score, false);
            return;
        }
        showPopwindow(change_score, changeScoreLayout);
        showToolPopupWindow();
    }

    private void onTimeClick(View v) {
        // The time dialog needs at least one entry, because a confirmed position is used to index
        // timeList.
        if (timeList == null || timeList.isEmpty()) {
            onDimissChange(change_time, false);
            return;
        }
        showTimePopupWindow();
        showPopwindow(change_time, changeTimeLayout);
    }

    /**
     * Position in timeList of the chosen period. It is set when the time dialog is confirmed,
     * reset to 0 by showAllChange, and also read by the tool popup.
     */
    int timeIndex = 0;

    public void showTimePopupWindow() {
        TopTimeSelect timeSelect = new TopTimeSelect(getActivity(), timeList, timeKey, change_time, changeTimeLayout, timeIndex, new TopTimeSelect.onBtnClickListener() {
            @Override
            public void setBtCancle() {
                onDimissChange(change_time, false);
            }

            @Override
            public void setBtSure(int position) {
                // Remembers the chosen position and fetches with that entry's tid; the other ids
                // come from preferences.
                timeIndex = position;
                getData(getSpData(categoryKey), getSpData(typeKey), timeList.get(timeIndex).getTid(), getSpData(modelKey), getSpData(gameKey), getSpData(resolutionKey), getSpData(toolKey));
                onDimissChange(change_time, true);
            }
        });
        timeSelect.showPopupWindow();
    }

    /**
     * Open look for a filter: dims the overlay to 0.3 alpha, checks the button and moves the
     * highlight from the button to its bar. onDimissChange undoes all of this.
     */
    public void showPopwindow(MyRadioButton radioButton, RelativeLayout layout) {
        covered_layout.setAlpha(0.3f);
        radioButton.setChecked(true);
        radioButton.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        layout.setBackground(getResources().getDrawable(R.drawable.top_select_bg));
    }

    public void getData(int categoryId, int typeId, int timeId, int modelId, int gameId, int resolutionId, int toolId) {
        // TopDataHelper takes the game id before the time id, so the arguments are passed in a
        // different order from this method's parameters.
        dataHelper.getDeskGrap(categoryId, typeId, gameId, timeId, modelId, resolutionId, toolId, new TopDataHelper.GetDeskGrap() {
            @Override
            public void onFailure() {
                showToast("网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(int category, List<BeanTopCommon> list, Map<String, List<DeskGraphsicardTool>> toolMap, List<Time> timeList, List<TopType> modelList, String updateTime, List<DeskGraphsicardResolution> resolutionList, List<DeskGraphsicardGame> gameList, String dataSource) {
                // All option lists are replaced by the response, so popups opened later show the
                // latest options, and a failed request leaves the previous ones in place.
                beanList = list;
                FragmentDeskGrap.this.timeList = timeList;
                FragmentDeskGrap.this.toolMap = toolMap;
                FragmentDeskGrap.this.resolutionList = resolutionList;
                FragmentDeskGrap.this.gameList = gameList;
                FragmentDeskGrap.this.modelList = modelList;

                adapter.setNewData(beanList);
                updateTimeView.setText("更新时间：" + updateTime);

                header.setLastUpdateText("上次更新时间：" + updateTime);

                // An empty source hides the label; otherwise the label is shown with the source
                // text.
                if (dataSource.equals("")) {
                    dataSourceView.setVisibility(View.GONE);
                } else {
                    dataSourceView.setText("数据来源：" + dataSource);
                    dataSourceView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void initData() {
        dataHelper = new TopDataHelper(getActivity());

        // Writes the defaults to preferences every time the view is created, so filter choices are
        // not kept across view recreation.
        putSpData(categoryKey, 0);
        putSpData(timeKey, 0);
        putSpData(typeKey, 1);
        putSpData(modelKey, 0);
        putSpData(gameKey, 0);
        putSpData(toolKey, 0);
        putSpData(resolutionKey, 42);

        // The first fetch passes the same defaults as literals.
        getData(0, 1, 0, 0, 0, 42, 0);

        // Click handlers are attached only after the first request has been sent.
        initEvent();
    }

    public void initEvent() {
        change_all.setOnClickListener(view -> onAllClick(view));
        change_model.setOnClickListener(view -> onModelClick(view));
        change_game.setOnClickListener(view -> onGameClick(view));
        change_time.setOnClickListener(view -> onTimeClick(view));
        change_score.setOnClickListener(v -> onScoreClick(v));
    }

    private void onGameClick(View view) {
        // The game popup reads all three collections, so it stays closed until a response has
        // filled them.
        if (toolMap == null || resolutionList == null || gameList == null) {
            onDimissChange(change_game, false);
            return;
        }
        showPopwindow(change_game, changeGameLayout);

        showGameChangePopupWindow();
    }

    public void initView() {
        covered_layout.setVisibility(View.VISIBLE);
        covered_layout.setAlpha(0);
        // The category button starts checked, while allChecked stays false until a category is
        // chosen.
        change_all.setChecked(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // beanList is still null here; the adapter gets its data from setNewData in getData.
        adapter = new AdapterTopNormal(R.layout.item_phone_photo_list, beanList);
        // The footer holds the update-time and data-source labels that getData fills. The header
        // is only a divider.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_rank_top, null);
        updateTimeView = (TextView) footerView.findViewById(R.id.tv_update_time);
        dataSourceView = (TextView) footerView.findViewById(R.id.tv_data_from);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_rank_divider, null);
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);
        recyclerView.setAdapter(adapter);
        // Shown while the list has no items, including before the first response arrives.
        adapter.setEmptyView(R.layout.emptyview_computer_graphicscard);

        header = new MyClassicsHeader(getActivity());
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(layout -> refreshData(layout));
    }

    private void refreshData(RefreshLayout layout) {
        // Re-fetches with the stored filter ids, so a refresh keeps the current selection.
        getData(getSpData(categoryKey), getSpData(typeKey), getSpData(timeKey), getSpData(modelKey), getSpData(gameKey), getSpData(resolutionKey), getSpData(toolKey));
        // The refresh indicator closes after 200 ms whatever the request outcome.
        layout.finishRefresh(200);
    }
}
