/*
 * Wraps an inflated custom_tab_item_layout tree so callers get its RelativeLayout root and three
 * child views as typed fields instead of repeated lookups. Both inflate overloads end in bind,
 * which finds every child by ID and only then calls the private constructor, so a binding exists
 * only once all three views were found.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solsanix.news.client.R;

public final class CustomTabItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView customTabIcon;

  @NonNull
  public final TextView customTabText;

  @NonNull
  public final ImageView redPoint;

  private CustomTabItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView customTabIcon, @NonNull TextView customTabText,
      @NonNull ImageView redPoint) {
    this.rootView = rootView;
    this.customTabIcon = customTabIcon;
    this.customTabText = customTabText;
    this.redPoint = redPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a parent, so its layout_
    // attributes take no effect until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root rather than the
    // parent. Passing attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.custom_tab_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabItemLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID, which is then reported.
    int id;
    missingId: {
      id = R.id.custom_tab_icon;
      LottieAnimationView customTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (customTabIcon == null) {
        break missingId;
      }

      id = R.id.custom_tab_text;
      TextView customTabText = ViewBindings.findChildViewById(rootView, id);
      if (customTabText == null) {
        break missingId;
      }

      id = R.id.red_point;
      ImageView redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      return new CustomTabItemLayoutBinding((RelativeLayout) rootView, customTabIcon, customTabText,
          redPoint);
    }
    // For example, if custom_tab_text is absent, id still holds R.id.custom_tab_text, and the
    // message ends with its full resource name of the form package:id/custom_tab_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
