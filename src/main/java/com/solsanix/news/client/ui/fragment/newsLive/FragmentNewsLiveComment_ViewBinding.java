/*
 * Binds the comment list, the pull-to-refresh container and the empty-state layout of
 * FragmentNewsLiveComment by view ID, and clears them again on unbind. The fragment's async
 * callbacks test the empty-state field for null to tell whether its views are still bound.
 */
package com.solsanix.news.client.ui.fragment.newsLive;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.news.client.R;

public class FragmentNewsLiveComment_ViewBinding implements Unbinder {
  private FragmentNewsLiveComment target;

  @UiThread
  public FragmentNewsLiveComment_ViewBinding(FragmentNewsLiveComment target, View source) {
    this.target = target;

    target.rvZhiboComment = Utils.findRequiredViewAsType(source, R.id.rv_zhibo_comment, "field 'rvZhiboComment'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.aritcle_emptyView_layout = Utils.findRequiredViewAsType(source, R.id.aritcle_emptyView_layout, "field 'aritcle_emptyView_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNewsLiveComment target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvZhiboComment = null;
    target.swipeRefresh = null;
    target.aritcle_emptyView_layout = null;
  }
}
