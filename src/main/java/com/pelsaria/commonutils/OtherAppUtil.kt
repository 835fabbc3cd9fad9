/*
 * Wraps PackageManager lookups and activity launches for other installed apps. The lookups catch
 * any exception and return a default instead: false, null or an empty string. openActivity and
 * openApp print and swallow launch failures, while startDeskTop lets them reach the caller.
 */
package com.pelsaria.commonutils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.text.TextUtils
import kotlin.jvm.JvmStatic

object OtherAppUtil {
    private val logTag = OtherAppUtil::class.java.simpleName
    /**
     * Package name of the Google Play Store app, checked by hasGooglePlayApp.
     */
    val GP_PACKAGE_NAME = "com.android.vending"

    @JvmStatic
    fun hasInstalled(pContext: Context, pAppPackage: String): Boolean {
        var isInstall = false
        try {
            pContext.packageManager.getApplicationInfo(pAppPackage, PackageManager.GET_META_DATA or PackageManager.GET_SHARED_LIBRARY_FILES)
            isInstall = true
        } catch (ignore: Exception) {
        }

        return isInstall
    }

    @JvmStatic
    fun hasGooglePlayApp(pContext: Context): Boolean {
        return hasInstalled(pContext, GP_PACKAGE_NAME)
    }

    /**
     * Get APP_Icon by PackageName
     *
     * @param pContext    Context
     * @param pAppPackage APP package name
     */

    @JvmStatic
    fun getAppIcon(pContext: Context, pAppPackage: String): Drawable? {
        var dra: Drawable? = null
        try {
            val manager = pContext.packageManager
            dra = manager.getApplicationIcon(pAppPackage)
        } catch (ignore: Exception) {
        }

        return dra
    }

    /**
     * Get APP_Name by pAppPackage
     *
     * @param pContext    Context
     * @param pAppPackage APP package name
     */
    @JvmStatic
    fun getAppName(pContext: Context?, pAppPackage: String): String {
        var name = ""
        if (pContext != null) {
            if (!TextUtils.isEmpty(pAppPackage)) {
                try {
                    val info = pContext.packageManager.getApplicationInfo(pAppPackage, PackageManager.GET_META_DATA or PackageManager.GET_SHARED_LIBRARY_FILES)
                    name = pContext.packageManager.getApplicationLabel(info).toString()
                } catch (ignore: Exception) {
                }
            }
        }
        return name
    }

    @JvmStatic
    fun startDeskTop(pContext: Context) {
        val localIntent = Intent()
        localIntent.action = Intent.ACTION_MAIN
        localIntent.addCategory(Intent.CATEGORY_HOME)
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (pContext !is Activity) {
            localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        pContext.startActivity(localIntent)
    }

    @JvmStatic
    fun openActivity(pContext: Context, pAppPackage: String, pActivity: String) {
        if (!TextUtils.isEmpty(pAppPackage) && !TextUtils.isEmpty(pActivity)) {
            try {
                val intent = Intent()
                // NEW_TASK allows launching from any context; CLEAR_TOP finishes activities above
                // an existing instance of the target in its task.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.component = ComponentName(pAppPackage, pActivity)
                pContext.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    @JvmStatic
    fun openApp(pContext: Context, pAppPackage: String) {
        if (TextUtils.isEmpty(pAppPackage)) {
            return
        }
        try {
            // Launching the calling app itself is skipped, with names compared case-insensitively;
            // a package with no launcher entry yields a null intent and returns silently.
            if (!pContext.packageName.equals(pAppPackage, ignoreCase = true)) {
                val intent = pContext.packageManager.getLaunchIntentForPackage(pAppPackage)
                        ?: return
                pContext.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
