/*
 * Holds direct references to the views of the custom_quick_share_bottom_popup layout, whose root
 * is a ConstraintLayout. Either inflate overload builds the layout and passes its root to bind.
 * bind looks up ten required children by id in a fixed order; only when every one is found does it
 * cast the root and call the private constructor. Otherwise it throws an exception naming the
 * first missing id. The resulting object keeps final references, so callers set up the share
 * actions and the card views through its fields and attach getRoot to a container.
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

public final class CustomQuickShareBottomPopupBinding implements ViewBinding {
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
   * Reached only from bind, after each of the ten lookups has returned a non-null view.
   */
  private CustomQuickShareBottomPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomShare, @NonNull TextView btCancel, @NonNull ImageView ivCard,
      @NonNull NestedScrollView ivCardViewLayout,
      @NonNull LinearLayoutCompat ivCardViewLayoutLL, @NonNull ImageView shareLongScreenshot,
      @NonNull ImageView shareQq, @NonNull ImageView shareSina, @NonNull ImageView shareWechat,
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

  /**
   * Passes a null parent and no attaching. The root is built without a container, and the caller
   * decides where it goes.
   */
  @NonNull
  public static CustomQuickShareBottomPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true requires a non-null parent, because parent.addView is then
   * called directly.
   */
  @NonNull
  public static CustomQuickShareBottomPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself rather than
    // the parent, while a given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.custom_quick_share_bottom_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout. Each lookup searches descendants of rootView, so
   * an id set on the root itself would not be found.
   */
  @NonNull
  public static CustomQuickShareBottomPopupBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      // The lookups run in sequence. If bottom_share is present but btCancel is missing, the
      // second step breaks out with id set to R.id.btCancel, and the remaining eight ids are never
      // searched.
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

      // The cast happens only after all lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException at this point instead of the missing-view error.
      return new CustomQuickShareBottomPopupBinding((ConstraintLayout) rootView, bottomShare,
          btCancel, ivCard, ivCardViewLayout, ivCardViewLayoutLL, shareLongScreenshot, shareQq,
          shareSina, shareWechat, shareWechatCircle);
    }
    // Turns the id from the failed step into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
