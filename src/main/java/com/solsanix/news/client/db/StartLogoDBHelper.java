/*
 * Keeps start-logo data in two string preferences: an accumulating comma-separated list of MD5
 * values and a single logo name. Both read as an empty string when unset, and removeStartLogo
 * clears both together.
 */
package com.solsanix.news.client.db;

import android.text.TextUtils;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.base.SPreferenceUtil;

public class StartLogoDBHelper {

    private static final String KEY_START_LOGO_MD5_ARRAY = "start_logo_md5_array";
    private static final String KEY_START_LOGO_NAME = "start_logo_name";

    public static String getStartLogoMD5() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(KEY_START_LOGO_MD5_ARRAY, "");
    }

    public static String getStartLogoName() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(KEY_START_LOGO_NAME, "");
    }

    public static void removeStartLogo() {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).removeValue(KEY_START_LOGO_MD5_ARRAY);
        SPreferenceUtil.getInstance(NewsApplication.getApp()).removeValue(KEY_START_LOGO_NAME);
    }

    // 追加到逗号分隔的 MD5 列表
    public static void saveStartLogoMD5(String md5) {
        // Reads the current list to choose between appending and starting fresh; e.g. with nothing
        // stored, saving "a" stores "a", and saving "b" next stores "a,b". Duplicates are not
        // checked, so saving "a" again gives "a,b,a".
        if (!TextUtils.isEmpty(getStartLogoMD5())) {
            SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue(KEY_START_LOGO_MD5_ARRAY, getStartLogoMD5() + "," + md5);
        } else {
            SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue(KEY_START_LOGO_MD5_ARRAY, md5);
        }
    }

    /**
     * Overwrites the single stored name, unlike the MD5 list, which grows with each save.
     */
    public static void saveStartLogoName(String name) {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue(KEY_START_LOGO_NAME, name);
    }

}
