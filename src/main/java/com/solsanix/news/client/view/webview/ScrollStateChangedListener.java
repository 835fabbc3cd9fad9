package com.solsanix.news.client.view.webview;

/**
 * Told the scroll direction code that DirectionDetector works out.
 */
public interface ScrollStateChangedListener {
    void onChildDirectionChange(int direction);
}
