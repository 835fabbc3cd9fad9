/*
 * Keeps one pending comment per article in shared preferences. It uses two keys made by appending
 * the article id to fixed prefixes, so article 42 uses key_comment_rid42 and
 * key_comment_content42. saveCommSend writes both keys, getCommSend reads them back and
 * cleanCommSend removes both.
 */
package com.solsanix.news.client.db;

import android.content.SharedPreferences;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.base.SPreferenceUtil;
import com.solsanix.news.client.model.bean.CommSendExcep;

public class CommSendExcepDBHelper {

    public static void saveCommSend(CommSendExcep commSendExcep) {
        // A null argument is ignored and nothing is written.
        if (commSendExcep == null)
            return;
        SharedPreferences.Editor editor = SPreferenceUtil
                .getInstance(NewsApplication.getApp()).getEditor();
        editor.putLong(
                "key_comment_rid"
                        + commSendExcep.getCommentArticleId(),
                commSendExcep.getCommentRid());
        editor.putString(
                "key_comment_content"
                        + commSendExcep.getCommentArticleId(),
                commSendExcep.getCommentContent());
        // Both values go through one editor, so they are applied together.
        SPreferenceUtil.applyToEditor(editor);
    }

    public static CommSendExcep getCommSend(long articleId) {
        // Always returns an object. When nothing is stored, the rid is 0 and the content is "".
        CommSendExcep commSendExcep = new CommSendExcep();
        commSendExcep.setCommentArticleId(articleId);
        commSendExcep.setCommentRid(SPreferenceUtil
                .getInstance(NewsApplication.getApp()).getLongValue(
                        "key_comment_rid" + articleId, 0));
        commSendExcep.setCommentContent(SPreferenceUtil
                .getInstance(NewsApplication.getApp()).getStringValue(
                        "key_comment_content" + articleId,
                        ""));
        return commSendExcep;
    }

    public static void cleanCommSend(long articleId) {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).removeValue("key_comment_rid" + articleId);
        SPreferenceUtil.getInstance(NewsApplication.getApp()).removeValue("key_comment_content" + articleId);
    }
}
