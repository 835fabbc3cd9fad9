/*
 * Gives typed access to the item_exchange layout, whose root is a RelativeLayoutCheckable from the
 * pelsaria widget library. inflate builds the tree, and bind then looks up six child views in a
 * fixed order: bt_buy, exchange_images, exchange_tip, exchange_title, iv_my_coins and
 * layout_exchange_images, then tv_my_coins. The binding is constructed only when every lookup
 * succeeds. itemNewsListOne is not looked up: it is the root itself, so it and getRoot always
 * return the same object.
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
import com.pelsaria.cutomwiget.layoutcheckable.RelativeLayoutCheckable;

public final class ItemExchangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayoutCheckable rootView;

  @NonNull
  public final TextView btBuy;

  @NonNull
  public final ImageView exchangeImages;

  @NonNull
  public final TextView exchangeTip;

  @NonNull
  public final TextView exchangeTitle;

  /**
   * Alias of rootView; the public field and getRoot hand out the same view.
   */
  @NonNull
  public final RelativeLayoutCheckable itemNewsListOne;

  @NonNull
  public final ImageView ivMyCoins;

  /**
   * The container of exchangeImages in this binding's type; no code here ties the two fields
   * together.
   */
  @NonNull
  public final RelativeLayout layoutExchangeImages;

  @NonNull
  public final TextView tvMyCoins;

  private ItemExchangeBinding(@NonNull RelativeLayoutCheckable rootView,
      @NonNull TextView btBuy, @NonNull ImageView exchangeImages, @NonNull TextView exchangeTip,
      @NonNull TextView exchangeTitle, @NonNull RelativeLayoutCheckable itemNewsListOne,
      @NonNull ImageView ivMyCoins, @NonNull RelativeLayout layoutExchangeImages,
      @NonNull TextView tvMyCoins) {
    this.rootView = rootView;
    this.btBuy = btBuy;
    this.exchangeImages = exchangeImages;
    this.exchangeTip = exchangeTip;
    this.exchangeTitle = exchangeTitle;
    this.itemNewsListOne = itemNewsListOne;
    this.ivMyCoins = ivMyCoins;
    this.layoutExchangeImages = layoutExchangeImages;
    this.tvMyCoins = tvMyCoins;
  }

  @Override
  @NonNull
  public RelativeLayoutCheckable getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container LayoutParams until someone adds it
    // to a layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false gives the root LayoutParams that match the
    // parent; the add, if asked for, happens on the next line.
    View root = inflater.inflate(R.layout.item_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each lookup returns the type of the variable it is assigned to, so a view of the wrong
      // class under an expected ID throws ClassCastException instead of reaching the missing-view
      // path.
      TextView btBuy = ViewBindings.findChildViewById(rootView, R.id.bt_buy);
      if (btBuy == null) {
        id = R.id.bt_buy;
        break missingId;
      }

      ImageView exchangeImages = ViewBindings.findChildViewById(rootView, R.id.exchange_images);
      if (exchangeImages == null) {
        id = R.id.exchange_images;
        break missingId;
      }

      TextView exchangeTip = ViewBindings.findChildViewById(rootView, R.id.exchange_tip);
      if (exchangeTip == null) {
        id = R.id.exchange_tip;
        break missingId;
      }

      // Example of the order: if exchange_title and tv_my_coins are both absent, the search stops
      // here and the exception names exchange_title.
      TextView exchangeTitle = ViewBindings.findChildViewById(rootView, R.id.exchange_title);
      if (exchangeTitle == null) {
        id = R.id.exchange_title;
        break missingId;
      }

      // Taken from the root without a search, so it can never be the reported missing ID; this
      // cast fails only when the root is not a RelativeLayoutCheckable.
      RelativeLayoutCheckable itemNewsListOne = (RelativeLayoutCheckable) rootView;

      ImageView ivMyCoins = ViewBindings.findChildViewById(rootView, R.id.iv_my_coins);
      if (ivMyCoins == null) {
        id = R.id.iv_my_coins;
        break missingId;
      }

      RelativeLayout layoutExchangeImages = ViewBindings.findChildViewById(rootView, R.id.layout_exchange_images);
      if (layoutExchangeImages == null) {
        id = R.id.layout_exchange_images;
        break missingId;
      }

      TextView tvMyCoins = ViewBindings.findChildViewById(rootView, R.id.tv_my_coins);
      if (tvMyCoins == null) {
        id = R.id.tv_my_coins;
        break missingId;
      }

      // Reached only after all seven lookups found a view; the root is cast once more for the
      // private rootView field.
      return new ItemExchangeBinding((RelativeLayoutCheckable) rootView, btBuy, exchangeImages,
          exchangeTip, exchangeTitle, itemNewsListOne, ivMyCoins, layoutExchangeImages, tvMyCoins);
    }
    // Turns the numeric ID into its resource name so the exception names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
