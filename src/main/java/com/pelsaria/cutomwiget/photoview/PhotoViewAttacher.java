package com.pelsaria.cutomwiget.photoview;

import android.view.View;

/**
 * Listeners of PhotoView.
 */
public class PhotoViewAttacher {

    /**
     * A single tap on the photo. x and y are the tap's place inside the shown photo, from 0 to 1
     * (0,0 top left).
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
