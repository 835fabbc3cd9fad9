/*
 * Gives typed access to the item_big_type layout: one CheckBox child and a RelativeLayout root,
 * which is exposed both by getRoot and as itemTopLayout. bind fails with a NullPointerException
 * naming cb_type if that child is absent.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ItemBigTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbType;

  @NonNull
  public final RelativeLayout itemTopLayout;

  private ItemBigTypeBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbType,
      @NonNull RelativeLayout itemTopLayout) {
    this.rootView = rootView;
    this.cbType = cbType;
    this.itemTopLayout = itemTopLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBigTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBigTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_big_type, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBigTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.cb_type;
      // The only lookup in bind; a view of another class under cb_type throws ClassCastException
      // at this assignment instead.
      CheckBox cbType = ViewBindings.findChildViewById(rootView, id);
      if (cbType == null) {
        break missingId;
      }

      // The root is cast, not searched for, since findChildViewById looks only below the root;
      // itemTopLayout and getRoot() therefore return the same object.
      RelativeLayout itemTopLayout = (RelativeLayout) rootView;

      return new ItemBigTypeBinding((RelativeLayout) rootView, cbType, itemTopLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
