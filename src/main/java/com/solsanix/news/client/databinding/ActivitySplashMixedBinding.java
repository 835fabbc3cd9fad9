/*
 * Binds the activity_splash_mixed layout, whose root is a ConstraintLayout, to an object holding
 * its logo, skip text, splash container and skip container. Both inflate overloads build the
 * layout and pass its root to bind. bind finds the four child views by id in a fixed order and
 * constructs the binding only when all of them are present; otherwise it throws.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivitySplashMixedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final TextView skipView;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final RelativeLayout splashSkipContainer;

  private ActivitySplashMixedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appLogo, @NonNull TextView skipView,
      @NonNull FrameLayout splashContainer, @NonNull RelativeLayout splashSkipContainer) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.skipView = skipView;
    this.splashContainer = splashContainer;
    this.splashSkipContainer = splashSkipContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashMixedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashMixedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true a null parent makes addView throw; otherwise the parent only shapes
    // the new root's layout params.
    View root = inflater.inflate(R.layout.activity_splash_mixed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashMixedBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to that view, so only the first missing view in
    // the order below is reported.
    missingId: {
      id = R.id.app_logo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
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

      id = R.id.splash_skip_container;
      RelativeLayout splashSkipContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashSkipContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivitySplashMixedBinding((ConstraintLayout) rootView, appLogo, skipView,
          splashContainer, splashSkipContainer);
    }
    // getResourceName turns the numeric id into a readable name; a missing skip_view, for
    // instance, gives a message ending in its package:id/skip_view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
