/*
 * Handles callbacks from the Tencent XG push service. The register, unregister, set-tag and
 * delete-tag callbacks only log success or the error code. A successful tag set also saves a flag
 * through SharedPreferencesHelper. When a notification is opened, the receiver reads a "newsid"
 * from the custom content and starts either the article screen with a prepared NewsArticle or the
 * main activity. Pass-through text messages are logged, together with the value of any "key" entry
 * in their custom JSON. The notification-shown and notification-cleared cases do nothing. Each
 * callback returns early when the context is null, and some also do so when the result object is
 * null.
 */
package com.solsanix.news.client.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.solsanix.news.client.ActivityMain;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.database.SharedPreferencesHelper;
import com.solsanix.news.client.news.ActivityArticleContent;
import com.solsanix.news.client.news.ActivityArticleContent.StartFrom;
import com.solsanix.news.client.util.MLog;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class XGPushReceiver extends XGPushBaseReceiver
{
	public static final String LOG_TAG = XGPushReceiver.class.getSimpleName();

	// 注册结果
	@Override
	public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult registerResult)
	{
		// Nothing is logged when either argument is null.
		if (context == null || registerResult == null)
		{
			return;
		}
		if (errorCode == 0)
		{
			MLog.d(LOG_TAG, "onRegisterResult() 信鸽注册成功！");
		}
		else
		{
			MLog.d(LOG_TAG, "onRegisterResult() 信鸽注册失败！错误码 = " + errorCode);
		}
	}

	// 反注册结果
	@Override
	public void onUnregisterResult(Context context, int errorCode)
	{
		if (context == null)
		{
			return;
		}
		if (errorCode == 0)
		{
			MLog.d(LOG_TAG, "onUnregisterResult() 信鸽反注册成功！");
		}
		else
		{
			MLog.d(LOG_TAG, "onUnregisterResult() 信鸽反注册失败！错误码 = " + errorCode);
		}
	}

	// 设置tag之后的返回结果
	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName)
	{
		if (context == null)
		{
			return;
		}
		if (errorCode == 0)
		{
			MLog.d(LOG_TAG, "onSetTagResult() 信鸽设置Tag（" + tagName + "）成功！");
			
			//设置成功后将Tag保存在本地，以后如果再次打开应用就会直接跳过这一步
			SharedPreferencesHelper.saveXGPushSetTag();
		}
		else
		{
			MLog.d(LOG_TAG, "onSetTagResult() 信鸽设置Tag（" + tagName + "）失败！错误码 = " + errorCode);
		}
	}

	// 删除tag之后的返回结果
	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName)
	{
		if (context == null)
		{
			return;
		}
		if (errorCode == 0)
		{
			MLog.d(LOG_TAG, "onDeleteTagResult() 信鸽删除Tag（" + tagName + "）成功！");
		}
		else
		{
			MLog.d(LOG_TAG, "onDeleteTagResult() 信鸽删除Tag（" + tagName + "）失败！错误码 = " + errorCode);
		}
	}

	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt)
	{
	}

	// 通知被打开之后的操作结果
	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult clickedResult)
	{
		if (context == null || clickedResult == null)
		{
			return;
		}
		
		if (0 == clickedResult.getActionType()) // 通知被打开跳转
		{
			// -1 means no article. A missing or null custom content, a missing "newsid", or a
			// value that does not parse as an int is caught and leaves -1, so the main screen
			// opens. For example, {"newsid":"42"} opens article 42.
			int newsId = -1;
			try
			{
				JSONObject jsonObject = new JSONObject(clickedResult.getCustomContent());
				newsId = Integer.parseInt(jsonObject.getString("newsid"));
			}
			catch (Exception e)
			{
				
			}
			
			Intent intent = null;
			// Zero counts as a valid id; only negative values fall back to the main screen.
			if (newsId >= 0)
			{
				intent = new Intent(context, ActivityArticleContent.class);
				
				NewsArticle newsArticle = new NewsArticle();
				
				newsArticle.setTid(7); //表示直接进入新闻
				newsArticle.setCid(0); //暂时传入0
				newsArticle.setArticle_id(newsId);
				intent.putExtra("newsarticle", newsArticle);
				// Tells the article screen that it was opened from a notification.
				intent.putExtra("START_FROM", StartFrom.Notification.getCode());
			}
			else // 进入到首页
			{
				intent = new Intent(context, ActivityMain.class);
			}
			// NEW_TASK is required because the context belongs to a receiver, not an Activity.
			// CLEAR_TOP removes activities above an existing instance of the target.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		}
		else if (1 == clickedResult.getActionType()) // 通知被清除
		{
			
		}
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message)
	{
		String text = message.toString();
		// 获取自定义key-value
		String customContent = message.getCustomContent();
		// Only non-empty custom content is parsed; otherwise just the message text is logged.
		if (customContent != null && customContent.length() != 0)
		{
			try
			{
				JSONObject obj = new JSONObject(customContent);
				if (!obj.isNull("key"))
				{
					String value = obj.getString("key");
					Log.d(LOG_TAG, "get custom value:" + value);
				}
			}
			catch (JSONException e)
			{
				// Bad JSON is printed and ignored, so the message text is still logged below.
				e.printStackTrace();
			}
		}
		Log.d(LOG_TAG, text);
	}
}
