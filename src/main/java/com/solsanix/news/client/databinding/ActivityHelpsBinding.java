/*
 * Maps the activity_helps layout onto a title text view, a back icon, a RecyclerView named ryHelps
 * and a toolbar under a RelativeLayout root. inflate builds the tree and hands it to bind. bind
 * resolves the four children by id in order and builds the binding only if all are present;
 * otherwise it throws with the missing id's name.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivityHelpsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final ImageView icBack;

  /**
   * Only the RecyclerView itself is bound here; nothing in this class sets its layout manager or
   * adapter.
   */
  @NonNull
  public final RecyclerView ryHelps;

  @NonNull
  public final Toolbar toolbar;

  private ActivityHelpsBinding(@NonNull RelativeLayout rootView, @NonNull TextView centerTitle,
      @NonNull ImageView icBack, @NonNull RecyclerView ryHelps, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.centerTitle = centerTitle;
    this.icBack = icBack;
    this.ryHelps = ryHelps;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached by addView only on request. parent, when given,
    // just supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_helps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id so the throw below can name the exact view that was not
      // found.
      id = R.id.center_title;
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ry_helps;
      RecyclerView ryHelps = ViewBindings.findChildViewById(rootView, id);
      if (ryHelps == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the tree's root is a RelativeLayout.
      return new ActivityHelpsBinding((RelativeLayout) rootView, centerTitle, icBack, ryHelps,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
