/*
 * Holds direct references to the views of the custom_login_fail_change_bottom_popup layout, whose
 * root is a ConstraintLayout. inflate builds the layout and passes its root to bind. bind looks up
 * six required children by id in order, then either constructs the binding or throws an exception
 * naming the first one missing. popupRoot and getRoot both return that root view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class CustomLoginFailChangeBottomPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final RelativeLayout cardActions;

  @NonNull
  public final RelativeLayout cardCancel;

  @NonNull
  public final TextView changePhone;

  @NonNull
  public final TextView forgetPwd;

  /**
   * The same object as the private rootView, so either reference reaches the root.
   */
  @NonNull
  public final ConstraintLayout popupRoot;

  /**
   * Only bind calls this, once all six children have been found.
   */
  private CustomLoginFailChangeBottomPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull TextView btCancel,
      @NonNull RelativeLayout cardActions, @NonNull RelativeLayout cardCancel,
      @NonNull TextView changePhone, @NonNull TextView forgetPwd,
      @NonNull ConstraintLayout popupRoot) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btCancel = btCancel;
    this.cardActions = cardActions;
    this.cardCancel = cardCancel;
    this.changePhone = changePhone;
    this.forgetPwd = forgetPwd;
    this.popupRoot = popupRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLoginFailChangeBottomPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLoginFailChangeBottomPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns this layout's root rather than parent. The root
    // is attached on the next lines when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.custom_login_fail_change_bottom_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search only the root's descendants and run in the order written. If both btCancel and
   * card_actions are absent, the error names btCancel, because the block breaks at the first miss.
   */
  @NonNull
  public static CustomLoginFailChangeBottomPopupBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btCancel;
      TextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.card_actions;
      RelativeLayout cardActions = ViewBindings.findChildViewById(rootView, id);
      if (cardActions == null) {
        break missingId;
      }

      id = R.id.card_cancel;
      RelativeLayout cardCancel = ViewBindings.findChildViewById(rootView, id);
      if (cardCancel == null) {
        break missingId;
      }

      id = R.id.change_phone;
      TextView changePhone = ViewBindings.findChildViewById(rootView, id);
      if (changePhone == null) {
        break missingId;
      }

      id = R.id.forget_pwd;
      TextView forgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwd == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A wrong-typed root that is also
      // missing a child reports the missing child first. With every child present, a root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout popupRoot = (ConstraintLayout) rootView;

      return new CustomLoginFailChangeBottomPopupBinding((ConstraintLayout) rootView, bottomContainer,
          btCancel, cardActions, cardCancel, changePhone, forgetPwd, popupRoot);
    }
    // id still holds the id from the step that broke out of the block, so the message carries that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
