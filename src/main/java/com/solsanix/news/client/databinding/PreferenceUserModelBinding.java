/*
 * Binds the preference_user_model layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind looks up five required child views by id, in a fixed order, and stores
 * them with the root in an immutable holder. The first view it cannot find stops binding with an
 * exception naming that id, so a caller either gets a fully populated binding or none.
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

public final class PreferenceUserModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView changeNameTo;

  @NonNull
  public final CircleImageView ivUserModel;

  @NonNull
  public final RelativeLayout userDeviceLayout;

  @NonNull
  public final TextView userModel;

  @NonNull
  public final TextView userName;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has succeeded.
   */
  private PreferenceUserModelBinding(@NonNull LinearLayout root, @NonNull ImageView changeNameTo,
      @NonNull CircleImageView ivUserModel, @NonNull RelativeLayout userDeviceLayout,
      @NonNull TextView userModel, @NonNull TextView userName) {
    this.root = root;
    this.changeNameTo = changeNameTo;
    this.ivUserModel = ivUserModel;
    this.userDeviceLayout = userDeviceLayout;
    this.userModel = userModel;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PreferenceUserModelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceUserModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets a given parent supply layout params while
    // attaching stays under attachToParent's control; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.preference_user_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceUserModelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.change_name_to;
      ImageView changeNameTo = ViewBindings.findChildViewById(rootView, id);
      if (changeNameTo == null) {
        break missingId;
      }

      id = R.id.iv_user_model;
      CircleImageView ivUserModel = ViewBindings.findChildViewById(rootView, id);
      if (ivUserModel == null) {
        break missingId;
      }

      id = R.id.user_device_layout;
      RelativeLayout userDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (userDeviceLayout == null) {
        break missingId;
      }

      id = R.id.user_model;
      TextView userModel = ViewBindings.findChildViewById(rootView, id);
      if (userModel == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PreferenceUserModelBinding((LinearLayout) rootView, changeNameTo, ivUserModel,
          userDeviceLayout, userModel, userName);
    }
    // Reached only through a break, so id still holds the lookup that failed; if user_model alone
    // is absent, the message ends with its full resource name, of the form package:id/user_model.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
