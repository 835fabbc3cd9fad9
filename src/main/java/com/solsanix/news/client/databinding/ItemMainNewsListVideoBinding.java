/*
 * Wraps the item_main_news_list_video layout: its RelativeLayoutCheckable root plus twelve child
 * views resolved by ID. inflate builds the tree and passes it to bind, which looks up each child
 * and either builds the binding from the complete set or throws, naming the first ID that was
 * absent. The resulting object only holds final references to those views.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.image.RoundImageView;
import com.pelsaria.cutomwiget.layoutcheckable.RelativeLayoutCheckable;

public final class ItemMainNewsListVideoBinding implements ViewBinding {
  /**
   * The same instance as itemNewsListOne; both come from the one root passed to bind.
   */
  @NonNull
  private final RelativeLayoutCheckable rootView;

  @NonNull
  public final ImageView btPlay;

  @NonNull
  public final ImageView imagedivider;

  /**
   * Filled by casting the root, not by an ID lookup, so it can never be reported as missing.
   */
  @NonNull
  public final RelativeLayoutCheckable itemNewsListOne;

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
  public final RoundImageView newsImages1;

  @NonNull
  public final RelativeLayout newsImagesLayout;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final ImageView topImg;

  /**
   * Called only from bind, after every child reference has been checked for null.
   */
  private ItemMainNewsListVideoBinding(@NonNull RelativeLayoutCheckable rootView,
      @NonNull ImageView btPlay, @NonNull ImageView imagedivider,
      @NonNull RelativeLayoutCheckable itemNewsListOne,
      @NonNull ConstraintLayout newListBottomLayout, @NonNull TextView newsCommentNum,
      @NonNull ImageView newsCommentNumImg, @NonNull TextView newsEditorDate,
      @NonNull TextView newsEyeNum, @NonNull ImageView newsEyeNumImg,
      @NonNull RoundImageView newsImages1, @NonNull RelativeLayout newsImagesLayout,
      @NonNull TextView newsTitle, @NonNull ImageView topImg) {
    this.rootView = rootView;
    this.btPlay = btPlay;
    this.imagedivider = imagedivider;
    this.itemNewsListOne = itemNewsListOne;
    this.newListBottomLayout = newListBottomLayout;
    this.newsCommentNum = newsCommentNum;
    this.newsCommentNumImg = newsCommentNumImg;
    this.newsEditorDate = newsEditorDate;
    this.newsEyeNum = newsEyeNum;
    this.newsEyeNumImg = newsEyeNumImg;
    this.newsImages1 = newsImages1;
    this.newsImagesLayout = newsImagesLayout;
    this.newsTitle = newsTitle;
    this.topImg = topImg;
  }

  @Override
  @NonNull
  public RelativeLayoutCheckable getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given LayoutParams from a container; the
   * caller attaches getRoot() itself.
   */
  @NonNull
  public static ItemMainNewsListVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater sees parent only to derive LayoutParams; attaching is left to the explicit
   * addView below.
   */
  @NonNull
  public static ItemMainNewsListVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_news_list_video, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a RelativeLayoutCheckable root; any other type fails at the cast, after bt_play and
   * imagedivider have already been found.
   */
  @NonNull
  public static ItemMainNewsListVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break lands just past this block, where id is the resource ID of the lookup that
    // failed.
    missingId: {
      // Lookups run in a fixed order, which only decides which ID is reported when more than one
      // view is absent.
      id = R.id.bt_play;
      ImageView btPlay = ViewBindings.findChildViewById(rootView, id);
      if (btPlay == null) {
        break missingId;
      }

      id = R.id.imagedivider;
      ImageView imagedivider = ViewBindings.findChildViewById(rootView, id);
      if (imagedivider == null) {
        break missingId;
      }

      RelativeLayoutCheckable itemNewsListOne = (RelativeLayoutCheckable) rootView;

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
      RoundImageView newsImages1 = ViewBindings.findChildViewById(rootView, id);
      if (newsImages1 == null) {
        break missingId;
      }

      id = R.id.news_images_layout;
      RelativeLayout newsImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsImagesLayout == null) {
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

      // Runs only when none of the twelve lookups returned null; rootView and itemNewsListOne
      // receive the same object.
      return new ItemMainNewsListVideoBinding((RelativeLayoutCheckable) rootView, btPlay,
          imagedivider, itemNewsListOne, newListBottomLayout, newsCommentNum, newsCommentNumImg,
          newsEditorDate, newsEyeNum, newsEyeNumImg, newsImages1, newsImagesLayout, newsTitle,
          topImg);
    }
    // For example, a layout without top_img passes eleven checks, leaves id equal to R.id.top_img,
    // and the message ends with its package:id/top_img resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
