/*
 * Binds an inflated item_main_news_list_three layout, which holds three
 * ImageViewViewAutoStretchRatio images inside a news_content_images LinearLayout, to typed, final
 * fields. Both inflate overloads pass the inflated root to bind, which can also be called on a
 * root inflated elsewhere. bind finds fourteen child views in turn and casts the root for the two
 * fields that share it. If any lookup fails, it throws a NullPointerException naming the first id
 * not found. Fields are set once, so an instance does not change over its lifetime.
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
 * All fourteen looked-up views and the root are final and non-null once an instance exists.
 */
public final class ItemMainNewsListThreeBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayoutCheckable; getRoot returns it.
   */
  @NonNull
  private final RelativeLayoutCheckable rootView;

  @NonNull
  public final ImageView imagedivider;

  @NonNull
  public final LinearLayout itemAll;

  /**
   * The same object as rootView; bind takes it from the cast root rather than searching the
   * children.
   */
  @NonNull
  public final RelativeLayoutCheckable itemNewsListThree;

  @NonNull
  public final ConstraintLayout newListBottomLayout;

  @NonNull
  public final TextView newsCommentNum;

  @NonNull
  public final ImageView newsCommentNumImg;

  /**
   * Typed as LinearLayout, so the view with this id must be a LinearLayout or the lookup's
   * assignment fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout newsContentImages;

  @NonNull
  public final TextView newsEditorDate;

  @NonNull
  public final TextView newsEyeNum;

  @NonNull
  public final ImageView newsEyeNumImg;

  /**
   * This and the next two fields are three separate views with their own ids, each checked on its
   * own in bind.
   */
  @NonNull
  public final ImageViewViewAutoStretchRatio newsImg1;

  @NonNull
  public final ImageViewViewAutoStretchRatio newsImg2;

  @NonNull
  public final ImageViewViewAutoStretchRatio newsImg3;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final ImageView topImg;

  /**
   * Private: only bind constructs the binding, passing sixteen non-null arguments in this order.
   */
  private ItemMainNewsListThreeBinding(@NonNull RelativeLayoutCheckable rootView,
      @NonNull ImageView imagedivider, @NonNull LinearLayout itemAll,
      @NonNull RelativeLayoutCheckable itemNewsListThree,
      @NonNull ConstraintLayout newListBottomLayout, @NonNull TextView newsCommentNum,
      @NonNull ImageView newsCommentNumImg, @NonNull LinearLayout newsContentImages,
      @NonNull TextView newsEditorDate, @NonNull TextView newsEyeNum,
      @NonNull ImageView newsEyeNumImg, @NonNull ImageViewViewAutoStretchRatio newsImg1,
      @NonNull ImageViewViewAutoStretchRatio newsImg2,
      @NonNull ImageViewViewAutoStretchRatio newsImg3, @NonNull TextView newsTitle,
      @NonNull ImageView topImg) {
    this.rootView = rootView;
    this.imagedivider = imagedivider;
    this.itemAll = itemAll;
    this.itemNewsListThree = itemNewsListThree;
    this.newListBottomLayout = newListBottomLayout;
    this.newsCommentNum = newsCommentNum;
    this.newsCommentNumImg = newsCommentNumImg;
    this.newsContentImages = newsContentImages;
    this.newsEditorDate = newsEditorDate;
    this.newsEyeNum = newsEyeNum;
    this.newsEyeNumImg = newsEyeNumImg;
    this.newsImg1 = newsImg1;
    this.newsImg2 = newsImg2;
    this.newsImg3 = newsImg3;
    this.newsTitle = newsTitle;
    this.topImg = topImg;
  }

  /**
   * Gives the root back as a RelativeLayoutCheckable, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayoutCheckable getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainNewsListThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so placing the root in a container is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainNewsListThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's root itself; the attaching
    // is done by the addView below.
    View root = inflater.inflate(R.layout.item_main_news_list_three, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainNewsListThreeBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the missing view's id left in id.
    int id;
    // Lookups run in this order and stop at the first failure, so only one missing id is ever
    // reported even if several are absent.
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

      // This is reached only after imagedivider and item_all are found; a root of another type
      // throws ClassCastException instead of the missing-view exception.
      RelativeLayoutCheckable itemNewsListThree = (RelativeLayoutCheckable) rootView;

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

      // The three images are checked in order, so if news_img1 and news_img3 are both missing,
      // only news_img1 is reported.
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

      // For example, if news_img3 is missing, news_img1 and news_img2 have already been found, id
      // holds R.id.news_img3, and news_title and top_img are never searched for.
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

      id = R.id.top_img;
      ImageView topImg = ViewBindings.findChildViewById(rootView, id);
      if (topImg == null) {
        break missingId;
      }

      // The cast root goes in twice, as rootView and as itemNewsListThree, so both fields refer to
      // the same view.
      return new ItemMainNewsListThreeBinding((RelativeLayoutCheckable) rootView, imagedivider,
          itemAll, itemNewsListThree, newListBottomLayout, newsCommentNum, newsCommentNumImg,
          newsContentImages, newsEditorDate, newsEyeNum, newsEyeNumImg, newsImg1, newsImg2,
          newsImg3, newsTitle, topImg);
    }
    // getResourceName expands the id left in id into a full name of the form package:id/entry,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
