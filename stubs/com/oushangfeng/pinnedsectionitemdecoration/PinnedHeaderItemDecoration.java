// Stands in for PinnedSectionItemDecoration (com.oushangfeng.pinnedsectionitemdecoration), which no registry serves: written from the app's calls.
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the section header of the rows in view pinned at the top of a vertical RecyclerView:
 * a header is any item of the given view type; the next header pushes the pinned one up. Can
 * draw a divider under each row.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final int pinnedViewType;
    private final int dividerId;
    private final boolean enableDivider;
    private Drawable divider;
    private RecyclerView.ViewHolder pinnedHolder;
    private int pinnedPosition = RecyclerView.NO_POSITION;

    private PinnedHeaderItemDecoration(Builder builder) {
        pinnedViewType = builder.pinnedViewType;
        dividerId = builder.dividerId;
        enableDivider = builder.enableDivider;
    }

    private Drawable divider(RecyclerView parent) {
        if (divider == null && enableDivider && dividerId != 0) {
            divider = ContextCompat.getDrawable(parent.getContext(), dividerId);
        }
        return divider;
    }

    private int dividerHeight(RecyclerView parent) {
        Drawable drawable = divider(parent);
        return drawable == null ? 0 : Math.max(1, drawable.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, dividerHeight(parent));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Drawable drawable = divider(parent);
        if (drawable == null) {
            return;
        }
        int height = dividerHeight(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom() + (int) child.getTranslationY();
            drawable.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height);
            drawable.draw(c);
        }
    }

    /**
     * The pinned header is only drawn here and takes no touches. The library's decoration can pass
     * taps on the pinned header to a click listener set on its Builder.
     */
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(first);
        if (firstPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int headerPosition = firstPosition;
        while (headerPosition >= 0 && adapter.getItemViewType(headerPosition) != pinnedViewType) {
            headerPosition--;
        }
        if (headerPosition < 0) {
            return;
        }
        View header = headerView(parent, adapter, headerPosition);
        // The next header on screen pushes the pinned one up as it reaches it.
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position > headerPosition && adapter.getItemViewType(position) == pinnedViewType) {
                offset = Math.min(0, child.getTop() - header.getHeight());
                break;
            }
        }
        int save = c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        header.draw(c);
        c.restoreToCount(save);
    }

    @SuppressWarnings("unchecked")
    private View headerView(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        if (pinnedHolder == null) {
            pinnedHolder = adapter.createViewHolder(parent, pinnedViewType);
        }
        if (pinnedPosition != position) {
            adapter.bindViewHolder(pinnedHolder, position);
            pinnedPosition = position;
        }
        View view = pinnedHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int heightSpec = params != null && params.height > 0
                ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    public static class Builder {
        private final int pinnedViewType;
        private int dividerId;
        private boolean enableDivider;

        /** Items of this view type are the section headers. */
        public Builder(int pinnedViewType) {
            this.pinnedViewType = pinnedViewType;
        }

        /** The drawable drawn under each row when the divider is enabled. */
        public Builder setDividerId(int dividerId) {
            this.dividerId = dividerId;
            return this;
        }

        public Builder enableDivider(boolean enableDivider) {
            this.enableDivider = enableDivider;
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
