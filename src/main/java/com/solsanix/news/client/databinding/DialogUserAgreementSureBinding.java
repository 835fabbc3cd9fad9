/*
 * Binds the dialog_user_agreement_sure layout to five typed child views plus its RelativeLayout
 * root. Both inflate overloads end in bind. bind walks the IDs in order, stops at the first that
 * has no matching view, and throws a NullPointerException with that ID's resource name. When
 * nothing is missing, it passes all the views to the private constructor, which stores them in
 * final fields.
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

public final class DialogUserAgreementSureBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind; getRoot exposes it as the dialog's content.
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

  private DialogUserAgreementSureBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btAgree, @NonNull TextView btCancle, @NonNull LinearLayout contentAll,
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
  public static DialogUserAgreementSureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserAgreementSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the returned view is always the layout's
    // own root; attaching happens afterwards via addView.
    View root = inflater.inflate(R.layout.dialog_user_agreement_sure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserAgreementSureBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the throw below with id still set
    // to the view that was missing.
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

      // Reached only after all five lookups returned views; the cast fails with ClassCastException
      // if the layout root is not a RelativeLayout.
      return new DialogUserAgreementSureBinding((RelativeLayout) rootView, btAgree, btCancle,
          contentAll, reTipDialog, userAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
