/*
 * Saves a remote image to the device gallery. saveImgToLocal has Glide download the URL into a
 * cached file. On failure it logs, shows a dialog listing root causes with a copy button, and
 * calls onFailed. On success it shows a toast, passes the cached file to updatePhotoAlbum and
 * calls onSuccess. updatePhotoAlbum copies the file into DCIM, through a MediaStore insert on
 * Android 10 and later, or through a direct copy and media scan on older versions.
 */
package com.solsanix.news.client.util.file

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File
import java.io.FileInputStream

class FileUtils {
    
    /**
     * Optional result hook for saveImgToLocal: onSuccess receives Glide's cached file, and
     * onFailed receives the exception, which may be null.
     */
    interface DownloadCallback {
        fun onSuccess(file: File?)
        fun onFailed(error: GlideException?)
    }

    /**
     * 保存图片
     */
    fun saveImgToLocal(context: Context, url: String, callback: DownloadCallback? = null) {
        // downloadOnly fetches the raw bytes into a File without decoding them, and preload starts
        // the request with no view attached.
        Glide.with(context).downloadOnly().load(url).listener(object : RequestListener<File> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any,
                target: Target<File>,
                isFirstResource: Boolean
            ): Boolean {
                // Builds the message from every root cause, numbered from 1, e.g. two causes give
                // lines "1. …" and "2. …". A cause without a message shows as unknown.
                val errorMsg = StringBuilder("下载失败\n\n")
                if (e != null) {
                    val rootCauses = e.rootCauses
                    if (rootCauses.isNotEmpty()) {
                        errorMsg.append("错误详情:\n")
                        rootCauses.forEachIndexed { index, throwable ->
                            errorMsg.append("${index + 1}. ${throwable.message ?: "未知错误"}\n")
                        }
                    } else {
                        errorMsg.append("原因: 无法连接或获取数据")
                    }
                } else {
                    errorMsg.append("原因: 未知错误")
                }
                
                val fullErrorMsg = errorMsg.toString()
                // Logs the full text with the exception and then the URL, so the failure can be
                // traced even when the dialog cannot be shown.
                Log.e("FileUtils", fullErrorMsg, e)
                Log.e("FileUtils", "Failed URL: $url")
                
                try {
                    // The dialog needs an Activity context; with another context show() throws,
                    // and the catch falls back to a long toast.
                    AlertDialog.Builder(context)
                        .setTitle("下载失败")
                        .setMessage(fullErrorMsg.trim())
                        .setPositiveButton("确定", null)
                        .setNeutralButton("复制") { _, _ ->
                            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // The copy button places the same trimmed text that the dialog shows
                            // on the clipboard.
                            clipboard.setPrimaryClip(ClipData.newPlainText("下载错误", fullErrorMsg.trim()))
                            Toast.makeText(context, "已复制错误信息", Toast.LENGTH_SHORT).show()
                        }
                        .setCancelable(false)
                        .show()
                } catch (ex: Exception) {
                    // Fallback if the dialog cannot be shown
                    Toast.makeText(context, "下载失败，请查看日志", Toast.LENGTH_LONG).show()
                }
                
                callback?.onFailed(e)
                // Returning false does not consume the event, so Glide continues its normal
                // failure handling.
                return false
            }

            override fun onResourceReady(
                resource: File?,
                model: Any,
                target: Target<File>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                Log.d("FileUtils", "下载成功: $url, file: ${resource?.absolutePath}")
                Toast.makeText(context,"下载成功",Toast.LENGTH_LONG).show();
                // Runs before onSuccess, so by the time the callback fires the gallery copy has
                // already been attempted.
                updatePhotoAlbum(context, resource, url);
                callback?.onSuccess(resource)
                return false
            }
        }).preload()
    }


    /**
     * 更新相册并通知
     */
    fun updatePhotoAlbum(mContext: Context, file: File?, url: String) {

        // From Android 10 (API 29) the file is written through MediaStore with a relative path;
        // older versions copy it into the public DCIM folder directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, file?.name)
            // This is a substring match on the whole URL, so for example a URL with a path segment
            // named gif is also labelled image/gif.
            if (url.contains("gif")) {
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/gif");
            } else {
                val options = BitmapFactory.Options()
                // Reading only the bounds decodes the header, so outMimeType is found without
                // loading pixels. If the file cannot be decoded, the type stays null and
                // image/jpeg is used.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(file?.absolutePath, options)
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, options.outMimeType ?: "image/jpeg")
            }
            // 相对路径，不需要修改
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)

            val contentResolver = mContext.contentResolver
            val insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            // A null return means the provider created no row, so nothing is copied.
            if (insert == null) {
                return
            }
            try {
                // Streams the cached file into the new MediaStore entry; use closes both streams
                // even when the copy fails.
                contentResolver.openOutputStream(insert)!!.use { outputSteam ->
                    FileInputStream(file).use { inputStream ->
                        android.os.FileUtils.copy(inputStream, outputSteam)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Removes the row after a failed copy so no empty entry is left in the gallery.
                contentResolver.delete(insert, null, null)
            }

        } else {
            // AndroidQ之前的版本，复制到公共相册目录（DCIM）后通知媒体库扫描该副本
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            // A null file ends the method here. A suffix is appended to the cached name, e.g. a
            // file named x becomes x.gif for a gif URL and x.jpg otherwise.
            val publicFile = File(dir, (file ?: return).name + if (url.contains("gif")) ".gif" else ".jpg")
            try {
                // DCIM may not exist yet. copyTo with overwrite true replaces an earlier copy of
                // the same name, and any failure returns before scanning.
                dir.mkdirs()
                file.copyTo(publicFile, true)
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            // Scanning the copy adds it to the media database so it appears in the gallery. The
            // MIME type follows the same gif check on the URL.
            MediaScannerConnection.scanFile(
                mContext.applicationContext,
                arrayOf(publicFile.absolutePath),
                arrayOf(if (url.contains("gif")) "image/gif" else "image/jpeg")
            ) { path, uri -> onMediaScanned(path, uri) }
        }
    }

    private fun onMediaScanned(path: String?, uri: Uri?) {
    }
}
