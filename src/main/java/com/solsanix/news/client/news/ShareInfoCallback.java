/*
 * Handles a completed article share from the share utility. It shows the returned message, adds
 * one to the stored article's share count and refreshes the bottom-bar number.
 */
package com.solsanix.news.client.news;

import com.solsanix.news.client.util.share.UMShareUtil;

class ShareInfoCallback implements UMShareUtil.GetShareInfo {
    final ActivityArticleContent activity;

    @Override
    public void onSuccess(int code, String message) {
        this.activity.showToast(message);
        // Unlike ShareCountCallback, this increments for every success call whatever its code, so
        // 7 becomes 8.
        ActivityArticleContent.getArticle(this.activity).setSharecount(ActivityArticleContent.getArticle(this.activity).getSharecount() + 1);
        this.activity.contentBinding.bottomLayout.contentShareBtnNumber.setText(String.valueOf(ActivityArticleContent.getArticle(this.activity).getSharecount()));
    }

    @Override
    public void onFailure(int code) {
    }

    ShareInfoCallback(ActivityArticleContent activity) {
        this.activity = activity;
    }
}
