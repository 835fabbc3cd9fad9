/*
 * Takes the result of a follow request and marks the activity as following.
 */
package com.solsanix.news.client.news;

import com.solsanix.news.client.http.UserFansFollowHelper;

class FollowUserCallback implements UserFansFollowHelper.FollowUser {
    final ActivityArticleContent activity;

    @Override
    public void onFailure(int code) {
    }

    @Override
    public void onSuccess(int code) {
        // Any code other than 1, and any failure, leave isFollowing unchanged.
        if (code == 1) {
            this.activity.isFollowing = true;
        }

    }

    FollowUserCallback(ActivityArticleContent activity) {
        this.activity = activity;
    }
}
