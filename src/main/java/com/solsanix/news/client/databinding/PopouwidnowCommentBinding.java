/*
 * Binds the popouwidnow_comment layout, whose LinearLayout root holds six required Buttons.
 * inflate delegates to bind. bind finds the six buttons in order and also exposes the root a
 * second time as contentAll. Any button missing throws NullPointerException naming its resource
 * id, so a returned binding always holds all seven views.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class PopouwidnowCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private PopouwidnowCommentBinding(@NonNull LinearLayout rootView, @NonNull Button btCancle,
      @NonNull Button btCommentReply, @NonNull Button btCopy, @NonNull Button btJubao,
      @NonNull Button btProvte, @NonNull Button btVote, @NonNull LinearLayout contentAll) {
    this.rootView = rootView;
    this.btCancle = btCancle;
    this.btCommentReply = btCommentReply;
    this.btCopy = btCopy;
    this.btJubao = btJubao;
    this.btProvte = btProvte;
    this.btVote = btVote;
    this.contentAll = contentAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopouwidnowCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopouwidnowCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root.
    View root = inflater.inflate(R.layout.popouwidnow_comment, parent, false);
    if (attachToParent) {
      // If attachToParent is true, the parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopouwidnowCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checking stops at the first missing button, so the order of these checks decides which id
      // the error names: if bt_cancle is absent, nothing after it is looked up.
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

      // contentAll is not looked up by id. It is the root itself, cast to LinearLayout, so
      // contentAll and getRoot() return the same object and this field can never cause the
      // missing-view exception.
      LinearLayout contentAll = (LinearLayout) rootView;

      // Reached only when all six buttons were found.
      return new PopouwidnowCommentBinding((LinearLayout) rootView, btCancle, btCommentReply,
          btCopy, btJubao, btProvte, btVote, contentAll);
    }
    // getResourceName gives the readable resource name for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
