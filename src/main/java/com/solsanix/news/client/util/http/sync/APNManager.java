/*
 * Works out once, at construction, whether the current connection goes through a WAP-style APN and
 * which HTTP proxy to use for it. The constructor checks for an active network and, when
 * DeviceInfoUtils.IsWap() is true, reads the preferred APN row from the telephony content
 * provider. The getters then expose the settled apn, proxy, port and WAP flag.
 */
package com.solsanix.news.client.util.http.sync;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.util.DeviceInfoUtils;

public class APNManager {

    public static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
	private String apn;
	private boolean wap;
	private String proxy;
	private String proxyPort;
	
	public APNManager() {
		detectWap();
	}
	
	private void detectWap() {
		ConnectivityManager connManager = (ConnectivityManager)NewsApplication.sAppContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netinfo = connManager.getActiveNetworkInfo();
		// With no active network nothing is loaded, so wap keeps its default of false and the
		// other fields stay null.
		if (netinfo != null) {
			if (DeviceInfoUtils.IsWap()) {
				loadPreferredApn();
			}else {
				wap = false;
			}
		}
	}

    private void loadPreferredApn() {
		ContentResolver resolver = NewsApplication.sAppContext.getContentResolver();
		String[] COLUMNS = new String[]{"apn", "proxy", "port"};
		Cursor cursor = resolver.query(PREFERRED_APN_URI, COLUMNS, null, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			this.apn = cursor.getString(cursor.getColumnIndex("apn"));
			this.proxy = cursor.getString(cursor.getColumnIndex("proxy"));
			this.proxyPort = cursor.getString(cursor.getColumnIndex("port"));
			// An explicit proxy in the APN row takes precedence over the name checks below. In
			// every WAP outcome the port is forced to "80", whatever the row held.
			if (this.proxy != null && this.proxy.length() > 0) {
				this.proxyPort = "80";
				this.wap = true;
			}else if (this.apn.equalsIgnoreCase("CMWAP") ||
					this.apn.equalsIgnoreCase("UNIWAP") ||
					this.apn.equalsIgnoreCase("3GWAP")) {
				this.wap = true;
				this.proxy = "10.0.0.172";
				this.proxyPort = "80";
			}else if (this.apn.equalsIgnoreCase("CTWAP")) {
				this.wap = true;
				this.proxy = "10.0.0.200";
				this.proxyPort = "80";
			}else {
				this.wap = true;
				this.proxyPort = "80";
			}
		}else {
			this.wap = false;
		}
		if (cursor != null) {
			cursor.close();
		}
	}

	public String getApn() {
		return this.apn;
	}
	
	public String getProxy() {
		return this.proxy;
	}
	
	public String getProxyPort() {
		return this.proxyPort;
	}
	
	public boolean isWapNetwork() {
		return this.wap;
	}
	
}
