/*
 * ButterKnife binding for FragmentUserCommentsReply. The constructor finds the list, refresh
 * layout, progress bar and empty view in source by id and assigns them to the fragment's fields,
 * and unbind sets those fields back to null.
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

public class FragmentUserCommentsReply_ViewBinding implements Unbinder {
  private FragmentUserCommentsReply target;

  @UiThread
  public FragmentUserCommentsReply_ViewBinding(FragmentUserCommentsReply target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type throws instead of leaving the
    // field null.
    target.ryComment = Utils.findRequiredViewAsType(source, R.id.ry_comment, "field 'ryComment'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgresView = Utils.findRequiredViewAsType(source, R.id.mProgresView, "field 'mProgresView'", ProgressBar.class);
    target.myCommentEmptyView = Utils.findRequiredViewAsType(source, R.id.myCommentEmptyView, "field 'myCommentEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentUserCommentsReply target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryComment = null;
    target.swipeRefreshLayout = null;
    target.mProgresView = null;
    target.myCommentEmptyView = null;
  }
}
