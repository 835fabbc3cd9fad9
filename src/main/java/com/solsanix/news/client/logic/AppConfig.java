/*
 * Stores device and app settings as static preference reads and writes through SPreferenceUtil,
 * and requests the device id (udid) from the server when none is stored. initUdid decides whether
 * to request one: getResponseUdid sends the Android id and the stored sign, and its success
 * handler passes the returned udid and sign to saveUdid. saveUdid stores both values with a fetch
 * time and then either re-enters initUdid or moves on to initDevicesConfig. All times are whole
 * seconds since the epoch, so elapsed-time checks subtract seconds from seconds.
 */
package com.solsanix.news.client.logic;

import android.content.Context;
import android.content.SharedPreferences;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.base.SPreferenceUtil;
import com.solsanix.news.client.model.bean.Bean;
import com.solsanix.news.client.model.bean.DeviceInfo;
import com.solsanix.news.client.model.http.NetObserver;
import com.solsanix.news.client.model.http.RetrofitUtils;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.MLog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * app 配置
 */

public class AppConfig {

    /**
     * Preference keys shared by the accessors below; changing a value orphans whatever was already
     * stored under the old key.
     */
    public static final String CODE = "code";
    public static final String MSG = "msg";
    public static final String DATA = "data";
    public static final String XAID = "xaid";
    public static final String VER = "ver";
    public static final String TEST_TAG = "test_tag";
    public static final String UDID = "udid";
    public static final String APP_GET_UDID_TIME = "app_get_udid_time";
    public static final String INFOC_URL = "infoc_url";
    public static final String ENABLE_INFOC = "enable_infoc";
    public static final String MOBILE_BRAND = "brand";
    public static final String MOBILE_MODEL = "model";
    public static final String MOBILE_SDK = "sdk";
    public static final String CN = "cn";
    public static final String RCR_INTERVAL = "rcr_interval";
    public static final String APP_START_TIME = "app_start_time";

    // http 返回用键值
    public final static String MCC = "mcc";                      // 移动网络  设备所在国家的代码

    public final static String MNC = "mnc";                      // 移动运营商 ID 为每个移动网络运营商分配的唯一编号

    public final static String INIT_DATE = "init_date";          // 初始化时间

    public final static String APP_VERSION = "version";

    public final static String SIGN = "sign";


    /**
     * 读取设备初始化时间
     *
     * @param mContext
     */
    public static void initDevicesConfig(Context mContext) {
        // Milliseconds divided by 1000 give epoch seconds, the same unit that saveAppStartTime and
        // saveUdid store.
        long currentTimeMillis = Calendar.getInstance(Locale.getDefault()).getTimeInMillis() / 1000;
        // 初始化日期
        long init_date = SPreferenceUtil.getInstance(NewsApplication.getApp()).getLongValue(INIT_DATE, 0L);
    }

    /**
     * A stored udid of 0 means none is assigned yet. A non-zero udid skips the network and goes to
     * initDevicesConfig.
     */
    public static void initUdid(Context context, boolean isInit) {
        long udid = getUdid();
        if (udid == 0) {
            if (isInit) {
                // The initial call always requests, whatever the elapsed time.
                getResponseUdid(context);
            } else {
                // Later calls request only when more than 1800 seconds have passed since the last
                // saved fetch time. For example, a fetch saved 1000 seconds ago gives 1000 <=
                // 1800, so nothing is sent. If no fetch time was ever saved it reads as 0, the
                // difference equals the current epoch seconds, and a request goes out.
                if (getAppUdidShortTime() > 30 * 60) {
                    getResponseUdid(context);
                }
            }
        } else {
            initDevicesConfig(context);
        }
    }

    /**
     * 获取 Udid 的签名
     */
    public static int getSign() {
        // Defaults to 0 when no sign has been saved, so the first udid request sends "0".
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(SIGN, 0);
    }

    /**
     * 保存启动时间
     */
    public static void saveAppStartTime() {
        try {
            SharedPreferences.Editor editor = SPreferenceUtil.getInstance(NewsApplication.getApp()).getEditor();
            editor.putLong(APP_START_TIME, Calendar.getInstance(Locale.getDefault()).getTimeInMillis() / 1000);
            editor.apply();
            SPreferenceUtil.applyToEditor(editor);
            // Logs a second clock reading rather than the value just stored; the two can differ by
            // a second.
            MLog.i("saveAppStartTime:long:", Calendar.getInstance(Locale.getDefault()).getTimeInMillis() / 1000 + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getTestTag() {
        // Returns "a" until a tag has been stored.
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(TEST_TAG, "a");
    }

    /**
     * 保存udid
     *
     * @param udid
     */
    public static void saveUdid(Context context, long udid, int sign) {
        try {
            // The udid, the sign and the fetch time go into one editor, so they are applied
            // together.
            SharedPreferences.Editor editor = SPreferenceUtil.getInstance(NewsApplication.getApp()).getEditor();
            editor.putLong(AppConfig.UDID, udid);
            editor.putInt(SIGN, sign);
            editor.putLong(APP_GET_UDID_TIME, Calendar.getInstance(Locale.getDefault()).getTimeInMillis() / 1000);
            SPreferenceUtil.applyToEditor(editor);
            // A zero udid read back still counts as unassigned, so another request is sent once
            // the 30-minute window has passed.
            if (getUdid() == 0) {
                initUdid(context, false);
            } else {
                initDevicesConfig(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static long getAppStartTime() {

        // 0 means no start time has been saved.
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getLongValue(APP_START_TIME, 0L);
    }

    /**
     * 请求服务器获取 udid 并保存
     *
     * @param context
     */
    public static void getResponseUdid(Context context) {
        // 获取 xaid 参数
        HashMap hashmap = new HashMap();
        hashmap.put(XAID, DeviceInfoUtils.getAndroidId());
        hashmap.put(SIGN, getSign() + "");
        // This request is asynchronous; saveUdid runs only when the success callback fires.
        RetrofitUtils.INSTANCE.getDeviceId(hashmap, new NetObserver<DeviceInfo>() {
            @Override
            public void success(DeviceInfo deviceInfo) {
                saveUdid(context, deviceInfo.getUdid(), deviceInfo.getSign());
            }

            @Override
            public void onNext(@NotNull Bean<DeviceInfo> deviceInfoBean) {
                super.onNext(deviceInfoBean);
            }
        });
    }

    /**
     * 获取 rcr 请求间隔
     */
    public static int getRcrInterval() {

        // Defaults to 30 when no interval is stored.
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(RCR_INTERVAL, 30);
    }

    /**
     * 获取 infoc url
     */

    public static String getInfocUrl() {

        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(INFOC_URL, "");
    }

    public static int getEnableInfoc() {

        // Defaults to 0 when no value is stored.
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(ENABLE_INFOC, 0);
    }

    /**
     * 获取 Udid
     */
    public static long getUdid() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getLongValue(AppConfig.UDID, 0L);
    }

    /**
     * 获取 当前时间和存储时间差（秒）
     */
    public static long getAppUdidShortTime() {

        // Elapsed seconds since the last udid fetch. If none was stored, the result is the whole
        // current epoch time in seconds.
        return Calendar.getInstance(Locale.getDefault()).getTimeInMillis() / 1000
                - SPreferenceUtil.getInstance(NewsApplication.getApp()).getLongValue(AppConfig.APP_GET_UDID_TIME, 0L);
    }

    public static void setAppChannelId(Context context, String id) {
        // Channel ids use the supplied context rather than the application instance and are kept
        // under fixed keys that are not among the constants above.
        SPreferenceUtil.getInstance(context).saveStringValue("app_channel_id", id);
    }

    public static void setAppChannel2Id(Context context, String id) {
        SPreferenceUtil.getInstance(context).saveStringValue("app_channel_2_id", id);
    }

    public static String getAppChannelId(Context context) {
        return SPreferenceUtil.getInstance(context).getStringValue("app_channel_id", "");
    }

    public static String getAppChannel2Id(Context context) {
        return SPreferenceUtil.getInstance(context).getStringValue("app_channel_2_id", "");
    }
}
