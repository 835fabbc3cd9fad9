/*
 * Binds the dialog_comment_jubao layout to a RelativeLayout root plus six typed children: an
 * ImageView, two Button views, a nested RelativeLayout, a LinearLayout and a TextView. Inflating
 * and binding happen in one step through inflate, or bind can wrap a tree that is already
 * inflated. Each path reaches the private constructor only after every lookup succeeds.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class DialogCommentJubaoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * R.id.appTitle is typed as ImageView here but as LinearLayout in DialogCommentSendBuryBinding.
   * Each binding casts it to the type used in its own layout.
   */
  @NonNull
  public final ImageView appTitle;

  @NonNull
  public final Button cancel;

  @NonNull
  public final RelativeLayout reTipDialog;

  @NonNull
  public final Button sure;

  @NonNull
  public final LinearLayout tips;

  @NonNull
  public final TextView tips1;

  private DialogCommentJubaoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appTitle,
      @NonNull Button cancel, @NonNull RelativeLayout reTipDialog, @NonNull Button sure,
      @NonNull LinearLayout tips, @NonNull TextView tips1) {
    this.rootView = rootView;
    this.appTitle = appTitle;
    this.cancel = cancel;
    this.reTipDialog = reTipDialog;
    this.sure = sure;
    this.tips = tips;
    this.tips1 = tips1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentJubaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentJubaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, the root gets layout params from it. With attachToParent true it is
    // then added once through addView, and bind still receives the root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_comment_jubao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentJubaoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID, which is then reported.
    int id;
    missingId: {
      id = R.id.appTitle;
      ImageView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // Missing views are reported in lookup order, so if both sure and tips are absent the
      // message names sure, and views later in the order are never checked.
      id = R.id.re_tip_dialog;
      RelativeLayout reTipDialog = ViewBindings.findChildViewById(rootView, id);
      if (reTipDialog == null) {
        break missingId;
      }

      id = R.id.sure;
      Button sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.tips;
      LinearLayout tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tips1;
      TextView tips1 = ViewBindings.findChildViewById(rootView, id);
      if (tips1 == null) {
        break missingId;
      }

      return new DialogCommentJubaoBinding((RelativeLayout) rootView, appTitle, cancel,
          reTipDialog, sure, tips, tips1);
    }
    // getResourceName turns the int ID back into a readable name, so the message shows, for
    // example, package:id/tips1 instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
