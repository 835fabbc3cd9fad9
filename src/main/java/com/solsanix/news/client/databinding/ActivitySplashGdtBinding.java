/*
 * Binds the views of the activity_splash_gdt layout into one object with typed fields, so callers
 * reach each widget without doing their own lookups. Either inflate overload builds the layout and
 * hands its root to bind. bind looks up all eleven child views by id and passes them to the
 * private constructor, so a binding is built only when every view is present. The root stays
 * private and is exposed through getRoot, while the child views are public final fields fixed at
 * construction. If any view is absent, bind throws instead of returning a partial binding.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivitySplashGdtBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to FrameLayout in bind and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final TextView preloadView;

  @NonNull
  public final TextView skipView0;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final ImageView splashHolder;

  @NonNull
  public final Button splashLoadAdClose;

  @NonNull
  public final Button splashLoadAdDisplay;

  @NonNull
  public final LinearLayout splashLoadAdOnly;

  @NonNull
  public final Button splashLoadAdRefresh;

  @NonNull
  public final TextView splashLoadAdStatus;

  @NonNull
  public final RelativeLayout splashMain;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivitySplashGdtBinding(@NonNull FrameLayout rootView, @NonNull ImageView appLogo,
      @NonNull TextView preloadView, @NonNull TextView skipView0,
      @NonNull FrameLayout splashContainer, @NonNull ImageView splashHolder,
      @NonNull Button splashLoadAdClose, @NonNull Button splashLoadAdDisplay,
      @NonNull LinearLayout splashLoadAdOnly, @NonNull Button splashLoadAdRefresh,
      @NonNull TextView splashLoadAdStatus, @NonNull RelativeLayout splashMain) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.preloadView = preloadView;
    this.skipView0 = skipView0;
    this.splashContainer = splashContainer;
    this.splashHolder = splashHolder;
    this.splashLoadAdClose = splashLoadAdClose;
    this.splashLoadAdDisplay = splashLoadAdDisplay;
    this.splashLoadAdOnly = splashLoadAdOnly;
    this.splashLoadAdRefresh = splashLoadAdRefresh;
    this.splashLoadAdStatus = splashLoadAdStatus;
    this.splashMain = splashMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashGdtBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashGdtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params suited to it; attaching
    // stays false here and is done below by hand. When attachToParent is true the parent must be
    // non-null, or the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_splash_gdt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashGdtBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup under way, so after a break it names the first view that was not
    // found.
    int id;
    // Any null lookup breaks out of this labelled block to the error path below, while success
    // returns from inside it.
    missingId: {
      id = R.id.app_logo;
      // findChildViewById searches the views beneath rootView, not rootView itself.
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.preload_view;
      TextView preloadView = ViewBindings.findChildViewById(rootView, id);
      if (preloadView == null) {
        break missingId;
      }

      id = R.id.skip_view0;
      TextView skipView0 = ViewBindings.findChildViewById(rootView, id);
      if (skipView0 == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.splash_holder;
      ImageView splashHolder = ViewBindings.findChildViewById(rootView, id);
      if (splashHolder == null) {
        break missingId;
      }

      id = R.id.splash_load_ad_close;
      Button splashLoadAdClose = ViewBindings.findChildViewById(rootView, id);
      if (splashLoadAdClose == null) {
        break missingId;
      }

      id = R.id.splash_load_ad_display;
      Button splashLoadAdDisplay = ViewBindings.findChildViewById(rootView, id);
      if (splashLoadAdDisplay == null) {
        break missingId;
      }

      id = R.id.splash_load_ad_only;
      LinearLayout splashLoadAdOnly = ViewBindings.findChildViewById(rootView, id);
      if (splashLoadAdOnly == null) {
        break missingId;
      }

      id = R.id.splash_load_ad_refresh;
      Button splashLoadAdRefresh = ViewBindings.findChildViewById(rootView, id);
      if (splashLoadAdRefresh == null) {
        break missingId;
      }

      id = R.id.splash_load_ad_status;
      TextView splashLoadAdStatus = ViewBindings.findChildViewById(rootView, id);
      if (splashLoadAdStatus == null) {
        break missingId;
      }

      id = R.id.splash_main;
      RelativeLayout splashMain = ViewBindings.findChildViewById(rootView, id);
      if (splashMain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ActivitySplashGdtBinding((FrameLayout) rootView, appLogo, preloadView, skipView0,
          splashContainer, splashHolder, splashLoadAdClose, splashLoadAdDisplay, splashLoadAdOnly,
          splashLoadAdRefresh, splashLoadAdStatus, splashMain);
    }
    // For example, if the first five views resolve but splash_load_ad_close does not, id still
    // holds R.id.splash_load_ad_close and the message carries its full name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
