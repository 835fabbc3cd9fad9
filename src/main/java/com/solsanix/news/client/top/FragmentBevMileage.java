/*
 * Shows a ranked list of electric-vehicle range entries in a RecyclerView, with four radio-button
 * filters (type, model, option, time) that each open a selection popup. onCreateView binds views
 * through ButterKnife, then runs initView, initData and initEvent in that order, and the bound
 * fields must be set before any of them runs. Filter choices are kept in SPUtils preferences under
 * the four key_ strings, and initData seeds them with the same values it passes to the first
 * getData request. A translucent covered_layout dims the screen while a popup is open and is
 * cleared by onDimissChange.
 */
package com.solsanix.news.client.top;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.solsanix.news.client.fragment.FragmentBase;
import com.solsanix.news.client.http.TopDataHelper;
import com.solsanix.news.client.model.bean.BeanTopCommon;
import com.solsanix.news.client.model.bean.Time;
import com.solsanix.news.client.model.bean.TopType;
import com.solsanix.news.client.top.adapter.AdapterTopNormal;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.view.MyRadioButton;
import com.solsanix.news.client.view.dialog.CustomPopWindow;
import com.solsanix.news.client.view.dialog.TopModelSelect;
import com.solsanix.news.client.view.dialog.TopTimeSelect;
import com.solsanix.news.client.view.recycleview.MyClassicsHeader;
import com.lzy.okgo.OkGo;

import java.util.List;

public class FragmentBevMileage extends FragmentBase implements View.OnClickListener {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view
     * fields are null after unbind.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public FragmentBevMileage() {
    }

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

    /**
     * Sticky highlight flags, one per filter button: onDimissChange sets one to true when a choice
     * is made, and nothing in this class sets them back to false.
     */
    boolean isCheckedScore = false;
    boolean isCheckedModel = false;
    boolean isCheckedTime = false;
    boolean isCheckedType = false;
    /**
     * Refreshed on every scroll; firstVisibleItem decides whether the back-to-top icon may appear.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;


    @BindView(R.id.ic_back_to_top)
    ImageView ic_to_top;
    @BindView(R.id.ic_share_top)
    ImageView ic_share_top;
    /**
     * Both point into the rank header layout inflated in initView, not into the fragment layout,
     * so ButterKnife does not bind them.
     */
    TextView updatetime;
    TextView tv_data_from;


    @Override
    public void onClick(View v) {
        // Guarded because mPopWindow is null whenever no popup has been stored in it.
        if (mPopWindow != null) {
            mPopWindow.dissmiss();
        }
    }

    private CustomPopWindow mPopWindow;

    MyClassicsHeader classicsHeader;
    AdapterTopNormal adapter;
    List<BeanTopCommon> mPhotoList;

    List<TopType> mTopTypeList;
    List<Time> mTimeList;
    List<TopType> mModelList;
    List<TopType> mOptionList;

    private LinearLayoutManager linearLayoutManager;

    TopDataHelper helper;


    /**
     * Preference keys under which the chosen filter values are stored; getSpData gives key_type
     * its own default.
     */
    String key_type="bev_type";
    String key_time="bev_time";
    String key_model="bev_model";
    String key_options="bev_options";


    int mSelectIndex = 0;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels OkGo requests tagged with this fragment before the bound views are released.
        OkGo.getInstance().cancelTag(this);  //取消当前fragment的okgo请求
        unbinder.unbind();
    }

    /**
     * Passes the four filter values straight to TopDataHelper; the result goes to a
     * BevMileageDataCallback that holds this fragment.
     */
    public void getData(int chat_id, int type, int order, int item ){
        helper.getBevMileage(chat_id, type, order, item, new BevMileageDataCallback(this));
    }

    public void initData() {
        helper = new TopDataHelper(getActivity());

        // Seeds preferences with the defaults, overwriting any earlier choice each time the view
        // is created, so the stored values match the first request below.
        putSpData(key_type,2);
        putSpData(key_time,0);
        putSpData(key_model,0);
        putSpData(key_options,1001);

        // Same values as stored above: type 2, time 0, model 0, option 1001.
        getData(2, 0, 0,1001);
    }

    public void initView() {
        // The overlay stays visible but fully transparent; showPopwindow and onDimissChange only
        // change its alpha, 0.3 while a popup is open and 0 otherwise.
        covered_layout.setVisibility(View.VISIBLE);
        covered_layout.setAlpha(0);

        change_type.setChecked(true);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AdapterTopNormal(R.layout.item_phone_photo_list, mPhotoList);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_rank_top, null);
        updatetime = headerView.findViewById(R.id.tv_update_time);
        tv_data_from = headerView.findViewById(R.id.tv_data_from);
        //设置当前榜单名称
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_top_title_normal, null);
        TextView title = view.findViewById(R.id.tv_top_detail_name);
        title.setText("电动汽车续航");
        adapter.addHeaderView(view);
        // The rank header layout goes below the list as a footer, so the update time and data
        // source text appear after the entries.
        adapter.addFooterView(headerView);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);    // 解决Recycleview刷新条目时的闪烁问题
        adapter.setEmptyView(R.layout.emptyview_computer_graphicscard);
        // Keeps the back-to-top icon hidden while the first visible position is below 15; further
        // down, dy above 15 hides it and dy below -10 shows it. For example, first visible
        // position 20 with dy -12 shows it, while dy 5 leaves it as it was, since values from -10
        // to 15 change nothing.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem=linearLayoutManager.findLastVisibleItemPosition();
                firstVisibleItem=linearLayoutManager.findFirstVisibleItemPosition();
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
        // These two listeners are replaced in initEvent, which runs after initView in
        // onCreateView.
        ic_to_top.setOnClickListener(new ToTopClickListenerScroll(this));
        ic_share_top.setOnClickListener(new ShareClickListenerScroll(this));
    }

    public void initEvent() {
        change_type.setOnClickListener(v -> {
            showPopwindow(change_type,changeAllLayout);
            showTypePopupWindow();
        });
        change_model.setOnClickListener(v -> {
            showPopwindow(change_model,changeModelLayout);
            showModelPopupWindow();
        });
        change_time.setOnClickListener(v -> {
            // With no time entries the button is unchecked at once instead of dimming the screen,
            // and showTimePopupWindow below then does nothing.
            if (mTimeList != null && mTimeList.size() > 0) {
                showPopwindow(change_time,changeTimeLayout);
            } else {
                onDimissChange(change_time,false);
            }
            showTimePopupWindow();
        });
        change_score.setOnClickListener(v -> {
            showPopwindow(change_score,changeScoreLayout);
            showScorePopupWindow();
        });
        ic_to_top.setOnClickListener(new ToTopClickListener(this));
        ic_share_top.setOnClickListener(new ShareClickListener(this));
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before initView, which dereferences the bound views; initEvent comes
        // last so its icon listeners are the ones kept.
        mRootView = inflater.inflate(R.layout.fragment_bev_mileage, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        initView();
        initData();
        initEvent();
        return mRootView;
    }

    public void showPopwindow(MyRadioButton mb,RelativeLayout relativeLayout) {
        covered_layout.setAlpha(0.3f);
        mb.setChecked(true);
    }

    /**
     * Called when a popup closes; draw true records a choice for mb. Every button is then reset to
     * its flag, so mb ends in its flag's state rather than in draw: dismissing change_time with
     * draw false after an earlier time choice leaves it checked.
     */
    public void onDimissChange(MyRadioButton mb,boolean draw) {
        if(draw){
            if (mb == change_model){
                isCheckedModel = true;
            }else if(mb == change_time){
                isCheckedTime = true;
            }else if(mb == change_score){
                isCheckedScore = true;
            }else if(mb == change_type){
                isCheckedType = true;
            }
        }
        mb.setChecked(draw);
        change_model.setChecked(isCheckedModel);
        change_score.setChecked(isCheckedScore);
        change_time.setChecked(isCheckedTime);
        change_type.setChecked(isCheckedType);
        covered_layout.setAlpha(0);
        mb.setBackground(getResources().getDrawable( R.drawable.bg_normal_rank ));
    }

    public void putSpData(String key,int value) {
        SPUtils.put(getActivity(), key, value);
    }

    /**
     * Missing keys fall back to 2 for key_type and to 0 for every other key, so key_options reads
     * 0 if never stored even though initData writes 1001.
     */
    public int getSpData(String key) {
        if(key.equals(key_type)){
            return (int) SPUtils.get(getActivity(), key,  2 );
        }else{
            return (int) SPUtils.get(getActivity(), key,  0 );
        }
    }

    public void showTypePopupWindow() {
        // Opens nothing while mTopTypeList is null, leaving the button checked and the screen
        // dimmed by showPopwindow.
        if (mTopTypeList == null) {
            return;
        }
        TopModelSelect topPopupWindow = new TopModelSelect(getActivity(), mTopTypeList,key_type,change_type,changeAllLayout, new TypeSelectCallback(this));
        topPopupWindow.showPopupWindow();
    }

    public void showTimePopupWindow() {
        if (mTimeList != null && mTimeList.size() > 0) {
            // mSelectIndex tells the popup which time entry to show as selected; the callback
            // receives this fragment.
            TopTimeSelect topPopupWindow = new TopTimeSelect(getActivity(), mTimeList,key_time, change_time,changeTimeLayout,mSelectIndex, new TimeSelectCallback(this));
            topPopupWindow.showPopupWindow();
        }
    }

    public void showModelPopupWindow() {
        if (mModelList == null) {
            return;
        }
        TopModelSelect topPopupWindow = new TopModelSelect(getActivity(), mModelList ,key_model,change_model,changeModelLayout,new ModelSelectCallback(this));
        topPopupWindow.showPopupWindow();
    }

    public void showScorePopupWindow() {
        if (mOptionList == null) {
            return;
        }
        TopModelSelect topPopupWindow = new TopModelSelect(getActivity(), mOptionList,key_options,change_score,changeScoreLayout, new ScoreSelectCallback(this));
        topPopupWindow.showPopupWindow();
    }


}
