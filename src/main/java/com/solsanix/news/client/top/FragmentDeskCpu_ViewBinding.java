/*
 * Connects the fragment's annotated fields to the views in its inflated layout, for use with the
 * ButterKnife library. The constructor looks up each of the sixteen IDs in the source view and
 * assigns the result to the matching field. unbind sets the same sixteen fields back to null.
 * Views the fragment takes from its list header and footer are not handled here.
 */
package com.solsanix.news.client.top;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.MyRadioButton;

/**
 * 桌面CPU排行
 */
public class FragmentDeskCpu_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set to null once unbind runs.
   */
  private FragmentDeskCpu target;

  /**
   * Every lookup is required. A missing ID or a view of the wrong type makes binding fail at once
   * instead of leaving a null field.
   */
  @UiThread
  public FragmentDeskCpu_ViewBinding(FragmentDeskCpu target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.change_all = Utils.findRequiredViewAsType(source, R.id.change_all, "field 'change_all'", MyRadioButton.class);
    target.change_model = Utils.findRequiredViewAsType(source, R.id.change_model, "field 'change_model'", MyRadioButton.class);
    target.change_score = Utils.findRequiredViewAsType(source, R.id.change_score, "field 'change_score'", MyRadioButton.class);
    target.change_time = Utils.findRequiredViewAsType(source, R.id.change_time, "field 'change_time'", MyRadioButton.class);
    // The web view ID comes from a different R class than the other lookups, so it has to match
    // that resource.
    target.webView = Utils.findRequiredViewAsType(source, com.umeng.R.id.webView, "field 'webView'", WebView.class);
    target.webview_layout = Utils.findRequiredViewAsType(source, R.id.webview_layout, "field 'webview_layout'", LinearLayout.class);
    target.covered_layout = Utils.findRequiredViewAsType(source, R.id.covered_layout, "field 'covered_layout'", LinearLayout.class);
    target.changeAllLayout = Utils.findRequiredViewAsType(source, R.id.change_all_layout, "field 'changeAllLayout'", RelativeLayout.class);
    target.changeScoreLayout = Utils.findRequiredViewAsType(source, R.id.change_score_layout, "field 'changeScoreLayout'", RelativeLayout.class);
    target.changeTimeLayout = Utils.findRequiredViewAsType(source, R.id.change_time_layout, "field 'changeTimeLayout'", RelativeLayout.class);
    target.changeModelLayout = Utils.findRequiredViewAsType(source, R.id.change_model_layout, "field 'changeModelLayout'", RelativeLayout.class);
    target.rbTopList = Utils.findRequiredViewAsType(source, R.id.rb_top_list, "field 'rbTopList'", LinearLayout.class);
    target.ic_to_top = Utils.findRequiredViewAsType(source, R.id.ic_back_to_top, "field 'ic_to_top'", ImageView.class);
    target.ic_share_top = Utils.findRequiredViewAsType(source, R.id.ic_share_top, "field 'ic_share_top'", ImageView.class);
    target.tv_top_detail_name = Utils.findRequiredViewAsType(source, R.id.tv_top_detail_name, "field 'tv_top_detail_name'", TextView.class);
  }

  /**
   * Called from the fragment's onDestroyView. After this, any use of the bound fields sees null.
   */
  @CallSuper
  @Override
  public void unbind() {
    FragmentDeskCpu target = this.target;
    // A second unbind call is rejected, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.change_all = null;
    target.change_model = null;
    target.change_score = null;
    target.change_time = null;
    target.webView = null;
    target.webview_layout = null;
    target.covered_layout = null;
    target.changeAllLayout = null;
    target.changeScoreLayout = null;
    target.changeTimeLayout = null;
    target.changeModelLayout = null;
    target.rbTopList = null;
    target.ic_to_top = null;
    target.ic_share_top = null;
    target.tv_top_detail_name = null;
  }
}
