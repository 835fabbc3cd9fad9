/*
 * Wraps the view tree of the item_comment_reply layout, whose root is a ConstraintLayout, and
 * exposes seventeen required child views as final fields. inflate builds the tree and passes its
 * root to bind. bind looks up each child by id in a fixed order. It then either builds the
 * instance through the private constructor or throws a NullPointerException naming the first id
 * that was not found.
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

/**
 * Unlike the bindings whose root doubles as a field, every field here comes from an id lookup
 * under the root.
 */
public final class ItemCommentReplyBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; bind casts the root to ConstraintLayout when
   * building the instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationOpposeView0;

  @NonNull
  public final LottieAnimationView animationView0;

  @NonNull
  public final ImageView commentMore;

  @NonNull
  public final ImageView ivPhoneModel;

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

  /**
   * Despite the tv prefix this is a LinearLayout, and bind assigns the lookup result to that type,
   * so the layout must declare it as a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout tvCommentReply;

  @NonNull
  public final TextView tvCommentSupoort;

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
   * Private, so the only way to get an instance is bind, which supplies a found view for every
   * parameter.
   */
  private ItemCommentReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationOpposeView0,
      @NonNull LottieAnimationView animationView0, @NonNull ImageView commentMore,
      @NonNull ImageView ivPhoneModel, @NonNull RelativeLayout topLayout,
      @NonNull TextView tvCommentContent, @NonNull TextView tvCommentDate,
      @NonNull TextView tvCommentModel, @NonNull TextView tvCommentOppose,
      @NonNull LinearLayout tvCommentReply, @NonNull TextView tvCommentSupoort,
      @NonNull TextView userAddress, @NonNull CircleImageView userIcon,
      @NonNull RelativeLayout userInfo1, @NonNull RelativeLayout userInfo2,
      @NonNull ImageView userLevel, @NonNull TextView userName) {
    this.rootView = rootView;
    this.animationOpposeView0 = animationOpposeView0;
    this.animationView0 = animationView0;
    this.commentMore = commentMore;
    this.ivPhoneModel = ivPhoneModel;
    this.topLayout = topLayout;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentDate = tvCommentDate;
    this.tvCommentModel = tvCommentModel;
    this.tvCommentOppose = tvCommentOppose;
    this.tvCommentReply = tvCommentReply;
    this.tvCommentSupoort = tvCommentSupoort;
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
    return rootView;
  }

  @NonNull
  public static ItemCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the item's own root, with parent only supplying
    // layout parameters; addView attaches it afterwards when asked, and bind always receives that
    // root.
    View root = inflater.inflate(R.layout.item_comment_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentReplyBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so when a check breaks out it still holds the id of the view
    // that was not found.
    int id;
    // Each null check breaks out of this block to the shared error path below; the only normal
    // exit is the return at its end.
    missingId: {
      // Lookups run in this order and stop at the first null, so when several ids are missing only
      // the earliest one appears in the error.
      id = R.id.animation_oppose_view0;
      // The result is typed as LottieAnimationView, so a view with this id of a different type
      // causes ClassCastException instead of a null result.
      LottieAnimationView animationOpposeView0 = ViewBindings.findChildViewById(rootView, id);
      if (animationOpposeView0 == null) {
        break missingId;
      }

      id = R.id.animation_view0;
      LottieAnimationView animationView0 = ViewBindings.findChildViewById(rootView, id);
      if (animationView0 == null) {
        break missingId;
      }

      id = R.id.comment_more;
      ImageView commentMore = ViewBindings.findChildViewById(rootView, id);
      if (commentMore == null) {
        break missingId;
      }

      id = R.id.iv_phone_model;
      ImageView ivPhoneModel = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneModel == null) {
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

      // Reached only when all seventeen lookups found their views; the root cast here throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemCommentReplyBinding((ConstraintLayout) rootView, animationOpposeView0,
          animationView0, commentMore, ivPhoneModel, topLayout, tvCommentContent, tvCommentDate,
          tvCommentModel, tvCommentOppose, tvCommentReply, tvCommentSupoort, userAddress, userIcon,
          userInfo1, userInfo2, userLevel, userName);
    }
    // For instance, a missing tv_comment_date leaves id equal to R.id.tv_comment_date, and
    // getResourceName turns that into the full resource name placed after the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
