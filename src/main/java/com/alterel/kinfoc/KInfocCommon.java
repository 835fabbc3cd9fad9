/*
 * Context helpers for the reporting code. One tells whether the active network is a connected WiFi
 * link, and the other returns the app's versionCode as a string. Both return a fallback, false or
 * an empty string, instead of throwing when the context is null or the system lookup gives
 * nothing.
 */
package com.alterel.kinfoc;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class KInfocCommon {

	/**
	 * 当前是否连着 WiFi
	 */
	public static boolean isWiFiActive(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// The active network must be both connected and of TYPE_WIFI, so mobile data, or WiFi that
		// is still connecting, gives false.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * 应用的 versionCode，取不到时返回空串
	 */
	public static String getVersionCode(Context context, Class<?> cls) {
		if (context == null) {
			return "";
		}
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// The int versionCode becomes its decimal text, e.g. 120 gives "120".
			return String.valueOf(info.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
