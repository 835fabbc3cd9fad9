/*
 * Gives typed access to the item_chat_left layout: a RelativeLayout root holding the sender_time
 * and user_msg text views and a circular user_icon image. inflate builds the tree and passes its
 * root to bind. bind finds sender_time, user_icon and user_msg in that order and reports the first
 * missing one by name in a NullPointerException.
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

public final class ItemChatLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView senderTime;

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final TextView userMsg;

  /**
   * Private; reached only from bind once all three children are found.
   */
  private ItemChatLeftBinding(@NonNull RelativeLayout rootView, @NonNull TextView senderTime,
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
  public static ItemChatLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_left, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLeftBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.sender_time;
      TextView senderTime = ViewBindings.findChildViewById(rootView, id);
      if (senderTime == null) {
        break missingId;
      }

      // user_icon is an app-wide id that the article comment binding also uses. The search stays
      // under this root, so only this item's view is returned.
      id = R.id.user_icon;
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_msg;
      TextView userMsg = ViewBindings.findChildViewById(rootView, id);
      if (userMsg == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; another root class throws ClassCastException here.
      return new ItemChatLeftBinding((RelativeLayout) rootView, senderTime, userIcon, userMsg);
    }
    // id still holds the failed lookup, for example user_msg when only the message view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
