/*
 * Holds typed references to the views of an inflated item_user_product_comment tree, whose root
 * must be a LinearLayout. Callers get a binding either from inflate, which builds the tree and
 * calls bind, or from bind on a tree they already have. The private constructor just stores what
 * bind passes in. bind checks fifteen ids in turn and stops at the first one with no matching
 * view, so a binding is returned only when all fifteen fields can be filled.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.CircleImageView;

/**
 * A view binding class for the layout resource {@code item_user_product_comment.xml}.
 */
public final class ItemUserProductCommentBinding implements ViewBinding {
  /**
   * Reached only through getRoot; no public field refers to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CircleImageView, so the view declared under img_avatar must be that class or a
   * subclass. Otherwise the generic lookup fails with ClassCastException on assignment.
   */
  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final ImageView ivPhoneModel;

  @NonNull
  public final TextView tvCommentModel;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  /**
   * 内容区块标题1
   */
  @NonNull
  public final TextView tvContentTitle1;

  /**
   * 内容区块标题2
   */
  @NonNull
  public final TextView tvContentTitle2;

  /**
   * 内容区块标题3
   */
  @NonNull
  public final TextView tvContentTitle3;

  @NonNull
  public final TextView tvPadd;

  @NonNull
  public final TextView tvPostdate;

  @NonNull
  public final TextView tvUsername;

  /**
   * 用户信息
   */
  @NonNull
  public final RelativeLayout userInfo1;

  /**
   * It has the same type as userInfo1 and is looked up right after it. Swapping their ids in the
   * layout would not fail here, but it would swap which field holds which block.
   */
  @NonNull
  public final RelativeLayout userInfo2;

  @NonNull
  public final ImageView userLevel;

  /**
   * Parameters follow the same order as the bind lookups. Many neighbours share the type TextView,
   * so reordering them would still compile but would bind the wrong views.
   */
  private ItemUserProductCommentBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imgAvatar, @NonNull ImageView ivPhoneModel,
      @NonNull TextView tvCommentModel, @NonNull TextView tvContent1, @NonNull TextView tvContent2,
      @NonNull TextView tvContent3, @NonNull TextView tvContentTitle1,
      @NonNull TextView tvContentTitle2, @NonNull TextView tvContentTitle3,
      @NonNull TextView tvPadd, @NonNull TextView tvPostdate, @NonNull TextView tvUsername,
      @NonNull RelativeLayout userInfo1, @NonNull RelativeLayout userInfo2,
      @NonNull ImageView userLevel) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.ivPhoneModel = ivPhoneModel;
    this.tvCommentModel = tvCommentModel;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContentTitle1 = tvContentTitle1;
    this.tvContentTitle2 = tvContentTitle2;
    this.tvContentTitle3 = tvContentTitle3;
    this.tvPadd = tvPadd;
    this.tvPostdate = tvPostdate;
    this.tvUsername = tvUsername;
    this.userInfo1 = userInfo1;
    this.userInfo2 = userInfo2;
    this.userLevel = userLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserProductCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserProductCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent only shapes layout parameters. When
    // attachToParent is true, parent must be non-null or the addView below cannot run.
    View root = inflater.inflate(R.layout.item_user_product_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserProductCommentBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when one fails id names that view. For example, with
    // tv_content2 absent, img_avatar through tv_content1 were found, the block is left there and
    // the message reports tv_content2.
    int id;
    // Every break skips the return and lands on the throw after the block, and no later lookup
    // runs once one fails.
    missingId: {
      id = R.id.img_avatar;
      CircleImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.iv_phone_model;
      ImageView ivPhoneModel = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneModel == null) {
        break missingId;
      }

      id = R.id.tv_comment_model;
      TextView tvCommentModel = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentModel == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content3;
      TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_content_title1;
      TextView tvContentTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_content_title2;
      TextView tvContentTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_content_title3;
      TextView tvContentTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_padd;
      TextView tvPadd = ViewBindings.findChildViewById(rootView, id);
      if (tvPadd == null) {
        break missingId;
      }

      id = R.id.tv_postdate;
      TextView tvPostdate = ViewBindings.findChildViewById(rootView, id);
      if (tvPostdate == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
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

      // Reached only after all fifteen lookups succeed. The root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ItemUserProductCommentBinding((LinearLayout) rootView, imgAvatar, ivPhoneModel,
          tvCommentModel, tvContent1, tvContent2, tvContent3, tvContentTitle1, tvContentTitle2,
          tvContentTitle3, tvPadd, tvPostdate, tvUsername, userInfo1, userInfo2, userLevel);
    }
    // Turns the numeric id into its resource name for the message; a missing view is reported as
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
