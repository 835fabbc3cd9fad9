/*
 * Binds the tab_layout_item_search layout, a ConstraintLayout root with two labels and an image
 * view exposed as tabRedPoint. Both inflate overloads finish in bind. It looks up the three
 * children by id in order and, at the first one missing, throws with that id's resource name.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class TabLayoutItemSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeviewTarget;

  /**
   * The field name matches the layout id exactly as written, tabRedPoint, so R.id.tabRedPoint is
   * the constant bind looks up.
   */
  @NonNull
  public final ImageView tabRedPoint;

  @NonNull
  public final TextView textview;

  private TabLayoutItemSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badgeviewTarget, @NonNull ImageView tabRedPoint,
      @NonNull TextView textview) {
    this.rootView = rootView;
    this.badgeviewTarget = badgeviewTarget;
    this.tabRedPoint = tabRedPoint;
    this.textview = textview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.tab_layout_item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutItemSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the missing view's id for the
    // message below.
    missingId: {
      id = R.id.badgeview_target;
      TextView badgeviewTarget = ViewBindings.findChildViewById(rootView, id);
      if (badgeviewTarget == null) {
        break missingId;
      }

      id = R.id.tabRedPoint;
      ImageView tabRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tabRedPoint == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the tab_layout_item bindings cast to RelativeLayout
      // instead, so these layouts' roots are not interchangeable.
      return new TabLayoutItemSearchBinding((ConstraintLayout) rootView, badgeviewTarget,
          tabRedPoint, textview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
