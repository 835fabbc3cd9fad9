/*
 * Reports an article view from history or favorites to the server as user action 2. It does so
 * only when the udid is nonzero and a user is logged in. A reply code of -1 logs the user out and
 * opens the login screen.
 */
package com.solsanix.news.client.http;

import android.content.Context;
import android.content.Intent;

import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.model.database.UserInfoDBHelper;

//统计页面浏览量
public class CountPVHelper {

    //历史阅读和收藏的时候统计点击量
    public static void historyFooter(final Context context, UserActionHelper helper, long articleID) {

        // A zero udid skips reporting before the login check is made.
        if(AppConfig.getUdid() == 0){
            return;
        }

        //如果没有登陆，就不做统计
        if (UserInfoDBHelper.isLogined()) {
            helper.postUserAction(context, 2, articleID, new UserActionHelper.PostAction() {
                @Override
                public void onSuccess(int code, String message) {
                    // Any other code, and onFailure, are ignored, so counting a view never
                    // interrupts the user.
                    if(code == -1){
                        UserInfoDBHelper.logout2();
                        context.startActivity(new Intent(context, ActivityUserLogin.class));
                    }
                }

                @Override
                public void onFailure(int errorCode) {

                }
            });
        }
    }
}
