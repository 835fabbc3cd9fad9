/*
 * A task whose background step builds a request carrying the app key, the image path, a timestamp
 * and a value returned by HttpManager.a for the context, secret, app key and timestamp. It
 * executes the request and keeps the response string. Any throwable is stored instead, and
 * onPostExecute passes either that error or the response to the optional callback on the main
 * thread.
 */
package com.sina.weibo.sdk.a;

import android.content.Context;

import com.sina.weibo.sdk.net.HttpManager;

public final class d extends c<Void, Void, String> {
    private Context                    OooO0oO;

    private String                     OooOO0;

    private String                     OooOO0O;

    private String                     OooOO0o;

    private Throwable OooO;

    private com.sina.weibo.sdk.net.c<String> OooO0oo;

    public d(Context context, String imagePath,
             String appKey, String secret, com.sina.weibo.sdk.net.c<String> callback) {
        this.OooO0oO = context;
        this.OooOO0 = imagePath;
        this.OooOO0O = appKey;
        this.OooOO0o = secret;
        this.OooO0oo = callback;
    }

    private String OooO0O0(String timestamp) {
        return HttpManager.a(OooO0oO, com.sina.weibo.sdk.b.e.q(), OooOO0o, OooOO0O, timestamp);
    }

    private String OooO0OO() {
        String resp = null;
        try {
            // Seconds since the epoch: 12345678 ms becomes "12345". Both calls to OooO0O0 below
            // use this same value.
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
            com.sina.weibo.sdk.net.e.a builder = new com.sina.weibo.sdk.net.e.a();
            builder.j = "https://service.weibo.com/share/mobilesdk_uppic.php";
            // aid, oauth_timestamp and oauth_sign go through both a and b on the builder; only b
            // also receives appKey and img.
            com.sina.weibo.sdk.net.e request = builder.a("aid", com.sina.weibo.sdk.b.e.q())
                    .a("oauth_timestamp", timestamp).a("oauth_sign", OooO0O0(timestamp))
                    .b("appKey", OooOO0O).b("aid", com.sina.weibo.sdk.b.e.q())
                    .b("oauth_timestamp", timestamp).b("oauth_sign", OooO0O0(timestamp))
                    .b("img", OooOO0).g();
            com.sina.weibo.sdk.net.b executor = new com.sina.weibo.sdk.net.b();
            resp = executor.a(request).h();
        } catch (Throwable e) {
            e.printStackTrace();
            OooO = e;
        }
        return resp;
    }

    @Override
    protected final void onPostExecute(String result) {
        // The error wins over the result, and with a null callback neither outcome is reported.
        if (OooO != null) {
            if (OooO0oo != null) {
                OooO0oo.onError(OooO);
            }
        } else {
            if (OooO0oo != null) {
                OooO0oo.a(result);
            }
        }
    }

    protected final String n() {
        return OooO0OO();
    }
}
