/*
 * Wraps Storage Access Framework document handling: it launches create and open pickers whose
 * results return to the calling activity under a request code, then works on the returned content
 * Uris. The Uri helpers open a descriptor, stream or cursor through the context's ContentResolver.
 * getMimeType turns a DocumentType into the MIME list that both pickers pass as EXTRA_MIME_TYPES.
 * The query helpers swallow failures and return a default, while the stream helpers let
 * FileNotFoundException or IOException reach the caller.
 */
package com.module.commonutil.file

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

object DocumentUtil {
    @JvmStatic
    fun createFile(
        activity: Activity,
        requestCode: Int,
        documentType: DocumentType,
        title: String,
    ) {
        // The new document's Uri returns to onActivityResult under requestCode. For the type
        // chosen below: "report.PDF" lowercases to pdf, giving application/pdf. With no mapped
        // extension, TxtDocuments gives text/plain, and Documents falls to
        // application/octet-stream because both its entries contain *.
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // ACTION_CREATE_DOCUMENT needs the concrete type of the new document and does not read
        // EXTRA_MIME_TYPES: the title's extension gives it, else the type list's first concrete
        // entry, else generic binary.
        intent.type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(title.substringAfterLast('.', "").lowercase())
            ?: getMimeType(documentType).firstOrNull { !it.contains('*') } ?: "application/octet-stream"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, getMimeType(documentType))
        intent.putExtra(Intent.EXTRA_TITLE, title)
        activity.startActivityForResult(intent, requestCode)
    }


    /**
     * 使用方法
     * 1、调用getContentResolver()拿到一个contentResolver
     * 2、根据contentResolver方法拿到一个ParcelFileDescriptor对象
     * 3、ParcelFileDescriptor对象拿到一个文件描述fileDescriptor
     * 4、有了fileDescriptor文件描述符，接下来就可以对该文件进行读写操作
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun getBitmapFromUri(context: Context, uri: Uri): Bitmap? {
        val descriptor = context.contentResolver
            .openFileDescriptor(uri, "r")
        // use closes the descriptor once decoding ends; the result is null when the provider gives
        // no descriptor or the content does not decode as an image.
        return descriptor?.use { BitmapFactory.decodeFileDescriptor(it.fileDescriptor) }
    }


    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun getFileDescriptorFromUri(context: Context, uri: Uri): ParcelFileDescriptor? {
        // This is null when the provider returns no descriptor. The caller owns the descriptor:
        // it reads through fileDescriptor and closes it when done.
        val descriptor = context.contentResolver.openFileDescriptor(uri, "r")
        return descriptor
    }


    @JvmStatic
    fun pickFile(
        activity: Activity,
        requestCode: Int,
        documentType: DocumentType,
    ) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // The wildcard type admits every document, leaving EXTRA_MIME_TYPES as the effective
        // filter; the chosen Uri returns to onActivityResult under requestCode.
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, getMimeType(documentType))
        activity.startActivityForResult(intent, requestCode)
    }


    /**
     * 查询文件显示名称，查询失败时返回 null
     */
    @SuppressLint("Range")
    fun getFileNameFromUri(context: Context, uri: Uri): String? {
        var filePath: String? = null
        val contentResolver = context.contentResolver
        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(uri, null, null, null, null)
            // moveToFirst's result is ignored: on an empty result the read below throws, and the
            // catch leaves filePath null.
            cursor?.moveToFirst()
            if (null != cursor) filePath = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
        } catch (pE: Exception) {
            // 查询失败时返回已得到的结果
        } finally {
            cursor?.close()
        }
        return filePath
    }

    /**
     * 查询文件大小（单位byte）
     */
    @SuppressLint("Range")
    fun getFileSizeFromUri(context: Context, uri: Uri): Long {
        // 0 is also returned when the query fails or yields no row, so callers cannot tell those
        // cases from an empty file.
        var fileSize: Long = 0
        val contentResolver = context.contentResolver
        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(uri, null, null, null, null)
            cursor?.moveToFirst()
            if (null != cursor) {
                fileSize = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE))
            }
        } catch (pE: Exception) {
            // 查询失败时返回已得到的结果
        } finally {
            cursor?.close()
        }
        return fileSize
    }

    /**
     * 删除content:// 方案的文件
     */
    fun deleteDocument(context: Context, uri: Uri): Boolean {
        return try {
            // Returns the provider's own result; any exception, such as a Uri the provider cannot
            // delete, becomes false.
            DocumentsContract.deleteDocument(context.contentResolver, uri)
        } catch (pE: Exception) {
            false
        }
    }


    /**
     * content:// 文档转输入流， 可以通过输入流进行读取操作
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun readInputStreamFromUri(context: Context, uri: Uri): InputStream? {
        // The caller owns and must close the stream; a Uri the provider cannot open throws
        // FileNotFoundException.
        return context.contentResolver.openInputStream(uri)
    }


    /**
     * content:// 文档转查看文本内容
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readTextFromUri(context: Context, uri: Uri): String {
        val stringBuilder = StringBuilder()
        context.contentResolver.openInputStream(uri)?.use { inputStream ->
            BufferedReader(InputStreamReader(inputStream)).use { reader ->
                var line: String? = reader.readLine()
                // readLine strips line terminators and nothing re-adds them, so content "a\nb"
                // comes back as "ab"; a null stream yields an empty string.
                while (line != null) {
                    stringBuilder.append(line)
                    line = reader.readLine()
                }
            }
        }
        return stringBuilder.toString()
    }


    @Throws(IOException::class)
    fun copyUriToFile(context: Context, uri: Uri, outputFilePath: String) {
        var count: Int
        val data = ByteArray(4096)
        // If the resolver returns no stream, no output file is opened; otherwise FileOutputStream
        // creates or truncates outputFilePath before copying.
        context.contentResolver.openInputStream(uri)?.use { inputStream ->
            FileOutputStream(outputFilePath).use { lFileOutputStream ->
                while (inputStream.read(data).also { count = it } >= 0) {
                    lFileOutputStream.write(data, 0, count)
                }
                lFileOutputStream.flush()
            }
        }
    }


    fun getMimeType(mediaType: DocumentType): Array<String> {
        return when (mediaType) {
            DocumentType.Audio -> arrayOf("audio/*")
            DocumentType.Video -> arrayOf("video/*")
            DocumentType.Images -> arrayOf("image/*")
            DocumentType.Files -> arrayOf("*/*")
            DocumentType.Documents -> arrayOf("text/*", "application/*")
            DocumentType.TxtDocuments -> arrayOf("text/plain", "application/vnd.oasis.opendocument.text")
            DocumentType.XmlDocuments -> arrayOf("application/xml", "text/xml")
            DocumentType.PdfDocuments -> arrayOf("application/pdf")
            DocumentType.ZipDocuments -> arrayOf("application/zip")
            DocumentType.OfficeDocuments -> arrayOf(
                "application/msword", //doc
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", //docx
                "application/vnd.ms-powerpoint", //ppt
                "application/vnd.openxmlformats-officedocument.presentationml.presentation", //pptx
                "application/vnd.ms-excel", //xls
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            ) //xlsx
        }
    }

    /**
     * Selects the MIME list, through getMimeType, for pickFile and createFile.
     */
    enum class DocumentType {
        Images,
        Audio,
        Video,
        Files,
        Documents,
        TxtDocuments,
        XmlDocuments,
        PdfDocuments,
        ZipDocuments,
        OfficeDocuments
    }
}
