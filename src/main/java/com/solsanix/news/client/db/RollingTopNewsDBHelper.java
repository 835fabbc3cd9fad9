/*
 * Keeps a single string under one preference key. Each save replaces the previous value, and a
 * read returns "" when nothing has been saved.
 */
package com.solsanix.news.client.db;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.base.SPreferenceUtil;

public class RollingTopNewsDBHelper {

    public static void saveTopNewsData(String data) {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue("new_topnews_json", data);
    }

    public static String getTopNewsData() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("new_topnews_json", "");
    }
}
