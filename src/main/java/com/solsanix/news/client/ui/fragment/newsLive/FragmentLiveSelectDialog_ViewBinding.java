/*
 * Binds four views of FragmentLiveSelectDialog by ID into its fields and later clears them again.
 * The constructor looks up each view in the given root and stores it on the target. unbind nulls
 * the same four fields and then drops its own target reference.
 */
package com.solsanix.news.client.ui.fragment.newsLive;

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

public class FragmentLiveSelectDialog_ViewBinding implements Unbinder {
  private FragmentLiveSelectDialog target;

  @UiThread
  public FragmentLiveSelectDialog_ViewBinding(FragmentLiveSelectDialog target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the ID is missing from source or the view
    // found is not of the requested class.
    target.ry_comment = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'ry_comment'", RecyclerView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.comments_bottom_bar_fl, "field 'relativeLayout'", RelativeLayout.class);
    target.mContentCommentEditBtn = Utils.findRequiredViewAsType(source, R.id.comments_edit_btn, "field 'mContentCommentEditBtn'", ImageView.class);
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentLiveSelectDialog target = this.target;
    // The target reference is cleared below, so a second unbind on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_comment = null;
    target.relativeLayout = null;
    target.mContentCommentEditBtn = null;
    target.tv_comment_num = null;
  }
}
