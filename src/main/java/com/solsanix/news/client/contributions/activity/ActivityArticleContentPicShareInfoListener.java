/*
 * Success callback for sharing from the picture article screen. On success it shows the returned
 * message as a toast and raises the article's share count. A failure does nothing.
 */
package com.solsanix.news.client.contributions.activity;

import com.solsanix.news.client.util.share.UMShareUtil;

class ActivityArticleContentPicShareInfoListener implements UMShareUtil.GetShareInfo {
    final ActivityArticleContentPic activity;

    @Override
    public void onFailure(int resultCode) {
    }

    @Override
    public void onSuccess(int sharetype, String sharemessage) {
        this.activity.showToast(sharemessage);
        // The count is read and written through the activity's article, so a count of 4 becomes 5
        // for each successful share.
        ActivityArticleContentPic.getArticle(this.activity).setSharecount(ActivityArticleContentPic.getArticle(this.activity).getSharecount() + 1);
    }

    ActivityArticleContentPicShareInfoListener(ActivityArticleContentPic activity) {
        this.activity = activity;
    }
}
