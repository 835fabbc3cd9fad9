/*
 * Binds the activity_user_phone_number layout to typed references for two text inputs and three
 * buttons. The inflate overloads inflate the layout and pass its root to bind, which resolves the
 * five children in order and throws on the first one missing. A successful binding keeps the
 * LinearLayout root and the children in final fields for its whole life.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivityUserPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button getVerfiyCode;

  @NonNull
  public final Button ignoreVerfiySubmit;

  @NonNull
  public final EditText inputCode;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final Button userVerfiySubmit;

  /**
   * Private, so instances come only from bind, which null-checks every view before calling it.
   */
  private ActivityUserPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull Button getVerfiyCode, @NonNull Button ignoreVerfiySubmit,
      @NonNull EditText inputCode, @NonNull EditText phoneNumber,
      @NonNull Button userVerfiySubmit) {
    this.rootView = rootView;
    this.getVerfiyCode = getVerfiyCode;
    this.ignoreVerfiySubmit = ignoreVerfiySubmit;
    this.inputCode = inputCode;
    this.phoneNumber = phoneNumber;
    this.userVerfiySubmit = userVerfiySubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout root itself. parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_user_phone_number, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPhoneNumberBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.get_verfiy_code;
      Button getVerfiyCode = ViewBindings.findChildViewById(rootView, id);
      if (getVerfiyCode == null) {
        break missingId;
      }

      id = R.id.ignore_verfiy_submit;
      Button ignoreVerfiySubmit = ViewBindings.findChildViewById(rootView, id);
      if (ignoreVerfiySubmit == null) {
        break missingId;
      }

      id = R.id.input_code;
      EditText inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.phone_number;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.user_verfiy_submit;
      Button userVerfiySubmit = ViewBindings.findChildViewById(rootView, id);
      if (userVerfiySubmit == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. rootView must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityUserPhoneNumberBinding((LinearLayout) rootView, getVerfiyCode,
          ignoreVerfiySubmit, inputCode, phoneNumber, userVerfiySubmit);
    }
    // id holds the first failed lookup. With input_code and phone_number both absent, the message
    // names input_code, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
