/*
 * Static factory choosing between a storage that keeps nothing and a ContextSourceInfoStorage
 * built from an Android Context.
 */
package com.solsanix.news.client.util.titok.videocache.sourcestorage;

import android.content.Context;

public class SourceInfoStorageFactory {

    public static SourceInfoStorage newEmptySourceInfoStorage() {
        return new NoSourceInfoStorage();
    }

    public static SourceInfoStorage newSourceInfoStorage(Context context) {
        return new ContextSourceInfoStorage(context);
    }
}
