/*
 * Maps a date to a Western star sign and a Chinese zodiac animal, both given by their Chinese
 * names. A yyyy-MM-dd string is parsed into a Calendar. getConstellation looks up that Calendar's
 * month and day in a table of start days, and getZodiac uses the year modulo 12. A parse failure
 * prints a stack trace and returns null.
 */
package com.pelsaria.commonutils.date;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 星座
 */
public class ZodiacUtil {

    /**
     * Ordered so that the index year % 12 gives the animal, so a year divisible by 12 maps to 猴.
     */
    private static final String[] zodiacAnimals = new String[]{"猴", "鸡", "狗",
            "猪", "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊"};
    private static final String[] constellationNames = new String[]{"水瓶座",
            "双鱼座", "牡羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座",
            "射手座", "魔羯座"};
    /**
     * Entry m is the first day of month m (January is 0) on which constellationNames[m] begins.
     * Earlier days in that month belong to the sign before it.
     */
    private static final int[] constellationStartDays = new int[]{20, 19, 21,
            21, 21, 22, 23, 23, 23, 23, 22, 22};

    private static String getConstellation(Calendar cal) {
        final int month = cal.get(Calendar.MONTH);
        int cons = month;
        // Days before the start day step back one sign. Day 10 of month 0 gives cons -1, which
        // wraps to the last entry, 魔羯座. Day 25 of month 1 reaches 19, so it gives 双鱼座.
        if (cal.get(Calendar.DAY_OF_MONTH) < constellationStartDays[month]) {
            cons = month - 1;
        }
        if (cons >= 0) {
            return constellationNames[cons];
        } else {
            return constellationNames[11];
        }
    }

    /**
     * 日期 -> 星座
     *
     * @param dateString yyyy-MM-dd
     * @return
     */
    public static String date2Constellation(String dateString) {
        final Calendar cal = Calendar.getInstance();
        final DateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        try {
            cal.setTime(f.parse(dateString));
            return getConstellation(cal);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 日期 -> 生肖
     *
     * @param dateString yyyy-MM-dd
     * @return
     */
    public static String date2Zodica(String dateString) {
        final Calendar cal = Calendar.getInstance();
        final DateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        try {
            cal.setTime(f.parse(dateString));
            final String zodiac = getZodiac(cal);
            // Also prints the result to standard output before returning it.
            System.out.println("生肖：" + zodiac);
            return zodiac;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Prints the sign and animal for today, then for a fixed parsed date.
     */
    public static void main(String[] args) {

        // 今天
        String constellation = getConstellation(Calendar.getInstance());
        System.out.println("星座：" + constellation);

        String zodiac = getZodiac(Calendar.getInstance());
        System.out.println("生肖：" + zodiac);

        //指定日期
        Calendar cal = Calendar.getInstance();
        DateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        try {
            cal.setTime(f.parse("2014-12-25"));
            constellation = getConstellation(cal);
            System.out.println("星座：" + constellation);
            zodiac = getZodiac(cal);
            System.out.println("生肖：" + zodiac);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据日期获取生肖
     *
     * @return
     */
    private static String getZodiac(Calendar cal) {
        final int year = cal.get(Calendar.YEAR);
        // Only the calendar year is used, so the animal changes at the start of the Gregorian
        // year.
        return zodiacAnimals[year % 12];
    }
}
