/*
 * Assigns the four view fields of FragmentNewsLiveContent from an inflated layout and clears them
 * again on unbind.
 */
package com.solsanix.news.client.ui.fragment.newsLive;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.news.client.R;

public class FragmentNewsLiveContent_ViewBinding implements Unbinder {
  private FragmentNewsLiveContent target;

  @UiThread
  public FragmentNewsLiveContent_ViewBinding(FragmentNewsLiveContent target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the ID is absent or the view has another
    // type; the quoted text names the field in that error.
    target.rvZhiboContent = Utils.findRequiredViewAsType(source, R.id.rv_zhibo_content, "field 'rvZhiboContent'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.newDataNotifyViewText = Utils.findRequiredViewAsType(source, R.id.new_data_notify_view_text, "field 'newDataNotifyViewText'", TextView.class);
    target.newDataNotifyView = Utils.findRequiredViewAsType(source, R.id.new_data_notify_view, "field 'newDataNotifyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNewsLiveContent target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's null checks detect that its views are gone.
    target.rvZhiboContent = null;
    target.swipeRefresh = null;
    target.newDataNotifyViewText = null;
    target.newDataNotifyView = null;
  }
}
