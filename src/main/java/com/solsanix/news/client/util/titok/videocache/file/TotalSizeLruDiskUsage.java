/*
 * Trim policy that keeps a file only while the running directory total is within a positive byte
 * limit, so deletions stop once the total fits.
 */
package com.solsanix.news.client.util.titok.videocache.file;

import java.io.File;

public class TotalSizeLruDiskUsage extends LruDiskUsage {

    private final long maxSize;

    public TotalSizeLruDiskUsage(long maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        this.maxSize = maxSize;
    }

    @Override
    protected boolean accept(File file, long totalSize, int totalCount) {
        return totalSize <= maxSize;
    }
}
