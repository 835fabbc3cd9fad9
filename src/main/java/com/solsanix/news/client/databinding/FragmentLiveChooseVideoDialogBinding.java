/*
 * Wraps a view tree inflated from the fragment_live_choose_video_dialog layout in final, typed
 * references to its RelativeLayout root and seven descendants: two RelativeLayouts, an ImageView,
 * a LinearLayout, two TextViews and a RecyclerView. Callers enter through inflate, which builds
 * the tree and hands its root to bind, or call bind directly on a tree built elsewhere. bind
 * resolves all seven children before constructing anything. A returned instance therefore holds no
 * null view, and a failed lookup leaves no partial object behind.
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

public final class FragmentLiveChooseVideoDialogBinding implements ViewBinding {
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

  @NonNull
  public final TextView dividerLine;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvCommentNum;

  /**
   * Private, so bind is the single way to obtain an instance, and bind calls it only after all
   * seven lookups succeed.
   */
  private FragmentLiveChooseVideoDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout commentNumLayout, @NonNull RelativeLayout commentsBottomBarFl,
      @NonNull ImageView commentsEditBtn, @NonNull LinearLayout commentsToolsBar,
      @NonNull TextView dividerLine, @NonNull RecyclerView recycler, @NonNull TextView tvCommentNum) {
    this.rootView = rootView;
    this.commentNumLayout = commentNumLayout;
    this.commentsBottomBarFl = commentsBottomBarFl;
    this.commentsEditBtn = commentsEditBtn;
    this.commentsToolsBar = commentsToolsBar;
    this.dividerLine = dividerLine;
    this.recycler = recycler;
    this.tvCommentNum = tvCommentNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveChooseVideoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveChooseVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still create layout params
    // for the root from it. Attaching happens in the addView below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_live_choose_video_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveChooseVideoDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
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

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; a tree from another layout
      // whose child IDs all match still fails here with ClassCastException.
      return new FragmentLiveChooseVideoDialogBinding((RelativeLayout) rootView, commentNumLayout,
          commentsBottomBarFl, commentsEditBtn, commentsToolsBar, dividerLine, recycler,
          tvCommentNum);
    }
    // id still holds the ID whose lookup broke out of the block. If both recycler and
    // tv_comment_num are absent, the message names only recycler, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
