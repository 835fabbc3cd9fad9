/*
 * Binds the item_header_activity_content layout, a RelativeLayout holding a CustomActionWebView
 * and a TolkLove view, to two public final fields. Both inflate overloads inflate the layout,
 * optionally add it to a parent, and then defer to bind. bind is the one place the fields are
 * looked up and the only caller of the private constructor.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.TolkLove;
import com.pelsaria.cutomwiget.webview.CustomActionWebView;

public final class ItemHeaderActivityContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomActionWebView contentWebView;

  @NonNull
  public final TolkLove loveDigg;

  private ItemHeaderActivityContentBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomActionWebView contentWebView, @NonNull TolkLove loveDigg) {
    this.rootView = rootView;
    this.contentWebView = contentWebView;
    this.loveDigg = loveDigg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderActivityContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the parent supply layout params to the root
    // without attaching it. The call then returns the inflated root, which bind needs; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_header_activity_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderActivityContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The web view is checked before loveDigg, so when both are absent the exception names
      // content_WebView.
      CustomActionWebView contentWebView = ViewBindings.findChildViewById(rootView, R.id.content_WebView);
      if (contentWebView == null) {
        id = R.id.content_WebView;
        break missingId;
      }
      TolkLove loveDigg = ViewBindings.findChildViewById(rootView, R.id.love_digg);
      if (loveDigg == null) {
        id = R.id.love_digg;
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException even after
      // both children were found.
      return new ItemHeaderActivityContentBinding((RelativeLayout) rootView, contentWebView,
          loveDigg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
