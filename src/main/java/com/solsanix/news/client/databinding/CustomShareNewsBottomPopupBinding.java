/*
 * Binds the ten required children of the custom_share_news_bottom_popup layout to typed fields.
 * Both inflate overloads inflate the layout and pass its root to bind, which checks each id in
 * turn and throws on the first one that is absent. The private constructor runs only after all ten
 * are found, so no public field of a built instance is null.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class CustomShareNewsBottomPopupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts it to ConstraintLayout, so the layout's
   * root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomShare;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final NestedScrollView ivCardViewLayout;

  @NonNull
  public final LinearLayoutCompat ivCardViewLayoutLL;

  @NonNull
  public final ImageView shareLongScreenshot;

  @NonNull
  public final ImageView shareQq;

  @NonNull
  public final ImageView shareSina;

  @NonNull
  public final ImageView shareWechat;

  @NonNull
  public final ImageView shareWechatCircle;

  /**
   * Only bind calls this, and only once every lookup has succeeded.
   */
  private CustomShareNewsBottomPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomShare, @NonNull TextView btCancel,
      @NonNull ImageView ivCard, @NonNull NestedScrollView ivCardViewLayout,
      @NonNull LinearLayoutCompat ivCardViewLayoutLL,
      @NonNull ImageView shareLongScreenshot, @NonNull ImageView shareQq,
      @NonNull ImageView shareSina, @NonNull ImageView shareWechat,
      @NonNull ImageView shareWechatCircle) {
    this.rootView = rootView;
    this.bottomShare = bottomShare;
    this.btCancel = btCancel;
    this.ivCard = ivCard;
    this.ivCardViewLayout = ivCardViewLayout;
    this.ivCardViewLayoutLL = ivCardViewLayoutLL;
    this.shareLongScreenshot = shareLongScreenshot;
    this.shareQq = shareQq;
    this.shareSina = shareSina;
    this.shareWechat = shareWechat;
    this.shareWechatCircle = shareWechatCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomShareNewsBottomPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomShareNewsBottomPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the new root rather than the parent. When
    // attachToParent is true, the root is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.custom_share_news_bottom_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomShareNewsBottomPopupBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and its id is reported.
    int id;
    // A failed lookup breaks out with id set to the view just tried. Lookups run in this order, so
    // with several views missing only the first, starting from bottom_share, is named.
    missingId: {
      id = R.id.bottom_share;
      // The typed local casts the found view, so an id that matches a view of another class throws
      // ClassCastException rather than giving null.
      ConstraintLayout bottomShare = ViewBindings.findChildViewById(rootView, id);
      if (bottomShare == null) {
        break missingId;
      }

      id = R.id.btCancel;
      TextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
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

      return new CustomShareNewsBottomPopupBinding((ConstraintLayout) rootView, bottomShare,
          btCancel, ivCard, ivCardViewLayout, ivCardViewLayoutLL, shareLongScreenshot, shareQq,
          shareSina, shareWechat, shareWechatCircle);
    }
    // getResourceName returns the id's full resource name, so a missing iv_card gives a message
    // ending in id/iv_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
