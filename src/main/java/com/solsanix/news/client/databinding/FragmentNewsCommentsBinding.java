/*
 * Binds the views of the fragment_news_comments layout to typed, non-null fields so callers can
 * use them without looking them up. Both inflate overloads inflate that layout and pass its root
 * to bind. bind looks up twelve required child ids in a fixed order, casts the root to
 * RelativeLayout and hands everything to the private constructor. bind can also be called on a
 * view inflated elsewhere. If an id is missing, construction stops with a NullPointerException
 * naming it, so a binding that is returned has every field set.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.loading.AVLoadingIndicatorView;

public final class FragmentNewsCommentsBinding implements ViewBinding {
  /**
   * Holds the view bind received, cast to RelativeLayout; getRoot returns it, and every public
   * field below was found among its descendants.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Each public view field is assigned once, from the child found under the id of the same name in
   * snake case (btLogin from R.id.bt_login, ryComment from R.id.ry_comment), and is ready to use
   * as soon as bind returns.
   */
  @NonNull
  public final Button btLogin;

  @NonNull
  public final RelativeLayout commentEmptyView;

  @NonNull
  public final RelativeLayout commentsBottomBarFl;

  @NonNull
  public final ImageView ivEmptyview;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout layoutMyprogress;

  @NonNull
  public final TextView noMoreCommentTxt;

  @NonNull
  public final AVLoadingIndicatorView pgProgress;

  @NonNull
  public final TextView progressIng;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView ryComment;

  @NonNull
  public final TextView tvShafa;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private FragmentNewsCommentsBinding(@NonNull RelativeLayout rootLayout, @NonNull Button btLogin,
      @NonNull RelativeLayout commentEmptyView, @NonNull RelativeLayout commentsBottomBarFl,
      @NonNull ImageView ivEmptyview, @NonNull RelativeLayout layout,
      @NonNull LinearLayout layoutMyprogress, @NonNull TextView noMoreCommentTxt,
      @NonNull AVLoadingIndicatorView pgProgress, @NonNull TextView progressIng,
      @NonNull SwipeRefreshLayout refresh, @NonNull RecyclerView ryComment,
      @NonNull TextView tvShafa) {
    this.rootLayout = rootLayout;
    this.btLogin = btLogin;
    this.commentEmptyView = commentEmptyView;
    this.commentsBottomBarFl = commentsBottomBarFl;
    this.ivEmptyview = ivEmptyview;
    this.layout = layout;
    this.layoutMyprogress = layoutMyprogress;
    this.noMoreCommentTxt = noMoreCommentTxt;
    this.pgProgress = pgProgress;
    this.progressIng = progressIng;
    this.refresh = refresh;
    this.ryComment = ryComment;
    this.tvShafa = tvShafa;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentNewsCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left unattached and gets no layout params from a parent;
    // the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still build the root's
    // layout params from it, while the lines below decide whether to attach.
    View root = inflater.inflate(R.layout.fragment_news_comments, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here; the
    // root is added as the parent's last child before any child view is looked up.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a required id is missing, bind throws while the root is
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNewsCommentsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it still holds the id that
      // failed. For example, if bt_login is present and comment_empty_view is absent, id is
      // R.id.comment_empty_view and the remaining ten ids are never looked up.
      id = R.id.bt_login;
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.comment_empty_view;
      RelativeLayout commentEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (commentEmptyView == null) {
        break missingId;
      }

      id = R.id.comments_bottom_bar_fl;
      RelativeLayout commentsBottomBarFl = ViewBindings.findChildViewById(rootView, id);
      if (commentsBottomBarFl == null) {
        break missingId;
      }

      id = R.id.iv_emptyview;
      ImageView ivEmptyview = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyview == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_myprogress;
      LinearLayout layoutMyprogress = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyprogress == null) {
        break missingId;
      }

      id = R.id.no_more_comment_txt;
      TextView noMoreCommentTxt = ViewBindings.findChildViewById(rootView, id);
      if (noMoreCommentTxt == null) {
        break missingId;
      }

      id = R.id.pg_progress;
      AVLoadingIndicatorView pgProgress = ViewBindings.findChildViewById(rootView, id);
      if (pgProgress == null) {
        break missingId;
      }

      id = R.id.progress_ing;
      TextView progressIng = ViewBindings.findChildViewById(rootView, id);
      if (progressIng == null) {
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

      id = R.id.tv_shafa;
      TextView tvShafa = ViewBindings.findChildViewById(rootView, id);
      if (tvShafa == null) {
        break missingId;
      }

      return new FragmentNewsCommentsBinding((RelativeLayout) rootView, btLogin, commentEmptyView,
          commentsBottomBarFl, ivEmptyview, layout, layoutMyprogress, noMoreCommentTxt, pgProgress,
          progressIng, refresh, ryComment, tvShafa);
    }
    // getResourceName turns the failing integer id into its full package:type/entry name for the
    // message, and throws Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return contract: no partially filled binding ever reaches a
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
