/*
 * Gives typed access to the four views of the item_start layout: a background RelativeLayout, two
 * TextViews and a Star. Both inflate overloads lead into bind, which looks the views up in a fixed
 * order. It builds the binding only when all four are found. The root must be a LinearLayout,
 * because bind casts it without a check.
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
import com.solsanix.news.client.view.Star;

public final class ItemStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout historyBackground;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView scoreValue;

  @NonNull
  public final Star star;

  private ItemStartBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout historyBackground, @NonNull TextView itemName,
      @NonNull TextView scoreValue, @NonNull Star star) {
    this.rootView = rootView;
    this.historyBackground = historyBackground;
    this.itemName = itemName;
    this.scoreValue = scoreValue;
    this.star = star;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned view is the new root. It is added
    // to parent afterwards only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, and the first null skips the rest. If item_name and star were
      // both absent, only item_name would be reported.
      id = R.id.history_background;
      RelativeLayout historyBackground = ViewBindings.findChildViewById(rootView, id);
      if (historyBackground == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.score_value;
      TextView scoreValue = ViewBindings.findChildViewById(rootView, id);
      if (scoreValue == null) {
        break missingId;
      }

      id = R.id.star;
      // The view found under this id must really be a Star, or the assignment's implicit cast
      // throws ClassCastException.
      Star star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      return new ItemStartBinding((LinearLayout) rootView, historyBackground, itemName, scoreValue,
          star);
    }
    // Resources.getResourceName returns the package-qualified name. A missing score_value
    // therefore yields a message ending in ":id/score_value".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
