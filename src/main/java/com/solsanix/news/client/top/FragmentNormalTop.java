/*
 * Shows one ranking list, chosen by a type number and titled by a name, with a header, a footer
 * holding the update time and share buttons, a horizontal column strip, and a filter popup.
 * onCreateView binds the views, then initView builds the adapters and listeners, then initData
 * creates the data helper, clears the seven stored filter values and requests unfiltered data.
 * When a tag in the popup is tapped, its value is stored in SPUtils under the key mapped from the
 * column's option label, and the list is requested again using all seven stored values. The key
 * field is shared: the popup setup writes it and the tag click listener reads it. A back-to-top
 * button appears only after the user has scrolled past the first fifteen items and is scrolling
 * upward.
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
import com.solsanix.news.client.adapter.AdapterTopColumn;
import com.solsanix.news.client.fragment.FragmentBase;
import com.solsanix.news.client.http.TopDataHelper;
import com.solsanix.news.client.model.bean.BeanTopCommon;
import com.solsanix.news.client.model.bean.ColumnValue;
import com.solsanix.news.client.model.bean.TopNormalCloumn;
import com.solsanix.news.client.top.adapter.AdapterTopNormal0;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.view.MyRadioButton;
import com.solsanix.news.client.view.dialog.CustomPopWindow;
import com.solsanix.news.client.view.recycleview.MyClassicsHeader;
import com.lzy.okgo.OkGo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public  class FragmentNormalTop extends FragmentBase implements View.OnClickListener {
    @BindView(R.id.ic_share_top)
    ImageView ic_share_top;
    @BindView(R.id.ic_back_to_top)
    ImageView ic_to_top;//回到顶部
    /**
     * Ranking type taken from the arguments and passed to every data request.
     */
    int mType;
    String mName;
    AdapterTopNormal0 mAdapter;
    private List<TopNormalCloumn> mList = new ArrayList<>();
    AdapterTopColumn mAdapterTopColumn;
    List<BeanTopCommon> mPhotoList;
    @BindView(R.id.ry_column)
    RecyclerView ry_column;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.covered_layout)
    LinearLayout covered_layout;

    TextView updatetime;
    TextView tv_data_from;

    RelativeLayout share_long_screenshot_layout;
    RelativeLayout share_sina_layout;
    RelativeLayout share_wechat_circle_layout;
    MyClassicsHeader classicsHeader;
    private CustomPopWindow mPopWindow;

    TagAdapter<ColumnValue> tagAdapter;

    private LinearLayoutManager linearLayoutManager;

    Unbinder unbinder;
    /**
     * The first and last visible positions are refreshed on each scroll event and each
     * scroll-state change.
     */
    private int lastVisibleItem;
    private int firstVisibleItem;

    TopDataHelper helper;

    /**
     * Type and name go into the arguments Bundle, so Android restores them when it recreates the
     * fragment.
     */
    public static FragmentNormalTop newInstance(int mType,String name) {
        FragmentNormalTop fragmentNormalTop= new FragmentNormalTop();
        Bundle arguments=new Bundle();
        arguments.putInt("type",mType);
        arguments.putString("name", name);
        fragmentNormalTop.setArguments(arguments);
        return fragmentNormalTop;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the type falls back to 0 and the title to an empty name.
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
            mName=getArguments().getString("name");
        }else {
            mType=0;
            mName="";
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_normal_top, container, false);
        // Binding must come before initView, which uses the bound fields; the Unbinder is kept so
        // onDestroyView can release them.
        unbinder= ButterKnife.bind(this, mRootView);
        initView();
        // Runs after initView, because it creates the helper that both getData and refreshData
        // depend on.
        initData();
        return mRootView;
    }


    /**
     * 获取数据
     */
    public void getData(String options,String ptime,String year,String month,String day,String season,String companyid) {
        // Differs from refreshData only in the callback object it passes; both callbacks receive
        // this fragment.
        helper.getNormalData(mType,  options,  ptime,  year,  month,  day,  season,  companyid,  new NormalDataCallback(this));
    }

    public void initData() {
        helper=new TopDataHelper(getActivity());
        // All seven filter values are reset to empty so each new view starts unfiltered; the popup
        // later compares stored values against its tags to preselect one.
        SPUtils.put(getActivity(),"options","");
        SPUtils.put(getActivity(),"ptime","");
        SPUtils.put(getActivity(),"year","");
        SPUtils.put(getActivity(),"month","");
        SPUtils.put(getActivity(),"day","");
        SPUtils.put(getActivity(),"quarter","");
        SPUtils.put(getActivity(),"companyid","");
        // The first request sends empty strings for every filter, matching the values just stored.
        getData( "", ""
                , "", "", "", "","");
    }

    public void initView() {
        // The overlay stays laid out but fully transparent; dismissing the popup sets the alpha
        // back to 0.
        covered_layout.setVisibility(View.VISIBLE);
        covered_layout.setAlpha(0f);
        linearLayoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        ry_column.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false));
        mAdapter = new AdapterTopNormal0(R.layout.item_phone_photo_list, mPhotoList);
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_top_title_normal, null);
        TextView tv_name0 = header.findViewById(R.id.tv_top_detail_name);
        tv_name0.setText(mName);
        mAdapter.addHeaderView(header);
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_rank_top, null);

        // These views belong to the inflated footer, not to the fragment root that ButterKnife
        // binds, so they are looked up by hand.
        updatetime = footer.findViewById(R.id.tv_update_time);
        tv_data_from=footer.findViewById(R.id.tv_data_from);

        share_long_screenshot_layout = footer.findViewById(R.id.share_long_screenshot_layout);
        share_wechat_circle_layout = footer.findViewById(R.id.share_wechat_circle_layout);
        share_sina_layout = footer.findViewById(R.id.share_sina_layout);
        mAdapter.addFooterView(footer);
        recyclerView.setAdapter(mAdapter);
        //修改 item 的更新动画
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Turning off change animations stops rows from cross-fading when only their contents
        // update.
        simpleItemAnimator.setSupportsChangeAnimations(false);

        // Placeholder layout shown while the list has no items.
        mAdapter.setEmptyView(R.layout.emptyview_computer_graphicscard);

        mAdapterTopColumn=new AdapterTopColumn(R.layout.item_top_column,mList);
        ry_column.setAdapter(mAdapterTopColumn);
        classicsHeader = new MyClassicsHeader(getActivity());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            }



            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                // The button is only a candidate once the first visible index reaches 15; then a
                // downward step above 15 px hides it and an upward step below -10 px shows it,
                // while steps in between leave it as it is. For example, firstVisible 20 with dy
                // -30 shows it, and firstVisible 5 hides it whatever dy is.
                if (firstVisibleItem >= 15) {
                    if (dy > 15) {
                        ic_to_top.setVisibility(View.GONE);

                    } else if (dy < -10) {
                        ic_to_top.setVisibility(View.VISIBLE);

                    }


                } else {
                    ic_to_top.setVisibility(View.GONE);


                }
            }
        });
        // Every click listener gets this fragment so it can act on its state.
        ic_to_top.setOnClickListener(new ToTopClickListener2(this));
        ic_share_top.setOnClickListener(new ShareClickListener2(this));

        share_wechat_circle_layout.setOnClickListener(new WechatCircleShareListener2(this));
        share_sina_layout.setOnClickListener(new SinaShareListener2(this));
        share_long_screenshot_layout.setOnClickListener(new LongScreenshotListener(this));
    }

    /**
     * 刷新数据
     */
    public void refreshData(String options,String ptime,String year,String month,String day,String season,String companyid) {
        helper.getNormalData(mType,  options,  ptime,  year,  month,  day,  season,  companyid,  new RefreshDataCallback(this));
    }

    //显示常规机型筛选弹窗
    String key="";
    /**
     * position picks the column in list whose values become tags; btn is the column button, which
     * takes the text of the chosen tag.
     */
    public void showNormalPopupWindow(List<TopNormalCloumn> list, int position,MyRadioButton btn) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_desk_cpu_tools_change, null);
        TagFlowLayout flowLayout=contentView.findViewById(R.id.mFlowlayout);
        List<ColumnValue> bvalue=list.get(position).getBvalue();
        tagAdapter=new ColumnTagAdapter(this,bvalue,flowLayout);

        // Maps the column's option label to the preference key its choice is stored under; a label
        // not listed here leaves key as it was before.
        switch (list.get(position).getBoption()) {
            case "选项":
                key="options";
                break;
            case "时间":
                key="ptime";
                break;
            case "厂商":
                key="companyid";
                break;
            case "年":
                key="year";
                break;
            case "月" :
                key="month";
                break;
            case"日":
                key="day";
                break;
            case"季度":
                key="quarter";
                break;
        }

        // Preselects every tag matching the stored value, comparing the manufacturer column by
        // company ID and every other column by its display text.
        for (int i=0;i<bvalue.size();i++){
            if(key.equals("companyid")) {
                if (getSpData(key).equals(bvalue.get(i).getCompamyID())) {
                    tagAdapter.setSelectedList(i);
                }
            }else {
                if (getSpData(key).equals(bvalue.get(i).getSpecific())) {
                    tagAdapter.setSelectedList(i);
                }
            }
        }

        flowLayout.setAdapter(tagAdapter);

        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The manufacturer column stores the company ID as a string, while other columns
                // store the display text; in both cases the button shows the text.
                switch (key) {
                    case "companyid":
                        btn.setText(bvalue.get(position).getSpecific());
                        SPUtils.put(getActivity(),"companyid",bvalue.get(position).getCompamyID()+"");
                        break;
                    default:
                        btn.setText(bvalue.get(position).getSpecific());
                        SPUtils.put(getActivity(),key,bvalue.get(position).getSpecific());
                }

                // Sends all seven stored values, so choices made earlier in other columns still
                // apply.
                refreshData(getSpData("options"), getSpData("ptime"), getSpData("year"), getSpData("month")
                        , getSpData("day"), getSpData("quarter"),getSpData("companyid"));
                // mPopWindow is assigned further down, but that happens before the popup is shown,
                // so it is set by the time a tag can be tapped.
                mPopWindow.dissmiss();
                return false;
            }
        });

        // The popup is full width and wraps its height, and drops down directly below the column
        // strip.
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                .setOnDissmissListener(new CustomPopWindow.OnDissmissListener() {
                    @Override
                    public void onDissmiss() {
                        covered_layout.setAlpha(0f);
                    }
                })
                .setBgDarkAlpha(0.8f) // 控制亮度
                .create()
                .showAsDropDown(ry_column, 0, 0);
    }

    //获取sp数据
    public String getSpData(String key) {
        // Reads the stored value for key and turns it into a String, falling back to "0" when
        // nothing is stored under that key.
        return (String.valueOf(SPUtils.get(getActivity(),key,"0")));
    }



    @Override
    public void onClick(View v) {
        mPopWindow.dissmiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any OkGo requests tagged with this fragment, so their responses do not arrive
        // after the views are gone.
        OkGo.getInstance().cancelTag(this);
        // Sets the ButterKnife-bound fields back to null.
        unbinder.unbind();
    }
}
