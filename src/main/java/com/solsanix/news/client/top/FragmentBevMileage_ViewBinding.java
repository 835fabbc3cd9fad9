/*
 * ButterKnife binder that copies views from the inflated layout into the fragment's
 * package-private fields and clears them again. The constructor looks up each view by id and casts
 * it, failing if a view is missing or of another type; unbind nulls the same twelve fields and the
 * stored target, so it can succeed only once per binding.
 */
package com.solsanix.news.client.top;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.MyRadioButton;

public class FragmentBevMileage_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, and doubles as the marker that unbind has
   * already run.
   */
  private FragmentBevMileage target;

  @UiThread
  public FragmentBevMileage_ViewBinding(FragmentBevMileage target, View source) {
    this.target = target;

    // The quoted field names appear in the exception message when a required view cannot be found
    // or cast.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.change_type = Utils.findRequiredViewAsType(source, R.id.change_type, "field 'change_type'", MyRadioButton.class);
    target.change_model = Utils.findRequiredViewAsType(source, R.id.change_model, "field 'change_model'", MyRadioButton.class);
    target.change_score = Utils.findRequiredViewAsType(source, R.id.change_score, "field 'change_score'", MyRadioButton.class);
    target.change_time = Utils.findRequiredViewAsType(source, R.id.change_time, "field 'change_time'", MyRadioButton.class);
    target.covered_layout = Utils.findRequiredViewAsType(source, R.id.covered_layout, "field 'covered_layout'", LinearLayout.class);
    target.changeAllLayout = Utils.findRequiredViewAsType(source, R.id.change_all_layout, "field 'changeAllLayout'", RelativeLayout.class);
    target.changeScoreLayout = Utils.findRequiredViewAsType(source, R.id.change_score_layout, "field 'changeScoreLayout'", RelativeLayout.class);
    target.changeTimeLayout = Utils.findRequiredViewAsType(source, R.id.change_time_layout, "field 'changeTimeLayout'", RelativeLayout.class);
    target.changeModelLayout = Utils.findRequiredViewAsType(source, R.id.change_model_layout, "field 'changeModelLayout'", RelativeLayout.class);
    // The layout id ic_back_to_top feeds the field named ic_to_top; updatetime and tv_data_from
    // are not bound here.
    target.ic_to_top = Utils.findRequiredViewAsType(source, R.id.ic_back_to_top, "field 'ic_to_top'", ImageView.class);
    target.ic_share_top = Utils.findRequiredViewAsType(source, R.id.ic_share_top, "field 'ic_share_top'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBevMileage target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not touch these views until a new binding is made.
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
    target.ic_to_top = null;
    target.ic_share_top = null;
  }
}
