// Stand-in for the Douyin open SDK (com.bytedance.sdk.open, not served by any registry). The
// stand-in cannot reach the Douyin app, so no authorization succeeds: authorize returns false, as
// the real SDK does when Douyin is not installed, and handleIntent finds no answer in the intent
// and reports onErrorIntent.
package com.bytedance.sdk.open.douyin.api;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;

public class DouYinOpenApi {
    public boolean authorize(Authorization.Request request) {
        return false;
    }

    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        if (handler != null) {
            handler.onErrorIntent(intent);
        }
        return false;
    }
}
