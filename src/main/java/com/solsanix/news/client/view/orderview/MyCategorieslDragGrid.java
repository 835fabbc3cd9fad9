/*
 * A GridView whose cells can be reordered by touch. A long press sets mDragMode and notifies the
 * listener once. After that, onTouchEvent remembers the cell pressed on ACTION_DOWN and asks the
 * adapter to swap whenever the finger moves into another cell. Leaving drag mode is up to the
 * caller through setDragMode, which does not notify the listener.
 */
package com.solsanix.news.client.view.orderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

import com.solsanix.news.client.news.adapter.AdapterMyCategoriesDrag;

/**
 * 我的栏目的表格：全部展开（不自行滚动）。长按进入拖动模式；拖动模式下按住一个栏目移动，
 * 经过的位置与它交换（AdapterMyCategoriesDrag.exchange）。
 */
public class MyCategorieslDragGrid extends GridView {
    private boolean mDragMode;
    private int mDragPosition = INVALID_POSITION;
    private DragModeChangeListener mDragModeChangeListener;

    public interface DragModeChangeListener {
        void dragModeChange(boolean dragMode);
    }

    public MyCategorieslDragGrid(Context context) {
        this(context, null);
    }

    public MyCategorieslDragGrid(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCategorieslDragGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnItemLongClickListener((parent, view, position, id) -> {
            if (!mDragMode) {
                mDragMode = true;
                if (mDragModeChangeListener != null) {
                    mDragModeChangeListener.dragModeChange(true);
                }
            }
            // Returning true consumes the long press, so no item click follows it.
            return true;
        });
    }

    public void setDragModeChangeListener(DragModeChangeListener dragModeChangeListener) {
        mDragModeChangeListener = dragModeChangeListener;
    }

    public void setDragMode(boolean dragMode) {
        mDragMode = dragMode;
    }

    public boolean isDragMode() {
        return mDragMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Swapping needs an AdapterMyCategoriesDrag; with any other adapter, touches go to plain
        // GridView handling even in drag mode.
        if (mDragMode && getAdapter() instanceof AdapterMyCategoriesDrag) {
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDragPosition = position;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Swaps only when the press began on a cell and the finger is now over a
                    // different one. For example, dragging from cell 2 onto cell 5 swaps them,
                    // then mDragPosition becomes 5, so the next swap starts from there.
                    if (mDragPosition != INVALID_POSITION && position != INVALID_POSITION && position != mDragPosition) {
                        ((AdapterMyCategoriesDrag) getAdapter()).exchange(mDragPosition, position);
                        mDragPosition = position;
                        // 已拖动，不再当作点击
                        cancelPendingInputEvents();
                        // Consuming the move keeps it from GridView's own touch handling.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Resetting here means a later move with no fresh down cannot swap.
                    mDragPosition = INVALID_POSITION;
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the same full-height measure as the other category grid: every row is laid out and
        // an outer view does the scrolling.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
