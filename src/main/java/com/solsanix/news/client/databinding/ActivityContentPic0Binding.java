/*
 * Turns the activity_content_pic0 layout into one object that holds a typed reference to each view
 * the screen needs. Callers either use an inflate overload, which inflates the layout and passes
 * the result to bind, or call bind directly on a view tree they already have. bind looks up every
 * required view by ID and calls the private constructor only when all of them are found, so every
 * public field of a returned instance is set and final. A missing view makes bind throw instead of
 * returning a partly filled object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solsanix.news.client.R;
import com.solsanix.news.client.view.loading.AVLoadingIndicatorView;
import com.pelsaria.cutomwiget.webview.CustomActionWebView0;

public final class ActivityContentPic0Binding implements ViewBinding {
  /**
   * The root of the tree and the value getRoot returns. The content field refers to this same
   * object, because bind uses the root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout animationLayout;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * This is the root CoordinatorLayout itself, not a separate child, so changing it changes the
   * whole tree.
   */
  @NonNull
  public final CoordinatorLayout content;

  /**
   * Nested binding for the bottom bar. It is built by passing the view found under
   * content_bottom_bar to that class's bind, and its views are reached through this object.
   */
  @NonNull
  public final ActivityTyContentBottomBinding contentBottomBar;

  @NonNull
  public final RelativeLayout contentBottomBarFl;

  @NonNull
  public final CustomActionWebView0 contentWebView;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView icMore;

  @NonNull
  public final LinearLayout layoutMyprogress;

  @NonNull
  public final ImageView moon;

  @NonNull
  public final AVLoadingIndicatorView pgProgress;

  @NonNull
  public final TextView progressIng;

  @NonNull
  public final RecyclerView ryComment;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView voice;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityContentPic0Binding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout animationLayout, @NonNull LottieAnimationView animationView,
      @NonNull CoordinatorLayout content, @NonNull ActivityTyContentBottomBinding contentBottomBar,
      @NonNull RelativeLayout contentBottomBarFl, @NonNull CustomActionWebView0 contentWebView,
      @NonNull ImageView icBack, @NonNull ImageView icMore, @NonNull LinearLayout layoutMyprogress,
      @NonNull ImageView moon, @NonNull AVLoadingIndicatorView pgProgress,
      @NonNull TextView progressIng, @NonNull RecyclerView ryComment, @NonNull Toolbar toolbar,
      @NonNull ImageView voice) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.animationView = animationView;
    this.content = content;
    this.contentBottomBar = contentBottomBar;
    this.contentBottomBarFl = contentBottomBarFl;
    this.contentWebView = contentWebView;
    this.icBack = icBack;
    this.icMore = icMore;
    this.layoutMyprogress = layoutMyprogress;
    this.moon = moon;
    this.pgProgress = pgProgress;
    this.progressIng = progressIng;
    this.ryComment = ryComment;
    this.toolbar = toolbar;
    this.voice = voice;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container. The caller must add it to a window or view.
   */
  @NonNull
  public static ActivityContentPic0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentPic0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done below by hand. Passing
    // parent still lets the inflater create layout params for the root from it.
    View root = inflater.inflate(R.layout.activity_content_pic0, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentPic0Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before the lookup. When a lookup returns null, the break
    // leaves id naming that view and skips every later check. For example, if animation_layout is
    // present but animation_view is absent, the error names animation_view.
    missingId: {
      id = R.id.animation_layout;
      RelativeLayout animationLayout = ViewBindings.findChildViewById(rootView, id);
      if (animationLayout == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The root itself fills content. This cast throws ClassCastException if the layout's root is
      // not a CoordinatorLayout.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      id = R.id.content_bottom_bar;
      View contentBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomBar == null) {
        break missingId;
      }
      // The found view is handed to the nested binding's bind, which resolves the bottom bar's own
      // views. Any failure there comes from that call, not from the break below it.
      ActivityTyContentBottomBinding binding_contentBottomBar = ActivityTyContentBottomBinding.bind(contentBottomBar);

      id = R.id.content_bottom_bar_fl;
      RelativeLayout contentBottomBarFl = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomBarFl == null) {
        break missingId;
      }

      id = R.id.content_WebView;
      CustomActionWebView0 contentWebView = ViewBindings.findChildViewById(rootView, id);
      if (contentWebView == null) {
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

      id = R.id.layout_myprogress;
      LinearLayout layoutMyprogress = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyprogress == null) {
        break missingId;
      }

      id = R.id.moon;
      ImageView moon = ViewBindings.findChildViewById(rootView, id);
      if (moon == null) {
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

      id = R.id.ry_comment;
      RecyclerView ryComment = ViewBindings.findChildViewById(rootView, id);
      if (ryComment == null) {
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

      return new ActivityContentPic0Binding((CoordinatorLayout) rootView, animationLayout,
          animationView, content, binding_contentBottomBar, contentBottomBarFl, contentWebView,
          icBack, icMore, layoutMyprogress, moon, pgProgress, progressIng, ryComment, toolbar,
          voice);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
