/*
 * Parses a "yyyy-MM-dd" date string and returns either the Chinese zodiac animal, taken from the
 * year, or the star-sign name, taken from the month and day, by indexing fixed tables. If the
 * string does not parse, the stack trace is printed and null is returned. main runs both lookups
 * on today's date and on a fixed sample date.
 */
package com.solsanix.news.client.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 
 * @Title: ZodiacUtil.java
 * @Description: 日期转换成对于的星座，生肖代码
 *
 */
public class ZodiacUtil {

	/**
	 * 返回生肖。
	 * 
	 * @param birthdate
	 * @return
	 */
	public static String date2Zodica(String birthdate) {
		// Uses the default time zone and locale, which decide how the parsed date maps to year,
		// month and day.
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

		String zodiacAnimal = null;

		Date birdate = null;
		try {
			// An unparsable string throws ParseException, which leaves zodiacAnimal null as the
			// return value.
			birdate = simpleDateFormat.parse(birthdate);
			calendar.setTime(birdate);
			zodiacAnimal = getZodiacAnimal(calendar);
			// Also prints the result to standard output.
			System.out.println("生肖：" + zodiacAnimal);

		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}

		return zodiacAnimal;

	}
	
	/**
	 * 返回星座
	 * @param birthdate
	 * @return
	 */
	public static String date2Constellation(String birthdate) {
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

		String constellation = null;

		Date birdate = null;
		try {
			birdate = simpleDateFormat.parse(birthdate);
			calendar.setTime(birdate);
			// On a parse failure, constellation stays null and null is returned.
			constellation = getConstellation(calendar);

		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}

		return constellation;
	}

	/**
	 * 星座名
	 */
	@SuppressWarnings("unused")
	final private static String[] constellationNames = { "水瓶座", "双鱼座",
			"牡羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座" };
	/**
	 * 星座每个开始的日期，跟星座名的顺序一一对应。 如魔羯座是从12月22日到第二年的1月19日。
	 * 如水瓶座从1月20日到2月18日。其他的星座划开始日期 逻辑在getConstellation()中。
	 */
	final private static int[] constellationStartDays = { 20, 19, 21, 21, 21,
			22, 23, 23, 23, 23, 22, 22 };

	/**
	 * 获得星座
	 * 
	 * @param calendar
	 * @return
	 */
	private static String getConstellation(Calendar calendar) {
		// Calendar.MONTH is 0-based, so January is 0, which matches the first entries of both
		// tables.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int index = month;
		// Example: January 10 gives month 0; 10 < 20 gives index -1, which falls to entry 11.
		// February 25 gives month 1; 25 >= 19 keeps index 1.
		if (day < constellationStartDays[month]) {
			index = index - 1;
		}
		// 所约束的范围是：index >= 0 && index <=
		// (constellationStartDays.length - 1),所以，最后的星座映射写成如下
		if (index >= 0) {
			return constellationNames[index];
		} else {
			return constellationNames[11];
		}

	}

	/**
	 * 对应生肖名字
	 */
	@SuppressWarnings("unused")
	final private static String[] zodiacAnimals = { "猴", "鸡", "狗", "猪", "鼠",
			"牛", "虎", "兔", "龙", "蛇", "马", "羊" };

	/**
	 * 返回生肖。
	 * 
	 * @param calendar
	 * @return
	 */
	private static String getZodiacAnimal(Calendar calendar) {
		// Depends only on the calendar year number; month and day are ignored.
		int year = calendar.get(Calendar.YEAR);

		// Example: 2014 % 12 = 10, so entry 10; 2016 % 12 = 0, so entry 0.
		int shengxiao_index = year % 12;
		return zodiacAnimals[shengxiao_index];
	}

	public static void main(String args[]) {

		// The first pair of lookups uses the current date.
		String constellation = getConstellation(Calendar.getInstance());
		System.out.println("星座：" + constellation);
		String zodiacAnimal = getZodiacAnimal(Calendar.getInstance());
		System.out.println("生肖：" + zodiacAnimal);

		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

		Date birdate = null;
		try {
			// Traced: month 11 and day 25 >= 22 give star-sign entry 11; the year gives 2014 % 12
			// = 10, so animal entry 10.
			birdate = simpleDateFormat.parse("2014-12-25");
			calendar.setTime(birdate);
			constellation = getConstellation(calendar);
			System.out.println("星座：" + constellation);
			zodiacAnimal = getZodiacAnimal(calendar);
			System.out.println("生肖：" + zodiacAnimal);

		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}

	}

}
