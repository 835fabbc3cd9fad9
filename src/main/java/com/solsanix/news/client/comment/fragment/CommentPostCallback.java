/*
 * Handles the server's answer to posting a comment. On code 1 it clears the reply fields and
 * inserts a locally built copy of the comment at the top of the adapter, so the list updates
 * without a reload. Codes -2, 19 and 179 open a verify popup or a dialog leading to
 * ActivityMyInfoEditor, other codes just toast the server text, and a network failure shows the
 * generic net error string.
 */
package com.solsanix.news.client.comment.fragment;

import android.app.AlertDialog;
import android.content.Intent;

import com.solsanix.news.client.R;
import com.solsanix.news.client.activityUser.userinfoeditor.ActivityMyInfoEditor;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.database.UserInfoDBHelper;
import com.solsanix.news.client.http.CommentsHelper;
import com.solsanix.news.client.http.UserHelper;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.util.date.DateUtil;
import com.solsanix.news.client.util.regex.HtmlImgParser;
import com.solsanix.news.client.view.verifyCode.VerifyPopupWindow;

class CommentPostCallback implements CommentsHelper.PostNewsCommentsContent {
    final FragmentCommentDialog dialog;

    CommentPostCallback(FragmentCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int aimcode, String data, NewComment comment) {

        if (aimcode == 1) {
            dialog.showToast(data);
            FragmentCommentDialog fragment = dialog;
            // mReviewId and mReplyName are cleared only on success, so after a failed post they
            // keep their values for a retry.
            fragment.mReviewId = 0L;
            fragment.mReplyName = "";
            // The new item is built from local user data and mCommentContent; the comment argument
            // passed in is not read.
            NewComment newComment = new NewComment(0);
            newComment.setUserlevel(UserInfoDBHelper.getUser().getUser_level());
            newComment.setContent(dialog.mCommentContent);
            newComment.setPostdate(DateUtil.getCurrentTime0());
            newComment.setIpadd("");
            if (UserInfoDBHelper.getUserIsAnonymous()) {
                newComment.setUsername("游客" + UserHelper.getAnonymousName(4));

            } else {
                newComment.setUsername(UserInfoDBHelper.getUser().getUser_Name());
            }
            // This second setContent overwrites the first with the text after
            // HtmlImgParser.replaceEmoji, so only the converted content is kept.
            newComment.setContent(HtmlImgParser.replaceEmoji(dialog.mCommentContent));

            // Index 0 puts the new comment first in the adapter's data.
            dialog.mAllCommentAdapter.addData(0, newComment);
        } else if (aimcode == -2) {//需要验证码
            dialog.showToast(data);
            new VerifyPopupWindow(dialog.getContext()).showPopupWindow();
        } else if (aimcode == 19) {//用户名违规
            dialog.showToast(data);
            new AlertDialog.Builder(dialog.getActivity())
                    .setMessage("很抱歉，因为您的用户名涉嫌违规，请您修改昵称后才可发表评论")
                    .setNegativeButton("前往修改", ($dialog, which) -> {
                        Intent intent = new Intent(dialog.getActivity(), ActivityMyInfoEditor.class);
                        // The from extra is 0 in this branch and 1 in the 179 branch; these are
                        // the only two values this class sends.
                        intent.putExtra("from", 0);
                        dialog.startActivity(intent);
                    }).create().show();
        } else if (aimcode == 179) {
            // Code 179 shows the server text in a dialog with no toast; its positive button only
            // closes the dialog.
            new AlertDialog.Builder(dialog.getActivity())
                    .setMessage(data)
                    .setPositiveButton("我知道了", ($dialog, which) -> {

                    })
                    .setNegativeButton("前往绑定", ($dialog, which) -> {
                        Intent intent = new Intent(dialog.getActivity(), ActivityMyInfoEditor.class);
                        intent.putExtra("from", 1);
                        dialog.startActivity(intent);
                    }).create().show();
        } else {
            dialog.showToast(data);
        }
    }

    @Override
    public void onFailure(int statusCodeVolley) {
        dialog.showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));

    }
}
