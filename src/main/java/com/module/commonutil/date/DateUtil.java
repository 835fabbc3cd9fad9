/*
 * Formats epoch-millisecond timestamps as local date-time text, tests whether two timestamps fall
 * on the same calendar day, and measures how far a timestamp lies in the past in whole days, hours
 * or minutes.
 */
package com.module.commonutil.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/***
 * 日期工具类
 *
 */
public class DateUtil {
    /***
     * 将时间戳格式化为字符串
     * @param time 时间戳
     * @return 字符串
     */
    public static String formatDate(long time) {
        // Stays empty if formatting throws, so callers get "" rather than an exception.
        String res = "";
        // A new formatter is built on each call, so calls share no formatter state; the pattern
        // uses the default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date date = new Date(time);
            res = simpleDateFormat.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /***
     * 判断是否是同一天
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(new Date(time1));
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(new Date(time2));
        // Both year and day-of-year must match in the default time zone, so the same day number in
        // different years does not count.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
            && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2
            .get(Calendar.DAY_OF_YEAR);
    }


    /***
     * 获取时间间隔的天数
     */
    public static int getTimeIntervalDays(long time) {
        // The difference is divided as a double and then cast, which truncates toward zero: 36
        // hours ago gives 1.5 and then 1, and a future timestamp gives zero or a negative count.
        return (int) ((System.currentTimeMillis() - time) / 1000.0 / 60 / 60 / 24);
    }

    /***
     *
     * 获取时间间隔的小时数
     */
    public static int getTimeIntervalHours(long time) {
        return (int) ((System.currentTimeMillis() - time) / 1000.0 / 60 / 60);
    }

    /***
     * 获取时间间隔的分钟数
     */
    public static int getTimeIntervalMinutes(long time) {
        return (int) ((System.currentTimeMillis() - time) / 1000.0 / 60);
    }

}
