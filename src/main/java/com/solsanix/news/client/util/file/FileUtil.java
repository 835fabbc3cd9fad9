/*
 * Sums the bytes of a file or directory tree recursively and formats a byte count with 1024 steps
 * and two decimals.
 */
package com.solsanix.news.client.util.file;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件大小
 */
public class FileUtil {

    /**
     * 目录（或文件）占用的字节数
     */
    public static long getDirSize(File dir) {
        // A null or missing path counts as 0 bytes, and a plain file counts as its own length.
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        // listFiles returns null on an I/O error or missing permission, so such a directory adds
        // 0.
        if (files != null) {
            for (File file : files) {
                size += getDirSize(file);
            }
        }
        return size;
    }

    /**
     * 字节数转成 B、KB、MB、GB
     */
    public static String formatFileSize(long size) {
        // 1023 gives "1023B" without decimals, and 1536 gives "1.50KB" (1536 / 1024 = 1.5); the
        // decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
