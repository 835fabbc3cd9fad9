/*
 * Makes an ID by SHA-1 hashing a 35-character random string, a random UUID, nanoTime and the build
 * fingerprint; if hashing throws, the plain UUID string is returned.
 */
package com.module.commonutil.uuid

import android.os.Build
import com.module.commonutil.MLog
import com.module.commonutil.encrupt.HashUtil
import java.util.UUID
import kotlin.random.Random

/**
 * 常用工具类
 */
object UUIDUtil {

    private val TAG = UUIDUtil::class.java.simpleName

    /**
     * 生产uuid
     *
     * 失败时返回原始的 UUID 字符串
     */
    @JvmStatic
    fun getUUID(): String {
        val charPool: List<Char> = ('0'..'9') + ('A'..'Z') + ('a'..'z')
        // The upper bound is exclusive, so indices run 0..61 over the 62 pool characters.
        val randomInts = (1..35).map { Random.nextInt(0, charPool.size) }
        val randomStr = randomInts.map(charPool::get).joinToString("")
        var floatId = UUID.randomUUID().toString()
        val nanoTime = System.nanoTime()
        val fingerprint = Build.FINGERPRINT
        try {
            val sha1ToHex = HashUtil.sha1ToHex("$randomStr$floatId$nanoTime$fingerprint")
            MLog.d(TAG, sha1ToHex)
            floatId = sha1ToHex
        } catch (e: Exception) {

        }
        return floatId
    }

}
