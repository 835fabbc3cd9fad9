/*
 * Gives typed, non-null references to the views of the activity_content2 layout, so callers look
 * each view up once instead of searching the tree by id. Either inflate method builds the layout
 * and hands its root to bind. bind searches for each required id in field order and calls the
 * private constructor only when every lookup succeeds. Otherwise it throws a NullPointerException
 * naming the first id it could not find. The root must be a CoordinatorLayout, because bind casts
 * it and uses that same object as the content field.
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

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.loading.AVLoadingIndicatorView;
import com.pelsaria.cutomwiget.like.LikeButton;
import com.pelsaria.cutomwiget.webview.CustomActionWebView;

/**
 * Holds views only: every field is final and set once by the constructor, so a binding always
 * describes the tree it was bound to.
 */
public final class ActivityContent2Binding implements ViewBinding {
  /**
   * Same object as content, and returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LikeButton collect;

  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final RelativeLayout contentBottomBarFl;

  @NonNull
  public final CustomActionWebView contentWebView;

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
   * Private, so bind is the only way to build an instance, which guarantees that no field is null.
   */
  private ActivityContent2Binding(@NonNull CoordinatorLayout rootView, @NonNull LikeButton collect,
      @NonNull CoordinatorLayout content, @NonNull RelativeLayout contentBottomBarFl,
      @NonNull CustomActionWebView contentWebView, @NonNull ImageView icBack,
      @NonNull LinearLayout layoutMyprogress, @NonNull ImageView moon,
      @NonNull AVLoadingIndicatorView pgProgress, @NonNull TextView progressIng,
      @NonNull RecyclerView ryComment, @NonNull Toolbar toolbar, @NonNull ImageView voice) {
    this.rootView = rootView;
    this.collect = collect;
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

  @NonNull
  public static ActivityContent2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout params from, so the root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that fitting layout params are created; attaching is done by
    // hand below. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_content2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so both inflate paths yield the same kind
    // of binding.
    return bind(root);
  }

  @NonNull
  public static ActivityContent2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any break leaves this block, skips the return and falls through to the error path. At that
    // point id still holds the lookup that failed, for example R.id.ic_back if the first three
    // views were found and ic_back was not.
    missingId: {
      id = R.id.collect;
      // ViewBindings.findChildViewById searches only the root's children and their subtrees, not
      // the root itself. If the root is not a ViewGroup, every lookup returns null, so the error
      // names collect.
      LikeButton collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      // Not looked up: content is the root cast to CoordinatorLayout. A root of another type fails
      // here with a ClassCastException rather than the missing-view exception, but only after
      // collect has been found.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      id = R.id.content_bottom_bar_fl;
      RelativeLayout contentBottomBarFl = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomBarFl == null) {
        break missingId;
      }

      id = R.id.content_WebView;
      CustomActionWebView contentWebView = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all eleven lookups returned non-null.
      return new ActivityContent2Binding((CoordinatorLayout) rootView, collect, content,
          contentBottomBarFl, contentWebView, icBack, layoutMyprogress, moon, pgProgress,
          progressIng, ryComment, toolbar, voice);
    }
    // Turns the numeric id into its resource name, so the message can be read without looking the
    // id up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
