/*
 * Holds the two feedback TextViews of the item_help_footer layout along with its LinearLayout
 * root; bind resolves them once, and callers reach them through public final fields.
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

/**
 * Both fields are assigned only through bind, which fails before construction if either view is
 * absent.
 */
public final class ItemHelpFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gotofeedback;

  @NonNull
  public final TextView gotofeedback2;

  private ItemHelpFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView gotofeedback,
      @NonNull TextView gotofeedback2) {
    this.rootView = rootView;
    this.gotofeedback = gotofeedback;
    this.gotofeedback2 = gotofeedback2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the footer's own root, which bind needs;
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_help_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // Lookups run gotofeedback first and then gotofeedback2, so when both are absent the error
    // names gotofeedback.
    missingId: {
      id = R.id.gotofeedback;
      TextView gotofeedback = ViewBindings.findChildViewById(rootView, id);
      if (gotofeedback == null) {
        break missingId;
      }

      id = R.id.gotofeedback2;
      TextView gotofeedback2 = ViewBindings.findChildViewById(rootView, id);
      if (gotofeedback2 == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException here.
      return new ItemHelpFooterBinding((LinearLayout) rootView, gotofeedback, gotofeedback2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
