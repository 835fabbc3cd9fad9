/*
 * Combines the data of two Bean comment responses into one list, with first-source comments ahead
 * of second-source ones.
 */
package com.solsanix.news.client.http;

import android.annotation.SuppressLint;

import com.solsanix.news.client.model.bean.Bean;
import com.solsanix.news.client.model.bean.NewComment;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

class CommentsMergeFunction implements BiFunction<Bean<List<NewComment>>, Bean<List<NewComment>>, List<NewComment>> {
    final CommentsHelper helper;

    CommentsMergeFunction(CommentsHelper helper) {
        this.helper = helper;
    }

    @Override
    @SuppressLint({"CheckResult"})
    @NonNull
    public List<NewComment> apply(@NonNull Bean<List<NewComment>> first, @NonNull Bean<List<NewComment>> second) throws Exception {
        List<NewComment> firstData = first.getData();
        List list = new ArrayList<>();
        List<NewComment> secondData = second.getData();
        // Only the first list is filtered; the second is appended whole. Example: first ispass
        // values 0, 1, 0 and a second list of two give four items. If the first is null or empty
        // only the second is copied, and if both are null the result is an empty list, never null.
        if(firstData != null && firstData.size() > 0) {
            // keep only comments with ispass == 0 from the first source
            for (NewComment comment : firstData) {
                if(comment.getIspass() == 0) {
                    list.add(comment);
                }
            }

            if(secondData != null && secondData.size() > 0) {
                list.addAll(secondData);
            }
        } else if(secondData != null) {
            list.addAll(secondData);
        }

        return list;
    }
}
