/*
 * Keeps one pending comment per article in shared preferences, storing its rid and text under keys
 * that end in the article id. For article 42, the keys are key_comment_rid42 and
 * key_comment_content42. Saving writes both values through one editor, reading rebuilds a
 * CommSendExcep, and cleaning removes both keys.
 */
package com.solsanix.news.client.database;

import android.content.SharedPreferences;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.database.base.SPreferenceUtil;
import com.solsanix.news.client.model.bean.CommSendExcep;

public class CommSendExcepDBHelper {
    public static void cleanCommSend(long articleId) {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).removeValue("key_comment_rid" + articleId);
        SPreferenceUtil.getInstance(NewsApplication.getApp()).removeValue("key_comment_content" + articleId);
    }

    /**
     * Always returns a new object. When nothing is saved for the article, rid is 0 and the content
     * is empty.
     */
    public static CommSendExcep getCommSend(long articleId) {
        CommSendExcep commSendExcep = new CommSendExcep();
        commSendExcep.setCommentArticleId(articleId);
        commSendExcep.setCommentRid(SPreferenceUtil.getInstance(NewsApplication.getApp()).getLongValue("key_comment_rid" + articleId, 0L));
        commSendExcep.setCommentContent(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("key_comment_content" + articleId, ""));
        return commSendExcep;
    }

    /**
     * A null argument is ignored. Both values are put on one editor and applied together through
     * applyToEditor.
     */
    public static void saveCommSend(CommSendExcep commSendExcep) {
        if (commSendExcep != null) {
            SharedPreferences.Editor edit = SPreferenceUtil.getInstance(NewsApplication.getApp()).getEditor();
            edit.putLong("key_comment_rid" + commSendExcep.getCommentArticleId(), commSendExcep.getCommentRid())
                    .putString("key_comment_content" + commSendExcep.getCommentArticleId(), commSendExcep.getCommentContent());
            SPreferenceUtil.applyToEditor(edit);
        }
    }
}
