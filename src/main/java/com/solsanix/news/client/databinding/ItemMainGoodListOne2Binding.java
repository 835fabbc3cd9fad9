/*
 * Wraps the R.layout.item_main_good_list_one_2 row: a RelativeLayoutCheckable root containing an
 * image, a title, a divider, a date, comment and view counts with icons, and a bottom
 * ConstraintLayout. Both inflate overloads produce the root and delegate to bind. bind resolves
 * each child by id and constructs the binding only when all nine are found. After construction the
 * public final fields give direct, unchanging access to those views.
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

public final class ItemMainGoodListOne2Binding implements ViewBinding {
  /**
   * Refers to the same view as itemNewsListOne, letting getRoot return the concrete
   * RelativeLayoutCheckable type.
   */
  @NonNull
  private final RelativeLayoutCheckable rootView;

  @NonNull
  public final ImageView imagedivider;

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
   * Reachable only through bind, so every argument has passed its null check.
   */
  private ItemMainGoodListOne2Binding(@NonNull RelativeLayoutCheckable rootView,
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

  @NonNull
  public static ItemMainGoodListOne2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is left detached and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainGoodListOne2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the row root even when parent is given.
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_main_good_list_one_2, parent, false);
    // Needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainGoodListOne2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Children are resolved in field order, starting with imagedivider and ending with news_title.
    // Whichever is missing first decides the id reported.
    missingId: {
      id = R.id.imagedivider;
      ImageView imagedivider = ViewBindings.findChildViewById(rootView, id);
      if (imagedivider == null) {
        break missingId;
      }

      // No search is done for this view, since the root is this view. If the root is not a
      // RelativeLayoutCheckable, the cast throws ClassCastException.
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

      // Only reached once every lookup returned a view, and rootView serves as both root and
      // itemNewsListOne.
      return new ItemMainGoodListOne2Binding((RelativeLayoutCheckable) rootView, imagedivider,
          itemNewsListOne, newListBottomLayout, newsCommentNum, newsCommentNumImg, newsEditorDate,
          newsEyeNum, newsEyeNumImg, newsImages1, newsTitle);
    }
    // Control gets here only by break, with id set to the failed lookup. For example, if
    // news_comment_num_img is absent, its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
