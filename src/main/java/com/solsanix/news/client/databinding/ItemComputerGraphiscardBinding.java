/*
 * Wraps the item_computer_graphiscard layout: its RelativeLayout root, also exposed as
 * itemTopLayout, plus four required children found by id. inflate builds the tree and passes its
 * root to bind. bind checks the children in the order top_logo, top_name, top_rank, top_score_all
 * and throws a NullPointerException naming the first one absent.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ItemComputerGraphiscardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout itemTopLayout;

  @NonNull
  public final ImageView topLogo;

  @NonNull
  public final TextView topName;

  @NonNull
  public final TextView topRank;

  @NonNull
  public final TextView topScoreAll;

  private ItemComputerGraphiscardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemTopLayout, @NonNull ImageView topLogo,
      @NonNull TextView topName, @NonNull TextView topRank, @NonNull TextView topScoreAll) {
    this.rootView = rootView;
    this.itemTopLayout = itemTopLayout;
    this.topLogo = topLogo;
    this.topName = topName;
    this.topRank = topRank;
    this.topScoreAll = topScoreAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComputerGraphiscardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComputerGraphiscardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the call returns the item's own root; addView attaches it only
    // when requested, so bind always gets that root.
    View root = inflater.inflate(R.layout.item_computer_graphiscard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComputerGraphiscardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup and no null check: the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout itemTopLayout = (RelativeLayout) rootView;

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

      id = R.id.top_score_all;
      TextView topScoreAll = ViewBindings.findChildViewById(rootView, id);
      if (topScoreAll == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root is passed twice, once as rootView
      // and once as itemTopLayout.
      return new ItemComputerGraphiscardBinding((RelativeLayout) rootView, itemTopLayout, topLogo,
          topName, topRank, topScoreAll);
    }
    // For example, with top_rank absent the break leaves id at R.id.top_rank, and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
