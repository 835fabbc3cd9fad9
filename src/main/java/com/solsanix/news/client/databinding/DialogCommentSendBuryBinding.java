/*
 * Gives typed access to the ten child views of the dialog_comment_send_bury layout under its
 * RelativeLayout root: LinearLayout, Button, ImageView and TextView children, each a public final
 * field. The static inflate overloads create the tree and pass its root to bind. bind checks the
 * IDs one after another in the order of the constructor's parameters. The first absent ID stops
 * the search and is reported, and only a complete set reaches the private constructor.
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

public final class DialogCommentSendBuryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout appTitle;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout reTipDialog;

  @NonNull
  public final LinearLayout sendEgg;

  @NonNull
  public final LinearLayout sendFlower;

  @NonNull
  public final Button sendMsg;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final Button tohisinfo;

  /**
   * It is private so that instances come only from bind, which ensures every argument has already
   * been found non-null.
   */
  private DialogCommentSendBuryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout appTitle, @NonNull Button cancel, @NonNull ImageView imageView,
      @NonNull RelativeLayout reTipDialog, @NonNull LinearLayout sendEgg,
      @NonNull LinearLayout sendFlower, @NonNull Button sendMsg, @NonNull TextView tips1,
      @NonNull TextView tips2, @NonNull Button tohisinfo) {
    this.rootView = rootView;
    this.appTitle = appTitle;
    this.cancel = cancel;
    this.imageView = imageView;
    this.reTipDialog = reTipDialog;
    this.sendEgg = sendEgg;
    this.sendFlower = sendFlower;
    this.sendMsg = sendMsg;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.tohisinfo = tohisinfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentSendBuryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentSendBuryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; that is done by hand, so the value handed to bind is
    // the dialog root. Passing attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.dialog_comment_send_bury, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentSendBuryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID, which is then reported.
    int id;
    missingId: {
      id = R.id.appTitle;
      // If appTitle exists but is not a LinearLayout in this layout, the unchecked generic cast
      // makes this assignment throw ClassCastException instead of taking the missing-view path.
      LinearLayout appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.re_tip_dialog;
      RelativeLayout reTipDialog = ViewBindings.findChildViewById(rootView, id);
      if (reTipDialog == null) {
        break missingId;
      }

      id = R.id.send_egg;
      LinearLayout sendEgg = ViewBindings.findChildViewById(rootView, id);
      if (sendEgg == null) {
        break missingId;
      }

      id = R.id.send_flower;
      LinearLayout sendFlower = ViewBindings.findChildViewById(rootView, id);
      if (sendFlower == null) {
        break missingId;
      }

      id = R.id.send_msg;
      Button sendMsg = ViewBindings.findChildViewById(rootView, id);
      if (sendMsg == null) {
        break missingId;
      }

      id = R.id.tips1;
      TextView tips1 = ViewBindings.findChildViewById(rootView, id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.tips2;
      TextView tips2 = ViewBindings.findChildViewById(rootView, id);
      if (tips2 == null) {
        break missingId;
      }

      id = R.id.tohisinfo;
      Button tohisinfo = ViewBindings.findChildViewById(rootView, id);
      if (tohisinfo == null) {
        break missingId;
      }

      // Reaching this return means all ten lookups succeeded. The root cast then needs a
      // RelativeLayout root, or it throws ClassCastException.
      return new DialogCommentSendBuryBinding((RelativeLayout) rootView, appTitle, cancel, imageView,
          reTipDialog, sendEgg, sendFlower, sendMsg, tips1, tips2, tohisinfo);
    }
    // Example: with send_egg absent, id was last set to R.id.send_egg, so the send_flower through
    // tohisinfo lookups are skipped and only send_egg is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
