/*
 * Binds the activity_net_check layout, whose LinearLayout root is itself exposed as layoutNetwork,
 * to typed fields for its info text view and nested toolbar binding. inflate reaches bind, which
 * checks the two required ids in order and throws a NullPointerException naming the first missing
 * one.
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

public final class ActivityNetCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appNetInfo;

  @NonNull
  public final LinearLayout layoutNetwork;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  /**
   * Reached only from bind. The first and third arguments are the same LinearLayout object.
   */
  private ActivityNetCheckBinding(@NonNull LinearLayout rootView, @NonNull TextView appNetInfo,
      @NonNull LinearLayout layoutNetwork, @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.appNetInfo = appNetInfo;
    this.layoutNetwork = layoutNetwork;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's root and not parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_net_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_net_info;
      TextView appNetInfo = ViewBindings.findChildViewById(rootView, id);
      if (appNetInfo == null) {
        break missingId;
      }

      // The layout's root carries this id. The child lookup never checks it, so it is taken by
      // casting the root rather than looked up, and it needs no null check.
      LinearLayout layoutNetwork = (LinearLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      return new ActivityNetCheckBinding((LinearLayout) rootView, appNetInfo, layoutNetwork,
          binding_toolbar);
    }
    // Runs only after a break. id names the lookup that failed, either app_net_info or toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
