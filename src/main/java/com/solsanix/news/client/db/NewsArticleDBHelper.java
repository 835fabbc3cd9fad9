/*
 * Reads and writes per-column refresh values in shared preferences through static methods only.
 * The DBHelper and lock fields are not used by any method here. Keys join the prefix, column id
 * and fromType with no separator, so column 1 with type 2 uses news_refresh_show_time12.
 */
package com.solsanix.news.client.db;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.base.DBHelper;
import com.solsanix.news.client.db.base.SPreferenceUtil;

public class NewsArticleDBHelper {
    private final byte[] lock = new byte[0];
    private DBHelper dbHelper;

    public NewsArticleDBHelper() {
        dbHelper = DBHelper.getInstance();
    }

    public static long getRefreshTime(int columnId, int fromType) {
        // Returns 0 until saveUpdateNewsNums has run for this column and type.
        return SPreferenceUtil.getInstance(NewsApplication.getApp())
                .getLongValue("news_refresh_show_time" + columnId + fromType, 0);
    }

    /**
     * Stores the count and stamps the current time, which getRefreshTime later reads.
     */
    public static void saveUpdateNewsNums(int column_id, int fromType, long update_newsnum) {
        SPreferenceUtil.getInstance(NewsApplication.getApp())
                .saveLongValue("update_newsnum" + column_id + fromType, update_newsnum);
        SPreferenceUtil.getInstance(NewsApplication.getApp())
                .saveLongValue("news_refresh_show_time" + column_id + fromType, System.currentTimeMillis());
    }
}
