/*
 * Binds the activity_user_logout layout to typed references, including a nested binding for an
 * included toolbar. The inflate overloads create the view tree and pass its root to bind. bind
 * resolves eleven required children in order and throws on the first missing one. The toolbar is
 * found as a plain View and wrapped by ToolbarLayoutBinding.bind, so this class exposes the nested
 * binding rather than the toolbar view.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.CircleImageView;

public final class ActivityUserLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btGetCode;

  @NonNull
  public final Button btSure;

  @NonNull
  public final TextView divide;

  @NonNull
  public final EditText etVerifyCode;

  /**
   * Holds the nested binding built from the toolbar view, not the view itself.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userIntroduce;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhoneNumber;

  @NonNull
  public final TextView userRegisterTime;

  /**
   * Private, so only bind creates instances, after every argument has passed its null check.
   */
  private ActivityUserLogoutBinding(@NonNull LinearLayout rootView, @NonNull Button btGetCode,
      @NonNull Button btSure, @NonNull TextView divide, @NonNull EditText etVerifyCode,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull CircleImageView userIcon,
      @NonNull TextView userId, @NonNull TextView userIntroduce, @NonNull TextView userName,
      @NonNull TextView userPhoneNumber, @NonNull TextView userRegisterTime) {
    this.rootView = rootView;
    this.btGetCode = btGetCode;
    this.btSure = btSure;
    this.divide = divide;
    this.etVerifyCode = etVerifyCode;
    this.toolbar = toolbar;
    this.userIcon = userIcon;
    this.userId = userId;
    this.userIntroduce = userIntroduce;
    this.userName = userName;
    this.userPhoneNumber = userPhoneNumber;
    this.userRegisterTime = userRegisterTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the layout root, not parent, is returned and
    // bound. parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_user_logout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLogoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_get_code;
      Button btGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btGetCode == null) {
        break missingId;
      }

      id = R.id.bt_sure;
      Button btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.divide;
      TextView divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as a plain View because it is wrapped by another binding class rather than stored
      // directly. The null check must pass before the nested bind runs.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is created as soon as the toolbar root is found. It is passed to the
      // constructor in place of the raw view.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.user_icon;
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_introduce;
      TextView userIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (userIntroduce == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_phone_number;
      TextView userPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneNumber == null) {
        break missingId;
      }

      id = R.id.user_register_time;
      TextView userRegisterTime = ViewBindings.findChildViewById(rootView, id);
      if (userRegisterTime == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. rootView must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityUserLogoutBinding((LinearLayout) rootView, btGetCode, btSure, divide,
          etVerifyCode, binding_toolbar, userIcon, userId, userIntroduce, userName, userPhoneNumber,
          userRegisterTime);
    }
    // id still holds the last id tried. If only et_verify_code is absent, for example, the message
    // ends in id/et_verify_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
