/*
 * Wraps the inflated header_my_coins_layout, a LinearLayout root, and binds four TextViews found
 * under it. inflate builds the view tree and hands its root to bind, which alone calls the private
 * constructor, so an instance exists only when all four views were found with the expected types.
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

public final class HeaderMyCoinsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCoinsRules;

  @NonNull
  public final TextView tvMycoinsNumber;

  @NonNull
  public final TextView tvTodayCoinsNumber;

  @NonNull
  public final TextView tvTodayCoinsTxt;

  private HeaderMyCoinsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCoinsRules, @NonNull TextView tvMycoinsNumber,
      @NonNull TextView tvTodayCoinsNumber, @NonNull TextView tvTodayCoinsTxt) {
    this.rootView = rootView;
    this.tvCoinsRules = tvCoinsRules;
    this.tvMycoinsNumber = tvMycoinsNumber;
    this.tvTodayCoinsNumber = tvTodayCoinsNumber;
    this.tvTodayCoinsTxt = tvTodayCoinsTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMyCoinsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMyCoinsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's root and not the
    // parent; the parent only supplies LayoutParams, and addView below does the attaching when
    // asked.
    View root = inflater.inflate(R.layout.header_my_coins_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMyCoinsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookup order decides which ID is reported: if tv_coins_rules and tv_today_coins_txt are
      // both absent, the message names tv_coins_rules, the first one checked.
      id = R.id.tv_coins_rules;
      TextView tvCoinsRules = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsRules == null) {
        break missingId;
      }

      id = R.id.tv_mycoins_number;
      TextView tvMycoinsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMycoinsNumber == null) {
        break missingId;
      }

      id = R.id.tv_today_coins_number;
      TextView tvTodayCoinsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCoinsNumber == null) {
        break missingId;
      }

      id = R.id.tv_today_coins_txt;
      TextView tvTodayCoinsTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCoinsTxt == null) {
        break missingId;
      }

      // Only reached after all four lookups return non-null; the root must be a LinearLayout or
      // the cast throws.
      return new HeaderMyCoinsLayoutBinding((LinearLayout) rootView, tvCoinsRules, tvMycoinsNumber,
          tvTodayCoinsNumber, tvTodayCoinsTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
