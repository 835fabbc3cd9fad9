/*
 * Binds three child views of the fragment_news_history layout under a RelativeLayout root. inflate
 * inflates the layout and optionally attaches it, then calls bind. bind finds each id among the
 * root's descendants in order and builds the binding only if all three exist. Otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class FragmentNewsHistoryBinding implements ViewBinding {
  /**
   * Holds the view bind received, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final RecyclerView myPostAritcleRecycleview;

  @NonNull
  public final SwipeRefreshLayout myPostAritcleSwiperefresh;

  /**
   * Private; only bind creates instances, after checking all three views for null.
   */
  private FragmentNewsHistoryBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout llEmptyView, @NonNull RecyclerView myPostAritcleRecycleview,
      @NonNull SwipeRefreshLayout myPostAritcleSwiperefresh) {
    this.rootLayout = rootLayout;
    this.llEmptyView = llEmptyView;
    this.myPostAritcleRecycleview = myPostAritcleRecycleview;
    this.myPostAritcleSwiperefresh = myPostAritcleSwiperefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentNewsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and has no container layout params until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the attach is done explicitly below when the
    // flag is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_news_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // id keeps the last attempted id. If ll_emptyView is missing, the first break leaves id as
      // R.id.ll_emptyView and the two later ids are never searched.
      id = R.id.ll_emptyView;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.my_post_aritcle_recycleview;
      RecyclerView myPostAritcleRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (myPostAritcleRecycleview == null) {
        break missingId;
      }

      id = R.id.my_post_aritcle_swiperefresh;
      SwipeRefreshLayout myPostAritcleSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (myPostAritcleSwiperefresh == null) {
        break missingId;
      }

      return new FragmentNewsHistoryBinding((RelativeLayout) rootView, llEmptyView,
          myPostAritcleRecycleview, myPostAritcleSwiperefresh);
    }
    // Converts the failing id into its full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
