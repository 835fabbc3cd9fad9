/*
 * Replaces the review activity's commentList with the list returned by a comment fetch.
 */
package com.solsanix.news.client.contributions.activity;

import com.solsanix.news.client.http.NewsArticleHelper;
import com.solsanix.news.client.model.bean.NewComment;

import java.util.List;

class CommentsReplaceListener implements NewsArticleHelper.GetNewsComments {
    final ActivityArticleContentReview reviewActivity;

    CommentsReplaceListener(ActivityArticleContentReview activityArticleContentReview) {
        this.reviewActivity = activityArticleContentReview;
    }

    @Override
    public void onSuccess(int code, String msg, List<NewComment> list) {
        // The code is not checked, and the returned list object itself becomes commentList. A
        // failure leaves the old list in place.
        this.reviewActivity.commentList = list;
    }

    @Override
    public void onFailure(int error) {
    }
}
