/*
 * ButterKnife binding for FragmentUserComments. The constructor finds six required views and
 * assigns them to the fragment: the list, the progress bar, the swipe-refresh layout, and the
 * empty-state layout with its image and text. unbind() sets them back to null.
 */
package com.solsanix.news.client.comment.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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

    // Each lookup throws if source has no view with that ID or the view has a different class. The
    // quoted text names the field in the error.
    target.ryComment = Utils.findRequiredViewAsType(source, R.id.ry_comment, "field 'ryComment'", RecyclerView.class);
    target.mProgresView = Utils.findRequiredViewAsType(source, R.id.pg_progress, "field 'mProgresView'", ProgressBar.class);
    target.myCommentEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'myCommentEmptyView'", LinearLayout.class);
    target.emptyView_im = Utils.findRequiredViewAsType(source, R.id.emptyView_im, "field 'emptyView_im'", ImageView.class);
    target.emptyView_text = Utils.findRequiredViewAsType(source, R.id.emptyView_text, "field 'emptyView_text'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FragmentUserComments target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() on this binding throw IllegalStateException.
    this.target = null;

    target.ryComment = null;
    target.mProgresView = null;
    target.myCommentEmptyView = null;
    target.emptyView_im = null;
    target.emptyView_text = null;
    target.swipeRefreshLayout = null;
  }
}
