/*
 * Gives typed access to the item_flower layout, a LinearLayout root with five child views: a
 * RelativeLayout background, a gift image, two text views and a CircleImageView from the pelsaria
 * widget library. inflate produces the view tree and hands it to bind. bind searches for the five
 * children in the order history_background, iv_user_gift, tv_time, tv_username, user_icon, and
 * builds the binding only after all of them are found.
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
import com.pelsaria.cutomwiget.CircleImageView;

public final class ItemFlowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout historyBackground;

  @NonNull
  public final ImageView ivUserGift;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUsername;

  /**
   * Typed as the library's CircleImageView, so the view under user_icon must be of that class or a
   * subclass.
   */
  @NonNull
  public final CircleImageView userIcon;

  private ItemFlowerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout historyBackground, @NonNull ImageView ivUserGift,
      @NonNull TextView tvTime, @NonNull TextView tvUsername, @NonNull CircleImageView userIcon) {
    this.rootView = rootView;
    this.historyBackground = historyBackground;
    this.ivUserGift = ivUserGift;
    this.tvTime = tvTime;
    this.tvUsername = tvUsername;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; the caller places the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives LayoutParams suited to the parent;
    // adding the root is done separately below.
    View root = inflater.inflate(R.layout.item_flower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlowerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The searches run in field order, and the first one that returns null ends the block. For
      // example, if tv_time and user_icon are both missing, the error names tv_time.
      RelativeLayout historyBackground = ViewBindings.findChildViewById(rootView, R.id.history_background);
      if (historyBackground == null) {
        id = R.id.history_background;
        break missingId;
      }

      ImageView ivUserGift = ViewBindings.findChildViewById(rootView, R.id.iv_user_gift);
      if (ivUserGift == null) {
        id = R.id.iv_user_gift;
        break missingId;
      }

      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        id = R.id.tv_time;
        break missingId;
      }

      TextView tvUsername = ViewBindings.findChildViewById(rootView, R.id.tv_username);
      if (tvUsername == null) {
        id = R.id.tv_username;
        break missingId;
      }

      // The generic lookup casts its result to CircleImageView, so a plain ImageView under this ID
      // fails with a ClassCastException, not with the missing-view error.
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, R.id.user_icon);
      if (userIcon == null) {
        id = R.id.user_icon;
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new ItemFlowerBinding((LinearLayout) rootView, historyBackground, ivUserGift, tvTime,
          tvUsername, userIcon);
    }
    // getResourceName gives the view's resource name, which reads better in the error than the
    // bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
