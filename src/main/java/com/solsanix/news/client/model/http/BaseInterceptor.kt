/*
 * OkHttp interceptor that adds udid and an escaped app version name as query parameters to a
 * request's URL, keeping its method and body unchanged.
 */
package com.solsanix.news.client.model.http

import com.solsanix.news.client.http.AppConfig
import com.solsanix.news.client.util.DeviceInfoUtils
import com.pelsaria.commonutils.encrypt.EscapeUnescape

import okhttp3.Interceptor
import okhttp3.Response

/**
 * <接口参数拦截器>
 */
class BaseInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val originalHttpUrl = original.url
        // addQueryParameter appends rather than replaces, so a URL that already has udid or
        // version ends up carrying the key twice.
        val url = originalHttpUrl.newBuilder()
                .addQueryParameter("udid", "" + AppConfig.getUdid())
                .addQueryParameter("version", EscapeUnescape.escape(DeviceInfoUtils.getAppVersionName()))
                .build()
        val request = original.newBuilder()
                .method(original.method, original.body)
                .url(url)
                .build()
        return chain.proceed(request)
    }
}
