/*
 * Binds the fragment_item_list_dialog layout, with a RelativeLayout root and eight required
 * children that include a RecyclerView and a TextView for the comment count. The inflate overloads
 * inflate the layout and hand the root to bind. bind searches for each id in a fixed order and
 * constructs the binding only when all eight are present. Otherwise it resolves the first missing
 * id to its resource name and throws a NullPointerException, so every public field of an instance
 * refers to a real view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class FragmentItemListDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout commentNumLayout;

  @NonNull
  public final RelativeLayout commentsBottomBarFl;

  @NonNull
  public final ImageView commentsEditBtn;

  @NonNull
  public final LinearLayout commentsToolsBar;

  /**
   * dividerLine is typed as a TextView, so the view with id divider_line in the layout must be a
   * TextView or a subclass of it.
   */
  @NonNull
  public final TextView dividerLine;

  /**
   * Typed as an ImageView here, unlike the RelativeLayout of the same id in the comment-list
   * bindings.
   */
  @NonNull
  public final ImageView icFinish;

  @NonNull
  public final RecyclerView ryComment;

  @NonNull
  public final TextView tvCommentNum;

  /**
   * Private, so the only way to get an instance is through bind or inflate, after every view has
   * been found.
   */
  private FragmentItemListDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout commentNumLayout, @NonNull RelativeLayout commentsBottomBarFl,
      @NonNull ImageView commentsEditBtn, @NonNull LinearLayout commentsToolsBar,
      @NonNull TextView dividerLine, @NonNull ImageView icFinish, @NonNull RecyclerView ryComment,
      @NonNull TextView tvCommentNum) {
    this.rootView = rootView;
    this.commentNumLayout = commentNumLayout;
    this.commentsBottomBarFl = commentsBottomBarFl;
    this.commentsEditBtn = commentsEditBtn;
    this.commentsToolsBar = commentsToolsBar;
    this.dividerLine = dividerLine;
    this.icFinish = icFinish;
    this.ryComment = ryComment;
    this.tvCommentNum = tvCommentNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_item_list_dialog, parent, false);
    // When attachToParent is true, parent must not be null. The root was inflated with
    // attachToRoot set to false, so it is added here by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemListDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This search order decides which missing view is reported. If comment_num_layout and
      // ry_comment are both absent, the message names comment_num_layout, because the search stops
      // at the first failure.
      id = R.id.comment_num_layout;
      RelativeLayout commentNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentNumLayout == null) {
        break missingId;
      }

      id = R.id.comments_bottom_bar_fl;
      RelativeLayout commentsBottomBarFl = ViewBindings.findChildViewById(rootView, id);
      if (commentsBottomBarFl == null) {
        break missingId;
      }

      id = R.id.comments_edit_btn;
      ImageView commentsEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentsEditBtn == null) {
        break missingId;
      }

      id = R.id.comments_tools_bar;
      LinearLayout commentsToolsBar = ViewBindings.findChildViewById(rootView, id);
      if (commentsToolsBar == null) {
        break missingId;
      }

      id = R.id.divider_line;
      TextView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.ic_finish;
      // findChildViewById's generic result is cast to ImageView at this assignment, so a
      // differently typed view with this id throws ClassCastException.
      ImageView icFinish = ViewBindings.findChildViewById(rootView, id);
      if (icFinish == null) {
        break missingId;
      }

      id = R.id.ry_comment;
      RecyclerView ryComment = ViewBindings.findChildViewById(rootView, id);
      if (ryComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      // Reached only after all eight lookups have returned views. Casting the root throws
      // ClassCastException if the root is not a RelativeLayout.
      return new FragmentItemListDialogBinding((RelativeLayout) rootView, commentNumLayout,
          commentsBottomBarFl, commentsEditBtn, commentsToolsBar, dividerLine, icFinish, ryComment,
          tvCommentNum);
    }
    // id holds the constant whose lookup failed, and its resource name is what appears after the
    // colon in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
