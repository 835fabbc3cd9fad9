/*
 * A ViewPager whose swipe paging can be switched off. While pagingEnabled is false, touches are
 * neither intercepted nor handled, so they go to the children, and pages can then be changed only
 * from code.
 */
package com.solsanix.news.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoSwipeViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public NoSwipeViewPager(Context context) {
        super(context);
    }


    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The short-circuit skips super entirely when disabled, so ViewPager's drag tracking never
        // receives these events.
        return this.pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.pagingEnabled && super.onTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

}
