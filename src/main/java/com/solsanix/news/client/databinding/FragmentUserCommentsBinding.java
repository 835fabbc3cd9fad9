/*
 * Collects the views of the fragment_user_comments layout: a swipe-refresh comment list, progress
 * indicators and empty-state views. Each inflate overload creates the tree and delegates to bind,
 * which resolves seven children by id in order and builds the instance through the private
 * constructor. If any of them is missing, bind throws an exception naming the first one not found,
 * so a binding exists only when the layout is complete.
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

public final class FragmentUserCommentsBinding implements ViewBinding {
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
   * Private, so instances come only from bind with every view already found.
   */
  private FragmentUserCommentsBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentUserCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned root is its own; addView below attaches it
    // when asked, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_user_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCommentsBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    // id is updated before each search, so the break reports the right view. For example, if
    // emptyView_text is missing, it is named, and pg_progress, refresh and ry_comment are never
    // looked up.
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

      // The root is cast to RelativeLayout only after all seven lookups, so a different root type
      // fails with ClassCastException at this point.
      return new FragmentUserCommentsBinding((RelativeLayout) rootView, CommentsProgress, emptyView,
          emptyViewIm, emptyViewText, pgProgress, refresh, ryComment);
    }
    // Converts the id that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
