/*
 * Binds the views of the custom_share_bottom_popup layout to typed fields, so callers reach each
 * widget without their own lookups. Both inflate overloads inflate the layout and hand the root to
 * bind. bind looks up twenty-four children by id and throws on the first one that is absent; only
 * then does it call the private constructor. Because bind is the only caller of that constructor,
 * every public field of a built binding points at a view found under the root, and the binding
 * holds no other state.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class CustomShareBottomPopupBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and set once in the constructor from a view that bind already
   * found, so none is null on a built instance.
   */
  @NonNull
  public final RelativeLayout bg1;

  @NonNull
  public final ConstraintLayout bottomShare;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final ImageView ivCardView;

  @NonNull
  public final NestedScrollView ivCardViewLayout;

  @NonNull
  public final LinearLayoutCompat ivCardViewLayoutLL;

  @NonNull
  public final ImageView kkjPic;

  @NonNull
  public final RelativeLayout layoutProduct;

  @NonNull
  public final RelativeLayout shareFooter;

  @NonNull
  public final RelativeLayout shareFooter0;

  @NonNull
  public final ImageView shareLongScreenshot;

  @NonNull
  public final ImageView shareQq;

  @NonNull
  public final ImageView shareSina;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final ImageView shareWechat;

  @NonNull
  public final ImageView shareWechatCircle;

  @NonNull
  public final ImageView topImg;

  @NonNull
  public final TextView topTime;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final TextView topTitle1;

  @NonNull
  public final TextView topUpdateTime;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private CustomShareBottomPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bg1, @NonNull ConstraintLayout bottomShare,
      @NonNull TextView btCancel, @NonNull ImageView ivCardView,
      @NonNull NestedScrollView ivCardViewLayout,
      @NonNull LinearLayoutCompat ivCardViewLayoutLL, @NonNull ImageView kkjPic,
      @NonNull RelativeLayout layoutProduct, @NonNull RelativeLayout shareFooter,
      @NonNull RelativeLayout shareFooter0, @NonNull ImageView shareLongScreenshot,
      @NonNull ImageView shareQq, @NonNull ImageView shareSina, @NonNull TextView shareTitle,
      @NonNull ImageView shareWechat, @NonNull ImageView shareWechatCircle,
      @NonNull ImageView topImg, @NonNull TextView topTime, @NonNull TextView topTitle,
      @NonNull TextView topTitle1, @NonNull TextView topUpdateTime, @NonNull TextView tv1,
      @NonNull TextView tvProduct, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.bg1 = bg1;
    this.bottomShare = bottomShare;
    this.btCancel = btCancel;
    this.ivCardView = ivCardView;
    this.ivCardViewLayout = ivCardViewLayout;
    this.ivCardViewLayoutLL = ivCardViewLayoutLL;
    this.kkjPic = kkjPic;
    this.layoutProduct = layoutProduct;
    this.shareFooter = shareFooter;
    this.shareFooter0 = shareFooter0;
    this.shareLongScreenshot = shareLongScreenshot;
    this.shareQq = shareQq;
    this.shareSina = shareSina;
    this.shareTitle = shareTitle;
    this.shareWechat = shareWechat;
    this.shareWechatCircle = shareWechatCircle;
    this.topImg = topImg;
    this.topTime = topTime;
    this.topTitle = topTitle;
    this.topTitle1 = topTitle1;
    this.topUpdateTime = topUpdateTime;
    this.tv1 = tv1;
    this.tvProduct = tvProduct;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the view given to bind; adding or removing it moves the whole popup, including every
    // bound child.
    return rootView;
  }

  @NonNull
  public static CustomShareBottomPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params are not resolved
    // against a container, and the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomShareBottomPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching there would make inflate return
    // the parent rather than the new root. The parent is passed only so its LayoutParams type is
    // applied to the root; attaching is done by hand below, and parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.custom_share_bottom_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing the exception is thrown with the
    // root already inside parent.
    return bind(root);
  }

  @NonNull
  public static CustomShareBottomPopupBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and its id is reported.
    int id;
    // Each failed lookup leaves this labeled block with id still holding the id just tried, which
    // is what the message after the block reports.
    missingId: {
      id = R.id.bg1;
      // findChildViewById searches below rootView, not rootView itself. Assigning the result to a
      // typed local casts it, so a view with this id but another class throws ClassCastException
      // instead of giving null.
      RelativeLayout bg1 = ViewBindings.findChildViewById(rootView, id);
      if (bg1 == null) {
        break missingId;
      }

      // The lookups run in a fixed order, so when several views are missing only the first is
      // reported; for example, if both bg1 and tv_unit are absent, the message names bg1.
      id = R.id.bottom_share;
      ConstraintLayout bottomShare = ViewBindings.findChildViewById(rootView, id);
      if (bottomShare == null) {
        break missingId;
      }

      id = R.id.btCancel;
      TextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.ivCardView;
      ImageView ivCardView = ViewBindings.findChildViewById(rootView, id);
      if (ivCardView == null) {
        break missingId;
      }

      id = R.id.ivCardViewLayout;
      NestedScrollView ivCardViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivCardViewLayout == null) {
        break missingId;
      }

      id = R.id.ivCardViewLayoutLL;
      LinearLayoutCompat ivCardViewLayoutLL = ViewBindings.findChildViewById(rootView, id);
      if (ivCardViewLayoutLL == null) {
        break missingId;
      }

      id = R.id.kkj_pic;
      ImageView kkjPic = ViewBindings.findChildViewById(rootView, id);
      if (kkjPic == null) {
        break missingId;
      }

      id = R.id.layout_product;
      RelativeLayout layoutProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutProduct == null) {
        break missingId;
      }

      id = R.id.share_footer;
      RelativeLayout shareFooter = ViewBindings.findChildViewById(rootView, id);
      if (shareFooter == null) {
        break missingId;
      }

      id = R.id.share_footer_0;
      RelativeLayout shareFooter0 = ViewBindings.findChildViewById(rootView, id);
      if (shareFooter0 == null) {
        break missingId;
      }

      id = R.id.share_long_screenshot;
      ImageView shareLongScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (shareLongScreenshot == null) {
        break missingId;
      }

      id = R.id.share_qq;
      ImageView shareQq = ViewBindings.findChildViewById(rootView, id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.share_sina;
      ImageView shareSina = ViewBindings.findChildViewById(rootView, id);
      if (shareSina == null) {
        break missingId;
      }

      id = R.id.share_title;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.share_wechat;
      ImageView shareWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareWechat == null) {
        break missingId;
      }

      id = R.id.share_wechat_circle;
      ImageView shareWechatCircle = ViewBindings.findChildViewById(rootView, id);
      if (shareWechatCircle == null) {
        break missingId;
      }

      id = R.id.top_img;
      ImageView topImg = ViewBindings.findChildViewById(rootView, id);
      if (topImg == null) {
        break missingId;
      }

      id = R.id.top_time;
      TextView topTime = ViewBindings.findChildViewById(rootView, id);
      if (topTime == null) {
        break missingId;
      }

      id = R.id.top_title;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.top_title1;
      TextView topTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (topTitle1 == null) {
        break missingId;
      }

      id = R.id.top_update_time;
      TextView topUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (topUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_product;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after all lookups, so a root of another type
      // still throws ClassCastException even when every child is present.
      return new CustomShareBottomPopupBinding((ConstraintLayout) rootView, bg1, bottomShare,
          btCancel, ivCardView, ivCardViewLayout, ivCardViewLayoutLL, kkjPic, layoutProduct,
          shareFooter, shareFooter0, shareLongScreenshot, shareQq, shareSina, shareTitle,
          shareWechat, shareWechatCircle, topImg, topTime, topTitle, topTitle1, topUpdateTime, tv1,
          tvProduct, tvUnit);
    }
    // getResourceName turns the int id into a name ending in id/ and the entry, for example
    // id/tv_unit when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException fits the @NonNull contract of the fields and keeps a partly bound
    // object from ever being returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
