/*
 * Binds the dialog_verify_notice layout to ten typed views. allLayout is the root itself, so it is
 * taken by a cast, not looked up by ID. bind resolves the other nine children in order. It throws
 * a NullPointerException naming the first ID that has no view, and otherwise hands every view to
 * the private constructor, where each is stored once in a final field.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class DialogVerifyNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the very same object as rootView, so changes made through allLayout and through
   * getRoot() affect one view.
   */
  @NonNull
  public final RelativeLayout allLayout;

  @NonNull
  public final LinearLayout contentAll;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHead1;

  @NonNull
  public final ImageView ivHead2;

  @NonNull
  public final RelativeLayout reTipDialog;

  @NonNull
  public final TextView toChange;

  @NonNull
  public final TextView toVerify;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, and each view argument is one that bind either
   * found or took as the root.
   */
  private DialogVerifyNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout allLayout, @NonNull LinearLayout contentAll,
      @NonNull ImageView ivClose, @NonNull ImageView ivHead1, @NonNull ImageView ivHead2,
      @NonNull RelativeLayout reTipDialog, @NonNull TextView toChange, @NonNull TextView toVerify,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.allLayout = allLayout;
    this.contentAll = contentAll;
    this.ivClose = ivClose;
    this.ivHead1 = ivHead1;
    this.ivHead2 = ivHead2;
    this.reTipDialog = reTipDialog;
    this.toChange = toChange;
    this.toVerify = toVerify;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent. Attaching
    // happens afterwards by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_verify_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyNoticeBinding bind(@NonNull View rootView) {
    int id;
    // The root cast runs before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException before a missing child could be reported.
    missingId: {
      // The root view itself is the all_layout view
      RelativeLayout allLayout = (RelativeLayout) rootView;

      // id is first set here; because allLayout needs no lookup, the earliest missing view that
      // can be reported is content_all.
      id = R.id.content_all;
      LinearLayout contentAll = ViewBindings.findChildViewById(rootView, id);
      if (contentAll == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_head1;
      ImageView ivHead1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead1 == null) {
        break missingId;
      }

      id = R.id.iv_head2;
      ImageView ivHead2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead2 == null) {
        break missingId;
      }

      id = R.id.re_tip_dialog;
      RelativeLayout reTipDialog = ViewBindings.findChildViewById(rootView, id);
      if (reTipDialog == null) {
        break missingId;
      }

      id = R.id.to_change;
      // As with every lookup here, a view with this ID but of a type other than TextView causes a
      // ClassCastException at the assignment rather than a missing-ID error.
      TextView toChange = ViewBindings.findChildViewById(rootView, id);
      if (toChange == null) {
        break missingId;
      }

      id = R.id.to_verify;
      TextView toVerify = ViewBindings.findChildViewById(rootView, id);
      if (toVerify == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView again yields the same object as allLayout, so the binding holds two
      // references to one view.
      return new DialogVerifyNoticeBinding((RelativeLayout) rootView, allLayout, contentAll,
          ivClose, ivHead1, ivHead2, reTipDialog, toChange, toVerify, tvSubTitle, tvTitle);
    }
    // id still holds the value assigned just before the failed lookup, so the resource name
    // identifies exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
