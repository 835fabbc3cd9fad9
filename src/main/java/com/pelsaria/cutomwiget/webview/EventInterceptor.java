package com.pelsaria.cutomwiget.webview;

/**
 * The app's name for com.solsanix.news.client.view.webview.EventInterceptor.
 */
public interface EventInterceptor extends com.solsanix.news.client.view.webview.EventInterceptor {
}
