/*
 * Enforces a subclass-defined cache limit after each file access. touch queues a task on a single
 * thread. The task marks the file modified now and lists its directory through
 * Files.getLruListFiles. It then asks accept about each file in list order, passing the running
 * total size and count, and deletes each rejected file.
 */
package com.solsanix.news.client.util.titok.videocache.file;

import com.solsanix.news.client.util.titok.videocache.LogU;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class LruDiskUsage implements DiskUsage {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    protected abstract boolean accept(File file, long totalSize, int totalCount);

    @Override
    public void touch(File file) throws IOException {
        // Returns at once; exceptions from the task stay in the discarded Future and never reach
        // the caller.
        executor.submit(new TouchTask(file));
    }

    private void touchAndTrim(File file) throws IOException {
        Files.setLastModifiedNow(file);
        trim(Files.getLruListFiles(file.getParentFile()));
    }

    private void trim(List<File> files) {
        long totalSize = totalSize(files);
        int totalCount = files.size();
        for (File file : files) {
            boolean accepted = accept(file, totalSize, totalCount);
            if (!accepted) {
                long fileSize = file.length();
                boolean deleted = file.delete();
                // A failed delete leaves the totals unchanged. Example with a 100-byte limit and
                // sizes 40, 50, 30: the total of 120 rejects the first file, which leaves 80, so
                // the rest are kept.
                if (deleted) {
                    totalCount--;
                    totalSize -= fileSize;
                    LogU.d(
                            "Cache file " + file + " is deleted because it exceeds cache limit");
                } else {
                    LogU.e(
                            "Error deleting file " + file + " for trimming cache");
                }
            }
        }
    }

    private long totalSize(List<File> files) {
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        return size;
    }

    private class TouchTask implements Callable<Void> {

        private final File file;

        public TouchTask(File file) {
            this.file = file;
        }

        @Override
        public Void call() throws Exception {
            touchAndTrim(file);
            return null;
        }
    }
}
