/*
 * Gives typed access to the 29 child views of the item_article_comment layout under a
 * ConstraintLayout root: two Lottie animation views, a button, image views, nested layouts and
 * many text views. inflate builds the tree and passes the root to bind. bind looks up every
 * required child by id, one after another in the order written, and only then calls the private
 * constructor. Because the search stops at the first null, a layout missing several of these ids
 * reports only the earliest in that order.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ItemArticleCommentBinding implements ViewBinding {
  /**
   * The ConstraintLayout that bind received, returned by getRoot; every other field is a view
   * found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationOpposeView0;

  @NonNull
  public final LottieAnimationView animationView0;

  @NonNull
  public final Button authorIcon;

  @NonNull
  public final ImageView commentMore;

  @NonNull
  public final TextView commentReply1;

  @NonNull
  public final TextView commentReply2;

  @NonNull
  public final LinearLayout commentReplyLayout;

  @NonNull
  public final RelativeLayout commentTopLayout;

  @NonNull
  public final RelativeLayout commnentReplyLayout;

  @NonNull
  public final TextView isTop;

  @NonNull
  public final ImageView ivPhoneModel;

  @NonNull
  public final ImageView ivReplyPeople;

  @NonNull
  public final TextView ivReplyUsername;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentDate;

  @NonNull
  public final TextView tvCommentModel;

  @NonNull
  public final TextView tvCommentOppose;

  /**
   * Held as a LinearLayout, not a text view, because bind assigns its lookup to that type.
   */
  @NonNull
  public final LinearLayout tvCommentReply;

  @NonNull
  public final TextView tvCommentSupoort;

  @NonNull
  public final TextView tvCommnentReplyNum;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvReplyContent;

  @NonNull
  public final RelativeLayout tvReplyLayout;

  @NonNull
  public final TextView userAddress;

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final LinearLayout userIconLayout;

  @NonNull
  public final RelativeLayout userInfoLayout;

  @NonNull
  public final TextView userName;

  /**
   * Many neighbouring parameters share a type, such as the runs of TextView. Swapping two
   * arguments in the call from bind would compile and silently bind the wrong views, so the
   * argument order there must follow this list exactly.
   */
  private ItemArticleCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationOpposeView0, @NonNull LottieAnimationView animationView0,
      @NonNull Button authorIcon, @NonNull ImageView commentMore, @NonNull TextView commentReply1,
      @NonNull TextView commentReply2, @NonNull LinearLayout commentReplyLayout,
      @NonNull RelativeLayout commentTopLayout, @NonNull RelativeLayout commnentReplyLayout,
      @NonNull TextView isTop, @NonNull ImageView ivPhoneModel, @NonNull ImageView ivReplyPeople,
      @NonNull TextView ivReplyUsername, @NonNull ImageView ivTriangle,
      @NonNull TextView tvCommentContent, @NonNull TextView tvCommentDate,
      @NonNull TextView tvCommentModel, @NonNull TextView tvCommentOppose,
      @NonNull LinearLayout tvCommentReply, @NonNull TextView tvCommentSupoort,
      @NonNull TextView tvCommnentReplyNum, @NonNull TextView tvLevel,
      @NonNull TextView tvReplyContent, @NonNull RelativeLayout tvReplyLayout,
      @NonNull TextView userAddress, @NonNull CircleImageView userIcon,
      @NonNull LinearLayout userIconLayout, @NonNull RelativeLayout userInfoLayout,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.animationOpposeView0 = animationOpposeView0;
    this.animationView0 = animationView0;
    this.authorIcon = authorIcon;
    this.commentMore = commentMore;
    this.commentReply1 = commentReply1;
    this.commentReply2 = commentReply2;
    this.commentReplyLayout = commentReplyLayout;
    this.commentTopLayout = commentTopLayout;
    this.commnentReplyLayout = commnentReplyLayout;
    this.isTop = isTop;
    this.ivPhoneModel = ivPhoneModel;
    this.ivReplyPeople = ivReplyPeople;
    this.ivReplyUsername = ivReplyUsername;
    this.ivTriangle = ivTriangle;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentDate = tvCommentDate;
    this.tvCommentModel = tvCommentModel;
    this.tvCommentOppose = tvCommentOppose;
    this.tvCommentReply = tvCommentReply;
    this.tvCommentSupoort = tvCommentSupoort;
    this.tvCommnentReplyNum = tvCommnentReplyNum;
    this.tvLevel = tvLevel;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyLayout = tvReplyLayout;
    this.userAddress = userAddress;
    this.userIcon = userIcon;
    this.userIconLayout = userIconLayout;
    this.userInfoLayout = userInfoLayout;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container, and the
    // result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached: with attach set, inflate would return the parent instead of this
    // layout's root, which bind needs.
    View root = inflater.inflate(R.layout.item_article_comment, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    // On a break, id holds the id whose lookup failed, and control skips straight to the throw
    // below.
    missingId: {
      id = R.id.animation_oppose_view0;
      // findChildViewById is generic, so its result is cast to the local's type at this
      // assignment. A view of the wrong class under this id throws ClassCastException here rather
      // than the missing-view error.
      LottieAnimationView animationOpposeView0 = ViewBindings.findChildViewById(rootView, id);
      if (animationOpposeView0 == null) {
        break missingId;
      }

      id = R.id.animation_view0;
      LottieAnimationView animationView0 = ViewBindings.findChildViewById(rootView, id);
      if (animationView0 == null) {
        break missingId;
      }

      id = R.id.author_icon;
      Button authorIcon = ViewBindings.findChildViewById(rootView, id);
      if (authorIcon == null) {
        break missingId;
      }

      id = R.id.comment_more;
      ImageView commentMore = ViewBindings.findChildViewById(rootView, id);
      if (commentMore == null) {
        break missingId;
      }

      id = R.id.comment_reply1;
      TextView commentReply1 = ViewBindings.findChildViewById(rootView, id);
      if (commentReply1 == null) {
        break missingId;
      }

      id = R.id.comment_reply2;
      TextView commentReply2 = ViewBindings.findChildViewById(rootView, id);
      if (commentReply2 == null) {
        break missingId;
      }

      id = R.id.comment_reply_layout;
      LinearLayout commentReplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentReplyLayout == null) {
        break missingId;
      }

      id = R.id.comment_top_layout;
      RelativeLayout commentTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentTopLayout == null) {
        break missingId;
      }

      // A different id from comment_reply_layout above, despite the similar spelling; both must
      // exist in the layout, and each binds to its own field.
      id = R.id.commnent_reply_layout;
      RelativeLayout commnentReplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (commnentReplyLayout == null) {
        break missingId;
      }

      // This id is written in camel case, and the field and lookup use it unchanged.
      id = R.id.isTop;
      TextView isTop = ViewBindings.findChildViewById(rootView, id);
      if (isTop == null) {
        break missingId;
      }

      id = R.id.iv_phone_model;
      ImageView ivPhoneModel = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneModel == null) {
        break missingId;
      }

      id = R.id.iv_reply_people;
      ImageView ivReplyPeople = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyPeople == null) {
        break missingId;
      }

      // Assigned to a TextView, so the view under iv_reply_username must be a TextView or a
      // subclass, or the cast at this line fails.
      id = R.id.iv_reply_username;
      TextView ivReplyUsername = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyUsername == null) {
        break missingId;
      }

      id = R.id.iv_triangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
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

      id = R.id.tv_commnent_reply_num;
      TextView tvCommnentReplyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommnentReplyNum == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_reply_content;
      TextView tvReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_reply_layout;
      RelativeLayout tvReplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyLayout == null) {
        break missingId;
      }

      id = R.id.user_address;
      TextView userAddress = ViewBindings.findChildViewById(rootView, id);
      if (userAddress == null) {
        break missingId;
      }

      // R.id.user_icon is one app-wide constant that other layouts' bindings also use. No clash
      // arises, because each lookup searches only under the root passed to bind.
      id = R.id.user_icon;
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_icon_layout;
      LinearLayout userIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (userIconLayout == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      RelativeLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // Last lookup; getting past it means all 29 children were found.
      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; another root class throws ClassCastException
      // here even after every child was found.
      return new ItemArticleCommentBinding((ConstraintLayout) rootView, animationOpposeView0,
          animationView0, authorIcon, commentMore, commentReply1, commentReply2, commentReplyLayout,
          commentTopLayout, commnentReplyLayout, isTop, ivPhoneModel, ivReplyPeople, ivReplyUsername,
          ivTriangle, tvCommentContent, tvCommentDate, tvCommentModel, tvCommentOppose,
          tvCommentReply, tvCommentSupoort, tvCommnentReplyNum, tvLevel, tvReplyContent,
          tvReplyLayout, userAddress, userIcon, userIconLayout, userInfoLayout, userName);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that handle a broken layout see a NullPointerException here, not a checked
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
