/*
 * Holds typed references to the views of the fragment_user_new_account_fight layout so callers can
 * reach them without their own lookups. Either inflate overload builds the layout and hands its
 * root to bind. bind finds seven required child views in a fixed order, then either builds the
 * instance or throws a NullPointerException naming the first id it could not find. Every view
 * field is final and set once by the private constructor, so an instance exists only after all
 * seven lookups succeeded and the root was cast to LinearLayout.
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

public final class FragmentUserNewAccountFightBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btGetCode;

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
   * Private, so bind is the only way to build an instance; it stores the views as given and makes
   * no checks of its own.
   */
  private FragmentUserNewAccountFightBinding(@NonNull LinearLayout rootView,
      @NonNull Button btGetCode, @NonNull ProgressBar pgProgress,
      @NonNull TextInputLayout textInputLayoutPhone, @NonNull TextInputLayout textInputLayoutUser,
      @NonNull ClearEditText userLoginAccount, @NonNull EditText userLoginPwd,
      @NonNull Button userLoginSubmit) {
    this.rootView = rootView;
    this.btGetCode = btGetCode;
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
  public static FragmentUserNewAccountFightBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root gets no layout params from
    // a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserNewAccountFightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the root's layout params are built from
    // parent while attaching is left to the addView below; when attachToParent is true, parent
    // must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_user_new_account_fight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserNewAccountFightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so on a break id still names the missing view; for
    // example, if bt_get_code is found but pg_progress is not, the message names pg_progress and
    // the later five views are never searched.
    missingId: {
      id = R.id.bt_get_code;
      Button btGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btGetCode == null) {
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
      ClearEditText userLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (userLoginAccount == null) {
        break missingId;
      }

      id = R.id.userLoginPwd;
      EditText userLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (userLoginPwd == null) {
        break missingId;
      }

      id = R.id.user_login_submit;
      Button userLoginSubmit = ViewBindings.findChildViewById(rootView, id);
      if (userLoginSubmit == null) {
        break missingId;
      }

      return new FragmentUserNewAccountFightBinding((LinearLayout) rootView, btGetCode, pgProgress,
          textInputLayoutPhone, textInputLayoutUser, userLoginAccount, userLoginPwd,
          userLoginSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
