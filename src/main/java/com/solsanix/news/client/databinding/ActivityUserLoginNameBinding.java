/*
 * Gives typed access to the two views of R.layout.activity_user_login_name, an EditText and a
 * Button under a LinearLayout root. inflate loads the layout detached, optionally adds it to a
 * parent, and passes the root to bind. bind looks up both ids in order and throws a
 * NullPointerException that names the first one it cannot find.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivityUserLoginNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText loginUserName;

  @NonNull
  public final Button userLoginSubmit;

  /**
   * Private, so an instance exists only after bind has found both views.
   */
  private ActivityUserLoginNameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText loginUserName, @NonNull Button userLoginSubmit) {
    this.rootView = rootView;
    this.loginUserName = loginUserName;
    this.userLoginSubmit = userLoginSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLoginNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLoginNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value as the layout root that bind needs; passing a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_user_login_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLoginNameBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id of the view that was
    // not found.
    missingId: {
      id = R.id.login_user_name;
      EditText loginUserName = ViewBindings.findChildViewById(rootView, id);
      if (loginUserName == null) {
        break missingId;
      }

      id = R.id.user_login_submit;
      Button userLoginSubmit = ViewBindings.findChildViewById(rootView, id);
      if (userLoginSubmit == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws a ClassCastException after
      // both lookups have succeeded.
      return new ActivityUserLoginNameBinding((LinearLayout) rootView, loginUserName,
          userLoginSubmit);
    }
    // Turns the failed id into its package:id/name form so the exception shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
