/*
 * Gives typed access to the two TextViews in the pop_user_choose_menu layout, so callers need not
 * search for them by id. Both inflate overloads build the layout and pass its root to bind. bind
 * finds each required child, then builds the binding; it can also wrap a view tree that already
 * exists.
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

public final class PopUserChooseMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView myScore;

  @NonNull
  public final TextView uerScore;

  private PopUserChooseMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView myScore,
      @NonNull TextView uerScore) {
    this.rootView = rootView;
    this.myScore = myScore;
    this.uerScore = uerScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUserChooseMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUserChooseMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the new root rather than the parent, and bind needs that
    // root. The parent only lends layout params here, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.pop_user_choose_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUserChooseMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.my_score;
      TextView myScore = ViewBindings.findChildViewById(rootView, id);
      if (myScore == null) {
        break missingId;
      }

      id = R.id.uer_score;
      TextView uerScore = ViewBindings.findChildViewById(rootView, id);
      if (uerScore == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PopUserChooseMenuBinding((LinearLayout) rootView, myScore, uerScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
