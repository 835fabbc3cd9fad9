/*
 * Wraps the popwindow_share_0 layout, exposing a GridView and the RelativeLayout root. inflate
 * builds the tree and calls bind, which resolves only the GridView by ID. The layout field is the
 * root itself, so getRoot and layout return the same object.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class PopwindowShare0Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field and type share the name GridView; in a declaration's type position, as here, the name
   * still means android.widget.GridView.
   */
  @NonNull
  public final GridView GridView;

  @NonNull
  public final RelativeLayout layout;

  private PopwindowShare0Binding(@NonNull RelativeLayout rootView, @NonNull GridView GridView,
      @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.GridView = GridView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowShare0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowShare0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_share_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowShare0Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing, leaving its ID in id.
    int id;
    missingId: {
      id = R.id.GridView;
      GridView GridView = ViewBindings.findChildViewById(rootView, id);
      if (GridView == null) {
        break missingId;
      }

      // No lookup is needed for layout: it is the same view as rootView, so it can never be
      // missing and adds no ID to the error path.
      RelativeLayout layout = (RelativeLayout) rootView;

      return new PopwindowShare0Binding((RelativeLayout) rootView, GridView, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
