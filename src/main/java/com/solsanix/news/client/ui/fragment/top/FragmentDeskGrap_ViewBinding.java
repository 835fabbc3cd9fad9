/*
 * Copies views from an inflated layout into thirteen fields of FragmentDeskGrap and clears those
 * fields again, following ButterKnife's Unbinder contract. The constructor does all the lookups in
 * one pass. unbind nulls the same fields so the fragment stops holding views from a torn-down
 * hierarchy. The constructor must run before unbind, and unbind may run only once.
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

public class FragmentDeskGrap_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind treats null as the
   * already-cleared marker.
   */
  private FragmentDeskGrap target;

  @UiThread
  public FragmentDeskGrap_ViewBinding(FragmentDeskGrap target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different class, and
    // the quoted string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.change_model = Utils.findRequiredViewAsType(source, R.id.change_model, "field 'change_model'", MyRadioButton.class);
    target.change_all = Utils.findRequiredViewAsType(source, R.id.change_all, "field 'change_all'", MyRadioButton.class);
    target.change_score = Utils.findRequiredViewAsType(source, R.id.change_score, "field 'change_score'", MyRadioButton.class);
    target.change_time = Utils.findRequiredViewAsType(source, R.id.change_time, "field 'change_time'", MyRadioButton.class);
    target.change_game = Utils.findRequiredViewAsType(source, R.id.change_game, "field 'change_game'", MyRadioButton.class);
    target.covered_layout = Utils.findRequiredViewAsType(source, R.id.covered_layout, "field 'covered_layout'", LinearLayout.class);
    target.changeGameLayout = Utils.findRequiredViewAsType(source, R.id.change_game_layout, "field 'changeGameLayout'", RelativeLayout.class);
    target.changeScoreLayout = Utils.findRequiredViewAsType(source, R.id.change_score_layout, "field 'changeScoreLayout'", RelativeLayout.class);
    target.changeTimeLayout = Utils.findRequiredViewAsType(source, R.id.change_time_layout, "field 'changeTimeLayout'", RelativeLayout.class);
    target.changeModelLayout = Utils.findRequiredViewAsType(source, R.id.change_model_layout, "field 'changeModelLayout'", RelativeLayout.class);
    target.changeAllLayout = Utils.findRequiredViewAsType(source, R.id.change_all_layout, "field 'changeAllLayout'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDeskGrap target = this.target;
    // A second unbind call ends here with an exception instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the set of fields the constructor filled, so none keeps a reference to the
    // old view tree.
    target.recyclerView = null;
    target.change_model = null;
    target.change_all = null;
    target.change_score = null;
    target.change_time = null;
    target.change_game = null;
    target.covered_layout = null;
    target.changeGameLayout = null;
    target.changeScoreLayout = null;
    target.changeTimeLayout = null;
    target.changeModelLayout = null;
    target.changeAllLayout = null;
    target.refreshLayout = null;
  }
}
