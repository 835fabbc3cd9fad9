/*
 * Prepares HttpURLConnection objects for simple URL requests and builds a browser-style User-Agent
 * string. getConnection opens the connection object, applies one timeout to both connect and read,
 * and copies any headers onto it through setRequestHeaders. No network traffic happens until the
 * caller reads the response.
 */
package com.solsanix.news.client.util.http.sync;

import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class HttpGetConnection {
    /**
     * 编码
     */
    public static final String DEFAULT_CHARSET = "UTF-8";
    /**
     * 默认连接超时时间，单位毫秒
     */
    public final static int DEFAULT_TIME_OUT = 10000; 

	private static void setRequestHeaders(HttpURLConnection conn,
			Map<String, String> headers) {
		// Null or empty maps leave the connection untouched. Entries with empty keys are skipped,
		// while a null value is passed through unchanged.
		if (conn == null || headers == null || headers.size() <= 0) {
			return;
		}

		Set<String> keys = headers.keySet();
		for (String key : keys) {
			if (TextUtils.isEmpty(key)) {
				continue;
			}

			String value = headers.get(key);

			conn.setRequestProperty(key, value);
		}
	}

	/**
	 * 设置请求
	 * 
	 * @param url
	 * @param timeout
	 * @param headers
	 * @return
	 * @throws IOException
	 */
	public static HttpURLConnection getConnection(String url,
			Integer timeout, Map<String, String> headers) throws IOException {
		URL newURL = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) newURL.openConnection();			
		// 超时时间默认 10 秒
		if (timeout != null) {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
		} else {
			conn.setConnectTimeout(DEFAULT_TIME_OUT);
			conn.setReadTimeout(DEFAULT_TIME_OUT);
		}

		if (headers != null) {
			setRequestHeaders(conn, headers);
		}
		return conn;
	}
	
	/**
	 * 获取UA
	 * 
	 * @return
	 */
	public static final String getUserAgent() {
		// Built from the OS release, default locale, device model and build id, as in "(Linux;
		// Android <release>; en_US; <model> Build/<id>)".
		StringBuilder ua = new StringBuilder("Mozilla/5.0 ");
		ua.append("(Linux; Android " + Build.VERSION.RELEASE + "; "
				+ Locale.getDefault().toString() + "; ");

		ua.append(Build.MODEL + " Build/");
		ua.append(Build.ID);

		ua.append(") AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Mobile Safari/537.36");
		return ua.toString();
	}

}
