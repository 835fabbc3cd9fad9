/*
 * Asks for storage or image-reading permission and reports the outcome through a callback. Because
 * the answer arrives later, the callback is kept in this singleton, and the hosting activity must
 * pass its onRequestPermissionsResult call on to the function of that name here, which calls the
 * callback and clears it.
 */
package com.solsanix.news.client.util

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtil {

    interface PermissionCallback {
        fun onGranted()
        fun onDenied()
    }

    /**
     * Only one request is tracked; a new requestPermissions call replaces an earlier callback that
     * has not been answered yet.
     */
    private var pendingCallback: PermissionCallback? = null

    fun requestPermissions(activity: Activity, callback: PermissionCallback) {
        pendingCallback = callback

        // 系统版本判断 (Android 13+ 适配)
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

        // 检查并筛选未授权的权限
        val deniedPermissions = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }

        // When something is missing, the full permission array is requested, not only the denied
        // entries, under request code 10086, the code onRequestPermissionsResult matches.
        if (deniedPermissions.isEmpty()) {
            // 已全部授权，直接回调
            callback.onGranted()
        } else {
            // 发起系统权限请求
            ActivityCompat.requestPermissions(activity, permissions, 10086)
        }
    }


    // 对应 Activity 的 onRequestPermissionsResult
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results carrying any other request code are ignored and leave the pending callback in
        // place.
        if (requestCode == 10086) {
            // An empty grantResults means the request was interrupted and counts as denied.
            val allGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (allGranted) {
                pendingCallback?.onGranted()
            } else {
                pendingCallback?.onDenied()
            }
            pendingCallback = null // 清理回调
        }
    }

}
