/*
 * Saves byte arrays, strings and bitmaps into shared storage, and finds, opens or deletes entries
 * there by display name. Each MediaType picks a MediaStore collection, a MIME type and a standard
 * top-level directory through the three private mappers. Both create paths lock on LOCK and return
 * a MediaStore row id, -1 on failure or -2 when write permission is missing. Above API level 28,
 * or without WRITE_EXTERNAL_STORAGE, a row is inserted first and the data is written through its
 * descriptor. Otherwise the file is written directly on external storage and then registered by
 * its path.
 */
package com.example.commonutil.file

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import com.pelsaria.commonutil.file.IoUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream

/**
 * 文档管理
 */
object MediaStoreUtil {
    private val TAG = this::class.java.simpleName
    /**
     * A zero-length array used only as a monitor, so that the bitmap and byte-array create methods
     * never run at the same time within this process.
     */
    private val LOCK = ByteArray(0)

    /**
     * 视音频文件
     *
     * @property uri
     * @property name 文件名
     * @property displayName 显示名称
     * @property mimeType 文件类型
     * @property duration 时长
     * @property size 文件大小
     */
    data class VideoBean(
        val uri: Uri,
        val name: String,
        val displayName: String,
        val mimeType: String,
        val duration: Int,
        val size: Int
    )

    /**
     * 文件类型
     */
    enum class MediaType {
        // Each constant is resolved by getContentUri, getMimeType and getDirectoryName. Documents,
        // TxtDocuments and XmlDocuments share the generic external files collection and the
        // Documents directory, and differ only in MIME type.
        Images,
        Audio,
        Video,
        Downloads,
        Documents,
        TxtDocuments,
        XmlDocuments
    }

    /**
     * Maps a type to the MediaStore collection that inserts, queries and id-based URIs are built
     * against, so a row id is only meaningful together with the type that created it.
     */
    private fun getContentUri(
        mediaType: MediaType,
    ): Uri {
        // The generic external files collection is the fallback for the document types, and also
        // for Downloads below API level 29.
        var collection: Uri = MediaStore.Files.getContentUri("external")
        when (mediaType) {
            MediaType.Audio -> {
                collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            }

            MediaType.Video -> {
                collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }

            MediaType.Images -> {
                collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }

            MediaType.Downloads -> {
                // MediaStore.Downloads exists only from API level 29 (Q).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI
                }
            }

            MediaType.Documents -> {
                collection = MediaStore.Files.getContentUri("external")
            }
            MediaType.TxtDocuments -> {
                collection = MediaStore.Files.getContentUri("external")
            }
            MediaType.XmlDocuments -> {
                collection = MediaStore.Files.getContentUri("external")
            }
        }
        return collection
    }

    private fun getMimeType(mediaType: MediaType): String {
        // Downloads and Documents keep this wildcard value, so in queries it becomes "%/%", which
        // matches any MIME type containing a slash.
        var mimeType = "*/*"
        when (mediaType) {
            MediaType.Audio -> {
                mimeType = "audio/*"
            }
            MediaType.Video -> {
                mimeType = "video/*"
            }
            MediaType.Images -> {
                mimeType = "image/*"
            }
            MediaType.Downloads -> {}
            MediaType.Documents -> {}
            MediaType.TxtDocuments -> {
                mimeType = "text/plain"
            }
            MediaType.XmlDocuments -> {
                mimeType = "text/xml"
            }
        }

        return mimeType
    }

    private fun getDirectoryName(
        mediaType: MediaType
    ): String {
        // The result is the first segment of RELATIVE_PATH above API level 28, and the folder
        // under the external storage root otherwise.
        var name = Environment.DIRECTORY_DOCUMENTS
        when (mediaType) {
            MediaType.Audio -> {
                name = Environment.DIRECTORY_MUSIC
            }
            MediaType.Video -> {
                name = Environment.DIRECTORY_MOVIES
            }
            MediaType.Images -> {
                name = Environment.DIRECTORY_PICTURES
            }
            MediaType.Downloads -> {
                name = Environment.DIRECTORY_DOWNLOADS
            }
            MediaType.Documents -> {
                name = Environment.DIRECTORY_DOCUMENTS
            }
            MediaType.TxtDocuments -> {
                name = Environment.DIRECTORY_DOCUMENTS
            }
            MediaType.XmlDocuments -> {
                name = Environment.DIRECTORY_DOCUMENTS
            }
        }
        return name
    }

    /**
     * 创建文件
     *
     * @param context
     * @param mediaType
     * @param relativeDir
     * @param displayName
     * @param content
     */
    @JvmStatic
    fun createFile(
        context: Context,
        mediaType: MediaType,
        relativeDir: String,
        displayName: String,
        content: String
    ): Long {
        // Encodes as UTF-8, so a non-ASCII character such as "é" takes two bytes in the file.
        val byteArray = content.toByteArray(Charsets.UTF_8)
        return createFile(context = context,
            mediaType = mediaType,
            relativeDir = relativeDir,
            displayName = displayName,
            byteArray = byteArray)
    }

    /**
     * 创建文件
     *
     * @param context
     * @param mediaType MediaType
     * @param relativeDir 相对目录，拼接在媒体类型目录之后
     * @param displayName 显示名称
     * @param bitmap android.graphics.Bitmap
     */
    @JvmStatic
    @JvmOverloads
    @Throws(FileNotFoundException::class)
    fun createImageFile(
        context: Context,
        mediaType: MediaType,
        relativeDir: String,
        displayName: String,
        bitmap: Bitmap,
        compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        quality: Int = 100
    ): Long {
        // Holds LOCK for the whole insert-write-update sequence, so two callers cannot interleave
        // pending rows or directory creation.
        synchronized(LOCK) {
            val values = ContentValues()
            val resolver = context.contentResolver
            //10以上或无存储写权限时走媒体库
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P || ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Only DISPLAY_NAME and MIME_TYPE are set on this path. The provider chooses the
                // storage location unless RELATIVE_PATH is added below.
                values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName)
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, getMimeType(mediaType))

                //大于28 开启独占模式
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    // For example, Images with relativeDir "app/shots" gives "Pictures/app/shots".
                    values.put(
                        MediaStore.Images.ImageColumns.RELATIVE_PATH,
                        getDirectoryName(mediaType) + File.separator + relativeDir
                    )
                    // While IS_PENDING is 1, the item is reserved for this app until the flag is
                    // cleared after writing.
                    values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1)
                }

                // A thrown exception or a null URI from insert both end in -1 before anything is
                // written.
                val uri = try {
                    resolver.insert(getContentUri(mediaType), values)
                } catch (e: Exception) {
                    return -1
                } ?: return -1

                // 写入文件流
                try {
                    // If the provider returns a null descriptor, the write block is skipped and
                    // the id is still returned.
                    val descriptor = resolver.openFileDescriptor(uri, "rw")
                    descriptor?.use { parcelFileDescriptor ->
                        FileOutputStream(parcelFileDescriptor.fileDescriptor).use {
                            // Compresses straight into the row's file. For JPEG, the quality
                            // argument runs from 0 to 100.
                            bitmap.compress(compressFormat, quality, it)
                            //大于28 关闭独占模式
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                // Clearing the values first means the update below only sets
                                // IS_PENDING to 0. At API level 28 and below, the update instead
                                // re-sends DISPLAY_NAME and MIME_TYPE.
                                values.clear()
                                values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0)
                            }
                            // The descriptor is closed before the update so that writing has
                            // finished before the row is changed.
                            parcelFileDescriptor.close()
                            resolver.update(uri, values, null, null)
                        }
                    }
                    // 返回媒体库 id
                    return ContentUris.parseId(uri)
                } catch (e: Exception) {
                    //写入失败则直接删除媒体库数据
                    try {
                        // Any failure while writing removes the inserted row, so no half-written
                        // entry remains. A failure of the delete itself is ignored, and the result
                        // is still -1.
                        resolver.delete(uri, null, null)
                    } catch (deleteError: Exception) {
                    }
                    return -1
                }
            } else {
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return -2
                } else {
                    // For example, Pictures with relativeDir "app" gives "<external storage
                    // root>/Pictures/app".
                    val path = Environment.getExternalStorageDirectory().absolutePath + File.separator + getDirectoryName(
                        mediaType
                    ) + File.separator +  relativeDir
                    val fileDir = File(path)
                    if (!fileDir.exists()) {
                        fileDir.mkdirs()
                    }

                    // There is no check for an existing file here, and FileOutputStream truncates
                    // any file already at this path.
                    val filePath = path + File.separator + displayName
                    // If the file cannot be opened, FileNotFoundException reaches the caller, as
                    // declared on the method.
                    FileOutputStream(filePath).use { outputStream ->
                        bitmap.compress(compressFormat, quality, outputStream)
                    }
                    // The row is registered by its absolute DATA path alone. Its id is returned,
                    // or -1 if insert returns null or throws.
                    values.put(MediaStore.Images.ImageColumns.DATA, filePath)
                    try {
                        val uri: Uri? = resolver.insert(getContentUri(mediaType), values)
                        if (uri != null) {
                            return ContentUris.parseId(uri)
                        } else {
                            return -1
                        }
                    } catch (e: Exception) {
                        return -1
                    }
                }
            }
        }
    }

    /**
     * 创建文件
     *
     * @param context
     * @param mediaType MediaType
     * @param relativeDir 相对目录，拼接在媒体类型目录之后
     * @param displayName 显示名称
     * @param byteArray 数据
     */
    @JvmStatic
    fun createFile(
        context: Context,
        mediaType: MediaType,
        relativeDir: String,
        displayName: String,
        byteArray: ByteArray
    ): Long {
        // Same flow as createImageFile, but raw bytes are written instead of a compressed bitmap.
        synchronized(LOCK) {
            val values = ContentValues()
            val resolver = context.contentResolver
            //10以上或无存储写权限时走媒体库
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P || ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName)
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, getMimeType(mediaType))

                //开启独占模式
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    values.put(
                        MediaStore.Images.ImageColumns.RELATIVE_PATH,
                        getDirectoryName(mediaType) + File.separator + relativeDir
                    )
                    // As in createImageFile, RELATIVE_PATH and IS_PENDING are put only above API
                    // level 28.
                    values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1)
                }

                // Insert failure or a null URI returns -1 before any write.
                val uri = try {
                    resolver.insert(getContentUri(mediaType), values)
                } catch (e: Exception) {
                    return -1
                } ?: return -1

                // 写入文件流
                try {
                    val descriptor = resolver.openFileDescriptor(uri, "rw")
                    descriptor?.use { parcelFileDescriptor ->
                        FileOutputStream(parcelFileDescriptor.fileDescriptor).use {
                            // The output stream is closed here, before the pending flag is cleared
                            // and the row updated.
                            it.write(byteArray)
                        }
                        //大于28 关闭独占模式
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            // Only IS_PENDING = 0 is sent in the update above API level 28. At API
                            // level 28 and below, the original name and MIME values are sent
                            // again.
                            values.clear()
                            values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0)
                        }
                        parcelFileDescriptor.close()
                        resolver.update(uri, values, null, null)
                    }
                    // 返回媒体库 id
                    return ContentUris.parseId(uri)
                } catch (e: Exception) {
                    //写入失败则直接删除媒体库数据
                    try {
                        // On a write failure the inserted row is deleted, and any error from that
                        // delete is swallowed.
                        resolver.delete(uri, null, null)
                    } catch (deleteError: Exception) {
                    }
                    return -1
                }
            } else {
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return -2
                } else {
                    // Builds "<external storage root>/<type directory>/<relativeDir>" and creates
                    // any missing folders.
                    val path = Environment.getExternalStorageDirectory().absolutePath + File.separator + getDirectoryName(
                        mediaType
                    ) + File.separator +  relativeDir
                    val fileDir = File(path)
                    if (!fileDir.exists()) {
                        fileDir.mkdirs()
                    }

                    val filePath = path + File.separator + displayName

                    IoUtils.writeByteArrayToFile(filePath, byteArray, false)

                    // The row is registered by file path only, and a null URI or an exception from
                    // insert gives -1.
                    values.put(MediaStore.Images.ImageColumns.DATA, filePath)
                    try {
                        val uri: Uri? = resolver.insert(getContentUri(mediaType), values)
                        if (uri != null) {
                            return ContentUris.parseId(uri)
                        } else {
                            return -1
                        }
                    } catch (e: Exception) {
                        return -1
                    }
                }
            }
        }
    }

    /**
     * 删除文件
     *
     * @param context
     * @param mediaType
     * @param uriId ContentUris.parseId(uri)
     */
    @JvmStatic
    fun deleteByUriId(
        context: Context,
        mediaType: MediaType,
        uriId: Long
    ): Boolean {
        var result = false
        try {
            // Appends the id to the type's collection URI. For example, id 42 gives ".../42", so
            // the type must match the one used to create the row.
            val uri = ContentUris.withAppendedId(getContentUri(mediaType), uriId)
            context.contentResolver.delete(uri, null, null)
            // True means the delete call did not throw. The number of rows removed is not checked.
            result = true
        } catch (error: Exception) {

        }
        return result
    }

    /**
     * 删除文件
     *
     * @param context
     * @param mediaType
     * @param displayName 显示名称(不包含路径)
     */
    @JvmStatic
    fun deleteByDisplayName(
        context: Context,
        mediaType: MediaType,
        displayName: String
    ): Boolean {
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.SIZE

        )

        // 按类型与名称模糊查询
        val selection = "${MediaStore.Files.FileColumns.MIME_TYPE} LIKE ? AND ${MediaStore.Files.FileColumns.DISPLAY_NAME} LIKE ?"

        // Both arguments are LIKE patterns. For example, TxtDocuments and "a.txt" give
        // "text/plain" and "%a.txt%". '%' and '_' inside displayName also act as wildcards, so the
        // loop does the exact check.
        val selectionArgs = arrayOf(
            getMimeType(mediaType).replace('*', '%'),
            "%$displayName%"
            )

        // Despite its name, this variable holds the display-name column, so results come back
        // sorted by name in ascending order.
        val dateModifiedColumn = MediaStore.Files.FileColumns.DISPLAY_NAME
        val sortOrder = "$dateModifiedColumn ASC"

        var result = false
        context.contentResolver.query(
            getContentUri(mediaType),
            projection,
            selection,
            selectionArgs,
            sortOrder
        )?.use { cursor ->

            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
            val displayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)

            // Scans every candidate row that matched the LIKE filters, in name order.
            while (cursor.moveToNext()) {

                val id = cursor.getLong(idColumn)
                val displayNamed = cursor.getString(displayNameColumn)


                // The comparison ignores case, so "Report.TXT" matches "report.txt". A null name
                // from the cursor never matches.
                if (displayNamed.equals(displayName, true)) {
                    val uri = ContentUris.withAppendedId(
                        getContentUri(mediaType),
                        id
                    )

                    context.contentResolver.delete(uri,null,null)
                    result = true
                    // Only the first exact match is deleted, even if several rows share the name.
                    break
                }

            }
            cursor.close()
        }

        return result
    }

    /**
     * 检查文件是否存在
     *
     * @param context
     * @param mediaType
     * @param displayName 显示名称(不包含路径)
     */
    @JvmStatic
    fun existsByDisplayName(
        context: Context,
        mediaType: MediaType,
        displayName: String
    ): Boolean {
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.SIZE

        )

        // 按类型与名称模糊查询
        val selection = "${MediaStore.Files.FileColumns.MIME_TYPE} like ? AND ${MediaStore.Files.FileColumns.DISPLAY_NAME} like ?"

        // The MIME pattern is built from the type as in deleteByDisplayName. A name containing "%"
        // or "_" can widen the LIKE match, so existence is decided only by the exact check in the
        // loop.
        val selectionArgs = arrayOf(
            getMimeType(mediaType).replace('*', '%'),
            "%$displayName%"
        )

        // 最新修改的优先。
        val dateModifiedColumn = MediaStore.Files.FileColumns.DATE_MODIFIED
        // Newest rows come first, but the result only records whether any row matches exactly.
        val sortOrder = "$dateModifiedColumn DESC"
        var result = false

        context.contentResolver.query(
            getContentUri(mediaType),
            projection,
            selection,
            selectionArgs,
            sortOrder
        )?.use { cursor ->

            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
            val displayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
            while (cursor.moveToNext()) {

                val display_name = cursor.getString(displayNameColumn)
                val id = cursor.getLong(idColumn)

                // The name is compared ignoring case, and the loop stops at the first match.
                if (display_name.equals(displayName, true)) {

                    result = true
                    break
                }

            }
            cursor.close()
        }

        return result
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun getFileInputStreamByDisplayName(
        context: Context,
        mediaType: MediaType,
        displayName: String
    ): InputStream? {
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.SIZE
        )

        // This query filters only by MIME type, so every row of the type is returned and the name
        // is compared in the loop below.
        val selection = "${MediaStore.Files.FileColumns.MIME_TYPE} LIKE ?"

        val selectionArgs = arrayOf(
            getMimeType(mediaType).replace('*', '%')
        )

        // Despite the variable name, the order is by display name, ascending.
        val dateModifiedColumn = MediaStore.Files.FileColumns.DISPLAY_NAME
        val sortOrder = "$dateModifiedColumn ASC"
        var inputStream: InputStream? = null

        context.contentResolver.query(
            getContentUri(mediaType),
            projection,
            selection,
            selectionArgs,
            sortOrder
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
            val displayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
            val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
            while (cursor.moveToNext()) {

                val id = cursor.getLong(idColumn)
                val rowDisplayName = cursor.getString(displayNameColumn)
                // Only a row whose name matches ignoring case and whose size is under 1048576
                // bytes (1024 × 1024) is opened. Larger matches are skipped and the scan
                // continues.
                val size = cursor.getLong(sizeColumn)

                // 只打开小于 1MB 的文件
                if (rowDisplayName.equals(displayName, true) && size < 1048576) {
                    val contentUri: Uri = ContentUris.withAppendedId(
                        getContentUri(mediaType),
                        id
                    )
                    // The first qualifying row's stream is kept. The caller owns it and must close
                    // it. A missing file here throws FileNotFoundException.
                    inputStream = context.contentResolver.openInputStream(contentUri)
                    break
                }

            }
            cursor.close()
        }
        // Null when the query returns no cursor or no row qualifies.
        return inputStream
    }


}
