/*
 * Downloads a video with the system DownloadManager into the app's external Downloads folder and,
 * on success, shows a toast and registers the file with the media store through
 * FileUtils.insertToMediaStore. The flow follows the APK downloader: downloadVideo deletes any
 * previous file, enqueues the request, stores its id and registers a completion receiver. The
 * receiver reads that id's status, acts on success or failure, clears the downloading flag and
 * unregisters. destroy() releases the receiver and resets the flag, so a new download can start.
 */
package com.solsanix.news.client.util.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import com.seldalor.utils.FileUtils
import com.solsanix.news.client.view.ToastUtil
import java.io.File

class DownloadVideoUtils(context: Context) {

    private val mContext: Context = context
    /**
     * Id from enqueue; the completion handler queries only this download.
     */
    private var downloadId: Long = 0
    private var downloadManager: DownloadManager? = null
    private lateinit var mFileName: String
    private var filePath: String? = null
    /**
     * Set when a download is enqueued and cleared on success, failure or destroy(); while set,
     * downloadVideo returns false.
     */
    private var downloading: Boolean = false

    /**
     * The completion broadcast fires for any download, so the handler looks up its own id before
     * acting.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateDownloadStatus(context)
        }
    }

    private fun updateDownloadStatus(context: Context) {
        val query = DownloadManager.Query()
        query.setFilterById(downloadId)
        // If no download was started the manager is null and the broadcast is ignored.
        val c = downloadManager?.query(query) ?: return
        try {
            if (c.moveToFirst()) {
                val status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
                // Running or paused statuses match neither branch, so the receiver stays
                // registered for the next broadcast.
                when(status) {
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        ToastUtil.showToast(context,"下载完成",Toast.LENGTH_SHORT)
                        // 保存视频
                        val externalFilesDir =
                            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        // The name is still called a Uri but holds an absolute path. It is rebuilt
                        // from mFileName and matches the destination downloadVideo chose, so the
                        // media store entry points at the finished file.
                        val videoFileUri = File(externalFilesDir, mFileName).absolutePath;
                        FileUtils.insertToMediaStore(
                            context,
                            videoFileUri,
                            1
                        )

                        downloading = false
                        try {
                            // Throws if destroy() already unregistered the receiver, so the
                            // exception is swallowed.
                            context.unregisterReceiver(receiver)
                        } catch (e: Exception) {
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

    private fun getAppLabel(context: Context): String {
        try {
            val applicationInfo = context.packageManager.getPackageInfo(context.packageName, 0).applicationInfo
            return context.resources.getString(applicationInfo.labelRes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Releases the receiver and clears the flag; the download already enqueued is not cancelled.
     */
    fun destroy() {
        try {
            mContext.unregisterReceiver(receiver)
        } catch (e: Exception) {
        }
        downloading = false
    }

    /**
     * 下载视频
     */
    fun downloadVideo(url: String, fileName: String): Boolean {
        // Refuses a second download while one is pending, returning false without touching state.
        if (downloading) {
            return false
        }
        mFileName = fileName

        val request = DownloadManager.Request(Uri.parse(url))
        request.setAllowedOverRoaming(false)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        request.setTitle(getAppLabel(mContext))
        request.setDescription("视频下载中...")
        request.setVisibleInDownloadsUi(true)
        request.addRequestHeader("User-Agent", "https://weibo.com/")

        // 删除已有文件
        val file = File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
        // Deleting first keeps the finished file under the name that mFileName and the media store
        // step expect.
        if (file.exists()) {
            file.delete()
        }
        request.setDestinationUri(Uri.fromFile(file))
        filePath = file.absolutePath

        if (downloadManager == null) {
            downloadManager = mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        }
        // The manager is created on first use and reused for later downloads and queries.
        downloadManager?.let { downloadId = it.enqueue(request) }
        downloading = true

        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // Registered after enqueue on mContext, the context destroy() unregisters from.
        mContext.registerReceiver(receiver, filter)

        return true
    }
}
