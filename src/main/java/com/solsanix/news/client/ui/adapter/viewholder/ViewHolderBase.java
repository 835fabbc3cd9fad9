/*
 * Common supertype of the row holders, so onCreateViewHolder can keep any of them in one variable.
 */
package com.solsanix.news.client.ui.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolderBase extends RecyclerView.ViewHolder {
    public ViewHolderBase(View itemView) {
        super(itemView);

    }
}
