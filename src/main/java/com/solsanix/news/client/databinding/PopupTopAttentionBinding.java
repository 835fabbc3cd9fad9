/*
 * Binds the popup_top_attention layout, a LinearLayout root with one required TextView, so callers
 * reach that TextView through topIntrdouce after inflate or bind.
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

public final class PopupTopAttentionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView topIntrdouce;

  private PopupTopAttentionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView topIntrdouce) {
    this.rootView = rootView;
    this.topIntrdouce = topIntrdouce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTopAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTopAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that parent only supplies layout params; when attachToParent is true
    // the root is added afterwards, and parent must not be null.
    View root = inflater.inflate(R.layout.popup_top_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTopAttentionBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, skipping the return and reaching the throw, with id
    // naming the TextView that was not found.
    missingId: {
      id = R.id.top_intrdouce;
      TextView topIntrdouce = ViewBindings.findChildViewById(rootView, id);
      if (topIntrdouce == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new PopupTopAttentionBinding((LinearLayout) rootView, topIntrdouce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
