/*
 * Gives typed access to the activity_cale_news layout: a LinearLayout root with a RecyclerView,
 * two RelativeLayouts, two TextViews, two ImageViews and an included toolbar wrapped in its own
 * ToolbarLayoutBinding. inflate builds the tree and hands it to bind. bind checks the eight
 * required ids in turn, binds the toolbar's subtree through the nested binding, and returns the
 * finished binding or throws on the first id not found.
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

public final class ActivityCaleNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDividerAll;

  @NonNull
  public final ImageView ivDividerDay;

  @NonNull
  public final RecyclerView mRecycleview;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlDate;

  /**
   * Holds the nested binding built from the view found under R.id.toolbar, not that view itself.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvDay;

  private ActivityCaleNewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDividerAll,
      @NonNull ImageView ivDividerDay, @NonNull RecyclerView mRecycleview,
      @NonNull RelativeLayout rlAll, @NonNull RelativeLayout rlDate,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull TextView tvAll, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.ivDividerAll = ivDividerAll;
    this.ivDividerDay = ivDividerDay;
    this.mRecycleview = mRecycleview;
    this.rlAll = rlAll;
    this.rlDate = rlDate;
    this.toolbar = toolbar;
    this.tvAll = tvAll;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaleNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaleNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand only when attachToParent is true, which also needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_cale_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaleNewsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each null lookup jumps past the return to the throw, so at most one missing id is reported:
    // the first in the order below.
    missingId: {
      id = R.id.iv_divider_all;
      ImageView ivDividerAll = ViewBindings.findChildViewById(rootView, id);
      if (ivDividerAll == null) {
        break missingId;
      }

      id = R.id.iv_divider_day;
      ImageView ivDividerDay = ViewBindings.findChildViewById(rootView, id);
      if (ivDividerDay == null) {
        break missingId;
      }

      id = R.id.mRecycleview;
      RecyclerView mRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (mRecycleview == null) {
        break missingId;
      }

      id = R.id.rl_all;
      RelativeLayout rlAll = ViewBindings.findChildViewById(rootView, id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.rl_date;
      RelativeLayout rlDate = ViewBindings.findChildViewById(rootView, id);
      if (rlDate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View since it is not stored directly; only the nested binding keeps
      // typed references into it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs before tv_all and tv_day are checked, and any exception it throws
      // leaves this method directly, bypassing the label and this method's own message.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the root is some other view type.
      return new ActivityCaleNewsBinding((LinearLayout) rootView, ivDividerAll, ivDividerDay,
          mRecycleview, rlAll, rlDate, binding_toolbar, tvAll, tvDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
