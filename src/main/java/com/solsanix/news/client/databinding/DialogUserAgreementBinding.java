/*
 * Binds the dialog_user_agreement layout, in which the two action views are typed as Button.
 * Inflation hands the new root to bind, which resolves five children in a fixed order and builds
 * the binding only when every lookup succeeds. A missing child ends bind with a
 * NullPointerException that carries the resource name of the first absent ID.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class DialogUserAgreementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btAgree;

  @NonNull
  public final Button btCancle;

  @NonNull
  public final LinearLayout contentAll;

  @NonNull
  public final RelativeLayout reTipDialog;

  @NonNull
  public final TextView userAgreement;

  /**
   * Private, so instances come only from bind, and each field refers to a view that bind actually
   * found.
   */
  private DialogUserAgreementBinding(@NonNull RelativeLayout rootView, @NonNull Button btAgree,
      @NonNull Button btCancle, @NonNull LinearLayout contentAll,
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
  public static DialogUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root rather than parent;
    // a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserAgreementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_agree;
      // findChildViewById returns whatever view has this ID; if the layout declares it as
      // something other than a Button, the implicit cast throws ClassCastException instead of
      // taking the missing-ID path.
      Button btAgree = ViewBindings.findChildViewById(rootView, id);
      if (btAgree == null) {
        break missingId;
      }

      id = R.id.bt_cancle;
      Button btCancle = ViewBindings.findChildViewById(rootView, id);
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

      // The cast requires the layout root to be a RelativeLayout; any other root throws here,
      // after all five lookups have passed.
      return new DialogUserAgreementBinding((RelativeLayout) rootView, btAgree, btCancle,
          contentAll, reTipDialog, userAgreement);
    }
    // id holds the value set just before the failed lookup, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
