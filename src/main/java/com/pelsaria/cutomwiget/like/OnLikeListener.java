/*
 * Callbacks a LikeButton makes after a tap has flipped its liked state.
 */
package com.pelsaria.cutomwiget.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
