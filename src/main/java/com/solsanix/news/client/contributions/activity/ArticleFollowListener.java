/*
 * Reacts to the result code of a follow request for the picture article activity. The action type
 * given at construction decides which script runs in the article's WebView. A result of -1 ends
 * the session whatever the action type.
 */
package com.solsanix.news.client.contributions.activity;

import android.content.Intent;

import com.solsanix.news.client.database.UserInfoDBHelper;
import com.solsanix.news.client.http.UserFansFollowHelper;
import com.solsanix.news.client.login.ActivityUserLogin;

class ArticleFollowListener implements UserFansFollowHelper.FollowUser {
    final ActivityArticleContentPic article;
    final int actionType;

    ArticleFollowListener(ActivityArticleContentPic activityArticleContentPic, int i) {
        this.article = activityArticleContentPic;
        this.actionType = i;
    }

    @Override
    public void onSuccess(int i) {
        // For action type 6, result 1 sets the button to followed and records isFollowed. Any
        // other result only shows the button.
        if (this.actionType == 6) {
            if (i == 1) {
                if (this.article.mWebView != null) {
                    this.article.mWebView.loadUrl("javascript:setFollowButton('1','true');");
                }
                this.article.isFollowed = true;
            } else {
                this.article.mWebView.loadUrl("javascript:showFollowButton();");
            }
        }
        // For action type 4, only result 1 gives feedback: a "followed successfully" toast, then
        // the button is set.
        if (i == 1 && this.actionType == 4) {
            this.article.showToast("关注成功了");
            this.article.mWebView.loadUrl("javascript:setFollowButton('1','true');");
        }
        // Result -1 clears the stored login, shows a login-expired toast and opens the login
        // screen.
        if (i == -1) {
            UserInfoDBHelper.logout2();
            this.article.showToast("您的登录已过期，请重新登录！");
            this.article.startActivity(new Intent(this.article, ActivityUserLogin.class));
        }
    }

    @Override
    public void onFailure(int i) {
    }
}
