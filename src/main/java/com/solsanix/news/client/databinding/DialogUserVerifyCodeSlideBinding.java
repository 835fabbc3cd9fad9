/*
 * Binds the dialog_user_verify_code_slide layout to typed fields, including a Captcha view from an
 * imported library. inflate creates the view tree and gives its root to bind, which finds four
 * required children by ID. bind returns a binding only if all four exist, and throws a
 * NullPointerException naming the first missing ID otherwise.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.luozm.captcha.Captcha;

public final class DialogUserVerifyCodeSlideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Captcha captCha;

  @NonNull
  public final LinearLayout contentAll;

  @NonNull
  public final ImageView icQuit;

  @NonNull
  public final RelativeLayout reTipDialog;

  /**
   * Private, so bind is the only way to build an instance, and every argument is a view that bind
   * has already found.
   */
  private DialogUserVerifyCodeSlideBinding(@NonNull RelativeLayout rootView,
      @NonNull Captcha captCha, @NonNull LinearLayout contentAll, @NonNull ImageView icQuit,
      @NonNull RelativeLayout reTipDialog) {
    this.rootView = rootView;
    this.captCha = captCha;
    this.contentAll = contentAll;
    this.icQuit = icQuit;
    this.reTipDialog = reTipDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserVerifyCodeSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserVerifyCodeSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than parent, which bind needs. Attaching
    // is done manually, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_user_verify_code_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserVerifyCodeSlideBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order captCha, content_all, ic_quit, re_tip_dialog; the first one that
    // yields null breaks out, leaving its ID in id.
    missingId: {
      id = R.id.captCha;
      // If the view with this ID is not a Captcha, the assignment throws ClassCastException rather
      // than reporting a missing ID.
      Captcha captCha = ViewBindings.findChildViewById(rootView, id);
      if (captCha == null) {
        break missingId;
      }

      id = R.id.content_all;
      LinearLayout contentAll = ViewBindings.findChildViewById(rootView, id);
      if (contentAll == null) {
        break missingId;
      }

      id = R.id.ic_quit;
      ImageView icQuit = ViewBindings.findChildViewById(rootView, id);
      if (icQuit == null) {
        break missingId;
      }

      id = R.id.re_tip_dialog;
      RelativeLayout reTipDialog = ViewBindings.findChildViewById(rootView, id);
      if (reTipDialog == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so a layout whose root has another type fails here.
      return new DialogUserVerifyCodeSlideBinding((RelativeLayout) rootView, captCha, contentAll,
          icQuit, reTipDialog);
    }
    // Converts the stored numeric ID into its resource name to build the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
