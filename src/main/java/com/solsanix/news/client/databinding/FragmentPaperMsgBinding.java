/*
 * Binds the views of the fragment_paper_msg layout, which has a RelativeLayout root. The three
 * children it binds are an empty-state LinearLayout, a BCRefreshLayout and a RecyclerView. The
 * inflate overloads inflate the layout and pass the root to bind, which checks each child by id
 * and either builds the binding or throws an error naming the first missing view.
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
import com.solsanix.news.client.view.refesh.BCRefreshLayout;

public final class FragmentPaperMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final BCRefreshLayout mBCRefreshLayout;

  @NonNull
  public final RecyclerView ryChatList;

  /**
   * Private, so the only way to get an instance is through bind, once all three views are found.
   */
  private FragmentPaperMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull BCRefreshLayout mBCRefreshLayout,
      @NonNull RecyclerView ryChatList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.mBCRefreshLayout = mBCRefreshLayout;
    this.ryChatList = ryChatList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaperMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaperMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always returns this layout's own root, because attaching is left to addView
    // below. A true attachToParent with a null parent cannot be attached.
    View root = inflater.inflate(R.layout.fragment_paper_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaperMsgBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    // Checked in the order emptyView, mBCRefreshLayout, ry_chat_list. For example, if
    // mBCRefreshLayout is absent, the break leaves id at R.id.mBCRefreshLayout, and ry_chat_list
    // is never searched.
    missingId: {
      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.mBCRefreshLayout;
      BCRefreshLayout mBCRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mBCRefreshLayout == null) {
        break missingId;
      }

      id = R.id.ry_chat_list;
      RecyclerView ryChatList = ViewBindings.findChildViewById(rootView, id);
      if (ryChatList == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all three
      // lookups have succeeded.
      return new FragmentPaperMsgBinding((RelativeLayout) rootView, emptyView, mBCRefreshLayout,
          ryChatList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
