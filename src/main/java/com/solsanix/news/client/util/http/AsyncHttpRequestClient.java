/*
 * Static entry points for asynchronous GET and POST requests, all sent through one shared
 * AsyncHttpClient. Each call first sets that client's timeout, either to the caller's value or to
 * 10000 ms. It then hands the URL, parameters and response handler to the client and returns the
 * resulting RequestHandle.
 */
package com.solsanix.news.client.util.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

public class AsyncHttpRequestClient {

	public static final int GET_AYSN_HTTP_ERRORCODDE = 0;
	public static final int TIMEOUT_LONG = 20 * 1000;

	/**
	 * Shared by every call, so a timeout set by one request stays in force for later requests
	 * until another call changes it.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	public static RequestHandle get(String url, RequestParams params,
			int timeout, AsyncHttpResponseHandler responseHandler) {
		// Either branch leaves the client's timeout equal to the argument, in milliseconds.
		if (timeout == 10000) {
			client.setTimeout(10000);

		} else {

			client.setTimeout(timeout);
		}

		return client.get(url, params, responseHandler);
	}

	/**
	 * get请求
	 * 
	 * @param url
	 * @param params
	 * @param responseHandler
	 * @return
	 */
	public static RequestHandle get(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {

		client.setTimeout(10000);

		return client.get(url, params, responseHandler);
	}

	/**
	 * post请求
	 * 
	 * @param url
	 * @param params
	 * @param timeout
	 * @param responseHandler
	 * @return
	 */
	public static RequestHandle post(String url, RequestParams params,
			int timeout, AsyncHttpResponseHandler responseHandler) {
		if (timeout == 10000) {
			client.setTimeout(10000);
		} else {
			client.setTimeout(timeout);
		}
		return client.post(url, params, responseHandler);
	}

	/**
	 * post请求
	 * 
	 * @param url
	 * @param params
	 * @param responseHandler
	 * @return
	 */
	public static RequestHandle post(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		client.setTimeout(10000);
		return client.post(url, params, responseHandler);
	}

}
