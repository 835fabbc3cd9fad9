/*
 * Static device, package and configuration helpers that share no state apart from a seeded random
 * generator and the last channel id. Several read the application context held by
 * NewsApplication.sAppContext, so they return defaults while it is null. Config-derived values
 * come from the ServiceConfigManager instance. Package checks go through PackageManager and turn
 * any lookup failure into false, null, an empty string or -1 instead of throwing.
 */
package com.alterel.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.solsanix.news.client.app.NewsApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * 包含性通用方法（无法归类的方法）
 * </p>
 * 
 */
public final class Commons {
	public static final String CLEAN_MASTER_PKG = "com.alterel.mguard";
	public static final String CLEAN_MASTER_CN_PKG = "com.alterel.mguard_cn";
	public static final String FACEBOOK_CM_PAGE_TW = "http://www.facebook.com/cleanmastertw";
	public static final String FACEBOOK_CM_PAGE_JA = "http://www.facebook.com/AlteRelJapan";
	public static final int START_INTENT_SUCCESS = 0;
	public static final int START_INTENT_FAILED_NO_ACTIVITY_FOUND = -1;
	public static final int START_INTENT_FAILED_NOT_EXPORTED = -2;
	public static final int START_INTENT_FAILED_NULL_POINTER = -3;

	/**
	 * Seeded once with the class-load time and shared by random(), which locks on it.
	 */
	private static Random rng = new Random(System.currentTimeMillis());

	/**
	 * 将参数编码
	 *
	 * @param param
	 *            key1=value1&key2=value2
	 * @return key1=value1&key2=URLEncoder.encode(value2)
	 */
	public static String URLEncodeParam(String param) {
		// Null or empty input returns null, while input with no usable pair returns an empty
		// string.
		String out = null;
		if (!TextUtils.isEmpty(param)) {
			out = "";
			String[] keyValues = param.split("&");
			boolean first = true;
			for (String s : keyValues) {
				// Only the first two parts are kept: "a=1&b=x y&c" gives "a=1&b=x+y", and "k=v=w"
				// keeps just "k=v".
				String[] pairs = s.split("=");
				if (pairs.length >= 2) {
					if (!first) {
						out += "&";
					}
					out += pairs[0] + "=";
					// The single-argument encode uses the platform default charset and turns
					// spaces into '+'.
					out += URLEncoder.encode(pairs[1]);
					first = false;
				}
			}
		}
		return out;
	}

	/**
	 * 读取assets下文件第一行内容
	 * 
	 * @param fileName
	 * @return 第一行内容
	 */
	private static String readAssetLine(String fileName) {
		// Returns null when the context is missing, the asset cannot be opened, or the file is
		// empty; otherwise returns the trimmed first line.
		String line = null;
		Context context = NewsApplication.sAppContext;
		if (context == null) {
			return line;
		}
		AssetManager assetManager = context.getAssets();
		InputStream in = null;
		InputStreamReader iStream = null;
		BufferedReader reader = null;
		try {
			in = assetManager.open(fileName);
			if (in != null) {
				iStream = new InputStreamReader(in);
				reader = new BufferedReader(iStream);
				line = reader.readLine();
				if (line != null) {
					line = line.trim();
				}
			}
		} catch (IOException e) {
			System.err.println("Commons.readAssetsFileLineString :" + fileName
					+ "错误");
			e.printStackTrace();
		} finally {
			// Closed in reverse order of wrapping, each one quietly, so a failure in one close
			// does not skip the others.
			IOUtils.closeSilently(reader);
			IOUtils.closeSilently(iStream);
			IOUtils.closeSilently(in);
		}
		return line;
	}

	/**
	 * <p>
	 * 在字符后添加斜杠
	 * </p>
	 * 
	 * @param base
	 * @return
	 */
	public static String addSlash(String base) {
		// Empty input yields just the separator, and "a/b" becomes "a/b/", while "a/b/" is
		// returned unchanged.
		if (TextUtils.isEmpty(base)) return File.separator;

		if (base.charAt(base.length() - 1) != File.separatorChar) {
			base += File.separatorChar;
		}
		return base;
	}

	/**
	 * 判断本程序是否作为系统应用程序安装在/system/app下
	 * 
	 * @param ctx
	 * @return
	 */
	public static boolean beInstalledInSystem(final Context ctx) {
		String pkgName = ctx.getPackageName();
		String sourceDir = getSourceDir(ctx, pkgName);
		// getSourceDir yields an empty string when the package cannot be found, which is treated
		// as not installed in the system app directory.
		if (TextUtils.isEmpty(sourceDir)) {
			return false;
		} else {
			return sourceDir.startsWith("/system/app/");
		}
	}

	/**
	 * 返回设备ID
	 *
	 * @return
	 */
	public static String getAndroidID() {
		String out = "";
		try {
			// Any exception, including a null application context, leaves the empty default.
			out = Settings.System.getString(NewsApplication.sAppContext.getContentResolver(), "android_id");
		} catch (Exception e) {
		}
		return out;
	}

	/**
	 * 获取服务器配置的事件追踪时间，折合成秒
	 *
	 * @return 未设置返回 -1，时间为负返回 -2，否则返回秒数
	 */
	public static int getCampaignTrackingTimeSeconds() {

		long trackingTime = -1;

		ServiceConfigManager svrConfig = ServiceConfigManager
				.getInstanse(NewsApplication.sAppContext);
		trackingTime = svrConfig.getCampaignTrackingTime();

		// The value -1 marks an unset time and is passed through before any division.
		if (-1 == trackingTime) {
			return -1;
		}

		// Integer division truncates toward zero, so 90500 gives 90 and -500 gives 0, while -5000
		// gives -5 and so returns -2.
		long second = trackingTime / 1000;
		if (second < 0) {
			return -2;
		} else if (second > Integer.MAX_VALUE) {
			return Integer.MAX_VALUE;
		} else {
			return (int) second;
		}

	}

	/**
	 * Holds the last value parsed from the "cn" asset and stays 0 until a non-empty one is read.
	 */
	private static int channelId = 0;

	/**
	 * 返回渠道号
	 *
	 * @return
	 */
	public static synchronized int getChannelId() {
		// The asset is read again on each call, since nothing here caches it.
		String cn = readAssetLine("cn");
		if (TextUtils.isEmpty(cn)) {
			return 0;
		}
		ServiceConfigManager scm = ServiceConfigManager
				.getInstanse(NewsApplication.sAppContext);
		// A first line that is not an integer throws NumberFormatException out of this method.
		channelId = Integer.valueOf(cn);
		if (scm != null) {
			scm.setAppChannelId(channelId);
		}
		return channelId;
	}

	/**
	 * 返回渠道号
	 *
	 * @return
	 */
	public static String getChannelIdString() {
		return (Integer.valueOf(getChannelId())).toString();
	}

	/**
	 * 获取品牌
	 *
	 * @return
	 */
	public static String getPhoneBrand() {
		String out = "";
		try {
			out = Build.BRAND;
		} catch (Exception e) {
		}
		return out;
	}

	/**
	 * 获取型号
	 *
	 * @return
	 */
	public static String getPhoneModel() {
		String out = "";
		try {
			out = Build.MODEL;
		} catch (Exception e) {
		}
		return out;
	}

	/**
	 * 获取已安装的竞争产品掩码
	 *
	 * @param context
	 * @return 第i位为1表示列表中第i个包已安装
	 **/
	public static int getCompeteProductMask(final Context context) {
		int out = 0;
		if (context == null) {
			return out;
		}
		// Entry order fixes bit positions, and each entry is Base64-decoded before the lookup, so
		// reordering changes the meaning of the mask.
		String[] packageNames = { "Y29tLnFpaG9vMzYwLm1vYmlsZXNhZmU=",
				"Y29tLnFpaG9vMzYwLm1vYmlsZXNhZmVfbXRrNjU3Mw==",
				"Y29tLnFpaG9vMzYwLm1vYmlsZXNhZmUub3B0aQ==",
				"Y29tLnRlbmNlbnQucXFwaW1zZWN1cmU=",
				"Y24ub3BkYS5hLnBob25vYWxidW1zaG91c2hvdQ==",
				"Y29tLnFpaG9vLnNlY3VyaXR5",
				"Y29tLnJlY2hpbGQuYWR2YW5jZWR0YXNra2lsbGVy",
				"Y29tLmxvb2tvdXQ=",
				"Y29tLnRydXN0Z28ubW9iaWxlLnNlY3VyaXR5",
				"Y29tLmFudGl2aXJ1cw==",
				"Y29tLmF2YXN0LmFuZHJvaWQubW9iaWxlc2VjdXJpdHk=",
				"Y29tLmxiZS5zZWN1cml0eQ==" };

		for (int i = 0; i < packageNames.length; i++) {
			if (isHasPackage(context,
					new String(Base64.decode(packageNames[i])))) {
				// With entries 0 and 3 installed the mask is 0b1001, which is 9; the twelve
				// entries use bits 0 to 11.
				out |= 0x01 << i;
			}
		}
		return out;
	}

	/**
	 * 获取dataversion , 并转为整型
	 *
	 * @return long; the ten digits do not fit in an int
	 */
	public static long getDataVersionInt() {
		long ver = 0;
		int version4 = 0;
		ServiceConfigManager scm = ServiceConfigManager
				.getInstanse(NewsApplication.sAppContext);
		String dataVersion = scm.getCfgDataVersion();
		if (dataVersion != null) {
			String DATAVERSION_CUTER = "\\.";
			String[] versionList = dataVersion.split(DATAVERSION_CUTER);
			// Any part count other than four leaves the result at 0, while a non-numeric part
			// throws NumberFormatException.
			if (versionList != null && 4 == versionList.length) {
				int version1 = Integer.valueOf(versionList[0]) % 100;
				int version2 = Integer.valueOf(versionList[1]) % 100;
				int version3 = Integer.valueOf(versionList[2]) % 100;
				version4 = Integer.valueOf(versionList[3]) % 10000;
				// Parts are packed as 2+2+2+4 decimal digits: "5.12.3.4567" gives 512, then 51203,
				// then 512034567.
				ver = version1 * 100 + version2;
				ver = ver * 100 + version3;
				ver = ver * 10000 + version4;
			}
		}
		return ver;
	}

	/**
	 * 获取格式化的内核版本
	 *
	 * @return 内核版本，无法解析时返回 "Unavailable"
	 */
	public static String getFormattedKernelVersion() {
		String out = "Unavailable";
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/version"), 256);
			String line;
			try {
				line = reader.readLine();
			} finally {
				reader.close();
			}
			// The groups are the token after the first two words, the user (with an optional @host
			// up to its first dot) inside the first parentheses, the token after the second
			// parenthesized block, and the rest after an optional PREEMPT.
			Matcher m = Pattern.compile("\\w+\\s+\\w+\\s+([^\\s]+)\\s+\\(([^\\s@]+(?:@[^\\s.]+)?)[^)]*\\)\\s+\\((?:[^(]*\\([^)]*\\))?[^)]*\\)\\s+([^\\s]+)\\s+(?:PREEMPT\\s+)?(.+)")
					.matcher(line);
			if (!m.matches() || m.groupCount() < 4) {
				out = "Unavailable";
			} else {
				// The four captures are joined with single spaces; a line that does not match
				// keeps "Unavailable".
				out = m.group(1) + " " + m.group(2) + " " + m.group(3) + " " + m.group(4);
			}
		} catch (IOException e) {
		}
		return out;
	}

	/**
	 * 获取SDK Level
	 *
	 * @return
	 */
	public static int getSDKLevel() {
		int out = 0;
		out = Build.VERSION.SDK_INT;
		return out;
	}

	public static String getSourceDir(Context context, String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return "";
		}

		// Returns publicSourceDir, or an empty string when the name is blank or unknown.
		try {
			return context.getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_META_DATA).publicSourceDir;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static int getVersionCode(Context context, String packageName) {
		if (context == null || TextUtils.isEmpty(packageName)) {
			return -1;
		}

		PackageManager manager = context.getPackageManager();
		try {
			// Flags 0 asks only for basic package info, which is enough to read versionCode; -1
			// means no context, a blank name or a failed lookup.
			PackageInfo info = manager.getPackageInfo(packageName, 0);
			return info.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 获取手机GooglePlay是否可用
	 *
	 * @param context
	 * @return
	 */
	public static boolean isGPAvailable(Context context) {
		boolean gpAvailable = false;
		final String MARKET_PKG_NAME = "com.android.vending";
		final String GOOGLE_SERVICES_PKG_NAME = "com.google.android.gsf";
		final String GOOGLE_ACCOUNT_MANAGER_PKG_NAME = "com.google.android.gsf.login";

		// All three fixed packages must be present, and the second and third must also carry
		// FLAG_SYSTEM.
		if (isHasPackage(context, MARKET_PKG_NAME)) {
			PackageInfo pi = getPackageInfo(context, GOOGLE_SERVICES_PKG_NAME);
			if (pi != null
					&& (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
				pi = getPackageInfo(context, GOOGLE_ACCOUNT_MANAGER_PKG_NAME);
				if (pi != null
						&& (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
					gpAvailable = true;
				}
			}
		}
		return gpAvailable;
	}

	/**
	 * 判断某个包，是否存在
	 */
	public static boolean isHasPackage(final Context context, final String pkg) {
		boolean out = false;
		if (context == null || pkg == null) {
			return out;
		}
		try {
			PackageManager pm = context.getPackageManager();
			// Only the lookup's success matters, and any exception it throws yields false.
			pm.getPackageInfo(pkg, PackageManager.GET_GIDS);
			out = true;
		} catch (Exception e) {
		}
		return out;
	}

	/**
	 * 判断某应用是否是系统应用
	 *
	 * @param applicationInfo
	 * @return
	 */
	public static boolean isSystemApp(ApplicationInfo applicationInfo) {
		// An updated system app has its FLAG_UPDATED_SYSTEM_APP bit set, and it still counts as a
		// system app here.
		return ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
				|| ((applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
	}

	/**
	 * check twitter installed
	 *
	 * @param context
	 * @return true/false
	 */
	public static boolean isTwitterInstalled(Context context) {

		final ComponentName name = new ComponentName("com.twitter.android",
				"com.twitter.android.composer.ComposerActivity");
		
		PackageManager packageManager = context.getPackageManager();

		try {
			// Looks up one fixed activity component instead of the whole package, so the result is
			// true only if that activity exists.
			packageManager.getActivityInfo(name, 0);
			return true;
		} catch (Exception e1) {
		}
		return false;
	}

	/**
	 * Whether wifi network is up
	 *
	 * @param context
	 * @return true if wifi is up, false otherwise
	 */
	public static boolean isWifiNetworkUp(Context context) {

		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo[] info = connectivity.getAllNetworkInfo();
		for (int i = 0; i < info.length; i++) {
			// Network types are matched by the name "WIFI", ignoring case, and only a connected
			// entry counts.
			if (info[i].getTypeName().equalsIgnoreCase("WIFI")
					&& info[i].isConnected()) {

				return true;
			}
		}

		return false;
	}

	/**
	 * Return a random real number uniformly in [0, 1)
	 */
	public static double random() {
		// The lock keeps calls from several threads from interleaving on the shared generator.
		synchronized (rng) {
			return rng.nextDouble();
		}
	}

	public static PackageInfo getPackageInfo(Context context, String pkgName) {

		// Returns null for a null context, a blank name or any lookup failure.
		if (context == null || TextUtils.isEmpty(pkgName)) {

			return null;
		}

		try {

			PackageManager pm = context.getPackageManager();
			PackageInfo pinfo = pm.getPackageInfo(pkgName,
					PackageManager.GET_GIDS);
			return pinfo;
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}
}
