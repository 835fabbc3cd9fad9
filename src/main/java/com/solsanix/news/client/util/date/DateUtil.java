/*
 * Static helpers that turn timestamps, Date values and date strings into display text, and that
 * test dates against the current clock. Formatting methods build a new SimpleDateFormat on each
 * call, using the default zone. Failures give an empty string, a fixed fallback or null, depending
 * on the method. Arguments named showtime are seconds and are scaled by 1000, while formatDate3,
 * formatDate5, formatDate6 and getShortdate take milliseconds. Relative labels are string
 * resources read through NewsApplication.sAppContext.
 */
package com.solsanix.news.client.util.date;

import android.text.TextUtils;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DateUtil {
	private static final Logger logger = Logger.getLogger(DateUtil.class.getSimpleName());
	private final static SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
	private final static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-DD");
	private final static SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
	private final static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private final static SimpleDateFormat compactDateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");

	/**
	 * 按给定格式判断日期是否与当前日期相同
	 */
	private static boolean isSameDateInFormat(Date date, String dateFormat) {
		// Both sides go through the same pattern, so the pattern sets the precision: with yyyy-MM
		// any day of the current month matches, and with yyyy any day of the current year matches.
		SimpleDateFormat mSdf = new SimpleDateFormat(dateFormat);

		String dateStr = mSdf.format(date);

		String nowStr = mSdf.format(new Date());
		return (dateStr.equals(nowStr));
	}

	/**
	 * Compares the year, month and day-of-month fields, each read in its own Calendar's zone, so
	 * the time of day is ignored.
	 */
	public static boolean areSameDay(Calendar first, Calendar second) {
		return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) && first.get(Calendar.MONTH) == second.get(Calendar.MONTH)
		       && first.get(Calendar.DATE) == second.get(Calendar.DATE);
	}

	/**
	 * Unlike formatDate(Date), this method catches nothing, so a formatting failure reaches the
	 * caller.
	 */
	public static String date2string(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}

	/**
	 * An invalid pattern throws from the constructor, which sits outside the try. Only errors from
	 * format, such as a null date, are logged and turned into an empty string.
	 */
	public static String formatDate(Date datetime, String format) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
		try {
			return dateFormat.format(datetime);
		} catch (Exception e) {
			logger.log(Level.WARNING, "Exception: " + e.getMessage());
		}
		return "";
	}

	/**
	 * longTime here is a yyyy-MM-dd HH:mm:ss string, not a number. If getDateByString cannot parse
	 * it, it returns null, format then throws, and the catch yields an empty string.
	 */
	public static String formatDate2(String longTime) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
		String result = null;

		try {
			result = dateFormat.format(getDateByString(longTime));
		} catch (Exception e) {
			logger.log(Level.WARNING, "Exception: " + e.getMessage());
		}
		return result != null ? result : "";
	}

	/**
	 * longTime is a decimal millisecond count. Non-numeric text makes parseLong throw, which is
	 * caught and gives an empty string.
	 */
	public static String formatDate3(String longTime) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());
		String result = null;

		try {
			result = dateFormat.format(new Date(Long.parseLong(longTime)));
		} catch (Exception e) {
			logger.log(Level.WARNING, "Exception: " + e.getMessage());
		}
		return result != null ? result : "";
	}

	/**
	 * Takes the same parse path as formatDate2 but renders yyyy-MM-dd, so unparsable input gives
	 * an empty string.
	 */
	public static String formatDate4(String longTime) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		String result = null;

		try {
			result = dateFormat.format(getDateByString(longTime));
		} catch (Exception e) {
			logger.log(Level.WARNING, "Exception: " + e.getMessage());
		}
		return result != null ? result : "";
	}

	/**
	 * Parses milliseconds like formatDate3, but shows seconds and returns the preset fallback held
	 * in result when parsing fails.
	 */
	public static String formatDate5(String longTime) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		String result = "2013-03-18 10:06:09";

		try {
			result = dateFormat.format(new Date(Long.parseLong(longTime)));
		} catch (Exception e) {
			logger.log(Level.WARNING, "Exception: " + e.getMessage());
		}
		return result;
	}

	/**
	 * Renders milliseconds down to the hour as ten digits, yyyyMMddHH.
	 */
	public static String formatDate6(long longTime) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHH", Locale.getDefault());
		String result = null;

		try {
			result = dateFormat.format(new Date(longTime));
		} catch (Exception e) {
			logger.log(Level.WARNING, "Exception: " + e.getMessage());
		}
		return result != null ? result : "";
	}

	public static String formatDateToYearMonthDay(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		// A null date makes format throw, and the preset value of result is returned instead.
		String result = "20130318";

		try {
			result = dateFormat.format(date);
		} catch (Exception e) {
			logger.log(Level.WARNING, "Exception: " + e.getMessage());
		}
		return result;
	}

	public static String formatWriteDate(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
		// A null date makes format throw, and the preset value of result is returned instead.
		String result = "20130318100609";

		try {
			result = dateFormat.format(date);
		} catch (Exception e) {
			logger.log(Level.WARNING, "Exception: " + e.getMessage());
		}
		return result;
	}

	/**
	 * A zero or negative showtime falls back to the current time. The last five characters of the
	 * yyyy年MM月dd日 HH:mm text are the HH:mm part.
	 */
	public static String getArticleLiveTime(long showtime) {
		String time = "00:00";
		if (showtime > 0) {
			// showtime * 1000 is a long, so the formatDate3(long) overload is chosen rather than
			// the String one.
			time = formatDate3((showtime * 1000));
		} else {
			time = formatDate3(System.currentTimeMillis());
		}
		return time.substring(time.length() - 5);
	}

	/**
	 * Computes the same value as getArticleLiveTime.
	 */
	public static String getArticleTime(long showtime) {
		String time = "00:00";
		if (showtime > 0) {
			time = formatDate3((showtime * 1000));
		} else {
			time = formatDate3(System.currentTimeMillis());
		}
		return time.substring(time.length() - 5);
	}

	public static String getCurrentDay() {
		SimpleDateFormat formatter = new SimpleDateFormat("dd");
		Date curDate = new Date(System.currentTimeMillis());
		return formatter.format(curDate);
	}

	/**
	 * The result is a fixed text label followed by the time down to milliseconds, not the bare
	 * time.
	 */
	public static String getCurrentTime() {
		String dateStr = "Date获取当前日期时间";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss:SSS");
		Date curDate = new Date(System.currentTimeMillis());
		dateStr += formatter.format(curDate);
		return dateStr;
	}

	public static String getCurrentTime0() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS");
		Date curDate = new Date(System.currentTimeMillis());
		return formatter.format(curDate);
	}

	public static String getCurrentTimeDay() {
		// Only year and month are returned, as yyyy-MM.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
		Date curDate = new Date(System.currentTimeMillis());
		return formatter.format(curDate);
	}

	public static String getCurrentTimeDay2() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());
		return formatter.format(curDate);
	}

	/**
	 * Returns null both for null input and, after printing the stack trace, for text that does not
	 * parse as yyyy-MM-dd HH:mm:ss. getShortDays and getShortTime(String) check for that null.
	 */
	public static Date getDateByString(String dateString) {
		if (null == dateString) {
			return null;
		}

		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Date date = null;
		try {
			date = dateFormat.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * pubTime must be yyyy/MM/dd, or an empty string is returned. Where the default locale writes
	 * the E weekday with 周, that prefix is swapped for 星期.
	 */
	public static String getDateWeekday(String pubTime) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
		SimpleDateFormat weekday = new SimpleDateFormat("E");
		SimpleDateFormat date = new SimpleDateFormat("yyyy年MM月dd日");
		Date mDate = null;
		try {
			mDate = format.parse(pubTime);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
		String result = date.format(mDate) + " " + weekday.format(mDate).replace("周", "星期");
		return result;
	}

	/**
	 * Returns the today, yesterday or day-before-yesterday label, or an empty string for any other
	 * day, including future days. It moves the target forward one day at a time and checks whether
	 * it lands on today, so a target from yesterday matches after one step.
	 */
	public static String getDayStringFromShowTime(long showtime) {
		String day = "";
		Calendar now = Calendar.getInstance(Locale.getDefault());
		Calendar showTimeTarget = Calendar.getInstance(Locale.getDefault());
		showTimeTarget.setTimeInMillis(showtime * 1000);

		if (areSameDay(now, showTimeTarget)) {
			day = NewsApplication.sAppContext.getResources().getString(R.string.news_daystring_from_showtime_Today);
		} else {
			// Shifting the calendar day keeps the check on dates rather than hours, so 23:59
			// yesterday still counts as yesterday when now is 00:00.
			showTimeTarget.add(Calendar.DAY_OF_MONTH, 1);
			if (areSameDay(now, showTimeTarget)) {
				day = NewsApplication.sAppContext.getResources().getString(R.string.news_daystring_from_showtime_Yesterday);
			} else {
				showTimeTarget.add(Calendar.DAY_OF_MONTH, 1);
				if (areSameDay(now, showTimeTarget)) {
					day = NewsApplication.sAppContext.getResources().getString(R.string.news_daystring_from_showtime_bYesterday);
				}
			}
		}

		return day;
	}

	/**
	 * past counts days back from today, so -1 gives tomorrow.
	 */
	public static String getPastDay(int past) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -past);
		Date today = c.getTime();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(today);
	}

	/**
	 * Differences of up to 86400 seconds, and any future time, give 0. For example, 90000 seconds
	 * elapsed gives 1.
	 */
	public static int getShortDays(String dateTime) {
		Calendar now = Calendar.getInstance(Locale.getDefault());
		long currentTime = now.getTimeInMillis();

		Date date = getDateByString(dateTime);
		if (null == date) {
			return 0;
		}
		long showtime = date.getTime();

		long shortdate = (currentTime - showtime) / 1000;
		int days = 0;
		if (shortdate > 86400) {
			days = (int) (shortdate / (86400));
		}
		return days;
	}

	/**
	 * Parses both strings as integers and subtracts start from end, so 15 and 18 give 3. An empty
	 * or null argument gives 0, and non-numeric text throws NumberFormatException.
	 */
	public static int getShortDays(String startTime, String endTime) {
		int days = 0;
		if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
			days = Integer.parseInt(endTime) - Integer.parseInt(startTime);
		}
		return days;
	}

	/**
	 * Picks the largest unit the elapsed seconds reach, using 31536000 seconds per year and 86400
	 * per day. The plural resource is used once the count is two or more.
	 */
	public static String getShortTime(String dateTime) {
		Calendar now = Calendar.getInstance(Locale.getDefault());
		long currentTime = now.getTimeInMillis(); // 13位

		Date date = getDateByString(dateTime);
		if (null == date) {
			return null;
		}

		long showtime = date.getTime();

		long shortdate = (currentTime - showtime) / 1000;

		String time = null;

		// The singular checks use >, so an exact unit boundary falls to the next smaller unit:
		// exactly 3600 seconds gives 60 with the minutes label.
		if (shortdate >= 31536000 * 2) {
			time = (int) (shortdate / 31536000) + " "
			       + NewsApplication.sAppContext.getResources().getString(R.string.news_date_years);
		} else if (shortdate > 31536000) {
			time = (int) (shortdate / 31536000) + " "
			       + NewsApplication.sAppContext.getResources().getString(R.string.news_date_year);
		} else if (shortdate >= 86400 * 2) {
			time = (int) (shortdate / 86400) + " " + NewsApplication.sAppContext.getResources().getString(R.string.news_date_days);
		} else if (shortdate > 86400) {
			time = (int) (shortdate / 86400) + " " + NewsApplication.sAppContext.getResources().getString(R.string.news_date_day);
		} else if (shortdate >= 3600 * 2) {
			time = (int) (shortdate / 3600) + " " + NewsApplication.sAppContext.getResources().getString(R.string.news_date_hours);
		} else if (shortdate > 3600) {
			time = (int) (shortdate / 3600) + " " + NewsApplication.sAppContext.getResources().getString(R.string.news_date_hour);
		} else if (shortdate >= 60 * 2) {
			time = (int) (shortdate / 60) + " "
			       + NewsApplication.sAppContext.getResources().getString(R.string.news_date_minutes);
		} else if (shortdate > 60) {
			time = (int) (shortdate / 60) + " "
			       + NewsApplication.sAppContext.getResources().getString(R.string.news_date_minute);
		} else if (shortdate > 1) {
			time = shortdate + " " + NewsApplication.sAppContext.getResources().getString(R.string.news_date_seconds);
		} else {
			time = " " + NewsApplication.sAppContext.getResources().getString(R.string.news_date_second);
		}
		return time;
	}

	/**
	 * 当天显示相对时间，否则显示完整日期时间
	 */
	public static String getShortTime(long showtime) {
		Calendar currentTime = Calendar.getInstance(Locale.getDefault());
		long current = currentTime.getTimeInMillis() / 1000;
		Calendar now = Calendar.getInstance(Locale.getDefault());
		Calendar showTimeTarget = Calendar.getInstance(Locale.getDefault());
		showTimeTarget.setTimeInMillis(showtime * 1000);

		String time = null;

		if (areSameDay(now, showTimeTarget)) {
			// current and showtime are both in seconds; 7300 gives 2 with the hours label.
			// Anything under 120 seconds, including a later time today whose difference is
			// negative, shows the now label.
			long shortdate = current - showtime;
			if (shortdate >= 3600 * 2) {
				time = (int) (shortdate / 3600) + " " + NewsApplication.sAppContext.getResources().getString(R.string.news_date_hours);
			} else if (shortdate > 3600) {
				time = (int) (shortdate / 3600) + " " + NewsApplication.sAppContext.getResources().getString(R.string.news_date_hour);
			} else if (shortdate >= 60 * 2) {
				time = (int) (shortdate / 60) + " "
				       + NewsApplication.sAppContext.getResources().getString(R.string.news_date_minutes);
			} else {
				time = NewsApplication.sAppContext.getResources().getString(R.string.news_date_now);
			}
		} else {
			// Any other day, past or future, shows the absolute time to the minute.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
			time = dateFormat.format(new Date(showtime * 1000));
		}
		return time;
	}

	/**
	 * showtime is in seconds and is shown as HH:mm for today, MM-dd HH:mm for another day of the
	 * current year, and yyyy-MM-dd HH:mm otherwise.
	 */
	public static String getShortTime1(long showtime) {
		Calendar now = Calendar.getInstance(Locale.getDefault());
		Calendar showTimeTarget = Calendar.getInstance(Locale.getDefault());
		showTimeTarget.setTimeInMillis(showtime * 1000);

		String time = null;

		if (areSameDay(now, showTimeTarget)) {
			SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
			time = dateFormat.format(new Date(showtime * 1000));
		} else if (now.get(Calendar.YEAR) == showTimeTarget.get(Calendar.YEAR)) {
			SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
			time = dateFormat.format(new Date(showtime * 1000));
		} else {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
			time = dateFormat.format(new Date(showtime * 1000));
		}
		return time;
	}

	public static String getShortTimeDay(long showtime) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		String time = null;
		time = dateFormat.format(new Date(showtime * 1000));

		return time;
	}

	/**
	 * time is in milliseconds. The result is the elapsed whole seconds, truncated toward zero and
	 * negative for a future time.
	 */
	public static long getShortdate(long time) {
		/* 当前毫秒值 */
		Calendar now = Calendar.getInstance(Locale.getDefault());
		long currentTime = now.getTimeInMillis();

		/* 当前毫秒值-正文毫秒值=差值 */
		long value = (currentTime - time);

		return value / 1000;
	}

	/**
	 * 获取日期的星期几
	 */
	public static String getWeekOfDate(Date date) {
		String[] weekDays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
		// weekDays from Sunday.
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0)
			w = 0;
		return weekDays[w];
	}

	/**
	 * 本周第一天是周一
	 */
	public static boolean isThisWeek(Date date) {
		Calendar cal = Calendar.getInstance(Locale.CHINA);
		// The first day of the week must be set before either WEEK_OF_YEAR read. The same week
		// number must also lie within 8 days, so the same week of another year does not match.
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		int currentWeek = cal.get(Calendar.WEEK_OF_YEAR);
		long nowMillis = cal.getTimeInMillis();
		cal.setTime(date);
		int paramWeek = cal.get(Calendar.WEEK_OF_YEAR);
		return paramWeek == currentWeek && Math.abs(date.getTime() - nowMillis) < 8 * 86400000L;
	}

	/**
	 * monthDay must be MM月dd日 with the month's leading zero dropped but the day's kept, as in
	 * 6月03日; any other form returns false.
	 */
	public static boolean isToday(String monthDay) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
		String todayTime = sdf.format(Calendar.getInstance().getTime());
		// 切掉06月03号前面的0
		if (todayTime.substring(0, 1).equals("0")) {
			// The formatted text is six characters long, so indices 1 to 6 keep everything after
			// the zero.
			todayTime = todayTime.substring(1, 6);
		}
		if (todayTime.equals(monthDay)) {
			return true;
		}
		return false;
	}

	public static boolean isToday(Date date) {
		return isSameDateInFormat(date, "yyyy-MM-dd");
	}

	/**
	 * 本月
	 */
	public static boolean isThisMonth(Date date) {
		return isSameDateInFormat(date, "yyyy-MM");
	}

	/**
	 * 今年
	 */
	public static boolean isThisYear(Date date) {
		return isSameDateInFormat(date, "yyyy");
	}

	/**
	 * 判断是否为昨天
	 */
	public static boolean isYesterDay(Date date) {
		// midnightYesterday is read at the current instant.
		Calendar midnightYesterday = Calendar.getInstance();
		// Each time is shifted by its local zone offset before dividing by the day length, so days
		// count from local midnight.
		long timeD = (date.getTime() + midnightYesterday.getTimeZone().getOffset(date.getTime())) / (1000 * 60 * 60 * 24);
		long midnightYesterdayD = (midnightYesterday.getTimeInMillis()
		       + midnightYesterday.getTimeZone().getOffset(midnightYesterday.getTimeInMillis())) / (1000 * 60 * 60 * 24);
		// True only when the current day number is exactly one more than the date's, as with 19000
		// and 18999; today, earlier days and future dates give false.
		if (midnightYesterdayD - timeD == 1)
			return true;
		else
			return false;
	}

	/**
	 * 时间戳转时间
	 */
	public static String stampToDate(String stampTime) {
		String reStrTime = "";
		// 例如：cc_time=1291778220
		long lcc_time = Integer.parseInt(stampTime);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		reStrTime = sdf.format(new Date(lcc_time * 1000));
		return reStrTime;
	}

	public static int getCurrentYear() {
		return Calendar.getInstance(Locale.getDefault()).get(Calendar.YEAR);
	}

	public static int getCurrentMonth() {
		// 0(一月) - 11(十二月)
		return Calendar.getInstance(Locale.getDefault()).get(Calendar.MONTH);
	}

	public static int getCurrentMonthDay() {
		return Calendar.getInstance(Locale.getDefault()).get(Calendar.DAY_OF_MONTH);
	}

	public static int getCurrentDayHour() {
		return Calendar.getInstance(Locale.getDefault()).get(Calendar.HOUR_OF_DAY);
	}

	public static int getCurrentMinute() {
		return Calendar.getInstance(Locale.getDefault()).get(Calendar.MINUTE);
	}

	/**
	 * Gives the same output as date2string, but a failed format, such as with a null date, returns
	 * the preset value of result.
	 */
	public static String formatDate(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		String result = "2013-03-18 10:06:09";

		try {
			result = dateFormat.format(date);
		} catch (Exception e) {
			logger.log(Level.WARNING, "Exception: " + e.getMessage());
		}
		return result;
	}

	/**
	 * Takes milliseconds as a long, so unlike formatDate3(String) there is no parse step.
	 * getArticleTime and getArticleLiveTime call this overload.
	 */
	public static String formatDate3(long longTime) {
		SimpleDateFormat dateFormat = new SimpleDateFormat ("yyyy年MM月dd日 HH:mm", Locale.getDefault());
		String result = null;

		try {
			result = dateFormat.format(new Date(longTime));
		} catch (Exception e) {
			logger.log(Level.WARNING, "Exception: " + e.getMessage());
		}
		return result != null ? result : "";
	}

}
