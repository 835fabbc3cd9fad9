/*
 * Binds the item_header_rank_top layout, a LinearLayout root holding four TextViews and one nested
 * LinearLayout, to public final fields. Both inflate overloads funnel into bind. bind finds the
 * five views below the root in a fixed order, then either builds the binding or throws a
 * NullPointerException naming the first missing view's resource.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ItemHeaderRankTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView topCountTime;

  @NonNull
  public final TextView tvDataDesc;

  @NonNull
  public final TextView tvDataFrom;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final LinearLayout updateTimeLayout;

  /**
   * Reached only from bind after all five lookups succeeded, so no field can be null.
   */
  private ItemHeaderRankTopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView topCountTime, @NonNull TextView tvDataDesc, @NonNull TextView tvDataFrom,
      @NonNull TextView tvUpdateTime, @NonNull LinearLayout updateTimeLayout) {
    this.rootView = rootView;
    this.topCountTime = topCountTime;
    this.tvDataDesc = tvDataDesc;
    this.tvDataFrom = tvDataFrom;
    this.tvUpdateTime = tvUpdateTime;
    this.updateTimeLayout = updateTimeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderRankTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, giving a detached root without layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderRankTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the inflated root for bind; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_header_rank_top, parent, false);
    // Needs a non-null parent; a null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderRankTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for the error: if tv_data_from and update_time_layout are both missing,
      // the exception names tv_data_from because it is checked first.
      TextView topCountTime = ViewBindings.findChildViewById(rootView, R.id.top_count_time);
      if (topCountTime == null) {
        id = R.id.top_count_time;
        break missingId;
      }
      TextView tvDataDesc = ViewBindings.findChildViewById(rootView, R.id.tv_data_desc);
      if (tvDataDesc == null) {
        id = R.id.tv_data_desc;
        break missingId;
      }
      TextView tvDataFrom = ViewBindings.findChildViewById(rootView, R.id.tv_data_from);
      if (tvDataFrom == null) {
        id = R.id.tv_data_from;
        break missingId;
      }
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, R.id.tv_update_time);
      if (tvUpdateTime == null) {
        id = R.id.tv_update_time;
        break missingId;
      }
      LinearLayout updateTimeLayout = ViewBindings.findChildViewById(rootView, R.id.update_time_layout);
      if (updateTimeLayout == null) {
        id = R.id.update_time_layout;
        break missingId;
      }

      return new ItemHeaderRankTopBinding((LinearLayout) rootView, topCountTime, tvDataDesc,
          tvDataFrom, tvUpdateTime, updateTimeLayout);
    }
    // Every break sets id first, which Java's definite-assignment rules require before this read.
    // The id is then turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
