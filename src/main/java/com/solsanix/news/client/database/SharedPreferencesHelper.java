/*
 * Wraps single values in shared preferences: the cache size limit, a no-wifi flag, the stored app
 * version code, a reading-stay timestamp, a push-tag success flag and a post-file flag. Each
 * method opens SPreferenceUtil with the application object and reads or writes one fixed key. When
 * nothing has been saved, the defaults are 0 or false.
 */
package com.solsanix.news.client.database;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.database.base.SPreferenceUtil;
import com.solsanix.news.client.util.DeviceInfoUtils;

public class SharedPreferencesHelper {

	/**
	 * 描述:获取清理缓存的最大容量设置
	 * 
	 * */
	public static long getClearCacheMaxSize() {
		// Returns 0 until a limit has been saved.
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getLongValue("cache_max_size", 0);

	}

	/**
	 * 描述:保存清理缓存的最大容量设置
	 * 
	 */
	public static void saveClearCacheMaxSize(long maxSize) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveLongValue("cache_max_size", maxSize);

	}

	/**
	 * 描述: 设置没有wifi情况下设置
	 * */
	public static void saveNoWifiSetting() {
		// Only this save is wrapped in try/catch; a failure is printed and otherwise ignored.
		try {
			SPreferenceUtil.getInstance(NewsApplication.getApp())
					.saveBooleanValue("key_no_wifi_setting", true);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 描述: 获取没有wifi情况下设置
	 * */
	public static boolean getNoWifiSetting() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue("key_no_wifi_setting", false);

	}

	/**
	 * 描述: 保存应用历史versionCode
	 * */
	public static void saveOldVersinVode() {
		// Records the currently installed version code as an int.
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveIntValue(
				"key_app_old_versioncode", DeviceInfoUtils.getAppVersionCode());
	}

	/**
	 * 描述: 获取应用历史versionCode
	 * */
	public static long getOldVersinVode() {
		// Stored as an int and widened to long on return; returns 0 before any save.
		return SPreferenceUtil.getInstance(NewsApplication.getApp())
				.getIntValue("key_app_old_versioncode", 0);

	}

	/**
	 * 描述: 记录 最后停留阅读新闻的时间
	 * */
	public static void saveReadStayTime(long time) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveLongValue(
				"key_read_stay_time", time);
	}

	/**
	 * 描述: 获取 最后停留阅读新闻的时间
	 * */
	public static long getReadStayTime() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp())
				.getLongValue("key_read_stay_time", 0);
	}

	/**
	 * 描述: 移除 最后停留阅读新闻的时间
	 * */
	public static void removeReadStayTime() {
		// After removal, getReadStayTime returns 0 again.
		SPreferenceUtil.getInstance(NewsApplication.getApp()).removeValue(
				"key_read_stay_time");
	}

	/**
	 * 描述: 记录信鸽推送注册成功
	 * */
	public static void saveXGPushSetTag() {
		SPreferenceUtil.getInstance(NewsApplication.getApp())
				.saveBooleanValue("key_xgpush_set_tag_success", true);
	}

	/**
	 * 描述: 获取信鸽推送是否注册成功
	 * */
	public static boolean getXGPushSetTag() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp())
				.getBooleanValue("key_xgpush_set_tag_success", false);
	}


	/**
	 * 描述:  保存提交数据后文件存储是否成功的标记
	 *
	 */
	public static void savePostFileSuccessFlag(int flag) {
		SPreferenceUtil.getInstance(NewsApplication.getApp())
				.saveIntValue("post_file_flag", flag);

	}

	/**
	 * 描述:获取提交数据之后文件存储是否成功的标记
	 * 
	 */
	public static long getPostFileSuccessFlag() {
		// Same int-to-long widening as getOldVersinVode; returns 0 before any flag is saved.
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue("post_file_flag", 0);
	}

}
