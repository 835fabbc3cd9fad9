/*
 * Parses the hot live-news response for the helper's newsLiveCallback. Code 1 saves data.Apostion
 * through SPUtils under live_postion and reports the parsed ds list of NewsLive with 200; any
 * other code reports 100 with null. Malformed JSON or missing keys call onFailure, as do transport
 * errors.
 */
package com.solsanix.news.client.http;

import android.text.TextUtils;

import com.solsanix.news.client.model.bean.NewsLive;
import com.solsanix.news.client.model.gosn.JsonParserUtil;
import com.solsanix.news.client.util.SPUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONObject;

class TopHotNewsCallback extends StringCallback {
    final TopHotNewsHelper helper;

    TopHotNewsCallback(TopHotNewsHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        this.helper.newsLiveCallback.onFailure();
    }

    @Override
    public void onSuccess(Response<String> response) {
        // A null or empty body calls no callback at all.
        if(!TextUtils.isEmpty(response.body())) {
            try {
                JSONObject json = new JSONObject(response.body());
                int code = json.getInt("code");
                if(code == 1) {
                    JSONObject data = json.getJSONObject("data");
                    int livePosition = data.getInt("Apostion");
                    // The position is saved before ds is parsed, so it stays stored even when the
                    // list parse then throws and onFailure is reported.
                    SPUtils.put(this.helper.context, "live_postion", livePosition);
                    List list = JsonParserUtil.parserListTFromJson(json.getJSONObject("data").getJSONArray("ds").toString(), NewsLive.class);
                    this.helper.newsLiveCallback.onSuccess(200, list);
                } else {
                    this.helper.newsLiveCallback.onSuccess(100, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.helper.newsLiveCallback.onFailure();
            }

        }
    }
}
