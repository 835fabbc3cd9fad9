/*
 * Gives typed access to the seven views of the fragment_product_comments layout, whose root is a
 * RelativeLayout. The inflate overloads inflate the layout and pass the tree to bind. bind
 * resolves each view by id in declaration order and returns a binding only when all seven exist.
 * All seven public fields refer to descendants of the root; the root itself is exposed only
 * through getRoot.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class FragmentProductCommentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout CommentsProgress;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView emptyViewIm;

  @NonNull
  public final TextView emptyViewText;

  @NonNull
  public final ProgressBar pgProgress;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView ryComment;

  /**
   * Reached only from bind, after all seven lookups have returned non-null views.
   */
  private FragmentProductCommentsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout CommentsProgress, @NonNull LinearLayout emptyView,
      @NonNull ImageView emptyViewIm, @NonNull TextView emptyViewText,
      @NonNull ProgressBar pgProgress, @NonNull SwipeRefreshLayout refresh,
      @NonNull RecyclerView ryComment) {
    this.rootView = rootView;
    this.CommentsProgress = CommentsProgress;
    this.emptyView = emptyView;
    this.emptyViewIm = emptyViewIm;
    this.emptyViewText = emptyViewText;
    this.pgProgress = pgProgress;
    this.refresh = refresh;
    this.ryComment = ryComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_product_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductCommentsBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so leaving the labeled block early carries
    // the failed id to the exception at the end.
    int id;
    missingId: {
      id = R.id.CommentsProgress;
      LinearLayout CommentsProgress = ViewBindings.findChildViewById(rootView, id);
      if (CommentsProgress == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyView_im;
      ImageView emptyViewIm = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewIm == null) {
        break missingId;
      }

      id = R.id.emptyView_text;
      TextView emptyViewText = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewText == null) {
        break missingId;
      }

      id = R.id.pg_progress;
      // R.id.pg_progress is a single shared id constant; in this layout it must resolve to a
      // ProgressBar, or the typed assignment throws ClassCastException.
      ProgressBar pgProgress = ViewBindings.findChildViewById(rootView, id);
      if (pgProgress == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.ry_comment;
      RecyclerView ryComment = ViewBindings.findChildViewById(rootView, id);
      if (ryComment == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a RelativeLayout,
      // with all children present, fails here with ClassCastException.
      return new FragmentProductCommentsBinding((RelativeLayout) rootView, CommentsProgress,
          emptyView, emptyViewIm, emptyViewText, pgProgress, refresh, ryComment);
    }
    // Lookups stop at the first miss: if both emptyView and refresh are absent, only emptyView is
    // named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
