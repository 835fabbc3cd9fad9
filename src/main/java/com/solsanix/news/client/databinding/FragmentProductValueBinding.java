/*
 * Wraps the fragment_product_value layout, whose root is itself a RecyclerView, so bind does no
 * child lookup. bind checks the root for null and returns a binding in which getRoot() and
 * commentRecyclerView are the same object.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solsanix.news.client.R;

public final class FragmentProductValueBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView commentRecyclerView;

  private FragmentProductValueBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView commentRecyclerView) {
    this.rootView = rootView;
    this.commentRecyclerView = commentRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the parent only supplies layout params; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_product_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductValueBinding bind(@NonNull View rootView) {
    // This binding has no missing-id path: a null root is the only failure it checks, and it
    // throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails this cast with ClassCastException.
    RecyclerView commentRecyclerView = (RecyclerView) rootView;

    return new FragmentProductValueBinding((RecyclerView) rootView, commentRecyclerView);
  }
}
