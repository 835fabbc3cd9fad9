/*
 * Downloads a URL's body as bytes, making up to three attempts. Each attempt opens a fresh
 * connection through HttpGetConnection with the default 10-second timeouts, and only status 200
 * counts as success. Other status codes and exceptions are logged and retried after about one
 * second. The collected bytes are returned, and the array is empty when no attempt reached a 200
 * response.
 */
package com.solsanix.news.client.util.http.sync;

import com.solsanix.news.client.util.MLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * 网络获取
 * 
 */
public class SyncHttpRequestClient {

	private static final String TAG = SyncHttpRequestClient.class
			.getSimpleName();

	/** 缓冲区大小 */
	public static final int BUFF_SIZE = 2048;

	/**
	 * get数据请求方法
	 * 
	 * @param url
	 *            (url字符串)
	 * @return result(返回的流数据)
	 */
	public static byte[] get(String url) {
		InputStream is = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int errorCode;
		int time = 0;
		int sleepTime = 1000;
		// Locks on the url String object, so calls that pass the same instance run one at a time,
		// including their one-second waits.
		synchronized (url) {
			try {

				// A fresh connection is opened for each attempt.
				HttpURLConnection con = null;
				do {
					try {
						// Bytes of a failed attempt are dropped before the new request.
						baos.reset();
						con = HttpGetConnection.getConnection(
								url, null, null);
						errorCode = con.getResponseCode();
						if (errorCode == 200) {
							is = con.getInputStream();
							if (is != null) {

								byte[] buff = new byte[BUFF_SIZE];
								int len;
								while ((len = is.read(buff)) != -1) {
									baos.write(buff, 0, len);
								}
							}
							break;
						}

						// The third failed attempt ends the loop without waiting, so at most two
						// one-second waits occur.
						++time;
						if (time >= 3) {
							break;
						}
						// 重试前忙等待
						long sTime = System.currentTimeMillis();
						while ((System.currentTimeMillis() - sTime) < sleepTime) {
						}
						MLog.e(TAG, url);
						MLog.e(TAG,
								"get Request errorCode::" + String.valueOf(errorCode));

					} catch (Exception e) {
						++time;
						if (time < 3) {
							long sTime = System.currentTimeMillis();
							while ((System.currentTimeMillis() - sTime) < sleepTime) {
							}
							MLog.e(TAG, "get Request error::" + e.toString());
						} else {
							break;
						}
					} finally {
						if (baos != null) {
							// Closing a ByteArrayOutputStream has no effect, so later attempts and
							// toByteArray can still use it.
							baos.flush();
							baos.close();
						}

						if (is != null) {
							is.close();
						}

						if (con != null) {
							con.disconnect();
							con = null;
						}
					}
				} while (time < 3);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return baos.toByteArray();
		}
	}

}
