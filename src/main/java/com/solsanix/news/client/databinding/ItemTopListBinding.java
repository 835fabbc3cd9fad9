/*
 * Holds typed references to the views of the item_top_list layout: a LinearLayout root containing
 * one ImageView and five TextViews. Both inflate overloads lead into bind, which resolves each
 * child by id and constructs the holder only once every lookup has succeeded. The fields are final
 * and public, so the binding is built once and then read directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ItemTopListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView topLogo;

  @NonNull
  public final TextView topName;

  @NonNull
  public final TextView topRank;

  @NonNull
  public final TextView topScore3d;

  @NonNull
  public final TextView topScoreAll;

  @NonNull
  public final TextView topScoreCpu;

  private ItemTopListBinding(@NonNull LinearLayout rootView, @NonNull ImageView topLogo,
      @NonNull TextView topName, @NonNull TextView topRank, @NonNull TextView topScore3d,
      @NonNull TextView topScoreAll, @NonNull TextView topScoreCpu) {
    this.rootView = rootView;
    this.topLogo = topLogo;
    this.topName = topName;
    this.topRank = topRank;
    this.topScore3d = topScore3d;
    this.topScoreAll = topScoreAll;
    this.topScoreCpu = topScoreCpu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; attachToParent is honored by hand below, which needs
    // a non-null parent when it is true.
    View root = inflater.inflate(R.layout.item_top_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order (top_logo, top_name, top_rank, top_score_3d, top_score_all,
    // top_score_cpu), and each miss breaks out with id still set, so only the first absent view is
    // reported even when several are missing.
    missingId: {
      id = R.id.top_logo;
      ImageView topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }

      id = R.id.top_name;
      TextView topName = ViewBindings.findChildViewById(rootView, id);
      if (topName == null) {
        break missingId;
      }

      id = R.id.top_rank;
      TextView topRank = ViewBindings.findChildViewById(rootView, id);
      if (topRank == null) {
        break missingId;
      }

      id = R.id.top_score_3d;
      TextView topScore3d = ViewBindings.findChildViewById(rootView, id);
      if (topScore3d == null) {
        break missingId;
      }

      id = R.id.top_score_all;
      TextView topScoreAll = ViewBindings.findChildViewById(rootView, id);
      if (topScoreAll == null) {
        break missingId;
      }

      id = R.id.top_score_cpu;
      TextView topScoreCpu = ViewBindings.findChildViewById(rootView, id);
      if (topScoreCpu == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after every child has already been found.
      return new ItemTopListBinding((LinearLayout) rootView, topLogo, topName, topRank, topScore3d,
          topScoreAll, topScoreCpu);
    }
    // Reached only through a break; turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
