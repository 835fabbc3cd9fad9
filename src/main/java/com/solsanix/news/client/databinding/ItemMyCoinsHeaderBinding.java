/*
 * Binds the item_my_coins_header layout, a LinearLayout root with a nested coins container and two
 * text views, to typed fields. Both inflate overloads funnel into bind. bind looks the three
 * children up by id in a fixed order and either returns a holder with all of them or throws,
 * naming the first absent id.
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

public final class ItemMyCoinsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCoinsLayout;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvCoins2;

  private ItemMyCoinsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCoinsLayout, @NonNull TextView tvCoins, @NonNull TextView tvCoins2) {
    this.rootView = rootView;
    this.llCoinsLayout = llCoinsLayout;
    this.tvCoins = tvCoins;
    this.tvCoins2 = tvCoins2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCoinsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment, so the root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCoinsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_coins_header, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCoinsHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.ll_coins_layout;
      LinearLayout llCoinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCoinsLayout == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_coins2;
      TextView tvCoins2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins2 == null) {
        break missingId;
      }

      // The root cast comes only after all three lookups pass, so a wrong root type surfaces as
      // ClassCastException, not as a missing-view error.
      return new ItemMyCoinsHeaderBinding((LinearLayout) rootView, llCoinsLayout, tvCoins,
          tvCoins2);
    }
    // For example, if only tv_coins2 is missing, id is R.id.tv_coins2 here and the thrown message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
