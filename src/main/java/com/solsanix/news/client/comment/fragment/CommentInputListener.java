/*
 * Receives the send action from the comment input dialog and forwards non-empty text to the
 * fragment's postComment.
 */
package com.solsanix.news.client.comment.fragment;

import android.text.TextUtils;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.view.dialog.DialogCommentInput;

class CommentInputListener implements DialogCommentInput.onBtnCommentClickListener {
    final FragmentCommentDialog dialog;

    CommentInputListener(FragmentCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void showEmoji() {

    }

    @Override
    public void sendComment(String commentContent, String commentPic) {
        // Null or empty text shows the no-word message and posts nothing; the commentPic argument
        // is never read.
        if (TextUtils.isEmpty(commentContent)) {
            dialog.showToast(NewsApplication.sAppContext.getResources().getString(R.string.comments_send_noword));
            return;
        }
        // When AppUtil.isSingle() returns true the send is dropped with no message.
        if (AppUtil.isSingle()) {
            return;
        }
        dialog.postComment(commentContent);
    }


}
