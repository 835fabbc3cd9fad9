/*
 * Binds FragmentPhoneCpu's annotated fields: the constructor finds each view by id in the source
 * view and stores it in the matching field, and unbind sets the same fields back to null.
 * rbTopPic, tv_top_detail_name0 and the footer views are not bound here; initView looks them up
 * from the inflated header and footer.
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

public class FragmentPhoneCpu_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also serves as the marker that bindings are gone.
   */
  private FragmentPhoneCpu target;

  @UiThread
  public FragmentPhoneCpu_ViewBinding(FragmentPhoneCpu target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // it uses the quoted field description in that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.change_all = Utils.findRequiredViewAsType(source, R.id.change_all, "field 'change_all'", MyRadioButton.class);
    target.change_model = Utils.findRequiredViewAsType(source, R.id.change_model, "field 'change_model'", MyRadioButton.class);
    target.change_score = Utils.findRequiredViewAsType(source, R.id.change_score, "field 'change_score'", MyRadioButton.class);
    target.change_time = Utils.findRequiredViewAsType(source, R.id.change_time, "field 'change_time'", MyRadioButton.class);
    target.changeScoreLayout = Utils.findRequiredViewAsType(source, R.id.change_score_layout, "field 'changeScoreLayout'", RelativeLayout.class);
    target.changeTimeLayout = Utils.findRequiredViewAsType(source, R.id.change_time_layout, "field 'changeTimeLayout'", RelativeLayout.class);
    target.changeModelLayout = Utils.findRequiredViewAsType(source, R.id.change_model_layout, "field 'changeModelLayout'", RelativeLayout.class);
    target.covered_layout = Utils.findRequiredViewAsType(source, R.id.covered_layout, "field 'covered_layout'", LinearLayout.class);
    // The WebView id comes from the com.umeng R class, the same one named in the fragment's
    // BindView annotation.
    target.webView = Utils.findRequiredViewAsType(source, com.umeng.R.id.webView, "field 'webView'", WebView.class);
    target.rbTopList = Utils.findRequiredViewAsType(source, R.id.rb_top_list, "field 'rbTopList'", LinearLayout.class);
    target.ic_to_top = Utils.findRequiredViewAsType(source, R.id.ic_back_to_top, "field 'ic_to_top'", ImageView.class);
    target.ic_share_top = Utils.findRequiredViewAsType(source, R.id.ic_share_top, "field 'ic_share_top'", ImageView.class);
    target.tv_top_detail_name = Utils.findRequiredViewAsType(source, R.id.tv_top_detail_name, "field 'tv_top_detail_name'", TextView.class);
    target.webview_layout = Utils.findRequiredViewAsType(source, R.id.webview_layout, "field 'webview_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPhoneCpu target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same fields the constructor set, so the fragment must not touch them after
    // onDestroyView.
    target.recyclerView = null;
    target.change_all = null;
    target.change_model = null;
    target.change_score = null;
    target.change_time = null;
    target.changeScoreLayout = null;
    target.changeTimeLayout = null;
    target.changeModelLayout = null;
    target.covered_layout = null;
    target.webView = null;
    target.rbTopList = null;
    target.ic_to_top = null;
    target.ic_share_top = null;
    target.tv_top_detail_name = null;
    target.webview_layout = null;
  }
}
