/*
 * Gives typed access to the views of the pop_menu_quick layout, so callers need no lookups of
 * their own. Both inflate methods build the view tree from that layout and pass its root to bind.
 * bind finds each required child by id and stops at the first one that is absent. When all are
 * found it hands them to the private constructor. The binding holds only these view references,
 * and getRoot returns the root it was given.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class PopMenuQuickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentFont;

  @NonNull
  public final TextView copyUrl;

  @NonNull
  public final ImageView icContentFont;

  @NonNull
  public final ImageView icCopyUrl;

  @NonNull
  public final RelativeLayout icNightLayout;

  @NonNull
  public final ImageView icNightSettings;

  @NonNull
  public final ImageView icOpenUrl;

  @NonNull
  public final ImageView icShareLogo;

  @NonNull
  public final TextView nightSettings;

  @NonNull
  public final TextView openUrl;

  @NonNull
  public final TextView share;

  /**
   * The constructor is private, so bind is the only way to get an instance. Its arguments run in
   * the same order as the fields.
   */
  private PopMenuQuickBinding(@NonNull LinearLayout rootView, @NonNull TextView contentFont,
      @NonNull TextView copyUrl, @NonNull ImageView icContentFont, @NonNull ImageView icCopyUrl,
      @NonNull RelativeLayout icNightLayout, @NonNull ImageView icNightSettings,
      @NonNull ImageView icOpenUrl, @NonNull ImageView icShareLogo, @NonNull TextView nightSettings,
      @NonNull TextView openUrl, @NonNull TextView share) {
    this.rootView = rootView;
    this.contentFont = contentFont;
    this.copyUrl = copyUrl;
    this.icContentFont = icContentFont;
    this.icCopyUrl = icCopyUrl;
    this.icNightLayout = icNightLayout;
    this.icNightSettings = icNightSettings;
    this.icOpenUrl = icOpenUrl;
    this.icShareLogo = icShareLogo;
    this.nightSettings = nightSettings;
    this.openUrl = openUrl;
    this.share = share;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMenuQuickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the parent supplies no layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMenuQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is always false, so the inflater uses the parent only to
    // build the root's layout params and addView below does the attaching. If attachToParent is
    // true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.pop_menu_quick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing, the exception is thrown while the
    // parent already holds the root.
    return bind(root);
  }

  @NonNull
  public static PopMenuQuickBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching, so when the block breaks, id names the view that failed.
    // ViewBindings.findChildViewById searches the root's children and not the root itself.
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

      id = R.id.ic_night_layout;
      RelativeLayout icNightLayout = ViewBindings.findChildViewById(rootView, id);
      if (icNightLayout == null) {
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

      id = R.id.ic_share_logo;
      ImageView icShareLogo = ViewBindings.findChildViewById(rootView, id);
      if (icShareLogo == null) {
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

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new PopMenuQuickBinding((LinearLayout) rootView, contentFont, copyUrl, icContentFont,
          icCopyUrl, icNightLayout, icNightSettings, icOpenUrl, icShareLogo, nightSettings, openUrl,
          share);
    }
    // getResourceName returns the package:type/name form. If copy_url is missing, for example, the
    // message ends in id/copy_url.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
