package com.pelsaria.cutomwiget.like;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Like/collect button. A tap toggles the liked state and tells the OnLikeListener; the state shows
 * as the view's selected state, so a selector src draws liked and not liked.
 */
public class LikeButton extends AppCompatImageView {
    private boolean isLiked;
    private OnLikeListener likeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setLiked(boolean status) {
        isLiked = status;
        setSelected(status);
    }

    public boolean isLiked() {
        return isLiked;
    }

    @Override
    public boolean performClick() {
        if (isEnabled()) {
            setLiked(!isLiked);
            if (likeListener != null) {
                if (isLiked) {
                    likeListener.liked(this);
                } else {
                    likeListener.unLiked(this);
                }
            }
        }
        return super.performClick();
    }
}
