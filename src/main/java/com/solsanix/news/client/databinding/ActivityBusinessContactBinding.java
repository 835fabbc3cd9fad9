/*
 * Binds the activity_business_contact layout, whose only exposed child is an included toolbar
 * wrapped as a ToolbarLayoutBinding, on a ConstraintLayout root. inflate creates the root,
 * optionally adds it to a parent, and passes it to bind. bind either returns the binding or throws
 * a NullPointerException naming the toolbar id.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivityBusinessContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private ActivityBusinessContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the layout root as the result; attachToParent true needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.activity_business_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessContactBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block and report that view's resource id.
    int id;
    // Here id is assigned only in the failure branch. Java's definite-assignment check accepts
    // this because the code after the block is reachable only through that break.
    missingId: {
      // Returns a plain View because the id marks an included layout; it is wrapped in its own
      // binding below.
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // The cast requires the inflated root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new ActivityBusinessContactBinding((ConstraintLayout) rootView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
