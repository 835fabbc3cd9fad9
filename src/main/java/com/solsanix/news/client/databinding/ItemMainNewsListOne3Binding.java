/*
 * Wraps one inflated item_main_news_list_one_3 view tree in an object whose final fields hold its
 * views, so callers reach them without repeated lookups. Both inflate overloads build the tree and
 * pass its root to bind, and bind can also be given a root inflated elsewhere. bind looks up each
 * required child in a fixed order and builds an instance only when all are found; otherwise it
 * throws, naming the first id it missed.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.image.RoundImageView;
import com.pelsaria.cutomwiget.layoutcheckable.RelativeLayoutCheckable;

/**
 * Instances are made only by bind, and all fields are set once in the constructor and never
 * reassigned.
 */
public final class ItemMainNewsListOne3Binding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayoutCheckable; getRoot returns it.
   */
  @NonNull
  private final RelativeLayoutCheckable rootView;

  @NonNull
  public final ImageView imagedivider;

  /**
   * Holds the same object as rootView, because bind stores the cast root in both fields.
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
  public final TextView newsTitle;

  @NonNull
  public final ImageView topImg;

  /**
   * Private, so the only way to get an instance is through bind, which passes a non-null value for
   * every parameter.
   */
  private ItemMainNewsListOne3Binding(@NonNull RelativeLayoutCheckable rootView,
      @NonNull ImageView imagedivider, @NonNull RelativeLayoutCheckable itemNewsListOne,
      @NonNull ConstraintLayout newListBottomLayout, @NonNull TextView newsCommentNum,
      @NonNull ImageView newsCommentNumImg, @NonNull TextView newsEditorDate,
      @NonNull TextView newsEyeNum, @NonNull ImageView newsEyeNumImg,
      @NonNull RoundImageView newsImages1, @NonNull TextView newsTitle, @NonNull ImageView topImg) {
    this.rootView = rootView;
    this.imagedivider = imagedivider;
    this.itemNewsListOne = itemNewsListOne;
    this.newListBottomLayout = newListBottomLayout;
    this.newsCommentNum = newsCommentNum;
    this.newsCommentNumImg = newsCommentNumImg;
    this.newsEditorDate = newsEditorDate;
    this.newsEyeNum = newsEyeNum;
    this.newsEyeNumImg = newsEyeNumImg;
    this.newsImages1 = newsImages1;
    this.newsTitle = newsTitle;
    this.topImg = topImg;
  }

  /**
   * Narrows the return type to RelativeLayoutCheckable, so callers can use the root's own methods
   * without casting it.
   */
  @Override
  @NonNull
  public RelativeLayoutCheckable getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainNewsListOne3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no layout params from a parent, and the caller
    // must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainNewsListOne3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false: the inflater can use the parent to build the
    // root's layout params, while adding the root to the parent is left to the step below.
    View root = inflater.inflate(R.layout.item_main_news_list_one_3, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainNewsListOne3Binding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the missing view's id left in id.
    int id;
    // The order of the lookups decides which id is reported when several views are missing: only
    // the first one missed is named.
    missingId: {
      id = R.id.imagedivider;
      ImageView imagedivider = ViewBindings.findChildViewById(rootView, id);
      if (imagedivider == null) {
        break missingId;
      }

      // The cast runs after the imagedivider lookup, so a missing imagedivider is reported before
      // a wrong root type, which throws ClassCastException instead.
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

      return new ItemMainNewsListOne3Binding((RelativeLayoutCheckable) rootView, imagedivider,
          itemNewsListOne, newListBottomLayout, newsCommentNum, newsCommentNumImg, newsEditorDate,
          newsEyeNum, newsEyeNumImg, newsImages1, newsTitle, topImg);
    }
    // For example, if every lookup succeeds up to news_title and that one fails, id still holds
    // R.id.news_title, and getResourceName turns it into a full name of the form
    // package:id/news_title for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
