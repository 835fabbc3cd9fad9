/*
 * Performs blocking GET requests over HttpURLConnection and returns the response body as a string.
 * getStringResultFromURL builds the full URL from a parameter map with buildUrl and opens the
 * connection with a timeout and a User-Agent header computed once at class load. It then decodes
 * the body with the charset named in the Content-Type header, falling back to UTF-8. The stream
 * and connection are closed in every case. I/O failures, including error status codes that make
 * getInputStream throw, reach the caller as IOException.
 */
package com.solsanix.news.client.util.http.sync;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class SyncHttp {
    /**
     * 编码
     */
    public static final String DEFAULT_CHARSET = "UTF-8";
    /**
     * 默认连接超时时间，单位毫秒
     */
    public final static int DEFAULT_TIME_OUT = 10000; 
    private static final String userAgent = getUserAgent();

	/**
	 * 根据输入流，获得输入字符串
	 * 
	 * @param is
	 * @param charset
	 * @return
	 * @throws IOException
	 */
	private static String readStream(InputStream is, String charset)
			throws IOException {
		if (is == null) {
			return null;
		}

		// An unknown charset name makes this constructor throw UnsupportedEncodingException before
		// any byte is read, which lets the caller retry the same stream with UTF-8.
		InputStreamReader isr = new InputStreamReader(is, charset);
		BufferedReader reader = new BufferedReader(isr,
				12 * 1024);

		StringBuilder builder = new StringBuilder();

		char[] buf = new char[1024 * 4];
		int len;
		try {
			// Reads up to 4096 chars at a time until end of stream. A null stream returns null
			// rather than an empty string.
			while ((len = reader.read(buf)) != -1) {
				builder.append(buf, 0, len);
			}
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {

				}
			}
			if (isr != null) {
				try {
					isr.close();
				} catch (IOException e) {

				}
			}
		}

		return builder.toString();
	}

	/**
	 * 对输入的字符进行URL编码
	 * 
	 * @param input
	 * @param charset
	 * @return
	 */
	private static String encodeValue(Object input, String charset) {
		// A null input encodes as an empty value, and an empty charset means UTF-8. If the given
		// charset is unsupported, the value is encoded with UTF-8 instead.
		String value = input == null ? "" : input.toString();
		charset = TextUtils.isEmpty(charset) ? DEFAULT_CHARSET : charset;

		String ret;
		try {
			ret = URLEncoder.encode(value, charset);
		} catch (final UnsupportedEncodingException e) {
			try {
				ret = URLEncoder.encode(value, DEFAULT_CHARSET);
			} catch (final UnsupportedEncodingException e1) {
				throw new RuntimeException(e1);
			}
		}

		return ret;
	}

	/**
	 * 解析返回的HTTP头，提取编码
	 * 
	 * @param contentType
	 * @return
	 */
	private static String parseCharset(String contentType) {
		if (TextUtils.isEmpty(contentType)) {
			return DEFAULT_CHARSET;
		}

		String charset = "";
		// Scans every ';' part and keeps the last charset= parameter, matched case-insensitively
		// but copied with its original case. For example, "text/html; charset=GBK" gives "GBK",
		// and "text/html" with no parameter gives UTF-8.
		String[] infos = contentType.split(";");
		for (String info : infos) {
			info = info.trim();
			if (info.toLowerCase(Locale.US).startsWith("charset=")) {
				charset = info.substring("charset=".length());
			}
		}

		if (TextUtils.isEmpty(charset)) {
			charset = DEFAULT_CHARSET;
		}

		return charset;
	}

	/**
	 * 拼接url
	 * 
	 * @param url
	 * @param params
	 * @return
	 */
	private static String buildUrl(String url, Map<String, Object> params) {
		// An empty url returns "", which new URL() in openConnection rejects with
		// MalformedURLException.
		if (TextUtils.isEmpty(url)) {
			return "";
		}

		StringBuilder builder = new StringBuilder();
		builder.append(url.trim());

		if (params != null) {
			builder.append("?");
			Set<String> keys = params.keySet();
			for (String key : keys) {
				if (TextUtils.isEmpty(key)) {
					continue;
				}

				Object objValue = params.get(key);

				builder.append(encodeValue(key, DEFAULT_CHARSET)).append("=");
				builder.append(encodeValue(objValue, DEFAULT_CHARSET)).append(
						"&");
			}

			// Removes the trailing '&', or the lone '?' when the map had no usable keys, so an
			// empty map leaves the URL unchanged apart from trimming.
			if (builder.lastIndexOf("&") == (builder.length() - 1)
					|| builder.lastIndexOf("?") == (builder.length() - 1)) {
				// 去除最后一个"&"
				builder.deleteCharAt(builder.length() - 1);
			}
		}

		return builder.toString();
	}

	/**
	 * 设置请求
	 * 
	 * @param url
	 * @param params
	 * @param headers
	 * @param timeout
	 * @return
	 * @throws IOException
	 */
	private static HttpURLConnection openConnection(String url,
			Map<String, Object> params, Map<String, String> headers,
			Integer timeout) throws IOException {
		String allUrl = buildUrl(url, params);

		URL newUrl = new URL(allUrl);
		HttpURLConnection conn = (HttpURLConnection) newUrl.openConnection();
		// 超时时间默认 10 秒
		if (timeout != null) {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
		} else {
			conn.setConnectTimeout(DEFAULT_TIME_OUT);
			conn.setReadTimeout(DEFAULT_TIME_OUT);
		}

		setRequestHeaders(conn, headers);

		return conn;
	}

	/**
	 * 设置请求头
	 * 
	 * @param conn
	 * @param headers
	 */
	private static void setRequestHeaders(HttpURLConnection conn,
			Map<String, String> headers) {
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
	 * 请求URL，获得返回的内容
	 * 
	 * @param url
	 * @param params
	 * @param timeout
	 * @return
	 * @throws IOException
	 */
	public static String getStringResultFromURL(String url,
			Map<String, Object> params, Integer timeout) throws IOException {
		String result = null;
		InputStream inputsteam = null;
		HttpURLConnection conn = null;
		try {
			Map<String, String> headers = new HashMap<String, String>();
			// Only the User-Agent header is sent; callers cannot add other headers through this
			// method.
			headers.put("User-Agent", userAgent);

			conn = openConnection(url, params, headers, timeout);

			inputsteam = conn.getInputStream();
			try {
				String charset = parseCharset(conn.getContentType());
				result = readStream(inputsteam, charset);
			} catch (NullPointerException e) {
				result = readStream(inputsteam, DEFAULT_CHARSET);
			} catch (UnsupportedEncodingException e) {
				result = readStream(inputsteam, DEFAULT_CHARSET);
			}
		} finally {
			if (inputsteam != null) {
				inputsteam.close();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}

		return result;

	}

	/**
	 * 获取UA
	 * 
	 * @return
	 */
	public static String getUserAgent() {
		StringBuilder ua = new StringBuilder("Mozilla/5.0 ");
		ua.append("(Linux; Android " + Build.VERSION.RELEASE + "; "
				+ Locale.getDefault().toString() + "; ");

		ua.append(Build.MODEL + " Build/");
		ua.append(Build.ID);

		ua.append(") AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Mobile Safari/537.36");

		return ua.toString();
	}

}
