/*
 * Creates the WXAPI handle from the application context, stores it in
 * NewsApplication.Companion.api, and registers the app id. NewsApplication.onCreate calls this
 * only when the stored agreement flag is 1.
 */
package com.solsanix.news.client.app;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 用户同意隐私协议后再初始化的第三方 SDK
 */
public class initSdkUtils {
    public static void initSdk(Context context) {
        //注册到微信
        NewsApplication.Companion.api = WXAPIFactory.createWXAPI(context.getApplicationContext(), "YOUR_WECHAT_APP_ID");
        NewsApplication.Companion.api.registerApp("YOUR_WECHAT_APP_ID");
    }
}
