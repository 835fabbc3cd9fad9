/*
 * Exposes the twelve child views of the pop_coins_buy layout, a LinearLayout root holding text
 * views, images, a container and a divider, as final typed fields. Callers reach it through an
 * inflate overload, which feeds the new tree to bind, or they call bind on a tree they already
 * hold. bind resolves all twelve ids before the constructor runs. No field aliases the root, so
 * getRoot is the only way to reach it.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class PopCoinsBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addNum;

  @NonNull
  public final TextView btBuy;

  @NonNull
  public final TextView btCancle;

  @NonNull
  public final RelativeLayout deviceLayout;

  /**
   * Typed as plain View, so any widget class carrying this id satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivCoins;

  @NonNull
  public final ImageView ivGood;

  @NonNull
  public final TextView reduceNum;

  @NonNull
  public final TextView tvGoodDetail;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final TextView tvGoodPrice;

  @NonNull
  public final TextView tvNum;

  private PopCoinsBuyBinding(@NonNull LinearLayout rootView, @NonNull TextView addNum,
      @NonNull TextView btBuy, @NonNull TextView btCancle, @NonNull RelativeLayout deviceLayout,
      @NonNull View divider, @NonNull ImageView ivCoins, @NonNull ImageView ivGood,
      @NonNull TextView reduceNum, @NonNull TextView tvGoodDetail, @NonNull TextView tvGoodName,
      @NonNull TextView tvGoodPrice, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.addNum = addNum;
    this.btBuy = btBuy;
    this.btCancle = btCancle;
    this.deviceLayout = deviceLayout;
    this.divider = divider;
    this.ivCoins = ivCoins;
    this.ivGood = ivGood;
    this.reduceNum = reduceNum;
    this.tvGoodDetail = tvGoodDetail;
    this.tvGoodName = tvGoodName;
    this.tvGoodPrice = tvGoodPrice;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCoinsBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout_ attributes are not turned into
    // LayoutParams until a caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCoinsBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_coins_buy, parent, false);
    // Attaching happens here rather than inside inflate so that the value passed to bind is always
    // the pop_coins_buy root, not the parent. The parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCoinsBuyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each of the twelve lookups, so a break leaves exactly the failing
    // id. With both tv_good_name and tv_num absent, only tv_good_name is reported, since the
    // lookups run top to bottom.
    missingId: {
      id = R.id.add_num;
      TextView addNum = ViewBindings.findChildViewById(rootView, id);
      if (addNum == null) {
        break missingId;
      }

      id = R.id.bt_buy;
      TextView btBuy = ViewBindings.findChildViewById(rootView, id);
      if (btBuy == null) {
        break missingId;
      }

      id = R.id.bt_cancle;
      TextView btCancle = ViewBindings.findChildViewById(rootView, id);
      if (btCancle == null) {
        break missingId;
      }

      id = R.id.device_layout;
      RelativeLayout deviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_coins;
      ImageView ivCoins = ViewBindings.findChildViewById(rootView, id);
      if (ivCoins == null) {
        break missingId;
      }

      id = R.id.iv_good;
      ImageView ivGood = ViewBindings.findChildViewById(rootView, id);
      if (ivGood == null) {
        break missingId;
      }

      id = R.id.reduce_num;
      TextView reduceNum = ViewBindings.findChildViewById(rootView, id);
      if (reduceNum == null) {
        break missingId;
      }

      id = R.id.tv_good_detail;
      TextView tvGoodDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodDetail == null) {
        break missingId;
      }

      id = R.id.tv_good_name;
      TextView tvGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodName == null) {
        break missingId;
      }

      id = R.id.tv_good_price;
      TextView tvGoodPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodPrice == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after all lookups succeed, so a root of another class
      // passes every check and then fails here with ClassCastException.
      return new PopCoinsBuyBinding((LinearLayout) rootView, addNum, btBuy, btCancle, deviceLayout,
          divider, ivCoins, ivGood, reduceNum, tvGoodDetail, tvGoodName, tvGoodPrice, tvNum);
    }
    // getResourceName turns the int id into a package:type/name string, so the message names the
    // missing view, for example ending in id/divider when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
