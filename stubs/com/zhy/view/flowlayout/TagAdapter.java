// Stands in for FlowLayout (com.zhy.view.flowlayout), which no registry serves: written from the app's calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The tags of a TagFlowLayout: one view per item, and which are selected. */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    private final Set<Integer> selected = new HashSet<>();
    private Runnable onChanged;

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** The positions shown selected. */
    public void setSelectedList(int... positions) {
        selected.clear();
        for (int position : positions) {
            selected.add(position);
        }
        notifyDataChanged();
    }

    Set<Integer> getSelected() {
        return selected;
    }

    /** Rebuilds the tags from the items. */
    public void notifyDataChanged() {
        if (onChanged != null) {
            onChanged.run();
        }
    }

    void setOnChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }
}
