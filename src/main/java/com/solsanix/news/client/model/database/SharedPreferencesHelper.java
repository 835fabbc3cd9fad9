/*
 * Keeps app bookkeeping values in SPreferenceUtil under fixed literal keys: the last recorded
 * version code, a file-upload flag, a reading time, a cache size limit and two flags that are only
 * ever set to true. Each value has a static saver and a getter, and each getter passes 0 or false
 * as the fallback for a missing entry.
 */
package com.solsanix.news.client.model.database;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.database.base.SPreferenceUtil;
import com.solsanix.news.client.util.DeviceInfoUtils;

public class SharedPreferencesHelper {

    /**
     * saveOldVersinVode writes this as an int and the getter reads it with getIntValue, so the key
     * must stay int-typed even though the getter returns long.
     */
    private static final String KEY_APP_OLD_VERSIONCODE = "key_app_old_versioncode";
    private static final String KEY_NO_WIFI_SETTING = "key_no_wifi_setting";
    private static final String POST_FILE_FLAG = "post_file_flag";
    private static final String KEY_READ_STAY_TIME = "key_read_stay_time";
    private static final String KEY_XGPUSH_SET_TAG_SUCCESS = "key_xgpush_set_tag_success";
    private static final String CACHE_MAX_SIZE = "cache_max_size";

    /**
     * 保存非WIFI环境设置
     */
    public static void saveNoWifiSetting() {
        try {
            // Only true is ever written. This is the only method here that catches exceptions: a
            // failure is printed and swallowed, so the caller cannot tell whether the flag was
            // saved.
            SPreferenceUtil.getInstance(NewsApplication.getApp()).saveBooleanValue(KEY_NO_WIFI_SETTING, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取清理app最大缓存数
     */
    public static long getClearCacheMaxSize() {
        // The fallback is 0, so a result of 0 cannot be told apart from a limit of 0 that was
        // actually saved.
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getLongValue(CACHE_MAX_SIZE, 0);
    }


    /**
     * 获取非WIFI环境设置
     */
    public static boolean getNoWifiSetting() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_NO_WIFI_SETTING, false);
    }

    /**
     * 获取老的app版本号
     */
    public static long getOldVersinVode() {
        // The stored int is widened to long on return. For example, a saved version code of 42
        // comes back as 42L, and the result is 0 if saveOldVersinVode has never run.
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(KEY_APP_OLD_VERSIONCODE, 0);
    }

    /**
     * 获取文件上传成功的标示
     */
    public static long getPostFileSuccessFlag() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(POST_FILE_FLAG, 0);
    }

    /**
     * 获取阅读时间
     */
    public static long getReadStayTime() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getLongValue(KEY_READ_STAY_TIME, 0);
    }

    /**
     * 获取XGPUSH是否设置了标签
     */
    public static boolean getXGPushSetTag() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_XGPUSH_SET_TAG_SUCCESS, false);
    }

    /**
     * 删除阅读时间
     */
    public static void removeReadStayTime() {
        // After removal, getReadStayTime returns its 0 fallback.
        SPreferenceUtil.getInstance(NewsApplication.getApp()).removeValue(KEY_READ_STAY_TIME);
    }

    /**
     * 保存清理app最大缓存数
     */
    public static void saveClearCacheMaxSize(long cacheSize) {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveLongValue(CACHE_MAX_SIZE, cacheSize);
    }

    /**
     * 保存当前版本号作为老版本号
     */
    public static void saveOldVersinVode() {
        // Records the version code of the running build, so a later getOldVersinVode returns that
        // code instead of 0.
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveIntValue(KEY_APP_OLD_VERSIONCODE, DeviceInfoUtils.getAppVersionCode());
    }

    /**
     * 保存文件上传成功的标示
     */
    public static void savePostFileSuccessFlag(int value) {
        // Stored as an int and widened to long by getPostFileSuccessFlag, the same way as the
        // version code.
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveIntValue(POST_FILE_FLAG, value);
    }

    /**
     * 保存阅读时间
     */
    public static void saveReadStayTime(long time) {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveLongValue(KEY_READ_STAY_TIME, time);
    }

    /**
     * 保存XGPUSH是否设置了标签
     */
    public static void saveXGPushSetTag() {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveBooleanValue(KEY_XGPUSH_SET_TAG_SUCCESS, true);
    }

}
