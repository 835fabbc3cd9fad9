/*
 * Holds a list image item: a RelativeLayout root with a delete ImageView and an
 * ImageViewViewAutoStretchRatio image, exposed as fields. The inflate overloads build the item
 * detached, add it to parent only when asked, and pass the root to bind. bind resolves delete_img
 * and then iv_img, and throws a NullPointerException naming the first one absent.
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
import com.pelsaria.cutomwiget.image.ImageViewViewAutoStretchRatio;

public final class ListItemImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final ImageViewViewAutoStretchRatio ivImg;

  /**
   * Private, so every instance comes from bind after both children have been found.
   */
  private ListItemImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deleteImg,
      @NonNull ImageViewViewAutoStretchRatio ivImg) {
    this.rootView = rootView;
    this.deleteImg = deleteImg;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the item root; a true attachToParent with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.list_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemImageBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.delete_img;
      // Checked before iv_img, so when both are missing, delete_img is the one named in the
      // exception.
      ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.iv_img;
      // The generic lookup casts on assignment, so a view with this id but of another type raises
      // ClassCastException rather than the missing-view error.
      ImageViewViewAutoStretchRatio ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, after both lookups succeed; any other root type throws
      // ClassCastException here.
      return new ListItemImageBinding((RelativeLayout) rootView, deleteImg, ivImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
