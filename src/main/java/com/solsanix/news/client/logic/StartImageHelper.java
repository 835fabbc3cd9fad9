/*
 * Requests the splash image address from the server with an empty POST. downStarImage starts the
 * request with a StartImageDownloadHandler as the listener. getStartImageUrl keeps that listener
 * in a static field, and the response handler is created without a reference to it.
 */
package com.solsanix.news.client.logic;

import android.content.Context;

import com.solsanix.news.client.util.http.AsyncHttpRequestClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import unnamed.StartImageDownloadHandler;
import unnamed.StartImageResponseHandler;

public class StartImageHelper {
	private static final String TAG = StartImageHelper.class.getSimpleName();
	
	public static String getTag(){
		return TAG;
	}
	
	public interface GetStartImageUrl{
		void onSuccess(int status,String response);
		void onFailure();
	}
	/**
	 * Replaced by each getStartImageUrl call, so only the latest listener is kept.
	 */
	public static GetStartImageUrl listener;
	public static void downStarImage(Context context){
		try{
			getStartImageUrl(context, new StartImageDownloadHandler(context));
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static RequestHandle getStartImageUrl(Context context,GetStartImageUrl getStartImageListener){
		listener = getStartImageListener;
		RequestParams params = new RequestParams();
		try {
			return AsyncHttpRequestClient.post("http://news-api.example/api/2/devices/splash", params, new  StartImageResponseHandler());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null is returned when the post throws.
		return null;
	}
	
}
