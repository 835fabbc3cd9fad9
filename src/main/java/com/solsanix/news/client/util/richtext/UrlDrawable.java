/*
 * Wraps a drawable that can be swapped in later and draws nothing until setDrawable is called. It
 * can also serve as a Drawable.Callback that forwards invalidate and schedule requests from that
 * drawable to its own callback. The inner drawable draws within its own bounds, since this
 * wrapper's bounds are not passed on to it.
 */
package com.solsanix.news.client.util.richtext;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class UrlDrawable extends BitmapDrawable implements Drawable.Callback {

    private Drawable drawable;

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

}
