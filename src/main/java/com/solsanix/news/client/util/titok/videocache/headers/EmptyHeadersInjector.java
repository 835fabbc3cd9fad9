/*
 * Header injector that adds nothing: every call returns a new empty HashMap and ignores the URL.
 */
package com.solsanix.news.client.util.titok.videocache.headers;

import java.util.HashMap;
import java.util.Map;

public class EmptyHeadersInjector implements HeaderInjector {
    @Override
    public Map<String, String> addHeaders(String url) {
        return new HashMap<>();
    }
}
