/*
 * Binds the views of the fragment_news_live_commentsw layout, whose root is a RelativeLayout, to
 * eleven typed, non-null fields. inflate inflates the layout, attaches it to a parent if asked,
 * then calls bind. bind looks up the required ids in declaration order. Only when all eleven are
 * present does it call the private constructor. The first missing id ends binding with a
 * NullPointerException that names it.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.webview.CustomActionWebView0;

public final class FragmentNewsLiveCommentswBinding implements ViewBinding {
  /**
   * Holds the view handed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final RelativeLayout commentEmptyView;

  /**
   * Typed as CustomActionWebView0 and found under R.id.comment_webView. A view of another class
   * there fails the typed assignment in bind with ClassCastException, not the null check.
   */
  @NonNull
  public final CustomActionWebView0 commentWebView;

  @NonNull
  public final RelativeLayout commentsBottomBarFl;

  @NonNull
  public final ImageView fab;

  @NonNull
  public final ImageView ivEmptyview;

  @NonNull
  public final RelativeLayout layout;

  /**
   * Plain View, so any widget class under R.id.layout_bottom is accepted; only its presence is
   * required.
   */
  @NonNull
  public final View layoutBottom;

  @NonNull
  public final TextView noMoreCommentTxt;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvShafa;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private FragmentNewsLiveCommentswBinding(@NonNull RelativeLayout rootLayout,
      @NonNull Button btLogin, @NonNull RelativeLayout commentEmptyView,
      @NonNull CustomActionWebView0 commentWebView, @NonNull RelativeLayout commentsBottomBarFl,
      @NonNull ImageView fab, @NonNull ImageView ivEmptyview, @NonNull RelativeLayout layout,
      @NonNull View layoutBottom, @NonNull TextView noMoreCommentTxt,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvShafa) {
    this.rootLayout = rootLayout;
    this.btLogin = btLogin;
    this.commentEmptyView = commentEmptyView;
    this.commentWebView = commentWebView;
    this.commentsBottomBarFl = commentsBottomBarFl;
    this.fab = fab;
    this.ivEmptyview = ivEmptyview;
    this.layout = layout;
    this.layoutBottom = layoutBottom;
    this.noMoreCommentTxt = noMoreCommentTxt;
    this.swipeRefresh = swipeRefresh;
    this.tvShafa = tvShafa;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentNewsLiveCommentswBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without container layout params; the caller adds getRoot()
    // where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsLiveCommentswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent contributes only layout params; attaching happens in the
    // branch below.
    View root = inflater.inflate(R.layout.fragment_news_live_commentsw, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows the attach, so a missing view throws after the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNewsLiveCommentswBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves the failing id in it. For example, if
      // swipe_refresh is absent, id is R.id.swipe_refresh and tv_shafa is never searched.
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
      CustomActionWebView0 commentWebView = ViewBindings.findChildViewById(rootView, id);
      if (commentWebView == null) {
        break missingId;
      }

      id = R.id.comments_bottom_bar_fl;
      RelativeLayout commentsBottomBarFl = ViewBindings.findChildViewById(rootView, id);
      if (commentsBottomBarFl == null) {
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

      id = R.id.layout_bottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.no_more_comment_txt;
      TextView noMoreCommentTxt = ViewBindings.findChildViewById(rootView, id);
      if (noMoreCommentTxt == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_shafa;
      TextView tvShafa = ViewBindings.findChildViewById(rootView, id);
      if (tvShafa == null) {
        break missingId;
      }

      return new FragmentNewsLiveCommentswBinding((RelativeLayout) rootView, btLogin,
          commentEmptyView, commentWebView, commentsBottomBarFl, fab, ivEmptyview, layout,
          layoutBottom, noMoreCommentTxt, swipeRefresh, tvShafa);
    }
    // getResourceName gives the package:type/entry form of the failing id, and throws
    // Resources.NotFoundException if the id is not in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing is the only exit besides the return, so every returned binding has all eleven
    // fields non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
