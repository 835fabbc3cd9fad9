/*
 * Computes the MD5 of a string's UTF-8 bytes as 32 lowercase hex characters, two per digest byte.
 */
package com.solsanix.news.client.util.titok.videocache;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 视频缓存的工具方法
 */
public class ProxyCacheUtils {

    /**
     * 字符串的 MD5，32 位小写十六进制
     */
    public static String computeMD5(String string) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digestBytes = messageDigest.digest(string.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digestBytes) {
                // %02x keeps a leading zero, and a negative byte is printed as its unsigned value,
                // e.g. -1 gives "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5, so this rethrow only turns a checked exception
            // into an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
