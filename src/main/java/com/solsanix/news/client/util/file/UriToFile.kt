package com.solsanix.news.client.util.file

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Copies a picked or shot picture's Uri into its own uniquely named file in the cache directory,
 * with the ".jpg" suffix whatever the source type, so that it can be compressed and uploaded.
 * When the resolver yields no stream, the file is still created, empty. An I/O error returns null.
 */
fun uriToFile(context: Context, uri: Uri): File? {
    return try {
        context.contentResolver.openInputStream(uri).use { inputStream ->
            val file = File.createTempFile("temp_", ".jpg", context.cacheDir)
            FileOutputStream(file).use { outputStream ->
                inputStream?.copyTo(outputStream)
            }
            file
        }
    } catch (e: IOException) {
        null
    }
}
