/*
 * Handles the server's reply to a collect request posted by ArticleLikeListener, reaching the
 * article and views through that listener's activity.
 */
package com.solsanix.news.client.article;

import android.content.Intent;

import com.solsanix.news.client.database.UserInfoDBHelper;
import com.solsanix.news.client.http.UserActionHelper;
import com.solsanix.news.client.login.ActivityUserLogin;

class CollectCallback implements UserActionHelper.PostAction {
        final ArticleLikeListener outer;

        CollectCallback(ArticleLikeListener outer) {
            this.outer = outer;
        }

        @Override
        public void onSuccess(int type, String msg) {
            // Type 1 means success. The shown count is the old count plus one, written before the
            // stored count is raised, so both match: 5 becomes 6. The article is then marked
            // collected.
            if (type == 1) {
                //收藏成功，更新收藏数和收藏状态
                outer.activity.mCollectNum.setText(String.valueOf(outer.activity.article.getCollectcount() + 1));
                outer.activity.article.setCollectcount(outer.activity.article.getCollectcount() + 1);
                outer.activity.article.setIs_repin(1);
                outer.activity.showToast(UserActionHelper.COLLECT_NEWS_HAD);
            } else if (type == -1) {
                // Type -1 clears the login through logout2, shows the server's message and opens
                // the login screen. Any other type is ignored.
                UserInfoDBHelper.logout2();
                outer.activity.showToast(msg);
                outer.activity.startActivity(new Intent(outer.activity, ActivityUserLogin.class));
            }
        }

        /**
         * Failures change nothing, so the button state set by the user stays unless other code
         * resets it.
         */
        @Override
        public void onFailure(int type) {
        }
}
