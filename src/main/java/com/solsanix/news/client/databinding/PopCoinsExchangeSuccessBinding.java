/*
 * Wraps the pop_coins_exchange_success layout, a RelativeLayout root with one required image
 * child, in typed fields. inflate creates the tree and passes it to bind, which finds that image
 * and builds the object. The layout field is the root itself.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class PopCoinsExchangeSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final RelativeLayout layout;

  private PopCoinsExchangeSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWechat, @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.ivWechat = ivWechat;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCoinsExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCoinsExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from returning the parent, so bind works on the inflated root;
    // attaching, when asked, is done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_coins_exchange_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCoinsExchangeSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only one child id is looked up here, so it is the only id that can reach the error message
    // below.
    missingId: {
      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      // No lookup is needed for the root alias; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout layout = (RelativeLayout) rootView;

      return new PopCoinsExchangeSuccessBinding((RelativeLayout) rootView, ivWechat, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
