/*
 * Lets this web view share touches with an enclosing ViewPager and turns off long-press text
 * selection. On a touch down it asks the nearest ViewPager ancestor to stop intercepting, so drags
 * scroll the page. When the content hits its horizontal scroll edge, or the gesture ends, it
 * releases that request so the pager can swipe. The disallowIntercept flag, set by
 * setViewpagerDisallowInterceptTouchEvent, stops the edge case from releasing until the next up or
 * cancel clears it.
 */
package com.pelsaria.cutomwiget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import com.pelsaria.cutomwiget.webview1.NestedScrollWebView;

/**
 * 解决横向viewpager与滑动，长按文字弹出（全选，编辑）等tooltips的冲突
 *
 */
public class SlidingConflictWebView extends NestedScrollWebView {

    /**
     * When true, a horizontal overscroll clamp does not hand the gesture back to the pager; it is
     * reset on ACTION_UP or ACTION_CANCEL.
     */
    private boolean disallowIntercept;

    public SlidingConflictWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SlidingConflictWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlidingConflictWebView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Always reports the long click as consumed, so the default long-press handling that would
     * begin text selection does not run.
     */
    private static boolean consumeLongClick(View view) {
        return true;
    }

    /**
     * Walks up the parent chain and returns the first ViewPager found, or null if there is none,
     * so the web view may sit at any depth inside the pager.
     */
    private ViewParent findViewPager() {
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof ViewPager) {
                return parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    private void init(Context c) {
        setOnLongClickListener(SlidingConflictWebView::consumeLongClick);
        setLongClickable(false);
    }


    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // clampedX means the horizontal scroll reached its limit; releasing the disallow request
        // lets the pager intercept the rest of the drag and turn the page.
        if (clampedX && disallowIntercept == false) {
            ViewParent viewParent = findViewPager();
            if (viewParent != null) {
                viewParent.requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // Returning null creates no action mode, so the select/copy toolbar does not appear.
        return null;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent viewParent = findViewPager();
                if (viewParent != null) {
                    viewParent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                viewParent = findViewPager();
                if (viewParent != null) {
                    viewParent.requestDisallowInterceptTouchEvent(false);
                }
                disallowIntercept = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Keeps the pager from intercepting for the rest of the current gesture, even at the
     * horizontal edge. It uses the direct parent, and a ViewGroup passes this request on up its
     * own parent chain.
     */
    public void setViewpagerDisallowInterceptTouchEvent() {
        disallowIntercept = true;
        ViewParent viewParent = getParent();
        if (viewParent != null) {
            viewParent.requestDisallowInterceptTouchEvent(true);
        }
    }
}
