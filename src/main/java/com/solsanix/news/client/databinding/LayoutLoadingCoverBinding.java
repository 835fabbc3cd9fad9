/*
 * Inflates or binds the loading cover layout and exposes its single required child, a SmileView,
 * alongside the RelativeLayout root. bind looks the child up by id and either builds the binding
 * or throws a NullPointerException naming the missing id.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.SmileView;

public final class LayoutLoadingCoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmileView coverPlayerLoadingViewLoading;

  private LayoutLoadingCoverBinding(@NonNull RelativeLayout rootView,
      @NonNull SmileView coverPlayerLoadingViewLoading) {
    this.rootView = rootView;
    this.coverPlayerLoadingViewLoading = coverPlayerLoadingViewLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout params here. The view is added to it below only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_loading_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingCoverBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.cover_player_loading_view_loading;
      SmileView coverPlayerLoadingViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerLoadingViewLoading == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout. Any other type
      // fails with a ClassCastException, even after the child was found.
      return new LayoutLoadingCoverBinding((RelativeLayout) rootView,
          coverPlayerLoadingViewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
