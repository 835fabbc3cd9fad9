// Stands in for NCalendar (com.necer), which no registry serves: written from the app's calls.
package com.necer.painter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.icu.util.ChineseCalendar;
import android.util.TypedValue;

import org.joda.time.LocalDate;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a day as its number over its lunar day (the month's name on its first day), a ring
 * round today and a filled circle behind the selected day. The replace maps, keyed by
 * "yyyy-MM-dd", put other text and colours in place of the lunar day.
 */
public class InnerPainter implements CalendarPainter {
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] TENS = {"初", "十", "廿", "三"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float solarSize;
    private final float lunarSize;
    private Map<String, String> replaceLunarStrMap = new HashMap<>();
    private Map<String, Integer> replaceLunarColorMap = new HashMap<>();
    private final Runnable redraw;

    public InnerPainter(Context context, Runnable redraw) {
        this.redraw = redraw;
        solarSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, context.getResources().getDisplayMetrics());
        lunarSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, context.getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setReplaceLunarStrMap(Map<String, String> replaceLunarStrMap) {
        this.replaceLunarStrMap = replaceLunarStrMap == null ? new HashMap<>() : replaceLunarStrMap;
        redraw.run();
    }

    public void setReplaceLunarColorMap(Map<String, Integer> replaceLunarColorMap) {
        this.replaceLunarColorMap = replaceLunarColorMap == null ? new HashMap<>() : replaceLunarColorMap;
        redraw.run();
    }

    @Override
    public void onDrawDay(Canvas canvas, RectF rect, LocalDate date, boolean inMonth, boolean selected, boolean today) {
        float radius = Math.min(rect.width(), rect.height()) / 2 - 4;
        if (selected) {
            paint.setStyle(Paint.Style.FILL);
            // This stub fixes the painter's colours and text sizes. The library's InnerPainter
            // takes them from the calendar's attributes set in the layout.
            paint.setColor(0xFFE87B11);
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius, paint);
        } else if (today) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(0xFFE87B11);
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        int alpha = inMonth ? 0xFF000000 : 0x55000000;
        paint.setTextSize(solarSize);
        paint.setColor(selected ? 0xFFFFFFFF : (0x333333 | alpha));
        canvas.drawText(String.valueOf(date.getDayOfMonth()), rect.centerX(), rect.centerY(), paint);
        String key = date.toString();
        String lunar = replaceLunarStrMap.containsKey(key) ? replaceLunarStrMap.get(key) : lunarText(date);
        Integer color = replaceLunarColorMap.get(key);
        paint.setTextSize(lunarSize);
        paint.setColor(selected ? 0xFFFFFFFF : color != null ? color : (0x999999 | alpha));
        canvas.drawText(lunar == null ? "" : lunar, rect.centerX(), rect.centerY() + lunarSize * 1.4f, paint);
    }

    private static String lunarText(LocalDate date) {
        ChineseCalendar chinese = new ChineseCalendar();
        chinese.setTimeInMillis(date.toDate().getTime());
        int day = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        if (day == 1) {
            return (chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + LUNAR_MONTHS[chinese.get(ChineseCalendar.MONTH)];
        }
        return day == 10 ? "初十" : day == 20 ? "二十" : day == 30 ? "三十" : TENS[(day - 1) / 10] + DIGITS[(day - 1) % 10];
    }
}
