/*
 * Binds the item_top_column layout: a RelativeLayout root, exposed a second time as
 * changeAllLayout, containing one MyRadioButton. The inflate overloads create the tree and pass it
 * to bind. bind takes the root, looks up options_select, and throws if that child is absent.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.MyRadioButton;

public final class ItemTopColumnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout changeAllLayout;

  @NonNull
  public final MyRadioButton optionsSelect;

  private ItemTopColumnBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout changeAllLayout, @NonNull MyRadioButton optionsSelect) {
    this.rootView = rootView;
    this.changeAllLayout = changeAllLayout;
    this.optionsSelect = optionsSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root is returned rather than parent because attachToRoot is false. The root is added
    // to parent only when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_top_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopColumnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root before id is assigned. That is fine because the only break comes after
      // id is set to options_select.
      RelativeLayout changeAllLayout = (RelativeLayout) rootView;

      id = R.id.options_select;
      // The view under options_select must be a MyRadioButton, or the assignment's implicit cast
      // throws ClassCastException.
      MyRadioButton optionsSelect = ViewBindings.findChildViewById(rootView, id);
      if (optionsSelect == null) {
        break missingId;
      }

      return new ItemTopColumnBinding((RelativeLayout) rootView, changeAllLayout, optionsSelect);
    }
    // Only options_select can be reported here, as a name ending in ":id/options_select".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
