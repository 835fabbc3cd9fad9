/*
 * Binds the popup_window_more layout, a LinearLayout with two TextViews exposed as TextViewCopyUrl
 * and TextViewOpenWithOutside. inflate builds the tree and defers to bind. bind checks both ids in
 * turn and throws if either is missing, so a returned binding always has both fields set.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class PopupWindowMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TextViewCopyUrl;

  @NonNull
  public final TextView TextViewOpenWithOutside;

  private PopupWindowMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView TextViewCopyUrl, @NonNull TextView TextViewOpenWithOutside) {
    this.rootView = rootView;
    this.TextViewCopyUrl = TextViewCopyUrl;
    this.TextViewOpenWithOutside = TextViewOpenWithOutside;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.popup_window_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw with id left at that lookup's value. Because
    // TextView_CopyUrl is checked first, a layout missing both views reports only that one.
    missingId: {
      id = R.id.TextView_CopyUrl;
      TextView TextViewCopyUrl = ViewBindings.findChildViewById(rootView, id);
      if (TextViewCopyUrl == null) {
        break missingId;
      }

      id = R.id.TextView_OpenWithOutside;
      TextView TextViewOpenWithOutside = ViewBindings.findChildViewById(rootView, id);
      if (TextViewOpenWithOutside == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type throws ClassCastException, but only after
      // both lookups succeed.
      return new PopupWindowMoreBinding((LinearLayout) rootView, TextViewCopyUrl,
          TextViewOpenWithOutside);
    }
    // getResourceName turns the missing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
