/*
 * Prepares two display strings for a section header from one timestamp: a full date with the
 * weekday, and a day label from DateUtil. The default constructor leaves both strings empty rather
 * than null.
 */
package com.solsanix.news.client.model;

import com.solsanix.news.client.util.date.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SectionStruct
{
	private String formatDateString;
	private String formatDayString;
	
	public SectionStruct()
	{
		formatDateString = "";
		formatDayString = "";
	}
	
	/**
	 * time is read as milliseconds when isMillis is true and as seconds otherwise. DateUtil always
	 * receives seconds and Date always receives milliseconds: 1700000000 seconds becomes
	 * Date(1700000000000), while 1700000000000 ms gives DateUtil 1700000000.
	 */
	public SectionStruct(long time, boolean isMillis)
	{
		SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy MMMd EEE", Locale.getDefault());
		if (isMillis)
		{
			formatDateString = sdFormat.format(new Date(time));
			formatDayString = DateUtil.getDayStringFromShowTime(time / 1000);
		}
		else
		{
			formatDateString = sdFormat.format(new Date(time * 1000));
			formatDayString = DateUtil.getDayStringFromShowTime(time);
		}
	}
	
	/**
	 * 获取已格式化的日期字符串
	 */
	public String getFormatDateString()
	{
		return formatDateString;
	}
	/**
	 * 获取显示时间的天字符串
	 */
	public String getFormatDayString()
	{
		return formatDayString;
	}
}
