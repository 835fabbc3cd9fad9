/*
 * Builder-style flow: bind wraps a RecyclerView, and adapter() and load() record the real adapter
 * and a placeholder layout. show() swaps in a SkeletonAdapter and hide() swaps the recorded
 * adapter back. Whatever adapter was set before show() is not kept, so hide() restores only what
 * adapter() received, or null.
 */
package com.solsanix.news.client.view.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows placeholder rows (a loading layout repeated) in a RecyclerView until hide() puts the real
 * adapter back.
 */
public class Skeleton {
    /**
     * Fixed number of placeholder rows, whatever the screen height.
     */
    private static final int ITEM_COUNT = 10;

    public static RecyclerViewSkeletonScreen bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen(recyclerView);
    }

    public static class RecyclerViewSkeletonScreen implements SkeletonScreen {
        private final RecyclerView mRecyclerView;
        private RecyclerView.Adapter mActualAdapter;
        private int mItemResID;

        RecyclerViewSkeletonScreen(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
        }

        public RecyclerViewSkeletonScreen adapter(RecyclerView.Adapter adapter) {
            mActualAdapter = adapter;
            return this;
        }

        public RecyclerViewSkeletonScreen load(@LayoutRes int skeletonLayoutResID) {
            mItemResID = skeletonLayoutResID;
            return this;
        }

        public SkeletonScreen show() {
            // load() must come first, since inflating layout resource 0 fails once rows are
            // created.
            mRecyclerView.setAdapter(new SkeletonAdapter(mItemResID));
            return this;
        }

        @Override
        public void hide() {
            mRecyclerView.setAdapter(mActualAdapter);
        }
    }

    private static class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int mLayoutResId;

        SkeletonAdapter(int layoutResId) {
            mLayoutResId = layoutResId;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
            // An empty anonymous subclass, because ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        /**
         * Nothing to bind; each row shows the inflated layout as it is.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return ITEM_COUNT;
        }
    }
}
