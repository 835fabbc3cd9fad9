/*
 * Binds the item_my_notifaction row, a LinearLayout root with an avatar, a level icon, several
 * text views and nested containers, to typed fields. inflate builds the views and hands the root
 * to bind. bind looks up ten children by id in a fixed order, reuses the root as layout, and
 * constructs the holder only when all ten are found. The first absent id aborts binding with a
 * NullPointerException naming it.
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

public final class ItemMyNotifactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as a child LinearLayout; if the view under the divider id is another type, the
   * assignment in bind throws ClassCastException.
   */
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
   * Not a separate view: bind stores the root here, so layout, rootView and getRoot refer to one
   * object.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout senderMsgIntroduce;

  @NonNull
  public final TextView senderMsgNumber;

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final ImageView userLevel;

  @NonNull
  public final TextView userName;

  private ItemMyNotifactionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout divider,
      @NonNull TextView itemDelete, @NonNull TextView lastMsg, @NonNull TextView lastTime,
      @NonNull RelativeLayout layMsg, @NonNull LinearLayout layout,
      @NonNull RelativeLayout senderMsgIntroduce, @NonNull TextView senderMsgNumber,
      @NonNull CircleImageView userIcon, @NonNull ImageView userLevel, @NonNull TextView userName) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemDelete = itemDelete;
    this.lastMsg = lastMsg;
    this.lastTime = lastTime;
    this.layMsg = layMsg;
    this.layout = layout;
    this.senderMsgIntroduce = senderMsgIntroduce;
    this.senderMsgNumber = senderMsgNumber;
    this.userIcon = userIcon;
    this.userLevel = userLevel;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyNotifactionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root gets no container layout params, and the caller adds
    // it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyNotifactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. Attaching, when requested, goes through addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_notifaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyNotifactionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Checks start with divider, so a root missing every child reports divider.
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

      // The root cast follows five successful lookups. A non-LinearLayout root that still contains
      // divider through lay_msg fails here with ClassCastException rather than the missing-view
      // error.
      LinearLayout layout = (LinearLayout) rootView;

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

      // user_icon must be a CircleImageView; a plain ImageView under that id throws
      // ClassCastException at this assignment.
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

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as layout, which keeps those two fields
      // identical.
      return new ItemMyNotifactionBinding((LinearLayout) rootView, divider, itemDelete, lastMsg,
          lastTime, layMsg, layout, senderMsgIntroduce, senderMsgNumber, userIcon, userLevel,
          userName);
    }
    // Example: if user_name alone is missing, nine lookups succeed and id is left as
    // R.id.user_name. Its full resource name, in package:type/entry form, is then appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
