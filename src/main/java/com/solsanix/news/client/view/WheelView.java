/*
 * Vertical picker built on a ScrollView that holds a column of fixed-height TextViews. setItems
 * pads the list with offset blank rows above and below, so the first and last real items can reach
 * the middle row. Scroll position maps to an index by dividing by itemHeight, and a delayed snap
 * task smooth-scrolls to that row once scrolling pauses. Call setOffset before setItems, because
 * the padding rows are built from offset while onMeasure reads its current value.
 */
package com.solsanix.news.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择：一列文字竖向滚动，显示 offset * 2 + 1 行，中间一行为选中项；停下时对齐到整行。
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    /**
     * Text size in sp, read only when rows are created, so changing it after setItems leaves
     * existing rows as they are.
     */
    protected float textSize = 18;
    private int itemHeight;
    private int selectedIndex;
    /**
     * Selection to scroll to after the next layout, or -1 for none. Before the first layout the
     * content has no height, and ScrollView clamps an early scrollTo to zero.
     */
    private int pendingSelection = -1;
    private OnWheelViewListener onWheelViewListener;
    /**
     * One shared Runnable, so removeCallbacks can cancel a pending snap before a new one is
     * posted.
     */
    private final Runnable snapTask = this::snapToItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        // Row height of 40dp. The view's height and every snap position are multiples of it.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        views.removeAllViews();
        for (int i = 0; i < offset; i++) {
            views.addView(createView(""));
        }
        for (String item : items) {
            views.addView(createView(item));
        }
        for (int i = 0; i < offset; i++) {
            views.addView(createView(""));
        }
        selectedIndex = 0;
        refreshItemView();
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tv.setGravity(Gravity.CENTER);
        tv.setText(item);
        return tv;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to the visible rows whatever the parent asks; for example, offset 1
        // gives 3 rows, 120dp.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Reapplies the scroll from setSeletion once the children have real heights, then clears
        // it so later layouts do not jump back.
        if (pendingSelection >= 0) {
            scrollTo(0, pendingSelection * itemHeight);
            pendingSelection = -1;
        }
    }

    public void setSeletion(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        selectedIndex = position;
        refreshItemView();
        pendingSelection = position;
        // Scroll y for index i is i * itemHeight, because the offset blank rows above shift item i
        // exactly into the middle row.
        scrollTo(0, position * itemHeight);
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Picks the nearest row and clamps it to the item range. With itemHeight 120 px, t 170
        // rounds 1.42 to 1 and t 190 rounds 1.58 to 2. With no items the clamp gives 0, and the
        // isEmpty check below stops it.
        int index = Math.max(0, Math.min(items.size() - 1, Math.round((float) t / itemHeight)));
        // The listener fires only when the index changes, so a snap that ends on the same row does
        // not repeat it.
        if (index != selectedIndex && !items.isEmpty()) {
            selectedIndex = index;
            refreshItemView();
            if (onWheelViewListener != null) {
                onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
            }
        }
        removeCallbacks(snapTask);
        // Each scroll step pushes the snap 100 ms later, so it runs only once scrolling, including
        // a fling, has stopped.
        postDelayed(snapTask, 100);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // A release without movement produces no scroll callback, so the snap is also
            // scheduled here.
            removeCallbacks(snapTask);
            postDelayed(snapTask, 100);
        }
        return super.onTouchEvent(ev);
    }

    private void snapToItem() {
        int target = selectedIndex * itemHeight;
        if (getScrollY() != target) {
            // smoothScrollTo triggers onScrollChanged again, which reschedules the snap. Once the
            // target is reached, the equality check ends the loop.
            smoothScrollTo(0, target);
        }
    }

    private void refreshItemView() {
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView tv = (TextView) views.getChildAt(i);
            // Child i shows item i - offset, so the selected item is child selectedIndex + offset.
            // All other rows fade to 40% alpha.
            boolean selected = i == selectedIndex + offset;
            tv.setSelected(selected);
            tv.setAlpha(selected ? 1f : 0.4f);
        }
    }
}
