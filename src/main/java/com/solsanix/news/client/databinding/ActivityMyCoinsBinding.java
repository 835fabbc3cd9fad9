/*
 * Wraps the views of the activity_my_coins layout in typed final fields, so callers reach each
 * view without repeated id lookups. Both inflate overloads build the view tree from
 * R.layout.activity_my_coins and pass its root to bind. bind looks up every required child by R.id
 * and stops at the first one that is missing, reporting it by resource name. When all children are
 * found, bind creates the binding through the private constructor. The root itself must be a
 * ScrollView, returned by getRoot, and every field is set once in the constructor and never
 * changed.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * Implements ViewBinding so generic code can call getRoot, and holds no state beyond the view
 * references collected by bind.
 */
public final class ActivityMyCoinsBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed through getRoot so the ViewBinding contract returns
   * it as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Found under R.id.bt_coins_detail and typed as TextView, not Button, so only TextView methods
   * are available on it.
   */
  @NonNull
  public final TextView btCoinsDetail;

  @NonNull
  public final Button btYjgg;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final ImageView commentIv;

  @NonNull
  public final ImageView commentIv0;

  @NonNull
  public final ImageView commentIv1;

  @NonNull
  public final ImageView commentIv2;

  @NonNull
  public final Button commentStaus;

  @NonNull
  public final RelativeLayout exchangeLayout;

  @NonNull
  public final TextView exchangeTitle;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView ivAddCoins1;

  @NonNull
  public final ImageView ivAddCoins2;

  @NonNull
  public final ImageView ivAddCoins3;

  @NonNull
  public final ImageView ivAddCoins4;

  @NonNull
  public final ImageView ivAddCoins5;

  @NonNull
  public final ImageView ivDivider1;

  @NonNull
  public final ImageView ivExchange;

  @NonNull
  public final ImageView ivMyCoins;

  /**
   * Although the name starts with iv, bind looks this up as a TextView under R.id.iv_my_coinss,
   * next to the ImageView field ivMyCoins.
   */
  @NonNull
  public final TextView ivMyCoinss;

  @NonNull
  public final LinearLayout layoutCoins;

  @NonNull
  public final RelativeLayout layoutComment;

  @NonNull
  public final RelativeLayout layoutFollowWechat;

  @NonNull
  public final RelativeLayout layoutInstallHardDog;

  @NonNull
  public final RelativeLayout layoutMyAllCoins;

  @NonNull
  public final RelativeLayout layoutMyGood;

  @NonNull
  public final RelativeLayout layoutMyTodayCoins;

  @NonNull
  public final RelativeLayout layoutPicShow;

  @NonNull
  public final RelativeLayout layoutWriteExprenice;

  @NonNull
  public final TextView moreProduct;

  @NonNull
  public final RelativeLayout rlBg;

  /**
   * The only RecyclerView in the layout, found under R.id.ry_exchange; no adapter or layout
   * manager is set here, so callers must supply them before it can show items.
   */
  @NonNull
  public final RecyclerView ryExchange;

  @NonNull
  public final LinearLayout taskLayout;

  @NonNull
  public final TextView toMoney;

  /**
   * A plain RelativeLayout found under R.id.toolbar; unlike ActivityMyCoinsExchangeBinding, this
   * class does not wrap it in a nested binding.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvComment1;

  @NonNull
  public final TextView tvComment2;

  @NonNull
  public final TextView tvComment3;

  @NonNull
  public final TextView tvComment5;

  @NonNull
  public final TextView tvGoodNumber;

  @NonNull
  public final TextView tvMyCoin;

  @NonNull
  public final TextView tvMycoinsNumber;

  @NonNull
  public final TextView tvTodayCoinsNumber;

  @NonNull
  public final TextView tvTodyCoin;

  @NonNull
  public final TextView tvWriteExprenice;

  /**
   * One of three Button fields, with btYjgg and commentStaus; btCoinsDetail is a TextView despite
   * its prefix.
   */
  @NonNull
  public final Button wechatBt;

  @NonNull
  public final ImageView writeExpreniceIv;

  /**
   * Reachable only through bind, which has already checked every argument for null; the parameter
   * order matches both the field order and the lookup order in bind.
   */
  private ActivityMyCoinsBinding(@NonNull ScrollView rootView, @NonNull TextView btCoinsDetail,
      @NonNull Button btYjgg, @NonNull TextView centerTitle, @NonNull ImageView commentIv,
      @NonNull ImageView commentIv0, @NonNull ImageView commentIv1, @NonNull ImageView commentIv2,
      @NonNull Button commentStaus, @NonNull RelativeLayout exchangeLayout,
      @NonNull TextView exchangeTitle, @NonNull ImageView icBack, @NonNull ImageView ivAddCoins1,
      @NonNull ImageView ivAddCoins2, @NonNull ImageView ivAddCoins3, @NonNull ImageView ivAddCoins4,
      @NonNull ImageView ivAddCoins5, @NonNull ImageView ivDivider1, @NonNull ImageView ivExchange,
      @NonNull ImageView ivMyCoins, @NonNull TextView ivMyCoinss, @NonNull LinearLayout layoutCoins,
      @NonNull RelativeLayout layoutComment, @NonNull RelativeLayout layoutFollowWechat,
      @NonNull RelativeLayout layoutInstallHardDog, @NonNull RelativeLayout layoutMyAllCoins,
      @NonNull RelativeLayout layoutMyGood, @NonNull RelativeLayout layoutMyTodayCoins,
      @NonNull RelativeLayout layoutPicShow, @NonNull RelativeLayout layoutWriteExprenice,
      @NonNull TextView moreProduct, @NonNull RelativeLayout rlBg, @NonNull RecyclerView ryExchange,
      @NonNull LinearLayout taskLayout, @NonNull TextView toMoney,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvCoin, @NonNull TextView tvComment1,
      @NonNull TextView tvComment2, @NonNull TextView tvComment3, @NonNull TextView tvComment5,
      @NonNull TextView tvGoodNumber, @NonNull TextView tvMyCoin, @NonNull TextView tvMycoinsNumber,
      @NonNull TextView tvTodayCoinsNumber, @NonNull TextView tvTodyCoin,
      @NonNull TextView tvWriteExprenice, @NonNull Button wechatBt,
      @NonNull ImageView writeExpreniceIv) {
    // Plain assignments with no checks; the @NonNull contract is upheld by bind, the sole caller.
    this.rootView = rootView;
    this.btCoinsDetail = btCoinsDetail;
    this.btYjgg = btYjgg;
    this.centerTitle = centerTitle;
    this.commentIv = commentIv;
    this.commentIv0 = commentIv0;
    this.commentIv1 = commentIv1;
    this.commentIv2 = commentIv2;
    this.commentStaus = commentStaus;
    this.exchangeLayout = exchangeLayout;
    this.exchangeTitle = exchangeTitle;
    this.icBack = icBack;
    this.ivAddCoins1 = ivAddCoins1;
    this.ivAddCoins2 = ivAddCoins2;
    this.ivAddCoins3 = ivAddCoins3;
    this.ivAddCoins4 = ivAddCoins4;
    this.ivAddCoins5 = ivAddCoins5;
    this.ivDivider1 = ivDivider1;
    this.ivExchange = ivExchange;
    this.ivMyCoins = ivMyCoins;
    this.ivMyCoinss = ivMyCoinss;
    this.layoutCoins = layoutCoins;
    this.layoutComment = layoutComment;
    this.layoutFollowWechat = layoutFollowWechat;
    this.layoutInstallHardDog = layoutInstallHardDog;
    this.layoutMyAllCoins = layoutMyAllCoins;
    this.layoutMyGood = layoutMyGood;
    this.layoutMyTodayCoins = layoutMyTodayCoins;
    this.layoutPicShow = layoutPicShow;
    this.layoutWriteExprenice = layoutWriteExprenice;
    this.moreProduct = moreProduct;
    this.rlBg = rlBg;
    this.ryExchange = ryExchange;
    this.taskLayout = taskLayout;
    this.toMoney = toMoney;
    this.toolbar = toolbar;
    this.tvCoin = tvCoin;
    this.tvComment1 = tvComment1;
    this.tvComment2 = tvComment2;
    this.tvComment3 = tvComment3;
    this.tvComment5 = tvComment5;
    this.tvGoodNumber = tvGoodNumber;
    this.tvMyCoin = tvMyCoin;
    this.tvMycoinsNumber = tvMycoinsNumber;
    this.tvTodayCoinsNumber = tvTodayCoinsNumber;
    this.tvTodyCoin = tvTodyCoin;
    this.tvWriteExprenice = tvWriteExprenice;
    this.wechatBt = wechatBt;
    this.writeExpreniceIv = writeExpreniceIv;
  }

  /**
   * Narrows the ViewBinding return type from View to ScrollView, so callers need no cast, and
   * returns the same instance for the binding's whole lifetime.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * For when no parent is available; equal to inflate(inflater, null, false), so layout_
   * attributes on the root get no parent layout params to resolve against.
   */
  @NonNull
  public static ActivityMyCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false: with true it would attach the tree and return the parent
    // instead of the layout root, and bind would then search the wrong view. Passing parent still
    // lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.activity_my_coins, parent, false);
    // Attaching is done by hand after inflating, so parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks a required id, bind throws here after the root has already been added to
    // parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds this layout's ids, not only one from inflate; each of the
   * 48 child views is required, none optional.
   */
  @NonNull
  public static ActivityMyCoinsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // The labeled block gives every failure one exit: break skips the return and falls through to
    // the throw, with id still holding the id that failed. Lookups run in field order, so if both
    // R.id.comment_iv and R.id.tv_coin are absent, the error names comment_iv because it is
    // checked first.
    missingId: {
      id = R.id.bt_coins_detail;
      // The assignment relies on the generic return type of findChildViewById, so a view of
      // another class under this id fails with ClassCastException here rather than reaching the
      // null check.
      TextView btCoinsDetail = ViewBindings.findChildViewById(rootView, id);
      if (btCoinsDetail == null) {
        break missingId;
      }

      id = R.id.bt_yjgg;
      Button btYjgg = ViewBindings.findChildViewById(rootView, id);
      if (btYjgg == null) {
        break missingId;
      }

      id = R.id.center_title;
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.comment_iv;
      ImageView commentIv = ViewBindings.findChildViewById(rootView, id);
      if (commentIv == null) {
        break missingId;
      }

      id = R.id.comment_iv0;
      ImageView commentIv0 = ViewBindings.findChildViewById(rootView, id);
      if (commentIv0 == null) {
        break missingId;
      }

      id = R.id.comment_iv1;
      ImageView commentIv1 = ViewBindings.findChildViewById(rootView, id);
      if (commentIv1 == null) {
        break missingId;
      }

      id = R.id.comment_iv2;
      ImageView commentIv2 = ViewBindings.findChildViewById(rootView, id);
      if (commentIv2 == null) {
        break missingId;
      }

      id = R.id.comment_staus;
      Button commentStaus = ViewBindings.findChildViewById(rootView, id);
      if (commentStaus == null) {
        break missingId;
      }

      id = R.id.exchange_layout;
      RelativeLayout exchangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (exchangeLayout == null) {
        break missingId;
      }

      id = R.id.exchange_title;
      TextView exchangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTitle == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.iv_add_coins1;
      ImageView ivAddCoins1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCoins1 == null) {
        break missingId;
      }

      id = R.id.iv_add_coins2;
      ImageView ivAddCoins2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCoins2 == null) {
        break missingId;
      }

      id = R.id.iv_add_coins3;
      ImageView ivAddCoins3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCoins3 == null) {
        break missingId;
      }

      id = R.id.iv_add_coins4;
      ImageView ivAddCoins4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCoins4 == null) {
        break missingId;
      }

      id = R.id.iv_add_coins5;
      ImageView ivAddCoins5 = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCoins5 == null) {
        break missingId;
      }

      id = R.id.iv_divider1;
      ImageView ivDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider1 == null) {
        break missingId;
      }

      id = R.id.iv_exchange;
      ImageView ivExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivExchange == null) {
        break missingId;
      }

      id = R.id.iv_my_coins;
      ImageView ivMyCoins = ViewBindings.findChildViewById(rootView, id);
      if (ivMyCoins == null) {
        break missingId;
      }

      id = R.id.iv_my_coinss;
      TextView ivMyCoinss = ViewBindings.findChildViewById(rootView, id);
      if (ivMyCoinss == null) {
        break missingId;
      }

      id = R.id.layout_coins;
      LinearLayout layoutCoins = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoins == null) {
        break missingId;
      }

      id = R.id.layout_comment;
      RelativeLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.layout_follow_wechat;
      RelativeLayout layoutFollowWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowWechat == null) {
        break missingId;
      }

      id = R.id.layout_install_hard_dog;
      RelativeLayout layoutInstallHardDog = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstallHardDog == null) {
        break missingId;
      }

      id = R.id.layout_my_all_coins;
      RelativeLayout layoutMyAllCoins = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyAllCoins == null) {
        break missingId;
      }

      id = R.id.layout_my_good;
      RelativeLayout layoutMyGood = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyGood == null) {
        break missingId;
      }

      id = R.id.layout_my_today_coins;
      RelativeLayout layoutMyTodayCoins = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyTodayCoins == null) {
        break missingId;
      }

      id = R.id.layout_pic_show;
      RelativeLayout layoutPicShow = ViewBindings.findChildViewById(rootView, id);
      if (layoutPicShow == null) {
        break missingId;
      }

      id = R.id.layout_write_exprenice;
      RelativeLayout layoutWriteExprenice = ViewBindings.findChildViewById(rootView, id);
      if (layoutWriteExprenice == null) {
        break missingId;
      }

      id = R.id.more_product;
      TextView moreProduct = ViewBindings.findChildViewById(rootView, id);
      if (moreProduct == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.ry_exchange;
      RecyclerView ryExchange = ViewBindings.findChildViewById(rootView, id);
      if (ryExchange == null) {
        break missingId;
      }

      id = R.id.task_layout;
      LinearLayout taskLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskLayout == null) {
        break missingId;
      }

      id = R.id.to_money;
      TextView toMoney = ViewBindings.findChildViewById(rootView, id);
      if (toMoney == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_comment1;
      TextView tvComment1 = ViewBindings.findChildViewById(rootView, id);
      if (tvComment1 == null) {
        break missingId;
      }

      id = R.id.tv_comment2;
      TextView tvComment2 = ViewBindings.findChildViewById(rootView, id);
      if (tvComment2 == null) {
        break missingId;
      }

      id = R.id.tv_comment3;
      TextView tvComment3 = ViewBindings.findChildViewById(rootView, id);
      if (tvComment3 == null) {
        break missingId;
      }

      id = R.id.tv_comment5;
      TextView tvComment5 = ViewBindings.findChildViewById(rootView, id);
      if (tvComment5 == null) {
        break missingId;
      }

      id = R.id.tv_good_number;
      TextView tvGoodNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodNumber == null) {
        break missingId;
      }

      id = R.id.tv_my_coin;
      TextView tvMyCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoin == null) {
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

      id = R.id.tv_tody_coin;
      TextView tvTodyCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTodyCoin == null) {
        break missingId;
      }

      id = R.id.tv_write_exprenice;
      TextView tvWriteExprenice = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteExprenice == null) {
        break missingId;
      }

      id = R.id.wechat_bt;
      Button wechatBt = ViewBindings.findChildViewById(rootView, id);
      if (wechatBt == null) {
        break missingId;
      }

      // The last required lookup; getting past it means every id was found.
      id = R.id.write_exprenice_iv;
      ImageView writeExpreniceIv = ViewBindings.findChildViewById(rootView, id);
      if (writeExpreniceIv == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ScrollView itself; any other root type
      // fails with ClassCastException even when every child was found.
      return new ActivityMyCoinsBinding((ScrollView) rootView, btCoinsDetail, btYjgg, centerTitle,
          commentIv, commentIv0, commentIv1, commentIv2, commentStaus, exchangeLayout, exchangeTitle,
          icBack, ivAddCoins1, ivAddCoins2, ivAddCoins3, ivAddCoins4, ivAddCoins5, ivDivider1,
          ivExchange, ivMyCoins, ivMyCoinss, layoutCoins, layoutComment, layoutFollowWechat,
          layoutInstallHardDog, layoutMyAllCoins, layoutMyGood, layoutMyTodayCoins, layoutPicShow,
          layoutWriteExprenice, moreProduct, rlBg, ryExchange, taskLayout, toMoney, toolbar, tvCoin,
          tvComment1, tvComment2, tvComment3, tvComment5, tvGoodNumber, tvMyCoin, tvMycoinsNumber,
          tvTodayCoinsNumber, tvTodyCoin, tvWriteExprenice, wechatBt, writeExpreniceIv);
    }
    // Reached only through break. getResourceName returns the package:type/entry form of the id
    // and throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout mismatch with NullPointerException instead of returning null, so a binding
    // never holds a null field; callers that want to recover must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
