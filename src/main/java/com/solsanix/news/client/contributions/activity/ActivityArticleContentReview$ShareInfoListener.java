package com.solsanix.news.client.contributions.activity;

import com.solsanix.news.client.util.share.UMShareUtil;

class ActivityArticleContentReview$ShareInfoListener implements UMShareUtil.GetShareInfo {
    final ActivityArticleContentReview this$0;

    @Override
    public void onFailure(int resultCode) {
    }

    @Override
    public void onSuccess(int sharetype, String sharemessage) {
        this.this$0.showToast(sharemessage);
        // A successful share shows the returned message and adds one to the article's share count,
        // so 4 becomes 5.
        ActivityArticleContentReview.getArticle(this.this$0).setSharecount(ActivityArticleContentReview.getArticle(this.this$0).getSharecount() + 1);
    }

    ActivityArticleContentReview$ShareInfoListener(ActivityArticleContentReview this$0) {
        this.this$0 = this$0;
    }
}
