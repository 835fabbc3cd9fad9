/*
 * Finds the app's cache directories and empties them, either fully on demand or by file age in the
 * background. getCacheDirs builds one de-duplicated list of internal, external, shared-storage and
 * WebView cache folders, and the full wipe, the age sweep and the size report all walk it.
 * clearAppCache allows one full wipe at a time through the clearing flag, runs it on a new thread,
 * and posts the recomputed size through the main-thread handler. autoClearAppCache starts the age
 * sweep on its own thread without touching that flag.
 */
package com.solsanix.news.client.util.file;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebStorage;

import com.bumptech.glide.Glide;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.database.StartLogoDBHelper;
import com.solsanix.news.client.view.video.dkvideo.util.cache.ProxyVideoCacheManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 删除缓存
 */

public class DeleteCacheUtil {
    /** 主线程Handler，用于post回调到主线程 */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** 清理是否正在进行中 */
    private static final AtomicBoolean clearing = new AtomicBoolean(false);

    /** 缓存清理回调 */
    public interface CacheClearCallback {
        void onComplete(String newCacheSize);
    }

    /**
     * 递归删除目录下的所有文件和子目录（保留目录本身）
     */
    private static void deleteFiles(File root) {

        // Children are emptied before delete is called on them, because File.delete removes a
        // directory only when it is empty. The root itself is never deleted, and a null listFiles
        // result ends that branch.
        if (root != null && root.exists()) {

            File files[] = root.listFiles();
            if (files == null)
                return;
            for (File f : files) {
                if (f.isDirectory()) {
                    // 递归
                    deleteFiles(f);
                }
                f.delete();
            }
        }

    }

    /**
     * 收集所有缓存目录（自动去重 + 过滤null）
     * 覆盖：内部缓存、外部缓存、图片临时目录、HTTP缓存目录、WebView缓存
     *
     * @return 去重后的缓存目录列表
     */
    private static List<File> getCacheDirs() {
        // Entries may name folders that do not exist; deleteFiles and clearCacheFolder skip those.
        List<File> dirs = new ArrayList<>();
        Context context = NewsApplication.getApp().getApplicationContext();

        // 1. 内部缓存目录
        addUniqueDir(dirs, context.getCacheDir());

        // 2. 外部缓存目录
        addUniqueDir(dirs, context.getExternalCacheDir());

        // 3. 所有外部存储分区的缓存目录（包含SD卡）
        File[] externalDirs = context.getExternalCacheDirs();
        // Entries in getExternalCacheDirs can be null for an unavailable volume, and addUniqueDir
        // drops them. An entry equal to getExternalCacheDir is skipped as a duplicate.
        if (externalDirs != null) {
            for (File dir : externalDirs) {
                addUniqueDir(dirs, dir);
            }
        }

        // 4. 常用外部存储目录
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState())) {
            // CACHE_PATH under the external root is added only when storage is mounted read-write
            // or read-only; the HttpCache folder below is added in any state.
            addUniqueDir(dirs, new File(Environment.getExternalStorageDirectory(), FileFinal.CACHE_PATH));
        }
        // HTTP 缓存目录
        addUniqueDir(dirs, new File(Environment.getExternalStorageDirectory(), "HttpCache"));

        // 5. WebView 缓存目录（各层级）
        File dataDir = context.getFilesDir() != null ? context.getFilesDir().getParentFile() : null;
        // The WebView folders sit under the parent of getFilesDir. Both the top-level layout and
        // the Default subfolder layout are listed.
        if (dataDir != null) {
            addUniqueDir(dirs, new File(dataDir, "app_webview/Cache"));
            addUniqueDir(dirs, new File(dataDir, "app_webview/GPUCache"));
            addUniqueDir(dirs, new File(dataDir, "app_webview/Code Cache"));
            addUniqueDir(dirs, new File(dataDir, "app_webview/Service Worker/CacheStorage"));
            addUniqueDir(dirs, new File(dataDir, "app_webview/Default/HTTP Cache"));
            addUniqueDir(dirs, new File(dataDir, "app_webview/Default/Code Cache"));
            addUniqueDir(dirs, new File(dataDir, "app_webview/Default/GPUCache"));
            addUniqueDir(dirs, new File(dataDir, "app_webview/Default/Service Worker/CacheStorage"));
        }

        return dirs;
    }

    /**
     * 目录去重：通过绝对路径比较，避免重复统计/清理
     */
    private static void addUniqueDir(List<File> dirs, File dir) {
        // A linear scan by absolute path is enough because the list stays small; null entries are
        // ignored.
        if (dir == null) return;
        for (File d : dirs) {
            if (d.getAbsolutePath().equals(dir.getAbsolutePath())) return;
        }
        dirs.add(dir);
    }

    /**
     * 自动清理过期缓存（仅清理超过设定时间的文件）
     */
    private static void clearExpiredCache() {
        List<File> cacheDirs = getCacheDirs();
        long totalSize = 0;
        for (File dir : cacheDirs) {
            totalSize += FileUtil.getDirSize(dir);
        }
        // With CLEAR_CATCH_SIZE at zero, any total of zero or more passes this check.
        if (totalSize >= FileFinal.CLEAR_CATCH_SIZE) {
            // 7 * 24 * 3600 * 1000 = 604,800,000 ms fits in an int, so the cutoff is exactly seven
            // days before now.
            long expiredTime = System.currentTimeMillis() - 7 * 24 * 3600 * 1000; // 7天
            for (File dir : cacheDirs) {
                clearCacheFolder(dir, expiredTime);
            }
            StartLogoDBHelper.removeStartLogo();
        }
    }

    /**
     * 全量清理所有缓存目录（包含内部/外部/WebView/Glide/视频代理缓存/HTTP缓存）
     * @param callback 清理完成后的回调（可选）
     */
    private static void clearAllCaches(CacheClearCallback callback) {
        // Runs on the clear-app-cache thread, which clearAppCache starts after setting clearing to
        // true.
        try {
            Context appContext = NewsApplication.getApp().getApplicationContext();

            // 1. 清理所有收集到的目录（内部+外部+WebView+HTTP缓存目录）
            for (File dir : getCacheDirs()) {
                deleteFiles(dir);
            }

            // 2. 清理 ProxyVideoCache（视频/资源代理缓存）
            try {
                // Each library clear has its own try, so a failure there does not skip the later
                // steps.
                ProxyVideoCacheManager.clearAllCache(appContext);
            } catch (Exception ignored) {}

            // 3. 清理 Glide 图片磁盘缓存（同步）
            try {
                // Glide requires clearDiskCache to run off the main thread, and this worker thread
                // meets that.
                Glide.get(appContext).clearDiskCache();
            } catch (Exception ignored) {}

            // 4. 清理启动页相关数据库记录（持久化缓存）
            StartLogoDBHelper.removeStartLogo();

            // 5. 清理 WebStorage 数据
            try {
                WebStorage.getInstance().deleteAllData();
            } catch (Exception ignored) {}

        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // The flag is released before the size is measured, so a new clearAppCache can start
            // while this callback is pending. The size is computed on the worker thread; only the
            // callback runs on the main thread.
            clearing.set(false);
            if (callback != null) {
                String newSize = getAppCacheSize();
                mainHandler.post(() -> notifyCallback(callback, newSize));
            }
        }
    }

    private static void notifyCallback(CacheClearCallback callback, String newSize) {
        callback.onComplete(newSize);
    }

    /**
     * Runs inside a task posted to the main handler, so the size is measured on the main thread.
     */
    private static void notifyCallbackWithSize(CacheClearCallback callback) {
        callback.onComplete(getAppCacheSize());
    }

    /**
     * 自动删除超过设定时间的缓存文件夹
     */
    public static void autoClearAppCache() {
        try {
            // No result is reported; the try covers only starting the thread.
            new Thread(() -> clearExpiredCache(), "auto-clear-cache").start();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 主动清除所有应用缓存（全量清理，包含内部/外部/WebView/Glide/视频代理等），不回调结果
     */
    public static void clearAppCache() {
        clearAppCache(null);
    }

    /**
     * 主动清除所有应用缓存（带结果回调）
     * 执行前会检查是否正在清理中（防重复）。
     * @param callback 清理完成后的回调，在主线程执行，可为null
     */
    public static void clearAppCache(CacheClearCallback callback) {
        // compareAndSet lets exactly one caller switch the flag from false to true. A call made
        // while a wipe is running returns at once, and its callback is never invoked.
        if (!clearing.compareAndSet(false, true)) {
            return; // 正在清理中，忽略重复请求
        }
        try {
            new Thread(() -> clearAllCaches(callback), "clear-app-cache").start();
        } catch (Throwable t) {
            // clearAllCaches never ran, so the flag is released here, and the callback still fires
            // with the current size.
            clearing.set(false);
            t.printStackTrace();
            if (callback != null) {
                mainHandler.post(() -> notifyCallbackWithSize(callback));
            }
        }
    }

    /**
     * 清理过期缓存文件夹
     *
     * @param dir        文件夹或文件
     * @param expiredTime 设定的过期时间戳
     * @return 删除成功的文件数量
     */
    public static int clearCacheFolder(File dir, long expiredTime) {
        int deletedFiles = 0;
        try {
            // 判断文件夹是否存在
            if (dir != null && dir.isDirectory()) {
                File[] children = dir.listFiles();
                if (children == null) return 0;

                for (File child : children) {
                    // 如果是文件夹，进入递归
                    if (child.isDirectory()) {
                        deletedFiles += clearCacheFolder(child, expiredTime);
                    }
                    // 如果文件时间超过设定值，则删除
                    if (child.lastModified() < expiredTime) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The count covers files and folders deleted at every depth. An exception is caught at the
        // level where it occurs, and that level returns the count reached so far.
        return deletedFiles;
    }

    /**
     * 获取APP所有缓存目录的总大小
     *
     * @return 格式化后的缓存大小字符串
     */
    public static String getAppCacheSize() {
        String defaultSize = "0KB";

        try {
            List<File> cacheDirs = getCacheDirs();
            long totalSize = 0;

            for (File dir : cacheDirs) {
                totalSize += FileUtil.getDirSize(dir);
            }

            // A total of zero, or an exception anywhere, returns the "0KB" default instead of a
            // formatted size.
            if (totalSize > 0) {
                return FileUtil.formatFileSize(totalSize);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultSize;
    }
}
