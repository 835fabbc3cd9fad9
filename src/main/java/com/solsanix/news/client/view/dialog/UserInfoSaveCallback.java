/*
 * Receives refreshed user info. When the code is 200, it saves the total score, gold coins,
 * flowers and eggs through UserInfoDBHelper.
 */
package com.solsanix.news.client.view.dialog;

import com.solsanix.news.client.database.UserInfoDBHelper;
import com.solsanix.news.client.http.UserInfoEditorHelper;
import com.solsanix.news.client.model.bean.UserInfo;

class UserInfoSaveCallback implements UserInfoEditorHelper.GetUserInFo {
    final UserInfoDialogHolder holder;

    UserInfoSaveCallback(UserInfoDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(int paramInt) {
    }

    @Override
    public void onSuccess(int paramInt, UserInfo paramUserInfo) {
        // For any code other than 200, the stored values stay unchanged even though a UserInfo was
        // delivered.
        if (paramInt == 200) {
            UserInfoDBHelper.saveUserTotalScore(paramUserInfo.getUser_totalscore());
            UserInfoDBHelper.saveUserCoins(paramUserInfo.getUser_goldcoin());
            UserInfoDBHelper.saveUserFlower(paramUserInfo.getHave_Flowers());
            UserInfoDBHelper.saveUserEgg(paramUserInfo.getHave_Eggs());
        }
    }
}
