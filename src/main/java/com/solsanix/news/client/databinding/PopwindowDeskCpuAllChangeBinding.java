/*
 * Binds the popwindow_desk_cpu_all_change layout, a RelativeLayout root holding two CheckBoxes and
 * a Button, to final fields. inflate creates the tree and calls bind. bind resolves amd_score,
 * bt_sure and intel_score in that order and throws NullPointerException naming the first absent
 * id. A returned binding therefore has every field set.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class PopwindowDeskCpuAllChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox amdScore;

  @NonNull
  public final Button btSure;

  @NonNull
  public final CheckBox intelScore;

  private PopwindowDeskCpuAllChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox amdScore, @NonNull Button btSure, @NonNull CheckBox intelScore) {
    this.rootView = rootView;
    this.amdScore = amdScore;
    this.btSure = btSure;
    this.intelScore = intelScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowDeskCpuAllChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // This form uses no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowDeskCpuAllChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that parent only shapes layout params; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.popwindow_desk_cpu_all_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowDeskCpuAllChangeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one throw, with id carrying the failing
    // resource id out of it; if both CheckBoxes are absent, only amd_score is named.
    missingId: {
      id = R.id.amd_score;
      CheckBox amdScore = ViewBindings.findChildViewById(rootView, id);
      if (amdScore == null) {
        break missingId;
      }

      id = R.id.bt_sure;
      Button btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.intel_score;
      CheckBox intelScore = ViewBindings.findChildViewById(rootView, id);
      if (intelScore == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a RelativeLayout is only noticed after all
      // three children are found.
      return new PopwindowDeskCpuAllChangeBinding((RelativeLayout) rootView, amdScore, btSure,
          intelScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
