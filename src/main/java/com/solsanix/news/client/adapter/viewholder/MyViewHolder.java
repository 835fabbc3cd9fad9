/*
 * Holds seven views of one list row, which ButterKnife fills from ids in the row layout during the
 * constructor, so they are ready before any adapter code reads them.
 */
package com.solsanix.news.client.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.CircleImageView;

public class MyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.sender_icon)
    public CircleImageView sender_icon;
    @BindView(R.id.sender_name)
    public TextView sender_name;
    @BindView(R.id.sender_msg_number)
    public TextView sender_msg_number;
    @BindView(R.id.last_msg)
    public TextView last_msg;
    @BindView(R.id.last_time)
    public TextView last_time;

    @BindView(com.lxj.xpopup.R.id.layout)
    public LinearLayout layout;

    @BindView(R.id.item_delete)
    public TextView item_delete;

    public MyViewHolder(View itemView) {
        super(itemView);
        // Finds the generated binding class and assigns every @BindView field. The returned
        // Unbinder is discarded, so the fields stay bound for the holder's whole lifetime.
        ButterKnife.bind(this, itemView);
    }
}
