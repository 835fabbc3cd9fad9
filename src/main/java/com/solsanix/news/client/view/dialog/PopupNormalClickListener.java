/*
 * Handles clicks on the dialog's action and picks what to do from mType. Type 3 and type 2 post an
 * "add" user action with kind 1 or 2 for mUserid. Type 1 posts a report for mId and mArticle_id.
 * Each of these types then dismisses the dialog.
 */
package com.solsanix.news.client.view.dialog;

import android.util.Log;
import android.view.View;

import com.solsanix.news.client.comment.logic.NewCommentHelper;

class PopupNormalClickListener implements View.OnClickListener {
    final CustomPopupNormalDialog dialog;

    PopupNormalClickListener(CustomPopupNormalDialog customPopupNormalDialog) {
        this.dialog = customPopupNormalDialog;
    }

    @Override
    public void onClick(View paramView) {
        switch (this.dialog.mType) {
            // For any other type, nothing is posted and the dialog stays open.
            default:
                return;
            case 3:
                this.dialog.postUserAction("add", 1, this.dialog.mUserid);
                this.dialog.dismiss();
                return;
            case 2:
                this.dialog.postUserAction("add", 2, this.dialog.mUserid);
                this.dialog.dismiss();
                return;
            case 1:
                Log.e("CustomPopupNormalDialog", "postReport");
                // The helper is built with mContext, but the report is posted with getContext();
                // both come from the dialog.
                new NewCommentHelper(this.dialog.mContext).postReport(this.dialog.getContext(), this.dialog.mId, this.dialog.mArticle_id);
                this.dialog.dismiss();
                return;
        }
    }
}
