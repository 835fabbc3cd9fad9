/*
 * Handles the server's reply to a cancel-collect request posted by ArticleLikeListener, reaching
 * the article and views through that listener's activity.
 */
package com.solsanix.news.client.article;

import android.content.Intent;

import com.solsanix.news.client.database.UserInfoDBHelper;
import com.solsanix.news.client.http.UserActionHelper;
import com.solsanix.news.client.login.ActivityUserLogin;

class CancelCollectCallback implements UserActionHelper.PostAction {
        final ArticleLikeListener outer;

        CancelCollectCallback(ArticleLikeListener outer) {
            this.outer = outer;
        }

        @Override
        public void onSuccess(int type, String msg) {
            // Type 1 means success. The shown count is set from the old count minus one before the
            // stored count is updated, so both end up equal: 5 becomes 4 on screen and in the
            // article.
            if (type == 1) {
                //取消收藏成功，更新收藏状态和收藏数
                outer.activity.article.setIs_repin(0);
                outer.activity.showToast(UserActionHelper.COLLECT_NEWS_CANCLELED);
                outer.activity.mCollectNum.setText(String.valueOf(outer.activity.article.getCollectcount() - 1));
                outer.activity.article.setCollectcount(outer.activity.article.getCollectcount() - 1);
            } else if (type == -1) {
                // Type -1 clears the login through logout2, shows the server's message and opens
                // the login screen. Any other type is ignored.
                UserInfoDBHelper.logout2();
                outer.activity.showToast(msg);
                outer.activity.startActivity(new Intent(outer.activity, ActivityUserLogin.class));
            }
        }

        /**
         * Failures change nothing, so the count and the collected state stay as they were.
         */
        @Override
        public void onFailure(int type) {
        }
}
