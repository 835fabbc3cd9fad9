/*
 * Turns a loaded comment list into a callback status: a non-empty list is passed on with 200,
 * while null or empty gives 0 with a new empty list, so the callback never receives null.
 */
package com.solsanix.news.client.http;

import com.solsanix.news.client.model.bean.NewComment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

class CommentsConsumer implements Consumer<List<NewComment>> {
    final CommentsHelper helper;
    final CommentsHelper.GetComments callback;

    CommentsConsumer(CommentsHelper helper, CommentsHelper.GetComments callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void accept(List<NewComment> comments) throws Exception {
        if(comments != null && comments.size() > 0) {
            this.callback.onSuccess(200, comments);
        } else {
            this.callback.onSuccess(0, new ArrayList<>());
        }

    }
}
