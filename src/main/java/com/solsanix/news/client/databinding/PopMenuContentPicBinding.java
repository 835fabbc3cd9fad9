/*
 * Binds the pop_menu_content_pic layout, reached through either inflate overload or directly
 * through bind on an existing root. bind looks up five required TextViews by id in a fixed order
 * and, once all are found, stores them with the LinearLayout root; the first missing id is
 * reported by resource name in a NullPointerException. The five ids are a subset of those
 * PopMenuContentBinding requires, and this binding holds no ImageViews.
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

public final class PopMenuContentPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentFont;

  @NonNull
  public final TextView correctArticle;

  @NonNull
  public final TextView nightSettings;

  @NonNull
  public final TextView refresh;

  @NonNull
  public final TextView speak;

  private PopMenuContentPicBinding(@NonNull LinearLayout rootView, @NonNull TextView contentFont,
      @NonNull TextView correctArticle, @NonNull TextView nightSettings, @NonNull TextView refresh,
      @NonNull TextView speak) {
    this.rootView = rootView;
    this.contentFont = contentFont;
    this.correctArticle = correctArticle;
    this.nightSettings = nightSettings;
    this.refresh = refresh;
    this.speak = speak;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMenuContentPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root gets no parent-derived layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMenuContentPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_menu_content_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMenuContentPicBinding bind(@NonNull View rootView) {
    // After a break this still holds the id that failed; for example, if night_settings is absent,
    // content_font and correct_article were found first and the message names night_settings.
    int id;
    missingId: {
      id = R.id.content_font;
      TextView contentFont = ViewBindings.findChildViewById(rootView, id);
      if (contentFont == null) {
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

      id = R.id.refresh;
      TextView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.speak;
      TextView speak = ViewBindings.findChildViewById(rootView, id);
      if (speak == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a LinearLayout.
      return new PopMenuContentPicBinding((LinearLayout) rootView, contentFont, correctArticle,
          nightSettings, refresh, speak);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
