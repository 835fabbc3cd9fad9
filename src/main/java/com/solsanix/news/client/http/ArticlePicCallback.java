/*
 * Parses the article-picture response for UserHelper's articlePicCallback: a transport error or
 * any parse exception calls onFailure, while the server code chooses what onSuccess receives.
 */
package com.solsanix.news.client.http;

import com.google.gson.Gson;
import com.solsanix.news.client.model.bean.ArticlePicContent;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

class ArticlePicCallback extends StringCallback {
    final UserHelper helper;

    ArticlePicCallback(UserHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        this.helper.articlePicCallback.onFailure();
    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            JSONObject json = new JSONObject(response.body());
            int code = json.getInt("code");
            ArticlePicContent content;
            // Codes -1 and 0 pass through with no content; code 1 is reported as 200 with the
            // first object of data mapped by Gson; any other code returns without calling the
            // callback.
            switch (code) {
                case -1:
                    this.helper.articlePicCallback.onSuccess(-1, null);
                    return;
                case 0:
                    this.helper.articlePicCallback.onSuccess(0, null);
                    return;
                case 1:
                    // An empty data array throws here and ends in onFailure.
                    JSONObject item = json.getJSONArray("data").getJSONObject(0);
                    Gson gson = new Gson();
                    content = gson.fromJson(item.toString(), ArticlePicContent.class);
                    this.helper.articlePicCallback.onSuccess(200, content);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.helper.articlePicCallback.onFailure();
        }

    }
}
