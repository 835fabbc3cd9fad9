/*
 * Connects ActivityArticleContent's view fields to the views of its layout and releases them
 * again. Each lookup finds a required view by id under the root view, casts it to the field's
 * declared type and writes it directly into the activity's field, so those fields must be visible
 * to this class. The one-argument constructor takes the window's decor view as the root, which
 * requires the content view to be set first. unbind nulls all the fields and can succeed only
 * once.
 */
package com.solsanix.news.client.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.news.client.view.like.LikeButton;
import com.solsanix.news.client.view.webview.CustomActionWebView0;
import com.luck.picture.lib.R;

public class ActivityArticleContent_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private ActivityArticleContent target;

  @UiThread
  public ActivityArticleContent_ViewBinding(ActivityArticleContent target) {
    // The decor view is the window's root, so every view in the content is under it. The lookups
    // fail if the content view has not been set yet.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityArticleContent_ViewBinding(ActivityArticleContent target, View source) {
    this.target = target;

    // A missing view or a view of another type makes findRequiredViewAsType throw
    // IllegalStateException quoting the field description. The toolbar id comes from the imported
    // R class rather than the app's own R.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.voice = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.voice, "field 'voice'", ImageView.class);
    target.ic_more = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.ic_more, "field 'ic_more'", ImageView.class);
    target.ic_back = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.ic_back, "field 'ic_back'", ImageView.class);
    // mContent is cast to CoordinatorLayout, so the view with the content id must be one or the
    // type check fails.
    target.mContent = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content, "field 'mContent'", CoordinatorLayout.class);
    target.moon = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.moon, "field 'moon'", ImageView.class);
    target.mDetialBottomBar = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.detail_tools_bar, "field 'mDetialBottomBar'", RelativeLayout.class);
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_bottom_bar_fl, "field 'relativeLayout1'", RelativeLayout.class);
    target.mContentCommentEditBtn = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_edit_btn, "field 'mContentCommentEditBtn'", ImageView.class);
    target.mContentShareBtn = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_share_btn, "field 'mContentShareBtn'", RelativeLayout.class);
    target.mContentShareBtnNum = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_share_btn_number, "field 'mContentShareBtnNum'", TextView.class);
    // The like and collect controls are LikeButton views, each paired with a TextView that holds
    // its count.
    target.mContentDiggBtn = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_digg_btn, "field 'mContentDiggBtn'", LikeButton.class);
    target.mContentDiggBtnNum = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_digg_btn_number, "field 'mContentDiggBtnNum'", TextView.class);
    target.mCollectBtn = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_collect_btn, "field 'mCollectBtn'", LikeButton.class);
    target.mCollectNum = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_collect_number, "field 'mCollectNum'", TextView.class);
    target.mContentCommentsBtn = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_comment_btn, "field 'mContentCommentsBtn'", RelativeLayout.class);
    target.mContentCommentsBtnNum = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_comment_btn_number, "field 'mContentCommentsBtnNum'", TextView.class);
    // The view under content_WebView must be a CustomActionWebView0; a plain WebView there fails
    // the type check.
    target.mWebView = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_WebView, "field 'mWebView'", CustomActionWebView0.class);
    target.show_menu = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.show_menu, "field 'show_menu'", RelativeLayout.class);
    target.float_menu_slide_bar = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.float_menu_slide_bar, "field 'float_menu_slide_bar'", ImageView.class);
    target.float_menu = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.float_menu, "field 'float_menu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityArticleContent target = this.target;
    // The target is cleared before the fields are nulled, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.voice = null;
    target.ic_more = null;
    target.ic_back = null;
    target.mContent = null;
    target.moon = null;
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
    target.show_menu = null;
    target.float_menu_slide_bar = null;
    target.float_menu = null;
  }
}
