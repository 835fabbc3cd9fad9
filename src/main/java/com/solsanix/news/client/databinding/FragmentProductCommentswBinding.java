/*
 * Binds the fragment_product__commentsw layout, rooted in a CoordinatorLayout, to thirteen typed
 * view fields, among them the custom SlidingConflictWebView and AVLoadingIndicatorView classes.
 * Both inflate overloads end in bind. bind resolves every field by id below the root in a fixed
 * order and throws a NullPointerException that names the first id it cannot find. The root is kept
 * only for getRoot, and it is cast to CoordinatorLayout after all lookups have passed.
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
import com.pelsaria.cutomwiget.webview.SlidingConflictWebView;

public final class FragmentProductCommentswBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final RelativeLayout commentEmptyView;

  @NonNull
  public final SlidingConflictWebView commentWebView;

  @NonNull
  public final ImageView fab;

  @NonNull
  public final ImageView ivEmptyview;

  /**
   * Found by R.id.layout among the root's descendants, so it is a child of the root, not the root
   * itself.
   */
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

  /**
   * Uses the same pg_progress id as the ProgressBar in the product comments binding; in this
   * layout the view under that id must be an AVLoadingIndicatorView.
   */
  @NonNull
  public final AVLoadingIndicatorView pgProgress;

  @NonNull
  public final TextView progressIng;

  @NonNull
  public final TextView tvShafa;

  /**
   * Private; bind has checked every argument for null before this runs.
   */
  private FragmentProductCommentswBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btLogin, @NonNull RelativeLayout commentEmptyView,
      @NonNull SlidingConflictWebView commentWebView, @NonNull ImageView fab,
      @NonNull ImageView ivEmptyview, @NonNull RelativeLayout layout,
      @NonNull LinearLayout layoutMyprogress, @NonNull RelativeLayout newDataNotifyView,
      @NonNull TextView newDataNotifyViewText, @NonNull TextView noMoreCommentTxt,
      @NonNull AVLoadingIndicatorView pgProgress, @NonNull TextView progressIng,
      @NonNull TextView tvShafa) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.commentEmptyView = commentEmptyView;
    this.commentWebView = commentWebView;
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
  public static FragmentProductCommentswBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, which leaves the root detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductCommentswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the addView below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_product__commentsw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductCommentswBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so the code after the block can report which view was not found.
    int id;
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
      // The declared type of the local decides the cast of findChildViewById's result, so a view
      // with this id that is not a SlidingConflictWebView throws ClassCastException here instead
      // of counting as missing.
      SlidingConflictWebView commentWebView = ViewBindings.findChildViewById(rootView, id);
      if (commentWebView == null) {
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

      // Reached only when all thirteen lookups returned views; the root cast here throws
      // ClassCastException if the root is not a CoordinatorLayout.
      return new FragmentProductCommentswBinding((CoordinatorLayout) rootView, btLogin,
          commentEmptyView, commentWebView, fab, ivEmptyview, layout, layoutMyprogress,
          newDataNotifyView, newDataNotifyViewText, noMoreCommentTxt, pgProgress, progressIng,
          tvShafa);
    }
    // Example: if every view is present except tv_shafa, the twelve earlier lookups pass, id ends
    // as R.id.tv_shafa, and the thrown message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
