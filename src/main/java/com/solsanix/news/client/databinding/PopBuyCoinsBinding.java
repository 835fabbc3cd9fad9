/*
 * Keeps typed references to the views of the pop_buy_coins layout, whose RelativeLayout root holds
 * text views and a nested reTipDialog container. Either inflate overload builds the tree and hands
 * it to bind, and bind can also wrap a tree the caller already holds. An instance exists only once
 * every required child has been found. The layout field is the root itself, so it and getRoot
 * return the same view.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class PopBuyCoinsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btBuy;

  @NonNull
  public final TextView btCancle;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RelativeLayout reTipDialog;

  @NonNull
  public final TextView tvTips;

  private PopBuyCoinsBinding(@NonNull RelativeLayout rootView, @NonNull TextView btBuy,
      @NonNull TextView btCancle, @NonNull RelativeLayout layout,
      @NonNull RelativeLayout reTipDialog, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btBuy = btBuy;
    this.btCancle = btCancle;
    this.layout = layout;
    this.reTipDialog = reTipDialog;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBuyCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from its layout_ attributes, so
    // whoever adds it to a container later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBuyCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed in only so that matching LayoutParams are built; attaching is done
    // separately below so that bind still gets the inflated root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pop_buy_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBuyCoinsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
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

      // This is a cast of the root, not a lookup, so it can never be missing; a root of another
      // class fails here with ClassCastException.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.re_tip_dialog;
      RelativeLayout reTipDialog = ViewBindings.findChildViewById(rootView, id);
      if (reTipDialog == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new PopBuyCoinsBinding((RelativeLayout) rootView, btBuy, btCancle, layout,
          reTipDialog, tvTips);
    }
    // id still holds the lookup that broke out, so a missing bt_cancle gives a message ending in
    // "<package>:id/bt_cancle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
