/*
 * Exposes seventeen typed views of the fragment_video_comments layout beneath a CoordinatorLayout
 * root. It binds the same ids as the reply-comments binding in this document, with the web view
 * typed as NestedScrollWebView. It adds a bottom bar made of comments_bottom_bar_fl,
 * comments_edit_btn, comments_emoji and divier_line. The inflate overloads create the tree and
 * hand its root to bind. bind checks the ids one by one in field order and either returns a fully
 * populated instance or throws a NullPointerException naming the first id it could not find. The
 * references are final once constructed.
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
import com.pelsaria.cutomwiget.webview.NestedScrollWebView;

public final class FragmentVideoCommentsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * bt_login is searched first, so it is the one reported whenever it is missing, whatever else is
   * absent.
   */
  @NonNull
  public final Button btLogin;

  @NonNull
  public final RelativeLayout commentEmptyView;

  /**
   * NestedScrollWebView rather than plain WebView, so comment_webView in this layout must be that
   * class, while the reply-comments layout needs only a WebView under the same id.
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
   * Declared as plain View, so divier_line may be any view class and bind cannot fail on its type.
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
  public final TextView tvShafa;

  /**
   * Arguments arrive in the same order as the lookups in bind; the constructor only stores them
   * and is private, so bind is the single entry point.
   */
  private FragmentVideoCommentsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btLogin, @NonNull RelativeLayout commentEmptyView,
      @NonNull NestedScrollWebView commentWebView, @NonNull RelativeLayout commentsBottomBarFl,
      @NonNull TextView commentsEditBtn, @NonNull ImageView commentsEmoji,
      @NonNull View divierLine, @NonNull ImageView fab, @NonNull ImageView ivEmptyview,
      @NonNull RelativeLayout layout, @NonNull LinearLayout layoutMyprogress,
      @NonNull RelativeLayout newDataNotifyView, @NonNull TextView newDataNotifyViewText,
      @NonNull TextView noMoreCommentTxt, @NonNull AVLoadingIndicatorView pgProgress,
      @NonNull TextView progressIng, @NonNull TextView tvShafa) {
    this.rootView = rootView;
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
    this.tvShafa = tvShafa;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: with a null parent the inflater cannot build layout params
    // for the root, so its container layout attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout params be built from parent,
    // while the attach is done by addView below only when asked; attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_video_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCommentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id local is reassigned before every lookup, which lets the code after the block report
    // the failing id without tracking it separately.
    missingId: {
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
      // The lookup still runs and can break the block, so a missing divider fails the whole bind
      // even though its type is unchecked.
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

      id = R.id.tv_shafa;
      TextView tvShafa = ViewBindings.findChildViewById(rootView, id);
      if (tvShafa == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views; the CoordinatorLayout cast is the
      // last check and throws ClassCastException for any other root type.
      return new FragmentVideoCommentsBinding((CoordinatorLayout) rootView, btLogin, commentEmptyView,
          commentWebView, commentsBottomBarFl, commentsEditBtn, commentsEmoji, divierLine, fab,
          ivEmptyview, layout, layoutMyprogress, newDataNotifyView, newDataNotifyViewText,
          noMoreCommentTxt, pgProgress, progressIng, tvShafa);
    }
    // For example, a layout that has every view except comments_emoji yields the message for
    // comments_emoji, and divier_line and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
