/*
 * Inflates or wraps the verification-code layout for account binding and keeps typed references to
 * its get-code control, back icon, title, phone-number text, submit button and code-entry view.
 * Both inflate overloads end in bind. bind confirms that all six children exist under the root
 * before it builds the binding. If any is missing, it throws a NullPointerException naming the
 * first absent ID, so callers never receive a binding with a null field.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jyn.vcview.VerificationCodeView;
import com.solsanix.news.client.R;

public final class ActivityUserBindRegisterVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Typed as TextView, so a Button placed under bt_get_code in the layout also passes, because
   * Button extends TextView.
   */
  @NonNull
  public final TextView btGetCode;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final Button userLoginSubmit;

  /**
   * Its class comes from the com.jyn.vcview library, so the layout must declare that class for
   * user_verify_code, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final VerificationCodeView userVerifyCode;

  /**
   * Private, so instances come only from bind after all six lookups have succeeded.
   */
  private ActivityUserBindRegisterVerifyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btGetCode, @NonNull ImageView icBack, @NonNull TextView tvCenterTitle,
      @NonNull TextView tvPhoneNum, @NonNull Button userLoginSubmit,
      @NonNull VerificationCodeView userVerifyCode) {
    this.rootLayout = rootView;
    this.btGetCode = btGetCode;
    this.icBack = icBack;
    this.tvCenterTitle = tvCenterTitle;
    this.tvPhoneNum = tvPhoneNum;
    this.userLoginSubmit = userLoginSubmit;
    this.userVerifyCode = userVerifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityUserBindRegisterVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBindRegisterVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the view layout params matching the parent's
    // type without attaching it; any attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_user_bind_register_verify_code, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBindRegisterVerifyCodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order shown. For example, if tv_phone_num and user_verify_code are both
    // absent, the break at tv_phone_num means only its ID is reported.
    missingId: {
      id = R.id.bt_get_code;
      TextView btGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btGetCode == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.user_login_submit;
      Button userLoginSubmit = ViewBindings.findChildViewById(rootView, id);
      if (userLoginSubmit == null) {
        break missingId;
      }

      id = R.id.user_verify_code;
      VerificationCodeView userVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (userVerifyCode == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout and throws
      // ClassCastException otherwise.
      return new ActivityUserBindRegisterVerifyCodeBinding((LinearLayout) rootView, btGetCode,
          icBack, tvCenterTitle, tvPhoneNum, userLoginSubmit, userVerifyCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
