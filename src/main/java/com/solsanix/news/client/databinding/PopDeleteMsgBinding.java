/*
 * Binds the pop_delete_msg layout, a LinearLayout root with two required Button children, btJubao
 * and deleteMsg, to typed fields. inflate creates the tree and passes it to bind, which finds both
 * buttons and then builds the object, throwing if either is absent.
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

public final class PopDeleteMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btJubao;

  @NonNull
  public final Button deleteMsg;

  private PopDeleteMsgBinding(@NonNull LinearLayout rootView, @NonNull Button btJubao,
      @NonNull Button deleteMsg) {
    this.rootView = rootView;
    this.btJubao = btJubao;
    this.deleteMsg = deleteMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDeleteMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDeleteMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout root; a true attachToParent then
    // adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.pop_delete_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDeleteMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // bt_jubao is checked before delete_msg, so when both are absent the error names bt_jubao.
    missingId: {
      id = R.id.bt_jubao;
      Button btJubao = ViewBindings.findChildViewById(rootView, id);
      if (btJubao == null) {
        break missingId;
      }

      id = R.id.delete_msg;
      Button deleteMsg = ViewBindings.findChildViewById(rootView, id);
      if (deleteMsg == null) {
        break missingId;
      }

      return new PopDeleteMsgBinding((LinearLayout) rootView, btJubao, deleteMsg);
    }
    // The id left by the failed lookup becomes a package:type/name string, giving a message such
    // as one ending in id/delete_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
