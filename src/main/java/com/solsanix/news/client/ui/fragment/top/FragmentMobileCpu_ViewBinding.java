/*
 * Fills the eleven @BindView fields of FragmentMobileCpu from its inflated layout and nulls them
 * again. ButterKnife.bind in the fragment's onCreateView builds this class on the root view. The
 * Unbinder it returns is what onDestroyView calls. unbind may run only once.
 */
package com.solsanix.news.client.ui.fragment.top;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.MyRadioButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentMobileCpu_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is what marks the bindings as cleared.
   */
  private FragmentMobileCpu target;

  @UiThread
  public FragmentMobileCpu_ViewBinding(FragmentMobileCpu target, View source) {
    this.target = target;

    // Each id must exist in the inflated hierarchy with the stated class, otherwise the lookup
    // throws and onCreateView fails before initView runs.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.change_all = Utils.findRequiredViewAsType(source, R.id.change_all, "field 'change_all'", MyRadioButton.class);
    target.change_model = Utils.findRequiredViewAsType(source, R.id.change_model, "field 'change_model'", MyRadioButton.class);
    target.change_score = Utils.findRequiredViewAsType(source, R.id.change_score, "field 'change_score'", MyRadioButton.class);
    target.change_time = Utils.findRequiredViewAsType(source, R.id.change_time, "field 'change_time'", MyRadioButton.class);
    target.covered_layout = Utils.findRequiredViewAsType(source, R.id.covered_layout, "field 'covered_layout'", LinearLayout.class);
    target.changeAllLayout = Utils.findRequiredViewAsType(source, R.id.change_all_layout, "field 'changeAllLayout'", RelativeLayout.class);
    target.changeScoreLayout = Utils.findRequiredViewAsType(source, R.id.change_score_layout, "field 'changeScoreLayout'", RelativeLayout.class);
    target.changeTimeLayout = Utils.findRequiredViewAsType(source, R.id.change_time_layout, "field 'changeTimeLayout'", RelativeLayout.class);
    target.changeModelLayout = Utils.findRequiredViewAsType(source, R.id.change_model_layout, "field 'changeModelLayout'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMobileCpu target = this.target;
    // Rejects a repeated unbind instead of quietly acting on a fragment whose fields are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Same eleven fields as the constructor. Leaving one out would keep that view reachable after
    // onDestroyView.
    target.recyclerView = null;
    target.change_all = null;
    target.change_model = null;
    target.change_score = null;
    target.change_time = null;
    target.covered_layout = null;
    target.changeAllLayout = null;
    target.changeScoreLayout = null;
    target.changeTimeLayout = null;
    target.changeModelLayout = null;
    target.refreshLayout = null;
  }
}
