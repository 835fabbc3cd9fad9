/*
 * Connects ActivityArticleContentLive's view fields to the views of its layout and releases them
 * again. A constructor finds each required view by id under a root view, casts it to the field's
 * type and writes it straight into the activity's field, so those fields must be reachable from
 * this package. The one-argument constructor uses the window's decor view as the root, so it must
 * run after the activity's content view is set. unbind nulls every field and clears the stored
 * target, and it can succeed only once. Other classes in the package read some of these fields
 * after binding: ArticleLikeListener uses mCollectBtn, the collect callbacks use mCollectNum and
 * LivePlayerCallback2 uses detailPlayer.
 */
package com.solsanix.news.client.article;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.solsanix.news.client.view.MyPlayer;
import com.solsanix.news.client.view.like.LikeButton;
import com.luck.picture.lib.R;

public class ActivityArticleContentLive_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards; unbind uses that null to detect a
   * second call.
   */
  private ActivityArticleContentLive target;

  @UiThread
  public ActivityArticleContentLive_ViewBinding(ActivityArticleContentLive target) {
    // The decor view is the window's root, so any view in the activity's content can be found from
    // it. If the content view has not been set yet, the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityArticleContentLive_ViewBinding(ActivityArticleContentLive target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the field description given,
    // when no view has the id or the view has a different type. The toolbar id is resolved through
    // the imported R class rather than the app's own R.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mContentCommentEditBtn = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_edit_btn, "field 'mContentCommentEditBtn'", ImageView.class);
    target.mDetialBottomBar = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.detail_tools_bar, "field 'mDetialBottomBar'", RelativeLayout.class);
    // mDetialBottomBar and mBttomView are both RelativeLayouts, looked up under different ids.
    target.mBttomView = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_bottom_bar_fl, "field 'mBttomView'", RelativeLayout.class);
    target.video_view = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.video_view, "field 'video_view'", FrameLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_all, "field 'relativeLayout'", CoordinatorLayout.class);
    target.zhiboPlayer = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.zhibo_player, "field 'zhiboPlayer'", ImageView.class);
    target.translateZhibo = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.translate_zhibo, "field 'translateZhibo'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.collapsingLayout = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.collapsing_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.imageView, "field 'imageView'", ImageView.class);
    target.mContentShareBtn = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_share_btn, "field 'mContentShareBtn'", RelativeLayout.class);
    target.mContentShareBtnNum = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_share_btn_number, "field 'mContentShareBtnNum'", TextView.class);
    // The like and collect controls are LikeButton views; ArticleLikeListener drives mCollectBtn.
    // Their number TextViews show counts, and CollectCallback and CancelCollectCallback rewrite
    // mCollectNum after a successful server call.
    target.mContentDiggBtn = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_digg_btn, "field 'mContentDiggBtn'", LikeButton.class);
    target.mContentDiggBtnNum = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_digg_btn_number, "field 'mContentDiggBtnNum'", TextView.class);
    target.mContentCommentsBtn = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_comment_btn, "field 'mContentCommentsBtn'", RelativeLayout.class);
    target.mContentCommentsBtnNum = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_comment_btn_number, "field 'mContentCommentsBtnNum'", TextView.class);
    // LivePlayerCallback2 shows this player's live_share_more child again when full screen ends.
    target.detailPlayer = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.baseVideoView, "field 'detailPlayer'", MyPlayer.class);
    target.mCollectBtn = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_collect_btn, "field 'mCollectBtn'", LikeButton.class);
    target.mCollectNum = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_collect_number, "field 'mCollectNum'", TextView.class);
    target.ic_back = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.ic_back, "field 'ic_back'", ImageView.class);
    target.share_icon = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.share_icon, "field 'share_icon'", ImageView.class);
    target.news_title = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.news_title, "field 'news_title'", TextView.class);
    target.news_live_time = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.news_live_time, "field 'news_live_time'", TextView.class);
    // The web view's id is taken from com.umeng.R, not the app's R class, and the view found under
    // it must be a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, com.umeng.R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityArticleContentLive target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views. Code that touches these
    // fields after unbind sees null.
    target.toolbar = null;
    target.mContentCommentEditBtn = null;
    target.mDetialBottomBar = null;
    target.mBttomView = null;
    target.video_view = null;
    target.relativeLayout = null;
    target.zhiboPlayer = null;
    target.translateZhibo = null;
    target.tablayout = null;
    target.viewpager = null;
    target.mAppBarLayout = null;
    target.collapsingLayout = null;
    target.imageView = null;
    target.mContentShareBtn = null;
    target.mContentShareBtnNum = null;
    target.mContentDiggBtn = null;
    target.mContentDiggBtnNum = null;
    target.mContentCommentsBtn = null;
    target.mContentCommentsBtnNum = null;
    target.detailPlayer = null;
    target.mCollectBtn = null;
    target.mCollectNum = null;
    target.ic_back = null;
    target.share_icon = null;
    target.news_title = null;
    target.news_live_time = null;
    target.mWebView = null;
  }
}
