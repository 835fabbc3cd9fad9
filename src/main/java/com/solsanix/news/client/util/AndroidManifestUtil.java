/*
 * Reads meta-data values declared in the app manifest, either for the application as a whole or
 * for one activity, receiver or service of this package. Each method asks PackageManager for the
 * component's info with GET_META_DATA, reads one key from its metaData bundle and returns it. Any
 * failure is printed and swallowed, so callers get a default value ("" for strings, 0 for ints)
 * rather than an exception.
 */
package com.solsanix.news.client.util;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

public class AndroidManifestUtil {
	
	public static String getActivityMetaData(Context context, Class<Activity> activityClass, String metaDataName) {
		// Stays "" when the lookup throws, for example when the component is not found or has no
		// meta-data bundle. A missing key in a bundle that does exist yields null from getString
		// instead.
		String metaData = "";
		try {
			ComponentName cn = new ComponentName(context, activityClass);
			ActivityInfo aInfo = context.getPackageManager().getActivityInfo(cn, PackageManager.GET_META_DATA);
			
			if (aInfo != null) {
				metaData = aInfo.metaData.getString(metaDataName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return metaData;
	}
	
	public static String getApplicationMetaData(Context context, String metaDataName) {
		String metaData = "";
		
		try {
			ApplicationInfo aInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (aInfo != null) {
				metaData = aInfo.metaData.getString(metaDataName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return metaData;
	}
	
	public static int getApplicationMetaIntData(Context context, String metaDataName) {
		// Bundle.getInt returns 0 for a missing key, so a result of 0 cannot be told apart from a
		// declared value of 0.
		int metaData = 0;
		
		try {

			ApplicationInfo aInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (aInfo != null) {
				metaData = aInfo.metaData.getInt(metaDataName);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return metaData;
	}
	
	public static String getReceiverMetaData(Context context, Class<BroadcastReceiver> receiverClass, String metaDataName) {
		String metaData = "";
		try {
			ComponentName cn = new ComponentName(context, receiverClass);
			// Receivers are described by ActivityInfo, which is why getReceiverInfo's result has
			// the same type as the activity lookup.
			ActivityInfo aInfo = context.getPackageManager().getReceiverInfo(cn, PackageManager.GET_META_DATA);

			if (aInfo != null) {
				metaData = aInfo.metaData.getString(metaDataName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return metaData;
	}
	
	public static String getServiceMetaData(Context context, Class<Service> serviceClass, String metaDataName) {
		String metaData = "";

		try {
			ComponentName cn = new ComponentName(context, serviceClass);
			ServiceInfo aInfo = context.getPackageManager().getServiceInfo(cn, PackageManager.GET_META_DATA);
			
			if (aInfo != null) {
				metaData = aInfo.metaData.getString(metaDataName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return metaData;
	}
	
}
