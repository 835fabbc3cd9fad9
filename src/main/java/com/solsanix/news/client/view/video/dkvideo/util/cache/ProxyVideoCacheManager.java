package com.solsanix.news.client.view.video.dkvideo.util.cache;

import android.content.Context;

import java.io.File;

/**
 * 视频代理缓存
 */
public class ProxyVideoCacheManager {

    /**
     * Directory of the proxy's video cache, under the app's cache directory.
     */
    private static final String CACHE_DIR_NAME = "video-cache";

    /**
     * Deletes every cached video, in the internal and the external cache directory.
     */
    public static boolean clearAllCache(Context context) {
        boolean cleared = deleteDir(new File(context.getCacheDir(), CACHE_DIR_NAME));
        File external = context.getExternalCacheDir();
        if (external != null) {
            cleared &= deleteDir(new File(external, CACHE_DIR_NAME));
        }
        return cleared;
    }

    private static boolean deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDir(file);
            }
        }
        return !dir.exists() || dir.delete();
    }
}
