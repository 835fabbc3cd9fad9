/*
 * Binds the pre-content layout, whose root is a CoordinatorLayout, to typed fields for its web
 * view, toolbar, progress views and icons. inflate creates the layout and delegates to bind. bind
 * first takes the root itself as the content view. It then looks up each remaining child id in
 * order and throws, naming the id, on the first one it cannot find. rootView and content end up
 * referring to the same object.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.loading.AVLoadingIndicatorView;
import com.pelsaria.cutomwiget.webview.CustomActionWebView0;

public final class ActivityPreContentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout content;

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
  public final Toolbar toolbar;

  @NonNull
  public final ImageView voice;

  /**
   * Private; bind calls it only after every lookup is non-null, and passes the same
   * CoordinatorLayout as both rootView and content.
   */
  private ActivityPreContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout content, @NonNull CustomActionWebView0 contentWebView,
      @NonNull ImageView icBack, @NonNull LinearLayout layoutMyprogress, @NonNull ImageView moon,
      @NonNull AVLoadingIndicatorView pgProgress, @NonNull TextView progressIng,
      @NonNull Toolbar toolbar, @NonNull ImageView voice) {
    this.rootView = rootView;
    this.content = content;
    this.contentWebView = contentWebView;
    this.icBack = icBack;
    this.layoutMyprogress = layoutMyprogress;
    this.moon = moon;
    this.pgProgress = pgProgress;
    this.progressIng = progressIng;
    this.toolbar = toolbar;
    this.voice = voice;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and attaching is done by addView below, so the inflated root is
    // what gets bound. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pre_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is the root itself, not a child, so it is taken by cast rather than found by the
      // child search. This cast runs before any lookup, so a root of another type fails with a
      // ClassCastException before any missing id is reported.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      // Each lookup sets id first, so a break leaves the missing id in place for the message
      // below.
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

      id = R.id.toolbar;
      // The toolbar id is resolved as an appcompat Toolbar here. A different view type under that
      // id fails with a ClassCastException at this assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.voice;
      ImageView voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      return new ActivityPreContentBinding((CoordinatorLayout) rootView, content, contentWebView,
          icBack, layoutMyprogress, moon, pgProgress, progressIng, toolbar, voice);
    }
    // Converts the id recorded before the failed lookup into its resource name. For example, a
    // missing voice view yields a message ending in the voice id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
