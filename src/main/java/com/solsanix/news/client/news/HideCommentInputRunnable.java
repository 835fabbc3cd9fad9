/*
 * Runnable that dismisses the comment soft input for its activity; its body matches
 * HideCommentInputAltRunnable.
 */
package com.solsanix.news.client.news;

import com.pelsaria.commonutils.input.InputUtils;

class HideCommentInputRunnable implements Runnable {
    final ActivityArticleContent activity;

    HideCommentInputRunnable(ActivityArticleContent activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputUtils.hideCommentSoftInput(this.activity);
    }
}
