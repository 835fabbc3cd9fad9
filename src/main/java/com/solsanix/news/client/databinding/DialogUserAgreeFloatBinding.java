/*
 * Binds the dialog_user_agree_float layout to typed fields. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up five required children by ID and returns a
 * binding only if all of them are found; otherwise it throws a NullPointerException naming the
 * first ID it could not find. Every view field is final and is set once in the private
 * constructor.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class DialogUserAgreeFloatBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; getRoot returns this same object, so callers attach or show
   * it rather than a child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btAgree;

  @NonNull
  public final TextView btCancle;

  @NonNull
  public final LinearLayout contentAll;

  @NonNull
  public final RelativeLayout reTipDialog;

  @NonNull
  public final TextView userAgreement;

  private DialogUserAgreeFloatBinding(@NonNull RelativeLayout rootView, @NonNull TextView btAgree,
      @NonNull TextView btCancle, @NonNull LinearLayout contentAll,
      @NonNull RelativeLayout reTipDialog, @NonNull TextView userAgreement) {
    this.rootView = rootView;
    this.btAgree = btAgree;
    this.btCancle = btCancle;
    this.contentAll = contentAll;
    this.reTipDialog = reTipDialog;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserAgreeFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserAgreeFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, and that root is
    // what bind needs, while parent can still supply layout params. Attaching is then done by
    // hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_user_agree_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserAgreeFloatBinding bind(@NonNull View rootView) {
    int id;
    // The ID is stored before each lookup, so after a break id still holds the view that was not
    // found.
    missingId: {
      id = R.id.bt_agree;
      TextView btAgree = ViewBindings.findChildViewById(rootView, id);
      if (btAgree == null) {
        break missingId;
      }

      id = R.id.bt_cancle;
      TextView btCancle = ViewBindings.findChildViewById(rootView, id);
      if (btCancle == null) {
        break missingId;
      }

      id = R.id.content_all;
      LinearLayout contentAll = ViewBindings.findChildViewById(rootView, id);
      if (contentAll == null) {
        break missingId;
      }

      id = R.id.re_tip_dialog;
      RelativeLayout reTipDialog = ViewBindings.findChildViewById(rootView, id);
      if (reTipDialog == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      return new DialogUserAgreeFloatBinding((RelativeLayout) rootView, btAgree, btCancle,
          contentAll, reTipDialog, userAgreement);
    }
    // Reached only through a break; getResourceName maps the numeric ID back to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
