/*
 * Parses the contribution response for UserHelper's myContributionsCallback: codes -1 and 0 are
 * passed on with no content, code 1 is reported as 200 with a built MyContributionsContent, and
 * other codes call nothing. Transport errors and any JSON exception call onFailure.
 */
package com.solsanix.news.client.http;

import com.solsanix.news.client.model.bean.MyContributionsContent;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

class MyContributionsCallback extends StringCallback {
    final UserHelper helper;

    MyContributionsCallback(UserHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        this.helper.myContributionsCallback.onFailure();
    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            JSONObject json = new JSONObject(response.body());
            switch(json.getInt("code")) {
                case -1:
                    this.helper.myContributionsCallback.onSuccess(-1, null);
                    return;
                case 0:
                    this.helper.myContributionsCallback.onSuccess(0, null);
                    return;
                case 1:
                    JSONObject item = json.getJSONArray("data").getJSONObject(0);
                    // Only the first object of data is read; its key Content starts with a capital
                    // letter, and a missing key among these seven throws, sending the whole
                    // response to onFailure instead of a partial object.
                    MyContributionsContent content = new MyContributionsContent(item.getInt("id"), item.getString("title"), item.getString("time"), item.getString("Content"));
                    content.setTags(item.getString("tags"));
                    content.setTushangurl(item.getString("tushangurl"));
                    content.setTougaoicons(item.getString("tougaoicons"));
                    this.helper.myContributionsCallback.onSuccess(200, content);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.helper.myContributionsCallback.onFailure();
        }

    }
}
