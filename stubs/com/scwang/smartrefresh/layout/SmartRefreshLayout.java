// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: written from the app's calls.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view (its child in the layout). Pulling the content down while it is at its
 * top brings the header down above it (a RefreshHeader child in the layout, else a ClassicsHeader,
 * or the one setRefreshHeader gives); let go past the header's height, it refreshes: the header
 * stays, onRefresh is called, and finishRefresh slides it back.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_MS = 250;

    private RefreshHeader header;
    private OnRefreshListener refreshListener;
    private RefreshState state = RefreshState.None;
    private int offset;
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureHeader();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeader();
    }

    private void ensureHeader() {
        for (int i = 0; i < getChildCount() && header == null; i++) {
            if (getChildAt(i) instanceof RefreshHeader) {
                // A header given in the layout.
                header = (RefreshHeader) getChildAt(i);
                header.onStateChanged(state);
            }
        }
        if (header == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.onStateChanged(state);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> {
            if (state == RefreshState.Refreshing) {
                setState(RefreshState.RefreshFinish);
                // Here the header starts sliding back as soon as the refresh ends, so the finished
                // text shows only during the slide. The library's header holds that text for a
                // moment before the slide starts.
                animateTo(0, RefreshState.None);
            }
        }, delayed);
        return this;
    }

    /**
     * This replacement has no load-more footer, so no load is ever under way: nothing to finish.
     */
    public RefreshLayout finishLoadMore() {
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || header == null) {
            return false;
        }
        startRefresh();
        return true;
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateTo(headerHeight(), RefreshState.Refreshing);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null || child != header.getView()) {
                return child;
            }
        }
        return null;
    }

    private int headerHeight() {
        return header == null ? 0 : header.getView().getMeasuredHeight();
    }

    private void setState(RefreshState newState) {
        if (state != newState) {
            state = newState;
            if (header != null) {
                header.onStateChanged(newState);
            }
        }
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        requestLayout();
    }

    private void animateTo(int target, RefreshState endState) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(a -> moveTo((int) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled) {
                    setState(endState);
                }
            }
        });
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (!isEnabled() || header == null || state == RefreshState.Refreshing || state == RefreshState.RefreshFinish) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && (content == null || !content.canScrollVertically(-1))) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || header == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return state == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && state == RefreshState.None) {
                    dragging = true;
                }
                if (dragging) {
                    int pulled = (int) Math.max(0, (ev.getY() - downY - touchSlop) * DRAG_RATE);
                    moveTo(pulled);
                    setState(pulled >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else {
                        animateTo(0, RefreshState.None);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (header != null && child == header.getView()) {
                child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), child.getLayoutParams().width),
                        MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                                : MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (header != null && child == header.getView()) {
                child.layout(left, top - child.getMeasuredHeight(), left + child.getMeasuredWidth(), top);
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }
}
