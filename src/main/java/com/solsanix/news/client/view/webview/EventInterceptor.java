/*
 * Declares one no-argument hook, event(), returning a boolean.
 */
package com.solsanix.news.client.view.webview;

public interface EventInterceptor {
    boolean event();
}
