/*
 * Assigns FragmentPhoneCpu's annotated view fields from views found by id under the given root,
 * and clears them again on unbind. The two footer TextViews are not covered here.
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

public class FragmentPhoneCpu_ViewBinding implements Unbinder {
  private FragmentPhoneCpu target;

  /**
   * findRequiredViewAsType throws if an id is missing or the view has a different class; the
   * quoted field name identifies which binding failed.
   */
  @UiThread
  public FragmentPhoneCpu_ViewBinding(FragmentPhoneCpu target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.change_all = Utils.findRequiredViewAsType(source, R.id.change_all, "field 'change_all'", MyRadioButton.class);
    target.change_model = Utils.findRequiredViewAsType(source, R.id.change_model, "field 'change_model'", MyRadioButton.class);
    target.change_score = Utils.findRequiredViewAsType(source, R.id.change_score, "field 'change_score'", MyRadioButton.class);
    target.change_time = Utils.findRequiredViewAsType(source, R.id.change_time, "field 'change_time'", MyRadioButton.class);
    target.changeScoreLayout = Utils.findRequiredViewAsType(source, R.id.change_score_layout, "field 'changeScoreLayout'", RelativeLayout.class);
    target.changeTimeLayout = Utils.findRequiredViewAsType(source, R.id.change_time_layout, "field 'changeTimeLayout'", RelativeLayout.class);
    target.changeModelLayout = Utils.findRequiredViewAsType(source, R.id.change_model_layout, "field 'changeModelLayout'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.covered_layout = Utils.findRequiredViewAsType(source, R.id.covered_layout, "field 'covered_layout'", LinearLayout.class);
  }

  /**
   * target is nulled before the fields are cleared, so a second call throws IllegalStateException.
   * The fragment calls this from onDestroyView, after which every bound field reads null.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentPhoneCpu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.change_all = null;
    target.change_model = null;
    target.change_score = null;
    target.change_time = null;
    target.changeScoreLayout = null;
    target.changeTimeLayout = null;
    target.changeModelLayout = null;
    target.refreshLayout = null;
    target.covered_layout = null;
  }
}
