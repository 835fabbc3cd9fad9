/*
 * Binds the item_my_black layout, a RelativeLayout root with two TextViews, an ImageView and a
 * CircleImageView. inflate builds the tree, using the parent only for layout parameters, and calls
 * bind. bind finds the four children by id in order and throws, naming the first one that is
 * absent.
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

public final class ItemMyBlackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView removeTa;

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final ImageView userLevel;

  @NonNull
  public final TextView userName;

  private ItemMyBlackBinding(@NonNull RelativeLayout rootView, @NonNull TextView removeTa,
      @NonNull CircleImageView userIcon, @NonNull ImageView userLevel, @NonNull TextView userName) {
    this.rootView = rootView;
    this.removeTa = removeTa;
    this.userIcon = userIcon;
    this.userLevel = userLevel;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The view is added to the parent by hand
    // below, so a null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.item_my_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBlackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.remove_ta;
      TextView removeTa = ViewBindings.findChildViewById(rootView, id);
      if (removeTa == null) {
        break missingId;
      }

      id = R.id.user_icon;
      // The lookup's type comes from the local variable, so the view with id user_icon must be a
      // CircleImageView. A plain ImageView at that id causes a ClassCastException rather than the
      // missing-view exception.
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_level;
      ImageView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ItemMyBlackBinding((RelativeLayout) rootView, removeTa, userIcon, userLevel,
          userName);
    }
    // A missing child is reported by resource name through a NullPointerException, never left as a
    // null field, so every public field is non-null once bind returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
