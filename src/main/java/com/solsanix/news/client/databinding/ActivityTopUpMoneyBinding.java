/*
 * Holds typed references to the views of the activity_top_up_money layout so that callers can
 * reach them without repeated lookups. inflate builds the view tree from that layout and hands its
 * root to bind. bind looks up 33 descendant views by id in a fixed order and passes them, with the
 * root cast to RelativeLayout, to the private constructor. Every view is required: the first one
 * not found stops the lookups, and bind throws instead of returning a partial binding. Once built,
 * the object never changes; each final field keeps the view it was given.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivityTopUpMoneyBinding implements ViewBinding {
  /**
   * The same View object that was passed to bind, narrowed to RelativeLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aliCheck;

  @NonNull
  public final RelativeLayout aliPay;

  @NonNull
  public final Button btBuy;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView ivAli;

  @NonNull
  public final ImageView ivWechat;

  /**
   * layout1 to layout6, tvCoins1 to tvCoins6 and tvMoney1 to tvMoney6 are separate fields, each
   * looked up on its own in bind; there is no array, so code that walks them must name all six of
   * each.
   */
  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final RelativeLayout layout3;

  @NonNull
  public final RelativeLayout layout4;

  @NonNull
  public final RelativeLayout layout5;

  @NonNull
  public final RelativeLayout layout6;

  @NonNull
  public final RelativeLayout layoutBtBuy;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCoins1;

  @NonNull
  public final TextView tvCoins2;

  @NonNull
  public final TextView tvCoins3;

  @NonNull
  public final TextView tvCoins4;

  @NonNull
  public final TextView tvCoins5;

  @NonNull
  public final TextView tvCoins6;

  @NonNull
  public final TextView tvMoney1;

  @NonNull
  public final TextView tvMoney2;

  @NonNull
  public final TextView tvMoney3;

  @NonNull
  public final TextView tvMoney4;

  @NonNull
  public final TextView tvMoney5;

  @NonNull
  public final TextView tvMoney6;

  @NonNull
  public final TextView tvMoneyCount;

  @NonNull
  public final TextView tvTv1;

  @NonNull
  public final ImageView wechatCheck;

  @NonNull
  public final RelativeLayout wechatPay;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor stores the references and does no checks of its own.
   */
  private ActivityTopUpMoneyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView aliCheck,
      @NonNull RelativeLayout aliPay, @NonNull Button btBuy, @NonNull TextView centerTitle,
      @NonNull EditText etMoney, @NonNull ImageView icBack, @NonNull ImageView ivAli,
      @NonNull ImageView ivWechat, @NonNull RelativeLayout layout1, @NonNull RelativeLayout layout2,
      @NonNull RelativeLayout layout3, @NonNull RelativeLayout layout4,
      @NonNull RelativeLayout layout5, @NonNull RelativeLayout layout6,
      @NonNull RelativeLayout layoutBtBuy, @NonNull RelativeLayout toolbar,
      @NonNull TextView tvAgreement, @NonNull TextView tvCoins1, @NonNull TextView tvCoins2,
      @NonNull TextView tvCoins3, @NonNull TextView tvCoins4, @NonNull TextView tvCoins5,
      @NonNull TextView tvCoins6, @NonNull TextView tvMoney1, @NonNull TextView tvMoney2,
      @NonNull TextView tvMoney3, @NonNull TextView tvMoney4, @NonNull TextView tvMoney5,
      @NonNull TextView tvMoney6, @NonNull TextView tvMoneyCount, @NonNull TextView tvTv1,
      @NonNull ImageView wechatCheck, @NonNull RelativeLayout wechatPay) {
    this.rootView = rootView;
    this.aliCheck = aliCheck;
    this.aliPay = aliPay;
    this.btBuy = btBuy;
    this.centerTitle = centerTitle;
    this.etMoney = etMoney;
    this.icBack = icBack;
    this.ivAli = ivAli;
    this.ivWechat = ivWechat;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.layoutBtBuy = layoutBtBuy;
    this.toolbar = toolbar;
    this.tvAgreement = tvAgreement;
    this.tvCoins1 = tvCoins1;
    this.tvCoins2 = tvCoins2;
    this.tvCoins3 = tvCoins3;
    this.tvCoins4 = tvCoins4;
    this.tvCoins5 = tvCoins5;
    this.tvCoins6 = tvCoins6;
    this.tvMoney1 = tvMoney1;
    this.tvMoney2 = tvMoney2;
    this.tvMoney3 = tvMoney3;
    this.tvMoney4 = tvMoney4;
    this.tvMoney5 = tvMoney5;
    this.tvMoney6 = tvMoney6;
    this.tvMoneyCount = tvMoneyCount;
    this.tvTv1 = tvTv1;
    this.wechatCheck = wechatCheck;
    this.wechatPay = wechatPay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopUpMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root has no parent; the caller must put
    // getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopUpMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, even when attachToParent is true. The parent only supplies
    // layout parameters for the root, and the explicit addView below does any attaching. inflate
    // therefore always gets back the layout's own root, not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_top_up_money, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, since the call is
      // made on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopUpMoneyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump past the return to the error code below by
    // break; the normal path leaves only through the return. After a break, id still holds the id
    // that was not found.
    missingId: {
      id = R.id.ali_check;
      // findChildViewById searches the views beneath rootView and yields null when the id is
      // absent. The result is cast to the declared type, so a view of another class with this id
      // fails with a ClassCastException rather than a null.
      ImageView aliCheck = ViewBindings.findChildViewById(rootView, id);
      if (aliCheck == null) {
        break missingId;
      }

      id = R.id.ali_pay;
      RelativeLayout aliPay = ViewBindings.findChildViewById(rootView, id);
      if (aliPay == null) {
        break missingId;
      }

      // The order of lookups decides which id is reported when several are missing. If both bt_buy
      // and toolbar were absent, the message would name bt_buy, because its check comes first and
      // the block is left at once.
      id = R.id.bt_buy;
      Button btBuy = ViewBindings.findChildViewById(rootView, id);
      if (btBuy == null) {
        break missingId;
      }

      id = R.id.center_title;
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.et_money;
      EditText etMoney = ViewBindings.findChildViewById(rootView, id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.iv_ali;
      ImageView ivAli = ViewBindings.findChildViewById(rootView, id);
      if (ivAli == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.layout1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      RelativeLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout4;
      RelativeLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layout5;
      RelativeLayout layout5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.layout6;
      RelativeLayout layout6 = ViewBindings.findChildViewById(rootView, id);
      if (layout6 == null) {
        break missingId;
      }

      id = R.id.layout_bt_buy;
      RelativeLayout layoutBtBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtBuy == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_coins1;
      TextView tvCoins1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins1 == null) {
        break missingId;
      }

      id = R.id.tv_coins2;
      TextView tvCoins2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins2 == null) {
        break missingId;
      }

      id = R.id.tv_coins3;
      TextView tvCoins3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins3 == null) {
        break missingId;
      }

      id = R.id.tv_coins4;
      TextView tvCoins4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins4 == null) {
        break missingId;
      }

      id = R.id.tv_coins5;
      TextView tvCoins5 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins5 == null) {
        break missingId;
      }

      id = R.id.tv_coins6;
      TextView tvCoins6 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins6 == null) {
        break missingId;
      }

      id = R.id.tv_money1;
      TextView tvMoney1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney1 == null) {
        break missingId;
      }

      id = R.id.tv_money2;
      TextView tvMoney2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney2 == null) {
        break missingId;
      }

      id = R.id.tv_money3;
      TextView tvMoney3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney3 == null) {
        break missingId;
      }

      id = R.id.tv_money4;
      TextView tvMoney4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney4 == null) {
        break missingId;
      }

      id = R.id.tv_money5;
      TextView tvMoney5 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney5 == null) {
        break missingId;
      }

      id = R.id.tv_money6;
      TextView tvMoney6 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney6 == null) {
        break missingId;
      }

      id = R.id.tv_money_count;
      TextView tvMoneyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyCount == null) {
        break missingId;
      }

      id = R.id.tv_tv1;
      TextView tvTv1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTv1 == null) {
        break missingId;
      }

      id = R.id.wechat_check;
      ImageView wechatCheck = ViewBindings.findChildViewById(rootView, id);
      if (wechatCheck == null) {
        break missingId;
      }

      id = R.id.wechat_pay;
      RelativeLayout wechatPay = ViewBindings.findChildViewById(rootView, id);
      if (wechatPay == null) {
        break missingId;
      }

      // Reached only after all 33 lookups succeed, so every argument is non-null. The cast throws
      // ClassCastException if the inflated root is not a RelativeLayout.
      return new ActivityTopUpMoneyBinding((RelativeLayout) rootView, aliCheck, aliPay, btBuy,
          centerTitle, etMoney, icBack, ivAli, ivWechat, layout1, layout2, layout3, layout4, layout5,
          layout6, layoutBtBuy, toolbar, tvAgreement, tvCoins1, tvCoins2, tvCoins3, tvCoins4,
          tvCoins5, tvCoins6, tvMoney1, tvMoney2, tvMoney3, tvMoney4, tvMoney5, tvMoney6,
          tvMoneyCount, tvTv1, wechatCheck, wechatPay);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers of bind and inflate never receive a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
