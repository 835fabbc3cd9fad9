/*
 * Holds a comment image item: a RelativeLayout root containing a delete ImageView and an
 * ImageViewViewAutoStretchRatio image, both exposed as fields. Inflate builds the item detached,
 * attaches it only on request, and hands the root to bind. bind looks up delete_img, then iv_img,
 * and throws a NullPointerException naming the first absent id. It uses the same ids and view
 * types as ListItemImageBinding, but with the list_item_comment_image layout.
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

public final class ListItemCommentImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final ImageViewViewAutoStretchRatio ivImg;

  private ListItemCommentImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteImg, @NonNull ImageViewViewAutoStretchRatio ivImg) {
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
  public static ListItemCommentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCommentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so bind always gets the item root; a true flag with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.list_item_comment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCommentImageBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.delete_img;
      ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.iv_img;
      // The lookup is generic, so the found view is cast to ImageViewViewAutoStretchRatio on
      // assignment. A view with this id but of another type throws ClassCastException instead of
      // being reported missing.
      ImageViewViewAutoStretchRatio ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      return new ListItemCommentImageBinding((RelativeLayout) rootView, deleteImg, ivImg);
    }
    // Example: an item with iv_img but no delete_img reports delete_img; when both are present,
    // control never reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
