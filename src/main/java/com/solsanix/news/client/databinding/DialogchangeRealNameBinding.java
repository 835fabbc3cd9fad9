/*
 * Binds the dialogchange_real_name layout to six typed children, including an EditText for text
 * entry. Both inflate overloads pass the inflated root to bind. bind looks up the children in
 * order and throws a NullPointerException naming the first ID with no matching view. When all six
 * are found, it builds the binding through the private constructor, which stores each view once in
 * a final field.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class DialogchangeRealNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btCancle;

  @NonNull
  public final TextView btSure;

  @NonNull
  public final LinearLayout contentAll;

  /**
   * The only editable view in this binding; its type is checked by the implicit cast in bind.
   */
  @NonNull
  public final EditText newRealName;

  @NonNull
  public final RelativeLayout reTipDialog;

  @NonNull
  public final TextView tvSetNameTitle;

  /**
   * Private, so bind is the sole source of instances, and none of the fields can be null.
   */
  private DialogchangeRealNameBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btCancle, @NonNull TextView btSure, @NonNull LinearLayout contentAll,
      @NonNull EditText newRealName, @NonNull RelativeLayout reTipDialog,
      @NonNull TextView tvSetNameTitle) {
    this.rootView = rootView;
    this.btCancle = btCancle;
    this.btSure = btSure;
    this.contentAll = contentAll;
    this.newRealName = newRealName;
    this.reTipDialog = reTipDialog;
    this.tvSetNameTitle = tvSetNameTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogchangeRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogchangeRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation, so the returned view is always the layout root
    // that bind expects, and attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.dialogchange_real_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogchangeRealNameBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookups decides which ID is reported when several are missing: bt_cancle is checked
    // first and tv_set_name_title last.
    missingId: {
      id = R.id.bt_cancle;
      TextView btCancle = ViewBindings.findChildViewById(rootView, id);
      if (btCancle == null) {
        break missingId;
      }

      id = R.id.bt_sure;
      TextView btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.content_all;
      LinearLayout contentAll = ViewBindings.findChildViewById(rootView, id);
      if (contentAll == null) {
        break missingId;
      }

      id = R.id.new_real_name;
      // A view with this ID that is not an EditText triggers ClassCastException here instead of
      // the missing-ID exception.
      EditText newRealName = ViewBindings.findChildViewById(rootView, id);
      if (newRealName == null) {
        break missingId;
      }

      id = R.id.re_tip_dialog;
      RelativeLayout reTipDialog = ViewBindings.findChildViewById(rootView, id);
      if (reTipDialog == null) {
        break missingId;
      }

      id = R.id.tv_set_name_title;
      TextView tvSetNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetNameTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast runs only after all six children were found.
      return new DialogchangeRealNameBinding((RelativeLayout) rootView, btCancle, btSure,
          contentAll, newRealName, reTipDialog, tvSetNameTitle);
    }
    // id keeps the value set before the lookup that failed, and getResourceName turns it into the
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
