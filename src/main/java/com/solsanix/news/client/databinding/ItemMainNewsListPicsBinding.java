/*
 * Binds an inflated item_main_news_list_pics layout to typed, final view fields. The inflate
 * overloads inflate the layout and pass its root to bind, which can also wrap a root inflated
 * elsewhere. bind finds each required child in a fixed order and builds the instance only when
 * every view is present; otherwise it throws a NullPointerException naming the first id not found.
 * This binding has an item_all container and an ImageViewViewAutoStretchRatio image, and it has no
 * top_img.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.image.ImageViewViewAutoStretchRatio;
import com.pelsaria.cutomwiget.layoutcheckable.RelativeLayoutCheckable;

/**
 * After construction, every field refers to a non-null view from the one tree, and no field is
 * reassigned.
 */
public final class ItemMainNewsListPicsBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayoutCheckable; getRoot hands it back.
   */
  @NonNull
  private final RelativeLayoutCheckable rootView;

  @NonNull
  public final ImageView imagedivider;

  @NonNull
  public final LinearLayout itemAll;

  /**
   * The same object as rootView, stored under its own name because bind takes it from the cast
   * root and does not look it up.
   */
  @NonNull
  public final RelativeLayoutCheckable itemNewsListZero;

  @NonNull
  public final ConstraintLayout newListBottomLayout;

  @NonNull
  public final TextView newsCommentNum;

  @NonNull
  public final ImageView newsCommentNumImg;

  @NonNull
  public final TextView newsEditorDate;

  @NonNull
  public final TextView newsEyeNum;

  @NonNull
  public final ImageView newsEyeNumImg;

  @NonNull
  public final ImageViewViewAutoStretchRatio newsImages1;

  @NonNull
  public final TextView newsTitle;

  /**
   * Private: bind is the only caller, and it reaches this only after all ten lookups have returned
   * views.
   */
  private ItemMainNewsListPicsBinding(@NonNull RelativeLayoutCheckable rootView,
      @NonNull ImageView imagedivider, @NonNull LinearLayout itemAll,
      @NonNull RelativeLayoutCheckable itemNewsListZero,
      @NonNull ConstraintLayout newListBottomLayout, @NonNull TextView newsCommentNum,
      @NonNull ImageView newsCommentNumImg, @NonNull TextView newsEditorDate,
      @NonNull TextView newsEyeNum, @NonNull ImageView newsEyeNumImg,
      @NonNull ImageViewViewAutoStretchRatio newsImages1, @NonNull TextView newsTitle) {
    this.rootView = rootView;
    this.imagedivider = imagedivider;
    this.itemAll = itemAll;
    this.itemNewsListZero = itemNewsListZero;
    this.newListBottomLayout = newListBottomLayout;
    this.newsCommentNum = newsCommentNum;
    this.newsCommentNumImg = newsCommentNumImg;
    this.newsEditorDate = newsEditorDate;
    this.newsEyeNum = newsEyeNum;
    this.newsEyeNumImg = newsEyeNumImg;
    this.newsImages1 = newsImages1;
    this.newsTitle = newsTitle;
  }

  /**
   * Declared with the narrower RelativeLayoutCheckable return type, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayoutCheckable getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainNewsListPicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root is not in any container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainNewsListPicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; the attaching, if asked for, is done separately by
    // addView.
    View root = inflater.inflate(R.layout.item_main_news_list_pics, parent, false);
    if (attachToParent) {
      // This needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainNewsListPicsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the missing view's id left in id.
    int id;
    // The lookups run in a fixed order, and the first one that fails ends the block, so later
    // views are not searched for.
    missingId: {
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

      // This runs only after imagedivider and item_all have both been found; a root of another
      // type throws ClassCastException here rather than the missing-view exception.
      RelativeLayoutCheckable itemNewsListZero = (RelativeLayoutCheckable) rootView;

      id = R.id.new_list_bottom_layout;
      ConstraintLayout newListBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (newListBottomLayout == null) {
        break missingId;
      }

      id = R.id.news_comment_num;
      TextView newsCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (newsCommentNum == null) {
        break missingId;
      }

      id = R.id.news_comment_num_img;
      ImageView newsCommentNumImg = ViewBindings.findChildViewById(rootView, id);
      if (newsCommentNumImg == null) {
        break missingId;
      }

      id = R.id.news_editor_date;
      TextView newsEditorDate = ViewBindings.findChildViewById(rootView, id);
      if (newsEditorDate == null) {
        break missingId;
      }

      id = R.id.news_eye_num;
      TextView newsEyeNum = ViewBindings.findChildViewById(rootView, id);
      if (newsEyeNum == null) {
        break missingId;
      }

      id = R.id.news_eye_num_img;
      ImageView newsEyeNumImg = ViewBindings.findChildViewById(rootView, id);
      if (newsEyeNumImg == null) {
        break missingId;
      }

      id = R.id.news_images1;
      // The declared type of this variable decides the type the lookup returns, so the view with
      // this id must be an ImageViewViewAutoStretchRatio, or the assignment fails with a
      // ClassCastException.
      ImageViewViewAutoStretchRatio newsImages1 = ViewBindings.findChildViewById(rootView, id);
      if (newsImages1 == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; rootView and itemNewsListZero are one
      // object.
      return new ItemMainNewsListPicsBinding((RelativeLayoutCheckable) rootView, imagedivider,
          itemAll, itemNewsListZero, newListBottomLayout, newsCommentNum, newsCommentNumImg,
          newsEditorDate, newsEyeNum, newsEyeNumImg, newsImages1, newsTitle);
    }
    // For example, if only news_title is missing, the nine lookups before it succeed, id is left
    // as R.id.news_title, and the message ends with a name of the form package:id/news_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
