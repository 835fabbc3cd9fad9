/*
 * Public, mutable pair of a URL and a title.
 */
package com.solsanix.news.client.view.tikplayer.jzvd;

/**
 * 播放源：地址和标题
 */
public class JZDataSource {
    public String currentUrl;
    public String title;

    public JZDataSource(String url, String title) {
        this.currentUrl = url;
        this.title = title;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * Uses the argument's equals, so null gives false, and a Uri does not match the stored String.
     */
    public boolean containsTheUrl(Object url) {
        return url != null && url.equals(currentUrl);
    }
}
