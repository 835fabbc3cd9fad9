/*
 * Binds the activity_main layout: a ConstraintLayout root, a CustomTabView and a FrameLayout for
 * content. inflate builds the tree and passes it to bind. bind takes the root itself by cast, then
 * finds the two children in order and throws with the name of the first one missing.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.CustomTabView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allLayout;

  @NonNull
  public final CustomTabView container;

  @NonNull
  public final FrameLayout mainFragmentContent;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allLayout, @NonNull CustomTabView container,
      @NonNull FrameLayout mainFragmentContent) {
    this.rootView = rootView;
    this.allLayout = allLayout;
    this.container = container;
    this.mainFragmentContent = mainFragmentContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root, and the explicit addView below does any
    // attaching.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      // This cast runs before both lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing child is reported.
      ConstraintLayout allLayout = (ConstraintLayout) rootView;

      id = R.id.container;
      // The result is cast to CustomTabView on this assignment, so a view of another class under
      // this id throws ClassCastException rather than breaking out.
      CustomTabView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.main_fragment_content;
      FrameLayout mainFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContent == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, allLayout, container,
          mainFragmentContent);
    }
    // e.g. with container present but main_fragment_content absent, the message ends with
    // "com.solsanix.news.client:id/main_fragment_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
