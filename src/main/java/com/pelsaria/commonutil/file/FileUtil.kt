/*
 * Small path helpers on java.io.File: appending a separator, creating directories, checking
 * existence, deleting files or whole directory trees, and taking a file extension. createFile,
 * isExist and deleteFile swallow exceptions and return false, and deleteDirectory calls itself and
 * deleteFile to clear a tree from the bottom up.
 */
package com.pelsaria.commonutil.file

import java.io.File
import java.io.IOException

/**
 * 文件操作
 */
object FileUtil {
    private val className = FileUtil::class.java.simpleName

    /**
     * 添加斜杠。
     * 如果路径末尾未添加斜杠，则添加；
     * 如果路径末尾已经添加，则直接返回该路径。
     */
    @JvmStatic
    fun addSlash(pPath: String?): String? {
        return when {
            pPath == null -> {
                null
            }

            // An empty path is returned unchanged rather than turned into a lone separator.
            pPath.isEmpty() -> {
                pPath
            }

            pPath.endsWith(File.separator) -> {
                pPath
            }

            else -> {
                pPath + File.separator
            }
        }
    }

    /**
     * 按该路径创建目录。如果上级目录不存在，将会递归创建。
     * @return 路径已存在或创建成功时为true
     */
    @JvmStatic
    fun createFile(pFilePath: String): Boolean {
        var result = false
        try {
            val file = File(pFilePath)
            if (file.exists()) {
                result = true
            } else if (file.parentFile != null && !file.parentFile.exists()) {
                createFile(file.parent)
                result = file.mkdirs()
            } else {
                result = file.mkdirs()
            }
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * 是否存在该文件。
     */
    @JvmStatic
    fun isExist(pFilePath: String?): Boolean {
        var result = false
        try {
            if (pFilePath != null) {
                val file = File(pFilePath)
                result = file.exists()
            }
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * 删除文件夹
     * @param pDirPath 文件夹路径
     * @return 是否成功删除
     */
    @Throws(IOException::class)
    fun deleteDirectory(pDirPath: String): Boolean {
        var dirPath = pDirPath
        // The check below returns false for a missing path or a plain file without deleting
        // anything.
        dirPath = if (dirPath.endsWith(File.separator)) dirPath else dirPath + File.separator
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        val dirFile = File(dirPath)
        if (!dirFile.exists() || !dirFile.isDirectory) {
            return false
        }
        val files = dirFile.listFiles()!!
        // Children are deleted first because File.delete fails on a non-empty directory; the loop
        // stops at the first failure, leaving the rest in place and returning false.
        var flag = true
        //删除文件夹中的所有文件包括子目录
        for (i in files.indices) {
            //删除子文件
            if (files[i].isFile) {
                flag = deleteFile(files[i].absolutePath)
                if (!flag) break
            } else {
                //删除子目录
                flag = deleteDirectory(files[i].absolutePath)
                if (!flag) break
            }
        }
        if (!flag) return false

        //删除当前目录
        return dirFile.delete()
    }

    /**
     * 删除文件
     * @param pFileName 文件names
     * @return 是否成功删除
     */
    fun deleteFile(pFileName: String): Boolean {
        var result = false
        try {
            val file = File(pFileName)
            // True means a regular file was found and delete() reported success.
            if (file.isFile && file.exists()) {
                result = file.delete()
            }
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * 获取文件的扩展名
     * @param pFileName 文件名称
     */
    fun getFileFormat(pFileName: String?): String {
        var result = ""
        if (pFileName != null) {
            val lastIndexOfSeparator = pFileName.lastIndexOf('.')
            // With no dot lastIndexOf gives -1, so the whole name is returned: "README" gives
            // "README", and "a.tar.gz" gives "gz".
            result = pFileName.substring(lastIndexOfSeparator + 1)
        }
        return result
    }
}
