/*
 * Binds the item_my_follow layout, a RelativeLayout root with a circular avatar, a level icon and
 * two text views, to typed fields. inflate creates the tree, and bind resolves the four children
 * by id in order. bind returns the holder only when all four exist; otherwise it throws with the
 * first missing id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.CircleImageView;

public final class ItemMyFollowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fansName;

  @NonNull
  public final TextView followTa;

  /**
   * Typed as the CircleImageView widget, so the view under user_icon must be that class, or the
   * assignment from the lookup throws ClassCastException.
   */
  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final ImageView userLevel;

  private ItemMyFollowBinding(@NonNull RelativeLayout rootView, @NonNull TextView fansName,
      @NonNull TextView followTa, @NonNull CircleImageView userIcon, @NonNull ImageView userLevel) {
    this.rootView = rootView;
    this.fansName = fansName;
    this.followTa = followTa;
    this.userIcon = userIcon;
    this.userLevel = userLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing supplies layout params and nothing is attached; the caller
    // places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching, when requested, is done by addView below
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_my_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyFollowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // fans_name is checked first, so a layout missing every child reports fans_name.
      id = R.id.fans_name;
      TextView fansName = ViewBindings.findChildViewById(rootView, id);
      if (fansName == null) {
        break missingId;
      }

      id = R.id.follow_ta;
      TextView followTa = ViewBindings.findChildViewById(rootView, id);
      if (followTa == null) {
        break missingId;
      }

      id = R.id.user_icon;
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_level;
      ImageView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      // The root cast comes last, after all four children are found. A layout rooted in another
      // type therefore passes every lookup and then throws ClassCastException.
      return new ItemMyFollowBinding((RelativeLayout) rootView, fansName, followTa, userIcon,
          userLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
