/*
 * Maps the menu_contentlayou layout onto final fields named after their ids, such as copyUrl and
 * share: a LinearLayout root with eight required text views. inflate produces the view tree from
 * the layout resource and forwards its root to bind. bind looks up every child and builds the
 * instance only when all eight exist. Callers then read the fields directly and use getRoot() for
 * the view itself.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * Fields are public, final and non-null once built, so listeners can be set on them without null
 * checks.
 */
public final class MenuContentlayouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentFont;

  @NonNull
  public final TextView copyUrl;

  @NonNull
  public final TextView correctArticle;

  @NonNull
  public final TextView nightSettings;

  @NonNull
  public final TextView openUrl;

  @NonNull
  public final TextView refresh;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView speak;

  /**
   * Private, so the only path to an instance is bind, which guarantees no argument is null.
   */
  private MenuContentlayouBinding(@NonNull LinearLayout rootView, @NonNull TextView contentFont,
      @NonNull TextView copyUrl, @NonNull TextView correctArticle, @NonNull TextView nightSettings,
      @NonNull TextView openUrl, @NonNull TextView refresh, @NonNull TextView share,
      @NonNull TextView speak) {
    this.rootView = rootView;
    this.contentFont = contentFont;
    this.copyUrl = copyUrl;
    this.correctArticle = correctArticle;
    this.nightSettings = nightSettings;
    this.openUrl = openUrl;
    this.refresh = refresh;
    this.share = share;
    this.speak = speak;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that was passed to bind, typed as LinearLayout so layout-specific calls
    // need no cast.
    return rootView;
  }

  @NonNull
  public static MenuContentlayouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuContentlayouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params; attachment is done separately below.
    View root = inflater.inflate(R.layout.menu_contentlayou, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuContentlayouBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The eight lookups run in field order and the first null stops the chain, so a layout missing
    // both refresh and speak reports refresh.
    missingId: {
      id = R.id.content_font;
      TextView contentFont = ViewBindings.findChildViewById(rootView, id);
      if (contentFont == null) {
        break missingId;
      }

      id = R.id.copy_url;
      TextView copyUrl = ViewBindings.findChildViewById(rootView, id);
      if (copyUrl == null) {
        break missingId;
      }

      id = R.id.correct_article;
      TextView correctArticle = ViewBindings.findChildViewById(rootView, id);
      if (correctArticle == null) {
        break missingId;
      }

      id = R.id.night_settings;
      TextView nightSettings = ViewBindings.findChildViewById(rootView, id);
      if (nightSettings == null) {
        break missingId;
      }

      id = R.id.open_url;
      TextView openUrl = ViewBindings.findChildViewById(rootView, id);
      if (openUrl == null) {
        break missingId;
      }

      id = R.id.refresh;
      TextView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.speak;
      TextView speak = ViewBindings.findChildViewById(rootView, id);
      if (speak == null) {
        break missingId;
      }

      // All eight views are non-null here; the cast to LinearLayout fails with ClassCastException
      // for a different root type.
      return new MenuContentlayouBinding((LinearLayout) rootView, contentFont, copyUrl,
          correctArticle, nightSettings, openUrl, refresh, share, speak);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
