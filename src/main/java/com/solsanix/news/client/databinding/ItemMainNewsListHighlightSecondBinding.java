/*
 * Binds the item_main_news_list_highlight_second layout under a LinearLayoutCheckable root. The
 * layout holds a divider image, an auto-stretch image, a title TextView and two FrameLayouts.
 * inflate builds the tree and passes it to bind, which resolves five ids in order and stops at the
 * first missing one. Otherwise it builds an instance whose final fields hold the found views. No
 * nested binding is involved, so every view is found directly under this root.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.image.ImageViewViewAutoStretchRatio;
import com.pelsaria.cutomwiget.layoutcheckable.LinearLayoutCheckable;

public final class ItemMainNewsListHighlightSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCheckable rootView;

  @NonNull
  public final ImageView imagedivider;

  /**
   * Same object as rootView, set from the cast root with no separate lookup.
   */
  @NonNull
  public final LinearLayoutCheckable itemNewsListHighlightSecond;

  @NonNull
  public final FrameLayout newsHighlightContent;

  @NonNull
  public final ImageViewViewAutoStretchRatio newsHighlightImages;

  @NonNull
  public final TextView newsHighlightTitle;

  @NonNull
  public final FrameLayout newsHighlightTitleFl;

  /**
   * Private; its only caller is bind, after every argument has been checked for null.
   */
  private ItemMainNewsListHighlightSecondBinding(@NonNull LinearLayoutCheckable rootView,
      @NonNull ImageView imagedivider, @NonNull LinearLayoutCheckable itemNewsListHighlightSecond,
      @NonNull FrameLayout newsHighlightContent,
      @NonNull ImageViewViewAutoStretchRatio newsHighlightImages,
      @NonNull TextView newsHighlightTitle, @NonNull FrameLayout newsHighlightTitleFl) {
    this.rootView = rootView;
    this.imagedivider = imagedivider;
    this.itemNewsListHighlightSecond = itemNewsListHighlightSecond;
    this.newsHighlightContent = newsHighlightContent;
    this.newsHighlightImages = newsHighlightImages;
    this.newsHighlightTitle = newsHighlightTitle;
    this.newsHighlightTitleFl = newsHighlightTitleFl;
  }

  @Override
  @NonNull
  public LinearLayoutCheckable getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainNewsListHighlightSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from. Pass the
    // containing ViewGroup to the three-argument form instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainNewsListHighlightSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_news_list_highlight_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainNewsListHighlightSecondBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Checks run as imagedivider, news_highlight_content, news_highlight_images,
      // news_highlight_title, news_highlight_title_fl. If the last two are both absent,
      // news_highlight_title is named.
      id = R.id.imagedivider;
      ImageView imagedivider = ViewBindings.findChildViewById(rootView, id);
      if (imagedivider == null) {
        break missingId;
      }

      LinearLayoutCheckable itemNewsListHighlightSecond = (LinearLayoutCheckable) rootView;

      id = R.id.news_highlight_content;
      FrameLayout newsHighlightContent = ViewBindings.findChildViewById(rootView, id);
      if (newsHighlightContent == null) {
        break missingId;
      }

      id = R.id.news_highlight_images;
      // A view with this id that is not an ImageViewViewAutoStretchRatio fails here with
      // ClassCastException from the generic return.
      ImageViewViewAutoStretchRatio newsHighlightImages = ViewBindings.findChildViewById(rootView, id);
      if (newsHighlightImages == null) {
        break missingId;
      }

      id = R.id.news_highlight_title;
      TextView newsHighlightTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsHighlightTitle == null) {
        break missingId;
      }

      id = R.id.news_highlight_title_fl;
      FrameLayout newsHighlightTitleFl = ViewBindings.findChildViewById(rootView, id);
      if (newsHighlightTitleFl == null) {
        break missingId;
      }

      return new ItemMainNewsListHighlightSecondBinding((LinearLayoutCheckable) rootView,
          imagedivider, itemNewsListHighlightSecond, newsHighlightContent, newsHighlightImages,
          newsHighlightTitle, newsHighlightTitleFl);
    }
    // id still holds the value set before the failed lookup, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
