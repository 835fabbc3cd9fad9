/*
 * Subclass that adds nothing to com.pelsaria.cutomwiget.image.ImageViewViewAutoStretchRatio. Each
 * of the three standard view constructors passes straight to the matching superclass one, so XML
 * layouts can use it.
 */
package com.solsanix.news.client.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for com.pelsaria.cutomwiget.image.ImageViewViewAutoStretchRatio.
 */
public class ImageViewViewAutoStretchRatio extends com.pelsaria.cutomwiget.image.ImageViewViewAutoStretchRatio {

    public ImageViewViewAutoStretchRatio(Context context) {
        super(context);
    }

    public ImageViewViewAutoStretchRatio(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewViewAutoStretchRatio(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
