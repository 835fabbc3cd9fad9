/*
 * Computes SHA-1, SHA-256 and SHA-512 digests of strings, byte arrays and files, either as raw
 * bytes or as hex text through FormatUtil.toHex. Public methods pick the algorithm name and pass
 * it to a few private helpers. Strings and arrays are hashed in one call, while files are streamed
 * through digest. Failures are logged through MLog and reported as null instead of being thrown.
 */
package com.module.commonutil.encrupt;

import android.text.TextUtils;

import com.module.commonutil.MLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

    private static final String logTag = "HashUtil";

    /**
     * Returns null for null or empty input and for an algorithm name that MessageDigest does not
     * know; getBytes() uses the platform default charset, so the same text can hash differently
     * under another default.
     */
    private static byte[] hashString(String string, String type) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            MessageDigest hash = MessageDigest.getInstance(type);
            return hash.digest(string.getBytes());
        } catch (NoSuchAlgorithmException e) {
            MLog.e(logTag, type, e);
        }
        return null;
    }

    private static byte[] hashBytes(byte[] data, String type) {
        if (data == null) {
            return null;
        }
        try {
            MessageDigest hash = MessageDigest.getInstance(type);
            return hash.digest(data);
        } catch (NoSuchAlgorithmException e) {
            MLog.e(logTag, type, e);
        }
        return null;
    }

    /**
     * Null or empty input is returned unchanged rather than hashed, so an empty string gives ""
     * and not the hex digest of zero bytes.
     */
    private static String hashStringToHex(String string, String type) {
        if (TextUtils.isEmpty(string)) {
            return string;
        }
        return FormatUtil.toHex(hashString(string, type));
    }

    public static byte[] sha1(String string) {
        return hashString(string, "SHA-1");
    }

    public static String sha1ToHex(String string) {
        return hashStringToHex(string, "SHA-1");
    }

    public static byte[] sha256(String string) {
        return hashString(string, "SHA-256");
    }

    public static String sha256ToHex(String string) {
        return hashStringToHex(string, "SHA-256");
    }

    public static byte[] sha512(String string) {
        return hashString(string, "SHA-512");
    }

    public static String sha512ToHex(String string) {
        return hashStringToHex(string, "SHA-512");
    }

    /**
     * File variants return the raw digest bytes; the matching ToHex methods further down return
     * text.
     */
    public static byte[] sha1(File file) {
        return digest(file, "SHA-1");
    }

    public static String sha1ToHex(byte[] data) {
        return hashBytesToHex(data, "SHA-1");
    }

    public static byte[] sha256(File file) {
        return digest(file, "SHA-256");
    }

    public static String sha256ToHex(byte[] data) {
        return hashBytesToHex(data, "SHA-256");
    }

    public static byte[] sha512(File file) {
        return digest(file, "SHA-512");
    }

    public static String sha512ToHex(byte[] data) {
        return hashBytesToHex(data, "SHA-512");
    }

    public static String sha1ToHex(File file) {
        return digestFileToHex(file, "SHA-1");
    }

    public static String sha256ToHex(File file) {
        return digestFileToHex(file, "SHA-256");
    }

    public static String sha512ToHex(File file) {
        return digestFileToHex(file, "SHA-512");
    }

    /**
     * A null file returns null before any read is attempted; other bad files are handled by
     * digest.
     */
    private static String digestFileToHex(File file, String algorithm) {
        if (file == null) {
            return null;
        }
        return FormatUtil.toHex(digest(file, algorithm));
    }

    /**
     * Null data yields null, unlike hashStringToHex, which hands back its input.
     */
    private static String hashBytesToHex(byte[] data, String algorithm) {
        if (data == null) {
            return null;
        }
        return FormatUtil.toHex(hashBytes(data, algorithm));
    }

    /**
     * Returns null for a null file, a directory or a missing path, and for any exception from the
     * algorithm lookup or the read.
     */
    public static byte[] digest(File file, String algorithm) {
        if (null == file || !file.isFile() || !file.exists()) {
            return null;
        }
        FileInputStream fis = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            fis = new FileInputStream(file);
            // The file is read in 1024-byte chunks, so its whole content is never held in memory
            // at once.
            byte[] buffer = new byte[1024];
            int numBytes = 0;
            while ((numBytes = fis.read(buffer)) != -1) {
                // Only the numBytes actually read are added, so a short final chunk does not bring
                // in stale bytes from the previous read.
                digest.update(buffer, 0, numBytes);
            }
            return digest.digest();
        } catch (Exception e) {
            MLog.e(logTag, "digestFile ", e);
        } finally {
            // The stream is closed on both the success and the failure paths, and a failure to
            // close is only logged.
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                MLog.e(logTag, "digestFile ", e);
            }
        }
        // Reached only after an exception has been logged.
        return null;
    }
}
