/*
 * Keeps one unsent comment per article in shared preferences so it can be restored or cleared
 * later. Each article gets two keys, built by appending the article id to a fixed prefix. For
 * example, article 42 uses "key_comment_rid42" and "key_comment_content42".
 */
package com.solsanix.news.client.model.database;

import android.content.SharedPreferences;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.bean.CommSendExcep;
import com.solsanix.news.client.model.database.base.SPreferenceUtil;

/**
 * 临时保存评论的辅助类
 */
public class CommSendExcepDBHelper {
	private static final String KEY_COMMENT_RID = "key_comment_rid";
	private static final String KEY_COMMENT_CONTENT = "key_comment_content";

	/**
	 * Removes both keys for the article, so a later getCommSend returns the defaults.
	 */
	public static void cleanCommSend(long article_id) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).removeValue(
				KEY_COMMENT_RID + article_id);
		SPreferenceUtil.getInstance(NewsApplication.getApp()).removeValue(
				KEY_COMMENT_CONTENT + article_id);
	}

	/**
	 * Never returns null. An article with nothing saved yields rid 0 and empty content.
	 */
	public static CommSendExcep getCommSend(long articleID) {
		CommSendExcep entity = new CommSendExcep();
		entity.setCommentArticleId(articleID);
		entity.setCommentRid(SPreferenceUtil.getInstance(NewsApplication.getApp()).getLongValue(
				KEY_COMMENT_RID + articleID, 0L));
		entity.setCommentContent(SPreferenceUtil.getInstance(NewsApplication.getApp())
				.getStringValue(KEY_COMMENT_CONTENT + articleID, ""));
		return entity;
	}

	public static void saveCommSend(CommSendExcep commSendExcepHelper) {
		if (commSendExcepHelper == null)
			return;
		// Both values go through one editor, so they are committed together by applyToEditor.
		SharedPreferences.Editor editor = SPreferenceUtil.getInstance(NewsApplication.getApp()).getEditor();
		editor.putLong(KEY_COMMENT_RID + commSendExcepHelper.getCommentArticleId(),
				commSendExcepHelper.getCommentRid()).putString(
				KEY_COMMENT_CONTENT + commSendExcepHelper.getCommentArticleId(),
				commSendExcepHelper.getCommentContent());
		SPreferenceUtil.applyToEditor(editor);
	}
}
