/*
 * Binds the item_my_coins_footer layout, a LinearLayout root holding a load-more container and its
 * label, to typed fields. inflate builds the views and delegates to bind. bind requires both
 * children by id before it constructs the holder; otherwise it throws, naming the first one
 * missing.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ItemMyCoinsFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutLoadMore;

  @NonNull
  public final TextView tvLoadMore;

  private ItemMyCoinsFooterBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutLoadMore, @NonNull TextView tvLoadMore) {
    this.rootView = rootView;
    this.layoutLoadMore = layoutLoadMore;
    this.tvLoadMore = tvLoadMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCoinsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCoinsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only for layout params. Attaching, when requested, goes through addView,
    // so bind always receives the inflated root, and a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_my_coins_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCoinsFooterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when both views are missing the error names
      // layout_load_more, not tv_load_more.
      id = R.id.layout_load_more;
      RelativeLayout layoutLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadMore == null) {
        break missingId;
      }

      id = R.id.tv_load_more;
      TextView tvLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMore == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed. A root that is not a LinearLayout
      // but still contains both children throws ClassCastException.
      return new ItemMyCoinsFooterBinding((LinearLayout) rootView, layoutLoadMore, tvLoadMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
