/*
 * Contract for a store of SourceInfo keyed by URL, with a release call.
 */
package com.solsanix.news.client.util.titok.videocache.sourcestorage;

import com.solsanix.news.client.util.titok.videocache.SourceInfo;

public interface SourceInfoStorage {


    SourceInfo get(String url);


    void put(String url, SourceInfo sourceInfo);


    void release();
}
