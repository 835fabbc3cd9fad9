/*
 * Keeps the app's device identity and related settings in shared preferences, and fetches the
 * identity from the server when needed. initUdid decides whether to request: with no stored udid
 * it asks at once if forced, and otherwise only when more than thirty minutes have passed since
 * the last fetch. getResponseUdid sends the device id and the current sign. Its success handler
 * passes the returned udid and sign to saveUdid, which stores them with a fetch timestamp and then
 * re-runs initUdid if the udid is still zero. The remaining methods read or write single
 * preference keys with fixed defaults.
 */
package com.solsanix.news.client.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.bean.Bean;
import com.solsanix.news.client.model.bean.DeviceInfo;
import com.solsanix.news.client.model.database.base.SPreferenceUtil;
import com.solsanix.news.client.model.http.NetObserver;
import com.solsanix.news.client.model.http.RetrofitUtils;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.pelsaria.commonutils.log.MLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class AppConfig {

    /**
     * Key strings. XAID and SIGN serve as request parameter names in getResponseUdid, and SIGN
     * also names the stored sign in preferences.
     */
    public static final String CODE = "code";
    public static final String MSG = "msg";
    public static final String DATA = "data";
    public static final String UDID = "udid";
    public static final String RCR_INTERVAL = "rcr_interval";

    public static final String MOBILE_BRAND = "brand";
    public static final String MOBILE_MODEL = "model";
    public static final String MOBILE_SDK = "sdk";
    public static final String XAID = "xaid";
    public static final String SIGN = "sign";
    public static final String MNC = "mnc";
    public static final String MCC = "mcc";
    public static final String VER = "ver";

    /**
     * apk的版本号
     */
    public static final String APP_VERSION = "version";
    public static final String CN = "cn";


    public static final String TEST_TAG = "test_tag";


    /**
     * 获取用户的udid值，这是唯一值来获取网络数据的
     */
    public static void getResponseUdid(final Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put(XAID, DeviceInfoUtils.getDevId());
        // The sign sent is the stored one, which is 0 before the first successful save, converted
        // to a string.
        map.put(SIGN, getSign() + "");
        // The request runs on an IO thread and the result is observed on the main thread, so
        // saveUdid and everything it triggers run on the main thread.
        RetrofitUtils.apis.getDeviceId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<DeviceInfo>() {
                    @Override
                    public void onNext(@NotNull Bean<DeviceInfo> deviceInfoBean) {
                        super.onNext(deviceInfoBean);
                    }

                    @Override
                    public void success(DeviceInfo deviceInfo) {
                            // The server's udid and sign replace the stored ones, and saveUdid
                            // then decides whether another fetch is needed.
                            saveUdid(context, deviceInfo.getUdid(), deviceInfo.getSign());
                    }
                });

    }


    public static final String ENABLE_INFOC = "enable_infoc";
    public static final String INFOC_URL = "infoc_url";
    private static final String APP_CHANNEL_ID = "app_channel_id";
    private static final String APP_CHANNEL_2_ID = "app_channel_2_id";
    public static final String APP_START_TIME = "app_start_time";
    public static final String INIT_DATE = "init_date";
    public static final String APP_GET_UDID_TIME = "app_get_udid_time";


    public static void initDevicesConfig(Context context) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        long timesec = calendar.getTimeInMillis() / 1000;
        SPreferenceUtil.getInstance(NewsApplication.getApp()).getLongValue(INIT_DATE, 0);
    }

    public static void initUdid(Context context, boolean isselected) {
        // A udid of 0 means none has been obtained yet, because 0 is the default getUdid returns
        // for a missing key.
        if (getUdid() == 0) {
            if (isselected) {
                getResponseUdid(context);
            } else {
                // 30 * 60 is thirty minutes in seconds, the unit getAppUdidShortTime returns.
                // Example: last fetch at 9000 and now 10000 gives 1000, which is below 1800, so no
                // request is sent.
                if (getAppUdidShortTime() > 30 * 60) {
                    getResponseUdid(context);
                }
            }
        } else {
            initDevicesConfig(context);
        }
    }

    /**
     * 保存用户Udid
     */
    public static void saveUdid(final Context context, long udid, int sign) {
        // Any failure while storing is caught and printed here, so the subscriber that called this
        // method never sees it.
        try {
            SPreferenceUtil spUtil = SPreferenceUtil.getInstance(NewsApplication.getApp());
            SharedPreferences.Editor editor = spUtil.getEditor();
            editor.putLong(UDID, udid);
            editor.putInt(SIGN, sign);
            // The fetch time is stored in epoch seconds; initUdid's thirty-minute check measures
            // from this value.
            editor.putLong(APP_GET_UDID_TIME, Calendar.getInstance(Locale.getDefault()).getTimeInMillis() / 1000);
            SPreferenceUtil.applyToEditor(editor);

            // This reads back the value just written. If the server replied with udid 0, a new
            // request waits for the 30-minute window.
            if (getUdid() == 0) {
                initUdid(context, false);
            } else {
                initDevicesConfig(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户Udid
     */
    public static long getUdid() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getLongValue(UDID, 0);
    }

    public static int getSign() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(SIGN, 0);
    }

    public static int getRcrInterval() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(RCR_INTERVAL, 30);
    }

    public static int getEnableInfoc() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(ENABLE_INFOC, 0);
    }

    public static String getInfocUrl() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(INFOC_URL, "");
    }

    /**
     * Channel ids are read and written through the given context rather than the application
     * instance, and read back as an empty string when unset.
     */
    public static void setAppChannelId(Context context, String channelId) {
        SPreferenceUtil.getInstance(context).saveStringValue(APP_CHANNEL_ID, channelId);
    }

    public static String getAppChannelId(Context context) {
        return SPreferenceUtil.getInstance(context).getStringValue(APP_CHANNEL_ID, "");
    }

    public static void setAppChannel2Id(Context context, String channelId) {
        SPreferenceUtil.getInstance(context).saveStringValue(APP_CHANNEL_2_ID, channelId);
    }

    public static String getAppChannel2Id(Context context) {
        return SPreferenceUtil.getInstance(context).getStringValue(APP_CHANNEL_2_ID, "");
    }


    public static void saveAppStartTime() {
        try {
            SPreferenceUtil spUtil = SPreferenceUtil.getInstance(NewsApplication.getApp());
            SharedPreferences.Editor editor = spUtil.getEditor();
            // Records the launch time in epoch seconds, the same unit as the udid fetch time.
            editor.putLong(APP_START_TIME, Calendar.getInstance(Locale.getDefault()).getTimeInMillis() / 1000);
            editor.apply();
            SPreferenceUtil.applyToEditor(editor);
            MLog.i("saveAppStartTime:long:" , Calendar.getInstance(Locale.getDefault()).getTimeInMillis() / 1000 +"");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static long getAppStartTime() {
        // Returns 0 when no start time has been saved.
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getLongValue(APP_START_TIME, 0l);
    }


    /**
     * Current time minus the stored fetch time, both in seconds. Example: stored 8000, now 10000
     * gives 2000. With nothing stored, the default 0 makes the result the current time.
     */
    public static long getAppUdidShortTime() {
        return Calendar.getInstance(Locale.getDefault()).getTimeInMillis() / 1000
                - SPreferenceUtil.getInstance(NewsApplication.getApp()).getLongValue(APP_GET_UDID_TIME, 0l);
    }

    public static String getTestTag() {
        // Defaults to "a" when no tag is stored.
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(TEST_TAG, "a");
    }
}
