/*
 * Binds the one-key login layout and gives typed access to its children: the logo and back icon,
 * the phone and operator texts, the agreement text and licence container, the login and permission
 * buttons, and an other-action text. bind looks each child up by id in the listed order, reuses
 * the root itself as layoutOneKey instead of searching for it, and throws a NullPointerException
 * naming the first id it cannot find. Both inflate overloads end in bind, attaching to a parent
 * first only when asked.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class LayoutOneKeyLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final ImageView appLogo;

  /**
   * Typed as Button, so the view under this id must be a Button or a subclass for the assignment
   * in bind to hold.
   */
  @NonNull
  public final Button cbPermittedLogin;

  @NonNull
  public final ImageView icBack;

  /**
   * Holds the same object as rootView; both names refer to the root of the inflated tree.
   */
  @NonNull
  public final LinearLayout layoutOneKey;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView operatorType;

  @NonNull
  public final TextView phone;

  @NonNull
  public final RelativeLayout userLicence;

  @NonNull
  public final TextView userOtherAction;

  private LayoutOneKeyLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView agreement,
      @NonNull ImageView appLogo, @NonNull Button cbPermittedLogin, @NonNull ImageView icBack,
      @NonNull LinearLayout layoutOneKey, @NonNull Button loginButton,
      @NonNull TextView operatorType, @NonNull TextView phone, @NonNull RelativeLayout userLicence,
      @NonNull TextView userOtherAction) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.appLogo = appLogo;
    this.cbPermittedLogin = cbPermittedLogin;
    this.icBack = icBack;
    this.layoutOneKey = layoutOneKey;
    this.loginButton = loginButton;
    this.operatorType = operatorType;
    this.phone = phone;
    this.userLicence = userLicence;
    this.userOtherAction = userOtherAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params at inflation. Adding happens separately, only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_one_key_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOneKeyLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.app_logo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.cb_permitted_login;
      Button cbPermittedLogin = ViewBindings.findChildViewById(rootView, id);
      if (cbPermittedLogin == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      // No lookup happens here because the root is this view, so id keeps its previous value,
      // R.id.ic_back. A root that is not a LinearLayout fails with a ClassCastException instead of
      // the missing-id message.
      LinearLayout layoutOneKey = (LinearLayout) rootView;

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.operator_type;
      TextView operatorType = ViewBindings.findChildViewById(rootView, id);
      if (operatorType == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.user_licence;
      RelativeLayout userLicence = ViewBindings.findChildViewById(rootView, id);
      if (userLicence == null) {
        break missingId;
      }

      id = R.id.user_other_action;
      TextView userOtherAction = ViewBindings.findChildViewById(rootView, id);
      if (userOtherAction == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both casts give the same object as
      // layoutOneKey.
      return new LayoutOneKeyLoginBinding((LinearLayout) rootView, agreement, appLogo,
          cbPermittedLogin, icBack, layoutOneKey, loginButton, operatorType, phone, userLicence,
          userOtherAction);
    }
    // For example, if only phone is absent, the lookups from agreement through operator type
    // succeed, id is left at R.id.phone, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
