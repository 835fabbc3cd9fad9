/*
 * Computes lowercase hexadecimal MD5 digests: files and streams are read in 1024-byte chunks into
 * one MessageDigest, and strings are hashed whole. Every digest is turned into text by encodeHex.
 * The path and package-name helpers append a fixed suffix to each piece before hashing it. The
 * digest methods swallow their exceptions and return null instead.
 */
package com.alterel.common;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Util {

    /**
     * Writes each byte as two characters, high nibble first. Masking with 0xf0 before the unsigned
     * shift keeps sign bits out of the index, so byte 0xA5 (-91) gives index 10 and then 5, which
     * is "a5".
     */
    public static String encodeHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        final char[] hexArray = "0123456789abcdef".toCharArray();
        int len = bytes.length;
        StringBuilder sb = new StringBuilder(len * 2);
        for (int j = 0; j < len; j++) {
            sb.append(hexArray[(bytes[j] & 0xf0) >>> 4]);
            sb.append(hexArray[bytes[j] & 0x0f]);
        }

        return sb.toString();
    }

    /**
     * Returns null when fp is not a regular file, or on any read or digest error. The
     * try-with-resources closes the stream either way.
     */
    public static String getFileMD5(File fp) {
        String result = null;
        byte[] buffer = new byte[1024];
        if (fp.isFile()) {
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");

                try (FileInputStream in = new FileInputStream(fp)) {
                    int len = 0;
                    while ((len = in.read(buffer, 0, 1024)) != -1) {
                        digest.update(buffer, 0, len);
                    }
                }
                result = encodeHex(digest.digest());
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Strips one leading slash, then hashes each lowercased segment on its own and joins the
     * results with '+'. Empty inner segments keep their separator but add no hash, so "a//b" gives
     * hash + "++" + hash. String.split drops trailing empty segments, so "a/b/" yields just two
     * hashes. An input of "/" or "" returns an empty string.
     */
    public static String getFilePathMd5(String filePath) {
        if (filePath.startsWith("/")) {
            filePath = filePath.substring(1);
        }
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        String[] paths = filePath.split("/");

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < paths.length; i++) {
            if (!TextUtils.isEmpty(paths[i])) {
                sb.append(getStringMd5(paths[i].toLowerCase()+ "acmeapps"));
            }
            if (i != paths.length - 1) {
                sb.append('+');
            }
        }
        return sb.toString();
    }

    public static String getPackageNameMd5(String packageName) {
        if (packageName == null) {
            return null;
        }
        return getStringMd5(packageName + "acmeapps");
    }

    /**
     * Reads the caller's stream to its end and closes it after a full read, so the caller cannot
     * reuse it.
     */
    public static String getStreamMD5(InputStream fp) {
        String result = null;
        byte[] buffer = new byte[1024];
        if (fp != null) {
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");

                int len = 0;
                while ((len = fp.read(buffer, 0, 1024)) != -1) {
                    digest.update(buffer, 0, len);
                }
                fp.close();
                result = encodeHex(digest.digest());
            } catch (Exception e) {
            }
        }
        return result;
    }

    public static String getStringMd5(String str) {
        String result = null;
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset. A null str throws inside the try, so the
            // method returns null.
            digest.update(str.getBytes());
            result = encodeHex(digest.digest());
        } catch (Exception e) {
        }

        return result;
    }
}
