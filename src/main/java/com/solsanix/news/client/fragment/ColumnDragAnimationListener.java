/*
 * Runs when the fly-out animation of a dragged channel tile ends, and moves that tile between the
 * two channel grids of FragmentColumnOrder. The fragment's isMove flag is true from start to end,
 * so the fragment can tell a move is under way. On end the temporary view and its container are
 * removed. The grid the tile came from then removes its pending item, and the other grid's adapter
 * becomes visible and redraws.
 */
package com.solsanix.news.client.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

import com.solsanix.news.client.view.orderview.MyCategorieslDragGrid;

class ColumnDragAnimationListener implements Animation.AnimationListener {
    final FragmentColumnOrder fragment;
    final ViewGroup parent;
    final View movingView;
    final GridView gridView;

    ColumnDragAnimationListener(FragmentColumnOrder fragmentColumnOrder, ViewGroup viewGroup, View view, GridView gridView) {
        this.fragment = fragmentColumnOrder;
        this.parent = viewGroup;
        this.movingView = view;
        this.gridView = gridView;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.fragment.isMove = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Removes the floating copy, then detaches its container from that container's own parent;
        // the parent must be a ViewGroup or the cast throws.
        this.parent.removeView(this.movingView);
        ((ViewGroup) this.parent.getParent()).removeView(this.parent);
        // A source grid of type MyCategorieslDragGrid means the tile left "my" channels, so the
        // "more" adapter receives it and the "my" adapter drops its item; the else branch is the
        // reverse.
        if (this.gridView instanceof MyCategorieslDragGrid) {
            this.fragment.mAdapterMoreCategoriesDrag.setVisible(true);
            this.fragment.mAdapterMoreCategoriesDrag.notifyDataSetChanged();
            this.fragment.mAdapterMyCategoriesDrag.remove();
        } else {
            this.fragment.mAdapterMyCategoriesDrag.setVisible(true);
            this.fragment.mAdapterMyCategoriesDrag.notifyDataSetChanged();
            this.fragment.mAdapterMoreCategoriesDrag.remove();
        }
        this.fragment.isMove = false;
    }
}
