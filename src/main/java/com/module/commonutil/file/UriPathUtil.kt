/*
 * Converts a Uri into a filesystem path string. getMediaPath chooses by the form of the Uri:
 * document Uris go by their provider authority, other content Uris are queried directly, and file
 * Uris return their own path. queryDataPath does the MediaStore DATA column lookup that the
 * content branches share, and any shape that is not handled gives null.
 */
package com.module.commonutil.file

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

object UriPathUtil {

    private fun queryDataPath(
        context: Context,
        uri: Uri?,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        // Asks only for the DATA column, which MediaStore rows use to hold a file path.
        val column = MediaStore.Files.FileColumns.DATA
        val projection = arrayOf(column)
        var cursor: Cursor? = null
        try {
            // A null uri throws NullPointerException here, and this method does not catch it.
            cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
            // Only the first row is read; an empty result gives null.
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            }
        } finally {
            // The cursor is closed on every exit, including the early return of the path.
            cursor?.close()
        }
        return null
    }

    // com.android.providers.downloads.documents
    private fun isDownloadsDocument(uri: Uri): Boolean {
        // Each of these authority checks is an exact string match on uri.authority.
        return "com.android.providers.downloads.documents" == uri.authority
    }

    // com.android.externalstorage.documents
    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    // com.android.providers.media.documents
    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * Returns null for document Uris from other providers and for other schemes; parse errors
     * inside the branches propagate to the caller.
     */
    fun getMediaPath(context: Context, uri: Uri): String? {
        // DocumentsProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // The document id has the form "type:rest"; for example "primary:Download/a.pdf"
                // becomes the external storage directory plus "/Download/a.pdf", and any other
                // volume type falls through to null.
                val split = docId.split(":".toRegex()).toTypedArray()
                val type = split[0]
                if ("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
            } else if (isDownloadsDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    java.lang.Long.valueOf(docId)
                )
                return queryDataPath(context, contentUri, null, null)
            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // For example "image:1234" queries the external Images collection with _id=1234.
                val split = docId.split(":".toRegex()).toTypedArray()
                val type = split[0]
                // A type other than image, video or audio leaves this null, and queryDataPath then
                // throws on it.
                var contentUri: Uri? = null
                when (type) {
                    "image" -> {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    }
                    "video" -> {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    }
                    "audio" -> {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(split[1])
                return queryDataPath(context, contentUri, selection, selectionArgs)
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            return queryDataPath(context, uri, null, null)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            // For file Uris the path component is already the filesystem path.
            return uri.path
        }
        return null
    }
}
