/*
 * Button handlers for the menu opened on one comment in the comment dialog, each bound to a fixed
 * list position. Support and oppose go through the fragment's postVote with its mAllComment list
 * and adapter. Reply, report and copy instead read the comment from the list given to the
 * constructor, so both lists need the same comment at that position for the actions to agree.
 */
package com.solsanix.news.client.comment.fragment;

import android.content.Context;
import android.text.ClipboardManager;

import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.view.dialog.DialogComment;

import java.util.List;

class CommentDialogActions implements DialogComment.onBtnClickListener {
    final FragmentCommentDialog dialog;
    final List comments;
    /**
     * Index into both lists; it is not checked here, so it has to be in range whenever a button is
     * pressed.
     */
    final int position;

    CommentDialogActions(FragmentCommentDialog dialog, List list, int i) {
        this.dialog = dialog;
        comments = list;
        position = i;
    }

    @Override
    public void bt_vote() {
        FragmentCommentDialog fragment = dialog;
        // The last argument is the vote kind; this class sends only "support" here and "oppose"
        // below.
        fragment.postVote(fragment.mAllComment, dialog.mAllCommentAdapter, position, ((NewComment) dialog.mAllComment.get(position)).getId(), "support");


    }

    @Override
    public void bt_provte() {
        FragmentCommentDialog fragment = dialog;
        fragment.postVote(fragment.mAllComment, dialog.mAllCommentAdapter, position, ((NewComment) dialog.mAllComment.get(position)).getId(), "oppose");


    }

    @Override
    public void bt_comment_reply() {
        // A comment whose getAusername is empty is answered under its own username; otherwise the
        // reply is addressed with the getAusername value.
        if (((NewComment) comments.get(position)).getAusername().equals("")) {
            dialog.reply(((NewComment) comments.get(position)).getId(), ((NewComment) comments.get(position)).getUsername());
        } else {
            dialog.reply(((NewComment) comments.get(position)).getId(), ((NewComment) comments.get(position)).getAusername());
        }
    }

    @Override
    public void onExit() {

    }

    @Override
    public void bt_jubao() {
        FragmentCommentDialog fragment = dialog;
        // The report carries the comment id together with the fragment's mArticleid.
        fragment.mNewCommentHelper.postReport(dialog.getContext(), ((NewComment) comments.get(position)).getId(), dialog.mArticleid);

    }

    @Override
    public void bt_copy() {
        ((ClipboardManager) dialog.getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setText(((NewComment) comments.get(position)).getContent());
        // The toast follows setText, so it appears only if the clipboard write returned without
        // throwing.
        dialog.showToast("复制成功");
    }
}
