package com.solsanix.news.client.news;

import com.solsanix.news.client.http.UserActionHelper;

/**
 * Bumps the share counter and its label once the server accepts a share action; a failed action
 * changes nothing.
 */
class ShareCountCallback implements UserActionHelper.PostAction {
    final ActivityArticleContent.CustomPopup popup;

    @Override
    public void onSuccess(int code, String message) {
        // Only result code 1 counts as accepted. The counter is raised locally and not fetched
        // again from the server.
        if (code == 1) {
            ActivityArticleContent.getArticle(this.popup.this$0).setSharecount(ActivityArticleContent.getArticle(this.popup.this$0).getSharecount() + 1);
            this.popup.this$0.binding6.bottomLayout.contentShareBtnNumber.setText(String.valueOf(ActivityArticleContent.getArticle(this.popup.this$0).getSharecount()));
        }

    }

    @Override
    public void onFailure(int code) {
    }

    ShareCountCallback(ActivityArticleContent.CustomPopup popup) {
        this.popup = popup;
    }
}
