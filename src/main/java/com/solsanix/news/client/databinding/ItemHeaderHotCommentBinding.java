/*
 * Gives typed access to fifteen views of the item_header_hot_comment layout: three ImageViews, six
 * TextViews, three RelativeLayouts, two LinearLayouts and one CircleImageView. The inflate
 * overloads produce the root and pass it to bind. bind resolves fourteen of the views as
 * descendants of the root and reuses the root itself for llReply, so llReply and getRoot refer to
 * the same LinearLayout. Any absent descendant aborts bind with a NullPointerException naming its
 * resource.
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

public final class ItemHeaderHotCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView commentMore;

  @NonNull
  public final ImageView ivPhoneModel;

  @NonNull
  public final LinearLayout llBlank;

  @NonNull
  public final LinearLayout llReply;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentDate;

  @NonNull
  public final TextView tvCommentModel;

  @NonNull
  public final TextView tvReplyNum;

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
   * Fields are assigned straight from the arguments. Since only bind calls this constructor, each
   * argument has already been checked for null, except llReply, which is the root itself.
   */
  private ItemHeaderHotCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView commentMore, @NonNull ImageView ivPhoneModel,
      @NonNull LinearLayout llBlank, @NonNull LinearLayout llReply,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvCommentContent,
      @NonNull TextView tvCommentDate, @NonNull TextView tvCommentModel,
      @NonNull TextView tvReplyNum, @NonNull TextView userAddress,
      @NonNull CircleImageView userIcon, @NonNull RelativeLayout userInfo1,
      @NonNull RelativeLayout userInfo2, @NonNull ImageView userLevel,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.commentMore = commentMore;
    this.ivPhoneModel = ivPhoneModel;
    this.llBlank = llBlank;
    this.llReply = llReply;
    this.topLayout = topLayout;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentDate = tvCommentDate;
    this.tvCommentModel = tvCommentModel;
    this.tvReplyNum = tvReplyNum;
    this.userAddress = userAddress;
    this.userIcon = userIcon;
    this.userInfo1 = userInfo1;
    this.userInfo2 = userInfo2;
    this.userLevel = userLevel;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderHotCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderHotCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater, so parent only supplies layout params. The
    // inflated root, not the parent, is what comes back and goes on to bind.
    View root = inflater.inflate(R.layout.item_header_hot_comment, parent, false);
    // Requires a non-null parent; a null parent with attachToParent true throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderHotCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first failure, so each call reports only one
      // missing id, even if several views are absent.
      ImageView commentMore = ViewBindings.findChildViewById(rootView, R.id.comment_more);
      if (commentMore == null) {
        id = R.id.comment_more;
        break missingId;
      }
      ImageView ivPhoneModel = ViewBindings.findChildViewById(rootView, R.id.iv_phone_model);
      if (ivPhoneModel == null) {
        id = R.id.iv_phone_model;
        break missingId;
      }
      LinearLayout llBlank = ViewBindings.findChildViewById(rootView, R.id.ll_blank);
      if (llBlank == null) {
        id = R.id.ll_blank;
        break missingId;
      }
      // The reply layout is the root view itself.
      LinearLayout llReply = (LinearLayout) rootView;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, R.id.top_layout);
      if (topLayout == null) {
        id = R.id.top_layout;
        break missingId;
      }
      TextView tvCommentContent = ViewBindings.findChildViewById(rootView, R.id.tv_comment_content);
      if (tvCommentContent == null) {
        id = R.id.tv_comment_content;
        break missingId;
      }
      TextView tvCommentDate = ViewBindings.findChildViewById(rootView, R.id.tv_comment_date);
      if (tvCommentDate == null) {
        id = R.id.tv_comment_date;
        break missingId;
      }
      TextView tvCommentModel = ViewBindings.findChildViewById(rootView, R.id.tv_comment_model);
      if (tvCommentModel == null) {
        id = R.id.tv_comment_model;
        break missingId;
      }
      TextView tvReplyNum = ViewBindings.findChildViewById(rootView, R.id.tv_reply_num);
      if (tvReplyNum == null) {
        id = R.id.tv_reply_num;
        break missingId;
      }
      TextView userAddress = ViewBindings.findChildViewById(rootView, R.id.user_address);
      if (userAddress == null) {
        id = R.id.user_address;
        break missingId;
      }
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, R.id.user_icon);
      if (userIcon == null) {
        id = R.id.user_icon;
        break missingId;
      }
      RelativeLayout userInfo1 = ViewBindings.findChildViewById(rootView, R.id.user_info1);
      if (userInfo1 == null) {
        id = R.id.user_info1;
        break missingId;
      }
      RelativeLayout userInfo2 = ViewBindings.findChildViewById(rootView, R.id.user_info2);
      if (userInfo2 == null) {
        id = R.id.user_info2;
        break missingId;
      }
      ImageView userLevel = ViewBindings.findChildViewById(rootView, R.id.user_level);
      if (userLevel == null) {
        id = R.id.user_level;
        break missingId;
      }
      TextView userName = ViewBindings.findChildViewById(rootView, R.id.user_name);
      if (userName == null) {
        id = R.id.user_name;
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llReply, so both fields hold the
      // same object.
      return new ItemHeaderHotCommentBinding((LinearLayout) rootView, commentMore, ivPhoneModel,
          llBlank, llReply, topLayout, tvCommentContent, tvCommentDate, tvCommentModel, tvReplyNum,
          userAddress, userIcon, userInfo1, userInfo2, userLevel, userName);
    }
    // For a missing user_level, the message is "Missing required view with ID: " followed by the
    // full resource name ending in id/user_level.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
