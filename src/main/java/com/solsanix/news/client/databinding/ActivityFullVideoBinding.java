/*
 * Wraps the activity_full_video layout, whose root RelativeLayout is also exposed as activityPlay;
 * there are no child lookups, so bind only checks and casts the root.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsanix.news.client.R;

public final class ActivityFullVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityPlay;

  private ActivityFullVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityPlay) {
    this.rootView = rootView;
    this.activityPlay = activityPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_full_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullVideoBinding bind(@NonNull View rootView) {
    // With no lookups that could fail, this explicit check is what rejects a null root before the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // activityPlay is the root itself, so it and getRoot return the same object; the cast throws
    // ClassCastException for a root of another type.
    RelativeLayout activityPlay = (RelativeLayout) rootView;

    return new ActivityFullVideoBinding((RelativeLayout) rootView, activityPlay);
  }
}
