package com.example.commonutil.file

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.DocumentsContract
import android.webkit.MimeTypeMap
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

object DocumentUtil {

    /**
     * Maps each DocumentType to the MIME list sent as EXTRA_MIME_TYPES. A new enum value needs its
     * own branch, because this when is an exhaustive expression.
     */
    private fun getMimeTypes(mediaType: DocumentType): Array<String> {
        return when (mediaType) {
            DocumentType.Audio -> arrayOf("audio/*")
            DocumentType.Video -> arrayOf("video/*")
            DocumentType.Images -> arrayOf("image/*")
            DocumentType.Files -> arrayOf("*/*")
            DocumentType.Documents -> arrayOf(
                "text/plain", "application/xml", "text/xml", "application/doc", "application/docx",
                "application/xls", "application/xlsx", "application/ppt", "application/pptx",
                "application/doc", "application/pdf", "application/vnd.oasis.opendocument.text"
            )

            DocumentType.TxtDocuments -> arrayOf("text/plain")
            DocumentType.XmlDocuments -> arrayOf("application/xml", "text/xml")
        }
    }

    enum class DocumentType {
        Images, Audio, Video, Files, Documents, TxtDocuments, XmlDocuments
    }

    @JvmStatic
    fun createFile(documentType: DocumentType, title: String): Intent {
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            // ACTION_CREATE_DOCUMENT needs the concrete type of the new document and does not read
            // EXTRA_MIME_TYPES: the title's extension gives it, else the type list's first concrete
            // entry, else generic binary.
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(title.substringAfterLast('.', "").lowercase())
                ?: getMimeTypes(documentType).firstOrNull { !it.contains('*') } ?: "application/octet-stream"
            putExtra(Intent.EXTRA_MIME_TYPES, getMimeTypes(documentType))
            putExtra(Intent.EXTRA_TITLE, title)
        }
        return intent
    }

    /**
     * Returns false both when the provider declines the deletion and when it throws, so callers
     * cannot tell the two cases apart.
     */
    fun deleteDocument(context: Context, uri: Uri): Boolean {
        var deleted = false
        try {
            deleted = DocumentsContract.deleteDocument(context.contentResolver, uri)
        } catch (e: Exception) {
            // deletion failed; report false
        }

        return deleted
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun getBitmapFromUri(context: Context, uri: Uri): Bitmap? {
        // Opened read-only. FileNotFoundException propagates when the provider cannot open the
        // uri.
        val parcelFileDescriptor =
            context.contentResolver.openFileDescriptor(uri, "r")
        val fileDescriptor = parcelFileDescriptor?.fileDescriptor
        return parcelFileDescriptor.use { BitmapFactory.decodeFileDescriptor(fileDescriptor) }
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun readInputStreamFromUri(context: Context, uri: Uri): InputStream? {
        return context.contentResolver.openInputStream(uri)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readTextFromUri(context: Context, uri: Uri): String {
        val stringBuilder = StringBuilder()
        // A null stream from openInputStream yields an empty string, not an exception.
        context.contentResolver.openInputStream(uri)?.use { inputStream ->
            BufferedReader(InputStreamReader(inputStream)).use { reader ->
                var line: String? = reader.readLine()
                while (line != null) {
                    // readLine strips line terminators and nothing is appended between lines, so
                    // "a\nb" comes back as "ab".
                    stringBuilder.append(line)
                    line = reader.readLine()
                }
            }
        }
        return stringBuilder.toString()
    }

    @JvmStatic
    fun pickFile(documentType: DocumentType): Intent {

        return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            // Filter to only show results that can be "opened", such as a
            // file (as opposed to a list of contacts or timezones)
            addCategory(Intent.CATEGORY_OPENABLE)

            // The accepted types are narrowed by EXTRA_MIME_TYPES below.
            type = "*/*"

            putExtra(Intent.EXTRA_MIME_TYPES, getMimeTypes(documentType))
        }
    }

    /**
     * The result is delivered to the activity's onActivityResult under requestCode. The intent is
     * built the same way as in pickFile(documentType).
     */
    @JvmStatic
    fun pickFile(activity: Activity, requestCode: Int, documentType: DocumentType) {

        activity.startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            // Filter to only show results that can be "opened", such as a
            // file (as opposed to a list of contacts or timezones)
            addCategory(Intent.CATEGORY_OPENABLE)

            // The accepted types are narrowed by EXTRA_MIME_TYPES below.
            type = "*/*"

            putExtra(Intent.EXTRA_MIME_TYPES, getMimeTypes(documentType))
        }, requestCode)

    }
}
