package com.pelsaria.cutomwiget.webview;

/**
 * The app's name for com.solsanix.news.client.view.webview.IVideo.
 */
public interface IVideo extends com.solsanix.news.client.view.webview.IVideo {
}
