/*
 * Common holder type that only passes the row view to RecyclerView.ViewHolder.
 */
package com.solsanix.news.client.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolderBase extends RecyclerView.ViewHolder{
    public ViewHolderBase(View itemView) {
        super(itemView);
    }
}
