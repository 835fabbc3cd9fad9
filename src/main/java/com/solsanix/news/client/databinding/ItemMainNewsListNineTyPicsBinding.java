/*
 * Wraps one inflated news-list item layout and gives callers typed references to its text, image,
 * like-button and layout children. The static inflate methods build the view tree from the layout
 * resource and pass it to bind. bind looks up every required child by id and feeds them all to the
 * private constructor. Because bind is the only place an instance is created, a returned binding
 * always has every field set. If a required child is absent, bind stops at that child and throws
 * rather than returning a partial binding.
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
import com.pelsaria.cutomwiget.image.RoundPicImageView;
import com.pelsaria.cutomwiget.layoutcheckable.RelativeLayoutCheckable;
import com.pelsaria.cutomwiget.like.LikeButton;

/**
 * A view binding class for the layout `item_main_news_list_nine_ty_pics.xml`.
 */
public final class ItemMainNewsListNineTyPicsBinding implements ViewBinding {

  /**
   * Holds the same object as itemNewsListThree, since bind passes the cast root for both; getRoot
   * returns it.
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
   * Not found by an id lookup: bind fills it with the root view itself, so it is never a separate
   * child.
   */
  @NonNull
  public final RelativeLayoutCheckable itemNewsListThree;

  @NonNull
  public final ImageView ivAuthorFollow;

  @NonNull
  public final ConstraintLayout newListBottomLayout;

  @NonNull
  public final TextView newsCollectNum;

  /**
   * newsCollectNumImg and newsDiggNumImg are LikeButton widgets while newsCommentNumImg is a plain
   * ImageView, so the three counter icons are not interchangeable types.
   */
  @NonNull
  public final LikeButton newsCollectNumImg;

  @NonNull
  public final TextView newsCommentNum;

  @NonNull
  public final ImageView newsCommentNumImg;

  /**
   * The three newsContentImages containers are looked up on their own, apart from the picture
   * views; bind does not check which pictures sit inside which container.
   */
  @NonNull
  public final LinearLayout newsContentImages1;

  @NonNull
  public final LinearLayout newsContentImages2;

  @NonNull
  public final LinearLayout newsContentImages3;

  @NonNull
  public final TextView newsDiggNum;

  @NonNull
  public final LikeButton newsDiggNumImg;

  @NonNull
  public final TextView newsEditorDate;

  /**
   * Each of newsImg1 through newsImg9 is required and looked up in order 1 to 9, so if several are
   * missing the lowest-numbered one is the one reported.
   */
  @NonNull
  public final RoundPicImageView newsImg1;

  @NonNull
  public final RoundPicImageView newsImg2;

  @NonNull
  public final RoundPicImageView newsImg3;

  @NonNull
  public final RoundPicImageView newsImg4;

  @NonNull
  public final RoundPicImageView newsImg5;

  @NonNull
  public final RoundPicImageView newsImg6;

  @NonNull
  public final RoundPicImageView newsImg7;

  @NonNull
  public final RoundPicImageView newsImg8;

  @NonNull
  public final RoundPicImageView newsImg9;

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
   * Private so that instances come only from bind, after each view has been found; it does no
   * checks of its own and just stores the arguments in the matching fields.
   */
  private ItemMainNewsListNineTyPicsBinding(@NonNull RelativeLayoutCheckable rootView,
      @NonNull TextView author, @NonNull CircleImageView authorIcon,
      @NonNull RelativeLayout authorIconWrap, @NonNull ImageView authorMore,
      @NonNull LinearLayout collectLayout, @NonNull LinearLayout diggLayout,
      @NonNull ImageView imagedivider, @NonNull LinearLayout itemAll,
      @NonNull RelativeLayoutCheckable itemNewsListThree, @NonNull ImageView ivAuthorFollow,
      @NonNull ConstraintLayout newListBottomLayout, @NonNull TextView newsCollectNum,
      @NonNull LikeButton newsCollectNumImg, @NonNull TextView newsCommentNum,
      @NonNull ImageView newsCommentNumImg, @NonNull LinearLayout newsContentImages1,
      @NonNull LinearLayout newsContentImages2, @NonNull LinearLayout newsContentImages3,
      @NonNull TextView newsDiggNum, @NonNull LikeButton newsDiggNumImg,
      @NonNull TextView newsEditorDate, @NonNull RoundPicImageView newsImg1,
      @NonNull RoundPicImageView newsImg2, @NonNull RoundPicImageView newsImg3,
      @NonNull RoundPicImageView newsImg4, @NonNull RoundPicImageView newsImg5,
      @NonNull RoundPicImageView newsImg6, @NonNull RoundPicImageView newsImg7,
      @NonNull RoundPicImageView newsImg8, @NonNull RoundPicImageView newsImg9,
      @NonNull TextView simContent, @NonNull TextView tag1, @NonNull TextView tag2,
      @NonNull TextView tag3, @NonNull LinearLayout tagLayout) {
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
    this.newsContentImages1 = newsContentImages1;
    this.newsContentImages2 = newsContentImages2;
    this.newsContentImages3 = newsContentImages3;
    this.newsDiggNum = newsDiggNum;
    this.newsDiggNumImg = newsDiggNumImg;
    this.newsEditorDate = newsEditorDate;
    this.newsImg1 = newsImg1;
    this.newsImg2 = newsImg2;
    this.newsImg3 = newsImg3;
    this.newsImg4 = newsImg4;
    this.newsImg5 = newsImg5;
    this.newsImg6 = newsImg6;
    this.newsImg7 = newsImg7;
    this.newsImg8 = newsImg8;
    this.newsImg9 = newsImg9;
    this.simContent = simContent;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.tagLayout = tagLayout;
  }

  /**
   * Returns the view that was passed to bind, typed as RelativeLayoutCheckable rather than View so
   * callers get the concrete root type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayoutCheckable getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters from the layout
   * have no container to resolve against; use the three-argument form when a parent is at hand.
   */
  @NonNull
  public static ItemMainNewsListNineTyPicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainNewsListNineTyPicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always left false here and done by hand below, so the returned view is the
    // inflated item rather than the parent.
    View root = inflater.inflate(R.layout.item_main_news_list_nine_ty_pics, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, because each child id is searched for beneath it.
   * Lookups run in field order and stop at the first failure.
   */
  @NonNull
  public static ItemMainNewsListNineTyPicsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error code
    // below; returning the finished binding is the only other way out.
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

      // This field takes the root itself rather than a lookup, because findChildViewById searches
      // the children of rootView, not rootView. If the root is another type, the cast throws
      // ClassCastException, which can only happen once the eight lookups above have succeeded.
      RelativeLayoutCheckable itemNewsListThree = (RelativeLayoutCheckable) rootView;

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

      id = R.id.news_content_images1;
      LinearLayout newsContentImages1 = ViewBindings.findChildViewById(rootView, id);
      if (newsContentImages1 == null) {
        break missingId;
      }

      id = R.id.news_content_images2;
      LinearLayout newsContentImages2 = ViewBindings.findChildViewById(rootView, id);
      if (newsContentImages2 == null) {
        break missingId;
      }

      id = R.id.news_content_images3;
      LinearLayout newsContentImages3 = ViewBindings.findChildViewById(rootView, id);
      if (newsContentImages3 == null) {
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

      id = R.id.news_img1;
      RoundPicImageView newsImg1 = ViewBindings.findChildViewById(rootView, id);
      if (newsImg1 == null) {
        break missingId;
      }

      id = R.id.news_img2;
      RoundPicImageView newsImg2 = ViewBindings.findChildViewById(rootView, id);
      if (newsImg2 == null) {
        break missingId;
      }

      id = R.id.news_img3;
      RoundPicImageView newsImg3 = ViewBindings.findChildViewById(rootView, id);
      if (newsImg3 == null) {
        break missingId;
      }

      id = R.id.news_img4;
      RoundPicImageView newsImg4 = ViewBindings.findChildViewById(rootView, id);
      if (newsImg4 == null) {
        break missingId;
      }

      id = R.id.news_img5;
      RoundPicImageView newsImg5 = ViewBindings.findChildViewById(rootView, id);
      if (newsImg5 == null) {
        break missingId;
      }

      id = R.id.news_img6;
      RoundPicImageView newsImg6 = ViewBindings.findChildViewById(rootView, id);
      if (newsImg6 == null) {
        break missingId;
      }

      id = R.id.news_img7;
      RoundPicImageView newsImg7 = ViewBindings.findChildViewById(rootView, id);
      if (newsImg7 == null) {
        break missingId;
      }

      id = R.id.news_img8;
      RoundPicImageView newsImg8 = ViewBindings.findChildViewById(rootView, id);
      if (newsImg8 == null) {
        break missingId;
      }

      id = R.id.news_img9;
      RoundPicImageView newsImg9 = ViewBindings.findChildViewById(rootView, id);
      if (newsImg9 == null) {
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

      // Reached only when every lookup found a view. rootView is cast again here and passed both
      // as the binding root and as itemNewsListThree.
      return new ItemMainNewsListNineTyPicsBinding((RelativeLayoutCheckable) rootView, author,
          authorIcon, authorIconWrap, authorMore, collectLayout, diggLayout, imagedivider, itemAll,
          itemNewsListThree, ivAuthorFollow, newListBottomLayout, newsCollectNum, newsCollectNumImg,
          newsCommentNum, newsCommentNumImg, newsContentImages1, newsContentImages2,
          newsContentImages3, newsDiggNum, newsDiggNumImg, newsEditorDate, newsImg1, newsImg2,
          newsImg3, newsImg4, newsImg5, newsImg6, newsImg7, newsImg8, newsImg9, simContent, tag1,
          tag2, tag3, tagLayout);
    }
    // id still holds the last id tried, which is the one that came back null. For example, if tag2
    // is missing, the lookups through tag1 succeed, id is R.id.tag2, and getResourceName turns it
    // into the full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
