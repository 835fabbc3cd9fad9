/*
 * Fills the fragment's five annotated view fields from the inflated root and sets them back to
 * null on unbind. Each lookup throws if its id is missing from the layout or the view is of a
 * different type.
 */
package com.solsanix.news.client.top;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.news.client.R;

public class FragmentNormalTop_ViewBinding implements Unbinder {
  private FragmentNormalTop target;

  @UiThread
  public FragmentNormalTop_ViewBinding(FragmentNormalTop target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ry_column = Utils.findRequiredViewAsType(source, R.id.ry_column, "field 'ry_column'", RecyclerView.class);
    target.covered_layout = Utils.findRequiredViewAsType(source, R.id.covered_layout, "field 'covered_layout'", LinearLayout.class);
    target.ic_to_top = Utils.findRequiredViewAsType(source, R.id.ic_back_to_top, "field 'ic_to_top'", ImageView.class);
    target.ic_share_top = Utils.findRequiredViewAsType(source, R.id.ic_share_top, "field 'ic_share_top'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNormalTop target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ry_column = null;
    target.covered_layout = null;
    target.ic_to_top = null;
    target.ic_share_top = null;
  }
}
