/*
 * Binds the fragment_user_reply_commentsw layout, whose root must be a CoordinatorLayout, to
 * thirteen typed view fields. The inflate overloads create the view tree and pass its root to
 * bind. bind searches beneath that root for each required id in declaration order and builds the
 * instance only when every one is present. The first absent id ends the search and is reported by
 * name through a NullPointerException, so an instance never holds a null field. Callers use
 * getRoot to get the tree for a fragment or container and the public fields to reach single views.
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

public final class FragmentUserReplyCommentswBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the root to that type; a root of any other type
   * makes bind throw ClassCastException after all lookups succeed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final RelativeLayout commentEmptyView;

  @NonNull
  public final WebView commentWebView;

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

  /**
   * Typed as AVLoadingIndicatorView, so the view carrying pg_progress in this layout must be that
   * class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AVLoadingIndicatorView pgProgress;

  @NonNull
  public final TextView progressIng;

  @NonNull
  public final TextView tvShafa;

  private FragmentUserReplyCommentswBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btLogin, @NonNull RelativeLayout commentEmptyView,
      @NonNull WebView commentWebView, @NonNull ImageView fab, @NonNull ImageView ivEmptyview,
      @NonNull RelativeLayout layout, @NonNull LinearLayout layoutMyprogress,
      @NonNull RelativeLayout newDataNotifyView, @NonNull TextView newDataNotifyViewText,
      @NonNull TextView noMoreCommentTxt, @NonNull AVLoadingIndicatorView pgProgress,
      @NonNull TextView progressIng, @NonNull TextView tvShafa) {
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
  public static FragmentUserReplyCommentswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then attaches with addView only on request, so the inflater's own
   * attach path is never used; attachToParent true with a null parent throws NullPointerException
   * at addView.
   */
  @NonNull
  public static FragmentUserReplyCommentswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_reply_commentsw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserReplyCommentswBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block turns every failed lookup into a jump to the error path below; reaching
    // the return inside it means all thirteen views were found.
    missingId: {
      // ViewBindings.findChildViewById looks only beneath rootView, so an id on the root itself is
      // not matched here.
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

      // The lookup order follows the field order, so when several views are missing, this order
      // decides which id gets reported.
      id = R.id.comment_webView;
      WebView commentWebView = ViewBindings.findChildViewById(rootView, id);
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

      return new FragmentUserReplyCommentswBinding((CoordinatorLayout) rootView, btLogin,
          commentEmptyView, commentWebView, fab, ivEmptyview, layout, layoutMyprogress,
          newDataNotifyView, newDataNotifyViewText, noMoreCommentTxt, pgProgress, progressIng,
          tvShafa);
    }
    // Runs only after a break, when id holds the first missing view's id; getResourceName turns it
    // into a readable name of the form package:id/tv_shafa for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
