/*
 * Looks up a content provider's authority through the package manager, returning the provider
 * class name unchanged when the context is null, no provider info is found, or any lookup throws.
 */
package com.module.commonutil.provider

import android.content.ComponentName
import android.content.Context
import android.content.pm.ProviderInfo

object ProviderUtil {

    @JvmStatic
    fun getAuthority(context: Context?, providerClassName: String, packageName: String? = ""): String {
        var auth = providerClassName
        if (context == null) {
            return auth
        }
        try {
            var info: ProviderInfo? = null
            // A null or empty packageName means the provider belongs to the calling app; otherwise
            // the named package's own context does the lookup.
            if (packageName.isNullOrEmpty()) {
                val cn = ComponentName(context.applicationContext, providerClassName)
                info = context.packageManager.getProviderInfo(cn, 0)
            } else {
                val cn = ComponentName(packageName, providerClassName)
                val hostCtx: Context = context.createPackageContext(packageName, Context.CONTEXT_INCLUDE_CODE or Context.CONTEXT_IGNORE_SECURITY)
                info = hostCtx.packageManager.getProviderInfo(cn, 0)
            }
            return info?.authority ?: auth
        } catch (e: Exception) {
            // ignore
            return auth
        }
    }
}
