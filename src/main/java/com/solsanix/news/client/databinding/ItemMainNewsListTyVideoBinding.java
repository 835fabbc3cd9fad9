/*
 * Wraps the item_main_news_list_ty_video layout so callers get typed references to its root and 28
 * child views instead of repeated ID lookups. Either inflate overload builds the view tree and
 * hands it to bind, or a caller can pass an already inflated tree to bind directly. bind resolves
 * each child by ID and builds the binding only when every one is found; otherwise it throws,
 * naming the first ID it could not find. Once built, the object only holds final references and
 * shares no other state.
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

public final class ItemMainNewsListTyVideoBinding implements ViewBinding {
  /**
   * Root of the inflated tree; the same object is also exposed publicly as itemNewsListZero,
   * because bind casts the root rather than looking it up.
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
  public final ImageView btPlay;

  @NonNull
  public final LinearLayout collectLayout;

  @NonNull
  public final LinearLayout diggLayout;

  @NonNull
  public final ImageView imagedivider;

  @NonNull
  public final LinearLayout itemAll;

  /**
   * Not filled by a child lookup: bind assigns the root view itself here, so this field and
   * getRoot() return the same instance.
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
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null; the constructor just stores references and does no checking of its own.
   */
  private ItemMainNewsListTyVideoBinding(@NonNull RelativeLayoutCheckable rootView,
      @NonNull TextView author, @NonNull CircleImageView authorIcon,
      @NonNull RelativeLayout authorIconWrap, @NonNull ImageView authorMore,
      @NonNull ImageView btPlay, @NonNull LinearLayout collectLayout,
      @NonNull LinearLayout diggLayout, @NonNull ImageView imagedivider,
      @NonNull LinearLayout itemAll, @NonNull RelativeLayoutCheckable itemNewsListZero,
      @NonNull ImageView ivAuthorFollow, @NonNull ConstraintLayout newListBottomLayout,
      @NonNull TextView newsCollectNum, @NonNull LikeButton newsCollectNumImg,
      @NonNull TextView newsCommentNum, @NonNull ImageView newsCommentNumImg,
      @NonNull TextView newsDiggNum, @NonNull LikeButton newsDiggNumImg,
      @NonNull TextView newsEditorDate, @NonNull ImageViewViewAutoStretchRatio newsImages1,
      @NonNull TextView newsTitle, @NonNull ImageView shareIcon, @NonNull TextView shareIconNum,
      @NonNull LinearLayout shareLayout, @NonNull TextView simContent, @NonNull TextView tag1,
      @NonNull TextView tag2, @NonNull TextView tag3, @NonNull LinearLayout tagLayout) {
    this.rootView = rootView;
    this.author = author;
    this.authorIcon = authorIcon;
    this.authorIconWrap = authorIconWrap;
    this.authorMore = authorMore;
    this.btPlay = btPlay;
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
   * Narrows ViewBinding's View return type to RelativeLayoutCheckable, so callers can use the
   * root's own methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayoutCheckable getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no LayoutParams from a container and is not
   * attached anywhere; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ItemMainNewsListTyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater while forcing attachToRoot to false lets parent supply the
   * root's LayoutParams without adding the root; the explicit addView below attaches it only when
   * asked.
   */
  @NonNull
  public static ItemMainNewsListTyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_news_list_ty_video, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a layout lacking a required child throws only after root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Expects a tree whose root is a RelativeLayoutCheckable and that holds all 28 IDs; a root of
   * another type fails with ClassCastException at the cast below, and only after the nine lookups
   * before it succeed.
   */
  @NonNull
  public static ItemMainNewsListTyVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block gives a single failure exit: every break skips the return and lands on the
    // throw, with id still holding the resource ID of the lookup that came back null.
    missingId: {
      // id is set before each lookup so that, on a break, it names the view that was just searched
      // for.
      id = R.id.author;
      // ViewBindings.findChildViewById searches rootView's descendants for the ID and returns null
      // rather than throwing when nothing matches, which is what each null check relies on.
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

      id = R.id.bt_play;
      ImageView btPlay = ViewBindings.findChildViewById(rootView, id);
      if (btPlay == null) {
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

      // No lookup and no change to id here: the root itself fills this slot, so a wrong root type
      // shows up as a ClassCastException, not as the missing-ID message.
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

      // Reached only when all 28 lookups succeeded; the root is cast again for the rootView
      // parameter, so rootView and itemNewsListZero receive the same object.
      return new ItemMainNewsListTyVideoBinding((RelativeLayoutCheckable) rootView, author,
          authorIcon, authorIconWrap, authorMore, btPlay, collectLayout, diggLayout, imagedivider,
          itemAll, itemNewsListZero, ivAuthorFollow, newListBottomLayout, newsCollectNum,
          newsCollectNumImg, newsCommentNum, newsCommentNumImg, newsDiggNum, newsDiggNumImg,
          newsEditorDate, newsImages1, newsTitle, shareIcon, shareIconNum, shareLayout, simContent,
          tag1, tag2, tag3, tagLayout);
    }
    // Worked case: if the layout lacks tag2, the lookups through tag1 succeed, id is set to
    // R.id.tag2, its null check breaks out, and getResourceName turns that integer into its
    // package:id/tag2 name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The ID name goes into the exception, so the failure points at the missing view rather than
    // at a later null dereference in caller code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
