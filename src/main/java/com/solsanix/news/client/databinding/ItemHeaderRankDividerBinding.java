/*
 * Wraps the item_header_rank_divider layout, which is bound only through its LinearLayout root and
 * exposes no child views. inflate creates the root and optionally attaches it. bind checks that
 * the root is non-null and casts it, so a root of any other type fails with ClassCastException.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsanix.news.client.R;

public final class ItemHeaderRankDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemHeaderRankDividerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderRankDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderRankDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header_rank_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderRankDividerBinding bind(@NonNull View rootView) {
    // No child ids are looked up, so a null root is the only case reported here, with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemHeaderRankDividerBinding((LinearLayout) rootView);
  }
}
