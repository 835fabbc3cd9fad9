/*
 * After a successful share, shows the returned message and adds one to the share count of the
 * article held by the review activity. Failures do nothing.
 */
package com.solsanix.news.client.contributions.activity;

import com.solsanix.news.client.util.share.UMShareUtil;

class ShareInfoListener implements UMShareUtil.GetShareInfo {
    final ActivityArticleContentReview reviewActivity;

    ShareInfoListener(ActivityArticleContentReview activityArticleContentReview) {
        this.reviewActivity = activityArticleContentReview;
    }

    @Override
    public void onSuccess(int status, String message) {
        this.reviewActivity.showToast(message);
        // The count is read and written back through the same accessor, so 7 becomes 8.
        ActivityArticleContentReview.getArticle(this.reviewActivity).setSharecount(ActivityArticleContentReview.getArticle(this.reviewActivity).getSharecount() + 1);
    }

    @Override
    public void onFailure(int status) {
    }
}
