/*
 * Stores a preloaded comment block for an article in the local database on a background thread;
 * the first argument is the article id, the second a CommentPreload, and any failure is printed.
 */
package com.solsanix.news.client.asynctask;

import android.os.AsyncTask;

import com.solsanix.news.client.model.database.CommentsPreloadDBHelper;
import com.solsanix.news.client.model.bean.CommentPreload;

/**
 * 预先加载文章评论
 * 
 */
public class AsyncTaskPreloadArticleComments extends AsyncTask<Object, Void, Void> {

	int articleId = 0;
	CommentPreload commentPreload = null;

	@Override
	protected Void doInBackground(Object... arg) {
		try {
			if (arg != null && arg.length > 0 ) {
				if(arg[0] !=null && arg[1] !=null){
					// toString lets the id arrive as an Integer or as a numeric String; a parse
					// failure is caught below.
					articleId = Integer.parseInt(arg[0].toString());
					commentPreload = (CommentPreload)arg[1];
					if(commentPreload !=null){
						new CommentsPreloadDBHelper().insertCommentPreload(articleId, commentPreload);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
