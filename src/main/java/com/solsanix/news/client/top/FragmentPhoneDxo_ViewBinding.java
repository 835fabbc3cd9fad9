/*
 * Connects FragmentPhoneDxo's annotated view fields to the views in its inflated layout and clears
 * them later. The constructor looks up each id under the given root view and assigns the result to
 * the matching field. unbind sets the same fields back to null so the fragment no longer holds
 * views once its view is destroyed. FragmentPhoneDxo reaches this class through ButterKnife.bind,
 * whose returned Unbinder it calls in onDestroyView.
 */
package com.solsanix.news.client.top;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.MyRadioButton;

public class FragmentPhoneDxo_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null so that a second call can be
   * detected.
   */
  private FragmentPhoneDxo target;

  @UiThread
  public FragmentPhoneDxo_ViewBinding(FragmentPhoneDxo target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class, and the quoted field name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", CoordinatorLayout.class);
    target.change_model = Utils.findRequiredViewAsType(source, R.id.change_model, "field 'change_model'", MyRadioButton.class);
    target.change_back_font = Utils.findRequiredViewAsType(source, R.id.change_back_font, "field 'change_back_font'", MyRadioButton.class);
    target.change_score = Utils.findRequiredViewAsType(source, R.id.change_score, "field 'change_score'", MyRadioButton.class);
    target.change_time = Utils.findRequiredViewAsType(source, R.id.change_time, "field 'change_time'", MyRadioButton.class);
    target.covered_layout = Utils.findRequiredViewAsType(source, R.id.covered_layout, "field 'covered_layout'", LinearLayout.class);
    target.changeBackFontLayout = Utils.findRequiredViewAsType(source, R.id.change_back_font_layout, "field 'changeBackFontLayout'", RelativeLayout.class);
    target.changeScoreLayout = Utils.findRequiredViewAsType(source, R.id.change_score_layout, "field 'changeScoreLayout'", RelativeLayout.class);
    target.changeTimeLayout = Utils.findRequiredViewAsType(source, R.id.change_time_layout, "field 'changeTimeLayout'", RelativeLayout.class);
    target.changeModelLayout = Utils.findRequiredViewAsType(source, R.id.change_model_layout, "field 'changeModelLayout'", RelativeLayout.class);
    target.ic_to_top = Utils.findRequiredViewAsType(source, R.id.ic_back_to_top, "field 'ic_to_top'", ImageView.class);
    target.ic_share_top = Utils.findRequiredViewAsType(source, R.id.ic_share_top, "field 'ic_share_top'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPhoneDxo target = this.target;
    // A second call to unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields bound in the constructor are cleared; the fragment's other state is
    // untouched.
    target.recyclerView = null;
    target.content = null;
    target.change_model = null;
    target.change_back_font = null;
    target.change_score = null;
    target.change_time = null;
    target.covered_layout = null;
    target.changeBackFontLayout = null;
    target.changeScoreLayout = null;
    target.changeTimeLayout = null;
    target.changeModelLayout = null;
    target.ic_to_top = null;
    target.ic_share_top = null;
  }
}
