/*
 * Binds the refresh_header layout, a RelativeLayout with two image views, to typed fields. inflate
 * creates the tree and hands it to bind. bind requires both images and throws, naming the first
 * absent id, if either cannot be found.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class RefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final ImageView ivHead;

  /**
   * Reached only from bind, once both image views are known to be non-null.
   */
  private RefreshHeaderBinding(@NonNull RelativeLayout root, @NonNull ImageView ivHand,
      @NonNull ImageView ivHead) {
    this.root = root;
    this.ivHand = ivHand;
    this.ivHead = ivHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching happens below only on request, and it then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_hand;
      ImageView ivHand = ViewBindings.findChildViewById(rootView, id);
      if (ivHand == null) {
        break missingId;
      }

      // Looked up after iv_hand, so iv_hand is reported if both are absent.
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings, this cast expects a RelativeLayout root.
      return new RefreshHeaderBinding((RelativeLayout) rootView, ivHand, ivHead);
    }
    // Built from whichever of the two ids was being searched when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
