/*
 * Collects the views of the dialog_comment layout into one object with public final fields: a
 * RelativeLayout root with six Button children, a LinearLayout and a nested RelativeLayout. bind
 * checks all eight IDs in sequence and only then casts the root and calls the private constructor,
 * so a partly filled binding is never built. A layout that lacks any of these IDs makes bind, and
 * so both inflate overloads, throw NullPointerException.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class DialogCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every field here, it is set once in the constructor from a lookup that bind has already
   * checked for null.
   */
  @NonNull
  public final Button btCancle;

  @NonNull
  public final Button btCommentReply;

  @NonNull
  public final Button btCopy;

  @NonNull
  public final Button btJubao;

  @NonNull
  public final Button btProvte;

  @NonNull
  public final Button btVote;

  @NonNull
  public final LinearLayout contentAll;

  @NonNull
  public final RelativeLayout reTipDialog;

  private DialogCommentBinding(@NonNull RelativeLayout rootView, @NonNull Button btCancle,
      @NonNull Button btCommentReply, @NonNull Button btCopy, @NonNull Button btJubao,
      @NonNull Button btProvte, @NonNull Button btVote, @NonNull LinearLayout contentAll,
      @NonNull RelativeLayout reTipDialog) {
    this.rootView = rootView;
    this.btCancle = btCancle;
    this.btCommentReply = btCommentReply;
    this.btCopy = btCopy;
    this.btJubao = btJubao;
    this.btProvte = btProvte;
    this.btVote = btVote;
    this.contentAll = contentAll;
    this.reTipDialog = reTipDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are derived for the root and nothing is attached. The
    // caller must add getRoot() to a container itself if the root is to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching waits for addView below so that bind
    // receives the layout root, not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID, which is then reported.
    int id;
    missingId: {
      id = R.id.bt_cancle;
      Button btCancle = ViewBindings.findChildViewById(rootView, id);
      if (btCancle == null) {
        break missingId;
      }

      id = R.id.bt_comment_reply;
      Button btCommentReply = ViewBindings.findChildViewById(rootView, id);
      if (btCommentReply == null) {
        break missingId;
      }

      id = R.id.bt_copy;
      Button btCopy = ViewBindings.findChildViewById(rootView, id);
      if (btCopy == null) {
        break missingId;
      }

      id = R.id.bt_jubao;
      Button btJubao = ViewBindings.findChildViewById(rootView, id);
      if (btJubao == null) {
        break missingId;
      }

      id = R.id.bt_provte;
      Button btProvte = ViewBindings.findChildViewById(rootView, id);
      if (btProvte == null) {
        break missingId;
      }

      id = R.id.bt_vote;
      Button btVote = ViewBindings.findChildViewById(rootView, id);
      if (btVote == null) {
        break missingId;
      }

      // The lookup type is inferred from the local variable. If content_all names a view that is
      // not a LinearLayout, this assignment throws ClassCastException rather than breaking out.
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

      return new DialogCommentBinding((RelativeLayout) rootView, btCancle, btCommentReply, btCopy,
          btJubao, btProvte, btVote, contentAll, reTipDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
