/*
 * Binds the view_dialog_item layout, a RelativeLayout root with one required TextView, to typed
 * fields. Either inflate method inflates the layout and passes it to bind. bind returns an
 * instance, or throws if dialog_item_bt is not found under the root.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ViewDialogItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogItemBt;

  private ViewDialogItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogItemBt) {
    this.rootView = rootView;
    this.dialogItemBt = dialogItemBt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Any parent is used only for layout params during inflation; addView attaches afterwards when
   * requested, which requires a non-null parent.
   */
  @NonNull
  public static ViewDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_item_bt;
      TextView dialogItemBt = ViewBindings.findChildViewById(rootView, id);
      if (dialogItemBt == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root and throws ClassCastException for any other type.
      return new ViewDialogItemBinding((RelativeLayout) rootView, dialogItemBt);
    }
    // With one lookup, the message is always the prefix followed by a name ending in
    // id/dialog_item_bt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
