/*
 * Builds the app's single Retrofit setup. init creates an OkHttp client with a 10 MB disk cache in
 * the app cache directory, CacheInterceptor and 10-second timeouts, then stores the generated Apis
 * in apis. apis is lateinit, so init must run before it is first read, or Kotlin throws
 * UninitializedPropertyAccessException. CacheInterceptor tags each request with udid and version,
 * and chooses between network and cache from the current connectivity.
 */
package com.solsanix.news.client.model.http

import com.google.gson.GsonBuilder
import com.solsanix.news.client.app.NewsApplication
import com.solsanix.news.client.http.AppConfig
import com.solsanix.news.client.util.DeviceInfoUtils
import com.pelsaria.commonutils.encrypt.EscapeUnescape
import com.pelsaria.commonutils.net.NetInfoUtil
import com.lzy.okgo.https.HttpsUtils

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitUtils {
    lateinit var apis: Apis

    fun init(): Apis {
        val cache = File(NewsApplication.app.cacheDir, "HttpCache")
        val logInterceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)

        val clientBuilder = OkHttpClient.Builder()
        val sslSocketFactory = HttpsUtils.getSslSocketFactory()
        // TLS uses the platform's default certificate and hostname verification
        clientBuilder
                .cache(Cache(cache, 10L * 1024 * 1024))
                .addInterceptor(CacheInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS)

        // Retrofit requires a base URL even though every Apis method uses an absolute address or
        // @Url.
        val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                .baseUrl("https://content.newsapi.example")

                .client(clientBuilder.build())
                .build()
        apis = retrofit.create(Apis::class.java)
        return apis
    }

    /**
     * 使用Interceptor设置 Cache

     */
    class CacheInterceptor : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {


            val originalRequest = chain.request()
            val originalHttpUrl = originalRequest.url
            val newBuilder = originalHttpUrl.newBuilder()
                    .addQueryParameter("udid", "" + AppConfig.getUdid())
                    .addQueryParameter("version", EscapeUnescape.escape(DeviceInfoUtils.getAppVersionName()))
            val url = newBuilder
                    .build()

            val networkConnected = NetInfoUtil.isNetworkAvailable(NewsApplication.app)

            val request: Request
            // When online, FORCE_NETWORK skips the cache and udid and version are also sent as
            // headers. When offline, FORCE_CACHE answers only from the disk cache, and OkHttp
            // returns a 504 response if nothing suitable is stored.
            if (networkConnected) {
                request = originalRequest.newBuilder()
                        .url(url)
                        .addHeader("udid", "" + AppConfig.getUdid())
                        .addHeader("version", EscapeUnescape.escape(DeviceInfoUtils.getAppVersionName()))
                        .cacheControl(CacheControl.FORCE_NETWORK).build()

            } else {
                request = originalRequest.newBuilder().url(url).cacheControl(CacheControl.FORCE_CACHE)
                        .build()
            }

            val response = chain.proceed(request)

            // 根据网络状况在不同时段获取缓存
            return if (networkConnected) { //如果有网络缓存一个小时
                val maxAge = 60 * 60 // 有网络时, 设置缓存超时时间1个小时
                response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, max-age=$maxAge")
                        .build()
            } else {
                // 无网络时，设置超时为1周
                val maxStale = 60 * 60 * 24* 7
                // 60 * 60 * 24 * 7 = 604800 seconds, one week, is the staleness allowed in the
                // rewritten header.
                response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale=$maxStale")
                        .build()
            }
        }
    }

}
