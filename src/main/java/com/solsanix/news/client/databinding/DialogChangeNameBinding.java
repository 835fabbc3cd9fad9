/*
 * Holds typed references to the views of the dialog_change_name layout: a LinearLayout root, two
 * EditText fields and three Button controls, each exposed as a public final field. Callers create
 * it through inflate, which inflates the layout and hands the root to bind, or call bind directly
 * on a tree inflated elsewhere. Either way, bind looks up the five children in a fixed order and
 * fails fast on the first one that is absent.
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

public final class DialogChangeNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button getVerfiyCode;

  @NonNull
  public final Button ignoreVerfiySubmit;

  @NonNull
  public final EditText inputCode;

  @NonNull
  public final EditText newName;

  @NonNull
  public final Button userVerfiySubmit;

  private DialogChangeNameBinding(@NonNull LinearLayout rootView, @NonNull Button getVerfiyCode,
      @NonNull Button ignoreVerfiySubmit, @NonNull EditText inputCode, @NonNull EditText newName,
      @NonNull Button userVerfiySubmit) {
    this.rootView = rootView;
    this.getVerfiyCode = getVerfiyCode;
    this.ignoreVerfiySubmit = ignoreVerfiySubmit;
    this.inputCode = inputCode;
    this.newName = newName;
    this.userVerfiySubmit = userVerfiySubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the returned root is detached and
    // carries no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so the value passed to bind is always the
    // layout root. When it is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_change_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeNameBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID, which is then reported.
    int id;
    missingId: {
      // Lookup order decides which ID is reported: if both get_verfiy_code and input_code are
      // absent, the exception names get_verfiy_code because it is tried first.
      id = R.id.get_verfiy_code;
      Button getVerfiyCode = ViewBindings.findChildViewById(rootView, id);
      if (getVerfiyCode == null) {
        break missingId;
      }

      id = R.id.ignore_verfiy_submit;
      Button ignoreVerfiySubmit = ViewBindings.findChildViewById(rootView, id);
      if (ignoreVerfiySubmit == null) {
        break missingId;
      }

      id = R.id.input_code;
      EditText inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.new_name;
      EditText newName = ViewBindings.findChildViewById(rootView, id);
      if (newName == null) {
        break missingId;
      }

      id = R.id.user_verfiy_submit;
      Button userVerfiySubmit = ViewBindings.findChildViewById(rootView, id);
      if (userVerfiySubmit == null) {
        break missingId;
      }

      return new DialogChangeNameBinding((LinearLayout) rootView, getVerfiyCode, ignoreVerfiySubmit,
          inputCode, newName, userVerfiySubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
