/*
 * Gives typed access to the layout R.layout.activity_splash_ad, which has a RelativeLayout root
 * and four child views. Callers either inflate the layout, which ends in a call to bind, or call
 * bind on an existing tree. bind looks up bottom_layout, flContainer, splash_holder and tvSkip in
 * that order and stops at the first one that is absent, reporting it by name in a
 * NullPointerException.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivitySplashAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView splashHolder;

  @NonNull
  public final TextView tvSkip;

  private ActivitySplashAdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull FrameLayout flContainer,
      @NonNull ImageView splashHolder, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.flContainer = flContainer;
    this.splashHolder = splashHolder;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the root's own layout_* attributes, and the tree
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so root is the layout's root and never the parent.
    View root = inflater.inflate(R.layout.activity_splash_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Each id must belong to a view inside this layout. An id declared only in another layout
      // still compiles but resolves to null here, which leads to the exception below.
      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.splash_holder;
      ImageView splashHolder = ViewBindings.findChildViewById(rootView, id);
      if (splashHolder == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after the
      // lookups have passed.
      return new ActivitySplashAdBinding((RelativeLayout) rootView, bottomLayout, flContainer,
          splashHolder, tvSkip);
    }
    // id is the first id whose lookup failed. If tvSkip alone is missing, the three earlier
    // lookups pass and the message names tvSkip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
