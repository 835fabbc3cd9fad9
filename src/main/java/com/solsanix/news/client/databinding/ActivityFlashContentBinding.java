/*
 * Maps the activity_flash_content layout onto twenty-two public view fields under a
 * CoordinatorLayout root: layouts, text views, image views, a plain View, two LikeButton widgets,
 * a CustomActionWebView0 and a toolbar. inflate builds the tree and defers to bind, which does
 * twenty-one id lookups in a fixed order and throws on the first miss, naming it. The content
 * field is not looked up: it is the root itself, so content and getRoot return the same object.
 * Construction happens only after every lookup succeeds, so callers may use all fields without
 * null checks, and the fields stay tied to this one tree.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.like.LikeButton;
import com.pelsaria.cutomwiget.webview.CustomActionWebView0;

public final class ActivityFlashContentBinding implements ViewBinding {
  /**
   * This private root is returned by getRoot and is also stored in content.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout commentReplyLayout;

  /**
   * This is not a separate child: bind assigns the cast root here, so content is the same object
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final LinearLayout contentBottomBarFl;

  /**
   * The field is typed as the library LikeButton class, so bind fails with ClassCastException if
   * the view under content_collect_btn has some other type.
   */
  @NonNull
  public final LikeButton contentCollectBtn;

  @NonNull
  public final LinearLayout contentCollectBtnLayout;

  @NonNull
  public final TextView contentCollectNumber;

  @NonNull
  public final LinearLayout contentCommentBtn;

  @NonNull
  public final TextView contentCommentBtnNumber;

  @NonNull
  public final ImageView contentCommentIv;

  @NonNull
  public final LikeButton contentDiggBtn;

  @NonNull
  public final TextView contentDiggBtnNumber;

  @NonNull
  public final LinearLayout contentDiggLayout;

  @NonNull
  public final LinearLayout contentShareBtn;

  @NonNull
  public final TextView contentShareBtnNumber;

  /**
   * The layout must hold a CustomActionWebView0 under content_WebView; any other view type there
   * fails the cast in bind.
   */
  @NonNull
  public final CustomActionWebView0 contentWebView;

  @NonNull
  public final LinearLayout detailToolsBar;

  /**
   * Declared as plain View, so a view of any type under divier_line satisfies bind.
   */
  @NonNull
  public final View divierLine;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView icMore;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView voice;

  /**
   * Takes the root and every child in field order. Only bind calls it, after all lookups have
   * succeeded, so no argument is null; the root arrives twice, as rootView and as content.
   */
  private ActivityFlashContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout commentReplyLayout, @NonNull CoordinatorLayout content,
      @NonNull LinearLayout contentBottomBarFl, @NonNull LikeButton contentCollectBtn,
      @NonNull LinearLayout contentCollectBtnLayout, @NonNull TextView contentCollectNumber,
      @NonNull LinearLayout contentCommentBtn, @NonNull TextView contentCommentBtnNumber,
      @NonNull ImageView contentCommentIv, @NonNull LikeButton contentDiggBtn,
      @NonNull TextView contentDiggBtnNumber, @NonNull LinearLayout contentDiggLayout,
      @NonNull LinearLayout contentShareBtn, @NonNull TextView contentShareBtnNumber,
      @NonNull CustomActionWebView0 contentWebView, @NonNull LinearLayout detailToolsBar,
      @NonNull View divierLine, @NonNull ImageView icBack, @NonNull ImageView icMore,
      @NonNull ImageView ivShare, @NonNull Toolbar toolbar, @NonNull ImageView voice) {
    this.rootView = rootView;
    this.commentReplyLayout = commentReplyLayout;
    this.content = content;
    this.contentBottomBarFl = contentBottomBarFl;
    this.contentCollectBtn = contentCollectBtn;
    this.contentCollectBtnLayout = contentCollectBtnLayout;
    this.contentCollectNumber = contentCollectNumber;
    this.contentCommentBtn = contentCommentBtn;
    this.contentCommentBtnNumber = contentCommentBtnNumber;
    this.contentCommentIv = contentCommentIv;
    this.contentDiggBtn = contentDiggBtn;
    this.contentDiggBtnNumber = contentDiggBtnNumber;
    this.contentDiggLayout = contentDiggLayout;
    this.contentShareBtn = contentShareBtn;
    this.contentShareBtnNumber = contentShareBtnNumber;
    this.contentWebView = contentWebView;
    this.detailToolsBar = detailToolsBar;
    this.divierLine = divierLine;
    this.icBack = icBack;
    this.icMore = icMore;
    this.ivShare = ivShare;
    this.toolbar = toolbar;
    this.voice = voice;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlashContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller places the root itself, for example
    // with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlashContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and parent only supplies layout params. The
    // explicit addView then attaches when asked, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_flash_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlashContentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the throw below with id still holding the
    // failing id; each lookup sets id first for that reason.
    missingId: {
      id = R.id.comment_reply_layout;
      // findChildViewById searches the views below rootView and returns null when the id is
      // absent.
      RelativeLayout commentReplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentReplyLayout == null) {
        break missingId;
      }

      // content takes no lookup and reuses the root, so this step cannot fail except with a
      // ClassCastException when the root is not a CoordinatorLayout.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      id = R.id.content_bottom_bar_fl;
      LinearLayout contentBottomBarFl = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomBarFl == null) {
        break missingId;
      }

      id = R.id.content_collect_btn;
      LikeButton contentCollectBtn = ViewBindings.findChildViewById(rootView, id);
      if (contentCollectBtn == null) {
        break missingId;
      }

      id = R.id.content_collect_btn_layout;
      LinearLayout contentCollectBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentCollectBtnLayout == null) {
        break missingId;
      }

      id = R.id.content_collect_number;
      TextView contentCollectNumber = ViewBindings.findChildViewById(rootView, id);
      if (contentCollectNumber == null) {
        break missingId;
      }

      id = R.id.content_comment_btn;
      LinearLayout contentCommentBtn = ViewBindings.findChildViewById(rootView, id);
      if (contentCommentBtn == null) {
        break missingId;
      }

      id = R.id.content_comment_btn_number;
      TextView contentCommentBtnNumber = ViewBindings.findChildViewById(rootView, id);
      if (contentCommentBtnNumber == null) {
        break missingId;
      }

      id = R.id.content_comment_iv;
      ImageView contentCommentIv = ViewBindings.findChildViewById(rootView, id);
      if (contentCommentIv == null) {
        break missingId;
      }

      id = R.id.content_digg_btn;
      LikeButton contentDiggBtn = ViewBindings.findChildViewById(rootView, id);
      if (contentDiggBtn == null) {
        break missingId;
      }

      id = R.id.content_digg_btn_number;
      TextView contentDiggBtnNumber = ViewBindings.findChildViewById(rootView, id);
      if (contentDiggBtnNumber == null) {
        break missingId;
      }

      id = R.id.content_digg_layout;
      LinearLayout contentDiggLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentDiggLayout == null) {
        break missingId;
      }

      id = R.id.content_share_btn;
      LinearLayout contentShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (contentShareBtn == null) {
        break missingId;
      }

      id = R.id.content_share_btn_number;
      TextView contentShareBtnNumber = ViewBindings.findChildViewById(rootView, id);
      if (contentShareBtnNumber == null) {
        break missingId;
      }

      // The id name keeps its mixed case, content_WebView, so renaming it in the layout also means
      // changing this reference.
      id = R.id.content_WebView;
      CustomActionWebView0 contentWebView = ViewBindings.findChildViewById(rootView, id);
      if (contentWebView == null) {
        break missingId;
      }

      id = R.id.detail_tools_bar;
      LinearLayout detailToolsBar = ViewBindings.findChildViewById(rootView, id);
      if (detailToolsBar == null) {
        break missingId;
      }

      id = R.id.divier_line;
      View divierLine = ViewBindings.findChildViewById(rootView, id);
      if (divierLine == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ic_more;
      ImageView icMore = ViewBindings.findChildViewById(rootView, id);
      if (icMore == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.voice;
      ImageView voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Several share a type,
      // such as the six LinearLayouts or the five ImageViews, so a swap would still compile and
      // bind the wrong views.
      return new ActivityFlashContentBinding((CoordinatorLayout) rootView, commentReplyLayout,
          content, contentBottomBarFl, contentCollectBtn, contentCollectBtnLayout,
          contentCollectNumber, contentCommentBtn, contentCommentBtnNumber, contentCommentIv,
          contentDiggBtn, contentDiggBtnNumber, contentDiggLayout, contentShareBtn,
          contentShareBtnNumber, contentWebView, detailToolsBar, divierLine, icBack, icMore, ivShare,
          toolbar, voice);
    }
    // This is reached only through a break. The message carries the resource name of the first
    // missing view in lookup order: if both ic_more and voice are absent, only ic_more is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
