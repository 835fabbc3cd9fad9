/*
 * Gives typed access to the item_top_second_select layout: its RelativeLayout root and the
 * TextView tv_select_model inside it. Its structure matches the rank-select binding, but it
 * inflates a different layout resource. Either inflate path ends in bind, which checks the one
 * child and builds the holder.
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

public final class ItemTopSecondSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Aliases the root view rather than holding a child found by id.
   */
  @NonNull
  public final RelativeLayout rlSelectModel;

  @NonNull
  public final TextView tvSelectModel;

  private ItemTopSecondSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlSelectModel, @NonNull TextView tvSelectModel) {
    this.rootView = rootView;
    this.rlSelectModel = rlSelectModel;
    this.tvSelectModel = tvSelectModel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopSecondSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopSecondSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only contributes layout parameters; attaching is a separate
    // step that assumes parent is non-null.
    View root = inflater.inflate(R.layout.item_top_second_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopSecondSelectBinding bind(@NonNull View rootView) {
    // Casting first means a wrong root type surfaces as ClassCastException instead of the
    // missing-id error.
    RelativeLayout rlSelectModel = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_select_model;
      TextView tvSelectModel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectModel == null) {
        break missingId;
      }

      return new ItemTopSecondSelectBinding((RelativeLayout) rootView, rlSelectModel,
          tvSelectModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
