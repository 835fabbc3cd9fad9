/*
 * Shows a ranked list of phone camera scores with four filter buttons: front or rear camera,
 * brand, score category and time. Filter choices are stored through SPUtils under keys ending in
 * the tab position, so each instance keeps its own filters, and each change requests data again
 * through TopDataHelper with PhotoCommonCallback. onCreate must run first because it builds the
 * keys; onCreateView then binds the views and runs initView, initData and initEvent in that order.
 * Each popup's dismissal calls onDimissChange, which restores the buttons' checked states and
 * clears the dimming overlay.
 */
package com.solsanix.news.client.top;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsanix.news.client.R;
import com.solsanix.news.client.fragment.FragmentBase;
import com.solsanix.news.client.http.TopDataHelper;
import com.solsanix.news.client.model.bean.BeanTopCommon;
import com.solsanix.news.client.model.bean.Time;
import com.solsanix.news.client.model.bean.TopType;
import com.solsanix.news.client.top.adapter.AdapterPhonePhotoScoreChange;
import com.solsanix.news.client.top.adapter.AdapterTopNormal;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.view.MyRadioButton;
import com.solsanix.news.client.view.dialog.CustomPopWindow;
import com.solsanix.news.client.view.dialog.TopModelSelect;
import com.solsanix.news.client.view.dialog.TopTimeSelect;
import com.solsanix.news.client.view.recycleview.MyClassicsHeader;
import com.lzy.okgo.OkGo;

import java.util.List;

/**
 * 天梯图界面
 */
public class FragmentPhoneDxo extends FragmentBase implements View.OnClickListener {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.content)
    CoordinatorLayout content;
    @BindView(R.id.change_model)
    MyRadioButton change_model;       //品牌
    @BindView(R.id.change_back_font)
    MyRadioButton change_back_font;   //镜头位置
    @BindView(R.id.change_score)
    MyRadioButton change_score;       //成绩
    @BindView(R.id.change_time)
    MyRadioButton change_time;         //时间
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
    @BindView(R.id.ic_back_to_top)
    ImageView ic_to_top;
    MyClassicsHeader classicsHeader;
    /**
     * Updated on every scroll and compared against 15 to decide whether the back-to-top button may
     * show.
     */
    private int firstVisibleItem;

    @BindView(R.id.ic_share_top)
    ImageView ic_share_top;
    TopDataHelper helper;
    AdapterTopNormal adapter;

    /**
     * Both views come from the footer built in initView; the share listeners read updatetime's
     * text into their dialog.
     */
    TextView updatetime, tv_data_from;
    RelativeLayout share_long_screenshot_layout, share_wechat_circle_layout, share_sina_layout;

    /**
     * Options for the score popup; showScorePopupWindow returns early while this is null.
     */
    List<TopType> mTopTypeList;
    /**
     * Ranking rows handed to AdapterTopNormal in initView.
     */
    List<BeanTopCommon> mPhotoList;
    /**
     * Brand list handed to TopModelSelect.
     */
    List<TopType> mModelList;

    /**
     * The time button opens its selector only when this list is non-empty.
     */
    List<Time> mTimeList;

    Unbinder unbinder;


    /**
     * Request action read from the arguments and passed to every TopDataHelper call; it is empty
     * when there are no arguments.
     */
    String mAction;
    /**
     * Tab position read from the arguments; it ends every preference key, and the values 3 and 4
     * switch off filters in initView.
     */
    int mPosition;

    /**
     * The popup most recently shown by the front/rear or score filter; onClick and the item
     * handlers dismiss whatever popup is stored here at that moment.
     */
    private CustomPopWindow mPopWindow;

    /**
     * Checked flags for the filter buttons, applied by onDimissChange; only a tap on the
     * front/rear button clears the other three.
     */
    boolean isCheckedBeforeAfter = false;
    boolean isCheckedScore = false;
    boolean isCheckedModel = false;
    boolean isCheckedTime = false;

    /**
     * Preference keys, each ending in mPosition; for example, position 2 gives
     * phone_camera_model2.
     */
    public String key_after_before;
    public String key_time;
    public String key_model;
    public String key_options;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Index handed to TopTimeSelect along with mTimeList.
     */
    int mSelectIndex = 0;

    /**
     * Packs position and action into the fragment arguments that onCreate reads back, so they are
     * kept when the system recreates the fragment.
     */
    public static FragmentPhoneDxo newInstance(int position, String action) {
        FragmentPhoneDxo fragmentAttestation = new FragmentPhoneDxo();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("action", action);
        fragmentAttestation.setArguments(args);
        return fragmentAttestation;
    }

    /**
     * Requests the ranking for a camera side (the 11/12 codes), time, brand and score option; the
     * result arrives in PhotoCommonCallback, not as a return value.
     */
    public void getData(int afterBefore, int time, int model, int options) {
        helper.getPhotoCommon(afterBefore, time, model, options, mAction, new PhotoCommonCallback(this));
    }

    /**
     * When nothing is stored, the side key defaults to 11 (the rear camera) and every other key
     * defaults to 0. The cast requires the stored value to be an Integer.
     */
    public int getSpData(String key) {
        if (key.equals(key_after_before)) {
            return (int) SPUtils.get(getActivity(), key, 11);
        } else {
            return (int) SPUtils.get(getActivity(), key, 0);
        }
    }

    /**
     * Overwrites all four stored filters with their defaults on every view creation, so earlier
     * choices are dropped, and then requests data with the same defaults.
     */
    public void initData() {
        helper = new TopDataHelper(getActivity());
        //11 是后置, 12 是前置
        putSpData(key_after_before, 11);
        putSpData(key_model, 0);
        putSpData(key_options, 0);
        putSpData(key_time, 0);
        getData(11, 0, 0, 0);
    }


    /**
     * Wires the four filter buttons; each one first dims the list and checks itself through
     * showPopwindow, then opens its own selector.
     */
    public void initEvent() {
        change_model.setOnClickListener($ -> {
            showPopwindow(change_model, changeModelLayout);
            showModelPopupWindow();
        });
        change_time.setOnClickListener($ -> {
            if (mTimeList != null && mTimeList.size() > 0) {
                showPopwindow(change_time, changeTimeLayout);
            } else {
                onDimissChange(change_time, false);
            }
            showTimePopupWindow();
        });
        change_score.setOnClickListener($ -> {
            showPopwindow(change_score, changeScoreLayout);
            showScorePopupWindow();
        });

        change_back_font.setOnClickListener($ -> {
            // Choosing a side clears the other filters' checked flags, matching the popup's reset
            // of their stored values.
            isCheckedBeforeAfter = true;
            isCheckedScore = false;
            isCheckedTime = false;
            isCheckedModel = false;
            change_back_font.setChecked(true);
            showPopwindow(change_back_font, changeBackFontLayout);

            showBeforeAfterPopupWindow();
        });
    }

    /**
     * Position 3 hides the score filter and position 4 disables the front/rear switch.
     */
    protected void initView() {
        if (mPosition == 3) {
            changeScoreLayout.setVisibility(View.GONE);
        }

        if (mPosition == 4) {
            change_back_font.setEnabled(false);
        }

        // The overlay stays visible but transparent; showPopwindow and onDimissChange dim and
        // clear it by changing its alpha only.
        covered_layout.setVisibility(View.VISIBLE);
        covered_layout.setAlpha(0.0f);
        change_back_font.setChecked(true);
        //初始化排行榜的适配器
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives mPhotoList as it stands at this point.
        adapter = new AdapterTopNormal(R.layout.item_phone_photo_list, mPhotoList);

        //底部的footer
        View bottomView = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_rank_top, null);
        // The footer holds the update time, the data source and the three bottom share buttons.
        updatetime = bottomView.findViewById(R.id.tv_update_time);
        tv_data_from = bottomView.findViewById(R.id.tv_data_from);

        share_long_screenshot_layout = bottomView.findViewById(R.id.share_long_screenshot_layout);
        share_wechat_circle_layout = bottomView.findViewById(R.id.share_wechat_circle_layout);
        share_sina_layout = bottomView.findViewById(R.id.share_sina_layout);

        adapter.addFooterView(bottomView);
        //头部的title
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_top_title_normal, null);
        TextView title = headerView.findViewById(R.id.tv_top_detail_name);
        title.setText("手机影像DXO");
        adapter.addHeaderView(headerView);

        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.emptyview_computer_graphicscard);
        // Hides the back-to-top button while the first visible item is below 15; further down, the
        // scroll direction decides. For example, with item 20 first, dy -12 shows the button, dy
        // 20 hides it, and dy 5 leaves it unchanged.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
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
        ic_to_top.setOnClickListener(new PhoneToTopClickListener(FragmentPhoneDxo.this));

        //顶部的分享按钮
        ic_share_top.setOnClickListener(new PhoneShareTopListener(FragmentPhoneDxo.this));
        //底部的分享按钮
        share_sina_layout.setOnClickListener(new PhoneShareSinaListener(FragmentPhoneDxo.this));
        share_long_screenshot_layout.setOnClickListener(new ShowTopDialogClickListener(FragmentPhoneDxo.this));
        share_wechat_circle_layout.setOnClickListener(new PhoneShareWechatCircleListener(FragmentPhoneDxo.this));

    }


    @Override
    public void onClick(View v) {
        // Dismisses the popup stored in mPopWindow, so a popup must have been shown before this
        // runs.
        mPopWindow.dissmiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the fragment uses position 0 and an empty action.
        if (getArguments() != null) {
            mPosition = getArguments().getInt("position");
            mAction = getArguments().getString("action");
        } else {
            mPosition = 0;
            mAction = "";
        }
        // The keys are built here, before onCreateView, because initData and the filter popups
        // read and write them.
        key_after_before = "phone_camera_before_after" + mPosition;
        key_time = "phone_camera_time" + mPosition;
        key_model = "phone_camera_model" + mPosition;
        key_options = "phone_camera_options" + mPosition;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_phone_photo_take, container, false);
        // Binding must come before initView, which uses the bound views.
        unbinder = ButterKnife.bind(this, mRootView);
        initView();
        initData();
        initEvent();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels OkGo requests tagged with this fragment before the bound views are cleared.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    /**
     * Marks the given button as checked when haveChecked is true, then repaints the buttons from
     * their flags. A false call never clears a flag, so a filter once chosen stays checked.
     * Finally it clears the dimming and resets the given button's background.
     */
    public void onDimissChange(MyRadioButton radioButton, boolean haveChecked) {
        if (haveChecked) {
            if (radioButton == change_model) {
                isCheckedModel = true;
            } else if (radioButton == change_time) {
                isCheckedTime = true;
            } else if (radioButton == change_score) {
                isCheckedScore = true;
            } else if (radioButton == change_back_font) {
                isCheckedBeforeAfter = true;
            }
        }

        change_back_font.setChecked(true); //第一个选项要一直显示选中状态

        change_model.setChecked(isCheckedModel);
        change_score.setChecked(isCheckedScore);
        change_time.setChecked(isCheckedTime);
        covered_layout.setAlpha(0.0f);
        radioButton.setBackground(getResources().getDrawable(R.drawable.bg_normal_rank));
    }

    public void putSpData(String key, int value) {
        SPUtils.put(getActivity(), key, value);
    }


    /**
     * Opens a two-choice popup under the front/rear button, preselected from the stored side code:
     * 11 selects rear and any other value selects front.
     */
    public void showBeforeAfterPopupWindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_phone_photo_before_after_change, null);
        RadioGroup mRadioChecked = contentView.findViewById(R.id.rg_select);
        RadioButton after = contentView.findViewById(R.id.rb_select_after);
        RadioButton before = contentView.findViewById(R.id.rb_select_before);
        if (getSpData(key_after_before) == 11) {
            after.setChecked(true);
        } else {
            before.setChecked(true);
        }
        // Choosing a side resets brand, time and score to 0 both in storage and on the button
        // labels.
        mRadioChecked.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_select_after:
                    putSpData(key_after_before, 11);
                    change_back_font.setText("后置摄像头");
                    break;
                case R.id.rb_select_before:
                    putSpData(key_after_before, 12);
                    change_back_font.setText("前置摄像头");
                    break;

            }
            // The zeros are passed directly, so the request matches the reset even though the
            // stored values are changed only on the following lines.
            getData(getSpData(key_after_before), 0, 0, 0);
            SPUtils.put(getActivity(), key_model, 0);
            SPUtils.put(getActivity(), key_options, 0);
            SPUtils.put(getActivity(), key_time, 0);
            change_model.setText("品牌");
            change_score.setText("成绩");
            change_time.setText("时间");
            onDimissChange(change_back_font, true);
            // mPopWindow is read when the user makes a choice, after the builder below has
            // assigned it.
            mPopWindow.dissmiss();
        });

        // The result of showAsDropDown is stored so that the dismiss calls reach this popup.
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(false)
                .setOnDissmissListener(() -> onDimissChange(change_back_font, true))
                .create()
                .showAsDropDown(changeBackFontLayout, 0, 0);
    }


    /**
     * Hands the brand list, its key, the button and its anchor layout to TopModelSelect, with
     * ModelSelectCallback4 as the callback.
     */
    public void showModelPopupWindow() {
        TopModelSelect select = new TopModelSelect(getActivity(), mModelList, key_model, change_model, changeModelLayout, new ModelSelectCallback4(FragmentPhoneDxo.this));
        select.showPopupWindow();

    }

    /**
     * Dims the list overlay to 0.3 alpha and checks the tapped button before a selector opens.
     */
    public void showPopwindow(MyRadioButton checkedView, RelativeLayout relative) {
        covered_layout.setAlpha(0.3f);
        checkedView.setChecked(true);
    }


    /**
     * Restores the button and returns while no score options are loaded.
     */
    public void showScorePopupWindow() {
        if (mTopTypeList == null) {
            onDimissChange(change_score, false);
            return;
        }
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_phone_photo_score_change, null);
        RecyclerView rv_rank_top = contentView.findViewById(R.id.recycler_view);
        // This local adapter shadows the field; it drives the popup grid, not the ranking list.
        AdapterPhonePhotoScoreChange adapter = new AdapterPhonePhotoScoreChange(R.layout.item_top_rank_select, mTopTypeList);
        // Highlights the option whose ID matches the stored one; if several match, the last one
        // wins, and if none match, no position is set.
        for (int i = 0; i < mTopTypeList.size(); i++) {
            if (getSpData(key_options) == mTopTypeList.get(i).getID()) {
                adapter.changePostion(i);
            }
        }

        // Options are laid out three per row.
        rv_rank_top.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter.addChildClickViewIds(R.id.rl_select_model);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.rl_select_model) {
                adapter.changePostion(position);
                change_score.setText(mTopTypeList.get(position).getName());
                SPUtils.put(getActivity(), key_options, mTopTypeList.get(position).getID());
                // Keeps the stored side, time and brand and applies the newly chosen score option.
                getData(getSpData(key_after_before), getSpData(key_time),
                        getSpData(key_model), mTopTypeList.get(position).getID());
                mPopWindow.dissmiss();
                onDimissChange(change_score, true);
            }
        });
        rv_rank_top.setAdapter(adapter);
        // Closing the popup without a choice calls onDimissChange with false, which only repaints
        // the buttons.
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(FragmentPhoneDxo.this.getActivity())
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(false)
                .setOnDissmissListener(() -> onDimissChange(change_score, false))
                .create()
                .showAsDropDown(changeScoreLayout, 0, 0);
    }

    public void showTimePopupWindow() {
        // The popup only opens when there are times to list. A null mTimeList counts as empty.
        if (mTimeList != null && mTimeList.size() > 0) {
            // mSelectIndex is passed along with the list, key, button and anchor, with
            // TimeSelectCallback4 as the callback.
            TopTimeSelect timeSelect = new TopTimeSelect(getActivity(), mTimeList, key_time, change_time, changeTimeLayout, mSelectIndex, new TimeSelectCallback4(FragmentPhoneDxo.this));
            timeSelect.showPopupWindow();
        }
    }
}
