/*
 * Handles the server reply to a share action. When the reply code confirms the share, it raises
 * the article's share count by one and shows the new value in the bottom bar.
 */
package com.solsanix.news.client.news;

import com.solsanix.news.client.http.UserActionHelper;

class ShareCountCallback implements UserActionHelper.PostAction {
    final ActivityArticleContent activity;

    @Override
    public void onSuccess(int code, String message) {
        // Only code 1 counts as a share, so a count of 7 becomes 8; any other code or a failure
        // leaves it unchanged.
        if (code == 1) {
            ActivityArticleContent.getArticle(this.activity).setSharecount(ActivityArticleContent.getArticle(this.activity).getSharecount() + 1);
            this.activity.contentBinding.bottomLayout.contentShareBtnNumber.setText(String.valueOf(ActivityArticleContent.getArticle(this.activity).getSharecount()));
        }

    }

    @Override
    public void onFailure(int code) {
    }

    ShareCountCallback(ActivityArticleContent activity) {
        this.activity = activity;
    }
}
