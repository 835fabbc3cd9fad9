/*
 * Holds the views of activity_comment_reply: the back icon, the included comment bar and the reply
 * list under a LinearLayout root. inflate creates the tree and passes it to bind. bind checks
 * ic_back, then the comment bar, which it binds right away as LayoutCommentsBottomBinding, and
 * then ry_comment.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * Binds activity_comment_reply: the back icon, the replies list and the comment bar
 * (layout_comments_bottom).
 */
public final class ActivityCommentReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final LayoutCommentsBottomBinding layoutCommentsBottom;

  @NonNull
  public final RecyclerView ryComment;

  private ActivityCommentReplyBinding(@NonNull LinearLayout rootView, @NonNull ImageView icBack,
      @NonNull LayoutCommentsBottomBinding layoutCommentsBottom, @NonNull RecyclerView ryComment) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.layoutCommentsBottom = layoutCommentsBottom;
    this.ryComment = ryComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching happens afterwards when asked, and it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_comment_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentReplyBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id looked up, so a break reports exactly the view that was absent.
    missingId: {
      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.layout_comments_bottom;
      View layoutCommentsBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentsBottom == null) {
        break missingId;
      }
      // The comment bar is bound before ry_comment is looked up. A layout lacking ry_comment has
      // therefore already run LayoutCommentsBottomBinding.bind before the throw below.
      LayoutCommentsBottomBinding binding_layoutCommentsBottom =
          LayoutCommentsBottomBinding.bind(layoutCommentsBottom);

      id = R.id.ry_comment;
      RecyclerView ryComment = ViewBindings.findChildViewById(rootView, id);
      if (ryComment == null) {
        break missingId;
      }

      // The root must be this layout's LinearLayout; another view type throws ClassCastException
      // at the cast.
      return new ActivityCommentReplyBinding((LinearLayout) rootView, icBack,
          binding_layoutCommentsBottom, ryComment);
    }
    // The resource name of the failing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
