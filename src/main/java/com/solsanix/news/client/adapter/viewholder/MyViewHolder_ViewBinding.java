/*
 * Fills a MyViewHolder's seven view fields by looking up each id under a source view, and clears
 * them again on unbind. The target reference is the state shared by the two steps. The constructor
 * runs on the UI thread before the fields are used, and unbind may run only once.
 */
package com.solsanix.news.client.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.CircleImageView;

public class MyViewHolder_ViewBinding implements Unbinder {
    private MyViewHolder target;

    @UiThread
    public MyViewHolder_ViewBinding(MyViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is missing under
        // source or the view has another type, so a layout mismatch fails at bind time and not
        // later as a null.
        target.sender_icon = Utils.findRequiredViewAsType(source, R.id.sender_icon, "field 'sender_icon'", CircleImageView.class);
        target.sender_name = Utils.findRequiredViewAsType(source, R.id.sender_name, "field 'sender_name'", TextView.class);
        target.sender_msg_number = Utils.findRequiredViewAsType(source, R.id.sender_msg_number, "field 'sender_msg_number'", TextView.class);
        target.last_msg = Utils.findRequiredViewAsType(source, R.id.last_msg, "field 'last_msg'", TextView.class);
        target.last_time = Utils.findRequiredViewAsType(source, R.id.last_time, "field 'last_time'", TextView.class);
        target.item_delete = Utils.findRequiredViewAsType(source, R.id.item_delete, "field 'item_delete'", TextView.class);
        target.layout = Utils.findRequiredViewAsType(source, com.lxj.xpopup.R.id.layout, "field 'layout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail the check above.
        this.target = null;

        // Drops the view references so the holder stops keeping them.
        target.sender_icon = null;
        target.sender_name = null;
        target.sender_msg_number = null;
        target.last_msg = null;
        target.last_time = null;
        target.item_delete = null;
        target.layout = null;
    }
}
