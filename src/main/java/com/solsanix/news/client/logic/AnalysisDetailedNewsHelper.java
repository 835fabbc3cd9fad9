/*
 * Measures how long a news detail page stays open and, when the page is left, posts an implicit
 * like or unlike for the article. onPageStart stores the current time in the default shared
 * preferences under PAGE_START_DATE, and onPageEnd reads it back. The two calls must therefore
 * pair up in that order for each page; a later onPageStart overwrites the earlier start.
 * submitLikTheNews builds the feedback request from the article, the channel, device and network
 * details, and the user's UUID when one is stored.
 */
package com.solsanix.news.client.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.solsanix.news.client.db.UserInfoDBHelper;
import com.solsanix.news.client.model.NewsArticle;
import com.solsanix.news.client.model.UserInfo;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.http.AsyncHttpRequestClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import java.util.Calendar;
import java.util.Locale;

import unnamed.NewsFeedbackResponseHandler;

public class AnalysisDetailedNewsHelper {

	public final static int LIKE_NEWS = 1; // 喜欢
	public final static int UNLIKE_NEWS = 0; // 不喜欢
	/**
	 * Both thresholds are compared in whole seconds, so stays from 5 to 20 seconds inclusive send
	 * nothing.
	 */
	public final static int LIKE_NEWS_GATE_VALUE = 20; // 喜欢阀值（大于20秒）
	public final static int UNLIKE_NEWS_GATE_VALUE = 5; // 不喜欢阀值（小于5秒）
	public final static String PAGE_START_DATE = "page_start_date";

	public static void onPageStart(Context context) {
		try{
			long PageStartTimes =  Calendar.getInstance(Locale.getDefault()).getTimeInMillis();
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
			editor.putLong(PAGE_START_DATE, PageStartTimes);
			// commit writes synchronously, so the start time is stored before this method returns.
			editor.commit();
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	public static void onPageEnd(Context context,NewsArticle article,int channelCategoryType) {
		try{
			long PageEnndTimes = Calendar.getInstance(Locale.getDefault()).getTimeInMillis();
			// Falls back to 0 when no start was stored. The elapsed time is then the whole current
			// epoch time, far above the like threshold.
			long PageStartTimes = PreferenceManager.getDefaultSharedPreferences(context).getLong(PAGE_START_DATE, 0);
			// Integer division truncates the elapsed time. For example, 20.9 s gives 20, which is
			// not above 20, so no like is sent; 4.9 s gives 4, which is below 5, so an unlike is
			// sent.
			if ((PageEnndTimes - PageStartTimes) / 1000 > LIKE_NEWS_GATE_VALUE) {
				if(article!=null){
					submitLikTheNews(context, article, channelCategoryType, true);
				}
			} else if((PageEnndTimes - PageStartTimes) / 1000 < UNLIKE_NEWS_GATE_VALUE) {
				if(article!=null){
					submitLikTheNews(context, article, channelCategoryType, false);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	static public RequestHandle submitLikTheNews(final Context context,final NewsArticle article,final int channelCategoryType,boolean isLike) {
		// Stays null, and is returned as null, if building or sending the request throws.
		RequestHandle messageHandle = null;
		try {
			RequestParams params = new RequestParams();
			params.put("nid", article.getArticle_id());
		    params.put("classid",channelCategoryType);
			params.put("sourcesurl", article.getArticle_url());
			if(isLike){
				params.put("like", LIKE_NEWS);
			}else{
				params.put("like",UNLIKE_NEWS);
			}
			params.put("device_id",DeviceInfoUtils.getIMEI());

			//net
			if(DeviceInfoUtils.IsWifi()){
				params.put("ac","wifi");
			}else{
				params.put("ac","wap");
			}

			params.put("device_platform", "android");
			params.put("device_type", DeviceInfoUtils.getBrand()+" "+DeviceInfoUtils.getMobileModel());
			params.put("os_api",String.valueOf(DeviceInfoUtils.getFrimWareVersionNumber()));
			params.put("os_version",String.valueOf(DeviceInfoUtils.getSDKVersionNumber()));

			//add uuid
			UserInfo user = UserInfoDBHelper.getUser();
			// getUser_UUID() is only reached for a non-null user, and the uuid is added only when
			// its trimmed string is not empty.
			if (user != null && !TextUtils.isEmpty(user.getUser_UUID().toString().trim())) {
				params.add("uuid",user.getUser_UUID());
			}

			messageHandle = AsyncHttpRequestClient.post("http://news-api.example/api/NewsFeedback.ashx", params,new NewsFeedbackResponseHandler());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return messageHandle;
	}
}
