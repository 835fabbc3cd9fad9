/*
 * ButterKnife binding for FragmentCommentDialog. Given the fragment and a root view, it looks up
 * five required views by ID and stores them on the fragment's fields. unbind() sets them back to
 * null and drops the target.
 */
package com.solsanix.news.client.comment.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.news.client.R;

public class FragmentCommentDialog_ViewBinding implements Unbinder {
  private FragmentCommentDialog target;

  @UiThread
  public FragmentCommentDialog_ViewBinding(FragmentCommentDialog target, View source) {
    this.target = target;

    // A missing ID, or a view of another type, makes these lookups throw, with the quoted field
    // name in the message.
    target.icFinish = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'icFinish'", ImageView.class);
    target.ry_comment = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'ry_comment'", RecyclerView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.comments_bottom_bar_fl, "field 'relativeLayout'", RelativeLayout.class);
    target.mContentCommentEditBtn = Utils.findRequiredViewAsType(source, R.id.comments_edit_btn, "field 'mContentCommentEditBtn'", ImageView.class);
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FragmentCommentDialog target = this.target;
    // Binding works once: after the first unbind() target is null, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icFinish = null;
    target.ry_comment = null;
    target.relativeLayout = null;
    target.mContentCommentEditBtn = null;
    target.tv_comment_num = null;
  }
}
