/*
 * Manages the user's collected news, both as local database rows and through one favourite
 * endpoint whose act parameter is get, post or del. collectNews sends a change at once when the
 * network is up and a user is stored; otherwise it updates the article locally and keeps or clears
 * a row in the sync table. For a logged-in user, synCollectNews runs a three-step chain: push
 * pending collects, push pending cancels, then fetch the server list. The static continue methods
 * let outside code resume that chain at the cancel step or the fetch step. Listeners are held in
 * instance fields, so each handler works through the helper instance it was built with.
 */
package com.solsanix.news.client.logic;

import android.content.Context;
import android.text.TextUtils;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.NewsArticleDBHelper;
import com.solsanix.news.client.db.SynCollectDBHelper;
import com.solsanix.news.client.db.UserInfoDBHelper;
import com.solsanix.news.client.model.NewsArticle;
import com.solsanix.news.client.model.SynCollect;
import com.solsanix.news.client.model.UserInfo;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.MLog;
import com.solsanix.news.client.util.encrypt.EscapeUnescape;
import com.solsanix.news.client.util.http.AsyncHttpRequestClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import java.util.List;

import unnamed.CollectCancelResultHandler;
import unnamed.CollectPostResultHandler;
import unnamed.FavoriteResponseHandler;
import unnamed.SyncCancelHandler;
import unnamed.SyncCollectNewsResultHandler;
import unnamed.SyncFetchHandler;
import unnamed.SyncPostHandler;

public class CollectNewsHelper {
	/**
	 * These strings are read from NewsApplication.sAppContext when the class is first loaded, so
	 * that context must already be set by then.
	 */
	public static final String COLLECT_NEWS_HAD = NewsApplication.sAppContext.getResources().getString(R.string.collect_news_had);
	public static final String COLLECT_NEWS_CANCLELED = NewsApplication.sAppContext.getResources().getString(R.string.collect_news_canceled);
	public static final String COLLECT_NEWS_TRY_AGAIN = NewsApplication.sAppContext.getResources().getString(R.string.collect_news_try_again);
	public int collectFlag;
	/**
	 * Static, so the last message set by any instance is shared by all instances.
	 */
	public static String collectMessage;
	String emptyString = "";

	CollectNewsHelper.CollectNews collectListener;
	public GetCollectNews getCollectListener;
	public SynCollectNewsResult synCollectListener;


	public interface GetCollectNews {
		void onSuccess(int state,NewsArticle article,String msg);
		void onFailure(NewsArticle article);
	}

	public interface CollectNews {
		void onCollectResult(int flag,String msg);
	}
	
	public interface SynCollectNewsResult {
		void onSynCollectSuccess(Boolean success);
	}

	public static void saveCollectLocally(int newsId, NewsArticle article){
		insertCollectLocally(newsId, article);
	}

	private static void insertCollectLocally(int newsId, NewsArticle article){
		NewsArticleDBHelper articleHelper = new NewsArticleDBHelper();
		// The literal arguments 5 and 0 are passed through as they stand. The newsId argument is
		// given separately from the article object.
		articleHelper.insertCollect(5, 0, article, newsId);
	}

	private void syncPostCollects(final Context context,final SynCollectNewsResult synCollectNewsListener) {

		try{
			final SynCollectDBHelper collectDBHelper = new SynCollectDBHelper();
			// Rows with flag 1 are collects still waiting to be posted.
			List<SynCollect> synCollects = collectDBHelper.getCollectNews(1);
			// Only a null list skips ahead to the cancel step. An empty list posts nothing and
			// does not advance the chain from here.
			if(synCollects!=null){
				for(SynCollect collect : synCollects){
					if(collect!=null){
						String newsId = String.valueOf(collect.getId());
						String title = collect.getTitle();
						// Each pending collect is posted on its own. A null article is passed
						// because only the id and title go into the request.
						postCollectNews(context,null,newsId,title,new SyncPostHandler(this,collectDBHelper,collect,context,synCollectNewsListener));
					}
				}
			}else{
				syncCancelCollects(context, synCollectNewsListener);
			}
		}catch(Throwable e){
			e.printStackTrace();
		}
	}

	public static void continueSyncCancel(CollectNewsHelper collectNewsHelper, final Context context,final SynCollectNewsResult synCollectNewsListener){
		collectNewsHelper.syncCancelCollects(context,synCollectNewsListener);
	}

	private void syncCancelCollects(final Context context,final SynCollectNewsResult synCollectNewsListener) {
		try{
			final SynCollectDBHelper collectDBHelper = new SynCollectDBHelper();
			// Rows with flag 0 are cancels queued by collectNews while offline with a user stored.
			List<SynCollect> synCollects = collectDBHelper.getCollectNews(0);
			if(synCollects!=null){
				for(SynCollect collect : synCollects){
					if(collect!=null){
						String newsId = String.valueOf(collect.getId());
						postCancleCollectNews(context,null,newsId,new SyncCancelHandler(this,collectDBHelper,collect,context,synCollectNewsListener));
					}
				}
			}else{
				fetchCollectNews(context,synCollectNewsListener);
			}
		}catch(Throwable e){
			e.printStackTrace();
		}
	}

	public static void continueFetch(CollectNewsHelper collectNewsHelper, final Context context,final SynCollectNewsResult synCollectNewsListener){
		collectNewsHelper.fetchCollectNews(context,synCollectNewsListener);
	}

	/**
	 * 从服务器刷新收藏
	 * */
	private void fetchCollectNews(final Context context,final SynCollectNewsResult synCollectNewsListener) {
		// Kept on the instance; SyncFetchHandler receives only this helper.
		this.synCollectListener = synCollectNewsListener;
		try {
			// Empty id and title strings are passed on, so the list is requested with neither
			// newsid nor newstitle.
			getCollectNews(context, null, new SyncFetchHandler(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A flag of 1 collects the article and any other value cancels it. A null article is caught
	 * and reported as TRY_AGAIN, but a null listener throws at the final callback.
	 */
	public void collectNews(final Context context, final NewsArticle article,int flag, final CollectNews collectListener) {
		this.collectListener = collectListener;
		this.collectFlag = flag;
		UserInfo user = UserInfoDBHelper.getUser();
		// Without a user, and whenever the network is down, the code updates the local article
		// state and the sync table instead of calling the server.
		if(DeviceInfoUtils.checkNet()){
			if (user != null) {
				try{
					if (this.collectFlag == 1) {
						String newsId = String.valueOf(article.getArticle_id());
						String title = article.getTitle();
						// The server result arrives later through CollectPostResultHandler. Unless
						// setup throws, the flag and the shared static message are reported below
						// as they already stand.
						postCollectNews(context, article, newsId, title, new  CollectPostResultHandler(this,context));
					} else {
						String newsId = String.valueOf(article.getArticle_id());
						postCancleCollectNews(context, article, newsId, new  CollectCancelResultHandler(this,context));
					}
				}catch(Throwable e){
					collectMessage = COLLECT_NEWS_TRY_AGAIN;
				}
			} else {
				try{
					if (this.collectFlag == 1) {
						new NewsArticleHelper(context).updateIsCollect(5, article.getArticle_id(), 1, article);
						// With no user stored, a collect is kept as a flag 1 row; a cancel deletes
						// the row, so nothing is queued for the server.
						new SynCollectDBHelper().insert(article.getArticle_id(),article.getTitle(),1);
						this.collectFlag = 1;
						collectMessage = COLLECT_NEWS_HAD;
					} else {
						new NewsArticleHelper(context).updateIsCollect(5, article.getArticle_id(), 0, article);
						new SynCollectDBHelper().deleteById(String.valueOf(article.getArticle_id()));
						this.collectFlag = 0;
						collectMessage = COLLECT_NEWS_CANCLELED;
					}
				}catch(Throwable e){
					collectMessage = COLLECT_NEWS_TRY_AGAIN;
				}
			}

		}else{
			if (user != null) {
				try{
					if (this.collectFlag == 1) {
						new NewsArticleHelper(context).updateIsCollect(5, article.getArticle_id(), 1, article);
						new SynCollectDBHelper().insert(article.getArticle_id(),article.getTitle(),1);
						this.collectFlag = 1;
						collectMessage = COLLECT_NEWS_HAD;
					} else {
						new NewsArticleHelper(context).updateIsCollect(5, article.getArticle_id(), 0, article);
						// Offline with a user stored, a cancel is queued as a flag 0 row, so
						// syncCancelCollects later sends a del for it.
						new SynCollectDBHelper().insert(article.getArticle_id(),article.getTitle(),0);
						this.collectFlag = 0;
						collectMessage = COLLECT_NEWS_CANCLELED;
					}
				}catch(Throwable e){
					collectMessage = COLLECT_NEWS_TRY_AGAIN;
				}
			}else{
				try{
					if (this.collectFlag == 1) {
						new NewsArticleHelper(context).updateIsCollect(5, article.getArticle_id(), 1, article);
						new SynCollectDBHelper().insert(article.getArticle_id(),article.getTitle(),1);
						this.collectFlag = 1;
						collectMessage = COLLECT_NEWS_HAD;
					} else {
						new NewsArticleHelper(context).updateIsCollect(5, article.getArticle_id(), 0, article);
						new SynCollectDBHelper().deleteById(String.valueOf(article.getArticle_id()));
						this.collectFlag = 0;
						collectMessage = COLLECT_NEWS_CANCLELED;
					}
				}catch(Throwable e){
					collectMessage = COLLECT_NEWS_TRY_AGAIN;
				}
			}
		}
		// Reached on every path. collectFlag is the requested flag, and collectMessage is
		// TRY_AGAIN when a step threw.
		this.collectListener.onCollectResult(this.collectFlag, collectMessage);
	}

	public RequestHandle getCollectNews(Context context,NewsArticle article,GetCollectNews getCollectNewsListener){
		final String url = "http://news-api.example/api/2/user/favorite";
		final String act = "get";
		// Empty newsId and title mean neither parameter is added.
		return getCollectNewsValue(context,url, act, article,"","",getCollectNewsListener);
	}

	public RequestHandle getCollectNewsValue(Context context,String url,String act,NewsArticle article,String newsId,String newsTitle,GetCollectNews getCollectNewsListener){
		this.getCollectListener = getCollectNewsListener;
		RequestParams params = new RequestParams();
		params.put("act", act);
		params.put("xaid", DeviceInfoUtils.getAndroidId());
		params.put("udid", AppConfig.getUdid());
		params.put("sign", AppConfig.getSign());
		// TextUtils.isEmpty treats null and the empty string alike, so either one leaves the
		// parameter out.
		if(!TextUtils.isEmpty(newsId)){
			params.put("newsid", newsId);
		}
		if(!TextUtils.isEmpty(newsTitle)){
			params.put("newstitle", EscapeUnescape.escape(newsTitle));
		}
  
		// Without a login no request is sent; onFailure is called at once and null is returned.
		if (UserInfoDBHelper.isLogined()) {
			try {
				UserInfo user = UserInfoDBHelper.getUser();
				params.put("username", EscapeUnescape.escape(user.getUser_Name()));
				params.put("password", user.getUser_Pwd());
				params.put("type", user.getUser_Platform_Name());
				params.put("uuid", user.getUser_UUID());
				params.put("uid", user.getUser_id());
				// params hold the password, so only the url is logged
				MLog.i("getCollectNewsValue:::", url);
				return AsyncHttpRequestClient.post(url, params, new FavoriteResponseHandler(this,article));
			} catch (Exception e) {
				// If building or posting throws, null is returned and the listener is not called.
				e.printStackTrace();
			}
		} else {
			// Uses the field just assigned, so a null listener throws here.
			getCollectListener.onFailure(article);
		}
		return null;
	}

	public RequestHandle postCancleCollectNews(Context context,NewsArticle article,String newsId,GetCollectNews getCollectNewsListener){
		final String url = "http://news-api.example/api/2/user/favorite";
		final String act = "del";
		return getCollectNewsValue(context,url, act, article,newsId,"",getCollectNewsListener);
	}

	public RequestHandle postCollectNews(Context context,NewsArticle article,String newsId,String newsTitle,GetCollectNews getCollectNewsListener){
		final String url = "http://news-api.example/api/2/user/favorite";
		final String act = "post";
		return getCollectNewsValue(context,url, act, article,newsId,newsTitle,getCollectNewsListener);
	}

	/**
	 * 同步收藏,需要把未同步的收藏数据同步到线上
	 * **/
	public void synCollectNews(Context context,SynCollectNewsResult synCollectListener){
		// Does nothing when no user is logged in, so pending rows stay in the sync table.
		if(UserInfoDBHelper.isLogined()){
			syncPostCollects(context,synCollectListener);
		}
	}

	public void sysnCollectNews(Context context){
		try{
			// Passes a result handler bound to this helper as the sync listener.
			synCollectNews(context,new SyncCollectNewsResultHandler(this));			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
