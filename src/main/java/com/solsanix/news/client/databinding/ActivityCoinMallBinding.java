/*
 * Holds the views of activity_coin_mall: the back icon, the empty-state layout and the exchange
 * list under a LinearLayout root. inflate creates the tree and passes it to bind. bind looks up
 * ic_back, ll_empty_view and ry_exchange in that order and stops at the first one absent.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * Binding for R.layout.activity_coin_mall, built the same way as the other bindings: every view is
 * checked in bind, and a missing one throws.
 */
public final class ActivityCoinMallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final RecyclerView ryExchange;

  private ActivityCoinMallBinding(@NonNull LinearLayout rootView, @NonNull ImageView icBack,
      @NonNull LinearLayout llEmptyView, @NonNull RecyclerView ryExchange) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.llEmptyView = llEmptyView;
    this.ryExchange = ryExchange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinMallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it by hand only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_coin_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinMallBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves the failing id behind. For example, a
    // layout without ry_exchange reaches the throw below with id equal to R.id.ry_exchange.
    missingId: {
      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ll_empty_view;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.ry_exchange;
      RecyclerView ryExchange = ViewBindings.findChildViewById(rootView, id);
      if (ryExchange == null) {
        break missingId;
      }

      // bind expects the layout's LinearLayout root; passing a view of another type throws
      // ClassCastException at this cast.
      return new ActivityCoinMallBinding((LinearLayout) rootView, icBack, llEmptyView, ryExchange);
    }
    // The resource name in the message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
