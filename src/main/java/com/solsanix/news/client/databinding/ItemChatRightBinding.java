/*
 * Wraps the view tree of the item_chat_right layout, whose root is a RelativeLayout, and exposes
 * three required children as final fields. inflate builds the tree and hands its root to bind,
 * which looks up each child by id and throws a NullPointerException naming the first one missing.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.CircleImageView;

public final class ItemChatRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView senderTime;

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final TextView userMsg;

  private ItemChatRightBinding(@NonNull RelativeLayout rootView, @NonNull TextView senderTime,
      @NonNull CircleImageView userIcon, @NonNull TextView userMsg) {
    this.rootView = rootView;
    this.senderTime = senderTime;
    this.userIcon = userIcon;
    this.userMsg = userMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the layout's own root rather than the parent;
    // addView then attaches it if asked, and bind still gets the root.
    View root = inflater.inflate(R.layout.item_chat_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error path after the labelled block can name the
    // missing view.
    int id;
    missingId: {
      id = R.id.sender_time;
      TextView senderTime = ViewBindings.findChildViewById(rootView, id);
      if (senderTime == null) {
        break missingId;
      }

      id = R.id.user_icon;
      // The result is assigned as a CircleImageView, so a view with this id of another type raises
      // ClassCastException rather than reaching the null check.
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_msg;
      TextView userMsg = ViewBindings.findChildViewById(rootView, id);
      if (userMsg == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a layout with a different root type fails at
      // this point even though all three views were found.
      return new ItemChatRightBinding((RelativeLayout) rootView, senderTime, userIcon, userMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
