/*
 * Wraps the item_dianzan layout: a RelativeLayout root holding a RelativeLayout found by the
 * aim_layout id and a LottieAnimationView. inflate builds the tree and passes its root to bind.
 * bind throws a NullPointerException naming aim_layout if it is missing, otherwise animation_view
 * if that is missing.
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

import com.airbnb.lottie.LottieAnimationView;
import com.solsanix.news.client.R;

public final class ItemDianzanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout aimLayout;

  @NonNull
  public final LottieAnimationView animationView;

  private ItemDianzanBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout aimLayout,
      @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.aimLayout = aimLayout;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDianzanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDianzanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the item's own root; addView attaches it only
    // when asked, so bind gets that root either way.
    View root = inflater.inflate(R.layout.item_dianzan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDianzanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aim_layout;
      // Looked up by id under the root rather than taken from it, so aimLayout and rootView are
      // separate views.
      RelativeLayout aimLayout = ViewBindings.findChildViewById(rootView, id);
      if (aimLayout == null) {
        break missingId;
      }

      id = R.id.animation_view;
      // Typed as LottieAnimationView, so a view with this id of another type fails with
      // ClassCastException.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      return new ItemDianzanBinding((RelativeLayout) rootView, aimLayout, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
