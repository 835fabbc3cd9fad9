/*
 * Wraps the library like button so that listeners receive this subclass instead of the library
 * type. setOnLikeListener adapts the app's OnLikeListener to the library interface and forwards
 * each liked and unLiked event.
 */
package com.solsanix.news.client.view.like;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for com.pelsaria.cutomwiget.like.LikeButton, with its own OnLikeListener.
 */
public class LikeButton extends com.pelsaria.cutomwiget.like.LikeButton {

    public LikeButton(Context context) {
        super(context);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnLikeListener(final OnLikeListener likeListener) {
        // A null listener passes null through and clears the library listener. Otherwise each
        // callback reports LikeButton.this instead of the library argument.
        setOnLikeListener(likeListener == null ? null : new com.pelsaria.cutomwiget.like.OnLikeListener() {
            @Override
            public void liked(com.pelsaria.cutomwiget.like.LikeButton likeButton) {
                likeListener.liked(LikeButton.this);
            }

            @Override
            public void unLiked(com.pelsaria.cutomwiget.like.LikeButton likeButton) {
                likeListener.unLiked(LikeButton.this);
            }
        });
    }
}
