/*
 * Binds the tab_layout_item0 layout, a RelativeLayout root holding two labels and a nested
 * RelativeLayout. Inflation and binding both finish in bind, which finds the three children in a
 * fixed order and throws with the resource name of the first missing id.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class TabLayoutItem0Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView badgeviewTarget;

  /**
   * Unlike the tab_layout_item binding, this one also requires rl_badgeview_target, so a root
   * lacking it cannot be bound here.
   */
  @NonNull
  public final RelativeLayout rlBadgeviewTarget;

  @NonNull
  public final TextView textview;

  private TabLayoutItem0Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView badgeviewTarget, @NonNull RelativeLayout rlBadgeviewTarget,
      @NonNull TextView textview) {
    this.rootView = rootView;
    this.badgeviewTarget = badgeviewTarget;
    this.rlBadgeviewTarget = rlBadgeviewTarget;
    this.textview = textview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutItem0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutItem0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.tab_layout_item0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutItem0Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the missing view. For example,
    // if only textview is absent, both earlier lookups succeed and id ends as R.id.textview.
    missingId: {
      id = R.id.badgeview_target;
      // badgeview_target and textview are also used by the other tab item bindings. The search is
      // limited to rootView, so only this layout's views are found.
      TextView badgeviewTarget = ViewBindings.findChildViewById(rootView, id);
      if (badgeviewTarget == null) {
        break missingId;
      }

      id = R.id.rl_badgeview_target;
      RelativeLayout rlBadgeviewTarget = ViewBindings.findChildViewById(rootView, id);
      if (rlBadgeviewTarget == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new TabLayoutItem0Binding((RelativeLayout) rootView, badgeviewTarget,
          rlBadgeviewTarget, textview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
