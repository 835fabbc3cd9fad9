// Stands in for Android-PickerView 3.x (com.bigkoo.pickerview), which no registry serves: written from the app's calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.icu.util.ChineseCalendar;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Wheels for year, month, day, hour, minute and second (setType picks which show), within the
 * range given, in the Gregorian or the Chinese lunar calendar (android.icu's ChineseCalendar
 * converts). returnData, or 确定 on the default panel, reports the date picked.
 */
public class TimePickerView extends BasePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] TENS = {"初", "十", "廿", "三"};
    /** ChineseCalendar's extended year less this is the Gregorian year in which the lunar year begins. */
    private static final int LUNAR_YEAR_OFFSET = 2637;

    private final OnTimeSelectListener listener;
    private final WheelView[] wheels = new WheelView[6];
    /** The value behind each row of each wheel; a lunar month is month * 2 + (1 if leap). */
    private final List<List<Integer>> values = new ArrayList<>();
    private final Calendar start;
    private final Calendar end;
    private final boolean centerLabel;
    private boolean lunar;

    private TimePickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        start = builder.start != null ? builder.start : date(1900, 0, 1);
        end = builder.end != null ? builder.end : date(2100, 11, 31);
        centerLabel = builder.centerLabel;
        lunar = builder.lunar;
        View panel;
        if (builder.layoutRes != 0) {
            panel = LayoutInflater.from(context).inflate(builder.layoutRes, null);
            for (int i = 0; i < wheels.length; i++) {
                int id = context.getResources().getIdentifier(WHEEL_IDS[i], "id", context.getPackageName());
                View wheel = id == 0 ? null : panel.findViewById(id);
                // A wheel id missing from the custom layout, or one that is not a WheelView, gets
                // a new WheelView that is never shown, so the picker still builds and that field
                // still holds a value. The library instead takes its wheels from its own resource
                // ids in the layout.
                wheels[i] = wheel instanceof WheelView ? (WheelView) wheel : new WheelView(context);
            }
            if (builder.customListener != null) {
                builder.customListener.customLayout(panel);
            }
        } else {
            panel = defaultPanel(null, builder.titleColor, builder.titleSize, builder.titleBgColor, 0, builder.submitColor, wheelRow(wheels), this::returnData);
        }
        for (int i = 0; i < wheels.length; i++) {
            values.add(new ArrayList<>());
            if (builder.textColorCenter != 0) {
                wheels[i].setTextColorCenter(builder.textColorCenter);
            }
            if (builder.dividerColor != 0) {
                wheels[i].setDividerColor(builder.dividerColor);
            }
            wheels[i].setVisibility(builder.type == null || builder.type[i] ? View.VISIBLE : View.GONE);
        }
        wheels[0].setOnItemSelectedListener(index -> {
            fillMonths(value(1));
            fillDays(value(2));
        });
        wheels[1].setOnItemSelectedListener(index -> fillDays(value(2)));
        fill(builder.date != null ? builder.date : Calendar.getInstance());
        setContent(panel, builder.bgColor);
    }

    /** Reports the date the wheels show to the listener. */
    public void returnData() {
        if (listener != null) {
            // The view passed is the whole panel in this stub, where the library passes the view
            // that was clicked.
            listener.onTimeSelect(selectedDate(), contentView);
        }
    }

    /** Switches the wheels between the Gregorian and the lunar calendar, keeping the date. */
    public void setLunarCalendar(boolean lunar) {
        if (this.lunar != lunar) {
            Calendar date = Calendar.getInstance();
            date.setTime(selectedDate());
            this.lunar = lunar;
            fill(date);
        }
    }

    public boolean isLunarCalendar() {
        return lunar;
    }

    private static Calendar date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    private int value(int wheel) {
        List<Integer> list = values.get(wheel);
        return list.isEmpty() ? 0 : list.get(Math.min(wheels[wheel].getCurrentItem(), list.size() - 1));
    }

    /** Gives the wheel these values, showing the one nearest to want. */
    private void setWheel(int wheel, List<Integer> wheelValues, int want) {
        List<String> texts = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < wheelValues.size(); i++) {
            int v = wheelValues.get(i);
            texts.add(text(wheel, v));
            if (Math.abs(v - want) < Math.abs(wheelValues.get(selected) - want)) {
                selected = i;
            }
        }
        values.set(wheel, wheelValues);
        boolean named = lunar && (wheel == 1 || wheel == 2);
        wheels[wheel].setLabel(named ? null : LABELS[wheel], centerLabel);
        wheels[wheel].setAdapter(new ArrayWheelAdapter<>(texts));
        wheels[wheel].setCurrentItem(selected);
    }

    private String text(int wheel, int value) {
        if (lunar && wheel == 1) {
            return (value % 2 == 1 ? "闰" : "") + LUNAR_MONTHS[value / 2];
        }
        if (lunar && wheel == 2) {
            return value == 10 ? "初十" : value == 20 ? "二十" : value == 30 ? "三十" : TENS[(value - 1) / 10] + DIGITS[(value - 1) % 10];
        }
        return wheel == 0 ? String.valueOf(value) : String.format("%02d", value);
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    private void fill(Calendar date) {
        if (lunar) {
            ChineseCalendar chinese = new ChineseCalendar();
            chinese.setTimeInMillis(date.getTimeInMillis());
            setWheel(0, range(lunarYear(start), lunarYear(end)), chinese.get(ChineseCalendar.EXTENDED_YEAR) - LUNAR_YEAR_OFFSET);
            fillMonths(chinese.get(ChineseCalendar.MONTH) * 2 + chinese.get(ChineseCalendar.IS_LEAP_MONTH));
            fillDays(chinese.get(ChineseCalendar.DAY_OF_MONTH));
        } else {
            setWheel(0, range(start.get(Calendar.YEAR), end.get(Calendar.YEAR)), date.get(Calendar.YEAR));
            fillMonths(date.get(Calendar.MONTH) + 1);
            fillDays(date.get(Calendar.DAY_OF_MONTH));
        }
        setWheel(3, range(0, 23), date.get(Calendar.HOUR_OF_DAY));
        setWheel(4, range(0, 59), date.get(Calendar.MINUTE));
        setWheel(5, range(0, 59), date.get(Calendar.SECOND));
    }

    private void fillMonths(int want) {
        int year = value(0);
        if (lunar) {
            List<Integer> months = new ArrayList<>();
            ChineseCalendar chinese = lunarDate(year, 0, 1);
            while (chinese.get(ChineseCalendar.EXTENDED_YEAR) - LUNAR_YEAR_OFFSET == year) {
                months.add(chinese.get(ChineseCalendar.MONTH) * 2 + chinese.get(ChineseCalendar.IS_LEAP_MONTH));
                // To the first day of the next month.
                chinese.add(ChineseCalendar.DAY_OF_MONTH, chinese.getActualMaximum(ChineseCalendar.DAY_OF_MONTH) - chinese.get(ChineseCalendar.DAY_OF_MONTH) + 1);
            }
            setWheel(1, months, want);
        } else {
            int from = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
            int to = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
            setWheel(1, range(from, to), want);
        }
    }

    private void fillDays(int want) {
        int year = value(0);
        int month = value(1);
        if (lunar) {
            setWheel(2, range(1, lunarDate(year, month, 1).getActualMaximum(ChineseCalendar.DAY_OF_MONTH)), want);
        } else {
            boolean startMonth = year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1;
            boolean endMonth = year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1;
            int from = startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1;
            int to = endMonth ? end.get(Calendar.DAY_OF_MONTH) : date(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
            setWheel(2, range(from, to), want);
        }
    }

    private static int lunarYear(Calendar date) {
        ChineseCalendar chinese = new ChineseCalendar();
        chinese.setTimeInMillis(date.getTimeInMillis());
        return chinese.get(ChineseCalendar.EXTENDED_YEAR) - LUNAR_YEAR_OFFSET;
    }

    /** The lunar date: month as on the month wheel (month * 2 + leap). */
    private static ChineseCalendar lunarDate(int year, int month, int day) {
        ChineseCalendar chinese = new ChineseCalendar();
        chinese.clear();
        chinese.set(ChineseCalendar.EXTENDED_YEAR, year + LUNAR_YEAR_OFFSET);
        chinese.set(ChineseCalendar.MONTH, month / 2);
        chinese.set(ChineseCalendar.IS_LEAP_MONTH, month % 2);
        chinese.set(ChineseCalendar.DAY_OF_MONTH, day);
        return chinese;
    }

    private Date selectedDate() {
        Calendar date = Calendar.getInstance();
        date.clear();
        if (lunar) {
            date.setTimeInMillis(lunarDate(value(0), value(1), value(2)).getTimeInMillis());
        } else {
            date.set(value(0), value(1) - 1, value(2));
        }
        date.set(Calendar.HOUR_OF_DAY, value(3));
        date.set(Calendar.MINUTE, value(4));
        date.set(Calendar.SECOND, value(5));
        if (date.before(start)) {
            return start.getTime();
        }
        return date.after(end) ? end.getTime() : date.getTime();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date;
        private Calendar start;
        private Calendar end;
        private int layoutRes;
        private CustomListener customListener;
        private boolean[] type;
        private boolean lunar;
        private boolean centerLabel;
        private int submitColor;
        private int titleColor;
        private int titleSize;
        private int titleBgColor;
        private int bgColor;
        private int dividerColor;
        private int textColorCenter;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** The date shown first (now when not set). */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        /** The app's layout for the panel: its WheelViews year, month, day, hour, min and second are the wheels. */
        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /** Which of year, month, day, hour, minute and second show. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLunarCalendar(boolean lunar) {
            this.lunar = lunar;
            return this;
        }

        /** true: the unit (年, 月...) only beside the middle row; false: beside every row. */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        /** In sp. */
        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
