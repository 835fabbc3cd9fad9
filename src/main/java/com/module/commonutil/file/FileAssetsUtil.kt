/*
 * Reads files bundled in the app's assets and either copies one to a filesystem path, returns an
 * open stream or descriptor, or decodes one into a String. Each lookup first lists the asset
 * directory and opens the asset only when pFileName matches one of the listed entries, so an
 * absent asset gives null rather than an exception. The copy and string helpers build on
 * getInputStreamFromAssert and close that stream through IoUtils, while the stream and descriptor
 * getters leave closing to the caller. Failures are caught and turned into false, null or an empty
 * string.
 */
package com.module.commonutil.file

import android.content.Context
import android.content.res.AssetFileDescriptor
import com.module.commonutil.MLog
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object FileAssetsUtil {
    /**
     * Simple class name, used as the tag for each MLog call in this object.
     */
    private val logTag = FileAssetsUtil::class.java.simpleName

    /**
     * 从assert拷贝文件到外部存储
     */
    @JvmStatic
    fun assets2File(
        pContext: Context?,
        pAssetsFile: String?,
        pOutPath: String?,
        pDir: String = ""
    ): Boolean {
        // Any null argument skips all disk work and falls through to false.
        if (pContext != null && pAssetsFile != null && pOutPath != null) {
            var ins: InputStream? = null
            var fos: FileOutputStream? = null
            try {
                val dstFile = File(pOutPath)
                if (dstFile.exists()) {
                    // An existing destination is removed first; if it cannot be deleted the method
                    // returns false without writing.
                    if (!dstFile.delete()) {
                        return false
                    }
                }
                ins = getInputStreamFromAssert(pContext, pAssetsFile, pDir)
                // A null stream means the asset was not listed or could not be opened; the method
                // then returns false, and any old destination file has already been deleted.
                if (ins != null) {
                    fos = FileOutputStream(pOutPath)
                    val buf = ByteArray(4096)
                    var len: Int
                    // read returns the byte count or -1 at the end, and only len bytes are written
                    // because the last chunk is usually short, e.g. a 10000-byte asset copies as
                    // 4096, 4096, 1808.
                    while (ins.read(buf).also { len = it } != -1) {
                        fos.write(buf, 0, len)
                    }
                    return true
                }
            } catch (e: Exception) {
                MLog.e(logTag, "", e)
                // Once the output has been opened, a failure deletes the partial file so that no
                // truncated copy is left behind.
                if (fos != null) {
                    File(pOutPath).delete()
                }
            } finally {
                // Runs on every exit, including the early return true, so both streams are always
                // handed to closeStream.
                IoUtils.closeStream(ins, null, fos, null)
            }
        }
        return false
    }


    /**
     * 返回：assert中文件的AssetFileDescriptor
     * @param pFileName 本机assets目录下的文件名或相对于assets的路径
     */
    @JvmStatic
    fun getAssetFileDescriptorFromAssert(
        pContext: Context,
        pFileName: String,
        pDir: String = ""
    ): AssetFileDescriptor? {
        var assetDescriptor: AssetFileDescriptor? = null
        try {
            // An empty pDir lists the root of assets.
            val files = pContext.resources.assets.list(pDir)
            if (files != null && listOf(*files).contains(pFileName)) {
                // For example, pDir "fonts" and pFileName "a.ttf" give "fonts/a.ttf".
                val fileName = if (pDir.isEmpty()) pFileName else pDir + File.separator + pFileName
                // The caller owns the returned descriptor and must close it; an exception from
                // openFd is caught below and leaves the result null.
                assetDescriptor = pContext.resources.assets.openFd(fileName)
            }
        } catch (e: Exception) {
            MLog.e(logTag, "", e)
        }
        return assetDescriptor
    }

    /**
     * 返回：assert中文件的InputStream
     * @param pFileName 本机assets目录下的文件名或相对于assets的路径
     */
    @JvmStatic
    fun getInputStreamFromAssert(
        pContext: Context,
        pFileName: String,
        pDir: String = ""
    ): InputStream? {
        var inputStream: InputStream? = null
        try {
            val files = pContext.resources.assets.list(pDir)
            if (files != null && mutableListOf(*files).contains(pFileName)) {
                val fileName = if (pDir.isEmpty()) pFileName else pDir + File.separator + pFileName
                // The caller owns this stream and must close it.
                inputStream = pContext.resources.assets.open(fileName)
            }
        } catch (e: Exception) {
            MLog.e(logTag, "", e)
        }
        return inputStream
    }

    /**
     * 返回：assert中文件的String
     * @param pFileName 本机assets目录下的文件名
     */
    @JvmStatic
    fun getStringFromAssert(
        pContext: Context?,
        pFileName: String?,
        pDir: String = "",
        pCharset: String = "UTF-8"
    ): String {
        var result = ""
        // A null context, or a null or empty name, returns the empty string without touching
        // assets.
        if (pContext == null || pFileName == null || pFileName.isEmpty()) {
            return result
        }
        val inputStream = getInputStreamFromAssert(pContext, pFileName, pDir)
        if (inputStream != null) {
            val byteArrayOutputStream = ByteArrayOutputStream()
            try {
                val buffer = ByteArray(4096)
                var len: Int
                while (inputStream.read(buffer).also { len = it } != -1) {
                    byteArrayOutputStream.write(buffer, 0, len)
                }
                // Decodes the collected bytes with pCharset; an unknown charset name throws, the
                // empty catch swallows it, and the result stays "".
                result = byteArrayOutputStream.toString(pCharset)
            } catch (e: Exception) {
            } finally {
                // Closes the asset stream on both success and failure.
                IoUtils.closeStream(inputStream, null, byteArrayOutputStream, null)
            }
        }
        return result
    }
}
