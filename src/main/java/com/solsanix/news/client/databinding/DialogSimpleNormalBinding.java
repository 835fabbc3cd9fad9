/*
 * Binds the dialog_simple_normal layout to typed fields for a title, confirm and cancel buttons
 * and two containers. inflate creates the tree and calls bind, which finds each of the five
 * children by id and only then builds the holder; any absent id makes bind throw instead of
 * returning. bind also works on a root inflated elsewhere, provided it is a RelativeLayout.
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

public final class DialogSimpleNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btCancle;

  @NonNull
  public final TextView btSure;

  @NonNull
  public final LinearLayout contentAll;

  /**
   * A container found by id below the root, distinct from the root returned by getRoot even though
   * both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout reTipDialog;

  @NonNull
  public final TextView tvSetNameTitle;

  private DialogSimpleNormalBinding(@NonNull RelativeLayout rootView, @NonNull TextView btCancle,
      @NonNull TextView btSure, @NonNull LinearLayout contentAll,
      @NonNull RelativeLayout reTipDialog, @NonNull TextView tvSetNameTitle) {
    this.rootView = rootView;
    this.btCancle = btCancle;
    this.btSure = btSure;
    this.contentAll = contentAll;
    this.reTipDialog = reTipDialog;
    this.tvSetNameTitle = tvSetNameTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root, since with true the inflater would
    // return the parent; attaching happens just below when requested.
    View root = inflater.inflate(R.layout.dialog_simple_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleNormalBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be named in the error.
    int id;
    // Lookups go in field order; if content_all and re_tip_dialog were both absent, the error
    // would name only content_all.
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

      return new DialogSimpleNormalBinding((RelativeLayout) rootView, btCancle, btSure, contentAll,
          reTipDialog, tvSetNameTitle);
    }
    // id still holds the failed lookup, for example tv_set_name_title when only the last view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
