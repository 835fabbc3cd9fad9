/*
 * Row holder whose public view fields are filled by ButterKnife.bind in the constructor, which
 * runs the MyViewHolder_ViewBinding lookups against the row view.
 */
package com.solsanix.news.client.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.CircleImageView;

public class MyViewHolder extends RecyclerView.ViewHolder {
    /**
     * Bound to the Material library's layout id, not to an id from this app's R class.
     */
    @BindView(com.google.android.material.R.id.layout)
    public LinearLayout layout;
    @BindView(R.id.sender_icon)
    public CircleImageView sender_icon;
    @BindView(R.id.sender_msg_introduce)
    public ImageView sender_msg_introduce;
    @BindView(R.id.sender_name)
    public TextView sender_name;
    @BindView(R.id.sender_msg_number)
    public TextView sender_msg_number;
    @BindView(R.id.last_msg)
    public TextView last_msg;
    @BindView(R.id.last_time)
    public TextView last_time;
    @BindView(R.id.item_delete)
    public   TextView item_delete;

    public MyViewHolder(View itemView) {
        super(itemView);
        // Binding runs once per holder, so the fields stay set for every later bind of this row.
        ButterKnife.bind(this, itemView);
    }
}
