/*
 * Holds typed references to the views of the setting_user_safe layout, so callers skip repeated id
 * lookups. Callers either inflate the layout through one of the two inflate overloads or pass an
 * already inflated view to bind. Both paths end in bind, which looks up ten required children,
 * wraps the toolbar view in its own binding, and passes everything to the private constructor.
 * Every field is final and set once, so a binding always refers to the view tree it was built
 * from. A missing child stops construction with an exception that names its resource id.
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

public final class SettingUserSafeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUserModel1;

  @NonNull
  public final ImageView ivUserModel2;

  /**
   * Held as the included toolbar layout's binding rather than a raw view, so that layout's own
   * children are reached through this object.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final RelativeLayout userAccountLayout;

  @NonNull
  public final TextView userModel;

  @NonNull
  public final RelativeLayout userPhoneLayout;

  @NonNull
  public final TextView userPhoneNumber;

  @NonNull
  public final RelativeLayout userPwdLayout;

  @NonNull
  public final RelativeLayout userVerifyLayout;

  @NonNull
  public final TextView userVerifyStatus;

  private SettingUserSafeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUserModel1,
      @NonNull ImageView ivUserModel2, @NonNull ToolbarLayoutBinding toolbar,
      @NonNull RelativeLayout userAccountLayout, @NonNull TextView userModel,
      @NonNull RelativeLayout userPhoneLayout, @NonNull TextView userPhoneNumber,
      @NonNull RelativeLayout userPwdLayout, @NonNull RelativeLayout userVerifyLayout,
      @NonNull TextView userVerifyStatus) {
    this.rootView = rootView;
    this.ivUserModel1 = ivUserModel1;
    this.ivUserModel2 = ivUserModel2;
    this.toolbar = toolbar;
    this.userAccountLayout = userAccountLayout;
    this.userModel = userModel;
    this.userPhoneLayout = userPhoneLayout;
    this.userPhoneNumber = userPhoneNumber;
    this.userPwdLayout = userPwdLayout;
    this.userVerifyLayout = userVerifyLayout;
    this.userVerifyStatus = userVerifyStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingUserSafeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingUserSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, letting the parent only supply layout params, so bind runs on
    // the same root either way. When attachToParent is true, the parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.setting_user_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingUserSafeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so after a break, id still names the view that
    // was not found. For example, a layout lacking user_phone_number exits with id equal to
    // R.id.user_phone_number, and the later lookups never run.
    missingId: {
      id = R.id.iv_user_model1;
      ImageView ivUserModel1 = ViewBindings.findChildViewById(rootView, id);
      if (ivUserModel1 == null) {
        break missingId;
      }

      id = R.id.iv_user_model2;
      ImageView ivUserModel2 = ViewBindings.findChildViewById(rootView, id);
      if (ivUserModel2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before the remaining lookups, so if this call throws, the ids after the toolbar are
      // never checked.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.user_account_layout;
      RelativeLayout userAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAccountLayout == null) {
        break missingId;
      }

      id = R.id.user_model;
      TextView userModel = ViewBindings.findChildViewById(rootView, id);
      if (userModel == null) {
        break missingId;
      }

      id = R.id.user_phone_layout;
      RelativeLayout userPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneLayout == null) {
        break missingId;
      }

      id = R.id.user_phone_number;
      TextView userPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneNumber == null) {
        break missingId;
      }

      id = R.id.user_pwd_layout;
      RelativeLayout userPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (userPwdLayout == null) {
        break missingId;
      }

      id = R.id.user_verify_layout;
      RelativeLayout userVerifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (userVerifyLayout == null) {
        break missingId;
      }

      id = R.id.user_verify_status;
      TextView userVerifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (userVerifyStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even when all
      // ten children were found.
      return new SettingUserSafeBinding((LinearLayout) rootView, ivUserModel1, ivUserModel2,
          binding_toolbar, userAccountLayout, userModel, userPhoneLayout, userPhoneNumber,
          userPwdLayout, userVerifyLayout, userVerifyStatus);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
