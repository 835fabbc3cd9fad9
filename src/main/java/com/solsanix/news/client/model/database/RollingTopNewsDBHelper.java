/*
 * Stores and returns the rolling top-news JSON as a single shared-preference string, overwriting
 * any earlier value.
 */
package com.solsanix.news.client.model.database;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.database.base.SPreferenceUtil;

/**
 * 本地保存滚动新闻json的辅助类
 */
public class RollingTopNewsDBHelper {

	private static final String NEW_TOPNEWS_JSON = "new_topnews_json";

	/**
	 * 保存滚动新闻数据
	 * 
	 * @param newsJson
	 */
	public static void saveTopNewsData(String newsJson) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue(NEW_TOPNEWS_JSON,
				newsJson);
	}

	/**
	 * @return 返回滚动新闻的字符串
	 */
	public static String getTopNewsData() {
		// Returns the empty string when nothing has been saved.
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(
				NEW_TOPNEWS_JSON, "");
	}

}
