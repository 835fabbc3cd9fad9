/*
 * Binds the custom_divider_line_layout layout, whose tree is a single view with no children to
 * look up. The binding only holds that root, typed as plain View, so bind accepts a root of any
 * view class. It throws only when the root is null.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsanix.news.client.R;

public final class CustomDividerLineLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CustomDividerLineLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDividerLineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDividerLineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.custom_divider_line_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDividerLineLayoutBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this check is the only failure bind
    // can raise.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CustomDividerLineLayoutBinding(rootView);
  }
}
