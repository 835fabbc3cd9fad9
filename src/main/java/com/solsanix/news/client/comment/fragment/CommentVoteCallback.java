/*
 * Applies the result of a vote request to one comment. The response string tells which change the
 * server made; the matching case adjusts the support and oppose counts, plays an add or reduce
 * animation on the matching Lottie view, and the row is then refreshed. A failed request changes
 * nothing.
 */
package com.solsanix.news.client.comment.fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.solsanix.news.client.R;
import com.solsanix.news.client.comment.adapter.AdapterDialogComment;
import com.solsanix.news.client.http.CommentsHelper;
import com.solsanix.news.client.model.bean.NewComment;

import java.util.List;

class CommentVoteCallback implements CommentsHelper.GetNewsCommentsContent {
    final FragmentCommentDialog dialog;
    final List comments;
    /**
     * Index in the data list; the adapter row is position + 1, used for both the view lookups and
     * the refresh.
     */
    final int position;
    final AdapterDialogComment adapter;

    CommentVoteCallback(FragmentCommentDialog dialog, List comments, int position, AdapterDialogComment adapter) {
        this.dialog = dialog;
        this.comments = comments;
        this.position = position;
        this.adapter = adapter;
    }

    /**
     * code is not read; only data decides which change is applied.
     */
    @Override
    public void onSuccess(int code, String data) {
        NewComment newComment = (NewComment) comments.get(position);
        // Either view may be null; each animation is guarded, while the count update runs
        // regardless.
        LottieAnimationView votePositive = (LottieAnimationView) adapter.getViewByPosition(position + 1, R.id.animation_view0);
        LottieAnimationView votePassive = (LottieAnimationView) adapter.getViewByPosition(position + 1, R.id.animation_oppose_view0);

        // 1 adds a support, 2 removes one, 3 adds an oppose, 4 removes one, 5 moves a support to
        // oppose and 6 moves an oppose to support; for example support 10 and oppose 2 become 9
        // and 3 under code 5. Any other string changes no count but the row is still refreshed.
        switch (data) {
            case "1":
                //点赞
                if (votePositive != null) {
                    votePositive.setAnimation("num_add.json");
                    votePositive.playAnimation();
                    // A repeat count of 0 makes Lottie play the animation once.
                    votePositive.setRepeatCount(0);
                }
                newComment.setSupport(newComment.getSupport() + 1);
                break;
            case "3":
                //点踩
                if (votePassive != null) {
                    votePassive.setAnimation("num_add.json");
                    votePassive.playAnimation();
                    votePassive.setRepeatCount(0);
                }
                newComment.setOppose(newComment.getOppose() + 1);
                break;
            case "4":
                //取消踩
                if (votePassive != null) {
                    votePassive.setAnimation("num_reduce.json");
                    votePassive.playAnimation();
                    votePassive.setRepeatCount(0);
                }
                newComment.setOppose(newComment.getOppose() - 1);
                break;
            case "5":
                //由赞改踩
                if (votePassive != null) {
                    votePassive.setAnimation("num_add.json");
                    votePassive.playAnimation();
                    votePassive.setRepeatCount(0);
                }
                newComment.setSupport(newComment.getSupport() - 1);
                newComment.setOppose(newComment.getOppose() + 1);

                break;
            case "2":
                //取消点赞
                if (votePositive != null) {
                    votePositive.setAnimation("num_reduce.json");
                    votePositive.playAnimation();
                    votePositive.setRepeatCount(0);
                }
                newComment.setSupport(newComment.getSupport() - 1);
                break;
            case "6":
                //由踩改赞
                if (votePositive != null) {
                    votePositive.setAnimation("num_add.json");
                    votePositive.playAnimation();
                    votePositive.setRepeatCount(0);
                }
                newComment.setSupport(newComment.getSupport() + 1);
                newComment.setOppose(newComment.getOppose() - 1);

                break;

        }
        // The same object was changed in place, so set stores it back at the same index.
        comments.set(position, newComment);

        // Refreshes just that one row, passing "item" as the payload.
        adapter.notifyItemRangeChanged(position + 1, 1, "item");
    }

    /**
     * A failed request leaves counts and animations untouched.
     */
    @Override
    public void onFailure(int statusCodeVolley) {
        // 请求失败
    }
}
