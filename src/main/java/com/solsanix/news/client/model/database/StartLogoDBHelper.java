/*
 * Stores launch-advert details in SPreferenceUtil: a comma-joined list of MD5 strings under one
 * key and a name under another. saveStartLogoMD5 appends to the list, the getters pass an
 * empty-string fallback, and removeStartLogo clears both keys together.
 */
package com.solsanix.news.client.model.database;

import android.text.TextUtils;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.database.base.SPreferenceUtil;

public class StartLogoDBHelper {

	private static final String START_MD5 = "start_logo_md5_array";
	private static final String START_NAME = "start_logo_name";

	/**
	 * 删除启动广告
	 */
	public static void removeStartLogo() {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).removeValue(START_MD5);
		SPreferenceUtil.getInstance(NewsApplication.getApp()).removeValue(START_NAME);
	}

	/**
	 * 保存启动广告的md5列表
	 */
	public static void saveStartLogoMD5(String logoMD5) {
		// TextUtils.isEmpty treats null and "" alike. For example, a stored "a" plus logoMD5 "b"
		// becomes "a,b". There is no de-duplication, so saving "a" twice gives "a,a".
		if (!TextUtils.isEmpty(getStartLogoMD5())) {
			SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue(START_MD5, getStartLogoMD5() + "," + logoMD5);
		} else {
			// With nothing stored yet, the value is saved without a leading comma.
			SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue(START_MD5, logoMD5);
		}
	}

	/**
	 * 获取启动广告的md5列表
	 */
	public static String getStartLogoMD5() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(START_MD5, "");
	}
	
	/**
	 * 获取启动广告的name
	 */
	public static String getStartLogoName() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(START_NAME, "");
	}
	
	/**
	 * 保存启动广告的name
	 */
	public static void saveStartLogoName(String name) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue(START_NAME, name);
	}
}
