/*
 * Sends a user action of type 2 with min_id through the given UserActionHelper. The request is
 * skipped when AppConfig.getUdid() returns 0 or no user is logged in. If the action's callback
 * reports code -1, the stored login is cleared and the login activity is started from the passed
 * context.
 */
package com.solsanix.news.client.logic;

import android.content.Context;
import android.content.Intent;

import com.solsanix.news.client.db.UserInfoDBHelper;
import com.solsanix.news.client.ui.login.ActivityUserLogin;

/**
 * function:页面访问统计助手
 */
public class CountPVHelper {
    public static void historyFooter(final Context context, UserActionHelper userActionHelper, long min_id) {
        if (AppConfig.getUdid() == 0) {
            return;
        }
        if (UserInfoDBHelper.isLogined()) {
            // The callback only acts on code -1; other success codes and every onFailure are
            // ignored.
            UserActionHelper.PostAction postAction = new UserActionHelper.PostAction() {
                @Override
                public void onSuccess(int code, String msg) {
                    if (code == -1) {
                        UserInfoDBHelper.logout2();//退出登录并跳转登录页
                        Intent loginIntent = new Intent(context, ActivityUserLogin.class);
                        context.startActivity(loginIntent);
                    }
                }

                @Override
                public void onFailure(int code) {

                }
            };
            // Type 2 picks the action kind inside postUserAction; min_id is passed through
            // unchanged.
            userActionHelper.postUserAction(context, 2, min_id, postAction);
        }
    }
}
