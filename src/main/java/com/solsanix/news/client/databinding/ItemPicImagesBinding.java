/*
 * Wraps the item_pic_images layout, whose root is itself the single image view, so nothing is
 * looked up by id. bind checks for null and casts, and the root and ivPic end up as the same
 * object.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.image.ImageViewViewAutoStretchRatio;

public final class ItemPicImagesBinding implements ViewBinding {
  @NonNull
  private final ImageViewViewAutoStretchRatio rootView;

  @NonNull
  public final ImageViewViewAutoStretchRatio ivPic;

  private ItemPicImagesBinding(@NonNull ImageViewViewAutoStretchRatio rootView,
      @NonNull ImageViewViewAutoStretchRatio ivPic) {
    this.rootView = rootView;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public ImageViewViewAutoStretchRatio getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPicImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPicImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pic_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPicImagesBinding bind(@NonNull View rootView) {
    // With no child lookups, bind fails only on a null root or, through the cast below, on a root
    // of the wrong type. No missing-id message is ever produced.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException on this cast.
    ImageViewViewAutoStretchRatio ivPic = (ImageViewViewAutoStretchRatio) rootView;

    return new ItemPicImagesBinding((ImageViewViewAutoStretchRatio) rootView, ivPic);
  }
}
