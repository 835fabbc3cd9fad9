/*
 * Returns the WebView default user agent, or the http.agent property if that throws, and returns
 * empty when neither exists.
 */
package com.module.commonutil.hardware.webview

import android.content.Context
import android.webkit.WebSettings

object WebUtil {

    @JvmStatic
    fun getUserAgent(pContext: Context): String {
        val userAgent = try {
            WebSettings.getDefaultUserAgent(pContext.applicationContext)
        } catch (e: Exception) {
            System.getProperty("http.agent")
        }
        return userAgent?.let {
            val sb = StringBuffer()
            for (ch in it) {
                if (ch.code in 32..126) {
                    sb.append(ch)
                } else {
                    sb.append(String.format("\\u%04x", ch.code))
                }
            }
            sb.toString()
        } ?: ""
    }

}
