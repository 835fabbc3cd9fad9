/*
 * Wraps the item_user_count layout, a LinearLayout root holding two ImageViews, a CircleImageView
 * and two TextViews. Both inflate overloads go through bind, which resolves each child by id in a
 * fixed order and aborts with a NullPointerException naming the first missing one. The root is
 * exposed twice, through getRoot and through the itemNewsListOne field.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.CircleImageView;

public final class ItemUserCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteAccount;

  /**
   * Aliases the root LinearLayout; bind stores the cast root here.
   */
  @NonNull
  public final LinearLayout itemNewsListOne;

  @NonNull
  public final ImageView userChecked;

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userName;

  private ItemUserCountBinding(@NonNull LinearLayout rootView, @NonNull ImageView deleteAccount,
      @NonNull LinearLayout itemNewsListOne, @NonNull ImageView userChecked,
      @NonNull CircleImageView userIcon, @NonNull TextView userId, @NonNull TextView userName) {
    this.rootView = rootView;
    this.deleteAccount = deleteAccount;
    this.itemNewsListOne = itemNewsListOne;
    this.userChecked = userChecked;
    this.userIcon = userIcon;
    this.userId = userId;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only supplies layout parameters at this point; adding the view to
    // it is the separate step below.
    View root = inflater.inflate(R.layout.item_user_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserCountBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order delete_account, user_checked, user_icon, user_id, user_name;
    // id tracks the current lookup so the break reports the right name.
    missingId: {
      id = R.id.delete_account;
      ImageView deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      // The root is cast right after the first lookup, so a root of another type fails with
      // ClassCastException once delete_account is found, before the remaining ids are checked.
      LinearLayout itemNewsListOne = (LinearLayout) rootView;

      id = R.id.user_checked;
      ImageView userChecked = ViewBindings.findChildViewById(rootView, id);
      if (userChecked == null) {
        break missingId;
      }

      id = R.id.user_icon;
      // findChildViewById is generic, so the result is assigned as CircleImageView without an
      // explicit cast; a view of another type under user_icon throws ClassCastException here
      // instead of producing a missing-id error.
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ItemUserCountBinding((LinearLayout) rootView, deleteAccount, itemNewsListOne,
          userChecked, userIcon, userId, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
