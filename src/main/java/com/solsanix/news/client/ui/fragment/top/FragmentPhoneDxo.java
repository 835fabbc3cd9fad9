/*
 * Shows a ranked list of phone camera results that can be filtered by camera side, score category,
 * release time and brand. Each filter choice is saved through SPUtils under a key ending in the
 * page position, and getData reads those values and passes them to TopDataHelper. A successful
 * load replaces the list, the option lists the filter popups need, and the footer texts. onCreate
 * builds the keys, then onCreateView binds the views and calls initView, initData and initEvent in
 * that order. Each filter button calls showPopwindow to dim and highlight, then opens a popup
 * whose confirm, cancel or dismiss ends in onDimissChange.
 */
package com.solsanix.news.client.ui.fragment.top;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solsanix.news.client.R;
import com.solsanix.news.client.logic.TopDataHelper;
import com.solsanix.news.client.model.bean.BeanTopCommon;
import com.solsanix.news.client.model.bean.Time;
import com.solsanix.news.client.model.bean.TopType;
import com.solsanix.news.client.ranktop.adapter.AdapterPhonePhotoScoreChange;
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

import java.util.List;

/**
 * 手机摄像头(前置/后置)排行
 */
public class FragmentPhoneDxo extends FragmentBase implements View.OnClickListener {


    /*********************核心组件************************/
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * These are found by id inside the footer view built in initView, not bound by Butter Knife.
     */
    TextView tvDataFrom, tvUpdateTime;
    private AdapterTopNormal adapter;
    /**
     * Built in onCreate as a fixed prefix plus position, so each page keeps its own filters; for
     * example, position 2 gives "phone_camera_time2".
     */
    public String key_after_before, key_time, key_model, key_options;
    /**
     * Replaced by each successful load; it stays null until the first one.
     */
    private List<BeanTopCommon> beanList;
    /**
     * Options for the time popup; null until a load succeeds, which onTimeClick checks.
     */
    private List<Time> timeList;
    /**
     * Options for the score and brand popups, filled by each successful load.
     */
    private List<TopType> scoreList, modelList;
    TopDataHelper dataHelper;
    /**
     * Holds only the latest camera or score popup, and the item handlers and onClick dismiss
     * through it.
     */
    private CustomPopWindow popWindow;

    int position;
    MyClassicsHeader classicsHeader;
    /**
     * When true, onDimissChange shows that filter's button as checked.
     */
    boolean backFontFlag = false;
    boolean scoreFlag = false;
    boolean modelFlag = false;
    boolean timeFlag = false;
    /**
     * Index last confirmed in the time popup, passed back to TopTimeSelect to preselect it; it is
     * reset to 0 when the camera side changes.
     */
    int timePosition = 0;
    /**
     * Sent with every TopDataHelper request.
     */
    String action;

    /****************界面4个按钮***********************/
    @BindView(R.id.change_back_font)
    MyRadioButton change_back_font;
    @BindView(R.id.change_score)
    MyRadioButton change_score;
    @BindView(R.id.change_time)
    MyRadioButton change_time;
    @BindView(R.id.change_model)
    MyRadioButton change_model;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.covered_layout)
    LinearLayout covered_layout;
    @BindView(R.id.change_back_font_layout)
    RelativeLayout changeBackFontLayout;
    @BindView(R.id.change_score_layout)
    RelativeLayout changeScoreLayout;
    @BindView(R.id.change_time_layout)
    RelativeLayout changeTimeLayout;
    @BindView(R.id.change_model_layout)
    RelativeLayout changeModelLayout;


    public FragmentPhoneDxo() {
        // Required empty public constructor
    }

    /**
     * Putting page and action in the arguments bundle lets them come back when the framework
     * recreates the fragment through the empty constructor.
     */
    public static FragmentPhoneDxo newInstance(int page, String action) {
        FragmentPhoneDxo fragment = new FragmentPhoneDxo();
        Bundle bundle = new Bundle();
        bundle.putInt("position", page);
        bundle.putString("action", action);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the page falls back to position 0 and an empty action.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            action = getArguments().getString("action");

        } else {
            position = 0;
            action = "";
        }
        key_after_before = "phone_camera_before_after" + position;
        key_time = "phone_camera_time" + position;
        key_model = "phone_camera_model" + position;
        key_options = "phone_camera_options" + position;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_phone_photo_take, container, false);
        // Binding has to come before initView, which uses the bound fields.
        unbinder = ButterKnife.bind(this, mRootView);
        initView();
        // Must follow initView, because the load callback writes to the adapter and the footer
        // text views created there.
        initData();
        initEvent();

        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels OkGo requests tagged with this fragment before the views are unbound.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    protected void initView() {

        // Page 3 hides the score filter and page 4 disables the camera side button.
        if (position == 3) {
            changeScoreLayout.setVisibility(View.GONE);
        }
        if (position == 4) {
            change_back_font.setEnabled(false);
        }
        //蒙版初始化
        covered_layout.setVisibility(View.VISIBLE);
        // The overlay stays visible but transparent, and showPopwindow raises it to 0.3 alpha to
        // dim the list.
        covered_layout.setAlpha(0);

        change_back_font.setChecked(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // beanList is still null here, so the adapter starts empty until getData calls setNewData.
        adapter = new AdapterTopNormal(R.layout.item_phone_photo_list, beanList);
        // The view inflated as headView is added as the footer, and a divider layout is added as
        // the header.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_rank_top, null);
        tvUpdateTime = (TextView) headView.findViewById(R.id.tv_update_time);
        tvDataFrom = (TextView) headView.findViewById(R.id.tv_data_from);
        adapter.addHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.item_header_rank_divider, null));
        adapter.addFooterView(headView);

        recyclerView.setAdapter(adapter);
        // Shown while the adapter has no items, for example before the first load returns.
        adapter.setEmptyView(R.layout.emptyview_computer_graphicscard);

        classicsHeader = new MyClassicsHeader(getActivity());
        refreshLayout.setRefreshHeader(classicsHeader);
        // Pull to refresh reloads with the four filters saved for this page.
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            refreshData(refreshLayout);
        });

    }

    private void refreshData(RefreshLayout refreshLayout) {
        getData(getSpData(key_after_before), getSpData(key_time), getSpData(key_model), getSpData(key_options));
        // Ends the refresh animation after a 200 ms delay, whether or not the request has
        // finished.
        refreshLayout.finishRefresh(200);
    }

    /**
     * On failure a toast is shown and the current list stays; on success the list and the filter
     * options are replaced.
     */
    public void getData(int backFront, int time, int model, int options) {


        dataHelper.getPhotoCommon(backFront, time, model, options, action, new TopDataHelper.GetPhotoTake() {
            @Override
            public void onFailure() {
                showToast("网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(int modelTypeId, List<BeanTopCommon> beanList, List<TopType> scoreList, List<Time> timeList, List<TopType> modelList, String lastUpdateTime, String dataSource) {
                FragmentPhoneDxo.this.beanList = beanList;
                FragmentPhoneDxo.this.timeList = timeList;
                FragmentPhoneDxo.this.scoreList = scoreList;
                FragmentPhoneDxo.this.modelList = modelList;
                adapter.setNewData(FragmentPhoneDxo.this.beanList);
                tvUpdateTime.setText("更新时间：" + lastUpdateTime);
                classicsHeader.setLastUpdateText("上次更新时间：" + lastUpdateTime);
                // An empty source hides the source line in the footer.
                if (dataSource.equals("")) {
                    tvDataFrom.setVisibility(View.GONE);
                } else {
                    tvDataFrom.setText("数据来源：" + dataSource);
                }
            }
        });
    }

    /**
     * The camera key defaults to 11, which onBeforeAfterChecked stores for the rear camera; the
     * other keys default to 0. The cast expects the stored value to be an Integer.
     */
    public int getSpData(String key) {
        if (key.equals(key_after_before)) {
            return (int) SPUtils.get(getActivity(), key, 11);
        } else {
            return (int) SPUtils.get(getActivity(), key, 0);
        }

    }

    public void initData() {
        // Must exist before the getData call below.
        dataHelper = new TopDataHelper(getActivity());
        // Each time the view is created, saved filters go back to rear camera and zeros, so the
        // first load getData(11, 0, 0, 0) matches what is saved.
        putSpData(key_after_before, 11);
        putSpData(key_model, 0);
        putSpData(key_options, 0);
        putSpData(key_time, 0);
        getData(11, 0, 0, 0);
    }

    public void putSpData(String key, int value) {
        SPUtils.put(getActivity(), key, value);
    }

    public void initEvent() {
        change_model.setOnClickListener(view -> onModelClick(view));
        change_time.setOnClickListener((View view) -> onTimeClick(view));
        change_score.setOnClickListener((View view) -> onScoreClick(view));
        change_back_font.setOnClickListener((View view) -> onBackFontClick(view));

    }

    /**
     * 选择前后置摄像头点击事件
     */
    private void onBackFontClick(View v) {
        // Clearing the other flags means the next onDimissChange shows only the camera button as
        // checked.
        backFontFlag = true;
        scoreFlag = timeFlag = modelFlag = false;
        change_back_font.setChecked(true);
        //显示popularWindow
        showPopwindow(change_back_font, changeBackFontLayout);
        showBeforeAfterPopupWindow();
    }

    /**
     * 成绩排行
     */
    private void onScoreClick(View v) {
        showPopwindow(change_score, changeScoreLayout);
        showScorePopupWindow();
    }

    /**
     * 时间排行
     */
    private void onTimeClick(View v) {
        // The time popup needs options from an earlier load; without them the button is restored
        // and nothing opens.
        if (timeList == null || timeList.isEmpty()) {
            onDimissChange(change_time, false);
            return;
        }
        showPopwindow(change_time, changeTimeLayout);
        showTimePopupWindow();
    }

    /**
     * 品牌排行
     */
    private void onModelClick(View v) {
        showPopwindow(change_model, changeModelLayout);
        showModelPopupWindow();
    }

    private void onBackFontPopDismiss() {
        // Passing true keeps the camera filter marked as selected.
        onDimissChange(change_back_font, true);
    }

    private void onScorePopDismiss() {
        // Passing false leaves the flags as they are, so closing without a choice doesn't mark the
        // score filter.
        onDimissChange(change_score, false);
    }

    /**
     * 成绩选项点击：保存选择并重新加载数据
     */
    private void onScoreItemClick(AdapterPhonePhotoScoreChange adapter, BaseQuickAdapter baseQuickAdapter, View v, int position) {
        // Only taps on the rl_select_model child count, and other child clicks are ignored.
        if (v.getId() == R.id.rl_select_model) {
            adapter.changePostion(position);
            change_score.setText(scoreList.get(position).getName());
            // The score ID is saved and also passed straight to the reload, so the request doesn't
            // depend on reading it back.
            putSpData(key_options, scoreList.get(position).getID());
            getData(getSpData(key_after_before), getSpData(key_time), getSpData(key_model), scoreList.get(position).getID());
            popWindow.dissmiss();
            onDimissChange(change_score, true);
        }
    }

    /**
     * 前/后置摄像头切换：重置其他筛选条件并重新加载数据
     */
    private void onBeforeAfterChecked(RadioGroup group, @IdRes int checkId) {
        // Front stores 12 and rear stores 11; any other id leaves the saved side unchanged.
        switch (checkId) {
            case R.id.rb_select_before:
                putSpData(key_after_before, 12);
                change_back_font.setText("前置摄像头");
                break;
            case R.id.rb_select_after:
                putSpData(key_after_before, 11);
                change_back_font.setText("后置摄像头");
                break;
            default:
                break;

        }
        // The literal zeros mean this request already uses the reset filters, even though they are
        // saved only after it.
        getData(getSpData(key_after_before), 0, 0, 0);


        SPUtils.put(getActivity(), key_model, 0);
        SPUtils.put(getActivity(), key_options, 0);
        SPUtils.put(getActivity(), key_time, 0);
        // Matching the reset filters, the time selection and the three button labels go back to
        // their defaults.
        timePosition = 0;
        change_model.setText("品牌");
        change_score.setText("成绩");
        change_time.setText("发布时间");
        onDimissChange(change_back_font, true);
        popWindow.dissmiss();
    }

    /**
     * 显示前/后置摄像头Popupwindow
     */
    public void showBeforeAfterPopupWindow() {

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_phone_photo_before_after_change, null);
        RadioGroup rgSelect = (RadioGroup) contentView.findViewById(R.id.rg_select);
        RadioButton radioAfter = (RadioButton) contentView.findViewById(R.id.rb_select_after);
        RadioButton radioBefore = (RadioButton) contentView.findViewById(R.id.rb_select_before);

        //选中
        if (getSpData(key_after_before) == 11) {
            radioAfter.setChecked(true);
        } else {
            radioBefore.setChecked(true);
        }
        rgSelect.setOnCheckedChangeListener((RadioGroup group, @IdRes int checkId) -> onBeforeAfterChecked(group, checkId));

        // Replaces the popWindow reference, which onBeforeAfterChecked later uses to dismiss.
        popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(false)
                .setOnDissmissListener(() -> onBackFontPopDismiss())
                .create()
                .showAsDropDown(changeBackFontLayout, 0, 0);

    }

    /**
     * 显示成绩Popupwindow
     */
    public void showScorePopupWindow() {

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_phone_photo_score_change, null);

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);

        // scoreList is null until a load succeeds; in that case the button is restored and no
        // popup opens.
        if (scoreList == null) {
            onScorePopDismiss();
            return;
        }
        final AdapterPhonePhotoScoreChange adapter = new AdapterPhonePhotoScoreChange(R.layout.item_top_rank_select, scoreList);
        // Highlights the item whose ID equals the saved option; if none matches, no highlight is
        // set.
        for (int i = 0; i < scoreList.size(); i++) {
            if (getSpData(key_options) == scoreList.get(i).getID()) {
                adapter.changePostion(i);
            }
        }

        // Options are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter.addChildClickViewIds(R.id.rl_select_model);
        adapter.setOnItemChildClickListener((baseQuickAdapter, v, position) -> onScoreItemClick(adapter, baseQuickAdapter, v, position));

        recyclerView.setAdapter(adapter);
        popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(false)
                .setOnDissmissListener(() -> onScorePopDismiss())
                .create()
                .showAsDropDown(changeScoreLayout, 0, 0);
    }

    /**
     * 显示发布时间Popupwindow
     */
    public void showTimePopupWindow() {
        // TopTimeSelect receives key_time and the button; on confirm the reload reads the time
        // back from preferences under key_time.
        new TopTimeSelect(getActivity(), timeList, key_time, change_time, changeTimeLayout, timePosition, new TopTimeSelect.onBtnClickListener() {
            @Override
            public void setBtCancle() {

                onDimissChange(change_time, false);
            }

            @Override
            public void setBtSure(int timePosition) {
                FragmentPhoneDxo.this.timePosition = timePosition;
                getData(getSpData(key_after_before), getSpData(key_time), getSpData(key_model), getSpData(key_options));
                onDimissChange(change_time, true);
            }
        }).showPopupWindow();
    }


    /**
     * 显示品牌Popupwindow
     */
    public void showModelPopupWindow() {

        new TopModelSelect(getActivity(), modelList, key_model, change_model, changeModelLayout, new TopModelSelect.onBtnClickListener() {
            @Override
            public void setBtCancle() {
                onDimissChange(change_model, false);
            }

            @Override
            public void setBtSure(int numberId) {
                // The brand comes from modelList at the confirmed index rather than from
                // key_model; for example, index 2 sends modelList.get(2).getID().
                getData(getSpData(key_after_before), getSpData(key_time), modelList.get(numberId).getID(), getSpData(key_options));
                onDimissChange(change_model, true);
            }
        }).showPopupWindow();

    }


    /**
     * 显示PopupWindow,覆盖PopupWindow背景以及更改相应的文字、图片颜色
     */
    public void showPopwindow(MyRadioButton button, RelativeLayout buttonLayout) {
        // Dims the list through the overlay, checks the button and sets the selected backgrounds
        // on the button and its layout.
        covered_layout.setAlpha(0.3f);
        button.setChecked(true);
        button.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        buttonLayout.setBackground(getResources().getDrawable(R.drawable.top_select_bg));

    }

    /**
     * @param flag false为对点选进行复原，无选择 true为进行相应按钮选中文字以及背景的改变
     */

    public void onDimissChange(MyRadioButton button, boolean flag) {
        // A true flag records a selection for the matching button; false changes no flag, so a
        // button keeps any earlier selection mark.
        if (flag) {
            if (button == change_model) {
                modelFlag = true;
            } else if (button == change_time) {
                timeFlag = true;
            } else if (button == change_score) {
                scoreFlag = true;
            } else if (button == change_back_font) {
                backFontFlag = true;
            }
        }
        // All four layouts are reset, so a highlight left from any earlier popup is cleared.
        changeBackFontLayout.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        changeModelLayout.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        changeTimeLayout.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        changeScoreLayout.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        // The camera button is always shown checked; the other three follow their flags.
        change_back_font.setChecked(true);
        change_model.setChecked(modelFlag);
        change_score.setChecked(scoreFlag);
        change_time.setChecked(timeFlag);
        covered_layout.setAlpha(0);
        // Set last so the given button's background isn't overwritten by the resets above.
        button.setBackground(getResources().getDrawable(R.drawable.bg_normal_rank));
    }

    @Override
    public void onClick(View v) {
        // Dismisses the most recently built camera or score popup.
        popWindow.dissmiss();
    }
}
