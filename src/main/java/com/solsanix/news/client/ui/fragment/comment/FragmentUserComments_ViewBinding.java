/*
 * ButterKnife binding for FragmentUserComments. The constructor finds the list, progress bar,
 * empty view and refresh layout in source by id and stores them in the fragment's fields, and
 * unbind sets the same four fields back to null.
 */
package com.solsanix.news.client.ui.fragment.comment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.news.client.R;

public class FragmentUserComments_ViewBinding implements Unbinder {
  private FragmentUserComments target;

  @UiThread
  public FragmentUserComments_ViewBinding(FragmentUserComments target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type throws rather than
    // leaving the field null.
    target.ryComment = Utils.findRequiredViewAsType(source, R.id.ry_comment, "field 'ryComment'", RecyclerView.class);
    target.mProgresView = Utils.findRequiredViewAsType(source, R.id.mProgresView, "field 'mProgresView'", ProgressBar.class);
    target.myCommentEmptyView = Utils.findRequiredViewAsType(source, R.id.myCommentEmptyView, "field 'myCommentEmptyView'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentUserComments target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryComment = null;
    target.mProgresView = null;
    target.myCommentEmptyView = null;
    target.swipeRefreshLayout = null;
  }
}
