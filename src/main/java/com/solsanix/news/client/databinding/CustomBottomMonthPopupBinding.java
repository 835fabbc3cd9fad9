/*
 * Binds the custom_bottom_month_popup layout: a RelativeLayout root, also exposed as layout, plus
 * one RecyclerView found by id. Both inflate overloads end in bind, which casts the root before
 * looking up the list. If the list is absent, bind throws NullPointerException naming its
 * resource.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class CustomBottomMonthPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RecyclerView ryMonth;

  private CustomBottomMonthPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull RecyclerView ryMonth) {
    this.rootView = rootView;
    this.layout = layout;
    this.ryMonth = ryMonth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBottomMonthPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBottomMonthPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_bottom_month_popup, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBottomMonthPopupBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      // The root is cast, not looked up, because the helper searches only inside rootView. A root
      // of another class fails here before the lookup.
      RelativeLayout layout = (RelativeLayout) rootView;

      // This is the only lookup, so any missing-view message from this binding names ry_month.
      id = R.id.ry_month;
      RecyclerView ryMonth = ViewBindings.findChildViewById(rootView, id);
      if (ryMonth == null) {
        break missingId;
      }

      // rootView serves as both the private root and the public layout field.
      return new CustomBottomMonthPopupBinding((RelativeLayout) rootView, layout, ryMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
