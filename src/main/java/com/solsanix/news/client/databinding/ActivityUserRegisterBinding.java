/*
 * Wraps the root LinearLayout of the activity_user_register layout with typed references to its
 * nine required children. Among them are two TextInputLayout containers and two text fields, each
 * found by its own id. Unlike the other bindings here it has no toolbar entry, so every field is a
 * direct view. Both inflate methods finish in bind, which throws on the first missing id and
 * otherwise builds the instance.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.ClearEditText;

public final class ActivityUserRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btGetCode;

  @NonNull
  public final Button btRegister;

  @NonNull
  public final CheckBox cbPermittedLogin;

  /**
   * Typed as ClearEditText, so the view under etPhoneNumber must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ClearEditText etPhoneNumber;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ProgressBar pgProgress;

  @NonNull
  public final TextInputLayout tlPhoneNumber;

  @NonNull
  public final TextInputLayout tlVerifyCode;

  @NonNull
  public final TextView userIntroduce;

  /**
   * Reached only from bind, after all nine lookups have returned non-null views.
   */
  private ActivityUserRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btGetCode,
      @NonNull Button btRegister, @NonNull CheckBox cbPermittedLogin,
      @NonNull ClearEditText etPhoneNumber, @NonNull EditText etVerifyCode,
      @NonNull ProgressBar pgProgress, @NonNull TextInputLayout tlPhoneNumber,
      @NonNull TextInputLayout tlVerifyCode, @NonNull TextView userIntroduce) {
    this.rootView = rootView;
    this.btGetCode = btGetCode;
    this.btRegister = btRegister;
    this.cbPermittedLogin = cbPermittedLogin;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerifyCode = etVerifyCode;
    this.pgProgress = pgProgress;
    this.tlPhoneNumber = tlPhoneNumber;
    this.tlVerifyCode = tlVerifyCode;
    this.userIntroduce = userIntroduce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout parameters while the call
    // returns the layout's own root. Attaching is done separately below, so bind never receives
    // parent.
    View root = inflater.inflate(R.layout.activity_user_register, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserRegisterBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    // id is reassigned before each lookup, and a break leaves the block at once, so the error path
    // reports the first missing view in this order. For example, with bt_get_code and bt_register
    // present but cb_permitted_login absent, the message names cb_permitted_login.
    missingId: {
      id = R.id.bt_get_code;
      Button btGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btGetCode == null) {
        break missingId;
      }

      id = R.id.bt_register;
      Button btRegister = ViewBindings.findChildViewById(rootView, id);
      if (btRegister == null) {
        break missingId;
      }

      id = R.id.cb_permitted_login;
      CheckBox cbPermittedLogin = ViewBindings.findChildViewById(rootView, id);
      if (cbPermittedLogin == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      ClearEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.pg_progress;
      ProgressBar pgProgress = ViewBindings.findChildViewById(rootView, id);
      if (pgProgress == null) {
        break missingId;
      }

      id = R.id.tlPhoneNumber;
      // Found by its own id from rootView, independently of the etPhoneNumber lookup above.
      TextInputLayout tlPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tlPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tl_verify_code;
      TextInputLayout tlVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tlVerifyCode == null) {
        break missingId;
      }

      id = R.id.user_introduce;
      TextView userIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (userIntroduce == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException here.
      return new ActivityUserRegisterBinding((LinearLayout) rootView, btGetCode, btRegister,
          cbPermittedLogin, etPhoneNumber, etVerifyCode, pgProgress, tlPhoneNumber, tlVerifyCode,
          userIntroduce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
