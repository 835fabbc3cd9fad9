package com.solsanix.news.client.util.richtext;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Callback for an animated drawable shown in a view's text, such as a GIF in an image span: each
 * frame redraws the view, and frames are scheduled on the view's handler. A TextView ignores
 * invalidations from drawables that are not its own, so it cannot be the callback itself.
 */
public class ViewDrawableCallback implements Drawable.Callback {

    private final View view;

    public ViewDrawableCallback(View view) {
        this.view = view;
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        view.invalidate();
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
        view.postDelayed(what, when - SystemClock.uptimeMillis());
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        view.removeCallbacks(what);
    }
}
