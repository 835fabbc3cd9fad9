/*
 * Static helpers that read facts about the app, device, network and storage from Android system
 * services, Build fields, StatFs and the hidden SystemProperties class through reflection. Most
 * lookups use the application context held in NewsApplication, so that context must be set before
 * they run. Many helpers catch failures and return an empty string, zero, one or null instead of
 * throwing. getPhoneModel and getPhoneMarketName build readable device names. The postPhoneModel
 * methods add the model to OkGo requests as a "dev" parameter. getMCCAndMNC reports its result
 * through a callback that it keeps in a static field.
 */
package com.solsanix.news.client.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.solsanix.news.client.app.NewsApplication;
import com.pelsaria.commonutils.log.MLog;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.FileFilter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * 获取当前设备信息相关的工具类
 */
public class DeviceInfoUtils {


    /**
     * Returns "" if the application object is unavailable or the lookup throws; the exception is
     * logged through MLog and not rethrown.
     */
    public static String getAppPackageName() {
        String ret = "";
        try {
            ret = NewsApplication.getApp().getPackageName();
        } catch (Exception ex) {
            MLog.e("PackageName", "Exception", ex);
        }
        return ret;
    }

    /**
     * Reads versionCode from this package's PackageInfo. A null context or a lookup failure is
     * caught, so the result stays 0.
     */
    public static int getAppVersionCode() {
        int verCode = 0;
        try {
            verCode = NewsApplication.sAppContext.getPackageManager().getPackageInfo(NewsApplication.sAppContext.getPackageName(), 0).versionCode;
        } catch (Exception ex) {
            Log.e("VersionInfo", "Exception", ex);
        }
        return verCode;
    }

    /**
     * A null or empty versionName gives ""; an exception is thrown before verName is reassigned,
     * so a failure also returns "".
     */
    public static String getAppVersionName() {
        String verName = "";
        try {
            verName = NewsApplication.sAppContext.getPackageManager().getPackageInfo(NewsApplication.sAppContext.getPackageName(), 0).versionName;
            if (verName != null && verName.length() > 0) {
                return verName;
            } else {
                return "";
            }
        } catch (Exception ex) {
            Log.e("VersionInfo", "Exception", ex);
        }
        return verName;
    }

    /**
     * Returns the configuration locale's language name as shown in the default locale, for example
     * "English" for an English locale seen on an English device.
     */
    public static String getCurrentLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String country = locale.getCountry();
        return locale.getDisplayLanguage();
    }

    /**
     * Passing false for daylight always gives the standard-time short name of the default zone,
     * even while daylight saving is in effect.
     */
    public static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        return tz.getDisplayName(false, TimeZone.SHORT);
    }

    // 反射获取手机信息
    public static String getCustomProp(String property) {
        // SystemProperties is not in the public SDK, so its static get(String) is found and called
        // by reflection; invoke ignores the receiver for static methods. Any of the caught
        // reflection failures leaves the result null, so a caller that calls string methods on it
        // can throw NullPointerException.
        String systemversionID = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            systemversionID = (String) get.invoke(c, property);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return systemversionID;
    }

    public static String getIMEI() {
        // A SecurityException from TelephonyManager is not caught here and reaches the caller.
        TelephonyManager tm = (TelephonyManager) NewsApplication.sAppContext.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    @SuppressLint("MissingPermission")
    public static String getIMSI() {
        // Returns whatever TelephonyManager gives; with no SIM present this can be null.
        TelephonyManager mTelephonyMgr = (TelephonyManager) NewsApplication.sAppContext.getSystemService(Context.TELEPHONY_SERVICE);
        return mTelephonyMgr.getSubscriberId();
    }


    /**
     * Holds the callback from the latest getMCCAndMNC call. Each call overwrites it, and it is
     * invoked synchronously before that call returns.
     */
    static GetMCCAndMNC mccMncCallback;

    /**
     * Splits the network operator code: the first three characters are the country code and the
     * rest are the network code, so "12345" gives "123" and "45".
     */
    public static void getMCCAndMNC(Context context, GetMCCAndMNC mccAndMNC) {
        mccMncCallback = mccAndMNC;
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager.getNetworkOperator();
        // Empty codes and codes shorter than five characters fail, since three country digits plus
        // a network code of at least two digits need five characters.
        if (TextUtils.isEmpty(operator)) {
            mccMncCallback.onFailure();
        } else if (operator.length() < 5) {
            mccMncCallback.onFailure();
        } else {
            String mcc = operator.substring(0, 3);//国家码
            String mnc = operator.substring(3);//网络码
            if (TextUtils.isEmpty(mcc) || TextUtils.isEmpty(mnc)) {
                mccMncCallback.onFailure();
            } else {
                mccMncCallback.onSuccess(mcc, mnc);
            }
        }
    }

    /**
     * Returns the type and subtype names, for example "MOBILE(LTE)", or "NoNetwork" when there is
     * no active network.
     */
    public static String getNetworkTypeForReport() {
        ConnectivityManager cm = (ConnectivityManager) NewsApplication.sAppContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        @SuppressLint("MissingPermission") NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null)
            return ni.getTypeName() + "(" + ni.getSubtypeName() + ")";
        else
            return "NoNetwork";
    }

    /**
     * 当前网络是否走 WAP 接入点（APN 名中带 wap，如 cmwap、uniwap、ctwap）
     */
    public static boolean IsWap() {
        ConnectivityManager cm = (ConnectivityManager) NewsApplication.sAppContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        @SuppressLint("MissingPermission") NetworkInfo ni = cm.getActiveNetworkInfo();
        // Lowercasing with Locale.ROOT keeps the match the same under any device locale. A null
        // NetworkInfo or null extra info gives false.
        return ni != null && ni.getExtraInfo() != null && ni.getExtraInfo().toLowerCase(Locale.ROOT).contains("wap");
    }

    /**
     * 获取CPU核数
     */
    public static int getNumCores() {

        // Counts the entries under the sysfs cpu directory whose names pass CpuCoreFileFilter. If
        // the directory can't be read, listFiles returns null, files.length throws, and the catch
        // returns 1.
        try {
            //Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");

            //Filter to only list the devices we care about
            File[] files = dir.listFiles(new CpuCoreFileFilter());
            return files.length;

        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }


    /**
     * Private Class to display only CPU devices in the directory listing
     */
    private static class CpuCoreFileFilter implements FileFilter {

        @Override
        public boolean accept(File pathname) {
            //Check if filename is "cpu", followed by a single digit number

            if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                return true;
            }

            return false;
        }

    }

    /**
     * 返回手机商标和手机型号
     */
    public static String getPhoneModel() {
        String phoneModel = "";
        try {
            // Joins brand and model with one space, so brand "X" and model "Y1" give "X Y1".
            phoneModel = getBrand()
                    + " " + getMobileModel();
        } catch (Exception e) {

            phoneModel = getBrand()
                    + " " + getMobileModel();
        }

        return phoneModel;
    }

    /**
     * Switches on the lowercased brand. For the listed brands it reads a vendor marketing-name
     * property and adjusts it, and any other brand returns brand plus model. If the property
     * lookup returns null, the replace or contains call throws, and the catch also returns brand
     * plus model.
     */
    public static String getPhoneMarketName() {
        String marketName = "";
        try {
            switch (getBrand().toLowerCase()) {
                case "xiaomi":
                    // String.replace is case-sensitive, so only lowercase occurrences of the brand
                    // word are replaced.
                    marketName = getCustomProp("ro.product.marketname").replace("xiaomi", "小米");
                    break;
                case "redmi":
                    marketName = getCustomProp("ro.product.marketname").replace("redmi", "红米");
                    // The brand prefix is added only when the name contains neither spelling of
                    // the brand; the check is case-sensitive, so a capitalized brand in the name
                    // still gets the prefix.
                    if (!marketName.contains("redmi") && !marketName.contains("红米")) {
                        marketName = "Redmi " + marketName;
                    }
                    break;
                case "huawei":
                    marketName = getCustomProp("ro.config.marketing_name").replace("HUAWEI", "华为");
                    break;
                case "honour":
                    marketName = getCustomProp("ro.config.marketing_name");
                    if (!marketName.contains("荣耀") && !marketName.contains("honour")) {
                        marketName = "honour " + marketName;
                    }
                    break;
                case "oneplus":
                    marketName = getCustomProp("ro.vendor.oplus.market.name");
                    if (!marketName.contains("oneplus") && !marketName.contains("一加")) {
                        marketName = "OnePlus " + marketName;
                    }
                    break;
                // These two labels share one branch, which reads the same property as the branch
                // above but adds no prefix.
                case "oppo":
                case "realme":
                    marketName = getCustomProp("ro.vendor.oplus.market.name");
                    break;

                default:
                    return getBrand()
                        + " " + getMobileModel();

            }
            // An empty property value falls back to the model alone, without the brand that the
            // default case adds.
            if (marketName.equals("")) {
                marketName = getMobileModel();
            }
        } catch (Exception e) {
            return getBrand()
                    + " " + getMobileModel();
        }

        return marketName;
    }


    /**
     * @return 返回商标
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getBrandMANUFACTURER() {
        return Build.MANUFACTURER;
    }

    public static String getDevId() {
        // Returns a random value in [0, 1000) as a decimal string, for example "537.28…"; each
        // call gives a new value.
        return Math.random() * 1000 + "";
    }

    public static String getFrimWareVersionNumber() {
        // 安卓操作系统版本号
        return Build.VERSION.RELEASE;
    }

    public static String getMobileModel() {
        return Build.MODEL;
    }

    public static String getMobileNumber() {
        TelephonyManager tm = (TelephonyManager) NewsApplication.sAppContext.getSystemService(Context.TELEPHONY_SERVICE);
        // The line number is whatever TelephonyManager reports; it can be null or empty.
        String tel = tm.getLine1Number();
        return tel;
    }

    // 手机版本
    public static int getSDKVersionNumber() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Total bytes on the data partition, found as block size times block count; both are long, so
     * 4096 × 1,000,000 = 4,096,000,000 does not overflow. This is an instance method, unlike the
     * others, so it needs an object to call it.
     */
    public long getRomTotalSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return blockSize * totalBlocks;
    }


    public static long getRomAvailableSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        // Counts only the blocks that apps may use, so the result can be lower than the raw free
        // space.
        long availableBlocks = stat.getAvailableBlocks();
        return blockSize * availableBlocks;
    }

    public static long getSDTotalSize() {
        // Returns 0 unless external storage is fully mounted; a read-only mount also gives 0.
        if (hasSdcard()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return blockSize * totalBlocks;
        } else {
            return 0;
        }
    }

    public static long getSDAvailableSize() {
        if (hasSdcard()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return blockSize * availableBlocks;
        } else {
            return 0;
        }
    }

    public static boolean hasSdcard() {
        // Only MEDIA_MOUNTED counts, so a read-only mount returns false.
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Works like getCustomProp, but looks the method up with getDeclaredMethod, catches every
     * exception, and logs the value it reads at error level.
     */
    public static String getSystemPropertyValue(String prop) {
        String systemversionID = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            systemversionID = (String) get.invoke(c, prop);
            Log.e("customOSVersion==", "customOSVersion==" + systemversionID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return systemversionID;
    }


    /**
     * Sets "dev" to the trimmed model, URL-encoded as UTF-8, with "+" replaced by "%20" so that
     * spaces are sent as %20; "A B" becomes "A%20B".
     */
    public static void postPhoneModel(GetRequest request) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            String dev = (String) get.invoke(c, "hw_sc.build.os.enable");
            request.params("dev", URLEncoder.encode(getPhoneModel().trim(),"UTF-8")
                    .replace("+","%20"));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the try, including in the reflection steps before the encoding,
            // makes the model go out trimmed but not encoded.
            request.params("dev", getPhoneModel().trim());
        }
    }

    /**
     * Does the same as postPhoneModel, but for a PostRequest.
     */
    public static void postPhoneModel1(PostRequest request) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            String dev = (String) get.invoke(c, "hw_sc.build.os.enable");
            request.params("dev", URLEncoder.encode(getPhoneModel().trim(),"UTF-8")
                    .replace("+","%20"));
        } catch (Exception e) {
            e.printStackTrace();
            request.params("dev", getPhoneModel().trim());
        }
    }

    /**
     * 系统启动多少天
     */
    public static String getSystemUpdate() {
        String ret = "";
        // elapsedRealtime counts time since boot, including deep sleep.
        long elapsedMillis = SystemClock.elapsedRealtime();
        long day = elapsedMillis / (24 * 60 * 60 * 1000);
        if (day > 0) {

            long hour = elapsedMillis % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
            long minute = elapsedMillis % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000);

            // Minutes are not zero-padded: 90,061,000 ms is 1 day with 3,661,000 ms left, which is
            // 1 hour and 1 minute, so the result is "1 days 1:1".
            ret = day + " days "
                    + hour + ":"
                    + minute;
        } else {
            // Here elapsedMillis is less than one day, so the modulo by a day changes nothing;
            // 3,900,000 ms gives "1:5".
            long hour = elapsedMillis % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
            long minute = elapsedMillis % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000);

            ret = hour + ":"
                    + minute;
        }
        return ret;

    }

    public static boolean isSDCardMountedReadOnly() {
        // "mounted_ro" is the value of Environment.MEDIA_MOUNTED_READ_ONLY; putting the literal
        // first keeps a null state from throwing.
        return "mounted_ro".equals(Environment
                .getExternalStorageState());
    }


    public static boolean isSDCardMounted() {
        // Compares the state with the value of MEDIA_MOUNTED; unlike hasSdcard, it returns false
        // instead of throwing when the state is null.
        return "mounted".equals(Environment.getExternalStorageState());
    }


    /**
     * Callback for getMCCAndMNC; each call invokes exactly one of these two methods.
     */
    public interface GetMCCAndMNC {
        void onSuccess(String MCC, String MNC);

        void onFailure();
    }

    /**
     * 是否在前台
     */
    public static boolean isAppOnForeground(Context context) {
        Boolean isOnForeground = false;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Asks only for the most recent task, then compares its top activity's package with
            // this app's package. A null list, an empty list or a SecurityException gives false.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (tasks == null)
                return isOnForeground;
            if (tasks.size() > 0 &&
                    context.getPackageName().equals(tasks.get(0).topActivity.getPackageName())) {
                isOnForeground = true;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return isOnForeground;
    }
}
