package com.solsanix.news.client.view.like;

/**
 * Callback for like toggles, invoked with the button whose state changed.
 */
public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
