/*
 * Gives typed access to the item_foot_product_score layout, whose LinearLayout root has no child
 * views that the binding looks up. bind therefore only checks for null and casts the root.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsanix.news.client.R;

public final class ItemFootProductScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemFootProductScoreBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFootProductScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFootProductScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its LayoutParams to the root, and the root is added to the parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_foot_product_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFootProductScoreBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path, so a null root is the only input rejected
    // by name; a non-null root that is not a LinearLayout fails with a ClassCastException on the
    // next step.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemFootProductScoreBinding((LinearLayout) rootView);
  }
}
