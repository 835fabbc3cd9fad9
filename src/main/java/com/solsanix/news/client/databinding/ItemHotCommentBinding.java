/*
 * Wraps one inflated item_hot_comment layout and keeps a typed reference to its ConstraintLayout
 * root and to each of its 28 id-bearing child views, so callers reach those views through fields
 * instead of repeated findViewById calls. Both inflate overloads end in bind, and bind can also be
 * called directly on a view already inflated from this layout. bind looks up the ids in a fixed
 * order and stops at the first one it cannot find, throwing with that id's resource name. A
 * binding is therefore only ever returned with every field filled, and nothing reassigns them
 * afterwards.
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

import com.airbnb.lottie.LottieAnimationView;
import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.CircleImageView;

public final class ItemHotCommentBinding implements ViewBinding {
  /**
   * Same object passed to bind, stored with its concrete layout type so getRoot can return a
   * ConstraintLayout without a cast at the call site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field from here down is final and, because bind throws before reaching the
   * constructor if any lookup fails, none of them is null on a returned binding.
   */
  @NonNull
  public final LottieAnimationView animationOpposeView0;

  @NonNull
  public final LottieAnimationView animationView0;

  @NonNull
  public final LinearLayout commentImage;

  @NonNull
  public final ImageView commentMore;

  @NonNull
  public final LinearLayout commentReplyLayout;

  @NonNull
  public final ImageView imagedivider;

  @NonNull
  public final ImageView ivPhoneModel;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final ImageView newsImages1;

  @NonNull
  public final ImageView newsImages2;

  @NonNull
  public final ImageView newsImages3;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentDate;

  @NonNull
  public final TextView tvCommentModel;

  @NonNull
  public final TextView tvCommentOppose;

  @NonNull
  public final LinearLayout tvCommentReply;

  @NonNull
  public final TextView tvCommentSupoort;

  @NonNull
  public final TextView tvCommnentArticleTitle;

  @NonNull
  public final TextView tvCommnentReplyNum;

  @NonNull
  public final RelativeLayout tvHotcommentLayout;

  @NonNull
  public final TextView tvMycommentContent;

  @NonNull
  public final TextView userAddress;

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final RelativeLayout userInfo1;

  @NonNull
  public final RelativeLayout userInfo2;

  @NonNull
  public final ImageView userLevel;

  @NonNull
  public final TextView userName;

  /**
   * Private so that bind is the only way to build an instance, which keeps the all-views-present
   * guarantee in one place.
   */
  private ItemHotCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationOpposeView0, @NonNull LottieAnimationView animationView0,
      @NonNull LinearLayout commentImage, @NonNull ImageView commentMore,
      @NonNull LinearLayout commentReplyLayout, @NonNull ImageView imagedivider,
      @NonNull ImageView ivPhoneModel, @NonNull ImageView ivTriangle, @NonNull ImageView newsImages1,
      @NonNull ImageView newsImages2, @NonNull ImageView newsImages3,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvCommentContent,
      @NonNull TextView tvCommentDate, @NonNull TextView tvCommentModel,
      @NonNull TextView tvCommentOppose, @NonNull LinearLayout tvCommentReply,
      @NonNull TextView tvCommentSupoort, @NonNull TextView tvCommnentArticleTitle,
      @NonNull TextView tvCommnentReplyNum, @NonNull RelativeLayout tvHotcommentLayout,
      @NonNull TextView tvMycommentContent, @NonNull TextView userAddress,
      @NonNull CircleImageView userIcon, @NonNull RelativeLayout userInfo1,
      @NonNull RelativeLayout userInfo2, @NonNull ImageView userLevel, @NonNull TextView userName) {
    this.rootView = rootView;
    this.animationOpposeView0 = animationOpposeView0;
    this.animationView0 = animationView0;
    this.commentImage = commentImage;
    this.commentMore = commentMore;
    this.commentReplyLayout = commentReplyLayout;
    this.imagedivider = imagedivider;
    this.ivPhoneModel = ivPhoneModel;
    this.ivTriangle = ivTriangle;
    this.newsImages1 = newsImages1;
    this.newsImages2 = newsImages2;
    this.newsImages3 = newsImages3;
    this.topLayout = topLayout;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentDate = tvCommentDate;
    this.tvCommentModel = tvCommentModel;
    this.tvCommentOppose = tvCommentOppose;
    this.tvCommentReply = tvCommentReply;
    this.tvCommentSupoort = tvCommentSupoort;
    this.tvCommnentArticleTitle = tvCommnentArticleTitle;
    this.tvCommnentReplyNum = tvCommnentReplyNum;
    this.tvHotcommentLayout = tvHotcommentLayout;
    this.tvMycommentContent = tvMycommentContent;
    this.userAddress = userAddress;
    this.userIcon = userIcon;
    this.userInfo1 = userInfo1;
    this.userInfo2 = userInfo2;
    this.userLevel = userLevel;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, which is the view to add to a parent or hand to an
    // adapter.
    return rootView;
  }

  @NonNull
  public static ItemHotCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no parent to generate layout params from, so the root's
    // layout_ attributes are not applied until the view is later added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false even when the caller asks to attach, because with
    // true LayoutInflater returns the parent rather than the layout's own root, and bind needs
    // that root to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_hot_comment, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotCommentBinding bind(@NonNull View rootView) {
    // Set to the id about to be looked up before each lookup, so after any break it still holds
    // the id that was not found.
    int id;
    // The labeled block lets any failed lookup skip straight past the constructor call to the
    // shared error path below, without repeating the throw at each step.
    missingId: {
      // Lookups run in this fixed order and the first miss wins: if animation_oppose_view0 is
      // found but animation_view0 is not, the exception names animation_view0 even when later ids
      // are missing too.
      id = R.id.animation_oppose_view0;
      // ViewBindings.findChildViewById searches beneath rootView, not rootView itself, and returns
      // null rather than throwing when nothing has the id.
      LottieAnimationView animationOpposeView0 = ViewBindings.findChildViewById(rootView, id);
      if (animationOpposeView0 == null) {
        break missingId;
      }

      id = R.id.animation_view0;
      LottieAnimationView animationView0 = ViewBindings.findChildViewById(rootView, id);
      if (animationView0 == null) {
        break missingId;
      }

      id = R.id.comment_image;
      LinearLayout commentImage = ViewBindings.findChildViewById(rootView, id);
      if (commentImage == null) {
        break missingId;
      }

      id = R.id.comment_more;
      ImageView commentMore = ViewBindings.findChildViewById(rootView, id);
      if (commentMore == null) {
        break missingId;
      }

      id = R.id.comment_reply_layout;
      LinearLayout commentReplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentReplyLayout == null) {
        break missingId;
      }

      id = R.id.imagedivider;
      ImageView imagedivider = ViewBindings.findChildViewById(rootView, id);
      if (imagedivider == null) {
        break missingId;
      }

      id = R.id.iv_phone_model;
      ImageView ivPhoneModel = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneModel == null) {
        break missingId;
      }

      id = R.id.iv_triangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.news_images1;
      ImageView newsImages1 = ViewBindings.findChildViewById(rootView, id);
      if (newsImages1 == null) {
        break missingId;
      }

      id = R.id.news_images2;
      ImageView newsImages2 = ViewBindings.findChildViewById(rootView, id);
      if (newsImages2 == null) {
        break missingId;
      }

      id = R.id.news_images3;
      ImageView newsImages3 = ViewBindings.findChildViewById(rootView, id);
      if (newsImages3 == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_date;
      TextView tvCommentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentDate == null) {
        break missingId;
      }

      id = R.id.tv_comment_model;
      TextView tvCommentModel = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentModel == null) {
        break missingId;
      }

      id = R.id.tv_comment_oppose;
      TextView tvCommentOppose = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentOppose == null) {
        break missingId;
      }

      id = R.id.tv_comment_reply;
      LinearLayout tvCommentReply = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentReply == null) {
        break missingId;
      }

      id = R.id.tv_comment_supoort;
      TextView tvCommentSupoort = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentSupoort == null) {
        break missingId;
      }

      id = R.id.tv_commnent_article_title;
      TextView tvCommnentArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommnentArticleTitle == null) {
        break missingId;
      }

      id = R.id.tv_commnent_reply_num;
      TextView tvCommnentReplyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommnentReplyNum == null) {
        break missingId;
      }

      id = R.id.tv_hotcomment_layout;
      RelativeLayout tvHotcommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvHotcommentLayout == null) {
        break missingId;
      }

      id = R.id.tv_mycomment_content;
      TextView tvMycommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMycommentContent == null) {
        break missingId;
      }

      id = R.id.user_address;
      TextView userAddress = ViewBindings.findChildViewById(rootView, id);
      if (userAddress == null) {
        break missingId;
      }

      id = R.id.user_icon;
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_info1;
      RelativeLayout userInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (userInfo1 == null) {
        break missingId;
      }

      id = R.id.user_info2;
      RelativeLayout userInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (userInfo2 == null) {
        break missingId;
      }

      id = R.id.user_level;
      ImageView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout, so bind must get this layout's root and not some inner view.
      return new ItemHotCommentBinding((ConstraintLayout) rootView, animationOpposeView0,
          animationView0, commentImage, commentMore, commentReplyLayout, imagedivider,
          ivPhoneModel, ivTriangle, newsImages1, newsImages2, newsImages3, topLayout,
          tvCommentContent, tvCommentDate, tvCommentModel, tvCommentOppose, tvCommentReply,
          tvCommentSupoort, tvCommnentArticleTitle, tvCommnentReplyNum, tvHotcommentLayout,
          tvMycommentContent, userAddress, userIcon, userInfo1, userInfo2, userLevel, userName);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message names
    // the view in readable form rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers catching a missing-view failure must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
