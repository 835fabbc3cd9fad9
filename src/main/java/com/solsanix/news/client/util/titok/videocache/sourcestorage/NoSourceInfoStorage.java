/*
 * Storage that keeps nothing: get returns null for every URL, and put and release do nothing.
 */
package com.solsanix.news.client.util.titok.videocache.sourcestorage;

import com.solsanix.news.client.util.titok.videocache.SourceInfo;

public class NoSourceInfoStorage implements SourceInfoStorage {

    @Override
    public SourceInfo get(String url) {
        return null;
    }

    @Override
    public void put(String url, SourceInfo sourceInfo) {
    }

    @Override
    public void release() {
    }
}
