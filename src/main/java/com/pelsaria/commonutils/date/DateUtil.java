/*
 * Converts between Date, Calendar, epoch times and display strings, mostly with a new
 * SimpleDateFormat on each call, and answers calendar questions such as same day, this week or
 * yesterday. Many formatters catch failures and return either an empty string or a fixed fallback
 * string. Methods that read a formatted date string go through getDateByString, which returns null
 * for a string it cannot read, so its callers check for null. Some methods take epoch seconds and
 * multiply by 1000, while others take milliseconds, and the parameter name does not say which.
 * Relative phrases and weekday names come out in Chinese.
 */
package com.pelsaria.commonutils.date;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DateUtil {

    /**
     * Receives the warnings that the formatters' catch blocks write before they return a fallback.
     */
    private static final Logger logger = Logger.getLogger(DateUtil.class.getSimpleName());
    /**
     * yyyy
     */
    private static final SimpleDateFormat yearFormat = new SimpleDateFormat(
            "yyyy");
    /**
     * yyyy-MM-DD
     */
    private static final SimpleDateFormat dashedDateFormat = new SimpleDateFormat(
            "yyyy-MM-DD");
    /**
     * yyyyMMdd
     */
    private static final SimpleDateFormat compactDateFormat = new SimpleDateFormat(
            "yyyyMMdd");
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    /**
     * yyyyMMddHHmmss
     */
    private static final SimpleDateFormat compactDateTimeFormat = new SimpleDateFormat(
            "yyyyMMddHHmmss");

    /**
     * Both the date and the current time are reduced to the fields in the pattern and compared as
     * strings. For example, with "yyyy-MM" any two instants in the same month give equal strings.
     * The default locale and time zone apply.
     */
    private static boolean isSameFormattedAsNow(final Date date,
                                                final String format) {
        final DateFormat formatter = new SimpleDateFormat(format);
        final String formatDate = formatter.format(date);
        final String nowDate = formatter.format(new Date());
        return formatDate.equals(nowDate);
    }


    /**
     * 两个日期是否为同一天
     *
     * @param calendar
     * @param calendar1
     * @return
     */
    public static boolean areSameDay(Calendar calendar, Calendar calendar1) {
        // Each field is read in its own calendar's time zone, so calendars in different zones are
        // compared by their local dates.
        if (calendar.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == calendar1
                .get(Calendar.MONTH)
                && calendar.get(Calendar.DAY_OF_MONTH) == calendar1
                .get(Calendar.DAY_OF_MONTH)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 时间类型转换成String类型
     *
     * @param date 时间
     * @return String
     */
    public static String date2string(Date date) {
        // Unlike formatDate(Date), this method catches nothing.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * 按指定格式格式化日期
     *
     * @return
     */
    public static String formatDate(Date date, String pattern) {
        // An invalid pattern makes the constructor throw outside the try, so that exception
        // reaches the caller. Only failures inside format are logged and turned into an empty
        // string.
        DateFormat timestampFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            return timestampFormat.format(date);
        } catch (Exception e) {
            logger.log(Level.WARNING, "Exception: " + e.getMessage());
            return "";
        }
    }

    public static String formatDate(Date date) {
        DateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            return timestampFormat.format(date);
        } catch (Exception e) {
            logger.log(Level.WARNING, "Exception: " + e.getMessage());
            // On failure this returns a fixed string shaped like a timestamp instead of an empty
            // one.
            return "2013-03-18 10:06:09";
        }
    }

    public static String formatDate2(String mils) {
        DateFormat timestampFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        try {
            // Despite its name, mils is read as "yyyy-MM-dd HH:mm:ss" by getDateByString. Text
            // that does not parse gives null, formatting null throws, and the catch turns that
            // into an empty string.
            return timestampFormat.format(getDateByString(mils));
        } catch (Exception e) {
            logger.log(Level.WARNING, "Exception: " + e.getMessage());
            return "";
        }
    }

    public static String formatDate3(String mils) {
        Format timestampFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());
        try {
            // Here mils is epoch milliseconds written as a decimal string. A NumberFormatException
            // from text that is not a number is caught and gives an empty string.
            return timestampFormat.format(new Date(Long.parseLong(mils)));
        } catch (Exception e) {
            logger.log(Level.WARNING, "Exception: " + e.getMessage());
            return "";
        }
    }


    /**
     * The output ends in "HH:mm". getArticleLiveTime and getArticleTime rely on that when they
     * keep the last five characters.
     */
    public static String formatDate3(long mils) {
        DateFormat timestampFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());
        try {
            return timestampFormat.format(new Date(mils));
        } catch (Exception e) {
            logger.log(Level.WARNING, "Exception: " + e.getMessage());
            return "";
        }
    }

    public static String formatDate4(String mils) {
        DateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            // Takes the same parse route as formatDate2, so the input must be "yyyy-MM-dd
            // HH:mm:ss" and the output keeps only the date part.
            return timestampFormat.format(getDateByString(mils));
        } catch (Exception e) {
            logger.log(Level.WARNING, "Exception: " + e.getMessage());
            return "";
        }
    }

    public static String formatDate5(String mils) {
        DateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            // mils is a millisecond string. Text that is not a number gives the fixed fallback
            // string instead of an empty one.
            return timestampFormat.format(new Date(Long.parseLong(mils)));
        } catch (Exception e) {
            logger.log(Level.WARNING, "Exception: " + e.getMessage());
            return "2013-03-18 10:06:09";
        }
    }

    public static String formatDate6(long mils) {
        // The time is cut to the hour, giving ten digits: year, month, day and hour.
        DateFormat timestampFormat = new SimpleDateFormat("yyyyMMddHH", Locale.getDefault());
        try {
            return timestampFormat.format(new Date(mils));
        } catch (Exception e) {
            logger.log(Level.WARNING, "Exception: " + e.getMessage());
            return "";
        }
    }

    public static String formatDateToYearMonthDay(Date date) {
        DateFormat timestampFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        try {
            return timestampFormat.format(date);
        } catch (Exception e) {
            logger.log(Level.WARNING, "Exception: " + e.getMessage());
            // On failure this returns a fixed eight-digit fallback string.
            return "20130318";
        }
    }

    /**
     * 文章直播时间，时分
     *
     * @return
     */
    public static String getArticleLiveTime(long articleTime) {
        String time = "";
        // articleTime is in epoch seconds, hence the multiplication by 1000. Zero or a negative
        // value means the current time is used.
        if (articleTime > 0) {
            time = formatDate3(articleTime * 1000);
        } else {
            time = formatDate3(System.currentTimeMillis());
        }
        // The last five characters of "yyyy年MM月dd日 HH:mm" are the hour and minute, so "…日 09:05"
        // gives "09:05".
        return time.substring(time.length() - 5);
    }

    /**
     * 文章时间，时分
     *
     * @return
     */
    public static String getArticleTime(long articleTime) {
        String time = "";
        if (articleTime > 0) {
            // Same computation as getArticleLiveTime: seconds times 1000, and the current time for
            // values of zero or less.
            time = formatDate3(articleTime * 1000);
        } else {
            time = formatDate3(System.currentTimeMillis());
        }
        return time.substring(time.length() - 5);
    }

    /**
     * 格式化日期，格式为：yyyyMMddHHmmss
     *
     * @return 制定格式的字符串
     */
    public static String formatWriteDate(Date date) {
        DateFormat timestampFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        try {
            return timestampFormat.format(date);
        } catch (Exception e) {
            logger.log(Level.WARNING, "Exception: " + e.getMessage());
            return "20130318100609";
        }
    }

    /**
     * 获取系统当前日期，
     *
     * @return 天
     */
    public static String getCurrentDay() {
        // Returns only the two-digit day of the month, for example "07".
        final SimpleDateFormat sdf = new SimpleDateFormat("dd");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * [简要描述]:Date获取当前日期时间
     *
     * @return String
     */
    public static String getCurrentTime() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss:SSS");
        // The label text comes before the formatted time, and milliseconds follow the seconds
        // after a colon.
        return "Date获取当前日期时间" + sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * [简要描述]:Date获取当前日期时间
     *
     * @return String
     */
    public static String getCurrentTime0() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * [简要描述]:Date获取当前日期时间
     *
     * @return
     */
    public static String getCurrentTimeDay() {
        // Despite the name, this gives only year and month.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    public static String getCurrentTimeDay2() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    public static String getCurrentTimeDay3() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    //字符串类型转换成时间类型
    public static Date getDateByString(String date) {
        // Returns null for null input and for a ParseException. DateFormat.parse(String) only
        // needs the start of the text to match, so trailing characters are ignored.
        if (date == null) {
            return null;
        }
        Date timestamp = null;
        SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            timestamp = timestampFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;

    }

    /**
     * 获取日期星期
     */
    public static String getDateWeekday(String dateStr) {
        String returnStr = "";
        // The input must use slashes. The output is the date in Chinese followed by the short
        // weekday name for the default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat dayNameFormat = new SimpleDateFormat("E");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = null;
        try {
            date = format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return returnStr;
        }
        // Replacing 周 with 星期 turns the short form 周三 into 星期三. In a default locale that is not
        // Chinese, E gives a name in another language and the replace changes nothing.
        returnStr = dateFormat.format(date) + " " + dayNameFormat.format(date).replace("周", "星期");
        return returnStr;
    }

    /**
     * 获取yyyy-MM-dd 格式日期
     */
    public static String getDateYMD(String dateStr) {
        if (dateStr == null || dateStr.trim().isEmpty()) {
            return "";
        }
        String returnStr = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // The input must include the time part; text with only a date fails here and takes the
            // catch path.
            Date date = format.parse(dateStr);
            returnStr = dateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // Fallback: if at least ten characters exist, they are taken as the date part and
            // slashes become dashes. Shorter text that cannot be parsed gives an empty string.
            if (dateStr.length() >= 10) {
                return dateStr.substring(0, 10).replace("/", "-");
            }
        }
        return returnStr;
    }

    /**
     * 获取yyyy/MM/dd 格式日期
     */
    public static String getDateYMD2(String dateStr) {
        if (dateStr == null || dateStr.trim().isEmpty()) {
            return "";
        }
        String returnStr = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
            Date date = format.parse(dateStr);
            returnStr = dateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            if (dateStr.length() >= 10) {
                // Same fallback as getDateYMD, but the slashes are kept.
                return dateStr.substring(0, 10);
            }
        }
        return returnStr;
    }

    /**
     * 当天显示 HH:mm，昨天显示 昨天 HH:mm，其他显示 yyyy-MM-dd HH:mm
     */
    public static String getDateYMD3(String dateStr) {
        if (dateStr == null || dateStr.trim().isEmpty()) {
            return "";
        }
        String returnStr = "";
        try {
            SimpleDateFormat inOldDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
            Date dateOld = inOldDateFormat.parse(dateStr);
            if (dateOld == null) {
                return "";
            }

            SimpleDateFormat outOldDateFormatHours = new SimpleDateFormat("HH:mm", Locale.CHINA);
            SimpleDateFormat newDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

            //如果是当天 显示时分
            Calendar calendarHour = Calendar.getInstance();
            // Setting the time fields to zero turns now into the start of today. The next-day and
            // previous-day bounds are cloned from it, so all three share one time zone.
            calendarHour.set(Calendar.HOUR_OF_DAY, 0);
            calendarHour.set(Calendar.MINUTE, 0);
            calendarHour.set(Calendar.SECOND, 0);
            calendarHour.set(Calendar.MILLISECOND, 0);
            Calendar calendarNextDay = (Calendar) calendarHour.clone();
            calendarNextDay.add(Calendar.DAY_OF_YEAR, 1);

            Calendar calendarPreDay = (Calendar) calendarHour.clone();
            calendarPreDay.add(Calendar.DAY_OF_YEAR, -1);

            // Today is the half-open range from today's midnight up to, but not including,
            // tomorrow's midnight.
            if (!dateOld.before(calendarHour.getTime()) && dateOld.before(calendarNextDay.getTime())) {
                return outOldDateFormatHours.format(dateOld);
            }
            // Yesterday is the range from yesterday's midnight up to, but not including, today's
            // midnight.
            if (!dateOld.before(calendarPreDay.getTime()) && dateOld.before(calendarHour.getTime())) {
                return "昨天 " + outOldDateFormatHours.format(dateOld);
            }

            // Everything else, including future days after today, gets the full date and minute.
            returnStr = newDateFormat.format(dateOld);
        } catch (ParseException e) {
            e.printStackTrace();
            if (dateStr.length() >= 10) {
                return dateStr.substring(0, 10).replace("/", "-");
            }
        }
        return returnStr;
    }

    public static String getDateYMD4(String dateStr) {
        if (dateStr == null || dateStr.trim().isEmpty()) {
            return "";
        }
        String returnStr = "";
        try {
            SimpleDateFormat inOldDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
            Date dateOld = inOldDateFormat.parse(dateStr);
            if (dateOld == null) {
                return "";
            }

            SimpleDateFormat outOldDateFormatHours = new SimpleDateFormat("HH:mm", Locale.CHINA);
            // Only hour and minute are kept.
            return outOldDateFormatHours.format(dateOld);
        } catch (ParseException e) {
            e.printStackTrace();
            try {
                if (dateStr.contains(" ")) {
                    // Fallback: take the text after the first space and its first five characters,
                    // so "… 09:05:30" gives "09:05". An index error from a missing or short tail
                    // is swallowed and gives an empty string.
                    String temp = dateStr.split(" ")[1];

                    return temp.substring(0, 5);
                }
            } catch (Exception e1) {
            }
        }
        return returnStr;
    }

    public static String getDayStringFromShowTime(long time) {
        Calendar calendarToday = Calendar.getInstance(Locale.getDefault());
        Calendar calendarTime = Calendar.getInstance(Locale.getDefault());
        // time is in epoch seconds.
        calendarTime.setTimeInMillis(time * 1000);
        if (areSameDay(calendarToday, calendarTime)) {
            return "今天";
        }
        // If the target moved forward one day falls on today, the original target was yesterday.
        calendarTime.add(Calendar.DAY_OF_MONTH, 1);
        if (areSameDay(calendarToday, calendarTime)) {
            return "昨天";
        }
        // Subtracting two days leaves the target one day before the original. If that falls on
        // today, the original was tomorrow. Any other day gives an empty string.
        calendarTime.add(Calendar.DAY_OF_MONTH, -2);
        if (areSameDay(calendarToday, calendarTime)) {
            return "明天";
        }

        return "";
    }

    /**
     * 获取指定天数前的日期
     *
     * @param daysBefore 天数
     * @return 日期
     */
    public static String getPastDay(int daysBefore) {
        Calendar c = Calendar.getInstance();
        // A negative daysBefore gives a future date.
        c.add(Calendar.DATE, -daysBefore);
        Date date = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * 获取相差几天
     */
    public static int getShortDays(String datestr) {
        Date d = null;
        long days = 0;
        long curtime = Calendar.getInstance(Locale.getDefault())
                .getTimeInMillis();
        d = DateUtil.getDateByString(datestr);
        if (d == null) {
            return 0;
        }
        // Seconds elapsed, cut to whole days by integer division. At most 86400 seconds gives 0,
        // and 90000 gives 1. A future date gives negative seconds and so 0.
        days = (curtime - d.getTime()) / 1000;
        if (days > 24 * 60 * 60) {
            days = (long) (days / (24 * 60 * 60));
        } else {
            days = 0;
        }
        return (int) days;
    }

    /****
     * 距今多久之前，如 3 天前；无法解析时返回 null
     *
     * @return
     */
    public static String getShortTime(String datestr) {
        Date d = null;
        // 相差的秒数
        long seconds = 0;
        // 返回字符串
        String dataStr = null;
        long curtime = Calendar.getInstance(Locale.getDefault())
                .getTimeInMillis();

        d = DateUtil.getDateByString(datestr);
        if (d == null) {
            return null;
        }
        // Seconds since the parsed time. Each pair of branches computes the same floor, with a
        // year counted as 365 days. For example, 7200 seconds gives "2 小时前". Exactly 3600 seconds
        // is not more than one hour, so it gives "60 分钟前".
        seconds = (curtime - d.getTime()) / (1000);
        if (seconds >= 2 * 365 * 24 * 60 * 60) {
            dataStr = (int) (seconds / (365 * 24 * 60 * 60)) + " 年前";
        } else if (seconds > 365 * 24 * 60 * 60) {
            dataStr = (int) (seconds / (365 * 24 * 60 * 60)) + " 年前";
        } else if (seconds >= 2 * 24 * 60 * 60) {
            dataStr = (int) (seconds / (24 * 60 * 60)) + " 天前";
        } else if (seconds > 24 * 60 * 60) {
            dataStr = (int) (seconds / (24 * 60 * 60)) + " 天前";
        } else if (seconds >= 2 * 60 * 60) {
            dataStr = (int) (seconds / (60 * 60)) + " 小时前";
        } else if (seconds > 60 * 60) {
            dataStr = (int) (seconds / (60 * 60)) + " 小时前";
        } else if (seconds >= 2 * 60) {
            dataStr = (int) (seconds / 60) + " 分钟前";
        } else if (seconds > 60) {
            dataStr = (int) (seconds / 60) + " 分钟前";
        } else {
            dataStr = " 秒前";
            if (seconds > 1) {
                dataStr = seconds + " 秒前";
            }
        }
        return dataStr;
    }

    public static String getShortTime1(long timestampDate) {
        Calendar calendarToday = Calendar.getInstance(Locale.getDefault());
        Calendar calendarTime = Calendar.getInstance(Locale.getDefault());
        // timestampDate is in epoch seconds. The output shows less of the date the closer the time
        // is: only the time for today, no year within this year, and the full date otherwise.
        calendarTime.setTimeInMillis(timestampDate * 1000);
        if (areSameDay(calendarToday, calendarTime)) {
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(timestampDate * 1000));
        }
        if (calendarToday.get(Calendar.YEAR) == calendarTime.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(timestampDate * 1000));
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(timestampDate * 1000));
    }

    public static String getShortTimeDay(long timestampDate) {
        long curtime = Calendar.getInstance(Locale.getDefault())
                .getTimeInMillis() / 1000;
        Calendar calendarOnTime = Calendar.getInstance(Locale.getDefault());
        Calendar calendarTime = Calendar.getInstance(Locale.getDefault());
        calendarTime.setTimeInMillis(timestampDate * 1000);
        // Formats epoch seconds as year-month-day. The calendars above do not change the result.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(timestampDate * 1000));
    }


    /**
     * 返回相差时间戳时间
     *
     * @param timestampDate 时间戳
     * @return 相差时间
     */
    public static long getShortdate(long timestampDate) {
        final long curtime = Calendar.getInstance(Locale.getDefault())
                .getTimeInMillis();
        // timestampDate must be in milliseconds. The result is the seconds elapsed, negative for a
        // future time.
        return (curtime - timestampDate) / (1000);
    }

    /**
     * 获取星期，如 周一
     */
    public static String getWeekByDate(String dateStr) {
        if (dateStr == null || dateStr.trim().isEmpty()) {
            return "";
        }
        try {
            // Slashes become dashes, so both slashed and dashed inputs parse.
            String normalizedDate = dateStr.replace("/", "-");
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(normalizedDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so minus one indexes arrays that
            // start with Sunday.
            int dayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (dayIndex < 0) {
                dayIndex = 0;
            }
            String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            return weekDays[dayIndex];
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取星期，如 星期一
     */
    public static String getWeekOfDate(Date date) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Same indexing as getWeekByDate, but with the long weekday names.
        int dayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayIndex < 0) {
            dayIndex = 0;
        }
        return weekDays[dayIndex];
    }

    /**
     * [简要描述]:Calendar时间戳获取当前时间
     */
    public static int getCurrentYear() {
        return Calendar.getInstance(Locale.getDefault()).get(Calendar.YEAR);
    }

    /**
     * [简要描述]:Calendar时间戳获取当前时间
     */
    public static int getCurrentMonth() {
        // Calendar months start at zero, so January is 0.
        return Calendar.getInstance(Locale.getDefault()).get(Calendar.MONTH);
    }

    /**
     * [简要描述]:Calendar时间戳获取当前时间
     */
    public static int getCurrentMonthDay() {
        return Calendar.getInstance(Locale.getDefault()).get(
                Calendar.DAY_OF_MONTH);
    }

    /**
     * [简要描述]:Calendar时间戳获取当前时间
     */
    public static int getCurrentDayHour() {
        return Calendar.getInstance(Locale.getDefault()).get(
                Calendar.HOUR_OF_DAY);
    }

    /**
     * [简要描述]:Calendar时间戳获取当前时间
     */
    public static int getCurrentMinute() {
        return Calendar.getInstance(Locale.getDefault()).get(Calendar.MINUTE);
    }

    /**
     * 根据日期判断是今天
     *
     * @param date 4月14日 这种类型
     * @return
     */
    public static boolean isToday(String date) {
        String format = "MM月dd日";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String day = sdf.format(Calendar.getInstance().getTime());
        // Only a leading zero in the month is dropped: "04月14日" becomes "4月14日", while a leading
        // zero in the day stays.
        if (day.substring(0, 1).equals("0")) {
            day = day.substring(1, 6);
        }
        return day.equals(date);
    }

    /**
     * 是否为当年
     *
     * @param date
     * @return
     */
    public static boolean isThisYear(final Date date) {
        return isSameFormattedAsNow(date, "yyyy");
    }

    /**
     * 是否为当月
     *
     * @param date
     * @return
     */
    public static boolean isThisMonth(final Date date) {
        return isSameFormattedAsNow(date, "yyyy-MM");
    }

    /**
     * 是否为当天
     *
     * @param date
     * @return
     */
    public static boolean isToday(final Date date) {
        return isSameFormattedAsNow(date, "yyyy-MM-dd");
    }

    /**
     * @param date
     * @return boolean 是否同一周
     */
    public static boolean isThisWeek(final Date date) {
        final Calendar now = Calendar.getInstance(Locale.CHINA);
        // cal is the same object as now, so week and nowMillis must be read before setTime
        // replaces the current time.
        final Calendar cal = now;
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        final int week = cal.get(Calendar.WEEK_OF_YEAR);
        final long nowMillis = cal.getTimeInMillis();

        cal.setTime(date);
        final int targetWeek = cal.get(Calendar.WEEK_OF_YEAR);
        // Weeks start on Monday. The check that the two times are less than eight days apart stops
        // a matching week number from another year from counting as this week.
        if (week == targetWeek && Math.abs(date.getTime() - nowMillis) < 8 * 86400000L) {
            return true;
        }
        return false;
    }

    /**
     * @param date
     * @return boolean 是否昨天
     */
    public static boolean isYesterDay(final Date date) {
        final Calendar now = Calendar.getInstance();
        final long nowTime = now.getTimeInMillis();
        final long yesterDayRelatedTime = date.getTime();
        // Both times are shifted by the default zone's offset before they are reduced to whole
        // days since the epoch, so the day boundary is local midnight.
        final long diff = (nowTime + now.getTimeZone().getOffset(nowTime)) / 86400000L
                - (yesterDayRelatedTime + now.getTimeZone().getOffset(yesterDayRelatedTime)) / 86400000L;
        // The two times are a whole local day apart, so a time one millisecond after today's local
        // midnight counts as today, not yesterday.
        return diff == 1;
    }

    /**
     * @param time
     * @return String 时间转日期
     */
    public static String stampToDate(String time) {
        // time is epoch seconds parsed as an int, so values outside int range throw
        // NumberFormatException. The value is widened to long before the multiplication by 1000,
        // so the product cannot overflow.
        final long lt = Integer.parseInt(time);
        final Date date = new Date(lt * 1000);
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy年MM月dd日 HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    /**
     * 获取天数之差
     *
     * @param before
     * @param last
     * @return
     */
    public static int getShortDays(String before, String last) {
        if (TextUtils.isEmpty(before) || TextUtils.isEmpty(last)) {
            return 0;
        }
        int beforeValue = Integer.parseInt(before);
        int endValue = Integer.parseInt(last);
        // Both strings are read as integers, and the result is last minus before: "20" and "25"
        // give 5. Text that is not a number throws.
        return endValue - beforeValue;
    }

    public static String getShortTime(long t) {
        String str = "";

        long curTime = Calendar
                .getInstance(Locale.getDefault())
                .getTimeInMillis() / 1000;
        Calendar calendarToday = Calendar.getInstance(Locale.getDefault());
        Calendar calendarTime = Calendar.getInstance(Locale.getDefault());
        // t is in epoch seconds.
        calendarTime.setTimeInMillis(t * 1000);
        if (areSameDay(calendarToday, calendarTime)) {
            // For today's times the branches show hours, minutes or 刚刚. For example, 5400 seconds
            // gives "1 小时前". Exactly 3600 seconds reaches the minutes branch and gives "60 分钟前".
            // Under 120 seconds gives 刚刚.
            if (curTime - t >= 2 * 60 * 60) {
                str = (int) ((curTime - t) / (60 * 60)) + " 小时前";
            } else if (curTime - t > 1 * 60 * 60 && curTime - t < 2 * 60 * 60) {
                str = (int) ((curTime - t) / (60 * 60)) + " 小时前";
            } else if (curTime - t >= 2 * 60) {
                str = (int) ((curTime - t) / 60) + " 分钟前";
            } else {
                str = "刚刚";
            }
        } else {
            // Times on any other day get the full date and minute.
            str = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(t * 1000));
        }
        return str;
    }

    public static int getTimeIntervalDays(long timeInMillis) {
        long now = System.currentTimeMillis();
        long interval = now - timeInMillis;
        double second = (double) interval / 1000D;
        double minute = second / 60D;
        double hour = minute / 60D;
        double day = hour / 24D;
        // timeInMillis is in milliseconds. The cast cuts toward zero, so 36 hours gives 1 and a
        // future time less than a day away gives 0.
        return (int) day;
    }
}
