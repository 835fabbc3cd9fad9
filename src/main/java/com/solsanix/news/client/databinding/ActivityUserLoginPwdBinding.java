/*
 * Binds the password-login layout activity_user_login_pwd to typed view references, so callers
 * reach each widget through a field instead of repeated id lookups. Either inflate overload builds
 * the view tree and hands its root to bind. bind looks up each required child by id in a fixed
 * order and stops at the first one absent. On success the private constructor stores the root and
 * all twenty-five children in final fields, so one instance keeps the same views for its whole
 * life. getRoot returns the top-level LinearLayout, and the public fields expose the children.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityUserLoginPwdBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout. It is private and reached only through getRoot, which
   * returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once by the constructor after a successful bind, so none is
   * null while the binding exists.
   */
  @NonNull
  public final TextView btForgetPsd;

  /**
   * A separate view from btForgetPsd, with its own id bt_forget_psd0. Both must be present for
   * bind to succeed.
   */
  @NonNull
  public final TextView btForgetPsd0;

  @NonNull
  public final Button cbPermittedLogin;

  @NonNull
  public final ImageView eyeLookPwd;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final RelativeLayout layoutUserCount;

  @NonNull
  public final RelativeLayout layoutUserPwd;

  @NonNull
  public final RelativeLayout lineOtherLogin;

  @NonNull
  public final LinearLayout loginLayout;

  /**
   * A loading indicator from the app's own view package. bind requires it just like the standard
   * widgets.
   */
  @NonNull
  public final AVLoadingIndicatorView pgProgress;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvUserRegister;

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
  public final ImageView userLoginHuawei;

  @NonNull
  public final EditText userLoginPwd;

  @NonNull
  public final ImageView userLoginQq;

  @NonNull
  public final ImageView userLoginSina;

  @NonNull
  public final Button userLoginSubmit;

  @NonNull
  public final ImageView userLoginWeixin;

  @NonNull
  public final RelativeLayout userOtherAction;

  @NonNull
  public final TextView welcomeKkj;

  /**
   * Private, so instances come only from bind. By the time bind calls this, it has already checked
   * that every argument is non-null, so the constructor only stores them.
   */
  private ActivityUserLoginPwdBinding(@NonNull LinearLayout rootView, @NonNull TextView btForgetPsd,
      @NonNull TextView btForgetPsd0, @NonNull Button cbPermittedLogin, @NonNull ImageView eyeLookPwd,
      @NonNull ImageView icBack, @NonNull RelativeLayout layoutUserCount,
      @NonNull RelativeLayout layoutUserPwd, @NonNull RelativeLayout lineOtherLogin,
      @NonNull LinearLayout loginLayout, @NonNull AVLoadingIndicatorView pgProgress,
      @NonNull TextView text, @NonNull TextView tvUserRegister, @NonNull TextView userIntroduce,
      @NonNull RelativeLayout userLicence, @NonNull EditText userLoginAccount,
      @NonNull ImageView userLoginAlipay, @NonNull ImageView userLoginDouyin,
      @NonNull ImageView userLoginHuawei, @NonNull EditText userLoginPwd,
      @NonNull ImageView userLoginQq, @NonNull ImageView userLoginSina,
      @NonNull Button userLoginSubmit, @NonNull ImageView userLoginWeixin,
      @NonNull RelativeLayout userOtherAction, @NonNull TextView welcomeKkj) {
    this.rootView = rootView;
    this.btForgetPsd = btForgetPsd;
    this.btForgetPsd0 = btForgetPsd0;
    this.cbPermittedLogin = cbPermittedLogin;
    this.eyeLookPwd = eyeLookPwd;
    this.icBack = icBack;
    this.layoutUserCount = layoutUserCount;
    this.layoutUserPwd = layoutUserPwd;
    this.lineOtherLogin = lineOtherLogin;
    this.loginLayout = loginLayout;
    this.pgProgress = pgProgress;
    this.text = text;
    this.tvUserRegister = tvUserRegister;
    this.userIntroduce = userIntroduce;
    this.userLicence = userLicence;
    this.userLoginAccount = userLoginAccount;
    this.userLoginAlipay = userLoginAlipay;
    this.userLoginDouyin = userLoginDouyin;
    this.userLoginHuawei = userLoginHuawei;
    this.userLoginPwd = userLoginPwd;
    this.userLoginQq = userLoginQq;
    this.userLoginSina = userLoginSina;
    this.userLoginSubmit = userLoginSubmit;
    this.userLoginWeixin = userLoginWeixin;
    this.userOtherAction = userOtherAction;
    this.welcomeKkj = welcomeKkj;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is attached
    // nowhere. The caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent serves only to build layout parameters
    // for the root. Because of this, inflate returns the layout's own root rather than parent, and
    // bind receives the right view.
    View root = inflater.inflate(R.layout.activity_user_login_pwd, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true. With a null parent this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child of rootView and returns a binding, or throws if any child is
   * missing. rootView must be the root of this layout, because it is cast to LinearLayout at the
   * end.
   */
  @NonNull
  public static ActivityUserLoginPwdBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so when a break leaves this block, id still holds the
    // id that failed. The block ends in a return, so the code after it runs only after a break.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first in this
      // sequence is reported. For example, with both bt_forget_psd0 and welcome_kkj absent, the
      // error names bt_forget_psd0.
      id = R.id.bt_forget_psd;
      // The found view is assigned to the declared local type. If the layout holds an incompatible
      // widget class under this id, the assignment throws ClassCastException instead of taking the
      // missing-view path.
      TextView btForgetPsd = ViewBindings.findChildViewById(rootView, id);
      if (btForgetPsd == null) {
        break missingId;
      }

      id = R.id.bt_forget_psd0;
      TextView btForgetPsd0 = ViewBindings.findChildViewById(rootView, id);
      if (btForgetPsd0 == null) {
        break missingId;
      }

      id = R.id.cb_permitted_login;
      Button cbPermittedLogin = ViewBindings.findChildViewById(rootView, id);
      if (cbPermittedLogin == null) {
        break missingId;
      }

      id = R.id.eye_look_pwd;
      ImageView eyeLookPwd = ViewBindings.findChildViewById(rootView, id);
      if (eyeLookPwd == null) {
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

      id = R.id.login_layout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.pg_progress;
      AVLoadingIndicatorView pgProgress = ViewBindings.findChildViewById(rootView, id);
      if (pgProgress == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_user_register;
      TextView tvUserRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRegister == null) {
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

      id = R.id.user_login_huawei;
      ImageView userLoginHuawei = ViewBindings.findChildViewById(rootView, id);
      if (userLoginHuawei == null) {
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
      Button userLoginSubmit = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all twenty-five lookups succeed. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityUserLoginPwdBinding((LinearLayout) rootView, btForgetPsd, btForgetPsd0,
          cbPermittedLogin, eyeLookPwd, icBack, layoutUserCount, layoutUserPwd, lineOtherLogin,
          loginLayout, pgProgress, text, tvUserRegister, userIntroduce, userLicence,
          userLoginAccount, userLoginAlipay, userLoginDouyin, userLoginHuawei, userLoginPwd,
          userLoginQq, userLoginSina, userLoginSubmit, userLoginWeixin, userOtherAction,
          welcomeKkj);
    }
    // getResourceName turns the numeric id into the package:type/name form. A missing
    // bt_forget_psd0, for instance, yields a message ending in id/bt_forget_psd0.
    String missingId = rootView.getResources().getResourceName(id);
    // The constructor is never reached on this path, so no partly filled binding escapes. The
    // caller gets only the exception naming the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
