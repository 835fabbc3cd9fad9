/*
 * Finds the activities that can open a web link, and opens a URL in a browser, optionally limited
 * to one package. getBrowserList asks the package manager which activities handle a browsable VIEW
 * intent. It then keeps only the results that share the first result's priority and default flag.
 * openBrowser builds a VIEW intent in a new task and drops any launch failure without a trace.
 */
package com.pelsaria.commonutils.browser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

public class BrowserUtil {

	/**
	 * 获取系统内所有的浏览器
	 *
	 * @param context
	 * @return List<ResolveInfo>
	 */
	public static List<ResolveInfo> getBrowserList(Context context) {
		PackageManager packageManager = context.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		// A fixed http URL serves as a probe, so the query matches activities that declare they
		// can view web links.
		Uri uri = Uri.parse("http://www.baidu.com/");
		intent.setData(uri);
		List<ResolveInfo> resolveInfoList = packageManager
				.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

		// An empty result returns at once, because get(0) below needs at least one element.
		if (resolveInfoList.isEmpty()) {
			return resolveInfoList;
		}
		ResolveInfo resolveInfo = resolveInfoList.get(0);

		// 去冗余
		Iterator<ResolveInfo> iterator = resolveInfoList.iterator();
		while (iterator.hasNext()) {
			ResolveInfo info = iterator.next();
			// An entry survives only if both its priority and its isDefault equal the first
			// result's. For example, if the first result has priority 0, an entry with priority 1
			// is removed.
			if (resolveInfo.priority == info.priority
					&& resolveInfo.isDefault == info.isDefault) {
			} else {
				iterator.remove();
			}
		}

		return resolveInfoList;
	}


	/**
	 * 调用系统浏览器打开
	 *
	 * @param context
	 * @param url
	 */
	public static final void openBrowser(Context context, String url) {
		openBrowser(context, url, "");
	}

	/**
	 * 调用系统浏览器打开，可指定浏览器包名
	 *
	 * @param context
	 * @param url
	 * @param packagename
	 */
	public static final void openBrowser(Context context, String url, String packagename) {
		if (context == null) {
			return;
		}
		if (TextUtils.isEmpty(url)) {
			return;
		}
		try {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// NEW_TASK lets the call work from a non-Activity context such as the application
			// context, which cannot start an activity in its own task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (!TextUtils.isEmpty(packagename)) {
				intent.setPackage(packagename);
			}
			// A bad URL or a package with no matching activity ends in the empty catch below, so
			// the caller gets no signal.
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}
}
