/*
 * Computes MD5 digests of strings, byte arrays and file contents and returns them as lowercase hex
 * through FormatUtil.toHex, 32 characters for the 16-byte digest. One MessageDigest is created
 * when the object initializes and kept as a prototype. Every hashing call clones it, so concurrent
 * calls do not share digest state.
 */
package com.module.commonutil.encrupt

import com.module.commonutil.MLog
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object MD5Util {
    private val LOG_TAG = MD5Util::class.java.simpleName
    /**
     * Prototype instance. Each call hashes with its own copy, so calls never share digest state.
     */
    private var digest: MessageDigest? = null

    /**
     * If MD5 could not be obtained at init, digest stays null and this throws NullPointerException
     * on every call.
     */
    private fun newDigest(): MessageDigest = digest!!.clone() as MessageDigest

    init {
        try {
            digest = MessageDigest.getInstance("MD5")
        } catch (pE: NoSuchAlgorithmException) {
            MLog.e(LOG_TAG, "MessageDigest ", pE)
        }
    }

    @JvmStatic
    fun md5ToHex(pStr: String?): String? {
        var lReturnValue: String? = null
        if (pStr != null) {
            // Kotlin's toByteArray encodes as UTF-8, so the hash covers the UTF-8 bytes; null
            // input returns null, not the hash of an empty string.
            val lInput = pStr.toByteArray()
            val lDigest = newDigest()
            lDigest.update(lInput)
            lReturnValue = FormatUtil.toHex(lDigest.digest())
        }
        return lReturnValue
    }

    @JvmStatic
    fun md5ToHex(pBytes: ByteArray?): String? {
        var lReturnValue: String? = null
        if (pBytes != null) {
            val lDigest = newDigest()
            lDigest.update(pBytes)
            lReturnValue = FormatUtil.toHex(lDigest.digest())
        }
        return lReturnValue
    }


    /**
     * 计算 pFile 文件内容的 MD5 ,一般用于校验文件信息
     *
     * @param pFile 要计算的文件
     * @return 十六进制 MD5, 文件不存在或读取失败时为空字符串
     * @throws FileNotFoundException 文件无法打开时
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun md5ToHex(pFile: File?): String {
        var lReturnValue = ""
        if (pFile != null) {
            if (pFile.isFile && pFile.exists()) {
                // Opened outside the try, so a file that exists but cannot be opened throws
                // FileNotFoundException to the caller instead of yielding an empty string.
                val lFis = FileInputStream(pFile)
                try {
                    val lDigest = newDigest()
                    val lBuffer = ByteArray(4096)
                    var lLength: Int
                    // read returns -1 at end of file; only the first lLength bytes go to the
                    // digest, since the final read usually fills the buffer only partly.
                    while (lFis.read(lBuffer).also { lLength = it } != -1) {
                        // 通过使用 update 方法处理数据,使指定的 MD5 byte 进行摘要更新
                        lDigest.update(lBuffer, 0, lLength)
                    }
                    // 调用 digest 方法完成 Hash 计算
                    lReturnValue = FormatUtil.toHex(lDigest.digest())
                } catch (pE: Exception) {
                    MLog.e(LOG_TAG, "md5File ", pE)
                } finally {
                    try {
                        lFis.close()
                    } catch (pE: IOException) {
                        MLog.e(LOG_TAG, "md5File ", pE)
                    }
                }
            }
        }
        return lReturnValue
    }


}
