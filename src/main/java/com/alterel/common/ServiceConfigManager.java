/*
 * Wraps one private SharedPreferences file, named after the package, with typed getters and
 * setters. On top of these sit named accessors for version, install, channel, campaign, reporting
 * and native-library bookkeeping. Each setter opens a fresh editor and writes a single key through
 * applyEditor, so writes are not batched. Instances come from ServiceConfigProvider through
 * getInstanse. Several accessors read NewsApplication.sAppContext rather than a passed Context.
 */
package com.alterel.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.alterel.kinfoc.KInfocCommon;
import com.solsanix.news.client.app.NewsApplication;


public class ServiceConfigManager {
    public static final String TAG = ServiceConfigManager.class.getSimpleName();
    private String preferencesName = null;
    private SharedPreferences preferences = null;

    /**
     * The passed context only supplies the package name. The preferences are opened on
     * NewsApplication.sAppContext, which must already be set.
     */
    private ServiceConfigManager(Context context) {
        preferencesName = new String(context.getPackageName() + "_preferences");
        preferences = NewsApplication.sAppContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    /**
     * Ignores the manager argument and just runs the private constructor.
     */
    public ServiceConfigManager(Context context, ServiceConfigManager manager) {
        this(context);
    }

    private SharedPreferences getPreferences() {
        return preferences;
    }

	/**
	 * On API 9 and later, apply returns at once and writes to disk in the background. On older
	 * releases, commit writes synchronously.
	 */
	private static void applyEditor(SharedPreferences.Editor edit) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
			edit.apply();
		else
			edit.commit();
	}

    /**
     * The context argument is not used.
     */
    public static ServiceConfigManager getInstanse(Context context) {
        return ServiceConfigProvider.getInstance();
    }

    public int getAppChannelId() {
        return getIntValue("appChannelId", 9000);
    }

     
    public boolean getBooleanValue(String name, boolean ifDefault) {
    	return getPreferences().getBoolean(name, ifDefault);
    }

    public String getCampaignTrackingSource() {
        return getStringValue("CampaignTrackingSource", "");
    }
    
    public long getCampaignTrackingTime(){
    	return getLongValue("CampaignTrackingTime", -1);
    }

    public String getCfgDataVersion(){
    	return getStringValue("version_data", null);    	
    }

    /**
     * infoc 里面容纳的固定公共数据
     * @param name 名字
     */
    public String getInfocPublicData(String name) {
        // Shares the "ifcpds_" key prefix with setInfocPublicData. A missing key returns an empty
        // string.
        return getStringValue("ifcpds_"+name, "");
    }

    /**
     * Not a pure getter, because it stores the current version code, so a later call in the same
     * version returns 0 unless that code is 1. A stored value of 1, which is also the default,
     * returns 1. A stored code lower than the current one returns the old code: stored 5 and
     * current 7 returns 5 and stores 7. Otherwise it returns 0.
     */
    public int getInstallType() {
        int nLast = getLastVersionCode();
        int nCur = Commons.getVersionCode(NewsApplication.sAppContext, NewsApplication.sAppContext.getPackageName());
        int nType = 0;
        if (nLast == 1) {
            nType = 1;

        } else if (nLast < nCur) {
            nType = nLast;
        }
        
        setLastVersionCode(nCur);
        return nType;
    }

    public int getIntValue(String name, int ifDefault) {
        return getPreferences().getInt(name, ifDefault);
    }

    public long getLastBatchReportTime() {
        return getLongValue("last_batch_report_time", 0);
    }

    /**
     * Each table gets its own key, "ra_" plus the table name, and 0 means nothing is recorded yet.
     */
    public long getLastReportActiveTime(String table) {
        String strKey = "ra_" + table;
        return getLongValue(strKey, 0);
    }

    public int getLastVersionCode() {
        return getIntValue("LAST_VERSION_CODE", 1);
    }

    /**
     * Stored under the file name with "_2" appended, and 0 when unset.
     */
    public long getLibSoSize2(String fileName) {
        return getLongValue(fileName + "_2", 0);
    }

    public long getLongValue(String name, long ifDefault) {
        return getPreferences().getLong(name, ifDefault);
    }

    public String getNextHeartbeatTime() {
        return getStringValue("NEXT_HEARTBEAT_DATE", "19700101"); // 默认1970年
    }

    /**
     * Looks up the first-start time under "nvfst_" plus the current version code. Returns 0 when
     * the version code is empty or nothing is stored.
     */
    public long getNowVersionFirstStartTime(){
    	String strkey;
    	long lBack = 0;
    	String strCode = KInfocCommon.getVersionCode(NewsApplication.sAppContext, NewsApplication.sAppContext.getClass());
    	
		if (!TextUtils.isEmpty(strCode)) {
			strkey = "nvfst_" + strCode;
			lBack = getLongValue(strkey, 0);
		}
		return lBack;
    }
    
    public boolean getSoFailedCrashReported() {
        return getBooleanValue("crash_so_reported", false);
    }

    public String getSoVersion() {
        return getStringValue("SoVersion_new", "");
    }
    
    public String getStringValue(String name, String def) {
    	return getPreferences().getString(name, def);
    }

    public int getVersionCode() {
        return getIntValue("AppVersionCode", 0);
    }

    public boolean isAllowedReportInfo() {
        return getBooleanValue("isAllowedReportInfo", true);
    }

    /**
     * Stores the milliseconds since this version's first start: start 1000 and now 61000 stores
     * 60000. Nothing is written when the start time is 0.
     */
    public void recordCampaignTrackingTime(){
    	long endTime = System.currentTimeMillis();
    	long startTime = getNowVersionFirstStartTime();
    	if(0 != startTime){
    		setLongValue("CampaignTrackingTime", endTime - startTime);
    	}
    }
    public void setAppChannelId(int nChannelId) {
        setIntValue("appChannelId", nChannelId);
    }
    
    public void setBooleanValue(String name, boolean val) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putBoolean(name, val);
        applyEditor(edit);
    }

    public void setCampaignTrackingSource(String campaignStr) {
        setStringValue("CampaignTrackingSource", campaignStr);
    }
    
    /**
     * If the key or the value is null or empty, the call is ignored rather than storing or
     * clearing anything.
     */
    public void setInfocPublicData(String key,String value){
    	if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)){
    		setStringValue("ifcpds_"+key, value);
    	}
    }
    
    public void setIntValue(String name, int val) {
    	SharedPreferences.Editor edit = getPreferences().edit();
    	edit.putInt(name, val);
    	applyEditor(edit);
    }
    
    public void setLastBatchReportTime(long time) {
        setLongValue("last_batch_report_time", time);
    }

    public void setLastReportActiveTime(String table, long time) {
        String strKey = "ra_" + table;
        setLongValue(strKey, time);
    }

    public void setLastVersionCode(int ver) {
        setIntValue("LAST_VERSION_CODE", ver);
    }

    public void setLibSoSize2(String fileName, long sz) {
        setLongValue(fileName + "_2", sz);
    }

    public void setLongValue(String name, long ival) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putLong(name, ival);
        applyEditor(edit);
    }

    /**
     * An empty or null value leaves the stored date unchanged.
     */
    public void setNextHeartbeatTime(String nextHbTime) {
        if (TextUtils.isEmpty(nextHbTime)) {
            return;
        }
        setStringValue("NEXT_HEARTBEAT_DATE", nextHbTime);
    }
    
    public void setSoFailedCrashReported(boolean bReported) {
        setBooleanValue("crash_so_reported", bReported);
    }
    
    public void setSoVersion(String version) {
        if (version == null || version.length() == 0) {
            return;
        }
        setStringValue("SoVersion_new", version);
    }

    public void setStringValue(String name, String value) {
    	SharedPreferences.Editor edit = getPreferences().edit();
    	edit.putString(name, value);
    	applyEditor(edit);
    }

    public void setVersionCode(int version) {
        setIntValue("AppVersionCode", version);
    }
}
