/*
 * Binds the pop_gift_to_user layout, whose root is a RelativeLayout, to seven required child views
 * of four widget types. Either inflate overload creates the tree and passes its root to bind,
 * which resolves the seven children by id in a fixed order and keeps them in public final fields
 * next to the root. Lookups stop at the first id that is absent, and that id's resource name goes
 * into the thrown exception.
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

public final class PopGiftToUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btBuy;

  @NonNull
  public final RelativeLayout deviceLayout;

  @NonNull
  public final ImageView ivGood;

  @NonNull
  public final LinearLayout reTipDialog;

  @NonNull
  public final TextView tvGoodDetail;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final TextView tvNum;

  private PopGiftToUserBinding(@NonNull RelativeLayout rootView, @NonNull TextView btBuy,
      @NonNull RelativeLayout deviceLayout, @NonNull ImageView ivGood,
      @NonNull LinearLayout reTipDialog, @NonNull TextView tvGoodDetail,
      @NonNull TextView tvGoodName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.btBuy = btBuy;
    this.deviceLayout = deviceLayout;
    this.ivGood = ivGood;
    this.reTipDialog = reTipDialog;
    this.tvGoodDetail = tvGoodDetail;
    this.tvGoodName = tvGoodName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGiftToUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGiftToUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_gift_to_user, parent, false);
    // addView uses the layout params the inflater built from parent in the previous line; with
    // attachToParent false the root stays detached and the caller must add it itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGiftToUserBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it names the first child not found; with
    // bt_buy and tv_num both absent the error names bt_buy, since it is checked first.
    int id;
    missingId: {
      id = R.id.bt_buy;
      TextView btBuy = ViewBindings.findChildViewById(rootView, id);
      if (btBuy == null) {
        break missingId;
      }

      id = R.id.device_layout;
      RelativeLayout deviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceLayout == null) {
        break missingId;
      }

      id = R.id.iv_good;
      ImageView ivGood = ViewBindings.findChildViewById(rootView, id);
      if (ivGood == null) {
        break missingId;
      }

      id = R.id.re_tip_dialog;
      LinearLayout reTipDialog = ViewBindings.findChildViewById(rootView, id);
      if (reTipDialog == null) {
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

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; binding a view of another type fails
      // here with ClassCastException, after all seven lookups have succeeded.
      return new PopGiftToUserBinding((RelativeLayout) rootView, btBuy, deviceLayout, ivGood,
          reTipDialog, tvGoodDetail, tvGoodName, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as NullPointerException rather than a null field, so callers never
    // see a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
