// Stand-in for the Douyin open SDK (com.bytedance.sdk.open, not served by any registry): the
// SDK's obfuscated name for its factory, which the login screen calls.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class a {
    public static DouYinOpenApi create(Activity activity) {
        return DouYinOpenApiFactory.create(activity);
    }
}
