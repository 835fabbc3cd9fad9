/*
 * Shows a month calendar whose days carry live counts, with a list of the selected day's lives
 * below it. Month counts come from one endpoint queried with the month's first day; data.current
 * becomes labels and colors keyed yyyy-MM-dd, which are handed to the calendar's InnerPainter. A
 * calendar date change sets currentMonth, reloads the marks and fetches the day's lives into
 * liveBeans and a new adapter. The buttons turn pages and request neighbour months, and every
 * request writes the shared fields from its asynchronous callback.
 */
package com.solsanix.news.client.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.R;
import com.solsanix.news.client.db.UserInfoDBHelper;
import com.solsanix.news.client.model.bean.DataLiveBean;
import com.solsanix.news.client.model.bean.NewsLive;
import com.solsanix.news.client.ui.adapter.zhibo.AdapterNewLiveListShow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui10Calendar;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.painter.InnerPainter;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日历
 *
 */
public class FragmentCalendar extends FragmentBase {

    private Miui10Calendar calendar;
    private TextView dateText;
    private ImageView lastMonthButton,nextMonthButton,extraButton ; //日期选择按钮
    RecyclerView liveList; //直播列表

    /**
     * The shown month as yyyy-MM. It starts from the device clock, is later set by loadLiveByDate,
     * and every month request derives its time parameter from it.
     */
    String currentMonth;
    InnerPainter calendarPainter;
    /**
     * Both maps are keyed yyyy-MM-dd. The string map holds labels such as "3场" that replace the
     * lunar text; the color map marks only days with at least one live.
     */
    Map<String, String> lunarStrMap;
    Map<String, Integer> lunarColorMap;
    /**
     * Shared row list for the selected day; it is cleared before each refill and handed to the
     * adapter.
     */
    List<DataLiveBean> liveBeans = new ArrayList<>();


    /**
     * Needs mRootView from onCreateView to find views, and mActivity from onAttach for the layout
     * manager.
     */
    private void initView() {
        calendar = mRootView.findViewById(R.id.miui10Calendar);
        liveList = mRootView.findViewById(R.id.ry_live);
        dateText =mRootView.findViewById(R.id.tv_result);
        lastMonthButton = mRootView.findViewById(R.id.last_month);
        nextMonthButton = mRootView.findViewById(R.id.next_month);
        extraButton = mRootView.findViewById(R.id.choose_calendar);



        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        liveList.setLayoutManager(linearLayoutManager);
        // Assumes the calendar's painter is an InnerPainter; the two maps created next are passed
        // to it after each month response.
        calendarPainter = (InnerPainter) calendar.getCalendarPainter();
        lunarStrMap = new HashMap<>();
        lunarColorMap = new HashMap<>();
        currentMonth = new SimpleDateFormat("yyyy-MM").format(Calendar.getInstance().getTime());
        dateText.setText(currentMonth);

        // Marks for the starting month are requested before any listener is attached.
        loadMonthMarks();

        //点击按钮到上个月
        lastMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Besides turning the page, the click requests marks for the month next to
                // currentMonth.
                calendar.toLastPager();
                loadPrevMonth();
            }
        });
        //点击按钮到下个月
        nextMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.toNextPager();
                loadNextMonth();
            }
        });

        calendar.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });




        // This listener fires on each date change, including button page turns. Every call reloads
        // the month marks; calls that carry a date also fetch that day's lives.
        calendar.setOnCalendarChangedListener((baseCalendar, year, month, localDate, dateChangeBehavior)->{
                    loadLiveByDate(baseCalendar,year,month,localDate,dateChangeBehavior);


                }
        );
    }

    //创建新实例
    public static FragmentCalendar newInstance() {
        // The argument bundle is empty; nothing in this class reads arguments.
        FragmentCalendar fragmentCalendar = new FragmentCalendar();
        Bundle args = new Bundle();
        fragmentCalendar.setArguments(args);
        return fragmentCalendar;
    }

    //点击加载下个月的标记
    private  void loadNextMonth(){
        // Clearing drops the shown month's labels before the response arrives, so no day shows a
        // count until it has been parsed.
        lunarStrMap.clear();
        lunarColorMap.clear();

        // This queries the first day of the month after currentMonth. Nothing here moves
        // currentMonth forward; the calendar's change listener does once the page has turned.
        final String month = LocalDate.parse(currentMonth + "-01").plusMonths(1).toString("yyyy-MM");
        // December plus one month rolls into January of the next year; time is sent as that
        // month's first day, yyyy-MM-01.
        OkGo.<String>get("https://api.example/api4/contents/liveDatelist.ashx")
                .params("time", month+"-01")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        if (response != null) {

                            try {
                                JSONObject result = new JSONObject(response.body());
                                JSONObject data = result.getJSONObject("data");

                                JSONArray arrayMonth = data.getJSONArray("current");
                                for(int i=0;i<arrayMonth.length();i++){
                                    // Each entry must be a JSON integer for this cast; other types
                                    // raise ClassCastException, which the JSONException catch does
                                    // not handle.
                                    int live_Count = (Integer)arrayMonth.get(i);
                                    // i is the zero-based day, so i = 8 gives suffix -09 and i = 9
                                    // gives -10. The else branch adds the leading zero for days 1
                                    // to 9 so keys match yyyy-MM-dd.
                                    if(i>8){
                                        lunarStrMap.put(month+"-"+(i+1),live_Count+"场");
                                        // Every day in the array gets a label, zero included; only
                                        // days with lives get the orange color.
                                        if(live_Count >0){
                                            lunarColorMap.put(month+"-"+(i+1), Color.parseColor("#E87B11"));
                                        }
                                        Log.e("helperhelper",month+"-"+(i+1));
                                    }else {
                                        Log.e("helperhelper",month+"-0"+(i+1));
                                        lunarStrMap.put(month+"-0"+(i+1),live_Count+"场");
                                        if(live_Count >0){
                                            lunarColorMap.put(month+"-0"+(i+1), Color.parseColor("#E87B11"));
                                        }

                                    }

                                }
                                // The maps reach the painter only after the whole array has
                                // parsed; a JSON error leaves the painter unchanged.
                                calendarPainter.setReplaceLunarStrMap(lunarStrMap);
                                calendarPainter.setReplaceLunarColorMap(lunarColorMap);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    //点击加载前一个月的标记
    private  void loadPrevMonth(){
        lunarStrMap.clear();
        lunarColorMap.clear();
        // The header shows currentMonth as it stands; the change listener sets it again from the
        // selected date.
        dateText.setText(currentMonth);

        // January minus one month gives December of the previous year.
        final String month = LocalDate.parse(currentMonth + "-01").minusMonths(1).toString("yyyy-MM");
        OkGo.<String>get("https://api.example/api4/contents/liveDatelist.ashx")
                .params("time", month+"-01")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        if (response != null) {

                            try {
                                JSONObject result = new JSONObject(response.body());
                                JSONObject data = result.getJSONObject("data");

                                JSONArray arrayMonth = data.getJSONArray("current");
                                for(int i=0;i<arrayMonth.length();i++){
                                    int live_Count = (Integer)arrayMonth.get(i);

                                    // Same zero-padding as in the next-month request: indexes 0 to
                                    // 8 become days 01 to 09.
                                    if(i>8){
                                        lunarStrMap.put(month+"-"+(i+1),live_Count+"场");
                                        if(live_Count >0){
                                            lunarColorMap.put(month+"-"+(i+1), Color.parseColor("#E87B11"));
                                        }
                                    }else {
                                        lunarStrMap.put(month+"-0"+(i+1),live_Count+"场");
                                        if(live_Count >0){
                                            lunarColorMap.put(month+"-0"+(i+1), Color.parseColor("#E87B11"));
                                        }
                                    }

                                }
                                calendarPainter.setReplaceLunarStrMap(lunarStrMap);
                                calendarPainter.setReplaceLunarColorMap(lunarColorMap);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }


    //根据日期加载对应天的直播
    private void loadLiveByDate(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
        // Runs on each calendar change, and the month marks below are reloaded whether or not a
        // date is given.
        if(localDate != null){
            // A null localDate leaves currentMonth and the header unchanged, and no day is then
            // requested.
            currentMonth = localDate.toString("yyyy-MM");
            dateText.setText(localDate.toString("yyyy-MM"));

        }
        loadMonthMarks();
        if (localDate == null) {
            return;
        }


        int userId ;
        if(UserInfoDBHelper.isLogined()){
            userId = UserInfoDBHelper.getUser().getUser_id();
        }else {
            // A logged-out user is sent as user id 0.
            userId =0;
        }

        // The month-mark endpoint is reused with state 1, the full date (LocalDate prints as
        // yyyy-MM-dd) and the user id; the day's lives arrive under data.ds.
        OkGo.<String>get("https://api.example/api4/contents/liveDatelist.ashx")
                .params("state",1 +"")
                .params("time",localDate+"")
                .params("userid",userId +"")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            JSONObject result = new JSONObject(response.body());
                            JSONObject json = result.getJSONObject("data");

                            JSONArray array_ds;
                            array_ds = json.getJSONArray("ds");

                            Type listType = new TypeToken<ArrayList<NewsLive>>() {}.getType();
                            // Gson maps each ds element to NewsLive; the list is built even when
                            // code 2 then hides the view.
                            List<NewsLive> live_ds = new Gson().fromJson(array_ds.toString(), listType);

                            // code为2时隐藏直播列表
                            int isNot = result.getInt("code");
                            if( isNot == 2){
                                // INVISIBLE keeps the list's space in the layout and leaves the
                                // previous adapter attached.
                                liveList.setVisibility(View.INVISIBLE);
                            }else {
                                liveList.setVisibility(View.VISIBLE);

                                liveBeans.clear();
                                // 组装直播列表数据
                                for (int i=0;i<live_ds.size();i++){
                                    // Each row wraps the live with false and its fabuhui_start,
                                    // and its item type is taken from appshowtype.
                                    DataLiveBean dataLiveBean = new DataLiveBean(live_ds.get(i),false,live_ds.get(i).getFabuhui_start());
                                    dataLiveBean.setItemType(dataLiveBean.getArticle().getAppshowtype());
                                    liveBeans.add(dataLiveBean);
                                }
                                Log.e("helperhelper","_list="+(live_ds.isEmpty() ? null : live_ds.get(0).getTitle()));
                                // A new adapter is built per response over the shared liveBeans
                                // list.
                                AdapterNewLiveListShow  liveAdapter = new AdapterNewLiveListShow (liveBeans);
                                liveAdapter.setNewData(liveBeans);
                                liveList.setAdapter(liveAdapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    //加载日历上的标记
    private void loadMonthMarks() {

        // The month is captured so that keys use the requested month even if currentMonth changes
        // before the response arrives.
        final String month = currentMonth;
        OkGo.<String>get("https://api.example/api4/contents/liveDatelist.ashx")
                .params("time", month+"-01")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // Unlike the prev and next requests, this one does not clear the maps, so
                        // entries from earlier months remain; their keys include the month, so
                        // they do not collide.
                        if (response != null) {

                            try {
                                JSONObject result = new JSONObject(response.body());
                                JSONObject data = result.getJSONObject("data");

                                JSONArray arrayMonth = data.getJSONArray("current");
                                for(int i=0;i<arrayMonth.length();i++){
                                    int live_Count = (Integer)arrayMonth.get(i);

                                    if(i>8){
                                        lunarStrMap.put(month+"-"+(i+1),live_Count+"场");
                                        if(live_Count >0){
                                            lunarColorMap.put(month+"-"+(i+1), Color.parseColor("#E87B11"));
                                        }
                                    }else {
                                        lunarStrMap.put(month+"-0"+(i+1),live_Count+"场");
                                        if(live_Count >0){
                                            lunarColorMap.put(month+"-0"+(i+1), Color.parseColor("#E87B11"));
                                        }
                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // After a JSON error the painter is not updated.
                                return;
                            }
                            try{
                                // Any exception from the painter update is caught and dropped, so
                                // it never leaves the callback.
                                calendarPainter.setReplaceLunarStrMap(lunarStrMap);
                                calendarPainter.setReplaceLunarColorMap(lunarColorMap);
                            }catch (Exception e){
                            }

                        }
                    }
                });

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mRootView must be set before initView, which finds every child through it.
        mRootView = inflater.inflate(R.layout.fragment_news_calendar, container, false);
        initView();
        return mRootView;
    }
}
