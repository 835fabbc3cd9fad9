/*
 * Gives typed fields for the pop_user_permission layout: four RelativeLayouts, four ImageViews and
 * two TextViews under a LinearLayout root. Both inflate overloads end in bind. bind checks ten
 * child ids in a fixed order and builds the binding only if every one is found, so every public
 * field of an instance is non-null. A missing id stops the checks and throws at once, and no
 * partial binding is returned.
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

public final class PopUserPermissionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout eggLayout;

  @NonNull
  public final RelativeLayout flowerLayout;

  @NonNull
  public final ImageView iconBanUser;

  @NonNull
  public final ImageView iconEgg;

  @NonNull
  public final ImageView iconFlowerComment;

  @NonNull
  public final ImageView iconShieldUser;

  @NonNull
  public final RelativeLayout rlBanUser;

  @NonNull
  public final RelativeLayout rlShieldUser;

  @NonNull
  public final TextView tvBanUser;

  @NonNull
  public final TextView tvShieldUser;

  private PopUserPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout eggLayout, @NonNull RelativeLayout flowerLayout,
      @NonNull ImageView iconBanUser, @NonNull ImageView iconEgg,
      @NonNull ImageView iconFlowerComment, @NonNull ImageView iconShieldUser,
      @NonNull RelativeLayout rlBanUser, @NonNull RelativeLayout rlShieldUser,
      @NonNull TextView tvBanUser, @NonNull TextView tvShieldUser) {
    this.rootView = rootView;
    this.eggLayout = eggLayout;
    this.flowerLayout = flowerLayout;
    this.iconBanUser = iconBanUser;
    this.iconEgg = iconEgg;
    this.iconFlowerComment = iconFlowerComment;
    this.iconShieldUser = iconShieldUser;
    this.rlBanUser = rlBanUser;
    this.rlShieldUser = rlShieldUser;
    this.tvBanUser = tvBanUser;
    this.tvShieldUser = tvShieldUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUserPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUserPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_user_permission, parent, false);
    // Attaching requires a non-null parent; with attachToParent true and parent null, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUserPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block with id still set to the id just
    // tried. Only the first missing view in lookup order is reported: if flower_layout and
    // tv_ban_user are both absent, the message names flower_layout, because it is checked second
    // and the checks stop there.
    missingId: {
      id = R.id.egg_layout;
      RelativeLayout eggLayout = ViewBindings.findChildViewById(rootView, id);
      if (eggLayout == null) {
        break missingId;
      }

      id = R.id.flower_layout;
      RelativeLayout flowerLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowerLayout == null) {
        break missingId;
      }

      id = R.id.icon_ban_user;
      ImageView iconBanUser = ViewBindings.findChildViewById(rootView, id);
      if (iconBanUser == null) {
        break missingId;
      }

      id = R.id.icon_egg;
      ImageView iconEgg = ViewBindings.findChildViewById(rootView, id);
      if (iconEgg == null) {
        break missingId;
      }

      id = R.id.icon_flower_comment;
      ImageView iconFlowerComment = ViewBindings.findChildViewById(rootView, id);
      if (iconFlowerComment == null) {
        break missingId;
      }

      id = R.id.icon_shield_user;
      ImageView iconShieldUser = ViewBindings.findChildViewById(rootView, id);
      if (iconShieldUser == null) {
        break missingId;
      }

      id = R.id.rl_ban_user;
      RelativeLayout rlBanUser = ViewBindings.findChildViewById(rootView, id);
      if (rlBanUser == null) {
        break missingId;
      }

      id = R.id.rl_shield_user;
      RelativeLayout rlShieldUser = ViewBindings.findChildViewById(rootView, id);
      if (rlShieldUser == null) {
        break missingId;
      }

      id = R.id.tv_ban_user;
      TextView tvBanUser = ViewBindings.findChildViewById(rootView, id);
      if (tvBanUser == null) {
        break missingId;
      }

      id = R.id.tv_shield_user;
      TextView tvShieldUser = ViewBindings.findChildViewById(rootView, id);
      if (tvShieldUser == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new PopUserPermissionBinding((LinearLayout) rootView, eggLayout, flowerLayout,
          iconBanUser, iconEgg, iconFlowerComment, iconShieldUser, rlBanUser, rlShieldUser,
          tvBanUser, tvShieldUser);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
