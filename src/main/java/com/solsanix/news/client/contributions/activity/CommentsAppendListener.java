/*
 * Appends a batch of comments fetched for the review activity to the end of its commentList.
 */
package com.solsanix.news.client.contributions.activity;

import com.solsanix.news.client.http.NewsArticleHelper;
import com.solsanix.news.client.model.bean.NewComment;

import java.util.List;

class CommentsAppendListener implements NewsArticleHelper.GetNewsComments {
    final ActivityArticleContentReview reviewActivity;

    CommentsAppendListener(ActivityArticleContentReview activityArticleContentReview) {
        this.reviewActivity = activityArticleContentReview;
    }

    @Override
    public void onSuccess(int code, String msg, List<NewComment> list) {
        // Codes 100 and 200 both append the batch. Any other code, and any failure, leave the list
        // unchanged.
        if (code == 100) {
            this.reviewActivity.commentList.addAll(list);
        } else if (code == 200) {
            this.reviewActivity.commentList.addAll(list);
        }
    }

    @Override
    public void onFailure(int error) {
    }
}
