/*
 * Stores playback positions in SharedPreferences, one long per URL under "newVersion:" plus the
 * URL's string form. Saving and reading are skipped while Jzvd.SAVE_PROGRESS is false, but
 * clearing is not.
 */
package com.solsanix.news.client.view.tikplayer.jzvd;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 播放进度的保存（Jzvd.SAVE_PROGRESS 打开时），按地址记在 "JZVD_PROGRESS" 里。
 */
public class JZUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("JZVD_PROGRESS", Context.MODE_PRIVATE);
    }

    public static void saveProgress(Context context, Object url, long progress) {
        if (!Jzvd.SAVE_PROGRESS || url == null) return;
        // apply() writes to disk in the background, but a read right after already sees the new
        // value.
        prefs(context).edit().putLong("newVersion:" + url, progress).apply();
    }

    public static long getSavedProgress(Context context, Object url) {
        // 0 also means nothing saved, and Jzvd seeks only when the value is above 0.
        if (!Jzvd.SAVE_PROGRESS || url == null) return 0;
        return prefs(context).getLong("newVersion:" + url, 0);
    }

    /**
     * Forgets the saved position of url; a null url forgets all of them.
     */
    public static void clearSavedProgress(Context context, Object url) {
        if (url == null) {
            prefs(context).edit().clear().apply();
        } else {
            prefs(context).edit().remove("newVersion:" + url).apply();
        }
    }
}
