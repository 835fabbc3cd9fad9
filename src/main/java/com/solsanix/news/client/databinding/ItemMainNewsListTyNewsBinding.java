/*
 * Binds the child views of one news-list item layout to typed fields, so callers reach each view
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * overloads, both of which end in bind, or passes an already inflated root straight to bind. bind
 * finds every child by its id and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id. When every child is found, bind passes all the views to
 * the private constructor. The root view is also stored as itemNewsListZero, so that field and
 * getRoot return the same object.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.CircleImageView;
import com.pelsaria.cutomwiget.image.ImageViewViewAutoStretchRatio;
import com.pelsaria.cutomwiget.layoutcheckable.RelativeLayoutCheckable;
import com.pelsaria.cutomwiget.like.LikeButton;

/**
 * Holds final references only, so every field is fixed once bind returns and the object can live
 * as long as the item view it was built from.
 */
public final class ItemMainNewsListTyNewsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts whatever root it receives to this type,
   * so a root of any other class fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final RelativeLayoutCheckable rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final CircleImageView authorIcon;

  @NonNull
  public final RelativeLayout authorIconWrap;

  @NonNull
  public final ImageView authorMore;

  @NonNull
  public final LinearLayout collectLayout;

  @NonNull
  public final LinearLayout diggLayout;

  @NonNull
  public final ImageView imagedivider;

  @NonNull
  public final LinearLayout itemAll;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayoutCheckable itemNewsListZero;

  @NonNull
  public final ImageView ivAuthorFollow;

  @NonNull
  public final ConstraintLayout newListBottomLayout;

  @NonNull
  public final TextView newsCollectNum;

  @NonNull
  public final LikeButton newsCollectNumImg;

  @NonNull
  public final TextView newsCommentNum;

  @NonNull
  public final ImageView newsCommentNumImg;

  @NonNull
  public final TextView newsDiggNum;

  @NonNull
  public final LikeButton newsDiggNumImg;

  @NonNull
  public final TextView newsEditorDate;

  @NonNull
  public final ImageViewViewAutoStretchRatio newsImages1;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView simContent;

  @NonNull
  public final TextView tag1;

  @NonNull
  public final TextView tag2;

  @NonNull
  public final TextView tag3;

  @NonNull
  public final LinearLayout tagLayout;

  /**
   * Only bind calls this, after checking each view for null, so the constructor itself stores the
   * references without any checks.
   */
  private ItemMainNewsListTyNewsBinding(@NonNull RelativeLayoutCheckable rootView,
      @NonNull TextView author, @NonNull CircleImageView authorIcon,
      @NonNull RelativeLayout authorIconWrap, @NonNull ImageView authorMore,
      @NonNull LinearLayout collectLayout, @NonNull LinearLayout diggLayout,
      @NonNull ImageView imagedivider, @NonNull LinearLayout itemAll,
      @NonNull RelativeLayoutCheckable itemNewsListZero,
      @NonNull ImageView ivAuthorFollow, @NonNull ConstraintLayout newListBottomLayout,
      @NonNull TextView newsCollectNum, @NonNull LikeButton newsCollectNumImg,
      @NonNull TextView newsCommentNum, @NonNull ImageView newsCommentNumImg,
      @NonNull TextView newsDiggNum, @NonNull LikeButton newsDiggNumImg,
      @NonNull TextView newsEditorDate, @NonNull ImageViewViewAutoStretchRatio newsImages1,
      @NonNull TextView newsTitle, @NonNull TextView simContent, @NonNull TextView tag1,
      @NonNull TextView tag2, @NonNull TextView tag3, @NonNull LinearLayout tagLayout) {
    this.rootView = rootView;
    this.author = author;
    this.authorIcon = authorIcon;
    this.authorIconWrap = authorIconWrap;
    this.authorMore = authorMore;
    this.collectLayout = collectLayout;
    this.diggLayout = diggLayout;
    this.imagedivider = imagedivider;
    this.itemAll = itemAll;
    this.itemNewsListZero = itemNewsListZero;
    this.ivAuthorFollow = ivAuthorFollow;
    this.newListBottomLayout = newListBottomLayout;
    this.newsCollectNum = newsCollectNum;
    this.newsCollectNumImg = newsCollectNumImg;
    this.newsCommentNum = newsCommentNum;
    this.newsCommentNumImg = newsCommentNumImg;
    this.newsDiggNum = newsDiggNum;
    this.newsDiggNumImg = newsDiggNumImg;
    this.newsEditorDate = newsEditorDate;
    this.newsImages1 = newsImages1;
    this.newsTitle = newsTitle;
    this.simContent = simContent;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.tagLayout = tagLayout;
  }

  /**
   * The return type is narrowed from View to RelativeLayoutCheckable, so callers can use the
   * checkable root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayoutCheckable getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to build layout params for the root, and
   * the result is never attached.
   */
  @NonNull
  public static ItemMainNewsListTyNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Works with the two-argument form too: parent is only needed when attachToParent is true, and a
   * null parent with true fails with NullPointerException at addView.
   */
  @NonNull
  public static ItemMainNewsListTyNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the item's own root rather than the parent; the
    // parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.item_main_news_list_ty_news, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so if bind throws, the view has already been added
      // to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of the item_main_news_list_ty_news layout; every child is searched for
   * beneath rootView, and all of them are required.
   */
  @NonNull
  public static ItemMainNewsListTyNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return, leaving id set to
    // the view that was not found. For example, if author is found but author_icon is not, id
    // holds R.id.author_icon when the break runs, and only that first missing id is reported.
    missingId: {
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

      id = R.id.author_icon_wrap;
      RelativeLayout authorIconWrap = ViewBindings.findChildViewById(rootView, id);
      if (authorIconWrap == null) {
        break missingId;
      }

      id = R.id.author_more;
      ImageView authorMore = ViewBindings.findChildViewById(rootView, id);
      if (authorMore == null) {
        break missingId;
      }

      id = R.id.collect_layout;
      LinearLayout collectLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectLayout == null) {
        break missingId;
      }

      id = R.id.digg_layout;
      LinearLayout diggLayout = ViewBindings.findChildViewById(rootView, id);
      if (diggLayout == null) {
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

      // This is a cast, not a lookup, so id is not updated here; a wrong root type throws
      // ClassCastException instead of taking the missingId path.
      RelativeLayoutCheckable itemNewsListZero = (RelativeLayoutCheckable) rootView;

      id = R.id.iv_author_follow;
      ImageView ivAuthorFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorFollow == null) {
        break missingId;
      }

      id = R.id.new_list_bottom_layout;
      ConstraintLayout newListBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (newListBottomLayout == null) {
        break missingId;
      }

      id = R.id.news_collect_num;
      TextView newsCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (newsCollectNum == null) {
        break missingId;
      }

      id = R.id.news_collect_num_img;
      LikeButton newsCollectNumImg = ViewBindings.findChildViewById(rootView, id);
      if (newsCollectNumImg == null) {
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

      id = R.id.news_digg_num;
      TextView newsDiggNum = ViewBindings.findChildViewById(rootView, id);
      if (newsDiggNum == null) {
        break missingId;
      }

      id = R.id.news_digg_num_img;
      LikeButton newsDiggNumImg = ViewBindings.findChildViewById(rootView, id);
      if (newsDiggNumImg == null) {
        break missingId;
      }

      id = R.id.news_editor_date;
      TextView newsEditorDate = ViewBindings.findChildViewById(rootView, id);
      if (newsEditorDate == null) {
        break missingId;
      }

      id = R.id.news_images1;
      ImageViewViewAutoStretchRatio newsImages1 = ViewBindings.findChildViewById(rootView, id);
      if (newsImages1 == null) {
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

      id = R.id.tag1;
      TextView tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tag2;
      TextView tag2 = ViewBindings.findChildViewById(rootView, id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.tag3;
      TextView tag3 = ViewBindings.findChildViewById(rootView, id);
      if (tag3 == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed; the same root is passed twice, as
      // rootView and as itemNewsListZero.
      return new ItemMainNewsListTyNewsBinding((RelativeLayoutCheckable) rootView, author, authorIcon,
          authorIconWrap, authorMore, collectLayout, diggLayout, imagedivider, itemAll,
          itemNewsListZero, ivAuthorFollow,
          newListBottomLayout, newsCollectNum, newsCollectNumImg, newsCommentNum, newsCommentNumImg,
          newsDiggNum, newsDiggNumImg, newsEditorDate, newsImages1, newsTitle, simContent, tag1,
          tag2, tag3, tagLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, which for a missing author view ends in "id/author", so the message names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException for a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
