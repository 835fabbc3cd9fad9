/*
 * Wires a FragmentDeskGrap to the views of its inflated layout and releases them again, in the
 * form ButterKnife generates for @BindView fields. The constructor looks up each id under source
 * and stores the view, cast to the field's type, straight into the fragment's package-visible
 * fields. unbind later nulls those same fields. An instance binds one target and may be unbound
 * only once.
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

public class FragmentDeskGrap_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, which is how a second unbind call is detected.
   */
  private FragmentDeskGrap target;

  @UiThread
  public FragmentDeskGrap_ViewBinding(FragmentDeskGrap target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field when the id is absent
    // under source or the view has another type, so the layout must contain every one of these
    // ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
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
    target.rbTopList = Utils.findRequiredViewAsType(source, R.id.rb_top_list, "field 'rbTopList'", LinearLayout.class);
    target.ic_to_top = Utils.findRequiredViewAsType(source, R.id.ic_back_to_top, "field 'ic_to_top'", ImageView.class);
    target.ic_share_top = Utils.findRequiredViewAsType(source, R.id.ic_share_top, "field 'ic_share_top'", ImageView.class);
    target.tv_top_detail_name = Utils.findRequiredViewAsType(source, R.id.tv_top_detail_name, "field 'tv_top_detail_name'", TextView.class);
    target.webview_layout = Utils.findRequiredViewAsType(source, R.id.webview_layout, "field 'webview_layout'", LinearLayout.class);
    // This id comes from the com.umeng R class rather than the app's own, so the layout's WebView
    // must carry that id.
    target.webView = Utils.findRequiredViewAsType(source, com.umeng.R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local lets this instance drop its reference before the fields are
    // cleared. A repeated call then finds null and throws.
    FragmentDeskGrap target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected once the fragment's view is gone, even while
    // the fragment itself lives on. Code that reads these fields afterwards gets null.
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
    target.rbTopList = null;
    target.ic_to_top = null;
    target.ic_share_top = null;
    target.tv_top_detail_name = null;
    target.webview_layout = null;
    target.webView = null;
  }
}
