/*
 * Binds the item_my_exchange layout, whose root is a RelativeLayoutCheckable, to typed fields for
 * its images, divider, title, tip and coin views. inflate creates the view tree and passes the
 * root to bind. bind checks seven child ids in order, takes the root itself for itemNewsListOne,
 * and builds the holder only once every required view is found. A missing child ends in a
 * NullPointerException naming its id, and a root of the wrong type ends in ClassCastException.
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

public final class ItemMyExchangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayoutCheckable rootView;

  @NonNull
  public final ImageView exchangeImages;

  @NonNull
  public final TextView exchangeTip;

  @NonNull
  public final TextView exchangeTitle;

  @NonNull
  public final ImageView imagedivider;

  /**
   * The root itself, not a child: this field holds the same object as rootView and getRoot.
   */
  @NonNull
  public final RelativeLayoutCheckable itemNewsListOne;

  @NonNull
  public final ImageView ivMyCoins;

  @NonNull
  public final RelativeLayout layoutExchangeImages;

  @NonNull
  public final TextView tvMyCoins;

  private ItemMyExchangeBinding(@NonNull RelativeLayoutCheckable rootView,
      @NonNull ImageView exchangeImages, @NonNull TextView exchangeTip,
      @NonNull TextView exchangeTitle, @NonNull ImageView imagedivider,
      @NonNull RelativeLayoutCheckable itemNewsListOne, @NonNull ImageView ivMyCoins,
      @NonNull RelativeLayout layoutExchangeImages, @NonNull TextView tvMyCoins) {
    this.rootView = rootView;
    this.exchangeImages = exchangeImages;
    this.exchangeTip = exchangeTip;
    this.exchangeTitle = exchangeTitle;
    this.imagedivider = imagedivider;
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
  public static ItemMyExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent: the caller owns adding getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_exchange, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly; the inflater
    // itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyExchangeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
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

      id = R.id.imagedivider;
      ImageView imagedivider = ViewBindings.findChildViewById(rootView, id);
      if (imagedivider == null) {
        break missingId;
      }

      // This cast sits between the lookups. A wrong root type therefore surfaces only after
      // exchange_images, exchange_tip, exchange_title and imagedivider have all been found, and a
      // missing earlier child is reported first.
      RelativeLayoutCheckable itemNewsListOne = (RelativeLayoutCheckable) rootView;

      id = R.id.iv_my_coins;
      ImageView ivMyCoins = ViewBindings.findChildViewById(rootView, id);
      if (ivMyCoins == null) {
        break missingId;
      }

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

      // rootView is passed twice, once as the root and once as itemNewsListOne, which keeps those
      // two fields identical.
      return new ItemMyExchangeBinding((RelativeLayoutCheckable) rootView, exchangeImages,
          exchangeTip, exchangeTitle, imagedivider, itemNewsListOne, ivMyCoins, layoutExchangeImages,
          tvMyCoins);
    }
    // Example: with iv_my_coins missing, id was last set to R.id.iv_my_coins, so the message names
    // it even though the root cast already succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
