package com.solsanix.news.client.view.refesh;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sticky label decoration of the live lists; the screens set its label color for day and night.
 */
public class DWStickItemDecoration extends RecyclerView.ItemDecoration {
    private int mLabelColor;

    public void setLabelColor(int labelColor) {
        mLabelColor = labelColor;
    }
}
