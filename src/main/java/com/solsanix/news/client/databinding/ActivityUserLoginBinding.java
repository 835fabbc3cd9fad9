/*
 * Gives typed, ready-found references to the views of the login screen layout, so callers never
 * search by id themselves. Either inflate overload builds the view tree from
 * R.layout.activity_user_login and passes its root to bind. bind looks up each required child in a
 * fixed order and then either builds the binding or throws, naming the first id it could not find.
 * The finished object exposes the root LinearLayout through getRoot and each child through a
 * public final field that is set once in the private constructor.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.loading.AVLoadingIndicatorView;

/**
 * Every field holds a view taken from one inflated tree, so all of them share the root returned by
 * getRoot.
 */
public final class ActivityUserLoginBinding implements ViewBinding {
  /**
   * bind casts the root view to LinearLayout, so the layout's top-level element must be a
   * LinearLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field name is its view id in camel case, for example bt_forget_psd becomes btForgetPsd;
   * an id already in camel case, such as pgProgress, keeps its name.
   */
  @NonNull
  public final TextView btForgetPsd;

  @NonNull
  public final android.widget.Button btOnKeyLogin;

  @NonNull
  public final android.widget.Button btPhoneLogin;

  @NonNull
  public final android.widget.Button cbPermittedLogin;

  @NonNull
  public final ImageView clearCount;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final RelativeLayout layoutUserCount;

  @NonNull
  public final RelativeLayout layoutUserPwd;

  @NonNull
  public final RelativeLayout lineOtherLogin;

  @NonNull
  public final AVLoadingIndicatorView pgProgress;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView userIntroduce;

  @NonNull
  public final RelativeLayout userLicence;

  @NonNull
  public final EditText userLoginAccount;

  @NonNull
  public final ImageView userLoginAlipay;

  @NonNull
  public final ImageView userLoginDouyin;

  @NonNull
  public final EditText userLoginPwd;

  @NonNull
  public final ImageView userLoginQq;

  @NonNull
  public final ImageView userLoginSina;

  @NonNull
  public final android.widget.Button userLoginSubmit;

  @NonNull
  public final ImageView userLoginWeixin;

  @NonNull
  public final RelativeLayout userOtherAction;

  @NonNull
  public final TextView welcomeKkj;

  private ActivityUserLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btForgetPsd,
      @NonNull android.widget.Button btOnKeyLogin, @NonNull android.widget.Button btPhoneLogin,
      @NonNull android.widget.Button cbPermittedLogin, @NonNull ImageView clearCount,
      @NonNull ImageView icBack, @NonNull RelativeLayout layoutUserCount,
      @NonNull RelativeLayout layoutUserPwd, @NonNull RelativeLayout lineOtherLogin,
      @NonNull AVLoadingIndicatorView pgProgress, @NonNull TextView text,
      @NonNull TextView userIntroduce, @NonNull RelativeLayout userLicence,
      @NonNull EditText userLoginAccount, @NonNull ImageView userLoginAlipay,
      @NonNull ImageView userLoginDouyin, @NonNull EditText userLoginPwd,
      @NonNull ImageView userLoginQq, @NonNull ImageView userLoginSina,
      @NonNull android.widget.Button userLoginSubmit, @NonNull ImageView userLoginWeixin,
      @NonNull RelativeLayout userOtherAction, @NonNull TextView welcomeKkj) {
    this.rootView = rootView;
    this.btForgetPsd = btForgetPsd;
    this.btOnKeyLogin = btOnKeyLogin;
    this.btPhoneLogin = btPhoneLogin;
    this.cbPermittedLogin = cbPermittedLogin;
    this.clearCount = clearCount;
    this.icBack = icBack;
    this.layoutUserCount = layoutUserCount;
    this.layoutUserPwd = layoutUserPwd;
    this.lineOtherLogin = lineOtherLogin;
    this.pgProgress = pgProgress;
    this.text = text;
    this.userIntroduce = userIntroduce;
    this.userLicence = userLicence;
    this.userLoginAccount = userLoginAccount;
    this.userLoginAlipay = userLoginAlipay;
    this.userLoginDouyin = userLoginDouyin;
    this.userLoginPwd = userLoginPwd;
    this.userLoginQq = userLoginQq;
    this.userLoginSina = userLoginSina;
    this.userLoginSubmit = userLoginSubmit;
    this.userLoginWeixin = userLoginWeixin;
    this.userOtherAction = userOtherAction;
    this.welcomeKkj = welcomeKkj;
  }

  /**
   * Returns the same view that bind received and cast, not a copy or a newly found view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attaching, the returned root is not added to any view group.
   */
  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflate with true would return the parent rather
    // than the layout root, and bind needs the layout root; any attaching is done by hand on the
    // next lines.
    View root = inflater.inflate(R.layout.activity_user_login, parent, false);
    // A true attachToParent needs a non-null parent, since parent.addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLoginBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    // Each break leaves this labeled block and skips the return, falling through to the error
    // path; the constructor runs only when all 23 children are found.
    missingId: {
      id = R.id.bt_forget_psd;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id; a view of the wrong type is not null, so its cast to TextView fails with a
      // ClassCastException instead.
      TextView btForgetPsd = ViewBindings.findChildViewById(rootView, id);
      if (btForgetPsd == null) {
        // The checks run top to bottom, so if both bt_forget_psd and ic_back are absent, the error
        // names bt_forget_psd only.
        break missingId;
      }

      id = R.id.bt_on_key_login;
      android.widget.Button btOnKeyLogin = ViewBindings.findChildViewById(rootView, id);
      if (btOnKeyLogin == null) {
        break missingId;
      }

      id = R.id.bt_phone_login;
      android.widget.Button btPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (btPhoneLogin == null) {
        break missingId;
      }

      id = R.id.cb_permitted_login;
      android.widget.Button cbPermittedLogin = ViewBindings.findChildViewById(rootView, id);
      if (cbPermittedLogin == null) {
        break missingId;
      }

      id = R.id.clear_count;
      ImageView clearCount = ViewBindings.findChildViewById(rootView, id);
      if (clearCount == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.layout_user_count;
      RelativeLayout layoutUserCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserCount == null) {
        break missingId;
      }

      id = R.id.layout_user_pwd;
      RelativeLayout layoutUserPwd = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserPwd == null) {
        break missingId;
      }

      id = R.id.line_other_login;
      RelativeLayout lineOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (lineOtherLogin == null) {
        break missingId;
      }

      id = R.id.pgProgress;
      AVLoadingIndicatorView pgProgress = ViewBindings.findChildViewById(rootView, id);
      if (pgProgress == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.user_introduce;
      TextView userIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (userIntroduce == null) {
        break missingId;
      }

      id = R.id.user_licence;
      RelativeLayout userLicence = ViewBindings.findChildViewById(rootView, id);
      if (userLicence == null) {
        break missingId;
      }

      id = R.id.user_login_account;
      EditText userLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (userLoginAccount == null) {
        break missingId;
      }

      id = R.id.user_login_alipay;
      ImageView userLoginAlipay = ViewBindings.findChildViewById(rootView, id);
      if (userLoginAlipay == null) {
        break missingId;
      }

      id = R.id.user_login_douyin;
      ImageView userLoginDouyin = ViewBindings.findChildViewById(rootView, id);
      if (userLoginDouyin == null) {
        break missingId;
      }

      id = R.id.user_login_pwd;
      EditText userLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (userLoginPwd == null) {
        break missingId;
      }

      id = R.id.user_login_qq;
      ImageView userLoginQq = ViewBindings.findChildViewById(rootView, id);
      if (userLoginQq == null) {
        break missingId;
      }

      id = R.id.user_login_sina;
      ImageView userLoginSina = ViewBindings.findChildViewById(rootView, id);
      if (userLoginSina == null) {
        break missingId;
      }

      id = R.id.user_login_submit;
      android.widget.Button userLoginSubmit = ViewBindings.findChildViewById(rootView, id);
      if (userLoginSubmit == null) {
        break missingId;
      }

      id = R.id.user_login_weixin;
      ImageView userLoginWeixin = ViewBindings.findChildViewById(rootView, id);
      if (userLoginWeixin == null) {
        break missingId;
      }

      id = R.id.user_other_action;
      RelativeLayout userOtherAction = ViewBindings.findChildViewById(rootView, id);
      if (userOtherAction == null) {
        break missingId;
      }

      id = R.id.welcome_kkj;
      TextView welcomeKkj = ViewBindings.findChildViewById(rootView, id);
      if (welcomeKkj == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every child is found, so a root of the wrong
      // type is reported after the id checks, not before.
      return new ActivityUserLoginBinding((LinearLayout) rootView, btForgetPsd, btOnKeyLogin,
          btPhoneLogin, cbPermittedLogin, clearCount, icBack, layoutUserCount, layoutUserPwd,
          lineOtherLogin, pgProgress, text, userIntroduce, userLicence, userLoginAccount,
          userLoginAlipay, userLoginDouyin, userLoginPwd, userLoginQq, userLoginSina,
          userLoginSubmit, userLoginWeixin, userOtherAction, welcomeKkj);
    }
    // The id is turned into its full resource name, for example
    // "com.solsanix.news.client:id/bt_forget_psd", so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException carries the full resource name and ends the bind call; no
    // partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
