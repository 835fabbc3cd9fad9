/*
 * Routes responses for the GetMoblieCpu callback: bodies from the cache and from the network both
 * go through TopDataHelper.handleResponse, so one request can reach the callback twice, while a
 * transport error calls onFailure.
 */
package com.solsanix.news.client.http;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

class TopDataCallback extends StringCallback {
    final TopDataHelper helper;
    final TopDataHelper.GetMoblieCpu callback;

    TopDataCallback(TopDataHelper helper, TopDataHelper.GetMoblieCpu callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onCacheSuccess(Response<String> response) {
        super.onCacheSuccess(response);
        TopDataHelper.handleResponse(this.helper, response.body(), this.callback);
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        this.callback.onFailure();
    }

    @Override
    public void onSuccess(Response<String> response) {
        TopDataHelper.handleResponse(this.helper, response.body(), this.callback);
    }
}
