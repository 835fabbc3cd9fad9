/*
 * Binds the custom_drawer_popup layout: a RecyclerView and a title TextView inside a
 * RelativeLayout root that is reached only through getRoot. Both inflate overloads end in bind.
 * bind looks up the two children by id in order, then casts the root when building the binding.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class CustomDrawerPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listLeftDrawer;

  @NonNull
  public final TextView tvTitle;

  private CustomDrawerPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView listLeftDrawer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.listLeftDrawer = listLeftDrawer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDrawerPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDrawerPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_drawer_popup, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDrawerPopupBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      // The list is checked first, so if both children are absent the message names
      // list_left_drawer.
      id = R.id.list_left_drawer;
      RecyclerView listLeftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (listLeftDrawer == null) {
        break missingId;
      }

      // Reached only after the list was found. Reassigning id makes a missing title report
      // tv_title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Unlike the sibling bindings, the root is cast only here, after both lookups. A root that
      // is not a RelativeLayout therefore surfaces as ClassCastException only once both children
      // were found.
      return new CustomDrawerPopupBinding((RelativeLayout) rootView, listLeftDrawer, tvTitle);
    }
    // getResourceName turns the int id into a package:type/entry name for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
