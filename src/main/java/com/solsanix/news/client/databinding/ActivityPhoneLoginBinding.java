/*
 * Wraps the views of the phone login layout in one object, so callers reach each widget through a
 * typed final field instead of repeated findViewById calls. The static inflate methods build the
 * view tree from R.layout.activity_phone_login and hand its root to bind. bind looks up every
 * required child by id, in a fixed order, and passes them all to the private constructor. A
 * binding therefore exists only when all twenty-six child views were found; the first absent id
 * ends the lookup with a NullPointerException naming that id.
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

public final class ActivityPhoneLoginBinding implements ViewBinding {
  /**
   * The top-level LinearLayout of the inflated tree, kept private and exposed only through getRoot
   * so it can be handed to whatever displays the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btGetCode;

  /**
   * Declared as Button, so the view with id cb_permitted_login must be a Button or a subclass; the
   * typed assignment in bind enforces this with a cast.
   */
  @NonNull
  public final Button cbPermittedLogin;

  @NonNull
  public final ImageView clearCount;

  @NonNull
  public final ImageView icBack;

  /**
   * Typed as plain View, so any view class under layout_divider satisfies the lookup.
   */
  @NonNull
  public final View layoutDivider;

  @NonNull
  public final RelativeLayout layoutUserCount;

  @NonNull
  public final RelativeLayout layoutUserPwd;

  @NonNull
  public final RelativeLayout lineOtherLogin;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tv86;

  @NonNull
  public final TextView tvUserLogin;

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
  public final EditText userVerifyCode;

  @NonNull
  public final TextView welcomeKkj;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so each stored field
   * is non-null as annotated. Argument order must match the parameter list exactly: many
   * neighbouring parameters share a type, and a swap would still compile while wiring the wrong
   * widget.
   */
  private ActivityPhoneLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btGetCode,
      @NonNull Button cbPermittedLogin, @NonNull ImageView clearCount, @NonNull ImageView icBack,
      @NonNull View layoutDivider, @NonNull RelativeLayout layoutUserCount,
      @NonNull RelativeLayout layoutUserPwd, @NonNull RelativeLayout lineOtherLogin,
      @NonNull LinearLayout loginLayout, @NonNull TextView text, @NonNull TextView tv86,
      @NonNull TextView tvUserLogin, @NonNull TextView tvUserRegister,
      @NonNull TextView userIntroduce, @NonNull RelativeLayout userLicence,
      @NonNull EditText userLoginAccount, @NonNull ImageView userLoginAlipay,
      @NonNull ImageView userLoginDouyin, @NonNull ImageView userLoginHuawei,
      @NonNull ImageView userLoginQq, @NonNull ImageView userLoginSina,
      @NonNull Button userLoginSubmit, @NonNull ImageView userLoginWeixin,
      @NonNull RelativeLayout userOtherAction, @NonNull EditText userVerifyCode,
      @NonNull TextView welcomeKkj) {
    this.rootView = rootView;
    this.btGetCode = btGetCode;
    this.cbPermittedLogin = cbPermittedLogin;
    this.clearCount = clearCount;
    this.icBack = icBack;
    this.layoutDivider = layoutDivider;
    this.layoutUserCount = layoutUserCount;
    this.layoutUserPwd = layoutUserPwd;
    this.lineOtherLogin = lineOtherLogin;
    this.loginLayout = loginLayout;
    this.text = text;
    this.tv86 = tv86;
    this.tvUserLogin = tvUserLogin;
    this.tvUserRegister = tvUserRegister;
    this.userIntroduce = userIntroduce;
    this.userLicence = userLicence;
    this.userLoginAccount = userLoginAccount;
    this.userLoginAlipay = userLoginAlipay;
    this.userLoginDouyin = userLoginDouyin;
    this.userLoginHuawei = userLoginHuawei;
    this.userLoginQq = userLoginQq;
    this.userLoginSina = userLoginSina;
    this.userLoginSubmit = userLoginSubmit;
    this.userLoginWeixin = userLoginWeixin;
    this.userOtherAction = userOtherAction;
    this.userVerifyCode = userVerifyCode;
    this.welcomeKkj = welcomeKkj;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout instance on every call; it is the view that was passed to
    // bind, cast once at construction.
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element are not resolved against any
    // container; use the three-argument form when a parent is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. parent is still passed so the inflater can build layout parameters for that root
    // from it.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    // A true attachToParent requires a non-null parent, because the root is added to it by hand
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed, and the code below the block can name it.
    int id;
    // Each step assigns id first and then searches; a null result breaks out of the whole block,
    // skipping every later lookup and the constructor. Lookups run in the order written, so when
    // several views are missing only the first in this order is reported.
    missingId: {
      id = R.id.bt_get_code;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when none carries the id. Its generic result is cast to TextView on
      // assignment, so a view of another class under this id fails with ClassCastException rather
      // than the missing-view error.
      TextView btGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btGetCode == null) {
        break missingId;
      }

      id = R.id.cb_permitted_login;
      Button cbPermittedLogin = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.layout_divider;
      View layoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutDivider == null) {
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

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_86;
      TextView tv86 = ViewBindings.findChildViewById(rootView, id);
      if (tv86 == null) {
        break missingId;
      }

      id = R.id.tv_user_login;
      TextView tvUserLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLogin == null) {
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

      id = R.id.user_verify_code;
      EditText userVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (userVerifyCode == null) {
        break missingId;
      }

      id = R.id.welcome_kkj;
      TextView welcomeKkj = ViewBindings.findChildViewById(rootView, id);
      if (welcomeKkj == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned non-null. The cast of rootView to
      // LinearLayout happens here, after the searches, so a root of another type fails with
      // ClassCastException even when every child exists.
      return new ActivityPhoneLoginBinding((LinearLayout) rootView, btGetCode, cbPermittedLogin,
          clearCount, icBack, layoutDivider, layoutUserCount, layoutUserPwd, lineOtherLogin,
          loginLayout, text, tv86, tvUserLogin, tvUserRegister, userIntroduce, userLicence,
          userLoginAccount, userLoginAlipay, userLoginDouyin, userLoginHuawei, userLoginQq,
          userLoginSina, userLoginSubmit, userLoginWeixin, userOtherAction, userVerifyCode,
          welcomeKkj);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:id/entry, for example package:id/bt_get_code when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that name, e.g. "Missing required view with ID: <package>:id/tv_86"
    // when tv86 is the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
