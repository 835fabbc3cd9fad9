/*
 * Wraps the popwindow_phone_photo_time_select_change layout, exposing two Buttons, a LinearLayout
 * named optionspicker and a WheelView from the app's view package. Both inflate overloads inflate
 * the tree and hand the root to bind. bind resolves the four IDs in a fixed order and constructs
 * the binding only when all are present; otherwise it throws NullPointerException. The outer root
 * is also a LinearLayout, so optionspicker and getRoot share a type but are obtained differently.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.WheelView;

public final class PopwindowPhonePhotoTimeSelectChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancle;

  @NonNull
  public final Button btSure;

  /**
   * Found by ID under the root, so it is a separate view from getRoot's LinearLayout even though
   * both have that type.
   */
  @NonNull
  public final LinearLayout optionspicker;

  @NonNull
  public final WheelView wheelview;

  private PopwindowPhonePhotoTimeSelectChangeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btCancle, @NonNull Button btSure, @NonNull LinearLayout optionspicker,
      @NonNull WheelView wheelview) {
    this.rootView = rootView;
    this.btCancle = btCancle;
    this.btSure = btSure;
    this.optionspicker = optionspicker;
    this.wheelview = wheelview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowPhonePhotoTimeSelectChangeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowPhonePhotoTimeSelectChangeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_phone_photo_time_select_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowPhonePhotoTimeSelectChangeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing, leaving its ID in id.
    int id;
    missingId: {
      id = R.id.bt_cancle;
      Button btCancle = ViewBindings.findChildViewById(rootView, id);
      if (btCancle == null) {
        break missingId;
      }

      id = R.id.bt_sure;
      Button btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      LinearLayout optionspicker = ViewBindings.findChildViewById(rootView, id);
      if (optionspicker == null) {
        break missingId;
      }

      id = R.id.wheelview;
      // findChildViewById is generic in its return type, so assigning to WheelView inserts a cast;
      // a view with this ID of another class throws ClassCastException here instead of taking the
      // missing-view path.
      WheelView wheelview = ViewBindings.findChildViewById(rootView, id);
      if (wheelview == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so every field of the new binding is
      // non-null.
      return new PopwindowPhonePhotoTimeSelectChangeBinding((LinearLayout) rootView, btCancle,
          btSure, optionspicker, wheelview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
