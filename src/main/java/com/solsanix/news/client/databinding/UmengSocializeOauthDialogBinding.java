/*
 * Holds references to the views of the umeng_socialize_oauth_dialog layout: a RelativeLayout root
 * containing a WebView, a CheckBox, TextViews and nested RelativeLayouts. A caller can inflate the
 * layout through either inflate method or pass an already inflated root to bind, and both paths
 * end in bind. bind finds each listed child by id and calls the private constructor only after
 * every lookup has succeeded. As a result, each public field is non-null for the life of the
 * object, and getRoot returns the same view that was bound.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class UmengSocializeOauthDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout progressBarParent;

  @NonNull
  public final RelativeLayout umengBack;

  @NonNull
  public final TextView umengShareBtn;

  @NonNull
  public final RelativeLayout umengSocializeFollow;

  @NonNull
  public final CheckBox umengSocializeFollowCheck;

  @NonNull
  public final RelativeLayout umengSocializeTitlebar;

  @NonNull
  public final TextView umengTitle;

  @NonNull
  public final WebView webView;

  private UmengSocializeOauthDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout progressBarParent, @NonNull RelativeLayout umengBack,
      @NonNull TextView umengShareBtn, @NonNull RelativeLayout umengSocializeFollow,
      @NonNull CheckBox umengSocializeFollowCheck, @NonNull RelativeLayout umengSocializeTitlebar,
      @NonNull TextView umengTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBarParent = progressBarParent;
    this.umengBack = umengBack;
    this.umengShareBtn = umengShareBtn;
    this.umengSocializeFollow = umengSocializeFollow;
    this.umengSocializeFollowCheck = umengSocializeFollowCheck;
    this.umengSocializeTitlebar = umengSocializeTitlebar;
    this.umengTitle = umengTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_* attributes declared on the layout's root element are not
   * turned into layout params, and the caller must supply them when adding the view.
   */
  @NonNull
  public static UmengSocializeOauthDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching; a given parent is used only to build the root's
   * layout params, and attaching is done afterwards with addView. Passing true with a null parent
   * therefore throws a NullPointerException at addView.
   */
  @NonNull
  public static UmengSocializeOauthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.umeng_socialize_oauth_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UmengSocializeOauthDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only one missing view is
    // reported even when several are absent; with umeng_back and webView both missing, the message
    // names umeng_back.
    missingId: {
      id = R.id.progress_bar_parent;
      RelativeLayout progressBarParent = ViewBindings.findChildViewById(rootView, id);
      if (progressBarParent == null) {
        break missingId;
      }

      id = R.id.umeng_back;
      RelativeLayout umengBack = ViewBindings.findChildViewById(rootView, id);
      if (umengBack == null) {
        break missingId;
      }

      id = R.id.umeng_share_btn;
      TextView umengShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (umengShareBtn == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_follow;
      RelativeLayout umengSocializeFollow = ViewBindings.findChildViewById(rootView, id);
      if (umengSocializeFollow == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_follow_check;
      CheckBox umengSocializeFollowCheck = ViewBindings.findChildViewById(rootView, id);
      if (umengSocializeFollowCheck == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_titlebar;
      RelativeLayout umengSocializeTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (umengSocializeTitlebar == null) {
        break missingId;
      }

      id = R.id.umeng_title;
      TextView umengTitle = ViewBindings.findChildViewById(rootView, id);
      if (umengTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // This cast expects the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all child lookups have passed.
      return new UmengSocializeOauthDialogBinding((RelativeLayout) rootView, progressBarParent,
          umengBack, umengShareBtn, umengSocializeFollow, umengSocializeFollowCheck,
          umengSocializeTitlebar, umengTitle, webView);
    }
    // Reached only through a break, so id still holds the id that failed; getResourceName turns it
    // into a readable name of the form package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
