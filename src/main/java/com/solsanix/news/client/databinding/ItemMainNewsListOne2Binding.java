/*
 * Wraps one inflated news-list item and gives callers typed references to its title, date,
 * counters, image and bottom layout. inflate builds the view tree and passes it to bind. bind
 * finds every required child by id in field order and only then calls the private constructor, so
 * each field of a returned binding is set. A missing child makes bind throw with the resource name
 * of the first id it could not find.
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
 * A view binding class for the layout `item_main_news_list_one_2.xml`.
 */
public final class ItemMainNewsListOne2Binding implements ViewBinding {

  @NonNull
  private final RelativeLayoutCheckable rootView;

  @NonNull
  public final ImageView imagedivider;

  /**
   * Not looked up by id; bind assigns the cast root view, so it is the same object as rootView.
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
   * Private so that only bind creates instances, after all ten child lookups have succeeded.
   */
  private ItemMainNewsListOne2Binding(@NonNull RelativeLayoutCheckable rootView,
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

  @Override
  @NonNull
  public RelativeLayoutCheckable getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainNewsListOne2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root has no container to resolve its
    // layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainNewsListOne2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the item itself. When attachToParent is
    // true the item is added by hand, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_main_news_list_one_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainNewsListOne2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imagedivider;
      ImageView imagedivider = ViewBindings.findChildViewById(rootView, id);
      if (imagedivider == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, not rootView itself, so the root is taken by
      // cast. A root that is not a RelativeLayoutCheckable throws ClassCastException here, after
      // the imagedivider lookup has passed.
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

      // rootView is passed twice, as the binding root and as itemNewsListOne.
      return new ItemMainNewsListOne2Binding((RelativeLayoutCheckable) rootView, imagedivider,
          itemNewsListOne, newListBottomLayout, newsCommentNum, newsCommentNumImg, newsEditorDate,
          newsEyeNum, newsEyeNumImg, newsImages1, newsTitle, topImg);
    }
    // id is the id whose lookup returned null. If news_title is missing, the first eight lookups
    // succeed, id is R.id.news_title, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
