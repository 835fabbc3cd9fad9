/*
 * Binds the pop_menu_new_article_privacy layout: inflate builds the view tree and bind looks up
 * two required TextViews, keeping them alongside the LinearLayout root in final fields. Missing
 * either one aborts binding with a NullPointerException that carries the resource name of the
 * absent id.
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

public final class PopMenuNewArticlePrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusPrivacy;

  @NonNull
  public final TextView statusPublic;

  private PopMenuNewArticlePrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView statusPrivacy, @NonNull TextView statusPublic) {
    this.rootView = rootView;
    this.statusPrivacy = statusPrivacy;
    this.statusPublic = statusPublic;
  }

  /**
   * Returns the root that bind received, the same view inflate created, so adding it to a
   * container shows both bound TextViews.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMenuNewArticlePrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMenuNewArticlePrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_menu_new_article_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMenuNewArticlePrivacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both status_privacy and status_public are missing the error names
      // status_privacy.
      id = R.id.status_privacy;
      TextView statusPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (statusPrivacy == null) {
        break missingId;
      }

      id = R.id.status_public;
      TextView statusPublic = ViewBindings.findChildViewById(rootView, id);
      if (statusPublic == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; a view of any other type fails with
      // ClassCastException even when both children were found.
      return new PopMenuNewArticlePrivacyBinding((LinearLayout) rootView, statusPrivacy,
          statusPublic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
