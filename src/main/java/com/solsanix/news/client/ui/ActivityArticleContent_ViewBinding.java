/*
 * Connects the article activity to its layout. The constructor finds each required view by id
 * under the source view, casts it to the field's declared type and assigns it to the activity.
 * This covers the toolbar, the bottom action bar buttons and counters, the comment list, the web
 * view and an animation view. No click handlers are attached, so unbind only has to clear the
 * activity reference and each bound field. unbind may run once; a second call throws.
 */
package com.solsanix.news.client.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.solsanix.news.client.view.like.LikeButton;
import com.solsanix.news.client.view.webview.CustomActionWebView0;
import com.luck.picture.lib.R;

public class ActivityArticleContent_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind nulls it and uses that null to reject a repeated call.
   */
  private ActivityArticleContent target;

  /**
   * Searches from the window's decor view, so the activity's content view has to be set before
   * this constructor runs.
   */
  @UiThread
  public ActivityArticleContent_ViewBinding(ActivityArticleContent target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityArticleContent_ViewBinding(ActivityArticleContent target, View source) {
    this.target = target;

    // An id missing from the layout, or bound to a view of a different type, makes
    // findRequiredViewAsType throw with the quoted field description in its message. Every field
    // assigned here is therefore non-null after construction.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.voice = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.voice, "field 'voice'", ImageView.class);
    target.ic_back = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.ic_back, "field 'ic_back'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content, "field 'mContent'", CoordinatorLayout.class);
    target.moon = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.moon, "field 'moon'", ImageView.class);
    target.ry_comment = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.ry_comment, "field 'ry_comment'", RecyclerView.class);
    target.mDetialBottomBar = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.detail_tools_bar, "field 'mDetialBottomBar'", RelativeLayout.class);
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_bottom_bar_fl, "field 'relativeLayout1'", RelativeLayout.class);
    target.mContentCommentEditBtn = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_edit_btn, "field 'mContentCommentEditBtn'", ImageView.class);
    target.mContentShareBtn = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_share_btn, "field 'mContentShareBtn'", RelativeLayout.class);
    target.mContentShareBtnNum = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_share_btn_number, "field 'mContentShareBtnNum'", TextView.class);
    target.mContentDiggBtn = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_digg_btn, "field 'mContentDiggBtn'", LikeButton.class);
    target.mContentDiggBtnNum = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_digg_btn_number, "field 'mContentDiggBtnNum'", TextView.class);
    target.mCollectBtn = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_collect_btn, "field 'mCollectBtn'", LikeButton.class);
    target.mCollectNum = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_collect_number, "field 'mCollectNum'", TextView.class);
    target.mContentCommentsBtn = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_comment_btn, "field 'mContentCommentsBtn'", RelativeLayout.class);
    target.mContentCommentsBtnNum = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_comment_btn_number, "field 'mContentCommentsBtnNum'", TextView.class);
    // mWebView is typed as CustomActionWebView0, so the content_WebView element in the layout must
    // be that class or a subclass for the cast to succeed.
    target.mWebView = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_WebView, "field 'mWebView'", CustomActionWebView0.class);
    target.animation_view = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.animation_view, "field 'animation_view'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityArticleContent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the check above sees null on any later call.
    this.target = null;

    // Nulling every field lets the activity release the view tree. This list must stay in step
    // with the fields assigned in the constructor.
    target.toolbar = null;
    target.voice = null;
    target.ic_back = null;
    target.mContent = null;
    target.moon = null;
    target.ry_comment = null;
    target.mDetialBottomBar = null;
    target.relativeLayout1 = null;
    target.mContentCommentEditBtn = null;
    target.mContentShareBtn = null;
    target.mContentShareBtnNum = null;
    target.mContentDiggBtn = null;
    target.mContentDiggBtnNum = null;
    target.mCollectBtn = null;
    target.mCollectNum = null;
    target.mContentCommentsBtn = null;
    target.mContentCommentsBtnNum = null;
    target.mWebView = null;
    target.animation_view = null;
  }
}
