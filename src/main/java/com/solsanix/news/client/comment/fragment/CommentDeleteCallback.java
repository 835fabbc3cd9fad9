/*
 * Handles the reply to a comment-delete request: when aimcode is 1 it shows a toast and runs the
 * page's deleteCommentWithId script with the stored id, so the WebView removes that comment
 * without reloading.
 */
package com.solsanix.news.client.comment.fragment;

import com.solsanix.news.client.http.UserHelper;

class CommentDeleteCallback implements UserHelper.PostMsg {
    final FragmentNewsLiveCommentsW.LiveCommentHandler holder;
    final String commentId;

    CommentDeleteCallback(FragmentNewsLiveCommentsW.LiveCommentHandler handler, String str) {
        this.holder = handler;
        this.commentId = str;
    }

    @Override
    public void onSuccess(int aimcode, int likeCount) {
        // likeCount is not read; only aimcode 1 counts as a successful delete, and any other code
        // or a failure leaves the page unchanged.
        if (aimcode == 1) {
            holder.fragment.showToast("已删除");
            holder.fragment.mWebView.loadUrl("javascript:deleteCommentWithId('" + commentId + "');");


        }
    }

    @Override
    public void onFailure(String errorMsg) {


    }
}
