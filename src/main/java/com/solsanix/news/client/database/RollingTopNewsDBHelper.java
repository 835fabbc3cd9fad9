/*
 * Keeps the rolling top-news data as one raw string in shared preferences under a fixed key;
 * reading before any save returns an empty string.
 */
package com.solsanix.news.client.database;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.database.base.SPreferenceUtil;

public class RollingTopNewsDBHelper {

    /**
     * 顶端新闻 滚动 数据
     * @return String
     */
    public static String getTopNewsData() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("new_topnews_json", "");
    }

    public static void saveTopNewsData(String data) {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue("new_topnews_json", data);
    }
}
