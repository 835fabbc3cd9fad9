/*
 * Reads assets packaged with the app, addressed by a file name plus an optional sub-directory.
 * getInputStreamFromAssert and getAssetFileDescriptorFromAssert list that directory and open only
 * an exact name match, returning null otherwise or on any error. assets2File and
 * getStringFromAssert build on the stream version, copying it in 4 KB chunks to a file or into
 * memory, and report failure by false or an empty string.
 */
package com.pelsaria.commonutil.file

import android.content.Context
import android.content.res.AssetFileDescriptor
import com.pelsaria.commonutils.log.MLog
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * 文件assets操作
 *
 */
object FileAssetsUtil {
    private val className = FileAssetsUtil::class.java.simpleName

    /**
     * 把assets中的资源转化为文件。
     *
     * @param pContext 上下文
     * @param pAssetsFile assets内的路径名
     * @param pOutPath 待输出的文件路径
     * @param pDir assets内的文件目录名称
     * @return 是否成功写出文件
     */
    @JvmStatic
    fun assets2File(pContext: Context?, pAssetsFile: String?, pOutPath: String?, pDir: String = ""): Boolean {
        if (pContext == null || pAssetsFile == null || pOutPath == null) {
            return false
        }

        var result = false
        var file = File(pOutPath)
        var inputStream: InputStream? = null
        var fos: FileOutputStream? = null
        try {
            // An existing output file is removed first; if that removal fails the method returns
            // false without reading the asset.
            if (file.exists() && !file.delete()) {
                return false
            }
            inputStream = getInputStreamFromAssert(pContext, pAssetsFile, pDir)
            // A null stream means the asset is not listed under pDir or could not be opened, so
            // result stays false and no output file is created.
            if (inputStream != null) {
                fos = FileOutputStream(pOutPath)
                val buffer = ByteArray(4 * 1024)
                var numRead = -1
                while (inputStream.read(buffer).also { numRead = it } != -1) {
                    // 写入指定路径
                    fos.write(buffer, 0, numRead)
                }
                result = true
            }
        } catch (e: Exception) {
            MLog.e(className, "", e)
            // fos is non-null only once the output file was opened, so a partly written file is
            // removed, while a failure before that point deletes nothing.
            if (fos != null) {
                file.delete()
            }
        } finally {
            IoUtils.closeStream(inputStream, null, fos, null)
        }

        return result
    }

    /**
     * 从assert获取AssetFileDescriptor。
     */
    @JvmStatic
    fun getAssetFileDescriptorFromAssert(pContext: Context, pFileName: String, pDir: String = ""): AssetFileDescriptor? {
        var result: AssetFileDescriptor? = null
        try {
            // Listing pDir first turns a missing name into a null result; with the default empty
            // pDir the assets root is listed.
            val files = pContext.resources.assets.list(pDir)
            // 如果有指定的文件名，才去获取
            if (files != null && files.contains(pFileName)) {
                val filePath = if (pDir.isEmpty()) pFileName else pDir + File.separator + pFileName
                // openFd works only for assets stored uncompressed; for others it throws, and the
                // catch below leaves the result null.
                result = pContext.resources.assets.openFd(filePath)
            }
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * 从assert获取InputStream
     * @param pContext 上下文
     * @param pFileName assert下的文件名称
     * @param pDir assert下的文件目录名称
     * @return 文件不存在或出错时为null
     */
    @JvmStatic
    fun getInputStreamFromAssert(pContext: Context, pFileName: String, pDir: String = ""): InputStream? {
        var inputStream: InputStream? = null
        try {
            val files = pContext.resources.assets.list(pDir)
            // 如果有指定的文件名，才去获取
            if (files != null && files.contains(pFileName)) {
                // For example pDir "fonts" and name "a.ttf" give "fonts/a.ttf", while an empty
                // pDir uses the bare name; the caller must close the returned stream.
                val filePath = if (pDir.isEmpty()) pFileName else pDir + File.separator + pFileName
                inputStream = pContext.resources.assets.open(filePath)
            }
        } catch (e: Exception) {
        }
        return inputStream
    }


    /**
     * 从assert获取InputStream转换为字符串。
     * @param pContext 上下文
     * @param pFileName assert下的文件名称
     * @param pDir assert下的文件目录名称。filename不为空时有效
     * @return 读取失败时为空字符串
     */
    @JvmStatic
    fun getStringFromAssert(pContext: Context?, pFileName: String?, pDir: String = "", pCharset: String = "UTF-8"): String {
        var result: String = ""
        if (pContext == null || pFileName == null || pFileName.isEmpty()) {
            return result
        }

        var inputStream: InputStream? = getInputStreamFromAssert(pContext, pFileName, pDir)
        if (inputStream != null) {
            var os: ByteArrayOutputStream? = null
            try {
                os = ByteArrayOutputStream()
                val buffer = ByteArray(4 * 1024)
                var numRead = -1
                while (inputStream.read(buffer).also { numRead = it } != -1) {
                    os.write(buffer, 0, numRead)
                }
                // Decodes the collected bytes with pCharset; an unknown charset name throws here
                // and the catch leaves result as the empty string.
                result = os.toString(pCharset)
            } catch (e: Exception) {
            } finally {
                IoUtils.closeStream(inputStream, null, os, null)
            }
        }

        return result
    }

}
