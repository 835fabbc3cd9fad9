/*
 * Turns a timestamp into two display strings for a section header: a full date formatted in the
 * default locale, and a day description from DateUtil, which takes seconds.
 */
package com.solsanix.news.client.model.bean;

import com.pelsaria.commonutils.date.DateUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SectionStruct {

  /**
   * 按默认语言以 "yyyy MMMd EEE" 格式化的日期字符串；<br>
   */
  private String formatDateString = "";

  public String getFormatDateString() {
    return formatDateString;
  }

  /**
   * 由 DateUtil.getDayStringFromShowTime 得到的日期描述；<br>
   */
  private String formatDayString = "";

  public String getFormatDayString() {
    return formatDayString;
  }

  /**
   * Leaves both strings empty rather than null.
   */
  public SectionStruct() {}

  /**
   * timeInMillis gives the unit of time: true divides by 1000 for DateUtil, and false multiplies
   * by 1000 for Date, so 1700 seconds becomes 1700000 ms.
   */
  public SectionStruct(long time, boolean timeInMillis) {
    DateFormat df = new SimpleDateFormat("yyyy MMMd EEE", Locale.getDefault());
    if (timeInMillis) {
      formatDateString = df.format(new Date(time));
      formatDayString = DateUtil.getDayStringFromShowTime(time / 1000);
    } else {
      formatDateString = df.format(new Date(time * 1000));
      formatDayString = DateUtil.getDayStringFromShowTime(time);
    }
  }

}
