/*
 * Holds direct references to the views of the item_main_good_list_one layout, so callers reach
 * them without repeated lookups. Either inflate overload creates the view tree and hands it to
 * bind. bind looks up nine child views by id, checks each for null and builds one instance whose
 * final fields are set once in the private constructor. Calling bind alone wraps a tree that was
 * inflated elsewhere. The root and itemNewsListOne are the same RelativeLayoutCheckable object.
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

public final class ItemMainGoodListOneBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it with its concrete RelativeLayoutCheckable type, so callers
   * need no cast.
   */
  @NonNull
  private final RelativeLayoutCheckable rootView;

  @NonNull
  public final ImageView imagedivider;

  /**
   * Same object as rootView: bind assigns it from the cast root rather than from an id lookup.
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

  /**
   * Private, so every instance comes through bind, where each argument has already been checked
   * for null.
   */
  private ItemMainGoodListOneBinding(@NonNull RelativeLayoutCheckable rootView,
      @NonNull ImageView imagedivider, @NonNull RelativeLayoutCheckable itemNewsListOne,
      @NonNull ConstraintLayout newListBottomLayout, @NonNull TextView newsCommentNum,
      @NonNull ImageView newsCommentNumImg, @NonNull TextView newsEditorDate,
      @NonNull TextView newsEyeNum, @NonNull ImageView newsEyeNumImg,
      @NonNull RoundImageView newsImages1, @NonNull TextView newsTitle) {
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
  }

  @Override
  @NonNull
  public RelativeLayoutCheckable getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container to build layout params for the root
   * from. Use the three-argument form when the item goes into a ViewGroup.
   */
  @NonNull
  public static ItemMainGoodListOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainGoodListOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the
    // parent's type. Attaching is left to the flag below.
    View root = inflater.inflate(R.layout.item_main_good_list_one, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, e.g. "Missing required view with ID:
   * com.solsanix.news.client:id/news_title". rootView must be a RelativeLayoutCheckable, or the cast
   * throws ClassCastException.
   */
  @NonNull
  public static ItemMainGoodListOneBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Checks run in field order, so the reported id is the earliest missing one. For example,
      // with news_comment_num and news_title both absent, news_comment_num is named.
      id = R.id.imagedivider;
      // findChildViewById is generic, so a view with this id but of another type fails here with
      // ClassCastException instead of returning null.
      ImageView imagedivider = ViewBindings.findChildViewById(rootView, id);
      if (imagedivider == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is this view. This cast and the one at
      // construction both require a RelativeLayoutCheckable.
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

      return new ItemMainGoodListOneBinding((RelativeLayoutCheckable) rootView, imagedivider,
          itemNewsListOne, newListBottomLayout, newsCommentNum, newsCommentNumImg, newsEditorDate,
          newsEyeNum, newsEyeNumImg, newsImages1, newsTitle);
    }
    // Reached only through a break. id still holds the id whose lookup returned null, and
    // getResourceName turns it into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
