/*
 * Binds the item_tiktok_video layout, whose ConstraintLayout root holds twelve required views.
 * They are two TextViews for author and title, an ImageButton, and comment, like and share
 * controls each paired with a TextView. The rest are a CircleImageView, a JzvdTikTok player and a
 * RelativeLayout toolbar. Both inflate overloads pass the new tree to bind. bind resolves the
 * twelve ids one after another and stops at the first gap. The binding only keeps references, so
 * the views stay owned by the hierarchy under getRoot.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.video.JzvdTikTok;
import com.pelsaria.cutomwiget.CircleImageView;
import com.pelsaria.cutomwiget.like.LikeButton;

public final class ItemTiktokVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final ImageButton icBack;

  @NonNull
  public final ImageView imageComment;

  @NonNull
  public final TextView imageCommentTv;

  @NonNull
  public final LikeButton imageDigg;

  @NonNull
  public final TextView imageDiggTv;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final TextView imageShareTv;

  @NonNull
  public final CircleImageView imageUsericon;

  @NonNull
  public final JzvdTikTok jzVideo;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView usertitleTv;

  private ItemTiktokVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorName, @NonNull ImageButton icBack, @NonNull ImageView imageComment,
      @NonNull TextView imageCommentTv, @NonNull LikeButton imageDigg,
      @NonNull TextView imageDiggTv, @NonNull ImageView imageShare, @NonNull TextView imageShareTv,
      @NonNull CircleImageView imageUsericon, @NonNull JzvdTikTok jzVideo,
      @NonNull RelativeLayout toolbar, @NonNull TextView usertitleTv) {
    this.rootView = rootView;
    this.authorName = authorName;
    this.icBack = icBack;
    this.imageComment = imageComment;
    this.imageCommentTv = imageCommentTv;
    this.imageDigg = imageDigg;
    this.imageDiggTv = imageDiggTv;
    this.imageShare = imageShare;
    this.imageShareTv = imageShareTv;
    this.imageUsericon = imageUsericon;
    this.jzVideo = jzVideo;
    this.toolbar = toolbar;
    this.usertitleTv = usertitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTiktokVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTiktokVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only to resolve the root's layout attributes, keeping the return value
    // as the new root. It attaches afterwards when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_tiktok_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTiktokVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go in the order the fields are declared, and each one first records its id. If
      // both author_name and toolbar were absent, the exception would name author_name.
      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageButton icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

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
      // findChildViewById is generic, so the cast to LikeButton happens on assignment. A view of
      // another class under image_digg throws ClassCastException rather than breaking out.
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

      id = R.id.image_usericon;
      CircleImageView imageUsericon = ViewBindings.findChildViewById(rootView, id);
      if (imageUsericon == null) {
        break missingId;
      }

      id = R.id.jz_video;
      // The same implicit cast applies here: the view under jz_video must be a JzvdTikTok.
      JzvdTikTok jzVideo = ViewBindings.findChildViewById(rootView, id);
      if (jzVideo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.usertitle_tv;
      TextView usertitleTv = ViewBindings.findChildViewById(rootView, id);
      if (usertitleTv == null) {
        break missingId;
      }

      // Only reached after all twelve lookups returned non-null, and the root must be a
      // ConstraintLayout for this cast to succeed.
      return new ItemTiktokVideoBinding((ConstraintLayout) rootView, authorName, icBack,
          imageComment, imageCommentTv, imageDigg, imageDiggTv, imageShare, imageShareTv,
          imageUsericon, jzVideo, toolbar, usertitleTv);
    }
    // For a missing usertitle_tv, the last lookup, the message ends in ":id/usertitle_tv";
    // getResourceName supplies the package-qualified form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
