/*
 * Saves files into the shared media collections: a view is rendered to a JPEG in app-specific
 * storage and then copied into Pictures, and an existing image or video path can be copied into
 * Pictures or DCIM. On Android Q and later the copy goes through MediaStore: a row is inserted
 * with IS_PENDING set to 1, copyFileToUri streams the bytes into it, and the flag is then set back
 * to 0. A copy that throws deletes the row. Below Q the bytes are written straight into the public
 * directory.
 */
package com.seldalor.utils

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object FileUtils {
    /**
     * Type code for insertToMediaStore, where any value other than IMAGE, VIDEO included, takes
     * the video path.
     */
    val IMAGE = 0

    val VIDEO = 1

    /**
     * Renders the view to a JPEG in the app's DCIM external files dir, copies it into the Pictures
     * collection, then calls suc. When writing fails the exception is printed and neither the copy
     * nor suc happens.
     */
    fun saveView(context: Context, view: View, suc: (()->Unit) ) {
        // RGB_565 has no alpha channel, so transparent parts of the view lose their transparency;
        // a view with zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
        Canvas(bitmap).apply {
            val paint = Paint()
            drawBitmap(bitmap, 0f, bitmap.height.toFloat(), paint)
            view.draw(this)
        }
        // The file name is the current time in milliseconds, so a call at 1234567890123 ms writes
        // 1234567890123.jpeg.
        val fpath = "${context.getExternalFilesDir(Environment.DIRECTORY_DCIM)?.absolutePath}${File.separator}${System.currentTimeMillis()}.jpeg"
        val file = File(fpath)
        if (!file.exists()) {
            file.createNewFile()
        }
        try {
            val fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }
        // Below Q, saveImage lets its exceptions propagate, so a failing copy leaves saveView
        // before suc runs.
        saveImage(context, fpath)
        suc()
    }
    /**
     * Copies the file at filePath into the Pictures collection under the same name. On Q and later
     * the row stays pending until the bytes are in place, which keeps other apps from seeing a
     * partial image. If insert returns null, nothing is written and nothing is reported.
     */
    private fun saveImage(context: Context, filePath: String) { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val videoDetails = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, File(filePath).name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/*")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        val uri: Uri? = context.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            videoDetails
        )
        var outputStream: OutputStream? = null
        try {
            if (uri != null) {
                outputStream = context.contentResolver.openOutputStream(uri)
                copyFileToUri(context, filePath, uri)
                videoDetails.clear()
                // Setting IS_PENDING back to 0 publishes the finished item.
                videoDetails.put(MediaStore.Images.Media.IS_PENDING, 0)
                context.contentResolver.update(uri, videoDetails, null, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (uri != null) {
                //如果出现异常则删除数据库记录
                context.contentResolver.delete(
                    uri,
                    null,
                    null
                )
            }
        } finally {
            outputStream?.close()
        }
    } else {
        // The legacy path reads the whole source into memory at once; a same-named file is
        // overwritten, since createNewFile just returns false when the file exists.
        val fileName = File(filePath).name
        val fileDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

        val file = File(fileDir, fileName)
        file.createNewFile()
        file.writeBytes(File(filePath).readBytes())
    } }
    /**
     * Same steps as saveImage, but uses the Video collection and puts the copy under DCIM on both
     * paths.
     */
    private fun saveVideo(context: Context, filePath: String) { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val videoDetails = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, File(filePath).name)
            put(MediaStore.Video.Media.MIME_TYPE, "video/*")
            put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
            put(MediaStore.Video.Media.IS_PENDING, 1)
        }
        val uri: Uri? = context.contentResolver.insert(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            videoDetails
        )
        var outputStream: OutputStream? = null
        try {
            if (uri != null) {
                outputStream = context.contentResolver.openOutputStream(uri)
                copyFileToUri(context, filePath, uri)
                videoDetails.clear()
                videoDetails.put(MediaStore.Video.Media.IS_PENDING, 0)
                context.contentResolver.update(uri, videoDetails, null, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (uri != null) {
                //如果出现异常则删除数据库记录
                context.contentResolver.delete(
                    uri,
                    null,
                    null
                )
            }
        } finally {
            outputStream?.close()
        }
    } else {
        val fileName = File(filePath).name;
        val fileDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM
        )
        val file = File(fileDir, fileName)
        file.createNewFile()
        file.writeBytes(File(filePath).readBytes())
    } }

    /***
     * 安全删除
     */
    fun safeDelete(path: String) {
        try {
            File(path).delete()
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 复制文件至uri空间
     */
    private fun copyFileToUri(context: Context, sourceFilePath: String, insertUri: Uri?): Boolean {
        // Returns false for a null Uri, when no output stream opens, or after any exception, which
        // also deletes the row. A missing source file still returns true with nothing written.
        insertUri ?: return false
        val contentResolver = context.contentResolver
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        try {
            outputStream = contentResolver.openOutputStream(insertUri) ?: return false
            val sourceFile = File(sourceFilePath)
            if (sourceFile.exists()) {
                inputStream = FileInputStream(sourceFile)
                // Copies in 1024-byte chunks: a 2500-byte file is read as 1024, 1024 and 452
                // bytes, and then read returns -1.
                val buffer = ByteArray(1024)
                var len: Int
                while (inputStream.read(buffer).also { len = it } != -1) {
                    outputStream.write(buffer, 0, len)
                }
                outputStream.flush()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            //如果出现异常则删除数据库记录
            contentResolver.delete(
                insertUri,
                null,
                null
            )
            return false
        } finally {
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return true
    }

    /**
     * 获取文件对应的Uri
     */
    fun getUriFromFile(context: Context, file: File?): Uri {
        // A null file throws a plain Exception instead of returning.
        if (file == null) {
            throw Exception("file is null")
        }
        val uri: Uri
        uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                context.applicationContext,
                context.applicationContext.packageName + ".fileprovider",
                file
            )
        } else {
            Uri.fromFile(file)
        }
        return uri
    }

    /***
     * 插入到相册
     * @param context 主动传递一个context过来
     * @param filePath 文件路径
     * @param type FileUtils.IMAGE 或 FileUtils.VIDEO
     */
    fun insertToMediaStore(context: Context, filePath: String, type: Int) {
        // 判断权限
        val writePermission =
            context.packageManager.checkPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                context.packageName
            )
        val readPermission =
            context.packageManager.checkPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                context.packageName
            )
        // Below Q, returns silently when either storage permission is missing. Nothing is written
        // and the caller is not told.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            (writePermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED)) {
            return
        }
        // Below N nothing is saved and only a console line is printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            when (type) {
                IMAGE -> saveImage(context,filePath)
                else -> saveVideo(context, filePath)
            }
        } else {
            println("dont support support systems below android 7")
        }
    }
}
