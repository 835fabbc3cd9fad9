/*
 * Looks up the authority a content provider is registered under, either in the calling app or in
 * another installed package, and falls back to the provider class name when the lookup cannot be
 * made.
 */
package com.pelsaria.commonutils.provider

import android.content.ComponentName
import android.content.Context
import android.content.pm.ProviderInfo

object ProviderUtil {

    /** 获取ContentProvider中的Authority
     * @param context Context
     * @param providerClassName Provider的类全名
     * @param packageName Provider所在App的包名, 为空时使用当前App
     * @return 成功则返回正确的Authority,失败返回Provider的ClassName
     */
    @JvmStatic
    fun getAuthority(context: Context?, providerClassName: String, packageName: String? = ""): String {
        // This is the default result; it is returned unchanged when context is null, when any
        // lookup step throws, or when the declared authority is null.
        var authority = providerClassName
        if (context == null) {
            return authority
        }
        var info: ProviderInfo? = null
        try {
            if (packageName.isNullOrEmpty()) {
                val componentName = ComponentName(
                    context.applicationContext,
                    providerClassName
                )
                info = context.packageManager.getProviderInfo(componentName, 0)
            } else {
                // Another package's provider is read through a context created for that package;
                // if that package is not found, the empty catch keeps the fallback.
                val componentName = ComponentName(packageName, providerClassName)
                info = context.createPackageContext(
                    packageName,
                    Context.CONTEXT_INCLUDE_CODE or Context.CONTEXT_IGNORE_SECURITY
                ).packageManager.getProviderInfo(componentName, 0)
            }
        } catch (e: Exception) {
        }
        try {
            if (info != null) {
                authority = info.authority ?: providerClassName
            }
        } catch (e: Exception) {
        }
        return authority
    }
}
