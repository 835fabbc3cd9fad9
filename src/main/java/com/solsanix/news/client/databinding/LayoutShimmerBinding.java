/*
 * Binds the shimmer layout, whose root is a ShimmerLayout; no child views are exposed, so the
 * binding holds only that root. Both inflate overloads feed bind, which checks for null and casts.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.ShimmerLayout;

public final class LayoutShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  private LayoutShimmerBinding(@NonNull ShimmerLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching is requested, so bind receives the ShimmerLayout
    // rather than parent.
    View root = inflater.inflate(R.layout.layout_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShimmerBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, hence the explicit check. A root that is not a
    // ShimmerLayout then fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutShimmerBinding((ShimmerLayout) rootView);
  }
}
