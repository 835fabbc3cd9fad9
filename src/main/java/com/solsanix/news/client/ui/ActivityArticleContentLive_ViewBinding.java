/*
 * Connects the live article activity to its layout. The constructor finds each required view by id
 * in the source tree, casts it to the declared type and stores it in the matching activity field.
 * It also attaches debounced click handlers to the player icon and the translate text, which call
 * setZhiboPlayer and setTranslateZhibo. Those two clickable views are kept here so unbind can
 * detach their listeners. unbind reverses all of this once, clearing the activity fields and the
 * listeners, and throws if it runs again.
 */
package com.solsanix.news.client.ui;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.solsanix.news.client.view.MyPlayer;
import com.solsanix.news.client.view.like.LikeButton;
import com.luck.picture.lib.R;

public class ActivityArticleContentLive_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ActivityArticleContentLive target;

  /**
   * Held only so unbind can remove the click listener from the player view after the activity's
   * field has been cleared.
   */
  private View viewZhiboPlayer;

  private View viewTranslateZhibo;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public ActivityArticleContentLive_ViewBinding(ActivityArticleContentLive target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityArticleContentLive_ViewBinding(ActivityArticleContentLive target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws an exception, with the given field description in
    // its message, when the id is absent or the view has another type. A layout change that drops
    // or retypes one of these views therefore fails at bind time rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mContentCommentEditBtn = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_edit_btn, "field 'mContentCommentEditBtn'", ImageView.class);
    target.mDetialBottomBar = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.detail_tools_bar, "field 'mDetialBottomBar'", RelativeLayout.class);
    target.mBttomView = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_bottom_bar_fl, "field 'mBttomView'", RelativeLayout.class);
    target.video_view = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.video_view, "field 'video_view'", FrameLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_all, "field 'relativeLayout'", CoordinatorLayout.class);
    // The player view is looked up and cast in two steps because the untyped view is needed for
    // the click listener and for viewZhiboPlayer, as well as for the typed field.
    view = Utils.findRequiredView(source, com.solsanix.news.client.R.id.zhibo_player, "field 'zhiboPlayer' and method 'setZhiboPlayer'");
    target.zhiboPlayer = Utils.castView(view, com.solsanix.news.client.R.id.zhibo_player, "field 'zhiboPlayer'", ImageView.class);
    viewZhiboPlayer = view;
    // DebouncingOnClickListener drops rapid repeat clicks. The anonymous listener captures target,
    // so it keeps the activity reachable from the view until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setZhiboPlayer();
      }
    });
    // Same two-step pattern as the player view, here for the translate text and its handler.
    view = Utils.findRequiredView(source, com.solsanix.news.client.R.id.translate_zhibo, "field 'translateZhibo' and method 'setTranslateZhibo'");
    target.translateZhibo = Utils.castView(view, com.solsanix.news.client.R.id.translate_zhibo, "field 'translateZhibo'", TextView.class);
    viewTranslateZhibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTranslateZhibo();
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.id_tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.id_viewpager, "field 'viewpager'", ViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.collapsingLayout = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.collapsing_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.imageView, "field 'imageView'", ImageView.class);
    target.mContentShareBtn = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_share_btn, "field 'mContentShareBtn'", RelativeLayout.class);
    target.mContentShareBtnNum = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_share_btn_number, "field 'mContentShareBtnNum'", TextView.class);
    target.mContentDiggBtn = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_digg_btn, "field 'mContentDiggBtn'", LikeButton.class);
    target.mContentDiggBtnNum = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_digg_btn_number, "field 'mContentDiggBtnNum'", TextView.class);
    target.mContentCommentsBtn = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_comment_btn, "field 'mContentCommentsBtn'", RelativeLayout.class);
    target.mContentCommentsBtnNum = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_comment_btn_number, "field 'mContentCommentsBtnNum'", TextView.class);
    target.detailPlayer = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.baseVideoView, "field 'detailPlayer'", MyPlayer.class);
    target.mCollectBtn = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_collect_btn, "field 'mCollectBtn'", LikeButton.class);
    target.mCollectNum = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_collect_number, "field 'mCollectNum'", TextView.class);
    target.ic_back = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.ic_back, "field 'ic_back'", ImageView.class);
    target.share_icon = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.share_icon, "field 'share_icon'", ImageView.class);
    target.news_title = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.news_title, "field 'news_title'", TextView.class);
    target.news_live_time = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.news_live_time, "field 'news_live_time'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, com.umeng.R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityArticleContentLive target = this.target;
    // A null target means unbind already ran, and failing loudly here keeps double releases
    // visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity fields drops its references to the view tree, so no view is used after
    // teardown.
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

    // Listeners are removed through the views held here, because the activity fields for these
    // views were just nulled. Without this step the listeners would keep pointing to the activity.
    viewZhiboPlayer.setOnClickListener(null);
    viewZhiboPlayer = null;
    viewTranslateZhibo.setOnClickListener(null);
    viewTranslateZhibo = null;
  }
}
