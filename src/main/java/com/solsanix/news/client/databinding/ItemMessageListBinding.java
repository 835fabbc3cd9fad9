/*
 * Binds the item_message_list layout, a LinearLayout root holding text views, nested layouts and a
 * CircleImageView, all exposed as final fields. inflate creates the tree, using the parent only as
 * a source of layout parameters, and then calls bind. bind resolves eleven children by id in a
 * fixed order and builds the binding only when every one is found. The same root object is exposed
 * both through getRoot and through the layout field.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.CircleImageView;

public final class ItemMessageListBinding implements ViewBinding {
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
   * This is the same object as rootView. bind assigns it from the root by a cast instead of a
   * lookup, so it is never a separate child view.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout layoutUserInfo;

  @NonNull
  public final CircleImageView senderIcon;

  @NonNull
  public final RelativeLayout senderMsgIntroduce;

  @NonNull
  public final TextView senderMsgNumber;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final TextView tvPosition;

  private ItemMessageListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout divider,
      @NonNull TextView itemDelete, @NonNull TextView lastMsg, @NonNull TextView lastTime,
      @NonNull RelativeLayout layMsg, @NonNull LinearLayout layout,
      @NonNull RelativeLayout layoutUserInfo, @NonNull CircleImageView senderIcon,
      @NonNull RelativeLayout senderMsgIntroduce, @NonNull TextView senderMsgNumber,
      @NonNull TextView senderName, @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemDelete = itemDelete;
    this.lastMsg = lastMsg;
    this.lastTime = lastTime;
    this.layMsg = layMsg;
    this.layout = layout;
    this.layoutUserInfo = layoutUserInfo;
    this.senderIcon = senderIcon;
    this.senderMsgIntroduce = senderMsgIntroduce;
    this.senderMsgNumber = senderMsgNumber;
    this.senderName = senderName;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so the parent only provides layout
    // parameters and the view is added by hand below. A null parent combined with attachToParent
    // true therefore fails on addView.
    View root = inflater.inflate(R.layout.item_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call while id still holds
    // the id being searched, so the exception below names exactly that view. Lookups run in order
    // and only the first missing one is reported. For example, if both last_msg and sender_name
    // are absent, the message names last_msg and sender_name is never searched.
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

      // The root is cast rather than looked up. A root that is not a LinearLayout throws a
      // ClassCastException here, before the remaining lookups run.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.layout_user_info;
      RelativeLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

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

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      return new ItemMessageListBinding((LinearLayout) rootView, divider, itemDelete, lastMsg,
          lastTime, layMsg, layout, layoutUserInfo, senderIcon, senderMsgIntroduce, senderMsgNumber,
          senderName, tvPosition);
    }
    // getResourceName turns the numeric id into its resource name for the message. Failure is
    // signalled as a NullPointerException, so callers that want to handle a missing view must
    // catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
