/*
 * Shows a ranking list that can be filtered by three selectors: a score option, a time period and
 * a model. Each selector is a radio button that opens a popup. The chosen values are stored as
 * ints through SPUtils under four keys. Every fetch goes through getData, which calls
 * TopDataHelper and, on success, replaces the list, the option lists the popups draw from, and the
 * update and source texts. showPopwindow and onDimissChange keep the buttons' checked state, the
 * backgrounds and the dimming overlay in step with whether a popup is open.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class FragmentMobileGrap extends FragmentBase implements View.OnClickListener {

    @BindView(R.id.recyclerView)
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

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Unbinder unbinder;
    TopDataHelper dataHelper;
    TextView tvUpdateTime;
    TextView tvDataFrom;
    MyClassicsHeader classicsHeader;
    /**
     * These flags only ever become true. Once a selector has been confirmed, onDimissChange keeps
     * its button checked even after a later popup is cancelled.
     */
    boolean scoreSelected=false,modelSelected=false,timeSelected=false;
    /**
     * Both lists stay null until the first fetch succeeds.
     */
    private List<TopType> topTypes,scoreTypes;
    private List<BeanTopCommon> topList;
    private List<Time> timeList;
    private AdapterTopNormal adapter;
    private CustomPopWindow popWindow;
    TagAdapter<TopType> tagAdapter;

    /**
     * Storage keys for the current type, score option, time id and model id. getData's arguments
     * are read back from these keys.
     */
    String  typeKey="mobile_grap_type";
    String  optionsKey="mobile_grap_options";
    String  timeKey="mobile_grap_time";
    String  modelKey="mobile_grap_model";
    /**
     * Position in timeList of the last confirmed time. It is handed to TopTimeSelect so the popup
     * opens on that entry.
     */
    int selectedTimeIndex=0;
    /**
     * 显示排行榜popuwindow
     * */
    public void showScorePopupWindow() {
        // Builds a tag list from scoreTypes and pre-selects the option whose ID matches the one
        // already stored.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_desk_cpu_tools_change, null);
        TagFlowLayout tagFlowLayout = contentView.findViewById(R.id.mFlowlayout);
        tagAdapter = new TagAdapter<TopType>(scoreTypes) {
            @Override
            public View getView(FlowLayout parent, int position, TopType s) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tv, tagFlowLayout, false);
                tv.setText(s.getName());
                return tv;
            }
        };
        // scoreTypes is null before the first successful fetch, so this guard skips the
        // pre-selection.
        if(scoreTypes!=null){
            for(int i=0;i<scoreTypes.size();i++){
                if(getSpData(optionsKey)==scoreTypes.get(i).getID()){
                    tagAdapter.setSelectedList(i);
                }
            }
        }
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            change_score.setText(scoreTypes.get(position).getName());
            putSpData(optionsKey,scoreTypes.get(position).getID());
            // Option ID 0 maps to type 7 and every other ID maps to type 9. The type is stored so
            // that later time, model and refresh fetches reuse it. For example, clicking an option
            // with ID 3 stores option 3 and type 9, then calls getData(9, storedTime, storedModel,
            // 3).
            if(scoreTypes.get(position).getID()==0){
                putSpData(typeKey,7);
                getData(7, getSpData(timeKey),getSpData(modelKey),getSpData(optionsKey));
            }else {
                putSpData(typeKey,9);
                getData(9, getSpData(timeKey),getSpData(modelKey),getSpData(optionsKey));
            }
            // popWindow is assigned at the end of this method, so it is set by the time any tag
            // can be clicked.
            popWindow.dissmiss();
            onDimissChange(change_score,true);
            return false;
        });
        //新建并显示PopWindow
        popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(false)
                .setOnDissmissListener(this::onScorePopupDismissed)
                .create()
                .showAsDropDown(changeScoreLayout, 0, 0);
    }
    /**
     * 弹出选择时间popuwindow
     * */
    public void showTimePopupWindow(){
        TopTimeSelect topTimeSelect=new TopTimeSelect(getActivity(), timeList, timeKey, change_time, changeTimeLayout, selectedTimeIndex, new TopTimeSelect.onBtnClickListener() {
            @Override
            public void setBtCancle() {
                onDimissChange(change_time,false);
            }
            @Override
            public void setBtSure(int index) {
                selectedTimeIndex =index;
                // The time id comes from the chosen entry's getTid, not from timeKey. This method
                // does not store the tid itself, so a refresh reads whatever timeKey currently
                // holds.
                getData(getSpData(typeKey),timeList.get(selectedTimeIndex).getTid(),getSpData(modelKey),getSpData(optionsKey));
                onDimissChange(change_time,true);
            }
        });
        topTimeSelect.showPopupWindow();
    }
    /**
     * 弹出选择手机型号popuwindow
     * */
    public void showModelPopupWindow(){
        TopModelSelect topModelSelect=new TopModelSelect(getActivity(), topTypes, modelKey, change_model, changeModelLayout, new TopModelSelect.onBtnClickListener() {
            @Override
            public void setBtCancle() {
                onDimissChange(change_model,false);
            }
            @Override
            public void setBtSure(int index) {
                // The model id comes from the chosen topTypes entry rather than from modelKey,
                // while the type, time and option are read from storage.
                getData(getSpData(typeKey),getSpData(timeKey),topTypes.get(index).getID(),getSpData(optionsKey));
                onDimissChange(change_model,true);
            }
        });
        topModelSelect.showPopupWindow();
    }

    private void onScorePopupDismissed() {
        onDimissChange(change_score,false);
    }
    private void onModelClick(View view) {
        showPopwindow(change_model,changeModelLayout);
        showModelPopupWindow();
    }
    private void onRefresh(RefreshLayout refreshLayout) {
        getData(getSpData(typeKey),getSpData(timeKey),getSpData(modelKey),getSpData(optionsKey));
        // Ends the refresh animation after 200 ms, without waiting for the request to return.
        refreshLayout.finishRefresh(200);

    }
    /**
     * 修改radiobutoon状态
     * */
    public void onDimissChange(MyRadioButton currentView, boolean current_status) {
        // A true status records the confirmation for that button. A false status leaves every flag
        // as it was.
        if(current_status){
            if(currentView==change_model){
                modelSelected=true;
            }else if(currentView==change_time){
                timeSelected=true;
            }else if(currentView==change_score){
                scoreSelected=true;
            }
        }
        changeModelLayout.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        changeTimeLayout.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        changeScoreLayout.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        // The next three lines override this for all buttons. So cancelling a popup still leaves a
        // button checked if its selector was confirmed earlier.
        currentView.setChecked(current_status);
        change_model.setChecked(modelSelected);
        change_score.setChecked(scoreSelected);
        change_time.setChecked(timeSelected);
        // Hides the overlay that showPopwindow dimmed to 0.3.
        covered_layout.setAlpha(0);
        currentView.setBackground(getResources().getDrawable(R.drawable.bg_normal_rank));
    }
    /**
     * popuwindow打开显示状态
     * */
    public void showPopwindow(MyRadioButton currentView, RelativeLayout currentLayout){
        covered_layout.setAlpha(0.3f);
        currentView.setChecked(true);
        currentView.setBackground(getResources().getDrawable(R.drawable.bg_normal_00000));
        currentLayout.setBackground(getResources().getDrawable(R.drawable.top_select_bg));
    }
    private void onTimeClick(View view) {
        // Before any time data has arrived, or when the list is empty, no popup opens and the
        // button is reset instead.
        if (timeList == null || timeList.isEmpty()) {
            onDimissChange(change_time, false);
            return;
        }
        showTimePopupWindow();
        showPopwindow(change_time,changeTimeLayout);
    }
    private void onScoreClick(View view) {
        showPopwindow(change_score,changeScoreLayout);
        showScorePopupWindow();
    }
    /**
     * The helper takes its arguments in a different order (type, options, tid, model) from this
     * method (type, tid, model, options).
     */
    public void getData(int type,int tid,int model,int options){
        dataHelper.getMobileGrap(type, options, tid,model, new TopDataHelper.GetMboileGrap() {
            @Override
            public void onSuccess(int ret, List<BeanTopCommon> dataList, List<Time> timeList, List<TopType> topTypes,List<TopType> scoreTypes, String update, String dataFrom) {
                // All four lists are replaced, so popups opened afterwards offer the newest
                // options and indexes into them refer to the new data.
                FragmentMobileGrap.this.topList=dataList;
                FragmentMobileGrap.this.timeList=timeList;
                FragmentMobileGrap.this.scoreTypes=scoreTypes;
                FragmentMobileGrap.this.topTypes=topTypes;
                adapter.setNewData(topList);
                tvUpdateTime.setText("更新时间："+update);
                classicsHeader.setLastUpdateText("上次更新时间："+update);
                // An empty source string hides the source line instead of showing the bare label.
                if(dataFrom.equals("")){
                    tvDataFrom.setVisibility(View.GONE);
                }else {
                    tvDataFrom.setText("数据来源："+dataFrom);
                    tvDataFrom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure() {
                // On failure the previous list, option lists and texts are kept.
                showToast("网络异常，请稍后再试");
            }
        });
    }
    @Override
    public void onClick(View v) {
        // popWindow is only assigned in showScorePopupWindow.
        popWindow.dissmiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView=inflater.inflate(R.layout.fragment_mobile_grap,container,false);
        unbinder= ButterKnife.bind(this,mRootView);
        // initView must run first because the fetch started in initData writes to the adapter and
        // header views that initView creates.
        initView();
        initData();
        return mRootView;
    }
    /**
     * Each time the view is created, the stored selections are reset to type 7 with time, model
     * and option 0. The same values are then fetched directly.
     */
    public void initData(){
        dataHelper=new TopDataHelper(getActivity());
        putSpData(timeKey, 0);
        putSpData(typeKey, 7);
        putSpData(modelKey,0);
        putSpData(optionsKey,0);
        getData(7, 0,0,0);
        initEvent();
    }

    public void initEvent(){
        change_model.setOnClickListener(view -> onModelClick(view));
        change_time.setOnClickListener(view -> onTimeClick(view));
        change_score.setOnClickListener(view -> onScoreClick(view));
    }

    public void initView(){
        covered_layout.setVisibility(View.VISIBLE);
        covered_layout.setAlpha(0f);
        change_score.setChecked(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // topList is still null here. The rows arrive later through setNewData in getData.
        adapter=new AdapterTopNormal(R.layout.item_phone_photo_list,topList);
        View topView = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_rank_top, null);
        tvUpdateTime=topView.findViewById(R.id.tv_update_time);
        tvDataFrom=topView.findViewById(R.id.tv_data_from);
        View headerView=LayoutInflater.from(getActivity()).inflate(R.layout.item_header_rank_divider,null);
        adapter.addHeaderView(headerView);
        // The view holding the update time and data source is attached as a footer, and the
        // divider is attached as the header.
        adapter.addFooterView(topView);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.emptyview_computer_graphicscard);
        // getData writes the last update time into this header.
        classicsHeader=new MyClassicsHeader(getActivity());
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }
    public void putSpData(String key,int value){
        SPUtils.put(getActivity(), key, value);
    }
    public int getSpData(String key){
        // The type defaults to 42 when nothing is stored, and every other key defaults to 0. The
        // stored value is cast to int.
        if(key.equals(typeKey)){
            return (int) SPUtils.get(getActivity(), key, 42);
        }else {
            return (int) SPUtils.get(getActivity(), key, 0);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels OkGo requests tagged with this fragment before the bound views are released.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }
}
