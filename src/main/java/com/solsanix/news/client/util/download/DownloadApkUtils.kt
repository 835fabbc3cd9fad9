/*
 * Downloads an APK through the system DownloadManager into the app's external Downloads folder
 * and, once the download finishes, launches the package installer on it. downloadAPK deletes any
 * old file of the same name, enqueues the request, records its id and path and registers a
 * completion receiver. The receiver queries that id, then either opens the installer or shows a
 * failure toast, and unregisters itself. The downloading flag blocks a second download until
 * success, failure or destroy() clears it, and destroy() releases the receiver when the owner goes
 * away.
 */
package com.solsanix.news.client.util.download

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File

/**
 * Apk下载工具类
 */
class DownloadApkUtils(context: Context) {

    private val mContext: Context = context
    /**
     * Id returned by enqueue; updateDownloadStatus filters its query by it, so only the most
     * recent download is checked.
     */
    private var downloadId: Long = 0
    private var downloadManager: DownloadManager? = null
    /**
     * Assigned in downloadAPK before the download starts; openInstaller reads it only on devices
     * below API 24.
     */
    private lateinit var mFileName: String
    private var filePath: String? = null
    /**
     * True from enqueue until success, failure or destroy(); while true, downloadAPK refuses new
     * requests.
     */
    private var downloading: Boolean = false

    /**
     * ACTION_DOWNLOAD_COMPLETE is sent for each finished download, not only ours, so the handler
     * rechecks the stored id's status instead of trusting the intent.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateDownloadStatus(context)
        }
    }

    @SuppressLint("Range")
    private fun updateDownloadStatus(context: Context) {
        val query = DownloadManager.Query()
        query.setFilterById(downloadId)
        // With no download started the manager is still null, and the broadcast is ignored.
        val c = downloadManager?.query(query) ?: return
        val progress = intArrayOf(-1, -1, 0) // 0.current  1.total

        try {
            // An empty cursor, e.g. after the download was removed, leaves the flag set and the
            // receiver registered.
            if (c.moveToFirst()) {
                val status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
                progress[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                progress[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))

                // Other statuses such as running or paused fall through, so the receiver keeps
                // waiting for a later broadcast.
                when(status) {
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        openInstaller()
                        downloading = false
                        try {
                            // Unregistering throws if destroy() already released the receiver, so
                            // the exception is swallowed.
                            context.unregisterReceiver(receiver)
                        } catch (e: Exception) {
                            // ignore
                        }
                    }
                    DownloadManager.STATUS_FAILED -> {
                        Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show()
                        downloading = false
                        try {
                            context.unregisterReceiver(receiver)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        } finally {
            c.close()
        }
    }

    /**
     * Reads the app label resource for the notification title. Any failure, e.g. labelRes 0 when
     * the label is not a resource, makes it return an empty string.
     */
    private fun getAppLabel(context: Context): String {
        try {
            val applicationInfo = context.packageManager.getPackageInfo(context.packageName, 0).applicationInfo
            return context.resources.getString(applicationInfo.labelRes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    private fun openInstaller() {
        val i = Intent(Intent.ACTION_VIEW)
        // NEW_TASK is needed because mContext may not be an Activity.
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // filePath is set in downloadAPK before enqueue, so it is non-null whenever a
            // completed download leads here.
            val file = File(filePath!!)
            // 需要 Provider
            val contentUri = FileProvider.getUriForFile(mContext, "com.solsanix.news.client.fileprovider", file)
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            i.setDataAndType(contentUri, "application/vnd.android.package-archive")
        } else {
            i.setDataAndType(Uri.fromFile(File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), mFileName)), "application/vnd.android.package-archive")
        }
        mContext.startActivity(i)
    }

    /**
     * Unregisters the receiver and clears the flag so a new download can start; the enqueued
     * download itself is not cancelled.
     */
    fun destroy() {
        try {
            mContext.unregisterReceiver(receiver)
        } catch (e: Exception) {
            // ignore
        }
        downloading = false
    }

    /**
     * 下载 APK
     */
    fun downloadAPK(url: String, fileName: String): Boolean {
        // Returns false, with no side effects, while a download is in progress.
        if (downloading) {
            return false
        }
        mFileName = fileName

        val request = DownloadManager.Request(Uri.parse(url))
        request.setAllowedOverRoaming(false)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        request.setTitle(getAppLabel(mContext))
        request.setDescription("新版本下载中...")
        request.setVisibleInDownloadsUi(true)

        // 删除已有文件
        val file = File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
        // Removing the old file first makes the stored path refer to the new download rather than
        // a stale one.
        if (file.exists()) {
            file.delete()
        }
        request.setDestinationUri(Uri.fromFile(file))
        filePath = file.absolutePath

        if (downloadManager == null) {
            downloadManager = mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        }
        // The manager is fetched once and reused; enqueue yields the id that updateDownloadStatus
        // looks up.
        downloadManager?.let { downloadId = it.enqueue(request) }
        downloading = true

        // 注册广播
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // Registered on mContext, the same context destroy() unregisters from.
        mContext.registerReceiver(receiver, filter)
        
        return true
    }
}
