/*
 * Binds and releases the view fields of a MyViewHolder. The constructor looks up each view by id
 * inside the source view and assigns it to the target's field. unbind clears all of those fields
 * and detaches from the target, so a binding can be undone only once.
 */
package com.solsanix.news.client.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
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

        // findRequiredViewAsType throws if the id is missing from the source view or the view has
        // the wrong class. The quoted field name is used in that error message.
        target.sender_icon = Utils.findRequiredViewAsType(source, R.id.sender_icon, "field 'sender_icon'", CircleImageView.class);
        target.sender_msg_introduce = Utils.findRequiredViewAsType(source, R.id.sender_msg_introduce, "field 'sender_msg_introduce'", ImageView.class);
        target.sender_name = Utils.findRequiredViewAsType(source, R.id.sender_name, "field 'sender_name'", TextView.class);
        target.sender_msg_number = Utils.findRequiredViewAsType(source, R.id.sender_msg_number, "field 'sender_msg_number'", TextView.class);
        target.last_msg = Utils.findRequiredViewAsType(source, R.id.last_msg, "field 'last_msg'", TextView.class);
        target.last_time = Utils.findRequiredViewAsType(source, R.id.last_time, "field 'last_time'", TextView.class);
        target.item_delete = Utils.findRequiredViewAsType(source, R.id.item_delete, "field 'item_delete'", TextView.class);

        // Looked up by the Material library's layout id, matching the annotation on the holder.
        target.layout = Utils.findRequiredViewAsType(source, com.google.android.material.R.id.layout, "field 'layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyViewHolder target = this.target;
        // target doubles as the bound flag: unbind nulls it, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field leaves the holder holding no references to the row's views.
        target.sender_icon = null;
        target.sender_msg_introduce = null;
        target.sender_name = null;
        target.sender_msg_number = null;
        target.last_msg = null;
        target.last_time = null;
        target.item_delete = null;
        target.layout = null;
    }
}
