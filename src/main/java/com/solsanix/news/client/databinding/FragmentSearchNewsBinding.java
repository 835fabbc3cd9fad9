/*
 * Gives typed access to the two required children of the fragment_search_news layout, whose root
 * is a RelativeLayout. inflate inflates the layout and hands the root to bind, which finds both
 * children by id. If either child is absent, bind throws a NullPointerException naming the first
 * one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class FragmentSearchNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final RecyclerView myPostAritcleRecycleview;

  private FragmentSearchNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llEmptyView, @NonNull RecyclerView myPostAritcleRecycleview) {
    this.rootView = rootView;
    this.llEmptyView = llEmptyView;
    this.myPostAritcleRecycleview = myPostAritcleRecycleview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_news, parent, false);
    // attachToParent true requires a non-null parent; the inflater was told not to attach, so this
    // is the only place the root is added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, but the cast happens only at construction, after both
   * lookups have succeeded.
   */
  @NonNull
  public static FragmentSearchNewsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // ll_emptyView is checked first, so if both children are absent the message names
    // ll_emptyView.
    missingId: {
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

      return new FragmentSearchNewsBinding((RelativeLayout) rootView, llEmptyView,
          myPostAritcleRecycleview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
