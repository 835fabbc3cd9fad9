/*
 * Holds typed references to the views of the activity_product_ask_detailw layout and builds them
 * in one of two ways: inflate creates the layout and passes its root to bind, or bind is called
 * directly on an existing view tree. bind looks up 19 child views by id, one after another, and
 * builds the object only if every lookup succeeds. The first failed lookup stops the search and
 * throws a NullPointerException that names the missing id. Since the constructor is private, bind
 * is the only way to create an instance, so every public field is non-null.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

/**
 * Implements ViewBinding, but getRoot narrows the return type to CoordinatorLayout, so callers get
 * the root's concrete type without casting.
 */
public final class ActivityProductAskDetailwBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after it is cast to CoordinatorLayout, so a root of any other
   * class fails with ClassCastException before this field is set.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor; its non-null guarantee comes
   * from the checks in bind, not from the constructor.
   */
  @NonNull
  public final ImageView ImageButtonBack;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final RelativeLayout commentEmptyView;

  @NonNull
  public final WebView commentWebView;

  @NonNull
  public final RelativeLayout commentsBottomBarFl;

  @NonNull
  public final TextView commentsEditBtn;

  @NonNull
  public final ImageView commentsEmoji;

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
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView tvShafa;

  /**
   * Stores the arguments without checking them, so it relies on bind having rejected every null
   * lookup first; the parameter order must match the argument order in bind's return statement.
   */
  private ActivityProductAskDetailwBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ImageButtonBack, @NonNull Button btLogin,
      @NonNull RelativeLayout commentEmptyView, @NonNull WebView commentWebView,
      @NonNull RelativeLayout commentsBottomBarFl, @NonNull TextView commentsEditBtn,
      @NonNull ImageView commentsEmoji, @NonNull View divierLine, @NonNull ImageView fab,
      @NonNull ImageView ivEmptyview, @NonNull RelativeLayout layout,
      @NonNull LinearLayout layoutMyprogress, @NonNull RelativeLayout newDataNotifyView,
      @NonNull TextView newDataNotifyViewText, @NonNull TextView noMoreCommentTxt,
      @NonNull AVLoadingIndicatorView pgProgress, @NonNull TextView progressIng,
      @NonNull RelativeLayout toolbarLayout, @NonNull TextView tvShafa) {
    this.rootView = rootView;
    this.ImageButtonBack = ImageButtonBack;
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
    this.toolbarLayout = toolbarLayout;
    this.tvShafa = tvShafa;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductAskDetailwBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached, and under standard inflater behaviour its
    // layout_ attributes are not resolved into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductAskDetailwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the inflater returns the layout root itself
    // rather than the parent. A non-null parent still supplies LayoutParams for that root, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_product_ask_detailw, parent, false);
    // Callers passing true must also pass a non-null parent, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductAskDetailwBinding bind(@NonNull View rootView) {
    // Updated just before each lookup, so after a break it still holds the id of the lookup that
    // failed, and the error message names that view.
    int id;
    // Labelled block: each failed lookup breaks out past the return statement and lands on the
    // throw below, so no partial binding is ever built.
    missingId: {
      id = R.id.ImageButton_Back;
      // The generic return type is inferred from the declared variable, so a view with this id but
      // of an unrelated class fails with ClassCastException instead of returning null.
      ImageView ImageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (ImageButtonBack == null) {
        break missingId;
      }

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
      WebView commentWebView = ViewBindings.findChildViewById(rootView, id);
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

      // The id is named layout, so the local variable and field are named layout too; this does
      // not refer to the layout resource inflated above.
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

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Last of the 19 lookups; once it passes, every local variable is non-null.
      id = R.id.tv_shafa;
      TextView tvShafa = ViewBindings.findChildViewById(rootView, id);
      if (tvShafa == null) {
        break missingId;
      }

      // Casts the root only after all children are found, so a missing child is reported before a
      // wrong root class would be.
      return new ActivityProductAskDetailwBinding((CoordinatorLayout) rootView, ImageButtonBack,
          btLogin, commentEmptyView, commentWebView, commentsBottomBarFl, commentsEditBtn,
          commentsEmoji, divierLine, fab, ivEmptyview, layout, layoutMyprogress,
          newDataNotifyView, newDataNotifyViewText, noMoreCommentTxt, pgProgress, progressIng,
          toolbarLayout, tvShafa);
    }
    // getResourceName returns package:type/entry. For example, if bt_login is missing, id is
    // R.id.bt_login and the message ends with com.solsanix.news.client:id/bt_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
