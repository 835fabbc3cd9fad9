/*
 * Wraps tv_resolution, a layout whose root is a single TextView. inflate builds it and bind checks
 * the root for null and casts it, so the binding exposes only getRoot.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsanix.news.client.R;

/**
 * A view binding for the layout file tv_resolution.xml.
 */
public final class TvResolutionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TvResolutionBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TvResolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvResolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached, with layout parameters from parent if one is given, and added
    // to it only when attachToParent is true.
    View root = inflater.inflate(R.layout.tv_resolution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvResolutionBinding bind(@NonNull View rootView) {
    // There are no children to search, so the root is validated directly. Null throws
    // NullPointerException with "rootView" as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the inflated root to be a TextView, or it throws ClassCastException.
    return new TvResolutionBinding((TextView) rootView);
  }
}
