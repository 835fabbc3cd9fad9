/*
 * Binds the item_mobile_cpu_list layout, a RelativeLayout root holding text views, an image, a
 * progress bar and a nested RelativeLayout, exposed as final fields. inflate builds the tree,
 * using the parent only for layout parameters, and passes it to bind. bind finds seven children by
 * id in a fixed order and returns a binding only when all are present; otherwise it throws, naming
 * the first missing id.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ItemMobileCpuListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView expandedMore;

  /**
   * itemTopLayout is the root view itself, assigned in bind by a cast without a lookup, so it and
   * getRoot return the same object.
   */
  @NonNull
  public final RelativeLayout itemTopLayout;

  @NonNull
  public final RelativeLayout layoutRankText;

  @NonNull
  public final TextView phoneName;

  @NonNull
  public final ProgressBar progressbar2;

  @NonNull
  public final ImageView topLogo;

  @NonNull
  public final TextView topRank;

  @NonNull
  public final TextView topScore;

  private ItemMobileCpuListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView expandedMore, @NonNull RelativeLayout itemTopLayout,
      @NonNull RelativeLayout layoutRankText, @NonNull TextView phoneName,
      @NonNull ProgressBar progressbar2, @NonNull ImageView topLogo, @NonNull TextView topRank,
      @NonNull TextView topScore) {
    this.rootView = rootView;
    this.expandedMore = expandedMore;
    this.itemTopLayout = itemTopLayout;
    this.layoutRankText = layoutRankText;
    this.phoneName = phoneName;
    this.progressbar2 = progressbar2;
    this.topLogo = topLogo;
    this.topRank = topRank;
    this.topScore = topScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMobileCpuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMobileCpuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The parent only resolves layout
    // parameters, the view is added manually below, and a null parent with attachToParent true
    // fails on addView.
    View root = inflater.inflate(R.layout.item_mobile_cpu_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMobileCpuListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expanded_more;
      // id is set before every lookup, so a break out of the block leaves it naming the view that
      // was not found. For example, if top_logo is absent, the earlier lookups succeed, the break
      // happens at top_logo, and the message reports that name without searching top_rank or
      // top_score.
      TextView expandedMore = ViewBindings.findChildViewById(rootView, id);
      if (expandedMore == null) {
        break missingId;
      }

      // The root is taken by cast, not lookup. A root that is not a RelativeLayout throws a
      // ClassCastException here, after expanded_more has already been found.
      RelativeLayout itemTopLayout = (RelativeLayout) rootView;

      id = R.id.layout_rank_text;
      RelativeLayout layoutRankText = ViewBindings.findChildViewById(rootView, id);
      if (layoutRankText == null) {
        break missingId;
      }

      id = R.id.phone_name;
      TextView phoneName = ViewBindings.findChildViewById(rootView, id);
      if (phoneName == null) {
        break missingId;
      }

      id = R.id.progressbar2;
      ProgressBar progressbar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressbar2 == null) {
        break missingId;
      }

      id = R.id.top_logo;
      ImageView topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }

      id = R.id.top_rank;
      TextView topRank = ViewBindings.findChildViewById(rootView, id);
      if (topRank == null) {
        break missingId;
      }

      id = R.id.top_score;
      TextView topScore = ViewBindings.findChildViewById(rootView, id);
      if (topScore == null) {
        break missingId;
      }

      return new ItemMobileCpuListBinding((RelativeLayout) rootView, expandedMore, itemTopLayout,
          layoutRankText, phoneName, progressbar2, topLogo, topRank, topScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
