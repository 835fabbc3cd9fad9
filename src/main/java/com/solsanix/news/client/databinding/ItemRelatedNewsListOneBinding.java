/*
 * Binds the item_related_news_list_one layout, whose root is a RelativeLayoutCheckable holding a
 * title, a rounded image, a date and view and comment counters with their icons. inflate creates
 * the tree and passes it to bind. bind resolves eight children by id and casts the root, then
 * stores them all through the private constructor once every lookup succeeds. Nothing changes
 * afterwards, so a binding stays tied to the one view tree it was built from.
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
import com.pelsaria.cutomwiget.image.RoundImageView;
import com.pelsaria.cutomwiget.layoutcheckable.RelativeLayoutCheckable;

public final class ItemRelatedNewsListOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayoutCheckable root;

  @NonNull
  public final ImageView imagedivider;

  /**
   * Always the same object as root: bind casts rootView once for this field and again for the
   * constructor's root argument.
   */
  @NonNull
  public final RelativeLayoutCheckable itemNewsListOne;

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

  /**
   * root and itemNewsListOne arrive as separate parameters but are the same instance, so either
   * getRoot or this field reaches the root view.
   */
  private ItemRelatedNewsListOneBinding(@NonNull RelativeLayoutCheckable root,
      @NonNull ImageView imagedivider, @NonNull RelativeLayoutCheckable itemNewsListOne,
      @NonNull TextView newsCommentNum, @NonNull ImageView newsCommentNumImg,
      @NonNull TextView newsEditorDate, @NonNull TextView newsEyeNum,
      @NonNull ImageView newsEyeNumImg, @NonNull RoundImageView newsImages1,
      @NonNull TextView newsTitle) {
    this.root = root;
    this.imagedivider = imagedivider;
    this.itemNewsListOne = itemNewsListOne;
    this.newsCommentNum = newsCommentNum;
    this.newsCommentNumImg = newsCommentNumImg;
    this.newsEditorDate = newsEditorDate;
    this.newsEyeNum = newsEyeNum;
    this.newsEyeNumImg = newsEyeNumImg;
    this.newsImages1 = newsImages1;
    this.newsTitle = newsTitle;
  }

  @Override
  @NonNull
  public RelativeLayoutCheckable getRoot() {
    return root;
  }

  @NonNull
  public static ItemRelatedNewsListOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelatedNewsListOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater so the returned view is the layout root itself; with true
    // the inflater would return parent, and bind would search and cast the wrong view.
    View view = inflater.inflate(R.layout.item_related_news_list_one, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemRelatedNewsListOneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imagedivider;
      ImageView imagedivider = ViewBindings.findChildViewById(rootView, id);
      if (imagedivider == null) {
        break missingId;
      }

      // This cast runs only after imagedivider is found, so a missing imagedivider is reported
      // first even when the root has the wrong type; otherwise a root that is not a
      // RelativeLayoutCheckable throws ClassCastException here.
      RelativeLayoutCheckable itemNewsListOne = (RelativeLayoutCheckable) rootView;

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
      // A plain ImageView under news_images1 fails the implicit cast to RoundImageView at this
      // line.
      RoundImageView newsImages1 = ViewBindings.findChildViewById(rootView, id);
      if (newsImages1 == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      return new ItemRelatedNewsListOneBinding((RelativeLayoutCheckable) rootView, imagedivider,
          itemNewsListOne, newsCommentNum, newsCommentNumImg, newsEditorDate, newsEyeNum,
          newsEyeNumImg, newsImages1, newsTitle);
    }
    // For a layout missing news_eye_num, the first four lookups pass, id stays at
    // R.id.news_eye_num and the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
