/*
 * Path and file helpers built on java.io.File: adding a trailing separator, creating directories,
 * making a timestamped temporary image file, checking existence, deleting files and directory
 * trees, and taking an extension. deleteDirectory and deleteFile work as a pair: a directory hands
 * its files to deleteFile and its subdirectories to itself, and the walk stops at the first
 * failure. Most helpers catch exceptions and report false, while createTempImageFile lets its
 * IOException reach the caller.
 */
package com.module.commonutil.file

import android.os.Environment
import com.module.commonutil.MLog
import com.module.commonutil.date.DateUtil
import java.io.File
import java.io.IOException

object FileUtil {
    private val logTag = FileUtil::class.java.simpleName

    /**
     * 判断最后有没有“/”，没有就加
     */
    @JvmStatic
    fun addSlash(pPath: String?): String? {
        // Examples: null gives null, "" stays "", "/sdcard/a" becomes "/sdcard/a/", and
        // "/sdcard/a/" is returned unchanged.
        return when {
            pPath == null -> {
                null
            }

            pPath.isEmpty() -> {
                pPath
            }

            !pPath.endsWith(File.separator) -> {
                pPath + File.separator
            }

            else -> {
                pPath
            }
        }
    }

    /**
     * Creates pFilePath as a directory via mkdirs, not as a plain file; returns true if the path
     * already exists as anything, otherwise the mkdirs result, and false on exception.
     */
    @JvmStatic
    fun createFile(pFilePath: String): Boolean {
        return try {
            val file = File(pFilePath)
            if (file.exists()) {
                true
            } else {
                // The recursive call creates missing ancestors first, but its result is ignored;
                // mkdirs alone decides the return value.
                if (file.parentFile != null && !file.parentFile.exists()) {
                    createFile(file.parent)
                }
                file.mkdirs()
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 依据当前时间创建文件
     */
    @JvmStatic
    @Throws(IOException::class)
    fun createTempImageFile(): File {
        // createTempFile adds random characters between this prefix and ".jpg", so two calls
        // within the same formatted time still get different names.
        val sDate = "img_" + DateUtil.formatDate(System.currentTimeMillis()) + "_"
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(sDate, ".jpg", dir)
    }

    @JvmStatic
    fun isExist(pFilePath: String?): Boolean {
        // Stays false for a null path or if File access throws.
        var isExist = false
        if (pFilePath != null) {
            try {
                val file = File(pFilePath)
                isExist = file.exists()
            } catch (e: Exception) {
            }
        }

        return isExist
    }

    /**
     * 删除文件夹
     * pDirPath 文件夹完整绝对路径
     */
    @Throws(IOException::class)
    fun deleteDirectory(pDirPath: String): Boolean {
        var dirPath = pDirPath
        // java.io.File drops a trailing separator, so this only affects the path text shown in the
        // log messages.
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator
        }
        val file = File(dirPath)
        if (!file.exists() || !file.isDirectory) {
            MLog.sysout("delete Dir >:", dirPath + " is not  exists!")
            return false
        }
        var flag = true
        // listFiles returns null on an I/O error or an unreadable directory, which counts as
        // failure.
        val files = file.listFiles() ?: return false
        // Depth-first: files go to deleteFile, subdirectories recurse, and the first failure stops
        // the loop, so a partly emptied tree can remain.
        for (index in files.indices) {
            if (files[index].isFile) {
                flag = deleteFile(files[index].absolutePath)
                if (!flag) break
            } else {
                flag = deleteDirectory(files[index].absolutePath)
                if (!flag) break
            }
        }
        if (!flag) {
            MLog.sysout("delete Dir >:", " is Fail!")
            return false
        }
        // The directory itself is removed only after its children, because File.delete fails on a
        // non-empty directory.
        if (file.delete()) {
            MLog.sysout("delete Dir >:", "$dirPath is OK!")
            return true
        }
        MLog.sysout("delete Dir >:", "$dirPath is Fail!")
        return false
    }

    /**
     * 根据路径删除文件
     * pFileName 文件完整绝对路径
     */
    fun deleteFile(pFileName: String): Boolean {
        return try {
            val file = File(pFileName)
            // Only a regular file counts, so a directory path returns false.
            if (file.isFile && file.exists() && file.delete()) {
                MLog.sysout("delete one file >:", "$pFileName is OK!")
                true
            } else {
                MLog.sysout("delete one file >:", "$pFileName is Fail!")
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 获取文件后缀格式
     */
    fun getFileFormat(pFileName: String?): String {
        return if (pFileName != null) {
            // Takes the text after the last dot: "photo.jpg" gives "jpg" and "a.tar.gz" gives
            // "gz"; with no dot lastIndexOf is -1, so "README" comes back whole.
            pFileName.substring(pFileName.lastIndexOf('.') + 1)
        } else {
            ""
        }
    }
}
