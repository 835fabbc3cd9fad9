/*
 * Holds the views of activity_coins_detail: the back icon and the list under a LinearLayout root.
 * inflate builds the tree and passes it to bind. bind checks ic_back and then recycleview and
 * returns the binding only when both are present.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * Binding for R.layout.activity_coins_detail, built the same way as the other bindings: every view is
 * checked in bind, and a missing one throws.
 */
public final class ActivityCoinsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final RecyclerView recycleview;

  private ActivityCoinsDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView icBack,
      @NonNull RecyclerView recycleview) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.recycleview = recycleview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the root is attached afterwards if asked, and
    // that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_coins_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinsDetailBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, leaving this block early keeps the failing id. If
    // ic_back is found but recycleview is not, the message names recycleview.
    missingId: {
      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      // The root must be the layout's LinearLayout; binding another view type throws
      // ClassCastException here.
      return new ActivityCoinsDetailBinding((LinearLayout) rootView, icBack, recycleview);
    }
    // The message uses the id's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
