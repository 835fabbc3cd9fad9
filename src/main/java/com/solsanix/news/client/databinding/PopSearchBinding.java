/*
 * Gives typed access to the pop_search layout, whose one required child is the RecyclerView found
 * by id. The inflate methods build the tree and call bind. bind either wraps the root and that
 * RecyclerView or throws a NullPointerException naming the missing id.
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

public final class PopSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final and never null, because bind returns a binding only after finding this view.
   */
  @NonNull
  public final RecyclerView rySearchKey;

  private PopSearchBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rySearchKey) {
    this.rootView = rootView;
    this.rySearchKey = rySearchKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view when it is missing.
    int id;
    // With a single lookup, a break always leaves id equal to R.id.ry_search_key.
    missingId: {
      id = R.id.ry_search_key;
      RecyclerView rySearchKey = ViewBindings.findChildViewById(rootView, id);
      if (rySearchKey == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the RecyclerView
      // has been found.
      return new PopSearchBinding((LinearLayout) rootView, rySearchKey);
    }
    // getResourceName turns the int id into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
