/*
 * Binds the item_my_good layout, rooted in a RelativeLayoutCheckable, to typed fields for a buy
 * button, an image, title and tip texts, an image container and a coin text. Callers use inflate,
 * which creates the views and calls bind, or call bind on an existing root. bind checks six child
 * ids in order, reuses the root as itemNewsListOne, and only then constructs the holder. Any
 * absent child stops binding with a NullPointerException naming that id.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.layoutcheckable.RelativeLayoutCheckable;

public final class ItemMyGoodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayoutCheckable rootView;

  /**
   * Must be a Button in the layout; a differently typed view under bt_buy fails at the lookup's
   * assignment with ClassCastException.
   */
  @NonNull
  public final Button btBuy;

  @NonNull
  public final ImageView exchangeImages;

  @NonNull
  public final TextView exchangeTip;

  @NonNull
  public final TextView exchangeTitle;

  /**
   * Same object as rootView: bind assigns the root here rather than searching for a child.
   */
  @NonNull
  public final RelativeLayoutCheckable itemNewsListOne;

  @NonNull
  public final RelativeLayout layoutExchangeImages;

  @NonNull
  public final TextView tvMyCoins;

  private ItemMyGoodBinding(@NonNull RelativeLayoutCheckable rootView, @NonNull Button btBuy,
      @NonNull ImageView exchangeImages, @NonNull TextView exchangeTip,
      @NonNull TextView exchangeTitle, @NonNull RelativeLayoutCheckable itemNewsListOne,
      @NonNull RelativeLayout layoutExchangeImages, @NonNull TextView tvMyCoins) {
    this.rootView = rootView;
    this.btBuy = btBuy;
    this.exchangeImages = exchangeImages;
    this.exchangeTip = exchangeTip;
    this.exchangeTitle = exchangeTitle;
    this.itemNewsListOne = itemNewsListOne;
    this.layoutExchangeImages = layoutExchangeImages;
    this.tvMyCoins = tvMyCoins;
  }

  @Override
  @NonNull
  public RelativeLayoutCheckable getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyGoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_good, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because the view is attached here by
      // addView rather than by the inflater.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyGoodBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // bt_buy is checked first, so a layout missing every child reports bt_buy.
      id = R.id.bt_buy;
      Button btBuy = ViewBindings.findChildViewById(rootView, id);
      if (btBuy == null) {
        break missingId;
      }

      id = R.id.exchange_images;
      ImageView exchangeImages = ViewBindings.findChildViewById(rootView, id);
      if (exchangeImages == null) {
        break missingId;
      }

      id = R.id.exchange_tip;
      TextView exchangeTip = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTip == null) {
        break missingId;
      }

      id = R.id.exchange_title;
      TextView exchangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTitle == null) {
        break missingId;
      }

      // Placed after four lookups, so the root type is checked only once bt_buy through
      // exchange_title exist.
      RelativeLayoutCheckable itemNewsListOne = (RelativeLayoutCheckable) rootView;

      id = R.id.layout_exchange_images;
      RelativeLayout layoutExchangeImages = ViewBindings.findChildViewById(rootView, id);
      if (layoutExchangeImages == null) {
        break missingId;
      }

      id = R.id.tv_my_coins;
      TextView tvMyCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoins == null) {
        break missingId;
      }

      return new ItemMyGoodBinding((RelativeLayoutCheckable) rootView, btBuy, exchangeImages,
          exchangeTip, exchangeTitle, itemNewsListOne, layoutExchangeImages, tvMyCoins);
    }
    // Example: if only tv_my_coins is missing, the five earlier lookups and the root cast all
    // succeed, id ends as R.id.tv_my_coins, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
