/*
 * Supplies a TagFlowLayout with items, one view per item, and the positions to show selected when
 * views are built. setSelectedList and notifyDataChanged both call back into the attached layout,
 * which rebuilds every tag view from scratch.
 */
package com.solsanix.news.client.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Gives a TagFlowLayout its tag views, and the tags shown selected.
 */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    /**
     * Positions to mark selected at each rebuild. The set drops duplicates, and taps in the layout
     * never change it.
     */
    private final Set<Integer> mCheckedPosList = new HashSet<>();
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public void setSelectedList(int... poses) {
        mCheckedPosList.clear();
        // Positions are not range-checked; one past getCount simply never matches a view.
        for (int pos : poses) {
            mCheckedPosList.add(pos);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        // Returns the live set, so the layout reads the current selections directly.
        return mCheckedPosList;
    }

    public int getCount() {
        // A null list counts as empty, so the layout builds no views.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        // Until a layout attaches, changes notify no one.
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
