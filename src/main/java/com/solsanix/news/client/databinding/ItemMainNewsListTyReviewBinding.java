/*
 * Gives typed access to the views of one news-list item layout, so callers can reach each child
 * without searching the tree again. The inflate methods build the view tree from the layout
 * resource and pass its root to bind. bind looks up each required child by id and hands all of
 * them to the private constructor, which stores them in final fields. The root itself is stored
 * twice, as the private rootView returned by getRoot and as the public itemNewsListThree. If any
 * required child is absent, bind throws instead of returning a partly filled binding.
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
   * Instances never change after construction: every field is final and is set once by the private
   * constructor, which only bind calls.
   */
  public final class ItemMainNewsListTyReviewBinding implements ViewBinding {
  /**
   * The outermost view of the item. It is returned by getRoot and is the same object as
   * itemNewsListThree, because bind casts the same rootView for both.
   */
  @NonNull
  private final RelativeLayoutCheckable rootView;

  /**
   * Each public field from here down is a descendant found by its id in bind, except
   * itemNewsListThree, which is the root itself.
   */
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
   * Not looked up by id. bind fills this field by casting the root view, so it always refers to
   * the same object as rootView.
   */
  @NonNull
  public final RelativeLayoutCheckable itemNewsListThree;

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
  public final LinearLayout newsContentImages;

  @NonNull
  public final TextView newsDiggNum;

  @NonNull
  public final LikeButton newsDiggNumImg;

  @NonNull
  public final TextView newsEditorDate;

  @NonNull
  public final ImageViewViewAutoStretchRatio newsImg1;

  @NonNull
  public final ImageViewViewAutoStretchRatio newsImg2;

  @NonNull
  public final ImageViewViewAutoStretchRatio newsImg3;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView shareIconNum;

  @NonNull
  public final LinearLayout shareLayout;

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
   * Private, so bind is the only way to get an instance. The constructor does no checks of its own
   * and relies on bind to pass only non-null views.
   */
  private ItemMainNewsListTyReviewBinding(@NonNull RelativeLayoutCheckable rootView,
      @NonNull TextView author, @NonNull CircleImageView authorIcon,
      @NonNull RelativeLayout authorIconWrap, @NonNull ImageView authorMore,
      @NonNull LinearLayout collectLayout, @NonNull LinearLayout diggLayout,
      @NonNull ImageView imagedivider, @NonNull LinearLayout itemAll,
      @NonNull RelativeLayoutCheckable itemNewsListThree, @NonNull ImageView ivAuthorFollow,
      @NonNull ConstraintLayout newListBottomLayout, @NonNull TextView newsCollectNum,
      @NonNull LikeButton newsCollectNumImg, @NonNull TextView newsCommentNum,
      @NonNull ImageView newsCommentNumImg, @NonNull LinearLayout newsContentImages,
      @NonNull TextView newsDiggNum, @NonNull LikeButton newsDiggNumImg,
      @NonNull TextView newsEditorDate, @NonNull ImageViewViewAutoStretchRatio newsImg1,
      @NonNull ImageViewViewAutoStretchRatio newsImg2,
      @NonNull ImageViewViewAutoStretchRatio newsImg3, @NonNull TextView newsTitle,
      @NonNull ImageView shareIcon, @NonNull TextView shareIconNum,
      @NonNull LinearLayout shareLayout, @NonNull TextView simContent, @NonNull TextView tag1,
      @NonNull TextView tag2, @NonNull TextView tag3, @NonNull LinearLayout tagLayout) {
    // Plain one-to-one stores. Their order has no effect, since none of them reads another field.
    this.rootView = rootView;
    this.author = author;
    this.authorIcon = authorIcon;
    this.authorIconWrap = authorIconWrap;
    this.authorMore = authorMore;
    this.collectLayout = collectLayout;
    this.diggLayout = diggLayout;
    this.imagedivider = imagedivider;
    this.itemAll = itemAll;
    this.itemNewsListThree = itemNewsListThree;
    this.ivAuthorFollow = ivAuthorFollow;
    this.newListBottomLayout = newListBottomLayout;
    this.newsCollectNum = newsCollectNum;
    this.newsCollectNumImg = newsCollectNumImg;
    this.newsCommentNum = newsCommentNum;
    this.newsCommentNumImg = newsCommentNumImg;
    this.newsContentImages = newsContentImages;
    this.newsDiggNum = newsDiggNum;
    this.newsDiggNumImg = newsDiggNumImg;
    this.newsEditorDate = newsEditorDate;
    this.newsImg1 = newsImg1;
    this.newsImg2 = newsImg2;
    this.newsImg3 = newsImg3;
    this.newsTitle = newsTitle;
    this.shareIcon = shareIcon;
    this.shareIconNum = shareIconNum;
    this.shareLayout = shareLayout;
    this.simContent = simContent;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.tagLayout = tagLayout;
  }

  /**
   * The return type is narrowed from the View that ViewBinding declares to
   * RelativeLayoutCheckable, so callers can use the checkable root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayoutCheckable getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching. With no parent, LayoutInflater cannot resolve the
   * layout_ attributes on the root element into layout params, so the caller must set them when
   * adding the view.
   */
  @NonNull
  public static ItemMainNewsListTyReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainNewsListTyReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even when the caller asked to attach. This way
    // inflate returns the item's own root rather than the parent, and the parent is only used to
    // build matching layout params. When attaching, the view is added by hand below.
    View root = inflater.inflate(R.layout.item_main_news_list_ty_review, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches the newly inflated root. If the layout lacks a required id, bind throws.
    return bind(root);
  }

  @NonNull
  public static ItemMainNewsListTyReviewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed. The error message after the block uses it.
    int id;
    // Each lookup breaks out of this block as soon as it gets null. A successful run always ends
    // at the return inside the block, so code after the block runs only when a view is missing.
    missingId: {
      id = R.id.author;
      // findChildViewById searches the descendants of rootView, not rootView itself. The generic
      // result is cast to the declared local type, so a view with this id but of another class
      // would fail with ClassCastException rather than return null.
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

      // The root is not searched for, only cast. A root of any other class throws
      // ClassCastException here, after the earlier lookups have already succeeded.
      RelativeLayoutCheckable itemNewsListThree = (RelativeLayoutCheckable) rootView;

      id = R.id.iv_author_follow;
      ImageView ivAuthorFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorFollow == null) {
        break missingId;
      }

      // The same break-on-null pattern continues for every remaining id. Lookups run in the order
      // of the fields, so when several views are missing, only the first one in this order is
      // reported.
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

      id = R.id.news_content_images;
      LinearLayout newsContentImages = ViewBindings.findChildViewById(rootView, id);
      if (newsContentImages == null) {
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

      // The three image slots are each required. A layout that drops any one of them makes bind
      // fail, even if the item would show fewer images.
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

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_icon_num;
      TextView shareIconNum = ViewBindings.findChildViewById(rootView, id);
      if (shareIconNum == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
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

      // rootView is passed twice: once cast for the private root and once as the already cast
      // itemNewsListThree. Both parameters end up referring to the same object.
      return new ItemMainNewsListTyReviewBinding((RelativeLayoutCheckable) rootView, author,
          authorIcon, authorIconWrap, authorMore, collectLayout, diggLayout, imagedivider, itemAll,
          itemNewsListThree, ivAuthorFollow, newListBottomLayout, newsCollectNum, newsCollectNumImg,
          newsCommentNum, newsCommentNumImg, newsContentImages, newsDiggNum, newsDiggNumImg,
          newsEditorDate, newsImg1, newsImg2, newsImg3, newsTitle, shareIcon, shareIconNum,
          shareLayout, simContent, tag1, tag2, tag3, tagLayout);
    }
    // Turns the last id tried back into its full resource name, in the form package:id/entry. For
    // example, if author_icon was missing, id still holds R.id.author_icon at this point, and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the resource name in the message.
    // Nothing is returned, so callers never receive a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
