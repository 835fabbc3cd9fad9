/*
 * Fills FragmentBevMileage's view fields from an inflated layout and clears them again. The
 * constructor finds each view by its resource ID and casts it to the field's type, and unbind sets
 * the same fields back to null. FragmentBevMileage calls unbind from onDestroyView.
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

public class FragmentBevMileage_ViewBinding implements Unbinder {
  private FragmentBevMileage target;

  @UiThread
  public FragmentBevMileage_ViewBinding(FragmentBevMileage target, View source) {
    this.target = target;

    // Each lookup fails at once if the ID is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.change_type = Utils.findRequiredViewAsType(source, R.id.change_type, "field 'change_type'", MyRadioButton.class);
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
    FragmentBevMileage target = this.target;
    // A second unbind call throws here, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this object no longer points at the fragment
    // once unbinding starts.
    this.target = null;

    // Clearing the fields drops the fragment's references to the destroyed view tree, so any later
    // use of a field sees null.
    target.recyclerView = null;
    target.change_type = null;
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
