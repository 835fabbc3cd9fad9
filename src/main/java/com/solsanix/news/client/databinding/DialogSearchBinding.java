/*
 * Binds the dialog_search layout to typed fields for its cancel and confirm buttons, search text
 * field, title and containers. The inflate overloads build the tree and pass its root to bind,
 * which looks up six children by id in order and either builds the holder or throws, naming the
 * first one not found.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class DialogSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btCancle;

  @NonNull
  public final TextView btSure;

  @NonNull
  public final LinearLayout contentAll;

  /**
   * Typed as EditText so callers can read and set the search text directly; bind fails with a
   * ClassCastException if the view under this id is of another type.
   */
  @NonNull
  public final EditText mEditTextSearch;

  @NonNull
  public final RelativeLayout reTipDialog;

  @NonNull
  public final TextView title;

  private DialogSearchBinding(@NonNull RelativeLayout rootView, @NonNull TextView btCancle,
      @NonNull TextView btSure, @NonNull LinearLayout contentAll, @NonNull EditText mEditTextSearch,
      @NonNull RelativeLayout reTipDialog, @NonNull TextView title) {
    this.rootView = rootView;
    this.btCancle = btCancle;
    this.btSure = btSure;
    this.contentAll = contentAll;
    this.mEditTextSearch = mEditTextSearch;
    this.reTipDialog = reTipDialog;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_search, parent, false);
    // Attaching is done here rather than by the inflater so that bind receives the dialog root,
    // not the parent; a true flag therefore needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be named in the error.
    int id;
    // Lookups run in declaration order, so if several views are missing only the first, starting
    // with bt_cancle, is reported.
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

      id = R.id.mEditText_search;
      EditText mEditTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextSearch == null) {
        break missingId;
      }

      id = R.id.re_tip_dialog;
      RelativeLayout reTipDialog = ViewBindings.findChildViewById(rootView, id);
      if (reTipDialog == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is only cast here, after all six children were found; a root that is not a
      // RelativeLayout throws a ClassCastException at this point.
      return new DialogSearchBinding((RelativeLayout) rootView, btCancle, btSure, contentAll,
          mEditTextSearch, reTipDialog, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
