/*
 * Wraps the popwindow_second_layout layout, exposing the RecyclerView with ID ry_second_column
 * under a LinearLayout root. inflate creates the tree and calls bind. bind resolves that one ID
 * and builds the binding through the private constructor, or throws NullPointerException carrying
 * the ID's resource name.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class PopwindowSecondLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rySecondColumn;

  private PopwindowSecondLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rySecondColumn) {
    this.rootView = rootView;
    this.rySecondColumn = rySecondColumn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowSecondLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowSecondLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_second_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowSecondLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing, leaving its ID in id.
    int id;
    missingId: {
      id = R.id.ry_second_column;
      RecyclerView rySecondColumn = ViewBindings.findChildViewById(rootView, id);
      if (rySecondColumn == null) {
        break missingId;
      }

      // The root is not looked up; it is cast directly, so a non-LinearLayout root throws
      // ClassCastException instead of the missing-view error.
      return new PopwindowSecondLayoutBinding((LinearLayout) rootView, rySecondColumn);
    }
    // Only ry_second_column can be named here, as it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
