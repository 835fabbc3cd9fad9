/*
 * Holds typed references to the views of an inflated item_user_info_list tree: seven children
 * found by id, plus the root itself. inflate builds the tree and passes it to bind, and bind can
 * also be called on a tree built elsewhere. The private constructor only stores what bind hands
 * it. bind either returns a binding with every field set or throws, naming the first view it could
 * not find.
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
 * A view binding class for the layout resource {@code item_user_info_list.xml}.
 */
public final class ItemUserInfoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final TextView lastTime;

  @NonNull
  public final RelativeLayout layMsg;

  /**
   * Not a child view: bind fills it with the root cast to LinearLayout, so it is the same instance
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView senderMsgNumber;

  @NonNull
  public final TextView uinfoContent;

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final ImageView userToIcon;

  private ItemUserInfoListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout divider,
      @NonNull TextView lastTime, @NonNull RelativeLayout layMsg, @NonNull LinearLayout layout,
      @NonNull TextView senderMsgNumber, @NonNull TextView uinfoContent,
      @NonNull CircleImageView userIcon, @NonNull ImageView userToIcon) {
    this.rootView = rootView;
    this.divider = divider;
    this.lastTime = lastTime;
    this.layMsg = layMsg;
    this.layout = layout;
    this.senderMsgNumber = senderMsgNumber;
    this.uinfoContent = uinfoContent;
    this.userIcon = userIcon;
    this.userToIcon = userToIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater never attaches the view on its own and parent
    // only supplies layout parameters. When attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.item_user_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInfoListBinding bind(@NonNull View rootView) {
    // id always holds the identifier last tried, so after a break it names the missing view. For
    // example, if lay_msg is absent, divider and last_time were found and the message reports
    // lay_msg.
    int id;
    missingId: {
      id = R.id.divider;
      LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      // The root is cast rather than looked up, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view message.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.sender_msg_number;
      TextView senderMsgNumber = ViewBindings.findChildViewById(rootView, id);
      if (senderMsgNumber == null) {
        break missingId;
      }

      id = R.id.uinfo_content;
      TextView uinfoContent = ViewBindings.findChildViewById(rootView, id);
      if (uinfoContent == null) {
        break missingId;
      }

      id = R.id.user_icon;
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_to_icon;
      ImageView userToIcon = ViewBindings.findChildViewById(rootView, id);
      if (userToIcon == null) {
        break missingId;
      }

      return new ItemUserInfoListBinding((LinearLayout) rootView, divider, lastTime, layMsg,
          layout, senderMsgNumber, uinfoContent, userIcon, userToIcon);
    }
    // Resolves the numeric id to its resource name for the message, which is raised as
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
