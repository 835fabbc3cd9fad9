/*
 * Contract that maps a URL string to a cache file name.
 */
package com.solsanix.news.client.util.titok.videocache.file;

public interface FileNameGenerator {

    String generate(String url);
}
