/*
 * Helpers that keep cached files in least-recently-used order by last-modified time. Listing sorts
 * oldest first, and touching a file moves it to the newest end.
 */
package com.solsanix.news.client.util.titok.videocache.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 缓存文件的修改时间和按时间排序的列表
 */
class Files {

    /**
     * 目录下的文件，最久没用的在前
     */
    static List<File> getLruListFiles(File directory) {
        List<File> result = new ArrayList<>();
        // A null directory, or one that cannot be listed, gives an empty list rather than null.
        File[] files = directory == null ? null : directory.listFiles();
        if (files != null) {
            result.addAll(Arrays.asList(files));
            Collections.sort(result, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(a.lastModified(), b.lastModified());
                }
            });
        }
        return result;
    }

    static void setLastModifiedNow(File file) throws IOException {
        // A missing file is skipped without error. Only an existing file whose timestamp cannot be
        // set raises.
        if (file.exists() && !file.setLastModified(System.currentTimeMillis())) {
            throw new IOException("Error set last modified date to " + file);
        }
    }
}
