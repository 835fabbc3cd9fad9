/*
 * Wraps the popwindow_phone_photo_model_change_maxheight layout and, like the
 * popwindow_phone_photo_model_change binding, exposes a single RecyclerView under a LinearLayout
 * root. inflate builds the tree and hands its root to bind. bind resolves the recyclerView ID,
 * then either constructs the binding or throws NullPointerException with the ID's resource name.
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

public final class PopwindowPhonePhotoModelChangeMaxheightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private PopwindowPhonePhotoModelChangeMaxheightBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowPhonePhotoModelChangeMaxheightBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowPhonePhotoModelChangeMaxheightBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent while still returning the inflated root itself; if attachToParent is true, parent
    // must not be null or addView below throws.
    View root = inflater.inflate(R.layout.popwindow_phone_photo_model_change_maxheight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowPhonePhotoModelChangeMaxheightBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing, leaving its ID in id.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // A null result means the ID is absent from the inflated tree; the break then skips the
      // return and falls through to the exception.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PopwindowPhonePhotoModelChangeMaxheightBinding((LinearLayout) rootView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
