/*
 * Binds the activity_start_logo layout, a LinearLayout root holding a FrameLayout and an
 * ImageView. The inflate overloads inflate that layout and delegate to bind. bind looks up the two
 * children by id and throws if either one is missing.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivityStartLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allLayout;

  @NonNull
  public final FrameLayout startGLSurface;

  @NonNull
  public final ImageView startImageView;

  private ActivityStartLogoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout allLayout,
      @NonNull FrameLayout startGLSurface, @NonNull ImageView startImageView) {
    this.rootView = rootView;
    this.allLayout = allLayout;
    this.startGLSurface = startGLSurface;
    this.startImageView = startImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Needs a non-null parent when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_start_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartLogoBinding bind(@NonNull View rootView) {
    // allLayout is the root itself, taken by a cast rather than a lookup, because
    // findChildViewById searches only below the view it is given. The cast throws
    // ClassCastException for a root that is not a LinearLayout.
    LinearLayout allLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.startGLSurface;
      FrameLayout startGLSurface = ViewBindings.findChildViewById(rootView, id);
      if (startGLSurface == null) {
        break missingId;
      }

      id = R.id.start_imageView;
      ImageView startImageView = ViewBindings.findChildViewById(rootView, id);
      if (startImageView == null) {
        break missingId;
      }

      // rootView and allLayout are the same object, so getRoot and the allLayout field return one
      // view.
      return new ActivityStartLogoBinding((LinearLayout) rootView, allLayout, startGLSurface,
          startImageView);
    }
    // Reached only after a lookup fails; id then holds startGLSurface or start_imageView,
    // whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
