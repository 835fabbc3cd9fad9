/*
 * Immutable record pairing one source URL with its content length and MIME type, all fixed in the
 * constructor.
 */
package com.solsanix.news.client.util.titok.videocache;

/**
 * 一个视频地址的长度和类型
 */
public class SourceInfo {

    public final String url;
    public final long length;
    public final String mime;

    public SourceInfo(String url, long length, String mime) {
        this.url = url;
        this.length = length;
        this.mime = mime;
    }
}
