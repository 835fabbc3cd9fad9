/*
 * Reworks WebView touch handling for nested scrolling. On each vertical move it first offers the
 * delta to the nested scrolling parent, then lets the WebView scroll the rest, then reports what
 * the WebView left unconsumed back to the parent. Because the parent may move this view on screen,
 * the events passed to the WebView are shifted by the accumulated offset so the page does not see
 * a jump.
 */
package com.pelsaria.cutomwiget.webview1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView that takes part in nested scrolling: a vertical drag is offered to the nested scrolling
 * parent (e.g. a CoordinatorLayout's app bar) before and after the page scrolls.
 */
public class NestedScrollWebView extends WebView {
    private final int[] mScrollOffset = new int[2];
    private final int[] mScrollConsumed = new int[2];
    private int mLastY;
    /**
     * Total distance the parent has moved this view during the current gesture. It is reset on
     * ACTION_DOWN and added to every copied event.
     */
    private int mNestedOffsetY;

    public NestedScrollWebView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A copy is changed and passed on, so the caller's event stays untouched. The copy is
        // recycled at the end.
        MotionEvent event = MotionEvent.obtain(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mNestedOffsetY = 0;
        }
        int eventY = (int) ev.getY();
        event.offsetLocation(0, mNestedOffsetY);
        boolean result;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastY = eventY;
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                result = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up, meaning the content should scroll down.
                int deltaY = mLastY - eventY;
                mScrollOffset[1] = 0;
                if (dispatchNestedPreScroll(0, deltaY, mScrollConsumed, mScrollOffset)) {
                    // Only the part the parent left over stays in deltaY, and the copy is shifted
                    // back by how far the parent moved this view.
                    deltaY -= mScrollConsumed[1];
                    event.offsetLocation(0, -mScrollOffset[1]);
                    mNestedOffsetY += mScrollOffset[1];
                }
                mLastY = eventY - mScrollOffset[1];
                int oldScrollY = getScrollY();
                result = super.onTouchEvent(event);
                // This is how far the WebView itself scrolled, and deltaY - scrolledY is what it
                // left over. For example, a 30 px drag at the end of the page scrolls 0 and passes
                // all 30 to the parent.
                int scrolledY = getScrollY() - oldScrollY;
                if (dispatchNestedScroll(0, scrolledY, 0, deltaY - scrolledY, mScrollOffset)) {
                    mNestedOffsetY += mScrollOffset[1];
                    mLastY -= mScrollOffset[1];
                }
                break;
            default:
                result = super.onTouchEvent(event);
                // Every other action, such as up or cancel, ends the nested scroll.
                stopNestedScroll();
                break;
        }
        event.recycle();
        return result;
    }
}
