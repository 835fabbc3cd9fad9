/*
 * Reads the app's current locale and returns its language, country or both as strings. If the
 * locale cannot be read or a field is null, each getter uses Chinese defaults when oemId is above
 * 999 and English ones otherwise. The is* checks run substring tests on getCountry and
 * getLanguage.
 */
package com.module.commonutil.language

import android.content.Context
import android.os.Build
import java.util.Locale

object LangUtil {
    private val tag: String = LangUtil::class.java.simpleName

    private fun getLocale(context: Context): Locale? {
        var locale: Locale? = null
        try {
            // From API 24 the configuration holds a locale list, and the first entry is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = context.resources.configuration.locales.get(0)
            } else {
                locale = Locale.getDefault()
                locale = context.resources.configuration.locale
            }
        } catch (e: Throwable) {
            locale = null
        }

        return locale
    }

    /**
     * The default oemId of 1000 passes true, giving zh_CN; oemId 999 gives en_US.
     */
    private fun getDefaultLocale(isCN: Boolean = true): String = if (isCN) "zh_CN" else "en_US"
    private fun getDefaultLanguage(isCN: Boolean = true): String = if (isCN) "zh" else "en"
    private fun getDefaultCountry(isCN: Boolean = true): String = if (isCN) "CN" else "US"

    @JvmStatic
    fun getCountry(context: Context, oemId: Int = 1000): String = getLocale(context)?.let {
        it.country ?: getDefaultCountry(oemId > 999)
    } ?: getDefaultCountry(oemId > 999)

    @JvmStatic
    fun getLangAndCy(context: Context, oemId: Int = 1000): String = getLocale(context)?.let {
        StringBuilder().append(it.language ?: getDefaultLanguage(oemId > 999)).append('_').append(it.country ?: getDefaultCountry(oemId > 999)).toString()
    } ?: getDefaultLocale(oemId > 999)

    @JvmStatic
    fun getLanguage(context: Context, oemId: Int = 1000): String = getLocale(context)?.let {
        it.language ?: getDefaultLanguage(oemId > 999)
    } ?: getDefaultLanguage(oemId > 999)

    @JvmStatic
    fun getLocale(context: Context, oemId: Int = 1000): String = getLocale(context)?.let {
        it.toString()
    } ?: getDefaultLocale(oemId > 999)

    @JvmStatic
    fun isCN(pContext: Context, oemId: Int = 1000): Boolean = getCountry(pContext, oemId).contains("CN")

    @JvmStatic
    fun isChinese(pContext: Context, oemId: Int = 1000): Boolean = getLanguage(pContext, oemId).contains("zh")

    @JvmStatic
    fun isChineseCN(pContext: Context, oemId: Int = 1000): Boolean = getLanguage(pContext, oemId).contains("zh") && getCountry(pContext, oemId).contains("CN")

}
