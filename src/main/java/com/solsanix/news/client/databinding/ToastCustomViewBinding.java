/*
 * Binds the toast_custom_view layout. Its RelativeLayout root must contain a text view with the
 * platform's message id and a RelativeLayout with id tip_pic. inflate builds the tree and calls
 * bind, which checks both children in that order and throws a NullPointerException naming the
 * first one that is absent.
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

/**
 * A view binding for the layout file toast_custom_view.xml.
 */
public final class ToastCustomViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns it by casting the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout commonToastLl;

  @NonNull
  public final TextView message;

  @NonNull
  public final RelativeLayout tipPic;

  private ToastCustomViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout commonToastLl, @NonNull TextView message,
      @NonNull RelativeLayout tipPic) {
    this.rootView = rootView;
    this.commonToastLl = commonToastLl;
    this.message = message;
    this.tipPic = tipPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout parameters here. Attaching happens on the next lines and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.toast_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCustomViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException rather than with the missing-view error.
      RelativeLayout commonToastLl = (RelativeLayout) rootView;

      // Uses android.R.id.message, the framework's id, not an id from the app's own R class.
      id = android.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tip_pic;
      // The generic lookup returns the view typed as a RelativeLayout, so the view with this id
      // must be one.
      RelativeLayout tipPic = ViewBindings.findChildViewById(rootView, id);
      if (tipPic == null) {
        break missingId;
      }

      return new ToastCustomViewBinding((RelativeLayout) rootView, commonToastLl, message,
          tipPic);
    }
    // Reached only by a break, with id holding the id whose lookup returned null. For example, if
    // the message view was found but tip_pic was not, id is R.id.tip_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
