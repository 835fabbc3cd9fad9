/*
 * Binds the views of the fragment_news_commentsw layout, whose root is a CoordinatorLayout, to
 * eighteen typed, non-null fields. inflate inflates the layout and optionally adds it to a parent,
 * then calls bind. bind looks up each required id among the root's descendants in declaration
 * order. When all eighteen are found, the private constructor stores them with the root. The first
 * missing id ends the lookup with a NullPointerException that carries that id's resource name, so
 * callers never see a partly filled binding.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.loading.AVLoadingIndicatorView;
import com.solsanix.news.client.view.refesh.BCRefreshLayout;
import com.pelsaria.cutomwiget.webview.NestedScrollWebView;

public final class FragmentNewsCommentswBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to CoordinatorLayout; getRoot returns exactly this object.
   */
  @NonNull
  private final CoordinatorLayout rootLayout;

  /**
   * Each public field is set once, from the descendant found under its matching id. The id
   * spellings do not all follow one pattern: commentWebView comes from R.id.comment_webView, and
   * swipeRefreshLayout from R.id.swipeRefreshLayout.
   */
  @NonNull
  public final Button btLogin;

  @NonNull
  public final RelativeLayout commentEmptyView;

  /**
   * Typed as NestedScrollWebView. The lookup's generic result is assigned to this type in bind, so
   * a view of another class under comment_webView fails there with ClassCastException rather than
   * with the missing-view exception.
   */
  @NonNull
  public final NestedScrollWebView commentWebView;

  @NonNull
  public final RelativeLayout commentsBottomBarFl;

  @NonNull
  public final TextView commentsEditBtn;

  @NonNull
  public final ImageView commentsEmoji;

  /**
   * Declared as plain View, so any widget class under R.id.divier_line satisfies the lookup; only
   * its presence is checked.
   */
  @NonNull
  public final View divierLine;

  @NonNull
  public final ImageView fab;

  @NonNull
  public final ImageView ivEmptyview;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout layoutMyprogress;

  @NonNull
  public final RelativeLayout newDataNotifyView;

  @NonNull
  public final TextView newDataNotifyViewText;

  @NonNull
  public final TextView noMoreCommentTxt;

  @NonNull
  public final AVLoadingIndicatorView pgProgress;

  @NonNull
  public final TextView progressIng;

  @NonNull
  public final BCRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvShafa;

  /**
   * Private; bind is the only caller, and it passes only non-null views found under this layout's
   * ids.
   */
  private FragmentNewsCommentswBinding(@NonNull CoordinatorLayout rootLayout, @NonNull Button btLogin,
      @NonNull RelativeLayout commentEmptyView, @NonNull NestedScrollWebView commentWebView,
      @NonNull RelativeLayout commentsBottomBarFl, @NonNull TextView commentsEditBtn,
      @NonNull ImageView commentsEmoji, @NonNull View divierLine, @NonNull ImageView fab,
      @NonNull ImageView ivEmptyview, @NonNull RelativeLayout layout,
      @NonNull LinearLayout layoutMyprogress, @NonNull RelativeLayout newDataNotifyView,
      @NonNull TextView newDataNotifyViewText, @NonNull TextView noMoreCommentTxt,
      @NonNull AVLoadingIndicatorView pgProgress, @NonNull TextView progressIng,
      @NonNull BCRefreshLayout swipeRefreshLayout, @NonNull TextView tvShafa) {
    this.rootLayout = rootLayout;
    this.btLogin = btLogin;
    this.commentEmptyView = commentEmptyView;
    this.commentWebView = commentWebView;
    this.commentsBottomBarFl = commentsBottomBarFl;
    this.commentsEditBtn = commentsEditBtn;
    this.commentsEmoji = commentsEmoji;
    this.divierLine = divierLine;
    this.fab = fab;
    this.ivEmptyview = ivEmptyview;
    this.layout = layout;
    this.layoutMyprogress = layoutMyprogress;
    this.newDataNotifyView = newDataNotifyView;
    this.newDataNotifyViewText = newDataNotifyViewText;
    this.noMoreCommentTxt = noMoreCommentTxt;
    this.pgProgress = pgProgress;
    this.progressIng = progressIng;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvShafa = tvShafa;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout root rather than a generic View, so callers can use it with
    // that type without casting.
    return rootLayout;
  }

  @NonNull
  public static FragmentNewsCommentswBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root is left detached and has no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsCommentswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, when given, only supplies layout params, and
    // the attach is done by the branch below.
    View root = inflater.inflate(R.layout.fragment_news_commentsw, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly; the root
    // becomes the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing id throws after the root has already been added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNewsCommentswBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // id always holds the id of the lookup in progress. If, for example, fab is missing, the
      // break leaves id as R.id.fab, and iv_emptyview through tv_shafa are never searched.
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

      id = R.id.comment_webView;
      NestedScrollWebView commentWebView = ViewBindings.findChildViewById(rootView, id);
      if (commentWebView == null) {
        break missingId;
      }

      id = R.id.comments_bottom_bar_fl;
      RelativeLayout commentsBottomBarFl = ViewBindings.findChildViewById(rootView, id);
      if (commentsBottomBarFl == null) {
        break missingId;
      }

      id = R.id.comments_edit_btn;
      TextView commentsEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentsEditBtn == null) {
        break missingId;
      }

      id = R.id.comments_emoji;
      ImageView commentsEmoji = ViewBindings.findChildViewById(rootView, id);
      if (commentsEmoji == null) {
        break missingId;
      }

      id = R.id.divier_line;
      View divierLine = ViewBindings.findChildViewById(rootView, id);
      if (divierLine == null) {
        break missingId;
      }

      id = R.id.fab;
      ImageView fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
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

      id = R.id.new_data_notify_view;
      RelativeLayout newDataNotifyView = ViewBindings.findChildViewById(rootView, id);
      if (newDataNotifyView == null) {
        break missingId;
      }

      id = R.id.new_data_notify_view_text;
      TextView newDataNotifyViewText = ViewBindings.findChildViewById(rootView, id);
      if (newDataNotifyViewText == null) {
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

      id = R.id.swipeRefreshLayout;
      // BCRefreshLayout is a custom refresh container. As with the web view, a view of another
      // class under this id fails the typed assignment with ClassCastException, not with the null
      // check.
      BCRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_shafa;
      TextView tvShafa = ViewBindings.findChildViewById(rootView, id);
      if (tvShafa == null) {
        break missingId;
      }

      return new FragmentNewsCommentswBinding((CoordinatorLayout) rootView, btLogin,
          commentEmptyView, commentWebView, commentsBottomBarFl, commentsEditBtn, commentsEmoji,
          divierLine, fab, ivEmptyview, layout, layoutMyprogress, newDataNotifyView,
          newDataNotifyViewText, noMoreCommentTxt, pgProgress, progressIng, swipeRefreshLayout,
          tvShafa);
    }
    // getResourceName produces the full package:type/entry form of the failing id for the message,
    // and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here is the only path out of bind besides the return, so every returned binding has
    // all eighteen fields non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
