/*
 * Caches article content from an already fetched JSON response on a background thread. The first
 * argument is the category id and the second is the response text. When the response code is 1 and
 * it carries data, its news list is written to the content table through
 * ArticleContentDBHelper.insert under that id; other outcomes are only logged.
 */
package com.solsanix.news.client.asynctask;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.solsanix.news.client.db.ArticleContentDBHelper;
import com.solsanix.news.client.model.ArticleContent;
import com.solsanix.news.client.model.ArticleContentJson;
import com.solsanix.news.client.util.MLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预先加载文章内容
 * 
 */
public class AsyncTaskPreloadArticleContent extends
		AsyncTask<Object, Void, Void> {

	List<ArticleContent> articleContents = null;
	JSONObject json = null;
	int code = 0;

	int articleTid = 0;
	ArticleContentJson contentJson = null;
	String jsonString = "";

	@Override
	protected Void doInBackground(Object... arg) {
		try {
			if (arg != null && arg.length > 0) {
				if (arg[0] != null && arg[1] != null) {
					articleTid = Integer.parseInt(arg[0].toString());
					jsonString = arg[1].toString();
							
					if (!TextUtils.isEmpty(jsonString)) {
						json = new JSONObject(jsonString);
						// The raw code is checked before the full parse, so a failed response is
						// logged from its msg without building ArticleContentJson.
						code = json.getInt("code");

						if (code == 1) {
							contentJson = ArticleContentJson
									.parseArticleContentFromJSON(jsonString);
							if (contentJson.getCode() == 1) {
								if (contentJson.getData() != null) {
									articleContents = contentJson.getData()
											.getNews();
									ArticleContentDBHelper articleContentDBHelper = new ArticleContentDBHelper();
									articleContentDBHelper
											.insert(articleContents, articleTid);
									// Numbered tags tell the logged outcomes apart: 1 stored, 2 no
									// data, 3 parsed code not 1, 4 raw code not 1.
									MLog.i("preloadArticleContent:1:",
											contentJson.getMsg());
								} else {
									MLog.i("preloadArticleContent:2:",
											contentJson.getMsg());
								}
							} else {
								MLog.i("preloadArticleContent:3:",
										json.getString("msg"));
							}
						} else {
							MLog.i("preloadArticleContent:4:",json.getString("msg"));
						}
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
