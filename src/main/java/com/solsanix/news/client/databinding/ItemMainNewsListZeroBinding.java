/*
 * Wraps the item_main_news_list_zero layout: a RelativeLayoutCheckable root plus nine child views.
 * Inflation hands the tree to bind, which resolves each ID in order and builds the binding only
 * when all nine are present; otherwise it throws with the first absent ID. Both getRoot() and
 * itemNewsListZero return that same root.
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
import com.pelsaria.cutomwiget.layoutcheckable.RelativeLayoutCheckable;

public final class ItemMainNewsListZeroBinding implements ViewBinding {
  /**
   * The same object as itemNewsListZero, since bind passes the one root into both constructor
   * slots.
   */
  @NonNull
  private final RelativeLayoutCheckable rootView;

  @NonNull
  public final ImageView imagedivider;

  /**
   * Set from the root by a cast, so it is never the subject of a missing-view error.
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
  public final TextView newsTitle;

  @NonNull
  public final ImageView topImg;

  /**
   * Only bind calls this, and only once every lookup has returned a non-null view.
   */
  private ItemMainNewsListZeroBinding(@NonNull RelativeLayoutCheckable rootView,
      @NonNull ImageView imagedivider, @NonNull RelativeLayoutCheckable itemNewsListZero,
      @NonNull ConstraintLayout newListBottomLayout, @NonNull TextView newsCommentNum,
      @NonNull ImageView newsCommentNumImg, @NonNull TextView newsEditorDate,
      @NonNull TextView newsEyeNum, @NonNull ImageView newsEyeNumImg, @NonNull TextView newsTitle,
      @NonNull ImageView topImg) {
    this.rootView = rootView;
    this.imagedivider = imagedivider;
    this.itemNewsListZero = itemNewsListZero;
    this.newListBottomLayout = newListBottomLayout;
    this.newsCommentNum = newsCommentNum;
    this.newsCommentNumImg = newsCommentNumImg;
    this.newsEditorDate = newsEditorDate;
    this.newsEyeNum = newsEyeNum;
    this.newsEyeNumImg = newsEyeNumImg;
    this.newsTitle = newsTitle;
    this.topImg = topImg;
  }

  @Override
  @NonNull
  public RelativeLayoutCheckable getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is left unattached and without container LayoutParams.
   */
  @NonNull
  public static ItemMainNewsListZeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainNewsListZeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_news_list_zero, parent, false);
    // Attachment happens here, not in the inflater; a true attachToParent therefore requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a RelativeLayoutCheckable fails at the cast below with ClassCastException,
   * once imagedivider has been found.
   */
  @NonNull
  public static ItemMainNewsListZeroBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // On any break, control skips the return and reaches the throw with id naming the view that
    // was not found.
    missingId: {
      id = R.id.imagedivider;
      ImageView imagedivider = ViewBindings.findChildViewById(rootView, id);
      if (imagedivider == null) {
        break missingId;
      }

      // No ID is checked for the root, so id still holds R.id.imagedivider until the next lookup
      // sets it.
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

      // Reached only after all nine lookups succeed.
      return new ItemMainNewsListZeroBinding((RelativeLayoutCheckable) rootView, imagedivider,
          itemNewsListZero, newListBottomLayout, newsCommentNum, newsCommentNumImg, newsEditorDate,
          newsEyeNum, newsEyeNumImg, newsTitle, topImg);
    }
    // Worked case: if news_title is absent, the seven checks before it pass, id equals
    // R.id.news_title, and getResourceName yields its package:id/news_title name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
