/*
 * Success callback for sharing from the review screen. On success it shows the returned message as
 * a toast and adds one to the share count of the activity's article. A failure does nothing.
 */
package com.solsanix.news.client.contributions.activity;

import com.solsanix.news.client.util.share.UMShareUtil;

class ActivityArticleContentReviewShareInfoListener implements UMShareUtil.GetShareInfo {
    final ActivityArticleContentReview activity;

    @Override
    public void onFailure(int resultCode) {
    }

    @Override
    public void onSuccess(int sharetype, String sharemessage) {
        this.activity.showToast(sharemessage);
        // The count goes up by one for each successful share, whatever the share type is.
        ActivityArticleContentReview.getArticle(this.activity).setSharecount(ActivityArticleContentReview.getArticle(this.activity).getSharecount() + 1);
    }

    ActivityArticleContentReviewShareInfoListener(ActivityArticleContentReview activity) {
        this.activity = activity;
    }
}
