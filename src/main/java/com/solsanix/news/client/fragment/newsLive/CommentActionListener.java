/*
 * Handles the buttons of one comment's action dialog in the live-news fragment, always acting on
 * the entry at position in comments. Reply, copy and report read that entry and pass its id,
 * author or content to the fragment. Support and oppose share one rule: if the first entry of
 * savedComments already has a vote or an oppose flag, only a toast is shown. Otherwise the flag is
 * set on comment, the comment is put into the fragment's boxComment, and fragment.postVote sends
 * "support" or "oppose" with the adapter and position.
 */
package com.solsanix.news.client.fragment.newsLive;

import android.text.ClipboardManager;

import com.solsanix.news.client.comment.adapter.AdapterDialogComment;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.view.dialog.DialogComment;

import java.util.List;

class CommentActionListener implements DialogComment.onBtnClickListener {
    final FragmentLiveSelectDialog fragment;
    /**
     * Dialog list that position indexes into; each button reads comments.get(position), so the
     * list must still hold that entry when a button fires.
     */
    final List comments;
    final NewComment comment;
    // previously stored vote state for this comment; the first entry is checked
    final List savedComments;
    final int position;
    final AdapterDialogComment adapter;

    CommentActionListener(FragmentLiveSelectDialog fragment, List comments, int position, List savedComments, NewComment comment, AdapterDialogComment adapter) {
        this.fragment = fragment;
        this.comments = comments;
        this.position = position;
        this.savedComments = savedComments;
        this.comment = comment;
        this.adapter = adapter;
    }

    @Override
    public void bt_comment_reply() {
        // When ausername is exactly the empty string the reply goes to username; any other value
        // is used as the reply target instead.
        if(((NewComment)this.comments.get(this.position)).getAusername().equals("")) {
            this.fragment.reply(((NewComment)this.comments.get(this.position)).getId(), ((NewComment)this.comments.get(this.position)).getUsername());
        } else {
            this.fragment.reply(((NewComment)this.comments.get(this.position)).getId(), ((NewComment)this.comments.get(this.position)).getAusername());
        }

    }

    @Override
    public void bt_copy() {
        // Uses the android.text clipboard service and replaces its text with the comment content,
        // then confirms with a toast.
        ClipboardManager clipboardManager = (ClipboardManager)this.fragment.getActivity().getSystemService("clipboard");
        clipboardManager.setText(((NewComment)this.comments.get(this.position)).getContent());
        this.fragment.showToast("复制成功");
    }

    @Override
    public void bt_jubao() {
        FragmentLiveSelectDialog target = this.fragment;
        target.mNewCommentHelper.postReport(target.getContext(), ((NewComment)this.comments.get(this.position)).getId(), this.fragment.mArticleid);
    }

    @Override
    public void bt_provte() {
        if(!this.savedComments.isEmpty()) {
            if(((NewComment)this.savedComments.get(0)).isVote()) {
                this.fragment.showToast("您已经点赞支持过了，谢谢");
            } else if(((NewComment)this.savedComments.get(0)).isOppote()) {
                this.fragment.showToast("您已反对过了,只能表态1次");
            } else {
                // The flag is set and stored before the request is sent; the empty-list branch
                // below repeats the same three steps.
                this.comment.setOppote(true);
                this.fragment.boxComment.put(this.comment);
                this.fragment.postVote(this.comments, this.adapter, this.position, ((NewComment)this.comments.get(this.position)).getId(), "oppose");
            }
        } else {
            this.comment.setOppote(true);
            this.fragment.boxComment.put(this.comment);
            this.fragment.postVote(this.comments, this.adapter, this.position, ((NewComment)this.comments.get(this.position)).getId(), "oppose");
        }

    }

    @Override
    public void bt_vote() {
        if(!this.savedComments.isEmpty()) {
            if(((NewComment)this.savedComments.get(0)).isVote()) {
                this.fragment.showToast("您已经点赞支持过了，谢谢");
            } else if(((NewComment)this.savedComments.get(0)).isOppote()) {
                this.fragment.showToast("您已反对过了,只能表态1次");
            } else {
                // Same order as bt_provte, with the vote flag and the "support" action.
                this.comment.setVote(true);
                this.fragment.boxComment.put(this.comment);
                this.fragment.postVote(this.comments, this.adapter, this.position, ((NewComment)this.comments.get(this.position)).getId(), "support");
            }
        } else {
            this.comment.setVote(true);
            this.fragment.boxComment.put(this.comment);
            this.fragment.postVote(this.comments, this.adapter, this.position, ((NewComment)this.comments.get(this.position)).getId(), "support");
        }

    }

    @Override
    public void onExit() {
    }
}
