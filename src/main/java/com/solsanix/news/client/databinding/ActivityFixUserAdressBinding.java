/*
 * Maps the activity_fix_user_adress layout onto four typed fields plus its CoordinatorLayout root.
 * Both inflate calls build the view tree and pass it to bind, which can also take a tree inflated
 * elsewhere. bind finds each child by id and calls the private constructor only when all four
 * exist, so every field of a built binding is non-null and never reassigned.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivityFixUserAdressBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView btSure;

  @NonNull
  public final ImageView finishIcon;

  @NonNull
  public final EditText newAddressEdit;

  @NonNull
  public final Toolbar toolbar;

  private ActivityFixUserAdressBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btSure, @NonNull ImageView finishIcon, @NonNull EditText newAddressEdit,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.finishIcon = finishIcon;
    this.newAddressEdit = newAddressEdit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFixUserAdressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFixUserAdressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without adding
    // the view. The addView below does the attaching, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_fix_user_adress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFixUserAdressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that after a break it holds the id that failed; the first
      // absent view, in this order, ends the search.
      id = R.id.bt_sure;
      TextView btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.finish_icon;
      ImageView finishIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishIcon == null) {
        break missingId;
      }

      id = R.id.new_address_edit;
      EditText newAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (newAddressEdit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityFixUserAdressBinding((CoordinatorLayout) rootView, btSure, finishIcon,
          newAddressEdit, toolbar);
    }
    // getResourceName turns the failed id into its resource name, so a layout lacking
    // new_address_edit names that entry in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
