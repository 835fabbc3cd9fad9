/*
 * Gives typed access to the layout R.layout.activity_splash_custom_logo, which has a LinearLayout
 * root and four child views. The inflate methods build the tree, attach it only on request, and
 * pass the root to bind. bind finds ll_asc_logo, skip_view, splash_container and splash_holder in
 * that order. It builds the binding only if all four are present, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivitySplashCustomLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAscLogo;

  @NonNull
  public final TextView skipView;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final ImageView splashHolder;

  private ActivitySplashCustomLogoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAscLogo, @NonNull TextView skipView,
      @NonNull FrameLayout splashContainer, @NonNull ImageView splashHolder) {
    this.rootView = rootView;
    this.llAscLogo = llAscLogo;
    this.skipView = skipView;
    this.splashContainer = splashContainer;
    this.splashHolder = splashHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashCustomLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashCustomLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is the layout's own LinearLayout root.
    // addView below attaches it when requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash_custom_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashCustomLogoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_asc_logo;
      LinearLayout llAscLogo = ViewBindings.findChildViewById(rootView, id);
      if (llAscLogo == null) {
        break missingId;
      }

      id = R.id.skip_view;
      TextView skipView = ViewBindings.findChildViewById(rootView, id);
      if (skipView == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      // ActivitySplashAdBinding also looks up splash_holder. Each lookup searches only its own
      // rootView, so each binding gets the view from its own tree.
      id = R.id.splash_holder;
      ImageView splashHolder = ViewBindings.findChildViewById(rootView, id);
      if (splashHolder == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or ClassCastException is thrown
      // even though every lookup passed.
      return new ActivitySplashCustomLogoBinding((LinearLayout) rootView, llAscLogo, skipView,
          splashContainer, splashHolder);
    }
    // Reached only through a break, so id is the first id whose lookup returned null, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
