/*
 * Looks up and launches other installed apps through PackageManager and startActivity, using one
 * stateless object. The lookup methods catch every exception and return null, an empty string or
 * false, so an unknown package reads as absent instead of throwing. The launch methods skip blank
 * names and log failures, except startDeskTop, which does not catch anything.
 */
package com.module.commonutil.other

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.module.commonutil.MLog
import kotlin.jvm.JvmStatic

object OtherAppUtil {
    private val logTag = OtherAppUtil::class.java.simpleName


    /**
     * Package name of the Play Store app, used by hasGooglePlayApp and exposed through
     * googlePlayPackageName.
     */
    private val googlePlayPackage = "com.android.vending"
    @JvmStatic
    fun getAppIcon(context: Context, appPackage: String): Drawable? {
        var icon: Drawable? = null
        // getApplicationIcon throws for an unknown package, and the empty catch then leaves icon
        // null, so callers must handle null.
        try {
            icon = context.packageManager.getApplicationIcon(appPackage)
        } catch (e: Exception) {
        }
        return icon
    }

    @JvmStatic
    fun getAppName(context: Context?, appPackage: String): String {
        var name = ""
        // A null context or an empty package returns an empty string without querying
        // PackageManager, and a failed lookup returns the same empty string.
        if (context == null || TextUtils.isEmpty(appPackage)) {
            return name
        }
        try {
            val applicationInfo = context.packageManager
                .getApplicationInfo(appPackage,
                        PackageManager.GET_META_DATA or PackageManager.GET_SHARED_LIBRARY_FILES)
            name = context.packageManager.getApplicationLabel(applicationInfo).toString()
        } catch (e: Exception) {
        }
        return name
    }

    val googlePlayPackageName: String
        get() = googlePlayPackage

    @JvmStatic
    fun hasGooglePlayApp(context: Context): Boolean {
        return hasInstalled(context, googlePlayPackage)
    }

    @JvmStatic
    fun hasInstalled(context: Context, appPackage: String): Boolean {
        var hasApp = false
        try {
            // The returned info is discarded: reaching the next line only proves that the package
            // resolved.
            context.packageManager
                    .getApplicationInfo(appPackage,
                            PackageManager.GET_META_DATA or PackageManager.GET_SHARED_LIBRARY_FILES)
            hasApp = true
        } catch (e: Exception) {
        }
        return hasApp
    }

    @JvmStatic
    fun openActivity(context: Context, appPackage: String, activity: String) {
        if (TextUtils.isEmpty(appPackage) || TextUtils.isEmpty(activity)) {
            return
        }
        try {
            val intent = Intent()
            // NEW_TASK allows a non-Activity context to start the activity, and CLEAR_TOP removes
            // activities stacked above an existing instance of the target.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.component = ComponentName(appPackage, activity)
            context.startActivity(intent)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    @JvmStatic
    fun openApp(context: Context, appPackage: String) {
        if (TextUtils.isEmpty(appPackage)) {
            return
        }
        try {
            // A request to open the calling app itself does nothing, and the package names are
            // compared case-insensitively.
            if (context.packageName.equals(appPackage, ignoreCase = true)) {
                return
            }
            val intent = context.packageManager
                    .getLaunchIntentForPackage(appPackage) ?: return
            context.startActivity(intent)
        } catch (e: Exception) {
            MLog.e(logTag, "openApp", e)
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun startDeskTop(context: Context) {
        val home = Intent()
        home.action = Intent.ACTION_MAIN
        home.addCategory(Intent.CATEGORY_HOME)
        //当传递的是service时，需要设置flags
        if (context !is Activity) {
            // The check covers every non-Activity context, including application contexts, because
            // starting an activity from them without this flag throws.
            home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(home)
    }
}
