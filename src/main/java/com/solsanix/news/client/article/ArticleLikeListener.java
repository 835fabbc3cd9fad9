/*
 * Reacts to the collect button on the live article screen. When the user is logged in, toggling on
 * posts a collect action and toggling off posts a cancel; CollectCallback or CancelCollectCallback
 * handles the result. When the user is not logged in, it opens the login screen instead.
 */
package com.solsanix.news.client.article;

import android.content.Intent;

import com.solsanix.news.client.database.UserInfoDBHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.view.like.LikeButton;
import com.solsanix.news.client.view.like.OnLikeListener;

class ArticleLikeListener implements OnLikeListener {
    final ActivityArticleContentLive activity;

    ArticleLikeListener(ActivityArticleContentLive activity) {
      this.activity = activity;
    }

    @Override
    public void liked(LikeButton likeButton) {
      // Action type 1 requests a collect. The count and the collected state change only in
      // CollectCallback, after the server reports success.
      if (UserInfoDBHelper.isLogined()) {
        //收藏文章
        activity.userActionHelper.postUserAction(activity.getApplicationContext(), 1, activity.article.getArticle_id(), new CollectCallback(this));
      } else {
        // When the user is logged out, the toggle is undone and the article is marked not
        // collected before the login screen opens.
        activity.mCollectBtn.setLiked(false);
        activity.article.setIs_repin(0);
        activity.startActivity(new Intent(activity, ActivityUserLogin.class));
      }
    }

    @Override
    public void unLiked(LikeButton likeButton) {
      // Action type 3 cancels the collect. The article's state and count change in
      // CancelCollectCallback on success.
      if (UserInfoDBHelper.isLogined()) {
        //取消收藏
        activity.userActionHelper.postUserAction(activity, 3, activity.article.getArticle_id(), new CancelCollectCallback(this));
      } else {
        activity.startActivity(new Intent(activity, ActivityUserLogin.class));
      }
    }
}
