/*
 * Wraps the view tree of the item_chat_list layout in an object whose final fields point at its
 * required child views. Either inflate overload builds that tree and passes its root to bind. bind
 * looks up each child by id, in a fixed order, and builds the instance through the private
 * constructor. bind can also wrap a tree inflated elsewhere, but it throws a NullPointerException
 * naming the first required id it cannot find, so the layout must contain all of them.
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

/**
 * Instances are made only by bind, which passes a found view for every constructor parameter, so
 * no field is null and none is reassigned afterwards.
 */
public final class ItemChatListBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot; bind casts the root to LinearLayout, so
   * a layout with another root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final TextView itemDelete;

  @NonNull
  public final TextView lastMsg;

  @NonNull
  public final TextView lastTime;

  @NonNull
  public final RelativeLayout layMsg;

  /**
   * Refers to the same object as rootView, because bind fills it from the root itself instead of
   * from an id lookup.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final CircleImageView senderIcon;

  @NonNull
  public final RelativeLayout senderMsgIntroduce;

  @NonNull
  public final TextView senderMsgNumber;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final ImageView userLevel;

  private ItemChatListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout divider,
      @NonNull TextView itemDelete, @NonNull TextView lastMsg, @NonNull TextView lastTime,
      @NonNull RelativeLayout layMsg, @NonNull LinearLayout layout,
      @NonNull CircleImageView senderIcon, @NonNull RelativeLayout senderMsgIntroduce,
      @NonNull TextView senderMsgNumber, @NonNull TextView senderName,
      @NonNull ImageView userLevel) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemDelete = itemDelete;
    this.lastMsg = lastMsg;
    this.lastTime = lastTime;
    this.layMsg = layMsg;
    this.layout = layout;
    this.senderIcon = senderIcon;
    this.senderMsgIntroduce = senderMsgIntroduce;
    this.senderMsgNumber = senderMsgNumber;
    this.senderName = senderName;
    this.userLevel = userLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the new layout's own root while the parent still
    // supplies layout parameters; attaching is done separately with addView so that bind receives
    // that root and not the parent.
    View root = inflater.inflate(R.layout.item_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatListBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that came back null and can
    // be named in the error.
    int id;
    missingId: {
      id = R.id.divider;
      LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_delete;
      TextView itemDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.last_msg;
      TextView lastMsg = ViewBindings.findChildViewById(rootView, id);
      if (lastMsg == null) {
        break missingId;
      }

      id = R.id.last_time;
      TextView lastTime = ViewBindings.findChildViewById(rootView, id);
      if (lastTime == null) {
        break missingId;
      }

      id = R.id.lay_msg;
      RelativeLayout layMsg = ViewBindings.findChildViewById(rootView, id);
      if (layMsg == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so no null check is needed here.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.sender_icon;
      CircleImageView senderIcon = ViewBindings.findChildViewById(rootView, id);
      if (senderIcon == null) {
        break missingId;
      }

      id = R.id.sender_msg_introduce;
      RelativeLayout senderMsgIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (senderMsgIntroduce == null) {
        break missingId;
      }

      id = R.id.sender_msg_number;
      TextView senderMsgNumber = ViewBindings.findChildViewById(rootView, id);
      if (senderMsgNumber == null) {
        break missingId;
      }

      id = R.id.sender_name;
      TextView senderName = ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.user_level;
      ImageView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new ItemChatListBinding((LinearLayout) rootView, divider, itemDelete, lastMsg,
          lastTime, layMsg, layout, senderIcon, senderMsgIntroduce, senderMsgNumber, senderName,
          userLevel);
    }
    // For example, if last_time is absent the break happens with id set to R.id.last_time, and
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
