/*
 * Wraps the item_header_activity_content1 layout, whose root is a RelativeLayout, and exposes its
 * one CustomActionWebView child as a final field. Callers either inflate the layout with one of
 * the two inflate overloads or pass an existing root to bind. Both paths end in bind, which looks
 * up the web view and throws a NullPointerException naming the resource if it is absent.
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
import com.pelsaria.cutomwiget.webview.CustomActionWebView;

public final class ItemHeaderActivityContent1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomActionWebView contentWebView;

  private ItemHeaderActivityContent1Binding(@NonNull RelativeLayout rootView,
      @NonNull CustomActionWebView contentWebView) {
    this.rootView = rootView;
    this.contentWebView = contentWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderActivityContent1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderActivityContent1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so a null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.item_header_activity_content1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderActivityContent1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      CustomActionWebView contentWebView = ViewBindings.findChildViewById(rootView, R.id.content_WebView);
      if (contentWebView == null) {
        id = R.id.content_WebView;
        break missingId;
      }

      return new ItemHeaderActivityContent1Binding((RelativeLayout) rootView, contentWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
