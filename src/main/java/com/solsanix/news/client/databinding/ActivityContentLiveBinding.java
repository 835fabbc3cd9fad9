/*
 * Binds a layout whose root is a CoordinatorLayout, collecting its app bar, toolbar, cover,
 * player, tab, pager and web views into final fields, plus two nested bindings for included
 * sub-layouts. Both inflate overloads delegate to bind, which resolves each id in a fixed order.
 * For the two included layouts, bind first finds the including view and then hands it to the
 * nested binding's own bind. Any id not found ends the lookup and raises an exception naming that
 * id. The nested binds run inside this same sequence, so each one finishes before any later id is
 * checked.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.solsanix.news.client.R;
import com.solsanix.news.client.view.NoSwipeViewPager;

public final class ActivityContentLiveBinding implements ViewBinding {
  /**
   * Root view; bind requires it to be a CoordinatorLayout, and the same object is also exposed as
   * contentAll.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  /**
   * A nested binding built from the view with id bottom_layout, rather than a plain view
   * reference.
   */
  @NonNull
  public final ActivityContentBottomBinding bottomLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final ImageView commentsEditBtn;

  @NonNull
  public final CoordinatorLayout contentAll;

  @NonNull
  public final LinearLayout contentBottomBarFl;

  @NonNull
  public final ImageView coverImageView;

  @NonNull
  public final RelativeLayout coverLayout;

  /**
   * Declared as plain View, so bind checks only that this id exists, not what class the view is.
   */
  @NonNull
  public final View divierLine;

  @NonNull
  public final ImageView icBack;

  /**
   * A nested binding built from the view with id layout_myprogress.
   */
  @NonNull
  public final ProgressBinding layoutMyprogress;

  @NonNull
  public final ImageView liveYuyueButton;

  @NonNull
  public final TextView newsDescLiveTime;

  @NonNull
  public final RelativeLayout newsDescLiveTimeLayout;

  @NonNull
  public final TextView newsDescLiveTitle;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final RelativeLayout startButtonLayout;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView translateZhibo;

  @NonNull
  public final FrameLayout videoView;

  @NonNull
  public final NoSwipeViewPager viewpager;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView zhiboPlayer;

  /**
   * Private, so instances come only from bind, after every looked-up view has passed its null
   * check and both nested bindings have been built.
   */
  private ActivityContentLiveBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull ActivityContentBottomBinding bottomLayout,
      @NonNull CollapsingToolbarLayout collapsingLayout, @NonNull ImageView commentsEditBtn,
      @NonNull CoordinatorLayout contentAll, @NonNull LinearLayout contentBottomBarFl,
      @NonNull ImageView coverImageView, @NonNull RelativeLayout coverLayout,
      @NonNull View divierLine, @NonNull ImageView icBack,
      @NonNull ProgressBinding layoutMyprogress, @NonNull ImageView liveYuyueButton,
      @NonNull TextView newsDescLiveTime, @NonNull RelativeLayout newsDescLiveTimeLayout,
      @NonNull TextView newsDescLiveTitle, @NonNull FrameLayout playerContainer,
      @NonNull RelativeLayout startButtonLayout, @NonNull TabLayout tablayout,
      @NonNull Toolbar toolbar, @NonNull TextView translateZhibo, @NonNull FrameLayout videoView,
      @NonNull NoSwipeViewPager viewpager, @NonNull WebView webView,
      @NonNull TextView zhiboPlayer) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.bottomLayout = bottomLayout;
    this.collapsingLayout = collapsingLayout;
    this.commentsEditBtn = commentsEditBtn;
    this.contentAll = contentAll;
    this.contentBottomBarFl = contentBottomBarFl;
    this.coverImageView = coverImageView;
    this.coverLayout = coverLayout;
    this.divierLine = divierLine;
    this.icBack = icBack;
    this.layoutMyprogress = layoutMyprogress;
    this.liveYuyueButton = liveYuyueButton;
    this.newsDescLiveTime = newsDescLiveTime;
    this.newsDescLiveTimeLayout = newsDescLiveTimeLayout;
    this.newsDescLiveTitle = newsDescLiveTitle;
    this.playerContainer = playerContainer;
    this.startButtonLayout = startButtonLayout;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.translateZhibo = translateZhibo;
    this.videoView = videoView;
    this.viewpager = viewpager;
    this.webView = webView;
    this.zhiboPlayer = zhiboPlayer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root that was given to bind, the same reference held in contentAll.
    return rootView;
  }

  @NonNull
  public static ActivityContentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent-generated layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; a non-null parent is still used to build
    // the root's layout params, and attaching happens below only on request.
    View root = inflater.inflate(R.layout.activity_content_live, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, since addView is called on it here.
      parent.addView(root);
    }
    // Binding happens after attachment, so a missing view throws while root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityContentLiveBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; after a break it holds the id that came back null.
    int id;
    // Each null result breaks out of this block to the throw below, skipping the return. The order
    // matters: if appbarlayout is found but bottom_layout is not, id is R.id.bottom_layout and
    // nothing after it is checked.
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      // The included sub-layout is located as a generic View; it is passed to the nested binding
      // only after this null check.
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates unchanged out of this method, before
      // collapsing_layout and the remaining ids are looked up.
      ActivityContentBottomBinding bindingBottomLayout = ActivityContentBottomBinding.bind(bottomLayout);

      id = R.id.collapsing_layout;
      CollapsingToolbarLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.comments_edit_btn;
      ImageView commentsEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentsEditBtn == null) {
        break missingId;
      }

      // No lookup: the root doubles as this view. A root of another class throws
      // ClassCastException here, ahead of the missing-view checks for all later ids.
      CoordinatorLayout contentAll = (CoordinatorLayout) rootView;

      id = R.id.content_bottom_bar_fl;
      LinearLayout contentBottomBarFl = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomBarFl == null) {
        break missingId;
      }

      id = R.id.coverImageView;
      ImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.cover_layout;
      RelativeLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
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

      id = R.id.layout_myprogress;
      // Found as a generic View, like bottom_layout, and then wrapped by its own binding below.
      View layoutMyprogress = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyprogress == null) {
        break missingId;
      }
      // As with the bottom layout, a failure inside this bind escapes directly and stops the
      // remaining lookups.
      ProgressBinding bindingLayoutMyprogress = ProgressBinding.bind(layoutMyprogress);

      id = R.id.live_yuyue_button;
      ImageView liveYuyueButton = ViewBindings.findChildViewById(rootView, id);
      if (liveYuyueButton == null) {
        break missingId;
      }

      id = R.id.news_desc_live_time;
      TextView newsDescLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (newsDescLiveTime == null) {
        break missingId;
      }

      id = R.id.news_desc_live_time_layout;
      RelativeLayout newsDescLiveTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsDescLiveTimeLayout == null) {
        break missingId;
      }

      id = R.id.news_desc_live_title;
      TextView newsDescLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsDescLiveTitle == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.start_button_layout;
      RelativeLayout startButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (startButtonLayout == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.translate_zhibo;
      TextView translateZhibo = ViewBindings.findChildViewById(rootView, id);
      if (translateZhibo == null) {
        break missingId;
      }

      id = R.id.video_view;
      FrameLayout videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoSwipeViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.zhibo_player;
      TextView zhiboPlayer = ViewBindings.findChildViewById(rootView, id);
      if (zhiboPlayer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; rootView is cast once more for the private root
      // field.
      return new ActivityContentLiveBinding((CoordinatorLayout) rootView, appbarlayout, bindingBottomLayout,
          collapsingLayout, commentsEditBtn, contentAll, contentBottomBarFl, coverImageView,
          coverLayout, divierLine, icBack, bindingLayoutMyprogress, liveYuyueButton,
          newsDescLiveTime, newsDescLiveTimeLayout, newsDescLiveTitle, playerContainer,
          startButtonLayout, tablayout, toolbar, translateZhibo, videoView, viewpager, webView,
          zhiboPlayer);
    }
    // Converts the failing numeric id into its package:type/entry name. If the id is unknown to
    // these resources, this throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException, reaching inflate callers as well as
    // direct bind callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
