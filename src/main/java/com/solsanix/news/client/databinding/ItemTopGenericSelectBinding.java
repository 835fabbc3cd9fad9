/*
 * Wraps the item_top_generic_select layout, whose root is a RadioGroup holding two RadioButtons,
 * and gives typed references to those views. Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated view to bind. Both paths end in bind, which
 * looks up each child by id and builds the immutable holder.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ItemTopGenericSelectBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton rbSelectAll;

  @NonNull
  public final RadioButton rbSelectGeneric;

  /**
   * Same object as the root: bind casts rootView to RadioGroup and stores it both here and in the
   * private root field.
   */
  @NonNull
  public final RadioGroup rgLayout;

  private ItemTopGenericSelectBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton rbSelectAll, @NonNull RadioButton rbSelectGeneric,
      @NonNull RadioGroup rgLayout) {
    this.rootView = rootView;
    this.rbSelectAll = rbSelectAll;
    this.rbSelectGeneric = rbSelectGeneric;
    this.rgLayout = rgLayout;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopGenericSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopGenericSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent for layout parameters without attaching the view;
    // attaching is done by hand below, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_top_generic_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopGenericSelectBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the id searched
    // last, so the exception below names the first missing view, checking rb_select_all before
    // rb_select_generic.
    missingId: {
      id = R.id.rb_select_all;
      RadioButton rbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectAll == null) {
        break missingId;
      }

      id = R.id.rb_select_generic;
      RadioButton rbSelectGeneric = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectGeneric == null) {
        break missingId;
      }

      RadioGroup rgLayout = (RadioGroup) rootView;

      return new ItemTopGenericSelectBinding((RadioGroup) rootView, rbSelectAll, rbSelectGeneric,
          rgLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
