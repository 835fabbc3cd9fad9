/*
 * Parses the user-info response for UserHelper's userInfoCallback. Code 1 is reported with a
 * UserInfo parsed from data; codes -1, 0 and 2 share the empty-user path; other codes return
 * without any callback. A null body reports 0 with the UserInfo given at construction and no
 * message, and transport errors or JSON exceptions call onFailure.
 */
package com.solsanix.news.client.http;

import android.util.Log;

import com.solsanix.news.client.model.bean.UserInfo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

class UserInfoCallback extends StringCallback {
    final UserHelper helper;
    final UserInfo info;

    UserInfoCallback(UserHelper helper, UserInfo info) {
        this.helper = helper;
        this.info = info;
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        this.helper.userInfoCallback.onFailure();
    }

    @Override
    public void onSuccess(Response<String> response) {
        if(response.body() != null) {
            try {
                JSONObject json = new JSONObject(response.body());
                Log.e("ColumnValue", response.body());
                int code = json.getInt("code");
                // msg is read before the code is checked, so a body without msg goes to onFailure
                // whatever its code.
                String msg = json.getString("msg");
                if(code != -1 && code != 0) {
                    if(code != 1) {
                        if(code != 2) {
                            return;
                        }
                    } else {
                        UserInfo userInfo = UserHelper.parseUserInfoFromJSON(json.getJSONObject("data").toString());
                        this.helper.userInfoCallback.onSuccess(1, userInfo, msg);
                        return;
                    }
                }

                // codes -1, 0 and 2 report an empty user
                this.helper.userInfoCallback.onSuccess(code, new UserInfo(), json.getString("msg"));
            } catch (Exception e) {
                e.printStackTrace();
                this.helper.userInfoCallback.onFailure();
            }

        } else {
            this.helper.userInfoCallback.onSuccess(0, this.info, null);
        }
    }
}
