/*
 * Wraps the fragment_my_black layout, a RelativeLayout holding a refreshable RecyclerView and an
 * empty-state group, in a typed binding. inflate creates the view tree and passes it to bind. bind
 * looks up the five children in order and stops at the first absent one with a
 * NullPointerException naming it. No field aliases the root, and the cast to RelativeLayout
 * happens only in the final constructor call.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.refesh.BCRefreshLayout;

/**
 * Five required child views plus the private root; all are final and set once by the constructor.
 */
public final class FragmentMyBlackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEmptyview;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final RecyclerView mRecycleview;

  @NonNull
  public final BCRefreshLayout mSwiperefresh;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Only bind calls this, so every argument has already been null-checked.
   */
  private FragmentMyBlackBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivEmptyview,
      @NonNull LinearLayout llEmptyView, @NonNull RecyclerView mRecycleview,
      @NonNull BCRefreshLayout mSwiperefresh, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.ivEmptyview = ivEmptyview;
    this.llEmptyView = llEmptyView;
    this.mRecycleview = mRecycleview;
    this.mSwiperefresh = mSwiperefresh;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a true attachToParent then adds the root to parent, which must
    // not be null.
    View root = inflater.inflate(R.layout.fragment_my_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBlackBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // On a break, id keeps the failing lookup. If iv_emptyview and ll_emptyView exist but
    // mRecycleview does not, the exception names mRecycleview and the last two ids are skipped.
    missingId: {
      id = R.id.iv_emptyview;
      ImageView ivEmptyview = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyview == null) {
        break missingId;
      }

      id = R.id.ll_emptyView;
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
      BCRefreshLayout mSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (mSwiperefresh == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups, so a root of another type reports
      // ClassCastException only when every child was found.
      return new FragmentMyBlackBinding((RelativeLayout) rootView, ivEmptyview, llEmptyView,
          mRecycleview, mSwiperefresh, tvEmpty);
    }
    // Turns the numeric id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
