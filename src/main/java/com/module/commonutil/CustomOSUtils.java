/*
 * Identifies the vendor system running on the device from a brand string, returning a system name
 * and version read from Android system properties. The brand is stripped of spaces and
 * upper-cased, then matched in detectOs, whose cases read build properties through reflection on
 * android.os.SystemProperties and write the results into two static fields. The public getters
 * call detectOs only while osName is empty, so later calls reuse the cached pair and ignore their
 * argument. Any exception during detection is printed, and the fields keep whatever had been set
 * up to that point.
 */
package com.module.commonutil;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Locale;

public class CustomOSUtils {
    /**
     * A static cache shared by every getter; empty means detection has not yet produced a name.
     */
    private static String osName = "";
    private static String osVersion = "";

    /**
     * 获取手机定制系统名称
     */
    private static String detectOs(String systemName) {
        try {
            // A null or empty brand becomes "" and falls through to the default case.
            switch (deleteSpaceAndToUpperCase(systemName)) {

                case "REALME":
                    //realme UI
                    osName = "realme UI" + getSystemProperty("ro.build.version.realmeui");//系统名称
                    osVersion = getSystemProperty("persist.sys.oplus.ota_ver_display");//式样版本号
                    break;
                case "VIVO":
                case "IQOO":
                    osVersion = getSystemProperty("ro.vivo.os.build.display.id");
                    osName="Origin OS";
                    // Prefers the product version property and falls back to the build display id
                    // when it is empty.
                    if(!TextUtils.isEmpty(getSystemProperty("ro.vivo.system.product.version"))){
                        osVersion=getSystemProperty("ro.vivo.system.product.version");
                    }else{
                        osVersion=getSystemProperty("ro.build.display.id");
                    }
                    break;
                case "OPPO":
                    osName="ColorOS" + getSystemProperty("ro.build.version.oplusrom");//系统名称
                    // An empty OTA display version falls back to the generic build display id.
                    if(!getSystemProperty("persist.sys.oplus.ota_ver_display").equals("")) {
                        osVersion = getSystemProperty("persist.sys.oplus.ota_ver_display");//式样版本号
                    }else{
                        osVersion = getSystemProperty("ro.build.display.id");
                    }
                    break;
                case "ONEPLUS":
                    // Whether the ROM version property is present selects between the two name and
                    // version sources.
                    if(!TextUtils.isEmpty(getSystemProperty("ro.build.version.oplusrom"))){
                        osName ="ColorOS" +getSystemProperty("ro.build.version.oplusrom");
                        osVersion=getSystemProperty("persist.sys.oplus.ota_ver_display");
                    }else{
                        osName="HydrogenOS";
                        osVersion=getSystemProperty("ro.rom.version");
                    }
                    break;
                case "HONOR":
                    // The BuildEx brand check decides the branch; otherwise a non-empty magic
                    // version property picks a name with that version appended, and if that
                    // property is empty the older system name is used.
                    if (isHarmonyOs()) {//是否是鸿蒙
                        osName="HarmonyOS";
                        // Tries three properties in order and keeps the first non-empty one, with
                        // every occurrence of Build.MODEL removed: an id "X1 4.0.0" on model "X1"
                        // becomes " 4.0.0". If all three are empty, osVersion keeps its prior
                        // value.
                        if(!getSystemProperty("ro.huawei.build.display.id").equals("")){
                            osVersion = getSystemProperty("ro.huawei.build.display.id").replace(Build.MODEL,"");
                        }else if(!getSystemProperty("hwouc.hwpatch.version").equals("")){
                            osVersion = getSystemProperty("hwouc.hwpatch.version").replace(Build.MODEL,"");
                        }else if(!getSystemProperty("ro.build.display.id").equals("")){
                            osVersion=getSystemProperty("ro.build.display.id").replace(Build.MODEL,"");
                        }
                    } else {
                        //判定是否是magic os
                        if(!TextUtils.isEmpty(getSystemProperty("msc.config.magic.version"))){
                            osName="Magic OS" + getSystemProperty("msc.config.magic.version");
                            osVersion=getSystemProperty("ro.build.display.id");
                        }else{//经典emui
                            osName="EMUI";
                            osVersion=getSystemProperty("ro.build.version.emui");
                        }
                    }
                    break;
                case "HUAWEI":
                    if (isHarmonyOs()) {//是否是鸿蒙
                        osName = "HarmonyOS";

                        // The same three-step fallback as the previous case.
                        if(!getSystemProperty("ro.huawei.build.display.id").equals("")){
                            osVersion = getSystemProperty("ro.huawei.build.display.id").replace(Build.MODEL,"");
                        }else if(!getSystemProperty("hwouc.hwpatch.version").equals("")){
                            osVersion = getSystemProperty("hwouc.hwpatch.version").replace(Build.MODEL,"");
                        }else if(!getSystemProperty("ro.build.display.id").equals("")){
                            osVersion = getSystemProperty("ro.build.display.id").replace(Build.MODEL,"");
                        }
                    } else {
                        osName = "EMUI";
                        osVersion = getSystemProperty("ro.build.version.emui");
                    }
                    break;
                case "XIAOMI":
                case "REDMI":
                    // The older name is used only when all three OS version properties are empty;
                    // any one of them being set selects the newer name and its incremental
                    // version.
                    if(getSystemProperty("ro.mi.os.version.incremental").equals("") && getSystemProperty("ro.mi.os.version.name").equals("")
                            && getSystemProperty("ro.mi.os.version.code").equals("")){
                        osName = "MIUI";
                        if (!getSystemProperty("ro.odm.build.version.incremental").equals("")) {
                            osVersion=getSystemProperty("ro.odm.build.version.incremental");
                        } else{
                            osVersion = getSystemProperty("ro.build.display.id");
                        }
                    } else{
                        osName="Hyper";
                        osVersion=getSystemProperty("ro.mi.os.version.incremental");
                    }
                    break;
                case "MEIZU":
                    osName = "Flyme";
                    osVersion = getSystemProperty("ro.build.display.id");
                    break;
                case "NUBIA":
                    // Both name and version come from properties here, so an empty name leaves
                    // osName empty and detection runs again on the next getter call.
                    osName = getSystemProperty("ro.build.nubia.rom.name");
                    osVersion = getSystemProperty("ro.build.nubia.rom.code");
                    break;
                case "SAMSUNG":
                    osName = "One UI";//one ui
                    osVersion = getSystemProperty("ro.build.display.id");
                    break;
                case "MOTOROLA":
                    osName = "moto myui  ";
                    osVersion = getSystemProperty("ro.build.display.id");
                    break;
                // Unmatched brands get the platform name with the build display id.
                default:
                    osName = "Android";
                    osVersion = getSystemProperty("ro.build.display.id");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned even after an exception, combining whatever the fields hold.
        return osName + "-" + osVersion;
    }

    /**
     * 获取系统属性
     */
    private static String getSystemProperty(String propertyName) {
        try {
            // SystemProperties is hidden from the public SDK, so it is reached by reflection;
            // invoke passes the class as the receiver, which a static method ignores.
            Class clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getDeclaredMethod("get", new Class[]{String.class});
            String value = (String) getMethod.invoke(clazz, new Object[]{propertyName});
            // Logs each value read at error level.
            Log.e("customOSVersion==", "customOSVersion==" + value);
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null on any reflection failure; callers that call equals or replace on it then
        // throw, and detectOs catches that.
        return null;
    }

    /**
     * 是否是鸿蒙系统
     */
    private static boolean isHarmonyOs() {
        try {
            // Gives true only when BuildEx exists and getOsBrand returns a non-empty string; a
            // missing class lands in the catch and yields false.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return !TextUtils.isEmpty((String) osBrand);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 去空格
     */
    public static String deleteSpaceAndToUpperCase(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        // Only ASCII spaces are removed, and toUpperCase uses Locale.ROOT.
        return s.replaceAll(" ", "").toUpperCase(Locale.ROOT);
    }


    /**
     * 获取系统名称
     */
    public static String getCustomOS(String systemName) {
        // Detection runs while the cached name is still empty.
        if (TextUtils.isEmpty(osName)) {
            detectOs(systemName);
        }
        return osName;
    }

    /**
     * 手机型号适配的系统名称
     */
    public static String getCustomOSName(String systemName) {
        // The same caching rule and result as getCustomOS.
        if (TextUtils.isEmpty(osName)) {
            detectOs(systemName);
        }
        return osName;
    }

    /**
     * 手机型号适配的系统及版本号
     */
    public static String getCustomOSVersion(String systemName) {
        if (TextUtils.isEmpty(osName)) {
            detectOs(systemName);
        }
        // The version can still be empty after detection if the chosen property was empty.
        return osVersion;
    }


    public static String getCustomOSVersionSimple(String systemName) {
        // Starts from the cached version; detection runs first only when no name is cached.
        String customOSVersion = osVersion;
        if (TextUtils.isEmpty(osName)) {
            customOSVersion = getCustomOSVersion(systemName);
        }
        // Keeps the part before the first dot, so "12.5.1" gives "12". Without a dot, the whole
        // version is returned.
        if (osVersion.contains(".")) {
            int index = osVersion.indexOf(".");
            customOSVersion = osVersion.substring(0,index);
        }
        return customOSVersion;
    }

    /**
     * 获取手机系统
     */
    public static String getPhoneSystem(String systemName) {
        // Every call returns "name-version".
        if (TextUtils.isEmpty(osName)) {
            return detectOs(systemName);
        } else {
            return osName + "-" + osVersion;
        }
    }

}
