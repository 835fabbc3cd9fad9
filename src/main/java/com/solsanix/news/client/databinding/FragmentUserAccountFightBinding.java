/*
 * Binds the fragment_user_account_fight layout: an account field, a password field, two text input
 * wrappers, two buttons and a progress bar. The inflate overloads build the tree and call bind,
 * which looks up seven children by id in a fixed order and passes them, with the root cast to
 * LinearLayout, to the private constructor. If any id is absent, bind throws and names the first
 * missing one. The fields are final, so each binding always refers to the views found at bind
 * time.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.ClearEditText;

public final class FragmentUserAccountFightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btForgetPwd;

  @NonNull
  public final ProgressBar pgProgress;

  @NonNull
  public final TextInputLayout textInputLayoutPhone;

  @NonNull
  public final TextInputLayout textInputLayoutUser;

  @NonNull
  public final ClearEditText userLoginAccount;

  @NonNull
  public final EditText userLoginPwd;

  @NonNull
  public final Button userLoginSubmit;

  /**
   * Reachable only through bind, which guarantees that every argument is non-null.
   */
  private FragmentUserAccountFightBinding(@NonNull LinearLayout rootView,
      @NonNull Button btForgetPwd, @NonNull ProgressBar pgProgress,
      @NonNull TextInputLayout textInputLayoutPhone, @NonNull TextInputLayout textInputLayoutUser,
      @NonNull ClearEditText userLoginAccount, @NonNull EditText userLoginPwd,
      @NonNull Button userLoginSubmit) {
    this.rootView = rootView;
    this.btForgetPwd = btForgetPwd;
    this.pgProgress = pgProgress;
    this.textInputLayoutPhone = textInputLayoutPhone;
    this.textInputLayoutUser = textInputLayoutUser;
    this.userLoginAccount = userLoginAccount;
    this.userLoginPwd = userLoginPwd;
    this.userLoginSubmit = userLoginSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserAccountFightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserAccountFightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the new layout, with parent used only for
    // layout parameters; it is then added manually when attachToParent is true, which needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.fragment_user_account_fight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserAccountFightBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    // Each step stores the id before searching, so a break reports the view that failed. For
    // example, if text_input_layout_user is missing, it is named, and userLoginAccount,
    // user_login_pwd and user_login_submit are skipped.
    missingId: {
      id = R.id.bt_forget_pwd;
      Button btForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (btForgetPwd == null) {
        break missingId;
      }

      id = R.id.pg_progress;
      ProgressBar pgProgress = ViewBindings.findChildViewById(rootView, id);
      if (pgProgress == null) {
        break missingId;
      }

      id = R.id.text_input_layout_phone;
      TextInputLayout textInputLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPhone == null) {
        break missingId;
      }

      id = R.id.text_input_layout_user;
      TextInputLayout textInputLayoutUser = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutUser == null) {
        break missingId;
      }

      id = R.id.userLoginAccount;
      // findChildViewById takes its return type from this assignment, so a view with this id that
      // is not a ClearEditText fails with ClassCastException here rather than yielding null.
      ClearEditText userLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (userLoginAccount == null) {
        break missingId;
      }

      id = R.id.user_login_pwd;
      EditText userLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (userLoginPwd == null) {
        break missingId;
      }

      id = R.id.user_login_submit;
      Button userLoginSubmit = ViewBindings.findChildViewById(rootView, id);
      if (userLoginSubmit == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a LinearLayout throws only after all
      // seven lookups have succeeded.
      return new FragmentUserAccountFightBinding((LinearLayout) rootView, btForgetPwd, pgProgress,
          textInputLayoutPhone, textInputLayoutUser, userLoginAccount, userLoginPwd,
          userLoginSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
