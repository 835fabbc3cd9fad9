/*
 * Persists each URL's length and MIME type as two private preference entries, keyed by the URL
 * plus a suffix, and rebuilds a SourceInfo from them on lookup.
 */
package com.solsanix.news.client.util.titok.videocache.sourcestorage;

import android.content.Context;
import android.content.SharedPreferences;

import com.solsanix.news.client.util.titok.videocache.SourceInfo;

/**
 * 把每个地址的 SourceInfo 存在 SharedPreferences 里
 */
class ContextSourceInfoStorage implements SourceInfoStorage {

    private static final String NAME = "video_cache_source_info";

    private final SharedPreferences preferences;

    ContextSourceInfoStorage(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    @Override
    public SourceInfo get(String url) {
        // Only the length key decides whether an entry exists; a stray mime key alone still gives
        // null.
        if (!preferences.contains(url + ".length")) {
            return null;
        }
        // A mime stored as null reads back as null.
        return new SourceInfo(url, preferences.getLong(url + ".length", 0),
                preferences.getString(url + ".mime", null));
    }

    @Override
    public void put(String url, SourceInfo sourceInfo) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit()
                .putLong(url + ".length", sourceInfo.length)
                .putString(url + ".mime", sourceInfo.mime)
                .apply();
    }

    @Override
    public void release() {
    }
}
