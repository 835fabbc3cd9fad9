/*
 * Binds the activity_my_fans layout, whose root is a LinearLayout. Its children are a
 * RecyclerView, a SwipeRefreshLayout, an image, a text view, a LinearLayout named for an empty
 * view and an included toolbar. bind resolves the six children by ID in field order and wraps the
 * toolbar child in its own ToolbarLayoutBinding. A binding is returned only when every lookup
 * succeeds; otherwise the first missing ID is named in a NullPointerException.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * Binding for R.layout.activity_my_fans, built the same way as the other bindings: every view is
 * checked in bind, and a missing one throws.
 */
public final class ActivityMyFansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmptyview;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final RecyclerView mRecycleview;

  @NonNull
  public final SwipeRefreshLayout mSwiperefresh;

  /**
   * Holds a ToolbarLayoutBinding built from the view found under R.id.toolbar, rather than that
   * view itself.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final TextView tvEmpty;

  private ActivityMyFansBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmptyview,
      @NonNull LinearLayout llEmptyView, @NonNull RecyclerView mRecycleview,
      @NonNull SwipeRefreshLayout mSwiperefresh, @NonNull ToolbarLayoutBinding toolbar,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.ivEmptyview = ivEmptyview;
    this.llEmptyView = llEmptyView;
    this.mRecycleview = mRecycleview;
    this.mSwiperefresh = mSwiperefresh;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout parameters. If
    // attachToParent is true, the add is done here, so a null parent then fails at addView.
    View root = inflater.inflate(R.layout.activity_my_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFansBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_emptyview;
      ImageView ivEmptyview = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyview == null) {
        break missingId;
      }

      id = R.id.ll_empty_view;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.mRecycleview;
      RecyclerView mRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (mRecycleview == null) {
        break missingId;
      }

      id = R.id.mSwiperefresh;
      SwipeRefreshLayout mSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (mSwiperefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as a plain View because it is handed straight to ToolbarLayoutBinding.bind. A null
      // result takes the same missing-ID exit as the other lookups.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception thrown by ToolbarLayoutBinding.bind propagates from here directly, bypassing
      // the message built after the block. tv_empty is then never looked up.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ActivityMyFansBinding((LinearLayout) rootView, ivEmptyview, llEmptyView,
          mRecycleview, mSwiperefresh, binding_toolbar, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
