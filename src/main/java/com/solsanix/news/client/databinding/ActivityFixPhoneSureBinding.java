/*
 * Gives typed access to the activity_fix_phone_sure layout: a verification-code input, a
 * phone-number label, a get-code text view, a confirm button, a finish icon and a toolbar under a
 * CoordinatorLayout root. bind resolves all six children by ID in order and builds the binding
 * only when every one exists. Otherwise it throws a NullPointerException naming the first missing
 * ID.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jyn.vcview.VerificationCodeView;
import com.solsanix.news.client.R;

public final class ActivityFixPhoneSureBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView btGetCode;

  @NonNull
  public final Button btSure;

  @NonNull
  public final ImageView finishIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final VerificationCodeView userVerifyCode;

  private ActivityFixPhoneSureBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btGetCode, @NonNull Button btSure, @NonNull ImageView finishIcon,
      @NonNull Toolbar toolbar, @NonNull TextView tvPhoneNum,
      @NonNull VerificationCodeView userVerifyCode) {
    this.rootView = rootView;
    this.btGetCode = btGetCode;
    this.btSure = btSure;
    this.finishIcon = finishIcon;
    this.toolbar = toolbar;
    this.tvPhoneNum = tvPhoneNum;
    this.userVerifyCode = userVerifyCode;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFixPhoneSureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFixPhoneSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only when asked; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_fix_phone_sure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFixPhoneSureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so the throw below reports the right view. With
    // bt_get_code and bt_sure present but finish_icon absent, id is R.id.finish_icon when the
    // block is left.
    missingId: {
      id = R.id.bt_get_code;
      TextView btGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btGetCode == null) {
        break missingId;
      }

      id = R.id.bt_sure;
      Button btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.finish_icon;
      ImageView finishIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.user_verify_code;
      VerificationCodeView userVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (userVerifyCode == null) {
        break missingId;
      }

      // The cast of the root to CoordinatorLayout happens last, after all six children are found,
      // so a wrong root type is reported only then.
      return new ActivityFixPhoneSureBinding((CoordinatorLayout) rootView, btGetCode, btSure,
          finishIcon, toolbar, tvPhoneNum, userVerifyCode);
    }
    // Converts id to its full resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
