/*
 * Binds the activity_content_review layout to typed references for its views. The inflate
 * overloads create the view tree and hand its root to bind. bind checks every required child by ID
 * in a fixed order before calling the private constructor. A missing ID ends the lookups with a
 * NullPointerException that carries that ID's resource name. The CoordinatorLayout root serves as
 * both getRoot and content.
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

/**
 * Every field is final and set once by the constructor, so each reference points into the view
 * tree that was passed to bind.
 */
public final class ActivityContentReviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout animationLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final RelativeLayout contentBottomBarFl;

  @NonNull
  public final CustomActionWebView0 contentWebView;

  @NonNull
  public final ImageView icBack;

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
   * Private, so bind is the only caller, and it calls the constructor only after all twelve
   * lookups have found a view.
   */
  private ActivityContentReviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout animationLayout, @NonNull LottieAnimationView animationView,
      @NonNull CoordinatorLayout content, @NonNull RelativeLayout contentBottomBarFl,
      @NonNull CustomActionWebView0 contentWebView, @NonNull ImageView icBack,
      @NonNull LinearLayout layoutMyprogress, @NonNull ImageView moon,
      @NonNull AVLoadingIndicatorView pgProgress, @NonNull TextView progressIng,
      @NonNull RecyclerView ryComment, @NonNull Toolbar toolbar, @NonNull ImageView voice) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.animationView = animationView;
    this.content = content;
    this.contentBottomBarFl = contentBottomBarFl;
    this.contentWebView = contentWebView;
    this.icBack = icBack;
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
   * Uses no parent and no attaching, so the returned root has no container layout parameters until
   * the caller adds it somewhere.
   */
  @NonNull
  public static ActivityContentReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only gives the root layout parameters. Keeping the inflater's attach flag
    // false makes it return the layout root, and the manual addView below does the attaching when
    // it is asked for.
    View root = inflater.inflate(R.layout.activity_content_review, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentReviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break from any check leaves id naming the first view that
    // was not found, and the code after the block reports it.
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

      // The root is used directly as content rather than looked up. If the root is not a
      // CoordinatorLayout, the cast throws ClassCastException.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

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

      // Runs only if no check broke out of the block; rootView and content are the same object.
      return new ActivityContentReviewBinding((CoordinatorLayout) rootView, animationLayout,
          animationView, content, contentBottomBarFl, contentWebView, icBack, layoutMyprogress,
          moon, pgProgress, progressIng, ryComment, toolbar, voice);
    }
    // The numeric ID is turned into its package:type/entry name, so a missing ry_comment yields a
    // message ending in id/ry_comment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
