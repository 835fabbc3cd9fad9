/*
 * Shows a month calendar and loads date lists for it from a remote service through OkGo. Each
 * reply is handled by a callback object that receives this fragment. month0 holds the shown month
 * as "yyyy-MM", and each month request sends it with "-01" added, which gives the first day of
 * that month. initView must run from onCreateView after inflating, because it looks up the views
 * and builds the two maps used by the buttons and the calendar listener. Picking a date updates
 * month0 and the label, reloads the month, and then loads that day's entries for the current user.
 */
package com.solsanix.news.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.database.UserInfoDBHelper;
import com.solsanix.news.client.model.bean.DataLiveBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui10Calendar;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

public class FragmentCalendar extends FragmentBase {

    Miui10Calendar miui10Calendar;
    RecyclerView ry_live;
    private TextView tv_result;
    private ImageView last_month, next_month,ic_back;

    List<DataLiveBean> list1 = new ArrayList<>();
    /**
     * Taken from the calendar in initView. The cast requires the calendar's painter to be an
     * InnerPainter.
     */
    InnerPainter innerPainter;

    /**
     * Shared between the label, the calendar listener and all three month requests. It is set in
     * initView and after that only by the calendar listener.
     */
    String month0;
    Map<String,String> strMap;
    Map<String,Integer> colorMap;


    /**
     * Requests the list for month0 and leaves both maps as they are. LiveDateListCallback handles
     * the reply.
     */
    private void initChange() {
        ((GetRequest) OkGo.get("https://api.calendar.example/api4/contents/liveDatelist.ashx")
                .params("time",month0 + "-01"))
                .execute(new LiveDateListCallback(this));
    }
    /**
     * Clears both maps and shows month0 before requesting the list for month0.
     * LastMonthDateListCallback handles the reply.
     */
    final void initLastMonth() {
        strMap.clear();
        colorMap.clear();
        tv_result.setText(month0);
        ((GetRequest) OkGo.get("https://api.calendar.example/api4/contents/liveDatelist.ashx")
                .params("time", month0 + "-01"))
                .execute(new LastMonthDateListCallback(this));
    }
    /**
     * Clears both maps the same way, but leaves the label alone. NextMonthDateListCallback handles
     * the reply.
     */
    final void initNextMonth() {
        strMap.clear();
        colorMap.clear();
        ((GetRequest) OkGo.get("https://api.calendar.example/api4/contents/liveDatelist.ashx")
                .params("time", month0 + "-01"))
                .execute(new NextMonthDateListCallback(this));
    }

    private void initView() {
        miui10Calendar = mRootView.findViewById(R.id.miui10Calendar);
        ry_live = mRootView.findViewById(R.id.ry_live);
        tv_result = mRootView.findViewById(R.id.tv_result);
        last_month = mRootView.findViewById(R.id.last_month);
        next_month = mRootView.findViewById(R.id.next_month);
        ic_back = mRootView.findViewById(R.id.ic_back);

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        ry_live.setLayoutManager(manager);

        // The cast requires the calendar to use an InnerPainter. Otherwise this throws a
        // ClassCastException when the view is built.
        innerPainter = (InnerPainter) miui10Calendar.getCalendarPainter();

        strMap = new HashMap<>();
        colorMap = new HashMap<>();

        // The pattern gives a four-digit year, a hyphen and a two-digit month. That is the same
        // shape the calendar listener writes back into month0.
        SimpleDateFormat format0 = new SimpleDateFormat("yyyy-MM");
        month0 = format0.format(Calendar.getInstance().getTime());

        tv_result.setText(month0);
        // Loads the current month's list once, before any button or calendar event can fire.
        initChange();
        last_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLastMonth();
            }
        });
        next_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initNextMonth();
            }
        });

        // The listener gets this fragment, so it can reach its fields while the calendar is
        // attached to or detached from the window.
        miui10Calendar.addOnAttachStateChangeListener(new CalendarAttachStateListener(this));

        miui10Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
                // A null date leaves month0 and the label unchanged. The month request below still
                // runs for the old month0.
                if(localDate != null){
                    month0 =  localDate.toString("yyyy-MM");
                    tv_result.setText(localDate.toString("yyyy-MM"));
                }
                initChange();
                // With no date there is no day to query, so only the month request above is sent.
                if (localDate == null) {
                    return;
                }

                int user_id = 0;

                // Users who are not logged in are sent as user id 0. The day request sends state
                // "1", the full date from LocalDate's string form and this id, and
                // LiveStatusCallback handles the reply.
                if (UserInfoDBHelper.isLogined()) {
                    user_id = UserInfoDBHelper.getUser().getUser_id();
                }
                ((GetRequest) OkGo.get("https://api.calendar.example/api4/contents/liveDatelist.ashx")
                        .params("state", "1")
                        .params("time", ""+String.valueOf(localDate))
                        .params("userid", ""+ user_id))
                        .execute(new LiveStatusCallback(FragmentCalendar.this));
            }
        });

    }

    /**
     * The arguments bundle stays empty, since this fragment reads nothing from it.
     */
    public static FragmentCalendar newInstance() {
        FragmentCalendar fragment = new FragmentCalendar();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(R.layout.fragment_news_calendar, container, false);
        initView();
        return mRootView;
    }

}
