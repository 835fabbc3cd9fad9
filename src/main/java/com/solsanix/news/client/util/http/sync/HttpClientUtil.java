/*
 * Returns an Apache HttpClient suited to the current network. When a WAP connection is detected,
 * the APNManager that found it is passed to ProxyHttpClient; in both cases only the wrapper's
 * inner client is returned.
 */
package com.solsanix.news.client.util.http.sync;

import org.apache.http.client.HttpClient;

public class HttpClientUtil {

	public static HttpClient getHttpClient() {
		APNManager apnManager = new APNManager();
		if (apnManager.isWapNetwork()) {
			ProxyHttpClient proxyHttpClient = new ProxyHttpClient(apnManager);
			return proxyHttpClient.getHttpClient();
		} else {
			ProxyHttpClient proxyHttpClient = new ProxyHttpClient();
			return proxyHttpClient.getHttpClient();
		}
	}

}
