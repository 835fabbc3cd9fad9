/*
 * Binds the activity_browser layout: a LinearLayout root with four ImageButtons, a LinearLayout
 * toolbar, a ProgressBar and a WebView. inflate creates the root, may add it to a parent, and
 * delegates to bind. bind checks the ids in the declared order and either returns the full binding
 * or throws a NullPointerException naming the first missing id.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ImageButtonBack;

  @NonNull
  public final ImageButton ImageButtonMore;

  @NonNull
  public final ImageButton ImageButtonRefresh;

  @NonNull
  public final ImageButton ImageButtonStop;

  @NonNull
  public final LinearLayout LinearLayoutToolBar;

  /**
   * This field's name equals its type's simple name, as does WebView below. Java still reads the
   * name as the type in declarations, and as the field or a local in expressions.
   */
  @NonNull
  public final ProgressBar ProgressBar;

  @NonNull
  public final WebView WebView;

  private ActivityBrowserBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ImageButtonBack, @NonNull ImageButton ImageButtonMore,
      @NonNull ImageButton ImageButtonRefresh, @NonNull ImageButton ImageButtonStop,
      @NonNull LinearLayout LinearLayoutToolBar, @NonNull ProgressBar ProgressBar,
      @NonNull WebView WebView) {
    this.rootView = rootView;
    this.ImageButtonBack = ImageButtonBack;
    this.ImageButtonMore = ImageButtonMore;
    this.ImageButtonRefresh = ImageButtonRefresh;
    this.ImageButtonStop = ImageButtonStop;
    this.LinearLayoutToolBar = LinearLayoutToolBar;
    this.ProgressBar = ProgressBar;
    this.WebView = WebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; a true attachToParent with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's resource id.
    int id;
    missingId: {
      // ImageButton_Back is checked first, so a layout missing every view reports
      // ImageButton_Back.
      id = R.id.ImageButton_Back;
      ImageButton ImageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (ImageButtonBack == null) {
        break missingId;
      }

      id = R.id.ImageButton_More;
      ImageButton ImageButtonMore = ViewBindings.findChildViewById(rootView, id);
      if (ImageButtonMore == null) {
        break missingId;
      }

      id = R.id.ImageButton_Refresh;
      ImageButton ImageButtonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ImageButtonRefresh == null) {
        break missingId;
      }

      id = R.id.ImageButton_Stop;
      ImageButton ImageButtonStop = ViewBindings.findChildViewById(rootView, id);
      if (ImageButtonStop == null) {
        break missingId;
      }

      id = R.id.LinearLayout_ToolBar;
      LinearLayout LinearLayoutToolBar = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutToolBar == null) {
        break missingId;
      }

      // After this declaration, the simple name ProgressBar in an expression inside bind means
      // this local variable, not the class.
      id = R.id.ProgressBar;
      ProgressBar ProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ProgressBar == null) {
        break missingId;
      }

      id = R.id.WebView;
      WebView WebView = ViewBindings.findChildViewById(rootView, id);
      if (WebView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; LinearLayoutToolBar is a separate
      // LinearLayout found by lookup, not the root.
      return new ActivityBrowserBinding((LinearLayout) rootView, ImageButtonBack, ImageButtonMore,
          ImageButtonRefresh, ImageButtonStop, LinearLayoutToolBar, ProgressBar, WebView);
    }
    // Only reached through a break, so id holds the resource id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
