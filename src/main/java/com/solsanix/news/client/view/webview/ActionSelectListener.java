package com.solsanix.news.client.view.webview;

/**
 * Told which menu title was tapped on a text selection, and the selected text.
 */
public interface ActionSelectListener {
    void onClick(String title, String selectText);
}
