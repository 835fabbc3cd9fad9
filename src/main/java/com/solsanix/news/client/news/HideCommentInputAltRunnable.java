/*
 * Runnable that hides the comment soft keyboard for the held activity through
 * InputUtils.hideCommentSoftInput whenever it runs.
 */
package com.solsanix.news.client.news;

import com.pelsaria.commonutils.input.InputUtils;

class HideCommentInputAltRunnable implements Runnable {
    final ActivityArticleContent activity;

    @Override
    public void run() {
        InputUtils.hideCommentSoftInput(this.activity);
    }

    HideCommentInputAltRunnable(ActivityArticleContent activity) {
        this.activity = activity;
    }
}
