/*
 * Wraps the popwindow_share layout, exposing its GridView under a RelativeLayout root. Both
 * inflate overloads inflate the tree and hand the root to bind. bind looks up the GridView ID and
 * builds the binding, or throws NullPointerException naming that ID.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class PopwindowShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView GridView;

  /**
   * Private, so bind is the only way to create an instance, and each one carries a GridView
   * already checked for null.
   */
  private PopwindowShareBinding(@NonNull RelativeLayout rootView, @NonNull GridView GridView) {
    this.rootView = rootView;
    this.GridView = GridView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowShareBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing, leaving its ID in id.
    int id;
    missingId: {
      id = R.id.GridView;
      GridView GridView = ViewBindings.findChildViewById(rootView, id);
      if (GridView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, matching getRoot's return type, so a root of any other
      // class throws ClassCastException here.
      return new PopwindowShareBinding((RelativeLayout) rootView, GridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
