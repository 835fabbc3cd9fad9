/*
 * Adapts the base wheel view to an adapter-style API. setAdapter copies each item's String.valueOf
 * into a list, hands it to the base view, then reselects currentItem. Because of that, calling
 * setCurrentItem before or after setAdapter ends on the same row.
 */
package com.solsanix.news.client.view.mywheelview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择（数据来自 WheelAdapter），即 com.solsanix.news.client.view.WheelView 显示两侧各两行。
 */
public class WheelView extends com.solsanix.news.client.view.WheelView {
    /**
     * Remembered selection, applied again by setAdapter after the items are replaced.
     */
    private int currentItem;

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 只用到不可循环的滚轮：到首尾即停。
     */
    public void setCyclic(boolean cyclic) {
        if (cyclic) {
            throw new UnsupportedOperationException("cyclic wheel");
        }
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        setSeletion(index);
    }

    public void setAdapter(WheelAdapter adapter) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            items.add(String.valueOf(adapter.getItem(i)));
        }
        setOffset(2);
        setItems(items);
        setSeletion(currentItem);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        // Only the index reaches the listener; the item string from the base callback is dropped.
        setOnWheelViewListener((selectedIndex, item) -> listener.onItemSelected(selectedIndex));
    }
}
