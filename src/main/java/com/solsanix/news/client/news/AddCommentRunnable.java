/*
 * Runnable that passes one comment string into the article page by loading a javascript: URL that
 * calls the page's addComment function.
 */
package com.solsanix.news.client.news;

import com.pelsaria.commonutils.encrypt.Base64Utils;

class AddCommentRunnable implements Runnable {
    final String comment;
    final ActivityArticleContent activity;

    /**
     * Touches the activity's web view directly, so it must be run on the UI thread, as Android
     * WebView calls require.
     */
    @Override
    public void run() {
        // The comment is passed to the page's script Base64-encoded
        this.activity.contentBinding.contentWebView.loadUrl("javascript:addComment( '" + Base64Utils.encode(this.comment.getBytes()) + "');");
    }

    AddCommentRunnable(ActivityArticleContent activity, String comment) {
        this.activity = activity;
        this.comment = comment;
    }
}
