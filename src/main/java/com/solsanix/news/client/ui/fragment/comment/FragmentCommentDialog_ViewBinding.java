/*
 * Puts five views of a comment dialog's layout onto fields of a FragmentCommentDialog, and later
 * clears those fields. The constructor runs once the dialog's view exists. unbind releases the
 * views when that view goes away.
 */
package com.solsanix.news.client.ui.fragment.comment;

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

  /**
   * Each lookup throws if the id is absent from source or the view has another type, and the
   * message names the field. A layout edit therefore fails here rather than as a later null.
   * ry_comment is read from the id recycler.
   */
  @UiThread
  public FragmentCommentDialog_ViewBinding(FragmentCommentDialog target, View source) {
    this.target = target;

    target.icFinish = Utils.findRequiredViewAsType(source, R.id.ic_finish, "field 'icFinish'", ImageView.class);
    target.ry_comment = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'ry_comment'", RecyclerView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.comments_bottom_bar_fl, "field 'relativeLayout'", RelativeLayout.class);
    target.mContentCommentEditBtn = Utils.findRequiredViewAsType(source, R.id.comments_edit_btn, "field 'mContentCommentEditBtn'", ImageView.class);
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is dropped before the fields are reset, so a second unbind fails the check
    // instead of running again.
    FragmentCommentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views of a layout that is gone.
    target.icFinish = null;
    target.ry_comment = null;
    target.relativeLayout = null;
    target.mContentCommentEditBtn = null;
    target.tv_comment_num = null;
  }
}
