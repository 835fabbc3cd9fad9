/*
 * View binding for the web page screen. The layout is inflated, and then bind looks up each
 * required child by id in turn. The first child that is not found stops the lookup and raises an
 * exception naming its resource id. Otherwise the found views go into the binding's final fields,
 * with the root held as a LinearLayout.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * Binding for activity_webview: a title bar (back, title, open in browser) over the web view.
 */
public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final ImageView userJumpToBrower;

  @NonNull
  public final WebView webView;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull TextView centerTitle,
      @NonNull ImageView icBack, @NonNull RelativeLayout toolbar,
      @NonNull ImageView userJumpToBrower, @NonNull WebView webView) {
    this.rootView = rootView;
    this.centerTitle = centerTitle;
    this.icBack = icBack;
    this.toolbar = toolbar;
    this.userJumpToBrower = userJumpToBrower;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view by hand, so that bind receives the layout's
    // own root and not the parent. With attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of the block leaves id at the first
    // view that was not found.
    missingId: {
      id = R.id.center_title;
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_jump_to_brower;
      ImageView userJumpToBrower = ViewBindings.findChildViewById(rootView, id);
      if (userJumpToBrower == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new ActivityWebviewBinding((LinearLayout) rootView, centerTitle, icBack, toolbar,
          userJumpToBrower, webView);
    }
    // Turns the missing id into its resource name for the message; the exception is thrown instead
    // of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
