/*
 * Binds the activity_my_coins_exchange layout, whose root must be a RelativeLayout. Three children
 * are held as views, and the child under R.id.toolbar is wrapped in its own ToolbarLayoutBinding.
 * inflate builds the tree and hands it to bind, which fails on the first missing id by naming its
 * resource, in the same way as ActivityMyCoinsBinding.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivityMyCoinsExchangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btExchange;

  @NonNull
  public final EditText etExchangeNum;

  /**
   * Holds a nested binding rather than a view; the toolbar view itself is reached through
   * toolbar.getRoot().
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final TextView userName;

  private ActivityMyCoinsExchangeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btExchange, @NonNull EditText etExchangeNum,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull TextView userName) {
    this.rootView = rootView;
    this.btExchange = btExchange;
    this.etExchangeNum = etExchangeNum;
    this.toolbar = toolbar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCoinsExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCoinsExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root so bind searches it; parent, if given, only
    // supplies layout params until the root is added below.
    View root = inflater.inflate(R.layout.activity_my_coins_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCoinsExchangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.bt_exchange;
      ImageView btExchange = ViewBindings.findChildViewById(rootView, id);
      if (btExchange == null) {
        break missingId;
      }

      id = R.id.et_exchange_num;
      EditText etExchangeNum = ViewBindings.findChildViewById(rootView, id);
      if (etExchangeNum == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because only ToolbarLayoutBinding needs its concrete type.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before user_name is checked, so if that id is missing this nested binding is dropped
      // when the exception is thrown.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, matching the return type of getRoot.
      return new ActivityMyCoinsExchangeBinding((RelativeLayout) rootView, btExchange, etExchangeNum,
          binding_toolbar, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
