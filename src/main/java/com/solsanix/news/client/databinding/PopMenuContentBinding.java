/*
 * Gives typed access to the pop_menu_content layout, a LinearLayout with sixteen required
 * children. Either inflate overload builds the tree and hands the root to bind; bind resolves each
 * child by id, eight TextViews and eight ImageViews, and only after all succeed calls the private
 * constructor, which copies them into public final fields. Five of the TextView ids are also
 * required by PopMenuContentPicBinding, but each class resolves them inside its own layout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * Immutable after construction: every field is final and set once, so a binding describes one
 * inflated tree for its whole life.
 */
public final class PopMenuContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentFont;

  @NonNull
  public final TextView copyUrl;

  @NonNull
  public final TextView correctArticle;

  @NonNull
  public final ImageView icContentFont;

  @NonNull
  public final ImageView icCopyUrl;

  @NonNull
  public final ImageView icCorrectArticle;

  @NonNull
  public final ImageView icNightSettings;

  @NonNull
  public final ImageView icOpenUrl;

  @NonNull
  public final ImageView icRefresh;

  @NonNull
  public final ImageView icShareLogo;

  @NonNull
  public final ImageView icSpeak;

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
   * Argument order must match the call at the end of bind; parameters of one widget type are
   * interchangeable to the compiler, so swapping two TextViews would still compile and store the
   * wrong views in the fields.
   */
  private PopMenuContentBinding(@NonNull LinearLayout rootView, @NonNull TextView contentFont,
      @NonNull TextView copyUrl, @NonNull TextView correctArticle,
      @NonNull ImageView icContentFont, @NonNull ImageView icCopyUrl,
      @NonNull ImageView icCorrectArticle, @NonNull ImageView icNightSettings,
      @NonNull ImageView icOpenUrl, @NonNull ImageView icRefresh, @NonNull ImageView icShareLogo,
      @NonNull ImageView icSpeak, @NonNull TextView nightSettings, @NonNull TextView openUrl,
      @NonNull TextView refresh, @NonNull TextView share, @NonNull TextView speak) {
    this.rootView = rootView;
    this.contentFont = contentFont;
    this.copyUrl = copyUrl;
    this.correctArticle = correctArticle;
    this.icContentFont = icContentFont;
    this.icCopyUrl = icCopyUrl;
    this.icCorrectArticle = icCorrectArticle;
    this.icNightSettings = icNightSettings;
    this.icOpenUrl = icOpenUrl;
    this.icRefresh = icRefresh;
    this.icShareLogo = icShareLogo;
    this.icSpeak = icSpeak;
    this.nightSettings = nightSettings;
    this.openUrl = openUrl;
    this.refresh = refresh;
    this.share = share;
    this.speak = speak;
  }

  /**
   * Returns the LinearLayout type rather than View, so callers can use LinearLayout methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMenuContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMenuContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; the root is added to it
    // in the following step, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_menu_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMenuContentBinding bind(@NonNull View rootView) {
    // Tracks the id under test so that the code after the labeled block knows which of the sixteen
    // lookups failed.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id, text views and icons mixed; the first absent id
      // ends the search, so if both content_font and speak are missing only content_font is
      // reported.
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

      id = R.id.ic_content_font;
      ImageView icContentFont = ViewBindings.findChildViewById(rootView, id);
      if (icContentFont == null) {
        break missingId;
      }

      id = R.id.ic_copy_url;
      ImageView icCopyUrl = ViewBindings.findChildViewById(rootView, id);
      if (icCopyUrl == null) {
        break missingId;
      }

      id = R.id.ic_correct_article;
      ImageView icCorrectArticle = ViewBindings.findChildViewById(rootView, id);
      if (icCorrectArticle == null) {
        break missingId;
      }

      id = R.id.ic_night_settings;
      ImageView icNightSettings = ViewBindings.findChildViewById(rootView, id);
      if (icNightSettings == null) {
        break missingId;
      }

      id = R.id.ic_open_url;
      ImageView icOpenUrl = ViewBindings.findChildViewById(rootView, id);
      if (icOpenUrl == null) {
        break missingId;
      }

      id = R.id.ic_refresh;
      ImageView icRefresh = ViewBindings.findChildViewById(rootView, id);
      if (icRefresh == null) {
        break missingId;
      }

      id = R.id.ic_share_logo;
      ImageView icShareLogo = ViewBindings.findChildViewById(rootView, id);
      if (icShareLogo == null) {
        break missingId;
      }

      id = R.id.ic_speak;
      ImageView icSpeak = ViewBindings.findChildViewById(rootView, id);
      if (icSpeak == null) {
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

      // Reached only when all sixteen lookups returned non-null views; the cast then requires the
      // root to be a LinearLayout, otherwise ClassCastException is thrown.
      return new PopMenuContentBinding((LinearLayout) rootView, contentFont, copyUrl,
          correctArticle, icContentFont, icCopyUrl, icCorrectArticle, icNightSettings, icOpenUrl,
          icRefresh, icShareLogo, icSpeak, nightSettings, openUrl, refresh, share, speak);
    }
    // getResourceName returns the full "package:type/entry" form, e.g.
    // "com.solsanix.news.client:id/speak". The message carries that whole string.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException here takes the place of a null field, so a returned binding never holds
    // an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
