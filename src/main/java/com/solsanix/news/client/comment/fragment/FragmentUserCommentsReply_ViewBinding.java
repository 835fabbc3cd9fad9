/*
 * ButterKnife binding for FragmentUserCommentsReply. It assigns the recycler list, swipe-refresh
 * layout, progress bar and empty-state layout from the given root view, and clears them again in
 * unbind().
 */
package com.solsanix.news.client.comment.fragment;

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

    // Each lookup throws when its ID is missing under source or the view is not of the requested
    // class.
    target.ryComment = Utils.findRequiredViewAsType(source, R.id.ry_comment, "field 'ryComment'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgresView = Utils.findRequiredViewAsType(source, R.id.pg_progress, "field 'mProgresView'", ProgressBar.class);
    target.myCommentEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'myCommentEmptyView'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FragmentUserCommentsReply target = this.target;
    // A repeated unbind() throws, since target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryComment = null;
    target.swipeRefreshLayout = null;
    target.mProgresView = null;
    target.myCommentEmptyView = null;
  }
}
