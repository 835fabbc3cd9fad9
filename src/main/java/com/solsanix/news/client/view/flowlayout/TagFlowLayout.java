/*
 * Tag container that rebuilds all its child views from its TagAdapter whenever the adapter is set
 * or reports a change. Each tag starts in the state given by the adapter's preselected positions.
 * A tap flips that view's own selected state, then calls the click listener, whose boolean result
 * is ignored.
 */
package com.solsanix.news.client.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * FlowLayout filled from a TagAdapter. A tap toggles the tag's selected state (its view's
 * selected/checked state) and tells the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Registering here lets later setSelectedList or notifyDataChanged calls rebuild this
        // layout. A null adapter throws at this line.
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Everything is discarded, so states toggled by taps since the last rebuild revert to the
        // adapter's preselected set.
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            // Final copy of i, because the click lambda runs later.
            final int position = i;
            final View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            setChecked(tagView, mTagAdapter.getPreCheckedList().contains(i));
            tagView.setOnClickListener(v -> {
                // The current state is read from isSelected, which setChecked keeps in step with
                // the checked state.
                setChecked(tagView, !tagView.isSelected());
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                }
            });
            addView(tagView);
        }
    }

    private static void setChecked(View view, boolean checked) {
        view.setSelected(checked);
        // Views that implement Checkable, such as CheckBox, also get their checked state, so
        // selectors on either state apply.
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
    }
}
