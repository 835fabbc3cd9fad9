/*
 * Keeps a comma-separated list of start-logo MD5 strings and a single logo name in shared
 * preferences; removeStartLogo clears both keys together.
 */
package com.solsanix.news.client.database;

import android.text.TextUtils;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.database.base.SPreferenceUtil;

public class StartLogoDBHelper {

	/**
	 * 保存startLogoMD5,已有记录时以逗号追加
	 */
	public static void saveStartLogoMD5(String md5) {
		// Appends with a comma when a list already exists, e.g. stored "a" plus md5 "b" gives
		// "a,b"; duplicates are not checked, so the same MD5 saved twice appears twice.
		if(!TextUtils.isEmpty(getStartLogoMD5())){
			SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue("start_logo_md5_array", getStartLogoMD5()+","+md5);
		}else{
			SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue("start_logo_md5_array", md5);
		}
	}
	/**
	 * 获取startLogoMD5
	 */
	public static String getStartLogoMD5() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("start_logo_md5_array", "");
	}

	/**
	 * 保存startLogo
	 * @param startLogo startLogo名称
	 */
	public static void saveStartLogoName(String startLogo) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue("start_logo_name", startLogo);
	}
	/**
	 * 获取StartLogo
	 */
	public static String getStartLogoName() {
		// Returns an empty string before any name is saved or after removeStartLogo.
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("start_logo_name", "");
	}

	/**
	 * 移除保存的startLogo数据
	 */
	public static void removeStartLogo() {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).removeValue("start_logo_md5_array");
		SPreferenceUtil.getInstance(NewsApplication.getApp()).removeValue("start_logo_name");
	}
}
