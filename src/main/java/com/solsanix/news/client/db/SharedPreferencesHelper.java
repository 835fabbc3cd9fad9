/*
 * Stores assorted app-state values under literal preference keys through the SPreferenceUtil
 * instance, each with a getter and a save or remove method. Int-backed values such as the
 * post-file flag and old version code are widened to long on read, and unset values read as 0 or
 * false. Several flags are one-way: their save methods take no argument and always write true.
 */
package com.solsanix.news.client.db;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.base.SPreferenceUtil;
import com.solsanix.news.client.util.DeviceInfoUtils;

public class SharedPreferencesHelper {

    private static final String Post_File_Flag = "post_file_flag";

    private static final String KEY_APP_OLD_VERSIONCODE = "key_app_old_versioncode"; //更新标识

    private static final String CACHE_MAX_SIZE = "cache_max_size"; //清除本地cache根据最大值

    private static final String KEY_NO_WIFI_SETTING = "key_no_wifi_setting";

    private static final String KEY_READ_STAY_TIME = "key_read_stay_time";
    private static final String XG_PUSH_SET_TAG_SUCCESS = "key_xgpush_set_tag_success";

    /**
     * Stored as int through saveIntValue but returned as long; a value never saved reads as 0.
     */
    public static long getPostFileSuccessFlag() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(Post_File_Flag, 0);
    }

    public static void savePostFileSuccessFlag(int version) {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveIntValue(Post_File_Flag, version);
    }

    public static long getClearCacheMaxSize() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getLongValue(CACHE_MAX_SIZE, 0);
    }

    public static void saveClearCacheMaxSize(long maxSize) {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveLongValue(CACHE_MAX_SIZE, maxSize);
    }

    /**
     * Returns the version code last recorded by saveOldVersinVode, or 0 if it was never saved.
     */
    public static long getOldVersinVode() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(KEY_APP_OLD_VERSIONCODE, 0);
    }

    /**
     * Records the current build's code from DeviceInfoUtils rather than a caller-supplied value.
     */
    public static void saveOldVersinVode() {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveIntValue(KEY_APP_OLD_VERSIONCODE, DeviceInfoUtils.getAppVersionCode());
    }

    public static boolean getNoWifiSetting() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_NO_WIFI_SETTING, false);
    }

    /**
     * The only writer in this class wrapped in try/catch: any exception from the write is printed
     * and swallowed, so callers never see a failure.
     */
    public static void saveNoWifiSetting() {
        try {
            SPreferenceUtil.getInstance(NewsApplication.getApp()).saveBooleanValue(KEY_NO_WIFI_SETTING, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long getReadStayTime() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getLongValue(KEY_READ_STAY_TIME, 0);
    }

    public static void saveReadStayTime(long time) {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveLongValue(KEY_READ_STAY_TIME, time);
    }

    /**
     * Deletes the key rather than writing 0; getReadStayTime still returns 0 afterward because
     * that is its default.
     */
    public static void removeReadStayTime() {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).removeValue(KEY_READ_STAY_TIME);
    }

    public static boolean getXGPushSetTag() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(XG_PUSH_SET_TAG_SUCCESS, false);
    }

    /**
     * One-way flag: this only writes true, and no method here clears it.
     */
    public static void saveXGPushSetTag() {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveBooleanValue(XG_PUSH_SET_TAG_SUCCESS, true);
    }
}
