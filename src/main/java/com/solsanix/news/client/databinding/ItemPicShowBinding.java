/*
 * Wraps the item_pic_show layout, a RelativeLayout holding two ImageViews, and exposes those views
 * as final fields. Callers either inflate the layout through one of the inflate overloads or pass
 * an already inflated view to bind. Both routes end in bind, which resolves each child by id and
 * only then calls the private constructor, so a binding never holds a missing view.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ItemPicShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView rbPicDelete;

  private ItemPicShowBinding(@NonNull RelativeLayout root, @NonNull ImageView iv,
      @NonNull ImageView rbPicDelete) {
    this.root = root;
    this.iv = iv;
    this.rbPicDelete = rbPicDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPicShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPicShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while
    // leaving attachment to the check below; attachToParent true with a null parent makes addView
    // throw.
    View view = inflater.inflate(R.layout.item_pic_show, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemPicShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.rb_pic_delete;
      ImageView rbPicDelete = ViewBindings.findChildViewById(rootView, id);
      if (rbPicDelete == null) {
        break missingId;
      }

      return new ItemPicShowBinding((RelativeLayout) rootView, iv, rbPicDelete);
    }
    // Reached only by a break, so id still holds the lookup that failed; getResourceName turns it
    // into a name of the form package:id/rb_pic_delete for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
