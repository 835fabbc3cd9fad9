/*
 * Binds the no-more-comments layout under a LinearLayout root. It exposes an empty-state container
 * with its image, a no-more-comment container and a text view. Inflation goes through bind, which
 * requires all four children and throws a NullPointerException naming the first missing one.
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

public final class LayoutNoMoreCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout commentEmptyView;

  @NonNull
  public final ImageView ivEmptyview;

  @NonNull
  public final LinearLayout noMoreComment;

  @NonNull
  public final TextView tvShafa;

  private LayoutNoMoreCommentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout commentEmptyView, @NonNull ImageView ivEmptyview,
      @NonNull LinearLayout noMoreComment, @NonNull TextView tvShafa) {
    this.rootView = rootView;
    this.commentEmptyView = commentEmptyView;
    this.ivEmptyview = ivEmptyview;
    this.noMoreComment = noMoreComment;
    this.tvShafa = tvShafa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoMoreCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoMoreCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs layout params here. Adding to it happens below, only when attachToParent
    // is true, and a null parent cannot be used then.
    View root = inflater.inflate(R.layout.layout_no_more_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoMoreCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // Lookups run in this order: the empty view, its image, the no-more container, then the text.
    // The first null stops the rest, so only one id is reported even if several are missing.
    missingId: {
      id = R.id.comment_empty_view;
      RelativeLayout commentEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (commentEmptyView == null) {
        break missingId;
      }

      id = R.id.iv_emptyview;
      ImageView ivEmptyview = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyview == null) {
        break missingId;
      }

      id = R.id.no_more_comment;
      LinearLayout noMoreComment = ViewBindings.findChildViewById(rootView, id);
      if (noMoreComment == null) {
        break missingId;
      }

      id = R.id.tv_shafa;
      TextView tvShafa = ViewBindings.findChildViewById(rootView, id);
      if (tvShafa == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed. A wrong root type
      // therefore shows up as a ClassCastException, not as the missing-id message.
      return new LayoutNoMoreCommentBinding((LinearLayout) rootView, commentEmptyView, ivEmptyview,
          noMoreComment, tvShafa);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
