/*
 * ButterKnife view binding for FragmentMobileGrap. The constructor looks up nine views by ID under
 * the given root view and assigns them to the fragment's fields. unbind releases those fields and
 * the reference to the fragment, and it may be called only once.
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

public class FragmentMobileGrap_ViewBinding implements Unbinder {
  private FragmentMobileGrap target;

  @UiThread
  public FragmentMobileGrap_ViewBinding(FragmentMobileGrap target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the ID is absent or the view has another type. The quoted
    // field name identifies the binding in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.change_model = Utils.findRequiredViewAsType(source, R.id.change_model, "field 'change_model'", MyRadioButton.class);
    target.change_score = Utils.findRequiredViewAsType(source, R.id.change_score, "field 'change_score'", MyRadioButton.class);
    target.change_time = Utils.findRequiredViewAsType(source, R.id.change_time, "field 'change_time'", MyRadioButton.class);
    target.covered_layout = Utils.findRequiredViewAsType(source, R.id.covered_layout, "field 'covered_layout'", LinearLayout.class);
    target.changeScoreLayout = Utils.findRequiredViewAsType(source, R.id.change_score_layout, "field 'changeScoreLayout'", RelativeLayout.class);
    target.changeTimeLayout = Utils.findRequiredViewAsType(source, R.id.change_time_layout, "field 'changeTimeLayout'", RelativeLayout.class);
    target.changeModelLayout = Utils.findRequiredViewAsType(source, R.id.change_model_layout, "field 'changeModelLayout'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMobileGrap target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a repeated call is caught
    // by the check above.
    this.target = null;

    target.recyclerView = null;
    target.change_model = null;
    target.change_score = null;
    target.change_time = null;
    target.covered_layout = null;
    target.changeScoreLayout = null;
    target.changeTimeLayout = null;
    target.changeModelLayout = null;
    target.refreshLayout = null;
  }
}
