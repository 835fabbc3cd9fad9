/*
 * Wraps the item_top_single layout, a RelativeLayout root containing an ImageView and three
 * TextViews. The inflate overloads build the view tree, and bind resolves the children in order,
 * stopping at the first one that is absent. The resulting holder exposes the children as final
 * public fields together with the root.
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

public final class ItemTopSingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView companyLogo;

  /**
   * Refers to the root itself, cast in bind, not to a nested layout.
   */
  @NonNull
  public final RelativeLayout itemTopAllLayout;

  @NonNull
  public final TextView topName;

  @NonNull
  public final TextView topNumber;

  @NonNull
  public final TextView topScoreSingle;

  private ItemTopSingleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView companyLogo,
      @NonNull RelativeLayout itemTopAllLayout, @NonNull TextView topName,
      @NonNull TextView topNumber, @NonNull TextView topScoreSingle) {
    this.rootView = rootView;
    this.companyLogo = companyLogo;
    this.itemTopAllLayout = itemTopAllLayout;
    this.topName = topName;
    this.topNumber = topNumber;
    this.topScoreSingle = topScoreSingle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_top_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopSingleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the exception after the block can name whichever view
    // was missing; company_logo is checked first, then the root is cast, then top_name, top_number
    // and top_score_single are checked.
    missingId: {
      id = R.id.company_logo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a RelativeLayout reports the missing
      // id if company_logo is absent, but throws ClassCastException if company_logo is present.
      RelativeLayout itemTopAllLayout = (RelativeLayout) rootView;

      id = R.id.top_name;
      TextView topName = ViewBindings.findChildViewById(rootView, id);
      if (topName == null) {
        break missingId;
      }

      id = R.id.top_number;
      TextView topNumber = ViewBindings.findChildViewById(rootView, id);
      if (topNumber == null) {
        break missingId;
      }

      id = R.id.top_score_single;
      TextView topScoreSingle = ViewBindings.findChildViewById(rootView, id);
      if (topScoreSingle == null) {
        break missingId;
      }

      return new ItemTopSingleBinding((RelativeLayout) rootView, companyLogo, itemTopAllLayout,
          topName, topNumber, topScoreSingle);
    }
    // Only a break reaches here, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
