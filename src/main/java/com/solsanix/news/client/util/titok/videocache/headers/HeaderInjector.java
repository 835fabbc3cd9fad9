/*
 * Contract returning header name-value pairs to attach for a URL.
 */
package com.solsanix.news.client.util.titok.videocache.headers;

import java.util.Map;

public interface HeaderInjector {

    Map<String, String> addHeaders(String url);
}
