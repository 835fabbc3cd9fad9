/*
 * Gives typed access to the layout R.layout.activity_splash, which has a RelativeLayout root and
 * two child views. inflate builds the tree and delegates to bind. bind looks up container and then
 * kkj, and it either returns a binding holding both or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout kkj;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull LinearLayout kkj) {
    this.rootView = rootView;
    this.container = container;
    this.kkj = kkj;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the root take layout parameters from parent without being
    // attached. Attachment, if requested, happens through addView, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Checked only after container has been found. If both views are absent, the error names
      // container, not kkj.
      id = R.id.kkj;
      LinearLayout kkj = ViewBindings.findChildViewById(rootView, id);
      if (kkj == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast requires the layout root to be a RelativeLayout.
      return new ActivitySplashBinding((RelativeLayout) rootView, container, kkj);
    }
    // Reached only by a break, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
