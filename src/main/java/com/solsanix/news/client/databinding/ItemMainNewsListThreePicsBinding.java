/*
 * Holds typed references to the views of the item_main_news_list_three_pics layout, so callers
 * need no lookups of their own. Callers get an instance either through inflate, which builds the
 * view tree and passes it to bind, or by calling bind on a tree that is already inflated. bind
 * finds every required child by id and calls the private constructor only after all of them are
 * found. getRoot returns the root view, kept as a RelativeLayoutCheckable, and the same object is
 * also exposed as itemNewsListThree. If any required id is absent, bind throws instead of
 * returning a partly filled binding.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.CircleImageView;
import com.pelsaria.cutomwiget.image.ImageViewViewAutoStretchRatio;
import com.pelsaria.cutomwiget.layoutcheckable.RelativeLayoutCheckable;

public final class ItemMainNewsListThreePicsBinding implements ViewBinding {
  /**
   * Same object as itemNewsListThree. bind casts its argument to this type, so a root of a
   * different class fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayoutCheckable rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final CircleImageView authorIcon;

  @NonNull
  public final ImageView authorMore;

  @NonNull
  public final ImageView imagedivider;

  @NonNull
  public final LinearLayout itemAll;

  /**
   * Not looked up by id: bind stores the root view itself here.
   */
  @NonNull
  public final RelativeLayoutCheckable itemNewsListThree;

  @NonNull
  public final LinearLayout newsContentImages;

  @NonNull
  public final TextView newsEditorDate;

  @NonNull
  public final ImageViewViewAutoStretchRatio newsImg1;

  @NonNull
  public final ImageViewViewAutoStretchRatio newsImg2;

  @NonNull
  public final ImageViewViewAutoStretchRatio newsImg3;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView simContent;

  /**
   * Private so that instances come only from bind, after every reference has been checked for
   * null.
   */
  private ItemMainNewsListThreePicsBinding(@NonNull RelativeLayoutCheckable rootView,
      @NonNull TextView author, @NonNull CircleImageView authorIcon, @NonNull ImageView authorMore,
      @NonNull ImageView imagedivider, @NonNull LinearLayout itemAll,
      @NonNull RelativeLayoutCheckable itemNewsListThree,
      @NonNull LinearLayout newsContentImages, @NonNull TextView newsEditorDate,
      @NonNull ImageViewViewAutoStretchRatio newsImg1,
      @NonNull ImageViewViewAutoStretchRatio newsImg2,
      @NonNull ImageViewViewAutoStretchRatio newsImg3, @NonNull TextView newsTitle,
      @NonNull TextView simContent) {
    this.rootView = rootView;
    this.author = author;
    this.authorIcon = authorIcon;
    this.authorMore = authorMore;
    this.imagedivider = imagedivider;
    this.itemAll = itemAll;
    this.itemNewsListThree = itemNewsListThree;
    this.newsContentImages = newsContentImages;
    this.newsEditorDate = newsEditorDate;
    this.newsImg1 = newsImg1;
    this.newsImg2 = newsImg2;
    this.newsImg3 = newsImg3;
    this.newsTitle = newsTitle;
    this.simContent = simContent;
  }

  @Override
  @NonNull
  public RelativeLayoutCheckable getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build layout params from, so the root's layout_
   * attributes are dropped until the view is added to a parent.
   */
  @NonNull
  public static ItemMainNewsListThreePicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainNewsListThreePicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned View is the layout
    // root rather than the parent. A given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_main_news_list_three_pics, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainNewsListThreePicsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before searching, so when a check breaks out, id still names the view
      // that was not found. The checks run in this fixed order, and only the first missing view is
      // reported.
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.author_icon;
      CircleImageView authorIcon = ViewBindings.findChildViewById(rootView, id);
      if (authorIcon == null) {
        break missingId;
      }

      id = R.id.author_more;
      ImageView authorMore = ViewBindings.findChildViewById(rootView, id);
      if (authorMore == null) {
        break missingId;
      }

      id = R.id.imagedivider;
      ImageView imagedivider = ViewBindings.findChildViewById(rootView, id);
      if (imagedivider == null) {
        break missingId;
      }

      id = R.id.item_all;
      LinearLayout itemAll = ViewBindings.findChildViewById(rootView, id);
      if (itemAll == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken from the argument
      // instead of being found by its own id.
      RelativeLayoutCheckable itemNewsListThree = (RelativeLayoutCheckable) rootView;

      id = R.id.news_content_images;
      LinearLayout newsContentImages = ViewBindings.findChildViewById(rootView, id);
      if (newsContentImages == null) {
        break missingId;
      }

      id = R.id.news_editor_date;
      TextView newsEditorDate = ViewBindings.findChildViewById(rootView, id);
      if (newsEditorDate == null) {
        break missingId;
      }

      id = R.id.news_img1;
      ImageViewViewAutoStretchRatio newsImg1 = ViewBindings.findChildViewById(rootView, id);
      if (newsImg1 == null) {
        break missingId;
      }

      id = R.id.news_img2;
      ImageViewViewAutoStretchRatio newsImg2 = ViewBindings.findChildViewById(rootView, id);
      if (newsImg2 == null) {
        break missingId;
      }

      id = R.id.news_img3;
      ImageViewViewAutoStretchRatio newsImg3 = ViewBindings.findChildViewById(rootView, id);
      if (newsImg3 == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.sim_content;
      TextView simContent = ViewBindings.findChildViewById(rootView, id);
      if (simContent == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is passed twice, once as
      // rootView and once as itemNewsListThree.
      return new ItemMainNewsListThreePicsBinding((RelativeLayoutCheckable) rootView, author,
          authorIcon, authorMore, imagedivider, itemAll, itemNewsListThree, newsContentImages,
          newsEditorDate, newsImg1, newsImg2, newsImg3, newsTitle, simContent);
    }
    // getResourceName turns the int id into a readable name. For example, if newsImg2 is absent,
    // the message ends with id/news_img2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
