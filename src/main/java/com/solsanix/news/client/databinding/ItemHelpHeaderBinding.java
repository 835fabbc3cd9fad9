/*
 * Wraps the item_help_header layout, exposing its LinearLayout root and a single RelativeLayout
 * looked up by id.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * Only bind builds an instance, so titleLayout is present whenever an instance exists.
 */
public final class ItemHelpHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout titleLayout;

  private ItemHelpHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent, while still returning the header's own root to bind.
    View root = inflater.inflate(R.layout.item_help_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpHeaderBinding bind(@NonNull View rootView) {
    // The lookup records its id first, so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException instead
      // of the missing-view error.
      return new ItemHelpHeaderBinding((LinearLayout) rootView, titleLayout);
    }
    // Reached only when title_layout was not found, so id here always equals R.id.title_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
