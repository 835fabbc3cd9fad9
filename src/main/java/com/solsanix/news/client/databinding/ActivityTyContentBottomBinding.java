/*
 * Binds the activity_ty_content_bottom layout to typed fields for its collect, comment, digg and
 * edit controls; the root RelativeLayout also serves as the detailToolsBar field. inflate creates
 * the tree and passes its root to bind. bind finds ten descendants by id and stops at the first
 * missing one with an exception that names it. The two LikeButton fields come from the imported
 * custom widget package and are looked up the same way as the standard views.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.like.LikeButton;

public final class ActivityTyContentBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LikeButton contentCollectBtn;

  @NonNull
  public final RelativeLayout contentCollectBtnLayout;

  @NonNull
  public final TextView contentCollectNumber;

  @NonNull
  public final RelativeLayout contentCommentBtn;

  @NonNull
  public final TextView contentCommentBtnNumber;

  @NonNull
  public final ImageView contentCommentIv;

  @NonNull
  public final LikeButton contentDiggBtn;

  @NonNull
  public final TextView contentDiggBtnNumber;

  @NonNull
  public final RelativeLayout contentDiggLayout;

  @NonNull
  public final ImageView contentEditBtn;

  /**
   * The same object as rootView: both fields hold the root, so a change made through either one
   * affects the same view.
   */
  @NonNull
  public final RelativeLayout detailToolsBar;

  private ActivityTyContentBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull LikeButton contentCollectBtn, @NonNull RelativeLayout contentCollectBtnLayout,
      @NonNull TextView contentCollectNumber, @NonNull RelativeLayout contentCommentBtn,
      @NonNull TextView contentCommentBtnNumber, @NonNull ImageView contentCommentIv,
      @NonNull LikeButton contentDiggBtn, @NonNull TextView contentDiggBtnNumber,
      @NonNull RelativeLayout contentDiggLayout, @NonNull ImageView contentEditBtn,
      @NonNull RelativeLayout detailToolsBar) {
    this.rootView = rootView;
    this.contentCollectBtn = contentCollectBtn;
    this.contentCollectBtnLayout = contentCollectBtnLayout;
    this.contentCollectNumber = contentCollectNumber;
    this.contentCommentBtn = contentCommentBtn;
    this.contentCommentBtnNumber = contentCommentBtnNumber;
    this.contentCommentIv = contentCommentIv;
    this.contentDiggBtn = contentDiggBtn;
    this.contentDiggBtnNumber = contentDiggBtnNumber;
    this.contentDiggLayout = contentDiggLayout;
    this.contentEditBtn = contentEditBtn;
    this.detailToolsBar = detailToolsBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTyContentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTyContentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back. When attaching is asked for,
    // addView does it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_ty_content_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTyContentBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id. Only
    // full success reaches the return inside.
    missingId: {
      id = R.id.content_collect_btn;
      // LikeButton is matched by id like any other view. If the id exists but belongs to a view of
      // another class, the assignment throws ClassCastException.
      LikeButton contentCollectBtn = ViewBindings.findChildViewById(rootView, id);
      if (contentCollectBtn == null) {
        break missingId;
      }

      id = R.id.content_collect_btn_layout;
      RelativeLayout contentCollectBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentCollectBtnLayout == null) {
        break missingId;
      }

      id = R.id.content_collect_number;
      TextView contentCollectNumber = ViewBindings.findChildViewById(rootView, id);
      if (contentCollectNumber == null) {
        break missingId;
      }

      id = R.id.content_comment_btn;
      RelativeLayout contentCommentBtn = ViewBindings.findChildViewById(rootView, id);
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
      RelativeLayout contentDiggLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentDiggLayout == null) {
        break missingId;
      }

      id = R.id.content_edit_btn;
      ImageView contentEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (contentEditBtn == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches only below rootView, so the root cannot be
      // found by its own id and is cast directly instead.
      RelativeLayout detailToolsBar = (RelativeLayout) rootView;

      // The first and last arguments are both the root cast to RelativeLayout. The cast fails with
      // ClassCastException for a root of any other type.
      return new ActivityTyContentBottomBinding((RelativeLayout) rootView, contentCollectBtn,
          contentCollectBtnLayout, contentCollectNumber, contentCommentBtn, contentCommentBtnNumber,
          contentCommentIv, contentDiggBtn, contentDiggBtnNumber, contentDiggLayout,
          contentEditBtn, detailToolsBar);
    }
    // id still holds the id whose lookup failed; getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
