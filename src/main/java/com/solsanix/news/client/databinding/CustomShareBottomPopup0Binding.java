/*
 * Holds direct references to the views of the custom_share_bottom_popup0 layout, whose root is a
 * ConstraintLayout. inflate builds the layout and passes its root to bind. bind looks up nine
 * required children by id in a fixed order, from bottom_share through top_title, and either
 * constructs the binding or throws an exception naming the first child it could not find. The
 * fields are final, so one instance keeps the same views for its whole life.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class CustomShareBottomPopup0Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomShare;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final ImageView ivCardView;

  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final ImageView shareLongScreenshot;

  @NonNull
  public final ImageView shareSina;

  @NonNull
  public final ImageView shareWechat;

  @NonNull
  public final ImageView shareWechatCircle;

  @NonNull
  public final TextView topTitle;

  /**
   * Private; bind calls it only when all nine children have been found.
   */
  private CustomShareBottomPopup0Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomShare, @NonNull TextView btCancel,
      @NonNull ImageView ivCardView, @NonNull ScrollView scrollLayout,
      @NonNull ImageView shareLongScreenshot, @NonNull ImageView shareSina,
      @NonNull ImageView shareWechat, @NonNull ImageView shareWechatCircle,
      @NonNull TextView topTitle) {
    this.rootView = rootView;
    this.bottomShare = bottomShare;
    this.btCancel = btCancel;
    this.ivCardView = ivCardView;
    this.scrollLayout = scrollLayout;
    this.shareLongScreenshot = shareLongScreenshot;
    this.shareSina = shareSina;
    this.shareWechat = shareWechat;
    this.shareWechatCircle = shareWechatCircle;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the caller is left to add getRoot to a container.
   */
  @NonNull
  public static CustomShareBottomPopup0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it receives addView.
   */
  @NonNull
  public static CustomShareBottomPopup0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the return value is this layout's root and not the parent. The
    // parent, when given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.custom_share_bottom_popup0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches only the root's descendants. The first absent id ends the search and is
   * reported.
   */
  @NonNull
  public static CustomShareBottomPopup0Binding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      // Assigning id before each search means a break leaves it on the missing child. For example,
      // if ivCardView is absent while bottom_share and btCancel are present, the block breaks at
      // the third step and the exception names ivCardView.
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

      id = R.id.scroll_layout;
      ScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.share_long_screenshot;
      ImageView shareLongScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (shareLongScreenshot == null) {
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

      // The last lookup. A layout lacking only top_title still fails, after the eight earlier
      // views have been found.
      id = R.id.top_title;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      // The root is cast after every lookup succeeds, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new CustomShareBottomPopup0Binding((ConstraintLayout) rootView, bottomShare, btCancel,
          ivCardView, scrollLayout, shareLongScreenshot, shareSina, shareWechat, shareWechatCircle,
          topTitle);
    }
    // Resolves the id from the failed step to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
