/*
 * Binds the views of the activity_ohter_user_register layout, whose root is a LinearLayout, to
 * typed final fields. The inflate overloads build the tree and delegate to bind. bind resolves
 * each of the eleven required children in turn and constructs the binding only once all of them
 * are found; the first id that is absent is reported in a NullPointerException.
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

public final class ActivityOhterUserRegisterBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind fills it by casting the view it is passed to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final Button cbPermittedLogin;

  @NonNull
  public final ImageView clearCount;

  @NonNull
  public final ImageView icBack;

  /**
   * Typed as plain View, so bind accepts any view class under this id without a cast failing.
   */
  @NonNull
  public final View layoutDivider;

  @NonNull
  public final RelativeLayout layoutUserCount;

  @NonNull
  public final TextView tv86;

  @NonNull
  public final Button userBind;

  @NonNull
  public final TextView userIntroduce;

  @NonNull
  public final RelativeLayout userLicence;

  @NonNull
  public final EditText userLoginAccount;

  /**
   * Private: instances come only from bind, after each view was found.
   */
  private ActivityOhterUserRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appLogo, @NonNull Button cbPermittedLogin, @NonNull ImageView clearCount,
      @NonNull ImageView icBack, @NonNull View layoutDivider,
      @NonNull RelativeLayout layoutUserCount, @NonNull TextView tv86, @NonNull Button userBind,
      @NonNull TextView userIntroduce, @NonNull RelativeLayout userLicence,
      @NonNull EditText userLoginAccount) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.cbPermittedLogin = cbPermittedLogin;
    this.clearCount = clearCount;
    this.icBack = icBack;
    this.layoutDivider = layoutDivider;
    this.layoutUserCount = layoutUserCount;
    this.tv86 = tv86;
    this.userBind = userBind;
    this.userIntroduce = userIntroduce;
    this.userLicence = userLicence;
    this.userLoginAccount = userLoginAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOhterUserRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOhterUserRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only for layout params; the explicit addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ohter_user_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws only once the root may already sit
    // in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOhterUserRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The block is left by break with id set to the lookup that failed; normal completion returns
    // from inside it, so the code after the block runs only on failure. For example, with
    // user_bind absent, the checks pass through tv_86 and the exception names user_bind.
    missingId: {
      id = R.id.app_logo;
      // Null here means no view under rootView carries this id; a view of a different type under
      // this id would instead raise ClassCastException on assignment.
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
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

      id = R.id.tv_86;
      TextView tv86 = ViewBindings.findChildViewById(rootView, id);
      if (tv86 == null) {
        break missingId;
      }

      id = R.id.user_bind;
      Button userBind = ViewBindings.findChildViewById(rootView, id);
      if (userBind == null) {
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

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout, even
      // after every child was found.
      return new ActivityOhterUserRegisterBinding((LinearLayout) rootView, appLogo,
          cbPermittedLogin, clearCount, icBack, layoutDivider, layoutUserCount, tv86, userBind,
          userIntroduce, userLicence, userLoginAccount);
    }
    // Converts the id back to its resource name, so the message names the view instead of showing
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
