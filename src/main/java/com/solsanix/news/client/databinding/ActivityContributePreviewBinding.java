/*
 * Binds the activity_contribute_preview layout, whose root is a RelativeLayout, to typed
 * references for six child views. The inflate methods create the tree and pass its root to bind.
 * bind finds each child by ID in order and builds the binding only when all six are present;
 * otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivityContributePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView finishIcon;

  @NonNull
  public final RelativeLayout time;

  /**
   * Typed as RelativeLayout, so it is looked up and cast to that class, not to a toolbar widget.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvNewTime;

  @NonNull
  public final WebView webViewPreview;

  private ActivityContributePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView finishIcon, @NonNull RelativeLayout time,
      @NonNull RelativeLayout toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView tvNewTime, @NonNull WebView webViewPreview) {
    this.rootView = rootView;
    this.finishIcon = finishIcon;
    this.time = time;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvNewTime = tvNewTime;
    this.webViewPreview = webViewPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContributePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContributePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays off here so the root, not the parent, is returned; if attachToParent is
    // true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_contribute_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContributePreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break from any check leaves it holding the first missing
    // view's ID.
    missingId: {
      id = R.id.finish_icon;
      ImageView finishIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishIcon == null) {
        break missingId;
      }

      id = R.id.time;
      RelativeLayout time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_new_time;
      TextView tvNewTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTime == null) {
        break missingId;
      }

      id = R.id.webView_preview;
      WebView webViewPreview = ViewBindings.findChildViewById(rootView, id);
      if (webViewPreview == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all six lookups succeeded, so a root
      // of another class fails with ClassCastException at this point.
      return new ActivityContributePreviewBinding((RelativeLayout) rootView, finishIcon, time,
          toolbar, toolbarTitle, tvNewTime, webViewPreview);
    }
    // getResourceName gives the package:type/entry form, so a missing webView_preview produces a
    // message ending in id/webView_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
