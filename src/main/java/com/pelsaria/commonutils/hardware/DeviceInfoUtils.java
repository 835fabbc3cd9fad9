/*
 * Gathers device, storage, memory, telephony, locale, uptime and network details from Build
 * constants, system services, StatFs, reflected system properties and the /sys cpu directory, and
 * formats some of them for display. Byte counts become strings through getPrintSize; getTorge and
 * getRomSize then parse those strings back to numbers and map them onto nominal capacities.
 * getPhoneModel picks a system property by brand and falls back to Build values. getMCCAndMNC
 * reports through a callback kept in a static field, and setALink rewrites a TextView's URL spans
 * into click spans.
 */
package com.pelsaria.commonutils.hardware;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.module.commonutil.widget.MyClickSpan;

import java.io.File;
import java.io.FileFilter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class DeviceInfoUtils {

    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    public static String getMobileModel() {
        return android.os.Build.MODEL;
    }

    public static int getSDKVersionNumber() {
        int sdkVersion;

        sdkVersion = android.os.Build.VERSION.SDK_INT;
        return sdkVersion;
    }

    public static String getFrimWareVersionNumber() {
        String FWVersion;
        FWVersion = android.os.Build.VERSION.RELEASE;
        return FWVersion;
    }

    public static long getTotalRemainsMemoryCount(Context context) {
        // Returns MemoryInfo.totalMem, the total RAM in bytes, not the free amount.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(outInfo);
        return outInfo.totalMem;
    }

    /**
     * 获取IMEI
     */
    @SuppressLint("MissingPermission")
    public static String getIMEI(Context context) {
        // Calls the TelephonyManager getter directly; @SuppressLint only silences the lint
        // permission check and grants nothing at run time.
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    /**
     * 获取IMSI
     */
    @SuppressLint("MissingPermission")
    public static String getIMSI(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
    }

    /**
     * 获取手机的电话号码，这个可能无效
     */
    @SuppressLint("MissingPermission")
    public static String getMobileNumber(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
    }

    /**
     * 最近一次传入getMCCAndMNC的回调
     */
    static GetMCCAndMNC mccMncCallback;

    /**
     * 获取移动网络的MCC（国家码）和MNC（网络码），结果通过回调返回
     */
    public static void getMCCAndMNC(Context context, GetMCCAndMNC callback) {
        // The operator string is read as MCC followed by MNC; an empty value or one shorter than 5
        // characters fails. Example: "12345" gives mcc "123" and mnc "45". The static field is
        // overwritten on every call, and the callback runs synchronously on the caller's thread.
        mccMncCallback = callback;
        TelephonyManager manager = (TelephonyManager) (context.getSystemService(Context.TELEPHONY_SERVICE));
        String networkOperator = manager.getNetworkOperator();
        if (TextUtils.isEmpty(networkOperator)) {
            mccMncCallback.onFailure();
        } else if (networkOperator.length() < 5) {
            mccMncCallback.onFailure();
        } else {
            String mcc = networkOperator.substring(0, 3);
            String mnc = networkOperator.substring(3);
            if (!TextUtils.isEmpty(mcc) && !TextUtils.isEmpty(mnc))
                mccMncCallback.onSuccess(mcc, mnc);
            else mccMncCallback.onFailure();

        }
    }

    /**
     * 获取当前的语言
     *
     * @return 当前语言的显示名称，如 中文、英语
     */
    public static String getCurrentLanguage(Context context) {
        // Only the display language is returned, named in the default display locale; language and
        // country are read but not used.
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String country = locale.getCountry();
        String display = locale.getDisplayLanguage();

        return display;
    }

    /**
     * 获取当前的时区
     *
     * @return 当前时区的简短显示名称
     */
    public static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // false selects the standard-time name rather than the daylight one, in short form.
        String timeZoneStr = tz.getDisplayName(false, TimeZone.SHORT);
        return timeZoneStr;
    }

    /**
     * 获取手机的型号
     *
     * @return 根据不同厂商的手机（华为、荣耀、小米、红米、OPPO、realme、一加）型号进行适配，其他品牌返回品牌加型号
     */
    public static String getPhoneModel() {
        String phoneName = null;
        try {
            // The brand is lowercased and matched against fixed names; other brands return brand
            // plus model at once. getCustomProp returns null when reflection fails, so the
            // following replace or contains throws and the catch below yields the same
            // brand-plus-model fallback.
            switch (getBrand().toLowerCase()) {
                // replace is case-sensitive, so only an upper-case "HUAWEI" substring is
                // substituted.
                case ("huawei"):
                    //华为
                    phoneName = getCustomProp("ro.config.marketing_name").replace("HUAWEI", "华为");
                    break;
                case ("honour"):
                    //荣耀
                    phoneName = getCustomProp("ro.config.marketing_name");
                    if (!(phoneName.contains("荣耀") || phoneName.contains("honour"))) {
                        phoneName = "honour " + phoneName;
                    }
                    break;
                case ("xiaomi"):
                    //小米
                    phoneName = getCustomProp("ro.product.marketname").replace("xiaomi", "小米");
                    break;
                case ("redmi"):
                    //红米
                    phoneName = getCustomProp("ro.product.marketname").replace("redmi", "红米");
                    if (!(phoneName.contains("redmi") || phoneName.contains("红米"))) {
                        phoneName = "Redmi " + phoneName;
                    }
                    break;
                case ("oneplus"):
                    //一加
                    phoneName = getCustomProp("ro.vendor.oplus.market.name");
                    if (!(phoneName.contains("oneplus") || phoneName.contains("一加"))) {
                        phoneName = "OnePlus " + phoneName;
                    }
                    break;
                case ("oppo"):
                case ("realme"):
                    //oppo
                    phoneName = getCustomProp("ro.vendor.oplus.market.name");
                    break;
                default:
                    //手动拼接
                    return getBrand() + " " + getMobileModel();
            }
            // An empty property value falls back to Build.MODEL alone.
            if (phoneName.equals("")) {
                //如果还是没有到，只能返回默认无厂商的手机型号
                phoneName = getMobileModel();
            }
            return phoneName;
        } catch (Exception e) {
            return getBrand() + " " + getMobileModel();
        }
    }

    /**
     * Calls android.os.SystemProperties.get(String) by reflection; each of the four caught
     * failures is printed and null is returned, which callers must handle.
     */
    public static String getCustomProp(String key) {
        String CustomProp = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            CustomProp = (String) (get.invoke(c, key));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        } catch (InvocationTargetException e3) {
            e3.printStackTrace();
        }
        return CustomProp;
    }

    /**
     * 获取核心数，及cpu个数
     */
    public static int getNumCores() {
        class CpuDirFilter implements FileFilter {
            @Override
            public boolean accept(File pathname) {
                // Matches "cpu" plus exactly one digit, so cpu0 to cpu9 count while entries such
                // as cpufreq do not. If listFiles returns null, files.length throws and the catch
                // returns the default 1.
                if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                    return true;
                }
                return false;
            }
        }

        int cores = 1;

        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuDirFilter());
            cores = files.length;
            return cores;
        } catch (Exception e) {
            e.printStackTrace();
            return cores;
        }
    }

    /**
     * 获取运行时间
     */
    public static String getSystemUpdate() {
        long currentTime = SystemClock.elapsedRealtime();
        // Splits milliseconds since boot, deep sleep included, into days, hours and minutes.
        // Example: 90,061,000 ms gives day 1, rest 3,661,000, hour 1, minute 1, so "1 days 1:1";
        // minutes are not zero-padded.
        long day = currentTime / 86400000;
        long hour = 0;
        long minute = 0;
        if (day > 0) {
            long rest = currentTime % 86400000;
            hour = rest / 3600000;
            rest = rest % 3600000;
            minute = rest / 60000;
        } else {
            hour = currentTime / 3600000;
            long rest = currentTime % 3600000;
            minute = rest / 60000;
        }
        return day > 0 ? day + " days " + hour + ":" + minute : hour + ":" + minute;
    }


    /**
     * 获取手机ROM内存
     */

    public long getRomTotalSize() {
        // Total size of the data partition in bytes: block count times block size, multiplied as
        // long.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return blockSize * totalBlocks;
    }

    public String getTorge() {
        // Example: a printed "119.20GB" parses to 119.2 and maps to "128GB". Values outside every
        // band, or not in GB, return the getPrintSize string unchanged; bands are tested in order,
        // so exactly 1024 hits the 1TB band first.
        String torge = getPrintSize(getRomTotalSize());
        if (torge.contains("GB")) {
            torge = torge.replace("GB", "");
            float torgeIntger = Float.parseFloat(torge);
            if (torgeIntger >= 12 && torgeIntger <= 16) {
                return "16GB";
            } else if (torgeIntger >= 25 && torgeIntger <= 32) {
                return "32GB";
            } else if (torgeIntger >= 51 && torgeIntger <= 64) {
                return "64GB";
            } else if (torgeIntger >= 100 && torgeIntger <= 128) {
                return "128GB";
            } else if (torgeIntger >= 204 && torgeIntger <= 256) {
                return "256GB";
            } else if (torgeIntger >= 410 && torgeIntger <= 512) {
                return "512GB";
            } else if (torgeIntger >= 820 && torgeIntger <= 1024) {
                return "1TB";
            } else if (torgeIntger >= 1024 && torgeIntger <= 2048) {
                return "2TB";
            }
        }
        return getPrintSize(getRomTotalSize()).toString();
    }

    public static String getRomSize(Context context) {
        String ram = "";
        // Uses total RAM from getTotalRemainsMemoryCount, strips "GB" and parses the number.
        // Example: "5.60GB" gives 5.6, which lies between 4 and 6, so "6GB"; a value that fits no
        // band returns "0".
        String romSize = getPrintSize(getTotalRemainsMemoryCount(context));
        String num = romSize.replace("GB", "");
        float nums = Float.parseFloat(num);
        if (nums < 1) {
            ram = "1GB";
            return ram;
        } else if (nums < 2 && nums > 1) {
            ram = "2GB";
            return ram;
        } else if (nums < 4 && nums > 2) {
            ram = "4GB";
            return ram;
        } else if (nums < 6 && nums > 4) {
            ram = "6GB";
            return ram;
        } else if (nums < 8 && nums > 6) {
            ram = "8GB";
            return ram;
        } else if (nums < 10 && nums > 8) {
            ram = "10GB";
            return ram;
        } else if (nums < 12 && nums > 10) {
            ram = "12GB";
            return ram;
        } else if (nums < 14 && nums > 12) {
            ram = "14GB";
            return ram;
        } else if (nums < 16 && nums > 14) {
            ram = "16GB";
            return ram;
        } else if (nums < 18 && nums > 16) {
            ram = "18GB";
            return ram;
        } else if (nums < 20 && nums > 18) {
            ram = "20GB";
            return ram;
        }
        return "0";
    }

    public static String getPrintSize(long size) {
        // Each step divides by 1024 with truncation; values under 1 MB get no fraction, so 2048
        // bytes prints "2KB".
        long kb = 1024;
        if (size < kb)
            return String.valueOf(size) + "B";
        else
            size = size / kb;

        if (size < kb) {
            return String.valueOf(size) + "KB";
        }
        else {
            // mod keeps the KB left over for the two fraction digits. Example: 1,572,864 bytes is
            // 1536 KB, mod 512, size 1, and 512*100/1024 = 50, giving "1.50MB".
            long mod = size % kb;
            size = size / kb;
            if (size < kb)
                return String.valueOf(size * 100 / 100) + "." + String.format(Locale.US, "%02d", mod
                        * 100 / 1024 % 100) + "MB";
            else {
                // Scales MB to hundredths of a GB. Example: 3,221,225,472 bytes reaches 3072 MB,
                // 3072*100/1024 = 300, giving "3.00GB".
                size = size * 100 / 1024;
                return String.valueOf(size / 100) + "." + String.format(Locale.US, "%02d", size
                        % 100) + "GB";
            }
        }
    }

    /**
     * True only for the read-write mounted state; the read-only state is reported by
     * isSDCardMountedReadOnly instead.
     */
    public static boolean isSDCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
    }

    /**
     * 获取存储卡可用空间大小
     */
    public static long getSDAvailableSize() {
        long lAvailSize = 0;
        // Returns 0 unless external storage is mounted; otherwise available blocks times block
        // size gives the usable bytes.
        if (!hasSdcard()) {
            return lAvailSize;
        }
        File path = Environment.getExternalStorageDirectory();
        StatFs statf = new StatFs(path.getPath());
        long lAvailableBlock = statf.getAvailableBlocks();
        long lSingleDataBlock = statf.getBlockSize();
        lAvailSize = lAvailableBlock * lSingleDataBlock;
        return lAvailSize;
    }

    /**
     * Same test as isSDCardMounted, used as the guard in both SD size methods.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取存储卡的总空间大小
     */
    public static long getSDTotalSize() {
        // All blocks times block size gives total bytes, or 0 when external storage is not
        // mounted.
        long lTotalSize = 0;
        if (!hasSdcard()) {
            return lTotalSize;
        }
        File path = Environment.getExternalStorageDirectory();
        StatFs statf = new StatFs(path.getPath());
        long lAvailableBlock = statf.getBlockCount();
        long lSingleBlock = statf.getBlockSize();
        lTotalSize = lAvailableBlock * lSingleBlock;
        return lTotalSize;
    }

    public static boolean isSDCardMountedReadOnly() {
        return Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment
                .getExternalStorageState());
    }

    /**
     * 判断应用是否在前台（栈顶Activity属于本应用）
     */
    public static boolean isAppOnForeground(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the top task is inspected; a null or empty list or a SecurityException gives
            // false.
            List<ActivityManager.RunningTaskInfo> appProcesses = activityManager.getRunningTasks(1);
            if (appProcesses == null) {
                return false;
            }
            return (appProcesses.size() > 0)
                    && context.getPackageName().equals(appProcesses.get(0).topActivity.getPackageName());
        } catch (SecurityException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 将textview中的URLSpan转换成ClickSpan,可以单独设置点击span的事件，不再是整个textview都能点击
     *
     * @param domContext 当前的context
     * @param domTextView URLSpan转ClickSpan的控件，使当前控件只对设定的文字可点击
     * @param setJump 设定的跳转类
     */
    public static void setALink(Context domContext, TextView domTextView, Class<?> setJump) {
        // LinkMovementMethod lets spans receive clicks; only Spannable text is rewritten, plain
        // text is left as is.
        domTextView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = domTextView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable spanableText = (Spannable) domTextView.getText();
            URLSpan[] urlspans = spanableText.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(text);
            // clearSpans drops every span in the copy, not only URL spans, and each URLSpan's
            // start and end are then reused for a MyClickSpan built from its URL and setJump.
            spanBuilder.clearSpans();
            for (URLSpan urlspan : urlspans) {
                MyClickSpan myURLSpan = new MyClickSpan(domContext, urlspan.getURL(),setJump);
                spanBuilder.setSpan(myURLSpan, spanableText.getSpanStart(urlspan),
                        spanableText.getSpanEnd(urlspan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            domTextView.setText(spanBuilder);
        }
    }

    /**
     * Result of getMCCAndMNC: onSuccess gets the split codes, onFailure is called for an empty or
     * too-short operator string.
     */
    public interface GetMCCAndMNC {
        void onSuccess(String mcc, String mnc);

        void onFailure();
    }

    /**
     * 获取网络类型
     *
     * @return 返回详细的网络类型，如NoNetwork、WIFI(WIFI)、mobile(GPRS)、mobile(1x RTT)、mobile(HSPAP)等
     */
    public static String getNetworkTypeForReport(Context context) {
        String NetTypeName = "NoNetwork";
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the "NoNetwork" default stays; otherwise the result is the type
        // name followed by the subtype name in parentheses.
        NetworkInfo ninfo = cm.getActiveNetworkInfo();
        if (ninfo != null) {
            NetTypeName = ninfo.getTypeName() + "(" + ninfo.getSubtypeName() + ")";
        }
        return NetTypeName;
    }

}
