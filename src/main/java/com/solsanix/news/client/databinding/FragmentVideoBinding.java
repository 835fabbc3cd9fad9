/*
 * Gives typed access to the six child views of the fragment_video layout, whose root must be a
 * RelativeLayout. The inflate overloads build the tree and delegate to bind. bind resolves the
 * views as three image-and-text pairs, comment, digg and share, and throws a NullPointerException
 * naming the first missing id. The resulting instance's fields are final and never null.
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

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageComment;

  @NonNull
  public final TextView imageCommentTv;

  /**
   * Declared as LikeButton, so the view with id image_digg must be that class, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LikeButton imageDigg;

  @NonNull
  public final TextView imageDiggTv;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final TextView imageShareTv;

  private FragmentVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageComment,
      @NonNull TextView imageCommentTv, @NonNull LikeButton imageDigg,
      @NonNull TextView imageDiggTv, @NonNull ImageView imageShare, @NonNull TextView imageShareTv) {
    this.rootView = rootView;
    this.imageComment = imageComment;
    this.imageCommentTv = imageCommentTv;
    this.imageDigg = imageDigg;
    this.imageDiggTv = imageDiggTv;
    this.imageShare = imageShare;
    this.imageShareTv = imageShareTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's container layout params from the XML are not
    // applied and the caller has to attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here and addView is used instead, which places the root after
    // parent's existing children; with attachToParent true, a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.image_comment;
      ImageView imageComment = ViewBindings.findChildViewById(rootView, id);
      if (imageComment == null) {
        break missingId;
      }

      id = R.id.image_comment_tv;
      TextView imageCommentTv = ViewBindings.findChildViewById(rootView, id);
      if (imageCommentTv == null) {
        break missingId;
      }

      id = R.id.image_digg;
      LikeButton imageDigg = ViewBindings.findChildViewById(rootView, id);
      if (imageDigg == null) {
        break missingId;
      }

      id = R.id.image_digg_tv;
      TextView imageDiggTv = ViewBindings.findChildViewById(rootView, id);
      if (imageDiggTv == null) {
        break missingId;
      }

      id = R.id.image_share;
      ImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.image_share_tv;
      TextView imageShareTv = ViewBindings.findChildViewById(rootView, id);
      if (imageShareTv == null) {
        break missingId;
      }

      // The cast happens last, so a root that is not a RelativeLayout is detected only after all
      // six lookups have succeeded.
      return new FragmentVideoBinding((RelativeLayout) rootView, imageComment, imageCommentTv,
          imageDigg, imageDiggTv, imageShare, imageShareTv);
    }
    // A layout missing both image_comment_tv and image_share reports only image_comment_tv, since
    // the block breaks at the first failure in order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
