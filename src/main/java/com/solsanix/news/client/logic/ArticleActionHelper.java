/*
 * Sends an article action to the content action endpoint as a GET carrying device and app identity
 * parameters. The action code runs from 1 to 6: vote up, vote down, save, dislike, or cancel a
 * save or a dislike. The caller's callback is kept in a static field rather than passed with the
 * request.
 */
package com.solsanix.news.client.logic;

import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.http.AsyncHttpRequestClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import unnamed.ArticleActionResponseHandler;

public class ArticleActionHelper {
	/**
	 * Overwritten on every postAction call, so only the most recent caller's callback is held.
	 */
	public static PostAction postActionListener;

	public interface PostAction {
		public void onSuccess(int aid,String msg);
		public void onFailure(int aid);
	}

	public static final int ACTION_DIGG_ID  		= 1; 		//1：顶1次，2：踩1次，3：收藏1次，4：不喜欢1次，5：取消收藏，6：取消不喜欢
	public static final int ACTION_BURY_ID  		= 2; 		//1：顶1次，2：踩1次，3：收藏1次，4：不喜欢1次，5：取消收藏，6：取消不喜欢
	public static final int ACTION_SAVE_ID  		= 3; 		//1：顶1次，2：踩1次，3：收藏1次，4：不喜欢1次，5：取消收藏，6：取消不喜欢
	public static final int ACTION_DISLIKE_ID = 4; 		//1：顶1次，2：踩1次，3：收藏1次，4：不喜欢1次，5：取消收藏，6：取消不喜欢
	public static final int ACTION_SAVE_CANCLE_ID  = 5; 	//1：顶1次，2：踩1次，3：收藏1次，4：不喜欢1次，5：取消收藏，6：取消不喜欢
	public static final int ACTION_DISLIKE_CANCLE_ID       = 6; //1：顶1次，2：踩1次，3：收藏1次，4：不喜欢1次，5：取消收藏，6：取消不喜欢


	public static RequestHandle postAction(int article_id,int aid,PostAction postAction) {
		postActionListener = postAction;

		// The switch has only a default branch, so every aid value, including values outside 1 to
		// 6, builds and sends the same request.
		switch(aid){
		default:
			RequestParams params = new RequestParams();
			params.put("xaid", DeviceInfoUtils.getAndroidId());
			params.put("udid", AppConfig.getUdid());
			params.put("sign", AppConfig.getSign());
			params.put("article_id", article_id);
			params.put("aid", aid);
			// The response handler is built without the callback; the callback is kept only in
			// postActionListener.
			RequestHandle messageHandle = AsyncHttpRequestClient.get("http://news-api.example/api/2/contents/action",params, new ArticleActionResponseHandler());
			return messageHandle;
		}
	
	}
}
