/*
 * Binds the activity_content layout, which includes a nested bottom bar with its own binding. bind
 * looks up twenty-two child ids in field order and casts the root to CoordinatorLayout for the
 * content field. The bottom_layout view is passed to ActivityContentBottomBinding.bind before the
 * remaining lookups run, so this binding and the nested one are built in a single pass. A missing
 * id in either layout throws a NullPointerException naming that id. The inflate methods create the
 * tree and then call bind.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.image.DLRoundImageView;
import com.pelsaria.cutomwiget.webview.CustomActionWebView0;

import org.libpag.PAGView;

/**
 * Immutable set of view references. The nested bottom bar is held as a binding, not as a view.
 */
public final class ActivityContentBinding implements ViewBinding {
  /**
   * Same object as content; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout animationLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final DLRoundImageView authorIcon;

  /**
   * A whole binding for the included bottom bar. Its root view is reached through
   * bottomLayout.getRoot(), and its children through its own fields.
   */
  @NonNull
  public final ActivityContentBottomBinding bottomLayout;

  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final LinearLayout contentBottomBarFl;

  @NonNull
  public final CustomActionWebView0 contentWebView;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divierLine;

  @NonNull
  public final ImageView floatDigg;

  @NonNull
  public final ImageView floatMenu;

  @NonNull
  public final ImageView floatScore;

  @NonNull
  public final ImageView floatShare;

  @NonNull
  public final ImageView floatTop;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView icMore;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView moon;

  @NonNull
  public final PAGView pageViewDigg;

  @NonNull
  public final PAGView pageViewFollow;

  @NonNull
  public final PAGView pageViewScore;

  @NonNull
  public final RelativeLayout showMenu;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView voice;

  /**
   * Private: only bind calls it, after every argument has been checked as non-null.
   */
  private ActivityContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout animationLayout, @NonNull LottieAnimationView animationView,
      @NonNull DLRoundImageView authorIcon, @NonNull ActivityContentBottomBinding bottomLayout,
      @NonNull CoordinatorLayout content, @NonNull LinearLayout contentBottomBarFl,
      @NonNull CustomActionWebView0 contentWebView, @NonNull View divierLine,
      @NonNull ImageView floatDigg, @NonNull ImageView floatMenu, @NonNull ImageView floatScore,
      @NonNull ImageView floatShare, @NonNull ImageView floatTop, @NonNull ImageView icBack,
      @NonNull ImageView icMore, @NonNull ImageView ivFollow, @NonNull ImageView moon,
      @NonNull PAGView pageViewDigg, @NonNull PAGView pageViewFollow,
      @NonNull PAGView pageViewScore, @NonNull RelativeLayout showMenu, @NonNull Toolbar toolbar,
      @NonNull ImageView voice) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.animationView = animationView;
    this.authorIcon = authorIcon;
    this.bottomLayout = bottomLayout;
    this.content = content;
    this.contentBottomBarFl = contentBottomBarFl;
    this.contentWebView = contentWebView;
    this.divierLine = divierLine;
    this.floatDigg = floatDigg;
    this.floatMenu = floatMenu;
    this.floatScore = floatScore;
    this.floatShare = floatShare;
    this.floatTop = floatTop;
    this.icBack = icBack;
    this.icMore = icMore;
    this.ivFollow = ivFollow;
    this.moon = moon;
    this.pageViewDigg = pageViewDigg;
    this.pageViewFollow = pageViewFollow;
    this.pageViewScore = pageViewScore;
    this.showMenu = showMenu;
    this.toolbar = toolbar;
    this.voice = voice;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the type of layout params; attaching happens below. attachToParent
    // true needs a non-null parent, or addView fails on null.
    View root = inflater.inflate(R.layout.activity_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the detached or attached root alike.
    return bind(root);
  }

  @NonNull
  public static ActivityContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break from any lookup jumps to the error path with id still holding the id that failed.
    missingId: {
      id = R.id.animation_layout;
      // Lookups search the root's children and their subtrees. If an id appears twice, the first
      // child subtree that contains it supplies the view.
      RelativeLayout animationLayout = ViewBindings.findChildViewById(rootView, id);
      if (animationLayout == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.author_icon;
      DLRoundImageView authorIcon = ViewBindings.findChildViewById(rootView, id);
      if (authorIcon == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      // The included layout is found as a plain View, because its concrete type is checked by the
      // nested bind, not here.
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups. If a view inside the bottom bar is missing, the nested
      // bind throws with that inner id, and lookups such as content_bottom_bar_fl are never
      // reached. The nested bind also casts this view to LinearLayout.
      ActivityContentBottomBinding bindingBottomLayout = ActivityContentBottomBinding.bind(bottomLayout);

      // The root itself serves as content. A non-CoordinatorLayout root fails with a
      // ClassCastException here, after the first four lookups succeed, not with the missing-view
      // message.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      id = R.id.content_bottom_bar_fl;
      LinearLayout contentBottomBarFl = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomBarFl == null) {
        break missingId;
      }

      id = R.id.content_WebView;
      // The type must match the class declared in the layout; the generic lookup casts the result
      // to the variable's type, so a different class fails with a ClassCastException.
      CustomActionWebView0 contentWebView = ViewBindings.findChildViewById(rootView, id);
      if (contentWebView == null) {
        break missingId;
      }

      id = R.id.divier_line;
      View divierLine = ViewBindings.findChildViewById(rootView, id);
      if (divierLine == null) {
        break missingId;
      }

      id = R.id.float_digg;
      ImageView floatDigg = ViewBindings.findChildViewById(rootView, id);
      if (floatDigg == null) {
        break missingId;
      }

      id = R.id.float_menu;
      ImageView floatMenu = ViewBindings.findChildViewById(rootView, id);
      if (floatMenu == null) {
        break missingId;
      }

      id = R.id.float_score;
      ImageView floatScore = ViewBindings.findChildViewById(rootView, id);
      if (floatScore == null) {
        break missingId;
      }

      id = R.id.float_share;
      ImageView floatShare = ViewBindings.findChildViewById(rootView, id);
      if (floatShare == null) {
        break missingId;
      }

      id = R.id.float_top;
      ImageView floatTop = ViewBindings.findChildViewById(rootView, id);
      if (floatTop == null) {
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

      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.moon;
      ImageView moon = ViewBindings.findChildViewById(rootView, id);
      if (moon == null) {
        break missingId;
      }

      // Id names are matched exactly as written, mixed case included, against the generated R.id
      // constants.
      id = R.id.pageView_digg;
      PAGView pageViewDigg = ViewBindings.findChildViewById(rootView, id);
      if (pageViewDigg == null) {
        break missingId;
      }

      id = R.id.pageView_follow;
      PAGView pageViewFollow = ViewBindings.findChildViewById(rootView, id);
      if (pageViewFollow == null) {
        break missingId;
      }

      id = R.id.pageView_score;
      PAGView pageViewScore = ViewBindings.findChildViewById(rootView, id);
      if (pageViewScore == null) {
        break missingId;
      }

      id = R.id.show_menu;
      RelativeLayout showMenu = ViewBindings.findChildViewById(rootView, id);
      if (showMenu == null) {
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

      // Reached only when all twenty-two lookups succeeded and the nested bottom bar bound without
      // error.
      return new ActivityContentBinding((CoordinatorLayout) rootView, animationLayout,
          animationView, authorIcon, bindingBottomLayout, content, contentBottomBarFl, contentWebView,
          divierLine, floatDigg, floatMenu, floatScore, floatShare, floatTop, icBack, icMore,
          ivFollow, moon, pageViewDigg, pageViewFollow, pageViewScore, showMenu, toolbar, voice);
    }
    // Resolves the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
