// Stands in for FlowLayout (com.zhy.view.flowlayout), which no registry serves: written from the app's calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * A FlowLayout of the adapter's tags. A tapped tag becomes the one selected (shown through the
 * selected and checked states, so a selector background shows it) and is reported.
 */
public class TagFlowLayout extends FlowLayout {
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnChanged(this::fill);
        fill();
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    private void fill() {
        removeAllViews();
        TagAdapter<Object> tags = (TagAdapter<Object>) adapter;
        for (int i = 0; i < tags.getCount(); i++) {
            View view = tags.getView(this, i, tags.getItem(i));
            TagView tag = new TagView(getContext());
            view.setDuplicateParentStateEnabled(true);
            // The tag's margins go to its holder, which is what the flow lays out.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            MarginLayoutParams holderParams = params instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) params)
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tag.addView(view, new FrameLayout.LayoutParams(params != null ? params.width : LayoutParams.WRAP_CONTENT,
                    params != null ? params.height : LayoutParams.WRAP_CONTENT));
            tag.setChecked(tags.getSelected().contains(i));
            int position = i;
            // A tap always leaves only the tapped tag selected, and a second tap does not unselect
            // it, unlike the library, where a tap toggles a tag and a maximum-select setting
            // limits how many stay selected.
            tag.setOnClickListener(v -> {
                tags.getSelected().clear();
                tags.getSelected().add(position);
                for (int j = 0; j < getChildCount(); j++) {
                    ((TagView) getChildAt(j)).setChecked(j == position);
                }
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(view, position, this);
                }
            });
            addView(tag, holderParams);
        }
    }

    /** Holds one tag, checked and selected when it is chosen. */
    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            setSelected(checked);
            refreshDrawableState();
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(state, CHECKED);
            }
            return state;
        }
    }
}
