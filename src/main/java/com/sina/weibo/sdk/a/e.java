/*
 * A task that sends a refresh_token grant with the client id and the token's refresh token. It
 * keeps the response string or any throwable and reports one of them to the optional callback on
 * the main thread.
 */
package com.sina.weibo.sdk.a;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public final class e extends c<Void, Void, String> {
    private Oauth2AccessToken          OooOO0;

    private String                     OooO;

    private Throwable OooO0oo;

    private com.sina.weibo.sdk.net.c<String> OooO0oO;

    public e(String clientId, Oauth2AccessToken token, com.sina.weibo.sdk.net.c<String> callback) {
        this.OooO = clientId;
        this.OooOO0 = token;
        this.OooO0oO = callback;
    }

    private String OooO0O0() {
        String resp = null;
        try {
            com.sina.weibo.sdk.net.e.a builder = new com.sina.weibo.sdk.net.e.a();
            builder.j = "https://api.weibo.com/oauth2/access_token";
            // The same client id is sent as both client_id and appKey. A null token makes
            // getRefreshToken throw NullPointerException, which is caught below and reported
            // through onError.
            com.sina.weibo.sdk.net.e request = builder
                                            .b("client_id", OooO).b("appKey", OooO)
                                            .b("grant_type", "refresh_token").b("refresh_token", OooOO0.getRefreshToken()).g();
            com.sina.weibo.sdk.net.b executor = new com.sina.weibo.sdk.net.b();
            resp = executor.a(request).h();
        } catch (Throwable e) {
            e.printStackTrace();
            OooO0oo = e;
        }
        return resp;
    }

    @Override
    protected final void onPostExecute(String result) {
        // The error is checked first; with a null callback neither outcome is reported.
        if (OooO0oo != null) {
            if (OooO0oO != null) {
                OooO0oO.onError(OooO0oo);
            }
        } else {
            if (OooO0oO != null) {
                OooO0oO.a(result);
            }
        }
    }

    protected final String n() {
        return OooO0O0();
    }
}
