/*
 * Gives typed access to the item_good layout, whose root is a RelativeLayoutCheckable from the
 * pelsaria widget library. inflate builds the tree and passes it to bind. bind looks up
 * good_images, good_tag, imagedivider and news_title in that order; itemNewsListOne is taken
 * directly from the root. The binding is built only after every search succeeds, and its public
 * itemNewsListOne field is the same object that getRoot returns.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.layoutcheckable.RelativeLayoutCheckable;

public final class ItemGoodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayoutCheckable rootView;

  @NonNull
  public final ImageView goodImages;

  @NonNull
  public final TextView goodTag;

  @NonNull
  public final ImageView imagedivider;

  /**
   * Alias of the root; code that changes this view also changes what getRoot returns.
   */
  @NonNull
  public final RelativeLayoutCheckable itemNewsListOne;

  @NonNull
  public final TextView newsTitle;

  private ItemGoodBinding(@NonNull RelativeLayoutCheckable rootView,
      @NonNull ImageView goodImages, @NonNull TextView goodTag, @NonNull ImageView imagedivider,
      @NonNull RelativeLayoutCheckable itemNewsListOne, @NonNull TextView newsTitle) {
    this.rootView = rootView;
    this.goodImages = goodImages;
    this.goodTag = goodTag;
    this.imagedivider = imagedivider;
    this.itemNewsListOne = itemNewsListOne;
    this.newsTitle = newsTitle;
  }

  @Override
  @NonNull
  public RelativeLayoutCheckable getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container LayoutParams until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the LayoutParams here, and attaching is handled separately on the next
    // line.
    View root = inflater.inflate(R.layout.item_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each search stops the block on the first null. For example, with imagedivider and
      // news_title both missing, the exception names imagedivider.
      ImageView goodImages = ViewBindings.findChildViewById(rootView, R.id.good_images);
      if (goodImages == null) {
        id = R.id.good_images;
        break missingId;
      }

      TextView goodTag = ViewBindings.findChildViewById(rootView, R.id.good_tag);
      if (goodTag == null) {
        id = R.id.good_tag;
        break missingId;
      }

      // Assigned to an ImageView, so a view of another class under this ID fails with a
      // ClassCastException rather than the missing-view error.
      ImageView imagedivider = ViewBindings.findChildViewById(rootView, R.id.imagedivider);
      if (imagedivider == null) {
        id = R.id.imagedivider;
        break missingId;
      }

      // Taken from the root between the searches, so this field has no missing-ID case; the cast
      // fails only if the root is not a RelativeLayoutCheckable.
      RelativeLayoutCheckable itemNewsListOne = (RelativeLayoutCheckable) rootView;

      TextView newsTitle = ViewBindings.findChildViewById(rootView, R.id.news_title);
      if (newsTitle == null) {
        id = R.id.news_title;
        break missingId;
      }

      // Reached only when all four searched views were found; the same root reference fills both
      // rootView and itemNewsListOne.
      return new ItemGoodBinding((RelativeLayoutCheckable) rootView, goodImages, goodTag,
          imagedivider, itemNewsListOne, newsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
