/*
 * Binds the activity_content_bottom layout, whose root is a LinearLayout that also serves as the
 * detailToolsBar field. It can be inflated on its own, or built from an existing view by bind, as
 * ActivityContentBinding.bind does for its bottom_layout. bind checks thirteen child ids in field
 * order and casts the root between those lookups. The first missing id stops the process with a
 * NullPointerException that names it. On success, every field holds a non-null view.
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
import com.pelsaria.cutomwiget.like.LikeButton;

/**
 * Immutable after construction. It holds paired controls: LikeButtons with their count TextViews,
 * and LinearLayout buttons with their number labels.
 */
public final class ActivityContentBottomBinding implements ViewBinding {
  /**
   * The same object as detailToolsBar.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout commentReplyLayout;

  @NonNull
  public final LikeButton contentCollectBtn;

  @NonNull
  public final LinearLayout contentCollectBtnLayout;

  @NonNull
  public final TextView contentCollectNumber;

  @NonNull
  public final LinearLayout contentCommentBtn;

  @NonNull
  public final TextView contentCommentBtnNumber;

  @NonNull
  public final ImageView contentCommentIv;

  @NonNull
  public final LikeButton contentDiggBtn;

  @NonNull
  public final TextView contentDiggBtnNumber;

  @NonNull
  public final LinearLayout contentDiggLayout;

  @NonNull
  public final LinearLayout contentShareBtn;

  @NonNull
  public final TextView contentShareBtnNumber;

  @NonNull
  public final LinearLayout detailToolsBar;

  @NonNull
  public final ImageView ivShare;

  /**
   * Only bind calls this, so an instance cannot exist with a missing view.
   */
  private ActivityContentBottomBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout commentReplyLayout, @NonNull LikeButton contentCollectBtn,
      @NonNull LinearLayout contentCollectBtnLayout, @NonNull TextView contentCollectNumber,
      @NonNull LinearLayout contentCommentBtn, @NonNull TextView contentCommentBtnNumber,
      @NonNull ImageView contentCommentIv, @NonNull LikeButton contentDiggBtn,
      @NonNull TextView contentDiggBtnNumber, @NonNull LinearLayout contentDiggLayout,
      @NonNull LinearLayout contentShareBtn, @NonNull TextView contentShareBtnNumber,
      @NonNull LinearLayout detailToolsBar, @NonNull ImageView ivShare) {
    this.rootView = rootView;
    this.commentReplyLayout = commentReplyLayout;
    this.contentCollectBtn = contentCollectBtn;
    this.contentCollectBtnLayout = contentCollectBtnLayout;
    this.contentCollectNumber = contentCollectNumber;
    this.contentCommentBtn = contentCommentBtn;
    this.contentCommentBtnNumber = contentCommentBtnNumber;
    this.contentCommentIv = contentCommentIv;
    this.contentDiggBtn = contentDiggBtn;
    this.contentDiggBtnNumber = contentDiggBtnNumber;
    this.contentDiggLayout = contentDiggLayout;
    this.contentShareBtn = contentShareBtn;
    this.contentShareBtnNumber = contentShareBtnNumber;
    this.detailToolsBar = detailToolsBar;
    this.ivShare = ivShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only picks the layout params type; attaching is done separately.
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_content_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the root goes through the same checks in bind.
    return bind(root);
  }

  @NonNull
  public static ActivityContentBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Every failed lookup breaks out to the error path. id keeps the value that failed, for
    // example R.id.content_digg_btn if the first seven views were found.
    missingId: {
      id = R.id.comment_reply_layout;
      // The search covers the root's children and their subtrees but not the root. If the root is
      // not a ViewGroup, this first lookup returns null, and the error names comment_reply_layout.
      RelativeLayout commentReplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentReplyLayout == null) {
        break missingId;
      }

      id = R.id.content_collect_btn;
      // Two LikeButtons are looked up separately: this one and content_digg_btn. Each is paired
      // with its own number TextView found later.
      LikeButton contentCollectBtn = ViewBindings.findChildViewById(rootView, id);
      if (contentCollectBtn == null) {
        break missingId;
      }

      id = R.id.content_collect_btn_layout;
      LinearLayout contentCollectBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentCollectBtnLayout == null) {
        break missingId;
      }

      id = R.id.content_collect_number;
      TextView contentCollectNumber = ViewBindings.findChildViewById(rootView, id);
      if (contentCollectNumber == null) {
        break missingId;
      }

      id = R.id.content_comment_btn;
      LinearLayout contentCommentBtn = ViewBindings.findChildViewById(rootView, id);
      if (contentCommentBtn == null) {
        break missingId;
      }

      id = R.id.content_comment_btn_number;
      TextView contentCommentBtnNumber = ViewBindings.findChildViewById(rootView, id);
      if (contentCommentBtnNumber == null) {
        break missingId;
      }

      id = R.id.content_comment_iv;
      ImageView contentCommentIv = ViewBindings.findChildViewById(rootView, id);
      if (contentCommentIv == null) {
        break missingId;
      }

      id = R.id.content_digg_btn;
      LikeButton contentDiggBtn = ViewBindings.findChildViewById(rootView, id);
      if (contentDiggBtn == null) {
        break missingId;
      }

      id = R.id.content_digg_btn_number;
      TextView contentDiggBtnNumber = ViewBindings.findChildViewById(rootView, id);
      if (contentDiggBtnNumber == null) {
        break missingId;
      }

      id = R.id.content_digg_layout;
      LinearLayout contentDiggLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentDiggLayout == null) {
        break missingId;
      }

      id = R.id.content_share_btn;
      LinearLayout contentShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (contentShareBtn == null) {
        break missingId;
      }

      id = R.id.content_share_btn_number;
      TextView contentShareBtnNumber = ViewBindings.findChildViewById(rootView, id);
      if (contentShareBtnNumber == null) {
        break missingId;
      }

      // No lookup: the root itself is the tools bar. Because this cast sits in field order, a root
      // that is not a LinearLayout throws a ClassCastException only after the first twelve lookups
      // succeed.
      LinearLayout detailToolsBar = (LinearLayout) rootView;

      id = R.id.iv_share;
      // The last required view. If only this one is absent, everything before it has already been
      // found and the error names iv_share.
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // Reached once all thirteen lookups and the root cast succeed.
      return new ActivityContentBottomBinding((LinearLayout) rootView, commentReplyLayout,
          contentCollectBtn, contentCollectBtnLayout, contentCollectNumber, contentCommentBtn,
          contentCommentBtnNumber, contentCommentIv, contentDiggBtn, contentDiggBtnNumber,
          contentDiggLayout, contentShareBtn, contentShareBtnNumber, detailToolsBar, ivShare);
    }
    // Converts the numeric id into its resource name for the message. If that id has no entry,
    // getResourceName throws its own NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
