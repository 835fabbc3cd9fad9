/*
 * Sends the score picked in the score dialog to the article activity.
 */
package com.solsanix.news.client.news;

import com.solsanix.news.client.view.dialog.DialogNewScore;

class ScoreDialogListener implements DialogNewScore.onBtnClickListener {
    final ActivityArticleContent activity;

    ScoreDialogListener(ActivityArticleContent activity) {
        this.activity = activity;
    }

    @Override
    public void onSure(float score) {
        // The cast drops the fraction, so 3.5 posts 3.
        this.activity.postScore((int) score);
    }

    /**
     * Closing the dialog posts no score.
     */
    @Override
    public void onExit() {
    }
}
