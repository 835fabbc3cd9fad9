/*
 * Binds the item_month_select layout, a RelativeLayout root with one TextView child. inflate
 * builds the tree, and bind finds the text view by id and exposes the root both through getRoot
 * and as rlSelectModel.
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

public final class ItemMonthSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlSelectModel;

  @NonNull
  public final TextView tvSelectModel;

  private ItemMonthSelectBinding(@NonNull RelativeLayout rootView,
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
  public static ItemMonthSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation, and the view is added
    // manually below. attachToParent true with a null parent therefore fails on addView.
    View root = inflater.inflate(R.layout.item_month_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rlSelectModel is the root itself, taken by cast. Only tv_select_model needs a lookup, so a
      // missing-view exception from this class can only name that id.
      RelativeLayout rlSelectModel = (RelativeLayout) rootView;

      id = R.id.tv_select_model;
      TextView tvSelectModel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectModel == null) {
        break missingId;
      }

      return new ItemMonthSelectBinding((RelativeLayout) rootView, rlSelectModel, tvSelectModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
