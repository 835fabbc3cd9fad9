/*
 * Binds the verification-code layout, R.layout.activity_phone_login_verify_code, to five typed
 * fields plus its LinearLayout root. inflate builds the tree and calls bind, which finds each
 * child by id in a fixed order and constructs the binding only when all five are present.
 * Otherwise it throws a NullPointerException naming the first id not found. userVerifyCode is a
 * VerificationCodeView from the com.jyn.vcview library, so the view under that id must be of that
 * class for the assignment cast to succeed.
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

public final class ActivityPhoneLoginVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btGetCode;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final Button userLoginSubmit;

  /**
   * Shares its name and id with the EditText field of ActivityPhoneLoginBinding but has a
   * different type here; each binding is checked only against its own layout.
   */
  @NonNull
  public final VerificationCodeView userVerifyCode;

  private ActivityPhoneLoginVerifyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btGetCode, @NonNull ImageView icBack, @NonNull TextView tvPhoneNum,
      @NonNull Button userLoginSubmit, @NonNull VerificationCodeView userVerifyCode) {
    this.rootView = rootView;
    this.btGetCode = btGetCode;
    this.icBack = icBack;
    this.tvPhoneNum = tvPhoneNum;
    this.userLoginSubmit = userLoginSubmit;
    this.userVerifyCode = userVerifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, inflation never attaches and the root is added by hand below, so
    // bind always gets this layout's root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_phone_login_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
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

      // The LinearLayout cast of rootView runs only after all five lookups have succeeded.
      return new ActivityPhoneLoginVerifyCodeBinding((LinearLayout) rootView, btGetCode, icBack,
          tvPhoneNum, userLoginSubmit, userVerifyCode);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
